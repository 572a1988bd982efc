package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.shared.util.ReflectionUtil;

import java.lang.ref.WeakReference;

/**
 * Takes the place of an alert dialog's button handler. Button clicks reach their listeners as
 * before, but the dialog is not dismissed after a positive click: its listener closes it once the
 * input is valid, so a failed check leaves it open. Other buttons close it as usual.
 */
public class AlertHandlerHook extends Handler {
    private static final int MSG_DISMISS_DIALOG = 1;

    private final WeakReference<DialogInterface> dialogRef;
    private int lastButton;

    public AlertHandlerHook(DialogInterface dialog) {
        super(Looper.getMainLooper());
        dialogRef = new WeakReference<DialogInterface>(dialog);
        // A positive button set before the hook took mHandler's place keeps the framework's
        // handler as its message's target; it is sent here instead, so its click is seen.
        Message positive = (Message) ReflectionUtil.getFieldValue(ReflectionUtil.getFieldValue(dialog, "mAlert"),
                "mButtonPositiveMessage");
        if (positive != null) {
            positive.setTarget(this);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        DialogInterface dialog = dialogRef.get();
        switch (msg.what) {
            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                lastButton = msg.what;
                if (msg.obj instanceof DialogInterface.OnClickListener) {
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
                }
                break;
            case MSG_DISMISS_DIALOG:
                if (lastButton != DialogInterface.BUTTON_POSITIVE && msg.obj instanceof DialogInterface) {
                    ((DialogInterface) msg.obj).dismiss();
                }
                lastButton = 0;
                break;
        }
    }
}

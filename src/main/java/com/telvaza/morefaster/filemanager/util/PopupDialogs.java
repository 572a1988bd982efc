package com.telvaza.morefaster.filemanager.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;

import com.letv.shared.widget.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Message sheets on the widget library's bottom sheet, and plain dialogs around a view. Each
 * sheet button closes the sheet before its listener runs. The caller shows what it gets (show or
 * showDialog).
 */
public final class PopupDialogs {

    private PopupDialogs() {
    }

    /**
     * A title, a message and one OK button.
     */
    public static BottomSheetDialog createOkPopup(Context context, int titleId, int messageId) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.showSheet(5, dismissing(dialog, null), null, null,
                new String[]{context.getString(android.R.string.ok)},
                context.getString(titleId), context.getString(messageId), null);
        return dialog;
    }

    /**
     * A title with a confirm and a cancel button.
     */
    public static BottomSheetDialog createTwoButtonPopup(Context context, int confirmTextId, int cancelTextId,
            String title, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.showSheet(5, dismissing(dialog, confirmListener), dismissing(dialog, cancelListener), null,
                new String[]{context.getString(confirmTextId), context.getString(cancelTextId)},
                title, null, null);
        return dialog;
    }

    /**
     * A title, a message and three choices, one listener each.
     */
    public static BottomSheetDialog createListPopup(Context context, int firstTextId, int secondTextId,
            int thirdTextId, int titleId, String message, View.OnClickListener firstListener,
            View.OnClickListener secondListener, View.OnClickListener thirdListener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
        listeners.add(dismissing(dialog, firstListener));
        listeners.add(dismissing(dialog, secondListener));
        listeners.add(dismissing(dialog, thirdListener));
        ArrayList<String> texts = new ArrayList<String>();
        texts.add(context.getString(firstTextId));
        texts.add(context.getString(secondTextId));
        texts.add(context.getString(thirdTextId));
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(BottomSheetDialog.defaultAccentColor);
        colors.add(BottomSheetDialog.defaultAccentColor);
        colors.add(BottomSheetDialog.titleColor);
        dialog.showThreeButtonSheet(listeners, texts, colors, context.getString(titleId), message);
        return dialog;
    }

    /**
     * A dialog with a title around the view, in the given theme.
     */
    public static AlertDialog createDialog(Context context, int themeId, String title, View content) {
        return new AlertDialog.Builder(context, themeId).setTitle(title).setView(content).create();
    }

    /**
     * A dialog around the view, as wide as the width (in pixels) given for the orientation it is
     * shown in.
     */
    public static AlertDialog createDialog(final Context context, final int widthLand, final int widthPort,
            View content) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(content).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                boolean landscape = context.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE;
                dialog.getWindow().setLayout(landscape ? widthLand : widthPort,
                        dialog.getWindow().getAttributes().height);
            }
        });
        return dialog;
    }

    public static void showDialog(Context context, AlertDialog dialog) {
        dialog.show();
    }

    private static View.OnClickListener dismissing(final BottomSheetDialog dialog,
            final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }
}

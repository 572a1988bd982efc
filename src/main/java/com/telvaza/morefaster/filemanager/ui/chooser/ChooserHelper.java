package com.telvaza.morefaster.filemanager.ui.chooser;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog.UnknownFileDialog;
import com.telvaza.morefaster.filemanager.ui.dialog2.AssociationsDialog;
import com.telvaza.morefaster.filemanager.util.MimeUtils;

import java.io.File;
import java.util.List;

/**
 * Opens a file with an app: the preferred app at once, else the app's own "open with" dialog, and
 * for a type no app handles, the dialog that opens it as text, audio, video or image.
 */
public final class ChooserHelper {

    private ChooserHelper() {
    }

    public static void openFile(Context context, FileItem item, boolean forceChooser, String mimeType,
            DialogInterface.OnDismissListener dismissListener) {
        openFile(context, item, forceChooser, mimeType, dismissListener, null);
    }

    /**
     * @param forceChooser show the "open with" dialog even when an app is preferred
     * @param mimeType the type to open the file as; null for the file's own
     * @param anchor the view the dialog for an unhandled type closes over
     */
    public static void openFile(Context context, FileItem item, boolean forceChooser, String mimeType,
            DialogInterface.OnDismissListener dismissListener, View anchor) {
        String type = mimeType != null ? mimeType : MimeUtils.getMimeType(context, item);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(Uri.fromFile(new File(item.getFullPath())), type);

        List<ResolveInfo> infos = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos.isEmpty()) {
            UnknownFileDialog dialog = new UnknownFileDialog(context, intent, anchor);
            dialog.setOnDismissListener(dismissListener);
            dialog.showDialog();
            return;
        }
        ResolveInfo preferred = findPreferredActivity(context, intent, infos);
        if (!forceChooser && (preferred != null || infos.size() == 1)) {
            context.startActivity(buildIntent(preferred != null ? preferred : infos.get(0), intent));
            if (dismissListener != null) {
                dismissListener.onDismiss(null);
            }
            return;
        }
        new AssociationsDialog(context, 0, null, context.getString(R.string.open_btn_label),
                intent, infos, preferred, true, null, dismissListener).show();
    }

    /**
     * The app the system would start for the intent without asking, if it is in the list.
     */
    public static ResolveInfo findPreferredActivity(Context context, Intent intent, List<ResolveInfo> infos) {
        ResolveInfo resolved = context.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolved == null || resolved.activityInfo == null) {
            return null;
        }
        for (ResolveInfo info : infos) {
            if (info.activityInfo.packageName.equals(resolved.activityInfo.packageName)
                    && info.activityInfo.name.equals(resolved.activityInfo.name)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The intent aimed at the activity of the resolve info.
     */
    public static Intent buildIntent(ResolveInfo info, Intent intent) {
        Intent target = new Intent(intent);
        target.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName,
                info.activityInfo.name));
        return target;
    }

    /**
     * Whether the target is a chooser (the system's app picker), which can't be remembered.
     */
    public static boolean isChooser(ResolveInfo info) {
        String name = info.activityInfo.name;
        return "android".equals(info.activityInfo.packageName)
                || name.endsWith(".ChooserActivity") || name.endsWith(".ResolverActivity");
    }

    /**
     * Whether the target is one of this app's own activities.
     */
    public static boolean isInternalActivity(ResolveInfo info) {
        return "com.telvaza.morefaster.filemanager".equals(info.activityInfo.packageName);
    }

    /**
     * Whether choosing the target stores no association: choosers and this app's own viewers.
     */
    public static boolean skipsAssociation(ResolveInfo info) {
        return isChooser(info) || isInternalActivity(info);
    }
}

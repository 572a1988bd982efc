/*
 * Shows a bottom-sheet dialog listing, as highlighted labels, the permission groups an app is
 * requesting, with the app's own label inserted into a description template. Both constructors
 * build the same text through buildPermissionsText and differ only in the left button: the first
 * opens this app's system details settings page and then dismisses, the second uses a caller
 * listener. A permission group that cannot be looked up raises NameNotFoundException out of the
 * constructor.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.view.View;

import com.letv.shared.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialog extends BottomSheetDialog {
    Context context;

    public PermissionDialog(Context context, List<PermissionInfo> requestPermissions, View.OnClickListener rightListenr) throws PackageManager.NameNotFoundException {
        super(context);
        this.context = context;
        showSheetMode(5, new View.OnClickListener() {

            public void onClick(View v) {
                // The package URI targets this app's details page, and FLAG_ACTIVITY_NEW_DOCUMENT
                // opens that page as its own task entry.
                Intent intent = new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(intent);
                dismissDialog();
            }
        }, rightListenr, null,
                new  String[]{context.getString(R.string.le_permission_dialog_btn_agree), context.getString(R.string.le_permission_dialog_btn_exit)},
                null,
                Html.fromHtml(buildPermissionsText(requestPermissions)),
                null,
                new int[]{context.getColor(R.color.le_color_default_blue),context.getColor(R.color.le_bottomsheet_btntext_color)},false);
    }

    public PermissionDialog(Context context, List<PermissionInfo> permissionInfos, View.OnClickListener leftListener,View.OnClickListener rightListenr) throws PackageManager.NameNotFoundException{
        super(context);
        this.context = context;
        showSheetMode(5, leftListener, rightListenr, null, new String[]{context.getString(R.string.le_permission_dialog_btn_agree),context.getString(R.string.le_permission_dialog_btn_exit)}, null, Html.fromHtml(buildPermissionsText(permissionInfos)), null, new int[]{context.getColor(R.color.le_color_default_blue), context.getColor(R.color.le_bottomsheet_btntext_color)}, false);

    }

    private String buildPermissionsText(List<PermissionInfo> requestPermissions) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        String descTemplate = context.getString(R.string.le_permission_des_content);
        List<String> requests = new ArrayList<>();
        // Collects distinct group labels in first-seen order, so several permissions from one
        // group produce a single label.
        for (PermissionInfo permissionInfo : requestPermissions) {
            PermissionGroupInfo pgi = pm.getPermissionGroupInfo(permissionInfo.group, 0);
            String groupName = pgi.loadLabel(pm).toString();
            if (!requests.contains(groupName)) {
                requests.add(groupName);
            }
        }
        StringBuilder itemBuilder = new StringBuilder();
        String itemTemplate = context.getString(R.string.le_permission_high_light);
        String and = context.getString(R.string.le_and);
        // Appends every label but the last followed by the 'and' string, each wrapped in the
        // highlight template: A, B, C become A and B and C. The list must be non-empty, because
        // the last label is read unconditionally.
        for (int i = 0; i < requests.size() - 1; i ++) {
            itemBuilder.append(String.format(itemTemplate, requests.get(i))).append(and);
        }
        itemBuilder.append(String.format(itemTemplate, requests.get(requests.size() - 1)));
        // The app label fills the first slot of the description template and the joined group
        // labels fill the second.
        return String.format(descTemplate, pm.getApplicationLabel(context.getApplicationInfo()).toString(), itemBuilder.toString());
    }
}

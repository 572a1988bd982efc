package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.view.View;

import com.letv.shared.widget.PermissionDialog;

import java.util.List;

/**
 * 权限列表
 */
public class PermissionListDialog extends PermissionDialog {


    /**
     * Only forwards its arguments to PermissionDialog. The declared NameNotFoundException is passed on to the
     * caller.
     */
    public PermissionListDialog(Context context, List<PermissionInfo> lePermission, View.OnClickListener callback) throws PackageManager.NameNotFoundException {
        super(context, lePermission, callback);
    }

}

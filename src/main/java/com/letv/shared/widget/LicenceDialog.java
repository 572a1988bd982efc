/*
 * Builds a bottom-sheet licence prompt that names an app and the kinds of access it asks for. The
 * description comes either from a numeric type code mapped to a fixed resource string or from a
 * caller-given list joined into one phrase. Both constructors end in createDialog, which builds
 * the sheet, keeps references to its two buttons and mirrors the checkbox into the checked field.
 * Callers then chain listener setters and show, and every button handler installed here dismisses
 * the dialog after notifying the caller.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.letv.shared.R;

public class LicenceDialog {

    private Context mContext;

    /*--------------------------------------------PERMISSIONS --------------------------------------------------------*/
    /**
     * 位置信息 联网 1
     */
    @Deprecated
    public static final int PERMISSION_LOCATION_NET_1 = 0x01;
    /**
     * 联网 2
     */
    @Deprecated
    public static final int PERMISSION_NET_2 = 0x02;
    /**
     * 位置信息 联网 3
     */
    @Deprecated
    public static final int PERMISSION_LOCATION_NET_3 = 0x03;
    /**
     * 联网 4
     */
    @Deprecated
    public static final int PERMISSION_NET_4 = 0x04;
    /**
     * 位置信息 联网 5
     */
    @Deprecated
    public static final int PERMISSION_LOCATION_NET_5 = 0x05;
    /**
     * 位置信息 联网 6
     */
    @Deprecated
    public static final int PERMISSION_LOCATION_NET_6 = 0x06;
    /**
     * 联网 7
     */
    @Deprecated
    public static final int PERMISSION_NET_7 = 0x07;
    /**
     * 联网 8
     */
    @Deprecated
    public static final int PERMISSION_NET_8 = 0x08;
    /**
     * 通讯录 位置信息 联网 9
     */
    @Deprecated
    public static final int PERMISSION_CONTACTS_LOCATION_NET_9 = 0x09;
    /**
     * 通讯录 联网 10
     */
    @Deprecated
    public static final int PERMISSION_CONTACTS_NET_10 = 0x0A;
    /**
     * 通讯录 通话记录 位置信息 联网 11
     */
    @Deprecated
    public static final int PERMISSION_CONTACTS_CALLLOG_LOCATION_NET_11 = 0x0B;

    /**
     * 联网 12
     */
    public static final int PERMISSION_NET_12 = 0x0C;

    /**
     * 位置信息 联网 13
     */
    public static final int PERMISSION_LOCATION_NET_13 = 0x0D;
    /**
     * 通讯录 联网 14
     */
    public static final int PERMISSION_CONTACTS_NET_14 = 0x0E;
    /**
     * 通讯录 位置信息 联网 15
     */
    public static final int PERMISSION_CONTACTS_LOCATION_NET_15 = 0x0F;
    /**
     * 通讯录 通话记录 位置信息 联网 16
     */
    public static final int PERMISSION_CONTACTS_CALLLOG_LOCATION_NET_16 = 0x10;
    /**
     * 通讯录 通话记录 联网 17
     */
    public static final int PERMISSION_CONTACTS_CALLLOG_NET_17 = 0x11;
    /*---------------------------------------------END PERMISSIONS----------------------------------------------------------*/
    private boolean checked = true;

    /**
     * Created once per instance by createDialog; the null checks below only matter if that never
     * ran.
     */
    private BottomSheetDialog dialog;

    private Button agreeButton;
    private Button cancelButton;

    public static final String REFERENCE_TO_OVERSEA_LIBS = "shared.widget.reference_to_oversea_libs";

    /**
     * Identifies which of the three user actions reached a LicenceActionListener: the agree
     * button, the cancel button, or a cancel of the dialog itself.
     */
    public enum LicenceAction {
        BTN_AGREE, BTN_CANCEL, OUTSIDE
    }

    public interface LicenceActionListener {
        void onAction(LicenceAction action);
    }

    /**
     * Maps the type code to its description through setPermissionType, which also builds the
     * dialog.
     */
    public LicenceDialog(Context context, String appName, int type) {
        mContext = context;
        setPermissionType(appName, type);
    }

    /**
     * Joins the items as the first item, then comma-prefixed middle items, then the 'and' string
     * before the last. Three items a, b, c give a + comma + b + and + c; two give a + and + b; one
     * stands alone; an empty array yields an empty description.
     */
    public LicenceDialog(Context context, String appName, String... permissions) {
        mContext = context;
        String comma = mContext.getString(R.string.le_licence_dialog_comma);
        String con = mContext.getString(R.string.le_licence_dialog_and);
        StringBuilder builder = new StringBuilder();
        int length = permissions.length;
        for (int i = 0; i < length; ++i) {
            String permissionItem = permissions[i];
            if (i == 0) {
                builder.append(permissionItem);
            } else if (i == length - 1) {
                builder.append(con).append(permissionItem);
            } else {
                builder.append(comma).append(permissionItem);
            }
        }
        createDialog(appName, builder.toString());
    }

    // 设置权限描述文本
    private void setPermissionType(String appName, int type) {
        // An unlisted code, such as 0 or 0x12, leaves the description empty and the dialog is
        // still built with it.
        String permissionTips = "";
        // Deprecated and current codes share descriptions by grouping cases, so 0x01 and 0x0D both
        // produce the location and network text.
        switch (type) {
            case PERMISSION_LOCATION_NET_1:
            case PERMISSION_LOCATION_NET_3:
            case PERMISSION_LOCATION_NET_5:
            case PERMISSION_LOCATION_NET_6:
            case PERMISSION_LOCATION_NET_13:
                permissionTips = mContext.getString(R.string.le_licence_dialog_permission_location_net);
                break;
            case PERMISSION_NET_2:
            case PERMISSION_NET_8:
            case PERMISSION_NET_4:
            case PERMISSION_NET_7:
            case PERMISSION_NET_12:
                permissionTips = mContext.getString(R.string.le_licence_dialog_permission_net);
                break;
            case PERMISSION_CONTACTS_NET_10:
            case PERMISSION_CONTACTS_NET_14:
                permissionTips = mContext.getString(R.string.le_licence_dialog_permission_contacts_net);
                break;
            case PERMISSION_CONTACTS_LOCATION_NET_9:
            case PERMISSION_CONTACTS_LOCATION_NET_15:
                permissionTips = mContext.getString(R.string.le_licence_dialog_permission_contacts_location_net);
                break;
            case PERMISSION_CONTACTS_CALLLOG_LOCATION_NET_11:
            case PERMISSION_CONTACTS_CALLLOG_LOCATION_NET_16:
                permissionTips = mContext.getString(R.string.le_licence_dialog_permission_contacts_calllog_location_net);
                break;
            case PERMISSION_CONTACTS_CALLLOG_NET_17:
                permissionTips = mContext.getString(R.string.le_licence_dialog_permission_contacts_calllog_net);
                break;
            default:
                break;
        }
        createDialog(appName, permissionTips);
    }

    private void createDialog(String appName, String type) {
        dialog = new BottomSheetDialog(mContext);
        // The checkbox listener copies every change into checked. Alongside it go the agree and
        // exit labels, the title, the content formatted with appName and the description, the
        // checkbox label and two colours.
        dialog.showSheetMode(5, null, null, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked = isChecked;
            }
        }, new String[]{mContext.getString(R.string.le_licence_dialog_btn_agree), mContext.getString(R.string.le_licence_dialog_btn_exit)}, mContext.getString(R.string.le_licence_dialog_title), String.format(mContext.getString(R.string.le_licence_dialog_content_without_agreement), appName, type), mContext.getString(R.string.le_licence_dialog_cb_text), new int[]{mContext.getResources().getColor(R.color.le_licence_dialog_text_blue_color), Color.BLACK}, false);
        // Touches outside do not cancel the sheet, so the OUTSIDE action is reported only when the
        // dialog is cancelled some other way.
        dialog.setCanceledOnTouchOutside(false);
        // Starts the box checked, matching the initial value of the checked field.
        dialog.getCheckBox().setChecked(true);
        // The right button is treated as agree and the left as cancel; every setter below binds to
        // these two references.
        agreeButton = dialog.getRightButton();
        cancelButton = dialog.getLeftButton();
    }

    public LicenceDialog show() {
        // Guards make show and dismiss no-ops when the dialog is already in that state; both
        // return this so calls can be chained.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public LicenceDialog dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return this;
    }

    public LicenceDialog setCancelClickListener(final View.OnClickListener clickListener) {
        bindClickListener(cancelButton, clickListener);
        return this;
    }

    public LicenceDialog setAgreeClickListener(final View.OnClickListener clickListener) {
        bindClickListener(agreeButton, clickListener);
        return this;
    }

    /**
     * A null listener leaves the button's existing handler in place; otherwise the wrapper runs
     * the caller's code first and then dismisses.
     */
    private void bindClickListener(Button btn, final View.OnClickListener clickListener) {
        if (clickListener != null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v);
                    dismiss();
                }
            });
        }
    }

    public LicenceDialog setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        if (dialog != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        return this;
    }

    /**
     * Sets new click listeners on the same two buttons and a new cancel listener, so it replaces
     * whatever setAgreeClickListener, setCancelClickListener or setCancelListener installed
     * earlier, and later calls to those replace these.
     */
    public LicenceDialog setActionListener(final LicenceActionListener actionListener) {
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onAction(LicenceAction.BTN_AGREE);
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onAction(LicenceAction.BTN_CANCEL);
                dismiss();
            }
        });

        // No dismiss here, since a cancelled dialog is already being closed by the platform.
        setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                actionListener.onAction(LicenceAction.OUTSIDE);
            }
        });
        return this;
    }

    /**
     * Returns the box state as last reported by its listener; it stays true if the user never
     * touches the box.
     */
    public boolean isChecked() {
        return checked;
    }
}

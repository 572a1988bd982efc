/*
 * Screen where the user picks a local or cloud destination for selected files that are to be
 * copied or moved. Receivers for account and media changes are registered in onCreate and
 * unregistered in onDestroy. onResume reads the intent extras and the application's selected files
 * through initData, then sets the cloud button's enabled state and dimming. The local button
 * either returns the chosen copy or cut operation to the caller as a result, or starts
 * MainActivity in download mode, after a one-time runtime permission request whose answer
 * re-triggers the click. An account change closes this screen and the activity stack, and a media
 * event returns RESULT_OK.
 */
package com.telvaza.morefaster.filemanager.ledrive.Activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.activities.MainActivity;
import com.telvaza.morefaster.filemanager.fragment.BaseFragment;
import com.telvaza.morefaster.filemanager.fragment.NavigationFragment;
import com.telvaza.morefaster.filemanager.ledrive.model.UrlInfo;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ActivityStack;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.ledrive.receiver.AccountChangeCallback;
import com.telvaza.morefaster.filemanager.ledrive.receiver.AccountChangeReceiver;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.ui.dialog.PermissionListDialog;
import com.telvaza.morefaster.filemanager.ui.widgets.CustomActionBar;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.PermissionHelper;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseLocationActivity extends Activity {
    public static String TAG = ChooseLocationActivity.class.getSimpleName();
    RelativeLayout localButton;
    RelativeLayout cloudButton;
    private CustomActionBar titleBar;
    /**
     * Starts empty but is replaced in initData by the chooseLocation extra, which may be null;
     * null selects the tag_handle path in the local button handler.
     */
    private String location = "";
    private Button commitButton;
    private Button cancelButton;
    private Bundle extras;
    private List<FileItem> selectedFiles;
    private Context mContext;
    private Intent intent;
    AccountChangeReceiver accountReceiver;
    private MediaReceiver mediaReceiver;
    /**
     * Stays true unless initData finds a folder among the selected items; a folder blocks the
     * cloud path.
     */
    private boolean canUpload = true;
    private Boolean noSpace = false;
    public static final String CHOOSE_LOCATION_KEY = "chooseLocation";
    //权限申请
    public static final int PERMISSION_REQUEST = 1;

    /**
     * Cloud upload is refused when more than this many items are selected; exactly 200 still
     * passes.
     */
    public static final int UPLOAD_LIMIT = 200;
    Boolean hideCloud = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // a restored instance is closed right away
        if(savedInstanceState != null) {
            finish();
        }

        // finish only schedules closing, so the setup below still runs for a restored instance and
        // onDestroy later unregisters its receivers.
        mContext = this;
        setContentView(R.layout.activity_choose);
        registerReceivers();
        titleBar = new CustomActionBar(this);
        localButton = (RelativeLayout) findViewById(R.id.btn_local);
        cloudButton = (RelativeLayout) findViewById(R.id.btn_cloud);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        commitButton = (Button) findViewById(R.id.btn_commit);
        cloudButton.setAlpha(1.0f);
        intent = getIntent();
        if (intent != null) {
            extras = intent.getExtras();
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        localButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request is made only while the shared checked flag is false;
                // onRequestPermissionsResult clears it. If permissions are missing and the flag is
                // still set, the click carries on without them.
                if(!PermissionHelper.hasAllPermissions(ChooseLocationActivity.this)
                        && !PermissionHelper.checked) {
                    requestPermissions(PermissionHelper.permissions,PERMISSION_REQUEST);
                    PermissionHelper.checked = true;
                    return;
                }
                intent = new Intent();

                // copy maps to 5 and move to 6 in the ledriveOperation extra sent to MainActivity;
                // 0 stays when tag_handle is neither.
                int operation = 0;
                // A non-null location that is neither copy nor cut leaves the click with no
                // effect.
                if (null != location) {
                    if (location.equals(NavigationFragment.BOTTOM_ITEM_COPY)
                            || location.equals(NavigationFragment.BOTTOM_ITEM_CUT)) {
                        intent.putExtra(CHOOSE_LOCATION_KEY, location);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        overridePendingTransition(0, R.anim.le_anim_activity_motionless);
                    }
                } else {
                    // This branch needs a tag_handle extra on the launching intent, because its
                    // value is compared without a null check.
                    if (getIntent().getStringExtra("tag_handle").equals("copy")) {
                        operation = 5;
                    }
                    if (getIntent().getStringExtra("tag_handle").equals("move")) {
                        operation = 6;
                    }

                    // The flag comes from the is_no_space extra; the message uses copy wording for
                    // operation 5 and move wording for any other value, 0 included.
                    if(noSpace) {
                        if(operation == 5 ){
                            ToastUtils.showResToast(R.string.nospace_to_copy);
                        }else{
                            ToastUtils.showResToast(R.string.nospace_to_move);
                        }
                        return ;

                    }
                    if (!checkNetwork()) {
                        return;
                    }
                    // MainActivity is opened in a new task on the mobile category with the
                    // download flag and the operation code, and this chooser closes without
                    // setting a result.
                    intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("newIntent", false);
                    intent.putExtra("fileCategory", FileCategoryHelper.FileCategory.Mobile);
                    intent.putExtra("isLedriveDownload", true);
                    intent.putExtra("ledriveOperation", operation);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, R.anim.le_anim_activity_motionless);
                }
            }
        });
        cloudButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: connectivity, the folder rule from initData, then the
                // 200-item limit on the application's selected files. The first failure shows a
                // message and stops.
                if (!checkNetwork()) {
                    return;
                }
                if (!canUpload) {
                    PopupUtil.showToastRes(ChooseLocationActivity.this, R.string.not_support_upload);
                    return;
                }

                if(FileManagerApplication.getInstance().getSelectedFiles().size() > UPLOAD_LIMIT){
                    PopupUtil.showToastRes(ChooseLocationActivity.this, R.string.upload_exceed_limit);
                    return;
                }
                startUpload();
            }

        });

    }

    /**
     * Called on every resume, so the extras and the selection are re-read each time the screen
     * comes back to the front.
     */
    private void initData() {
        ActivityStack.getInstance().addActivity(this);
        location = getIntent().getStringExtra(CHOOSE_LOCATION_KEY);
        noSpace = getIntent().getBooleanExtra("is_no_space",false);
        hideCloud = getIntent().getBooleanExtra(BaseFragment.IS_PICK_EXTRA, false);
        selectedFiles = FileManagerApplication.getInstance().getSelectedFiles();
        // A null or empty selection skips this block and keeps canUpload and the button as they
        // were. Inside, & does not short-circuit, so every item is visited; e.g. [file, folder,
        // file] gives false and blocks cloud upload.
        if (null != selectedFiles && selectedFiles.size() > 0) {
            Boolean noFolder = true;
            for (FileItem file : selectedFiles) {
                Boolean isFile = file instanceof FolderItem ? false : true;
                noFolder = noFolder & isFile;
            }
            canUpload = noFolder;
            cloudButton.setEnabled(CloudUtils.hasLetvAccount(mContext));
        }

        updateTitle();
    }

    /**
     * The title and commit label follow the same copy-or-move choice as the local button: location
     * when it is set, otherwise tag_handle. If neither matches, the title is set to null.
     */
    private void updateTitle() {
        Resources resources = getResources();
        String str = null;
        if (null != location) {
            if (location.equals(NavigationFragment.BOTTOM_ITEM_COPY)) {
                str = String.format(resources.getString(R.string.choose_location_title),
                        resources.getString(R.string.drive_paste));
                commitButton.setText(getResources().getString(R.string.stick));
            }
            if (location.equals(NavigationFragment.BOTTOM_ITEM_CUT)) {
                str = String.format(resources.getString(R.string.choose_location_title),
                        resources.getString(R.string.drive_move));
                commitButton.setText(getResources().getString(R.string.le_cut_to));
            }
        } else {
            if (getIntent().getStringExtra("tag_handle").equals("copy")) {
                str = String.format(resources.getString(R.string.choose_location_title),
                        resources.getString(R.string.drive_paste));
                commitButton.setText(getResources().getString(R.string.stick));
            }
            if (getIntent().getStringExtra("tag_handle").equals("move")) {
                str = String.format(resources.getString(R.string.choose_location_title),
                        resources.getString(R.string.drive_move));
                commitButton.setText(getResources().getString(R.string.le_cut_to));
            }
        }
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(titleBar);
        titleBar.setIconVisible(false);
        titleBar.setTitle(str);
    }

    /**
     * The account receiver ends the whole ActivityStack when login accounts change. Media removal,
     * eject and mount broadcasts carry file-scheme data, so the filter needs addDataScheme to
     * match them.
     */
    private void registerReceivers() {
        accountReceiver = new AccountChangeReceiver(new AccountChangeCallback() {
            @Override
            public void onAccountChanged() {
                ChooseLocationActivity.this.finish();
                ActivityStack.getInstance().finishAll();
            }
        });
        IntentFilter accountFilter = new IntentFilter();
        accountFilter.addAction("android.accounts.LOGIN_ACCOUNTS_CHANGED");
        registerReceiver(accountReceiver, accountFilter);
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction("android.intent.action.MEDIA_REMOVED");
        mediaFilter.addAction("android.intent.action.MEDIA_EJECT");
        mediaFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        mediaFilter.addDataScheme("file");
        mediaReceiver = new MediaReceiver();
        registerReceiver(mediaReceiver, mediaFilter);
    }

    @Override
    public void onBackPressed() {
        // Marks the result as cancelled so the caller can tell a back press from a chosen
        // location.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cloud is allowed unless the source is cloud and the operation is copy; e.g. isCloud true
        // with tag_handle copy disables it.
        if (null != extras) {
            cloudButton.setEnabled(!extras.getBoolean("isCloud") || !TextUtils.equals("copy", extras.getString("tag_handle")));
        }

        initData();

        // This runs after initData and disables the button unconditionally, so the extras and
        // network checks do not change the final state, and the button ends each resume at half
        // alpha.
        cloudButton.setEnabled(false);

        if (!CommonUtils.isNetworkAvailable(this)) {
            cloudButton.setEnabled(false);
        }
        if (!cloudButton.isEnabled()) {
            cloudButton.setAlpha(0.5f);

        } else {
            cloudButton.setAlpha(1.0f);
        }
        // A pick request hides the cloud option entirely, on top of the disabled state.
        if(hideCloud){
            cloudButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a ledrive.choose intent replaces the current one and takes location from its tag
        // extra. initData in the following onResume then sets location again from the
        // chooseLocation extra of the new intent.
        if ("ledrive.choose".equals(intent.getAction())) {
            setIntent(intent);
            location = getIntent().getStringExtra("tag");
        }
    }

    /**
     * Shows the no-internet message and returns false when there is no connection; both click
     * handlers stop on false.
     */
    public boolean checkNetwork() {
        if (!CommonUtils.isNetworkConnected(this)) {
            ToastUtils.showResToast(R.string.no_internet);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when a receiver is not registered, so each call is wrapped and
        // the error is ignored.
        if (mediaReceiver != null) {
            try {
                mContext.unregisterReceiver(mediaReceiver);
            } catch (Exception e) {
            }
        }
        if (accountReceiver != null) {
            try {
                mContext.unregisterReceiver(accountReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null country, as passed from a failed request, dims and disables the cloud button; US and
     * CN leave it unchanged, and any other code hides it.
     */
    private void updateCloudForRegion(String country) {
        if(country == null){
            cloudButton.setAlpha(0.5f);
            cloudButton.setEnabled(false);
            return ;
        }

        if (country.equals("US") || country.equals("CN")) {
            // supported regions keep the cloud button as it is
        } else {
            cloudButton.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the account service for the login profile of the stored token, sending the common
     * parameters. The bean's registCountry is written into the given UrlInfo's url field and
     * passed to updateCloudForRegion. A null response or a missing bean stops without touching the
     * button.
     */
    private void loadAccountLocalFromNet(final UrlInfo token) {
        Map<String, String> params = CloudUtils.buildCommonParams(this);
        params.put("token", CloudUtils.getLetvToken(this));
        final String uriString = "https://accounts.service.example/iptv/api/user/tokenloginProfile?" + CloudUtils.buildQueryString(params);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, uriString, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (null == jsonObject) {
                    Log.e(TAG, "onResponse: ===>>>request tokenloginProfile return null");
                    return;
                }

                Log.d(TAG, jsonObject.toString());
                Log.d(TAG, "getAccountLocalFromNet onResponse: " + jsonObject.toString());
                JSONObject bean = jsonObject.optJSONObject("bean");
                if(bean == null){
                    Log.e(TAG, "jsonObject: ===>>>request tokenloginProfile return jsonObject null");
                    return;
                }
                token.url = bean.optString("registCountry");
                Log.w(TAG, "getAccountLocalFromNet onResponse country = " + token.url);
                updateCloudForRegion(token.url);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w(TAG, "getAccountLocalFromNet error" + error.toString());
                updateCloudForRegion(null);

            }
        });
        FileManagerApplication.getInstance().getRequestQueue(this).add(jsObjRequest);
    }

    private void startUpload() {


    }

    /**
     * Posting to the receiving thread's looper defers setting RESULT_OK with the 10001 flag, and
     * finishing, until the current broadcast dispatch has returned.
     */
    class MediaReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {

            new Handler(Looper.myLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent();
                    i.putExtra("10001", true);
                    ChooseLocationActivity.this.setResult(Activity.RESULT_OK, i);
                    finish();
                }
            });

        }
    }

    /**
     * The dialog lists the still-missing permissions and cannot be dismissed by touching outside
     * or by back; its button closes the activity. If building or showing it throws, the activity
     * closes at once.
     */
    private void showPermissionDialog() {
        final List<PermissionInfo> missingPermissions = PermissionHelper.getMissingPermissions(ChooseLocationActivity.this);
        try {
            PermissionListDialog permissionDialog
                    = new PermissionListDialog(ChooseLocationActivity.this
                    , missingPermissions, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseLocationActivity.this.finish();
                }
            });
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setCancelable(false);
            permissionDialog.showDialog();
        }catch (Exception e){
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Clearing the flag lets a later local click ask for permissions again.
        PermissionHelper.checked = false;

        if (grantResults == null)
            return;
        switch (requestCode) {
            case PERMISSION_REQUEST:
                Boolean granted = true;
                //grantResults有可能为空[]
                granted &= grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    granted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }

                if (granted) {
                    localButton.performClick();
                } else {
                    showPermissionDialog();
                }

                break;
            default:
                break;

        }
    }
}

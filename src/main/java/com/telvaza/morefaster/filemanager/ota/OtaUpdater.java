/*
 * Launches an external update service on a local update zip and turns its asynchronous result into
 * a toast. startOtaUpdate packs the options and a Binder callback into intent extras and starts
 * the service. When the service calls that Binder, onTransact decodes a result code and message
 * and passes them to onResult. onResult only posts the code to mHandler, so the toast appears on
 * the thread whose Looper the handler was built on, not on the binder thread. The constructor must
 * therefore run on a thread with a Looper, such as the main thread.
 */
package com.telvaza.morefaster.filemanager.ota;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

public class OtaUpdater {
    private static final String TAG = "OtaWrapper";

    /**
     * One callback instance is shared by every startOtaUpdate call on this object, so results of
     * several requests arrive here distinguished only by their codes.
     */
    private IBinder callback = new ResultCallback() {

        @Override
        protected void onResult(UpdateResult result) {
            // Only the code travels in the message; the result's message text is logged but never
            // shown to the user.
            Message msg = mHandler.obtainMessage(result.code);
            mHandler.sendMessage(msg);
            Log.w(TAG, result.toString() + " thread name:" + Thread.currentThread().getName());
        }
    };

    public Handler mHandler;

    public Context mContext;

    public final String otaPackage = "com.letv.android.ota";
    public final String otaServiceClass = "com.letv.android.ota.service.UpdateService";
    public final String otaAction = "com.letv.android.ota.ACTION_LOCAL_UPDATE";

    public OtaUpdater(Context content) {

        this.mContext = content;
        // The no-argument Handler binds to the constructing thread's Looper. handleMessage maps
        // msg.what to a string resource, so CODE_BAD_REQUEST, CODE_FORBIDDEN and any other
        // unlisted code all show the unknown-error text.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.w(TAG, "handleMessage" + msg.what);
                int msgId;
                switch (msg.what) {
                    case UpdateResult.OK:
                        msgId = R.string.le_update_ok;
                        break;
                    case UpdateResult.CODE_FEASIBILITY:
                        msgId = R.string.le_err_feasibility;
                        break;
                    case UpdateResult.CODE_SIGNATURE:
                        msgId = R.string.le_err_signature;
                        break;
                    case UpdateResult.CODE_NOT_FOUND:
                        msgId = R.string.le_err_file_no_exist;
                        break;
                    case UpdateResult.CODE_UPDATE_FAILED:
                        msgId = R.string.le_err_update;
                        break;
                    default:
                        msgId = R.string.le_err_unknown;
                        break;
                }
                PopupUtil.showToastRes(mContext, msgId);
            }
        };
    }

    /**
     * Bundles the request options with the callback; putBinder lets the Binder travel inside the
     * intent so the service can call back into this process.
     */
    private Bundle buildExtras(boolean showPermission, boolean verify, boolean feasibility,
                               String updateZip, int statusBarIconColor, IBinder callback) {
        Bundle extras = new Bundle();
        extras.putBoolean("showPermission", showPermission);
        extras.putBoolean("verify", verify);
        extras.putBoolean("feasibility", feasibility);
        extras.putString("updateZip", updateZip);
        extras.putInt("statusBarIconColor", statusBarIconColor);
        extras.putBinder("callback", callback);
        return extras;
    }

    public void startOtaUpdate(Context context, boolean showPermission,
                               boolean verify, boolean feasibility, String updateZip,
                               int statusBarIconColor) {
        Log.w(TAG, "startOtaUpdate");
        Intent intent = new Intent();
        // The component names the service explicitly, so the intent is delivered only to that
        // package and class.
        intent.setComponent(new ComponentName(otaPackage,
                otaServiceClass));
        intent.setAction(otaAction);
        Bundle bundle = buildExtras(showPermission, verify, feasibility, updateZip,
                statusBarIconColor, callback);
        intent.putExtras(bundle);
        context.startService(intent);
    }


    /**
     * Binder stub that answers a single transaction code; every other code, or a failed decode,
     * falls through to the default Binder handling.
     */
    public static abstract class ResultCallback extends Binder {
        private static final String DESCRIPTOR = "android.os.IBinder";
        private static final int TRANSACTION_CALLBACK = IBinder.FIRST_CALL_TRANSACTION + 1;

        // The OTA service reports its result as an int code followed by a message string.
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_CALLBACK: {
                    try {
                        // Rejects parcels whose interface token is not DESCRIPTOR; the thrown
                        // exception is caught below, so onResult is skipped and super.onTransact
                        // handles the call.
                        data.enforceInterface(DESCRIPTOR);
                        UpdateResult ucb = new UpdateResult();
                        ucb.code = data.readInt();
                        ucb.message = data.readString();
                        onResult(ucb);
                        reply.writeNoException();
                        return true;
                    } catch (Exception e) {

                        e.printStackTrace();
                        Log.w(TAG, "Callback ERROR!");
                    }
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        protected abstract void onResult(UpdateResult result);

    }

    /**
     * Holder for a decoded result. Its constants are the codes the handler maps to messages; for
     * example, 404 shows the file-missing text.
     */
    public static final class UpdateResult {
        public static final int OK = 0;
        public static final int CODE_FEASIBILITY = 300;
        public static final int CODE_BAD_REQUEST = 400;
        public static final int CODE_FORBIDDEN = 403;
        public static final int CODE_NOT_FOUND = 404;
        public static final int CODE_SIGNATURE = 500;
        public static final int CODE_UPDATE_FAILED = 501;

        public int code;
        public String message;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Result {code=")
                    .append(code)
                    .append(", message=")
                    .append(message)
                    .append("}");
            return sb.toString();
        }
    }
}

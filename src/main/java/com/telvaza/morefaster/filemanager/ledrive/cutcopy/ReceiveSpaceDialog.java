/*
 * Handles two independent tasks. One is a borderless-styled dialog whose single text view, set to
 * a fixed literal label, closes it on tap. The other is a GET request to the space activation
 * endpoint. On a success response with errorCode 0, the request records the result in CloudPrefs
 * and shows a toast. activateSpace does not depend on the dialog being shown, and request failures
 * are ignored.
 */
package com.telvaza.morefaster.filemanager.ledrive.cutcopy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.api.ApiEndpoints;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudPrefs;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;

import java.util.Map;

import org.json.JSONObject;

public class ReceiveSpaceDialog {

    private Dialog dialog;
    private TextView messageView;
    private Context mContext;

    public ReceiveSpaceDialog(Context context) {
        this.mContext = context;
        // Uses a custom style, and setCanceledOnTouchOutside(false) means a tap outside does not
        // close it; only the text view or back navigation does.
        dialog = new Dialog(context, R.style.myprogress);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.space_dialog, null);
        messageView = (TextView) view.findViewById(R.id.dialog_auto_backup_tv);
        messageView.setText("立即领取");
        messageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // The dismiss listener does nothing, so closing the dialog triggers no request or state
        // change.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setContentView(view);
    }

    public void show() {
        // The null check guards show even though the constructor always assigns the dialog.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        // Checks isShowing first so repeated taps or calls do not dismiss twice.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    final Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject json) {
            // A missing errorCode defaults to -1, so only an explicit 0 counts as success; for
            // example, {"errorCode":3} or {} leaves the flag untouched.
            int errorCode = json.optInt("errorCode", -1);
            if (0 == errorCode) {
                CloudPrefs.setSpaced(true);
                Toast.makeText(mContext,"lijilingqu",Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Network and parse errors end here with no retry, so CloudPrefs stays unchanged after a
     * failure.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };

    public void activateSpace(){
        Map<String, String> params = CloudUtils.buildCommonParams(mContext);
        // Builds the URL as BASE_URL, then the endpoint path, then "?" and the common parameters
        // encoded as a query string; the GET carries no body.
        String uri = ApiEndpoints.BASE_URL + "ledisk/space/activatetotal?" + CloudUtils.buildQueryString(params);

        JsonObjectRequest request =  new JsonObjectRequest(Request.Method.GET, uri, null, successListener, errorListener) ;
        // Volley runs the request off the main thread and delivers the listeners' callbacks on the
        // main thread, where the toast is shown.
        FileManagerApplication.getInstance().getRequestQueue(mContext).add(request);
    }
}

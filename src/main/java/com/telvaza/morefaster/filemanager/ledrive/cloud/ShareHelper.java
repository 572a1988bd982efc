/*
 * Each share method first asks AppUtils whether the target app's package is installed. When it is
 * not, the method shows a toast through ToastUtils and returns. The two methods taking info, path
 * and result call prepare() before that check, so prepare() runs whether or not the app is
 * present.
 */
package com.telvaza.morefaster.filemanager.ledrive.cloud;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ShareHelper {
    private Context mContext;
    /**
     * A pool of one thread, so any tasks handed to it run one at a time in submit order.
     */
    private Executor executor = Executors.newFixedThreadPool(1);
    private String shareUrl;
    private String shareText;
    private Bitmap shareBitmap;
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs this
     * helper.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // Expects a Bundle holding a Parcelable under "img" and a boolean under "flag"; a
            // missing "flag" reads as false.
            Bitmap bitmap = (Bitmap) data.getParcelable("img");
            data.getString("shareUrl");
            data.getString("shareText");
            boolean ret = data.getBoolean("flag");

        }

    };

    public ShareHelper(Context context) {
        mContext = context;
    }

    public void shareViaWeibo(String imgFile) {
        if (!AppUtils.isAppInstalled(mContext, "com.sina.weibo")) {
            ToastUtils.showToast("请安装微博客户端");
            return;
        }

    }

    public void shareViaQq(String text, String title, String path) {
        // Either of the two packages is enough; the toast shows only when both are missing.
        if (!AppUtils.isAppInstalled(mContext, "com.tencent.mobileqq") && !AppUtils.isAppInstalled(mContext, "com.tencent.qqlite")) {
            ToastUtils.showToast("请安装qq客户端");
            return;
        }
    }

    public void shareViaQqZone(String text, String title, String path) {
        if (!AppUtils.isAppInstalled(mContext, "com.tencent.mobileqq") && !AppUtils.isAppInstalled(mContext, "com.tencent.qqlite")) {
            ToastUtils.showToast("请安装qq客户端");
            return;
        }
    }

    public void shareViaWeChat(String info, String path, String result) {
        prepare();
        if (!AppUtils.isAppInstalled(mContext, "com.tencent.mm")) {
            ToastUtils.showToast("请安装微信客户端");
            return;
        }

    }

    public void shareViaWeChatMoments(String info, String path, String result) {
        prepare();
        if (!AppUtils.isAppInstalled(mContext, "com.tencent.mm")) {
            ToastUtils.showToast("请安装微信客户端");
            return;
        }
    }

    public void prepare() {
    }
}

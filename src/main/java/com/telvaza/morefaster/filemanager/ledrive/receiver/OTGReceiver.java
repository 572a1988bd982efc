/*
 * Receiver that, on each broadcast, posts a task that logs the event and calls the OtgCallback
 * given at construction, so the callback runs after onReceive has returned.
 */
package com.telvaza.morefaster.filemanager.ledrive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class OTGReceiver extends BroadcastReceiver{
    private OtgCallback callback;

    public OTGReceiver(OtgCallback callback){
        this.callback = callback;
    }

    public OTGReceiver(){

    }

    public interface OtgCallback{
        void onOtgConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Looper.myLooper() is the looper of the thread running onReceive, so the callback is
        // deferred to a later message on that same thread.
        new Handler(Looper.myLooper()).post(new Runnable(){
            @Override
            public void run() {
                try{
                    Log.w("dbg", "OTG onReceive");
                    callback.onOtgConnected();
                } catch (Exception e){

                }
            }
        });
    }
}

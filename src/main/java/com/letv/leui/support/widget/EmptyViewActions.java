/*
 * Wires click handlers on a LeEmptyView's buttons so they open system settings screens. For either
 * known action type, setActionListeners sends the primary button to the SIM settings screen and
 * the second button to Wi-Fi settings. startSettings builds the matching Intent and launches it
 * from the given context.
 */
package com.letv.leui.support.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public class EmptyViewActions {

    public static final int ACTION_WIFI_SETTINGS = 1;
    public static final int ACTION_SIM_SETTINGS = 2;

    /**
     * Any type other than the two constants leaves the buttons' existing listeners as they are, so
     * an action type of 0 adds no handlers.
     */
    public static void setActionListeners(final Context context, final int type, LeEmptyView emptyView) {
        switch (type) {
            case ACTION_WIFI_SETTINGS:
            case ACTION_SIM_SETTINGS:
                emptyView.getPrimaryBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSettings(context, ACTION_SIM_SETTINGS);
                    }
                });

                emptyView.getSecondBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSettings(context, ACTION_WIFI_SETTINGS);
                    }
                });
                break;
            default:
                break;
        }
    }

    private static void startSettings(Context context, int type) {
        Intent intent = null;

        switch (type) {
            case ACTION_WIFI_SETTINGS:
                intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                break;
            case ACTION_SIM_SETTINGS:
                intent = new Intent("com.android.settings.sim.SIM_SUB_INFO_SETTINGS");
                break;
            default:
                break;
        }

        // An unknown type leaves intent null, and then nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}

/*
 * Switch preference drawn with the library's own row and switch layouts. Each bind syncs the
 * switch to isChecked() while no listener is attached. It then installs a listener that lets the
 * change listener veto a toggle and otherwise calls setChecked. The layout-recycling flag is
 * forced on through reflection after construction.
 */
package com.letv.shared.preference;

import android.content.Context;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.letv.shared.R;

import java.lang.reflect.Field;

/**
 * 这个类代表一个有Switch效果的Preference，右边默认显示一个Switch的控件，通过开启和关闭
 * 这个Switch，可以改变这个Preference的状态开启与关闭。
 */
public class LeSwitchPreference extends SwitchPreference {
    public LeSwitchPreference(Context context) {
        super(context);
        enableLayoutRecycling();
    }

    public LeSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        enableLayoutRecycling();
    }

    public LeSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LeSwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.switchPreferenceStyle);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Uses the shared row layout and puts the switch widget into widget_frame when that frame
        // exists.
        View preferenceView = inflater.inflate(R.layout.le_preference_normal, parent, false);
        ViewGroup widgetView = (ViewGroup) preferenceView.findViewById(android.R.id.widget_frame);
        if (widgetView != null) {
            inflater.inflate(R.layout.le_preference_widget_switch, widgetView);
        }
        return preferenceView;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Looks up the library's switch id. A view that is not Checkable is left untouched, and
        // the text and listener are set only on a Switch.
        View switchView = view.findViewById(R.id.switchWidget);
        if (switchView != null && switchView instanceof Checkable) {
            // The old listener is detached first, so syncing the state from isChecked() does not
            // run the change listener or setChecked.
            if (switchView instanceof Switch) {
                ((Switch) switchView).setOnCheckedChangeListener(null);
            }
            ((Checkable) switchView).setChecked(isChecked());
            if (switchView instanceof Switch) {
                final Switch switchWidget = (Switch) switchView;
                switchWidget.setTextOn(getSwitchTextOn());
                switchWidget.setTextOff(getSwitchTextOff());

                switchWidget.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // A veto flips the switch back and skips setChecked, so the stored state
                        // stays unchanged.
                        if (!callChangeListener(isChecked)) {
                            // Listener didn't like it, change it back.
                            buttonView.setChecked(!isChecked);
                            return;
                        }

                        LeSwitchPreference.this.setChecked(isChecked);
                    }
                });
            }
        }
    }

    /**
     * Sets the framework's private mCanRecycleLayout field by reflection. On failure the stack
     * trace is printed and construction continues.
     */
    private void enableLayoutRecycling() {
        // Enables layout recycling by setting Preference.mCanRecycleLayout via reflection.
        try {
            Field canRecycleLayoutField = Preference.class.getDeclaredField("mCanRecycleLayout");
            canRecycleLayoutField.setAccessible(true);
            canRecycleLayoutField.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

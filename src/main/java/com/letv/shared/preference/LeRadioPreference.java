/*
 * Checkable preference row used as one option of a radio group, with a LeCheckBox widget and a
 * title colored by checked state. The checked field holds the selection. On the first bind it
 * comes from whether this key equals the group's selected key, or from defaultValue when either
 * key is empty; later binds just push checked into the box. In MODE_NORMAL a click only selects,
 * telling the group listener and persisting true; other modes use the base click. Layout recycling
 * is forced on through reflection after construction and after every layout change.
 */
package com.letv.shared.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.letv.shared.R;
import com.letv.shared.widget.LeCheckBox;

import java.lang.reflect.Field;

public class LeRadioPreference extends Preference {
    /**
     * Group callback and selected key, both set through setRadioGroup. With no group, the
     * preference works on its own.
     */
    LeRadioGroupPreference.RadioGroupListener radioGroup;
    String groupKey;
    private LeCheckBox mCheckBox;
    public static int MODE_NORMAL = 0, MODE_RADIO = 1;
    /**
     * True until the first bind or the first setChecked, whichever comes first. It decides whether
     * the initial state is computed or taken from checked.
     */
    boolean firstBind = true;
    boolean defaultValue = false;
    boolean checked = false;
    private int mode = MODE_NORMAL;
    private ColorStateList checkedTextColor;
    private ColorStateList uncheckedTextColor;
    private int arrowColor;

    public LeRadioPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Only the framework check-box style gets the radio widget layout set here.
        if (defStyleAttr == android.R.attr.checkBoxPreferenceStyle) {
            setWidgetLayoutResource(R.layout.le_radio_widget);
        }

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.LeRadioPreference, defStyleAttr, 0);
        mode = a.getInteger(R.styleable.LeRadioPreference_leRadioPreferenceMode, MODE_NORMAL);
        checkedTextColor = a.getColorStateList(
                R.styleable.LeRadioPreference_checkedTextColor);
        uncheckedTextColor = a.getColorStateList(
                R.styleable.LeRadioPreference_uncheckedTextColor);
        // A value of -1 means no arrow color was given; onBindView then leaves the box's arrow
        // color alone.
        arrowColor = a.getColor(R.styleable.LeRadioPreference_leBoxArrowColorWithoutBorder, -1);
        a.recycle();

        // recycle
        enableLayoutRecycling();
    }

    public LeRadioPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LeRadioPreference(Context context, AttributeSet attrs) {
        // Prefers the library's radio style when the theme defines it. Otherwise it falls back to
        // the check-box style, which also triggers the widget layout set above.
        this(context, attrs, getAttr(context, R.attr.leRadioPreferenceStyle,
                android.R.attr.checkBoxPreferenceStyle));
    }

    public LeRadioPreference(Context context) {
        this(context, null);
    }

    /**
     * Returns attr if the theme resolves it to a resource (non-zero resourceId), else
     * fallbackAttr.
     */
    public static int getAttr(Context context, int attr, int fallbackAttr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0) {
            return attr;
        }
        return fallbackAttr;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void setLayoutResource(int layoutResId) {
        // Re-enabled after the superclass setter runs, so the flag ends up true whatever that
        // setter did.
        super.setLayoutResource(layoutResId);
        enableLayoutRecycling();
    }

    @Override
    public void setWidgetLayoutResource(int widgetLayoutResId) {
        super.setWidgetLayoutResource(widgetLayoutResId);
        enableLayoutRecycling();
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            // The persisted boolean, falling back to the current field, becomes the value used on
            // the first bind when there is no group key.
            this.defaultValue = getPersistedBoolean(this.defaultValue);
        }
        super.onSetInitialValue(restoreValue, defaultValue);
    }

    @Override
    protected void onBindView(View view) {
        View checkBoxView = view.findViewById(android.R.id.checkbox);
        if (checkBoxView instanceof LeCheckBox) {
            mCheckBox = (LeCheckBox) checkBoxView;
        }
        if (mCheckBox != null) {
            if (firstBind) {
                firstBind = false;
                // Example: with groupKey "b", the option keyed "b" starts checked and the one
                // keyed "a" starts unchecked. With no groupKey or no key, defaultValue is used.
                if (TextUtils.isEmpty(groupKey) || TextUtils.isEmpty(getKey())) {
                    mCheckBox.setChecked(defaultValue);
                    checked = defaultValue;
                } else {
                    mCheckBox.setChecked(getKey().equals(groupKey));
                    checked = mCheckBox.isChecked();
                }
            } else {
                mCheckBox.setChecked(checked);
            }

            if (arrowColor != -1) {
                mCheckBox.setArrowColorWithoutBorder(arrowColor);
            }
        }

        if (mode == MODE_RADIO) {
            mCheckBox.setClickable(true);
        }

        TextView title = (TextView) view.findViewById(android.R.id.title);

        super.onBindView(view);

        Log.e(getClass().getSimpleName() + getKey(), isChecked() + " "
                + (checkedTextColor == null));
        // The color is chosen from isChecked(), which is false while no LeCheckBox is bound, so in
        // that case the unchecked color applies.
        if (isChecked()) {
            if (title == null || checkedTextColor == null) {
                return;
            }
            title.setTextColor(checkedTextColor);
        } else {
            if (title == null || uncheckedTextColor == null) {
                return;
            }
            title.setTextColor(uncheckedTextColor);
        }
    }

    @Override
    protected void onClick() {
        // A click in this mode only selects: an option that is already checked stays checked, and
        // the group is told only about an unchecked-to-checked change.
        if (mode == MODE_NORMAL) {
            if (radioGroup != null && !checked) {
                radioGroup.onRadioChecked(true, getKey());
            }
            checked = true;
            // persistBoolean
            if (shouldPersist()) {
                persistBoolean(isChecked());
            }
        } else {
            super.onClick();
        }
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();
    }

    public boolean isChecked() {
        return mCheckBox != null && checked;
    }

    public void setChecked(boolean checked) {
        // Before the first bind the value is only stored and firstBind is cleared, so that bind
        // shows this value instead of the group key or default.
        if (firstBind) {
            firstBind = false;
            this.checked = checked;
        } else {
            // Later calls act only on a real change: they update the box, tell the group, request
            // a rebind through notifyChanged and persist the value.
            if (checked != this.checked) {
                this.checked = checked;

                if (mCheckBox != null) {
                    mCheckBox.setChecked(this.checked);
                }
                if (radioGroup != null) {
                    radioGroup.onRadioChecked(this.checked, getKey());
                }

                notifyChanged();

                if (shouldPersist()) {
                    persistBoolean(this.checked);
                }
            }
        }
    }

    public void setRadioGroup(LeRadioGroupPreference.RadioGroupListener radioGroup, String groupKey) {
        this.radioGroup = radioGroup;
        this.groupKey = groupKey;
    }

    /**
     * Sets the framework's private flag through reflection. If the field is missing or
     * inaccessible, the stack trace is printed and the flag stays as it was.
     */
    private void enableLayoutRecycling() {
        // Enables layout recycling by setting Preference.mCanRecycleLayout via reflection.
        try {
            Field canRecycleLayoutField =
                    Preference.class.getDeclaredField("mCanRecycleLayout");
            canRecycleLayoutField.setAccessible(true);
            canRecycleLayoutField.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

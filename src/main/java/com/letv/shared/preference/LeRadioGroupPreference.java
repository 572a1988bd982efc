/*
 * Each LeRadioPreference added to the category is handed one shared listener along with the
 * category's key. When the listener is told that a child with a given key became checked, it walks
 * every current child and unchecks each other LeRadioPreference.
 */
package com.letv.shared.preference;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;

/**
 * Category whose LeRadioPreference children act as one radio group: checking one unchecks the
 * others.
 */
public class LeRadioGroupPreference extends PreferenceCategory {

    public interface RadioGroupListener {
        /**
         * checked is the new state of the radio preference whose key is key.
         */
        void onRadioChecked(boolean checked, String key);
    }

    private final RadioGroupListener radioGroupListener = new RadioGroupListener() {
        @Override
        public void onRadioChecked(boolean checked, String key) {
            // Reports of a radio becoming unchecked change nothing, so unchecking one never checks
            // or unchecks another.
            if (!checked) {
                return;
            }
            for (int i = 0; i < getPreferenceCount(); i++) {
                Preference preference = getPreference(i);
                // With a null key nothing is unchecked. A child whose key equals the given key is
                // left alone, so two children sharing a key can both stay checked.
                if (preference instanceof LeRadioPreference && key != null && !key.equals(preference.getKey())) {
                    ((LeRadioPreference) preference).setChecked(false);
                }
            }
        }
    };

    public LeRadioGroupPreference(Context context) {
        super(context);
    }

    public LeRadioGroupPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean addPreference(Preference preference) {
        // getKey() is read at add time, so a category key set later does not reach children
        // already added.
        if (preference instanceof LeRadioPreference) {
            ((LeRadioPreference) preference).setRadioGroup(radioGroupListener, getKey());
        }
        return super.addPreference(preference);
    }
}

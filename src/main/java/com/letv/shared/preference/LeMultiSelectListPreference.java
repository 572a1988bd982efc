/*
 * Lets the user pick several values from a list in a popup dialog and keeps the picked values as a
 * string set. The entries (labels) and entryValues (stored strings) arrays come from XML
 * attributes or setters and are matched by index. When the dialog is built, pendingValues is reset
 * to the committed values and each tap adds or removes one entryValue there, raising
 * valuesChanged. On a positive close the change listener may veto; otherwise setValues copies the
 * set and persists it. Instance state carries pendingValues, so the choices in an open dialog
 * survive recreation.
 */
package com.letv.shared.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.shared.R;
import com.letv.shared.util.ReflectionUtil;
import com.letv.shared.widget.popupwindow.PopupDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * 多选列表的Preference，点击后弹出多选对话框，选中的值保存在一个Set中。
 */
public class LeMultiSelectListPreference extends LeDialogPreferenceEx {
    /**
     * Committed selection. setValues refills this same instance rather than replacing it, so the
     * set returned by getValues reflects later changes.
     */
    private Set<String> values = new HashSet<String>();
    /**
     * Working copy edited while the dialog is open; it is copied into values only on a positive
     * close.
     */
    private Set<String> pendingValues = new HashSet<String>();
    /**
     * Raised once any tap actually alters pendingValues, and cleared whenever the dialog closes.
     */
    private boolean valuesChanged;
    private CharSequence[] entries;
    private CharSequence[] entryValues;
    
    public LeMultiSelectListPreference(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Reads entries and entryValues from XML using the given style attr and style resource.
        // Either array may stay null until a setter supplies it.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LeMultiSelectListPreference,
                defStyleAttr, defStyleRes);
        entries = a.getTextArray(R.styleable.LeMultiSelectListPreference_android_entries);
        entryValues = a.getTextArray(R.styleable.LeMultiSelectListPreference_android_entryValues);
        a.recycle();
    }

    public LeMultiSelectListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LeMultiSelectListPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public LeMultiSelectListPreference(Context context) {
        this(context, null);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Uses the shared row layout and puts an arrow widget into its widget_frame; this step is
        // skipped if the layout has no such frame.
        View preferenceView = inflater.inflate(R.layout.le_preference_normal, parent, false);
        ViewGroup widgetView = (ViewGroup) preferenceView.findViewById(android.R.id.widget_frame);
        if (widgetView != null) {
            inflater.inflate(R.layout.le_preference_widget_arrow, widgetView);
        }
        return preferenceView;
    }

    /**
     *
     * <p>
     * 设置的参数entries和当前二级列表中的entries一致，请参考LeMultiSelectListPreference_android_entries属性。
     */
    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
    }

    /**
     *
     * <p>
     * entries的get方法。
     */
    public CharSequence[] getEntries() {
        return entries;
    }

    /**
     *
     * <p>
     * 根据一个Resource的id来设置entries。具体可以参考@see #setEntries(CharSequence[])。
     */
    public void setEntries(int entriesResId) {
        setEntries(getContext().getResources().getTextArray(entriesResId));
    }

    /**
     *
     * <p>
     * 设置的参数entryValues和当前二级列表中的entryValues一致，请参考LeMultiSelectListPreference_android_entryValues属性。
     */
    public void setEntryValues(CharSequence[] entryValues) {
        this.entryValues = entryValues;
    }

    /**
     *
     * <p>
     * entryValues的get方法。
     */
    public CharSequence[] getEntryValues() {
        return entryValues;
    }

    /**
     *
     * <p>
     * 根据一个Resource的id来设置entryValues。具体可以参考@see #setEntryValues(CharSequence[])。
     */
    public void setEntryValues(int entryValuesResId) {
        setEntryValues(getContext().getResources().getTextArray(entryValuesResId));
    }
    

    /**
     *
     * <p>
     * 获取所有当前列表中被选中的项的值。
     */
    public Set<String> getValues() {
        return this.values;
    }

    /**
     *
     * <p>
     * 设置一系列被选中的项的值，会自动调用父类的persistStringSet方法，具体可以参考{@link #persistStringSet(Set)}。
     */
    public void setValues(Set<String> values) {
        // Copies into the existing set instead of keeping the caller's reference, so later edits
        // to the argument (for example pendingValues) do not reach values.
        this.values.clear();
        this.values.addAll(values);

        persistStringSet(values);
    }

    /**
     *
     * <p>
     * 根据列表中某一项的值，返回这一项在列表中的下标。
     */
    public int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            // Scans from the end, so with duplicates the last match wins: for ["x","y","x"] and
            // "x" it returns 2. Returns -1 for a null value, null entryValues or no match.
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (entryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }
    
    @Override
    protected void onPrepareDialogBuilder(PopupDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // Both arrays are needed because labels are shown from entries, while taps are mapped to
        // entryValues by the same index.
        if (entries == null || entryValues == null) {
            throw new IllegalStateException(
                    "MultiSelectListPreference requires an entries array and an entryValues array.");
        }

        boolean[] checkedItems = getCheckedStates();
        builder.setMultiChoiceArray(entries, checkedItems,
                new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    // The |= keeps the flag once it is set: checking "b" and then unchecking it
                    // leaves valuesChanged true, even though pendingValues ends where it began.
                    valuesChanged |= pendingValues.add(entryValues[which].toString());
                } else {
                    valuesChanged |= pendingValues.remove(entryValues[which].toString());
                }
            }
        });

        // Reset after the builder is configured; the listener only runs on later taps, so each
        // opening starts from the committed values.
        pendingValues.clear();
        pendingValues.addAll(values);
    }

    /**
     * Maps each entryValue to whether it is in values, by index: entryValues ["a","b","c"] with
     * values {"c"} gives [false, false, true]. Needs entryValues to be non-null, which
     * onPrepareDialogBuilder checks before calling this.
     */
    private boolean[] getCheckedStates() {
        CharSequence[] entryValues = this.entryValues;
        int entryCount = entryValues.length;
        Set<String> values = this.values;

        boolean[] result = new boolean[entryCount];
        for (int i = 0; i < entryCount; i++) {
            result[i] = values.contains(entryValues[i].toString());
        }

        return result;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // Nothing is reported or persisted for a cancel or an unchanged pick. The change listener
        // sees pendingValues and can veto the commit.
        if (positiveResult && valuesChanged) {
            Set<String> values = pendingValues;
            if (callChangeListener(values)) {
                setValues(values);
            }
        }

        // Reset on every close, so the next opening starts unflagged.
        valuesChanged = false;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Turns the default text array into a set; repeated values collapse into one entry.
        CharSequence[] defaultValues = a.getTextArray(index);
        int valueCount = defaultValues.length;
        Set<String> result = new HashSet<String>();
        
        for (int i = 0; i < valueCount; i++) {
            result.add(defaultValues[i].toString());
        }
        return result;
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // The stored selection, or the default values from onGetDefaultValue.
        setValues(restoreValue ? getPersistedStringSet(values) : (Set<String>) defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        MultiSelectSavedState myState = new MultiSelectSavedState(superState);
        // Saves a copy of the in-progress picks, not of the committed values.
        myState.savedValues = new HashSet<String>(pendingValues);
        return myState;
    }
    
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Requires an exact class match; any other state, including a subclass's, goes straight to
        // the superclass.
        if (state == null || !state.getClass().equals(MultiSelectSavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        
        MultiSelectSavedState myState = (MultiSelectSavedState) state;
        
        Set<String> pendingValues = myState.savedValues;
        // If the restored picks differ from the committed ones, the flag is raised so that a
        // positive close after recreation still commits them. Equal sizes together with
        // containsAll means the two sets are equal.
        if (pendingValues != null
                && (pendingValues.size() != values.size() || !pendingValues
                        .containsAll(values))) {
            // 恢复的值与当前值不同，标记为已修改
            valuesChanged = true;
        }
        if (pendingValues != null) {
            this.pendingValues.clear();
            this.pendingValues.addAll(pendingValues);
        }
        // The base state is restored last, after pendingValues is in place.
        super.onRestoreInstanceState(myState.getSuperState());
    }
    
    /**
     * Parcels the pending selection as a string array written after the base state; the Parcel
     * constructor reads it back in that order.
     */
    private static class MultiSelectSavedState extends Preference.BaseSavedState {
        Set<String> savedValues;

        public MultiSelectSavedState(Parcel source) {
            super(source);
            savedValues = new HashSet<String>();
            String[] values = (String[]) ReflectionUtil.invokeMethod(source, "readStringArray", null, null);
            int count = values.length;
            for (int i = 0; i < count; i++) {
                savedValues.add(values[i]);
            }
        }

        /**
         * Used when saving; the caller assigns savedValues before writeToParcel runs.
         */
        public MultiSelectSavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeStringArray(savedValues.toArray(new String[0]));
        }

        public static final Creator<MultiSelectSavedState> CREATOR =
                new Creator<MultiSelectSavedState>() {
            @Override
            public MultiSelectSavedState createFromParcel(Parcel in) {
                return new MultiSelectSavedState(in);
            }

            @Override
            public MultiSelectSavedState[] newArray(int size) {
                return new MultiSelectSavedState[size];
            }
        };
    }
}

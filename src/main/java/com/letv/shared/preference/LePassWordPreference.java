/*
 * Edit-text preference for passwords, with a checkbox that switches the text between masked and
 * plain display. The checked field keeps the checkbox state across view rebinds. Each bind
 * reattaches the listener, restores the box and re-applies masking to the superclass's editText.
 * When the preference is not persistent, the box state and the typed text are saved into
 * PassWordSavedState and pushed back into the views on restore.
 */
package com.letv.shared.preference;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.letv.shared.R;

public class LePassWordPreference extends LeEditTextPreference {
	CheckBox checkBox;
    /**
     * Last checkbox state, kept so that a freshly bound checkbox can be set back to it.
     */
    boolean checked;
	
	public LePassWordPreference(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public LePassWordPreference(Context context, AttributeSet attrs) {
		this(context, attrs,
        		R.attr.lePasswordPreferenceStyle);
	}

	public LePassWordPreference(Context context) {
		this(context,null);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        
        if (checkBox != null) {
            // The listener is attached before setChecked, so restoring the state also runs it when
            // the state changes, which updates masking and checked.
            checkBox.setOnCheckedChangeListener(createCheckedChangeListener());
            checkBox.setChecked(checked);
        }
              
        if (editText != null) {
            // Masking is re-applied after the input type is set, so the checkbox choice decides
            // how the text is shown.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            
            if (checkBox != null) {
                setPasswordMasked(!checkBox.isChecked());
            }
        }
	}
	
	/**
	 * Checked means plain text and unchecked means masked. After switching, the cursor moves to
	 * the end of the text. Does nothing while no edit text is bound.
	 */
	void setPasswordMasked(boolean masked) {
        if (editText == null) {
            return;
        }
        if (!masked) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        
        editText.setSelection(editText.getText().toString().length());
    }
	
	private CompoundButton.OnCheckedChangeListener createCheckedChangeListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPasswordMasked(!isChecked);
                checked = isChecked;
            }
        };
    }
	
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		 // Requires an exact class match; states of any other type go straight to the superclass.
		 if (state == null || !state.getClass().equals(PassWordSavedState.class)) {
	            // Didn't save state for us in onSaveInstanceState
	            super.onRestoreInstanceState(state);
	            return;
	        }

	        PassWordSavedState myState = (PassWordSavedState) state;
	        // The base state is restored first, then the text and the checkbox. When the checkbox
	        // state changes, its listener also updates masking.
	        super.onRestoreInstanceState(myState.getSuperState());
	        if (editText != null) {
	            editText.setText(myState.text);
	        }
	        checked = myState.checked;
	        if (checkBox != null) {
	            checkBox.setChecked(myState.checked);
	        }
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }

        final PassWordSavedState myState = new PassWordSavedState(superState);
        // isChecked is false and getEnteredText is "" when no views are bound.
        myState.checked = isChecked();
        myState.text = getEnteredText();
        return myState;
	}
	
	 static class PassWordSavedState extends Preference.BaseSavedState {
		 boolean checked;
		 String text;

	        public PassWordSavedState(Parcel source) {
	            super(source);
	            // Fields are read in the order writeToParcel writes them: checked as an int (1 or
	            // 0), then the text.
	            checked = source.readInt() == 1;
	            text = source.readString();
	        }

	        public PassWordSavedState(Parcelable superState) {
	            super(superState);
	        }

	        @Override
	        public void writeToParcel(Parcel dest, int flags) {
	            super.writeToParcel(dest, flags);
	            dest.writeInt(checked ? 1: 0);
	            dest.writeString(text);
	        }

	        public static final Creator<PassWordSavedState> CREATOR =
	                new Creator<PassWordSavedState>() {
	            public PassWordSavedState createFromParcel(Parcel in) {
	                return new PassWordSavedState(in);
	            }

	            public PassWordSavedState[] newArray(int size) {
	                return new PassWordSavedState[size];
	            }
	        };
	    }
	
	 public String getEnteredText() {
	        return editText == null ? "" : editText.getText().toString();
	    }
	 
	 public boolean isChecked() {
	        return checkBox != null && checkBox.isChecked();
	    }
}

/*
 * Presents a string preference as a list of choices and lets the user pick one through one of
 * three surfaces, chosen by mode in onClick: a bottom sheet (the default), a drop-down popup
 * anchored to the row, or the inherited single-choice AlertDialog. Each surface ends in the same
 * path: the picked position goes into selectedIndex, onDialogClosed(true) asks the change
 * listener, and setValue persists the matching entryValues string and re-syncs selectedIndex and
 * the bottom sheet. The row's summary shows displayEntries, or else entries, at the index of the
 * current value. While the drop-down is open, a Handler fades the host Activity window's alpha
 * down in 0.05 steps, and fades it back up on dismiss. Saved state keeps the value and whether the
 * bottom sheet was open, so it can be reopened after restore.
 */
package com.letv.shared.preference;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.letv.shared.R;
import com.letv.shared.widget.BottomSheetDialog;
import com.letv.shared.widget.LeCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps entries (labels) and entryValues (stored strings) as parallel arrays matched by index;
 * findIndexOfValue maps a stored value back to its position, and -1 means no match.
 */
public class LeListPreference extends DialogPreference {

    /**
     * Values for mode, read from the leListPreferenceMode attribute; onClick treats any value
     * other than MODE_BOTTOM_SHEET and MODE_DROPDOWN as the standard dialog.
     */
    public static final int MODE_DIALOG = 0;
    public static final int MODE_DROPDOWN = 1;
    public static final int MODE_BOTTOM_SHEET = 2;

    /**
     * Values for lePopGravity: GRAVITY_END right-aligns the drop-down with the anchor's content,
     * and any other value aligns it to the anchor's left padding.
     */
    public static final int GRAVITY_START = 3;
    public static final int GRAVITY_END = 4;

    //默认的风格是8
    public static final int DEFAULT_SHEET_STYLE = 8;
    public static final int DEFAULT_STYLE_MODE = 7;

    private View summaryView;
    private View arrowView;
    private CharSequence[] entries;
    private CharSequence[] entryValues;
    private CharSequence[] displayEntries;
    /**
     * Position of the current choice. Surfaces compare a tapped position against it to skip
     * re-selecting the current item, and onDialogClosed reads it to pick the value.
     */
    private int selectedIndex;
    private String mValue;
    /**
     * Lets the first setValue call store and persist even when the value equals the current
     * mValue, such as null on a fresh instance.
     */
    private boolean valueSet;

    private View preferenceView;
    /**
     * View the drop-down hangs from: the arrow if present, else the summary, else the whole row
     * (chosen in onCreateView).
     */
    private View anchorView;
    private final int popupBackgroundResId = R.drawable.le_listpreference_bg;
    private Drawable divider;
    private Drawable popupBackground;
    Drawable savedIcon;

    /**
     * Orientation captured when the drop-down opens; a layout pass that sees a different
     * orientation dismisses the popup.
     */
    private int orientation;

    /**
     * Message codes for the window fade handler; each message carries the current alpha as a Float
     * in obj.
     */
    private final int MSG_ALPHA_DOWN = 101;
    private final int MSG_ALPHA_UP = 102;
    private final float alphaStep = 0.05f;

    boolean dirty = false;

    /**
     * -1 (the default) and 0 both mean no custom selector; any other id is applied to drop-down
     * rows and to the list.
     */
    private int listSelectorResId = -1;
    private int dividerHeight = -1;
    /**
     * Set once an initial value has been applied or a row view has been tagged; onBindView
     * re-applies selectedIndex only when this is false or the view is not tagged with this
     * preference.
     */
    private boolean bound = false;
    
    private boolean checkIsOn = true;

    private String sheetButtonText;
    /**
     * Kept so showBottomSheet can re-apply the disabled positions each time the sheet is rebuilt.
     */
    private ArrayList<Integer> unableItemIndexes;
    private int sheetStyle = DEFAULT_SHEET_STYLE;
    private String sheetTitle;

    /**
     * Scratch rect reused by measureContentWidth and ListPopup.show to hold the popup background's
     * padding; its contents are only valid right after a getPadding call.
     */
    private Rect popupPadding = new Rect();

    /**
     * WRAP_CONTENT and MATCH_PARENT both make ListPopup.show measure the items; any other value is
     * used as a fixed pixel width.
     */
    private int dropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int maxDropDownHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ListPopup dropDownPopup;

    private int mode = MODE_BOTTOM_SHEET;
    private int lePopGravity = GRAVITY_END;

    /**
     * A color of 0 means "not set": drop-down rows keep their layout's text color.
     */
    private int titleColorNormal = 0;
    private int titleColorSelected = 0;

    private float alpha = 0.0f;
    private long lastClickTime = 0;

    /**
     * Reads entries, values, mode, gravity, sizes and colors from the LeListPreference styleable
     * with defaults matching the field initializers.
     */
    public LeListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, 
                R.styleable.LeListPreference, defStyleAttr, 0);

        if (a != null) {
        	
            entries = a.getTextArray(R.styleable.LeListPreference_android_entries);
            entryValues = a.getTextArray(R.styleable.LeListPreference_android_entryValues);
            mode = a.getInteger(R.styleable.LeListPreference_leListPreferenceMode, 
                    MODE_BOTTOM_SHEET); 
            lePopGravity = a.getInteger(R.styleable.LeListPreference_lePopGravity, 
                    GRAVITY_END);
            dropDownWidth = a.getLayoutDimension(R.styleable.LeListPreference_leDropDownWidth, 
            		dropDownWidth);
            maxDropDownHeight = a.getLayoutDimension(R.styleable.LeListPreference_leMaxDropDownHeight, 
            		maxDropDownHeight);
            
            listSelectorResId = a.getResourceId(R.styleable.LeListPreference_listSelector, -1);

            dividerHeight = a.getDimensionPixelSize(R.styleable.LeListPreference_android_dividerHeight, dividerHeight);
            divider = a.getDrawable(R.styleable.LeListPreference_android_divider);

            // divider and lePopupBackground may be given as a drawable or as a plain color; the
            // color fallback skips 0, so a fully transparent color is treated as absent.
            if (divider == null) {
                int color = a.getColor(R.styleable.LeListPreference_android_divider, 0);
                if (color != 0) {
                    divider = new ColorDrawable(color);
                }
            }
            popupBackground = a.getDrawable(
            		R.styleable.LeListPreference_lePopupBackground);

            if(popupBackground == null){
                int color = a.getColor(R.styleable.LeListPreference_lePopupBackground, 0);
                if (color != 0) {
                	popupBackground = new ColorDrawable(color);
                }
            }
            
            titleColorNormal = a.getColor(R.styleable.LeListPreference_leListTitleColorNormal, 
            		titleColorNormal);
            titleColorSelected = a.getColor(R.styleable.LeListPreference_leListTitleColorSelected, 
            		titleColorSelected);

        }

        a.recycle();
        
        // The sheet's button defaults to the platform "cancel" text.
        sheetButtonText = getContext().getResources().getText(
        		android.R.string.cancel).toString();
        // Created eagerly so the bottom-sheet setters below can forward to it before the sheet is
        // ever shown.
        bottomSheet = new BottomSheetDialog(getContext());
    }

    public LeListPreference(Context context, AttributeSet attrs) {
        // Uses the platform dialogPreferenceStyle as the default style attribute.
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public LeListPreference(Context context) {
        this(context, null);
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
    }

    public CharSequence[] getEntries() {
        return entries;
    }

    public void setEntries(int entriesResId) {
        setEntries(getContext().getResources().getTextArray(entriesResId));
    }

    public CharSequence[] getDisplayEntries() {
        return displayEntries;
    }

    public void setDisplayEntries(int displayEntriesResId) {
        setDisplayEntries(getContext().getResources().getTextArray(displayEntriesResId));
    }

    public void setDisplayEntries(CharSequence[] displayEntries) {
        this.displayEntries = displayEntries;
    }

    public void setEntryValues(CharSequence[] entryValues) {
        this.entryValues = entryValues;
    }

    public CharSequence[] getEntryValues() {
        return entryValues;
    }

    public void setEntryValues(int entryValuesResId) {
        setEntryValues(getContext().getResources().getTextArray(entryValuesResId));
    }

    /**
     * Moves both the stored position and the sheet's check mark without changing or persisting the
     * value.
     */
    public void setBottomSheetItemChecked(int pos){
        selectedIndex = pos;
        if(bottomSheet != null){
        	bottomSheet.setSelectedIndex(pos);
        }
    }
    
    /**
     * Controls whether sheet rows show a checked state; showBottomSheet re-applies the stored flag
     * on every show.
     */
    public void setBottomSheetItemCheckIsOn(boolean ischeckIsOn){
    	checkIsOn = ischeckIsOn;
    	if(bottomSheet != null){
    		bottomSheet.setItemCheckable(checkIsOn);
    	}
    }
    
    public void setUnableItemIndex(ArrayList<Integer> unableItemIndexes){
        this.unableItemIndexes = unableItemIndexes;
        if(bottomSheet != null){
        	bottomSheet.setUnableItemIndex(unableItemIndexes);
        }
    }

	/*****************************************************************
     *底部sheet用到的设置属性
     *****************************************************************
     */
    public void setItemColor(int color){
        if(bottomSheet != null){
        	bottomSheet.setAccentColor(color);
        }
    }
    
    /**
     * Stored for the next show, but showBottomSheet replaces it with the preference title whenever
     * getTitle() is non-null.
     */
    public void setBottomSheetTitle(String sheetTitle){
    	this.sheetTitle = sheetTitle;
    	if(bottomSheet != null){
    		bottomSheet.getTitleView().setText(sheetTitle);
    	}
    }
    
    public void setBottomSheetBtnText(String sheetBtnTxt){
    	this.sheetButtonText = sheetBtnTxt;
    	if(bottomSheet != null){
    		bottomSheet.getLeftButton().setText(sheetButtonText);
    	}
    }
    
    public void setSheetStyle(int style){
        this.sheetStyle = style;
        if(bottomSheet != null){
            bottomSheet.setStyleMode(sheetStyle);
        }
    }    

    /**
     * Raw stored string; may be null or a value absent from entryValues, in which case getEntry
     * returns null.
     */
    public String getValue() {
        return mValue;
    }

    /**
     * Persists and re-syncs selectedIndex on every effective call, but calls notifyChanged only
     * when the string differs, so the first call with an equal value persists without a redraw.
     */
    public void setValue(String value) {
        final boolean changed = !TextUtils.equals(mValue, value);
        if (changed || !valueSet) {
            mValue = value;
            valueSet = true;
            persistString(value);
            selectedIndex = findIndexOfValue(value);
            setBottomSheetItemChecked(selectedIndex);
            if(changed){
                notifyChanged();
            }
        }
    }

    public CharSequence getEntry() {
        int index = getValueIndex();
        return index >= 0 && entries != null ? entries[index] : null;
    }

    /**
     * Scans from the last index down, so a duplicated value resolves to its last occurrence: for
     * {"a","b","a"} and "a" it returns 2. A null value or missing entryValues yields -1.
     */
    public int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (entryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private int getValueIndex() {
        return findIndexOfValue(mValue);
    }

    /**
     * Negative or out-of-range indexes, and a missing entryValues, are ignored without any change.
     */
    public void setValueIndex(int index) {
        if (entryValues != null && index < entryValues.length && index >= 0) {
            setValue(entryValues[index].toString());
        }
    }

    /**
     * Runs only in the standard dialog mode; both arrays must be set, or opening the dialog fails
     * with IllegalStateException.
     */
    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        if (entries == null || entryValues == null) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array.");
        }
        selectedIndex = getValueIndex();
        // Tapping a row counts as a positive click and closes the dialog at once, so no OK button
        // is needed.
        builder.setSingleChoiceItems(entries, selectedIndex,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                        LeListPreference.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        dialog.dismiss();
                    }
                });
        // Null texts remove the inherited OK and Cancel buttons.
        builder.setPositiveButton(null, null);
        builder.setNegativeButton(null, null);
    }

    /**
     * Shared commit step for all three surfaces. It acts only on a positive result with a
     * non-negative index, and callChangeListener can veto the new value by returning false.
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult && selectedIndex >= 0 && entryValues != null) {
            String value = entryValues[selectedIndex].toString();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The android:defaultValue attribute is taken as a string.
        return a.getString(index);
    }


    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the current mValue is the fallback if nothing is persisted;
        // selectedIndex is then replaced only if the value matches an entry.
        setValue(restoreValue ? getPersistedString(mValue) : (String) defaultValue);
        if(entries != null && (getValueIndex() >= 0) && (getValueIndex() < entries.length)){
            selectedIndex = getValueIndex();
        }
        bound = true;
    }

    /**
     * When the view is new to this preference or nothing was bound yet, re-applies selectedIndex
     * as the value (ignored if -1) and tags the view, so a recycled row is only re-synced once.
     */
    @Override
    protected void onBindView(View view) {		
        if(!bound||view.getTag()!=this) {

            setValueIndex(selectedIndex);

            view.setTag(this);
            lastClickTime = 0;

            bound = true;
        }

        super.onBindView(view);

        // Summary shows the label for the current value; with no match the text is left as it was.
        summaryView = view.findViewById(android.R.id.message);
        
        if (summaryView != null) {
        	summaryView.setVisibility(View.VISIBLE);
            if((entries != null) && (getValueIndex() >= 0) && (getValueIndex() < entries.length)){
                if (displayEntries != null) {
                    ((TextView)summaryView).setText(displayEntries[findIndexOfValue(mValue)]);
                } else {
                    ((TextView)summaryView).setText(entries[findIndexOfValue(mValue)]);
                }
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // Custom state is written only for persistent preferences; otherwise only the superclass
        // state is returned.
        if (isPersistent()) {
            final SavedState myState = new SavedState(superState);
            myState.value = getValue();
            // Records an open bottom sheet so restore can reopen it.
            myState.bottomSheetShowing = this.bottomSheet!=null && this.bottomSheet.isShowing();
            return myState;
        }

        return superState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // An exact class match is required: anything else, including null, goes to the superclass
        // unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        setValue(myState.value);

        if(myState.bottomSheetShowing){
            showBottomSheet();
        }
    }

    /**
     * Parcels the value and the bottom-sheet flag; the Parcel constructor must read them in the
     * same order writeToParcel writes them (string, then int 1 or 0).
     */
    private static class SavedState extends BaseSavedState {
        String value;
        boolean bottomSheetShowing;

        public SavedState(Parcel source) {
            super(source);
            value = source.readString();

            final int bottomSheetShowing = source.readInt();
            this.bottomSheetShowing = bottomSheetShowing==1? true:false;
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
            dest.writeInt(bottomSheetShowing?1:0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
    
    //数据源处理
    private BottomSheetDialog bottomSheet;
    
    /**
     * The sheet's button only closes the sheet; the value stays unchanged.
     */
    View.OnClickListener sheetDismissListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            bottomSheet.dismissDialog();
        }        
    };  
    
    /**
     * Closes the sheet first. Tapping the already-selected row changes nothing; another row
     * commits through onDialogClosed(true) and refreshes the summary text directly.
     */
    android.widget.AdapterView.OnItemClickListener sheetItemClickListener = 
    new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            bottomSheet.dismissDialog();
            
            if (selectedIndex != position) {
                selectedIndex = position;
                onDialogClosed(true);
                if (summaryView != null) {
                    summaryView.setVisibility(View.VISIBLE);
                    if ((entries != null) && (getValueIndex() >= 0) && (getValueIndex() < entries.length)) {
                        if (displayEntries != null) {
                            ((TextView)summaryView).setText(displayEntries[findIndexOfValue(mValue)]);
                        } else {
                            ((TextView)summaryView).setText(entries[findIndexOfValue(mValue)]);
                        }
                    }
                }
            }
        }

    };
    
    /**
     * Rebuilds the sheet content on every show from the current entries, so changes made through
     * setEntries appear on the next open. The checked row follows the current value, not a stale
     * selectedIndex.
     */
    private void showBottomSheet(){
        
        if(bottomSheet == null){
        	bottomSheet = new BottomSheetDialog(getContext());
        }
        
        // The preference title takes priority over a title set with setBottomSheetTitle.
        if(getTitle() != null){
            sheetTitle = getTitle().toString();
        }
        
        bottomSheet.setStyleMode(sheetStyle);
        bottomSheet.showListSheetWithTitle(getContext(), getSheetData(), getSheetKeySet(), 
                sheetItemClickListener, false,  sheetTitle, sheetButtonText, false,
        		sheetDismissListener);
        bottomSheet.setUnableItemIndex(unableItemIndexes);
        
        selectedIndex = getValueIndex();
        bottomSheet.setSelectedIndex(selectedIndex);
        bottomSheet.setItemCheckable(checkIsOn);
        bottomSheet.showDialog();


        
    }
    
    /**
     * One map per entry under the key "text", which must match getSheetKeySet; returns an empty
     * list when entries is null.
     */
    private List<Map<String, Object>> getSheetData(){
        
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        
        if (null != entries) {
            for(int i = 0; i < entries.length; i++){
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("text", entries[i].toString());
                dataList.add(item);
            }
        }

        return dataList;
    }
    
    private String[] getSheetKeySet(){
        return new String[]{"text"};
    }

    /**
     * Builds a fresh ListPopup each time, so its prompt reflects the value at open time. It marks
     * the row activated, then starts dimming the window from maxAlpha.
     */
    private void showDropDown() {
    	
    	orientation = getContext().getResources().getConfiguration().orientation;
    	
		dropDownPopup = new ListPopup(getContext(), null, 0);
		
		preferenceView.setActivated(true);
        dropDownPopup.setAnchorView(anchorView);
		dropDownPopup.setAdapter(new ArrayAdapter<CharSequence>(getContext(), 
				R.layout.le_spinner_preference_item, 
				R.id.title, entries) {

            public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);

				// Rows get the custom selector only when one was configured (see
				// listSelectorResId).
				if (listSelectorResId != 0 && listSelectorResId != -1) {
					view.setBackgroundResource(listSelectorResId);
				}
				
				View title = view.findViewById(
			    		R.id.title);
				if(title instanceof TextView &&  titleColorNormal != 0){
					((TextView)title).setTextColor(titleColorNormal);
				}

				View img = view.findViewById(R.id.checkbox);
				if(img instanceof LeCheckBox){
					// Only the row matching the current value is checked, with animation; every
					// other recycled row is explicitly unchecked.
					if(position == getValueIndex()){
	            		((LeCheckBox)img).setChecked(true, true);
	            	}else{
	            		((LeCheckBox)img).setChecked(false);
	            	}
				}
				
				return view;
            }
        });

		dropDownPopup.show();
		
        // Starts the fade-down: the handler lowers alpha from maxAlpha by alphaStep every 20 ms.
        Message msg = handler.obtainMessage(MSG_ALPHA_DOWN);
        msg.obj = maxAlpha;
        msg.sendToTarget();
	}

    /**
     * Acts only when the context is an Activity with a focused view, and ignores any exception
     * from the lookup or the hide call.
     */
    public void hideKeyboard() {
        try {
            if (getContext() instanceof Activity && ((Activity) getContext()).getCurrentFocus() != null) {
                hideSoftInput(getContext(), ((Activity) getContext()).getCurrentFocus().getWindowToken());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Flags of 0 request an unconditional hide for the given window token.
     */
    public void hideSoftInput(Context context, IBinder windowToken) {
        getInputMethodManager(context).hideSoftInputFromWindow(windowToken, 0);
    }

    public InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

	@Override
	public void setOnPreferenceChangeListener(
			OnPreferenceChangeListener onPreferenceChangeListener) {
		super.setOnPreferenceChangeListener(onPreferenceChangeListener);
	}

	@Override
    protected View onCreateView(ViewGroup parent)
    {
        // Inflates the row layout and puts the arrow widget into the frame, then looks up the
        // summary and arrow, which later code reads to anchor the popup and update text.
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
                this.getContext().LAYOUT_INFLATER_SERVICE);

        this.preferenceView = inflater.inflate(
                R.layout.le_preference_normal, parent,
                false);

        ViewGroup widgetFrame = (ViewGroup)this.preferenceView.findViewById(android.R.id.widget_frame);
        if (widgetFrame != null) {
            inflater.inflate(R.layout.le_preference_widget_arrow, widgetFrame);
        }
        
        summaryView = this.preferenceView.findViewById(android.R.id.message);
        arrowView = this.preferenceView.findViewById(R.id.arrow);
        
        anchorView = arrowView != null? arrowView : (summaryView != null? summaryView : this.preferenceView);
        
        preferenceView.setActivated(true);
        
        // A row reattached to a window (for example after scrolling) dismisses any drop-down still
        // showing for it.
        preferenceView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			
			@Override
			public void onViewDetachedFromWindow(View v) {
			}
			
			@Override
			public void onViewAttachedToWindow(View v) {
				if(dropDownPopup!=null && dropDownPopup.isShowing()){
					dropDownPopup.dismiss();
				}
			}
		});

        return this.preferenceView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Chooses the surface by mode; only the fallback branch goes through DialogPreference's own
     * dialog flow.
     */
    @Override
    protected void onClick() {
        if (mode == MODE_BOTTOM_SHEET) {
            showBottomSheet();
        } else if (mode == MODE_DROPDOWN) {
            showDropDown();
        } else {
            super.onClick();
        }
    }

    public void setDropDownWidth(int width) {
        this.dropDownWidth = width;
    }

    public void setMaxDropDownHeight(int maxDropDownHeight) {
        this.maxDropDownHeight = maxDropDownHeight;
    }

    /**
     * Modal drop-down list hung from anchorView. Optionally a prompt view showing the current
     * label sits over the anchor, and icon animations run on show and dismiss.
     */
    private class ListPopup extends LeListPreferenceListPopupWindow {

    	View promptView;
    	
    	private ListAdapter mAdapter;
    	
    	boolean expanded = false;

        public ListPopup(Context context, AttributeSet attrs, int defStyleAttr) {
            // The fixed listPopupWindowStyle is passed as the style attribute, and the caller's
            // defStyleAttr moves into the style-resource slot.
            super(context, attrs, android.R.attr.listPopupWindowStyle, defStyleAttr);

            setModal(true);

            // Same commit path as the bottom sheet: dismiss first, and only a different position
            // changes the value and the summary.
            setOnItemClickListener(new AdapterView.OnItemClickListener() {
            	public void onItemClick(AdapterView parent, View view, int position, long id) {
                    dismiss();
                    if (selectedIndex != position) {
                        selectedIndex = position;
                        onDialogClosed(true);
                        if (summaryView != null) {
                            summaryView.setVisibility(View.VISIBLE);
                            if ((entries != null) && (getValueIndex() >= 0) && (getValueIndex() < entries.length)) {
                                if (displayEntries != null) {
                                    ((TextView)summaryView).setText(displayEntries[findIndexOfValue(mValue)]);
                                } else {
                                    ((TextView)summaryView).setText(entries[findIndexOfValue(mValue)]);
                                }
                            }
                        }
                        
                        // onDialogClosed has already asked the change listener and notified.
                        
                    }
            	}
            });

            // The prompt overlay is created only when the row has a summary; its title shows the
            // current label in titleColorSelected, and tapping it closes the popup.
            if (summaryView != null && summaryView instanceof TextView) {
                promptView = LayoutInflater.from(LeListPreference.this.getContext()).inflate(
                		R.layout.le_preference_list_overlay, 
                		null);
                setPromptView(promptView);

                TextView title = (TextView)promptView.findViewById(android.R.id.title);
                title.setTextColor(titleColorSelected);
                if ((entries != null) && (getValueIndex() >= 0) && (getValueIndex() < entries.length)) {
                    if (displayEntries != null) {
                        title.setText(displayEntries[findIndexOfValue(mValue)]);
                    } else {
                        title.setText(entries[findIndexOfValue(mValue)]);
                    }
                }
                
                promptView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dismiss();
					}
                });
                
                
            }
            
            //该接口提供一个动画效果
            setOnShowListener(new LeListPreferencePopupWindow.OnShowListener() {

				@Override
				public void onShow() {
					// isAboveAnchor decides the rotation direction here and again when the arrow
					// rotates back on dismiss.
					expanded = isAboveAnchor();
					
					if (promptView != null) {
						ImageView icon = (ImageView)promptView.findViewById(android.R.id.icon);
						savedIcon = icon.getDrawable();
						final boolean dir = expanded;
						
				        ObjectAnimator rotationAnimator = null;
				        // Rotates the prompt icon +90 degrees when the list opens above the
				        // anchor, -90 when below, over 300 ms.
				        if (dir) {
				        	rotationAnimator = ObjectAnimator.ofFloat(
				                    icon,
				                    "rotation", new float[] {0.0f, 90.0f});
				        }else{
				        	rotationAnimator = ObjectAnimator.ofFloat(
				                    icon,
				                    "rotation", new float[] {0.0f, -90.0f});
				        }
				        rotationAnimator.setDuration(300);
				        rotationAnimator.start();
					
						
				        // Hides the row's arrow while the prompt shows its own icon; both
				        // drawables are kept for the dismiss animation.
				        if (arrowView != null) {
				        	arrowView.setVisibility(View.INVISIBLE);
				        }
				        promptIcon = icon.getDrawable();
				        if (arrowView != null) {
				        	arrowIcon = ((ImageView)arrowView).getDrawable();
				        }
						
					}
				}
            });
        }
        
        /**
         * Keeps the adapter so measureContentWidth can measure items before the list exists.
         */
        @Override
        public void setAdapter(ListAdapter adapter) {
        	super.setAdapter(adapter);
        	mAdapter = adapter;
        }
        
        @Override
        public void onListViewCreated(ListView listView) {
        	super.onListViewCreated(listView);
        	listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
            listView.setPadding(0, 0, 0, 0);
        }
        
        /**
         * Measures at most 15 items around the selected position and returns the widest plus the
         * background's horizontal padding. For 40 items with position 30: end = min(40, 45) = 40
         * and start = max(0, 30 - (15 - 10)) = 25, so items 25 to 39 are measured. A view is
         * reused only while consecutive items share a view type. A null adapter gives 0.
         */
        int measureContentWidth(ListAdapter mAdapter, Drawable mPopup) {
            int width = 0;
            View itemView = null;
            int itemType = 0;

            if(mAdapter != null){
                final int widthMeasureSpec =
                		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                final int heightMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                final int selectedPosition = Math.max(0, getSelectedItemPosition());

                // Restrict start so that we can always fill the window.
                final int end = Math.min(mAdapter.getCount(), selectedPosition + 15);
                int start = Math.max(0, selectedPosition - (15 - (end - selectedPosition)));

                for (int i = start; i < end; i++) {
                    final int positionType = mAdapter.getItemViewType(i);
                    if (positionType != itemType) {
                        itemType = positionType;
                        itemView = null;
                    }
                    itemView = mAdapter.getView(i, itemView, null);
                    if (itemView.getLayoutParams() == null) {
                    	itemView.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    itemView.measure(widthMeasureSpec, heightMeasureSpec);
                    width = Math.max(width, itemView.getMeasuredWidth());
                }
                if(mPopup != null) {
                	mPopup.getPadding(popupPadding);
                	width += popupPadding.left + popupPadding.right;
                }
            }
            
            return width;
        }

        /**
         * Sets the background, width and offsets before super.show(). Afterwards it selects and
         * checks the current value's row, and adds a layout listener that tracks the anchor until
         * dismiss.
         */
        @Override
        public void show() {
			setBackgroundDrawable(LeListPreference.this.getContext().getDrawable(popupBackgroundResId));

            final Drawable background = getBackground();
            int bgOffsetHorizontal = 0;
            if (background != null) {
                background.getPadding(popupPadding);
                // The background offset shifts the window by its shadow padding so the visible
                // card, not the padded window, lines up with the anchor.
                if(lePopGravity == GRAVITY_END){
                    bgOffsetHorizontal = popupPadding.right;
                }else{
                    bgOffsetHorizontal = -popupPadding.left;
                }
            } else {
                popupPadding.right = popupPadding.left = 0;
            }

            int windowOffsetStart = anchorView.getPaddingLeft();
            int windowOffsetEnd = anchorView.getPaddingRight();

            final int anchorWidth = anchorView.getWidth();

            // Measured width is capped at the screen width minus the background's padding, and
            // never narrower than the anchor's content. With content 300, screen 1080, padding 10
            // and 10, and anchor 48 with padding 4 and 4: cap 1060, floor 40, width 300.
            if(dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT
                    || dropDownWidth == ViewGroup.LayoutParams.MATCH_PARENT){
            	int contentWidth = measureContentWidth(mAdapter, getBackground());
            	int widthPixels = LeListPreference.this.getContext().getResources().getDisplayMetrics().widthPixels 
            			- popupPadding.left - popupPadding.right;
            	contentWidth = contentWidth > widthPixels? widthPixels : contentWidth;
            	
            	int width = Math.max(
            			contentWidth, anchorWidth - windowOffsetStart - windowOffsetEnd);

            	setContentWidth(width);
            }else{
            	//设置宽度
            	setContentWidth(dropDownWidth);
            }

            int horizontalOffset = 0;
            // For GRAVITY_END the two popupPadding.right terms cancel, leaving anchorWidth -
            // windowOffsetEnd - getWidth(). An anchor of 100 with right padding 8 and a popup of
            // 200 gives -108, so the popup's right edge meets the anchor's content edge.
            if (lePopGravity == GRAVITY_END) {
                horizontalOffset = (anchorWidth - windowOffsetEnd - getWidth() - popupPadding.right);
                horizontalOffset += bgOffsetHorizontal;
            } else {
                horizontalOffset = windowOffsetStart;
                horizontalOffset += bgOffsetHorizontal;
            }
            setHorizontalOffset(horizontalOffset);

            // Pulls the popup up by half the anchor height plus half the prompt height, so the
            // prompt lands centered over the anchor.
            if(promptView != null){
            	int spec = View.MeasureSpec.makeMeasureSpec(dropDownWidth, View.MeasureSpec.AT_MOST);
            	promptView.measure(spec, 0);
            	int shadowOffset = -(anchorView.getHeight()/2  + promptView.getMeasuredHeight()/2);
            	setVerticalOffset(shadowOffset);
            }

            setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            super.show();

            if (popupBackground != null) {
			}
            if (listSelectorResId != 0 && listSelectorResId != -1) {
                getListView().setSelector(listSelectorResId);
            }

            // The single-choice state and selection follow the current value, not selectedIndex.
            getListView().setTextFilterEnabled(true);
            getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            setSelection(getValueIndex());
            getListView().setItemChecked(getValueIndex(), true);

            final ViewTreeObserver vto = anchorView.getViewTreeObserver();
            if (vto != null) {
                final ViewTreeObserver.OnGlobalLayoutListener layoutListener = 
                		new ViewTreeObserver.OnGlobalLayoutListener() {
                	
                    @Override
                    public void onGlobalLayout() {
                        // On any layout pass while showing: a changed orientation or a null anchor
                        // closes the popup, and a changed anchor re-anchors and re-shows it.
                        if (isShowing()) {
                        	if(anchorView == null 
                        			|| orientation != LeListPreference.this.getContext().getResources().getConfiguration().orientation){
                        		dismiss();
                        	}else{
                        		if (isShowing() && anchorView != getAnchorView()) {
                        			dropDownPopup.setAnchorView(anchorView);
            						dropDownPopup.show();
                        		}
                        	}
                        }
                    }
                };

                vto.addOnGlobalLayoutListener(layoutListener);

                // Undoes what show and onShow set up: clears the row's activated state, removes
                // the layout listener, cancels any pending fade-down and fades up from 0.5.
                setOnDismissListener(new LeListPreferencePopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						preferenceView.setActivated(false);
                        final ViewTreeObserver vto = anchorView.getViewTreeObserver();
                        if (vto != null) {
                            vto.removeOnGlobalLayoutListener(layoutListener);
                        }
				        handler.removeMessages(MSG_ALPHA_DOWN);
		                Message msg = handler.obtainMessage(MSG_ALPHA_UP);
		                msg.obj = 0.5f;
		                msg.sendToTarget();

				        // Shows the arrow again and rotates it back to 0 from the side it turned
				        // to, showing the prompt's icon during the 200 ms spin and the arrow's own
				        // drawable once it ends.
				        if (arrowView != null) {
				        	arrowView.setVisibility(View.VISIBLE);
				        	
				            ObjectAnimator rotationAnimator = null;
				            if (expanded) {
				            	rotationAnimator = 
				            			ObjectAnimator.ofFloat(arrowView,
					                    "rotation", new float[] {90.0f, 0.0f});
					        }else{
					        	rotationAnimator = 
					        			ObjectAnimator.ofFloat(arrowView,
					                    "rotation", new float[] {-90.0f, 0.0f});
					        }
				            
				            ((ImageView)arrowView).setImageDrawable(promptIcon);
				            
				            rotationAnimator.addListener(new Animator.AnimatorListener() {
								
								@Override
								public void onAnimationStart(Animator animation) {
									
								}
								
								@Override
								public void onAnimationRepeat(Animator animation) {
									
								}
								
								@Override
								public void onAnimationEnd(Animator animation) {
									((ImageView)arrowView).setImageDrawable(arrowIcon);
								}
								
								@Override
								public void onAnimationCancel(Animator animation) {
									
								}
							});
				            rotationAnimator.setDuration(200);
				            rotationAnimator.start();
				        }
					}
                });
            }
        }
        /**
         * Captured in onShow and read by the dismiss animation.
         */
        Drawable promptIcon;
        Drawable arrowIcon;
    }


    /**
     * Starting alpha for the fade-down and ceiling for the fade-up.
     */
    private float maxAlpha = 1.0f;
    
    /**
     * Steps the Activity window's alpha every 20 ms. Fade-down subtracts 0.05 and reschedules
     * while the result is still above 0.5, roughly ten steps from 1.0. Fade-up adds 0.05, clamps
     * to maxAlpha and stops once it reaches it, so 0.5 climbs back to 1.0 in about ten steps.
     */
    Handler handler = new Handler() {  
        public void handleMessage(Message what) {  
            if(MSG_ALPHA_DOWN == what.what){
            		what.obj = (Float)(what.obj) - alphaStep;
        		setWindowAlpha((Float)(what.obj));
                Message msg = new Message();
                msg.what = MSG_ALPHA_DOWN;
                msg.obj = what.obj;
                if(((Float)(what.obj)).floatValue()>0.5){
                	handler.sendMessageDelayed(msg, 20);  
                }
            }else if(MSG_ALPHA_UP == what.what){
            		what.obj = (Float)(what.obj) + alphaStep;
            		what.obj = ((Float)(what.obj)).floatValue() > maxAlpha ? maxAlpha  : ((Float)(what.obj)).floatValue();
        		setWindowAlpha((Float)(what.obj));
                if((Float)(what.obj) < maxAlpha){
                Message msg = new Message();
                msg.what = MSG_ALPHA_UP;
                msg.obj = what.obj;
                handler.sendMessageDelayed(msg, 20);
                }
            }
        }  

    };

    /**
     * Changes the whole host window's alpha; it does nothing when the context is not an Activity.
     */
    public void setWindowAlpha(float alpha){  
        if(getContext() instanceof Activity)  {  
            Window window = ((Activity)getContext()).getWindow();  
            WindowManager.LayoutParams layoutParams = window.getAttributes();  
            layoutParams.alpha = alpha;
            window.setAttributes(layoutParams);
        }    
    }  
    
    /**
     * Exposes the sheet dialog so callers can adjust it beyond the setters above.
     */
    public Dialog getBottomSheetDialog(){
    	return bottomSheet;
    }
}

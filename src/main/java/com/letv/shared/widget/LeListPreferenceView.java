/*
 * A LinearLayout row shows a title, a summary, an optional icon and the text of the chosen entry,
 * and a tap on it opens a bottom-sheet list of the entries to pick from. The constructor reads
 * layouts, entries, values and colours from XML attributes and inflates the row into itself, then
 * updateViews binds the fields to child views found by platform ids. A click, throttled to one per
 * 500 ms, turns the entries into a list of maps and shows the sheet at the selected index. Picking
 * an item notifies the item listener, updates the message text and, 150 ms later, notifies the
 * change listener. The single selectedIndex indexes both entries and entryValues, so the two
 * arrays are expected to line up position by position.
 */
package com.letv.shared.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.shared.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class LeListPreferenceView extends LinearLayout implements View.OnClickListener{

    private CharSequence title;
    private CharSequence summary;
    private Drawable iconDrawable;
    // Shared index into entries and entryValues; it starts at 0 and is reset to 0 whenever either
    // array is replaced, and readers check the range before indexing.
    private int selectedIndex;
    private CharSequence[] entries;
    private CharSequence[] entryValues;
    private int layoutRes;
    private int widgetLayoutRes;
    private int overlayLayoutRes;
    private View contentView;
    private TextView titleView;
    private TextView summaryView;
    private TextView messageView;
    private ImageView arrowView;//箭头View
    private ImageView iconView;//Icon
    // Set in updateViews to the arrow if the layout has one, else the message view, else this row
    // itself.
    private View indicatorView;

    private int lePopGravity;
    private int dropDownWidth;
    private int maxDropDownHeight;
    private Rect tempRect;

    public static final int MODE_DIALOG = 0;
    public static final int MODE_DROPDOWN = 1;
    public static final int MODE_BOTTOM_SHEET = 2;

    public static final int GRAVITY_START = 3;
    public static final int GRAVITY_END = 4;
    private BottomSheetDialog sheet;
    // Handler for the sheet's cancel button: it only dismisses, so the selection and listeners are
    // untouched.
    View.OnClickListener sheetCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sheet.dismissDialog();
        }
    };
    // Pushed to the sheet each time it opens, and pushed at once if a sheet already exists.
    private boolean itemCheckIsOn = true;
    private ArrayList<Integer> unableItemIndexes;
    // Time of the last accepted click, used by onClick for its 500 ms throttle.
    private long lastClickTime = 0;
    private int titleColorNormal;
    private int titleColorSelected;
    private String bottomSheetTitle;
    private String cancelText;

    //弹窗相关的alpha
    private float maxAlpha = 1.0f;
    // Message codes and step for the window fade in handler: each tick changes alpha by 0.05 and
    // the next tick runs 20 ms later.
    private final int MSG_DECREASE_ALPHA = 101;
    private final int MSG_INCREASE_ALPHA = 102;
    private final float ALPHA_STEP = 0.05f;
    boolean isAnimating = false;

    public LeListPreferenceView(Context context) {
        this(context, null);
    }

    public LeListPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutRes = R.layout.le_preference_list2;
        widgetLayoutRes = R.layout.le_preference_widget_arrow;
        overlayLayoutRes = R.layout.le_preference_list_overlay;
        lePopGravity = GRAVITY_END;
        dropDownWidth = LayoutParams.WRAP_CONTENT;
        maxDropDownHeight = LayoutParams.WRAP_CONTENT;
        tempRect = new Rect();
        titleColorNormal = context.getResources().getColor(R.color.le_list_title_color_normal);
        titleColorSelected = context.getResources().getColor(R.color.le_list_title_color_selected);
        
        // Each attribute read below falls back to the default assigned above when absent; attrs is
        // null when the one-argument constructor is used.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.LeListPreferenceView);
        overlayLayoutRes = ta.getResourceId(
                R.styleable.LeListPreferenceView_overlayLayout, overlayLayoutRes);
        layoutRes = ta.getResourceId(R.styleable.LeListPreferenceView_android_layout,
                layoutRes);
        widgetLayoutRes = ta.getResourceId(
                R.styleable.LeListPreferenceView_android_widgetLayout, widgetLayoutRes);
        if (ta.hasValue(R.styleable.LeListPreferenceView_android_entries)) {
            entries = ta.getTextArray(R.styleable.LeListPreferenceView_android_entries);
        }
        if (ta.hasValue(R.styleable.LeListPreferenceView_android_entryValues)) {
            entryValues = ta.getTextArray(R.styleable.LeListPreferenceView_android_entryValues);
        }
        lePopGravity = ta.getInteger(R.styleable.LeListPreferenceView_lePopGravity,
                GRAVITY_END);
        dropDownWidth = ta.getLayoutDimension(
                R.styleable.LeListPreferenceView_leDropDownWidth, LayoutParams.WRAP_CONTENT);
        maxDropDownHeight = ta.getLayoutDimension(
                R.styleable.LeListPreferenceView_leMaxDropDownHeight, maxDropDownHeight);
        titleColorNormal = ta.getColor(R.styleable.LeListPreferenceView_leListTitleColorNormal, 0);
        titleColorSelected = ta.getColor(R.styleable.LeListPreferenceView_leListTitleColorSelected, 0);
        if (ta.hasValue(R.styleable.LeListPreferenceView_android_title))
            title = ta.getString(R.styleable.LeListPreferenceView_android_title);
        if (ta.hasValue(R.styleable.LeListPreferenceView_android_summary))
            summary = ta.getString(R.styleable.LeListPreferenceView_android_summary);
        if (ta.hasValue(R.styleable.LeListPreferenceView_android_icon))
            iconDrawable = ta.getDrawable(R.styleable.LeListPreferenceView_android_icon);
        // Must come after every read above, since the TypedArray may not be used once recycled.
        ta.recycle();
        
        // With a non-null root the layout is attached to this view and the root is returned, so
        // contentView is the row itself and a click anywhere on it reaches onClick.
        contentView = LayoutInflater.from(getContext()).inflate(layoutRes, this);
        // The widget layout (an arrow by default) is added only when the row layout provides the
        // platform widget_frame container.
        if (widgetLayoutRes > 0 && findViewById(android.R.id.widget_frame) != null) {
            LayoutInflater.from(getContext()).inflate(widgetLayoutRes,
                    (ViewGroup) findViewById(android.R.id.widget_frame));
        }
        // Default label for the sheet's left button; setBottomSheetBtnText replaces it.
        cancelText = getResources().getText(android.R.string.cancel).toString();
        updateViews();
    }

    // Looks the child views up again on every call and rebinds them. The icon is hidden when no
    // drawable is set, and the message keeps its old text if the index is out of range.
    private void updateViews() {
        titleView = (TextView) findViewById(android.R.id.title);
        summaryView = (TextView) findViewById(android.R.id.summary);
        messageView = (TextView) findViewById(android.R.id.message);
        iconView = (ImageView)findViewById(android.R.id.icon);
        //设置图标
        if (iconView != null) {
            if (iconDrawable != null) {
                iconView.setVisibility(VISIBLE);
                iconView.setImageDrawable(iconDrawable);
            } else {
                iconView.setVisibility(GONE);
            }
        }
        //设置标题
        if (titleView != null) {
            titleView.setText(getTitle());
        }
        //设置摘要
        if (summaryView != null) {
            summaryView.setText(getSummary());
        }
        //设置选中的文字
        if (messageView != null) {
            if (entries != null && selectedIndex >= 0 && selectedIndex < entries.length) {
                messageView.setText(entries[selectedIndex]);
            }
        }
        
        contentView.setOnClickListener(this);
            arrowView = (ImageView)findViewById(R.id.arrow);
        indicatorView = (arrowView != null) ? arrowView : (messageView != null ? messageView : this);

    }

    // Scans from the end, so with duplicate values the last match wins, e.g. {"a","b","a"} and "a"
    // gives 2; null input, no values or no match give -1.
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

    public String getValue() {
		if (entryValues != null && selectedIndex >= 0 && selectedIndex < entryValues.length) {
			return entryValues[selectedIndex].toString();
		} else {
			return null;
		}
	}
    
    // Out-of-range indexes, including the -1 from findIndexOfValue, are ignored, so an unknown
    // value leaves the selection as it was.
    public void setValue(int index) {
		if(entryValues != null && index < entryValues.length && index >= 0){
	    	selectedIndex = index;
	    	updateViews();
		}
    }
	public String getMessage() {
		if (entries != null && selectedIndex >= 0 && selectedIndex < entries.length) {
			return entries[selectedIndex].toString();
		}else{
			return null;
		}
	}
	public int getValueIndex() {
		return selectedIndex;
	}
    
	// Resets the selection to the first entry and rebinds, so the message shows entries[0].
	public void setEntries(CharSequence[] entries) {
		this.entries = entries;
    	selectedIndex = 0;
        updateViews();
	}
	public CharSequence[] getEntries(){
		return this.entries;
	}
	
	public void setEntries(int arr) {
		setEntries(getContext().getResources().getTextArray(arr));
	}
	
	// Resets the selection without calling updateViews, so the message keeps its current text
	// until the next rebind.
	public void setEntryValues(CharSequence[] entryValues) {
		this.entryValues = entryValues;
    	selectedIndex = 0;
    	
	}
	public CharSequence[] getEntryValues(){
		return this.entryValues;
	}
	
	public void setEntryValues(int arr) {
		setEntryValues(getContext().getResources().getTextArray(arr));
	}
	
	public void setValue(String value) {
		setValue(findIndexOfValue(value));
    }
	// Stores pos directly, pushes it to an existing sheet, then calls setValue, which rebinds only
	// when pos is within entryValues.
	public void setBottomSheetItemChecked(int pos){
		this.selectedIndex = pos;
		if(sheet!=null) {
			sheet.setSelectedIndex(pos);
		}
		setValue(pos);
	}
	
	public void setBottomSheetItemCheckIsOn(boolean on){
		this.itemCheckIsOn = on;
		if(sheet!=null) {
			sheet.setItemCheckable(on);
		}
	}
	
	public void setUnableItemIndex(ArrayList<Integer> indexs) {
		this.unableItemIndexes = indexs;
		if(sheet!=null) {
			sheet.setUnableItemIndex(indexs);
		}
	}
	
	// Applies only to a sheet that already exists; the colour is not stored, so before the first
	// click this has no effect.
	public void setItemColor(int itemColor) {
		if(sheet!=null) {
			sheet.setAccentColor(itemColor);
		}
	}
	
	// When the row layout has a view with R.id.title, controlOnClick replaces this title with that
	// view's text each time the sheet opens.
	public void setBottomSheetTitle(String title){
		this.bottomSheetTitle = title;
		if(sheet!=null) {
			TextView mTitle = sheet.getTitleView();
			mTitle.setText(title);
		}
	}
	
	public void setBottomSheetBtnText(String btnText){
		this.cancelText = btnText;
		if(sheet!=null) {
			TextView cancelView = sheet.getLeftButton();
			cancelView.setText(cancelText);
		}
	}

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last accepted one are dropped, e.g. clicks at 0, 300 and 600
        // ms run the sheet at 0 and 600 only.
        if (System.currentTimeMillis() - lastClickTime >= 500) {
            lastClickTime = System.currentTimeMillis();
            controlOnClick();
        }
    }

    // The sheet is created on first use and then reused; its list is rebuilt from entries on every
    // open.
    private void controlOnClick() {
		if (sheet == null) {
			sheet = new BottomSheetDialog(getContext());
		}
		TextView mTitle = (TextView) this.findViewById(R.id.title);
		if(mTitle!=null) {
			bottomSheetTitle = mTitle.getText().toString();
		}
        
        sheet.showListSheetWithTitle(getContext(), getSheetData(), getSheetKeySet(), sheetItemClickListener,
                false, bottomSheetTitle, cancelText, false, sheetCancelListener);
        // These states are pushed after the list is set up and before showDialog, so the sheet
        // displays them from the start.
        sheet.setUnableItemIndex(unableItemIndexes);
        selectedIndex = getValueIndex();
        sheet.setSelectedIndex(selectedIndex);
        sheet.setItemCheckable(itemCheckIsOn);
        sheet.showDialog();
    }

    // One map per entry under the key "text", the same key getSheetKeySet hands the sheet for
    // binding; entries must be non-null here.
    private List<Map<String,Object>> getSheetData(){
        List<Map<String,Object>> sheetData = new ArrayList<Map<String,Object>>();
        Map<String,Object> item;
        for(int i=0;i<entries.length;i++){
            item = new HashMap<String, Object>();
            item.put("text", entries[i].toString());
            sheetData.add(item);
        }
        return sheetData;
    }
    
    // Changes the alpha of the whole host window, and only when the context is an Activity;
    // otherwise it does nothing.
    public void setWindowAlpha(float alpha){
    	if(getContext() instanceof Activity) {
    		Window window = ((Activity) getContext()).getWindow();
    		WindowManager.LayoutParams lp = window.getAttributes();
    		lp.alpha = alpha;
    		window.setAttributes(lp);
    	}
    }
    
    // Drives window fades: each message carries the current alpha as a Float in obj. A decrease
    // tick subtracts 0.05 and reschedules while the result is above 0.5, so from 1.0 it runs 0.95,
    // 0.90 and on, about ten ticks or 200 ms. An increase tick adds 0.05, clamps at maxAlpha and
    // reschedules until it reaches it.
    Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		    int what = msg.what;
		    //降低透明度
		    if(MSG_DECREASE_ALPHA == what) {
		        msg.obj = (float)msg.obj - ALPHA_STEP;
		        // The value is turned back into a float by parsing its string form before it is
		        // applied.
		        setWindowAlpha(Float.valueOf(msg.obj+""));
		        Message m = new Message();
		        m.what = MSG_DECREASE_ALPHA;
		        m.obj = msg.obj;
		        if(Float.valueOf(msg.obj+"") > 0.5) {
		            handler.sendMessageDelayed(m, 20);
		        }
		    //增加透明度
		    } else if (MSG_INCREASE_ALPHA == what) {
	            msg.obj = (float)msg.obj + ALPHA_STEP;
                msg.obj = Float.valueOf(msg.obj+"") > maxAlpha ? maxAlpha : Float.valueOf(msg.obj+"");
                setWindowAlpha(Float.valueOf(msg.obj+""));
                if(Float.valueOf(msg.obj+"") < maxAlpha) {
                    Message m = new Message();
                    m.what = MSG_INCREASE_ALPHA;
                    m.obj = msg.obj;
                    handler.sendMessageDelayed(m, 20);
                }
	        }
		    
		};
	};
    
    // The sheet is dismissed first. The item listener runs on every pick, even of the current
    // item, while the message update and change callback run only when the position differs.
    private OnItemClickListener sheetItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        	sheet.dismissDialog();
            if(itemSelectListener != null) {
                itemSelectListener.onItemSelected(LeListPreferenceView.this, entryValues[position]);
            }
            if(selectedIndex != position){
            	selectedIndex = position;
            	if(messageView != null){
            		messageView.setVisibility(VISIBLE);
            		if(entries != null && getValueIndex() >= 0&& getValueIndex() < entries.length){
            			messageView.setText(entries[getValueIndex()]);
            		}
            	}

            	// The change listener and the full rebind run 150 ms later and read selectedIndex
            	// at that time, not the position captured here.
            	handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						
						if(changeListener != null) {
							changeListener.onValueChanged(LeListPreferenceView.this, entryValues[selectedIndex]);
						}
						updateViews();
					}
				}, 150);
            }
        }
    };

    private String[] getSheetKeySet() {
        return new String[]{"text"};
    }
    public void setOnChangeListener(OnValueChangeListener listener) {
        changeListener = listener;
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }
    public static interface OnValueChangeListener{
		/**
		 * Callback method to be invoked when the selected value of this view changed.
		 * @param parent this view
		 * @param obj 选中的值
		 */
		void onValueChanged(LeListPreferenceView parent,Object obj);
	}
	
	// Both listeners stay null until set, and each callback site checks for null.
	private OnValueChangeListener changeListener = null;
    private OnItemSelectListener itemSelectListener = null;
	

	public static interface OnItemSelectListener{
		
		/**
		 * Callback method to be invoked when an item of the sheet is clicked.
		 * @param parent this view
		 * @param obj 选中的值
		 */
		void onItemSelected(LeListPreferenceView parent,Object obj);
	}
	
	// Hides the keyboard only for an Activity context that has a focused view, and any exception
	// thrown on the way is ignored.
	public void hideSoftKeyboard(){
		try {
			if(getContext() instanceof Activity) {
				if(((Activity)getContext()).getCurrentFocus() != null) {
					final View view = ((Activity) getContext()).getCurrentFocus();
					hideSoftInput(getContext(), view.getWindowToken());
				}
			}
		} catch (Exception e) {	}
	}

	public void hideSoftInput(Context context, IBinder token) {
		InputMethodManager imm = getInputMethodManager(context);
		imm.hideSoftInputFromWindow(token, 0); // 隐藏键盘
	}

	public InputMethodManager getInputMethodManager(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		return imm;
	}

    public CharSequence getSummary() {
        return summary;
    }
    // Setting title or summary rebinds all child views through updateViews.
    public void setSummary(CharSequence summary) {
        this.summary = summary;
        updateViews();
    }
    public CharSequence getTitle() {
        return title;
    }
    public void setTitle(CharSequence title) {
        this.title = title;
        updateViews();
    }
}

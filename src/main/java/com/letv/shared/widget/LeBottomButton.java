/*
 * Bottom bar of one or two text buttons, built by inflating one of two layouts into this
 * LinearLayout. The count comes from the btnnum attribute (default 1) or from setButtonNum, which
 * throws away the current layout and builds a new one. Clicks on either button come back to
 * onClick, which picks the listener's left or right callback by view id. The right-button setters
 * check for null, because rightButton is null in a bar that has only ever had one button.
 */
package com.letv.shared.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.shared.R;

/**
* 自定义底部按钮组，支持1，2个按钮的显示
* 
*/
public class LeBottomButton  extends LinearLayout implements OnClickListener {

	public interface OnBottomButtonClickListener {

		/**
		 * Called when the left button has been clicked.
		 */
		public void onLeftButtonClick();
		
		/**
		 * Called when the Right button has been cliked.
		 */
		public void onRightButtonClick();
	}
	
	/**
	 * Must be 1 or 2; setupButtons throws IllegalArgumentException for any other value.
	 */
	private int buttonNum = 1;
	private TextView leftButton;
	private TextView rightButton;
	private LinearLayout rootLayout;
	private Context mContext;
	private OnBottomButtonClickListener clickListener;
	
	private View view;
	private View dividerView;
	public LeBottomButton(Context context) {
		super(context);
		mContext = context;
		setupButtons();
	}
	
	/**
	 * btnnum is read before setupButtons because it chooses which layout is inflated.
	 */
	public LeBottomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeBottomButton);
		buttonNum = a.getInteger(R.styleable.LeBottomButton_btnnum, 1);
		a.recycle();
		mContext = context;
		setupButtons();
	}

	public LeBottomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeBottomButton);
		buttonNum = a.getInteger(R.styleable.LeBottomButton_btnnum, 1);
		a.recycle();
		mContext = context;
		setupButtons();
	}
	
	/**
	 * The old views are removed first so layouts do not stack; an invalid count throws after the
	 * removal and leaves the bar empty.
	 */
	public void setButtonNum(int buttonNum) {
		this.buttonNum = buttonNum;
		
		removeAllViews();
		setupButtons();
	}

	@SuppressLint("InflateParams")
	private void setupButtons() {
		if(buttonNum > 2 || buttonNum <= 0)
			throw new IllegalArgumentException("The number of buttons can't be greater than 2 or less than 0");
		
        LayoutInflater inflater = LayoutInflater.from(mContext);
		if(buttonNum == 1){
			// Inflated without a parent, so the layout params are set here so the bar fills the
			// width.
			view = inflater.inflate(R.layout.le_bottom_btn_layout1, null);
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        dividerView = view.findViewById(R.id.le_buttom_layout1_divideine);
	        
	        leftButton = (TextView) view.findViewById(R.id.le_bottom_layout1_btn);
	        rootLayout = (LinearLayout) view.findViewById(R.id.le_bottom_layout1_root);
		} else{
			view = inflater.inflate(R.layout.le_bottom_btn_layout2, null);
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        dividerView = view.findViewById(R.id.le_buttom_layout2_divideine);
			leftButton = (TextView) view.findViewById(R.id.le_bottom_layout2_btn1);
			rightButton = (TextView) view.findViewById(R.id.le_bottom_layout2_btn2);
			rootLayout = (LinearLayout) view.findViewById(R.id.le_bottom_layout2_root);
			rightButton.setOnClickListener(this);
		}
		leftButton.setOnClickListener(this);
		
		this.addView(view);
	}

	public void setLeftBtnText(String text){
		leftButton.setText(text);
	}
	
	public void setRightBtnText(String text){
		if(rightButton != null)
			rightButton.setText(text);
	}
	
	public void setLeftBtnTxtColor(int colorResId){
		leftButton.setTextColor(buildTextColorList(colorResId));
	}
	
	public void setRightBtnTxtColor(int colorResId){
		if(rightButton != null)
			rightButton.setTextColor(buildTextColorList(colorResId));
	}
	
	/**
	 * Takes a packed ARGB color value. Pressed and disabled states use a third of its alpha (255
	 * becomes 85); the list is matched in order, so the empty state set last is the default.
	 */
	private ColorStateList buildTextColorList(int color){
		int enabledColor = Color.argb(Color.alpha(color),
				Color.red(color),
				Color.green(color),
				Color.blue(color));
		int pressColor = Color.argb(Color.alpha(color) / 3,
				Color.red(color),
				Color.green(color),
				Color.blue(color));
		int[] colors = new int[]{pressColor, pressColor, enabledColor};
		
		int[][] states = new int[3][]; 
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{-android.R.attr.state_enabled};
        states[2] = new int[]{};
        
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
	}
	
	public void setLeftButtonEnabled(boolean enabled){
		leftButton.setEnabled(enabled);
	}
	
	public void setRightButtonEnabled(boolean enabled){
		if(rightButton != null)
			rightButton.setEnabled(enabled);
	}
	
	/**
	 * <p>Register a callback to be invoked when the left buttons or the right button is clicked.</p>
	 */
	public void setOnBottomButtonClickListener(OnBottomButtonClickListener listener){
		this.clickListener = listener;
	}
	
	public void setLinesColor(int color){
		dividerView.setBackgroundColor(color);
	}
	
	@Override
	public void setBackgroundColor(int color){
		rootLayout.setBackgroundColor(color);
	}

	@Override
	public void onClick(View v) {
		// The one-button id and the first button of the two-button layout both count as the left
		// button.
		if(v.getId() == R.id.le_bottom_layout1_btn || v.getId() == R.id.le_bottom_layout2_btn1){
			if(clickListener != null) clickListener.onLeftButtonClick();
		} else if(v.getId() == R.id.le_bottom_layout2_btn2){
			if(clickListener != null) clickListener.onRightButtonClick();
		}
	}
}

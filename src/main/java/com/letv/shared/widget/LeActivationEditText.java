/*
 * Builds a horizontal row holding a title, one single-character EditText per code position and a
 * clear icon, and keeps the typed characters in one shared StringBuffer. The fields are sized and
 * added on the first measure pass, once the width left after the title and icon is known. Typing
 * into a field appends its character to the buffer and moves focus to the next field by its
 * Integer tag, tracked in cursorIndex. Delete on an empty field steps back and clears the previous
 * one. The clear icon calls clearText, which empties the fields and reports an empty string to the
 * listener.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.shared.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A LinearLayout with a title that automatically generates a row of
 * single-character EditText fields for the configured length, mainly used
 * for entering activation codes.
 */
public class LeActivationEditText extends LinearLayout implements View.OnClickListener {
	/**
	 * Recycled editors are held weakly, so one reclaimed by the collector comes back as null and
	 * getCacheEditText builds a new one instead; recycleEditText keeps at most cacheLimit entries.
	 */
	private final ArrayList<WeakReference<EditText>> cachedEditors = new ArrayList<WeakReference<EditText>>();
	private final String fontFamily;
	private OnTextChangeListener textChangeListener;
	private TextView titleView;
	private ImageView clearView;
	private CharSequence titleText;
	private int cacheLimit = 6;
	private int maxTextLength;
	private int titleColor;
	private int titleSize;
	private int editorTextSize;
	private int editorTextColor;
	private int editorWordBackground;
	private int textPaddingBottom;
	private int perCharWidth;
	private int editorMargin;
	private int editorInnerMargin;
	private int clearIconWidth;
	private int viewWidth;
	private int viewHeight;
	/**
	 * -1 means not measured yet; onMeasure computes it once from the first measured width and does
	 * not recompute it on later passes.
	 */
	private int inputAreaWidth = -1;
	/**
	 * Index of the field that should hold focus; it matches that field's Integer tag and its
	 * position in textBuffer.
	 */
	private int cursorIndex;
	/**
	 * -1 means the XML attribute was absent, so new editors keep the EditText default for it.
	 */
	private int imeOptions = -1;
	private int inputType = -1;
	/**
	 * True only while clearText runs, so the onTextChanged calls fired by emptying fields do not
	 * notify the listener; clearText sends a single "" instead.
	 */
	private boolean isClearing = false;
	private Typeface typeface;
	/**
	 * Field i maps to buffer index i while the fields are filled left to right; getText returns
	 * this buffer.
	 */
	private StringBuffer textBuffer = new StringBuffer();

	public LeActivationEditText(Context context) {
		this(context, null);
	}

	public LeActivationEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LeActivationEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources res = context.getResources();
		// -1 means no fixed width, so setActivitionTextLength splits the input area evenly among
		// the fields.
		perCharWidth = -1;
		titleText = res.getString(R.string.le_default_activation_title_text);
		editorMargin = res.getDimensionPixelSize(R.dimen.le_default_activation_input_margin);
		editorInnerMargin = res.getDimensionPixelSize(R.dimen.le_default_activation_input_inner_margin);
		textPaddingBottom = res.getDimensionPixelSize(R.dimen.le_default_activation_input_padding_bottom);
		maxTextLength = res.getInteger(R.integer.le_default_activation_input_text_length);
		titleColor = res.getColor(R.color.le_default_color_activation_title);
		titleSize = res.getDimensionPixelSize(R.dimen.le_default_activation_title_text_size);
		editorTextColor = res.getColor(R.color.le_default_color_activation_input_text);
		editorTextSize = res.getDimensionPixelSize(R.dimen.le_default_activation_input_text_size);
		editorWordBackground = R.drawable.le_activation_word_background;
		Drawable clearDrawable = res.getDrawable(R.drawable.le_btn_edit_text_clear);

		// Each getter below falls back to the resource default loaded above when its attribute is
		// missing.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeActivationEditText, defStyle, 0);
		if (a.hasValue(R.styleable.LeActivationEditText_leActivationTitleText)) {
			titleText = a.getText(R.styleable.LeActivationEditText_leActivationTitleText);
		}

		titleColor = a.getColor(R.styleable.LeActivationEditText_leActivationTitleColor, titleColor);
		titleSize = a.getDimensionPixelSize(R.styleable.LeActivationEditText_leActivationTitleSize, titleSize);
		editorTextSize = a.getDimensionPixelSize(R.styleable.LeActivationEditText_leActivationEditorTextSize, editorTextSize);
		editorTextColor = a.getColor(R.styleable.LeActivationEditText_leActivationEditorTextColor, editorTextColor);
		editorMargin = a.getDimensionPixelSize(R.styleable.LeActivationEditText_leActivationEditorMargin, editorMargin);
		editorInnerMargin = a.getDimensionPixelSize(R.styleable.LeActivationEditText_leActivationEditorInnerMargin, editorInnerMargin);
		textPaddingBottom = a.getDimensionPixelSize(R.styleable.LeActivationEditText_leActivationTextPaddingBottom, textPaddingBottom);
		perCharWidth = a.getDimensionPixelSize(R.styleable.LeActivationEditText_leActivationPerTextWidth, perCharWidth);
		maxTextLength = a.getInteger(R.styleable.LeActivationEditText_leActivationTextLength, maxTextLength);
		if (a.hasValue(R.styleable.LeActivationEditText_leActivationClearSrc)) {
			clearDrawable = a.getDrawable(R.styleable.LeActivationEditText_leActivationClearSrc);
		}

		fontFamily = a.getString(R.styleable.LeActivationEditText_android_fontFamily); 
		editorWordBackground = a.getResourceId(R.styleable.LeActivationEditText_leActivationEditorWordBg, editorWordBackground);

		imeOptions = a.getInt(R.styleable.LeActivationEditText_android_imeOptions, imeOptions);

		inputType = a.getInt(R.styleable.LeActivationEditText_android_inputType, inputType);
		a.recycle();

		// Only the title is added here; the editors and the clear icon are added in
		// setActivitionTextLength, first called from onMeasure.
		setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleView = new TextView(context);
		titleView.setLayoutParams(titleParams);
		titleView.setTextColor(titleColor);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		titleView.setText(titleText);
		addView(titleView);

		clearView = new ImageView(context);
		// INVISIBLE keeps the icon's space in the row, so the fields do not shift when it appears.
		clearView.setVisibility(View.INVISIBLE);
		clearView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		clearView.setImageDrawable(clearDrawable);
		// This width is reserved out of the row width in onMeasure.
		clearIconWidth = clearDrawable.getIntrinsicWidth();
		clearView.setOnClickListener(this);
		if (!TextUtils.isEmpty(fontFamily)) {
			typeface = Typeface.create(fontFamily, Typeface.NORMAL);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		if (inputAreaWidth == -1) {
			int titleWidth = titleView.getMeasuredWidth();
			// Example: a 600 px row with a 150 px title and a 50 px icon leaves 400 px for the
			// fields and their margins.
			inputAreaWidth = viewWidth - titleWidth - clearIconWidth;
			setActivitionTextLength(maxTextLength);
		}

		// The extra height is textPaddingBottom, the same bottom padding each editor gets.
		setMeasuredDimension(viewWidth, viewHeight + textPaddingBottom);
	}

	public void setOnTextChangeListener(OnTextChangeListener listener) {
		textChangeListener = listener;
	}

	/**
	 * Rebuilds the row with the given number of single-character input fields.
	 */
	public void setActivitionTextLength(int length) {
		maxTextLength = length;
		int remainingSpace = inputAreaWidth - editorMargin * 2;
		// Example: inputAreaWidth 400, editorMargin 20, editorInnerMargin 8, length 6 gives
		// remainingSpace 360 and (360 - 40) / 6 = 53 px per field after integer division. length
		// must be positive when perCharWidth is unset, because it is the divisor.
		int textWidth = perCharWidth != -1 ? perCharWidth : (remainingSpace - editorInnerMargin * (length - 1)) / length;
		// Removes the old editors (caching them) and the clear icon, leaving only the title before
		// the new fields are added.
		recycleChildViews();
		for (int i = 0; i < length; i++) {
			EditText editText = getCacheEditText();
			// The tag is the field's position; moveCursor, clearCharAt and focus handling find
			// fields by it.
			editText.setTag(Integer.valueOf(i));
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) editText.getLayoutParams();
			// Reused editors keep the layout params they were given when created, with the width
			// reset to this textWidth. Margins are reset on every editor.
			if (param == null) {
				param = new LinearLayout.LayoutParams(textWidth, LayoutParams.WRAP_CONTENT);
				editText.setLayoutParams(param);
			} else {
				param.width = textWidth;
			}

			// The first field gets the outer margin on its left and the last field gets it on its
			// right; the fields in between are separated only by editorInnerMargin.
			if (i == 0) {
				param.leftMargin = editorMargin;
			} else {
				param.leftMargin = editorInnerMargin;
			}

			if (i == length - 1) {
				param.rightMargin = editorMargin;
			} else {
				param.rightMargin = 0;
			}

			editText.setPadding(0, 0, 0, textPaddingBottom);
			addView(editText);
		}

		if (length > 0) {
			cursorIndex = 0;
		}
		// The new fields are blank, so the buffer is emptied to stay in step with them.
		textBuffer.delete(0, textBuffer.length());
		// Re-adding the icon last puts it after the fields.
		addView(clearView);
	}

	/**
	 * Get the current input text.
	 */
	public String getText() {
		return textBuffer.toString();
	}

	/**
	 * Set the current input text.
	 */
	public void setText(String text) {
		// Each character is written into the field at cursorIndex, and that field's onTextChanged
		// appends it to the buffer and advances cursorIndex. For "AB", A goes into field 0, the
		// cursor moves to 1, and B goes into field 1.
		clearText();
		int length = text.length();
		for (int i = 0; i < length; i++) {
			View view = findViewWithTag(cursorIndex);
			if (view instanceof CharInputField) {
				((CharInputField) view).setText(text.substring(i, i + 1));
			}
		}
	}

	/**
	 * Takes the most recently cached editor; if the cache is empty or the reference was cleared,
	 * it creates and styles a new one. Reused editors keep the styling they were first given.
	 */
	private EditText getCacheEditText() {
		EditText editText = null;
		int size = cachedEditors.size();
		if (size > 0) {
			editText = cachedEditors.remove(size - 1).get();
		}
		if (editText == null) {
			editText = new CharInputField(getContext());
			editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editorTextSize);
			editText.setTextColor(editorTextColor);
			editText.setBackgroundResource(editorWordBackground);
			editText.setSingleLine();
			editText.setGravity(Gravity.CENTER);
			// The filter caps each field at one character, which onTextChanged relies on when it
			// reads charAt(0).
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
			editText.setIncludeFontPadding(false);

			if (imeOptions != -1) {
				editText.setImeOptions(imeOptions);
			}

			if (inputType != -1) {
				editText.setInputType(inputType);
			}

			if (typeface != null) {
				editText.setTypeface(typeface);
			}
		}

		editText.setText("");
		return editText;
	}

	private void recycleEditText(EditText editText) {
		if (cachedEditors.size() < cacheLimit) {
			cachedEditors.add(new WeakReference<EditText>(editText));
		}
	}

	private void recycleChildViews() {
		// Walking backwards keeps the indices still to be visited valid after each removal. A
		// plain TextView such as the title is not an EditText, so it stays.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (child instanceof EditText) {
				recycleEditText((EditText) child);
				removeViewAt(i);
			} else if (child instanceof ImageView) {
				removeViewAt(i);
			}
		}
	}

	/**
	 * A direction of 1 moves forward, a negative direction moves back, and 0 only refocuses the
	 * field at cursorIndex. Only -1 also clears the character of the field it lands on.
	 */
	private void moveCursor(CharSequence text, int direction) {
		if (direction == 1) {
			cursorIndex++;
		} else if (direction < 0) {
			cursorIndex--;
		}

		View view = findViewWithTag(cursorIndex);
		// No view is found when cursorIndex lies outside the tags 0 to length - 1, and then focus
		// stays where it is.
		if (view != null) {
			if (direction == -1) {
				clearCharAt(cursorIndex);
			}
			view.requestFocus();
		}
	}

	private void clearCharAt(int index) {
		View view = findViewWithTag(index);
		if (view instanceof CharInputField) {
			// The buffer character is removed only if the buffer reaches this index; the field is
			// emptied either way.
			if (textBuffer.length() > index) {
				textBuffer.deleteCharAt(index);
			}
			((CharInputField) view).setText("");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == clearView) {
			clearText();
		}
	}

	public void clearText() {
		isClearing = true;
		// Deleting from the highest index down keeps each lower index in the buffer pointing at
		// the same character while the loop runs.
		for (int i = cursorIndex; i >= 0; i--) {
			clearCharAt(i);
		}
		cursorIndex = 0;
		// With the cursor reset to 0, this focuses the first field.
		moveCursor("", 0);
		clearView.setVisibility(View.INVISIBLE);
		if (textChangeListener != null) {
			textChangeListener.onTextChange("");
		}
		isClearing = false;
	}

	private class CharInputField extends EditText {
		public CharInputField(Context context) {
			super(context);
		}

		@Override
		protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
			super.onTextChanged(text, start, lengthBefore, lengthAfter);
			// The clear icon is tied to the first field while the cursor is there: it shows when
			// text arrives and hides when that field empties.
			if (cursorIndex == 0 && lengthBefore < lengthAfter){
				clearView.setVisibility(View.VISIBLE);
			}else if(cursorIndex == 0 && lengthAfter == 0){
				clearView.setVisibility(View.INVISIBLE);
			}
			if(lengthBefore < lengthAfter){
				textBuffer.append(text.charAt(0));
				// Example with 6 fields: typing at cursor 4 moves to field 5; typing at cursor 5
				// leaves the cursor there and only puts the caret at the end of the text.
				if(cursorIndex < maxTextLength - 1){
					moveCursor(text, 1);
				}else{
					setSelection(length());
				}
			}
			if (textChangeListener != null && !isClearing) {
				textChangeListener.onTextChange(textBuffer.toString());
			}
		}

		@Override
		protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
			int editIndex = ((Integer) getTag()).intValue();
			// If focus lands on a field other than the cursor field, for example by a tap,
			// moveCursor with 0 sends focus back to the field at cursorIndex.
			if (focused && editIndex != cursorIndex) {
				moveCursor(getText(), 0);
			}

		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_DEL) {
				// On an empty field past the first, Delete steps back and clears the previous
				// field. On a field with text, it removes that field's character from the buffer.
				if (cursorIndex > 0 && getText().length() == 0) {
					moveCursor(getText(), -1);
				} else if (getText().length() > 0) {
					int index = (Integer) getTag();
					if (index < textBuffer.length()) {
						textBuffer.deleteCharAt(index);
					}
				}
			}
			// The key still goes to EditText, which deletes the character from the field itself.
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Invoked from onTextChanged after each edit, and once with "" from clearText.
	 */
	public interface OnTextChangeListener {
		/**
		 * Called with the current input text.
		 */
		public void onTextChange(String text);
	}
}

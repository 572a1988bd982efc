/*
 * Draws a rounded search field around a single-line EditText child: the group reserves padding on
 * both sides and paints the pill background, a search icon, a clear icon and an optional cancel
 * label itself in onDraw, while the EditText fills the space between the paddings. Touches on the
 * clear and cancel zones are caught in onTouchEvent, whose hit areas use the same clearRight
 * arithmetic as onDraw, so the two must change together. A private TextWatcher and the focus and
 * editor-action listeners on the EditText update padding, icon tint and redraws, then forward each
 * event to the listener set from outside. Focus requests and clearing go through the EditText, and
 * a flag blocks refocus while focus is being cleared.
 */
package com.letv.leui.support.widget.searchview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelor.resources.ResourceIds;

import java.lang.reflect.Method;

public class LeSearchView extends LinearLayout {
    private static final String TAG = LeSearchView.class.getSimpleName();

    /**
     * Cached result of the reflective lookup in setCursorColor; it stays null when no such method
     * is found, so the lookup is tried again on each call.
     */
    Method cursorColorMethod = null;

    private EditText editText;
    private Drawable searchIcon;
    private Drawable clearIcon;
    private Paint backgroundPaint;
    private TextPaint cancelTextPaint;

    private ColorStateList backgroundColor;
    private ColorStateList backgroundBorderColor;
    private int accentColor;
    private int cursorColor;
    private ColorStateList searchIconColor;
    private ColorStateList clearIconColor;
    private ColorStateList textColor;
    private ColorStateList hintColor;
    private ColorStateList cancelTextColor;
    private CharSequence cancelText;

    /**
     * Gap in pixels kept to the right of the pill, and also between the pill and the cancel label
     * when the label is shown.
     */
    private final int horizontalMargin;
    private int paddingStart;
    private final int verticalPadding;
    private final int minHeight;
    private final int strokeWidth;
    private final int cornerRadius;
    private final int iconPadding;
    private final int clearPadding;
    /**
     * Width in pixels of cancelText in cancelTextPaint; it is measured once in the constructor and
     * reused by setPadding, handleTouch, onDraw and getEditTextWidth.
     */
    private float cancelTextWidth;

    public interface OnClearListener {
        boolean onClear();
    }

    public interface OnCancelListener {
        boolean onCancel();
    }

    /**
     * True only for the span of clearFocus, so that requestFocus refuses any request arriving in
     * that window instead of sending focus back into the EditText.
     */
    private boolean clearingFocus;
    private boolean alwaysShowCancel = true;
    private boolean searchIconVisible = true;
    private OnClearListener clearListener;
    private OnCancelListener cancelListener;
    private TextWatcher textChangedListener;
    private View.OnFocusChangeListener focusChangeListener;
    private TextView.OnEditorActionListener editorActionListener;
    /**
     * Starts empty, not null; a null set through setHint is shown as an empty hint by updateHint.
     */
    private CharSequence hint = "";

    /**
     * Clears focus, which also hides the soft keyboard, before delegating; with no outside
     * listener it returns true, so the editor action is consumed.
     */
    private final TextView.OnEditorActionListener editorActionHandler = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            clearFocus();

            if (editorActionListener != null) {
                return editorActionListener.onEditorAction(textView, i, keyEvent);
            }

            return true;
        }
    };

    /**
     * Posted from focus changes and removed again in onDetachedFromWindow, so it never runs after
     * the view has left its window.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public LeSearchView(Context context) {
        this(context, null);
    }

    public LeSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here: it builds the paints, pixel sizes and default colors,
     * overrides them from styled attributes, configures and adds the EditText, and only then sets
     * padding, which needs cancelTextWidth and the current text.
     */
    public LeSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setGravity(Gravity.TOP | Gravity.START);
        // A background drawable, even a transparent one, keeps the group from skipping onDraw,
        // where the pill, icons and cancel label are painted.
        setBackground(new ColorDrawable(Color.TRANSPARENT));

        final Resources res = getResources();

        // Paints
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cancelTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        cancelTextPaint.density = res.getDisplayMetrics().density;

        // Layout
        DisplayMetrics dm = res.getDisplayMetrics();
        // Pixel sizes are rounded from dp by dpToPx; at density 2.0, 16dp gives 32 and 36dp gives
        // 72.
        horizontalMargin = dpToPx(dm, 16);
        paddingStart = horizontalMargin;
        verticalPadding = dpToPx(dm, 4);
        minHeight = dpToPx(dm, 36);
        strokeWidth = dpToPx(dm, 1);
        // Half the minimum height, so a field at minimum height has fully round ends: 72 pixels
        // high gives a radius of 36.
        cornerRadius = minHeight / 2;
        iconPadding = dpToPx(dm, 9);
        clearPadding = dpToPx(dm, 9);

        // Initialize components
        searchIcon = context.getDrawable(ResourceIds.DrawableIds.searchview_icon_search_eui);
        clearIcon = context.getDrawable(ResourceIds.DrawableIds.le_icon_clear);
        // Created with the plain text view style, so it does not pick up the EditText style's own
        // background or padding; padding is zeroed below as well.
        editText = new EditText(context, null, android.R.attr.textViewStyle);
        editText.setEllipsize(TextUtils.TruncateAt.END);

        // Default values
        backgroundColor = ColorStateList.valueOf(0xFFFFFFFF);
        backgroundBorderColor = ColorStateList.valueOf(0xFFC3C3C3);
        accentColor = 0xFF2395EE;
        TypedValue tv = new TypedValue();
        // The theme's activated control color replaces the built-in accent color when the
        // attribute resolves.
        if (context.getTheme().resolveAttribute(android.R.attr.colorControlActivated, tv, true)) {
            accentColor = tv.data;
        }
        cursorColor = accentColor;
        searchIconColor = ColorStateList.valueOf(0xFF54555C);
        clearIconColor = new ColorStateList(
                new int[][]{PRESSED_STATE_SET, EMPTY_STATE_SET},
                new int[]{0x4C54555C, 0xFFC6C7CB});
        textColor = ColorStateList.valueOf(Color.BLACK);
        hintColor = ColorStateList.valueOf(0xFFC6C7CB);
        cancelTextColor = ColorStateList.valueOf(Color.BLACK);
        cancelText = res.getString(android.R.string.cancel);
        // The 14sp default can be replaced by android:textSize; this value sizes the EditText's
        // text, while the cancel label gets its own 16sp size further down.
        int cancelTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);

        // Custom values
        TypedArray viewAttrs = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.LeSearchView, defStyleAttr, defStyleRes);
        // Each attribute replaces its default only when present in the layout, style or theme, so
        // absent attributes keep the values set above.
        if (viewAttrs.hasValue(ResourceIds.StyleableIds.LeSearchView_android_textColor)) {
            textColor = viewAttrs.getColorStateList(ResourceIds.StyleableIds.LeSearchView_android_textColor);
        }
        cancelTextSize = viewAttrs.getDimensionPixelSize(ResourceIds.StyleableIds.LeSearchView_android_textSize, cancelTextSize);
        if (viewAttrs.hasValue(ResourceIds.StyleableIds.LeSearchView_leTextColorHint)) {
            hintColor = viewAttrs.getColorStateList(ResourceIds.StyleableIds.LeSearchView_leTextColorHint);
        }
        if (viewAttrs.hasValue(ResourceIds.StyleableIds.LeSearchView_android_hint)) {
            hint = viewAttrs.getText(ResourceIds.StyleableIds.LeSearchView_android_hint);
        }
        if (viewAttrs.hasValue(ResourceIds.StyleableIds.LeSearchView_android_text)) {
            editText.setText(viewAttrs.getText(ResourceIds.StyleableIds.LeSearchView_android_text));
        }
        if (viewAttrs.hasValue(ResourceIds.StyleableIds.LeSearchView_leCancelTextColor)) {
            cancelTextColor = ColorStateList.valueOf(viewAttrs.getColor(
                    ResourceIds.StyleableIds.LeSearchView_leCancelTextColor, Color.BLACK));
        }
        if (viewAttrs.hasValue(ResourceIds.StyleableIds.LeSearchView_leCancelText)) {
            cancelText = viewAttrs.getString(ResourceIds.StyleableIds.LeSearchView_leCancelText);
        }
        if (viewAttrs.hasValue(ResourceIds.StyleableIds.LeSearchView_leAlwaysShowCancel)) {
            alwaysShowCancel = viewAttrs.getBoolean(ResourceIds.StyleableIds.LeSearchView_leAlwaysShowCancel, alwaysShowCancel);
        }
        if (viewAttrs.hasValue(ResourceIds.StyleableIds.LeSearchView_leClearIconColor)) {
            clearIconColor = viewAttrs.getColorStateList(ResourceIds.StyleableIds.LeSearchView_leClearIconColor);
        }
        if (viewAttrs.hasValue(ResourceIds.StyleableIds.LeSearchView_leSearchIconColor)) {
            searchIconColor = viewAttrs.getColorStateList(ResourceIds.StyleableIds.LeSearchView_leSearchIconColor);
        }
        if (viewAttrs.hasValue(ResourceIds.StyleableIds.LeSearchView_leSearchCursorColor)) {
            // Cursor color is applied only when the attribute is given, through the reflective
            // call in setCursorColor.
            setCursorColor(viewAttrs.getColor(ResourceIds.StyleableIds.LeSearchView_leSearchCursorColor, cursorColor));
        }
        searchIconVisible = viewAttrs.getBoolean(ResourceIds.StyleableIds.LeSearchView_leSearchIconVisible, true);
        boolean focusable = viewAttrs.getBoolean(
                ResourceIds.StyleableIds.LeSearchView_android_focusable, true);
        // -1 marks an attribute that was not set; those two are applied to the EditText near the
        // end only when not -1.
        int imeOptions = viewAttrs.getInt(ResourceIds.StyleableIds.LeSearchView_android_imeOptions, -1);
        int inputType = viewAttrs.getInt(ResourceIds.StyleableIds.LeSearchView_android_inputType, -1);

        // Without the attribute, paddingStart stays equal to horizontalMargin.
        paddingStart = viewAttrs.getDimensionPixelSize(ResourceIds.StyleableIds.LeSearchView_lePaddingStart, paddingStart);
        if (viewAttrs.hasValue(ResourceIds.StyleableIds.LeSearchView_leBackgroundColor)) {
            backgroundColor = viewAttrs.getColorStateList(ResourceIds.StyleableIds.LeSearchView_leBackgroundColor);
        }
        if (viewAttrs.hasValue(ResourceIds.StyleableIds.LeSearchView_leBackgroundBorderColor)) {
            backgroundBorderColor = viewAttrs.getColorStateList(ResourceIds.StyleableIds.LeSearchView_leBackgroundBorderColor);
        }

        // The TypedArray must not be read after recycle, so every value needed later has already
        // been copied into fields or locals.
        viewAttrs.recycle();

        // Rebuilds the cancel color as a pressed/default pair: the pressed color keeps the default
        // RGB with alpha 0x4C, so black 0xFF000000 becomes 0x4C000000 while pressed.
        cancelTextColor = new ColorStateList(new int[][]{
                PRESSED_STATE_SET, EMPTY_STATE_SET }, new int[]{
                (0x4C << 24) | (0x00FFFFFF & cancelTextColor.getDefaultColor()),
                cancelTextColor.getDefaultColor()});

        // Set up the EditText
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cancelTextSize);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setSingleLine();
        editText.setPadding(0, 0, 0, 0);
        editText.setTypeface(Typeface.create("helve-neue-regular", Typeface.NORMAL));
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintColor);
        // The handler and watcher are fields initialised before this constructor body runs, so
        // they are ready to attach here.
        editText.setOnEditorActionListener(editorActionHandler);
        editText.addTextChangedListener(textWatcher);
        // Forwards focus changes with this view, not the EditText, as the source, after the
        // internal refresh is posted.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
                onEditFocusChanged();

                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(LeSearchView.this, focus);
                }
            }
        });

        // The EditText fills the space inside the padding; the icons and cancel label sit in the
        // padding area and are drawn by onDraw.
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setMinHeight(minHeight);
        addView(editText, params);

        // Configure icons
        searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        // Icon bounds start at the origin, so onDraw positions each icon by translating the
        // canvas.
        searchIcon.setTint(searchIconColor.getDefaultColor());
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        clearIcon.setTint(clearIconColor.getDefaultColor());

        // Prepare text
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm);
        // The label width is measured with this 16sp paint, so the cancel space reserved by
        // padding matches what onDraw paints.
        cancelTextPaint.setColor(cancelTextColor.getDefaultColor());
        cancelTextPaint.setTextSize(textSize);
        cancelTextPaint.setTypeface(Typeface.create("helve-neue-regular", Typeface.NORMAL));
        cancelTextWidth = cancelTextPaint.measureText(cancelText, 0, cancelText.length());

        // setHint stores the value and pushes it to the EditText; updateHint below repeats the
        // push, which also covers the default empty hint.
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }

        if (imeOptions != -1) {
            setImeOptions(imeOptions);
        }

        if (inputType != -1) {
            setInputType(inputType);
        }

        setFocusable(focusable);

        updateHint();
        updateSearchIconTint();
        // Padding comes last because it depends on cancelTextWidth and, when the cancel label is
        // not always shown, on whether text was set from the attributes.
        setPadding(shouldShowCancel());
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 9dp at density 1.5 is 13.5, which
     * becomes 14.
     */
    private int dpToPx(DisplayMetrics dm, int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm) + 0.5);
    }

    /**
     * Left padding covers the search icon with iconPadding on both sides; right padding covers the
     * clear icon with clearPadding on both sides, the margin, and the cancel label when shown.
     * Example: icons 48 wide, margins 32, icon paddings 18 give a left padding of 116; with a
     * 60.4-pixel label the right padding is 116 + 92 = 208.
     */
    private void setPadding(boolean showCancel) {
        setPadding(
                (searchIconVisible ? searchIcon.getIntrinsicWidth() : 0) + paddingStart + iconPadding * 2,
                verticalPadding,
                clearIcon.getIntrinsicWidth() + horizontalMargin + clearPadding * 2 +
                        (showCancel ? (int) (horizontalMargin + cancelTextWidth + 0.5) : 0),
               verticalPadding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        // Only down, up and cancel are routed to handleTouch; other actions, such as moves, go
        // straight to the LinearLayout handling.
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handled = handleTouch(event);
                break;
        }
        // A touch inside the clear or cancel zone is consumed here and never reaches the
        // LinearLayout handling.
        return handled || super.onTouchEvent(event);
    }

    private boolean handleTouch(MotionEvent event) {
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        final int width = getWidth();
        final int height = getHeight();

        // The compound subtraction below narrows the float label width back to int; with width
        // 720, margin 32 and label 60.4, clearRight is 688 - 92.4 = 595.6, stored as 595.
        int clearRight = width - horizontalMargin;
        if (shouldShowCancel()) {
            clearRight -= horizontalMargin + getCancelTextWidth();
        }
        // The clear zone spans the icon plus both clearPadding gaps to the left of clearRight:
        // with a 48-pixel icon and 18-pixel padding it is 511 < x < 595 in the example above; it
        // is tested whether or not text is present.
        boolean clearTouch = clearRight - clearIcon.getIntrinsicWidth() -
                clearPadding * 2 < x && x < clearRight;
        // The cancel zone is everything right of clearRight up to the view edge, but only while
        // the label is shown.
        boolean cancelTouch = clearRight < x && x < width &&
                shouldShowCancel();
        switch (action) {
            // Down only switches the pressed colors and redraws the touched region; the clear or
            // cancel action itself happens on up.
            case MotionEvent.ACTION_DOWN:
                if (clearTouch) {
                    clearIcon.setTint(clearIconColor.getColorForState(PRESSED_STATE_SET, 0xFF54555C));
                    invalidate(clearRight - clearIcon.getIntrinsicWidth(), 0, clearRight, height);
                }
                if (cancelTouch) {
                    cancelTextPaint.setColor(cancelTextColor.getColorForState(PRESSED_STATE_SET, Color.BLACK));
                    invalidate(clearRight, 0, width, height);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (clearTouch) {
                    clearText();
                }
                if (cancelTouch) {
                    cancelSearch();
                }
                // Up and cancel both restore default colors, so a pressed tint never outlives the
                // gesture.
                clearIcon.setTint(clearIconColor.getDefaultColor());
                cancelTextPaint.setColor(cancelTextColor.getDefaultColor());
                invalidate(clearRight - clearIcon.getIntrinsicWidth(), 0, width, height);
                break;
            case MotionEvent.ACTION_CANCEL:
                clearIcon.setTint(clearIconColor.getDefaultColor());
                cancelTextPaint.setColor(cancelTextColor.getDefaultColor());
                invalidate(clearRight - clearIcon.getIntrinsicWidth(), 0, width, height);
                break;
        }
        return clearTouch || cancelTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The super call runs first, so the pill and icons are painted on top of the group's
        // transparent background; the EditText child is drawn after onDraw returns, on top of
        // them.
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();

        // The same clearRight arithmetic as handleTouch, so drawn positions match the touch zones.
        int clearRight = width - horizontalMargin;

        if (shouldShowCancel()) {
            clearRight -= horizontalMargin + getCancelTextWidth();

            float cancelLeft = clearRight + horizontalMargin;
            // Centers the label's glyph box vertically; ascent is negative, so with height 100,
            // ascent -30 and descent 8 the baseline is (100 - 8 + 30) / 2 = 61.
            float cancelTop = (height - cancelTextPaint.descent() - cancelTextPaint.ascent()) / 2.0f;
            canvas.drawText(cancelText, 0, cancelText.length(), cancelLeft, cancelTop, cancelTextPaint);
        }

        // The pill is inset by verticalPadding at the top and by verticalPadding plus strokeWidth
        // at the bottom.
        final int backgroundBottom = height - verticalPadding - strokeWidth;

        final int[] drawableState = getDrawableState();
        // Colors are picked for the current drawable state, falling back to each list's default
        // color when the state has no match.
        backgroundPaint.setColor(
               backgroundColor.getColorForState(drawableState, backgroundColor.getDefaultColor()));
        backgroundPaint.setStyle(Paint.Style.FILL);
        // Fill and border share one Paint, so its style and color must be reset before each of the
        // two drawRoundRect calls.
        canvas.drawRoundRect(paddingStart, verticalPadding, clearRight, backgroundBottom,
                cornerRadius, cornerRadius, backgroundPaint);
        backgroundPaint.setColor(backgroundBorderColor.getColorForState(
                drawableState, backgroundBorderColor.getDefaultColor()));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(1);
        canvas.drawRoundRect(paddingStart, verticalPadding, clearRight, backgroundBottom,
                cornerRadius, cornerRadius, backgroundPaint);

        if (searchIconVisible) {
            canvas.save();
            canvas.translate(
                    paddingStart + iconPadding,
                    (height - searchIcon.getIntrinsicHeight()) / 2);
            searchIcon.draw(canvas);
            canvas.restore();
        }

        // The clear icon is drawn only while there is text; its right edge sits clearPadding short
        // of clearRight.
        if (!TextUtils.isEmpty(editText.getText())) {
            canvas.save();
            canvas.translate(
                    clearRight - clearIcon.getIntrinsicWidth() - clearPadding,
                    (height - clearIcon.getIntrinsicHeight()) / 2);
            clearIcon.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Uses the hint color while the field is empty and a fixed gray once text is present; only the
     * icon strip is invalidated, and only once the view has been laid out.
     */
    private void updateSearchIconTint() {
        if (TextUtils.isEmpty(editText.getText())) {
            searchIcon.setTint(hintColor.getDefaultColor());
        } else {
            searchIcon.setTint(0xFF898B94);
        }

        if (getHeight() > 0) {
            invalidate(paddingStart, 0,
                    paddingStart + searchIcon.getIntrinsicWidth() + iconPadding * 2, getHeight());
        }
    }

    /**
     * The label needs non-empty text; beyond that it shows either always or only while the field
     * holds text, depending on alwaysShowCancel.
     */
    public boolean shouldShowCancel() {
        return (alwaysShowCancel || !TextUtils.isEmpty(editText.getText()))
                && !TextUtils.isEmpty(cancelText);
    }

    private float getCancelTextWidth() {
        return cancelTextWidth;
    }

    public boolean requestEditFocus() {
        return editText.requestFocus();
    }

    /**
     * Looks up the declared TextView method setCurcorColor once and invokes it on the EditText; if
     * the method is missing or the call throws, the exception is swallowed and the cursor color
     * does not change.
     */
    public void setCursorColor(int color) {
        // Hidden TextView method, looked up by reflection
        if (cursorColorMethod == null) {
            Class clazz = TextView.class;
            Method method;
            try {
                method = clazz.getDeclaredMethod("setCurcorColor", int.class);
                method.setAccessible(true);
                cursorColorMethod = method;
            } catch (NoSuchMethodException e) {
            }
        }
        if (cursorColorMethod != null) {
            try {
                cursorColorMethod.invoke((Object)editText, color);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean requestFocus(int i, Rect rect) {
        if (clearingFocus || (!isFocusable())) {
            return false;
        }
        return editText.requestFocus(i, rect);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Window focus changes only post a refresh; nothing is drawn directly from this callback.
        postRefresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(refreshRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public void clearFocus() {
        clearingFocus = true;
        setImeVisibility(false);
        super.clearFocus();
        editText.clearFocus();
        clearingFocus = false;
    }

    public void setOnClearListener(OnClearListener listener) {
        clearListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }


    public void setOnTextChangedListener(TextWatcher onTextChangedListener) {
        this.textChangedListener = onTextChangedListener;
    }

    public void setOnTextFocusChangeListener(
            View.OnFocusChangeListener onTextFocusChangeListener) {
        focusChangeListener = onTextFocusChangeListener;
    }

    public void setOnEditorActionListener(
            TextView.OnEditorActionListener onEditorActionListener) {
        editorActionListener = onEditorActionListener;
    }

    public Bundle getInputExtras(boolean z) {
        return editText.getInputExtras(z);
    }

    public int getImeOptions() {
        return editText.getImeOptions();
    }

    public void setImeOptions(int i) {
        editText.setImeOptions(i);
    }

    public int getInputType() {
        return editText.getInputType();
    }

    public void setInputType(int i) {
        editText.setInputType(i);
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void setText(CharSequence s) {
        // Places the cursor after the new text, or at 0 for null or empty text.
        editText.setText(s);
        editText.setSelection(TextUtils.isEmpty(s) ? 0 : s.length());
    }

    public CharSequence getHint() {
        // Returns the stored hint, which is empty by default and may be null after setHint(null).
        return hint != null ? hint : null;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        updateHint();
    }

    /**
     * Subtracts the right margin, paddingStart and, when shown, the cancel area from the view
     * width; icon widths and their paddings are not subtracted.
     */
    public float getEditTextWidth() {
        int textWidth = getWidth() - horizontalMargin - paddingStart;
        if (shouldShowCancel()) {
            textWidth -= horizontalMargin + getCancelTextWidth();
        }

        return textWidth;
    }

    /**
     * Only a false argument acts: it hides the soft keyboard for this view's window, and true
     * leaves the keyboard as it is.
     */
    public void setImeVisibility(boolean visible) {
        if (!visible) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    public void setSearchIconColor(int color) {
        setSearchIconColor(ColorStateList.valueOf(color));
    }

    public ColorStateList getSearchIconColor() {
        return searchIconColor;
    }

    public void setSearchIconColor(ColorStateList searchIconColor) {
        this.searchIconColor = searchIconColor;
        invalidate();
    }

    public void setClearIconColor(int color) {
        setClearIconColor(ColorStateList.valueOf(color));
    }

    public ColorStateList getClearIconColor() {
        return clearIconColor;
    }

    public void setClearIconColor(ColorStateList clearIconColor) {
        this.clearIconColor = clearIconColor;
    }

    private void postRefresh() {
        post(refreshRunnable);
    }

    private void refresh() {
        // The focus query's result is not used; this method only invalidates the whole view.
        editText.hasFocus();
        invalidate();
    }

    /**
     * Called from the EditText's focus listener; the posted refresh redraws the view on a later
     * pass of the message loop.
     */
    void onEditFocusChanged() {
        onStateChanged();
        postRefresh();
    }

    private void updateHint() {
        if (hint != null) {
            editText.setHint(hint);
        } else {
            editText.setHint("");
        }
    }

    private void onSearchTextChanged(CharSequence s) {
        onStateChanged();
    }

    private void onStateChanged() {
        // NOOP
    }

    /**
     * The editable is cleared only when it holds text, but the clear listener is notified either
     * way and its return value is ignored.
     */
    private void clearText() {
        Editable editable = editText.getEditableText();
        if (editable.length() > 0) {
            editable.clear();
        }

        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    /**
     * A cancel listener that returns true takes over fully; otherwise the text is emptied, which
     * runs the TextWatcher, and focus is cleared, which hides the keyboard.
     */
    private void cancelSearch() {
        if(cancelListener != null) {
            if (cancelListener.onCancel()) {
                return;
            }
        }

        editText.setText("");
        clearFocus();
    }

    /**
     * Each callback forwards to the outside watcher; afterTextChanged also updates padding, icon
     * tint and the area drawn right of the EditText.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            if (textChangedListener != null) {
                textChangedListener.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onSearchTextChanged(s);
            if (textChangedListener != null) {
                textChangedListener.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (textChangedListener != null) {
                textChangedListener.afterTextChanged(s);
            }

            // With alwaysShowCancel set, the cancel space never changes, so padding is recomputed
            // only when the label depends on the text.
            if (!alwaysShowCancel) {
                setPadding(shouldShowCancel());
            }

            updateSearchIconTint();

            // The region right of the EditText is where the clear icon and cancel label are
            // painted.
            invalidate(editText.getRight(), 0, getWidth(), getHeight());
        }
    };


    @Override
    public void onInitializeAccessibilityEvent(
            AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class name instead of the LinearLayout name to accessibility services; the
        // node info below does the same.
        event.setClassName(LeSearchView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(
            AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(LeSearchView.class.getName());
    }
}

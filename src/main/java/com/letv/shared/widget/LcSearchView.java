/*
 * Draws a search field made of one child EditText plus a search icon, an underline, a clear icon
 * and a cancel text that this view paints itself on the canvas around it. The constructor reads
 * styled attributes into color state lists and sizes, adds the EditText and sets padding so the
 * EditText sits between the left icon and the right-hand elements. onDraw and handleTouch both
 * compute the same clearBound from the width, horizontalMargin and cancelTextWidth, so the tap
 * areas line up with what is drawn. Text, focus and editor-action events from the EditText pass
 * through internal handlers that update padding or redraw, then forward to the client listeners.
 * Height is always forced to 40dp, and width is capped by maxWidth or a 320dp preferred width.
 */
package com.letv.shared.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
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
import android.widget.ListAdapter;
import android.widget.TextView;
import com.letv.shared.R;

/**
 * Custom search view with a search icon, a clear icon, an underline and a cancel text.
 */
public class LcSearchView extends LinearLayout {
    private static final String LOG_TAG = LcSearchView.class.getSimpleName();

    private OnCancelListener cancelListener;
    private OnClearListener clearListener;
    private TextWatcher textWatcher;
    private OnFocusChangeListener focusChangeListener;
    private TextView.OnEditorActionListener editorActionListener;

    /**
     * Upper bound on the measured width in pixels; onMeasure treats any value of zero or less as
     * no bound.
     */
    private int maxWidth;
    private EditText queryEditText;
    private Drawable searchIcon, clearIcon;

    /**
     * A 16dp gap used right of the clear icon and between the clear icon and the cancel text;
     * setPadding, handleTouch, onDraw and getUnderlineWidth must all use it the same way to stay
     * aligned.
     */
    private final int horizontalMargin;
    /**
     * X position where the search icon and the underline start; defaults to horizontalMargin and
     * is overridden by lcInputMarginLeft.
     */
    private int inputMarginLeft;
    private final int verticalPadding;
    /**
     * Fixed 40dp height that onMeasure always imposes; the cancel baseline is computed from it,
     * which holds only because the measured height equals it.
     */
    private final int viewHeight;
    private final int strokeWidth;
    private int cursorColor;

    private CharSequence cancelText;
    private CharSequence queryHint = "";

    private Paint mPaint;
    private TextPaint cancelTextPaint;

    private ColorStateList underlineColor;
    private ColorStateList queryTextColor;
    private ColorStateList queryHintColor;
    private ColorStateList searchIconColor;
    private ColorStateList clearIconColor;
    private ColorStateList cancelTextColor;

    /**
     * Measured once in the constructor; cancelText is assigned nowhere else, so the width never
     * goes stale.
     */
    private float cancelTextWidth;
    private float cancelTextBaseline;

    final int defaultTextColor;
    private int accentColor;
    /**
     * True only while clearFocus runs, so any requestFocus that reaches this view in that window
     * returns false instead of focusing the EditText again.
     */
    private boolean clearingFocus;
    private int defaultUnderlineColor;
    final int defaultClearIconColor;
    final int defaultSearchIconColor;
    private boolean searchIconVisible = true;
    /**
     * When false, the cancel text shows only while the query is non-empty, and afterTextChanged
     * recomputes padding as that changes.
     */
    private boolean alwaysShowCancel = true;

    /**
     * Preferred width in dp, converted to pixels by getPreferredWidth when the parent gives no
     * exact width.
     */
    private final int suggestionWidth = 320;

    public LcSearchView(Context context) {
        this(context, null);
    }

    public LcSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LcSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LcSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Also the fallback color when underlineColor has no entry for the EditText's current
        // state.
        defaultUnderlineColor = 0xFFC6C7CB;
        setGravity(Gravity.TOP | Gravity.START);
        setBackground(new ColorDrawable(0));

        final Resources res = getResources();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, for the underline paint and the cancel text paint
        // alike.
        mPaint = new Paint(1);
        cancelTextPaint = new TextPaint(1);
        cancelTextPaint.density = res.getDisplayMetrics().density;

        DisplayMetrics dm = res.getDisplayMetrics();
        // Each dp size is rounded to the nearest pixel; at density 2.0 this gives 32px margin, 8px
        // padding, 80px height and 2px stroke.
        horizontalMargin = dpToPx(dm, 16);
        inputMarginLeft = horizontalMargin;
        verticalPadding = dpToPx(dm, 4);
        viewHeight = dpToPx(dm, 40);
        strokeWidth = dpToPx(dm, 1);
        searchIcon = res.getDrawable(R.drawable.le_icon_search);
        clearIcon = res.getDrawable(R.drawable.le_icon_clear);

        // The EditText is the only child; the icons, underline and cancel text are not views and
        // exist only in onDraw.
        queryEditText = new EditText(context, null, android.R.attr.textViewStyle);
        queryEditText.setEllipsize(TextUtils.TruncateAt.END);
        defaultTextColor = res.getColor(R.color.le_searchview_default_text_color);
        accentColor = getResources().getColor(R.color.le_color_default_blue);
        TypedValue colorAccent = new TypedValue();
        // A theme colorAccent, when it resolves, replaces the resource accent; the accent then
        // becomes the default cursor color and the focused underline color.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, colorAccent, true)) {
            accentColor = colorAccent.data;
        }
        cursorColor = accentColor;
        // Focused state maps to the accent and every other state to the gray; onDraw looks this up
        // with the EditText's drawable state, not this view's.
        int[][] underlineColorStateSet = new int[][]{FOCUSED_STATE_SET, EMPTY_STATE_SET};
        underlineColor = new ColorStateList(underlineColorStateSet,
                new int[]{accentColor, defaultUnderlineColor});

        defaultSearchIconColor = res.getColor(R.color.le_searchview_default_search_icon_color);
        defaultClearIconColor = res.getColor(R.color.le_searchview_default_clear_icon_color);
        searchIconColor = ColorStateList.valueOf(defaultSearchIconColor);
        // Keeps the RGB channels and replaces the alpha byte with 0x4C, so 0xFF888888 becomes
        // 0x4C888888 for the pressed state.
        int clearIconPressedColor = (defaultSearchIconColor & 0x00FFFFFF) | 0x4C000000;
        int[][] newStateSet = new int[][]{PRESSED_STATE_SET, EMPTY_STATE_SET};
        clearIconColor = new ColorStateList(newStateSet, new int[]{clearIconPressedColor, defaultSearchIconColor});

        int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm);
        queryTextColor = ColorStateList.valueOf(defaultTextColor);
        queryHintColor = ColorStateList.valueOf(res.getColor(R.color.le_searchview_default_hint_text_color));
        int cancelTextNormalColor = defaultTextColor;
        // Each attribute below replaces its default only when present, so unset attributes keep
        // the colors and sizes built above.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LcSearchView, defStyleAttr, defStyleRes);
        int querySize = a.getDimensionPixelSize(R.styleable.LcSearchView_lcQueryTextSize, defaultTextSize);
        if (a.hasValue(R.styleable.LcSearchView_lcQueryTextColor)) {
            queryTextColor = a.getColorStateList(R.styleable.LcSearchView_lcQueryTextColor);
        }
        if (a.hasValue(R.styleable.LcSearchView_lcQueryHintColor)) {
            queryHintColor = a.getColorStateList(R.styleable.LcSearchView_lcQueryHintColor);
        }
        if (a.hasValue(R.styleable.LcSearchView_lcCancelTextColor)) {
            cancelTextNormalColor = a.getColor(R.styleable.LcSearchView_lcCancelTextColor, cancelTextNormalColor);
        }
        if (a.hasValue(R.styleable.LcSearchView_lcClearIconColor)) {
            clearIconColor = a.getColorStateList(R.styleable.LcSearchView_lcClearIconColor);
        }
        if (a.hasValue(R.styleable.LcSearchView_lcSearchIconColor)) {
            searchIconColor = a.getColorStateList(R.styleable.LcSearchView_lcSearchIconColor);
        }
        if (a.hasValue(R.styleable.LcSearchView_lcUnderlineColor)) {
            underlineColor = a.getColorStateList(R.styleable.LcSearchView_lcUnderlineColor);
        }
        // This local shadows the field; -1 means the attribute is absent, and the value is applied
        // later through setMaxWidth.
        int maxWidth = a.getDimensionPixelSize(R.styleable.LcSearchView_android_maxWidth, -1);
        if (a.hasValue(R.styleable.LcSearchView_lcQueryHint)) {
            queryHint = a.getText(R.styleable.LcSearchView_lcQueryHint);
        }
        searchIconVisible = a.getBoolean(R.styleable.LcSearchView_lcSearchIconVisible, true);
        inputMarginLeft = a.getDimensionPixelSize(R.styleable.LcSearchView_lcInputMarginLeft, inputMarginLeft);
        // -1 marks an absent imeOptions or inputType so the EditText keeps its own defaults.
        int imeOptions = a.getInt(R.styleable.LcSearchView_android_imeOptions, -1);
        int inputType = a.getInt(R.styleable.LcSearchView_android_inputType, -1);
        boolean focusable = a.getBoolean(R.styleable.LcSearchView_android_focusable, true);
        cursorColor = a.getColor(R.styleable.LcSearchView_lcCursorColor, cursorColor);
        if (a.hasValue(R.styleable.LcSearchView_lcCancelText)) {
            cancelText = a.getString(R.styleable.LcSearchView_lcCancelText);
        }
        alwaysShowCancel = a.getBoolean(R.styleable.LcSearchView_lcAlwaysShowCancel, alwaysShowCancel);
        // All attribute reads are done before this point; the array must not be touched after
        // recycling.
        a.recycle();
        // Same alpha replacement as the clear icon, giving the cancel text a pressed color from
        // its normal color.
        int cancelTextPressedColor = (cancelTextNormalColor & 0x00FFFFFF) | 0x4C000000;
        cancelTextColor = new ColorStateList(new int[][]{PRESSED_STATE_SET, EMPTY_STATE_SET},
                new int[]{cancelTextPressedColor, cancelTextNormalColor});

        queryEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, querySize);
        queryEditText.setFocusable(true);
        queryEditText.setFocusableInTouchMode(true);
        queryEditText.setSingleLine();
        queryEditText.setPadding(0, 0, 0, 0);
        queryEditText.setTypeface(Typeface.create("helve-neue-normal", Typeface.NORMAL));
        queryEditText.setTextColor(queryTextColor);
        queryEditText.setHintTextColor(queryHintColor);
        // Editor actions and text changes go through the internal handlers first, which redraw or
        // clear focus before calling the client listeners.
        queryEditText.setOnEditorActionListener(editorActionHandler);
        queryEditText.addTextChangedListener(internalTextWatcher);
        // The client focus listener receives this view rather than the EditText as the source.
        queryEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                onQueryFocusChanged();
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(LcSearchView.this, hasFocus);
                }
            }
        });

        LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // These 8dp margins lie inside the padding set by setPadding, so the EditText's edges are
        // 8dp clear of the icon areas.
        lp.leftMargin = lp.rightMargin = dpToPx(dm, 8);
        queryEditText.setGravity(Gravity.CENTER_VERTICAL);
        addView(queryEditText, lp);

        // Bounds start at the origin; onDraw translates the canvas to place each icon, so the
        // bounds never change with layout.
        searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        searchIcon.setTint(searchIconColor.getDefaultColor());
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        clearIcon.setTint(clearIconColor.getDefaultColor());

        // The cancel text is always 15sp; lcQueryTextSize does not affect it.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm);
        cancelTextPaint.setColor(cancelTextColor.getDefaultColor());
        cancelTextPaint.setTextSize(textSize);
        cancelTextPaint.setTypeface(Typeface.create("helve-neue-regular", Typeface.NORMAL));

        // The system cancel string is used when no lcCancelText value was read above.
        if (cancelText == null) {
            cancelText = res.getString(android.R.string.cancel);
        }
        cancelTextWidth = cancelTextPaint.measureText(cancelText, 0, cancelText.length());
        // Centers the text vertically, since ascent is negative; with height 80, ascent -28 and
        // descent 7 the baseline is (80 - 7 + 28) / 2 = 50.5.
        cancelTextBaseline = (viewHeight - cancelTextPaint.descent() - cancelTextPaint.ascent()) / 2;

        if (maxWidth != -1) {
            setMaxWidth(maxWidth);
        }

        // An empty hint skips this call, but updateHint below still sets the EditText hint in
        // every case.
        if (!TextUtils.isEmpty(queryHint)) {
            setQueryHint(queryHint);
        }

        if (imeOptions != -1) {
            setImeOptions(imeOptions);
        }

        if (inputType != -1) {
            setInputType(inputType);
        }

        // This view's focusable flag is what the requestFocus override checks before handing focus
        // to the EditText.
        setFocusable(focusable);

        updateHint();

        // Initial padding reserves room for the cancel text only if it is visible now, which with
        // alwaysShowCancel false needs a non-empty query.
        setPadding(isCancelVisible());
    }

    public EditText getEditText() {
        return queryEditText;
    }

    private int dpToPx(DisplayMetrics dm, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 1dp at density 1.75 is 1.75,
        // giving 2 rather than 1.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm) + 0.5);
    }

    /**
     * Update padding to fit searchIcon, clear icon and cancel button.
     * @param isCancelVisible whether room is reserved for the cancel text
     */
    private void setPadding(boolean isCancelVisible) {
        // With a 32px margin and a 48px icon the left padding is 80px; without the icon it is just
        // the margin.
        final int left = inputMarginLeft + (searchIconVisible ? searchIcon.getIntrinsicWidth() : 0);
        // Example: margin 32, clear icon 48, cancel width 60.4 gives 32 + 48 + (int)(32 + 60.4 +
        // 0.5) = 172px of right padding.
        final int right = horizontalMargin + clearIcon.getIntrinsicWidth()
                + (isCancelVisible ? (int) (horizontalMargin + cancelTextWidth + 0.5) : 0);
        setPadding(left, verticalPadding, right, verticalPadding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, up and cancel are hit-tested; a move falls straight through to LinearLayout
        // handling.
        boolean res = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
                if (handleTouch(event)) {
                    res = true;
                }
                break;
        }
        return res || super.onTouchEvent(event);
    }

    /**
     * Hit-tests by x only. Example: width 720, margin 32, cancel width 60 gives clearBound 720 -
     * 32 - 92 = 596, a clear area of 548 to 596 and a cancel area of 596 to 720. The compound
     * subtraction narrows the float back to an int.
     */
    private boolean handleTouch(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        event.getY();

        final int width = getWidth();
        final int height = getHeight();

        boolean clearPressed = false;
        boolean cancelPressed = false;

        int clearBound = width - horizontalMargin;
        if (isCancelVisible()) {
            clearBound -= horizontalMargin + getCancelTextWidth();
        }
        if (clearBound - clearIcon.getIntrinsicWidth() < x && x < clearBound) {
            clearPressed = true;
        }

        if (clearBound < x && x < width) {
            if (isCancelVisible()) {
                cancelPressed = true;
            }
        }

        // An action fires on the up event's own position, so a press that slides onto the clear or
        // cancel area before lifting still triggers it.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (clearPressed) {
                    clearIcon.setTint(clearIconColor.getColorForState(PRESSED_STATE_SET, defaultClearIconColor));
                    // Only the clear icon's strip is redrawn, from its left edge to clearBound.
                    invalidate(clearBound - clearIcon.getIntrinsicWidth(), 0, clearBound, height);
                }
                if (cancelPressed) {
                    cancelTextPaint.setColor(cancelTextColor.getColorForState(PRESSED_STATE_SET, defaultTextColor));
                    invalidate(clearBound, 0, width, height);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (clearPressed) {
                    clearQuery();
                }
                if (cancelPressed) {
                    onCancelClicked();
                }
                // Both colors are reset on every up event, whichever area was pressed.
                clearIcon.setTint(clearIconColor.getDefaultColor());
                cancelTextPaint.setColor(cancelTextColor.getDefaultColor());
                invalidate(clearBound - clearIcon.getIntrinsicWidth(), 0, width, height);
                break;

            case MotionEvent.ACTION_CANCEL:
                clearIcon.setTint(clearIconColor.getDefaultColor());
                cancelTextPaint.setColor(cancelTextColor.getDefaultColor());
                invalidate(clearBound - clearIcon.getIntrinsicWidth(), 0, width, height);
                break;
        }
        // Returning true for a hit on the down event is what makes the following up or cancel
        // event reach this view.
        return clearPressed || cancelPressed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int height = getHeight();
        final int width = getWidth();

        if (searchIconVisible) {
            canvas.save();
            // Integer division centers the icon vertically; a 48px icon in an 80px view starts at
            // y 16.
            canvas.translate(inputMarginLeft, (height - searchIcon.getIntrinsicHeight()) / 2);
            searchIcon.draw(canvas);
            canvas.restore();
        }

        // Must match the computation in handleTouch so the drawn items sit where taps are
        // detected.
        int clearBound = width - horizontalMargin;
        if (isCancelVisible()) {
            clearBound -= horizontalMargin + getCancelTextWidth();
            // The text starts one margin right of clearBound, so it ends about one margin from the
            // right edge.
            float textLeft = clearBound + horizontalMargin;
            float textTop = cancelTextBaseline;
            canvas.drawText(cancelText, 0, cancelText.length(), textLeft, textTop, cancelTextPaint);
        }

        // Draw underline.
        mPaint.setStrokeWidth(strokeWidth);
        final float startX = inputMarginLeft;
        final float stopX = clearBound;
        // With height 80, padding 8 and stroke 2 the line is drawn at y 70.
        final float stopY = height - verticalPadding - strokeWidth;
        // Keyed on the EditText's drawable state, so focusing the EditText switches the line to
        // the accent color.
        mPaint.setColor(underlineColor.getColorForState(queryEditText.getDrawableState(), defaultUnderlineColor));
        canvas.drawLine(startX, stopY, stopX, stopY, mPaint);

        // Draw clear icon.
        if (!TextUtils.isEmpty(queryEditText.getText())) {
            canvas.save();
            canvas.translate(clearBound - clearIcon.getIntrinsicWidth(),
                    (height - clearIcon.getIntrinsicHeight()) / 2);
            clearIcon.draw(canvas);
            canvas.restore();
        }
    }

    public boolean isCancelVisible() {
        // An empty cancelText is never shown, even with alwaysShowCancel set.
        return (alwaysShowCancel || !TextUtils.isEmpty(queryEditText.getText())) && !TextUtils.isEmpty(cancelText);
    }

    private float getCancelTextWidth() {
        return cancelTextWidth;
    }

    public float getUnderlineWidth() {
        // Equals the drawn underline length; width 720, margins 32 each and cancel width 60 give
        // 720 - 32 - 32 - 92 = 564.
        int underlineWidth = getWidth() - horizontalMargin - inputMarginLeft;
        if (isCancelVisible()) {
            underlineWidth -= horizontalMargin + getCancelTextWidth();
        }
        return underlineWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxPixels) {
        maxWidth = maxPixels;
        // A new layout pass is needed because onMeasure applies the cap.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is capped by maxWidth when set, otherwise by the preferred width unless the parent
        // demands an exact size; the height spec is ignored and viewHeight is forced. Example:
        // AT_MOST 1080 at density 3 with no maxWidth gives min(960, 1080) = 960.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                if (maxWidth > 0) {
                    width = Math.min(maxWidth, width);
                } else {
                    width = Math.min(getPreferredWidth(), width);
                }
                break;
            case MeasureSpec.EXACTLY:
                if (maxWidth > 0) {
                    width = Math.min(maxWidth, width);
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                if (maxWidth > 0) {
                    width = maxWidth;
                } else {
                    width = getPreferredWidth();
                }
                break;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
    }

    private int getPreferredWidth() {
        // 320dp rounded to the nearest pixel, for example 960px at density 3.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, suggestionWidth,
                getResources().getDisplayMetrics()) + 0.5);
    }

    public boolean requestQueryFocus() {
        return queryEditText.requestFocus();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus is always handed to the EditText, except while clearFocus runs or when this view
        // is not focusable.
        if (clearingFocus || !isFocusable()) {
            return false;
        }

        return queryEditText.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Posts a redraw so the underline and icons reflect the new focus state once the current
        // event finishes.
        scheduleUpdate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clean up any pending tasks
        removeCallbacks(invalidateRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public void clearFocus() {
        // Order matters: the flag goes up before focus is released so requestFocus refuses, and
        // the keyboard is hidden while the window token is still in use.
        clearingFocus = true;
        setImeVisibility(false);
        super.clearFocus();
        queryEditText.clearFocus();
        clearingFocus = false;
    }

    public void setOnClearListener(OnClearListener listener) {
        clearListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setOnTextChangedListener(TextWatcher listener) {
        textWatcher = listener;
    }

    public void setOnTextFocusChangeListener(OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editorActionListener = listener;
    }

    /**
     * These methods pass straight through to the EditText, which owns IME and input settings.
     */
    public Bundle getInputExtras(boolean create) {
        return queryEditText.getInputExtras(create);
    }

    public int getImeOptions() {
        return queryEditText.getImeOptions();
    }

    public void setImeOptions(int imeOptions) {
        queryEditText.setImeOptions(imeOptions);
    }

    public int getInputType() {
        return queryEditText.getInputType();
    }

    public void setInputType(int inputType) {
        queryEditText.setInputType(inputType);
    }

    public CharSequence getQuery() {
        return queryEditText.getText();
    }

    public void setQuery(CharSequence query) {
        // setText triggers internalTextWatcher; the cursor then goes to the end of the new text,
        // or 0 for null or empty.
        queryEditText.setText(query);
        queryEditText.setSelection(!TextUtils.isEmpty(query) ? query.length() : 0);
    }

    public CharSequence getQueryHint() {
        if (queryHint != null) {
            return queryHint;
        } else {
            return null;
        }
    }

    public void setQueryHint(CharSequence hint) {
        queryHint = hint;
        updateHint();
    }

    public void setImeVisibility(final boolean visible) {
        // Only hiding is handled; a true argument does nothing.
        if (!visible) {
            InputMethodManager imm = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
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

    public void setSearchIconColor(ColorStateList colors) {
        // Only the default color of the list is applied as the tint; other states are not used for
        // the search icon.
        searchIconColor = colors;
        searchIcon.setTint(searchIconColor.getDefaultColor());
        invalidate();
    }

    public void setClearIconColor(int color) {
        setClearIconColor(ColorStateList.valueOf(color));
    }

    public ColorStateList getClearIconColor() {
        return clearIconColor;
    }

    public void setClearIconColor(ColorStateList colors) {
        // The default color tints the icon now; handleTouch later reads the pressed state from
        // this same list.
        clearIconColor = colors;
        clearIcon.setTint(clearIconColor.getDefaultColor());
        invalidate();
    }

    // Helper methods to schedule change.
    private void scheduleUpdate() {
        // Posting defers the redraw to the UI thread after the current event, and uses the one
        // runnable instance that onDetachedFromWindow removes.
        post(invalidateRunnable);
    }

    /**
     * Just invalidate this view.
     */
    private void refresh() {
        queryEditText.hasFocus();
        invalidate();
    }

    void onQueryFocusChanged() {
        // Called from the EditText focus listener; the posted redraw picks up the new underline
        // color.
        notifyQueryChanged();
        scheduleUpdate();
    }

    private void updateHint() {
        // A null hint is shown as an empty hint rather than left unchanged.
        if (queryHint != null) {
            queryEditText.setHint(queryHint);
        } else {
            queryEditText.setHint("");
        }
    }

    private void onQueryTextChanged(CharSequence newText) {
        notifyQueryChanged();
    }

    private void notifyQueryChanged() {
    }

    private void clearQuery() {
        Editable editable = queryEditText.getEditableText();
        // Skips clearing an already empty field, but the clear listener is called either way and
        // its return value is ignored.
        if (editable.length() > 0) {
            editable.clear();
        }
        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    private void onCancelClicked() {
        // A listener returning true takes over; with no listener, or a false return, the text is
        // emptied and focus dropped, which also hides the keyboard.
        if (cancelListener == null || !cancelListener.onCancel()) {
            queryEditText.setText("");
            clearFocus();
        }
    }

    public void setOnSuggestionListener(OnSuggestionListener onSuggestionListener) {
    }

    public void setSearchableInfo(SearchableInfo searchableInfo) {
    }

    public void setQueryRefinementEnabled(boolean enable) {
    }

    public void setThreshold(int threshold) {
    }

    public ListAdapter getSuggestionsAdapter() {
        return null;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class's name to accessibility services instead of the LinearLayout name.
        event.setClassName(LcSearchView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(LcSearchView.class.getName());
    }

    /**
     * Every editor action first clears focus and hides the keyboard; with no client listener the
     * action is consumed by returning true.
     */
    private final TextView.OnEditorActionListener editorActionHandler = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            clearFocus();
            if (editorActionListener != null) {
                return editorActionListener.onEditorAction(v, actionId, event);
            }
            return true;
        }
    };

    /**
     * A single instance is needed so removeCallbacks in onDetachedFromWindow can cancel what
     * scheduleUpdate posted.
     */
    private Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /**
     * Forwards each callback to the client watcher, adding layout and redraw work around it.
     */
    private TextWatcher internalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (textWatcher != null) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onQueryTextChanged(s);
            if (textWatcher != null) {
                textWatcher.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (textWatcher != null) {
                textWatcher.afterTextChanged(s);
            }
            // Cancel visibility follows the text only when alwaysShowCancel is false, so only then
            // can the reserved right padding change.
            if (!alwaysShowCancel) {
                setPadding(isCancelVisible());
            }
            // Redraws the area right of the EditText, where the clear icon and cancel text appear
            // or vanish as text is added or removed.
            invalidate(queryEditText.getRight(), 0, getWidth(), getHeight());
        }
    };

    public static interface OnSuggestionListener {
        boolean onSuggestionClick(int position);
    }

    /**
     * The boolean returned by onClear is ignored by clearQuery.
     */
    public static interface OnClearListener {
        boolean onClear();
    }

    /**
     * Returning true from onCancel stops the default of emptying the text and clearing focus.
     */
    public static interface OnCancelListener {
        boolean onCancel();
    }

}

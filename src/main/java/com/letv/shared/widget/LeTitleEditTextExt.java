/*
 * An EditText that draws a title (text and/or icon) at its left, a clear icon or clear text at its
 * right, an optional password-visibility switch at the far right, and an optional underline. It
 * reserves room for these extras by enlarging getCompoundPaddingLeft/Right and the measured
 * height, so the base class lays its text out between them. onDraw paints the extras over the base
 * text, and onTouchEvent hit-tests the same right-hand areas. Sizes cached by
 * measureTitle/measureClearText feed layout, drawing and touch. drawableStateChanged refreshes the
 * cached colors. baseInputType, recorded on setInputType, tells togglePasswordVisibility which
 * hidden/visible pair of input types to swap between.
 */
package com.letv.shared.widget;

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
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import com.letv.shared.R;

public class LeTitleEditTextExt extends EditText {
    /**
     * All shorter constructors funnel into the four-argument one, with editTextStyle as the
     * default style attribute and no default style resource.
     */
    public LeTitleEditTextExt(Context context) {
        this(context, null);
    }

    public LeTitleEditTextExt(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LeTitleEditTextExt(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Draws the title text, and onDraw also borrows it for the underline, swapping its color and
     * stroke width and then restoring them.
     */
    private final TextPaint titlePaint;
    private final TextPaint clearTextPaint;
    private Drawable titleIcon;
    private CharSequence titleText;
    private ColorStateList titleColors;
    private ColorStateList clearTextColors;
    private float titleTextSize;
    /**
     * Cached so the update methods can report whether the state color really changed, which
     * decides whether drawableStateChanged invalidates.
     */
    private int titleCurrentColor;
    private int clearTextCurrentColor;
    /**
     * Underline stroke in pixels, 1dp converted with the display density.
     */
    private float underlineWidth;
    /**
     * Defaults to the library blue and is replaced by the theme's colorControlActivated when that
     * resolves. It becomes the selected-state tint of the password switch.
     */
    private int accentColor;
    /**
     * Extra space around the title. measureTitle adds it to titleWidth/titleHeight, and onDraw
     * uses it again to offset the title and icon.
     */
    Rect titlePadding = new Rect();

    /**
     * Set to true by applyInputType when the type is a hidden or visible password while
     * showPwdSwitch is on. onDraw and onTouchEvent need it before they paint or hit-test the
     * switch.
     */
    private boolean pwdSwitchShown;
    /**
     * Remembers that ACTION_DOWN landed on the switch, so that ACTION_UP only toggles for a press
     * that began there.
     */
    private boolean pwdSwitchPressed;
    private boolean showPwdSwitch;
    private Drawable pwdSwitchDrawable;
    private ColorStateList pwdSwitchColors;

    /**
     * Class and variation bits (mask 0xfff) of the last type passed to setInputType, or -1 before
     * any. applyInputType leaves it alone, so toggling keeps the original kind of password (text
     * or number) known.
     */
    private int baseInputType = -1;

    private Drawable clearDrawable;
    private ColorStateList underlineColors;
    /**
     * Defaults to 10dp. It is added on each side of the clear icon for padding, measured height,
     * drawing offset and touch slop.
     */
    private int clearIconPadding;
    private int currentUnderlineColor;
    private boolean clearPressed;
    /**
     * Only settable through the private setOnClearListener. When null, onClearClicked empties the
     * text instead.
     */
    private OnClearListener clearListener;
    private float clearTextSize;
    private CharSequence clearText;
    private Rect clearTextPadding = new Rect();

    /**
     * Measured title text size including titlePadding, rounded to whole pixels. Both are 0 when
     * there is no title text.
     */
    private int titleWidth;
    private int titleHeight;
    /**
     * Measured clear-text size including clearTextPadding. Right padding uses the width only when
     * clearDrawable is null.
     */
    private int clearTextWidth;
    private int clearTextHeight;

    /**
     * The boolean result is ignored by every caller in this class.
     */
    public static interface OnClearListener {
        public boolean onClear();
    }

    /**
     * Reuses the clear-listener interface as the action for a completed tap on the password
     * switch. It does nothing unless showPwdSwitch was enabled.
     */
    private OnClearListener pwdToggleAction = new OnClearListener() {
        @Override
        public boolean onClear() {
             if(showPwdSwitch ) {
                 togglePasswordVisibility();
             }
            return true;
        }
    };

    /**
     * Masking with 0xfff keeps the class and variation bits and drops the flag bits. For example,
     * a text password type with a no-suggestions flag still reduces to
     * TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_PASSWORD and matches.
     */
    public static boolean isPasswordInputType(int inputType) {
        final int variation = inputType & 0xfff;
        return variation
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation
                == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * Public entry point: the type given here becomes the new base. togglePasswordVisibility calls
     * applyInputType directly instead, so its temporary types never overwrite the base.
     */
    @Override
    public void setInputType(int type) {
        baseInputType = type & 0xfff;
        applyInputType(type);
    }

    private void applyInputType(int type) {
        // The typeface is set after the base call on every type change, so hidden, visible and
        // non-password types all use the same named family.
        super.setInputType(type);

        setTypeface(Typeface.create("helve-neue", Typeface.NORMAL));

        // Hidden password puts the switch drawable in the empty state, which pwdSwitchColors tints
        // grey. Visible password puts it in the selected state, which is tinted with the accent
        // color. Other types leave the switch state untouched.
        if (showPwdSwitch) {
            boolean hasPasswordType = isPasswordInputType(type);
            boolean hasVisiblePasswordType = isVisiblePasswordType(type);
            if (hasPasswordType) {
                if(pwdSwitchDrawable != null) {
                    pwdSwitchDrawable.setState(EMPTY_STATE_SET);
                }
                pwdSwitchShown = true;
            } else if(hasVisiblePasswordType) {
                if(pwdSwitchDrawable != null) {
                    pwdSwitchDrawable.setState(SELECTED_STATE_SET);
                }
                pwdSwitchShown = true;
            }

            // Puts the cursor after the last character each time the type is applied with the
            // switch enabled. This is skipped for empty text.
            int position = getText().length();
            if (position > 0) {
                setSelection(position);
            }
        }
    }

    /**
     * The answer depends on baseInputType. With a numeric password base, a current type of plain
     * TYPE_CLASS_NUMBER counts as visible. With any other base, only the text visible-password
     * variation counts, so plain TYPE_CLASS_NUMBER returns false there.
     */
    public boolean isVisiblePasswordType(int inputType) {
        final int variation = inputType & 0xfff;
        // A numeric password field shows its digits as a plain number field
        return baseInputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                ? variation == InputType.TYPE_CLASS_NUMBER
                : variation == (InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    /**
     * Swaps between the hidden and visible forms of the base kind through applyInputType. A
     * current type that is neither form is left as it is. The new type is a bare class|variation,
     * so flag bits from the earlier type are not carried over.
     */
    public void togglePasswordVisibility() {
        int type = getInputType();
        boolean hasPasswordType = isPasswordInputType(type);
        boolean hasVisiblePasswordType = isVisiblePasswordType(type);

        if (baseInputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            if (hasPasswordType) {
                applyInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (hasVisiblePasswordType) {
                applyInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
        } else {
            if (hasPasswordType) {
                applyInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else if (hasVisiblePasswordType) {
                applyInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    private void setClearDrawable(int resId) {
        setClearDrawable(getContext().getDrawable(resId));
    }

    /**
     * Bounds are set to the intrinsic size because onDraw translates the canvas and draws the icon
     * at its origin. A layout is requested because right padding and measured height depend on the
     * icon. Passing the same instance does nothing.
     */
    public void setClearDrawable(Drawable drawable) {
        if (clearDrawable != drawable) {
            clearDrawable = drawable;
            if (clearDrawable != null) {
                clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                        clearDrawable.getIntrinsicHeight());
            }
            requestLayout();
            invalidate();
        }
    }

    /**
     * Compares by identity, so a different but equal string still remeasures. A null argument is
     * measured through String.valueOf as the text "null". A non-null clearText makes onDraw show
     * this text in place of the clear icon and the password switch.
     */
    public void setClearText(CharSequence text) {
        if (text != clearText) {
            clearText = text;
            measureClearText(clearTextPaint, clearTextSize, String.valueOf(clearText));
            requestLayout();
            invalidate();
        }
    }

    /**
     * The int argument is compared with and stored into the float field. Like setClearText, it
     * remeasures with the current clearTextPadding.
     */
    public void setClearTextSize(int size) {
        if (clearTextSize != size) {
            clearTextSize = size;
            measureClearText(clearTextPaint, clearTextSize, String.valueOf(clearText));
            requestLayout();
            invalidate();
        }
    }

    public void setClearTextColor(int color) {
        setClearTextColor(ColorStateList.valueOf(color));
    }

    /**
     * Only updates the paint color for the current drawable state. No invalidate is issued here,
     * so the new color appears at the next draw.
     */
    public void setClearTextColor(ColorStateList colors) {
        clearTextColors = colors;
        updateClearTextColor();
    }

    /**
     * Stores padding only; clearTextWidth/Height change at the next setClearText or
     * setClearTextSize call, which remeasures.
     */
    public void setClearPadding(int left, int top, int right, int bottom) {
        clearTextPadding.set(left, top, right, bottom);
    }

    public void setTitleIcon(int resId) {
        setTitleIcon(getResources().getDrawable(resId));
    }

    /**
     * The icon's intrinsic width competes with titleWidth for the left padding, and the larger one
     * wins in getCompoundPaddingLeft.
     */
    public void setTitleIcon(Drawable drawable) {
        if (titleIcon != drawable) {
            titleIcon = drawable;
            if (titleIcon != null) {
                titleIcon.setBounds(0, 0, titleIcon.getIntrinsicWidth(),
                        titleIcon.getIntrinsicHeight());
            }
            requestLayout();
            invalidate();
        }
    }

    /**
     * Null clears the cached size, so getCompoundPaddingLeft then only reserves space for a title
     * icon.
     */
    public void setTitleText(CharSequence text) {
        if (text != titleText) {
            titleText = text;
            if (titleText != null) {
                measureTitle(titlePaint, titleTextSize, String.valueOf(titleText));
            } else {
                titleWidth = 0;
                titleHeight = 0;
            }
            requestLayout();
            invalidate();
        }
    }

    public void setTitleTextSize(float size) {
        if (titleTextSize != size) {
            titleTextSize = size;
            if (titleText != null) {
                measureTitle(titlePaint, titleTextSize, String.valueOf(titleText));
            }
            requestLayout();
            invalidate();
        }
    }

    public void setTitleTextColor(int color) {
        setTitleTextColor(ColorStateList.valueOf(color));
    }

    public void setTitleTextColor(ColorStateList colors) {
        titleColors = colors;
        updateTitleColor();
    }

    /**
     * Fills defaults first, lets styled attributes override them, then derives colors, measures
     * the title and sets drawable bounds. The input type is applied last, once showPwdSwitch and
     * the switch drawable exist, so applyInputType can show the switch.
     */
    public LeTitleEditTextExt(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Resources res = getResources();

        // Replaces the standard EditText background with a transparent one. The optional underline
        // drawn in onDraw is the only line under the field.
        setBackground(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        clearTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        CharSequence text = null;
        // Shared default: the clear text always uses it, and the title uses it unless
        // letitleTextSize overrides it.
        int textSize = res.getDimensionPixelSize(R.dimen.le_default_edit_text_size);
        int inputType = -1;
        // Title and clear text start with the same color list. Only the title color has an
        // attribute that can replace it.
        titleColors = clearTextColors = res.getColorStateList(R.color.le_edit_text_title_color);
        clearDrawable = res.getDrawable(R.drawable.le_edittext_clear);
        // A local int of 10dp that shadows the Rect field of the same name. It serves only as the
        // default for clearIconPadding.
        int clearTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f,
                res.getDisplayMetrics());
        clearIconPadding = clearTextPadding;
        showPwdSwitch = false;
        clearTextSize = textSize;
        underlineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f,
                res.getDisplayMetrics());

        accentColor = res.getColor(R.color.le_color_default_blue);
        TypedValue typedValue = new TypedValue();
        if(context.getTheme().resolveAttribute(android.R.attr.colorControlActivated, typedValue, true)) {
            accentColor = typedValue.data;
        }

        // The grey tint goes on the default clear drawable before attributes are read, so a
        // drawable supplied through leiconClear is not tinted here.
        clearDrawable.setTint(0xffa6a7ae);
        // Order matters: ColorStateList picks the first matching entry, and EMPTY_STATE_SET
        // matches any state, so the selected entry must come first for the accent color to be
        // reachable.
        pwdSwitchColors = new ColorStateList(
                new int[][]{SELECTED_STATE_SET, EMPTY_STATE_SET},
                new int[]{accentColor, 0xffa6a7ae});

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeTitleEditText,
                defStyleAttr, defStyleRes);

        if (a != null) {
            if (a.hasValue(R.styleable.LeTitleEditText_letitlePaddingLeft)) {
                titlePadding.left = a.getDimensionPixelSize(
                        R.styleable.LeTitleEditText_letitlePaddingLeft, 0);
            }
            if (a.hasValue(R.styleable.LeTitleEditText_letitlePaddingRight)) {
                titlePadding.right = a.getDimensionPixelSize(
                        R.styleable.LeTitleEditText_letitlePaddingRight, 0);
            }
            if (a.hasValue(R.styleable.LeTitleEditText_letitlePaddingTop)) {
                titlePadding.top = a.getDimensionPixelSize(
                        R.styleable.LeTitleEditText_letitlePaddingTop, 0);
            }
            if (a.hasValue(R.styleable.LeTitleEditText_letitlePaddingBottom)) {
                titlePadding.bottom = a.getDimensionPixelSize(
                        R.styleable.LeTitleEditText_letitlePaddingBottom, 0);
            }


            if (a.hasValue(R.styleable.LeTitleEditText_leiconTitle)) {
                titleIcon = a.getDrawable(
                        R.styleable.LeTitleEditText_leiconTitle);
            }

            if (a.hasValue(R.styleable.LeTitleEditText_letitleText)) {
                text = a.getText(R.styleable.LeTitleEditText_letitleText);
            }

            if (a.hasValue(R.styleable.LeTitleEditText_letitleTextSize)) {
                textSize = a.getDimensionPixelSize(
                        R.styleable.LeTitleEditText_letitleTextSize, textSize);
            }

            if (a.hasValue(R.styleable.LeTitleEditText_letitleTextColor)) {
                titleColors = a.getColorStateList(
                        R.styleable.LeTitleEditText_letitleTextColor);
            }

            if (a.hasValue(R.styleable.LeTitleEditText_leclearIconPadding)) {
                clearIconPadding = a.getDimensionPixelSize(
                        R.styleable.LeTitleEditText_leclearIconPadding, clearTextPadding);
            }

            if (a.hasValue(R.styleable.LeTitleEditText_leiconClear)) {
                clearDrawable = a.getDrawable(
                        R.styleable.LeTitleEditText_leiconClear);
            }

            if (a.hasValue(R.styleable.LeTitleEditText_leUnderlineColor)) {
                underlineColors = a.getColorStateList(
                        R.styleable.LeTitleEditText_leUnderlineColor);
            }

            if(a.hasValue(R.styleable.LeTitleEditText_android_inputType)) {
                inputType = a.getInt(R.styleable.LeTitleEditText_android_inputType,
                        inputType);
            }

            // The switch drawable is loaded whenever the attribute is present, even when its value
            // is false. Its width and height are then still reserved by getCompoundPaddingRight
            // and onMeasure.
            if(a.hasValue(R.styleable.LeTitleEditText_leshowPwdVisibleSwitch)) {
                showPwdSwitch = a.getBoolean(
                        R.styleable.LeTitleEditText_leshowPwdVisibleSwitch,
                        showPwdSwitch);

                pwdSwitchDrawable = res.getDrawable(R.drawable.le_btn_password_switch);
            }

            if (a.hasValue(R.styleable.LeTitleEditText_lePwdSwitchColor)) {
                pwdSwitchColors = a.getColorStateList(
                        R.styleable.LeTitleEditText_lePwdSwitchColor);
            }
        }

        a.recycle();

        titleTextSize = textSize;
        titleCurrentColor = titleColors.getDefaultColor();
        titlePaint.setColor(titleCurrentColor);
        clearTextCurrentColor = clearTextColors.getDefaultColor();
        clearTextPaint.setColor(clearTextCurrentColor);
        // Without leUnderlineColor, underlineColors stays null, this returns false, and onDraw
        // draws no underline.
        updateUnderlineColor();

        // Runs after titleTextSize and titlePadding are final, so the first measurement already
        // includes them. It always applies, because the titleText field is still null here.
        if (text != null) {
            setTitleText(text);
        }

        if (titleIcon != null) {
            titleIcon.setBounds(0, 0, titleIcon.getIntrinsicWidth(),
                    titleIcon.getIntrinsicHeight());
        }

        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                    clearDrawable.getIntrinsicHeight());
        }

        if(pwdSwitchDrawable != null) {
            if(pwdSwitchColors != null) {
                pwdSwitchDrawable.setTintList(pwdSwitchColors);
            }
            pwdSwitchDrawable.setBounds(0, 0, pwdSwitchDrawable.getIntrinsicWidth(),
                    pwdSwitchDrawable.getIntrinsicHeight());
        }

        setIncludeFontPadding(false);
        if(inputType != -1) {
            baseInputType = inputType&0xfff;
            setInputType(inputType);
        }
    }

    /**
     * Recomputes colors only for stateful lists and invalidates only when one of them actually
     * changed. The title icon receives the new state, but that alone does not trigger an
     * invalidate here.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        boolean colorUpdated = false;
        if (titleColors != null && titleColors.isStateful()) {
            colorUpdated |= updateTitleColor();
        }
        if (clearTextColors != null && clearTextColors.isStateful()) {
            colorUpdated |= updateClearTextColor();
        }

        final int[] currentState = getDrawableState();
        if (titleIcon != null && titleIcon.isStateful()) {
            titleIcon.setState(currentState);
        }
        if (underlineColors != null && underlineColors.isStateful()) {
            colorUpdated |= updateUnderlineColor();
        }

        if (colorUpdated) {
            invalidate();
        }
    }

    /**
     * Falls back to 0, a fully transparent color, when no entry of the list matches the current
     * state. Returns true only on a change.
     */
    private boolean updateTitleColor() {
        boolean colorUpdated = false;
        final int[] currentState = getDrawableState();
        final int color = titleColors.getColorForState(currentState, 0);
        if (color != titleCurrentColor) {
            titleCurrentColor = color;
            titlePaint.setColor(titleCurrentColor);
            colorUpdated = true;
        }
        return colorUpdated;
    }

    private boolean updateClearTextColor() {
        boolean colorUpdated = false;
        final int[] currentState = getDrawableState();
        final int color = clearTextColors.getColorForState(currentState, 0);
        if (color != clearTextCurrentColor) {
            clearTextCurrentColor = color;
            clearTextPaint.setColor(clearTextCurrentColor);
            colorUpdated = true;
        }
        return colorUpdated;
    }

    /**
     * A null list means no underline, so there is nothing to update and the result is false.
     */
    private boolean updateUnderlineColor() {
        boolean colorUpdated = false;
        if (underlineColors != null) {
            final int[] currentState = getDrawableState();
            final int newColor = underlineColors.getColorForState(currentState, 0);
            if (newColor != currentUnderlineColor) {
                currentUnderlineColor = newColor;
                colorUpdated = true;
            }
        }
        return colorUpdated;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation. For example, a 47.6px text
     * width plus 8px left and 4px right padding gives 60.1, so titleWidth is 60. The height is
     * descent minus ascent plus the top and bottom padding.
     */
    private void measureTitle(TextPaint titlePaint, float textSize, String titleText) {
        titlePaint.setTextSize(textSize);
        titlePaint.measureText(titleText);
        titleWidth = (int) (titlePaint.measureText(titleText) + titlePadding.left
                + titlePadding.right + 0.5);
        titleHeight = (int) (titlePaint.descent() - titlePaint.ascent() + titlePadding.top
                + titlePadding.bottom + 0.5);
    }

    /**
     * Same rounding as measureTitle, using clearTextPaint and clearTextPadding.
     */
    private void measureClearText(TextPaint clearPaint, float textSize, String clearText) {
        clearPaint.setTextSize(textSize);
        clearPaint.measureText(clearText);
        clearTextWidth = (int) (clearPaint.measureText(clearText) + clearTextPadding.left
                + clearTextPadding.right + 0.5);
        clearTextHeight = (int) (clearPaint.descent() - clearPaint.ascent() + clearTextPadding.top
                + clearTextPadding.bottom + 0.5);
    }

    /**
     * Shifts the editable text right past the title. Only the wider of title text and title icon
     * is reserved, because both are drawn from the same left offset. For example, titleWidth 60
     * and a 48px icon add 60.
     */
    @Override
    public int getCompoundPaddingLeft() {
        int left = super.getCompoundPaddingLeft();
        int w = titleWidth;
        if (titleIcon != null) {
            if (titleIcon.getIntrinsicWidth() > w) {
                w = titleIcon.getIntrinsicWidth();
            }
        }
        return left + w;
    }

    /**
     * A clear icon replaces, rather than adds to, the clear-text width. For example, a 24px icon
     * with 10px padding reserves 44, and a 36px switch brings the total to 80. The space is
     * reserved even while these extras are hidden.
     */
    @Override
    public int getCompoundPaddingRight() {
        int right = super.getCompoundPaddingRight();
        int w = clearTextWidth;
        if (clearDrawable != null) {
            w = clearDrawable.getIntrinsicWidth() + clearIconPadding * 2;
        }
        if(pwdSwitchDrawable != null) {
            w += pwdSwitchDrawable.getIntrinsicWidth();
        }
        return right + w;
    }

    /**
     * Raises the height to the tallest of the spec size and each extra, and keeps the original
     * mode. For example, EXACTLY 40 with a 24px clear icon and 10px padding (44 tall) becomes
     * EXACTLY 44.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int measuredHeight = heightSize;
        if (titleHeight > measuredHeight) {
            measuredHeight = titleHeight;
        }
        if (clearTextHeight > measuredHeight) {
            measuredHeight = clearTextHeight;
        }
        if (titleIcon != null) {
            int iconHeight = titleIcon.getIntrinsicHeight();
            if (iconHeight > measuredHeight) {
                measuredHeight = iconHeight;
            }
        }
        if (clearDrawable != null) {
            int iconHeight = clearDrawable.getIntrinsicHeight()
                    + clearIconPadding * 2;
            if (iconHeight > measuredHeight) {
                measuredHeight = iconHeight;
            }
        }
        if(pwdSwitchDrawable != null) {
            int iconHeight = pwdSwitchDrawable.getIntrinsicHeight();
            if (iconHeight > measuredHeight) {
                measuredHeight = iconHeight;
            }
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(measuredHeight, heightMode));
    }

    /**
     * Paints the base text first, then title text, title icon, password switch, clear icon, clear
     * text and underline. Vertical positions use the base text paint's metrics (getPaint), while
     * the extras are drawn with their own paints.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final TextPaint paint = getPaint();

        if (titleText != null) {
            String text = String.valueOf(titleText);
            // The canvas is in scrolled content coordinates, so adding the scroll offsets keeps
            // the title fixed while the text scrolls.
            float offsetX = getScrollX() + titlePadding.left;

            final int layoutHeight = getHeight();
            // Default: the baseline sits on the bottom of the content area minus the title's
            // bottom padding and the text descent.
            float offsetY = layoutHeight - getCompoundPaddingBottom() - titlePadding.bottom
                    - paint.descent() + getScrollY();

            final int gravity = getGravity();
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP: {
                    offsetY = getCompoundPaddingTop() + titlePadding.top
                            - paint.ascent() + getScrollY();
                }
                break;
                // Example: height 100, compound paddings 10 top and 10 bottom, no title padding,
                // text height 20 and ascent -16 give box 80 and a baseline at 10 + 30 + 16 = 56.
                // The missing break falls into default, which only breaks.
                case Gravity.CENTER_VERTICAL: {
                    float textHeight = paint.descent() - paint.ascent();
                    int boxHeight = layoutHeight - getCompoundPaddingBottom()
                            - getCompoundPaddingTop() - titlePadding.top - titlePadding.bottom;
                    offsetY = getCompoundPaddingTop()
                            + (((float) boxHeight) - (textHeight)) / 2 - paint.ascent()
                            + getScrollY();
                }
                default:
                    break;
            }
            canvas.drawText(text, offsetX, offsetY, titlePaint);
        }

        // The icon shares the title text's left offset, so when both are set they overlap rather
        // than sit side by side.
        if (titleIcon != null) {
            Drawable drawable = titleIcon;
            float offsetX = getScrollX() + titlePadding.left;

            final int layoutHeight = getHeight();
            int drawableHeight = drawable.getIntrinsicHeight();
            float offsetY = layoutHeight - getCompoundPaddingBottom() - titlePadding.bottom
                    - drawableHeight + getScrollY();

            final int gravity = getGravity();
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP: {
                    offsetY = getCompoundPaddingTop() + titlePadding.top + getScrollY();
                }
                break;
                // Integer division centers the icon in the content area between the compound top
                // and bottom paddings.
                case Gravity.CENTER_VERTICAL: {
                    offsetY = getCompoundPaddingTop() + (layoutHeight - getCompoundPaddingBottom()
                            - getCompoundPaddingTop() - drawableHeight) / 2 + getScrollY();
                }
            }
            canvas.save();
            canvas.translate(offsetX, offsetY);
            drawable.draw(canvas);
            canvas.restore();
        }

        // Width taken by the password switch when it is drawn; the clear icon sits left of it
        int pwdSwitchWidth = 0;
        // Drawn only while the switch is shown, no clear text replaces it, and the view is
        // enabled. It sits flush with the right edge of the view, ignoring the compound padding,
        // and is centered vertically in the content area.
        if(pwdSwitchDrawable != null
                && pwdSwitchShown
                && clearText == null
                && isEnabled()) {

            int layoutHeight = getHeight();
            int height = pwdSwitchDrawable.getIntrinsicHeight();
            pwdSwitchWidth = pwdSwitchDrawable.getIntrinsicWidth();
            float offsetX = getWidth() + getScrollX() - pwdSwitchWidth;
            int top = getCompoundPaddingTop();
            float offsetY = top + (layoutHeight - getCompoundPaddingBottom()
                    - getCompoundPaddingTop() - height) / 2 + getScrollY();

            canvas.save();
            canvas.translate(offsetX, offsetY);
            pwdSwitchDrawable.draw(canvas);
            canvas.restore();
        }

        // Example offset: width 300, a 24px icon with 10px padding and a 36px switch give 300 - 44
        // + 10 - 36 = 230. The icon then spans 230 to 254, and the switch starts at 264.
        if (clearDrawable != null
                && getText().length() > 0
                && clearText == null
                && isEnabled()) {

            int layoutHeight = getHeight();
            int height = clearDrawable.getIntrinsicHeight() + clearIconPadding * 2;
            int width = clearDrawable.getIntrinsicWidth() + clearIconPadding * 2;
            float offsetX = getWidth() + getScrollX() - width + clearIconPadding
                    - pwdSwitchWidth;
            int top = getCompoundPaddingTop();
            float offsetY = top + (layoutHeight - getCompoundPaddingBottom()
                    - getCompoundPaddingTop() - height) / 2 + clearIconPadding + getScrollY();

            canvas.save();
            canvas.translate(offsetX, offsetY);
            clearDrawable.draw(canvas);
            canvas.restore();
        }

        // Right-aligned: it starts clearTextWidth from the right edge plus its left padding. It is
        // centered using the base paint's ascent/descent, but drawn with clearTextPaint at
        // clearTextSize.
        if (clearText != null) {
            String text = String.valueOf(clearText);
            float offsetX = getWidth() + getScrollX() - clearTextWidth + clearTextPadding.left;

            final int layoutHeight = getHeight();
            float top = getCompoundPaddingTop();
            float offsetY = top + (((float) layoutHeight) - getCompoundPaddingBottom()
                    - getCompoundPaddingTop() - clearTextPadding.top - clearTextPadding.bottom
                    - (paint.descent() - paint.ascent())) / 2 - paint.ascent() + getScrollY();

            canvas.drawText(text, offsetX, offsetY, clearTextPaint);
        }

        // Runs from the wider of title text and title icon to the full width, drawn underlineWidth
        // above the bottom. Translating by the scroll offsets keeps the line in place while the
        // text scrolls.
        if (underlineColors != null) {
            canvas.save();
            canvas.translate(getScrollX(), getScrollY());
            int startX = titleWidth;
            if (titleIcon != null) {
                if (titleIcon.getIntrinsicWidth() > startX) {
                    startX = titleIcon.getIntrinsicWidth();
                }
            }

            float strokeWith = titlePaint.getStrokeWidth();
            int color = titlePaint.getColor();

            titlePaint.setColor(currentUnderlineColor);
            titlePaint.setStrokeWidth(underlineWidth);
            canvas.drawLine(startX, getHeight() - underlineWidth,
                    getWidth(), getHeight() - underlineWidth, titlePaint);
            titlePaint.setStrokeWidth(strokeWith);
            titlePaint.setColor(color);
            canvas.restore();
        }
    }

    /**
     * Hit areas are computed in view coordinates for the switch and for the clear icon or clear
     * text. A press on one of them dims its drawable and consumes the event. ACTION_UP fires the
     * action only if the touch still lies inside the area. Moves and any touch outside these areas
     * go to the base class for normal editing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();

        if (clearDrawable != null || clearText != null || pwdSwitchDrawable != null) {
            int actionAreaWidth = getWidth();
            final int layoutHeight = getHeight();

            int pwdLeft = 0;
            int pwdTop = 0;
            int pwdBottom = 0;
            int pwdRight = 0;
            int pwdWidth = 0;
            int cleanTextLeft;
            int cleanTextTop;
            int cleanTextBottom;
            // When the switch is not shown, all its bounds stay 0. Its x test (x < 0) then fails
            // for any touch inside the view, and the clear area is not shifted.
            if (pwdSwitchDrawable != null && pwdSwitchShown) {
                pwdLeft = actionAreaWidth - pwdSwitchDrawable.getIntrinsicWidth();
                pwdTop = (layoutHeight - pwdSwitchDrawable.getIntrinsicHeight()) / 2;
                pwdBottom = pwdTop + layoutHeight;
                pwdRight = actionAreaWidth;
                pwdWidth = pwdSwitchDrawable.getIntrinsicWidth();
            }

            // The clear area sits left of the switch, and actionAreaWidth shrinks to the switch's
            // left edge so the clear test stops there.
            if (clearDrawable != null) {
                cleanTextLeft = actionAreaWidth - clearDrawable.getIntrinsicWidth()
                        - clearIconPadding * 2 - pwdWidth;
                actionAreaWidth = actionAreaWidth - pwdWidth;
                cleanTextTop = (layoutHeight - clearDrawable.getIntrinsicHeight()
                        - clearIconPadding * 2) / 2;
                cleanTextBottom = cleanTextTop + layoutHeight + clearIconPadding * 2;
            } else {
                cleanTextLeft = actionAreaWidth - clearTextWidth;
                cleanTextTop = (layoutHeight - clearTextHeight) / 2;
                cleanTextBottom = cleanTextTop + clearTextHeight;
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // The clear area is tested first, so where the two areas overlap, the clear
                    // action wins. For example, width 300, a 24px icon, 10px padding and a 36px
                    // switch give cleanTextLeft 220, which with the slop accepts x between 210 and
                    // 264.
                    if (event.getX() < actionAreaWidth
                            && event.getX() > (cleanTextLeft - clearIconPadding)
                            && event.getY() < (cleanTextBottom + clearIconPadding)
                            && event.getY() > (cleanTextTop - clearIconPadding)
                            && !TextUtils.isEmpty(getText())
                            && isEnabled()
                            ) {
                        clearPressed = true;
                        setDrawableAlpha(clearDrawable, true);
                        return true;
                    }

                    if (event.getX() < pwdRight
                            && event.getX() > (pwdLeft - clearIconPadding)
                            && event.getY() < (pwdBottom + clearIconPadding)
                            && event.getY() > (pwdTop - clearIconPadding)
                            ) {
                        pwdSwitchPressed = true;
                        setDrawableAlpha(pwdSwitchDrawable, true);
                        return true;
                    }
                }
                break;
                case MotionEvent.ACTION_UP: {
                    // Reaching this check requires a press that began on the clear area. Alpha is
                    // restored whether or not the finger ended inside it.
                    if (clearPressed) {
                        if (event.getX() < actionAreaWidth
                                && event.getX() > (cleanTextLeft - clearIconPadding)
                                && event.getY() < (cleanTextBottom + clearIconPadding)
                                && event.getY() > (cleanTextTop - clearIconPadding)) {
                            onClearClicked();
                        }
                        clearPressed = false;
                        setDrawableAlpha(clearDrawable, false);
                        return true;
                    }

                    if(pwdSwitchPressed) {
                        if (event.getX() < pwdRight
                                && event.getX() > (pwdLeft - clearIconPadding)
                                && event.getY() < (pwdBottom + clearIconPadding)
                                && event.getY() > (pwdTop - clearIconPadding)) {
                            // Toggling goes through pwdToggleAction, which does nothing unless
                            // showPwdSwitch is on.
                            pwdToggleAction.onClear();
                        }
                        pwdSwitchPressed  = false;
                        setDrawableAlpha(pwdSwitchDrawable, false);
                        return true;
                    }
                }
                break;
                // Clears both pressed flags and restores both alphas, because a cancel can arrive
                // for either press.
                case MotionEvent.ACTION_CANCEL:
                    clearPressed = false;
                    setDrawableAlpha(clearDrawable, false);
                    pwdSwitchPressed = false;
                    setDrawableAlpha(pwdSwitchDrawable, false);
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * A listener fully replaces the default of emptying the text, and its return value is ignored.
     */
    private void onClearClicked() {
        if (clearListener != null) {
            clearListener.onClear();
        } else {
            setText("");
        }
    }

    private void setOnClearListener(OnClearListener listener) {
        clearListener = listener;
    }

    /**
     * 77 of 255 is about 30% opacity, used as pressed feedback. 255 restores full opacity. A null
     * drawable is skipped.
     */
    private void setDrawableAlpha(Drawable drawable, boolean alpha) {
        if (alpha) {
            if (drawable != null) {
                drawable.setAlpha(77);
            }
        } else {
            if (drawable != null) {
                drawable.setAlpha(255);
            }
        }
    }
}

/*
 * A single-line search result row that draws its own optional left and right icons and an optional
 * smaller second line of text. Icons are not compound drawables: the overridden compound paddings
 * reserve iconSize plus iconPadding on each side, and onDraw paints the icons into that space.
 * onTouchEvent hit-tests the right icon's area and calls its listener. The sub-text lives in a
 * detached TextView that onMeasure sizes and positions by hand and onDraw paints by translating
 * the canvas below the main line. Setting sub-text switches the vertical padding, and onMeasure
 * then forces an exact height that fits both lines.
 */
package com.letv.leui.support.widget.searchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LeResultItemView extends TextView {

    private TextView subTextView;
    private CharSequence mSubText;
    /**
     * Default sub-text color as ARGB, fully opaque.
     */
    private int subTextColor = 0xFF898B94;
    private OnIconClickListener rightIconListener;

    private Drawable iconLeft = null;
    private Drawable iconRight = null;

    /**
     * VISIBLE draws the icon and takes touches; INVISIBLE keeps its room but neither draws nor
     * takes touches; GONE also gives the room back to the text.
     */
    private int iconRightVisibility = View.VISIBLE;

    private final int paddingStart;
    private final int paddingEnd;
    private final int paddingTop;
    private final int paddingBottom;
    private final int iconPadding;
    private float subTextSize;

    private final int subTextPaddingVertical;
    private final int subTextSpacing;
    private final int iconSize;

    public LeResultItemView(Context context) {
        this(context, null);
    }

    public LeResultItemView(Context context, AttributeSet attrs){
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LeResultItemView(final Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LeResultItemView(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // All spacing is converted from dp once here, so it follows screen density but not later
        // configuration changes.
        paddingStart = ViewHelper.dpToPx(displayMetrics, 16);
        paddingTop = ViewHelper.dpToPx(displayMetrics, 20);
        paddingBottom = ViewHelper.dpToPx(displayMetrics, 20);
        iconPadding = ViewHelper.dpToPx(displayMetrics, 12);

        paddingEnd = paddingStart;

        subTextPaddingVertical = ViewHelper.dpToPx(displayMetrics, 12);
        subTextSpacing = ViewHelper.dpToPx(displayMetrics, 6);
        // Stored in pixels (converted from 12sp), which is why it is applied with COMPLEX_UNIT_PX.
        subTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics);
        iconSize = ViewHelper.dpToPx(displayMetrics, 18);

        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);

        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        setTextColor(0xff000000);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    public void setSubText(CharSequence text) {
        // Compares references, so new text with the same content still triggers an update.
        if (mSubText != text) {
            mSubText = text;

            if (mSubText != null) {
                if (subTextView == null) {
                    // Created lazily and never added to a parent, so the framework never lays it
                    // out or draws it; onMeasure and onDraw do both.
                    subTextView = new TextView(getContext());
                    subTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
                    subTextView.setTextColor(subTextColor);
                    subTextView.setSingleLine();
                    subTextView.setEllipsize(TextUtils.TruncateAt.END);
                    int layoutSize = ViewGroup.LayoutParams.WRAP_CONTENT;
                    subTextView.setLayoutParams(new ViewGroup.LayoutParams(layoutSize, layoutSize));
                }
                subTextView.setText(mSubText);
                // With sub-text, top and bottom padding shrink from 20dp to 12dp; clearing it
                // restores them, and subTextView is kept for reuse.
                setPadding(paddingStart, subTextPaddingVertical, paddingEnd, subTextPaddingVertical);
            } else {
                setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
            }
        }
        mSubText = text;
    }

    public float getSubTextSize() {
        return subTextSize;
    }

    public void setSubTextSize(float textSize) {
        subTextSize = textSize;
        if (subTextView != null) {
            subTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
        }
    }

    public int getSubTextColor() {
        return subTextColor;
    }

    public void setSubTextColor(int subTextColor) {
        this.subTextColor = subTextColor;
        if (subTextView != null) {
            subTextView.setTextColor(this.subTextColor);
        }
    }

    public void setIconLeft(Drawable d) {
        if (iconLeft != d) {
            iconLeft = d;
            if (iconLeft != null) {
                // Bounds stay at a square anchored at the origin; onDraw positions the icon by
                // translating the canvas.
                iconLeft.setBounds(0, 0, iconSize, iconSize);
            }
            requestLayout();
            invalidate();
        }
    }

    public void setIconRight(Drawable d) {
        setIconRightAndListener(d, null);
    }

    public void setIconRightAndListener(Drawable d, OnIconClickListener l) {
        if (iconRight != d) {
            iconRight = d;
            if (iconRight != null) {
                iconRight.setBounds(0, 0, iconSize, iconSize);
            }
            requestLayout();
            invalidate();
        }

        // The listener is replaced even when the drawable is unchanged, so setIconRight always
        // clears any listener.
        rightIconListener = l;
    }

    public int getIconRightVisibility() {
        return iconRightVisibility;
    }

    public void setIconRightVisibility(int visibility) {
        if (iconRightVisibility != visibility) {
            final int prevVisibility = iconRightVisibility;

            iconRightVisibility = visibility;
            // Right padding depends only on iconRight being non-null and not GONE, so switching
            // between VISIBLE and INVISIBLE needs no relayout.
            if (visibility == GONE || prevVisibility == GONE) {
                requestLayout();
                invalidate();
            }
        }
    }

    @Override
    public int getCompoundPaddingLeft() {
        int result = super.getCompoundPaddingLeft();
        if (iconLeft != null) {
            // Example: 16dp of base padding becomes 16 + 18 + 12 = 46dp with a left icon.
            result += iconSize + iconPadding;
        }
        return result;
    }

    @Override
    public int getCompoundPaddingRight() {
        int result = super.getCompoundPaddingRight();
        if (iconRight != null && iconRightVisibility != GONE) {
            result += iconSize + iconPadding;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ensure enough room for icons
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int suggestedHeight = hSpecSize;

        // Icons only raise the spec size to at least iconSize; the parent's mode is kept.
        if (iconLeft != null && suggestedHeight < iconSize) {
            suggestedHeight = iconSize;
        }

        if (iconRight != null && suggestedHeight < iconSize) {
            suggestedHeight = iconSize;
        }

        if (mSubText != null && subTextView != null) {
            TextPaint tp = getPaint();
            float tvHeight = tp.descent() - tp.ascent();

            tp = subTextView.getPaint();
            float subTvHeight = tp.descent() - tp.ascent();

            // Height fits both lines: with a 20 px main line, a 15 px sub line, 12 px padding and
            // 6 px spacing, 20 + 24 + 15 + 6 + 0.5 gives 65.
            suggestedHeight = (int) (tvHeight + subTextPaddingVertical * 2
                    + subTvHeight + subTextSpacing + 0.5);

            // The sub line is as wide as the text column between the compound paddings, so it
            // ellipsizes there, and one line tall.
            subTextView.layout(0, 0, wSpecSize
                            - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                    (int) subTvHeight);

            // EXACTLY makes the computed height win over whatever mode the parent passed.
            hSpecMode = MeasureSpec.EXACTLY;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(suggestedHeight, hSpecMode));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (iconLeft != null) {
            // getCompoundPaddingLeft without iconLeft and iconPadding
            int top = getScrollY() + (getHeight() - iconSize) / 2;
            int left = getScrollX() + getCompoundPaddingLeft() - iconSize - iconPadding;
            canvas.save();
            canvas.translate(left, top);
            iconLeft.draw(canvas);
            canvas.restore();
        }

        // check draw iconRight
        if (iconRight != null && iconRightVisibility == View.VISIBLE) {
            int top = getScrollY() + (getHeight() - iconSize) / 2;
            // Starts iconPadding past the text column's right edge, inside the reserved right
            // padding.
            int left = getScrollX() + getWidth() - getCompoundPaddingRight() + iconPadding;
            canvas.save();
            canvas.translate(left, top);
            iconRight.draw(canvas);
            canvas.restore();
        }

        if (mSubText != null && subTextView != null) {
            TextPaint tp = getPaint();
            canvas.save();
            int subLeft = getScrollX() + getCompoundPaddingLeft();
            // The sub line sits below the top padding, the main line's height and the spacing,
            // which matches the height onMeasure reserved.
            float subTop = getScrollY() + subTextPaddingVertical + tp.descent() - tp.ascent() + subTextSpacing;
            canvas.translate(subLeft, subTop);
            subTextView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();

        if (iconRight != null && iconRightVisibility == View.VISIBLE) {
            int right = getWidth();
            // The hit area spans the whole right compound padding horizontally; vertically it is
            // iconSize tall plus iconPadding above and below, ending iconPadding below the content
            // bottom.
            int left = getWidth() - getCompoundPaddingRight();
            int bottom = getHeight() - getCompoundPaddingBottom() + iconPadding;
            int top = bottom - iconSize - iconPadding * 2;

            final float ex = event.getX();
            final float ey = event.getY();
            boolean inside = ex >= left && ex <= right && ey >= top && ey <= bottom;

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    if (inside) {
                        ViewHelper.setDrawablePressed(iconRight, true);
                        invalidate(left, top, right, bottom);
                        // Returning true on DOWN makes this view receive the following UP or
                        // CANCEL for the icon.
                        return true;
                    }
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    // The pressed look is cleared on any UP, but the listener fires only when the
                    // release is inside the icon area.
                    ViewHelper.setDrawablePressed(iconRight, false);
                    invalidate(left, top, right, bottom);
                    if (inside) {
                        if (rightIconListener != null) {
                            rightIconListener.onIconClick(iconRight);
                        }
                        return true;
                    }
                    break;
                }

                case MotionEvent.ACTION_CANCEL: {
                    ViewHelper.setDrawablePressed(iconRight, false);
                    invalidate(left, top, right, bottom);
                    break;
                }
            }
        }
        // Reached for touches outside the icon area, or when no visible right icon exists, so
        // normal TextView handling applies.
        return super.onTouchEvent(event);
    }

    public interface OnIconClickListener {
        void onIconClick(Drawable icon);
    }
}

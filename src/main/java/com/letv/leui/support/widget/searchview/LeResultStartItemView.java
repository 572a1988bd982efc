/*
 * Renders a single-line text row with an optional round-clipped avatar on the left and an optional
 * rounded button on the right, and reports button taps along with the current followed flag. The
 * avatar and button are not child views: getCompoundPaddingLeft and getCompoundPaddingRight widen
 * TextView's padding to reserve their space, and onDraw paints them into it after the text.
 * setBtnText measures the label once and keeps a possibly truncated displayText for onDraw.
 * onTouchEvent hit-tests a fixed box at the right edge to drive the pressed look and the listener.
 */
package com.letv.leui.support.widget.searchview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LeResultStartItemView extends TextView {
    public static final String ELLIPSIS = "...";
    private Drawable avatar;
    private final int avatarGap;
    private final int avatarRadius;
    private int avatarHeight;
    private int avatarWidth;
    private String btnText;
    private boolean followed = false;
    /**
     * Width of displayText, not btnText, once truncation has run; onDraw uses it to center the
     * label.
     */
    private float btnTextWidth = 0.0f;
    private int btnColor = 0;
    private int btnTextColor = -1;
    /**
     * True between a down inside the button and the next up or cancel; picks the overlay layer in
     * onDraw.
     */
    private boolean pressed;
    private int pressedStrokeColor;
    private OnBtnClickListener btnClickListener;
    private final int padHorizontal;
    private final int measuredHeight;
    private final TextPaint textPaint;
    private final float ellipsisWidth;
    private final int pressOverlayColor;
    private final int btnWidth;
    private final int btnHeight;
    private final int btnRadius;
    private final int btnInset;
    /**
     * Circle of avatarRadius in a box starting at the origin; onDraw translates to the avatar's
     * top-left corner before clipping with it.
     */
    private final Path avatarClipPath;
    private String displayText;

    public interface OnBtnClickListener {
        void onBtnClick(boolean followed);
    }

    public LeResultStartItemView(Context context) {
        this(context, null);
    }

    public LeResultStartItemView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LeResultStartItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LeResultStartItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int dpToPx = dpToPx(dm, 16);
        int dpToPx2 = dpToPx(dm, 12);
        int dpToPx3 = dpToPx(dm, 12);
        this.avatarGap = dpToPx(dm, 16);
        this.padHorizontal = dpToPx;
        TextPaint textPaint = new TextPaint(1);
        this.textPaint = textPaint;
        textPaint.setTextSize(TypedValue.applyDimension(2, 12.0f, dm));
        this.ellipsisWidth = this.textPaint.measureText(ELLIPSIS);
        this.textPaint.setStrokeWidth(dpToPx(dm, 1));
        this.pressOverlayColor = 1291845632;
        this.btnWidth = dpToPx(dm, 59);
        this.btnHeight = dpToPx(dm, 28);
        this.btnRadius = dpToPx(dm, 14);
        this.btnInset = dpToPx(dm, 4);
        Resources.Theme theme = context.getTheme();
        TypedValue value = new TypedValue();
        // When the theme defines colorControlActivated the button takes that color; otherwise
        // btnColor keeps its initial value.
        if (theme.resolveAttribute(android.R.attr.colorControlActivated, value, true)) {
            setBtnColor(value.data);
        }
        this.avatarRadius = dpToPx(dm, 25);
        // Fixed row height: 12 dp above and below the 50 dp avatar circle gives 74 dp.
        this.measuredHeight = dpToPx2 + (this.avatarRadius * 2) + dpToPx3;
        this.avatarClipPath = new Path();
        this.avatarClipPath.addCircle(this.avatarRadius, this.avatarRadius, this.avatarRadius, Path.Direction.CW);
        super.setSingleLine();
        super.setGravity(Gravity.CENTER_VERTICAL);
        super.setPadding(this.padHorizontal, 0, this.padHorizontal, 0);
        super.setTextColor(Color.BLACK);
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 2.6 becomes 3.
     */
    private static int dpToPx(DisplayMetrics metrics, int dp) {
        return (int) (TypedValue.applyDimension(1, dp, metrics) + 0.5);
    }

    public void setBtnText(String btnText) {
        // Compares references, so a new but equal string still remeasures and redraws.
        if (this.btnText != btnText) {
            // Only gaining or losing a button changes the right compound padding.
            boolean requestLayout = this.btnText == null || btnText == null;
            this.btnText = btnText;
            this.btnTextWidth = this.btnText != null ? this.textPaint.measureText(this.btnText) : 0.0f;
            // A label that does not fit inside the button minus btnInset on each side is cut to
            // the longest prefix that still fits with "..." appended. At density 1 the limit is 59
            // - 8 = 51; if "..." measures 9 and each character 8, the prefix budget is 42, so 5
            // characters (40) fit and a sixth (48) does not.
            if (this.btnText != null && this.btnTextWidth >= this.btnWidth - (this.btnInset * 2)) {
                float width = (this.btnWidth - this.ellipsisWidth) - (this.btnInset * 2);
                int len = this.btnText.length();
                float[] widths = new float[len];
                this.textPaint.getTextWidths(this.btnText, widths);
                float totalWidth = 0.0f;
                int index = 0;
                while (true) {
                    if (index >= len) {
                        break;
                    }
                    float w = widths[index];
                    if (totalWidth + w > width) {
                        break;
                    }
                    totalWidth += w;
                    index++;
                }
                this.displayText = this.btnText.substring(0, index) + ELLIPSIS;
                // Remeasured so onDraw centers the shortened label.
                this.btnTextWidth = this.textPaint.measureText(this.displayText);
            } else {
                this.displayText = this.btnText;
            }
            if (requestLayout) {
                requestLayout();
            }
            invalidate();
        }
    }

    public void setBtnTextColor(int btnTextColor) {
        if (this.btnTextColor != btnTextColor) {
            this.btnTextColor = btnTextColor;
            invalidate();
        }
    }

    public void setBtnColor(int btnColor) {
        if (this.btnColor != btnColor) {
            this.btnColor = btnColor;
            // Keeps the RGB bits of btnColor and ORs in a fixed constant; onDraw uses the result
            // as the pressed overlay while followed.
            this.pressedStrokeColor = (this.btnColor & 16777215) | 1291845632;
            invalidate();
        }
    }

    public boolean isFollowed() {
        return this.followed;
    }

    /**
     * Only stores the flag; the button shows the new state on the next draw.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.btnClickListener = listener;
    }

    /**
     * Scales the drawable so its shorter side equals the circle's diameter and the longer side
     * keeps the aspect ratio. With a 50 px diameter a 100x200 image gets bounds 50x100, and onDraw
     * centers it so the clip hides the extra. Layout is redone only when an avatar appears or goes
     * away, since only that changes the left padding.
     */
    public void setAvatar(Drawable avatar) {
        if (this.avatar != avatar) {
            boolean requestLayout = this.avatar == null || avatar == null;
            this.avatar = avatar;
            if (this.avatar != null) {
                int height = this.avatar.getIntrinsicHeight();
                int width = this.avatar.getIntrinsicWidth();
                if (width < height) {
                    float ratio = (float) height / width;
                    this.avatarWidth = this.avatarRadius * 2;
                    this.avatarHeight = (int) (ratio * this.avatarWidth);
                } else {
                    float ratio = (float) width / height;
                    this.avatarHeight = this.avatarRadius * 2;
                    this.avatarWidth = (int) (ratio * this.avatarHeight);
                }
                this.avatar.setBounds(0, 0, this.avatarWidth, this.avatarHeight);
            }
            if (requestLayout) {
                requestLayout();
            }
            invalidate();
        }
    }

    @Override
    public int getCompoundPaddingLeft() {
        int padding = super.getCompoundPaddingLeft();
        // Adds the avatar diameter plus avatarGap so the text starts to the right of the avatar.
        return this.avatar != null ? padding + (this.avatarRadius * 2) + this.avatarGap : padding;
    }

    @Override
    public int getCompoundPaddingRight() {
        int padding = super.getCompoundPaddingRight();
        // Reserves btnWidth plus a padHorizontal gap next to the base right padding; onDraw places
        // the button in this strip.
        return this.btnText != null ? padding + this.btnWidth + this.padHorizontal : padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height spec and forces measuredHeight, so the row keeps the same
        // height in any parent.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.measuredHeight, 1073741824));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.avatar != null) {
            int avatarTop = (getHeight() / 2) - this.avatarRadius;
            // Subtracts what getCompoundPaddingLeft added, so the avatar starts at the base left
            // compound padding; avatarTop centers it vertically.
            int avatarLeft = (getCompoundPaddingLeft() - (this.avatarRadius * 2)) - this.avatarGap;
            canvas.save();
            canvas.translate(avatarLeft, avatarTop);
            canvas.clipPath(this.avatarClipPath);
            // Centers the scaled drawable on the circle; an image taller than wide moves up by
            // half its extra height.
            canvas.translate(this.avatarRadius - (this.avatarWidth / 2), this.avatarRadius - (this.avatarHeight / 2));
            this.avatar.draw(canvas);
            canvas.restore();
        }
        if (this.btnText != null) {
            // Equals getWidth() minus the base right compound padding minus btnWidth.
            float btnLeft = (getWidth() - getCompoundPaddingRight()) + this.padHorizontal;
            float btnTop = (getHeight() - this.btnHeight) / 2;
            float textX = ((this.btnWidth - this.btnTextWidth) / 2.0f) + btnLeft;
            // Ascent is negative, so this baseline centers the text's ascent-to-descent box in the
            // view's height.
            float textY = ((getHeight() - this.textPaint.descent()) - this.textPaint.ascent()) / 2.0f;
            this.textPaint.setColor(this.btnColor);
            Paint.Style oldStyle = this.textPaint.getStyle();
            // Followed draws an outline using the stroke width set in the constructor; otherwise
            // the button is filled.
            if (this.followed) {
                this.textPaint.setStyle(Paint.Style.STROKE);
            } else {
                this.textPaint.setStyle(Paint.Style.FILL);
            }
            canvas.drawRoundRect(btnLeft, btnTop, this.btnWidth + btnLeft, this.btnHeight + btnTop, this.btnRadius, this.btnRadius, this.textPaint);
            // Restored before the overlay, so the pressed layer uses the paint's prior style
            // rather than the outline style.
            this.textPaint.setStyle(oldStyle);
            if (this.pressed) {
                if (this.followed) {
                    this.textPaint.setColor(this.pressedStrokeColor);
                } else {
                    this.textPaint.setColor(this.pressOverlayColor);
                }
                canvas.drawRoundRect(btnLeft, btnTop, this.btnWidth + btnLeft, this.btnHeight + btnTop, this.btnRadius, this.btnRadius, this.textPaint);
                this.textPaint.setColor(this.btnColor);
            }
            // While followed the label keeps btnColor to match the outline; otherwise it uses
            // btnTextColor on the filled button.
            if (!this.followed) {
                this.textPaint.setColor(this.btnTextColor);
            }
            canvas.save();
            // Clips so the label never paints outside the button.
            canvas.clipRect(btnLeft, btnTop, this.btnWidth + btnLeft, this.btnHeight + btnTop);
            canvas.drawText(this.displayText, textX, textY, this.textPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (this.btnText == null) {
            return super.onTouchEvent(event);
        }
        // Hit box measured from the right edge using padHorizontal.
        int btnRight = getWidth() - this.padHorizontal;
        int btnLeft = btnRight - this.btnWidth;
        int btnTop = (getHeight() - this.btnHeight) / 2;
        int btnBottom = btnTop + this.btnHeight;
        float eventX = event.getX();
        float eventY = event.getY();
        boolean isInButton = eventX >= ((float) btnLeft) && eventX <= ((float) btnRight) && eventY >= ((float) btnTop) && eventY <= ((float) btnBottom);
        switch (action) {
            // ACTION_DOWN inside the button claims the gesture; touches elsewhere go to TextView.
            case 0:
                if (isInButton) {
                    this.pressed = true;
                    invalidate(btnLeft, btnTop, btnRight, btnBottom);
                    return true;
                }
                break;
            // ACTION_UP after a press clears the pressed look and fires only if the finger lifts
            // inside the button. followed is passed as it is; nothing here toggles it.
            case 1:
                if (this.pressed) {
                    invalidate(btnLeft, btnTop, btnRight, btnBottom);
                    this.pressed = false;
                    if (isInButton) {
                        if (this.btnClickListener != null) {
                            this.btnClickListener.onBtnClick(this.followed);
                        }
                        return true;
                    }
                }
                break;
            // ACTION_CANCEL clears the pressed state and redraws the button area.
            case 3:
                this.pressed = false;
                invalidate(btnLeft, btnTop, btnRight, btnBottom);
                break;
        }
        return super.onTouchEvent(event);
    }
}

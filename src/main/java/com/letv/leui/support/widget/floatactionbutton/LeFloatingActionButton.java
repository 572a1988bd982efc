/*
 * An ImageButton that measures itself as a circle plus a shadow margin on every side. Its
 * background is drawn by circle drawables chosen by state: disabled, pressed (normal colour under
 * a pressed overlay) and default. Attributes set the colours, size, shadow, icon size, message and
 * animations, and each colour setter rebuilds the background through updateBackground. show and
 * hide switch between VISIBLE and INVISIBLE and play slide animations, which setOpenDirection
 * picks unless animations came from attributes or setters. The menu's label is stored as a view
 * tag.
 */
package com.letv.leui.support.widget.floatactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.pritelor.resources.ResourceIds;

/**
 * Round floating action button with an optional shadow, a pressed colour laid over the normal
 * one, show and hide animations and a message text that LeFloatingActionMenu turns into a label.
 */
public class LeFloatingActionButton extends ImageButton {
    /**
     * 0 is the normal size, 1 the mini size; used when size is -1.
     */
    int sizeStyle;
    /**
     * Circle diameter in px, or -1.
     */
    int size = -1;
    /**
     * Icon size in px, or -1 to keep the drawable's own size.
     */
    int iconSize = -1;
    /**
     * The shadow fields are read when CircleDrawable is built and by the size helpers, so
     * updateBackground must run after changing them for the drawables and padding to follow.
     */
    boolean showShadow = true;
    int shadowRadius;
    int shadowDx;
    int shadowDy;
    int shadowColor;
    private int colorNormal;
    private int colorPressed;
    private int colorDisabled;
    private String messageText;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * True once animations came from attributes or a setter; it stops setOpenDirection from
     * replacing them.
     */
    private boolean animationsFromAttrs;
    /**
     * Kept so getOnClickListener can return what was set, which View itself does not expose.
     */
    private OnClickListener onClickListener;

    public LeFloatingActionButton(Context context) {
        this(context, null);
    }

    public LeFloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Shadow blur is 4 dp with a 1 dp drop and no horizontal offset. At density 2 that is
        // radius 8 and dy 2, giving margins of 8 per side horizontally and 10 vertically.
        shadowRadius = FabUtils.dpToPx(context, 4f);
        shadowDy = FabUtils.dpToPx(context, 1f);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.LeFloatingActionButton, defStyleAttr, 0);
        colorNormal = a.getColor(ResourceIds.StyleableIds.LeFloatingActionButton_leFabColorNormal, 0xFF2395EE);
        // The default pressed overlay is black at alpha 77 of 255, about 30 percent, which darkens
        // the normal colour.
        colorPressed = a.getColor(ResourceIds.StyleableIds.LeFloatingActionButton_leFabColorPressed, FabUtils.withAlpha(77, 0));
        colorDisabled = a.getColor(ResourceIds.StyleableIds.LeFloatingActionButton_leFabColorDisabled, 0xFFAAAAAA);
        showShadow = a.getBoolean(ResourceIds.StyleableIds.LeFloatingActionButton_leFabShowShadow, true);
        // The default shadow is the normal colour at the same alpha 77, so this line must come
        // after colorNormal is read.
        shadowColor = a.getColor(ResourceIds.StyleableIds.LeFloatingActionButton_leFabShadowColor, FabUtils.withAlpha(77, colorNormal));
        iconSize = a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionButton_leFabIconSize, -1);
        size = a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionButton_leFabSize, -1);
        sizeStyle = a.getInt(ResourceIds.StyleableIds.LeFloatingActionButton_leFabSizeStyle, 0);
        int showAnimationId = a.getResourceId(ResourceIds.StyleableIds.LeFloatingActionButton_leFabShowAnimation, 0);
        int hideAnimationId = a.getResourceId(ResourceIds.StyleableIds.LeFloatingActionButton_leFabHideAnimation, 0);
        messageText = a.getString(ResourceIds.StyleableIds.LeFloatingActionButton_leFabMessage);
        a.recycle();
        // Both animations must be given. If only one is given it is ignored, and the pair for
        // direction 0 is loaded instead.
        if (showAnimationId != 0 && hideAnimationId != 0) {
            showAnimation = AnimationUtils.loadAnimation(context, showAnimationId);
            hideAnimation = AnimationUtils.loadAnimation(context, hideAnimationId);
            animationsFromAttrs = true;
        } else {
            // animationsFromAttrs is still false here, so the direction pair loads.
            setOpenDirection(0);
        }
        setScaleType(ScaleType.CENTER_INSIDE);
        // Runs after every field is read because the drawables and padding are built from them.
        updateBackground();
    }

    private int getCircleSize() {
        if (size != -1) {
            return size;
        }
        // sizeStyle 0 picks the normal dimension; any other value picks the mini one.
        return getResources().getDimensionPixelSize(sizeStyle == 0
                ? ResourceIds.DimenIds.le_fab_size_normal : ResourceIds.DimenIds.le_fab_size_mini);
    }

    private int getShadowX() {
        // Margin on each horizontal side is the blur radius plus the offset's magnitude, so a
        // shadow pushed either way still fits. It is 0 without a shadow.
        return showShadow ? shadowRadius + Math.abs(shadowDx) : 0;
    }

    private int getShadowY() {
        return showShadow ? shadowRadius + Math.abs(shadowDy) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int circle = getCircleSize();
        // Ignores the measure specs, so the parent's limits never change the size. For example,
        // circle 56 with shadow margins 8 and 10 gives 72 by 76.
        setMeasuredDimension(circle + 2 * getShadowX(), circle + 2 * getShadowY());
    }

    /**
     * Rebuilds the background and the icon padding from the colours, sizes and shadow.
     */
    void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable takes the first matching state set, so disabled is checked before
        // pressed, and the empty set last catches every other state.
        background.addState(new int[]{-android.R.attr.state_enabled}, new CircleDrawable(colorDisabled, 0));
        background.addState(new int[]{android.R.attr.state_pressed}, new CircleDrawable(colorNormal, colorPressed));
        background.addState(new int[0], new CircleDrawable(colorNormal, 0));
        if (showShadow) {
            // Uses a software layer because Paint shadow layers on shapes may not be drawn with
            // hardware acceleration.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        setBackground(background);
        int circle = getCircleSize();
        // The icon is padded into the circle only when an icon size is set. Circle 56 with icon 24
        // gives 16 per side; an icon larger than the circle gives 0.
        int iconPadding = iconSize > 0 ? Math.max(0, (circle - iconSize) / 2) : 0;
        // The shadow margin is added so the icon centres on the circle rather than on the whole
        // view.
        setPadding(getShadowX() + iconPadding, getShadowY() + iconPadding,
                getShadowX() + iconPadding, getShadowY() + iconPadding);
        requestLayout();
        invalidate();
    }

    public void setColors(int colorNormal, int colorPressed) {
        this.colorNormal = colorNormal;
        this.colorPressed = colorPressed;
        updateBackground();
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        updateBackground();
    }

    public void setColorNormalResId(int colorResId) {
        setColorNormal(getResources().getColor(colorResId));
    }

    public void setColorPressed(int color) {
        colorPressed = color;
        updateBackground();
    }

    public void setColorPressedResId(int colorResId) {
        setColorPressed(getResources().getColor(colorResId));
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public boolean isShowShadow() {
        return showShadow;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String text) {
        messageText = text;
        View message = getMessageView();
        // Only a label of the menu's message type is updated. The field changes either way, so a
        // label made later can read it.
        if (message instanceof LeFloatingActionMessage) {
            ((LeFloatingActionMessage) message).setText(text);
        }
    }

    /**
     * The label LeFloatingActionMenu made for this button, or null.
     */
    public View getMessageView() {
        return (View) getTag(ResourceIds.ViewIds.le_fab_message);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        onClickListener = listener;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Shows the pressed colour while the label is touched.
     */
    void setPressedState() {
        setPressed(true);
    }

    void setNormalState() {
        setPressed(false);
    }

    /**
     * 0 opens the menu upward, so buttons slide in from below; otherwise they slide in from above.
     * Animations given as attributes are kept.
     */
    void setOpenDirection(int direction) {
        // The two animation setters also set animationsFromAttrs, so animations given in code are
        // kept as well.
        if (animationsFromAttrs) {
            return;
        }
        showAnimation = AnimationUtils.loadAnimation(getContext(), direction == 0
                ? ResourceIds.AnimIds.le_fab_slide_in_up : ResourceIds.AnimIds.le_fab_slide_in_down);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), direction == 0
                ? ResourceIds.AnimIds.le_fab_slide_out_down : ResourceIds.AnimIds.le_fab_slide_out_up);
    }

    public void setShowAnimation(Animation showAnimation) {
        this.showAnimation = showAnimation;
        // Setting one animation marks both as fixed, so setOpenDirection keeps the other one too,
        // even if it was loaded by direction.
        animationsFromAttrs = true;
    }

    public void setHideAnimation(Animation hideAnimation) {
        this.hideAnimation = hideAnimation;
        animationsFromAttrs = true;
    }

    public boolean isHidden() {
        // GONE does not count as hidden, so show leaves a GONE button gone.
        return getVisibility() == INVISIBLE;
    }

    public void show(boolean animate) {
        if (isHidden()) {
            if (animate && showAnimation != null) {
                // Cancels the opposite animation first so a running hide does not finish over the
                // show.
                if (hideAnimation != null) {
                    hideAnimation.cancel();
                }
                startAnimation(showAnimation);
            }
            // Visibility changes with or without animation; the animation only plays over the
            // change.
            setVisibility(VISIBLE);
        }
    }

    public void hide(boolean animate) {
        // A GONE button is left GONE rather than being made INVISIBLE.
        if (!isHidden() && getVisibility() != GONE) {
            if (animate && hideAnimation != null) {
                if (showAnimation != null) {
                    showAnimation.cancel();
                }
                startAnimation(hideAnimation);
            }
            setVisibility(INVISIBLE);
        }
    }

    /**
     * The circle in color, with overlay drawn over it and the button's shadow under it.
     */
    private class CircleDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CircleDrawable(int color, int overlay) {
            paint.setColor(color);
            // The shadow setting is read once here, so these drawables only follow field changes
            // when updateBackground builds new ones.
            if (showShadow) {
                paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
            overlayPaint.setColor(overlay);
        }

        @Override
        public void draw(Canvas canvas) {
            // Sizes are read at draw time, and the centre is offset by the shadow margin. For
            // example, margin 8 plus radius 28 puts the centre at 36 across.
            float radius = getCircleSize() / 2f;
            float cx = getShadowX() + radius;
            float cy = getShadowY() + radius;
            canvas.drawCircle(cx, cy, radius, paint);
            // Overlay colour 0 means none. The pressed state draws its translucent colour over the
            // circle, giving a darker shade.
            if (overlayPaint.getColor() != 0) {
                canvas.drawCircle(cx, cy, radius, overlayPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and colour filter reach the circle paint only, not the overlay.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

/*
 * Lays out and animates a floating action button menu: a main button that, when tapped, fans a
 * stack of child buttons out above or below it, each with an optional text label beside it.
 * Construction reads styled attributes and builds the main button, two overlay icons (a rotating
 * closed icon and a fading opened icon), their animators and a background tint fade. After
 * inflation the main button and icons are moved to the end of the child list, childCount is
 * cached, and each button gets a label linked to it through a view tag. Measuring and layout walk
 * only the first childCount children and reach labels through those tags. expand and collapse
 * stagger the buttons' show and hide calls on a Handler and flip the opened state only in a final
 * step, then notify the toggle listener.
 */
package com.letv.leui.support.widget.floatactionbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.pritelor.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class LeFloatingActionMenu extends ViewGroup {
    private ColorStateList messageTextColor;
    private int messageColorNormal;
    private int messageColorPressed;
    private int messageEllipsize;
    private int messageMaxLines;
    private int messageStyle;
    private boolean messageSingleLine;
    private boolean messageShowShadow;
    /**
     * Current label side, 0 or 1; onMeasure rewrites it from initialMessagePosition on every pass,
     * swapping the values under a right-to-left layout direction.
     */
    private int messagePosition;
    /**
     * Attribute value kept unchanged, so the RTL flip in onMeasure always starts from it rather
     * than from an already flipped value.
     */
    private int initialMessagePosition;
    private int messageShowAnimationId;
    private int messageHideAnimationId;
    private float messageTextSize;
    private int messageCornerRadius;
    private int messagePaddingTop;
    private int messagePaddingRight;
    private int messagePaddingBottom;
    private int messagePaddingLeft;

    private Drawable iconDrawable;
    private Drawable openedIcon;
    private boolean fabShowShadow;
    private int fabColorNormal;
    private int fabColorPressed;
    /**
     * Side length of the closed icon view, resolved in loadAttributes and forced to WRAP_CONTENT
     * when the drawable is narrower than the circle.
     */
    private int fabIconSize;
    private int fabSizeStyle;
    private int fabSize;
    private int fabShadowColor;
    private Rect fabMargins;
    private String fabMessageText;
    /**
     * Set only when the main button message attribute is present; it changes how onMeasure and
     * onLayout offset labels from the button column.
     */
    private boolean hasFabMessage;
    private Animation menuShowAnimation;
    private Animation menuHideAnimation;
    /**
     * Separate copies of the menu show and hide animations, loaded apart from the instances handed
     * to menuFab.
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    private ImageView menuIconView;
    private ImageView openedIconView;
    /**
     * Each set plays an icon rotation with a background fade, plus the opened icon fade when one
     * exists; expand starts the open set and collapse the close set, each cancelling the other.
     */
    private AnimatorSet iconCloseSet;
    private AnimatorSet iconOpenSet;
    private ObjectAnimator iconCloseAnimator;
    private ObjectAnimator iconOpenAnimator;
    private ObjectAnimator openedIconFadeOut;
    private ObjectAnimator openedIconFadeIn;
    /**
     * Passed by the main button's click handler and by the touch collapse; setAnimated also sets
     * the rotation durations to 0 when false.
     */
    private boolean animated;
    /**
     * Kept from the first play() call so setupIconAnimators can attach the opened icon fades to
     * the same sets.
     */
    private AnimatorSet.Builder closeBuilder;
    private AnimatorSet.Builder openBuilder;

    private int spacing;
    /**
     * Children cached after inflation: the buttons plus the main button and its two icons, but not
     * labels, which createMessage appends after them. Measure and layout iterate only this many
     * children; addButton, addButtonAt and removeButton adjust it by one.
     */
    private int childCount;

    private LeFloatingActionButton menuFab;

    /**
     * Becomes true only in expand's final delayed step and false only in collapse's, so it stays
     * false during the opening stagger and true during the closing one.
     */
    private boolean isOpened;
    /**
     * Set by expand and cleared by collapse; while false, onLayout hides buttons and makes labels
     * invisible, so a relayout cannot reveal a closed menu.
     */
    private boolean animationRunning;
    /**
     * Largest measured width among the counted buttons, recomputed in each onMeasure and used by
     * onLayout to centre the button column.
     */
    private int maxLabelWidth;
    /**
     * Interval in milliseconds between subsequent items animations.
     */
    private int animationDelay;
    private Interpolator overshootInterpolator;
    private Interpolator anticipateInterpolator;
    private boolean iconAnimated;

    /**
     * 0 anchors the main button at the bottom and stacks upward; any other value anchors it at the
     * top and stacks downward.
     */
    private int openDirection;
    private int messageMargin;
    private int messageOffsetY;
    /**
     * Created in loadAttributes, so it posts to the looper of the thread that built the view;
     * expand, collapse and hide use it for delayed steps.
     */
    private Handler handler;

    private boolean closeOnTouchOutside;
    /**
     * Blocks a second hide while the delayed step after a collapse is still pending.
     */
    private boolean hideInProgress;
    private OnMenuToggleListener menuToggleListener;


    /**
     * Called from the last delayed step of expand with true and of collapse with false, after
     * isOpened has been updated.
     */
    public static interface OnMenuToggleListener {
        void onMenuToggle(boolean open);
    }

    private ValueAnimator colorFadeInAnimator;
    private ValueAnimator colorFadeOutAnimator;

    /**
     * Peak tint behind the open menu; only its alpha is animated, and the default 0x4D000000 is
     * black at alpha 77.
     */
    private int expandBackgroundColor;

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Margin-aware params let measureChildWithMargins read margins from every child.
        return createDefaultLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createMarginParams(attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // ViewGroup calls this when checkLayoutParams rejects a child's params, turning them into
        // MarginLayoutParams.
        return createMarginParams(p);
    }

    public LeFloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the main button, icons and animators exist before any
        // XML children are added.
        loadAttributes(context, attrs);
    }

    public LeFloatingActionMenu(Context context) {
        this(context, null);
    }

    public LeFloatingActionMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //the defaults:
    private int defaultMarginHorizontal;
    private int defaultMarginVertical;


    /**
     * Shadow geometry in dp, converted to pixels for the main button in initMenuFab when shadows
     * are on.
     */
    private float shadowRadius = 1.5f;
    private float shadowOffsetX = 1.5f;
    private float shadowOffsetY = 1.5f;


    /**
     * Sets defaults first, then lets each styled attribute override them. The final calls are
     * ordered: setupColorAnimators runs before initMenuFab because the icon sets are built around
     * the colour animators, and initMenuFab runs before loadFabAnimations because the animations
     * are handed to menuFab.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        spacing = 20;
        messageMargin = FabUtils.dpToPx(getContext(), 9);
        messageOffsetY = FabUtils.dpToPx(getContext(), 0);
        handler = new Handler();
        messagePaddingTop = FabUtils.dpToPx(getContext(), 3);
        messagePaddingRight = FabUtils.dpToPx(getContext(), 8);
        messagePaddingBottom = FabUtils.dpToPx(getContext(), 3);
        messagePaddingLeft = FabUtils.dpToPx(getContext(), 8);
        messageCornerRadius = FabUtils.dpToPx(getContext(), 12);
        iconCloseSet = new AnimatorSet();
        iconOpenSet = new AnimatorSet();

        defaultMarginHorizontal = FabUtils.dpToPx(getContext(), 15);
        defaultMarginVertical = FabUtils.dpToPx(getContext(), 17);
        animated = true;
        iconAnimated = true;
        closeOnTouchOutside = true;

        // The TypedArray is passed to loadFabAnimations before being recycled at the end.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.LeFloatingActionMenu, 0, 0);

        spacing = a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabSpacing, spacing);
        messageMargin = a.getDimensionPixelSize(
                ResourceIds.StyleableIds.LeFloatingActionMenu_leMessageMargin, messageMargin);
        messagePosition = a.getInt(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessagePosition, 0);
        initialMessagePosition = messagePosition;
        // Default label animations follow the attribute side: 0 slides in from and out to the
        // right, any other value uses the left.
        messageShowAnimationId = a.getResourceId(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessageShowAnimation, (messagePosition == 0) ?
                ResourceIds.AnimIds.le_fab_slide_in_from_right : ResourceIds.AnimIds.le_fab_slide_in_from_left);
        messageHideAnimationId = a.getResourceId(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessageHideAnimation, (messagePosition == 0) ?
                ResourceIds.AnimIds.le_fab_slide_out_to_right : ResourceIds.AnimIds.le_fab_slide_out_to_left);
        messagePaddingTop = a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessagePaddingTop, messagePaddingTop);
        messagePaddingRight = a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessagePaddingRight, messagePaddingRight);
        messagePaddingBottom = a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessagePaddingBottom, messagePaddingBottom);
        messagePaddingLeft = a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessagePaddingLeft, messagePaddingLeft);
        messageTextColor = a.getColorStateList(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessageTextColor);
        if (messageTextColor == null) {
            messageTextColor = ColorStateList.valueOf(0xFF404040);
        }
        messageTextSize = a.getDimension(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessageTextSize,
                getResources().getDimension(ResourceIds.DimenIds.le_fab_message_text_size));
        messageCornerRadius = a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessageCornerRadius, messageCornerRadius);
        messageColorNormal = a.getColor(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessageColorNormal, 0xFFFFFFFF);
        messageColorPressed = a.getColor(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessageColorPressed,
                FabUtils.withAlpha(77, messageColorNormal));
        fabShowShadow = a.getBoolean(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabShowShadow, true);
        fabColorNormal = a.getColor(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabColorNormal,
                0xFF2395EE);
        fabShadowColor = a.getColor(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabShadowColor,
                FabUtils.withAlpha(77, fabColorNormal));
        fabColorPressed = a.getColor(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabColorPressed,
                FabUtils.withAlpha(77, 0));
        // -1 marks an absent icon size so the block below can resolve it.
        fabIconSize = a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabIconSize, -1);
        fabMargins = new Rect();

        fabMargins.set(
            a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabMarginLeft, defaultMarginHorizontal),
            a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabMarginTop, defaultMarginVertical),
            a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabMarginRight, defaultMarginHorizontal),
            a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabMarginBottom, defaultMarginVertical)
        );
        animationDelay = a.getInt(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabAnimationDelay, 20);

        iconDrawable = a.getDrawable(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabIcon);
        openedIcon = a.getDrawable(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabOpendIcon);

        // Falling back to the bundled plus drawable keeps iconDrawable non-null for the width
        // check below.
        if (iconDrawable == null) {
            iconDrawable = getResources().getDrawable(ResourceIds.DrawableIds.le_fab_bg_plus);
        }
        messageSingleLine = a.getBoolean(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessageSingleLine, false);
        messageEllipsize = a.getInt(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessageEllipsize, 0);
        messageMaxLines = a.getInt(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessageMaxLines, -1);
        fabSizeStyle = a.getInt(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabSizeStyle, 0);
        fabSize = a.getInt(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabSize, -1);
        messageStyle = a.getResourceId(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessageStyle, 0);
        openDirection = a.getInt(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabOpenDirection, 0);
        expandBackgroundColor = a.getColor(ResourceIds.StyleableIds.LeFloatingActionMenu_leExpandBackgroundColor, 0x4D000000);

        // Resolution order: explicit icon size, then fabSize, then the circle diameter chosen by
        // fabSizeStyle.
        if (fabIconSize == -1) {
            if (fabSize == -1) {
                // no fabSize given, use the circle size
                fabIconSize = this.getCircleSize();
            } else {
                fabIconSize = fabSize;
            }
        }

        // A drawable narrower than the circle gets a WRAP_CONTENT icon view, overriding the size
        // resolved above; a 24 px icon in a 56 px circle is then drawn at 24 px.
        if (iconDrawable.getIntrinsicWidth() < getCircleSize()) {
            fabIconSize = LayoutParams.WRAP_CONTENT;
        }

        if (a.hasValue(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabMessage)) {
            hasFabMessage = true;
            fabMessageText = a.getString(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabMessage);
        }

        // One padding attribute replaces all four per-side values read above.
        if (a.hasValue(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessagePadding)) {
            int mlAll = a.getDimensionPixelSize(ResourceIds.StyleableIds.LeFloatingActionMenu_leMessagePadding, 0);
            setMessagePadding(mlAll);
        }

        // Created before initMenuFab, whose setupIconAnimators assigns them to the rotation
        // animators.
        overshootInterpolator = new OvershootInterpolator();
        anticipateInterpolator = new AnticipateInterpolator();

        setupColorAnimators();
        initMenuFab();
        loadFabAnimations(a);

        a.recycle();
    }

    /**
     * Chooses slide-up in and slide-down out for an upward menu and the reverse otherwise, unless
     * attributes name other resources. Each resource is loaded twice so menuFab and the
     * showAnimation and hideAnimation fields hold separate objects.
     */
    private void loadFabAnimations(TypedArray a) {
        //menu animation
        int fabShowAnimResId = a.getResourceId(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabShowAnimation,
                openDirection == 0 ?
                        ResourceIds.AnimIds.le_fab_slide_in_up : ResourceIds.AnimIds.le_fab_slide_in_down);
        setMenuFabShowAnimation(AnimationUtils.loadAnimation(getContext(), fabShowAnimResId));
        showAnimation = AnimationUtils.loadAnimation(getContext(), fabShowAnimResId);

        int fabHideAnimResId = a.getResourceId(ResourceIds.StyleableIds.LeFloatingActionMenu_leFabHideAnimation,
                openDirection == 0 ?
                        ResourceIds.AnimIds.le_fab_slide_out_down : ResourceIds.AnimIds.le_fab_slide_out_up);
        setMenuFabHideAnimation(AnimationUtils.loadAnimation(getContext(), fabHideAnimResId));
        hideAnimation = AnimationUtils.loadAnimation(getContext(), fabHideAnimResId);
    }

    private void setupColorAnimators() {
        // Colour channels are captured once here, so later changes to expandBackgroundColor do not
        // reach these animators.
        final int maxAlpha = Color.alpha(expandBackgroundColor);
        final int red = Color.red(expandBackgroundColor);
        final int green = Color.green(expandBackgroundColor);
        final int blue = Color.blue(expandBackgroundColor);

        // Each frame rebuilds the background with the animated alpha; with the default colour it
        // goes from transparent to alpha 77 over 590 ms.
        colorFadeInAnimator = ValueAnimator.ofInt(0, maxAlpha);
        colorFadeInAnimator.setDuration(590L);
        colorFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer alpha = (Integer) animation.getAnimatedValue();
                setBackgroundColor(Color.argb(alpha, red, green, blue));
            }
        });

        colorFadeOutAnimator = ValueAnimator.ofInt(maxAlpha, 0);
        colorFadeOutAnimator.setDuration(590L);
        colorFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer alpha = (Integer) animation.getAnimatedValue();
                setBackgroundColor(Color.argb(alpha, red, green, blue));
            }
        });
    }

    private void setMessagePadding(int mlAll) {
        messagePaddingTop = mlAll;
        messagePaddingRight = mlAll;
        messagePaddingBottom = mlAll;
        messagePaddingLeft = mlAll;
    }

    /**
     * Builds the main button and two overlay icons and adds them as the first three children;
     * onFinishInflate later moves them after any XML children. Icon animators come last because
     * they target the image views created here.
     */
    private void initMenuFab() {
        menuFab = new LeFloatingActionButton(getContext());
        menuFab.showShadow = fabShowShadow;
        // Shadow radius and offsets are copied only when shadows are enabled.
        if (fabShowShadow) {
            menuFab.shadowRadius = FabUtils.dpToPx(getContext(), shadowRadius);
            menuFab.shadowDx = FabUtils.dpToPx(getContext(), shadowOffsetX);
            menuFab.shadowDy = FabUtils.dpToPx(getContext(), shadowOffsetY);
        }
        menuFab.setColors(fabColorNormal, fabColorPressed);
        menuFab.shadowColor = fabShadowColor;
        menuFab.sizeStyle = fabSizeStyle;
        menuFab.size = fabSize;
        menuFab.iconSize = fabIconSize;
        // Rebuilds the background after size, colour and shadow fields are all assigned.
        menuFab.updateBackground();
        menuFab.setMessageText(fabMessageText);

        menuIconView = new ImageView(getContext());
        menuIconView.setImageDrawable(iconDrawable);

        openedIconView = new ImageView(getContext());
        openedIconView.setImageDrawable(openedIcon);
        // Transparent until the open set fades it in, so only the closed icon shows at first.
        openedIconView.setAlpha(0f);

        addView(menuFab);
        // The closed icon gets an explicit square size; the opened icon keeps default WRAP_CONTENT
        // params.
        addView(menuIconView, fabIconSize, fabIconSize);
        addView(openedIconView);

        setupIconAnimators();
    }

    /**
     * Builds the rotation animators and joins them with the background fades, adding a cross-fade
     * when an opened icon is set. The sign uses openDirection and messagePosition as they stand at
     * call time: an upward menu with labels on side 0 turns 0 to 135 degrees on open and 135 back
     * to 0 on close.
     */
    private void setupIconAnimators() {
        float fromDegrees;
        float toDegrees;
        if (openDirection == 0) {
            fromDegrees = messagePosition == 0 ? 135f : -135f;
            toDegrees = messagePosition == 0 ? 135f : -135f;
        } else {
            fromDegrees = messagePosition == 0 ? -135f : 135f;
            toDegrees = messagePosition == 0 ? -135f : 135f;
        }

        // Opening overshoots and closing anticipates, both over 590 ms.
        iconCloseAnimator = ObjectAnimator.ofFloat(menuIconView, "rotation", fromDegrees, 0f);
        iconOpenAnimator = ObjectAnimator.ofFloat(menuIconView, "rotation", 0f, toDegrees);
        iconOpenAnimator.setInterpolator(overshootInterpolator);
        iconCloseAnimator.setInterpolator(anticipateInterpolator);
        iconOpenAnimator.setDuration(590L);
        iconCloseAnimator.setDuration(590L);

        // play().with() starts each rotation together with its background fade.
        closeBuilder = iconCloseSet.play(iconCloseAnimator).with(colorFadeOutAnimator);
        openBuilder = iconOpenSet.play(iconOpenAnimator).with(colorFadeInAnimator);

        if (openedIcon != null) {
            openedIconFadeOut = ObjectAnimator.ofFloat(openedIconView, "alpha", 1f, 0f);
            openedIconFadeIn = ObjectAnimator.ofFloat(openedIconView, "alpha", 0f, 1f);

            // After 200 ms of opening the closed icon is set GONE, leaving the faded-in opened
            // icon; the drawable is reassigned on every frame.
            iconOpenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    if (openedIcon != null) {

                        //show the opened icon
                        openedIconView.setImageDrawable(openedIcon);

                        //get play time
                        long playTime = animation.getCurrentPlayTime();
                        if ((playTime - 200L) > 0) {
                            //hide first icon
                            menuIconView.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // After 200 ms of closing the closed icon is visible again while the opened icon fades
            // out.
            iconCloseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    if (openedIcon != null) {
                        long playTime = animation.getCurrentPlayTime();
                        if ((playTime - 200L) > 0) {
                            //show first icon
                            menuIconView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // The 390 ms fades end before the 590 ms rotations.
            openedIconFadeOut.setDuration(390L);
            openedIconFadeIn.setDuration(390L);

            openBuilder.with(openedIconFadeIn);
            closeBuilder.with(openedIconFadeOut);
        }
    }

    /**
     * Measures both icons against the full specs, then each visible button with margins to find
     * the widest, then each label with its button width, extras and margins counted as used. Width
     * is the widest button-plus-label row plus messageMargin, at least the widest button, plus
     * padding; height sums button heights, spacing, padding and 3 percent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // RTL dependencies
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {

            if (initialMessagePosition == 0) {
                messagePosition = 1;
            } else {
                messagePosition = 0;
            }

        } else if (getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {

            if (initialMessagePosition == 0) {
                messagePosition = 0;
            } else {
                messagePosition = 1;
            }

        }

        // Reset each pass so a removed or hidden wide button stops widening the menu.
        maxLabelWidth = 0;

        measureChild(menuIconView, widthMeasureSpec, heightMeasureSpec);
        measureChild(openedIconView, widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE || child == menuIconView || child == openedIconView) {
                continue;
            }

            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            maxLabelWidth = Math.max(maxLabelWidth, child.getMeasuredWidth());
        }

        int width = 0;
        int height = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE || child == menuIconView || child == openedIconView) {
                continue;
            }

            int labelMargin = 0;
            height += child.getMeasuredHeight();

            LeFloatingActionMessage message = (LeFloatingActionMessage) child.getTag(ResourceIds.ViewIds.le_fab_message);
            if (message != null) {
                // Pads narrower buttons to the widest: the full difference when the main button
                // has a message, half otherwise. Widest 56, this button 40, no main message gives
                // (56 - 40) / 2 = 8.
                labelMargin = (maxLabelWidth - child.getMeasuredWidth()) / (hasFabMessage ? 1 : 2);
                measureChildWithMargins(message, widthMeasureSpec,
                        child.getMeasuredWidth() + message.getExtraWidth() + messageMargin + labelMargin, heightMeasureSpec,
                        0);

                width = Math.max(width, message.getMeasuredWidth() + child.getMeasuredWidth() + labelMargin);
            }
        }

        width = Math.max(maxLabelWidth, width + messageMargin) + getPaddingLeft()
                + getPaddingRight();
        // childCount includes the two icons, so spacing is added childCount - 1 times: two XML
        // buttons plus the main one give childCount 5 and four gaps; 56 px buttons with spacing 20
        // give 168 + 80 = 248, and withExtraSpacing makes 255.
        height += spacing * (childCount - 1) + getPaddingTop()
                + getPaddingBottom();
        height = withExtraSpacing(height);
        // MATCH_PARENT takes the size the parent offers; otherwise the computed size is used as
        // is.
        setMeasuredDimension((getLayoutParams().width == LayoutParams.MATCH_PARENT) ?
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec) : width,
                (getLayoutParams().height == LayoutParams.MATCH_PARENT) ? getDefaultSize(getSuggestedMinimumHeight(),
                        heightMeasureSpec) : height);
    }

    /**
     * Places the main button and icons at one end, then walks counted children from the last index
     * down, so the main button comes first and XML buttons follow outward. Each button is centred
     * on one vertical line with its label beside it on the messagePosition side.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childXLeft;
        int childY;

        // Centre line sits half the widest button in from the edge opposite the labels, plus
        // padding and margin: width 300, widest 56, right margin 15 and no padding give 300 - 28 -
        // 15 = 257.
        int buttonsHorizontalCenter = messagePosition == 0
                ? right - left - maxLabelWidth / 2 - getPaddingRight() - fabMargins.right
                : maxLabelWidth / 2 + getPaddingLeft() + fabMargins.left;
        boolean openUp = openDirection == 0;

        // Upward menus anchor the main button at the bottom inside padding and margin, others at
        // the top.
        childY = openUp ? bottom - top - menuFab.getMeasuredHeight() - getPaddingBottom() - fabMargins.bottom : getPaddingTop() + fabMargins.top;
        childXLeft = buttonsHorizontalCenter - menuFab.getMeasuredWidth() / 2;
        menuFab.layout(childXLeft, childY, childXLeft + menuFab.getMeasuredWidth(),
                childY + menuFab.getMeasuredHeight());

        int menuIconLeft = buttonsHorizontalCenter - menuIconView.getMeasuredWidth() / 2;
        int menuIconTop = childY + menuFab.getMeasuredHeight() / 2 - menuIconView.getMeasuredHeight() / 2;
        int openedIconLeft = buttonsHorizontalCenter - openedIconView.getMeasuredWidth() / 2;
        int openedIconTop = childY + menuFab.getMeasuredHeight() / 2 - openedIconView.getMeasuredHeight() / 2;

        menuIconView.layout(menuIconLeft, menuIconTop, menuIconLeft + menuIconView.getMeasuredWidth(), menuIconTop + menuIconView.getMeasuredHeight());
        openedIconView.layout(openedIconLeft, openedIconTop, openedIconLeft + openedIconView.getMeasuredWidth(), openedIconTop + openedIconView.getMeasuredHeight());

        // Upward menus move childY one button height plus spacing past the main button's top, so
        // the first loop step, which subtracts that again, lands back on the main button.
        childY = openUp ? childY + menuFab.getMeasuredHeight() + spacing : childY;

        for (int i = childCount - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == menuIconView || child == openedIconView) {
                continue;
            }

            // Label views lie beyond childCount, so every counted child other than the icons must
            // be a button.
            if (!(child instanceof LeFloatingActionButton)) {
                throw new IllegalArgumentException("LeFloatingActionMenu's child must only LeFloatingActionButton.");
            }

            LeFloatingActionButton fab = (LeFloatingActionButton) child;
            fab.setOpenDirection(openDirection);
            if (fab.getVisibility() == GONE) {
                continue;
            }

            childXLeft = buttonsHorizontalCenter - fab.getMeasuredWidth() / 2;
            // Moving up subtracts this height and spacing; with the spacing subtracted at the end
            // of the previous step, upward buttons sit twice spacing apart (40 px for 20), while
            // downward buttons sit spacing apart.
            if (openUp) {
                childY -= fab.getMeasuredHeight() + spacing;
            }
            //the menuFab was laid out as parent so we don't need to lay out it again
            if (fab != menuFab) {
                fab.layout(childXLeft, childY, childXLeft + fab.getMeasuredWidth(),
                        childY + fab.getMeasuredHeight());
                // Keep the button hidden while the menu is closed
                if (!animationRunning) fab.hide(false);
            }


            int labelXLeft;
            int labelXRight;

            View label = (View) fab.getTag(ResourceIds.ViewIds.le_fab_message);
            if (label != null) {

                // Labels start messageMargin beyond half the widest button when the main button
                // has a message, otherwise beyond half this button's width.
                int labelsOffset = (hasFabMessage ? maxLabelWidth / 2 : fab.getMeasuredWidth() / 2)
                        + messageMargin;
                // On side 0 labelXRight is the right edge and the label extends left; otherwise
                // labelXRight is the left edge and labelXLeft the right, which labelXStart and
                // labelXEnd reorder. Centre 257, 56 px button, messageMargin 27 on side 0 gives
                // 257 - 55 = 202, so a 120 px label spans 82 to 202.
                labelXRight = messagePosition == 0
                        ? buttonsHorizontalCenter - labelsOffset
                        : buttonsHorizontalCenter + labelsOffset;
                labelXLeft = messagePosition == 0
                        ? labelXRight - label.getMeasuredWidth()
                        : labelXRight + label.getMeasuredWidth();

                int labelXStart = messagePosition == 0
                        ? labelXLeft
                        : labelXRight;

                int labelXEnd = messagePosition == 0
                        ? labelXRight
                        : labelXLeft;

                // Centres the label on the button's height, then lifts it by messageOffsetY.
                int labelYTop = childY - messageOffsetY + (fab.getMeasuredHeight() - label.getMeasuredHeight()) / 2;
                int labelYBottom = labelYTop + label.getMeasuredHeight();
                label.layout(labelXStart, labelYTop, labelXEnd, labelYBottom);
                if (!animationRunning){
                    label.setVisibility(INVISIBLE);
                }
            }
            // Upward steps subtract only spacing here because the next step subtracts its own
            // height; downward steps add this height plus spacing.
            childY = openUp ? childY - spacing : childY + child.getMeasuredHeight() + spacing;
        }
    }

    /**
     * Adds 3 percent and truncates: 248 becomes (int) 255.44 = 255.
     */
    private int withExtraSpacing(int height) {
        double factor = 0.03;
        return (int) (height * factor + height);
    }

    /**
     * XML children arrive after the constructor's three views, so bringing those three to the
     * front moves them to the end in this order, drawing icons above the main button. childCount
     * is taken before setupChildren appends labels, leaving labels outside it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bringChildToFront(menuFab);
        bringChildToFront(menuIconView);
        bringChildToFront(openedIconView);

        childCount = getChildCount();
        setupChildren();
    }

    /**
     * Gives each counted button a label once, skipping buttons whose tag already holds one; a
     * counted child that is neither an icon nor a LeFloatingActionButton fails the cast. The
     * toggle listener goes on the main button only on this first pass.
     */
    private void setupChildren() {
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) == menuIconView || getChildAt(i) == openedIconView) {
                continue;
            }
            final LeFloatingActionButton fab = (LeFloatingActionButton) getChildAt(i);

            if (fab.getTag(ResourceIds.ViewIds.le_fab_message) == null) {
                createMessage(fab);

                if (fab == menuFab) {
                    menuFab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggle(animated);
                        }
                    });
                }
            }
        }
    }

    /**
     * Creates a label only for non-empty text and links both ways: the label knows its button and
     * the button's tag holds the label, which measure, layout, expand and collapse read. The label
     * is appended after all counted children.
     */
    private void createMessage(final LeFloatingActionButton fab) {
        String text = fab.getMessageText();
        if (!TextUtils.isEmpty(text)) {
            LeFloatingActionMessage message = new LeFloatingActionMessage(new ContextThemeWrapper(getContext(), messageStyle));
            message.setClickable(true);
            message.setFab(fab);

            // Each label loads its own Animation objects, so labels never share animation state.
            message.setShowAnimation(AnimationUtils.loadAnimation(getContext(), messageShowAnimationId));
            message.setHideAnimation(AnimationUtils.loadAnimation(getContext(), messageHideAnimationId));

            // A style resource replaces the per-attribute formatting below and turns the label
            // shadow off.
            if (messageStyle > 0) {
                //Set style if is available
                message.setTextAppearance(messageStyle);
                message.setShowShadow(false);
                message.setUsingStyle(true);
            } else {
                // Apply the attribute values when no style is set
                message.setColors(messageColorNormal, messageColorPressed);
                message.setShowShadow(messageShowShadow);
                message.setCornerRadius(messageCornerRadius);

                if (messageEllipsize > 0) {
                    setLabelEllipsize(message);
                }
                message.setMaxLines(messageMaxLines);

                message.updateBackground();
                message.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
                message.setTextColor(messageTextColor);
                int paddingLeft = messagePaddingLeft;
                int paddingTop = messagePaddingTop;
                if (messageShowShadow) {
                    // With label shadows, left and top padding grow by the button's shadow radius
                    // plus the absolute shadow offset; right and bottom take the base left and top
                    // values.
                    paddingLeft += fab.shadowRadius + Math.abs(fab.shadowDx);
                    paddingTop += fab.shadowRadius + Math.abs(fab.shadowDy);
                }

                message.setPadding(paddingLeft, paddingTop, messagePaddingLeft, messagePaddingTop);

                if (messageMaxLines < 0 || messageSingleLine) {
                    message.setSingleLine(messageSingleLine);
                }
            }

            message.setText(text);
            // Tapping a label forwards to its button, so both trigger one click handler.
            message.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fab.performClick();
                }
            });

            addView(message);
            fab.setTag(ResourceIds.ViewIds.le_fab_message, message);
        }
    }

    /**
     * Maps 1 to 4 onto start, middle, end and marquee truncation; other values leave ellipsize
     * unchanged.
     */
    private void setLabelEllipsize(LeFloatingActionMessage message) {
        switch (messageEllipsize) {
            case 1:
                message.setEllipsize(TextUtils.TruncateAt.START);
                break;
            case 2:
                message.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
            case 3:
                message.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case 4:
                message.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                break;
            default:
                break;
        }
    }

    public MarginLayoutParams createMarginParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    protected MarginLayoutParams createMarginParams(LayoutParams lp) {
        return new MarginLayoutParams(lp);
    }

    protected MarginLayoutParams createDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * Rejecting plain LayoutParams makes addView convert them through generateLayoutParams,
     * keeping every child margin-aware.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Children get touches first, so this sees touches on the menu's own area. With
     * closeOnTouchOutside the down event is consumed only while open, letting a closed menu pass
     * the gesture on; a release collapses, which does nothing when closed. Other actions return
     * false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        if (!closeOnTouchOutside) {
            result = super.onTouchEvent(event);
        } else {
            result = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    result = isOpened();
                    break;

                case MotionEvent.ACTION_UP:
                    collapse(animated);
                    result = true;
                    break;
            }
        }
        return result;
    }

    //PUBLIC API
    public boolean isOpened() {
        return isOpened;
    }

    public void toggle(boolean animate) {
        if (isOpened()) {
            collapse(animate);
        } else {
            expand(animate);
        }
    }

    /**
     * Starts the icon set or only the background fade, then walks children from the highest index
     * down so buttons nearest the main button appear first. Labels that manage their own
     * visibility are shown on a posted step, buttons after delays growing by animationDelay. With
     * three visible buttons, the main one included, and delay 20, steps run at 0, 20 and 40 ms and
     * the menu is marked open at 80 ms.
     */
    public void expand(final boolean animate) {
        if (!isOpened()) {

            if(iconAnimated){
                iconCloseSet.cancel();
                // Cancelling the close set first keeps a running close from competing with the
                // open.
                iconOpenSet.start();
            }else{
                colorFadeOutAnimator.cancel();
                colorFadeInAnimator.start();
            }

            // Set before the steps so a layout during the stagger does not hide buttons being
            // shown.
            animationRunning = true;
            int delay = 0;
            int counter = 0;

            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child instanceof LeFloatingActionButton) {
                    if(child.getVisibility() != GONE){
                        final LeFloatingActionButton fab = (LeFloatingActionButton) child;
                        final LeFloatingActionMessage message = (LeFloatingActionMessage) fab.getTag(ResourceIds.ViewIds.le_fab_message);
                        new Handler(Looper.myLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (message != null) {
                                    if (message.isHandleVisibilityChanges())
                                        message.show(animate);
                                }
                            }
                        });
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The step is dropped once the menu is marked open; the main
                                // button is never passed to show here.
                                if (!isOpened() && fab != menuFab)
                                    fab.show(animate);
                            }
                        }, delay);
                        delay += animationDelay;
                        counter++;
                    }
                }
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOpened = true;
                    if (menuToggleListener != null) menuToggleListener.onMenuToggle(true);
                }
            }, ++counter * animationDelay);
        }
    }


    /**
     * Mirror of expand, walking children from the lowest index up so buttons farthest from the
     * main button hide first. Labels hide at once, buttons on the same staggered delays, and the
     * menu is marked closed one animationDelay after the last step, so pending hide steps still
     * pass their isOpened check.
     */
    public void collapse(final boolean animate) {
        if (isOpened()) {

        if(iconAnimated){
            iconCloseSet.start();
            iconOpenSet.cancel();
        }else{
            colorFadeInAnimator.cancel();
            colorFadeOutAnimator.start();
        }

        // Cleared first so any layout during the collapse hides buttons and labels at once.
        animationRunning = false;

        int delay = 0;
        int counter = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LeFloatingActionButton) {
                if(child.getVisibility() != GONE) {
                    counter++;
                    final LeFloatingActionButton fab = (LeFloatingActionButton) child;
                    final LeFloatingActionMessage message = (LeFloatingActionMessage) fab.getTag(ResourceIds.ViewIds.le_fab_message);
                    if (message != null) if (message.isHandleVisibilityChanges())
                        message.hide(animate);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isOpened() && fab != menuFab)
                                fab.hide(animate);
                        }
                    }, delay);
                    delay += animationDelay;
                }
            }
        }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOpened = false;
                    if (menuToggleListener != null) menuToggleListener.onMenuToggle(false);
                }
            }, ++counter * animationDelay);
        }
    }

    /**
     * Replaces the interpolator on both shared rotation animators, taking effect on their next
     * run.
     */
    public void setIconAnimationInterpolator(Interpolator interpolator) {
        iconOpenAnimator.setInterpolator(interpolator);
        iconCloseAnimator.setInterpolator(interpolator);
    }

    public
    void setIconAnimationOpenInterpolator(Interpolator interpolator) {
        iconOpenAnimator.setInterpolator(interpolator);
    }

    public
    void setIconAnimationCloseInterpolator(Interpolator interpolator) {
        iconCloseAnimator.setInterpolator(interpolator);
    }

    public boolean isAnimated() {
        return animated;
    }

    /**
     * With animation off the rotations take 0 ms; background fades and staggered delays keep their
     * own timing.
     */
    public void setAnimated(boolean animated) {
        this.animated = animated;
        iconOpenAnimator.setDuration(animated ? 590L : 0L);
        iconCloseAnimator.setDuration(animated ? 590L : 0L);
    }

    public int getAnimationDelay() {
        return animationDelay;
    }

    /**
     * Read when the next expand, collapse or hide computes delays; steps already posted keep
     * theirs.
     */
    public void setAnimationDelay(int animationDelay) {
        this.animationDelay = animationDelay;
    }

    public
    void setOnMenuToggleListener(OnMenuToggleListener menuToggleListener) {
        this.menuToggleListener = menuToggleListener;
    }

    public boolean isIconAnimated() {
        return iconAnimated;
    }

    public void setIconAnimated(boolean iconAnimated) {
        this.iconAnimated = iconAnimated;
    }

    public ImageView getMenuIconView() {
        return menuIconView;
    }

    public
    Animator getIconCloseAnimator() {
        return iconCloseAnimator;
    }

    /**
     * A different animator gets a fresh close set holding only it and the background fade;
     * closeBuilder still refers to the old set. Passing the current animator does nothing.
     */
    public
    void setIconCloseAnimator(ObjectAnimator iconCloseAnimator) {
        if(!(iconCloseAnimator == this.iconCloseAnimator)){
            this.iconCloseAnimator = iconCloseAnimator;
            iconCloseSet = new AnimatorSet();
            iconCloseSet.play(iconCloseAnimator).with(colorFadeOutAnimator);
        }
    }

    public
    Animator getIconOpenAnimator() {
        return iconOpenAnimator;
    }

    /**
     * Same as the close setter: a fresh open set pairs the new animator with the background fade
     * only.
     */
    public
    void setIconOpenAnimator(ObjectAnimator iconOpenAnimator) {
        if(this.iconOpenAnimator != iconOpenAnimator){
            this.iconOpenAnimator = iconOpenAnimator;
            iconOpenSet = new AnimatorSet();
            iconOpenSet.play(iconOpenAnimator).with(colorFadeInAnimator);
        }
    }

    public void setMenuFabShowAnimation(Animation menuShowAnimation) {
        this.menuShowAnimation = menuShowAnimation;
        menuFab.setShowAnimation(menuShowAnimation);
    }

    public void setMenuFabHideAnimation(Animation menuHideAnimation) {
        this.menuHideAnimation = menuHideAnimation;
        menuFab.setHideAnimation(menuHideAnimation);
    }

    /**
     * Only INVISIBLE counts as hidden, matching what hide sets; a GONE menu reports not hidden.
     */
    public boolean isHidden() {
        return getVisibility() == INVISIBLE;
    }

    public boolean isMenuFabHidden() {
        return menuFab.isHidden();
    }

    /**
     * The animation starts before the view becomes visible.
     */
    public void show(boolean animate) {
        if (isHidden()) {
            if (animate)
                startAnimation(menuShowAnimation);
            setVisibility(VISIBLE);
        }
    }

    /**
     * An open menu is collapsed first and made invisible after animationDelay times childCount, 20
     * ms times 5 giving 100 ms; hideInProgress blocks repeat calls until then. A closed menu hides
     * at once.
     */
    public void hide(final boolean animate) {
        if (!isHidden() && !hideInProgress) {

            hideInProgress = true;

            if (isOpened()) {

                collapse(animate);

                //Delay hiding a Floating Action Menu button
                //to match its collapsing with the container.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animate)
                            startAnimation(menuHideAnimation);
                        setVisibility(INVISIBLE);
                        hideInProgress = false;
                    }
                }, animationDelay * childCount);

            } else {

                if (animate)
                    startAnimation(menuHideAnimation);
                setVisibility(INVISIBLE);
                hideInProgress = false;

            }
        }
    }

    public void toggleVisibility(boolean animate) {
        if (isHidden()) {
            show(animate);
        } else {
            hide(animate);
        }
    }

    public void setClosedOnTouchOutside(boolean close) {
        closeOnTouchOutside = close;
    }

    /**
     * Keeps the resolved colour for getMenuFabColorNormal and passes the resource id to the
     * button.
     */
    public void setMenuFabColorNormalResId(int resId) {
        fabColorNormal = getResources().getColor(resId);
        menuFab.setColorNormalResId(resId);
    }

    public int getMenuFabColorNormal() {
        return fabColorNormal;
    }

    public void setMenuFabColorNormal(int color) {
        this.fabColorNormal = color;
        menuFab.setColorNormal(color);
    }

    public void setMenuFabColorPressedResId(int colorResId){
        fabColorPressed = getResources().getColor(colorResId);
        menuFab.setColorPressedResId(colorResId);
    }

    public int getMenuFabColorPressed(){
        return fabColorPressed;
    }

    public void setMenuFabColorPressed(int fabcolorPressed){
        this.fabColorPressed = fabcolorPressed;
        menuFab.setColorPressed(fabcolorPressed);
    }

    /**
     * Inserts just before the main button and its icons, the last three counted children, so the
     * new button sits next to the main button in the stack; childCount 5 inserts at index 2. Then
     * it counts the button and attaches its label.
     */
    public void addButton(LeFloatingActionButton fab) {
        addView(fab, childCount - 3);
        childCount++;
        createMessage(fab);
    }

    /**
     * Removes the label the button reports, then the button, and lowers childCount by one; always
     * returns true.
     */
    public boolean removeButton(LeFloatingActionButton fab) {
        removeView(fab.getMessageView());
        removeView(fab);
        childCount--;
        return true;
    }

    /**
     * Past the child count returns false; an index equal to it or negative makes getChildAt return
     * null, which fails instanceof and also returns false. The main button and icons are never
     * removed here.
     */
    public boolean removeButtonAt(int index) {
        boolean result;
        if (index > getChildCount()) {
            result = false;
        } else {
            View fab = getChildAt(index);
            if (fab != menuFab && fab != menuIconView && fab != openedIconView && fab instanceof LeFloatingActionButton) {
                result = removeButton((LeFloatingActionButton) fab);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Collapses first, then gathers buttons into a list before removing them so removal does not
     * shift indices under the scan. The main button is kept, and icon views are not buttons.
     */
    public boolean removeAllButtons() {
        collapse(true);
        List<LeFloatingActionButton> viewsToRemove = new ArrayList<LeFloatingActionButton>();
        for (int i = 0; i < getChildCount(); i++) {
            View fab = getChildAt(i);
            if (fab != menuFab && fab != menuIconView && fab instanceof LeFloatingActionButton) {
                LeFloatingActionButton fabs = (LeFloatingActionButton) fab;
                viewsToRemove.add(fabs);
            }
        }
        for (LeFloatingActionButton fab : viewsToRemove) {
            removeButton(fab);
        }

        return true;
    }

    /**
     * Clamps into 0 through childCount - 3 so the button lands before the main button and icons;
     * with childCount 5, 9 becomes 2 and -1 becomes 0.
     */
    public void addButtonAt(com.letv.leui.support.widget.floatactionbutton.LeFloatingActionButton fab, int position) {
        int limit = childCount - 3;
        if (position < 0) {
            position = 0;
        } else if (position > limit) {
            position = limit;
        }

        addView(fab, position);
        childCount++;
        createMessage(fab);
    }


    public LeFloatingActionButton getMenuFab() {
        return menuFab;
    }

    public String getMenuFabMessageText() {
        return fabMessageText;
    }

    /**
     * Updates the main button only; getMenuFabMessageText still returns the attribute value read
     * at construction.
     */
    public void setMenuFabMessageText(String message) {
        menuFab.setMessageText(message);
    }

    /**
     * A view holds one click listener, so this replaces the toggle listener that setupChildren
     * attached.
     */
    public void setOnMenuFabClickListener(View.OnClickListener listener) {
        menuFab.setOnClickListener(listener);
    }

    public void setOnMenuFabLongClickListener(View.OnLongClickListener listener) {
        menuFab.setOnLongClickListener(listener);
    }

    public void setOpenedIconId(int resId) {
        setOpenedIcon(getResources().getDrawable(resId));
    }

    /**
     * Rebuilds the icon animators so the new drawable gets its cross-fade; the open animator's
     * update listener then puts it into openedIconView.
     */
    public void setOpenedIcon(Drawable opendIcon) {
        this.openedIcon = opendIcon;
        setupIconAnimators();
    }

    /**
     * Diameter from the size style: 0 selects the normal dimension, any other value the mini one.
     */
    private int getCircleSize() {
        return getResources().getDimensionPixelSize(fabSizeStyle == 0 ? ResourceIds.DimenIds.le_fab_size_normal : ResourceIds.DimenIds.le_fab_size_mini);
    }

}

/*
 * Renders a vertical strip of index letters or icons and reports which entry the finger is over,
 * showing that entry as a floating toast in the parent's overlay. setAlphabetList collapses the
 * input strings into entries and sets needsRebuild; the next onMeasure builds one child per entry,
 * and onLayout adjusts padding and places the bubble and the two toast labels. onTouchEvent maps
 * the averaged pointer Y to an entry, updates the selected state, notifies OnAlphabetListener and
 * drives the toast through setState. When the entry count reaches popLimit, a PopHandler message
 * sent one tap timeout after the down shifts neighbouring items sideways along a sine curve.
 */
package com.letv.shared.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.shared.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AlphabetWavesView extends LinearLayout {

    /**
     * Collapsed initials in display order; after a rebuild, child view i shows entries.get(i).
     */
    private List<Entry> entries;
    /**
     * Tells which toast label is currently shown; false means primaryLabel. It flips when the
     * fade-out of a label swap ends, and also when that fade is cancelled, because cancel still
     * reaches onAnimationEnd.
     */
    private boolean labelsSwapped;
    private final Animator.AnimatorListener switchListener;
    private AnimatorSet switchAnimSet;
    private final Runnable hideToastRunnable;
    private AnimatorSet toastFadeSet;
    /**
     * Decides in updateSelectionFromTouch whether a new selection swaps the label (state 2) or
     * fades the toast in (state 1).
     */
    private boolean toastVisible;
    private final int longPressTimeout;
    private Handler mHandler;
    private final int tapTimeout;
    /**
     * Padded bounds of this view in parent coordinates, because the toast views are positioned in
     * the parent's overlay.
     */
    private final Rect contentRect;
    /**
     * Shared output rectangle for label placement; it is enlarged in place by the bubble padding
     * after the labels are placed.
     */
    private final Rect bubbleRect;
    private final Rect paddingRect;
    private final int minOffset;
    private final Rect visibleRect;
    private Drawable toastBackground;
    private ColorStateList textColors;
    /**
     * Both positions start at -1 for no selection; getChildAt(-1) returns null, so the null checks
     * skip it.
     */
    private int previousPos = -1;
    private int selectedPos = -1;
    boolean needsRebuild = false;
    int defaultColor = Color.BLACK;
    int selectedColor;
    /**
     * Alpha on the 0–255 scale, about 90% opaque, applied only to the default toast background.
     */
    int toastAlpha = 229;
    private int toastOffset;
    private int toastTextSize;
    private int toastTextColor = Color.WHITE;
    private int alphabetTextSize;
    private int alphabetMaxOffset;
    private int paddingTopBottom;
    private int alphabetLeftMargin;
    private int width;
    private final ImageView bubble;
    private final TextView primaryLabel;
    private final TextView secondaryLabel;
    private Rect tempRect = new Rect();
    /**
     * Peak sideways shift of the wave in pixels, reached by the centre item; defaults to 54.
     */
    private int maxOffset;
    private long popAnimTime;
    /**
     * True while the wave is shown; it stops items from being marked selected and changes how
     * setSelection and onLayout treat the highlight.
     */
    private boolean inPop = false;
    /**
     * Set when the delayed pop message runs; from then on each ACTION_MOVE that changes the
     * selection re-centres the wave.
     */
    private boolean popTriggered;
    private OnAlphabetListener alphabetListener;
    /**
     * Number of items in the wave, centred on the selection; defaults to 7.
     */
    private int moveCount;
    /**
     * Running translation animators keyed by child index, so resetTranslations can cancel them by
     * position.
     */
    private HashMap<Integer, ValueAnimator> pendingAnimators;
    private int listHeight;
    private int itemCount;
    /**
     * Inclusive bounds of the range last highlighted by selectRange, cleared before the next range
     * is applied.
     */
    private int rangeEnd;
    private int rangeStart;
    private Language envLanguage = Language.CN;
    /**
     * Static, so it is shared by every instance. Waves run only when entries.size() >= popLimit; 0
     * enables them for any list and Integer.MAX_VALUE disables them.
     */
    private static int popLimit = 10;
    private Map<String, Drawable> defaultIcons = new HashMap<>();
    private Map<String, Drawable> selectedIcons = new HashMap<>();
    /**
     * When true, setAlphabetList reduces each string to its first character, maps digits to "#"
     * and upper-cases the result.
     */
    private boolean clipInitial = true;
    public final static String STAR = "☆";
    /**
     * Horizontal inset of the touchable area from the left edge of the visible rect, computed as
     * 25 dp in the constructor.
     */
    private int sideOffset;
    private boolean bubbleLaidOut;
    private ViewGroupOverlay overlay;
    private boolean rtl;
    private boolean redrawNeeded;
    /**
     * Follows the pointer position: each move subtracts (last − current), so after a down at y=100
     * and a move to y=130, remainingY is 130.
     */
    private float remainingY;
    private float remainingX;
    private float lastTouchY;
    private float lastTouchX;
    /**
     * False while the current selection lies inside the selectRange range, so setSelection leaves
     * that item highlighted.
     */
    private volatile boolean selectable = true;
    /**
     * Duration of the reset-to-zero animation; at 0 the items return in one step.
     */
    private long translateDuration = 0;

    public AlphabetWavesView(Context context) {
        this(context, null);
    }

    public AlphabetWavesView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.leAlphabetWavesViewStyle);
    }

    @SuppressLint("UseSparseArrays")
    public AlphabetWavesView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Resources res = context.getResources();
        this.contentRect = new Rect();
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        this.bubbleRect = new Rect();
        this.paddingRect = new Rect();
        this.minOffset = 0;
        this.visibleRect = new Rect();
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AlphabetWavesView, defStyleAttr, 0);
        // Style attributes override each default: wave offset 54 px, 7 moving items and 120 ms per
        // pop animation.
        this.maxOffset = a.getDimensionPixelSize(
                R.styleable.AlphabetWavesView_leMaxOffset, 54);
        this.moveCount = a.getInteger(
                R.styleable.AlphabetWavesView_leMoveCount, 7);
        this.popAnimTime = a.getInteger(
                R.styleable.AlphabetWavesView_lePopAnimTime, 120);
        this.toastBackground = a.getDrawable(R.styleable.AlphabetWavesView_leAlphabetToastBg);
        this.toastOffset = a.getDimensionPixelSize(R.styleable.AlphabetWavesView_leToastOffset, res.getDimensionPixelSize(R.dimen.le_awv_toast_offset));
        this.toastTextSize = a.getDimensionPixelSize(R.styleable.AlphabetWavesView_leToastTextSize, res.getDimensionPixelSize(R.dimen.le_awv_toast_text_size));
        this.alphabetTextSize = a.getDimensionPixelSize(R.styleable.AlphabetWavesView_leAlphabetTextSize, res.getDimensionPixelSize(R.dimen.le_awv_alphabet_text_size));
        this.alphabetMaxOffset = a.getDimensionPixelSize(R.styleable.AlphabetWavesView_leAlphabetMaxOffset, res.getDimensionPixelSize(R.dimen.le_awv_alphabet_max_offset));
        this.paddingTopBottom = a.getDimensionPixelSize(R.styleable.AlphabetWavesView_lePaddingTopBottom, res.getDimensionPixelSize(R.dimen.le_awv_padding_top_bottom));
        this.alphabetLeftMargin = a.getDimensionPixelSize(R.styleable.AlphabetWavesView_leAlphabetLeftMargin, res.getDimensionPixelSize(R.dimen.le_awv_alphabet_left_margin));
        this.textColors = a.getColorStateList(R.styleable.AlphabetWavesView_leSelectedColors);
        a.recycle();

        this.selectedColor = res.getColor(R.color.le_alphabet_waves_selected_color);
        this.defaultColor = res.getColor(R.color.le_alphabet_waves_default_color);

        // The alpha is applied only to this fallback drawable, not to a background supplied
        // through the style.
        if (this.toastBackground == null) {
            this.toastBackground = res.getDrawable(R.drawable.le_alphabet_toast_bg);
            this.toastBackground.setAlpha(this.toastAlpha);
        }
        if (this.textColors == null) {
            this.textColors = res.getColorStateList(R.color.le_alphabet_list_text_color);
        }
        this.toastTextColor = res.getColor(R.color.le_alphabet_toast_txt_color);
        this.width = res.getDimensionPixelSize(R.dimen.le_awv_width);
        this.sideOffset = dpToPx(25);
        mHandler = new PopHandler();
        entries = new ArrayList<Entry>();
        pendingAnimators = new HashMap<Integer, ValueAnimator>();
        redrawNeeded = true;

        bubble = new ImageView(context);
        // The bubble starts fully transparent and only appears when fadeInToast animates its alpha
        // to 1.
        bubble.setMinimumWidth(toastBackground.getIntrinsicWidth());
        bubble.setMinimumHeight(toastBackground.getIntrinsicHeight());
        bubble.setBackground(toastBackground);
        bubble.setAlpha(0f);

        // Both labels get a square minimum size equal to the background's intrinsic height;
        // measureAndPlace later uses this minimum width as the label height.
        int width = toastBackground.getIntrinsicHeight() + 0;
        width = Math.max(0, width);

        primaryLabel = createLabelView();
        primaryLabel.setMinimumWidth(width);
        primaryLabel.setMinimumHeight(width);

        secondaryLabel = createLabelView();
        secondaryLabel.setMinimumWidth(width);
        secondaryLabel.setMinimumHeight(width);

        // Toggles on end rather than start, so a swap started before the previous one finished
        // still hides the label that was last shown.
        switchListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                labelsSwapped = !labelsSwapped;
            }
        };

        hideToastRunnable = new Runnable() {
            @Override
            public void run() {
                fadeOutToast();
            }
        };

        // Applies the default CN gravity and padding until setEnvLangage picks another language.
        applyLanguageLayout();
    }

    /**
     * Builds one AnimatorSet that animates the same float property to the same value on all views
     * together. Views are visited from last to first, and the first animator created becomes the
     * anchor that the rest play with. Callers set the duration on the returned set, which passes
     * it to each child animator.
     */
    private static Animator createBatchAnimator(Property<View, Float> property,
                                                float value, View... views) {
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        for (int i = views.length - 1; i >= 0; i--) {
            final Animator anim = ObjectAnimator.ofFloat(views[i], property, value);
            if (null == builder) {
                builder = set.play(anim);
            } else {
                builder.with(anim);
            }
        }
        return set;
    }

    private static Animator createAlphaAnimator(View target, float alpha) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, alpha);
    }

    public void setOnAlphabetListener(OnAlphabetListener a) {
        alphabetListener = a;
    }

    /**
     * A null language is ignored and the current layout is kept.
     */
    public void setEnvLangage(Language language) {
        if (language == null) return;
        envLanguage = language;
        applyLanguageLayout();
    }

    /**
     * TW and HK right-align the column with 27 px of right padding; CN and any other value centre
     * it with 27 px of left padding. updatePaddingForHeight may later replace the vertical padding
     * but keeps start and end.
     */
    private void applyLanguageLayout() {
        switch (envLanguage) {
            case TW:
            case HK:
                this.setGravity(Gravity.RIGHT);
                this.setPadding(0, paddingTopBottom, 27, paddingTopBottom);
                break;
            case CN:
            default:
                this.setGravity(Gravity.CENTER);
                this.setPadding(27, paddingTopBottom, 0, paddingTopBottom);
                break;
        }
    }

    /**
     * The icon maps are keyed by the final entry letter, after clipping and upper-casing. They
     * must be set before setAlphabetList because the rebuild reads them.
     */
    public void setAlphabetData(List<String> list, Map<String, Drawable> ico_default, Map<String, Drawable> ico_selected) {
        this.selectedIcons = ico_selected;
        this.defaultIcons = ico_default;
        setAlphabetList(list);
    }

    /**
     * Detaches the toast views from the parent overlay that onSizeChanged attached them to;
     * overlay is only assigned there.
     */
    public void remove() {
        overlay.remove(bubble);
        overlay.remove(primaryLabel);
        overlay.remove(secondaryLabel);
    }

    /**
     * Runs once per view (bubbleLaidOut): both labels get the same rectangle, centred on the
     * screen, and the bubble gets that rectangle enlarged by its own padding, so it frames the
     * text.
     */
    public void layoutBubbles() {
        if (!bubbleLaidOut) {

            bubbleLaidOut = true;

            updateContentRect();

            final Rect bubbleRect = this.bubbleRect;

            layoutLabelAt(primaryLabel, bubbleRect);

            placeView(primaryLabel, bubbleRect);

            layoutLabelAt(secondaryLabel, bubbleRect);

            placeView(secondaryLabel, bubbleRect);

            if (bubble != null) {

                bubbleRect.left -= bubble.getPaddingLeft();
                bubbleRect.top -= bubble.getPaddingTop();
                bubbleRect.right += bubble.getPaddingRight();
                bubbleRect.bottom += bubble.getPaddingBottom();
                placeView(bubble, bubbleRect);
            }

        }
    }

    /**
     * Positions outside the entry list are ignored. The old item keeps its highlight while
     * selectable is false, and during a wave the new item is not marked selected. If the toast is
     * showing, the label switches to the new letter and a hide is scheduled.
     */
    public void setSelection(int position) {
        if ((position >= 0) && position < entries.size()) {
            TextView item = (TextView) getChildAt(position);
            TextView oldItem = (TextView) getChildAt(selectedPos);

            if (oldItem != null && selectable) {
                oldItem.setSelected(false);
            }
            selectedPos = position;
            if (item != null) {
                if (inPop) {
                    item.setSelected(false);
                } else {
                    item.setSelected(true);
                }
            }
            if (!inPop) {
                redrawNeeded = true;
                invalidate();
            }
            if (toastVisible) {
                setState(2);
                setState(0);
            }
        }
    }

    /**
     * Un-highlights the previous inclusive range, highlights start..end, and then decides
     * selectable from the selectedPos held before setSelection runs. Example: range 3..5 with
     * selectedPos 4 makes selectable false, so moving to defaultSel leaves item 4 highlighted as
     * part of the range.
     */
    public void selectRange(int start, int end, int defaultSel) {
        for (int i = rangeStart; i <= rangeEnd; i++) {
            TextView item = (TextView) getChildAt(i);
            if (item != null) {
                item.setSelected(false);
            }
        }
        for (int i = start; i <= end; i++) {
            TextView item = (TextView) getChildAt(i);
            if (item != null) {
                item.setSelected(true);
            }
        }
        rangeStart = start;
        rangeEnd = end;
        if (rangeStart <= selectedPos && selectedPos <= rangeEnd) {
            selectable = false;
        } else {
            selectable = true;
        }
        setSelection(defaultSel);
    }

    /**
     * Only a GradientDrawable background can be recoloured; other drawables are left unchanged.
     * The bubble uses this drawable as its background, so the change shows on the toast.
     */
    public void setToastBackGroundColor(int color) {
        if (toastBackground instanceof GradientDrawable)
            ((GradientDrawable) toastBackground).setColor(color);
    }

    /**
     * numFlag is used as the drawable alpha on the 0–255 scale, and value is used as its colour.
     */
    public void setToastBackGroundColorAndAlpha(int value, int numFlag) {
        if (toastBackground instanceof GradientDrawable) {
            ((GradientDrawable) toastBackground).setAlpha(numFlag);
            ((GradientDrawable) toastBackground).setColor(value);
        }
    }

    /**
     * Rebuilds the two-state list (selected, default) and applies it to every existing child;
     * items built later pick up the new textColors field.
     */
    public void setSelectedBackGroundColor(int color) {
        if (selectedColor != color) {
            selectedColor = color;
            textColors = new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected},
                            new int[]{}}, new int[]{selectedColor, defaultColor});
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof TextView) {
                    ((TextView) v).setTextColor(textColors);
                }
            }
        }

    }

    public void setTextDefaultColor(int color) {
        if (defaultColor != color) {
            defaultColor = color;
            textColors = new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected},
                            new int[]{}}, new int[]{selectedColor, defaultColor});
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof TextView) {
                    ((TextView) v).setTextColor(textColors);
                }
            }
        }
    }

    public void setIsClipInitial(boolean isClip) {
        this.clipInitial = isClip;
    }

    /**
     * Writes the static limit, so it affects every instance.
     */
    public void setAlphabetPopLimiteNum(int Num) {
        AlphabetWavesView.popLimit = Num;
    }

    /**
     * true sets the limit to 0 so waves always run; false sets Integer.MAX_VALUE so they never do.
     */
    public void setIsAlphabetAnima(boolean isAnima) {
        if (isAnima) {
            AlphabetWavesView.popLimit = 0;
        } else {
            AlphabetWavesView.popLimit = Integer.MAX_VALUE;
        }
    }

    public boolean getClipInitial() {
        return this.clipInitial;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float count = 0;
        float x = 0;
        float y = 0;
        // On ACTION_POINTER_UP the lifting pointer is excluded from the average. Example: fingers
        // at y=100 and y=140 with the second one lifting give y=100.
        final boolean isPointerUp = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
        final int skipIndex = isPointerUp ? event.getActionIndex() : -1;
        final int pointerCount = event.getPointerCount();
        // Average the positions of all pointers still down
        for (int i = 0; i < pointerCount; i++) {
            if (skipIndex == i) {
                continue;
            }
            x += event.getX(i);
            y += event.getY(i);
        }
        count = isPointerUp ? pointerCount - 1 : pointerCount;

        x = x / count;
        y = y / count;
        // In LTR the touchable area starts sideOffset to the right of the visible left edge; in
        // RTL the left edge moves out by the same amount.
        getLocalVisibleRect(this.visibleRect);
        if (rtl) {
            visibleRect.left += -sideOffset;
        } else {
            visibleRect.left += sideOffset;
        }
        // A touch outside the padded vertical band or the touchable area ends any interaction: the
        // pending pop is cancelled, all items move back, the toast hide is scheduled and the
        // highlight is restored. Returning false leaves the event unconsumed.
        if (y < getPaddingTop() || y > getHeight() - getPaddingBottom() || !this.visibleRect.contains((int) x, (int) y)) {
            redrawNeeded = true;
            invalidate();
            mHandler.removeMessages(0);
            resetTranslations(true);
            pendingAnimators.clear();
            setState(0);
            if (!inPop) {
                redrawNeeded = true;
                invalidate();
            }
            setItemSelected(selectedPos, true);
            return false;
        }

        // During a drag that has changed the selection, the item's highlight is cleared so only
        // the toast shows the letter; UP restores it.
        if (selectedPos != previousPos && event.getAction() == MotionEvent.ACTION_MOVE) {
            setItemSelected(selectedPos, false);
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Seeds both trackers with the down position so later moves accumulate from here.
                lastTouchX = remainingX = x;
                lastTouchY = remainingY = y;
                popTriggered = false;

                updateSelectionFromTouch();
                redrawNeeded = false;
                int selectedTemp = getItemPosition();
                if (previousPos == selectedTemp) {
                    setItemSelected(selectedPos, false);
                }
                invalidate();
                inPop = false;
                // The pop runs only for lists of at least popLimit entries, one tap timeout after
                // the down. Example: with popLimit 10, a 26-entry list schedules it.
                if (entries.size() < AlphabetWavesView.popLimit) {
                } else {
                    mHandler.removeMessages(0);
                    mHandler.sendEmptyMessageAtTime(0, event.getDownTime() + tapTimeout);
                }

                break;

            case MotionEvent.ACTION_CANCEL:
            // UP and CANCEL share the teardown: the pending pop is dropped, translations are reset
            // with the animated path, wave mode ends and the toast fades after the hide delay.
            case MotionEvent.ACTION_UP: {
                if (popTriggered) {
                    popTriggered = false;
                }
                redrawNeeded = true;
                invalidate();
                mHandler.removeMessages(0);
                resetTranslations(true);
                setItemSelected(selectedPos, true);
                inPop = false;
                pendingAnimators.clear();
                setState(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float dX = lastTouchX - x;
                final float dY = lastTouchY - y;

                // Moves smaller than 1 px on both axes are ignored and do not update the trackers.
                if (!popTriggered && (Math.abs(dX) >= 1 || Math.abs(dY) >= 1)) {
                    remainingX -= dX;
                    remainingY -= dY;

                    lastTouchX = x;
                    lastTouchY = y;

                    // A negative remaining coordinate skips the selection update for this move.
                    if (remainingX < 0 || remainingY < 0) {
                    } else {
                        redrawNeeded = false;
                        invalidate();
                        updateSelectionFromTouch();
                    }
                } else if (Math.abs(dX) >= 1 || Math.abs(dY) >= 1) {
                    remainingX -= dX;
                    remainingY -= dY;

                    lastTouchX = x;
                    lastTouchY = y;
                    redrawNeeded = false;
                    invalidate();
                    if (remainingX < 0 || remainingY < 0) {
                    } else {
                        if (updateSelectionFromTouch()) {
                            triggerPop();
                        }
                    }
                }
                break;
            }

            default:
                break;
        }
        return true;
    }


    /**
     * Does nothing below popLimit. Otherwise the items outside the new window are reset first, and
     * then each item in the window animates from its current translation to
     * −offset·sin((i+1)π/(moveCount+1)). Example with moveCount 7 and offset 54: indices run from
     * selectedPos−3 to selectedPos+3, the centre item moves 54 px, and the outermost items move
     * about 20.7 px. The offset is negated in RTL.
     */
    protected void triggerPop() {
        if (entries.size() < AlphabetWavesView.popLimit) {
        } else {
            resetTranslations(false);
            inPop = true;
            setItemSelected(selectedPos, false);

            redrawNeeded = false;
            invalidate();
            int halfMoveCount = (moveCount + 1) / 2;
            int offset = rtl ? -maxOffset : maxOffset;
            // Shift the items around the selection along a sine wave
            for (int i = 0; i < moveCount; i++) {
                ValueAnimator animator;
                int index = selectedPos - halfMoveCount + 1 + i;
                // Indices before the first child or past the last are skipped, so the wave is cut
                // off at the ends of the list.
                if (index >= 0 && index < getChildCount()) {
                    View itemView = getChildAt(index);
                    if (null != itemView) {
                        animator = ObjectAnimator.ofFloat(
                                itemView,
                                "translationX",
                                itemView.getTranslationX(),
                                -offset
                                        * (float) Math.sin((i + 1.0d)
                                        * Math.PI / (moveCount + 1f)));
                    } else {
                        // A missing child inside the range ends the whole wave setup, leaving
                        // later items unanimated.
                        return;
                    }
                    if (null != animator) {
                        animator.setDuration(popAnimTime);
                        animator.setRepeatCount(0);
                        animator.setInterpolator(mInterpolator);
                        animator.start();
                        // Indexed by child position so a later reset can cancel the animator
                        // before starting its own.
                        pendingAnimators.put(index, animator);
                    }
                }
            }
        }
    }

    /**
     * Does nothing below popLimit. It cancels every pending wave animator, then moves items back
     * to 0. With animate true every displaced item is reset. With false, items strictly inside
     * (selectedPos−half, selectedPos+half) are left alone, so triggerPop can animate them from
     * their current offsets.
     */
    protected void resetTranslations(boolean animate) {
        if (entries.size() < AlphabetWavesView.popLimit) {
        } else {
            int halfMoveCount = (moveCount + 1) / 2;

            for (int i = 0; i < entries.size(); i++) {
                ValueAnimator pendingAnimation;

                pendingAnimation = pendingAnimators.get(i);
                if (null != pendingAnimation) {
                    pendingAnimation.cancel();
                }

                if (animate && i > selectedPos - halfMoveCount && i < selectedPos + halfMoveCount) {
                    View itemView = getChildAt(i);
                    float translation = null != itemView ? itemView.getTranslationX() : 0;
                    if (translation < 0 || translation > 0) {
                        resetTranslation(itemView);
                    }
                } else if (i > selectedPos - halfMoveCount && i < selectedPos + halfMoveCount) {
                } else {
                    View itemView = getChildAt(i);
                    float translation = null != itemView ? itemView.getTranslationX() : 0;
                    if (translation < 0 || translation > 0) {
                        resetTranslation(itemView);
                    }
                }
            }
        }
    }

    // Quintic ease-out
    private static final Interpolator mInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // Quintic ease-out 1+(t−1)^5: t=0 gives 0 and t=0.5 gives 0.96875, so most of the
            // motion happens early.
            return ((input - 1) * (input - 1) * (input - 1) * (input - 1) * (input - 1)) + 1;
        }
    };

    /**
     * Divides the height minus twice the top padding evenly among the items and truncates.
     * Example: height 1040, padding 20 and 25 items give 40 px per item, so y=125 maps to
     * (125−20)/40=2.6, which is item 2.
     */
    private int getItemPosition() {
        this.listHeight = getHeight() - (getPaddingTop() * 2);
        double itemHeight = listHeight / (double) itemCount;

        int pos = (int) ((remainingY - getPaddingTop()) / itemHeight);
        return pos;
    }

    /**
     * Returns true only when the position under the finger is a valid entry different from the
     * current selection. In that case it records previousPos, moves the selected state, shows or
     * swaps the toast, and notifies the listener with the index and letter.
     */
    protected boolean updateSelectionFromTouch() {
        boolean didSelectionChange = false;

        int pos = getItemPosition();
        if (pos >= entries.size() || selectedPos == pos) {
            didSelectionChange = false;
        } else {
            previousPos = selectedPos;
            Entry entry = entries.get(pos);
            CharSequence text = entry.letter;
            TextView item = (TextView) getChildAt(pos);
            TextView oldItem = (TextView) getChildAt(selectedPos);
            if (oldItem != null && item != null) {
                oldItem.setSelected(false);
            }
            selectedPos = pos;
            if (item != null) {
                item.setSelected(true);
            }
            didSelectionChange = true;
            if (toastVisible) {
                setState(2);
            } else {
                setState(1);
            }
            if (alphabetListener != null) {
                alphabetListener.onLetterSelected(pos, text.toString());
            }
        }

        return didSelectionChange;
    }

    /**
     * The toast views are added to the parent's overlay so they can draw outside this narrow
     * strip; this requires the parent to be a ViewGroup.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        overlay = ((ViewGroup) getParent()).getOverlay();
        overlay.add(bubble);
        overlay.add(primaryLabel);
        overlay.add(secondaryLabel);
    }

    /**
     * A pending rebuild recalculates the vertical padding from the new height and requests another
     * layout pass of this view and its children so the padding takes effect. rtl is refreshed here
     * and read by later touch and wave handling.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (needsRebuild) {
            updatePaddingForHeight();
            requestLayout();
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v != null) {
                    v.requestLayout();
                }
            }
            inPop = false;
            needsRebuild = false;
        }

        layoutBubbles();
        if (!inPop) {
            setItemSelected(selectedPos, true);
        }
        rtl = (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * The children are rebuilt before super.onMeasure so LinearLayout measures the new items in
     * the same pass; itemCount is captured here for getItemPosition.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (needsRebuild) {

            itemCount = entries.size();
            buildItemViews();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 0: hide the toast after a delay, 1: show the toast, 2: swap the toast label
    private void setState(int state) {
        // Every state change first cancels a pending hide, so only case 0 leaves a new one queued.
        removeCallbacks(this.hideToastRunnable);

        switch (state) {
            case 0: {
                scheduleToastHide();
                break;
            }

            case 2:
                if (!animateLabelSwap(this.selectedPos)) {
                    fadeOutToast();
                }
                break;

            case 1:
                // Requires selectedPos to be a valid entry index. The primary label gets either
                // the selected icon as its background or the letter as text, and the secondary
                // label is cleared before the fade-in.
                Entry entry = entries.get(this.selectedPos);
                boolean hasImage = entry.hasImage;
                if (entry.hasImage) {
                    secondaryLabel.setBackground(null);
                    secondaryLabel.setText("");
                    primaryLabel.setText("");
                    primaryLabel.setBackground(selectedIcons.get(entry.letter));
                } else {
                    CharSequence newText = entry.letter;
                    secondaryLabel.setBackground(null);
                    primaryLabel.setBackground(null);
                    primaryLabel.setText(newText);
                    secondaryLabel.setText("");
                }
                fadeInToast();
                break;
        }
    }

    /**
     * Cancels any running fade so the two never overlap, then fades all three toast views to 0
     * over 300 ms. toastVisible becomes false at once, so the next selection fades in again.
     */
    private void fadeOutToast() {
        if (null != toastFadeSet) {
            toastFadeSet.cancel();
        }

        Animator animator = createBatchAnimator(View.ALPHA, 0,
                this.bubble, this.primaryLabel, this.secondaryLabel)
                .setDuration(300);

        toastFadeSet = new AnimatorSet();
        toastFadeSet.playTogether(animator);
        toastFadeSet.start();
        toastVisible = false;
    }

    /**
     * Mirror of fadeOutToast, reaching full opacity in 150 ms.
     */
    private void fadeInToast() {
        if (null != toastFadeSet) {
            toastFadeSet.cancel();
        }

        Animator animator = createBatchAnimator(View.ALPHA, 1f,
                this.bubble, this.primaryLabel, this.secondaryLabel)
                .setDuration(150);

        toastFadeSet = new AnimatorSet();
        toastFadeSet.playTogether(animator);
        toastFadeSet.start();
        toastVisible = true;
    }

    /**
     * Each call restarts the 1.5 s countdown, so repeated state-0 calls postpone the hide.
     */
    private void scheduleToastHide() {
        removeCallbacks(this.hideToastRunnable);
        postDelayed(this.hideToastRunnable, 1500);
    }

    /**
     * Creates one child per entry, or none when itemCount is below 1. hasImage is decided here,
     * true only when the default icon map holds a non-null drawable for the letter, and setState
     * and animateLabelSwap read it later. Icon items get a fixed square of alphabetTextSize; text
     * items get weight 1 and share the remaining height.
     */
    private void buildItemViews() {
        removeAllViews();
        if (itemCount < 1) {
        } else {
            for (double i = 1; i <= itemCount; i++) {
                final Entry val = entries.get((int) i - 1);
                String text_ = "";
                text_ = val.letter;
                val.hasImage = defaultIcons.containsKey(text_)
                        && (defaultIcons.get(text_) != null);

                TextView item = new TextView(getContext());

                if (val.hasImage) {
                    item.setBackground(defaultIcons.get(text_));
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                            this.alphabetTextSize, this.alphabetTextSize
                    );

                    p.setMarginStart(this.alphabetLeftMargin);
                    item.setLayoutParams(p);
                } else {
                    item.setText(text_);
                    item.setGravity(Gravity.CENTER);
                    item.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.alphabetTextSize);
                    item.setTextColor(this.textColors);

                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    p.setMarginStart(this.alphabetLeftMargin);
                    item.setLayoutParams(p);
                    item.setIncludeFontPadding(false);
                }
                addView(item);
            }
        }
    }

    /**
     * Centres the column by assuming each item is alphabetTextSize tall with alphabetMaxOffset
     * between items. Example: height 1000, 26 items, text 20 and gap 10 give (1000−250−520)/2=115,
     * which is used if it exceeds paddingTopBottom; otherwise paddingTopBottom is kept.
     */
    private void updatePaddingForHeight() {
        int heightLocal = (getHeight() - alphabetMaxOffset * (itemCount - 1) - alphabetTextSize * itemCount) / 2;
        if (heightLocal > paddingTopBottom) {
            setPadding(getPaddingStart(), heightLocal, getPaddingEnd(), heightLocal);
        } else {
            setPadding(getPaddingStart(), paddingTopBottom, getPaddingEnd(), paddingTopBottom);
        }
    }

    /**
     * The label not currently shown receives the new letter or selected icon, is placed in the
     * toast rectangle, and cross-fades in over 50 ms while the other fades out. Any unfinished
     * swap is cancelled first. The return value is false only for an empty letter, which makes
     * setState fade the whole toast out.
     */
    private boolean animateLabelSwap(int i) {
        final Entry entry = entries.get(i);
        final CharSequence text = entry.letter;

        final Rect adjustedBounds = this.bubbleRect;
        final Animator.AnimatorListener listener = this.switchListener;

        TextView hiding;
        TextView showing;
        if (labelsSwapped) {
            hiding = primaryLabel;
            showing = secondaryLabel;
        } else {
            hiding = secondaryLabel;
            showing = primaryLabel;
        }
        if (entry.hasImage) {
            showing.setText("");
            showing.setBackground(selectedIcons.get(entry.letter));
        } else {
            showing.setBackground(null);
            showing.setText(text);
        }

        layoutLabelAt(showing, adjustedBounds);
        placeView(showing, adjustedBounds);
        if (null != switchAnimSet) {
            switchAnimSet.cancel();
        }
        Animator animIn = createAlphaAnimator(showing, 1f).setDuration(50);

        Animator animOut = createAlphaAnimator(hiding, 0).setDuration(50);
        animOut.addListener(listener);

        boolean hasTextToShow = !TextUtils.isEmpty(text);

        adjustedBounds.left -= bubble.getPaddingLeft();
        adjustedBounds.top -= bubble.getPaddingTop();
        adjustedBounds.right += bubble.getPaddingRight();
        adjustedBounds.bottom += bubble.getPaddingBottom();

        switchAnimSet = new AnimatorSet();
        switchAnimSet.play(animOut).with(animIn);
        switchAnimSet.start();
        return hasTextToShow;
    }

    /**
     * Uses the bubble's padding as horizontal insets and writes the resulting frame into the
     * rectangle passed in.
     */
    private void layoutLabelAt(View child, Rect padding) {
        {
            final Rect paddingRect = this.paddingRect;
            paddingRect.left = bubble.getPaddingLeft();
            paddingRect.top = bubble.getPaddingTop();
            paddingRect.right = bubble.getPaddingRight();
            paddingRect.bottom = bubble.getPaddingBottom();

            measureAndPlace(child, paddingRect, padding);
        }
    }

    // Measures the view and centers it horizontally on the screen
    private void measureAndPlace(View child, Rect padding, Rect out) {
        final int paddingL;
        final int paddingT;
        final int paddingR;
        if (null == padding) {
            paddingL = 0;
            paddingT = 0;
            paddingR = 0;
        } else {
            paddingL = padding.left;
            paddingT = padding.top;
            paddingR = padding.right;
        }

        final Rect rect = this.contentRect;
        // Width is capped at the content width minus the insets, and height is unconstrained; only
        // the left, top and right insets are used.
        child.measure(
                MeasureSpec.makeMeasureSpec(rect.width() - paddingL - paddingR,
                        MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int contentHeight = rect.height();
        // The label's minimum width is used as its height and width, so the square is centred
        // vertically in the content rect and horizontally on the display, not on this view.
        // Example: display width 1080 and minimum width 200 give left 440 and right 640.
        final int childHeight = child.getMinimumWidth();
        final int top = ((contentHeight - childHeight) / 2) + rect.top;
        final int bottom = top + child.getMeasuredHeight();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int mLeft = (screenWidth - childHeight) / 2;
        int mRight = mLeft + childHeight;
        out.set(mLeft, top, mRight, bottom);
    }

    /**
     * Builds a single-line, centred toast label in the toast colour and size, starting invisible
     * until a fade-in.
     */
    private TextView createLabelView() {
        LayoutParams params = new LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView v = new TextView(getContext());
        v.setLayoutParams(params);
        v.setTextColor(toastTextColor);
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, toastTextSize);
        v.setSingleLine(true);
        v.setGravity(Gravity.CENTER);
        v.setAlpha(0f);

        return v;
    }

    /**
     * Uses getLeft and getTop, which are in the parent's coordinates, matching the overlay space
     * the toast views are placed in.
     */
    private void updateContentRect() {
        final Rect rect = this.contentRect;
        rect.left = getLeft() + getPaddingLeft();
        rect.top = getTop() + getPaddingTop();
        rect.right = getRight() - getPaddingRight();
        rect.bottom = getBottom() - getPaddingBottom();
    }

    /**
     * Lays the view out directly at the rectangle, bypassing any parent layout, and sets the X
     * pivot to the view's width.
     */
    private void placeView(View locrelativeView, Rect padding) {

        locrelativeView.layout(padding.left, padding.top, padding.right, padding.bottom);
        locrelativeView.setPivotX(padding.right - padding.left);
    }

    /**
     * Animates from the current offset to 0 over translateDuration, which is 0 here, so the item
     * returns in a single step.
     */
    private void resetTranslation(View item) {
        ValueAnimator animator;
        animator =
                ObjectAnimator.ofFloat(
                        item,
                        "translationX",
                        item.getTranslationX(),
                        0);
        animator.setDuration(translateDuration);
        animator.setRepeatCount(0);
        animator.start();
    }

    /**
     * Out-of-range positions, including -1, give a null child and are ignored.
     */
    private void setItemSelected(int item, boolean b) {
        TextView v = (TextView) getChildAt(item);
        if (null != v) {
            v.setSelected(b);
        }
    }

    /**
     * Rounds to the nearest pixel: 25 dp at density 2.75 gives 68.75+0.5, which becomes 69.
     */
    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5f);
    }

    /**
     * Applies immediately to both labels, and toastTextColor keeps the value.
     */
    public void setToastTextColor(int color) {
        this.toastTextColor = color;
        primaryLabel.setTextColor(color);
        secondaryLabel.setTextColor(color);
    }

    /**
     * TW and HK right-align the column; CN, the default, centres it.
     */
    public static enum Language {
        TW, HK, CN;
    }

    public static interface OnAlphabetListener {
        public void onLetterSelected(int index, String letter);
    }

    /**
     * letter is set by setAlphabetList, and hasImage is recomputed on every rebuild in
     * buildItemViews.
     */
    private class Entry {
        String letter;
        boolean hasImage;

        private Entry() {
        }
    }

    /**
     * Handles only message 0, the delayed pop. It marks popTriggered so later moves keep
     * re-centring the wave; any other message throws.
     */
    @SuppressLint("HandlerLeak")
    private class PopHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    popTriggered = true;
                    triggerPop();
                    break;

                default:
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    }

    public int getCurrentSelectedPos() {
        return selectedPos;
    }

    /**
     * Returns a new list of the collapsed entry letters, upper-cased when clipping is on, not the
     * original input.
     */
    public List<String> getAlphabetList() {
        List<String> alphabetlist = new ArrayList<String>();
        for (Entry entry : entries) {
            alphabetlist.add(entry.letter);
        }
        return alphabetlist;
    }

    /**
     * Adjacent equal items collapse into one entry, but repeats that are not adjacent stay
     * separate. Example with clipping: ["Adam","Alice","Bob","7up"] gives A, B, #. When clipping,
     * substring(0, 1) needs every item to be non-empty. An empty list leaves no entries.
     */
    public void setAlphabetList(List<String> alphabetlist) {
        entries.clear();
        String previousChar = null;
        Pattern strComp = Pattern.compile("[0-9]");
        for (String item : alphabetlist) {
            if (clipInitial) {
                item = item.substring(0, 1);
            }
            if (clipInitial && strComp.matcher(item).matches()) {
                item = "#";
            }
            if (previousChar != null && !item.equals(previousChar)) {
                if (clipInitial) {
                    previousChar = previousChar.toUpperCase(Locale.UK);
                }
                Entry entry = new Entry();
                entry.letter = previousChar;
                entries.add(entry);
            }
            previousChar = item;
        }
        if (previousChar != null) {
            if (clipInitial) {
                previousChar = previousChar.toUpperCase(Locale.UK);
            }
            Entry entry = new Entry();
            entry.letter = previousChar;
            entries.add(entry);
        }
        // The children are rebuilt on the next measure pass, not here.
        needsRebuild = true;
        requestLayout();

    }
}

/*
 * Shows an adapter-backed list in a popup window whose background can draw an arrow pointing at
 * the anchor view. While hidden, show() works out the width from the adapter items, header and
 * footer. The base window then calls getContentSize(), which builds the content view once and
 * measures its height through reflective calls into hidden ListView and PopupWindow methods, and
 * onAnchorPositioned(), which aims the arrow. dismiss() and the prompt, header and footer setters
 * clear the content view so the next show() rebuilds it. When force-showing is on, touch and
 * scroll listeners re-show the popup through a runnable on a shared handler.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SpinnerAdapter;

import com.letv.shared.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LeListPopupWindow extends LeBasePopupWindow {

    /**
     * One shared instance is attached to the list in the constructor, so every scroll event goes
     * through it.
     */
    private final ScrollListener scrollListener = new ScrollListener();

    private class ScrollListener implements OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int first, int visible, int total) {
            // Do Nothing.
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A finger drag that starts a scroll re-shows the popup at once, while an input method
            // is in use and content exists. Any delayed run queued by the touch listener is
            // cancelled first, so the re-show happens only once.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
               && !isInputMethodNotNeeded() && getContentView() != null) {
               mHandler.removeCallbacks(forceShowRunnable);
               forceShowRunnable.run();
            }

        }

    }

    /**
     * Installed as the touch interceptor on every show().
     */
    private final TouchListener touchListener = new TouchListener();

    private class TouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            final int x = (int)event.getX();
            final int y = (int)event.getY();

            // A press inside the popup's own bounds queues a re-show after 250 ms; releasing
            // before then cancels it, so only a press held for that long triggers it. Returning
            // false leaves the event to the window as usual.
            if (action == MotionEvent.ACTION_DOWN && isShowing()
                   && (x >= 0 && x < getWidth() && y >= 0 && y < getHeight())) {
                mHandler.postDelayed(forceShowRunnable, 250);
            } else if (action == MotionEvent.ACTION_UP) {
                mHandler.removeCallbacks(forceShowRunnable);
            }
            return false;
        }

    }

    private final ForceShowRunnable forceShowRunnable = new ForceShowRunnable();

    /**
     * Re-shows the popup with the input method marked as not needed, so it can be laid out again
     * without room kept for the keyboard. Example: forceShowing true, 30 adapter items and 8
     * visible children with maxChildCount left at its default passes all checks. A list whose
     * items all fit (count equal to child count) is not re-shown.
     */
    private class ForceShowRunnable implements Runnable {
        @Override
        public void run() {
            if (forceShowing && dropDownList != null
                    && dropDownList.getCount() > dropDownList.getChildCount()
                    && dropDownList.getChildCount() <= maxChildCount) {
                setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                show();
            }
        }
    }

    /**
     * Upper bound on visible list children for ForceShowRunnable to act; the default places no
     * limit.
     */
    int maxChildCount = Integer.MAX_VALUE;

    /**
     * Created once in the constructor and reused for every content view built in getContentSize().
     */
    private DropDownListView dropDownList;

    private Drawable listSelector;

    private DataSetObserver dataSetObserver;

    /** The adapter containing the data to be displayed by this view. */
    private ListAdapter mAdapter;

    private android.widget.AdapterView.OnItemClickListener itemClickListener;

    private android.widget.AdapterView.OnItemSelectedListener itemSelectedListener;

    /**
     * Whether or not to make this popup modal.
     */
    private boolean modal;

    private Drawable currentBackground;

    private Drawable nonModalBackground;

    private Drawable modalBackground;

    private View promptView;

    private View headerView;

    private View footerView;

    /** The prompt position at top, default value. */
    public static final int POSITION_PROMPT_ABOVE = 0;

    /** The prompt position at bottom. */
    public static final int POSITION_PROMPT_BELOW = 1;

    private int promptPosition = POSITION_PROMPT_ABOVE;

    /**
     * Reused buffer for the anchor's screen position in onAnchorPositioned().
     */
    private int[] location = new int[2];

    /** The reflector */
    private static final ListViewReflector reflector = new ListViewReflector();

    /**
     * Looked up on first use by getMaxAvailableHeightCompat() and cached afterwards.
     */
    private Method maxAvailableHeightMethod;

    /**
     * Gates ForceShowRunnable; off by default, so the touch and scroll listeners only queue or run
     * a no-op.
     */
    private boolean forceShowing = false;

    /**
     * Bound to the looper of the thread that constructs the popup, so queued re-shows run on that
     * thread.
     */
    private Handler mHandler = new Handler();

    public LeListPopupWindow(Context context) {
        this(context, null, 0, 0);
    }

    public LeListPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public LeListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LeListPopupWindow(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The backgrounds must exist before updateBackground() installs one of them and before
        // setBackgroundEnabled() hides their arrows.
        initBackgrounds();
        updateBackground(true);
        setBackgroundEnabled(false);// default: arrow is not drawn.

        // The list fakes focus based on modal as it stands here; setModal() called later does not
        // change this, since forceFocus is set only in this constructor.
        dropDownList = new DropDownListView(context, !modal);
        dropDownList.setFocusable(true);
        dropDownList.setFocusableInTouchMode(true);
        // When a real position is selected, the list stops reporting touch mode, so the selection
        // is drawn again. A listener given to setOnItemSelectedListener() replaces this one when
        // the content is built.
        dropDownList.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            public void onItemSelected(android.widget.AdapterView<?> parent,
                    View view, int position, long id) {
                if (position != android.widget.AdapterView.INVALID_POSITION) {
                    DropDownListView dropDownView = dropDownList;

                    if (dropDownView != null) {
                        dropDownView.touchModeActive = false;
                    }
                }
            }

            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });
        dropDownList.setOnScrollListener(scrollListener);
    }

    /**
     * Sets the drawable used as the list item selector.
     *
     * @param selector
     *            The list selector. Can be null to have no list selector
     *            drawable.
     */
    public void setListSelector(Drawable selector) {
        // Stored only; the list gets the selector when getContentSize() next builds the content
        // view.
        if (listSelector != selector)
            listSelector = selector;
    }

    /**
     * @return true if the popup is modal, false otherwise
     */
    public boolean isModal() {
        return modal;
    }

    /**
     * Sets whether the popup window should be modal when implemented as a drop
     * down.
     * 
     * @param modal
     *            true if the popup window should be modal, false otherwise.
     */
    public void setModal(boolean modal) {
        // Focusable follows modal, so a modal popup takes key focus from the window below.
        this.modal = modal;
        setFocusable(modal);
    }

    /**
     * Sets the position that the prompt view is displayed. By default it is set
     * to POSITION_PROMPT_ABOVE.
     * 
     * @param promptPosition
     *            Must be either POSITION_PROMPT_ABOVE or
     *            POSITION_PROMPT_BELOW.
     */
    public void setPromptPosition(int promptPosition) {
        // Takes effect only when the content view is next built; a value other than the two
        // constants leaves the prompt out of the layout.
        this.promptPosition = promptPosition;
    }

    public ListView getListView() {
        return dropDownList;
    }

    /**
     * Sets the current data for the dropdown list.
     * 
     * @param adapter
     *            The adapter you link to this view.
     */
    public void setAdapter(ListAdapter adapter) {
        // The observer is created on first use and kept. On later calls it is moved from the old
        // adapter to the new one, so only one adapter at a time can resize or dismiss this popup.
        if (dataSetObserver == null) {
            dataSetObserver = new DataObserver();
        } else if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        // The list itself gets the adapter only when getContentSize() builds the content view;
        // passing null just detaches the observer.
        mAdapter = adapter;
        if (mAdapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
    }

    /**
     * Register a callback to be invoked when an item in the list is clicked.
     * 
     * @param itemClickListener
     *            The callback that will run
     */
    public void setOnItemClickListener(
            android.widget.AdapterView.OnItemClickListener itemClickListener) {
        // Like the selector, the listener reaches the list only when the content view is built.
        if (this.itemClickListener != itemClickListener)
            this.itemClickListener = itemClickListener;
    }

    /**
     * Register a callback to be invoked when an item in the list is selected.
     * 
     * @param itemSelectedListener
     *            The callback that will run
     */
    public void setOnItemSelectedListener(
            android.widget.AdapterView.OnItemSelectedListener itemSelectedListener) {
        if (this.itemSelectedListener != itemSelectedListener)
            this.itemSelectedListener = itemSelectedListener;
    }

    /**
     * Sets a prompt view to be displayed above or below the dropdown list
     * (depending on value set in promptPosition.) If the popup is showing, it is
     * shown again with the new prompt view.
     * 
     * @param promptView
     *            The view to be added, or null to remove an added prompt view.
     */
    public void setPromptView(View promptView) {
        // While showing, the old prompt is detached from its wrapper so it can be re-added, and
        // the content is cleared so show() rebuilds it with the new prompt. While hidden, only the
        // stored view and the cleared content change.
        boolean showing = isShowing();
        if (showing) {
            removePromptView();
        }
        this.promptView = promptView;
        super.setContentView(null);
        if (showing) {
            show();
        }
    }

    private void removePromptView() {
        removeView(promptView);
    }

    /**
     * Detaches a view from its parent so it can be added to a new wrapper layout; null views and
     * non-ViewGroup parents are left alone.
     */
    private void removeView(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(view);
            }
        }
    }

    /**
     * <p>Sets a header to be displayed at the top of the popup.</p>
     */
    public void setHeaderView(View headerView) {
        // Same rebuild steps as setPromptView(), applied to the header.
        boolean showing = isShowing();
        if (showing) {
            removeView(this.headerView);
        }
        this.headerView = headerView;
        super.setContentView(null);
        if (showing) {
            show();
        }
    }

    /**
     * <p>Sets a footer to be displayed at the bottom of the popup.</p>
     */
    public void setFooterView(View footerView) {
        // Same rebuild steps as setPromptView(), applied to the footer.
        boolean showing = isShowing();
        if (showing) {
            removeView(this.footerView);
        }
        this.footerView = footerView;
        super.setContentView(null);
        if (showing) {
            show();
        }
    }

    /**
     * Returns the widest of the first 15 item views, measured without limits, plus the horizontal
     * padding of the given drawable, or 0 for a null adapter. Item views are recycled as
     * convertView while the view type stays the same and recreated when it changes.
     */
    int measureContentWidth(SpinnerAdapter adapter, Drawable d) {
        int width = 0;
        if (adapter == null) {
            return width;
        }

        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);

        // Measure at most the first 15 items to find the widest one.
        final int start = Math.max(0, 0
                        - (15 - (Math.min(
                                adapter.getCount(), 15) - 0)));
        final int end = Math.min(adapter.getCount(),
                15);

        View itemView = null;
        int itemType = 0;

        for (int i = start; i < end; i++) {
            final int positionType = adapter.getItemViewType(i);

            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            itemView = adapter.getView(i, itemView, dropDownList);

            // Views inflated without a parent have no layout params, and measure() needs them.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, itemView.getMeasuredWidth());
        }

        // Add background padding to measured width
        if (d != null) {
            // backgroundPadding is shared state; this call overwrites it with the drawable's
            // padding.
            d.getPadding(backgroundPadding);
            width += backgroundPadding.left + backgroundPadding.right;
        }

        return width;
    }

    /**
     * Sets the content width from popupWidth. WRAP_CONTENT uses the widest of items, header and
     * footer, capped at the display width minus background padding. MATCH_PARENT uses the anchor's
     * inner width, and a fixed width drops the background's horizontal padding. The anchor view
     * must be set before this runs.
     */
    void updateDropDownWidth() {
        int hOffset = 0;
        final Drawable popupBackground = getBackground();
        final View anchorView = getAnchorView();

        if (popupBackground != null) {
            popupBackground.getPadding(backgroundPadding);
            hOffset = (anchorView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) ?
                    backgroundPadding.right : -backgroundPadding.left;
        } else {
            // With no background the padding is zeroed, so the display width below is not reduced
            // by an earlier value.
            backgroundPadding.right = backgroundPadding.left = 0;
        }

        final int anchorPaddingLeft = anchorView.getPaddingLeft();
        final int anchorPaddingRight = anchorView.getPaddingRight();
        final int anchorWidth = anchorView.getWidth();

        if (popupWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The cast requires the adapter to also implement SpinnerAdapter; any other adapter
            // makes it throw.
            final int contentWidth = measureContentWidth((SpinnerAdapter)mAdapter, getBackground());
            final int displayWidth = mContext.getResources().getDisplayMetrics().widthPixels -
                    backgroundPadding.left - backgroundPadding.right;
            int contentWidthWithHeader = contentWidth;
            int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // A header or footer is measured here only while it has no layout params; once it has
            // params it does not count towards the width. Example: widest item 250, header 300 and
            // display width 1064 after padding give 300.
            if (headerView != null && headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                headerView.measure(width, height);
                contentWidthWithHeader = Math.max(
                        contentWidthWithHeader, headerView.getMeasuredWidth());
            }
            if (footerView != null && footerView.getLayoutParams() == null) {
                footerView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                footerView.measure(width, height);
                contentWidthWithHeader = Math.max(
                        contentWidthWithHeader, footerView.getMeasuredWidth());
            }
            setContentWidth(contentWidthWithHeader > displayWidth ?
                    displayWidth : contentWidthWithHeader);
        } else if (popupWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Example: an anchor 400 wide with 16 padding on each side gives a content width of
            // 368.
            setContentWidth(anchorWidth - anchorPaddingLeft - anchorPaddingRight);
        } else {
            Drawable background = getBackground();
            if (background != null) {
                background.getPadding(backgroundPadding);
                // The background's left and right padding are taken off the requested width, so
                // the stored popupWidth itself is reduced.
                popupWidth -= backgroundPadding.left + backgroundPadding.right;
            }
            setContentWidth(popupWidth);
        }
    }

    @Override
    protected void onAboveAnchorChanged(boolean isAboveAnchor) {
        // Swaps the background each time the window flips between above and below the anchor, so
        // the arrow is drawn on the matching side.
        updateBackground(isAboveAnchor);
    }

    private void updateBackground(boolean isAboveAnchor) {
        // Above the anchor uses the drawable built with false in initBackgrounds(), below uses the
        // one built with true; currentBackground tracks it for arrow offsets.
        setBackgroundDrawable(isAboveAnchor ? nonModalBackground : modalBackground);
        if (isAboveAnchor) {
            currentBackground = nonModalBackground;
        } else {
            currentBackground = modalBackground;
        }
    }

    /**
     * Shows or hides the arrow on both backgrounds, so the setting holds whichever side the popup
     * opens on.
     */
    public void setBackgroundEnabled(boolean enabled) {
        if (nonModalBackground != null && nonModalBackground instanceof PopupBackgroundDrawable) {
            ((PopupBackgroundDrawable)(nonModalBackground)).setArrowVisible(enabled);
        }
        if (modalBackground != null && modalBackground instanceof PopupBackgroundDrawable) {
            ((PopupBackgroundDrawable)(modalBackground)).setArrowVisible(enabled);
        }
    }

    /**
     * Creates each background only if not yet set, both with the same color list and 8.0f radius
     * argument, differing only in the last flag. Calling this again keeps the existing drawables.
     */
    public void initBackgrounds() {
        final ColorStateList colorStateList = getContext().getResources()
               .getColorStateList(R.color.le_lepopupwindow_background_color);
        if (nonModalBackground == null) {
            nonModalBackground = new PopupBackgroundDrawable(8.0f, colorStateList, false);
        }
        if (modalBackground == null) {
            modalBackground = new PopupBackgroundDrawable(8.0f, colorStateList, true);
        }
    }

    @Override
    protected void onAnchorPositioned(View view, int x, int y, int contentWidth) {
        final int anchorWidth = view.getWidth();
        view.getLocationOnScreen(location);
        final Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);

        int xAdjust = -1;
        // Example: x 300, contentWidth 200 and a frame right edge of 480 overflow (500 > 480), so
        // the popup is taken to start at 280.
        if (x + contentWidth > rect.right && isClippingEnabled()) {// if right overflow
            xAdjust = rect.right - contentWidth;
        } else {
            xAdjust = x;
        }

        // Example: anchor at screen x 100 and 80 wide gives an arrow center of 140; a popup at 40
        // and 200 wide is centered at 140 too, so the offset is 0.
        final int arrowCenter = anchorWidth / 2 + location[0];
        final int arrowOffset = arrowCenter - (xAdjust + contentWidth / 2);

        int offset = arrowOffset;
        // The offset may be at most (contentWidth - ARROW_WIDTH) / 2 - 8 on either side, so the
        // arrow stays 8 pixels in from the edge of the span it can use.
        if (offset >
                (contentWidth - PopupBackgroundDrawable.ARROW_WIDTH) / 2
                - 8) {
            offset = (contentWidth - PopupBackgroundDrawable.ARROW_WIDTH) / 2
                    - 8;
        }
        if (offset < 
                -(contentWidth - PopupBackgroundDrawable.ARROW_WIDTH) / 2
                + 8) {
            offset = -(contentWidth - PopupBackgroundDrawable.ARROW_WIDTH) / 2
                    + 8;
        }

        // The cast relies on the backgrounds coming from initBackgrounds(), which creates only
        // PopupBackgroundDrawable instances.
        if (currentBackground != null) {
            ((PopupBackgroundDrawable)currentBackground).setArrowOffset(offset);
        }
    }

    /**
     * Builds the content view (list with optional prompt, header and footer)
     * on first use and returns the size the popup needs.
     */
    @Override
    protected Point getContentSize() {
        final Point contentSize = new Point();
        ViewGroup contentView;
        int promptSpace = 0;
        final int padding;
        // No content view means first show or a rebuild after dismiss() or a setter cleared it, so
        // the list is detached from any old wrapper and set up again with the stored adapter,
        // listeners and selector.
        if (super.getContentView() == null) {
            final Context context = mContext;
            contentView = dropDownList;
            removeView(dropDownList);
            dropDownList.setAdapter(mAdapter);
            if (itemSelectedListener != null) {
                dropDownList.setOnItemSelectedListener(itemSelectedListener);
            }
            dropDownList.setOnItemClickListener(itemClickListener);
            if (listSelector != null)
                dropDownList.setSelector(listSelector);
            final View promptView = this.promptView;
            // The prompt sits above or below the list, and the list gets weight 1 with zero height
            // so it takes all the space the prompt leaves.
            if (promptView != null) {
                final LinearLayout rootView = new LinearLayout(context);
                rootView.setOrientation(LinearLayout.VERTICAL);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
                switch (promptPosition) {
                case POSITION_PROMPT_ABOVE:
                    rootView.addView(promptView);
                    rootView.addView(contentView, params);
                    break;
                case POSITION_PROMPT_BELOW:
                    rootView.addView(contentView, params);
                    rootView.addView(promptView);
                    break;
                }
                promptView.measure(MeasureSpec.makeMeasureSpec(popupWidth, MeasureSpec.AT_MOST), 0);
                // The cast holds because the prompt was just added to a LinearLayout, which gives
                // it LinearLayout params.
                final LinearLayout.LayoutParams promptParams = (LinearLayout.LayoutParams)promptView
                        .getLayoutParams();
                promptSpace = promptView.getMeasuredHeight() + promptParams.topMargin
                        + promptParams.bottomMargin;
                contentView = rootView;
            }

            final View header = headerView;
            final View footer = footerView;
            // Header and footer wrap whatever was built so far, including a prompt wrapper, in
            // another vertical layout. The content is added once: after the header when there is
            // one, otherwise before the footer.
            if (header != null || footer != null) {
                removeView(header);
                removeView(footer);
                final LinearLayout rootView = new LinearLayout(context);
                rootView.setOrientation(LinearLayout.VERTICAL);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
                if (header != null) {
                    rootView.addView(header);
                    rootView.addView(contentView, params);
                }
                if (footer != null) {
                    if (header == null) {
                        rootView.addView(contentView, params);
                    }
                    rootView.addView(footer);
                }
                if (header != null) {
                    header.measure(MeasureSpec.makeMeasureSpec(popupWidth, MeasureSpec.AT_MOST), 0);
                    final LinearLayout.LayoutParams headerParams =
                            (LinearLayout.LayoutParams) header.getLayoutParams();
                    // promptSpace collects the height of everything except the list, margins
                    // included, so the list is measured against what is left.
                    promptSpace += header.getMeasuredHeight() + headerParams.topMargin
                            + headerParams.bottomMargin;
                }
                if (footer != null) {
                    footer.measure(MeasureSpec.makeMeasureSpec(popupWidth, MeasureSpec.AT_MOST), 0);
                    final LinearLayout.LayoutParams footerParams =
                            (LinearLayout.LayoutParams) footer.getLayoutParams();
                    promptSpace += footer.getMeasuredHeight() + footerParams.topMargin
                            + footerParams.bottomMargin;
                }
                contentView = rootView;
            }

            super.setContentView(contentView);
        } else {
            // On a re-show the content is reused and the extra space is read from the sizes
            // measured when it was built.
            contentView = (ViewGroup)super.getContentView();
            final View promptView = this.promptView;
            if (promptView != null) {
                final LinearLayout.LayoutParams promptParams = (LinearLayout.LayoutParams)promptView
                        .getLayoutParams();
                promptSpace = promptView.getMeasuredHeight() + promptParams.topMargin
                        + promptParams.bottomMargin;
            }
            if (headerView != null) {
                final LinearLayout.LayoutParams headerParams =
                        (LinearLayout.LayoutParams) headerView.getLayoutParams();
                promptSpace += headerView.getMeasuredHeight() + headerParams.topMargin
                        + headerParams.bottomMargin;
            }
            if (footerView != null) {
                final LinearLayout.LayoutParams footerParams =
                        (LinearLayout.LayoutParams) footerView.getLayoutParams();
                promptSpace += footerView.getMeasuredHeight() + footerParams.topMargin
                        + footerParams.bottomMargin;
            }
        }

        final Drawable background = getBackground();
        if (background != null) {
            background.getPadding(backgroundPadding);
            padding = backgroundPadding.top + backgroundPadding.bottom;

            // If we don't have an explicit vertical offset, determine one from
            // the window background so that content will line up.
            if (!verticalOffsetSet) {
                verticalOffset = -backgroundPadding.top;
            }
        } else {
            backgroundPadding.setEmpty();
            padding = 0;
        }

        // With the input method not needed, the available height may include the area below that
        // an input method would otherwise take.
        final boolean ignoreBottomDecorations =
            getInputMethodMode() == INPUT_METHOD_NOT_NEEDED ? true : false;
        final int maxHeight = getMaxAvailableHeightCompat(this, getAnchorView(), verticalOffset,
                ignoreBottomDecorations);
        // With outside touch disabled or a MATCH_PARENT height, the popup takes the anchor's width
        // and all available height without measuring the list.
        if (outsideTouchDisabled || popupHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            contentSize.x = getAnchorView().getWidth();
            contentSize.y = maxHeight + padding;
        } else {
            final ViewGroup.LayoutParams lp = contentView.getLayoutParams() == null ? 
                    new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : contentView.getLayoutParams();

            final int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            final int childWidthSpec;
            // The width spec lets items be at most the screen minus horizontal padding for
            // WRAP_CONTENT, exactly that for MATCH_PARENT, or exactly the fixed width otherwise.
            switch (popupWidth) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                childWidthSpec = MeasureSpec.makeMeasureSpec(
                        screenWidth - (backgroundPadding.left + backgroundPadding.right),
                        MeasureSpec.AT_MOST);
                break;
            case ViewGroup.LayoutParams.MATCH_PARENT:
                childWidthSpec = MeasureSpec.makeMeasureSpec(
                        screenWidth - (backgroundPadding.left + backgroundPadding.right),
                        MeasureSpec.EXACTLY);
                break;
            default:
                childWidthSpec = MeasureSpec.makeMeasureSpec(popupWidth, MeasureSpec.EXACTLY);
                break;
            }

            // Measure the list items through the hidden ListView method.
            int maxListHeight = reflector.measureHeightOfChildren(
                    dropDownList,
                    childWidthSpec,
                    0,
                    -1,
                    maxHeight - promptSpace,
                    -1);

            // Example: list items 300 high, promptSpace 48 and padding 16 give 364. An empty list
            // gives just 48, as the reflective call also returns 0 on failure.
            if (maxListHeight > 0) {
                // add padding only if the list has items in it, that way we
                // don't show the popup if it is not needed
                maxListHeight += promptSpace + padding;
            } else {
                maxListHeight += promptSpace;
            }
            contentSize.x = contentView.getMeasuredWidth() + padding;
            contentSize.y = maxListHeight;
        }

        return contentSize;
    }

    /**
     * Calls PopupWindow's getMaxAvailableHeight(View, int, boolean) by reflection, caching the
     * Method after the first lookup. Any lookup or call failure prints the stack trace and returns
     * 0, which then caps the list height at 0.
     */
    private int getMaxAvailableHeightCompat(
            LeListPopupWindow leMenuPopupWindow, View anchor, int yOffset,
            boolean ignoreBottomDecorations) {
        final int maxAvailableHeight;
        try {
            if (maxAvailableHeightMethod == null) {
                maxAvailableHeightMethod = PopupWindow.class.getDeclaredMethod(
                        "getMaxAvailableHeight", View.class, int.class, boolean.class);
            }
            Object result = maxAvailableHeightMethod.invoke(leMenuPopupWindow, anchor, yOffset,
                    ignoreBottomDecorations);
            maxAvailableHeight = ((Integer)result).intValue();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return 0;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return 0;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return 0;
        }

        return maxAvailableHeight;
    }

    /**
     * Show the popup list. If the list is already showing, this method will
     * recalculate the popup's size and position.
     */
    @Override
    public void show() {
        // check is newly created and update dropDownWidth here
        if (!isShowing()) {
            // The width is worked out only while hidden; re-shows to resize keep the current
            // width.
            updateDropDownWidth();
        }

        // Set on each show so the 250 ms re-show logic sees touches on the popup.
        setTouchInterceptor(touchListener);
        super.show();
    }

    @Override
    public void dismiss() {
        // Detaches the prompt from its parent, clears the content view so the next show() rebuilds
        // it, and cancels any pending re-show, so a delayed run cannot reopen the dismissed popup.
        super.dismiss();
        removePromptView();
        super.setContentView(null);
        mHandler.removeCallbacks(forceShowRunnable);
    }

    /**
     * Keeps a showing popup in step with its adapter: changed data re-runs show() to resize, and
     * invalidated data dismisses it.
     */
    private class DataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            if (isShowing()) {
                // Resize popup!
                show();
            }
        }

        @Override
        public void onInvalidated() {
            dismiss();
        }

    }

    /**
     * <p>Wrapper class for a ListView for this list popup. It can report
     * focus and touch mode on its own so the list selection stays visible.</p>
     */
    private static class DropDownListView extends ListView {

        /**
         * True if this wrapper should fake focus.
         */
        private boolean forceFocus;

        /**
         * True if this wrapper should report touch mode while faking focus.
         */
        private boolean touchModeActive;

        /**
         * Exposes a Drawable's alpha as an int Property through getAlpha() and setAlpha().
         */
        private static final Property<Drawable, Integer> ALPHA =
                new Property<Drawable, Integer>(Integer.class, "alpha") {
            @Override
            public Integer get(Drawable object) {
                return object.getAlpha();
            }

            @Override
            public void set(Drawable object, Integer value) {
                object.setAlpha(value);
            }

        };

        /**
         * <p>Creates a new ListView wrapper.</p>
         *
         * @param context this view's context
         * @param hijackFocus true if this ListView should force focus
         */
        public DropDownListView(Context context, boolean hijackFocus) {
            super(context, null, android.R.attr.dropDownListViewStyle);
            forceFocus = hijackFocus;
            // Don't fade edges to the current background color
            setCacheColorHint(0);
        }

        @Override
        public boolean isInTouchMode() {
            // Touch mode is faked only while faking focus and touchModeActive is set; otherwise
            // the real state applies.
            return (forceFocus && touchModeActive) || super.isInTouchMode();
        }

        @Override
        public boolean hasWindowFocus() {
            return forceFocus || super.hasWindowFocus();
        }

        @Override
        public boolean isFocused() {
            return forceFocus || super.isFocused();
        }

        @Override
        public boolean hasFocus() {
            return forceFocus || super.hasFocus();
        }

    }

    /**
     * @return Whether the popup window is in "force-showing" state.
     */
    public boolean isForceShowing() {
        return forceShowing;
    }

    /**
     * @param forceShowing Whether the popup should be in "force-showing" state.
     */
    public void setForceShowing(boolean forceShowing) {
        // Only stored; it takes effect the next time ForceShowRunnable runs.
        this.forceShowing = forceShowing;
    }

    /**
     * {@link ListView} have some hidden API, so here use java reflection to visit them.
     */
    private static class ListViewReflector {

        private Field selectorField;

        private Method updateSelectorStateMethod;

        private Method setSelectedPositionIntMethod;

        private Method positionSelectorMethod;

        private Method measureHeightOfChildrenMethod;

        ListViewReflector() {
            try {
                this.selectorField = AbsListView.class.getDeclaredField("mSelector");
                selectorField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            try {
                this.updateSelectorStateMethod = AbsListView.class
                        .getDeclaredMethod("updateSelectorState");
                updateSelectorStateMethod.setAccessible(true);
            } catch (NoSuchMethodException ex) {
                ex.printStackTrace();
            }

            try {
                this.setSelectedPositionIntMethod = android.widget.AdapterView.class
                        .getDeclaredMethod("setSelectedPositionInt", int.class);
                setSelectedPositionIntMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            try {
                this.positionSelectorMethod = AbsListView.class.getDeclaredMethod(
                        "positionSelector", int.class, View.class);
                positionSelectorMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            try {
                this.measureHeightOfChildrenMethod = ListView.class.getDeclaredMethod(
                        "measureHeightOfChildren", int.class, int.class, int.class, int.class,
                        int.class);
                measureHeightOfChildrenMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns the sum height of children of this ListView with given width.
         * 
         * @param listView the list to measure
         * @param width the width measure spec of children
         * @param startPos the list item position to start measuring
         * @param endPos the list item position to end measuring
         * @param maxHeight the max height
         * @param childrenTop the last argument passed to the hidden method
         * @return sum height of children, or 0 if the call fails
         */
        public int measureHeightOfChildren(final ListView listView, final int width,
                final int startPos, final int endPos, final int maxHeight, final int childrenTop) {

            // Every exception, including a null method from a failed lookup, is caught and gives
            // 0.
            int result = 0;
            try {
                result = ((Integer)measureHeightOfChildrenMethod.invoke(listView, width, startPos,
                        endPos, maxHeight, childrenTop)).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }

}

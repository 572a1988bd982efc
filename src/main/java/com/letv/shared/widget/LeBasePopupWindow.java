/*
 * Shows a platform popup window at a position worked out against an anchor view. Callers set an
 * anchor, a gravity, offsets and a requested width and height, then call show or postShow. show
 * measures the content with the background padding added and sets the size and layout mode.
 * computeOffsets turns the gravity, the visible frame (or a clip view) and the offsets into x/y
 * shifts from the anchor's bottom-left corner. The first show may scroll the anchor's parents in
 * flipIfNeeded and then places the popup with showAtLocation; later calls move it with update.
 * Hidden platform members are reached by reflection through one shared static helper, and
 * subclasses hook in through onAnchorPositioned, onAboveAnchorChanged and getBackgroundOffset.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LeBasePopupWindow extends PopupWindow {
	/**
	 * Input method modes with the platform's values; isInputMethodNotNeeded and measureContent
	 * compare the current mode against 2.
	 */
	public static final int INPUT_METHOD_FROM_FOCUSABLE = 0;
    public static final int INPUT_METHOD_NEEDED = 1;
    public static final int INPUT_METHOD_NOT_NEEDED = 2;
    /**
     * Sentinels for popupWidth and popupHeight; any other value is taken as an exact size in
     * pixels.
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;
    /**
     * Reused buffer filled by getLocationOnScreen in show and flipIfNeeded.
     */
    private int[] screenLocation;
    private Handler mHandler;
    protected Context mContext;
    protected ViewGroup contentGroup;
    protected Rect backgroundPadding;
    /**
     * Added to the vertical offset in computeOffsets; measureContent replaces it with the negative
     * top background padding unless verticalOffsetSet is true.
     */
    protected int verticalOffset;
    protected boolean verticalOffsetSet;
    protected int popupWidth = -2;
    protected int popupHeight = -2;
    protected boolean outsideTouchDisabled = false;
    private View anchorView;
    private Rect tempRect;
    private int horizontalOffset;
    /**
     * Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, so by default the popup is centred below the
     * anchor.
     */
    private int gravity = 81;
    private boolean allowScrollingAnchorParent = false;
    private boolean outsideTouchAllowed = false;
    private PositionOffsetListener offsetListener;
    /**
     * Shared by every instance, so the reflective lookups run once, when the class is initialised.
     */
    static final PopupWindowReflector helper = new PopupWindowReflector();
    private View clipView;
    /**
     * Looked up on the first setClipToScreenEnabled call and cached for later calls.
     */
    Method setClipToScreenMethod;
    private boolean fixedLayout = false;

    /**
     * Posted by postShow and removed again by dismiss.
     */
    Runnable showRunnable;

    public LeBasePopupWindow(Context mContext) {
        this(mContext, null);
    }

    public LeBasePopupWindow(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, android.R.attr.popupWindowStyle);
    }

    public LeBasePopupWindow(Context mContext, AttributeSet attrs, int defStyle) {
        this(mContext, attrs, defStyle, 0);
    }

    /**
     * Makes the popup focusable and pushes allowScrollingAnchorParent=false into the platform
     * window through reflection.
     */
    public LeBasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.screenLocation = new int[2];
        this.mHandler = new Handler();
        this.tempRect = new Rect();
        this.showRunnable = new Runnable() {
            @Override
            public void run() {
                View anchor = LeBasePopupWindow.this.getAnchorView();
                // When the message runs, the show is skipped if there is no anchor or the anchor
                // no longer has a window token.
                if(anchor != null && anchor.getWindowToken() != null) {
                    LeBasePopupWindow.this.show();
                }

            }
        };
        this.mContext = context;
        this.backgroundPadding = new Rect();
        this.setFocusable(true);
        this.setAllowScrollingAnchorParent(false);
    }
    
	public Context getContext() {
		return mContext;
	}

	public static void setWindowLayoutType(PopupWindow window,
			int layoutType) {
		window.setWindowLayoutType(layoutType);
	}

    /**
     * Calls the hidden platform setter by reflection; if the method is missing or the call fails,
     * the trace is printed and nothing else happens.
     */
    public void setClipToScreenEnabled(boolean enabled) {
    	try {
    		if(setClipToScreenMethod == null) {
				setClipToScreenMethod = PopupWindow.class.getDeclaredMethod("setClipToScreenEnabled", boolean.class);
			}
	        setClipToScreenMethod.invoke(this, enabled);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
    }
        
    public void setOutsideTouchAllowed(boolean allowed) {
        this.outsideTouchAllowed = allowed;
    }

    public boolean isOutsideTouchDisabled() {
        return this.outsideTouchDisabled;
    }

    public void setOutsideTouchDisabled(boolean disabled) {
        this.outsideTouchDisabled = disabled;
    }

    public View getAnchorView() {
        return this.anchorView;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public int getHorizontalOffset() {
        return this.horizontalOffset;
    }

    public void setHorizontalOffset(int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    public int getVerticalOffset() {
        // Returns 0 until setVerticalOffset is called, even if measureContent has already stored a
        // padding-derived value in the field.
        return !this.verticalOffsetSet?0:this.verticalOffset;
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
        this.verticalOffsetSet = true;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setPositionOffsetListener(PositionOffsetListener listener) {
        this.offsetListener = listener;
    }

    public int getPopupWidth() {
        return this.popupWidth;
    }

    public void setPopupWidth(int width) {
        this.popupWidth = width;
    }

    public int getPopupHeight() {
        return this.popupHeight;
    }

    public void setPopupHeight(int height) {
        this.popupHeight = height;
    }

    public View getPopupContent() {
        return this.getContentView();
    }

    public void setPopupContent(View contentView) {
        this.setContentView(contentView);
    }

    @Override
    public View getContentView() {
        return super.getContentView();
    }

    /**
     * Only ViewGroup content updates contentGroup; any other view leaves the previous value in
     * place.
     */
    @Override
    public void setContentView(View v) {
        super.setContentView(v);
        if(v instanceof ViewGroup) {
            this.contentGroup = (ViewGroup)v;
        }

    }

    /**
     * Adds the background's horizontal padding: a content width of 200 with 10 px padding on each
     * side sets a popup width of 220.
     */
    public void setContentWidth(int contentWidth) {
        Drawable background = this.getBackground();
        if(background != null) {
            background.getPadding(this.backgroundPadding);
            contentWidth += this.backgroundPadding.left + this.backgroundPadding.right;
        }

        this.setPopupWidth(contentWidth);
    }

    /**
     * Defers show to a later turn of this handler's message queue instead of running it now.
     */
    public void postShow() {
        this.mHandler.post(this.showRunnable);
    }

    public View getClipView() {
        return this.clipView;
    }

    public void setClipView(View clipView) {
        this.clipView = clipView;
    }

    /**
     * The stored flag is also read by flipIfNeeded and computeOffsets to decide whether to ask the
     * anchor's parents to scroll.
     */
    public void setAllowScrollingAnchorParent(boolean enabled) {
        this.allowScrollingAnchorParent = enabled;
        applyAllowScrollingAnchorParent(this, this.allowScrollingAnchorParent);
    }
    
	public static void applyAllowScrollingAnchorParent(PopupWindow window,
			boolean enabled) {
		helper.invokeAllowScrollingAnchorParent(window, enabled);
	}

    public boolean isAllowScrollingAnchorParent() {
        return this.allowScrollingAnchorParent;
    }

    public boolean isRequestRectOnScreen() {
        return this.requestRectOnScreen;
    }

    public void setRequestRectOnScreen(boolean requestRectOnScreen) {
        this.requestRectOnScreen = requestRectOnScreen;
    }

    public void setFixedLayout(boolean fixedLayout) {
        this.fixedLayout = fixedLayout;
    }

    public boolean isFixedLayout() {
        return this.fixedLayout;
    }

    /**
     * Measures the content first, because the measured size is used wherever popupWidth or
     * popupHeight is WRAP_CONTENT.
     */
    public void show() {
        boolean update = this.isShowing();
        Point size = this.getContentSize();
        int height = size.y;
        int width = size.x;
        boolean disableIme = this.isInputMethodNotNeeded();
        // Already showing: MATCH_PARENT passes -1 to update, WRAP_CONTENT keeps the measured size,
        // and any other value is used as is.
        if(update) {
            if(this.popupWidth == -1) {
                width = -1;
            } else if(this.popupWidth != -2) {
                width = this.popupWidth;
            }

            // With a MATCH_PARENT height, the height becomes -1 only when the input method may be
            // shown; when it is not needed, the measured height stays and the layout mode height
            // is 0.
            if(this.popupHeight == -1) {
                if(!disableIme) {
                    height = -1;
                }

                if(disableIme) {
                    this.setWindowLayoutMode(this.popupWidth != -1?0:-1, 0);
                } else {
                    this.setWindowLayoutMode(this.popupWidth == -1?-1:0, -1);
                }
            } else if(this.popupHeight != -2) {
                height = this.popupHeight;
            }

            // The popup is outside-touchable only while both outsideTouchAllowed and
            // outsideTouchDisabled are false.
            this.setOutsideTouchable(!this.outsideTouchAllowed && !this.outsideTouchDisabled);
            int[] offsets = this.computeOffsets(this.getAnchorView(), this.gravity);
            this.update(this.getAnchorView(), offsets[0], offsets[1], width, height);
        } else {
            // First show: WRAP_CONTENT uses the measured size, an explicit value is used directly,
            // and MATCH_PARENT leaves setWidth/setHeight alone and relies on layout mode -1.
            boolean matchParentWidth;
            int heightLayoutMode;
            if(this.popupWidth == -1) {
                matchParentWidth = true;
            } else if(this.popupWidth == -2) {
                this.setWidth(width);
                matchParentWidth = false;
            } else {
                this.setWidth(this.popupWidth);
                matchParentWidth = false;
            }

            if(this.popupHeight == -1) {
                heightLayoutMode = -1;
            } else if(this.popupHeight == -2) {
                this.setHeight(height);
                heightLayoutMode = 0;
            } else {
                this.setHeight(this.popupHeight);
                heightLayoutMode = 0;
            }

            // In setWindowLayoutMode, -1 means match the parent and 0 means use the size given to
            // setWidth/setHeight.
            this.setWindowLayoutMode(matchParentWidth?-1:0, heightLayoutMode);
            // Runs after setWidth/setHeight so the gravity arithmetic in computeOffsets sees the
            // new popup size.
            int[] offsets = this.computeOffsets(this.getAnchorView(), this.gravity);
            this.setOutsideTouchable(!this.outsideTouchAllowed && !this.outsideTouchDisabled);
            // The returned flag is ignored; what matters is the possible scroll and the
            // onAboveAnchorChanged callback.
            this.flipIfNeeded(this.getAnchorView(), offsets[0], offsets[1], this.gravity);
            View anchorView = this.getAnchorView();
            // The base point is the anchor's bottom-left corner on screen: an anchor at (40,300)
            // with height 50 and offsets (-20,0) puts the popup's top-left at (20,350), since
            // showAtLocation is given gravity 0.
            anchorView.getLocationOnScreen(this.screenLocation);
            this.onAnchorPositioned(anchorView, this.screenLocation[0] + offsets[0], this.screenLocation[1] + anchorView.getHeight() + offsets[1], this.getWidth());
            this.showAtLocation(this.getAnchorView(), 0, this.screenLocation[0] + offsets[0], this.screenLocation[1] + anchorView.getHeight() + offsets[1]);
        }

    }

    /**
     * Called with the final top-left position and width just before showAtLocation; empty by
     * default.
     */
    protected void onAnchorPositioned(View anchorView, int x, int y, int windowWidth) {
    }

    /**
     * Checks whether the popup fits below the anchor and inside the root's width; if not, it may
     * scroll the anchor's parents and then reports above-anchor when there is less room below than
     * above.
     */
    private boolean flipIfNeeded(View anchorView, int offsetX, int offsetY, int gravity) {
        boolean invert = false;
        int anchorHeight = anchorView.getHeight();
        anchorView.getLocationInWindow(this.windowLocation);
        int x = this.windowLocation[0];
        x += offsetX;
        int xGravity = Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection()) & 7;
        // With right gravity the popup is right-aligned to the anchor: anchor width 100 and
        // popup width 300 move x left by 200.
        if(xGravity == 5) {
            x -= this.getWidth() - anchorView.getWidth();
        }

        // x is in window coordinates, while y uses the anchor's screen position, which is measured
        // against the visible display frame.
        anchorView.getLocationOnScreen(this.screenLocation);
        Rect displayFrame = new Rect();
        anchorView.getWindowVisibleDisplayFrame(displayFrame);
        int y = anchorHeight + this.screenLocation[1] + offsetY;
        View root = anchorView.getRootView();

        if(y + this.getHeight() <= displayFrame.bottom && x + this.getWidth() - root.getWidth() <= 0) {
        	invert = false;
        } else {
            // The rectangle starts at the anchor's scroll position and covers the anchor plus the
            // popup; passing true asks the parents to scroll at once.
            if(this.isAllowScrollingAnchorParent()) {
                int scrollX = anchorView.getScrollX();
                int scrollY = anchorView.getScrollY();
                Rect r = new Rect(scrollX, scrollY, scrollX + this.getWidth() + offsetX, scrollY + this.getHeight() + anchorView.getHeight() + offsetY);
                anchorView.requestRectangleOnScreen(r, true);
            }

            // The location is read again because requestRectangleOnScreen may have moved the
            // anchor. Example: frame 0–1000, anchor at y 700 with height 100 and offset 0 leaves
            // 200 below and 700 above, so invert is true.
            anchorView.getLocationOnScreen(this.screenLocation);
            invert = displayFrame.bottom - this.screenLocation[1] - anchorView.getHeight() - offsetY < this.screenLocation[1] - offsetY - displayFrame.top;
            this.onAboveAnchorChanged(invert);
        }

        return invert;
    }

    protected void onAboveAnchorChanged(boolean aboveAnchor) {
    }

    /**
     * Returns {x, y} shifts from the anchor's bottom-left corner, taken from the current
     * getWidth()/getHeight(), and reports the above/below choice to onAboveAnchorChanged.
     */
    private int[] computeOffsets(View anchorView, int gravity) {
        int[] offsets = new int[2];
        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();
        // Masks 7 and 112 pick the horizontal and vertical parts of the gravity; 1 is
        // centre-horizontal, 5 is right and 48 is top. Centred: a popup of 300 over an anchor of
        // 100 gives -100.
        if((gravity & 7) == 1) {
            offsets[0] = -(this.getWidth() - anchorWidth) / 2;
        } else if((gravity & 7) == 5) {
            offsets[0] = anchorWidth - this.getWidth();
        } else {
            offsets[0] = 0;
        }

        boolean aboveAnchor;
        if((gravity & 112) == 48) {
            // Because the base y is the anchor's bottom, moving up by the popup height plus the
            // anchor height puts the popup above the anchor, less any background offset.
            offsets[1] = -(this.getHeight() + anchorHeight - this.getBackgroundOffset());
            aboveAnchor = true;
        } else {
            offsets[1] = 0;
            aboveAnchor = false;
        }

        // The bounds are the window's visible display frame unless a clip view is set; in that
        // case they are the clip view's visible rectangle moved into screen coordinates.
        int[] anchorLocationInScreen = new int[2];
        Rect tempRect = new Rect();
        anchorView.getLocationOnScreen(anchorLocationInScreen);
        anchorView.getWindowVisibleDisplayFrame(tempRect);
        if(this.clipView != null && anchorView != null) {
            this.clipView.getLocalVisibleRect(tempRect);
            int[] clipLocationInScreen = new int[2];
            this.clipView.getLocationOnScreen(clipLocationInScreen);
            tempRect.offset(clipLocationInScreen[0], clipLocationInScreen[1]);
            if(this.allowScrollingAnchorParent) {
                int scrollX = anchorView.getScrollX();
                int scrollY = anchorView.getScrollY();
                Rect r = new Rect(scrollX, scrollY, scrollX + this.getWidth(), scrollY + this.getHeight() + anchorHeight);
                anchorView.requestRectangleOnScreen(r, true);
            }
        }

        // Checked in order: if placing the popup above would cross the top bound, it goes below;
        // otherwise, if placing it below would cross the bottom, it goes above. This overrides the
        // gravity.
        if(anchorLocationInScreen[1] - this.getHeight() + this.verticalOffset < tempRect.top) {
            offsets[1] = 0;
            aboveAnchor = false;
        } else if(anchorLocationInScreen[1] + anchorHeight + this.getHeight() + this.verticalOffset > tempRect.bottom) {
            offsets[1] = -(this.getHeight() + anchorHeight - this.getBackgroundOffset());
            aboveAnchor = true;
        }

        // User offsets are added after the above/below choice; the listener gets the same array
        // that is returned, so any change it makes reaches the caller.
        offsets[0] += this.horizontalOffset;
        offsets[1] += this.verticalOffset;
        this.onAboveAnchorChanged(aboveAnchor);
        if(this.offsetListener != null) {
            this.offsetListener.onOffsetComputed(offsets);
        }

        return offsets;
    }

    /**
     * Subtracted from the upward shift used for above-anchor placement; 0 by default.
     */
    protected int getBackgroundOffset() {
        return 0;
    }

    /**
     * Removes a pending posted show, so a postShow issued before dismiss cannot reopen the popup.
     */
    @Override
    public void dismiss() {
        this.mHandler.removeCallbacks(this.showRunnable);
        super.dismiss();
    }

    public boolean isInputMethodNotNeeded() {
        return this.getInputMethodMode() == 2;
    }

    /**
     * Back key while showing: a first DOWN starts tracking on the anchor's dispatcher state and is
     * consumed; the UP dismisses only if the event was tracked and not cancelled.
     */
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && this.isShowing()) {
            View anchorView = this.anchorView;
            KeyEvent.DispatcherState state;
            if(event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                state = anchorView.getKeyDispatcherState();
                if(state != null) {
                    state.startTracking(event, this);
                }

                return true;
            }

            if(event.getAction() == KeyEvent.ACTION_UP) {
                state = anchorView.getKeyDispatcherState();
                if(state != null) {
                    state.handleUpEvent(event);
                }

                if(event.isTracking() && !event.isCanceled()) {
                    this.dismiss();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns (0,0) when there is no content; otherwise the content must be a ViewGroup because of
     * the cast.
     */
    protected Point getContentSize() {
        Point result = new Point();
        if(super.getContentView() != null) {
            this.measureContent((ViewGroup)super.getContentView(), result, this.popupWidth, this.popupHeight);
        }

        return result;
    }

    /**
     * Writes the content size plus background padding into result. As a side effect it sets
     * verticalOffset to the negative top padding unless it was set explicitly: a top padding of 12
     * gives -12.
     */
    private void measureContent(ViewGroup view, Point result, int width, int height) {
        int xLayoutPadding = 0;
        int yLayoutPadding = 0;
        Drawable background = this.getBackground();
        int menuHeight;
        if(background != null) {
            background.getPadding(this.backgroundPadding);
            xLayoutPadding = this.backgroundPadding.left + this.backgroundPadding.right;
            yLayoutPadding = this.backgroundPadding.top + this.backgroundPadding.bottom;
            if(!this.verticalOffsetSet) {
                this.verticalOffset = -this.backgroundPadding.top;
            }
        } else {
            this.backgroundPadding.setEmpty();
        }

        // The helper returns -1 when the hidden platform method is missing or fails.
        boolean disableIme = this.getInputMethodMode() == 2;
        menuHeight = helper.invokeMaxAvailableHeight(this, this.getAnchorView(), this.verticalOffset, disableIme);
        // The content is measured unless outside touch is disabled or the height is MATCH_PARENT;
        // in that case only y is set, from the available height plus vertical padding, and x stays
        // 0.
        if(!this.outsideTouchDisabled && height != -1) {
            ViewGroup.LayoutParams l = view.getLayoutParams();
            if(l == null) {
                l = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            int widthSpec;
            // WRAP_CONTENT maps to AT_MOST and MATCH_PARENT to EXACTLY, both sized from the layout
            // params; any explicit width is measured EXACTLY at popupWidth.
            switch(width) {
            case -2:
                widthSpec = View.MeasureSpec.makeMeasureSpec(l.width, View.MeasureSpec.AT_MOST);
                break;
            case -1:
                widthSpec = View.MeasureSpec.makeMeasureSpec(l.width, View.MeasureSpec.EXACTLY);
                break;
            default:
                widthSpec = View.MeasureSpec.makeMeasureSpec(this.popupWidth, View.MeasureSpec.EXACTLY);
            }

            int heightSpec;
            switch(height) {
            case -2:
                heightSpec = View.MeasureSpec.makeMeasureSpec(l.height, View.MeasureSpec.AT_MOST);
                break;
            case -1:
                heightSpec = View.MeasureSpec.makeMeasureSpec(l.height, View.MeasureSpec.EXACTLY);
                break;
            default:
                heightSpec = View.MeasureSpec.makeMeasureSpec(this.popupHeight, View.MeasureSpec.EXACTLY);
            }

            view.measure(widthSpec, heightSpec);
            result.x = view.getMeasuredWidth() + xLayoutPadding;
            result.y = view.getMeasuredHeight() + yLayoutPadding;
        } else {
            result.y = menuHeight + yLayoutPadding;
        }

    }

    private boolean requestRectOnScreen = false;
    private int[] windowLocation = new int[2];
    
	/**
	 * Each member is looked up in its own try, so one that is missing does not stop the others;
	 * members not found stay null, and the invoke methods skip them.
	 */
	private static class PopupWindowReflector {
		private Field aboveAnchorBackgroundField;
		private Field belowAnchorBackgroundField;
		private Method allowScrollingAnchorParentMethod;
		private Method maxAvailableHeightMethod;
		private Method pointInViewMethod;

		PopupWindowReflector() {
			try {
				Method method = PopupWindow.class.getDeclaredMethod("setAllowScrollingAnchorParent", boolean.class);
				method.setAccessible(true);
				this.allowScrollingAnchorParentMethod = method;
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}

			try {
				Method method = PopupWindow.class.getDeclaredMethod("getMaxAvailableHeight", View.class, int.class, boolean.class);
				method.setAccessible(true);
				this.maxAvailableHeightMethod = method;
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}

			try {
				Method method = View.class.getDeclaredMethod("pointInView", float.class, float.class, float.class);
				method.setAccessible(true);
				this.pointInViewMethod = method;
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}

			try {
				Field field = PopupWindow.class.getDeclaredField("mAboveAnchorBackgroundDrawable");
				field.setAccessible(true);
				this.aboveAnchorBackgroundField = field;
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}

			try {
				Field field = PopupWindow.class.getDeclaredField("mBelowAnchorBackgroundDrawable");
				field.setAccessible(true);
				this.belowAnchorBackgroundField = field;
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Does nothing if the method was not found; exceptions thrown by the call are printed and
		 * ignored.
		 */
		void invokeAllowScrollingAnchorParent(PopupWindow window, boolean allowed) {
			if (this.allowScrollingAnchorParentMethod != null) {
				try {
					this.allowScrollingAnchorParentMethod.invoke(window, allowed);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Returns -1 when the method was not found or the call throws.
		 */
		int invokeMaxAvailableHeight(PopupWindow window, View view, int verticalOffset, boolean disableIme) {
			if (this.maxAvailableHeightMethod != null) {
				try {
					return (Integer) this.maxAvailableHeightMethod.invoke(window, view, verticalOffset, disableIme);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return -1;
		}
	}

	/**
	 * Receives the final offsets array after the horizontal and vertical offsets have been added
	 * and before computeOffsets returns it.
	 */
	public interface PositionOffsetListener {
		void onOffsetComputed(int[] offsets);
	}

}

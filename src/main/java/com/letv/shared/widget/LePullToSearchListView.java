/*
 * A list whose extra header starts hidden: its top padding is set to minus its measured height,
 * and a downward drag from the top row reveals it. The drag distance is divided by ratio. While
 * the finger moves, pullReady records whether the header's bottom has reached showTrigger of its
 * height, and the listener hears every change. On release the header is either animated fully
 * open, entering the searching state, or animated or scrolled closed. Animation ends and
 * fling-to-idle transitions report onSearchTriggered or onSearchReset. setHeaderView must run
 * before touch or scroll events, since those paths read headerView directly.
 */
package com.letv.shared.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;

import com.letv.shared.widget.LeListView.LeListView;

public class LePullToSearchListView extends LeListView implements
		AbsListView.OnScrollListener {

	/**
	 * Divisor from finger travel to header offset, using integer division: with 3, a 90px drag
	 * moves the header 30px.
	 */
	private int ratio = 3;
	/**
	 * Fraction of the header height its bottom must reach to become pull-ready: with a 200px
	 * header, readiness starts at a bottom of 150px.
	 */
	private float showTrigger = 0.75f;

	private int startY;
	private int headerHeight;

	private static final int ANIMATION_DURATION = 150;

	private LePullToSearchListener listener;

	/**
	 * Mirrors the list's scroll state. onTouchEvent also forces FLING before its own programmatic
	 * scrolls, so the next FLING-to-IDLE transition fires a listener callback.
	 */
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

	private boolean pullReady;

	private ViewGroup headerView;

	private boolean searching = false;
	private ValueAnimator animator = null;
	/**
	 * Kept in a field because the end listener is attached once to the first animator, so it reads
	 * this rather than the trigger captured on that first call.
	 */
	private boolean animateTrigger;

	public LePullToSearchListView(Context context) {
		super(context);
		init(context);
	}

	public LePullToSearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public int getRATIO() {
		return ratio;
	}

	public void setRATIO(int ratio) {
		this.ratio = ratio;
	}

	public float getShowTrigger() {
		return showTrigger;
	}

	public void setShowTrigger(float showTrigger) {
		this.showTrigger = showTrigger;
	}

	public ViewGroup getHeaderView() {
		return headerView;
	}

	/**
	 * Measures the view before it is attached so its height is known, then hides it with that
	 * negative top padding. The view must be a ViewGroup because of the cast.
	 */
	public void setHeaderView(View v) {
		measureHeaderView(v);
		headerHeight = v.getMeasuredHeight();

		v.setPadding(0, -headerHeight, 0, 0);
		v.invalidate();
		addHeaderView(v, null, false);
		headerView = (ViewGroup) v;
	}

	public boolean isPullReady() {
		return pullReady;
	}

	public boolean isSearching() {
		return searching;
	}

	public void setListener(LePullToSearchListener listener) {
		this.listener = listener;
	}

	private void init(Context context) {
		setOverScrollMode(OVER_SCROLL_NEVER);
		setOnScrollListener(this);
	}

	private void setHeaderOffset(int offset) {
		headerView.setPadding(0, offset, 0, 0);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (!searching) {
				if (!pullReady) {
					if (headerView.getBottom() > 0) {
						// When the list is idle or flinging, the header is animated shut. During a
						// touch scroll, row 1 is scrolled to the top instead, which pushes the
						// header out of view.
						if (scrollState == SCROLL_STATE_IDLE
								|| scrollState == SCROLL_STATE_FLING) {
							animateHeader(headerView.getPaddingTop(),
									-headerHeight, searching);
						} else {
							scrollState = SCROLL_STATE_FLING;
							smoothScrollToPositionFromTop(1, 0, ANIMATION_DURATION);
						}
					}
				} else {
					// Releasing past the threshold opens the header fully and enters searching.
					searching = true;
					animateHeader(headerView.getPaddingTop(), 0, searching);
				}
			} else {
				// While searching, pullReady holds its last computed value, since this branch of
				// ACTION_MOVE recomputes it only when the drag moves up with row 0 still first.
				if (pullReady) {
					animateHeader(headerView.getPaddingTop(), 0, searching);
					scrollState = SCROLL_STATE_FLING;
					smoothScrollToPosition(0);
				} else {
					searching = false;
					if (headerView.getBottom() > 0) {
						if (scrollState == SCROLL_STATE_IDLE
								|| scrollState == SCROLL_STATE_FLING) {
							animateHeader(headerView.getPaddingTop(),
									-headerHeight, searching);
						} else {
							scrollState = SCROLL_STATE_FLING;
							smoothScrollToPositionFromTop(1, 0, ANIMATION_DURATION);
						}
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			y = (int) ev.getY();
			if (!searching) {
				if (y > startY) {
					if (getFirstVisiblePosition() == 0) {
						// Example: header 120px, ratio 3, 240px drag gives padding -120 + 80 =
						// -40, so 80px of header shows.
						setHeaderOffset(-headerHeight + (y - startY) / ratio);

						pullReady = headerView.getBottom() >= headerHeight
								* showTrigger;
						if (listener != null) {
							listener.onPullStateChanged(pullReady);
						}
					}
				} else {
					// Dragging upward without searching snaps the header back to fully hidden,
					// writing the padding only if it differs.
					if (headerView.getPaddingTop() != -headerHeight) {
						setHeaderOffset(-headerHeight);
					}
				}
			} else {
				if (y > startY) {
					// When searching, the offset is measured from a fully shown header at padding
					// 0, so an upward drag makes it negative.
					setHeaderOffset((y - startY) / ratio);
				} else {
					setHeaderOffset((y - startY) / ratio);
					if (getFirstVisiblePosition() == 0) {
						pullReady = headerView.getBottom() >= headerHeight
								* showTrigger;
					} else {
						// Once row 0 has scrolled away, searching ends and the header is hidden at
						// once.
						setHeaderOffset(-headerHeight);
						searching = false;
						if (listener != null) {
							listener.onSearchReset();
						}
					}
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Reuses one animator; later calls only replace its start and end values and restart it.
	 */
	private void animateHeader(int start, int end, final boolean trigger) {
		animateTrigger = trigger;
		if (animator == null) {
			animator = ValueAnimator.ofInt(start, end);
			animator.setInterpolator(new LinearInterpolator());
			animator.setDuration(ANIMATION_DURATION);
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					if (listener != null) {
						if (animateTrigger) {
							listener.onSearchTriggered();
						} else {
							listener.onSearchReset();
						}
					}
				}
			});
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					setHeaderOffset((Integer) animator.getAnimatedValue());
				}
			});
			animator.start();
		} else {
			animator.setIntValues(start, end);
			animator.start();
		}
	}

	private void measureHeaderView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Width comes from a zero parent size with no padding. Height is exact if the layout gives
		// a positive value, otherwise unspecified so the content decides.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A FLING-to-IDLE change means a flung or programmatic scroll has settled, so the current
		// searching state is reported.
		if (this.scrollState == SCROLL_STATE_FLING
				&& (scrollState == SCROLL_STATE_IDLE)) {
			if (listener != null) {
				if (!searching) {
					listener.onSearchReset();
				} else {
					listener.onSearchTriggered();
				}
			}
		}
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// A fling that carries the header wholly above the top resets it to hidden and leaves the
		// searching state.
		if (this.scrollState == SCROLL_STATE_FLING
				&& headerView.getBottom() <= 0) {
			headerView.setPadding(0, -headerHeight, 0, 0);
			searching = false;
			if (listener != null) {
				listener.onSearchReset();
			}
		}
	}

	public interface LePullToSearchListener {
		void onSearchTriggered();

		void onSearchReset();

		void onPullStateChanged(boolean mIsReadyForPtR);
	}
}

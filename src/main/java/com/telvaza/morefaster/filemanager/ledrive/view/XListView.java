package com.telvaza.morefaster.filemanager.ledrive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.List;

/**
 * A ListView with a pull header row at position 0 (pulled down far enough and let go, it asks for
 * a refresh) and a load-more footer (reaching it asks for the next page).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * The screens that refresh and load more.
     */
    public interface OnXListViewListener {
        void onRefresh();

        void onPullStart();

        void onMoveCancel();

        void onLoadMore();
    }

    /**
     * The sheets that load more and follow the pull.
     */
    public interface PullToRefreshListener {
        void onRefresh();

        void onLoadMore();

        void onPullDistanceReached();

        void onPullEnd();
    }

    /**
     * The pull is slowed down by this factor.
     */
    private static final float PULL_RATIO = 1.8f;

    private OnXListViewListener xListViewListener;
    private PullToRefreshListener pullToRefreshListener;
    private OnScrollListener scrollListener;

    private LinearLayout headerView;
    private FrameLayout headerContent;
    private ProgressBar headerProgress;
    private LinearLayout footerView;

    private int refreshHeight;
    private float lastY = -1;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean pulling;
    private boolean distanceReached;
    private boolean refreshing;
    private boolean loadingMore;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        headerView = new LinearLayout(context);
        headerContent = new FrameLayout(context);
        headerProgress = new ProgressBar(context);
        headerProgress.setVisibility(View.INVISIBLE);
        headerContent.addView(headerProgress, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        headerView.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footerView.setVisibility(View.GONE);
        addFooterView(footerView, null, false);

        super.setOnScrollListener(this);
    }

    public void setXListViewListener(OnXListViewListener listener) {
        xListViewListener = listener;
    }

    public void setXListViewListener(PullToRefreshListener listener) {
        pullToRefreshListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /**
     * Shows the load-more footer while enabled and the list holds rows (count &gt; 0).
     */
    public void setPullLoadEnable(boolean enable, int count) {
        pullLoadEnabled = enable;
        footerView.setVisibility(enable && count > 0 ? View.VISIBLE : View.GONE);
        if (!enable) {
            loadingMore = false;
        }
    }

    /**
     * Offers the footer while more rows are to come for the given list.
     */
    public void updateFooter(boolean hasMore, List<?> items) {
        setPullLoadEnable(hasMore, items == null ? 0 : items.size());
    }

    public void setFooterItems(boolean hasMore, List<?> items) {
        updateFooter(hasMore, items);
    }

    public void stopRefresh() {
        refreshing = false;
        headerProgress.setVisibility(View.INVISIBLE);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        params.height = Math.max(0, height);
        headerContent.setLayoutParams(params);
    }

    private int getHeaderHeight() {
        return headerContent.getLayoutParams().height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    if (!pulling) {
                        pulling = true;
                        if (xListViewListener != null) {
                            xListViewListener.onPullStart();
                        }
                    }
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / PULL_RATIO));
                    if (!distanceReached && getHeaderHeight() >= refreshHeight) {
                        distanceReached = true;
                        if (pullToRefreshListener != null) {
                            pullToRefreshListener.onPullDistanceReached();
                        }
                    }
                    setSelection(0);
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (pulling) {
                    endPull();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void endPull() {
        pulling = false;
        distanceReached = false;
        if (getHeaderHeight() >= refreshHeight) {
            refreshing = true;
            setHeaderHeight(refreshHeight);
            headerProgress.setVisibility(View.VISIBLE);
            if (xListViewListener != null) {
                xListViewListener.onRefresh();
            }
            if (pullToRefreshListener != null) {
                pullToRefreshListener.onRefresh();
            }
        } else {
            setHeaderHeight(0);
            if (xListViewListener != null) {
                xListViewListener.onMoveCancel();
            }
        }
        if (pullToRefreshListener != null) {
            pullToRefreshListener.onPullEnd();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (pullLoadEnabled && !loadingMore && !refreshing && visibleItemCount > 0
                && footerView.getVisibility() == View.VISIBLE
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true;
            if (xListViewListener != null) {
                xListViewListener.onLoadMore();
            }
            if (pullToRefreshListener != null) {
                pullToRefreshListener.onLoadMore();
            }
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}

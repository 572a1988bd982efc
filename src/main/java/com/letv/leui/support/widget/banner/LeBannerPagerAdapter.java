/*
 * Supplies banner pages from a list and creates each page view through an ItemCallback. When
 * looping, getCount reports Integer.MAX_VALUE and each raw position is mapped back to a list index
 * with modulo, so the list repeats; otherwise positions are used directly.
 */
package com.letv.leui.support.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LeBannerPagerAdapter<T> extends PagerAdapter {
    private boolean canLoop = true;     // 控制是否可以轮播的标志位
    protected ItemCallback itemCallback;
    protected List<T> dataList;

    public LeBannerPagerAdapter(ItemCallback itemCallback, List<T> dataList, boolean canLoop) {
        this.itemCallback = itemCallback;
        this.dataList = dataList;
        this.canLoop = canLoop;
    }

    public void setData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 设置是否可轮播
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    @Override
    public int getCount() {
        // Changing canLoop alters this count, which is why LeBanner.setCanLoop sets the adapter on
        // the pager again.
        return canLoop ? Integer.MAX_VALUE : getRealCount();
    }


    private int getRealCount() {
        return dataList == null ? 0 : dataList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 如果可以轮播，则使用 position % 长度来计算真实的位置
        View view = getView(canLoop ? getRealPosition(position) : position, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getRealPosition(int position) {
        int realCount = getRealCount();
        // Modulo over the list size, e.g. 1503 over 5 items gives 3; an empty or null list gives 0
        // instead of dividing by zero.
        return realCount == 0 ? 0 : position % realCount;
    }

    /**
     * A view is always created, but binding is skipped for an empty or null list.
     */
    public View getView(int position, ViewGroup container) {
        View view = itemCallback.onCreateView(container.getContext());
        if (dataList != null && !dataList.isEmpty()) {
            itemCallback.onBindView(container.getContext(), position, dataList.get(position));
        }
        return view;
    }

    public interface ItemCallback<T> {
        View onCreateView(Context context);

        /**
         * 绑定VIEW和数据
         */
        void onBindView(Context context, int position, T data);
    }
}

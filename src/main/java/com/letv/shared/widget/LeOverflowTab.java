package com.letv.shared.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Bottom tab that holds a normal tab view and a floating indicator; the indicator overflows the
 * top of the tab and shows only while the tab is selected.
 */
public class LeOverflowTab extends FrameLayout {
    private View normalView;
    private View floatView;

    public LeOverflowTab(Context context) {
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setNormalView(View view) {
        if (normalView != null) {
            removeView(normalView);
        }
        normalView = view;
        if (view != null) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setFloatView(View view) {
        if (floatView != null) {
            removeView(floatView);
        }
        floatView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            view.setVisibility(isSelected() ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (floatView != null) {
            floatView.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }
}

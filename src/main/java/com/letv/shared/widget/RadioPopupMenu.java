/*
 * A popup menu whose item views sit in one RadioGroup. createLayout builds that group once,
 * orients it from the horizontal flag and caches it in contentGroup. createItemView styles each
 * item that is a LeRadioButton: it spans the full width, takes the item id as its view id, gets
 * the arrow colour if one is set, and gets a gap between box and text equal to one ideographic
 * space at its text size. check, getCheckedRadioButtonId and setOnCheckedChangeListener pass
 * through to the group only once contentGroup holds a RadioGroup.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.letv.shared.R;

public class RadioPopupMenu extends TextPopupWindow {

    /**
     * Gap in pixels between check box and text; -1 means not measured yet. It is measured once
     * from the first radio item's text size and reused for every later item.
     */
    private int boxInnerPadding = -1;
    /**
     * Only items created after setArrowColor pick this up, because createItemView reads it as each
     * item is built; its default colour is the one applied.
     */
    private ColorStateList arrowColor;

    public RadioPopupMenu(Context context) {
        this(context, false);
    }

    /**
     * The horizontal flag decides the RadioGroup orientation when createLayout runs.
     */
    public RadioPopupMenu(Context context, boolean horizontal) {
        super(context, horizontal);
        setItemGravity(Gravity.CENTER_VERTICAL);
        setClipToScreenEnabled(false);
        setClippingEnabled(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.letv.shared.widget.TextPopupWindow#createLayout(android.content
     * .Context)
     */
    @Override
    public ViewGroup createLayout(Context context) {
        // The group is built only on the first call; later calls return the cached contentGroup,
        // so all items share one group.
        if (contentGroup == null) {
            boolean horizontal = isHorizontal();
            RadioGroup group = new RadioGroup(context);
            group.setOrientation(horizontal ? RadioGroup.HORIZONTAL
                    : RadioGroup.VERTICAL);
            group.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            group.setBackgroundResource(R.drawable.le_popup_bg_up_light);
            contentGroup = group;
        }

        return contentGroup;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.letv.shared.widget.TextPopupWindow#getItemLayoutId()
     */
    @Override
    public int getItemLayoutId() {
        return R.layout.le_layout_popup_item_radio;
    }

    public void check(int id) {
        // The instanceof test also fails while contentGroup is null, so calls made before
        // createLayout do nothing.
        if (contentGroup instanceof RadioGroup)
            ((RadioGroup) contentGroup).check(id);
    }

    public int getCheckedRadioButtonId() {
        if (contentGroup instanceof RadioGroup)
            return ((RadioGroup) contentGroup).getCheckedRadioButtonId();
        // -1 when no RadioGroup exists yet, the same value RadioGroup gives when nothing is
        // checked.
        return -1;
    }

    public void setArrowColor(ColorStateList colorList) {
        arrowColor = colorList;
    }

    public void setOnCheckedChangeListener(
            RadioGroup.OnCheckedChangeListener liSstener) {

        if (contentGroup instanceof RadioGroup)
            ((RadioGroup) contentGroup).setOnCheckedChangeListener(liSstener);
    }

    @Override
    protected TextView createItemView(CharSequence text, int itemId,
            int textColor, int type,
            OnItemClickListener listener) {

        // 启用默认样式,子类需要自己修改样式
        TextView view = super.createItemView(text, itemId, textColor, type,
                listener);
        
        if (view instanceof LeRadioButton) {

            LeRadioButton rb = (LeRadioButton) view;

            // make sure radio group is full width buttons
            ViewGroup.LayoutParams lp = rb.getLayoutParams();
            // Existing params are changed in place; otherwise new params are set so the button
            // still spans the group's width.
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(lp);
            }

            // associate the item id with the button id
            rb.setId(itemId);
            
            if(arrowColor != null) {
                rb.setArrowColorWithoutBorder(arrowColor.getDefaultColor());
                rb.applyArrowColor(rb, arrowColor.getDefaultColor());
            }
            
            // Set the padding between the check & the text
            if (boxInnerPadding == -1) {
                // Measures one ideographic space with a paint at this item's text size, so the gap
                // scales with the font.
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(view.getTextSize());
                String spaceStr = "\u3000";
                boxInnerPadding = (int) textPaint.measureText(spaceStr);
            }
            rb.setBoxInnerPadding(boxInnerPadding);

        }
        return view;
    }

    public RadioGroup getRadioGroup() {
        // Returns null before createLayout; throws ClassCastException if contentGroup holds some
        // other ViewGroup.
        return (RadioGroup) contentGroup;
    }
}

/*
 * Binds a list of maps to grid cells, each showing an icon, a label and an optional badge, and
 * gives each cell a slide-in animation delayed by its position. The constructor loads one
 * animation per item. getView reuses cell views through a ViewHolder tag, fills them from the two
 * map keys, and applies that item's animation with its delay and length. setSelection and
 * setTextLines change state that later getView calls read.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.shared.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *该适配器对gridview加了入场动画
 * 
 *
 */
public class BottomSheetGridAdapter extends BaseAdapter {

    /** 加载gridview的item需要的数据 */
    private List<Map<String, Object>> items;

    /** gridview的key值 */
    private String[] keys;

    /** view加载器 */
    private LayoutInflater inflater;

    /** 需要设置的动画 */
    private List<Animation> animations;

    /** 设置动画偏移的基数 */
    public static int animationStep = 33;

    /**
     * Position that shows the badge. While it is -1, getView leaves the badge views as inflated or
     * as last recycled.
     */
    private int index = -1;

    private String selectedText;

    /**
     * Label line count; values of 1 or less mean a single line. It is read only when a cell is
     * inflated, so it affects only cells created after setTextLines.
     */
    private int textLines;

	private class ViewHolder {
        ImageView iconView;
        TextView labelView;
        TextView badgeView;
    }

	public BottomSheetGridAdapter(Context context, List<Map<String, Object>> items, String[] keys) {
        this.keys = keys;
        this.items = items;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        animations = new ArrayList<Animation>();
        // One animation per item, looked up by position in getView, so the count matches
        // items.size() at construction time.
        for (int i = 0; i < items.size(); i++) {
            animations.add(AnimationUtils.loadAnimation(context, R.anim.le_licence_slide_bottom_in));
        }
	}

    @Override
    public int getCount() {
        return items.size();
    }

	@Override
    public Object getItem(int position) {
        return items.get(position);
    }

	@Override
    public long getItemId(int position) {
        return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.le_bottomsheet_grid_item, null);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.le_bottomsheet_gridview_img);
            holder.labelView = (TextView) convertView.findViewById(R.id.le_bottomsheet_gridview_text);
            holder.badgeView = (TextView) convertView.findViewById(R.id.le_bottomsheet_gridview_text1);
            if (textLines > 1) {
                holder.labelView.setLines(textLines);
                holder.labelView.setMinLines(textLines);
            } else  {
                holder.labelView.setSingleLine(true);
            }
            holder.labelView.setEllipsize(TruncateAt.END);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // gridview的图片，可能为Integer类型或Drawable类型
        Object data = items.get(position).get(keys[0]);
        // The icon may be a resource id or a Drawable. Any other value leaves a recycled cell's
        // previous icon in place.
        if (data instanceof Integer) {
            holder.iconView.setImageResource((Integer) data);
        } else if (data instanceof Drawable) {
            holder.iconView.setImageDrawable((Drawable) data);
        }

        // gridview的文字
        if (index != -1) {
            if (index == position) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText(selectedText);
            } else {
                holder.badgeView.setVisibility(View.INVISIBLE);
                holder.badgeView.setText("");
            }
        }
        // keys[1] must map to a String, or this cast throws.
        holder.labelView.setText((String) items.get(position).get(keys[1]));

        // 设置动画
        final Animation anim = animations.get(position);
        // The delay grows with position. With a step of 33, position 0 starts after 21 ms and
        // position 5 after 130 ms. The first six cells run for 264 ms and the rest for 237 ms.
        anim.setStartOffset((long) (animationStep * (position + 1) * 0.66f));
        if (position < 6) {
            anim.setDuration((long) (animationStep * 10 * 0.8f));
        } else {
            anim.setDuration((long) (animationStep * 9 * 0.8f));
        }
        convertView.setAnimation(anim);

        return convertView;
    }

    public void setSelection(int position, String text) {
        // Empty or null text is ignored, so a selection can be moved here but not cleared.
        // notifyDataSetChanged makes the grid rebind so the badge follows the new index.
        if (!TextUtils.isEmpty(text)) {
            index = position;
            selectedText = text;
            notifyDataSetChanged();
        }
    }

    public void setTextLines(int lines) {
        if (lines > 1) {
            textLines = lines;
        }
    }
}

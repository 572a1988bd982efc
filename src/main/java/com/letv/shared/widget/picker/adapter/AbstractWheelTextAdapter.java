package com.letv.shared.widget.picker.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.shared.R;

/**
 * Wheel adapter whose items are text: each item is the item layout (or a plain TextView when the
 * layout is 0) with getItemText in its text view.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    private int itemResourceId;
    private int itemTextResourceId;
    private int textSize;
    private int itemWidth;
    private boolean lenyCurrent = true;

    /**
     * textId 0 looks for the view with id text in the item layout.
     */
    protected AbstractWheelTextAdapter(Context context, int itemLayout, int textId) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemResourceId = itemLayout;
        this.itemTextResourceId = textId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * True (the default) answers an index outside 0..count-1 with the item it wraps to; false
     * answers it with no view.
     */
    public void setLenyCurrent(boolean lenyCurrent) {
        this.lenyCurrent = lenyCurrent;
    }

    /**
     * In sp; 0 keeps the item layout's size.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * In px; 0 keeps the item layout's width.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        int count = getItemsCount();
        if (count <= 0 || !lenyCurrent && (index < 0 || index >= count)) {
            return null;
        }
        index = (index % count + count) % count;
        View view = convertView;
        if (view == null) {
            if (itemResourceId != 0) {
                view = inflater.inflate(itemResourceId, parent, false);
            } else {
                TextView textView = new TextView(context);
                textView.setId(R.id.text);
                textView.setGravity(Gravity.CENTER);
                view = textView;
            }
        }
        TextView textView = getTextView(view);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            if (textSize != 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }
        if (itemWidth != 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.width = itemWidth;
            view.setLayoutParams(params);
        }
        return view;
    }

    private TextView getTextView(View view) {
        if (itemTextResourceId != 0) {
            return (TextView) view.findViewById(itemTextResourceId);
        }
        View text = view.findViewById(R.id.text);
        if (text instanceof TextView) {
            return (TextView) text;
        }
        if (view instanceof TextView) {
            // the wheel's layout looks the text up by the id text
            view.setId(R.id.text);
            return (TextView) view;
        }
        return null;
    }
}

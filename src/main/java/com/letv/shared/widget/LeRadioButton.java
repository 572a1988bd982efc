package com.letv.shared.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.letv.shared.graphics.ArrowIndicatorShape;

/**
 * Radio button whose check can be a bare arrow mark, with no box drawn around it.
 */
public class LeRadioButton extends RadioButton {

    public LeRadioButton(Context context) {
        super(context);
    }

    public LeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the button with an arrow mark in color, shown only while checked.
     */
    public void setArrowColorWithoutBorder(int color) {
        ShapeDrawable arrow = new ShapeDrawable(new ArrowIndicatorShape(getContext(), ArrowIndicatorShape.TYPE_ARROW, color));
        float density = getResources().getDisplayMetrics().density;
        arrow.setIntrinsicWidth((int) (16 * density));
        arrow.setIntrinsicHeight((int) (16 * density));
        arrow.getPaint().setColor(color);
        StateListDrawable button = new StateListDrawable();
        button.addState(new int[]{android.R.attr.state_checked}, arrow);
        button.addState(new int[0], new ShapeDrawable());
        setButtonDrawable(button);
    }

    /**
     * Tints the button of radioButton, whatever drawable it has, with color.
     */
    public static void applyArrowColor(LeRadioButton radioButton, int color) {
        radioButton.setButtonTintList(ColorStateList.valueOf(color));
    }

    /**
     * Space in px between the button and the text.
     */
    public void setBoxInnerPadding(int padding) {
        setPaddingRelative(padding, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
    }
}

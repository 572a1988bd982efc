/*
 * Builds in code a vertical column: a 56 dp square picture cropped to fill, and below it, 6 dp
 * down, a single-line name as wide as the picture. Both are centred horizontally. Neither child is
 * kept in a field; the picture is child 0 and the name child 1.
 */
package com.letv.leui.support.widget.searchview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One entry of LeStarItemView: a picture with its name centred below it.
 */
public class LeStarViewVertical extends LinearLayout {

    public LeStarViewVertical(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pictureSize = ViewHelper.dpToPx(getResources().getDisplayMetrics(), 56);
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(picture, new LayoutParams(pictureSize, pictureSize));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        name.setSingleLine();
        // The name's width is fixed to the picture's, so a long name is cut instead of widening
        // the column.
        LayoutParams nameParams = new LayoutParams(pictureSize, LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = ViewHelper.dpToPx(getResources().getDisplayMetrics(), 6);
        addView(name, nameParams);
    }
}

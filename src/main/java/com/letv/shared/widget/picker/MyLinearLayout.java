/*
 * Restyles each row of a picker wheel, sizing and coloring its text by how far the row sits from
 * the wheel's middle. With static transformations on, the framework passes each child to
 * getChildStaticTransformation. That method reads counts, sizes, colors, orientation and scroll
 * offset from the WheelView given to setWhellView, so the setter must run before the first draw.
 * For that child it works out a position mToCenter in wheel pixels and places it in one of five
 * bands. It then sets the size and color of the child's text view, ramping linearly between the
 * normal and center styles beside the middle band. Vertical and horizontal wheels follow the same
 * steps on y or x.
 */
package com.letv.shared.widget.picker;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.shared.R;

/**
 * 根据子View与滚轮中心的距离，调整其文字大小和颜色
 */
public class MyLinearLayout extends LinearLayout {
    /**
     * Its matrix, pivoted on the child's center, becomes each child's transformation matrix; save
     * and restore around each use keep its state the same from one child to the next.
     */
    private Camera camera;
    private Matrix transformMatrix;
    private float alpha = 0;
    /**
     * Wheel whose rows this layout styles; every count, size, color and offset used in
     * getChildStaticTransformation is read from it again on each child draw.
     */
    private WheelView whellView ;
    
    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
    }

    public MyLinearLayout(Context context) {
        super(context);
        // Without this flag the framework does not call getChildStaticTransformation, so no row
        // would be restyled by distance.
        setStaticTransformationsEnabled(true);
        camera = new Camera();
    }
    
    public MyLinearLayout(Context context, AttributeSet attrs ){
        super(context,attrs);
        
    }

    public WheelView getWhellView() {
        return whellView;
    }

    public void setWhellView(WheelView whellView) {
        this.whellView = whellView;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        
        // Visible rows, item count and item height set the band edges and the padding for a
        // current item near the start of a non-cyclic list.
        int numVisibleItems = whellView.getVisibleItems();
        int itemCount = whellView.getViewAdapter().getItemsCount();
        int itemHeight = whellView.getItemHeight();
        whellView.getTextSize();
        float itemTextSizeMax = whellView.getItemTextSize(); //打底的数字的大小
        float labelTextSizeMax =  whellView.getLabelTextSize(); //居中的数字的大小
        
        
        int childCount = getChildCount();
        // When the wheel is at rest (scrolling offset 0), a nonzero uOffset left from the last
        // drag is cleared both here and on the wheel, so the position math and the signed ramps
        // below see 0.
        int uOffset = whellView.getUOffset();
        if(whellView.getScrollingOffset()==0){
            if(0!=uOffset){
                uOffset = 0;
                whellView.setUOffset(0);
            }
        }
        
        /**
         * 纵向
         */
        if(true == whellView.getIsVertical()){
            final int center = whellView.getHeight() / 2;
            // The loop only checks that child belongs to this layout; only the matching child is
            // styled, and a view not found here gets no styling while the method still returns
            // true.
            for (int i = 0; i < childCount; ++i) {
                final View curView = getChildAt(i);
                if (curView == child ) {
                    int mScroolY = 0;
                    int mToCenter = 0;
                    
                    /**获得坐标点坐标**/
                    int current = whellView.getCurrentItem();
                    // For a current item above the middle row, mScroolY adds one item height for
                    // each row between it and the middle. Example: 3 visible rows, current 0, item
                    // height 60 gives mScroolY 60, so a child with top 0 and height 60 lands at 30
                    // + 60 = 90, the middle of a 180-pixel window.
                    if(itemCount < numVisibleItems){
                        if(current < numVisibleItems/2 ){
                            mScroolY = (numVisibleItems/2 - current)*itemHeight;
                        }
                        // mToCenter is the child's midpoint (top plus half its height) moved by
                        // uOffset; with a positive uOffset one child height is also taken off,
                        // e.g. top 60, height 60, uOffset 20 gives 30 + 60 + 20 - 60 = 50.
                        if (uOffset > 0) {
                            mToCenter = mScroolY + (((curView.getBottom() - curView.getTop()) >> 1) + curView.getTop() + uOffset - curView.getHeight());
                        }else {
                            mToCenter = mScroolY + (((curView.getBottom() - curView.getTop()) >> 1) + curView.getTop() + uOffset);
                        }
                        
                    }else{
                        // A non-cyclic wheel with the current item in the top half gets the same
                        // mScroolY padding as above; cyclic wheels and later current items use the
                        // raw child position.
                        if(current < numVisibleItems/2 && (whellView.isCyclic() != true) ){
                            mScroolY = (numVisibleItems/2 - current)*itemHeight;
                            if (uOffset > 0) {
                                mToCenter = mScroolY + (((curView.getBottom() - curView.getTop()) >> 1) + curView.getTop() + uOffset - curView.getHeight());
                            }else {
                                mToCenter = mScroolY + (((curView.getBottom() - curView.getTop()) >> 1) + curView.getTop() + uOffset);
                            }
                        }else{
                            if (uOffset > 0) {
                                mToCenter = (((curView.getBottom() - curView.getTop()) >> 1) + curView.getTop() + uOffset - curView.getHeight());
                            }else {
                                mToCenter = (((curView.getBottom() - curView.getTop()) >> 1) + curView.getTop() + uOffset);
                            }
                        }
                        
                    }
                    /**获得View的坐标，用来进行渐变处理的比较*/
                   
                    t.clear();
                    // A matrix transformation is requested so the matrix filled in below is
                    // applied to this child when it draws.
                    t.setTransformationType(Transformation.TYPE_MATRIX);
                    
                    final float shiftRatio = Math
                            .abs((float) (mToCenter - center) / (float) center);//计算现位置的偏移量

                    final float halfItemHeight = itemHeight / 2F;
                    
                    // 计算最终偏移位置
                    final int shiftDis = (int) (shiftRatio
                            * (5.0F + 4.0F * Math.abs(mToCenter - center) / center)
                            * itemHeight * 0.2F * ((float) (mToCenter - center) / center));

                    alpha = (float)(1-(float)Math.abs(mToCenter-center)/center * 0.3);
                    
                    transformMatrix = t.getMatrix();
                    // Saving and restoring around the copy keeps the camera unchanged for the next
                    // child.
                    camera.save();
                    camera.getMatrix(transformMatrix);
                    transformMatrix.preTranslate(-child.getWidth() / 2,
                            -child.getHeight() / 2);//本次旋转相对于视图的中点
                    transformMatrix.postTranslate(child.getWidth() / 2,
                            child.getHeight() / 2);//视图的中点做旋转的支点
                    camera.restore();
                    
                    TextView textView = (TextView) curView.findViewById(R.id.text);
                    alpha = 1F;
                    textView.setAlpha(alpha);
                    
                    /**进行渐变处理*/
                    int wid = child.getHeight()/10; 
                    // Band edges in wheel pixels for n visible rows and item height h: first =
                    // (2*(n/2) - 1)*h/2, second = n*h/2, third = (2*(n/2) + 3)*h/2, and wid is a
                    // tenth of the child height. For n = 3, h = 60 this gives first 30, second 90,
                    // third 150 and wid 6.
                    int first = (numVisibleItems/2 - 1 + numVisibleItems/2)*itemHeight/2;
                    int second = (itemHeight*numVisibleItems)/2;
                    int third = (numVisibleItems/2 + 1 + numVisibleItems/2 + 2)*itemHeight/2;
                    int color = 0 ;
                    
                    // The normal and center colors are the two ends of every color ramp below.
                    int colorGray = whellView.getNormalTextColor();
                    int colorOrule = whellView.getCenterTextColot();
                    ArgbEvaluator evaluator = new ArgbEvaluator();
                    
                    // Every row gets fake bold on its paint, whichever band it falls in.
                    textView.getPaint().setFakeBoldText(true);
                    
                    // With n = 3 and h = 60: mToCenter in [0, 36] or [144, 180] gets the normal
                    // color and item size, [84, 96] the center color and label size, (96, 144)
                    // ramps down and (36, 84) ramps up. A value in none of these ranges keeps its
                    // previous text size and gets color 0, which is fully transparent.
                    if((mToCenter>=0 && mToCenter <=(first+wid)) || (mToCenter >= (third - wid) && mToCenter <=(child.getHeight() * numVisibleItems)) ){
                        //底图。显示普通颜色
                        color = colorGray;
                        textView.setTextSize(itemTextSizeMax);
                    }else if( mToCenter >= (second - wid) && mToCenter <=(second + wid )){
                        //中心处展示最大字号，显示中心颜色
                        textView.setTextSize(labelTextSizeMax);
                        color = colorOrule;
                    }else if( mToCenter > (second + wid) && mToCenter < (third - wid)){
                        //从大到小。根据mToCenter动态计算
                        if(whellView.getUOffset()>0 ){
                            // Both signed branches give the same linear ramp. With f = (mToCenter
                            // - second - wid) / (third - second - 2*wid), size = label - f*(label
                            // - item) and the color runs from center to normal by f. Example:
                            // mToCenter 120 with the edges above gives f = 24/48 = 0.5, halfway in
                            // both size and color.
                            textView.setTextSize( labelTextSizeMax - (float) Math.abs(mToCenter - second - wid) / (third - second - wid * 2) * (labelTextSizeMax - itemTextSizeMax));
                            color = (Integer) (evaluator.evaluate((float) Math.abs(mToCenter - second - wid) / (third - second - wid * 2), colorOrule, colorGray));
                        }else if(whellView.getUOffset() < 0){
                            textView.setTextSize((float) Math.abs(mToCenter - third + wid) / (third - second - wid * 2) * (labelTextSizeMax - itemTextSizeMax) + itemTextSizeMax);
                            color = (Integer) (evaluator.evaluate((float) Math.abs(mToCenter - third + wid) / (third - second - wid * 2), colorGray, colorOrule));
                        }else if(whellView.getUOffset() == 0){
                            // At rest (uOffset 0) a row in a ramp band takes the normal style, so
                            // only the middle band [second - wid, second + wid] shows the center
                            // style.
                            textView.setTextSize(itemTextSizeMax);
                            color = colorGray;
                        }else{
                            color = 0;
                        }
                    }else if( mToCenter > (first + wid) && mToCenter < (second - wid)){
                        //从小到大。根据mToCenter动态计算
                        if(whellView.getUOffset()>0 ){
                            // Mirror of the lower ramp. With g = (mToCenter - first - wid) /
                            // (second - first - 2*wid), both signed branches give size = item +
                            // g*(label - item) and a color moving from normal toward center. For n
                            // = 3, h = 60, mToCenter 60 gives g = 24/48 = 0.5.
                            textView.setTextSize((float) Math.abs(mToCenter - first - wid) / (second - first - wid * 2) * (labelTextSizeMax - itemTextSizeMax) + itemTextSizeMax);
                            color = (Integer) (evaluator.evaluate((float) Math.abs(mToCenter - first - wid) / (second - first - wid * 2), colorGray, colorOrule));
                        }else if(whellView.getUOffset() < 0){
                            textView.setTextSize( labelTextSizeMax - (float) Math.abs(mToCenter - second +wid) / (second - first - wid * 2) * (labelTextSizeMax - itemTextSizeMax));
                            
                            color = (Integer) (evaluator.evaluate((float) Math.abs(mToCenter - second +wid) / (second - first - wid * 2),colorOrule, colorGray));
                        }else if(whellView.getUOffset() == 0){
                            textView.setTextSize(itemTextSizeMax);
                            color = colorGray;
                        }else{
                            color = 0;
                        }
                    }
                    
                    textView.setTextColor(color);
                }
            }
        }else{//横向
            int mItemWidth = whellView.getItemWidth();
            child.getWidth();
            final int center = whellView.getWidth()/2;
            // xOffset centers a row of n items of width mItemWidth inside the wheel and is added
            // to each x position before comparing it with center; e.g. a 400-pixel wheel showing 3
            // items of 100 gives 50.
            int xOffset = (whellView.getWidth()-mItemWidth*numVisibleItems)/2; 
            
            for (int i = 0; i < childCount; ++i) {
                final View curView = getChildAt(i);
                if (curView == child ) {
                    int mScroolX = 0;
                    int mToCenter = 0;
                    
                    /**获得坐标点坐标**/
                    int current = whellView.getCurrentItem();
                    
                    if(itemCount < numVisibleItems){
                        // With fewer items than visible slots the position comes from indexes, not
                        // layout. Example: center 200, xOffset 50, width 100, current 1 and i 0
                        // give 200 + 50 + 100 = 350, and each higher i moves one item width lower.
                        mToCenter = center+xOffset + (current-i)*mItemWidth;
                    }else{
                        // Otherwise the same cases as the vertical branch apply along x, with
                        // xOffset added to every result.
                        if(current < numVisibleItems/2 && ( whellView.isCyclic() != true)){
                            mScroolX = (numVisibleItems/2 - current)*mItemWidth;
                            if (uOffset > 0) {
                                mToCenter = mScroolX + (((curView.getRight() - curView.getLeft()) >> 1) + curView.getLeft() + uOffset - curView.getWidth()) + xOffset;
                            }else {
                                mToCenter = mScroolX + (((curView.getRight() - curView.getLeft()) >> 1) + curView.getLeft() + uOffset) + xOffset;
                            }
                        }else{
                            if (uOffset > 0) {
                                mToCenter = (((curView.getRight() - curView.getLeft()) >> 1) + curView.getLeft() + uOffset - curView.getWidth()) + xOffset;
                            }else {
                                mToCenter = (((curView.getRight() - curView.getLeft()) >> 1) + curView.getLeft() + uOffset) + xOffset;
                            }
                        }
                        
                    }
                    
                    
                    /**获得View的坐标，用来进行渐变处理的比较*/
                    t.clear();
                    t.setTransformationType(Transformation.TYPE_MATRIX);
                    
                    final float shiftRatio = Math
                            .abs((float) (mToCenter - center) / (float) center);//计算现位置的偏移量
                    
                    // 计算最终偏移位置
                    final int shiftDis = (int) (shiftRatio
                            * (5.0F + 4.0F * Math.abs(mToCenter - center) / center)
                            * mItemWidth * 0.2F * ((float) (mToCenter - center) / center));

                    alpha = (float)(1-(float)Math.abs(mToCenter-center)/center * 0.2);
                    
                    transformMatrix = t.getMatrix();
                    camera.save();
                    camera.getMatrix(transformMatrix);
                    transformMatrix.preTranslate(-child.getWidth() / 2,
                            -child.getHeight() / 2);//本次旋转相对于视图的中点
                    transformMatrix.postTranslate(child.getWidth() / 2,
                            child.getHeight() / 2);//视图的中点做旋转的支点
                    camera.restore();

                    
                    TextView textView = (TextView) curView.findViewById(R.id.text);
                    alpha = 1F;
                    textView.setAlpha(alpha);
                    
                    /**进行渐变处理*/
                    int wid = child.getWidth()/10; 
                    int first = (numVisibleItems/2 - 1 + numVisibleItems/2)*mItemWidth/2;
                    // second is based on the child's width while first and third use mItemWidth.
                    // With child width equal to mItemWidth, n = 3 and width 100, the edges are 50,
                    // 150 and 250, and wid is 10.
                    int second = (numVisibleItems*child.getWidth())/2;
                    int third = (numVisibleItems/2 + 1 + numVisibleItems/2 + 2)*mItemWidth/2;
                    int color = 0 ;
                    
                    int colorGray = whellView.getNormalTextColor();
                    int colorOrule = whellView.getCenterTextColot();
                    ArgbEvaluator evaluator = new ArgbEvaluator();
                    
                    textView.getPaint().setFakeBoldText(true);
                    
                    // Same five bands as the vertical branch, measured along x; the upper normal
                    // range ends at n child widths.
                    if((mToCenter>=0 && mToCenter <=(first+wid)) || (mToCenter >= (third - wid) && mToCenter <=(child.getWidth() * numVisibleItems)) ){
                        //底图。显示普通颜色
                        color = colorGray;
                        textView.setTextSize(itemTextSizeMax);
                    }else if( mToCenter >= (second - wid) && mToCenter <=(second + wid )){
                        //中心处展示最大字号，显示中心颜色
                        textView.setTextSize(labelTextSizeMax);
                        color = colorOrule;
                    }else if( mToCenter > (second + wid) && mToCenter < (third - wid)){
                        //从大到小。根据mToCenter动态计算
                        if(whellView.getUOffset()>0 ){
                            textView.setTextSize( labelTextSizeMax - (float) Math.abs(mToCenter - second - wid) / (third - second - wid * 2) * (labelTextSizeMax - itemTextSizeMax));
                            color = (Integer) (evaluator.evaluate((float) Math.abs(mToCenter - second - wid) / (third - second - wid * 2), colorOrule, colorGray));
                        }else if(whellView.getUOffset() < 0){
                            textView.setTextSize((float) Math.abs(mToCenter - third + wid) / (third - second - wid * 2) * (labelTextSizeMax - itemTextSizeMax) + itemTextSizeMax);
                            color = (Integer) (evaluator.evaluate((float) Math.abs(mToCenter - third + wid) / (third - second - wid * 2), colorGray, colorOrule));
                        }else if(whellView.getUOffset() == 0){
                            textView.setTextSize(itemTextSizeMax);
                            color = colorGray;
                        }else{
                            color = 0;
                        }
                    }else if( mToCenter > (first + wid) && mToCenter < (second - wid)){
                        //从小到大。根据mToCenter动态计算
                        if(whellView.getUOffset()>0 ){
                            textView.setTextSize((float) Math.abs(mToCenter - first - wid) / (second - first - wid * 2) * (labelTextSizeMax - itemTextSizeMax) + itemTextSizeMax);
                            color = (Integer) (evaluator.evaluate((float) Math.abs(mToCenter - first - wid) / (second - first - wid * 2), colorGray, colorOrule));
                        }else if(whellView.getUOffset() < 0){
                            textView.setTextSize( labelTextSizeMax - (float) Math.abs(mToCenter - second +wid) / (second - first - wid * 2) * (labelTextSizeMax - itemTextSizeMax));
                            
                            color = (Integer) (evaluator.evaluate((float) Math.abs(mToCenter - second +wid) / (second - first - wid * 2),colorOrule, colorGray));
                        }else if(whellView.getUOffset() == 0){
                            textView.setTextSize(itemTextSizeMax);
                            color = colorGray;
                        }else{
                            color = 0;
                        }
                    }
                    
                    textView.setTextColor(color);
                }
            }
        }
        
        // Returning true makes the framework apply t to the child, including when the view was not
        // found among the children.
        return true;
    }
}

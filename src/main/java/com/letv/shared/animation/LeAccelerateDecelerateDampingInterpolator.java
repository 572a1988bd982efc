/*
 * Interpolator that rises on an accelerate-then-decelerate curve up to 1 + extend before
 * divideTime, then settles toward 1 by following a LeDampingInterpolator curve scaled by extend.
 * Each constructor sets divideTime and extend, builds both inner interpolators and derives
 * dampingScale from divideTime. getInterpolation then picks a branch by comparing its input with
 * divideTime.
 */
package com.letv.shared.animation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.letv.shared.R;

/**
 * 一个先加速,后减速的过程。
 */
public class LeAccelerateDecelerateDampingInterpolator implements Interpolator {

    private static float DEFAULT_EXTEND = 0.3f;

    private float divideTime;
    private float extend;
    private Interpolator accelerateInterpolator;
    private Interpolator dampingInterpolator;

    private float dampingOffset;
    private float dampingScale;

    /**
     * @param divideTime 中点，决定在哪个时间段切换加速减速运动。
     * @param extend 超出终点的幅度
     */
    public LeAccelerateDecelerateDampingInterpolator(float divideTime, float extend) {
        this.divideTime = divideTime;
        this.extend = extend;
        this.accelerateInterpolator = new AccelerateDecelerateInterpolator();
        this.dampingInterpolator = new LeDampingInterpolator();
        this.dampingOffset = 0.143407f;
        // dampingScale maps the remaining input range divideTime..1 onto the damping input range
        // dampingOffset..1. With divideTime 0.5 it is (1 - 0.143407) / 0.5 ≈ 1.713, so input 1
        // becomes 0.143407 + 0.5 × 1.713 ≈ 1.
        this.dampingScale = (1f - dampingOffset) / (1f - divideTime);
    }

    public LeAccelerateDecelerateDampingInterpolator(Resources res, Resources.Theme theme, AttributeSet attrs) {
        TypedArray a;
        // When a theme is given, it resolves the attributes; otherwise they are read straight from
        // the resources. Unset attributes fall back to divideTime 0.5 and extend 0.1, the same
        // values createDefault passes.
        if(theme!=null){
            a = theme.obtainStyledAttributes(attrs, R.styleable.LeAccelerateDecelerateDampingInterpolator, 0, 0);
        }else{
            a = res.obtainAttributes(attrs, R.styleable.LeAccelerateDecelerateDampingInterpolator);
        }
        divideTime = a.getFloat(R.styleable.LeAccelerateDecelerateDampingInterpolator_leDivideTime, 0.5f);
        extend = a.getFloat(R.styleable.LeAccelerateDecelerateDampingInterpolator_leExtend, 0.1f);
        a.recycle();

        this.accelerateInterpolator = new AccelerateDecelerateInterpolator();
        this.dampingInterpolator = new LeDampingInterpolator();
        this.dampingOffset = 0.143407f;
        this.dampingScale = (1f - dampingOffset) / (1f - divideTime);
    }

    public LeAccelerateDecelerateDampingInterpolator(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LeAccelerateDecelerateDampingInterpolator);
        divideTime = a.getFloat(R.styleable.LeAccelerateDecelerateDampingInterpolator_leDivideTime, 0.5f);
        extend = a.getFloat(R.styleable.LeAccelerateDecelerateDampingInterpolator_leExtend, 0.1f);
        a.recycle();

        this.accelerateInterpolator = new AccelerateDecelerateInterpolator();
        this.dampingInterpolator = new LeDampingInterpolator();
        this.dampingOffset = 0.143407f;
        this.dampingScale = (1f - dampingOffset) / (1f - divideTime);
    }


    public static Interpolator createDefault() {
        return new LeAccelerateDecelerateDampingInterpolator(0.5f, 0.1f);
    }

    @Override
    public float getInterpolation(float rowTime) {
        // Before divideTime, the eased progress of rowTime / divideTime is stretched to the range
        // 0..1 + extend. From divideTime on, the result is 1 plus extend times the damping output.
        // With createDefault, rowTime 1 gives the default damping curve input 1, where its factor
        // sin(3π) is about 0, so the result ends at about 1.
        return rowTime < divideTime ?
                accelerateInterpolator.getInterpolation(rowTime / divideTime) * (1 + extend) :
                (1 + dampingInterpolator.getInterpolation(dampingOffset + (rowTime - divideTime) * dampingScale) * extend);
    }
}

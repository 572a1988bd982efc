/*
 * Interpolator for the damped sine decayBase · e^(−attenuation·t) · sin(2π·cycle·t), which swings
 * around 0 with shrinking amplitude. The constructors set cycle plus either fixed constants or
 * values derived from a decay base. Each getInterpolation call also updates the peak fields that
 * the two getters read.
 */
package com.letv.shared.animation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.letv.shared.R;

/**
 * 正弦阻尼强度。
 *
 * y = (e^(-ait))sin(2πwt)
 *
 */
public class LeDampingInterpolator implements Interpolator{

    /** 自然常数 e */
    private static final double BASE = 2.718281828459045;

    /**
     * These hold the highest output above 1.0 returned so far and the input that produced it. Both
     * stay 0 until such an output occurs and are never reset, so they depend on which inputs this
     * instance has been given.
     */
    private float peakTime = 0f;
    private float peakValue = 0f;

    /** 阻尼波动周期 */
    private float cycle;
    private float attenuation;

    /** 波动递减率 */
    private float decayBase;

    public LeDampingInterpolator(){
        this.cycle = 1.5f;
        this.attenuation = 2.0794f;
        this.decayBase = 1.38047f;
    }

    public LeDampingInterpolator(float cycle, float base){
        this.cycle = cycle;
        // With attenuation = −2·cycle·ln(base), the envelope shrinks by the factor base every half
        // period, so base 1 gives no decay. decayBase = e^(attenuation / (4·cycle)) cancels the
        // envelope at the first crest, t = 1/(4·cycle), so that crest equals 1. For cycle 1.5 and
        // base 0.5, attenuation ≈ 2.079 and decayBase ≈ 1.414.
        this.attenuation = (float) (-2f * this.cycle * Math.log(base));
        this.decayBase = (float) Math.pow(BASE, attenuation / (4.0 * this.cycle));
    }

    public LeDampingInterpolator(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeDampingInterpolator);
        cycle = a.getFloat(R.styleable.LeDampingInterpolator_leCycle, 1.5f);
        float base = a.getFloat(R.styleable.LeDampingInterpolator_leAtten, 0.5f);
        a.recycle();
        this.attenuation = (float) (-2f * cycle * Math.log(base));
        this.decayBase = (float) Math.pow(BASE, attenuation / (4.0 * cycle));
    }

    public LeDampingInterpolator(Resources res, Resources.Theme theme, AttributeSet attrs) {
        TypedArray a;
        if(theme!=null){
            a = theme.obtainStyledAttributes(attrs, R.styleable.LeDampingInterpolator, 0, 0);
        }else{
            a = res.obtainAttributes(attrs, R.styleable.LeDampingInterpolator);
        }
        cycle = a.getFloat(R.styleable.LeDampingInterpolator_leCycle, 1.5f);
        float base = a.getFloat(R.styleable.LeDampingInterpolator_leAtten, 0.5f);
        a.recycle();
        this.attenuation = (float) (-2f * cycle * Math.log(base));
        this.decayBase = (float) Math.pow(BASE, attenuation / (4.0 * cycle));
    }

    @Override
    public float getInterpolation(float rowTime) {
        double dampingRate = decayBase * Math.pow(BASE, -attenuation * rowTime) * Math.sin(2 * Math.PI * cycle * rowTime);
        if(peakValue < (float)dampingRate && dampingRate > 1.0) {
            peakValue = (float)dampingRate;
            peakTime = rowTime;
        }
        return (float)dampingRate;
    }

    /**
     * 函数峰值
     * @return
     */
    public float getPeakValue(){
        return peakValue;
    }

    /**
     * 阻尼峰定出现的时间（1为阻尼加速减速过程结束）
     * @return
     */
    public float getPeakTime(){
        return peakTime;
    }

}

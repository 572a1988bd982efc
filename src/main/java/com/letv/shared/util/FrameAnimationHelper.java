package com.letv.shared.util;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.security.InvalidParameterException;

public class FrameAnimationHelper {

	/**
	 * Created when the class loads, with the Looper of that thread; the finish callback runs on
	 * it.
	 */
	private static Handler handler = new Handler();

	public interface AnimationFinishListener {
		public void onFinish();
	}

    /**
     *    Play a frame animation that is defined in xml resource file.
     *       
     *    @param imageView          The image view which will be used to play the frame animation. 
     *    @param animationDrawableResId   The drawable resource id. this will cast to an animation drawable object.
     *    @param animationFinishListener  the callback which will called when the animation finished.
     *         
    */
	public static void playAnimation(ImageView imageView, int animationDrawableResId, final AnimationFinishListener animationFinishListener) {
		// A null view returns quietly and the listener is never called.
		if (imageView == null)
			return;
		Drawable drawable = imageView.getResources().getDrawable(animationDrawableResId);
		if (!(drawable instanceof AnimationDrawable)) {
			throw new InvalidParameterException("You should pass a AnimationDrawable Resource Id to paramater animationDrawableResId.");
		}
		AnimationDrawable animationDrawable = (AnimationDrawable) drawable;

		// Sum of all frame durations, e.g. 10 frames of 50 ms gives 500 ms.
		int totalDuration = 0;
		for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
			totalDuration += animationDrawable.getDuration(i);
		}
		imageView.setImageDrawable(animationDrawable);
		animationDrawable.start();

		// The end is assumed from elapsed time; the callback is never cancelled, and a looping
		// animation keeps running after it fires.
		handler.postDelayed(new Runnable() {
			public void run() {
				if (animationFinishListener != null) {
					animationFinishListener.onFinish();
				}
			}
		}, totalDuration);
	}
}

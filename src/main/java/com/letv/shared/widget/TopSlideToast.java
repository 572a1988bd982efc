/*
 * Shows a toast-type window that slides in from the top of the screen and removes itself after a
 * set number of milliseconds. The create factories build an instance through the private
 * constructor, which resolves the window manager, screen metrics and default window params. They
 * then attach an inflated or caller-supplied view, the duration and the slide animation style.
 * show adds the view, schedules dismissTask and fires onShow; dismiss removes the view, cancels
 * the pending task and fires onDismiss. Setters return the instance for chaining and take effect
 * on the next show.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.shared.R;
import com.letv.shared.util.ReflectionUtil;

/**
 *
 * 从顶往下滑动的toast。<br>
 * 调用{@link #create(Context, int, String, Drawable, String, View.OnClickListener, ToastCallback)}
 * 创建toast实例，可以从{@link TopSlideToast}实例中拿{@link WindowManager.LayoutParams}进行位置调整。
 * <p>
 * 利用WindowManager显示。
 * </p>
 *
 *
 */
public class TopSlideToast {

    /**
     * 完整显示Toast需要64dp，考虑阴影等其他因素设为72dp。
     */
    public static final int DEFAULT_HEIGHT_DP = 72;

    /**
     * 显示Toast的基础高度
     */
    public static final int BASE_HEIGHT_DP = 64;

    /**
     * Durations in milliseconds for the duration argument; show posts the dismissal after exactly
     * this delay.
     */
    public static final int LENGTH_SHORT = 2000;
    public static final int LENGTH_LONG = 3500;

    /**
     * Static and overwritten by every constructor, so dpToPx and create in all instances use the
     * metrics read by the latest construction.
     */
    private static float density;
    private static int screenWidth;
    private Context mContext;
    private WindowManager.LayoutParams windowParams;
    private WindowManager windowManager;
    private ToastCallback callback;
    private View view;
    private int duration = 0;
    private Handler mHandler;
    private int animationStyle = android.R.style.Animation_Toast;
    private boolean showWhenLocked;

    /**
     * Kept as a single instance so dismiss can cancel exactly the callback that show posted.
     */
    private final Runnable dismissTask = new Runnable() {

        @Override
        public void run() {
            dismiss();
        }
    };

    public static enum TextAlignment {
        LEFT, CENTER,
    }

    /**
     * Private construction method.
     *
     * @param context context
     */
    private TopSlideToast(Context context) {
        // Explicitly use application context for windowManager instance.
        Context app = context.getApplicationContext();
        // Falls back to the given context when there is no application context.
        mContext = app != null ? app : context;
        windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        density = mContext.getResources().getDisplayMetrics().density;
        screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Must run after mContext is set, because initParams reads its package name.
        initParams();
    }

    /**
     * 创建包含文字、图片、小按钮的toast实例。要创建较复杂的toast，可以添加自定义view用{@link #createWithView} 。
     *
     * @param context 加载资源上下文
     * @param duration 从开始显示到消失的时间（毫秒）
     * @param text toast文字说明
     * @param img toast图片，为null时隐藏图片
     * @param button 右边按钮文字，为null时隐藏按钮和分隔线
     * @param listener 右边按钮的点击监听器
     * @param callback Toast显示和结束时的回调
     * @param alignment 文字对齐方式
     * @return 文字为null时返回null，否则返回toast实例.
     */
    public static TopSlideToast create(Context context, int duration, String text, Drawable img,
        String button, View.OnClickListener listener, ToastCallback callback, TextAlignment alignment) {
        TopSlideToast toast = null;
        if (text == null) {
            return toast; // if no content, return null
        }

        toast = new TopSlideToast(context);
        View view = LayoutInflater.from(context).inflate(
            R.layout.le_topslide_toast, null);
        ImageView img_view = (ImageView)view.findViewById(
            R.id.le_topslide_toast_img);
        TextView text_view = (TextView)view.findViewById(
            R.id.le_topslide_toast_text);
        TextView btn_view = (TextView)view.findViewById(
            R.id.le_topslide_toast_btn);
        ImageView divider = (ImageView)view.findViewById(
            R.id.le_topslide_toast_divider);

        // 图片为空，隐藏ImageView
        if (img == null) {
            img_view.setVisibility(View.GONE);
        } else {
            img_view.setImageDrawable(img);
        }
        // 超过屏幕宽度70%认为是太长，最大宽度放宽到80%
        float widthRequested = text_view.getPaint().measureText(text);
        // Example on a 1080 px screen: text measuring 800 px exceeds 756 px, so the max width
        // becomes 864 px; text measuring 500 px is capped at 756 px.
        if (widthRequested > (screenWidth * 0.7f)) {
            text_view.setMaxWidth((int)(0.8f * screenWidth));
        } else {
            text_view.setMaxWidth((int)(0.7f * screenWidth));
        }
        text_view.setText(text);

        // LEFT leaves the layout's own gravity unchanged.
        if (alignment == TextAlignment.CENTER) {
            text_view.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // 按钮文字为空，隐藏竖线和Button
        if (button == null) {
            divider.setVisibility(View.GONE);
            btn_view.setVisibility(View.GONE);
        } else {
            btn_view.setText(button);
            if (listener != null) {
                btn_view.setOnClickListener(listener);
            }
        }

        toast.setCallback(callback);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setAnimationStyle(R.style.leTopSlideToast);

        return toast;
    }

    /**
     * Create toast with {@link TextAlignment#LEFT}.
     *
     * @see #create(Context, int, String, Drawable, String, View.OnClickListener, ToastCallback, TextAlignment)
     */
    public static TopSlideToast create(Context context, int duration, String text, Drawable img,
        String button, View.OnClickListener listener, ToastCallback callback) {
        return create(context, duration, text, img, button, listener, callback, TextAlignment.LEFT);
    }

    /**
     * 创建自定义的View用于toast
     *
     * @param duration 从开始显示到消失的时间（毫秒）
     * @param view 用户自定view作为toast view
     * @param callback Toast显示和结束时的回调
     * @return view或context为null时返回null，否则返回toast实例.
     * @see #dismiss()
     */
    public static TopSlideToast createWithView(Context context, int duration, View view,
        ToastCallback callback) {
        TopSlideToast toast = null;
        if (view == null || context == null) {
            return toast;
        }

        toast = new TopSlideToast(context);

        toast.setCallback(callback);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setAnimationStyle(R.style.leTopSlideToast);

        return toast;
    }

    private static int dpToPx(float dp) {
        // Rounds to the nearest pixel: at density 1.5, 72 dp gives 108.5, which truncates to 108.
        return (int)(density * dp + 0.5f);
    }

    public void setCallback(ToastCallback callback) {
        this.callback = callback;
    }

    private void initParams() {
        // Params for toast
        windowParams = new WindowManager.LayoutParams();
        // Not focusable, so key input stays with the app underneath while the toast is visible.
        windowParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.alpha = 1.0f;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = dpToPx(DEFAULT_HEIGHT_DP);
        windowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        windowParams.setTitle("ToastHelper");
        windowParams.packageName = mContext.getPackageName();
        windowParams.windowAnimations = animationStyle;
    }

    public void show() {
        // Removing any earlier showing first means a second show restarts the timer instead of
        // adding the view twice, and onDismiss fires for the earlier showing.
        dismiss();
        if (view == null) {
            return;
        }
        // Reset on every show, so gravity changes made through getWindowParams are lost, while x,
        // y and other fields are kept.
        windowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Both the flag constant and the flags field are looked up by reflection. If either is
        // absent, showWhenLocked has no effect.
        Object leuiShowWhenLocked = ReflectionUtil.getFieldValue(
            getWindowParams(), "LEUI_FLAG_TOAST_SHOW_WHEN_LOCKED");
        Object leuiFlags = ReflectionUtil.getFieldValue(
            getWindowParams(), "leuiFlags");
        if (leuiFlags != null && leuiShowWhenLocked != null) {
            int flag = (Integer)leuiFlags;
            int flagShowWhenLocked = (Integer)leuiShowWhenLocked;
            // Sets or clears only the show-when-locked bit and keeps every other bit of the flags
            // field.
            if (showWhenLocked) {
                ReflectionUtil.setFieldValue(getWindowParams(), "leuiFlags",
                    flag | flagShowWhenLocked);
            } else {
                ReflectionUtil.setFieldValue(getWindowParams(), "leuiFlags",
                    flag & ~flagShowWhenLocked);
            }
        }
        // Lets the view lay out as if the status bar were hidden, so it can draw from the very top
        // of the screen.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        windowManager.addView(view, windowParams);
        // Created lazily, so it binds to the looper of the thread that first calls show, and that
        // thread must have one.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // A duration of 0 posts the dismissal for the next pass of the message loop.
        mHandler.postDelayed(dismissTask, duration);
        if (callback != null) {
            callback.onShow();
        }
    }

    public void dismiss() {
        // A view without a parent is not in the window. This makes dismiss do nothing before show
        // and after an earlier dismiss, so onDismiss fires at most once per show.
        if (view == null || view.getParent() == null) {
            return;
        }
        windowManager.removeView(view);
        // Cancels the pending auto-dismiss so that an early dismiss is not followed by a second
        // dismiss later.
        mHandler.removeCallbacks(dismissTask);
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /**
     * 显示时间
     */
    public TopSlideToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * 动画类型
     */
    public TopSlideToast setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        // Written into the params right away, so the next addView uses it; a window already shown
        // keeps its old animation.
        windowParams.windowAnimations = this.animationStyle;
        return this;
    }

    /**
     * 设置高度
     *
     * @param heightDp 高度（dp)
     */
    public TopSlideToast setHeightDp(int heightDp) {
        // Overrides the DEFAULT_HEIGHT_DP height, and the new height applies on the next show.
        windowParams.height = dpToPx(heightDp);
        return this;
    }

    /**
     * 设置显示的view
     */
    public TopSlideToast setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Returns the live params object, so edits to it affect the next show, apart from gravity,
     * which show resets.
     */
    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    public TopSlideToast setShowWhenLocked(boolean locked) {
        this.showWhenLocked = locked;
        return this;
    }

    public View getView() {
        return view;
    }
}

/*
 * A brief message bar with an optional action, built by make or makeWithAnchor and queued through
 * the shared SnackbarManager. show and dismiss only notify the manager, which calls back through a
 * Callback; the callback posts to a main-looper handler that runs showView or dismissView.
 * showView attaches the inflated SnackbarLayout to the outermost ViewGroup ancestor and slides it
 * up, and the manager starts the timeout only once that slide ends. Dismissal slides the bar down,
 * removes it and reports onDismissed so the manager can show the next one. An optional anchor view
 * moves in step with the bar.
 */
package com.letv.leui.support.widget.LeSnackBar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.view.ViewPropertyAnimatorUpdateListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelor.resources.ResourceIds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LeSnackBar {
    /**
     * These values are only compared by SnackbarManager: LENGTH_LONG gives a 3500 ms timeout and
     * any other value gives 2000 ms.
     */
    public static final int LENGTH_LONG = 0;
    public static final int LENGTH_SHORT = -1;
    private final Context mContext;
    private final ViewGroup parent;
    /**
     * The manager holds this callback only through a weak reference, so this strong field keeps it
     * alive as long as the LeSnackBar itself is reachable.
     */
    private final SnackbarManager.Callback callback;
    private final SnackbarLayout snackbarView;
    private int duration;
    /**
     * A single handler on the main looper; message 0 carries a LeSnackBar to show and message 1
     * one to dismiss, so manager callbacks change views only on the main thread.
     */
    private final static Handler mainHandler;
    /**
     * Set only by makeWithAnchor; each snackbar moves only its own anchor.
     */
    private View anchorView = null;

    static {
        mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        final LeSnackBar forShow = (LeSnackBar) message.obj;
                        forShow.showView();
                        return true;
                    case 1:
                        final LeSnackBar forDismiss = (LeSnackBar) message.obj;
                        forDismiss.dismissView();
                        return true;
                }

                return false;
            }
        });
    }


    public static LeSnackBar make(@NonNull View view, @NonNull CharSequence text
            , @LeSnackBar.SnackbarDuration int duration) {
        final LeSnackBar snackbar = new LeSnackBar(findSuitableParent(view));
        snackbar.setText(text);
        snackbar.setDuration(duration);
        return snackbar;
    }

    public static LeSnackBar make(@NonNull View view, @StringRes int resId
            , @LeSnackBar.SnackbarDuration int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    public static LeSnackBar makeWithAnchor(@NonNull View view, @NonNull View anchorViewIn, @StringRes int resId
            , @LeSnackBar.SnackbarDuration int duration) {
        final LeSnackBar snackbar = make(view, view.getResources().getText(resId), duration);
        snackbar.anchorView = anchorViewIn;
        return snackbar;
    }

    public static LeSnackBar makeWithAnchor(@NonNull View view, @NonNull View anchorViewIn, @NonNull CharSequence text
            , @LeSnackBar.SnackbarDuration int duration) {
        final LeSnackBar snackbar = new LeSnackBar(findSuitableParent(view));
        snackbar.anchorView = anchorViewIn;
        snackbar.setText(text);
        snackbar.setDuration(duration);
        return snackbar;
    }

    /**
     * Walks up the parent chain and keeps the last ViewGroup seen, so the result is the outermost
     * ViewGroup ancestor, or the view itself when no ViewGroup is above it. It is null when no
     * ViewGroup is found, and the constructor requires a non-null parent.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup result = null;
        View current = view;

        do {
            if (current instanceof ViewGroup) {
                result = (ViewGroup) current;
            }

            if (current != null) {
                ViewParent viewParent = current.getParent();
                current = viewParent instanceof View ? (View) viewParent : null;
            }
        } while (current != null);

        return result;
    }

    /**
     * The callback posts to the main handler instead of touching views directly. Inflating with
     * attachToRoot false gives the bar layout params from the parent but leaves it detached until
     * showView adds it.
     */
    LeSnackBar(ViewGroup parent) {
        this.callback = new SnackbarManager.Callback() {
            public void show() {
                LeSnackBar.mainHandler.sendMessage(LeSnackBar.mainHandler.obtainMessage(0, LeSnackBar.this));
            }

            public void dismiss() {
                LeSnackBar.mainHandler.sendMessage(LeSnackBar.mainHandler.obtainMessage(1, LeSnackBar.this));
            }
        };
        this.parent = parent;
        this.mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        this.snackbarView = (SnackbarLayout) inflater.inflate(ResourceIds.LayoutIds.layout_lesnackbar, this.parent, false);
    }

    public LeSnackBar setAction(@StringRes int resId, final View.OnClickListener listener) {
        return this.setAction(this.mContext.getText(resId), listener);
    }

    public LeSnackBar setAction(CharSequence text, final View.OnClickListener actionListener) {
        TextView tv = this.snackbarView.getActionView();
        // The action is shown only when there is both non-empty text and a listener; otherwise it
        // is hidden and any earlier listener is removed. A click runs the caller's listener first
        // and then dismisses the bar.
        if (!TextUtils.isEmpty(text) && actionListener != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
            tv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    actionListener.onClick(view);
                    LeSnackBar.this.dismiss();
                }
            });
        } else {
            tv.setVisibility(View.GONE);
            tv.setOnClickListener((View.OnClickListener) null);
        }

        return this;
    }

    public LeSnackBar setActionTextColor(ColorStateList colors) {
        TextView tv = this.snackbarView.getActionView();
        tv.setTextColor(colors);
        return this;
    }

    public LeSnackBar setActionTextColor(int color) {
        TextView tv = this.snackbarView.getActionView();
        tv.setTextColor(color);
        return this;
    }

    public LeSnackBar setText(CharSequence message) {
        TextView tv = this.snackbarView.getMessageView();
        tv.setText(message);
        return this;
    }

    public LeSnackBar setText(@StringRes int resId) {
        return this.setText(this.mContext.getText(resId));
    }

    public int getDuration() {
        return this.duration;
    }

    public LeSnackBar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public View getView() {
        return this.snackbarView;
    }

    /**
     * Only queues the request; the view appears when the manager calls back, which may wait for
     * another snackbar to be dismissed.
     */
    public void show() {
        SnackbarManager.getInstance().show(this.duration, this.callback);
    }

    public void dismiss() {
        SnackbarManager.getInstance().dismiss(this.callback);
    }

    final void showView() {
        // The view is attached only when it has no parent, so a repeated show does not add it
        // twice.
        if (this.snackbarView.getParent() == null) {
            this.parent.addView(this.snackbarView);
        }
        // Before the first layout the height is 0, and animateViewIn needs the height to compute
        // the starting offset. So the code waits for a layout change and then removes the one-shot
        // listener.
        if (ViewCompat.isLaidOut(this.snackbarView)) {
            this.animateViewIn();
        } else {
            this.snackbarView.setOnLayoutChangeListener(new LeSnackBar.SnackbarLayout.OnLayoutChangeListener() {
                public void onLayoutChange(View view, int left, int top, int right, int bottom) {
                    LeSnackBar.this.animateViewIn();
                    LeSnackBar.this.snackbarView.setOnLayoutChangeListener((LeSnackBar.SnackbarLayout.OnLayoutChangeListener) null);
                }
            });
        }
    }

    private void animateViewIn() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackbarView.getLayoutParams();
        // Example: a 120 px bar with a 16 px bottom margin starts 136 px below its place and
        // slides to 0 over 250 ms, while the message and action fade in after 70 ms over 180 ms.
        final float startTranslation = snackbarView.getHeight() + layoutParams.bottomMargin;
        final float endTranslation = 0;
        ViewCompat.setTranslationY(this.snackbarView, startTranslation);
        ViewCompat.animate(this.snackbarView).translationY(endTranslation).setInterpolator(SnackbarInterpolators.FAST_OUT_SLOW_IN_INTERPOLATOR).setDuration(250L).setListener(new ViewPropertyAnimatorListenerAdapter() {
            public void onAnimationStart(View view) {
                snackbarView.animateContentIn(70, 180);
            }

            public void onAnimationEnd(View view) {
                // The timeout is scheduled only here, after the slide-in finishes, so the visible
                // duration does not include the animation.
                SnackbarManager.getInstance().restoreTimeout(callback);
            }
        }).setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(View view) {
                if (anchorView != null) {
                    // The anchor's offset is the bar's translation minus the start value. In the
                    // example it goes from 0 at the start to -136 at the end, so the anchor rises
                    // by exactly the distance the bar covers.
                    anchorView.setTranslationY(view.getTranslationY() - startTranslation);
                }
            }
        }).start();
    }

    private void animateViewOut() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackbarView.getLayoutParams();
        // This reverses animateViewIn: the bar slides back to its hidden offset, the content fades
        // out at once over 180 ms, and the anchor returns from -startTranslation to 0.
        final float startTranslation = snackbarView.getHeight() + layoutParams.bottomMargin;
        ViewCompat.animate(this.snackbarView).translationY(startTranslation).setInterpolator(SnackbarInterpolators.FAST_OUT_SLOW_IN_INTERPOLATOR).setDuration(250L).setListener(new ViewPropertyAnimatorListenerAdapter() {
            public void onAnimationStart(View view) {
                LeSnackBar.this.snackbarView.animateContentOut(0, 180);
            }

            public void onAnimationEnd(View view) {
                // Removal also reports onDismissed, which lets the manager show the queued
                // snackbar.
                LeSnackBar.this.removeView();
            }
        }).setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(View view) {
                Log.i("LSB", "animateViewOut getTranslationY" + view.getTranslationY());
                if (anchorView != null) {
                    anchorView.setTranslationY(view.getTranslationY() - startTranslation);
                }
            }
        }).start();
    }

    final void dismissView() {
        // A bar that is not visible is removed without animation but still goes through
        // onDismissed.
        if (this.snackbarView.getVisibility() == View.VISIBLE) {
            this.animateViewOut();
        } else {
            this.removeView();
        }

    }

    private void removeView() {
        this.parent.removeView(this.snackbarView);
        SnackbarManager.getInstance().onDismissed(this.callback);
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LENGTH_LONG, LENGTH_SHORT})
    public @interface SnackbarDuration {
    }

    /**
     * The bar's root view, inflated from XML. It is clickable, so taps on the bar are consumed by
     * it rather than passed to the views underneath.
     */
    public static class SnackbarLayout extends LinearLayout {
        private TextView messageView;
        private TextView actionView;
        private LeSnackBar.SnackbarLayout.OnLayoutChangeListener layoutChangeListener;

        public SnackbarLayout(Context context) {
            this(context, null);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.setClickable(true);
            // The included content is inflated into this layout in the constructor, so the message
            // and action children already exist when onFinishInflate looks them up.
            LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.layout_lesnackbar_include, this);
        }

        protected void onFinishInflate() {
            super.onFinishInflate();
            this.messageView = (TextView) this.findViewById(ResourceIds.ViewIds.snackbar_text);
            this.actionView = (TextView) this.findViewById(ResourceIds.ViewIds.snackbar_action);
        }

        TextView getMessageView() {
            return this.messageView;
        }

        TextView getActionView() {
            return this.actionView;
        }

        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        /**
         * Fades the message from transparent to opaque, and the action too when it is visible;
         * animateContentOut does the reverse, starting from full opacity.
         */
        void animateContentIn(int delay, int duration) {
            ViewCompat.setAlpha(this.messageView, 0.0F);
            ViewCompat.animate(this.messageView).alpha(1.0F).setDuration((long) duration).setStartDelay((long) delay).start();
            if (this.actionView.getVisibility() == View.VISIBLE) {
                ViewCompat.setAlpha(this.actionView, 0.0F);
                ViewCompat.animate(this.actionView).alpha(1.0F).setDuration((long) duration).setStartDelay((long) delay).start();
            }

        }

        void animateContentOut(int delay, int duration) {
            ViewCompat.setAlpha(this.messageView, 1.0F);
            ViewCompat.animate(this.messageView).alpha(0.0F).setDuration((long) duration).setStartDelay((long) delay).start();
            if (this.actionView.getVisibility() == View.VISIBLE) {
                ViewCompat.setAlpha(this.actionView, 1.0F);
                ViewCompat.animate(this.actionView).alpha(0.0F).setDuration((long) duration).setStartDelay((long) delay).start();
            }

        }

        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // The listener fires only when the bounds changed, as they do on the first layout
            // after the bar is attached.
            if (changed && this.layoutChangeListener != null) {
                this.layoutChangeListener.onLayoutChange(this, l, t, r, b);
            }

        }

        void setOnLayoutChangeListener(LeSnackBar.SnackbarLayout.OnLayoutChangeListener listener) {
            this.layoutChangeListener = listener;
        }

        interface OnLayoutChangeListener {
            void onLayoutChange(View view, int l, int t, int r, int b);
        }
    }
}

/*
 * A vertical, horizontally centred placeholder layout that shows an icon, a message, a description
 * and up to three buttons, filled from styled attributes. The constructor and setEmptyViewStyle
 * both read the attributes into fields, push them to the child views through applyDefaults, and
 * hand the view to EmptyViewActions for button handlers. When automatic calculation is on, each
 * layout pass sets the icon's top margin so the content starts at 28% of a target height. Passes
 * repeat until the margin stops changing, and marginApplied records that; the mode setters and
 * orientation changes clear it to start over.
 */
package com.letv.leui.support.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelor.resources.ResourceIds;

public class LeEmptyView extends LinearLayout {
    private Context mContext;

    private View iconView;
    private TextView descriptionView, messageView;
    private Button primaryButton, secondButton, thirdButton;

    private Drawable icon;
    private CharSequence description, message, primaryText, secondText, thirdText;
    private int promptColor;

    /**
     * marginApplied stays false until a layout pass finds the icon margin already correct;
     * autoCalculate starts true and is then overwritten by the attribute.
     */
    private boolean isFullScreen, autoCalculate = true, marginApplied = false;
    private int actionType, orientation;
    /**
     * The screen sides are captured once in the constructor and reused after rotation;
     * targetHeight is the height that the 28% position is measured against.
     */
    private float shortSide, longSide, targetHeight;

    public LeEmptyView(Context context) {
        this(context, null);
    }

    public LeEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        TypedArray a = mContext.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.LeEmptyView);
        loadAttributes(a);
        a.recycle();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Storing min and max makes the values independent of the orientation at construction
        // time, so updateTargetHeight can pick the long side for portrait and the short side
        // otherwise.
        shortSide = Math.min(display.getWidth(), display.getHeight());
        longSide = Math.max(display.getWidth(), display.getHeight());

        orientation = mContext.getResources().getConfiguration().orientation;

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(mContext).inflate(ResourceIds.LayoutIds.le_empty_view, this, true);

        iconView = findViewById(ResourceIds.ViewIds.icon);
        descriptionView = (TextView) findViewById(ResourceIds.ViewIds.desc);
        messageView = (TextView) findViewById(ResourceIds.ViewIds.msg);
        primaryButton = (Button) findViewById(ResourceIds.ViewIds.primaryBtn);
        secondButton = (Button) findViewById(ResourceIds.ViewIds.secondBtn);
        thirdButton = (Button) findViewById(ResourceIds.ViewIds.thirdBtn);

        // Must run after the findViewById calls, since every setter writes into a child view.
        applyDefaults();
        EmptyViewActions.setActionListeners(mContext, actionType, this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Changing the icon's layout params requests another layout pass. The loop ends when a
        // pass computes the margin that is already in place and sets marginApplied; after that
        // nothing is recalculated until the flag is cleared.
        if (autoCalculate) {
            if (!marginApplied) {
                updateTargetHeight();

                int targetMargin = (int) computeIconTopMargin();
                LayoutParams params = (LayoutParams) iconView.getLayoutParams();
                if (targetMargin != params.topMargin) {
                    params.topMargin = targetMargin;
                    iconView.setLayoutParams(params);
                } else {
                    marginApplied = true;
                }
            }
        } else {
            // With automatic calculation off, any margin left from an earlier calculation is
            // cleared once; the check avoids requesting a layout on every pass.
            LayoutParams params = (LayoutParams) iconView.getLayoutParams();
            if (params.topMargin != 0) {
                params.topMargin = 0;
                iconView.setLayoutParams(params);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only an orientation flip changes targetHeight; it also resets marginApplied.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            updateTargetHeight();
            marginApplied = false;
            requestLayout();
        }
    }

    private void loadAttributes(TypedArray a) {
        icon = a.getDrawable(ResourceIds.StyleableIds.LeEmptyView_android_icon);
        description = a.getString(ResourceIds.StyleableIds.LeEmptyView_android_description);
        message = a.getString(ResourceIds.StyleableIds.LeEmptyView_message);

        primaryText = a.getString(ResourceIds.StyleableIds.LeEmptyView_primaryText);
        secondText = a.getString(ResourceIds.StyleableIds.LeEmptyView_secondText);
        thirdText = a.getString(ResourceIds.StyleableIds.LeEmptyView_thirdText);

        // An unset promptColor falls back to the light prompt colour resource; isFullScreen and
        // autoCalculate default to true, and actionType defaults to 0, which EmptyViewActions
        // treats as no action.
        promptColor = a.getColor(ResourceIds.StyleableIds.LeEmptyView_promptColor, getResources().getColor(ResourceIds.ColorIds.le_empty_prompt_color_light));

        isFullScreen = a.getBoolean(ResourceIds.StyleableIds.LeEmptyView_isFullScreen, true);
        autoCalculate = a.getBoolean(ResourceIds.StyleableIds.LeEmptyView_autoCalculate, true);
        actionType = a.getInt(ResourceIds.StyleableIds.LeEmptyView_actionType, 0);
    }

    private void applyDefaults() {
        // setIcon tints with promptColor, which loadAttributes has already set, so calling it
        // before setPromptColor still gives the right tint.
        setIcon(icon);
        setMessage(message);
        setDescription(description);
        setPrimaryText(primaryText);
        setSecondText(secondText);
        setThirdText(thirdText);
        setPromptColor(promptColor);
    }

    private void updateTargetHeight() {
        if (isFullScreen) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                targetHeight = longSide;
            } else {
                targetHeight = shortSide;
            }
        } else {
            // When not full screen, the view's own current height is used, so before the first
            // layout this is 0.
            targetHeight = (float) LeEmptyView.this.getHeight();
        }
    }

    // Offset that moves the icon to 28% of the target height
    private float computeIconTopMargin() {
        // In full-screen mode emptyViewY is this view's top within its window. Otherwise it is the
        // icon's Y minus its current margin, which is where the icon would sit with no margin. For
        // example, portrait full screen with longSide 1920 and the view at y 100 gives 1920 * 0.28
        // - 100 = 437.6, which onLayout truncates to 437.
        int emptyViewY;

        if (isFullScreen) {
            int empViewLocation[] = new int[2];
            getLocationInWindow(empViewLocation);
            emptyViewY = empViewLocation[1];
        } else {
            emptyViewY = (int) iconView.getY() - ((LayoutParams) iconView.getLayoutParams()).topMargin;
        }

        if (emptyViewY / targetHeight == 0.28f) {
            return 0;
        }

        return targetHeight * 0.28f - emptyViewY;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        // A null icon is made INVISIBLE rather than GONE, so it still takes its space and the text
        // below does not move up.
        if (icon == null) {
            iconView.setVisibility(INVISIBLE);
        } else {
            iconView.setVisibility(VISIBLE);
            // The drawable is tinted with the current prompt colour and used as the icon view's
            // background.
            this.icon.setTint(promptColor);
            iconView.setBackground(this.icon);
        }
    }

    public void setDescription(CharSequence description) {
        this.description = description;
        setTextOrHide(descriptionView, this.description);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        // Null and empty messages both hide the view with GONE, the same rule that setTextOrHide
        // applies to the description and the buttons.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(GONE);
        } else {
            messageView.setVisibility(VISIBLE);
            messageView.setText(message);
        }
    }

    public void setPrimaryText(CharSequence primaryText) {
        this.primaryText = primaryText;
        setTextOrHide(primaryButton, this.primaryText);
    }

    public void setSecondText(CharSequence secondText) {
        this.secondText = secondText;
        setTextOrHide(secondButton, this.secondText);
    }

    public void setThirdText(CharSequence thirdText) {
        this.thirdText = thirdText;
        setTextOrHide(thirdButton, this.thirdText);
    }

    private void setTextOrHide(TextView textView, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    public void setPromptColor(int promptColor) {
        this.promptColor = promptColor;
        // The tint is reapplied to the stored icon so a colour change made after setIcon still
        // reaches it; the buttons are not recoloured.
        if (icon != null) {
            this.icon.setTint(this.promptColor);
        }
        messageView.setTextColor(this.promptColor);
        descriptionView.setTextColor(this.promptColor);
    }

    @Deprecated
    public void setButtonColor(int buttonColor) {

    }

    /**
     * This setter and setCanCaculate both clear marginApplied and request layout, so onLayout
     * recomputes the icon margin under the new mode.
     */
    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        marginApplied = false;
        requestLayout();
    }

    public void setCanCaculate(boolean canCaculate) {
        this.autoCalculate = canCaculate;
        marginApplied = false;
        requestLayout();
    }

    /**
     * Reloads every attribute from a style resource, replacing all texts, the icon, the colour and
     * the flags, then reapplies them. Listeners are re-registered only when the new actionType is
     * one that EmptyViewActions handles.
     */
    public void setEmptyViewStyle(int resID) {
        TypedArray a = mContext.obtainStyledAttributes(resID, ResourceIds.StyleableIds.LeEmptyView);
        loadAttributes(a);
        a.recycle();

        applyDefaults();
        EmptyViewActions.setActionListeners(mContext, actionType, this);
    }

    public View getIconView() {
        return this.iconView;
    }

    public Button getPrimaryBtn() {
        return this.primaryButton;
    }

    public Button getSecondBtn() {
        return this.secondButton;
    }

    public Button getThirdBtn() {
        return this.thirdButton;
    }
}

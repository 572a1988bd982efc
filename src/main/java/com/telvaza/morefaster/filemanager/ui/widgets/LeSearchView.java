/*
 * Search bar that slides open and shut, with a text field, a clear button and a back button. Every
 * edit to the field bumps a sequence number and posts the text through a Handler. The handler
 * passes the text to the SearchTextListener only if no later edit has happened since.
 * setSearchView runs an ExpandCollapseAnimation between zero height and searchHeight. The two- and
 * three-argument constructors read searchHeight from the action bar height on first layout and
 * hide the view then. Expanding with empty text focuses the field and shows the keyboard, and
 * collapsing hides the keyboard.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.util.ActionBarUtils;
import com.telvaza.morefaster.filemanager.util.ExpandCollapseAnimation;

public class LeSearchView extends FrameLayout {

    private Context mContext;
    private ImageView clearButton;
    private EditText searchEdit;
    private RelativeLayout searchEditLayout;
    /**
     * Full height used when expanded. It is set on first layout only when init was given 0, and
     * this class sets it nowhere else.
     */
    int searchHeight;
    /**
     * System short animation time in milliseconds, read in init and handed to each expand or
     * collapse animation.
     */
    private int animDuration;
    private TextView backButton;

    private SearchTextListener searchTextListener;
    private SearchBackListener searchBackListener;


    /**
     * Gets the field's text after an edit, but only for the newest edit when several are waiting
     * in the handler queue.
     */
    public interface SearchTextListener {
        public void onQueryChanged(String newText);
    }

    public void setSearchListener(SearchTextListener listener) {
        this.searchTextListener = listener;
    }

    /**
     * Called when the back button in the bar is clicked; a click does nothing if no listener is
     * set.
     */
    public interface SearchBackListener {
        void onBackClick();
    }

    public void setSearchBtnListener(SearchBackListener backListener) {
        this.searchBackListener = backListener;
    }

    /**
     * Passes 1 to init, which skips the first-layout listener, so this view is neither hidden nor
     * given a searchHeight on first layout.
     */
    public LeSearchView(Context context) {
        super(context);
        mContext = context;
        init(1);
    }

    /**
     * Passes 0 to init, so on first layout the view reads the action bar height and hides itself
     * at zero height.
     */
    public LeSearchView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        mContext = context;
        init(0);
    }

    public LeSearchView(Context context, AttributeSet attrsSet, int defStyle) {
        super(context, attrsSet, defStyle);
        mContext = context;
        init(0);
    }

    /**
     * Makes sure the field can take focus in touch mode before asking for it, then asks the input
     * method to show the keyboard for it.
     */
    public void requestSearchFocus() {
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        setKeyboardVisible(true);
    }

    /**
     * Hiding goes through the field's window token and showing targets the field itself; both
     * branches return true.
     */
    public boolean setKeyboardVisible(boolean showKeyboard) {
        boolean result = false;
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (showKeyboard == false) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            result = true;
        } else if (showKeyboard) {
            imm.showSoftInput(searchEdit, 0);
            result = true;
        }

        return result;
    }

    /**
     * Setting empty text runs the text watcher, which hides the clear button and sends an empty
     * query to the listener.
     */
    public void clearSearchText() {
        searchEdit.setText("");
    }
    /**
     * Null is ignored and leaves the current text; any other value replaces it and goes through
     * the text watcher like a typed edit.
     */
    public void setSearchString(String s){
        if(s != null){
            searchEdit.setText(s);
        }
    }

    /**
     * Counts text changes. Each posted message carries the count from when it was sent, and only a
     * message whose count still matches is delivered.
     */
    private int searchSequence = 0;
    // Only the most recent text change is delivered to the listener
    private Handler handler = new Handler() {

        // The handler uses the looper of the thread that built the view, so queries arrive on that
        // thread after the edit that caused them has returned.
        @Override
        public void handleMessage(Message msg) {
            String text = (String) msg.obj;
            // Example: typing a then b before the queue runs posts messages 1 and 2 while the
            // counter is already 2, so message 1 is dropped and only ab reaches the listener.
            if (searchSequence == msg.arg1 && searchTextListener != null) {
                searchTextListener.onQueryChanged(text);
            }
        }
    };

    /**
     * Inflates the bar layout and wires its three controls. When the argument is 0 it also
     * registers a one-shot first-layout listener. The inflated view is added to this frame last.
     */
    private void init(int isMoreThanHoneycomb) {
        View view = inflate(getContext(), R.layout.search_activity_customtitle,
                null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        if (isMoreThanHoneycomb == 0) {

            getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {

                            // Runs on the first global layout; the listener removes itself next,
                            // so this happens once.
                            searchHeight = (int) ActionBarUtils
                                    .getActionBarHeight(LeSearchView.this
                                            .getContext());
                            getViewTreeObserver().removeOnGlobalLayoutListener(
                                    this);
                            // The view stays hidden at zero height until setSearchView expands it
                            // to searchHeight.
                            setVisibility(View.GONE);
                            // The cast needs the parent to give this view
                            // FrameLayout.LayoutParams, or it throws ClassCastException;
                            // setSearchView relies on the same.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) LeSearchView.this
                                    .getLayoutParams();
                            params.height = 0;
                        }
                    });
        }

        searchEditLayout = (RelativeLayout) view
                .findViewById(R.id.search_edit_layout);
        clearButton = (ImageView) view.findViewById(R.id.search_detal_btn);
        backButton = (TextView) view.findViewById(R.id.search_back_btn);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (searchBackListener != null) {
                    searchBackListener.onBackClick();
                }
            }
        });
        // Hidden until the field holds text; the text watcher toggles it after each edit.
        clearButton.setVisibility(View.GONE);
        searchEdit = (EditText) view.findViewById(R.id.search_edit);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit
                .setOnFocusChangeListener(new LeSearchView.EditTextFocusListener());
        clearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing fires the text watcher, which hides this button and sends an empty
                // query, and then focus and keyboard return to the field.
                searchEdit.setText("");
                LeSearchView.this.requestSearchFocus();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Consumes the keyboard's search action so no default action follows, since
                // queries are already sent on every edit. Other actions return false and get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                // Incremented before posting, so this message's count matches the counter until a
                // later edit bumps it again.
                searchSequence++;
                Message m = new Message();
                m.arg1 = searchSequence;
                m.obj = s.toString();
                handler.sendMessage(m);
            }
        });


        animDuration = getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        addView(view);
    }

    /**
     * Puts the surrounding layout in the selected state while the field has focus, and clears that
     * state when focus leaves.
     */
    private class EditTextFocusListener implements OnFocusChangeListener {
        public void onFocusChange(View v, boolean hasFocus) {
            searchEditLayout.setSelected(hasFocus);
        }
    }

    /**
     * A value of 0 (View.VISIBLE) picks expand and any other value picks collapse. Nothing runs if
     * the view already has that visibility. Passing View.INVISIBLE while gone still differs, so a
     * collapse runs and ends at GONE.
     */
    public void setSearchView(int visibility) {
        if (visibility != this.getVisibility()) {
            final ExpandCollapseAnimation.AnimationMode animationMode = (visibility == 0) ? ExpandCollapseAnimation.AnimationMode.EXPAND
                    : ExpandCollapseAnimation.AnimationMode.COLLAPSE;
            ExpandCollapseAnimation animation = new ExpandCollapseAnimation(
                    this, searchHeight, animDuration, animationMode);
            animation.setAnimationListener(new Animation.AnimationListener() {

                // Sets the starting height and makes the view visible so the animation can be
                // seen; a collapse starts from full height and hides the keyboard first.
                public void onAnimationStart(Animation animation) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) LeSearchView.this
                            .getLayoutParams();
                    if (animationMode.compareTo(ExpandCollapseAnimation.AnimationMode.EXPAND) == 0)
                        layoutParams.height = 0;
                    else if (animationMode
                            .compareTo(ExpandCollapseAnimation.AnimationMode.COLLAPSE) == 0) {
                        layoutParams.height = searchHeight;
                        LeSearchView.this.setKeyboardVisible(false);
                    }
                    LeSearchView.this.setVisibility(View.VISIBLE);
                }

                public void onAnimationRepeat(Animation animation) {

                }

                // Fixes the final height and visibility once the animation ends, and asks for a
                // layout so the parent applies the new height.
                public void onAnimationEnd(Animation animation) {
                    FrameLayout.LayoutParams layoutParams;
                    if (animationMode
                            .compareTo(ExpandCollapseAnimation.AnimationMode.COLLAPSE) == 0) {
                        layoutParams = (FrameLayout.LayoutParams) LeSearchView.this
                                .getLayoutParams();
                        layoutParams.height = 0;
                        LeSearchView.this.requestLayout();
                        LeSearchView.this.setVisibility(View.GONE);
                    } else {
                        layoutParams = (FrameLayout.LayoutParams) LeSearchView.this
                                .getLayoutParams();
                        layoutParams.height = searchHeight;
                        LeSearchView.this.requestLayout();
                        LeSearchView.this.setVisibility(View.VISIBLE);
                        // After expanding, an empty field gets focus and the keyboard, while a
                        // field that still has text is left as it is.
                        if (LeSearchView.this.searchEdit.getText().toString()
                                .isEmpty()) {
                            LeSearchView.this.requestSearchFocus();
                        }
                    }
                }
            });
            animation
                    .setInterpolator(new AccelerateDecelerateInterpolator());
            startAnimation(animation);
        }
    }
}

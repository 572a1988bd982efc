/*
 * Wraps an LcSearchView inside this layout and turns its text changes into SearchTextListener
 * calls. Each edit, and each triggerSearch call, replaces any pending MSG_SEARCH_TEXT message with
 * one carrying the current text, placed at the head of searchHandler's queue. handleMessage then
 * passes that text to the listener if one is set. Cancel presses reach SearchCancelListener only
 * while btnEnabled is true. The remaining methods show or hide the soft keyboard, focus the field,
 * and set, read or clear the query.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.letv.shared.widget.LcSearchView;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.util.MaxByteLengthFilter;

@SuppressWarnings("deprecation")
public class SearchBar extends LinearLayout {
    private LinearLayout container;
    private LcSearchView searchView;
    private Handler mHandler;
    private static final String TAG = "MyLcSearchView";
    /**
     * This is the what code of the only message type searchHandler acts on; messages with other
     * codes are ignored.
     */
    private static final int MSG_SEARCH_TEXT = 0x123;
    private SearchTextListener searchListener;
    private SearchCancelListener searchBtnListener;
    /**
     * Package-visible gate for cancel presses, changed through setBtnEnable; it starts enabled.
     */
    boolean btnEnabled = true;

    // delivers the current query text to the search listener
    private Handler searchHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only a String payload is forwarded, so a message whose obj is null or of another
            // type is dropped.
            if (msg.what == MSG_SEARCH_TEXT && msg.obj != null
                    && msg.obj instanceof String) {
                if (searchListener != null) {
                    searchListener.onSearchTextChanged((String) msg.obj);
                }
            }
        }
    };

    public interface SearchTextListener {

        void onSearchTextChanged(String query);
    }

    public interface SearchCancelListener {

        void onSearchCancel();
    }

    public SearchBar(Context context) {
        super(context);
        // The layout is inflated with no root, so it is given full-size params explicitly before
        // being added.
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.search_action_bar, null);
        searchView = (LcSearchView) container.findViewById(R.id.search_view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        this.addView(container);
        EditText editText = searchView.getEditText();
        // Input is capped at 254 bytes by MaxByteLengthFilter. This subclass overrides both error
        // hooks with empty bodies, so no error is shown.
        editText.setFilters(new InputFilter[]{new LengthLimitFilter(254,
                editText, getContext())});
        searchView.setOnTextChangedListener(new TextWatcher() {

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
                // Removing first keeps at most one pending query. Sending at the front makes it
                // run ahead of other messages already queued on that looper.
                searchHandler.removeMessages(MSG_SEARCH_TEXT);
                Message msg = searchHandler.obtainMessage();
                msg.what = MSG_SEARCH_TEXT;
                msg.obj = s.toString();
                searchHandler.sendMessageAtFrontOfQueue(msg);
            }
        });

        searchView.setOnCancelListener(new LcSearchView.OnCancelListener() {

            @Override
            public boolean onCancel() {
                // While btnEnabled is false, cancel presses are not passed on.
                if (btnEnabled && searchBtnListener != null) {
                    searchBtnListener.onSearchCancel();
                }
                return false;
            }
        });

        searchView.setOnClearListener(new LcSearchView.OnClearListener() {

            @Override
            public boolean onClear() {
                return false;
            }
        });
    }

    public void onSearchReset() {
    }

    public void hideSearchInput() {
        setSoftInputVisible(false);
    }

    /**
     * Re-sends the text now in the field along the same handler path as an edit, so the listener
     * receives the query even when nothing changed.
     */
    public void triggerSearch() {
        if (searchView != null) {
            EditText editText = searchView.getEditText();
            if (editText != null) {
                searchHandler.removeMessages(MSG_SEARCH_TEXT);
                Message msg = searchHandler.obtainMessage();
                msg.what = MSG_SEARCH_TEXT;
                msg.obj = editText.getText().toString();
                searchHandler.sendMessageAtFrontOfQueue(msg);
            } else {
                Log.e(TAG, "search: editText is null");
            }
        } else {
            Log.e(TAG, "search: mySearchView is null");
        }
    }

    public void setBtnEnable(boolean btnEnable) {
        btnEnabled = btnEnable;
    }

    public void setSearchListener(SearchTextListener listener) {
        this.searchListener = listener;
    }

    public void setSearchBtnListener(SearchCancelListener listener) {
        this.searchBtnListener = listener;
    }

    public String getQueryString() {
        // Expects searchView to be set; it is assigned in the constructor from the inflated
        // layout.
        return searchView.getQuery().toString();
    }

    private static class LengthLimitFilter extends MaxByteLengthFilter {

        public LengthLimitFilter(int limitByte, EditText editText,
                                 Context context) {
            super(limitByte, editText, context);
        }

        @Override
        protected void showError() {
        }

        @Override
        protected void showErrorTemporarily() {
        }
    }

    /**
     * Hiding only clears focus from the search view, and showing posts the keyboard request. Both
     * paths return true.
     */
    public boolean setSoftInputVisible(boolean visible) {
        if (!visible) {
            if (searchView != null) {
                searchView.clearFocus();
            }
        } else {
            // Created lazily on the calling thread, whose looper then runs the delayed keyboard
            // request.
            if (mHandler == null) {
                mHandler = new Handler();
            }
            // The keyboard work runs 10 ms later. showSoftInput leaves a keyboard that is already
            // shown open.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(searchView.getEditText(), 0);
                }
            }, 10);
        }
        return true;
    }

    /**
     * Focus is requested before the keyboard, so the request posted 10 ms later targets a focused
     * field.
     */
    public void focusSearchInput() {
        if (searchView != null) {
            searchView.requestFocus();
        }
        setSoftInputVisible(true);
    }

    public void setSearchString(String string) {
        if (searchView != null) {
            searchView.setQuery(string);
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is read from the edit text, so a keyboard the user opened by tapping
        // the field is hidden too.
        manager.hideSoftInputFromWindow(searchView.getEditText().getWindowToken(), 0);
    }

    public void clearQuery() {
        if (searchView != null) {
            searchView.setQuery("");
        }
    }

}

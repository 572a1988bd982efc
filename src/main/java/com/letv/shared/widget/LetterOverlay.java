/*
 * Shows a list of characters in a floating, non-focusable application window that the constructor
 * adds through WindowManager, with the list sized to fit every letter. show() refreshes the
 * adapter, makes the window visible and schedules a task that hides it again after 3000 ms.
 * Tapping a row cancels that task, hides the window at once and passes the position and character
 * to the listener. clear() removes the window and drops the handler, task and letters, which ends
 * the instance. The view and adapter exist only when non-null letters were given to the
 * constructor, and showLetters, show and clear all use them.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.shared.R;

import java.util.List;

/**
 * A helper class that's responsible for displaying a list of characters in an overlay window.
 */
public class LetterOverlay {

    /**
     * Receives the tapped row's adapter position and the character stored at that position.
     */
    public interface OnLetterClickListener {
        void onLetterClick(int position, Character letter);
    }

    private Context mContext;
    /**
     * Held by reference and read directly by the adapter, so changes to this list show after the
     * next notifyDataSetChanged.
     */
    private List<Character> letters;
    private OnLetterClickListener listener;
    private LayoutInflater mInflater;
    private View mView;

    private LetterAdapter adapter;

    private Handler mHandler;

    private HideOverlayTask hideTask;

    /**
     * Constructs the instance of current class.
     *
     * @param context The {@link Context} do anything based on
     * @param letters The list of characters; when {@code null}, no overlay is created
     */
    public LetterOverlay(Context context, List<Character> letters) {
        mContext = context;
        // Bound to the constructing thread's looper; the hide task is posted and cancelled here.
        mHandler = new Handler();
        hideTask = new HideOverlayTask();

        if (letters != null) {
            this.letters = letters;
            mInflater = LayoutInflater.from(context);
            mView = mInflater.inflate(R.layout.le_famliy_listview, null);
            // Starts invisible, so adding the window below does not show it until show() is
            // called.
            mView.setVisibility(View.INVISIBLE);

            // A spare row is inflated only to read its max height and padding, which are used as
            // the fixed row size; for example, a max height of 40 px, 26 letters and 4 px top
            // padding give 40*26+8 = 1048 px.
            TextView decorate = (TextView) mInflater.inflate(R.layout.le_family_text, null);
            int measuredHeight = decorate.getMaxHeight();

            ListView listView = (ListView) mView.findViewById(R.id.list);
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = measuredHeight * letters.size() +
                    decorate.getPaddingTop() * 2;
            listView.setLayoutParams(layoutParams);

            adapter = new LetterAdapter();
            listView.setAdapter(adapter);

            // The window wraps its content and uses FLAG_NOT_FOCUSABLE, so it never takes input
            // focus from the activity underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            WindowManager windowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);

            // Both offsets start at 0, so the window is moved 200 px along x and -50 px along y
            // from its gravity-based placement.
            params.x += 200;
            params.y -= 50;

            // The view stays in the window manager until clear() removes it.
            windowManager.addView(mView, params);
        }
    }

    public void setOnLetterClickListener(OnLetterClickListener l) {
        listener = l;
    }

    /**
     * Replaces the letters and shows the overlay.
     *
     * @param letters The letters will be shown
     * @return The instance of current class, making codes easier.
     */
    public LetterOverlay showLetters(List<Character> letters) {
        // The new list replaces the old reference, and the height is recomputed the same way as in
        // the constructor for the new count.
        this.letters = letters;

        TextView decorate = (TextView) mInflater.inflate(R.layout.le_family_text, null);
        ListView listView = (ListView) mView.findViewById(R.id.list);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = decorate.getMaxHeight() * letters.size() +
                decorate.getPaddingTop() * 2;
        listView.setLayoutParams(layoutParams);

        return show();
    }

    public LetterOverlay show() {
        adapter.notifyDataSetChanged();
        mView.setVisibility(View.VISIBLE);

        // Removing the pending task before posting keeps at most one hide queued, so every call
        // restarts the 3-second countdown.
        mHandler.removeCallbacks(hideTask);
        mHandler.postDelayed(hideTask, 3000);

        return this;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Removes the overlay and clears the letters.
     */
    public void clear() {
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(mView);

        mHandler.removeCallbacks(hideTask);

        hideTask = null;
        mHandler = null;
        // This empties the caller's own list object, since only the reference was stored.
        letters.clear();
        letters = null;
    }

    /**
     * Hiding only makes the view invisible; the window stays attached until clear().
     */
    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            mView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the outer letters list live, so its count always matches the current list.
     */
    protected class LetterAdapter extends BaseAdapter {

        /**
         * One listener is shared by every row; the row is identified by its tag.
         */
        private LetterClickListener clickListener;

        public LetterAdapter() {
            super();
            clickListener = new LetterClickListener();
        }

        @Override
        public int getCount() {
            return letters.size();
        }

        @Override
        public Object getItem(int position) {
            return letters.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; clicks rely on the position tag instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView letter;
            // Both branches cast to TextView because the row layout's root view is itself a
            // TextView.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.le_family_text, null);
                letter = (TextView) convertView;
            } else {
                letter = (TextView) convertView;
            }

            letter.setOnClickListener(clickListener);
            // The tag is reset on each bind because a recycled view may now show a different
            // position.
            letter.setTag(position);
            letter.setText(letters.get(position).toString());

            return convertView;
        }
    }

    private class LetterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // With no listener, taps do nothing and the overlay keeps its scheduled hide.
            if (listener != null && v != null) {
                int position = (Integer) v.getTag();
                // The pending hide is cancelled because the view is hidden right here instead.
                mHandler.removeCallbacks(hideTask);
                mView.setVisibility(View.INVISIBLE);
                listener.onLetterClick(position, letters.get(position));
            }
        }
    }

}

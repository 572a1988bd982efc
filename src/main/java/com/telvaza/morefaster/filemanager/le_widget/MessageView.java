/*
 * Progress panel that fills a percentage label, a title, a current-path label and a progress bar,
 * all found among its own children by id. Each setter looks up its view on first use and keeps it
 * in a field, so later calls skip the search. The child views must already be inflated into this
 * layout before any setter runs.
 */
package com.telvaza.morefaster.filemanager.le_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;

public class MessageView extends LinearLayout {

    private TextView percentView;
    private TextView titleView;
    private TextView currentPathView;
    private ProgressBar progressBar;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageView(Context context) {
        super(context);
    }

    /**
     * This String overload writes the percent text label; the int overload below moves the bar
     * itself.
     */
    public void setProgress(String progress) {
        if (null == percentView) {
            percentView = (TextView) findViewById(R.id.le_message_percent);
        }
        percentView.setText(progress);
    }


    public void setTitle(String title) {
        if (null == titleView) {
            titleView = (TextView) findViewById(R.id.le_message_title);
        }
        titleView.setText(title);
    }

    public void setProgress(int progress) {
        if (null == progressBar) {
            progressBar = (ProgressBar) findViewById(R.id.le_message_bar);
        }
        progressBar.setProgress(progress);
    }

    public void setCurrentPath(String path) {
        if (null == currentPathView) {
            currentPathView = (TextView) findViewById(R.id.le_message_current);
        }
        currentPathView.setText(path);
    }
}

package com.telvaza.morefaster.filemanager.ledrive.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The share sheet's content: one row per app that takes a shared picture (the row hands on the
 * app's package name), and a cancel button.
 */
public class CloudShareView extends LinearLayout {

    public interface OnShareListener {
        void onItemSelected(String id);

        void onCancel();
    }

    private final OnShareListener listener;

    public CloudShareView(Context context, OnShareListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        PackageManager packageManager = context.getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("image/*");
        List<ResolveInfo> targets = packageManager.queryIntentActivities(shareIntent, 0);
        for (final ResolveInfo target : targets) {
            TextView row = new TextView(context);
            row.setPadding(padding, padding, padding, padding);
            row.setText(target.loadLabel(packageManager));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CloudShareView.this.listener.onItemSelected(target.activityInfo.packageName);
                }
            });
            addView(row);
        }

        Button cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudShareView.this.listener.onCancel();
            }
        });
        addView(cancelButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}

package com.telvaza.morefaster.filemanager.ledrive.cloud;

import android.content.Context;
import android.widget.ImageView;

import com.telvaza.morefaster.filemanager.R;

/**
 * Shows the drive's icon for a media type (DIR, PIC, MOV, MUS, DOC, APP, ZIP, OTH).
 */
public class FileIconHelper {

    private final Context mContext;

    public FileIconHelper(Context context) {
        mContext = context;
    }

    public void setIconByName(String type, ImageView imageView) {
        int resId;
        if ("DIR".equals(type)) {
            resId = R.drawable.mycloud_list_folder;
        } else if ("PIC".equals(type)) {
            resId = R.drawable.img_default;
        } else if ("MOV".equals(type)) {
            resId = R.drawable.img_video_default;
        } else if ("MUS".equals(type)) {
            resId = R.drawable.mycloud_list_audio;
        } else if ("APP".equals(type)) {
            resId = R.drawable.mycloud_list_app;
        } else if ("ZIP".equals(type)) {
            resId = R.drawable.mycloud_list_zip;
        } else {
            resId = R.drawable.mycloud_list_file;
        }
        imageView.setImageDrawable(mContext.getResources().getDrawable(resId));
    }
}

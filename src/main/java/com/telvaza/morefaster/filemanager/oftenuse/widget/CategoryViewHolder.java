/*
 * Holds the eight fixed tiles of the category row: six file categories plus mobile and cloud
 * storage. Each is found once by id so a binder can attach listeners to it, and delete mode leaves
 * this row unchanged.
 */
package com.telvaza.morefaster.filemanager.oftenuse.widget;

import android.view.View;

import com.telvaza.morefaster.filemanager.R;

public class CategoryViewHolder extends OftenUseViewHolder {
    /**
     * Public so the adapter or a subclass can reach each tile directly; any id missing from the
     * inflated layout leaves its field null.
     */
    public View audioCategory;
    public View videoCategory;
    public View imageCategory;
    public View documentCategory;
    public View compressCategory;
    public View appCategory;
    public View mobileStorage;
    public View cloudStorage;

    public CategoryViewHolder(View view) {
        super(view);
        audioCategory = view.findViewById(R.id.category_audio);
        videoCategory = view.findViewById(R.id.category_video);
        imageCategory = view.findViewById(R.id.category_image);
        documentCategory = view.findViewById(R.id.category_document);
        compressCategory = view.findViewById(R.id.category_compress);
        appCategory = view.findViewById(R.id.category_app);
        mobileStorage = view.findViewById(R.id.mobile_storage);
        cloudStorage = view.findViewById(R.id.cloud_storage);
    }

    @Override
    public void onEnterDeleteMode() {
        // nothing
    }

    @Override
    public void onExitDeleteMode() {
        // nothing
    }
}

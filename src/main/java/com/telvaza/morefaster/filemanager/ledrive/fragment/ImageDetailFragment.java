/*
 * Shows one drive media item in a PhotoView. newInstance stores the item's play URL, its media
 * type and the item itself in the arguments. onCreateView reads them back, sets the video overlay
 * and zoom from the type, and asks the shared ImageLoader to fetch the URL. The loading listener
 * then switches between the progress spinner, the fallback image and the photo as the load starts,
 * finishes, fails or is cancelled. rotate turns the bitmap currently shown by 90 degrees, and
 * onDestroy unhooks background drawables across the inflated view tree.
 */
package com.telvaza.morefaster.filemanager.ledrive.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.Activity.ImageDetailActivity;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import uk.co.senab.photoview.PhotoView;

/**
 * Shows one FileItem. A "mov" type gets the video overlay with zoom disabled; any other type is
 * zoomable.
 */
public class ImageDetailFragment extends Fragment implements ImageDetailActivity.Rotatable {
    private String imageUrl;
    private PhotoView photoView;
    private ProgressBar imageProgress;
    private DisplayImageOptions displayOptions;
    private String type;
    private FileItem mediaItem;
    private final String TAG = "ImageDetailFragment";
    private ImageView videoIcon = null;
    private ImageView defaultImage;
    private View view;

    public ImageDetailFragment() {
        imageUrl = "";
    }


    public static ImageDetailFragment newInstance(FileItem obj) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        // The URL and the type are stored as separate strings alongside the serialized item.
        args.putString("url", obj.getPlayUrl());
        args.putString("type", obj.getMediaType());
        args.putSerializable("obj", obj);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loading, empty-URI and failure states all show a transparent drawable, which leaves
        // the spinner and fallback image to signal state. EXIF orientation is applied, and RGB_565
        // uses 2 bytes per pixel instead of 4 and drops alpha.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.transparent)
                .showImageForEmptyUri(R.drawable.transparent)
                .showImageOnFail(R.drawable.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        view = inflater.inflate(R.layout.fragment_image_detail, container, false);

        photoView = (PhotoView) view.findViewById(R.id.iv_fragment_detail);
        imageProgress = (ProgressBar) view.findViewById(R.id.pb_image_detail);
        defaultImage = (ImageView) view.findViewById(R.id.imgv_default);
        videoIcon = (ImageView) view.findViewById(R.id.iv_video_icon);

        final Bundle args = getArguments();
        imageUrl = args.getString("url");
        type = args.getString("type");
        mediaItem = (FileItem) args.getSerializable("obj");
        // The match ignores case, so "MOV" and "Mov" are treated as video too.
        if ("mov".equalsIgnoreCase(type)) {
            videoIcon.setVisibility(View.VISIBLE);
            photoView.setZoomable(false);
        } else {
            videoIcon.setVisibility(View.GONE);
            photoView.setZoomable(true);
        }
        videoIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        ImageLoader.getInstance().displayImage(imageUrl, photoView, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                imageProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Failure and cancellation both hide the photo and show the fallback image
                // instead.
                imageProgress.setVisibility(View.GONE);
                defaultImage.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                Log.d(TAG, "onLoadingComplete");
                imageProgress.setVisibility(View.GONE);
                // The fallback stays visible only when the URL is null or empty and the item is
                // not video, for example no URL with type jpg. The photo view is shown in every
                // case.
                if (TextUtils.isEmpty(imageUrl) && !("mov".equalsIgnoreCase(type))) {
                    defaultImage.setVisibility(View.VISIBLE);
                } else {
                    defaultImage.setVisibility(View.GONE);
                }
                photoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                imageProgress.setVisibility(View.GONE);
                defaultImage.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
            }
        });

        return view;
    }

    @Override
    public void rotate() {
        // This is declared outside the try so the OutOfMemoryError handler can tell whether the
        // rotated copy was ever created.
        Bitmap resizedBitmap = null;
        try {
            // Any drawable other than a BitmapDrawable throws a ClassCastException, which the last
            // catch swallows, leaving the image unrotated.
            BitmapDrawable bd = (BitmapDrawable) photoView.getDrawable();
            if (bd == null) return;
            Bitmap bitmapOrig = bd.getBitmap();
            if (bitmapOrig == null) return;
            int width = bitmapOrig.getWidth();
            int height = bitmapOrig.getHeight();

            // create a matrix for the manipulation
            Matrix matrix = new Matrix();
            // A 90-degree turn swaps the sides, so an 800x600 bitmap comes back as 600x800. Each
            // call starts from the drawable now shown, so four calls restore the first
            // orientation.
            matrix.postRotate(90);

            // recreate the new Bitmap
            resizedBitmap = Bitmap.createBitmap(bitmapOrig, 0, 0,
                    width, height, matrix, true);
            BitmapDrawable resizedBmp = new BitmapDrawable(resizedBitmap);

            // Only the displayed drawable is replaced; the original bitmap is left unchanged.
            photoView.setImageDrawable(resizedBmp);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "rotateImage:", e);
            // the rotated copy could not be allocated, try to free memory
            if (resizedBitmap == null) {
                System.gc();
                System.runFinalization();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears background drawable callbacks so those drawables no longer hold references
        // to their views.
        recycleViewTree(view);
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void recycleViewTree(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ViewGroup) {
            // Children are visited before removeAllViews, because removing them first would make
            // getChildCount return 0 and skip them all. Only backgrounds are cleared, not image
            // drawables.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recycleViewTree(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}

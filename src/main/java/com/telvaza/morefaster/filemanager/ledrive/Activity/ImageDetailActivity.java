/*
 * Shows cloud-drive files one per page in a swipeable pager. It starts at the FileItem passed
 * under the intent extra "OBJECT", and the title shows a "position/total" counter. The list comes
 * from the application's drive items: when "via" is "disk", only items with media type "PIC" are
 * kept and delete is offered; otherwise every item is used and delete is hidden. Page changes go
 * through showImageAt, which keeps currentFile and index in step for the title, rotate visibility
 * and delete. A confirmed delete sends a Volley GET; on success the item leaves imageFiles, the
 * pager rebuilds, and the activity finishes once the list is empty.
 */
package com.telvaza.morefaster.filemanager.ledrive.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.api.ApiEndpoints;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudPrefs;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ShareHelper;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.ledrive.fragment.DriveFragment;
import com.telvaza.morefaster.filemanager.ledrive.fragment.ImageDetailFragment;
import com.telvaza.morefaster.filemanager.ledrive.view.CloudShareView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class ImageDetailActivity extends BaseActivity implements View.OnClickListener, CloudShareView.OnShareListener {

    private Context context;
    /**
     * Read from the application's drive items; filterImageFiles derives imageFiles from it.
     */
    private ArrayList<FileItem> allFiles;
    /**
     * The pager's only data source: the adapter reads its size and items live, so removals show
     * after notifyDataSetChanged.
     */
    private ArrayList<FileItem> imageFiles;
    private ImagePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Starts as the intent's file and is replaced by showImageAt on every page selection; delete
     * acts on it.
     */
    private FileItem currentFile;
    /**
     * Reused window attributes: alpha is dropped to 0.3 while the share popup shows and restored
     * to 1 on dismiss.
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * Position of currentFile in imageFiles; stays 0 if the intent's file is not found there.
     */
    private int index = 0;
    String picType = "PIC";

    private Toast toast = null;
    private ImageView rotateButton = null;
    private ImageView downButton = null;
    private ImageView shareButton = null;
    private ImageView deleteButton = null;

    private CloudShareView shareView;
    private PopupWindow sharePopup = null;

    public interface Rotatable {
        public void rotate();
    }

    public ShareHelper shareHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_detail);
        context = this;
        shareHelper = new ShareHelper(this);
        // The Volley error listener shows its timeout toast only when this is non-null.
        windowParams = getWindow().getAttributes();
        shareView = new CloudShareView(this, this);
        // Must run before any click, since onClick and the share callbacks read sharePopup without
        // a null check.
        initSharePopupWindow(shareView);
        initViews();
        initViewPager();
        // Runs last because the counter needs imageFiles filled by initViews and index found by
        // initViewPager.
        initTitleBar();

    }

    private void initViews() {
        rotateButton = (ImageView) findViewById(R.id.tv_img_detail_rotate);
        downButton = (ImageView) findViewById(R.id.tv_img_detail_down);
        shareButton = (ImageView) findViewById(R.id.tv_img_detail_share);
        deleteButton = (ImageView) findViewById(R.id.tv_img_detail_del);
        viewPager = (ViewPager) findViewById(R.id.vp_img_detail);
        rotateButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        imageFiles = new ArrayList<FileItem>();
        // Requires extras holding a serializable FileItem under "OBJECT".
        currentFile = (FileItem) getIntent().getExtras().getSerializable("OBJECT");
        // Rotation is hidden for "mov" items, matched case-insensitively; showImageAt repeats this
        // rule on each page change.
        if ("mov".equalsIgnoreCase(currentFile.getMediaType())) {
            rotateButton.setVisibility(View.GONE);
        } else {
            rotateButton.setVisibility(View.VISIBLE);
        }

        allFiles = FileManagerApplication.getInstance().getDriveItems();
        filterImageFiles();
    }

    private void filterImageFiles() {
        // A missing "via" extra fails this test and takes the unfiltered branch.
        if ("disk".equalsIgnoreCase(getIntent().getStringExtra("via"))) {
            for (FileItem fileItem : allFiles) {
                // Exact, case-sensitive match against "PIC", unlike the case-insensitive "mov"
                // check.
                if (picType.equals(fileItem.getMediaType())) {
                    imageFiles.add(fileItem);
                }
            }
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            imageFiles.addAll(allFiles);
            deleteButton.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        for (int i = 0; i < imageFiles.size(); i++) {
            // Ids are compared case-insensitively, and the first match wins.
            if (currentFile.getId().equalsIgnoreCase(imageFiles.get(i).getId())) {
                index = i;
                break;
            }
        }
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageFiles.size());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(index);
        // Added after setCurrentItem, so the starting page never reaches onPageSelected and
        // currentPosition stays -1 until the user changes page.
        viewPager.addOnPageChangeListener(new PageChangeListener());

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void showImageAt(int pos) {
        // Ignores positions outside the list, for example a stale pager position right after a
        // delete.
        if (imageFiles.size() != 0 && imageFiles.size() > pos) {
            currentFile = imageFiles.get(pos);
            index = pos;
            // The counter is one-based: position 2 of 5 items shows "3/5".
            titleView.setText((pos + 1) + "/" + imageFiles.size());
            if ("mov".equalsIgnoreCase(currentFile.getMediaType())) {
                rotateButton.setVisibility(View.GONE);
            } else {
                rotateButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_img_detail_rotate:
            // rotate.
            if (imageFiles != null && !imageFiles.isEmpty()) {
                int currentItem = viewPager.getCurrentItem();
                if (pagerAdapter.getCount() > 0) {
                    ((ImageDetailFragment) pagerAdapter.instantiateItem(viewPager, currentItem)).rotate();
                }
            }
            break;
        case R.id.tv_img_detail_down:
            ToastUtils.showToast("已加入到下载队列");
            enqueueDownload();
            startDownloadService();
            break;
        case R.id.tv_img_detail_share:
            // The share button toggles the popup; the dim is set only when it opens.
            if (sharePopup.isShowing()) {
                sharePopup.dismiss();
            } else {
                // Without a network the popup is not shown and the window is not dimmed.
                if (!checkNetwork()) {
                    return;
                }
                windowParams.alpha = 0.3f;
                getWindow().setAttributes(windowParams);
                sharePopup.showAtLocation(shareButton, Gravity.BOTTOM, 0, 0);
            }
            break;
        case R.id.tv_img_detail_del:
            showDeleteDialog();
            break;
        default:
            break;
       }
    }



    private void enqueueDownload() {

    }

    private void startDownloadService() {

    }

    public void initSharePopupWindow(View contentView) {
        // The final true makes the popup focusable, so it takes key and touch focus while open.
        sharePopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        sharePopup.setAnimationStyle(R.style.AnimationFade);
        // A background drawable is set so outside touches can dismiss the popup on older platform
        // versions.
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.red_select_color));
        sharePopup.setBackgroundDrawable(dw);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal path (outside touch, back, share choice or cancel), so
                // the dim is always undone.
                windowParams.alpha = 1f;
                getWindow().setAttributes(windowParams);
            }
        });
    }

    @Override
    public void onItemSelected(String id) {
        if (sharePopup.isShowing()) sharePopup.dismiss();
        SharedPreferences.Editor editor = CloudPrefs.getEditor();
        // commit writes the preference synchronously before the method returns.
        editor.putBoolean("choosethirdparty", true);// 选择分享第三方
        editor.commit();
    }

    @Override
    public void onCancel() {
        if (sharePopup.isShowing()) sharePopup.dismiss();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        titleView.setText((index + 1) + "/" + imageFiles.size());
        findViewById(R.id.lecloud_top_disk).setBackgroundResource(R.color.lecloud_FF1B1B1B);
    }


    /**
     * Shows edge toasts when the user drags past the first or last image. A drag sets
     * pageDragging; a settle, meaning a real page change, clears it. A drag that returns to idle
     * without settling while on the first or last index then shows the matching toast.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                pageDragging = true;
            }
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                pageDragging = false;
            }

            // Lists with one image never show an edge toast; before any page change
            // currentPosition is -1, so neither edge matches.
            if (pageDragging && imageFiles.size() != 1) {
                if (currentPosition == 0 && state == ViewPager.SCROLL_STATE_IDLE) {
                    ToastUtils.showToast("没有上一张了");
                    pageDragging = false;
                } else if (currentPosition == (imageFiles.size() - 1) && state == ViewPager.SCROLL_STATE_IDLE) {
                    ToastUtils.showToast("已经是最后一张了");
                    pageDragging = false;
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            showImageAt(position);
        }

    }

    int currentPosition = -1;
    boolean pageDragging = false;

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm, int size) {
            super(fm);
        }

        @Override
        public int getCount() {
            return imageFiles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(imageFiles.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page from
            // imageFiles, so a deleted item's page does not linger.
            return POSITION_NONE;
        }

    }

    private class DeleteConfirmListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            deleteCurrentFile();
        }
    }

    private void showDeleteDialog() {
        // The file name is wrapped in quotes inside the message; the negative button has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(this).setTitle("删除")
                .setMessage(String.format("确定要删除%s吗？", "\"" + currentFile.getName() + "\""))
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DeleteConfirmListener()).show();
    }

    private void deleteCurrentFile() {
        if (!checkNetwork()) {
            return;
        }

        // The shared request parameters are extended with the file id as "fid" and sent as a URL
        // query string.
        Map<String, String> params = CloudUtils.buildCommonParams(this);
        params.put("fid", currentFile.getId());
        String url = ApiEndpoints.BASE_URL + "ledisk/delete/index?" + CloudUtils.buildQueryString(params);
        Request<?> request = new JsonObjectRequest(Request.Method.GET, url, null, responseListener, errorListener);
        FileManagerApplication.getInstance().getRequestQueue(this).add(request);
        // The loading indicator stays up until one of the two listeners below dismisses it.
        showLoading();
    }


    final Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            dismissLoading();
            // optInt yields 0 when "errorCode" is absent, so such a reply counts as success.
            int errorCode = response.optInt("errorCode");
            if (errorCode == 0) {
                // Removes the item only if index still points at currentFile, so a stale index
                // cannot delete the wrong entry.
                if (index < imageFiles.size() && currentFile.getId().equalsIgnoreCase(imageFiles.get(index).getId())) {
                    imageFiles.remove(index);
                }
                pagerAdapter.notifyDataSetChanged();

                // The pager keeps its position, which now holds the next file: deleting item 3 of
                // 5 shows the former fourth item as "3/4".
                showImageAt(viewPager.getCurrentItem());
                DriveFragment.needsRefresh = true;
                if (imageFiles.size() == 0) {// 如果没有图片了，那么删除该文件之后立即退出该页面
                    finish();
                }
            } else {
                // Server-side failures show the reply's "message" text and leave the list
                // unchanged.
                ToastUtils.showToast(response.optString("message"));
            }
        }

    };

    public final Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            dismissLoading();
            // Only timeouts produce a toast; other Volley errors just clear the loading indicator.
            if (error instanceof TimeoutError) {
                if (context != null) {
                    ToastUtils.showToast("网络连接超时");
                }

            }
        }
    };

}

/*
 * Base activity that makes the status bar translucent, keeps a static pointer to the latest
 * created instance, and offers a shared loading dialog, a network check and a title bar setup.
 * Subclasses call initTitleBar after setting their content view. showLoading and dismissLoading
 * pair up around work, and checkNetwork closes the dialog when it fails.
 */
package com.telvaza.morefaster.filemanager.ledrive.Activity;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.letv.shared.widget.loadingview.LoadingDialog;

public class BaseActivity extends FragmentActivity {
	
	/**
	 * Set in onCreate and cleared in onDestroy only while it still refers to the destroyed
	 * activity, so closing an older screen after a newer one opened leaves the newer reference in
	 * place.
	 */
	public static BaseActivity instance = null;
	protected LoadingDialog loadingDialog;
	private long time;
	private IntentFilter intentFilter;
	public TextView titleView;
	/**
	 * 右上角图片
	 */
	public ImageView rightImage;
	/**
	 * 左上角
	 */
	public TextView leftText;
	public TextView rightText;
	public ImageView leftImage;
	private boolean isOpen;
	private boolean ready = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentStatusBar();
		instance = this;
	}
	
	public void showLoading(){
		if(null == loadingDialog)
			loadingDialog = new LoadingDialog(this, 0, this);
		loadingDialog.show();
	}
	/**
	 * The text is applied only when the dialog is created here; a dialog that already exists is
	 * shown with its earlier message.
	 */
	public void showLoadingWithText(String text){
		if(null == loadingDialog){
			loadingDialog = new LoadingDialog(this, 0, this);
			loadingDialog.setMessageText(text);
		}
		loadingDialog.show();
	}
	public void dismissLoading(){
		if(this == null)
            return;
		// Dropping the reference makes the next show call build a new dialog, which is also the
		// only point where new text takes effect.
		if(null != loadingDialog){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public boolean onNavigateUp() {
		finish();
		return true;
	}
	
	public boolean checkNetwork(){
		if(!CommonUtils.isNetworkAvailable(this)){
			ToastUtils.showToast("网络加载错误");
			dismissLoading();
			return false;
		}
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onUserLeaveHint() {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
	
	/**
	 * Overridden without calling super, so nothing is written to the bundle for later restoration.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	public void setTranslucentStatusBar() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	
	public void initTitleBar() {
		setTranslucentStatusBar();
		titleView = (TextView) findViewById(R.id.titleName);
		rightImage = (ImageView) findViewById(R.id.right_img);
		rightImage.setVisibility(View.GONE);
		leftText = (TextView) findViewById (R.id.left_txt);
		rightText = (TextView) findViewById(R.id.right_txt);
		leftImage = (ImageView) findViewById(R.id.left_img);
		
        // With a translucent status bar the content draws under it, so the top container is pushed
        // down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = CloudUtils.getStatusBarHeight(this.getBaseContext());
            View viewById = findViewById(R.id.lecloud_top_disk);
            viewById.setPadding(0, statusBarHeight, 0, 0);
        }
        
		leftImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}

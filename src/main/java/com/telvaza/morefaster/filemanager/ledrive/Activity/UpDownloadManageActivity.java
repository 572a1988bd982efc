/*
 * Hosts a single UpDownloadManageFragment in a LeSlidePager, with a slide controller attached to
 * the activity. The controller stays unlocked while the pager is on its first page and locks on
 * any other page. When the activity is recreated, the restored fragment is reused. Back presses go
 * to the fragment.
 */
package com.telvaza.morefaster.filemanager.ledrive.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.letv.shared.widget.slide.LeSlidePager;
import com.letv.shared.widget.slide.SlideConfig;
import com.letv.shared.widget.slide.SlideController;
import com.letv.shared.widget.slide.SlideManager;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.fragment.UpDownloadManageFragment;

public class UpDownloadManageActivity extends Activity {
	private LeSlidePager slidePager;
	private SlideController slideLayer;

	/**
	 * Always true here, so showFragment adds the fragment as a pager page instead of replacing the
	 * container.
	 */
	private Boolean useReplaceMode = true;

	private UpDownloadManageFragment downloadFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updownload_manage);


		slideLayer = SlideManager.attach(this, new SlideConfig.Builder().setSlideEnabled(true).build());
		// Sliding the layer open is disabled; only its other slide behaviour stays available.
		slideLayer.setEnableSlideToOpen(false);
		slidePager = (LeSlidePager) findViewById(R.id.fragment_main);
		slidePager.setFragmentManager(getFragmentManager());
		slidePager.setMaxSettleDuration(100);
		slidePager.setOnPageChangeListener(new LeSlidePager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Slide gestures stay available only on page 0, so they do not clash with paging
				// on later pages.
				if (slidePager.getCurrentItem() == 0) {
					slideLayer.unlock();
				} else {
					slideLayer.lock();
				}
			}
		});

		// On recreation, reuses the fragment restored under fragment_main. If none is found,
		// a new one is created.
		if (savedInstanceState == null) {
			downloadFragment = new UpDownloadManageFragment();
		} else {
			Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_main);
			// The instanceof test also rejects null, so either case falls back to a new fragment.
			if (fragment != null && fragment instanceof UpDownloadManageFragment) {
				downloadFragment = (UpDownloadManageFragment) fragment;
			} else {
				downloadFragment = new UpDownloadManageFragment();
			}
		}

		showFragment();
	}

	private void showFragment() {
		if (!useReplaceMode) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.fragment_main, downloadFragment);
			ft.commit();
		} else {
			slidePager.addPage(downloadFragment, false);
			// Applies the page-change lock rule at startup, because onPageSelected is not called
			// for the initial page.
			if (slidePager.getCurrentItem() == 1) {
				slideLayer.lock();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs only when no fragment exists; otherwise the fragment decides
		// what back does.
		if (downloadFragment != null) {
			downloadFragment.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

}

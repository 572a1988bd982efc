/*
 * Hosts either the cloud drive or a local file browser, picked from the launch intent's action and
 * extras, and also answers file-pick requests. In slide mode each fragment is appended as a page
 * of a LeSlidePager, and the slide gesture is locked whenever a page other than the first is
 * showing. Without slide mode, fragments replace one another in a single container.
 * currentFragment is the shared state that back handling, exit, onNewIntent and onDestroy act on.
 * In a pick flow, finishWithFile either returns a URI at once or first starts a crop activity,
 * whose result onActivityResult turns into the final reply. Runtime permissions are requested from
 * onResume, guarded by the static PermissionHelper.checked flag, which is cleared again on a grant
 * and in onDestroy.
 */
package com.telvaza.morefaster.filemanager.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.letv.shared.widget.slide.LeSlidePager;
import com.letv.shared.widget.slide.SlideConfig;
import com.letv.shared.widget.slide.SlideController;
import com.letv.shared.widget.slide.SlideManager;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.fragment.ApkFragment;
import com.telvaza.morefaster.filemanager.fragment.BaseFragment;
import com.telvaza.morefaster.filemanager.fragment.CategoryFragment;
import com.telvaza.morefaster.filemanager.fragment.ImageDirFragment;
import com.telvaza.morefaster.filemanager.fragment.ImagesFragment;
import com.telvaza.morefaster.filemanager.fragment.NavigationFragment;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ActivityStack;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.fragment.DriveFragment;
import com.telvaza.morefaster.filemanager.ui.dialog.PermissionListDialog;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.MediaStoreHelper;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.PermissionHelper;

import java.io.File;
import java.util.List;

/**
 * Entrance activity for the main file browser. It also serves file pick
 * requests and opens the cloud drive.
 */
public class MainActivity extends Activity {
	private static final String TAG = "MainActivity";

	public DriveFragment driveFragment;
	
	private SlideController slideController;

	private LeSlidePager pager;

	private BaseFragment currentFragment;

	/**
	 * True when the launch intent carries BaseFragment.IS_PICK_EXTRA; it is copied into the
	 * arguments of most fragments shown, so they act as pickers.
	 */
	public Boolean passThroughFlag = false;

	private BaseFragment privacyFragment;

	/**
	 * initOnResume runs only while this is false, and onPause resets it to false.
	 */
	private boolean pendingResume = false;
	private PermissionListDialog permissionDialog;
	public static FileManagerActivity fileManagerActivity;

	/**
	 * Extra key used both to read the requested type from the launch intent and to write the MIME
	 * type into the pick result.
	 */
	private final String TYPE = "type";

	/**
	 * Chooses between the pager layout (activity_main) and the single-container layout
	 * (activity_maint_noslide) everywhere in this class.
	 */
	private boolean slideEnabled = true;
	private boolean isLedriveDownload = false;
	private int ledriveOperation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only this exact action counts as a cloud launch, and only cloud launches and ledrive
		// downloads register the activity with ActivityStack.
		Boolean isCloud = getIntent() != null && !TextUtils.isEmpty(getIntent().getAction()) &&
				TextUtils.equals(getIntent().getAction(), "android.intent.filemanager.activity.main.cloud");
		if(isCloud) {
			ActivityStack.getInstance().addActivity(this);
		}
		super.onCreate(savedInstanceState);

		passThroughFlag = getIntent().getBooleanExtra(
				BaseFragment.IS_PICK_EXTRA, false);
		if(isCloud) {
			setupDriveLayout();
			// A fresh start creates the drive page. On recreation the FragmentManager has already
			// restored the fragment, so only the reference is recovered, which avoids adding a
			// duplicate page.
			if(savedInstanceState == null) {
				driveFragment = DriveFragment.newInstance(CloudUtils.CATEGORY_NAMES[0]);
				Bundle bundle = getIntent().getExtras();
				if(bundle != null) {
					driveFragment.setArguments(bundle);
				}
				pager.addPage(driveFragment, false);
			} else {
				Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_main);
				if(fragment != null && fragment instanceof DriveFragment) {
					driveFragment = (DriveFragment)fragment;
				}
			}
		} else {
			// The download flag and operation code reach only the NavigationFragment branch below,
			// through its arguments; ledriveOperation defaults to 0.
			if(getIntent().getBooleanExtra("isLedriveDownload",false)) {
				isLedriveDownload = true ;
				ActivityStack.getInstance().addActivity(this);
				ledriveOperation = getIntent().getIntExtra("ledriveOperation",0);
			}
			// set layout content
			if (slideEnabled) {
				setContentView(R.layout.activity_main);
				slideController = SlideManager.attach(this, new SlideConfig.Builder()
						.setSlideEnabled(true).build());
				slideController.setEnableSlideToOpen(false);

				pager = (LeSlidePager) findViewById(R.id.fragment_main);
				pager.setFragmentManager(getFragmentManager());
				pager.setMaxSettleDuration(100);
				pager.setOnPageChangeListener(new LeSlidePager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// The position argument is ignored and the pager is asked directly.
						// Returning to page 0 re-runs that fragment's onCreateOperation and
						// refresh and unlocks the slide gesture; any deeper page locks it.
						int currentItem = pager.getCurrentItem();
						currentFragment = (BaseFragment) pager.getFragmentAt(currentItem);
						if (currentItem == 0) {
							if (currentFragment != null) {
								currentFragment.onCreateOperation();
								currentFragment.refresh();
							}
							slideController.unlock();
						} else {
							slideController.lock();
						}
					}
				});
			} else {
				setContentView(R.layout.activity_maint_noslide);
			}
		/*
		 * save the requested type as a file category.
		 */
			String typeStr = getIntent().getStringExtra(TYPE);
			if (typeStr != null) {
				switch (typeStr) {
					case "audio/*":
						getIntent().putExtra("fileCategory",
								FileCategoryHelper.FileCategory.Music);
						break;
					case "video/*":
						getIntent().putExtra("fileCategory",
								FileCategoryHelper.FileCategory.Video);
						break;
					case "image/*":
						getIntent().putExtra("fileCategory",
								FileCategoryHelper.FileCategory.Picture);
						break;
					case "text/*":
						getIntent().putExtra("fileCategory",
								FileCategoryHelper.FileCategory.Doc);
						break;
					case "copress/*":
						getIntent().putExtra("fileCategory",
								FileCategoryHelper.FileCategory.Zip);
						break;
					case "application/*":
						getIntent().putExtra("fileCategory",
								FileCategoryHelper.FileCategory.Apk);
						break;
				}
			}

			// create view content
			if (savedInstanceState == null) {
				BaseFragment fragment = null;
				FileCategoryHelper.FileCategory category = getFileCategory();
				Bundle args = new Bundle();
				// A null or Mobile category opens NavigationFragment. Picture opens
				// ImageDirFragment, Apk opens ApkFragment, and every other category opens
				// CategoryFragment.
				if (category != null
						&& category != FileCategoryHelper.FileCategory.Mobile) {
					if (FileCategoryHelper.FileCategory.Picture == category) {
						fragment = (BaseFragment) Fragment.instantiate(this,
								ImageDirFragment.class.getName());
						// Only the upload flag is forwarded here; the Apk and generic branches
						// also forward the "pid" extra.
						if (getIntent().getBooleanExtra("isUpload", false)) {
							args.putBoolean("isUpload", true);
							fragment.setArguments(args);
						}
					} else if (FileCategoryHelper.FileCategory.Apk == category) {
						fragment = (BaseFragment) Fragment.instantiate(this,
								ApkFragment.class.getName());
						if (getIntent().getBooleanExtra("isUpload", false)) {
							args.putBoolean("isUpload", true);
							args.putString("pid", getIntent().getStringExtra("pid"));
							fragment.setArguments(args);
						}
					} else {
						fragment = (BaseFragment) Fragment.instantiate(this,
								CategoryFragment.class.getName());
						if (getIntent().getBooleanExtra("isUpload", false)) {
							args.putBoolean("isUpload", true);
							args.putString("pid", getIntent().getStringExtra("pid"));
							fragment.setArguments(args);
						}
					}
				} else {
					fragment = (BaseFragment) Fragment.instantiate(this,
							NavigationFragment.class.getName());
					// The same status value is used when onNewIntent opens a navigation page for
					// the Mobile category.
					args.putInt(NavigationFragment.STATUS_KEY,
							10000000);
					args.putString(NavigationFragment.OPERATION_TAG_KEY2, "");
					args.putBoolean("isLedriveDownload",isLedriveDownload);
					args.putInt("ledriveOperation",ledriveOperation);
					if(getIntent().getBooleanExtra("isUpload", false)) {
						args.putBoolean("isUpload", true);
						args.putString("pid", getIntent().getStringExtra("pid"));
					}
					fragment.setArguments(args);
				}
				if (category == FileCategoryHelper.FileCategory.Privacy) {
					privacyFragment = fragment;
				}
				// One args bundle is shared by every branch, and setting it again here puts the
				// pick flag on the fragment even when no branch has called setArguments yet.
				args.putBoolean(BaseFragment.IS_PICK_EXTRA, passThroughFlag);
				fragment.setArguments(args);
				showFragment(fragment);
			} else {
				// After recreation, currentFragment is recovered from the container so that back,
				// exit and onDestroy still reach the restored fragment.
				Fragment fragment = getFragmentManager().findFragmentById(
						R.id.fragment_main);
				if (fragment != null && fragment instanceof BaseFragment) {
					currentFragment = (BaseFragment) fragment;
				}
			}
			setupViews();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		// Clearing the flag after a grant lets a later onResume ask again while permissions are
		// still missing. After a denial it stays set, so the explanation dialog is not stacked.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			PermissionHelper.checked = false;
		}
		// Request code 1 matches the request made in onResume.
		switch (requestCode) {
			case 1:
				// Only the first grant result is checked, and an empty result counts as a denial.
				// The dialog cannot be cancelled, so its button, which exits and finishes, is the
				// only way out.
				if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					List<PermissionInfo> missingPermissions = PermissionHelper
							.getMissingPermissions(MainActivity.this);
					try {
						permissionDialog = new PermissionListDialog(this,
								missingPermissions, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								exit();
								finish();
							}
						});
						permissionDialog.setCanceledOnTouchOutside(false);
						permissionDialog.setCancelable(false);
						permissionDialog.showDialog();
						permissionDialog
								.setOnDismissListener(new DialogInterface.OnDismissListener() {
									@Override
									public void onDismiss(
											DialogInterface dialog) {
									}
								});
					} catch (Exception e) {
						// If building or showing the dialog throws, the activity closes instead of
						// running without permissions.
						exit();
						finish();
					}

				}

				break;

			default:
				break;
		}
	}

	/**
	 * Returns null when the extra is absent, and null is handled in onCreate like Mobile.
	 */
	private FileCategoryHelper.FileCategory getFileCategory() {
		FileCategoryHelper.FileCategory category = (FileCategoryHelper.FileCategory) getIntent()
				.getSerializableExtra("fileCategory");
		return category;
	}

	/**
	 * In slide mode this only prepares the pager; onCreate adds the drive page afterwards. Its
	 * listener only locks or unlocks the slide gesture and does not touch currentFragment.
	 */
	private void setupDriveLayout() {
		if (slideEnabled) {
			setContentView(R.layout.activity_main);
			slideController = SlideManager.attach(this, new SlideConfig.Builder()
					.setSlideEnabled(true).build());
			slideController.setEnableSlideToOpen(false);

			pager = (LeSlidePager) findViewById(R.id.fragment_main);
			pager.setFragmentManager(getFragmentManager());
			pager.setMaxSettleDuration(100);
			pager.setOnPageChangeListener(new LeSlidePager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					if (pager.getCurrentItem() == 0) {
						slideController.unlock();
					} else {
						slideController.lock();
					}
				}
			});
		} else {
			setContentView(R.layout.activity_maint_noslide);
			getFragmentManager().beginTransaction().replace(R.id.fragment_main, driveFragment).commitAllowingStateLoss();
		}

	}
	
	/**
	 * currentFragment is set before the fragment is attached, so back handling targets the newest
	 * fragment. A null fragment is ignored. When the pager ends up on index 1, the slide gesture
	 * is locked.
	 */
	private void showFragment(Fragment fragment) {
		if (fragment != null) {
			currentFragment = (BaseFragment) fragment;

			if (!slideEnabled) {
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.fragment_main, fragment);
				transaction.commit();
			} else {
				pager.addPage(fragment, false);
				if (pager.getCurrentItem() == 1) {
					slideController.lock();
				}
			}
		}
	}

	/**
	 * Uses the same replace-or-append logic as showFragment(Fragment).
	 */
	private void showFragment(Fragment fragment, boolean navigation) {
		if (fragment != null) {
			currentFragment = (BaseFragment) fragment;

			if (!slideEnabled) {
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.fragment_main, fragment);
				transaction.commit();
			} else {
				pager.addPage(fragment, false);
				if (pager.getCurrentItem() == 1) {
					slideController.lock();
				}
			}
		}
	}

	/**
	 * Asks only on Android M and above, and only when some permission is missing and no request is
	 * outstanding. Setting checked right after the request stops repeated resumes while the system
	 * dialog is shown from asking again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!pendingResume) {
			initOnResume();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!PermissionHelper.hasAllPermissions(MainActivity.this)
					&& !PermissionHelper.checked) {
				requestPermissions(PermissionHelper.permissions, 1);
				PermissionHelper.checked = true;
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if (pendingResume) {
			pendingResume = false;
		}
	}

	private void initOnResume() {

	}

	private void setupViews() {
	}

	/**
	 * Fragment.instantiate is static, so calling it through NavigationFragment still builds an
	 * ImageDirFragment; its only argument is the pick flag.
	 */
	public void showImageDirFragment() {
		BaseFragment fragment = (BaseFragment) NavigationFragment.instantiate(this,
				ImageDirFragment.class.getName());
		Bundle args = new Bundle();
		args.putBoolean(BaseFragment.IS_PICK_EXTRA, passThroughFlag);
		fragment.setArguments(args);
		showFragment(fragment, true);
	}

	/**
	 * The mode goes under STATUS_KEY and the path under OPERATION_TAG_KEY2, together with the
	 * upload flag and "pid" when the launch intent requests an upload.
	 */
	public void showNavigationFragment(String path, int mode) {
		BaseFragment fragment = (BaseFragment) NavigationFragment.instantiate(this,
				NavigationFragment.class.getName());
		Bundle args = new Bundle();
		args.putInt(NavigationFragment.STATUS_KEY, mode);
		args.putString(NavigationFragment.OPERATION_TAG_KEY2, path);
		if(getIntent().getBooleanExtra("isUpload", false)) {
			args.putBoolean("isUpload", true);
			args.putString("pid", getIntent().getStringExtra("pid"));
		}
		fragment.setArguments(args);
		showFragment(fragment);
	}

	/**
	 * The bucket id, folder path and title identify the image set, and the pick and upload extras
	 * are forwarded as in the other show methods.
	 */
	public void showImagesFragment(long bucketId, String path, String title) {
		BaseFragment fragment = (BaseFragment) ImagesFragment.instantiate(this,
				ImagesFragment.class.getName());
		Bundle args = new Bundle();
		args.putString(ImagesFragment.FILE_PATH, path);
		args.putLong(ImagesFragment.BUCKET_ID, bucketId);
		args.putString(ImagesFragment.TITLE_NAME, title);
		args.putBoolean(BaseFragment.IS_PICK_EXTRA, passThroughFlag);
		if(getIntent().getBooleanExtra("isUpload", false)) {
			args.putBoolean("isUpload", true);
			args.putString("pid", getIntent().getStringExtra("pid"));
		}
		fragment.setArguments(args);
		showFragment(fragment, false);
	}

	/**
	 * setIntent runs first, so every later getIntent call here and in the fragments sees the new
	 * intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		Log.d(TAG, "onNewIntent  action === " + intent.getAction());
		// A cloud action rebuilds the screen in the single-container layout with a fresh
		// DriveFragment, even if the activity was using the pager.
		if(intent != null && !TextUtils.isEmpty(intent.getAction()) &&
				TextUtils.equals(intent.getAction(), "android.intent.filemanager.activity.main.cloud")) {
			setContentView(R.layout.activity_maint_noslide);
			driveFragment = DriveFragment.newInstance(CloudUtils.CATEGORY_NAMES[0]);
			Bundle bundle = intent.getExtras();
			if(bundle != null) {
				driveFragment.setArguments(bundle);
			}
			getFragmentManager().beginTransaction().replace(R.id.fragment_main, driveFragment).commitAllowingStateLoss();
		} else if (intent.getBooleanExtra("newIntent", true)) {
			if (currentFragment != null && currentFragment instanceof NavigationFragment) {
				((NavigationFragment) currentFragment).handleNewIntent(intent);
			} else {
				FileCategoryHelper.FileCategory fCategory = (FileCategoryHelper.FileCategory) intent
						.getSerializableExtra("fileCategory");
				if (FileCategoryHelper.FileCategory.Mobile == fCategory) {
					getIntent().setData(intent.getData());
					showNavigationFragment("",
							10000000);
				}
			}
		}
	}

	/**
	 * The URI is placed on the activity's intent as data, and the ImagesFragment is shown without
	 * arguments.
	 */
	public void showImagesFromUri(String uri) {
		BaseFragment fragment = (BaseFragment) ImagesFragment.instantiate(this,
				ImagesFragment.class.getName());
		Intent intent = getIntent();
		if (intent == null) {
			intent = new Intent();
		}
		intent.setData(Uri.parse(uri));
		showFragment(fragment);
	}

	private void releaseResources() {
	}

	/**
	 * The current fragment is recycled before finishing; in slide mode the back event is then
	 * passed to the slide controller.
	 */
	public void exit() {
		if (currentFragment != null) {
			currentFragment.recycle();
		}
		this.finish();
		if(slideEnabled && slideController != null) {
			slideController.onBackPressed();
		}
	}

	/**
	 * In slide mode this steps back one page and finishes only from the first page.
	 */
	public void goBackPage() {
		if (slideEnabled) {
			if (pager != null && pager.getCurrentItem() > 0) {
				pager.prevPage();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	/**
	 * The current fragment has priority, and back only clears its selection rather than popping
	 * pages. The cloud branch of onCreate leaves currentFragment null, so in cloud launches back
	 * reaches the drive fragment.
	 */
	@Override
	public void onBackPressed() {
		if (currentFragment != null) {
			currentFragment.onSelectionCleared();
		} else if (driveFragment != null) {
			driveFragment.onBackPressed();
		} else {
			exit();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * This covers a cloud launch where neither onCreate nor onNewIntent produced a drive fragment,
	 * using the same rebuild as onNewIntent.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		//如果driveFragment为空，那么重新加载Cloud Fragment
		if(driveFragment == null && getIntent() != null && !TextUtils.isEmpty(getIntent().getAction()) &&
				TextUtils.equals(getIntent().getAction(), "android.intent.filemanager.activity.main.cloud")) {
			setContentView(R.layout.activity_maint_noslide);
			driveFragment = DriveFragment.newInstance(CloudUtils.CATEGORY_NAMES[0]);
			Bundle bundle = getIntent().getExtras();
			if(bundle != null) {
				driveFragment.setArguments(bundle);
			}
			getFragmentManager().beginTransaction().replace(R.id.fragment_main, driveFragment).commitAllowingStateLoss();
		} else {
			Log.d(TAG, "onStart");
		}


	}

	/**
	 * The request code matches the permission request code, but the two arrive through different
	 * callbacks and do not collide.
	 */
	private static final String CROP_ACTION = "com.android.camera.action.CROP";
	private static final String CROP_KEY = "crop";
	private static final int REQUEST_CROP = 1;
	/**
	 * The gallery crop activity is tried explicitly first; finishWithFile falls back to any
	 * handler of CROP_ACTION.
	 */
	private static final ComponentName cropComponent = new ComponentName(
			"com.android.gallery3d",
			"com.android.gallery3d.filtershow.crop.CropActivity");

	/**
	 * A null or missing file cancels the pick. The "crop" extra is read as a string, and
	 * Boolean.parseBoolean accepts only "true", ignoring case, so an absent value means no crop.
	 */
	public void finishWithFile(File selectedFile, String mimeType) {
		if (selectedFile == null || !selectedFile.exists()) {
			cancel();
			return;
		}
		// whether the request intent asks to crop the image after selecting it
		if (getIntent().getExtras() != null) {
			Bundle extra = getIntent().getExtras();
			final String needCrop = extra.getString(CROP_KEY);
			if (Boolean.parseBoolean(needCrop)) {
				Intent intent = new Intent(CROP_ACTION);
				Uri uri = Uri.fromFile(selectedFile);
				if (getIntent().getType() != null) {
					intent.setDataAndType(uri, getIntent().getType());
				} else {
					intent.setDataAndType(uri, "image/*");
				}
				extra.putString("fileCategory", "");

				intent.putExtras(extra);
				intent.setComponent(cropComponent);
				try {
					startActivityForResult(intent, REQUEST_CROP);
					return;
				} catch (ActivityNotFoundException e) {
					Log.e(TAG, "SelectFinish: ", e);
				}

				// retry without the gallery crop component
				intent.setComponent(null);
				try {
					startActivityForResult(intent, REQUEST_CROP);
					return;
				} catch (ActivityNotFoundException e) {
					Log.e(TAG, "SelectFinish: ", e);
				}
			}
		}

		Intent intent = new Intent();
		if (mimeType != null) {
			intent.putExtra(TYPE, mimeType);
		}
		/* setData */
		intent.setData(buildResultUri(getContentResolver(), selectedFile,
				getIntent()));

		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Any crop reply without data, without a URI, or pointing at a missing path is logged and
	 * dropped, leaving the activity open. A valid reply is returned with the MIME type that
	 * MimeUtils detects.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CROP) {
			if (data == null) {
				Log.w(TAG, "onActivityResult: data is null");
				return;
			}

			Uri uri = data.getData();
			if (uri == null) {
				Log.w(TAG, "onActivityResult: uri is null");
				return;
			}

			String path = uri.getPath();
			if (TextUtils.isEmpty(path) || !new File(path).exists()) {
				Log.w(TAG, "onActivityResult: ===>>> file path " + path
						+ " is empty or not exist");
				return;
			}

			File file = new File(path);
			Intent intent = new Intent();
			String mimeType = MimeUtils.getMimeType(this, file);
			if (!TextUtils.isEmpty(mimeType)) {
				intent.putExtra(TYPE, mimeType);
			}
			/* setData */
			intent.setData(buildResultUri(getContentResolver(), file,
					getIntent()));

			setResult(RESULT_OK, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private static Uri buildResultUri(ContentResolver cr, File file, Intent it) {
		Uri uri = MediaStoreHelper.getMediaUri(cr, file);
		if (uri == null) {
			uri = Uri.fromFile(file);
		}
		if (Intent.ACTION_PICK.equals(it.getAction()) && it.getData() != null) {
			String scheme = it.getData().getScheme();
			if (scheme != null) {
				uri = Uri.fromFile(file).buildUpon().scheme(scheme).build();
			}
		}
		return uri;
	}

	/**
	 * Reports RESULT_CANCELED to the caller, with no data.
	 */
	private void cancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.w(TAG, "MainActivity onDestroy: ");
		if (currentFragment != null) {
			currentFragment.recycle();
		}
		releaseResources();
		// Clearing the static flag lets the next instance request permissions again.
		PermissionHelper.checked = false;

	}
}

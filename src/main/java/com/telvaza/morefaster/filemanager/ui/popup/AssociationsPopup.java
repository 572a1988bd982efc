/*
 * Presents the activities in resolveInfos as a grid and launches the one the user taps. The chosen
 * entry is merged with the base intent, and the popup is dismissed after the launch. When the app
 * runs as a system app and associable is true, the choice can also change the default handler.
 * With the remember box checked, chooseAndLaunch builds an IntentFilter from the launched intent
 * and the matched ResolveInfo, then registers it through PackageManager before starting the
 * activity.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.PatternMatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.ShareTargetAdapter;
import com.telvaza.morefaster.filemanager.ui.chooser.ChooserHelper;
import com.telvaza.morefaster.filemanager.util.DeviceUtil;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AssociationsPopup extends BasePopup implements
		AdapterView.OnItemClickListener {

	private final String TAG = AssociationsPopup.class.getSimpleName();
	TextView settingLabel;
	GridView gridView;
	CheckBox rememberCheckBox;
	Button cancelButton;
	private List<ResolveInfo> resolveInfos;
	private Intent intent;
	/**
	 * The current default handler, or null. When it is set, its package's preferred activities are
	 * cleared before a new default is registered, and also when the choice is not remembered.
	 */
	private ResolveInfo preferredInfo;
	private boolean pending;
	/**
	 * Checked together with DeviceUtil.isSystemApp; both must hold before any preferred activity
	 * is touched.
	 */
	private boolean associable;

	public AssociationsPopup(Context context, int category, String title,
			String message, Intent intent, List<ResolveInfo> resolveInfos,
			ResolveInfo preferredInfo, boolean associable) {
		super(context);
		this.mContext = context;
		this.intent = intent;
		this.resolveInfos = resolveInfos;
		this.preferredInfo = preferredInfo;
		this.associable = associable;
		this.pending = false;
		// gridView is already set here, because BasePopup's constructor calls initViews before
		// this body runs.
		setupAdapter(category, title, message);
	}

	private void setupAdapter(int category, String title, String message) {
		// The adapter gets this popup as its item click listener, so taps reach onItemClick.
		ShareTargetAdapter adapter = new ShareTargetAdapter(mContext, gridView,
				resolveInfos, this);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void initViews() {
		gridView = (GridView) contentView
				.findViewById(R.id.associations_gridview);
		rememberCheckBox = (CheckBox) contentView
				.findViewById(R.id.associations_remember);
		settingLabel = (TextView) contentView
				.findViewById(R.id.associations_setting_label);
		cancelButton = (Button) contentView
				.findViewById(R.id.associations_concel_btn);
		// The cancel button notifies actionListener before closing, so callers can react to a
		// dismissal without a launch.
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					actionListener.onViewClick(v);
				}
				dismissIfShowing();
			}
		});
		rememberCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The setting label is visible only while the remember box is checked.
						settingLabel.setVisibility(isChecked ? View.VISIBLE
								: View.GONE);
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popup_association;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		Adapter adapter = adapterView.getAdapter();
		// The adapter holds the same ResolveInfo objects passed to the constructor.
		ResolveInfo resolveInfo = (ResolveInfo) adapter.getItem(position);
		selectResolveInfo(resolveInfo);
	}

	private void selectResolveInfo(ResolveInfo resolveInfo) {
		Intent combinedIntent = ChooserHelper.buildIntent(resolveInfo, intent);
		// The remember state is read at tap time, not when the popup is built.
		chooseAndLaunch(resolveInfo, combinedIntent,
				rememberCheckBox.isChecked());
		dismissIfShowing();
	}

	/**
	 * True only when the preferred activity's grid cell is in the selected state. In that case no
	 * new preferred activity is registered. The cell is looked up by its index in resolveInfos,
	 * less the grid's first visible position.
	 */
	private boolean hasSelectedItem() {
		ViewGroup childAt;
		if (preferredInfo != null) {
			int childCount = resolveInfos.size();
			for (int i = 0; i < childCount; i++) {
				if (resolveInfos.get(i).activityInfo.name
						.equals(preferredInfo.activityInfo.name)) {
					childAt = (ViewGroup) gridView.getChildAt(i
							- gridView.getFirstVisiblePosition());
					if (childAt != null && childAt.isSelected()) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * The intent parameter is the combined intent built by ChooserHelper.buildIntent, and it
	 * shadows the base-intent field. Association happens first and the launch always follows, so a
	 * failed registration never blocks opening the file.
	 */
	void chooseAndLaunch(ResolveInfo resolveInfo, Intent intent,
			boolean remember) {
		if (DeviceUtil.isSystemApp(mContext) && associable) {
			PackageManager packageManager = mContext.getPackageManager();
			// Forget the previous default when the choice is not remembered
			if (preferredInfo != null && !remember) {
				packageManager
						.clearPackagePreferredActivities(preferredInfo.activityInfo.packageName);
			}
			// Registration is skipped for internal activities, and also when the preferred
			// activity's cell is already selected.
			if (remember && !ChooserHelper.isInternalActivity(resolveInfo)
					&& !hasSelectedItem()) {
				// Build a filter matching the launched intent to register it as preferred
				IntentFilter intentFilter = new IntentFilter();

				if (intent.getAction() != null) {
					intentFilter.addAction(intent.getAction());
				}

				Set<String> categories = intent.getCategories();
				if (categories != null) {
					Iterator<String> iterator = categories.iterator();
					while (iterator.hasNext()) {
						intentFilter.addCategory(iterator.next());
					}
				}

				intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

				// Only the category bits of the match score are kept. When they equal
				// MATCH_CATEGORY_TYPE, the activity matched on MIME type, so the resolved type is
				// added to the filter.
				int dataType = resolveInfo.match
						& IntentFilter.MATCH_CATEGORY_MASK;
				Uri data = intent.getData();
				if (dataType == IntentFilter.MATCH_CATEGORY_TYPE) {
					String type = intent.resolveType(mContext);
					if (type != null) {
						try {
							intentFilter.addDataType(type);
						} catch (IntentFilter.MalformedMimeTypeException e) {
							Log.w(TAG, e);
							// A null filter makes every later step skip, so nothing is registered
							// but the launch still happens.
							intentFilter = null;
						}
					}
				}

				// The scheme is added when the match was not type-based, or when the scheme is
				// neither file nor content. For example, a type match on a content URI adds no
				// scheme, while a type match on an http URI adds "http".
				if (data != null && data.getScheme() != null && intentFilter != null && (dataType != IntentFilter.MATCH_CATEGORY_TYPE || (!"file".equals(data.getScheme()) && !"content".equals(data.getScheme())))) {
					intentFilter.addDataScheme(data.getScheme());
					if (resolveInfo.filter != null) {
						Iterator<IntentFilter.AuthorityEntry> authorityEntryIterator = resolveInfo.filter
								.authoritiesIterator();
						if (authorityEntryIterator != null) {
							while (authorityEntryIterator.hasNext()) {
								IntentFilter.AuthorityEntry authorityEntry = authorityEntryIterator
										.next();
								// Only the first authority entry of the matched filter that
								// accepts the URI is copied. A negative port is passed as null, so
								// no port is required.
								if (authorityEntry.match(data) >= 0) {
									int port = authorityEntry.getPort();
									intentFilter
											.addDataAuthority(
													authorityEntry.getHost(),
													port >= 0 ? Integer
															.toString(port)
															: null);
									break;
								}
							}
						}

						Iterator<PatternMatcher> patternMacherIterator = resolveInfo.filter
								.pathsIterator();
						if (patternMacherIterator != null) {
							String path = data.getPath();
							if (path != null) {
								while (patternMacherIterator.hasNext()) {
									PatternMatcher patternMacher = patternMacherIterator
											.next();
									// As with authorities, only the first matching path pattern is
									// copied, together with its pattern type.
									if (patternMacher.match(path)) {
										intentFilter.addDataPath(
												patternMacher.getPath(),
												patternMacher.getType());
										break;
									}
								}
							}
						}
					}
				}

				if (intentFilter != null) {
					try {
						ShareTargetAdapter adapter = (ShareTargetAdapter) gridView
								.getAdapter();
						int resolveInfosCount = adapter.getCount();
						// Every grid entry becomes part of the preferred set. iMatch takes the
						// match score of the entry whose component equals the intent's component,
						// and stays 0 when none does.
						ComponentName componentNames[] = new ComponentName[resolveInfosCount];
						int iMatch = 0;

						for (int i = 0; i < resolveInfosCount; i++) {
							ResolveInfo candidate = adapter
									.getItem(i);
							componentNames[i] = new ComponentName(
									candidate.activityInfo.packageName,
									candidate.activityInfo.name);
							if (intent.getComponent().compareTo(
									componentNames[i]) == 0) {
								iMatch = candidate.match;
							}
						}

						// Clearing here as well ensures that the new filter replaces the old
						// default instead of sitting next to it.
						if (preferredInfo != null) {
							packageManager
									.clearPackagePreferredActivities(preferredInfo.activityInfo.packageName);
						}

						packageManager.addPreferredActivity(intentFilter,
								iMatch, componentNames, intent.getComponent());
					} catch (Exception e) {
						ErrorReporter.report(mContext, e, true, false);
						ToastUtils
								.showResToast(R.string.msgs_action_association_failed);
					}
				}
			}
		}

		// Launch failures are reported rather than thrown.
		if (intent != null) {
			try {
				mContext.startActivity(intent);
			} catch (Exception e) {
				ErrorReporter.report(mContext, e);
			}
		}
	}

}

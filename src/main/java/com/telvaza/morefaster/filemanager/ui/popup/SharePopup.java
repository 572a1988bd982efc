/*
 * Shows the activities that can handle a share intent in a grid and launches the one the user
 * taps. ShareTargetAdapter is handed this popup, which is the grid's item-click listener. A tap
 * therefore reaches onItemClick, which calls shareWith to launch through launchWithAssociation and
 * dismiss, and then notifies dismissListener. launchWithAssociation can also record the choice as
 * the package manager's preferred activity, but only for a system app with rememberChoice set;
 * otherwise it just starts the intent.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.PatternMatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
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

/**
 * A popup that lists the activities able to handle an intent and launches the
 * chosen one.
 */
public class SharePopup extends BasePopup implements
        AdapterView.OnItemClickListener {

    private final String TAG = "SharePopup";

    private Intent intent; // The share intent.
    private List<ResolveInfo> resolveList; // list of activities that can
                                           // perform intent.
    private ResolveInfo defaultResolve; // Default activity resolve info
    /**
     * When false, launchWithAssociation makes no preferred-activity changes at all.
     */
    private boolean rememberChoice; // True if the chosen app may be saved as default
    private boolean pending;

    Button cancelButton;
    GridView gridView;

    DialogInterface.OnDismissListener dismissListener;

    public SharePopup(Context mContext, int title, String fileType,
            String mimeType, Intent intent,
            List<ResolveInfo> resolveList, ResolveInfo defaultResolve,
            boolean rememberChoice, DialogInterface.OnCancelListener listener,
            DialogInterface.OnDismissListener dismissListener) {
        super(mContext);
        this.mContext = mContext;
        this.intent = intent;
        this.resolveList = resolveList;
        this.defaultResolve = defaultResolve;
        this.rememberChoice = rememberChoice;
        this.pending = false;
        this.dismissListener = dismissListener;
        setupAdapter(title, fileType, mimeType, listener);
    }

    private void setupAdapter(int title, String fileType, String mimeType,
            DialogInterface.OnCancelListener l) {
        ShareTargetAdapter adapter = new ShareTargetAdapter(mContext, gridView, resolveList, this);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        gridView = (GridView) contentView.findViewById(R.id.share_gridview);
        cancelButton = (Button) contentView.findViewById(R.id.share_concel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismissIfShowing();

            }
        });
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_share;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
            long id) {
        // The grid position maps directly to the adapter's ResolveInfo for that entry.
        shareWith((ResolveInfo) parent.getAdapter().getItem(position));
        if (dismissListener != null) {
            // The dismiss listener receives a null dialog, so implementations must not rely on the
            // argument.
            dismissListener.onDismiss(null);
        }

    }

    private void shareWith(ResolveInfo resolveInfo) {
        // Passing false for isFromWindow means a grid tap never saves an association. With a known
        // default and remembering enabled, it only clears that default's preferences before
        // launching.
        launchWithAssociation(resolveInfo,
                ChooserHelper.buildIntent(resolveInfo, intent),
                false);
        dismissIfShowing();
    }

    /**
     * Checks whether the item of the default app is selected in the grid.
     */
    private boolean isDefaultSelected() {
        // Converts each list index to a grid child by subtracting the first visible position,
        // since the grid only holds children for visible rows. For example, with first visible 4
        // and the default at index 6, it checks child 2. A default scrolled off screen yields a
        // null child and counts as not selected.
        if (defaultResolve != null) {
            final int resolveCount = resolveList.size();
            for (int i = 0; i < resolveCount; i++) {
                if (resolveList.get(i).activityInfo.name.equals(
                        defaultResolve.activityInfo.name)) {
                    ViewGroup viewGroup = (ViewGroup) gridView.getChildAt(i
                            - gridView.getFirstVisiblePosition());
                    if (viewGroup != null && viewGroup.isSelected()) {
                        return true; /* Checked the default app */
                    }
                }
            }
        }
        return false;
    }

    /**
     * Failing either check sends the call straight to startActivity. Launch failures are passed to
     * ErrorReporter rather than thrown.
     */
    void launchWithAssociation(ResolveInfo resolveInfo, Intent intent, boolean isFromWindow) {
        if (!DeviceUtil.isSystemApp(mContext) 
                || !rememberChoice) {
            // no association to save, just launch
            if (intent != null) {
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    ErrorReporter.report(mContext, e);
                }
            }
            return;
        }

        final PackageManager pm = mContext.getPackageManager();

        // Clearing the old default's package preferences means the next matching intent is no
        // longer routed straight to that package.
        if (defaultResolve != null && !isFromWindow) {
            pm.clearPackagePreferredActivities(defaultResolve.activityInfo.packageName);
        }

        // The filter is built only when the choice came from the window, ChooserHelper does not
        // exclude the target, and the user has not picked the default again. Re-choosing the
        // default therefore leaves preferences untouched.
        if (isFromWindow
                && !ChooserHelper.skipsAssociation(resolveInfo)
                && !isDefaultSelected()) {
            // Save the association based on the intent and chosen resolve
            // info.
            IntentFilter filter = new IntentFilter();
            final String action = intent.getAction();
            if (intent.getAction() != null) {
                filter.addAction(action);
            }
            final Set<String> categories = intent.getCategories();
            if (categories != null) {
                for (String category : categories) {
                    filter.addCategory(category);
                }
            }
            // CATEGORY_DEFAULT is added because implicit startActivity resolution requires it;
            // without it the saved filter would not match.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // The masked match category tells whether the target matched on MIME type; only then
            // is a data type added.
            final int cat = resolveInfo.match & IntentFilter.MATCH_CATEGORY_MASK;
            final Uri data = intent.getData();
            if (cat == IntentFilter.MATCH_CATEGORY_TYPE) {
                final String mimeType = intent.resolveType(mContext);
                if (mimeType != null) {
                    try {
                        filter.addDataType(mimeType);
                    } catch (IntentFilter.MalformedMimeTypeException e) {
                        Log.w(TAG, e);
                        // A malformed type nulls the filter, which skips both the scheme step and
                        // the save below while the launch still goes ahead.
                        filter = null;
                    }
                }
            }
            // The scheme is copied unless the target matched by type on a file or content URI. For
            // example, a content URI matched as image/png yields a filter with the type only,
            // while an http URI keeps "http".
            if ( data != null && data.getScheme() != null
                    && filter != null
                    && (cat != IntentFilter.MATCH_CATEGORY_TYPE || (!"file".equals(data
                            .getScheme()) && !"content".equals(data.getScheme())))) {
                filter.addDataScheme(data.getScheme());
                // Correctly handle authority and path
                if (resolveInfo.filter != null) {
                    final Iterator<IntentFilter.AuthorityEntry> iter = resolveInfo.filter
                            .authoritiesIterator();
                    if (iter != null) {
                        while (iter.hasNext()) {
                            IntentFilter.AuthorityEntry entry = iter.next();
                            // Only the first matching authority and the first matching path
                            // pattern from the target's own filter are copied. A port of -1 (none)
                            // becomes a null port string.
                            if (entry.match(data) >= 0) {
                                int port = entry.getPort();
                                filter.addDataAuthority(entry.getHost(),
                                        port >= 0 ? Integer.toString(port) : null);
                                break;
                            }
                        }
                    }
                    final Iterator<PatternMatcher> pathsIterator = resolveInfo.filter
                            .pathsIterator();
                    if (pathsIterator != null) {
                        final String path = data.getPath();
                        while (path != null && pathsIterator.hasNext()) {
                            final PatternMatcher matcher = pathsIterator.next();
                            if (matcher.match(path)) {
                                filter.addDataPath(matcher.getPath(), matcher.getType());
                                break;
                            }
                        }
                    }
                }
            }
            if (filter != null) {
                try {
                    // Build a new component array
                    ShareTargetAdapter adapter = (ShareTargetAdapter) gridView.getAdapter();
                    int size = adapter.getCount();
                    ComponentName[] set = new ComponentName[size];
                    int bestMatch = 0;
                    // Compare component
                    for (int index = 0; index < size; index++) {
                        ResolveInfo ri = adapter.getItem(index);
                        set[index] = new ComponentName(ri.activityInfo.packageName,
                                ri.activityInfo.name);
                        if (intent.getComponent().compareTo(set[index]) == 0) {
                            bestMatch = ri.match;
                        }
                    }
                    // Clear the old entry
                    if (defaultResolve != null) {
                        // The earlier default's package is cleared before adding, so its entry
                        // does not stay registered beside the new one.
                        pm.clearPackagePreferredActivities(defaultResolve.activityInfo.packageName);
                    }
                    // Add a new preferred activity
                    pm.addPreferredActivity(filter, bestMatch, set, intent.getComponent());
                } catch (Exception e) {
                    // Any failure while saving is reported and shown as a toast, and the launch
                    // below still happens.
                    ErrorReporter.report(mContext, e, true, false);
                    ToastUtils.showResToast(R.string.msgs_action_association_failed);
                }
            }
        }

        // Reached after the association branch whatever its outcome, so the activity starts
        // whether or not saving succeeded.
        if (intent != null) {
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                ErrorReporter.report(mContext, e);
            }
        }
    }
}

package com.telvaza.morefaster.filemanager.ui.dialog2;

import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.ShareTargetAdapter;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;
import com.telvaza.morefaster.filemanager.ui.chooser.ChooserHelper;
import com.telvaza.morefaster.filemanager.util.DeviceUtil;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.util.PopupDialogs;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Dialog that lets the user pick the application that handles an intent,
 * optionally remembering the choice.
 */
public class AssociationsDialog
    implements AdapterView.OnItemClickListener {

    /**
     * Tag for warnings logged when the remembered filter cannot get a MIME type.
     */
    private final static String TAG = "AssociationsDialog";

    private final Context mContext;
    private final List<ResolveInfo> resolveInfos;
    private final ResolveInfo defaultInfo;
    private final boolean rememberAllowed;
    final android.content.Intent intent;

    private AlertDialog dialog;
    GridView gridView;
    CheckBox rememberCheckBox;

    /**
     * Set once the default item needs no further automatic selection. It stops selectDefaultItem
     * from re-clicking the default item.
     */
    private boolean autoSelectDone;

    /**
     * Creates the association dialog.
     *
     * @param context The context for which to show the dialog.
     * @param themeId The theme Id for the dialog.
     * @param title The title of the dialog.
     * @param positiveButton The positive button text.
     * @param intent The intent to open/perform.
     * @param resolveInfos The info of solvers.
     * @param defaultInfo The default info of solver for this intent.
     * @param allowRemember Whether the remember option is allowed.
     * @param cancelListener The cancel listener.
     * @param dismissListener The dismiss listener.
     */
    public AssociationsDialog(final Context context, final int themeId,
            final String title, final String positiveButton,
            final Intent intent, final List<ResolveInfo> resolveInfos,
            final ResolveInfo defaultInfo, final boolean allowRemember,
            final DialogInterface.OnCancelListener cancelListener,
            final DialogInterface.OnDismissListener dismissListener) {

        this.mContext = context;
        this.intent = intent;
        this.resolveInfos = resolveInfos;
        this.defaultInfo = defaultInfo;
        this.rememberAllowed = allowRemember;
        this.autoSelectDone = false;

        buildDialog(
            themeId, title, positiveButton, cancelListener, dismissListener
        );
    }

    /** Builds the dialog */
    private void buildDialog(
        final int theme, final String title,
        final String positiveButton,
        final DialogInterface.OnCancelListener cancelListener,
        final DialogInterface.OnDismissListener dismissListener) {

        // The remember option shows only when rememberAndLaunch would actually store a preference.
        // That method checks the same two conditions.
        final boolean isSysApp = DeviceUtil.isSystemApp(mContext);

        // Inflated without a parent. The dialog takes the view as its content.
        final View layout = ((LayoutInflater) mContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.associations_dialog, null, false
        );

        rememberCheckBox = (CheckBox) layout.
                findViewById(R.id.associations_remember);

        rememberCheckBox.setVisibility(
            isSysApp && rememberAllowed ? View.VISIBLE : View.GONE
        );

        gridView = (GridView) layout.findViewById(R.id.associations_gridview);
        // The grid keeps the chosen position, which outlives scrolling and recycled children.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        final ShareTargetAdapter adapter = new ShareTargetAdapter(
            mContext, gridView, resolveInfos, this
        );

        gridView.setAdapter(adapter);

        // A null title falls back to the standard associations title.
        String builderTitle = title;
        if (builderTitle == null) {
            builderTitle = mContext.getString(R.string.associations_dialog_title);
        }

        final ThemeManager.ThemeApplier themeApplier =
            ThemeManager.getCurrentTheme(mContext);
        themeApplier.apply(mContext, layout, "background_drawable");
        themeApplier.apply(mContext, rememberCheckBox, "text_color");

        dialog = PopupDialogs.createDialog(
            mContext, theme, builderTitle, layout
        );

        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE, positiveButton,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog,
                        final int which) {
                    // The button is enabled only after onItemClick has marked a child selected, so
                    // a selection normally exists here.
                    final ResolveInfo info = getSelectedInfo();
                    final Intent launchIntent = ChooserHelper.buildIntent(
                        info, intent
                    );

                    rememberAndLaunch(
                        info, launchIntent, rememberCheckBox.isChecked()
                    );
                }
            }
        );

        // A null listener leaves the default AlertDialog behaviour, where the button only
        // dismisses.
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            mContext.getString(android.R.string.cancel),
            (DialogInterface.OnClickListener) null
        );

        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(dismissListener);
    }

    /** Show dialog */
    public void show() {
        PopupDialogs.showDialog(mContext, dialog);
        // Stays disabled until an item is selected. onItemClick enables it again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        // Grid children exist only after layout, so selection is attempted from a post. It is
        // retried every 50 ms until selectDefaultItem reports that no further attempt is needed.
        gridView.post(
            new Runnable() {
                @Override
                public void run() {
                    if (!selectDefaultItem()) {
                        gridView.postDelayed(this, 50);
                    }
                }
            }
        );
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view,
            final int index, final long id) {

        // A null adapterView marks a call from selectDefaultItem. For a real tap, tapping the
        // already selected item confirms it like the positive button.
        if (adapterView != null) {
            final ViewGroup container = (ViewGroup) view;
            if (container.isSelected()) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                return;
            }
        }
        // The visible children show the selection through their selected state; the grid's
        // checked position says which item it is.
        clearSelection();
        ((ViewGroup) view).setSelected(true);
        gridView.setItemChecked(index, true);

        if (DeviceUtil.isSystemApp(mContext) && rememberAllowed) {
            final ResolveInfo resolveInfo = getSelectedInfo();
            // A chooser target cannot be remembered, so the checkbox is hidden. INVISIBLE keeps
            // its layout space, unlike GONE.
            rememberCheckBox.setVisibility(
                    ChooserHelper.isChooser(resolveInfo) ?
                        View.INVISIBLE : View.VISIBLE
            );
        }

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
    }

    /**
     * Selects the default item in the items lists.
     *
     * @return {@code true} if no further attempt is needed, {@code false}
     * if the selection has to be checked again later.
     */
    boolean selectDefaultItem() {
        boolean result = true;
        if (!autoSelectDone) {
            // No first child means the grid is not laid out yet. Returning false asks for another
            // attempt.
            if ((ViewGroup) gridView.getChildAt(0) == null) {
                return false;
            }
            if (defaultInfo != null) {
                boolean found = false;
                boolean alreadySelected = false;
                for (int i = 0; i < resolveInfos.size(); ++i) {
                    final ResolveInfo resolveInfo = resolveInfos.get(i);
                    // Entries are matched only by activity class name, not by package.
                    if (resolveInfo.activityInfo.name.equals(
                            defaultInfo.activityInfo.name)) {

                        // This treats list index i as child index i, which holds only while the
                        // grid's first visible position is 0. A null child is an item not laid
                        // out.
                        final ViewGroup container =
                                (ViewGroup) gridView.getChildAt(i);
                        if (container != null) {
                            if (!container.isSelected()) {
                                // Selecting through onItemClick with a null view group skips the
                                // "tap again to confirm" branch. The result stays false, so one
                                // more pass sees the item selected and finishes.
                                onItemClick(
                                    null, container, i, container.getId()
                                );
                                rememberCheckBox.setChecked(true);
                            } else {
                                autoSelectDone = true;
                                alreadySelected = true;
                            }
                        }
                        found = true;
                        break;
                    }
                }
                // A default that is not in the list has nothing to select.
                if (!found) {
                    autoSelectDone = true;
                } else {
                    result = alreadySelected;
                }
            } else {
                autoSelectDone = true;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Checks if the default item is selected.
     *
     * @return {@code true} indicates if it is selected, otherwise {@code false}.
     */
    private boolean isDefaultItemSelected() {
        // Used to skip storing a preference when the already-default target is chosen again.
        if (defaultInfo != null) {
            for (int i = 0; i < resolveInfos.size(); ++i) {
                final ResolveInfo resolveInfo = resolveInfos.get(i);
                if (resolveInfo.activityInfo.name.equals(
                        defaultInfo.activityInfo.name)) {

                    if (gridView.isItemChecked(i)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Clears the selection. */
    private void clearSelection() {
        // Only visible children carry a selected state, so only they are cleared.
        final int nChildren = gridView.getChildCount();
        for (int i = 0; i < nChildren; ++i) {
            final ViewGroup container = (ViewGroup) gridView.getChildAt(i);
            if (container != null) {
                container.setSelected(false);
            }
        }
    }

    /**
     * Fetches the current selected item info.
     * @return The selected ResolveInfo.
     */
    ResolveInfo getSelectedInfo() {
        final ShareTargetAdapter adapter =
            (ShareTargetAdapter) gridView.getAdapter();
        // The grid's checked position, also while that item is scrolled out of view. With
        // nothing selected the method returns null.
        final int position = gridView.getCheckedItemPosition();
        return position == AdapterView.INVALID_POSITION ? null : adapter.getItem(position);
    }

    /**
     * Remembers the choice for the given intent and launches the target.
     *
     * @param selectedInfo The selected info.
     * @param intent The intent to launch.
     * @param remember Whether we need to remember the result.
     */
    void rememberAndLaunch(final ResolveInfo selectedInfo,
            final Intent intent,
            final boolean remember) {

        if (DeviceUtil.isSystemApp(mContext) && rememberAllowed) {
            final PackageManager pm = mContext.getPackageManager();

            // Leaving remember unchecked drops every preferred activity of the current default's
            // package. This happens even when that same app is chosen.
            if (defaultInfo != null && !remember) {
                pm.clearPackagePreferredActivities(
                    defaultInfo.activityInfo.packageName
                );
            }

            // A preference is only stored when remember is checked, the target
            // is not a chooser and the default item is not already selected.
            if (remember && !ChooserHelper.isChooser(selectedInfo) &&
                   !isDefaultItemSelected()) {

                // The filter copies the intent's action and categories. CATEGORY_DEFAULT is added
                // because startActivity matches implicit intents only against filters that declare
                // it.
                IntentFilter filter = new IntentFilter();
                if (intent.getAction() != null) {
                    filter.addAction(intent.getAction());
                }
                Set<String> categories = intent.getCategories();
                if (categories != null) {
                    for (String category : categories) {
                        filter.addCategory(category);
                    }
                }
                filter.addCategory(Intent.CATEGORY_DEFAULT);

                // Only the category part of the match value matters here. A match by MIME type
                // makes the stored filter carry that type.
                int cat = selectedInfo.match &
                    IntentFilter.MATCH_CATEGORY_MASK;
                Uri data = intent.getData();
                if (cat == IntentFilter.MATCH_CATEGORY_TYPE) {
                    try {
                        String mimeType = intent.resolveType(mContext);
                        if (mimeType != null) {
                            filter.addDataType(mimeType);
                        }
                    } catch (IntentFilter.MalformedMimeTypeException e) {
                        Log.w(TAG, e);
                        // A null filter means no preference is stored. The launch below still
                        // happens.
                        filter = null;
                    }
                }
                if (data != null && data.getScheme() != null) {
                    // We need the data specification if the match was not
                    // by type, OR if the scheme is not one of the "file:"
                    // or "content:" schemes.
                    if (filter != null &&
                            (cat != IntentFilter.MATCH_CATEGORY_TYPE ||
                                (!"file".equals(data.getScheme()) &&
                                    !"content".equals(data.getScheme())))) {
                        final String scheme = data.getScheme();
                        filter.addDataScheme(scheme);

                        // Look through the resolved filter to determine which
                        // part of the Uri was specified in the matched
                        // filter.  We use this to set the same parts in the
                        // filter we will be installing.
                        if (selectedInfo.filter != null) {
                            Iterator<IntentFilter.AuthorityEntry> aIt =
                                selectedInfo.filter.authoritiesIterator();
                            if (aIt != null) {
                                for (;aIt.hasNext();) {
                                    IntentFilter.AuthorityEntry a = aIt.next();
                                    if (a.match(data) >= 0) {
                                        // A negative port means the entry has none, so no port is
                                        // passed.
                                        int port = a.getPort();
                                        filter.addDataAuthority(
                                            a.getHost(), port >= 0 ?
                                                Integer.toString(port) : null
                                        );
                                        break;
                                    }
                                }
                            }
                            Iterator<PatternMatcher> pIt =
                                selectedInfo.filter.pathsIterator();
                            if (pIt != null) {
                                String path = data.getPath();
                                // A Uri without a path adds no path pattern.
                                while (path != null && pIt.hasNext()) {
                                    PatternMatcher p = pIt.next();
                                    if (p.match(path)) {
                                        filter.addDataPath(
                                            p.getPath(), p.getType()
                                        );
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (filter != null) {
                    try {
                        final ShareTargetAdapter adapter =
                            (ShareTargetAdapter) gridView.getAdapter();
                        // Every listed target goes into the component set of the preference. match
                        // takes the match value of the launched component and stays 0 if none
                        // equals it.
                        final int count = adapter.getCount();
                        final ComponentName[] componentNames =
                            new ComponentName[count];
                        int match = 0;
                        for (int i = 0; i < count; ++i) {
                            final ResolveInfo resolveInfo = adapter.getItem(i);
                            componentNames[i] = new ComponentName(
                                resolveInfo.activityInfo.packageName,
                                resolveInfo.activityInfo.name
                            );
                            if (intent.getComponent().compareTo(
                                    componentNames[i]) == 0) {
                                match = resolveInfo.match;
                            }
                        }
                        // The previous default's package preferences are removed before the new
                        // one is added.
                        if (defaultInfo != null) {
                            pm.clearPackagePreferredActivities(
                                defaultInfo.activityInfo.packageName
                            );
                        }
                        pm.addPreferredActivity(
                            filter, match, componentNames, intent.getComponent()
                        );
                    } catch (Exception e) {
                        // Any failure while storing, including an intent without a component, is
                        // reported and shown as a toast. The launch below still runs.
                        ErrorReporter.report(mContext, e, true, false);
                        ToastUtils.showResToast(R.string.msgs_action_association_failed);
                    }
                }
            }
        }
        // The target is launched whether or not the preference was stored. Launch failures are
        // reported rather than thrown.
        if (intent != null) {
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                ErrorReporter.report(mContext, e);
            }
        }
    }
}

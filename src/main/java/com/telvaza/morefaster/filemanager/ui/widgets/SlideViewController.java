/*
 * Drives overlay panels found in one popup view. A main slide and a cover slide share coverView,
 * contentView and listView, and a drive panel uses driveCoverView, driveContentView and
 * driveListView. Each toggle flips its flag (slideOpen, coverSlideOpen or driveOpen), then starts
 * the matching animations, returning early if its views were not found. The hide methods set the
 * cover to GONE only when its fade ends, and they can turn an action bar arrow back. Animations
 * load on first use into fields, several shared by the main and drive panels, so end handlers are
 * set again before each run.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.MoreMenuAdapter;
import com.telvaza.morefaster.filemanager.adapter.PopupMenuAdapter;
import com.telvaza.morefaster.filemanager.adapter.SettingsAdapter;
import com.telvaza.morefaster.filemanager.ledrive.adapter.OptionListAdapter;
import com.telvaza.morefaster.filemanager.ledrive.adapter.PopupSimpleAdapter;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

public class SlideViewController {
    private static final String TAG = "SlideViewController";
    /**
     * All of these stay null when the constructor gets a null popupView, and the toggle methods
     * then return without acting.
     */
    private View driveCoverView, coverView, contentView, driveContentView;
    private ListView listView, driveListView;
    /**
     * These are loaded on first use and reused. coverFadeIn, coverFadeOut, contentSlideIn and
     * contentSlideOut serve both the main and the drive panels.
     */
    private Animation coverFadeIn, coverFadeOut, contentSlideIn, contentSlideOut;
    private Animation driveContentSlideIn, driveContentSlideOut;
    private Animation coverSlideFadeOut;
    private CustomActionBar arrowController;
    private CustomActionBar driveArrowController;
    private boolean slideOpen;
    private boolean driveOpen;
    private boolean popupOpen = false;
    /**
     * Set by the WithArrow toggles and read by the hide methods, which rotate the arrow back and
     * clear the flag only when a controller is set.
     */
    private boolean shouldRotateArrow, shouldRotateDriveArrow;
    private SlideHiddenListener slideListener;
    /**
     * Tracks the cover slide separately from slideOpen, even though both open through showSlide.
     */
    private boolean coverSlideOpen = false;
    /**
     * Stored by toggleDriveMode and used to recolor the status bar and action bar on entering and
     * leaving drive mode; when it is null, the recoloring is skipped.
     */
    private Activity activity;

    public SlideViewController(View popupView) {
        driveOpen = false;
        slideOpen = false;
        if (popupView != null) {
            driveCoverView = popupView.findViewById(R.id.drive_slide_view_cover);
            coverView = popupView.findViewById(R.id.slide_view_cover);
            contentView = popupView.findViewById(R.id.slide_view_content);
            listView = (ListView) popupView.findViewById(R.id.popup_content_listview);
            driveContentView = popupView.findViewById(R.id.drive_slide_view_content);
            driveListView = (ListView) popupView.findViewById(R.id.drive_popup_content_listview);
            // A tap on the dim cover toggles the slide that is open, the cover slide or else the
            // main one, so it closes that slide.
            setCoverClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (coverSlideOpen) {
                        toggleCoverSlide();
                    } else {
                        toggleSlide();
                    }
                }
            });
        }
    }

    public interface SlideHiddenListener {
        void onSlideHidden();
    }

    /**
     * slideListener is called only from hideCoverSlide's end handler.
     */
    public void setSlideListener(SlideHiddenListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setArrowController(CustomActionBar arrowController) {
        this.arrowController = arrowController;
    }

    public void setListAdapter(MoreMenuAdapter mAdapter) {
        if (listView != null) {
            listView.setAdapter(mAdapter);
        } else {
            Log.w(TAG, "switAdapter: mListView is null");
        }

    }

    public void setDriveArrowController(CustomActionBar arrowController) {
        this.driveArrowController = arrowController;
    }


    /**
     * Like every adapter setter here except setDrivePopupListAdapter, this replaces the adapter of
     * the main listView.
     */
    public void setPopupListAdapter(SettingsAdapter mAdapter) {
        if (listView != null) {
            listView.setAdapter(mAdapter);
        }

    }

    public void setNavigationAdapter(PopupMenuAdapter mAdapter) {
        if (listView != null) {
            listView.setAdapter(mAdapter);
        }

    }

    public void setDriveFileAdapter(PopupSimpleAdapter mAdapter) {
        if (listView != null) {
            listView.setAdapter(mAdapter);
        }
    }

    public void setDriveSearchAdapter(OptionListAdapter mAdapter) {
        if (listView != null) {
            listView.setAdapter(mAdapter);
        }
    }

    /**
     * This is the only adapter setter that targets driveListView.
     */
    public void setDrivePopupListAdapter(SettingsAdapter mAdapter) {
        if (driveListView != null) {
            driveListView.setAdapter(mAdapter);
        }

    }

    /**
     * Returns null in three cases: listView is missing (NullPointerException), it has no adapter,
     * or it holds an adapter of another type (ClassCastException). Both exceptions are swallowed.
     */
    public PopupMenuAdapter getNavigationAdapter() {
        try {
            PopupMenuAdapter adapter = (PopupMenuAdapter) listView.getAdapter();
            if (adapter != null) {
                return adapter;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public SettingsAdapter getPopupListAdapter() {
        try {
            SettingsAdapter adapter = (SettingsAdapter) listView.getAdapter();
            if (adapter != null) {
                return adapter;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Replaces any earlier item click listener. Each click passes the position on, then starts the
     * main slide's hide animations.
     */
    public void setItemSelectListener(final PopupUtil.OnItemSelectListener listener) {
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                    hideSlide();
                }
            });
        }
    }

    public void clearItemSelectListener(final PopupUtil.OnItemSelectListener listener) {
        if (listView != null) {
            clearItemClickListener();
        }
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    public void setDriveItemClickListener(AdapterView.OnItemClickListener listener) {
        if (driveListView != null) {
            driveListView.setOnItemClickListener(listener);
        }
    }

    public void clearItemClickListener() {
        if (listView != null) {
            listView.setOnItemClickListener(null);
        }
    }

    /**
     * Replaces the default listener the constructor installs, which closes whichever slide is
     * open.
     */
    public void setCoverClickListener(View.OnClickListener listener) {
        if (coverView != null) {
            coverView.setOnClickListener(listener);
        }
    }

    public void setDriveCoverClickListener(View.OnClickListener listener) {
        if (driveCoverView != null) {
            driveCoverView.setOnClickListener(listener);
        }
    }

    /**
     * The views become visible before the animations start so the slide-in and fade-in are drawn;
     * the in-animations carry no listeners.
     */
    private void showSlide() {
        coverView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        if (contentSlideIn == null) {
            contentSlideIn = AnimationUtils.loadAnimation(
                    contentView.getContext(), R.anim.translate_to_top_in);
        }
        if (coverFadeIn == null) {
            coverFadeIn = AnimationUtils.loadAnimation(
                    coverView.getContext(), R.anim.alpha_in);
        }
        coverView.startAnimation(coverFadeIn);
        contentView.startAnimation(contentSlideIn);
    }

    /**
     * Reuses the cached main-panel animations. If the drive panel opens first, they load from the
     * drive views' context, and showSlide later reuses them.
     */
    private void showDriveSlide() {
        driveCoverView.setVisibility(View.VISIBLE);
        driveContentView.setVisibility(View.VISIBLE);
        if (contentSlideIn == null) {
            contentSlideIn = AnimationUtils.loadAnimation(
                    driveContentView.getContext(), R.anim.translate_to_top_in);
        }
        if (coverFadeIn == null) {
            coverFadeIn = AnimationUtils.loadAnimation(
                    driveCoverView.getContext(), R.anim.alpha_in);
        }
        driveCoverView.startAnimation(coverFadeIn);
        driveContentView.startAnimation(contentSlideIn);
    }

    /**
     * Only coverView is set to GONE, in the fade's end handler; contentView's visibility is left
     * as it is.
     */
    private void hideSlide() {
        if (contentSlideOut == null) {
            contentSlideOut = AnimationUtils.loadAnimation(
                    contentView.getContext(), R.anim.translate_to_top_out);
        }
        if (coverFadeOut == null) {
            coverFadeOut = AnimationUtils.loadAnimation(
                    coverView.getContext(), R.anim.alpha_out);
        }
        // The listener is set again on every hide because coverFadeOut is shared with
        // hideDriveSlide, which needs its own end step. The cover ignores
        // taps while it fades and is hidden only when the fade ends.
        coverFadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                coverView.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coverView.setClickable(true);
                coverView.clearAnimation();
                coverView.setVisibility(View.GONE);
            }
        });
        coverView.startAnimation(coverFadeOut);
        contentView.startAnimation(contentSlideOut);

        // Example: toggleSlideWithArrow(true) on a closed slide opens it and sets the flag. A
        // later toggleSlide closes it, turns the arrow from 180 to 0 degrees and clears the flag.
        if (shouldRotateArrow) {
            if (arrowController != null) {
                arrowController.rotateArrow(true);
                shouldRotateArrow = false;
            }
        }

    }

    /**
     * Mirrors hideSlide for the drive panel. It overwrites the shared coverFadeOut listener so
     * that the end step hides driveCoverView instead of coverView.
     */
    private void hideDriveSlide() {
        if (contentSlideOut == null) {
            contentSlideOut = AnimationUtils.loadAnimation(
                    contentView.getContext(), R.anim.translate_to_top_out);
        }
        if (coverFadeOut == null) {
            coverFadeOut = AnimationUtils.loadAnimation(
                    driveCoverView.getContext(), R.anim.alpha_out);
        }
        coverFadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                driveCoverView.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                driveCoverView.setClickable(true);
                driveCoverView.clearAnimation();
                driveCoverView.setVisibility(View.GONE);
            }
        });
        driveCoverView.startAnimation(coverFadeOut);
        driveContentView.startAnimation(contentSlideOut);

        if (shouldRotateDriveArrow) {
            if (driveArrowController != null) {
                driveArrowController.rotateArrow(true);
                shouldRotateDriveArrow = false;
            }
        }

    }

    /**
     * Closes the cover slide with its own drive_alpha_out fade, kept in a separate field so its
     * listener never clashes with coverFadeOut. When the fade ends, the cover is hidden and
     * slideListener is told.
     */
    private void hideCoverSlide() {
        if (contentSlideOut == null) {
            contentSlideOut = AnimationUtils.loadAnimation(
                    contentView.getContext(), R.anim.translate_to_top_out);
        }
        if (coverSlideFadeOut == null) {
            coverSlideFadeOut = AnimationUtils.loadAnimation(
                    coverView.getContext(), R.anim.drive_alpha_out);
        }
        coverSlideFadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                coverView.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coverView.setClickable(true);
                coverView.clearAnimation();
                coverView.setVisibility(View.GONE);
                if (slideListener != null) {
                    slideListener.onSlideHidden();
                }
            }
        });
        coverView.startAnimation(coverSlideFadeOut);
        contentView.startAnimation(contentSlideOut);
    }

    /**
     * Recolors the window before any view changes, then switches the visible panel from main to
     * drive at once and plays the drive content's slide-out. Its end handler only makes the drive
     * cover clickable again, leaving both drive views shown.
     */
    private void enterDriveMode() {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.le_sort_cover_color));
            ColorDrawable cd = new ColorDrawable(activity.getResources().getColor(R.color.le_sort_cover_color));
            activity.getActionBar().setBackgroundDrawable(cd);
        }
        driveCoverView.setVisibility(View.VISIBLE);
        driveContentView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);
        if (driveContentSlideOut == null) {
            driveContentSlideOut = AnimationUtils.loadAnimation(
                    driveContentView.getContext(), R.anim.drive_translate_to_top_out);
        }
        driveContentSlideOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                driveCoverView.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                driveCoverView.setClickable(true);
                driveCoverView.clearAnimation();
            }
        });
        driveContentView.startAnimation(driveContentSlideOut);
    }

    /**
     * Runs in the reverse order from enterDriveMode. The drive views stay visible while the
     * slide-in runs, and only when it ends do the action_bg_eui6 colors return and the drive views
     * get hidden.
     */
    private void exitDriveMode() {
        if (driveContentSlideIn == null) {
            driveContentSlideIn = AnimationUtils.loadAnimation(
                    driveContentView.getContext(), R.anim.drive_translate_to_top_in);
        }
        driveContentSlideIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                driveCoverView.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                driveCoverView.setClickable(true);
                driveCoverView.clearAnimation();
                if (activity != null) {
                    activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.action_bg_eui6));
                    ColorDrawable cd = new ColorDrawable(activity.getResources().getColor(R.color.action_bg_eui6));
                    activity.getActionBar().setBackgroundDrawable(cd);
                }
                driveContentView.setVisibility(View.GONE);
                driveCoverView.setVisibility(View.GONE);
            }
        });
        driveContentView.startAnimation(driveContentSlideIn);
    }

    public void toggleSlide() {
        if (coverView == null || contentView == null) {
            return;
        }
        if (slideOpen) {
            slideOpen = false;
            hideSlide();
        } else {
            slideOpen = true;
            showSlide();
        }
    }

    /**
     * activity is stored before the null check, so even an early return changes which Activity
     * later recoloring uses.
     */
    public void toggleDriveMode(Activity activity) {
        this.activity = activity;
        if (driveCoverView == null || driveContentView == null) {
            return;
        }
        if (driveOpen) {
            driveOpen = false;
            exitDriveMode();
        } else {
            driveOpen = true;
            enterDriveMode();
        }
    }


    /**
     * Opens with the same showSlide as toggleSlide but closes with hideCoverSlide, which also
     * notifies slideListener.
     */
    public void toggleCoverSlide() {

        if (coverView == null || contentView == null) {
            return;
        }
        if (coverSlideOpen) {
            coverSlideOpen = false;
            hideCoverSlide();
        } else {
            coverSlideOpen = true;
            showSlide();
        }
    }

    /**
     * rotate is stored even when the slide opens, where it has no effect. It applies at the next
     * hideSlide from any path, since toggleSlide and item clicks do not reset it.
     */
    public void toggleSlideWithArrow(boolean rotate) {
        shouldRotateArrow = rotate;

        if (coverView == null || contentView == null) {
            return;
        }
        if (slideOpen) {
            slideOpen = false;
            hideSlide();
        } else {
            slideOpen = true;
            showSlide();
        }
    }

    /**
     * Uses the same driveOpen flag as toggleDriveMode, which shows and hides the same drive panel.
     */
    public void toggleDriveSlideWithArrow(boolean rotate) {
        // As with toggleSlideWithArrow, rotate only matters for the next hideDriveSlide.
        shouldRotateDriveArrow = rotate;

        if (driveCoverView == null || driveContentView == null) {
            return;
        }
        if (driveOpen) {
            driveOpen = false;
            hideDriveSlide();
        } else {
            driveOpen = true;
            showDriveSlide();
        }
    }


    public boolean isSlideOpen() {
        return slideOpen;
    }

    public boolean isCoverSlideOpen() {
        return coverSlideOpen;
    }

    public boolean isDriveOpen() {
        return driveOpen;
    }

    /**
     * True from showSlide until the cover's fade-out end handler sets it to GONE, so it stays true
     * during the fade-out.
     */
    public boolean isCoverShown() {
        if (coverView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }
}

/*
 * Title bar with three sections, left, centre and right, each inflated from its own layout and
 * added as a child of this RelativeLayout. The left section holds a back icon and a parent name,
 * and the centre holds a title and an icon. The right section holds three buttons, and
 * setRightButtonVisible shows one of them at a time by mode code. Code outside the class sets the
 * texts through setCenterTitle and setLeftTitle.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;

public class LeTopBar extends RelativeLayout {
    private Context mContext;

    protected interface TopBarListener {
    }

    private View leftLayout;
    private View centerLayout;
    private View rightLayout;

    private TextView centerTitleView;
    private TextView parentNameView;
    private ImageView backIcon;
    private TextView makeDirButton;
    private TextView selectAllButton;
    private TextView checkBoxButton;
    private ImageView centerIcon;

    public LeTopBar(Context context, AttributeSet attrs) {
        // This constructor leaves mContext unset; the views are built from getContext instead.
        super(context, attrs);
        initViews();
    }

    public LeTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
    }

    /**
     * Each section is added to the bar, placed by the layout rules in its own layout file, and
     * its views are kept in the fields set below.
     */
    private void initViews() {
        // Inflating with this bar as parent but attachToRoot false turns the XML layout attributes
        // into RelativeLayout params, which addView then uses. The cast needs each section
        // layout's root to be a LinearLayout.
        leftLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.navigation_title_bar_left, this, false);
        addView(leftLayout);
        parentNameView = (TextView) leftLayout
                .findViewById(R.id.actionbar_parent_name);
        backIcon = (ImageView) leftLayout
                .findViewById(R.id.actionbar_back_icon);

        centerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.navigation_title_bar_center, this, false);
        addView(centerLayout);
        centerTitleView = (TextView) centerLayout
                .findViewById(R.id.navigation_title);
        centerIcon = (ImageView) centerLayout
                .findViewById(R.id.navigation_title_icon);

        rightLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.navigation_title_bar_right, this, false);
        addView(rightLayout);
        checkBoxButton = (TextView) rightLayout
                .findViewById(R.id.actionbar_checkbox);
        selectAllButton = (TextView) rightLayout
                .findViewById(R.id.actionbar_se_all);
        makeDirButton = (TextView) rightLayout
                .findViewById(R.id.actionbar_mk_dir);

    }

    public void setCenterTitle(String title) {
        centerTitleView.setText(title);
    }

    public void setLeftTitle(String title) {
        parentNameView.setText(title);
    }

    /**
     * Shows one of the three right-hand buttons and hides the other two. Codes 10000000 and
     * 10000005 show checkBoxButton, 10000001 and 10000003 show selectAllButton, and 10000002 and
     * 10000004 show makeDirButton. Any other code leaves all three as they were.
     */
    private void setRightButtonVisible(int rightBtnMode) {
        switch (rightBtnMode) {
            case 10000000:
            case 10000005:
                checkBoxButton.setVisibility(VISIBLE);
                selectAllButton.setVisibility(GONE);
                makeDirButton.setVisibility(GONE);
                break;
            case 10000001:
            case 10000003:
                checkBoxButton.setVisibility(GONE);
                selectAllButton.setVisibility(VISIBLE);
                makeDirButton.setVisibility(GONE);
                break;
            case 10000002:
            case 10000004:
                checkBoxButton.setVisibility(GONE);
                selectAllButton.setVisibility(GONE);
                makeDirButton.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }
}

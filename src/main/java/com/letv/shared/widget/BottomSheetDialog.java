/*
 * A dialog that can sit at the bottom or, with the top theme, at the top of the screen, and that
 * rebuilds its content for each kind of sheet: confirm/cancel, checkbox, three-button, progress,
 * grid and list. Each show method clears rootLayout, inflates a fresh layout into contentView,
 * looks its children up into shared view fields, wires texts, colors and listeners, applies the
 * dark palette when styleMode is 7, and ends in attachContent, which installs rootLayout as the
 * dialog content. List rows come from the inner ListAdapter2, whose getView reads the dialog's
 * selection state (selectedIndex, checkedItems, selectedFlags, unableItems, itemColorMap), so
 * changing that state and calling notifyDataSetChanged redraws the rows. Options such as
 * styleMode, visibleRows, the arrow colors and the custom view are read while a sheet is built or
 * its rows are first created, so they must be set before the show call that should use them.
 */
package com.letv.shared.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.letv.shared.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The view fields below are overwritten by whichever layout was inflated last, and a layout that
 * lacks a view leaves the old reference in place, so a getter can return a view from an earlier
 * sheet that is no longer attached.
 */
public class BottomSheetDialog
  extends Dialog
{
  public static final int ALIGN_CENTER = 1;
  public static final int ALIGN_DEFAULT = 0;
  public static final float CHILD_SCALE = 0.05F;
  public static final int MODE_GRID = 2;
  public static final int MODE_LIST = 1;
  public static final int MODE_NORMAL = 0;
  public static final int STYLE_3 = 3;
  public static final int STYLE_4 = 4;
  public static final int STYLE_5 = 5;
  public static final int STYLE_6 = 6;
  public static final int STYLE_8 = 8;
  /**
   * The only value setStyleMode accepts; the show methods and the adapter compare styleMode
   * against the literal 7 to choose the dark colors and dark selectors.
   */
  public static final int STYLE_DARK = 7;
  /**
   * These static colors are shared by every instance, and initWindow reloads defaultAccentColor,
   * defaultRedColor, titleColor and unableTextColor from resources each time any dialog is
   * constructed, so the initial values here last only until the first construction.
   */
  public static int defaultAccentColor = -14445074;
  public static int defaultRedColor = -1360338;
  /**
   * Display density written by initWindow; until a dialog has been constructed it is zero and
   * toPixels returns 0 for every input.
   */
  private static float density = 0.0F;
  public static int titleColor = Color.BLACK;
  public static int unableTextColor = 1241513984;
  /**
   * Per-instance accent used for the selected row's checkbox arrow and for highlighting the title
   * text when highlightEnabled is set; initWindow resets it to the resource accent.
   */
  private int accentColor = defaultAccentColor;
  /**
   * Colors for the secondary (multi-choice) checkbox; -1 means unset, and the adapter applies them
   * only when a row view is first created.
   */
  private int arrowColor = -1;
  private int arrowColorA = -1;
  private int arrowColorB = -1;
  /**
   * In the shown code this flag only decides whether showTitledListSheet limits the list height
   * through adjustListHeight.
   */
  private boolean autoDismiss = true;
  private boolean[] checkedArray;
  /**
   * Positions checked in multi-choice mode, stored as boxed Integers; the list-click handler adds
   * or removes positions, and setSelectedIndex only adds.
   */
  private ArrayList<Integer> checkedItems;
  /**
   * When non-null, showListSheet shows both buttons, routes them to this listener and replaces the
   * row click handler with the multi-choice toggle.
   */
  private BottomSheetDialog.OnSheetActionListener actionListener;
  private LeCheckBox checkBox;
  private boolean checkVisible = true;
  private LinearLayout checkboxContainer;
  private boolean centeredTitle = false;
  /**
   * The adapter clears this dialog-wide flag while binding rows that have a tail label, so
   * checkboxes stay hidden for later sheets too until setItemCheckable(true) is called.
   */
  private boolean itemCheckable = true;
  private String[] confirmTexts;
  private View contentView;
  private int[] confirmColors;
  private int boxBorderColor = -1;
  private LinearLayout diyLayout;
  private ImageView divideLine1;
  private ImageView divideLine2;
  private ListAdapter2 adapter;
  private boolean singleChoice = true;
  /**
   * Whether adjustListHeight resizes the list to listRatio rows; each list-showing method
   * recomputes it.
   */
  private boolean longList = false;
  /**
   * Set only by the constructor when it receives the top theme; it puts the window at the top and
   * makes the adapter use the slide-top row layouts.
   */
  private boolean topSlide = false;
  private boolean linkMovementEnabled = false;
  private boolean showFirstGap = false;
  /**
   * Records the mode of the last showListSheet or showSheetMode call.
   */
  private int listMode;
  /**
   * Always this dialog, assigned in the constructors before initWindow, which reads its window.
   */
  private BottomSheetDialog selfDialog;
  private int styleMode;
  /**
   * Custom view registered by setCustomViewLayout; each later showListSheet call moves it into
   * that sheet's diyLayout.
   */
  private View mView = null;
  private ImageView gapLineDiy2;
  /**
   * Pixel limit for rootLayout's height, enforced by heightClamp; -1 means no limit.
   */
  private int maxHeight = -1;
  private List<Map<String, Object>> items;
  private ProgressBar progressBar;
  private TextView tailText;
  private int tailTextColor = -1;
  private ArrayList<Button> threeButtons;
  /**
   * Height of a long list counted in rows; with a 48 px first row the default 5.5 gives a 264 px
   * list.
   */
  private float listRatio = 5.5F;
  private TextView bodyText;
  private TextView plainText;
  private TextView titleView;
  private Button rightButton;
  private Button leftButton;
  private ListView listView;
  private GridView gridView;
  private ImageView gapLine1;
  private ImageView gapLine2;
  private ImageView gapLine3;
  private ImageView iconView;
  private ImageView tailArrow;
  private LayoutInflater mInflater;
  private ViewGroup rootLayout;
  private Context mContext;
  private int itemCount;
  /**
   * showListSheet treats a list with more items than this as long; for example 7 items against 6
   * rows sets longList, while 6 items only turns overscroll off.
   */
  private int visibleRows = 6;
  private Map<Integer, Integer> itemColorMap;
  private int selectedIndex = -1;
  /**
   * One 0/1 entry per row for multi-key slide-top lists, built by showTitledListSheet; the adapter
   * reads it for every row, so it must be as long as the item list.
   */
  private List<Integer> selectedFlags;
  /**
   * Positions drawn disabled with the unable text color and never checked.
   */
  private ArrayList<Integer> unableItems;
  /**
   * highlightSelected is read on every bind to color the selected row, while highlightEnabled is
   * read only when a row view is first created to attach the title to its checkbox.
   */
  private boolean highlightSelected = true;
  private boolean highlightEnabled = true;
  private boolean hasCustomView = false;
  /**
   * Runs on every layout pass of rootLayout and only ever shrinks it: with maxHeight 800 and a
   * measured height of 1000 the layout height becomes 800, and the fixed height then stays in
   * place even if the content later becomes shorter.
   */
  private final ViewTreeObserver.OnGlobalLayoutListener heightClamp = new ViewTreeObserver.OnGlobalLayoutListener()
  {
    public void onGlobalLayout()
    {
      if (BottomSheetDialog.this.maxHeight != -1)
      {
        int height = BottomSheetDialog.this.rootLayout.getMeasuredHeight();
        ViewGroup.LayoutParams lp = BottomSheetDialog.this.rootLayout.getLayoutParams();
        if (height > BottomSheetDialog.this.maxHeight)
        {
          lp.height = BottomSheetDialog.this.maxHeight;
          BottomSheetDialog.this.rootLayout.setLayoutParams(lp);
        }
      }
    }
  };

  /**
   * Uses the default dialog theme, so the sheet is placed at the bottom.
   */
  public BottomSheetDialog(Context context)
  {
    super(context, R.style.leLicenceDialogTheme);
    this.selfDialog = this;
    initWindow(context, false);
  }

  /**
   * Only the top theme makes the sheet slide from the top; any other theme places it at the
   * bottom.
   */
  public BottomSheetDialog(Context context, int theme)
  {
    super(context, theme);
    if (theme == R.style.leBottomSheetThemeTop)
      this.topSlide = true;
    this.selfDialog = this;
    initWindow(context, this.topSlide);
  }

  /**
   * The boolean is ignored; this behaves exactly like the one-argument constructor.
   */
  public BottomSheetDialog(Context context, boolean ignored)
  {
    this(context);
  }

  /**
   * isFullScreen is not read; isDarkStyle only chooses between the two dialog themes and does not
   * set styleMode.
   */
  public BottomSheetDialog(Context context, boolean isFullScreen, boolean isDarkStyle)
  {
    this(context, (isDarkStyle ? R.style.leLicenceDialogThemeIn : R.style.leLicenceDialogTheme));
  }

  /**
   * Scales by the shared density and rounds to the nearest pixel for positive input: with density
   * 2.75, 14 dp gives 38.5 + 0.5 = 39 px.
   */
  private static int toPixels(float dp)
  {
    return (int)(density * dp + 0.5F);
  }

  /**
   * Any value other than 7 is ignored, so once the dark style is set it cannot be switched back
   * through this method.
   */
  public void setStyleMode(int mode)
  {
    if (mode == 7)
      this.styleMode = mode;
  }

  /**
   * Recolors whichever view fields are non-null, which can include views left over from an earlier
   * layout. Buttons turn white only while their text is black, so a colored confirm button keeps
   * its color; callers therefore run this after the button colors are set, and anything that
   * colors buttons afterwards overrides it.
   */
  private void applyDarkTheme()
  {
    if (this.contentView != null)
      this.contentView.setBackgroundColor(-451668972);
    if (this.listView != null)
      this.listView.setDivider(new ColorDrawable(-855638017));
    if ((this.leftButton != null) && (this.leftButton.getCurrentTextColor() == Color.BLACK))
      this.leftButton.setTextColor(-1);
    if ((this.rightButton != null) && (this.rightButton.getCurrentTextColor() == Color.BLACK))
      this.rightButton.setTextColor(-1);
    if (this.titleView != null)
      this.titleView.setTextColor(-1);
    if (this.gapLine2 != null)
      this.gapLine2.setBackgroundColor(520093695);
    if (this.gapLine1 != null)
      this.gapLine1.setBackgroundColor(520093695);
    if (this.divideLine1 != null)
      this.divideLine1.setBackgroundColor(520093695);
    if (this.gapLineDiy2 != null)
      this.gapLineDiy2.setBackgroundColor(520093695);
    if (this.bodyText != null)
      this.bodyText.setTextColor(-1);
    if (this.checkBox != null)
      this.checkBox.setTextColor(-1);
    if (this.leftButton != null)
      this.leftButton.setBackgroundResource(R.drawable.le_bottomsheet_listbtn_selector_black);
    if (this.rightButton != null)
      this.rightButton.setBackgroundResource(R.drawable.le_bottomsheet_listbtn_selector_black);
    if (this.threeButtons != null)
    {
      Iterator iterator = this.threeButtons.iterator();
      while (iterator.hasNext())
      {
        Button button = (Button)iterator.next();
        if (button != null)
          button.setBackgroundResource(R.drawable.le_bottomsheet_listbtn_selector_black);
      }
    }
    if (this.gapLine3 != null)
      this.gapLine3.setBackgroundColor(520093695);
  }

  public ImageView getIconView()
  {
    return this.iconView;
  }

  /**
   * Multi-choice also turns off title highlighting, but only for row views created after this
   * call.
   */
  public void setSingleChoice(boolean singleChoice)
  {
    this.singleChoice = singleChoice;
    this.highlightEnabled = singleChoice;
  }

  public void setAutoDismiss(boolean autoDismiss)
  {
    this.autoDismiss = autoDismiss;
  }

  public void setTailTextColor(int color)
  {
    this.tailTextColor = color;
  }

  public int getAccentColor()
  {
    return this.accentColor;
  }

  public void setAccentColor(int color)
  {
    this.accentColor = color;
  }

  /**
   * Body text is centered right away only when a sheet is already built and its body is visible;
   * otherwise only the flag is stored.
   */
  public void setCenteredTitle(boolean centered)
  {
    this.centeredTitle = centered;
    if ((centered) && (this.selfDialog != null) && (this.bodyText != null) && (this.bodyText.getVisibility() == View.VISIBLE))
      this.bodyText.setGravity(Gravity.CENTER_HORIZONTAL);
  }

  public CheckBox getCheckBox()
  {
    return this.checkBox;
  }

  public LinearLayout getDiyLayout()
  {
    return this.diyLayout;
  }

  public GridView getGridView()
  {
    return this.gridView;
  }

  public Dialog getDialog()
  {
    return this.selfDialog;
  }

  public boolean isLinkMovementEnabled()
  {
    return this.linkMovementEnabled;
  }

  public void setLinkMovementEnabled(boolean enabled)
  {
    this.linkMovementEnabled = enabled;
  }

  public ImageView getTailArrow()
  {
    return this.tailArrow;
  }

  public TextView getTailText()
  {
    return this.tailText;
  }

  public TextView getPlainText()
  {
    return this.plainText;
  }

  public int getMaxHeight()
  {
    return this.maxHeight;
  }

  public void setMaxHeight(int maxHeight)
  {
    this.maxHeight = maxHeight;
  }

  public ListView getListView()
  {
    return this.listView;
  }

  public Button getRightButton()
  {
    return this.rightButton;
  }

  public Button getLeftButton()
  {
    return this.leftButton;
  }

  public TextView getTitleView()
  {
    return this.titleView;
  }

  public TextView getBodyText()
  {
    return this.bodyText;
  }

  public View getContentView()
  {
    return this.contentView;
  }

  public int getVisibleRows()
  {
    return this.visibleRows;
  }

  public void setVisibleRows(int visibleRows)
  {
    this.visibleRows = visibleRows;
  }

  public int getSelectedIndex()
  {
    return this.selectedIndex;
  }

  /**
   * In multi-choice mode the index is also added to checkedItems, without duplicates, so
   * setSelectedIndex(2) twice keeps a single entry and never unchecks it. Rows are redrawn only
   * while the dialog is showing.
   */
  public void setSelectedIndex(int selectedIndex)
  {
    this.selectedIndex = selectedIndex;
    if (!this.singleChoice)
    {
      if (this.checkedItems == null)
        this.checkedItems = new ArrayList<>();
      if (!this.checkedItems.contains(selectedIndex))
        this.checkedItems.add(Integer.valueOf(selectedIndex));
    }
    if ((this.selfDialog != null) && (this.selfDialog.isShowing()) && (this.adapter != null))
      this.adapter.notifyDataSetChanged();
  }

  /**
   * buttonTexts needs at least two entries: index 0 goes to the right (confirm) button and index 1
   * to the left (cancel) button. A null listener leaves that button without a click handler from
   * this method, and a null icon hides the icon view.
   */
  public void showCheckSheet(View.OnClickListener confirmListener, View.OnClickListener cancelListener, CompoundButton.OnCheckedChangeListener checkedChangeListener, String[] buttonTexts, Drawable icon, CharSequence content, int confirmColor)
  {
    this.rootLayout.removeAllViews();
    inflateContent(R.layout.le_bottomsheet_btn_checkbox);
    this.rightButton = ((Button)this.contentView.findViewById(R.id.le_bottomsheet_btn_confirm_5));
    this.leftButton = ((Button)this.contentView.findViewById(R.id.le_bottomsheet_btn_cancel_5));
    this.bodyText = ((TextView)this.contentView.findViewById(R.id.le_bottomsheet_switchbutton_text));
    this.gapLine1 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_btn_checkbox_gap1));
    this.gapLine2 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_btn_checkbox_gap2));
    this.bodyText.setText(content);
    if (this.linkMovementEnabled)
      this.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
    this.iconView = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_switchbutton_icon));
    if (icon == null)
      this.iconView.setVisibility(View.GONE);
    else
      this.iconView.setImageDrawable(icon);
    this.bodyText.setGravity(Gravity.CENTER);
    this.checkBox = ((LeCheckBox)this.contentView.findViewById(R.id.le_bottomsheet_switchbutton_checkbox));
    this.checkBox.setOnCheckedChangeListener(checkedChangeListener);
    this.checkboxContainer = ((LinearLayout)this.contentView.findViewById(R.id.le_bottomsheet_btn_chk_ctn));
    // Tapping anywhere in the checkbox row flips the box through the same setChecked call in both
    // directions.
    this.checkboxContainer.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        if (!BottomSheetDialog.this.checkBox.isChecked()) {
          BottomSheetDialog.this.checkBox.setChecked(true, true);
        } else {
          BottomSheetDialog.this.checkBox.setChecked(false, true);
        }
      }
    });
    if (confirmListener != null)
      this.rightButton.setOnClickListener(confirmListener);
    if (cancelListener != null)
      this.leftButton.setOnClickListener(cancelListener);
    this.rightButton.setText(buttonTexts[0]);
    this.rightButton.setTextColor(confirmColor);
    this.leftButton.setText(buttonTexts[1]);
    if (this.styleMode == 7)
      applyDarkTheme();
    attachContent();
  }

  /**
   * Same sheet with the confirm text in the default accent color.
   */
  public void showCheckSheet(View.OnClickListener confirmListener, View.OnClickListener cancelListener, CompoundButton.OnCheckedChangeListener checkedChangeListener, String[] buttonTexts, Drawable icon, CharSequence content)
  {
    showCheckSheet(confirmListener, cancelListener, checkedChangeListener, buttonTexts, icon, content, defaultAccentColor);
  }

  /**
   * Builds the same checkbox layout from an image resource, but marks the confirm button selected,
   * keeps its text color from the layout, does not look up the gap lines and skips the dark
   * palette.
   */
  public void showCheckSheetIcon(View.OnClickListener confirmListener, View.OnClickListener cancelListener, CompoundButton.OnCheckedChangeListener checkedChangeListener, String[] buttonTexts, int sourceId, CharSequence content)
  {
    this.rootLayout.removeAllViews();
    inflateContent(R.layout.le_bottomsheet_btn_checkbox);
    this.rightButton = ((Button)this.contentView.findViewById(R.id.le_bottomsheet_btn_confirm_5));
    this.leftButton = ((Button)this.contentView.findViewById(R.id.le_bottomsheet_btn_cancel_5));
    this.bodyText = ((TextView)this.contentView.findViewById(R.id.le_bottomsheet_switchbutton_text));
    this.bodyText.setText(content);
    if (this.linkMovementEnabled)
      this.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
    this.iconView = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_switchbutton_icon));
    this.iconView.setImageResource(sourceId);
    this.rightButton.setSelected(true);
    this.checkBox = ((LeCheckBox)this.contentView.findViewById(R.id.le_bottomsheet_switchbutton_checkbox));
    this.checkBox.setOnCheckedChangeListener(checkedChangeListener);
    this.checkboxContainer = ((LinearLayout)this.contentView.findViewById(R.id.le_bottomsheet_btn_chk_ctn));
    this.checkboxContainer.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        if (!BottomSheetDialog.this.checkBox.isChecked()) {
          BottomSheetDialog.this.checkBox.setChecked(true, true);
        } else {
          BottomSheetDialog.this.checkBox.setChecked(false, true);
        }
      }
    });
    if (confirmListener != null)
      this.rightButton.setOnClickListener(confirmListener);
    if (cancelListener != null)
      this.leftButton.setOnClickListener(cancelListener);
    this.rightButton.setText(buttonTexts[0]);
    this.leftButton.setText(buttonTexts[1]);
    attachContent();
  }

  public List<Map<String, Object>> getItems()
  {
    return this.items;
  }

  public void setItems(List<Map<String, Object>> items)
  {
    this.items = items;
  }

  /**
   * The grid gets 3 columns once there are 3 or more items and keeps the layout's column count
   * otherwise. A fixed height is set only above 3 items: 4 to 6 items get 174 dp and more than 6
   * get 240 dp. Overscroll is turned off for 6 or fewer items.
   */
  public void showGridSheet(Context context, List<Map<String, Object>> list, String[] keys, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener cancelListener, CompoundButton.OnCheckedChangeListener checkedChangeListener, boolean hideChildTitleView)
  {
    this.items = list;
    this.itemCount = this.items.size();
    this.rootLayout.removeAllViews();
    inflateContent(R.layout.le_bottomsheet_grid_view);
    this.leftButton = ((Button)this.contentView.findViewById(R.id.le_bottomsheet_btn_cancel_4));
    this.gridView = ((GridView)this.contentView.findViewById(R.id.le_bottomsheet_gridview));
    this.titleView = ((TextView)this.contentView.findViewById(R.id.le_bottomsheet_gridview_title));
    this.checkBox = ((LeCheckBox)this.contentView.findViewById(R.id.le_bottomsheet_grid_checkbox));
    this.leftButton.setSelected(true);
    if (this.itemCount >= 3)
      this.gridView.setNumColumns(3);
    if (this.itemCount <= 6)
      this.gridView.setOverScrollMode(2);
    ViewGroup.LayoutParams layoutParams = this.gridView.getLayoutParams();
    if (this.itemCount > 3)
    {
      if ((this.itemCount > 3) && (this.itemCount <= 6))
        layoutParams.height = toPixels(174.0F);
      else if (this.itemCount > 6)
        layoutParams.height = toPixels(240.0F);
    }
    this.gridView.setLayoutParams(layoutParams);
    // Up to 9 items use BottomSheetGridAdapter; larger grids use a SimpleAdapter with a custom
    // binder and a staggered slide-in animation that delays each child by 0.05 of the animation
    // length.
    if (this.itemCount <= 9)
    {
      this.gridView.setAdapter(new BottomSheetGridAdapter(context, this.items, keys));
    }
    else
    {
      SimpleAdapter simpleAdapter = new SimpleAdapter(context, this.items, R.layout.le_bottomsheet_grid_item, keys, new int[] { R.id.le_bottomsheet_gridview_img, R.id.le_bottomsheet_gridview_text });
      this.gridView.setAdapter(simpleAdapter);
      simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder()
      {
        // Claims every ImageView so the image comes from a Drawable or a resource id; for any
        // other data the image is left as inflated. Returning false for other views lets
        // SimpleAdapter apply its default text binding.
        public boolean setViewValue(View view, Object data, String textRepresentation)
        {
          boolean handled = false;
          if ((view instanceof ImageView))
          {
            ImageView imageView = (ImageView)view;
            if ((data instanceof Drawable))
              imageView.setImageDrawable((Drawable)data);
            else if ((data instanceof Integer))
              imageView.setImageResource(((Integer)data).intValue());
            handled = true;
          }
          return handled;
        }
      });
      Animation animation = AnimationUtils.loadAnimation(context, R.anim.le_licence_slide_bottom_in);
      LayoutAnimationController controller = new LayoutAnimationController(animation);
      controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
      controller.setDelay(0.05F);
      this.gridView.setLayoutAnimation(controller);
    }
    this.gridView.setVerticalFadingEdgeEnabled(true);
    this.gridView.setFadingEdgeLength(toPixels(40.0F));
    if (itemClickListener != null)
      this.gridView.setOnItemClickListener(itemClickListener);
    if (cancelListener != null)
      this.leftButton.setOnClickListener(cancelListener);
    // hideChildTitleView hides the checkbox, not the title view.
    if (hideChildTitleView)
      this.checkBox.setVisibility(View.GONE);
    // The checkbox row becomes tappable only when a listener is given.
    if (checkedChangeListener != null)
    {
      this.checkBox.setOnCheckedChangeListener(checkedChangeListener);
      this.checkboxContainer = ((LinearLayout)this.contentView.findViewById(R.id.le_bottomsheet_grid_chk_ctn));
      this.checkboxContainer.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          if (!BottomSheetDialog.this.checkBox.isChecked()) {
            BottomSheetDialog.this.checkBox.setChecked(true, true);
          } else {
            BottomSheetDialog.this.checkBox.setChecked(false, true);
          }
        }
      });
    }
    if (this.styleMode == 7)
      applyDarkTheme();
    attachContent();
  }

  /**
   * The grid sheet with its checkbox kept visible.
   */
  public void showGridSheetFull(Context context, List<Map<String, Object>> list, String[] keys, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener cancelListener, CompoundButton.OnCheckedChangeListener checkedChangeListener)
  {
    showGridSheet(context, list, keys, itemClickListener, cancelListener, checkedChangeListener, false);
  }

  /**
   * An empty title chooses list mode 0 (no title view) and a non-empty one mode 1. The title text
   * is set after showListSheet because titleView only points at the new title view once the mode-1
   * layout has been inflated. leftButtonDesc is applied even when a null buttonListener has hidden
   * the button.
   */
  public void showListSheetWithTitle(Context context, List<Map<String, Object>> list, String[] keys, AdapterView.OnItemClickListener itemClickListener, boolean hasCheckbox, CharSequence title, String leftButtonDesc, boolean expandable, View.OnClickListener buttonListener)
  {
    if (TextUtils.isEmpty(title))
      showListSheet(context, list, keys, itemClickListener, hasCheckbox, 0, expandable, false, buttonListener);
    else
      showListSheet(context, list, keys, itemClickListener, hasCheckbox, 1, expandable, false, buttonListener);
    if (!TextUtils.isEmpty(title))
    {
      this.titleView.setText(title);
      if (this.linkMovementEnabled)
        this.titleView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    if (!TextUtils.isEmpty(leftButtonDesc))
      this.leftButton.setText(leftButtonDesc);
  }

  /**
   * Builds the slide-top list. With one key, rows are single-select through selectedIndex; with
   * more keys, each row toggles its own flag in selectedFlags. Six or more items count as a long
   * list. The list shares its background color with the title row, and buttonColor and
   * titleTextColor are applied to the button and titles.
   */
  public void showTitledListSheet(Context context, List<Map<String, Object>> list, final String[] keys, String[] titles, String buttonText, View.OnClickListener buttonListener, View.OnClickListener tailListener, final AdapterView.OnItemClickListener itemClickListener, int backgroundColor, int buttonColor, int titleTextColor)
  {
    this.itemCount = list.size();
    this.longList = this.itemCount >= 6;
    // Rebuilds selectedFlags with one 0 per item, so earlier toggles are lost on every call.
    if (keys.length > 1)
    {
      if (this.selectedFlags != null)
        this.selectedFlags.clear();
      else
        this.selectedFlags = new ArrayList<>();
      for (int index = 0; index < list.size(); index++)
        this.selectedFlags.add(Integer.valueOf(0));
    }
    // The title view's parent must be a LinearLayout, because its background is set to
    // backgroundColor through that cast.
    this.rootLayout.removeAllViews();
    inflateContent(R.layout.le_bottomsheet_listview_topslide);
    this.titleView = ((TextView)this.contentView.findViewById(R.id.le_bottomsheet_list_title));
    this.listView = ((ListView)this.contentView.findViewById(R.id.le_bottomsheet_list_1));
    this.leftButton = ((Button)this.contentView.findViewById(R.id.le_bottomsheet_listview_title_btn));
    this.tailText = ((TextView)this.contentView.findViewById(R.id.le_bottomsheet_list_title_tail));
    this.gapLine1 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_listview_title_gap));
    ((LinearLayout)this.titleView.getParent()).setBackgroundColor(backgroundColor);
    this.tailText.setClickable(true);
    if (tailListener != null)
      this.tailText.setOnClickListener(tailListener);
    // The button appears only when it has both text and a listener; otherwise it is hidden and 14
    // dp of bottom padding goes on the parent of the title gap line instead.
    if ((!TextUtils.isEmpty(buttonText)) && (buttonListener != null))
    {
      this.leftButton.setText(buttonText);
      this.leftButton.setTextColor(buttonColor);
      if (buttonListener != null)
        this.leftButton.setOnClickListener(buttonListener);
    }
    else
    {
      this.leftButton.setVisibility(View.GONE);
      ((LinearLayout)this.gapLine1.getParent()).setPadding(0, 0, 0, toPixels(14.0F));
    }
    // One title sets the main title, two set the title and the tail text; any other length leaves
    // the layout's texts unchanged.
    if (titles != null)
      if (titles.length == 1)
      {
        this.titleView.setText(titles[0]);
        this.titleView.setTextColor(titleTextColor);
      }
      else if (titles.length == 2)
      {
        this.titleView.setText(titles[0]);
        this.titleView.setTextColor(titleTextColor);
        this.tailText.setText(titles[1]);
        this.tailText.setTextColor(titleTextColor);
      }
    if (!this.longList)
      this.listView.setOverScrollMode(2);
    this.adapter = new ListAdapter2(context, list, keys, backgroundColor);
    this.listView.setAdapter(this.adapter);
    if (itemClickListener != null)
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          if (keys.length == 1)
          {
            BottomSheetDialog.this.selectedIndex = position;
            BottomSheetDialog.this.adapter.notifyDataSetChanged();
          }
          else
          {
            if ((BottomSheetDialog.this.selectedFlags != null) && (!BottomSheetDialog.this.selectedFlags.isEmpty()))
              BottomSheetDialog.this.selectedFlags.set(position, Integer.valueOf(1 - BottomSheetDialog.this.selectedFlags.get(position).intValue()));
            BottomSheetDialog.this.adapter.notifyDataSetChanged();
          }
          itemClickListener.onItemClick(parent, view, position, id);
        }
      });
    // The long-list height limit is applied only while autoDismiss is true.
    if (this.autoDismiss)
      adjustListHeight();
    attachContent();
  }

  public void setHighlightSelected(boolean select)
  {
    this.highlightSelected = select;
    this.highlightEnabled = select;
  }

  public void setShowFirstGap(boolean show)
  {
    this.showFirstGap = show;
  }

  /**
   * hasCheckbox reaches the adapter as its useLogo argument, so true selects the icon row layout
   * and moves the title to the second key. listMode 1 inflates the titled layout and any other
   * value the plain one. Selection is reset only in checkedArray; selectedIndex and checkedItems
   * keep their values from earlier calls.
   */
  public void showListSheet(Context context, List<Map<String, Object>> list, String[] items, final AdapterView.OnItemClickListener itemClickListener, final boolean hasCheckbox, final int listMode, final boolean expandable, final boolean mode, View.OnClickListener buttonListener)
  {
    this.items = list;
    this.itemCount = this.items.size();
    this.checkedArray = new boolean[this.itemCount];
    for (int index = 0; index < this.itemCount; index++)
      this.checkedArray[index] = false;
    this.listMode = listMode;
    this.longList = false;
    this.rootLayout.removeAllViews();
    switch (listMode)
    {
    case 0:
    default:
      inflateContent(R.layout.le_bottomsheet_listview);
      this.gapLine1 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_listview_gap));
      this.gapLine2 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_listview_gap1));
      this.divideLine1 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_divideline));
      this.gapLineDiy2 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_default_gaplinediy2));
      this.divideLine2 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_divideline));
      this.diyLayout = ((LinearLayout)this.contentView.findViewById(R.id.le_bottomsheet_default_layout_diy));
      this.leftButton = ((Button)this.contentView.findViewById(R.id.le_bottomsheet_listview_btn));
      this.rightButton = ((Button)this.contentView.findViewById(R.id.le_bottomsheet_listview_title_btn_2));
      this.listView = ((ListView)this.contentView.findViewById(R.id.le_bottomsheet_list_0));
      // A list longer than visibleRows is marked long so adjustListHeight can cap it; a shorter
      // one only has overscroll turned off.
      if (this.items.size() > this.visibleRows)
        this.longList = true;
      else
        this.listView.setOverScrollMode(2);
      break;
    case 1:
      inflateContent(R.layout.le_bottomsheet_listview_title);
      this.gapLine1 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_listview_title_gap));
      this.gapLine2 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_listview_title_gap1));
      this.divideLine1 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_title_divideline));
      this.divideLine2 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_title_divideline));
      this.gapLineDiy2 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_default_gaplinediy2));
      this.diyLayout = ((LinearLayout)this.contentView.findViewById(R.id.le_bottomsheet_default_layout_diy));
      this.leftButton = ((Button)this.contentView.findViewById(R.id.le_bottomsheet_listview_title_btn));
      this.rightButton = ((Button)this.contentView.findViewById(R.id.le_bottomsheet_listview_title_btn_2));
      this.titleView = ((TextView)this.contentView.findViewById(R.id.le_bottomsheet_list_title));
      this.listView = ((ListView)this.contentView.findViewById(R.id.le_bottomsheet_list_1));
      this.tailText = ((TextView)this.contentView.findViewById(R.id.le_bottomsheet_list_title_tail));
      this.tailArrow = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_list_title_tail_arrow));
      if (this.items.size() > this.visibleRows)
        this.longList = true;
      else
        this.listView.setOverScrollMode(2);
      // The titled layout's tail text and arrow start hidden; callers can show them through
      // getTailText and getTailArrow.
      this.tailText.setVisibility(View.GONE);
      this.tailArrow.setVisibility(View.GONE);
    }
    // gapLine2 is shown only on request here; the actionListener branch below also shows it.
    if (this.showFirstGap)
      this.gapLine2.setVisibility(View.VISIBLE);
    // The right button is hidden by default; only bindActionButtons shows it again.
    this.rightButton.setVisibility(View.GONE);
    this.adapter = new ListAdapter2(context, this.items, items, hasCheckbox, expandable);
    this.listView.setAdapter(this.adapter);
    // The wrapper records the tapped row and redraws before the caller's listener runs, so the
    // listener sees the new selectedIndex.
    if (itemClickListener != null)
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          BottomSheetDialog.this.selectedIndex = position;
          BottomSheetDialog.this.adapter.notifyDataSetChanged();
          itemClickListener.onItemClick(parent, view, position, id);
        }
      });
    // Without a button listener the left button and its gap line are hidden; with one, the button
    // is marked selected.
    if (buttonListener != null)
    {
      this.leftButton.setOnClickListener(buttonListener);
      this.leftButton.setSelected(true);
    }
    else
    {
      this.gapLine1.setVisibility(View.GONE);
      this.leftButton.setVisibility(View.GONE);
    }
    // The dark palette is applied before bindActionButtons, so the confirm colors set there take
    // precedence over it.
    if (this.styleMode == 7)
      applyDarkTheme();
    // Divider height is in pixels, not dp.
    this.listView.setDividerHeight(1);
    // A ListView keeps a single item click listener, so this handler replaces the one installed
    // above and itemClickListener is no longer called. In multi-choice a tap toggles the position:
    // tapping 2, then 4, then 2 leaves checkedItems as [4]. remove is given a boxed Integer so it
    // removes that value rather than the element at that index.
    if (this.actionListener != null)
    {
      this.gapLine1.setVisibility(View.VISIBLE);
      this.gapLine2.setVisibility(View.VISIBLE);
      bindActionButtons();
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          BottomSheetDialog.this.selectedIndex = position;
          if (!BottomSheetDialog.this.singleChoice)
          {
            if (BottomSheetDialog.this.checkedItems == null)
              BottomSheetDialog.this.checkedItems = new ArrayList<>();
            if (!BottomSheetDialog.this.checkedItems.contains(Integer.valueOf(position)))
              BottomSheetDialog.this.checkedItems.add(Integer.valueOf(position));
            else
              BottomSheetDialog.this.checkedItems.remove(Integer.valueOf(position));
          }
          BottomSheetDialog.this.adapter.notifyDataSetChanged();
        }
      });
    }
    this.listView.setVerticalFadingEdgeEnabled(true);
    this.listView.setFadingEdgeLength(toPixels(14.0F));
    // The list height is applied through a one-time layout listener registered on the new content.
    adjustListHeight();
    // A view can have only one parent, so the stored custom view is detached from the diyLayout of
    // an earlier sheet before it is added here; the flag stays set, so every later list sheet
    // takes the view again.
    if (this.hasCustomView)
    {
      this.gapLineDiy2.setVisibility(View.VISIBLE);
      this.divideLine2.setVisibility(View.VISIBLE);
      this.diyLayout.setVisibility(View.VISIBLE);
      if (this.mView.getParent() != null)
        ((ViewGroup)this.mView.getParent()).removeView(this.mView);
      this.diyLayout.addView(this.mView);
    }
    attachContent();
  }

  /**
   * Colors are applied only when exactly two are given and texts only when exactly two are given;
   * otherwise the buttons fall back to the two string resources. The click handlers check
   * actionListener at click time, so a cleared listener makes them do nothing.
   */
  private void bindActionButtons()
  {
    this.rightButton.setVisibility(View.VISIBLE);
    this.leftButton.setVisibility(View.VISIBLE);
    this.leftButton.setSelected(true);
    if ((this.confirmColors != null) && (this.confirmColors.length == 2))
    {
      this.leftButton.setTextColor(this.confirmColors[0]);
      this.rightButton.setTextColor(this.confirmColors[1]);
    }
    if ((this.confirmTexts != null) && (this.confirmTexts.length == 2))
    {
      this.leftButton.setText(this.confirmTexts[0]);
      this.rightButton.setText(this.confirmTexts[1]);
    }
    else
    {
      this.leftButton.setText(R.string.le_force_close);
      this.rightButton.setText(R.string.cancel_btn_v2);
    }
    this.leftButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (BottomSheetDialog.this.actionListener != null)
          BottomSheetDialog.this.actionListener.onLeftClick();
      }
    });
    this.rightButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (BottomSheetDialog.this.actionListener != null)
          BottomSheetDialog.this.actionListener.onRightClick();
      }
    });
  }

  /**
   * checkedItems is kept from earlier calls rather than cleared, so showing the sheet again
   * restores the earlier checks. The sheet is built with no item click listener, since the
   * actionListener branch of showListSheet installs its own toggle handler.
   */
  public void showMultiChoiceSheet(Context context, List<Map<String, Object>> list, String[] keys, boolean hasCheckbox, int listMode, boolean expandable, boolean mode, BottomSheetDialog.OnSheetActionListener actionListener, String[] confirmTexts, int[] confirmColors)
  {
    this.singleChoice = false;
    this.highlightEnabled = false;
    if (this.checkedItems == null)
      this.checkedItems = new ArrayList<>();
    this.actionListener = actionListener;
    this.confirmTexts = confirmTexts;
    this.confirmColors = confirmColors;
    showListSheet(context, list, keys, null, hasCheckbox, listMode, expandable, mode);
  }

  /**
   * Same as the full overload with no bottom-button listener, so the left button and its gap are
   * hidden unless an actionListener is set.
   */
  public void showListSheet(Context context, List<Map<String, Object>> list, String[] items, final AdapterView.OnItemClickListener itemClickListener, final boolean hasCheckbox, final int listMode, final boolean expandable, final boolean mode)
  {
    showListSheet(context, list, items, itemClickListener, hasCheckbox, listMode, expandable, mode, null);
  }

  @Deprecated
  public void showListSheetLegacy(Context context, List<Map<String, Object>> list, String[] keys, AdapterView.OnItemClickListener itemClickListener, boolean hasCheckbox, int listMode, boolean expandable)
  {
    // Forwards with mode false.
    showListSheet(context, list, keys, itemClickListener, hasCheckbox, listMode, expandable, false);
  }

  @Deprecated
  public void showListSheetLegacy(Context context, List<Map<String, Object>> list, String[] keys, AdapterView.OnItemClickListener itemClickListener, boolean hasCheckbox, int listMode)
  {
    // Forwards with expandable false.
    showListSheetLegacy(context, list, keys, itemClickListener, hasCheckbox, listMode, false);
  }

  @Deprecated
  public void showDefaultSheetFlag(int flag, View.OnClickListener confirmListener, View.OnClickListener cancelListener, String[] buttonTexts)
  {
    // Forwards with the trailing flag false; that flag is not read either way.
    showDefaultSheetFlag(flag, confirmListener, cancelListener, buttonTexts, false);
  }

  @Deprecated
  public void showDefaultSheetFlag(int flag, View.OnClickListener confirmListener, View.OnClickListener cancelListener, String[] buttonTexts, boolean ignored)
  {
    // Flag 4 gives a mode-5 sheet with fixed title and body text, the custom area shown and the
    // confirm text in the red color; any other flag gives a mode-5 sheet with no title, body,
    // checkbox or custom area.
    if (flag == 4)
      showSheet(5, confirmListener, cancelListener, null, buttonTexts, "LeBottomSheet", "LeBottomSheet", null, defaultRedColor, true);
    else
      showSheet(5, confirmListener, cancelListener, null, buttonTexts, null, null, null);
  }

  /**
   * texts may hold at most three entries, one per button in order; listeners and colors need at
   * least as many entries as texts. Buttons beyond the given texts keep the layout's text and have
   * no listener from this method.
   */
  public void showThreeButtonSheet(ArrayList<View.OnClickListener> listeners, ArrayList<String> texts, ArrayList<Integer> colors, CharSequence title, CharSequence content)
  {
    initThreeButtonLayout();
    if (TextUtils.isEmpty(title))
    {
      this.titleView.setVisibility(View.GONE);
    }
    else
    {
      this.titleView.setText(title);
      if (this.linkMovementEnabled)
        this.titleView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    if (TextUtils.isEmpty(content))
    {
      this.bodyText.setVisibility(View.GONE);
    }
    else
    {
      this.bodyText.setText(content);
      if (this.linkMovementEnabled)
        this.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
    }
    // The gap line is hidden only when both title and content are null; empty strings hide the two
    // text views but leave the gap visible.
    if ((title == null) && (content == null))
      this.gapLine1.setVisibility(View.GONE);
    for (int index = 0; index < texts.size(); index++)
    {
      Button button = this.threeButtons.get(index);
      button.setText((CharSequence)texts.get(index));
      button.setTextColor(colors.get(index).intValue());
      button.setOnClickListener(listeners.get(index));
    }
    if (this.styleMode == 7)
      applyDarkTheme();
    attachContent();
  }

  public void showSheet(int mode, View.OnClickListener confirmListener, View.OnClickListener cancelListener, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, String[] descriptions, CharSequence title, CharSequence content, String checkText)
  {
    // Defaults the confirm color to the red color and leaves the custom area hidden.
    showSheet(mode, confirmListener, cancelListener, onCheckedChangeListener, descriptions, title, content, checkText, defaultRedColor, false);
  }

  public void showSheet(int mode, View.OnClickListener confirmListener, View.OnClickListener cancelListener, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, String[] descriptions, CharSequence title, CharSequence content, String checkText, int confirmColor, boolean showDiy)
  {
    // The left button gets the shared title color as its text color.
    showSheetMode(mode, confirmListener, cancelListener, onCheckedChangeListener, descriptions, title, content, checkText, new int[] { confirmColor, titleColor }, showDiy);
  }

  /**
   * Mode 6 builds the progress sheet, using only buttonTexts, buttonColors[0] and confirmListener;
   * every other mode builds the default layout, where the visibility of each gap line depends on
   * which of title, content, checkbox row and custom area are present. buttonColors must be
   * non-null whenever buttonTexts has entries.
   */
  public void showSheetMode(int mode, View.OnClickListener confirmListener, View.OnClickListener cancelListener, CompoundButton.OnCheckedChangeListener checkedChangeListener, String[] buttonTexts, CharSequence title, CharSequence content, String checkText, int[] buttonColors, boolean showDiy)
  {
    this.listMode = mode;
    if (this.listMode == 6)
    {
      showProgressSheet(title, buttonTexts, buttonColors[0], confirmListener);
      if (this.styleMode == 7)
        applyDarkTheme();
    }
    else
    {
      initDefaultLayout();
      // The top gap is hidden when nothing sits above the buttons: no usable checkbox row, no
      // title, no content and no custom area. Title and content are tested for null here, not
      // emptiness.
      if (((checkedChangeListener == null) || (checkText == null)) && (title == null) && (content == null) && (!showDiy))
        this.gapLine1.setVisibility(View.GONE);
      // With a custom area but neither title nor content, the line between them is dropped.
      if ((title == null) && (content == null) && (showDiy))
        this.divideLine1.setVisibility(View.GONE);
      // Without a custom area its container and both of its divider lines are hidden.
      if (!showDiy)
      {
        this.diyLayout.setVisibility(View.GONE);
        this.divideLine1.setVisibility(View.GONE);
        this.gapLineDiy2.setVisibility(View.GONE);
      }
      if (TextUtils.isEmpty(title))
      {
        this.titleView.setVisibility(View.GONE);
      }
      else
      {
        this.titleView.setText(title);
        if (this.linkMovementEnabled)
          this.titleView.setMovementMethod(LinkMovementMethod.getInstance());
      }
      if (TextUtils.isEmpty(content))
      {
        this.bodyText.setVisibility(View.GONE);
      }
      else
      {
        this.bodyText.setText(content);
        if (this.linkMovementEnabled)
          this.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
      }
      // The checkbox row appears only with both a listener and non-empty text. Without it, a shown
      // custom area also hides the top gap, so the custom area is not preceded by a separator.
      if ((checkedChangeListener != null) && (checkText != null) && (!checkText.isEmpty()))
      {
        this.checkBox.setText(checkText);
        if (checkedChangeListener != null)
          this.checkBox.setOnCheckedChangeListener(checkedChangeListener);
        this.checkboxContainer.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            if (!BottomSheetDialog.this.checkBox.isChecked()) {
              BottomSheetDialog.this.checkBox.setChecked(true, true);
            } else {
              BottomSheetDialog.this.checkBox.setChecked(false, true);
            }
          }
        });
      }
      else
      {
        this.checkBox.setVisibility(View.GONE);
        this.checkboxContainer.setVisibility(View.GONE);
        if (showDiy)
          this.gapLine1.setVisibility(View.GONE);
      }
      if (confirmListener != null)
        this.rightButton.setOnClickListener(confirmListener);
      if (cancelListener != null)
        this.leftButton.setOnClickListener(cancelListener);
      // The first text and color go to the right (confirm) button.
      if ((buttonTexts != null) && (buttonTexts.length >= 1) && (buttonColors.length >= 1))
      {
        this.rightButton.setText(buttonTexts[0]);
        this.rightButton.setTextColor(buttonColors[0]);
      }
      // Null buttonTexts leave both buttons as they are. One text hides the left button and its
      // gap. Two texts color the left button only when two colors are given as well.
      if ((buttonTexts != null) && (buttonTexts.length == 1))
      {
        // A single-button sheet drops the left button together with the gap line beside it.
        this.leftButton.setVisibility(View.GONE);
        this.gapLine2.setVisibility(View.GONE);
      }
      else if ((buttonTexts != null) && (buttonTexts.length == 2) && (buttonColors.length == 2))
      {
        this.leftButton.setText(buttonTexts[1]);
        this.leftButton.setTextColor(buttonColors[1]);
      }
      if (this.styleMode == 7)
        applyDarkTheme();
      attachContent();
    }
  }

  /**
   * Looks up every view of the default layout into the shared fields. plainText and bodyText point
   * at the same view. The body is given a scrolling movement method; when linkMovementEnabled is
   * set, the show methods replace it with LinkMovementMethod.
   */
  private void initDefaultLayout()
  {
    this.rootLayout.removeAllViews();
    inflateContent(R.layout.le_bottomsheet_btn_default);
    this.titleView = ((TextView)this.contentView.findViewById(R.id.le_bottomsheet_default_title));
    this.bodyText = ((TextView)this.contentView.findViewById(R.id.le_bottomsheet_default_content));
    this.plainText = this.bodyText;
    this.checkBox = ((LeCheckBox)this.contentView.findViewById(R.id.le_bottomsheet_default_checkbox));
    this.checkboxContainer = ((LinearLayout)this.contentView.findViewById(R.id.le_bottomsheet_default_chk_ctn));
    this.gapLine1 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_default_gapline1));
    this.gapLine2 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_default_gapline2));
    this.rightButton = ((Button)this.contentView.findViewById(R.id.le_bottomsheet_default_confirm));
    this.leftButton = ((Button)this.contentView.findViewById(R.id.le_bottomsheet_default_cancel));
    this.diyLayout = ((LinearLayout)this.contentView.findViewById(R.id.le_bottomsheet_default_layout_diy));
    this.divideLine1 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_default_gaplinediy1));
    this.gapLineDiy2 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_default_gaplinediy2));
    this.bodyText.setMovementMethod(ScrollingMovementMethod.getInstance());
  }

  /**
   * Only the title, body, gap lines and buttons of the three-button layout are looked up;
   * leftButton, rightButton and checkBox still point at the views of an earlier layout, which
   * applyDarkTheme may recolor without visible effect.
   */
  private void initThreeButtonLayout()
  {
    this.rootLayout.removeAllViews();
    inflateContent(R.layout.le_bottomsheet_btn_three);
    this.titleView = ((TextView)this.contentView.findViewById(R.id.le_bottomsheet_default_title));
    this.bodyText = ((TextView)this.contentView.findViewById(R.id.le_bottomsheet_default_content));
    this.gapLine1 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_default_gapline1));
    this.gapLine2 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_default_gapline2));
    this.gapLine3 = ((ImageView)this.contentView.findViewById(R.id.le_bottomsheet_default_gapline3));
    // The list is refilled on each call; showThreeButtonSheet reads them by index from the start
    // of the list.
    if (this.threeButtons == null)
      this.threeButtons = new ArrayList<>();
    else
      this.threeButtons.clear();
    this.threeButtons.add((Button)this.contentView.findViewById(R.id.le_bottomsheet_btn_1));
    this.threeButtons.add((Button)this.contentView.findViewById(R.id.le_bottomsheet_btn_2));
    this.threeButtons.add((Button)this.contentView.findViewById(R.id.le_bottomsheet_btn_3));
  }

  /**
   * Reuses the default layout with only the title, the custom area holding a progress bar, and at
   * most the right button. An empty title leaves the layout's own title text visible instead of
   * hiding it. A null buttonTexts makes the button INVISIBLE, so it keeps its space, and hides the
   * top gap line.
   */
  private void showProgressSheet(CharSequence title, String[] buttonTexts, int buttonColor, View.OnClickListener buttonListener)
  {
    initDefaultLayout();
    if (!TextUtils.isEmpty(title))
      this.titleView.setText(title);
    this.bodyText.setVisibility(View.GONE);
    this.checkBox.setVisibility(View.GONE);
    this.checkboxContainer.setVisibility(View.GONE);
    this.gapLineDiy2.setVisibility(View.GONE);
    this.divideLine1.setVisibility(View.GONE);
    this.leftButton.setVisibility(View.GONE);
    this.gapLine2.setVisibility(View.GONE);
    if (buttonTexts != null)
    {
      this.rightButton.setText(buttonTexts[0]);
      this.rightButton.setTextColor(buttonColor);
    }
    else
    {
      this.rightButton.setVisibility(View.INVISIBLE);
      this.gapLine1.setVisibility(View.GONE);
    }
    if (buttonListener != null)
      this.rightButton.setOnClickListener(buttonListener);
    // Padding of 16 dp at the sides and 18 dp at the top, converted through the shared density.
    this.diyLayout.setPadding(toPixels(16.0F), toPixels(18.0F), toPixels(16.0F), 0);
    // The progress bar is created once per dialog and reused, keeping its progress between
    // progress sheets; it is detached from the previous sheet's container before being added to
    // the new one.
    if (this.progressBar == null)
    {
      this.progressBar = ((ProgressBar)LayoutInflater.from(this.mContext).inflate(R.layout.le_bottomsheet_progress, null));
      Drawable drawable = this.mContext.getResources().getDrawable(R.drawable.le_bottomesheet_progressbar);
      this.progressBar.setProgressDrawable(drawable);
      this.progressBar.setVisibility(View.VISIBLE);
    }
    if (this.progressBar.getParent() != null)
      ((ViewGroup)this.progressBar.getParent()).removeView(this.progressBar);
    this.diyLayout.addView(this.progressBar);
    attachContent();
  }

  public ProgressBar getProgressBar()
  {
    return this.progressBar;
  }

  /**
   * Shows an arbitrary layout; none of the view fields are refreshed, so the getters still return
   * views from the previous sheet.
   */
  public void setContentLayout(int layoutId)
  {
    this.rootLayout.removeAllViews();
    inflateContent(layoutId);
    attachContent();
  }

  /**
   * The view is added to a fresh blank container, so it must not already have a parent.
   */
  public void setBlankContent(View view)
  {
    this.rootLayout.removeAllViews();
    inflateContent(R.layout.le_bottomsheet_blank);
    this.diyLayout = ((LinearLayout)this.contentView.findViewById(R.id.le_bottomsheet_layout_blank));
    this.diyLayout.addView(view);
    attachContent();
  }

  /**
   * Nothing is shown yet; the view is inserted by the next showListSheet call and by every one
   * after it.
   */
  public void setCustomViewLayout(View view)
  {
    this.hasCustomView = true;
    this.mView = view;
  }

  /**
   * Adds to the current sheet's custom container; before any sheet has set diyLayout the view is
   * dropped.
   */
  public void setCustomView(View view)
  {
    if (this.diyLayout != null)
      this.diyLayout.addView(view);
  }

  /**
   * Calls Dialog.dismiss directly, bypassing any dismiss override.
   */
  public void dismissDialog()
  {
    super.dismiss();
  }

  /**
   * Sets the root's minimum width to the shorter screen side, so on a 1080 x 1920 display it is
   * 1080 in both orientations; this is a minimum only, the window can still be wider.
   */
  private void adjustWindowWidth()
  {
    if (this.selfDialog != null)
    {
      Window window = this.selfDialog.getWindow();
      DisplayMetrics metrics = new DisplayMetrics();
      window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      if (this.rootLayout != null)
        this.rootLayout.setMinimumWidth(Math.min(metrics.widthPixels, metrics.heightPixels));
    }
  }

  /**
   * The width is adjusted before every show, so rotating between shows picks up the current
   * display size.
   */
  @Override
  public void show()
  {
    adjustWindowWidth();
    super.show();
  }

  public void showDialog()
  {
    show();
  }

  /**
   * contentView must not already have a parent; every show method inflates a fresh one, and
   * setContentView is called each time so the dialog displays the rebuilt root.
   */
  private void attachContent()
  {
    this.rootLayout.addView(this.contentView);
    if (this.selfDialog != null)
      this.selfDialog.setContentView(this.rootLayout);
    // One listener checks maxHeight on every layout pass. It is moved to the root's current
    // observer, because a dismissed dialog drops the observer it was added to.
    ViewTreeObserver observer = this.rootLayout.getViewTreeObserver();
    // Removing first keeps a single registration when the same observer is reused.
    observer.removeOnGlobalLayoutListener(this.heightClamp);
    observer.addOnGlobalLayoutListener(this.heightClamp);
  }

  /**
   * Called from the constructors after selfDialog is set, because it needs the dialog window. The
   * root layout is inflated only once; in landscape it gets the screen height as its minimum
   * width. Loading the shared colors here changes them for every existing dialog as well.
   */
  private void initWindow(Context context, boolean atTop)
  {
    this.mContext = context;
    density = this.mContext.getResources().getDisplayMetrics().density;
    if (atTop)
      this.selfDialog.getWindow().setGravity(Gravity.TOP);
    else
      this.selfDialog.getWindow().setGravity(Gravity.BOTTOM);
    Window window = this.selfDialog.getWindow();
    DisplayMetrics metrics = new DisplayMetrics();
    window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    if (this.mInflater == null)
      this.mInflater = ((LayoutInflater)this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    if (this.rootLayout == null)
    {
      this.rootLayout = ((ViewGroup)this.mInflater.inflate(R.layout.le_bottomsheet, null));
      if (metrics.widthPixels > metrics.heightPixels)
        this.rootLayout.setMinimumWidth(metrics.heightPixels);
    }
    defaultAccentColor = context.getResources().getColor(R.color.le_color_default_blue);
    defaultRedColor = context.getResources().getColor(R.color.le_bottomsheet_default_red_color);
    titleColor = context.getResources().getColor(R.color.le_bottomsheet_title_default_color);
    this.accentColor = defaultAccentColor;
    this.tailTextColor = context.getResources().getColor(R.color.le_bottomsheet_gridview_tail_txt_color);
    unableTextColor = context.getResources().getColor(R.color.le_bottomsheet_list_txt_unable_color);
  }

  private void inflateContent(int layoutId)
  {
    // With a null parent the inflated root gets no layout params from its XML attributes; the root
    // layout supplies default params when attachContent adds it.
    this.contentView = this.mInflater.inflate(layoutId, null);
  }

  public boolean isItemCheckable()
  {
    return this.itemCheckable;
  }

  public void setItemCheckable(boolean checkable)
  {
    this.itemCheckable = checkable;
  }

  /**
   * Positions in this list are drawn disabled on the next redraw, which happens immediately only
   * while the dialog is showing.
   */
  public void setUnableItemIndex(ArrayList<Integer> unableItems)
  {
    this.unableItems = unableItems;
    if ((this.selfDialog != null) && (this.selfDialog.isShowing()) && (this.adapter != null))
      this.adapter.notifyDataSetChanged();
  }

  // Sets the window's hidden close-on-touch-outside flags through reflection
  public void setCloseOnTouchOutside(boolean close)
  {
    // Both fields are set on the dialog's window; if the first succeeds and the second lookup or
    // set throws, the first value stays and the exception is only printed.
    Window window = this.selfDialog.getWindow();
    try
    {
      Field closeField = Window.class.getDeclaredField("mCloseOnTouchOutside");
      closeField.setAccessible(true);
      closeField.set(window, Boolean.valueOf(close));
      Field setCloseField = Window.class.getDeclaredField("mSetCloseOnTouchOutside");
      setCloseField.setAccessible(true);
      setCloseField.set(window, Boolean.valueOf(true));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public List<Map<String, Object>> getCurrentItems()
  {
    // Returns the adapter's list, which is the same list object passed to the show method. It
    // needs a list sheet to have been built, because listView is null before that.
    return this.listView.getAdapter() != null ? this.adapter.items : null;
  }

  public void setCheckVisible(boolean visible)
  {
    // Read only by the slide-top rows, where it decides whether the selected row is checked and
    // colored.
    this.checkVisible = visible;
  }

  /**
   * A fixed title color for one row. Adding any entry turns highlighting off for rows created
   * afterwards; the color applies to single-choice rows and to unchecked multi-choice rows, never
   * to disabled ones.
   */
  public void putItemColor(int position, int color)
  {
    if (this.itemColorMap == null)
      this.itemColorMap = new HashMap<>();
    this.highlightEnabled = false;
    this.itemColorMap.put(Integer.valueOf(position), Integer.valueOf(color));
  }

  /**
   * Applied only when a row view is first created, so set them before the list is shown.
   */
  public void setArrowColors(int arrowColorA, int arrowColorB, int arrowColor)
  {
    this.arrowColorA = arrowColorA;
    this.arrowColorB = arrowColorB;
    this.arrowColor = arrowColor;
  }

  public void setBoxBorderColor(int color)
  {
    this.boxBorderColor = color;
  }

  /**
   * The text is stored under the adapter's title key (the second key for icon rows, the first
   * otherwise), which changes the caller's map, and a visible row is updated directly: with the
   * first visible position 3, position 5 is child 2. A full redraw follows only while showing. It
   * requires a list adapter to exist.
   */
  public void updateItemText(int position, String text)
  {
    if ((text != null) && (position >= 0) && (position < this.adapter.items.size()))
    {
      int labelIndex = this.adapter.useLogo ? 1 : 0;
      String curText = (String)((Map)this.adapter.items.get(position)).get(this.adapter.labels[labelIndex]);
      if (!text.equals(curText))
        ((Map)this.adapter.items.get(position)).put(this.adapter.labels[labelIndex], text);
      if ((this.listView.getFirstVisiblePosition() <= position) && (position <= this.listView.getLastVisiblePosition()))
      {
        View child = this.listView.getChildAt(position - this.listView.getFirstVisiblePosition());
        if (child != null)
          ((TextView)child.findViewById(R.id.le_bottomsheet_text)).setText(text);
      }
      if ((this.selfDialog != null) && (this.selfDialog.isShowing()) && (this.adapter != null))
        this.adapter.notifyDataSetChanged();
    }
  }

  /**
   * Forces long-list sizing even for short lists and schedules a re-measure on the current
   * content, so a sheet must already be built.
   */
  public void setListRatio(float ratio)
  {
    this.listRatio = ratio;
    this.longList = true;
    adjustListHeight();
  }

  // Limits the list height to listRatio rows, measured from the first row
  private void adjustListHeight()
  {
    // The listener removes itself on the first layout pass, so the height is computed once per
    // call. Row 0 is measured unconstrained and the list gets rowHeight times listRatio,
    // truncated: 48 px times 5.5 gives 264 px. A long list must therefore have at least one item.
    this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
    {
      public void onGlobalLayout()
      {
        BottomSheetDialog.this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (BottomSheetDialog.this.longList)
        {
          View row = BottomSheetDialog.this.listView.getAdapter().getView(0, null, BottomSheetDialog.this.listView);
          row.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
          float rowHeight = row.getMeasuredHeight();
          ViewGroup.LayoutParams layout = BottomSheetDialog.this.listView.getLayoutParams();
          layout.height = ((int)(rowHeight * BottomSheetDialog.this.listRatio));
          BottomSheetDialog.this.listView.setLayoutParams(layout);
        }
      }
    });
  }

  /**
   * Callbacks for the two-button multi-choice sheet.
   */
  public static abstract interface OnSheetActionListener
  {
    public abstract void onLeftClick();

    public abstract void onRightClick();

    /**
     * Called from getView each time a multi-choice row is bound, not only on taps, so it can
     * repeat for the same row on scrolling or redraws and reports the bound state.
     */
    public abstract void onItemChecked(int position, boolean checked);
  }

  /**
   * Row adapter used by the list sheets. It binds rows from a list of maps, where the labels array
   * holds the keys to read and its length selects the row variant; all selection state is read
   * from the enclosing dialog.
   */
  private class ListAdapter2
    extends BaseAdapter
  {
    private boolean flagArg;
    private String[] labels;
    private List<Map<String, Object>> items;
    private LayoutInflater inflater;
    private int colorArg;
    private boolean useLogo = false;

    /**
     * expandable is stored as useLogo, choosing the icon row layout; checkable is stored as
     * flagArg.
     */
    public ListAdapter2(Context context, List<Map<String, Object>> itemList, String[] labels, boolean expandable, boolean checkable)
    {
      this.labels = labels;
      this.items = itemList;
      this.useLogo = expandable;
      this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
      this.flagArg = checkable;
    }

    /**
     * Slide-top constructor; color becomes the check color of multi-key rows and useLogo stays
     * false.
     */
    public ListAdapter2(Context context, List<Map<String, Object>> itemList, String[] labels, int color)
    {
      this.labels = labels;
      this.items = itemList;
      this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
      this.colorArg = color;
    }

    public int getCount()
    {
      return this.items.size();
    }

    public Object getItem(int position)
    {
      return this.items.get(position);
    }

    public long getItemId(int position)
    {
      return position;
    }

    /**
     * Top-slide dialogs use the slide-top rows, every other dialog the regular rows. Views are
     * reused through holders, so one-time setup (layouts, arrow colors, highlight binding) runs
     * only for new views, while text, colors and check states are reapplied on every bind.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
      BottomSheetDialog.ListAdapter2.ListItemViewHolder listItemViewHolder;
      View view;
      if (BottomSheetDialog.this.topSlide)
      {
        BottomSheetDialog.ListAdapter2.SlideTopViewHolder slideTopViewHolder;
        if (convertView == null)
        {
          slideTopViewHolder = new BottomSheetDialog.ListAdapter2.SlideTopViewHolder();
          // One key gives a plain text row; otherwise the row has an icon and subtext and expects
          // three keys: a Drawable icon, the title and the subtext.
          if (this.labels.length == 1)
          {
            view = this.inflater.inflate(R.layout.le_bottomsheet_slidetop_simple, null);
          }
          else
          {
            view = this.inflater.inflate(R.layout.le_bottomsheet_slidetop, null);
            slideTopViewHolder.icon = ((ImageView)view.findViewById(R.id.le_bottomsheet_slidetop_icon));
            slideTopViewHolder.subText = ((TextView)view.findViewById(R.id.le_bottomsheet_subtext));
          }
          slideTopViewHolder.titleText = ((TextView)view.findViewById(R.id.le_bottomsheet_text));
          slideTopViewHolder.checkBox = ((LeCheckBox)view.findViewById(R.id.le_bottomsheet_listview_item_chkbox));
          slideTopViewHolder.checkBox.setClickable(false);
          if ((this.labels.length > 1) && (BottomSheetDialog.this.checkVisible))
            slideTopViewHolder.checkBox.setCheckColors(this.colorArg, -1);
          view.setTag(slideTopViewHolder);
        }
        else
        {
          view = convertView;
          slideTopViewHolder = (BottomSheetDialog.ListAdapter2.SlideTopViewHolder)view.getTag();
        }
        // Single-key rows follow selectedIndex; the selected row is checked and accented only
        // while checkVisible is set, and every other row is unchecked and reset to the normal text
        // color.
        if (this.labels.length == 1)
        {
          slideTopViewHolder.titleText.setText((String)this.items.get(position).get(this.labels[0]));
          if (BottomSheetDialog.this.selectedIndex == position)
          {
            if (BottomSheetDialog.this.checkVisible)
            {
              slideTopViewHolder.checkBox.setChecked(true);
              slideTopViewHolder.titleText.setTextColor(BottomSheetDialog.defaultAccentColor);
            }
          }
          else if (BottomSheetDialog.this.selectedIndex != position)
          {
            slideTopViewHolder.checkBox.setChecked(false);
            slideTopViewHolder.titleText.setTextColor(-12500671);
          }
        }
        else
        {
          // Multi-key rows mirror their 0/1 flag; a flag of 1 checks the row.
          if (BottomSheetDialog.this.selectedFlags.get(position).intValue() == 1)
            slideTopViewHolder.checkBox.setChecked(true);
          else
            slideTopViewHolder.checkBox.setChecked(false);
          slideTopViewHolder.icon.setImageDrawable((Drawable)this.items.get(position).get(this.labels[0]));
          slideTopViewHolder.titleText.setText((String)this.items.get(position).get(this.labels[1]));
          slideTopViewHolder.subText.setText((String)this.items.get(position).get(this.labels[2]));
        }
      }
      else
      {
        // The icon layout also finds a separator line, which it hides at creation; both variants
        // provide a main checkbox for single choice and a secondary one for multi-choice.
        if (convertView == null)
        {
          listItemViewHolder = new BottomSheetDialog.ListAdapter2.ListItemViewHolder();
          if (this.useLogo)
          {
            view = this.inflater.inflate(R.layout.le_bottomsheet_list_item_logo, null);
            listItemViewHolder.icon = ((ImageView)view.findViewById(R.id.le_bottomsheet_img_logo));
            listItemViewHolder.lineView = ((ImageView)view.findViewById(R.id.le_bottomsheet_img_line));
            listItemViewHolder.titleText = ((TextView)view.findViewById(R.id.le_bottomsheet_text_logo));
            listItemViewHolder.tailText = ((TextView)view.findViewById(R.id.le_bottomsheet_img_logo_tail));
            listItemViewHolder.checkBox = ((LeCheckBox)view.findViewById(R.id.le_bottomsheet_listview_item_logo_chkbox));
            listItemViewHolder.secondaryCheckBox = ((LeCheckBox)view.findViewById(R.id.le_bottomsheet_listview_item_logo_chkbox1));
            listItemViewHolder.lineView.setVisibility(View.GONE);
            listItemViewHolder.container = ((LinearLayout)view.findViewById(R.id.le_bottomsheet_listview_item_logo));
          }
          else
          {
            view = this.inflater.inflate(R.layout.le_bottomsheet_list_item, null);
            listItemViewHolder.titleText = ((TextView)view.findViewById(R.id.le_bottomsheet_text));
            listItemViewHolder.tailText = ((TextView)view.findViewById(R.id.le_bottomsheet_img_tail));
            listItemViewHolder.checkBox = ((LeCheckBox)view.findViewById(R.id.le_bottomsheet_listview_item_chkbox));
            listItemViewHolder.secondaryCheckBox = ((LeCheckBox)view.findViewById(R.id.le_bottomsheet_listview_item_chkbox1));
            listItemViewHolder.container = ((LinearLayout)view.findViewById(R.id.le_bottomsheet_listview_item));
          }
          // The checkbox is made non-clickable so taps reach the list's item click handler.
          listItemViewHolder.checkBox.setClickable(false);
          if ((BottomSheetDialog.this.arrowColorA != -1) && (BottomSheetDialog.this.arrowColorB != -1))
            listItemViewHolder.secondaryCheckBox.setCheckColors(BottomSheetDialog.this.arrowColorA, BottomSheetDialog.this.arrowColorB);
          if (BottomSheetDialog.this.arrowColor != -1)
            listItemViewHolder.secondaryCheckBox.setArrowColor(BottomSheetDialog.this.arrowColor);
          if (BottomSheetDialog.this.boxBorderColor != -1)
            listItemViewHolder.secondaryCheckBox.setBoxBorderColor(BottomSheetDialog.this.boxBorderColor);
          // The title is attached to the checkbox only when highlighting is on and the style is
          // not dark, and only for newly created views.
          if ((BottomSheetDialog.this.highlightEnabled) && (BottomSheetDialog.this.styleMode != 7))
            listItemViewHolder.checkBox.attachTextView(listItemViewHolder.titleText, BottomSheetDialog.this.accentColor);
          view.setTag(listItemViewHolder);
        }
        else
        {
          view = convertView;
          listItemViewHolder = (BottomSheetDialog.ListAdapter2.ListItemViewHolder)view.getTag();
        }
        if ((BottomSheetDialog.this.styleMode == 7) && (listItemViewHolder.container != null))
          listItemViewHolder.container.setBackgroundResource(R.drawable.le_bottomsheet_listitem_selector_black);
        // Multi-choice rows show the secondary checkbox in place of the main one.
        if (!BottomSheetDialog.this.singleChoice)
        {
          listItemViewHolder.secondaryCheckBox.setVisibility(View.VISIBLE);
          listItemViewHolder.checkBox.setVisibility(View.GONE);
        }
        // Icon rows read the keys as [drawable resource id, title] plus, with four keys, [tail
        // text, tail background Drawable]. Plain rows read [title] plus, with three keys, [tail
        // text, tail background]. A null tail text hides the tail view.
        if (this.useLogo)
        {
          listItemViewHolder.icon.setImageResource(((Integer)this.items.get(position).get(this.labels[0])).intValue());
          listItemViewHolder.titleText.setText((String)this.items.get(position).get(this.labels[1]));
          if (this.labels.length == 4)
          {
            // A tail column turns off checking dialog-wide, which the checkbox handling below then
            // reflects.
            BottomSheetDialog.this.itemCheckable = false;
            Object textObj = this.items.get(position).get(this.labels[2]);
            if (textObj != null)
            {
              listItemViewHolder.tailText.setVisibility(View.VISIBLE);
              listItemViewHolder.tailText.setText((String)textObj);
              listItemViewHolder.tailText.setTextColor(BottomSheetDialog.this.tailTextColor);
              listItemViewHolder.tailText.setBackground((Drawable)this.items.get(position).get(this.labels[3]));
            }
            else
            {
              listItemViewHolder.tailText.setVisibility(View.GONE);
            }
          }
        }
        else
        {
          listItemViewHolder.titleText.setText((String)this.items.get(position).get(this.labels[0]));
          if (this.labels.length == 3)
          {
            BottomSheetDialog.this.itemCheckable = false;
            Object textObj = this.items.get(position).get(this.labels[1]);
            if (textObj != null)
            {
              listItemViewHolder.tailText.setVisibility(View.VISIBLE);
              listItemViewHolder.tailText.setText((String)textObj);
              listItemViewHolder.tailText.setTextColor(BottomSheetDialog.this.tailTextColor);
              listItemViewHolder.tailText.setBackground((Drawable)this.items.get(position).get(this.labels[2]));
            }
            else
            {
              listItemViewHolder.tailText.setVisibility(View.GONE);
            }
          }
        }
        // Title color is decided in order, each step able to override the last: disabled or base
        // color, then accent for the selected row, then the per-row color in single choice, then
        // the multi-choice state below. For example, a selected single-choice row that also has a
        // red entry in itemColorMap ends up red.
        boolean unable = false;
        if ((BottomSheetDialog.this.unableItems != null) && (BottomSheetDialog.this.unableItems.contains(Integer.valueOf(position))))
        {
          unable = true;
          if (BottomSheetDialog.this.styleMode == 7)
            listItemViewHolder.titleText.setTextColor(1291845631);
          else
            listItemViewHolder.titleText.setTextColor(BottomSheetDialog.unableTextColor);
          listItemViewHolder.container.setEnabled(false);
        }
        else
        {
          listItemViewHolder.titleText.setTextColor(getTextColor());
          listItemViewHolder.container.setEnabled(true);
        }
        if ((position == BottomSheetDialog.this.selectedIndex) && (!unable) && (true == BottomSheetDialog.this.itemCheckable) && (BottomSheetDialog.this.highlightSelected))
          listItemViewHolder.titleText.setTextColor(BottomSheetDialog.defaultAccentColor);
        if ((BottomSheetDialog.this.itemColorMap != null) && (BottomSheetDialog.this.itemColorMap.containsKey(Integer.valueOf(position))) && (BottomSheetDialog.this.singleChoice) && (!unable))
          listItemViewHolder.titleText.setTextColor(BottomSheetDialog.this.itemColorMap.get(Integer.valueOf(position)).intValue());
        // Non-checkable sheets hide the main checkbox entirely.
        if (!BottomSheetDialog.this.itemCheckable)
        {
          listItemViewHolder.checkBox.setVisibility(View.GONE);
        }
        else
        {
          // In single choice with a selection, a stale check on another row is cleared and the
          // selected row is checked unless disabled. Its arrow takes accentColor when highlighting
          // is on but the title is not already in the default accent, and takes the title's color
          // when highlighting is off.
          if ((true == BottomSheetDialog.this.itemCheckable) && (BottomSheetDialog.this.selectedIndex != -1) && (BottomSheetDialog.this.singleChoice))
            if ((BottomSheetDialog.this.selectedIndex != position) && (listItemViewHolder.checkBox.isChecked()))
            {
              listItemViewHolder.checkBox.setChecked(false);
            }
            else if ((position == BottomSheetDialog.this.selectedIndex) && (!listItemViewHolder.checkBox.isChecked()))
              if (unable)
              {
                listItemViewHolder.checkBox.setChecked(false);
              }
              else
              {
                listItemViewHolder.checkBox.setChecked(true);
                if ((listItemViewHolder.titleText.getCurrentTextColor() != BottomSheetDialog.defaultAccentColor) && (BottomSheetDialog.this.highlightSelected))
                  listItemViewHolder.checkBox.setArrowColorWithoutBorder(BottomSheetDialog.this.accentColor);
                else if (!BottomSheetDialog.this.highlightSelected)
                  listItemViewHolder.checkBox.setArrowColorWithoutBorder(listItemViewHolder.titleText.getCurrentTextColor());
              }
          if ((BottomSheetDialog.this.itemCheckable) && (!BottomSheetDialog.this.singleChoice))
          {
            // showMultiChoiceSheet, setSelectedIndex and the multi-choice click handler create
            // checkedItems; while it is null no row is checked. An arrowColorA of -1 falls back to
            // the default accent.
            if ((BottomSheetDialog.this.checkedItems != null) && (BottomSheetDialog.this.checkedItems.contains(Integer.valueOf(position))))
            {
              listItemViewHolder.secondaryCheckBox.setChecked(true);
              listItemViewHolder.titleText.setTextColor(BottomSheetDialog.this.arrowColorA == -1 ? BottomSheetDialog.defaultAccentColor : BottomSheetDialog.this.arrowColorA);
            }
            else
            {
              listItemViewHolder.secondaryCheckBox.setChecked(false);
              if ((BottomSheetDialog.this.itemColorMap != null) && (BottomSheetDialog.this.itemColorMap.containsKey(Integer.valueOf(position))) && (!unable))
                listItemViewHolder.titleText.setTextColor(BottomSheetDialog.this.itemColorMap.get(Integer.valueOf(position)).intValue());
              else if (!unable)
                listItemViewHolder.titleText.setTextColor(getTextColor());
            }
            if (BottomSheetDialog.this.actionListener != null)
              BottomSheetDialog.this.actionListener.onItemChecked(position, listItemViewHolder.secondaryCheckBox.isChecked());
          }
        }
      }
      return view;
    }

    /**
     * Base title color: a fixed light color in the dark style, the shared title color otherwise.
     */
    private int getTextColor()
    {
      return BottomSheetDialog.this.styleMode == 7 ? -855638017 : BottomSheetDialog.titleColor;
    }

    /**
     * View references for a regular row; icon and lineView stay null in plain rows.
     */
    private class ListItemViewHolder
    {
      ImageView icon;
      TextView titleText;
      TextView tailText;
      LeCheckBox checkBox;
      LinearLayout container;
      ImageView lineView;
      LeCheckBox secondaryCheckBox;
    }

    /**
     * View references for a slide-top row; icon and subText stay null in single-key rows.
     */
    private class SlideTopViewHolder
    {
      ImageView icon;
      LeCheckBox checkBox;
      TextView titleText;
      TextView subText;
    }
  }
}

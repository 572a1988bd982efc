/*
 * Builds and shows a bottom-aligned popup dialog. Builder collects the title, icon, message, check
 * box, up to three buttons, a custom view and list data, and apply() copies them into the
 * controller. installContent() then loads the shared layout, and setupViews() fills or hides each
 * panel from those fields. The list view and its adapter are made by Builder.createListView and
 * handed straight into the controller's fields. Custom views, custom titles, buttons and the list
 * must be set before installContent, because setup reads them only once. Button clicks and
 * dismissals go through ButtonHandler, which holds the dialog weakly.
 */
package com.letv.shared.widget.popupwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.letv.shared.R;
import com.letv.shared.widget.LeCheckBox;

import java.lang.ref.WeakReference;
import java.util.List;

public class LePopupWindowController
{
  /**
   * Static and overwritten by every constructor, so all instances convert with the density of the
   * most recently constructed controller's context.
   */
  private static float density;
  private Drawable icon;
  private Button neutralButton;
  private ImageView neutralGapLine;
  private ImageView positiveGapLine;
  private LeCheckBox checkBox;
  private CharSequence checkBoxText;
  private CompoundButton.OnCheckedChangeListener checkBoxListener;
  private ScrollView scrollView;
  private ImageView negativeGapLine;
  private TextView titleView;
  private ImageView iconView;
  private TextView messageView;
  private View mView;
  private int viewPaddingLeft;
  private int viewPaddingTop;
  private int viewPaddingRight;
  private int viewPaddingBottom;
  private boolean hasViewSpacing = false;

  private Button positiveButton;

  private Button negativeButton;

  protected boolean inverseBackground;
  protected final Context mContext;
  private final DialogInterface dialog;
  private final Window window;
  private CharSequence mTitle;
  private CharSequence message;
  private ListView listView;
  private int itemCount;
  private View customTitleView;
  private CharSequence positiveButtonText;
  private CharSequence negativeButtonText;
  private CharSequence neutralButtonText;
  /**
   * -1 means keep the layout's text color, so a color whose int value is -1 (opaque white,
   * 0xFFFFFFFF) is treated as no override.
   */
  private int positiveTextColor = -1;
  private int negativeTextColor = -1;
  private int neutralTextColor = -1;
  /**
   * Zero makes setupTitle and setIcon(int) hide the icon, a positive value is a drawable resource
   * to show, and a negative value leaves the icon view untouched.
   */
  private int mIconId = 0;
  private Message positiveButtonMessage;
  private Message negativeButtonMessage;
  private Message neutralButtonMessage;
  private ListAdapter mAdapter;
  private Handler mHandler;
  /**
   * Index of the list row to check and scroll to in setupList; -1 checks nothing. It is copied
   * from Builder.checkedItem by createListView.
   */
  private int checkedItem = -1;
  /**
   * Shared by every controller; the layout it names must contain every id looked up in the setup
   * methods, or those lookups return null and the setup throws.
   */
  public static int defaultLayoutId = R.layout.le_popupwindow_default;

  /**
   * Shared by all three buttons, including hidden ones, so the branch is chosen by comparing the
   * clicked view with each button field.
   */
  View.OnClickListener buttonClickListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      Message msg = null;
      // Message.obtain(Message) sends a copy, so the stored template stays usable for later
      // clicks.
      if ((view == positiveButton) && (positiveButtonMessage != null))
        msg = Message.obtain(positiveButtonMessage);
      else if ((view == negativeButton) && (negativeButtonMessage != null))
        msg = Message.obtain(negativeButtonMessage);
      else if ((view == neutralButton) && (neutralButtonMessage != null))
        msg = Message.obtain(neutralButtonMessage);
      if (msg != null)
        msg.sendToTarget();

      // A dismiss is always posted, even for a button with no message. For messages built by
      // setButton both go through mHandler in order, so the listener runs before the dialog
      // closes.
      mHandler.obtainMessage(1, dialog).sendToTarget();
    }
  };

  /**
   * Only stores references and creates the handler; no views are touched until installContent.
   */
  public LePopupWindowController(Context context, DialogInterface dialogInterface, Window window)
  {
    this.mContext = context;
    this.dialog = dialogInterface;
    this.window = window;
    this.mHandler = new ButtonHandler(dialogInterface);

    DisplayMetrics outMetrics = this.mContext.getResources().getDisplayMetrics();
    // Written to the static field, so this constructor changes dipToPixels results for every
    // instance.
    density = outMetrics.density;
  }

  /**
   * Rounds to the nearest pixel, e.g. 14 dip at density 2.0 gives (int)(28 + 0.5) = 28.
   */
  private static int dipToPixels(float dipValue)
  {
    return (int)(dipValue * density + 0.5F);
  }

  // True if the view or any of its descendants accepts text input.
  static boolean hasTextEditor(View view)
  {
    boolean result = true;
    if (!view.onCheckIsTextEditor()) {
        if ((view instanceof ViewGroup)) {
            ViewGroup group = (ViewGroup)view;
            // Scans children from last to first and stops at the first subtree that reports a text
            // editor; a group with no children returns false.
            int i = group.getChildCount();
            do {if (i <= 0) return false;
                i--;
            } while (!hasTextEditor(group.getChildAt(i)));
        } else
            result = false;
    }
    return result;
  }

  public void installContent() {
    // Feature id 1 is Window.FEATURE_NO_TITLE; features must be requested before setContentView,
    // so this line has to stay first.
    window.requestFeature(1);
    // The input-method flag is set only when there is no custom view or the custom view holds no
    // text field, so dialogs that contain an editor are left alone.
    if ((mView == null) || (!hasTextEditor(mView)))
      window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    window.setContentView(defaultLayoutId);
    window.setGravity(Gravity.BOTTOM);
    setupViews();
  }

  /**
   * titleView is bound only if the title was non-empty during setup. If setup hid the title
   * template, later calls just store the value.
   */
  public void setTitle(CharSequence title) {
    mTitle = title;
    if (titleView != null)
      titleView.setText(title);
  }

  public void setCustomTitle(View customTitleView) {
    this.customTitleView = customTitleView;
  }

  /**
   * After setup with a null message the message view is hidden and detached, so a later call only
   * changes its text and does not show it again.
   */
  public void setMessage(CharSequence message) {
    this.message = message;
    if (messageView != null)
      messageView.setText(message);
  }

  /**
   * The listener is attached only in setupCheckBox, so calls made after installContent change the
   * text but not the listener.
   */
  public void setCheckBox(CharSequence text, CompoundButton.OnCheckedChangeListener l)
  {
    checkBoxText = text;
    checkBoxListener = l;
    if (checkBox != null)
      checkBox.setText(checkBoxText);
  }

  /**
   * Clears hasViewSpacing, so any padding stored by the five-argument overload is ignored.
   */
  public void setView(View view) {
    mView = view;
    hasViewSpacing = false;
  }

  /**
   * The padding is in pixels and is applied to the frame that holds the custom view, not to the
   * view itself.
   */
  public void setView(View view, int left, int top, int right, int bottom) {
    mView = view;
    hasViewSpacing = true;
    viewPaddingLeft = left;
    viewPaddingTop = top;
    viewPaddingRight = right;
    viewPaddingBottom = bottom;
  }

  /**
   * whichButton uses the DialogInterface values: -1 positive, -2 negative, -3 neutral; any other
   * value throws IllegalArgumentException.
   */
  public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg)
  {
    // A caller's own Message takes precedence. Otherwise the listener is wrapped in a message with
    // what = whichButton, which ButtonHandler turns back into an onClick call. With neither, the
    // stored message is null and the button only dismisses.
    if ((msg == null) && (listener != null))
      msg = mHandler.obtainMessage(whichButton, listener);
    switch (whichButton) {
    case -1: 
      positiveButtonText = text;
      positiveButtonMessage = msg;
      break;
    case -2: 
      negativeButtonText = text;
      negativeButtonMessage = msg;
      break;
    case -3: 
      neutralButtonText = text;
      neutralButtonMessage = msg;
      break;
    default: 
      throw new IllegalArgumentException("Button does not exist");
    }
  }

  /**
   * Stored only; setupButtons applies the color, and only for buttons that have text.
   */
  public void setButtonTextColor(int whichButton, int textColor) {
    switch (whichButton) {
    case -1:
      positiveTextColor = textColor;
      break;
    case -2:
      negativeTextColor = textColor;
      break;
    case -3:
      neutralTextColor = textColor;
      break;
    default:
      throw new IllegalArgumentException("Button does not exist");
    }
  }

  /**
   * After setup a positive id replaces the image and zero hides the view, but a negative id
   * changes nothing.
   */
  public void setIcon(int resId) {
    mIconId = resId;
    if (iconView != null)
    {
      if (mIconId > 0)
        iconView.setImageResource(mIconId);
      else if (mIconId == 0)
        iconView.setVisibility(View.GONE);
    }
  }

  /**
   * A null drawable is stored but does not clear an image already shown.
   */
  public void setIcon(Drawable icon)
  {
    this.icon = icon;
    if ((iconView != null) && (this.icon != null))
      iconView.setImageDrawable(icon);
  }

  public void setInverseBackgroundForced(boolean forceInverseBackground)
  {
    inverseBackground = forceInverseBackground;
  }

  /**
   * Null until Builder.createListView has run for this controller.
   */
  public ListView getListView() {
    return listView;
  }

  public LeCheckBox getCheckBox() {
    return checkBox;
  }

  /**
   * Returns null before installContent has bound the buttons, and for any id outside -1 to -3.
   */
  public Button getButton(int whichButton) {
    switch (whichButton) {
    case -3:
      return neutralButton;
    case -2:
      return negativeButton;
    case -1:
      return positiveButton;
    }
    return null;
  }

  /**
   * Forwards keys to the message scroll view so arrow keys can scroll long text; returns false
   * before setup.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return (scrollView != null) && (scrollView.executeKeyEvent(event));
  }

  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return (scrollView != null) && (scrollView.executeKeyEvent(event));
  }

  /**
   * The custom panel is placed first, because setupContent and the gap-line checks depend on mView
   * and listView being settled.
   */
  private void setupViews() {
    FrameLayout customPanel = null;
    TypedArray contentView = null;

    if (mView != null) {
      customPanel = (FrameLayout) window.findViewById(
          R.id.le_popupwindow_customPanel);
      FrameLayout customView = (FrameLayout) window.findViewById(
          R.id.le_popupwindow_custom);
      customView.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      if (hasViewSpacing) {
        customView.setPadding(viewPaddingLeft, viewPaddingTop,
            viewPaddingRight, viewPaddingBottom);
      }
      // With both a custom view and a list, the custom panel's weight drops to 0, so the list
      // takes the remaining height.
      if (listView != null)
        ((LinearLayout.LayoutParams)customPanel.getLayoutParams()).weight = 0.0F;
    }
    else
    {
      // This lookup must find the panel, or the call throws.
      View customPanelView = window.findViewById(R.id.le_popupwindow_customPanel);
      customPanelView.setVisibility(View.GONE);
    }
    LinearLayout contentPanel = (LinearLayout)window.findViewById(R.id.le_popupwindow_contentPanel);
    setupContent(contentPanel);
    // The button result decides whether the whole button panel is hidden further down.
    boolean hasButtons = setupButtons();

    LinearLayout topPanel = (LinearLayout)window.findViewById(R.id.le_popupwindow_topPanel);
    boolean hasTitle = setupTitle(topPanel);
    boolean checkBox = setupCheckBox();

    LinearLayout licencePanel = (LinearLayout)window.findViewById(R.id.le_popupwindow_licencePanel);
    if(checkBox){
      // The local boolean checkBox shadows the field, so the click handler reaches the field
      // through LePopupWindowController.this. Tapping anywhere on the panel flips the box and
      // fires its listener.
      licencePanel.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v){
          if(!LePopupWindowController.this.checkBox.isChecked()){
            LePopupWindowController.this.checkBox.setChecked(true);
          }else{
            LePopupWindowController.this.checkBox.setChecked(false);
          }
        }
      });
    }else{
      licencePanel.setVisibility(View.GONE);
    }
    View buttonPanel = window.findViewById(R.id.le_popupwindow_buttonPanel);
    if (!hasButtons) {
      buttonPanel.setVisibility(View.GONE);
    }

    ImageView gapLine;
    // The title gap line is shown when a visible custom view or a list follows the title.
    if (((mView != null) && (mView.getVisibility() != View.GONE)) || (listView != null)) {
      gapLine = (ImageView)window.findViewById(R.id.le_popupwindow_titlegapline);
      gapLine.setVisibility(View.VISIBLE);
    }
    // The second gap line separates the custom view from the list, so it is shown only when both
    // are present.
    if ((mView != null) && (mView.getVisibility() != View.GONE) && (listView != null)) {
      gapLine = (ImageView)window.findViewById(R.id.le_popupwindow_contentgapline);
      gapLine.setVisibility(View.VISIBLE);
    }
    setupList(topPanel, contentPanel, customPanel, hasButtons, contentView, hasTitle, buttonPanel);
  }

  /**
   * Returns false only when there is no custom title and the text title is null or empty. A custom
   * title replaces the whole title template and ignores the icon.
   */
  private boolean setupTitle(LinearLayout topPanel) {
    boolean hasTitle = true;
    if (customTitleView != null)
    {
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      topPanel.addView(customTitleView, lp);
      window.findViewById(R.id.le_popupwindow_title_template).setVisibility(View.GONE);
    } else {
      boolean hasTextTitle = !TextUtils.isEmpty(mTitle);
      iconView = ((ImageView)window.findViewById(R.id.le_popupwindow_titleicon));

      if (hasTextTitle)
      {
        titleView = ((TextView)window.findViewById(R.id.le_popupwindow_title));
        titleView.setText(mTitle);

        // The icon is chosen in order: positive resource id, then drawable, then hidden when the
        // id is 0. For example, a drawable with id 0 still shows the drawable, because it is
        // checked before the zero test.
        if (mIconId > 0)
          iconView.setImageResource(mIconId);
        else if (icon != null)
          iconView.setImageDrawable(icon);
        else if (mIconId == 0)
        {
          // With no icon, the title takes the icon's padding, keeping the text's inset as if the
          // icon were there.
          titleView.setPadding(iconView.getPaddingLeft(), iconView.getPaddingTop(), iconView.getPaddingRight(), iconView.getPaddingBottom());
          iconView.setVisibility(View.GONE);
        }
      }
      else
      {
        // An empty title hides the template and the icon, whatever icon was set.
        window.findViewById(R.id.le_popupwindow_title_template).setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        hasTitle = false;
      }
    }
    return hasTitle;
  }

  private void setupContent(LinearLayout contentPanel)
  {
    // Not focusable, so key focus goes to buttons or list rows while onKeyDown still scrolls it.
    scrollView = ((ScrollView)window.findViewById(R.id.le_popupwindow_scrollView));
    scrollView.setFocusable(false);

    messageView = ((TextView)window.findViewById(R.id.le_popupwindow_message));
    if (messageView == null) {
      return;
    }
    // With a message, the scroll view stays and the list is not inserted on this path.
    if (message != null)
    {
      messageView.setText(message);
    }
    else
    {
      messageView.setVisibility(View.GONE);
      scrollView.removeView(messageView);
      // Only when there is no message does the list replace the scroll view inside the content
      // panel.
      if (listView != null) {
        contentPanel.removeView(window.findViewById(R.id.le_popupwindow_scrollView));
        contentPanel.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Width -1 is MATCH_PARENT; height 0 with weight 1 makes the content panel take all
        // leftover vertical space for the list.
        contentPanel.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
      } else {
        contentPanel.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Returns true when check-box text was given; the local is named hasButtons but only tracks the
   * check box. An empty but non-null text still shows the box.
   */
  private boolean setupCheckBox()
  {
    boolean hasButtons = true;

    checkBox = ((LeCheckBox)window.findViewById(R.id.le_bottomsheet_switchbutton_checkbox));

    if (this.checkBoxText != null)
    {
      checkBox.setText(checkBoxText);
      // An empty listener is installed when none was given, so the check box always gets a
      // non-null listener.
      if (checkBoxListener == null) {
        checkBoxListener = new CompoundButton.OnCheckedChangeListener()
        {
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
          {
          }
        };

      }

      checkBox.setOnCheckedChangeListener(checkBoxListener);
    }
    else
    {
        checkBox.setVisibility(View.GONE);
        hasButtons = false;
    }
    return hasButtons;

  }

  /**
   * Binds all three buttons and gap lines, hiding each button whose text is null or empty together
   * with its gap line. Returns true if at least one button is shown.
   */
  private boolean setupButtons()
  {
    boolean hasButtons = true;
    // Bit 1 marks positive, 2 negative and 4 neutral; only a zero result is tested.
    int whichButtons = 0;
    positiveButton = ((Button)window.findViewById(R.id.le_popupwindow_button_positive));
    positiveButton.setOnClickListener(buttonClickListener);

    positiveGapLine = ((ImageView)window.findViewById(R.id.le_popupwindow_gapline2));

    // TextUtils.isEmpty treats both null and "" as no button, so an empty label hides the button
    // even when it has a listener.
    if (TextUtils.isEmpty(positiveButtonText)) {
      positiveButton.setVisibility(View.GONE);
      positiveGapLine.setVisibility(View.GONE);
    } else {
      positiveButton.setText(positiveButtonText);
      positiveButton.setVisibility(View.VISIBLE);
      whichButtons |= 1;

      if (positiveTextColor != -1)
      {
        positiveButton.setTextColor(positiveTextColor);
      }
    }

    negativeButton = ((Button)window.findViewById(R.id.le_popupwindow_button_negative));
    negativeButton.setOnClickListener(buttonClickListener);

    negativeGapLine = ((ImageView)window.findViewById(R.id.le_popupwindow_gapline3));

    if (TextUtils.isEmpty(negativeButtonText))
    {
      negativeButton.setVisibility(View.GONE);
      negativeGapLine.setVisibility(View.GONE);
    }
    else
    {
      negativeButton.setText(negativeButtonText);
      negativeButton.setVisibility(View.VISIBLE);
      whichButtons |= 2;
      if (negativeTextColor != -1)
      {
        negativeButton.setTextColor(negativeTextColor);
      }

    }

    neutralButton = ((Button)window.findViewById(R.id.le_popupwindow_button_neutral));
    neutralButton.setOnClickListener(buttonClickListener);

    neutralGapLine = ((ImageView)window.findViewById(R.id.le_popupwindow_gapline1));

    if (TextUtils.isEmpty(neutralButtonText))
    {
      neutralButton.setVisibility(View.GONE);
      neutralGapLine.setVisibility(View.GONE);
    }
    else
    {
      neutralButton.setText(neutralButtonText);
      neutralButton.setVisibility(View.VISIBLE);
      whichButtons |= 4;
      if (neutralTextColor != -1)
      {
        neutralButton.setTextColor(neutralTextColor);
      }
    }

    // For example, only a negative label gives whichButtons = 2, so hasButtons stays true.
    if (whichButtons == 0)
    {
      hasButtons = false;
    }

    return hasButtons;

  }

  /**
   * Of its parameters only the list state is used: the adapter, the checked row, the fading edge
   * and an optional height cap.
   */
  private void setupList(LinearLayout topPanel, LinearLayout contentPanel, View customPanel, boolean hasButtons, TypedArray a, boolean hasTitle, View buttonPanel)
  {
    int indexSelected = this.checkedItem;
    // Both are set only by Builder.createListView, so without a Builder list this does nothing.
    if ((listView != null) && (mAdapter != null)) {
      listView.setAdapter(mAdapter);
      // Checks and scrolls to the preset row; -1 or lower skips both.
      if (indexSelected > -1) {
        listView.setItemChecked(indexSelected, true);
        listView.setSelection(indexSelected);
      }
      listView.setVerticalFadingEdgeEnabled(true);
      // The fade is 14 dip converted with the shared density.
      listView.setFadingEdgeLength(LePopupWindowController.dipToPixels(14));
      // With more than five items, limit the list to five and a half rows.
      if(itemCount>5){
        // itemCount is assigned only in the item-list branch of createListView, so other lists
        // keep their layout height. Row 0 is measured with unspecified size, e.g. a 48 px row caps
        // the list at (int)(5.5 × 48) = 264 px, leaving half a row visible as a scroll hint.
        View itemView = this.listView.getAdapter().getView(0, null, this.listView);
        itemView.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(0, 0),
            android.view.View.MeasureSpec.makeMeasureSpec(0, 0));
        float itemheight = itemView.getMeasuredHeight();
        ViewGroup.LayoutParams lParams = this.listView.getLayoutParams();
        if (lParams == null)
          lParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is in pixels and replaces any height the layout gave the list.
        lParams.height=((int) (5.5F * itemheight));
        this.listView.setLayoutParams(lParams);
      }
    }
  }

  /**
   * The caller fills these public fields directly; apply() then copies whichever are set into a
   * controller.
   */
  public static class Builder
  {
    public final Context mContext;
    public final LayoutInflater mInflater;
    public CharSequence mTitle;
    public View mView;
    public Drawable icon;
    /**
     * -1 means no resource id; apply() passes values of 0 and above, and 0 hides the icon.
     */
    public int mIconId = -1;
    public View customTitle;
    public CharSequence message;
    public CharSequence checkBoxText;
    public CompoundButton.OnCheckedChangeListener checkBoxListener;
    public boolean mCancelable;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    public CharSequence positiveButtonText;
    public int positiveTextColor = -1;
    public CharSequence negativeButtonText;
    public int negativeTextColor = -1;
    public CharSequence neutralButtonText;
    public int neutralTextColor = -1;
    public DialogInterface.OnClickListener positiveButtonListener;
    public DialogInterface.OnClickListener negativeButtonListener;
    public DialogInterface.OnClickListener neutralButtonListener;
    public boolean inverseBackground;
    public int viewPaddingLeft;
    public int viewPaddingTop;
    public int viewPaddingRight;
    public int viewPaddingBottom;
    public boolean hasViewSpacing = false;
    public CharSequence[] items;
    public ListAdapter mAdapter;
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnKeyListener keyListener;
    public Cursor mCursor;
    public String labelColumn;
    public String valueColumn;
    public boolean[] checkedItems;
    public boolean isMultiChoice;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public boolean isSingleChoice;
    public int checkedItem = -1;
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    public boolean recycleOnMeasure = true;
    public ListCreatedListener listCreatedListener;
    public List<PopupListAdapter.PopupItem> listItems;
    public DialogInterface.OnMultiChoiceClickListener listClickListener;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public boolean useItemList = false;
    public boolean dismissOnClick;
    public int viewTypeCount;

    /**
     * Dialogs default to cancelable and to dismissing after a list-item click.
     */
    public Builder(Context context) {
      this.mContext = context;
      this.mCancelable = true;
      this.dismissOnClick = true;
      this.mInflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    /**
     * Buttons, list and custom view are set here, and these must come before the controller's
     * installContent.
     */
    public void apply(LePopupWindowController dialog) {
      // A custom title suppresses the text title and both icon forms. When both icon fields are
      // set, the drawable is passed first and the id second, and setupTitle prefers a positive id.
      if (this.customTitle != null)
        dialog.setCustomTitle(this.customTitle);
      else {
        if (this.mTitle != null) {
          dialog.setTitle(this.mTitle);
        }
        if (this.icon != null) {
          dialog.setIcon(this.icon);
        }
        if (this.mIconId >= 0) {
          dialog.setIcon(this.mIconId);
        }
      }
      if (this.message != null) {
        dialog.setMessage(this.message);
      }
      if (this.checkBoxText != null) {
        dialog.setCheckBox(this.checkBoxText, this.checkBoxListener);
      }
      if (this.positiveButtonText != null) {
        dialog.setButton(-1, this.positiveButtonText, this.positiveButtonListener, null);
      }
      if (this.negativeButtonText != null) {
        dialog.setButton(-2, this.negativeButtonText, this.negativeButtonListener, null);
      }
      if (this.neutralButtonText != null) {
        dialog.setButton(-3, this.neutralButtonText, this.neutralButtonListener, null);
      }
      if (this.positiveTextColor != -1) {
        dialog.setButtonTextColor(-1, this.positiveTextColor);
      }
      if (this.negativeTextColor != -1) {
        dialog.setButtonTextColor(-2, this.negativeTextColor);
      }
      if (this.neutralTextColor != -1) {
        dialog.setButtonTextColor(-3, this.neutralTextColor);
      }
      if (this.inverseBackground) {
        dialog.setInverseBackgroundForced(true);
      }
      // Any one of the four data sources creates a list; createListView decides which source is
      // used.
      if ((this.items != null) || (this.mCursor != null) || (this.mAdapter != null) || (this.listItems != null)) {
        createListView(dialog);
      }
      // The custom view is set after the list, so both can be shown together.
      if (this.mView != null)
        if (this.hasViewSpacing) {
          dialog.setView(this.mView, this.viewPaddingLeft, this.viewPaddingTop, this.viewPaddingRight, this.viewPaddingBottom);
        }
        else
          dialog.setView(this.mView);
    }
    /**
     * Counts how many distinct getType() values occur, for the adapter's view-type count. For
     * example, types 0, 0 and 3 give 2. Types must be 0 to 19 or the table index throws, and the
     * list must not be null.
     */
    private int countViewTypes(List<PopupListAdapter.PopupItem> listItems){
      int viewTypeCount = 0;
      int[] viewTypes = new int[20];
      for (int i=0; i<listItems.size(); i++) {
        viewTypes[listItems.get(i).getType()]++;
      }
      for (int i=0; i<20; i++) {
        if(viewTypes[i]!=0) viewTypeCount++;
      }
      return viewTypeCount;
    }

    /**
     * Chooses the adapter from the flags, in priority order: useItemList, then isMultiChoice with
     * or without a cursor, then single choice or plain. Then it picks one click listener and
     * writes the list and adapter into the controller's fields.
     */
    private void createListView(final LePopupWindowController dialog) {
      // The layout's root must be a RecycleListView, or this cast throws.
      final RecycleListView listView = (RecycleListView)this.mInflater.inflate(R.layout.le_popupwindow_innerlist, null);

      ListAdapter adapter = null;
      final boolean add = false;

      // Item-list mode ignores items, mCursor and mAdapter and is the only branch that sets
      // itemCount.
      if (this.useItemList)
      {
        viewTypeCount = countViewTypes(this.listItems);
        adapter = new PopupListAdapter(this.mContext, this.listItems, viewTypeCount)
        {
          @Override
          public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            if ((Builder.this.listItems != null) && (Builder.this.listItems.get(position).isChecked()))
            {
              listView.setItemChecked(position, true);
            }
            return view;
          }

        };
        dialog.itemCount = this.listItems.size();
      }
      else if (this.isMultiChoice)
      {
        if (this.mCursor != null) {
          // add is false, so it serves as the CursorAdapter autoRequery flag and as attachToRoot
          // when inflating rows.
          adapter = new CursorAdapter(this.mContext, mCursor, add) {
            private final int labelIndex;
            private final int valueIndex;

            {
              Cursor cursor = getCursor();
              // Column indexes are resolved once when the adapter is built; a missing column
              // throws IllegalArgumentException.
              labelIndex = cursor.getColumnIndexOrThrow(Builder.this.labelColumn);
              valueIndex = cursor.getColumnIndexOrThrow(Builder.this.valueColumn);
            }

            public void bindView(View view, Context context, Cursor cursor) {
              CheckedTextView text = (CheckedTextView)view.findViewById(android.R.id.text1);
              text.setText(cursor.getString(labelIndex));
              // A row is checked when its value column equals exactly 1; any other number unchecks
              // it.
              listView.setItemChecked(cursor.getPosition(), cursor.getInt(valueIndex) == 1);
            }

            public View newView(Context context, Cursor cursor, ViewGroup parent) {
              return Builder.this.mInflater.inflate(android.R.layout.select_dialog_multichoice, parent, add);
            }
          };
        }
        else adapter = new PopupListAdapter(this.mContext, this.items, 2) {
          // Checked state is pushed into the list each time a row is bound, so checkedItems must
          // have at least as many entries as items.
          public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            if ((Builder.this.checkedItems != null) && (Builder.this.checkedItems[position]!=false)) {
              listView.setItemChecked(position, true);
            }
            return view;
          }
        };
      }
      else
      {
        // The layout is used only by the SimpleCursorAdapter branch.
        int layout;
        if (this.isSingleChoice) {
          layout = android.R.layout.select_dialog_singlechoice;
        } else
          layout = android.R.layout.select_dialog_item;
        // Without a cursor, a caller's adapter wins over the plain items array.
        if (this.mCursor == null)
        {
          if (this.mAdapter != null) {
            adapter = this.mAdapter;
          } else {
            adapter = new PopupListAdapter(this.mContext, this.items, 0);
          }
        }
        else {
          adapter = new SimpleCursorAdapter(this.mContext, layout, this.mCursor, new String[] { this.labelColumn }, new int[] { android.R.id.text1 });
        }

      }

      // The listener sees the list before its adapter is attached, which happens later in
      // setupList.
      if (this.listCreatedListener != null) {
        this.listCreatedListener.onListCreated(listView);
      }
      // Only the adapter and index are stored here; setupList applies them during installContent.
      dialog.mAdapter = adapter;
      dialog.checkedItem = this.checkedItem;

      // Exactly one click listener is installed, checked in this order: itemClickListener,
      // multiChoiceListener, listClickListener.
      if (this.itemClickListener != null)
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                Builder.this.itemClickListener.onClick(dialog.dialog, position);
                // Single-choice lists stay open after a click, so the choice can change; other
                // lists close at once.
                if (!Builder.this.isSingleChoice)
                    dialog.dialog.dismiss();
            }
        });
      else if (this.multiChoiceListener != null)
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                // In multiple-choice mode the list has already toggled the row before this runs,
                // so its checked state is copied back into checkedItems. The adapter must be a
                // BaseAdapter for the refresh cast.
                if (Builder.this.checkedItems != null) {
                    Builder.this.checkedItems[position] =
                       listView.isItemChecked(position);
                }
                ((BaseAdapter)dialog.mAdapter).notifyDataSetChanged();
                Builder.this.multiChoiceListener.onClick(dialog.dialog,
                        position, listView.isItemChecked(position));
            }
        });
      else if (this.listClickListener != null)
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                if (Builder.this.listItems != null) {
                    // Single choice clears every checkable item and then checks the clicked one if
                    // it is checkable, so at most one item stays checked.
                    if(Builder.this.isSingleChoice){
                        for (int i=0 ; i<Builder.this.listItems.size(); i++ ){
                            if((Builder.this.listItems.get(i)).isCheckable()){
                                (Builder.this.listItems.get(i)).setChecked(false);
                            }
                        }
                        if (Builder.this.listItems.get(position).isCheckable()) {
                            (Builder.this.listItems.get(position)).setChecked(true);
                        }
                    }else if(Builder.this.isMultiChoice) {
                        if (Builder.this.listItems.get(position).isCheckable()) {
                            (Builder.this.listItems.get(position)).setChecked(listView.isItemChecked(position));
                        }
                    }
                    ((BaseAdapter)dialog.mAdapter).notifyDataSetChanged();
                }
                Builder.this.listClickListener.onClick(dialog.dialog, position, listView.isItemChecked(position));
                // Runs after the listener, so the callback sees the dialog still open;
                // dismissOnClick defaults to true.
                if (Builder.this.dismissOnClick) {
                    dialog.dialog.dismiss();
                }
            }
        });
        // These steps run whichever click listener was chosen.
        if (this.itemSelectedListener != null)
          listView.setOnItemSelectedListener(this.itemSelectedListener);
        // Choice mode 1 is ListView.CHOICE_MODE_SINGLE and 2 is CHOICE_MODE_MULTIPLE; a flag-free
        // list keeps the default mode.
        if (this.isSingleChoice)
          listView.setChoiceMode(1);
        else if (this.isMultiChoice)
          listView.setChoiceMode(2);
        // Passes the Builder setting to the list, which reports it from isRecycleOnMeasure.
        listView.recycleOnMeasure = this.recycleOnMeasure;
        // Set last; setupContent and setupViews test this field to decide whether a list is shown.
        dialog.listView = listView;
    }

    /**
     * Called once per createListView with the freshly inflated list, before any adapter or choice
     * mode is set.
     */
    public static abstract interface ListCreatedListener {
      public abstract void onListCreated(ListView listView);
    }
  }

  /**
   * Runs button listeners and dismissals on the thread whose Looper created it when the controller
   * was constructed.
   */
  private static final class ButtonHandler extends Handler
  {
    /**
     * A weak reference, so this handler does not keep the dialog alive; listeners may receive null
     * once it has been collected.
     */
    private WeakReference<DialogInterface> dialogRef;

    public ButtonHandler(DialogInterface dialog)
    {
      this.dialogRef = new WeakReference(dialog);
    }

    /**
     * what -1 to -3 carries an OnClickListener from setButton, and what 1 carries the dialog to
     * dismiss. Other codes are ignored.
     */
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case -3:
      case -2:
      case -1:
        ((DialogInterface.OnClickListener)msg.obj).onClick(this.dialogRef.get(), msg.what);

        break;
      // The dismiss message holds the dialog in obj, so the dialog stays reachable until this
      // message is handled.
      case 1:
        ((DialogInterface)msg.obj).dismiss();
        break;
      }
    }
  }

  /**
   * A ListView that carries a recycle-on-measure flag set by createListView.
   */
  public static class RecycleListView extends ListView
  {
    boolean recycleOnMeasure = true;

    public RecycleListView(Context context)
    {
      super(context);
    }

    public RecycleListView(Context context, AttributeSet attrs)
    {
      super(context, attrs);
    }

    public RecycleListView(Context context, AttributeSet attrs, int defStyle)
    {
      super(context, attrs, defStyle);
    }

    /**
     * Returns the flag copied from Builder.recycleOnMeasure, true unless the builder cleared it.
     */
    protected boolean isRecycleOnMeasure()
    {
      return this.recycleOnMeasure;
    }
  }
}

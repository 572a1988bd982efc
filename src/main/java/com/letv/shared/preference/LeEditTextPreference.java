package com.letv.shared.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.shared.R;

/**
 * Preference that edits its value in an inline EditText. Focus state is static and shared by every
 * instance, so after list recycling or rebinding only the instance that last had focus gets its
 * focus and keyboard back.
 */
public class LeEditTextPreference
  extends Preference
  implements View.OnAttachStateChangeListener, View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener
{
  public static String activeKey = null;
  private static boolean keyboardShown = false;
  private static int focusedInstanceId = -1;
  private static int instanceCounter = 0;
  protected EditText editText;
  private TextView titleView;
  private CharSequence text;
  private int textResId;
  private InputFilter[] filters;
  private boolean attached = false;
  private TextWatcher userTextWatcher;
  private long previousBindTime = 0L;
  private long lastBindTime = 0L;
  private EditText lastEditText;
  private int instanceId = 0;
  private ColorStateList defaultTextColors;
  private TextWatcher textWatcher = new TextWatcher()
  {
    // The user watcher sees each change before the stored text is updated. When shouldPersist() is
    // true, every keystroke is persisted.
    public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
    {
      if (LeEditTextPreference.this.userTextWatcher != null) {
        LeEditTextPreference.this.userTextWatcher.onTextChanged(paramAnonymousCharSequence, paramAnonymousInt1, paramAnonymousInt2, paramAnonymousInt3);
      }
      LeEditTextPreference.this.text = paramAnonymousCharSequence;
      if (LeEditTextPreference.this.shouldPersist()) {
        LeEditTextPreference.this.persistString(paramAnonymousCharSequence.toString());
      }
    }
    
    public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
    {
      if (LeEditTextPreference.this.userTextWatcher != null) {
        LeEditTextPreference.this.userTextWatcher.beforeTextChanged(paramAnonymousCharSequence, paramAnonymousInt1, paramAnonymousInt2, paramAnonymousInt3);
      }
    }
    
    public void afterTextChanged(Editable paramAnonymousEditable)
    {
      if (LeEditTextPreference.this.userTextWatcher != null) {
        LeEditTextPreference.this.userTextWatcher.afterTextChanged(paramAnonymousEditable);
      }
    }
  };
  private boolean autoScroll;
  private CharSequence hint;
  private int focusColor;
  private int inputType = -1;
  private RectF scrollRect = null;
  private int scrollMargin = 0;
  private View.OnFocusChangeListener userFocusListener;
  private View.OnAttachStateChangeListener userAttachListener;
  private View.OnAttachStateChangeListener rowAttachListener = createAttachListener();
  private Runnable focusRunnable = new Runnable()
  {
    public void run()
    {
      if (LeEditTextPreference.this.attached)
      {
        LeEditTextPreference.this.editText.requestFocus();
        LeEditTextPreference.this.editText.setCursorVisible(true);
        if (LeEditTextPreference.this.autoScroll) {
          LeEditTextPreference.this.scrollIntoView((View)LeEditTextPreference.this.editText.getParent());
        }
      }
    }
  };
  
  public LeEditTextPreference(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public LeEditTextPreference(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, android.R.attr.editTextPreferenceStyle);
  }
  
  public LeEditTextPreference(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    // Ids start at 1, so the initial focusedInstanceId of -1 never matches an instance.
    this.instanceId = (++instanceCounter);
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.LeEditTextPreference, paramInt, 0);
    if (localTypedArray.hasValue(R.styleable.LeEditTextPreference_hint)) {
      this.hint = localTypedArray.getString(R.styleable.LeEditTextPreference_hint);
    }
    this.focusColor = localTypedArray.getColor(R.styleable.LeEditTextPreference_focusColor, 0);
    localTypedArray.recycle();
  }
  
  public static void showKeyboard(Context paramContext, View paramView)
  {
    getInputMethodManager(paramContext).showSoftInput(paramView, 1);
    keyboardShown = true;
  }
  
  public static InputMethodManager getInputMethodManager(Context paramContext)
  {
    return (InputMethodManager)paramContext.getSystemService(Context.INPUT_METHOD_SERVICE);
  }
  
  public static void hideKeyboard(Context paramContext, IBinder paramIBinder)
  {
    getInputMethodManager(paramContext).hideSoftInputFromWindow(paramIBinder, 0);
  }
  
  public void setUserAttachListener(View.OnAttachStateChangeListener paramOnAttachStateChangeListener) {
    this.userAttachListener = paramOnAttachStateChangeListener;
  }
  
  protected Object onGetDefaultValue(TypedArray paramTypedArray, int paramInt) {
    return paramTypedArray.getString(paramInt);
  }
  
  /**
   * When restoring, the persisted string is read with a null default. Otherwise the declared
   * default value is applied and persisted.
   */
  protected void onSetInitialValue(boolean paramBoolean, Object paramObject)
  {
    if (paramBoolean) {
      this.text = getPersistedString(null);
    } else if (paramObject != null) {
      this.text = paramObject.toString();
      persistString(this.text.toString());
    }
    super.onSetInitialValue(paramBoolean, paramObject);
  }
  
  protected View onCreateView(ViewGroup paramViewGroup) {
    LayoutInflater localLayoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View localView = localLayoutInflater.inflate(R.layout.le_preference_edittext, paramViewGroup, false);
    this.editText = ((EditText)localView.findViewById(16908291));
    if (this.editText != null) {
      this.editText.setPadding(0, 0, 0, 0);
      this.editText.setEnabled(true);
      this.editText.setFocusable(true);
      this.editText.setClickable(true);
      this.editText.addTextChangedListener(this.textWatcher);
      this.editText.setOnFocusChangeListener(this);
      this.editText.setFocusableInTouchMode(true);
      this.editText.setIncludeFontPadding(false);
      this.editText.addOnAttachStateChangeListener(this);
      this.editText.setTag(this);
      // The cursor stays hidden until the field gains focus or is clicked.
      this.editText.setCursorVisible(false);
      this.editText.setOnEditorActionListener(this);
      // The edit text's own colors are kept and applied to the title when focus is lost.
      this.defaultTextColors = this.editText.getTextColors();
    }
    this.titleView = ((TextView)localView.findViewById(16908310));
    return localView;
  }
  
  public void setFilters(InputFilter[] paramArrayOfInputFilter) {
    this.filters = paramArrayOfInputFilter;
  }
  
  public void setInputType(int paramInt) {
    this.inputType = paramInt;
  }
  
  /**
   * Returns 0 until the view has been created.
   */
  public int getLength() {
    return this.editText == null ? 0 : this.editText.getText().toString().length();
  }
  
  protected void onBindView(View paramView) {
    super.onBindView(paramView);
    EditText localEditText = (EditText)paramView.findViewById(16908291);
    if ((localEditText != null) && (localEditText != this.editText)) adoptEditText(paramView, localEditText);
    if (this.editText != null) {
      if (this.inputType != -1) this.editText.setInputType(this.inputType);
      if (this.filters != null) this.editText.setFilters(this.filters);
      // The resource text is applied first and a non-empty text overrides it. setText and
      // setTextResId each clear the other, so normally only one is set. Empty text leaves the
      // view's current contents.
      if (this.textResId != 0) this.editText.setText(this.textResId);
      if (!TextUtils.isEmpty(this.text)) {
        this.editText.setText(this.text);
      }
      // An empty hint leaves whatever hint the view already has.
      if (!TextUtils.isEmpty(this.hint)) this.editText.setHint(this.hint);
      TextView localTextView = (TextView)paramView.findViewById(R.id.le_reflect_title);
      if (localTextView != null) localTextView.setText(getTitle());
      ViewGroup localViewGroup = (ViewGroup)paramView.findViewById(R.id.le_content_panel);
      if (localViewGroup != null) localViewGroup.setOnClickListener(this);
      // When the row was recreated, the old EditText drops focus and its pending focusRunnable is
      // cancelled, so the deferred focus does not run for a stale view.
      if ((this.lastEditText != null) && (this.lastEditText != this.editText)) {
        this.lastEditText.clearFocus();
        this.lastEditText.removeCallbacks(this.focusRunnable);
      }
      this.lastEditText = this.editText;
      // This restores focus and keyboard for the instance that last had focus. The runnable
      // repeats the request 100 ms later, after layout, and only while the view is attached.
      if ((focusedInstanceId == this.instanceId) && (this.editText != null)) {
        this.editText.requestFocus();
        showKeyboard(getContext(), this.editText);
        this.editText.setCursorVisible(true);
        this.editText.postDelayed(this.focusRunnable, 100L);
      }
      paramView.removeOnAttachStateChangeListener(this.rowAttachListener);
      paramView.addOnAttachStateChangeListener(this.rowAttachListener);
      paramView.setOnClickListener(this);
      this.editText.setOnClickListener(this);
      this.previousBindTime = this.lastBindTime;
      this.lastBindTime = System.currentTimeMillis();
    }
  }
  
  private void adoptEditText(View paramView, EditText paramEditText) {
    Object localOwner = paramEditText.getTag();
    if (localOwner != this) {
      if (localOwner instanceof LeEditTextPreference) {
        LeEditTextPreference localPrevious = (LeEditTextPreference)localOwner;
        paramEditText.removeTextChangedListener(localPrevious.textWatcher);
        paramEditText.removeOnAttachStateChangeListener(localPrevious);
        paramView.removeOnAttachStateChangeListener(localPrevious.rowAttachListener);
      }
      paramEditText.setTag(this);
      paramEditText.addTextChangedListener(this.textWatcher);
      paramEditText.setOnFocusChangeListener(this);
      paramEditText.addOnAttachStateChangeListener(this);
      paramEditText.setOnEditorActionListener(this);
    }
    this.editText = paramEditText;
    this.defaultTextColors = paramEditText.getTextColors();
    this.titleView = ((TextView)paramView.findViewById(16908310));
  }
  
  private View.OnAttachStateChangeListener createAttachListener() {
    return new View.OnAttachStateChangeListener()
    {
      public void onViewAttachedToWindow(View paramAnonymousView)
      {
        LeEditTextPreference.this.attached = true;
      }
      
      // On detach, the keyboard is hidden if this view holds focus, focus is cleared below it, and
      // attached goes false, which turns focusRunnable into a no-op.
      public void onViewDetachedFromWindow(View paramAnonymousView)
      {
        if (paramAnonymousView.isFocused()) {
          LeEditTextPreference.hideKeyboard(paramAnonymousView.getContext(), paramAnonymousView.getWindowToken());
        }
        LeEditTextPreference.this.clearFocusRecursive(paramAnonymousView);
        LeEditTextPreference.this.attached = false;
      }
    };
  }
  
  /**
   * Only leaf views have clearFocus called. A ViewGroup is cleared directly only when it is the
   * root passed in.
   */
  private void clearFocusRecursive(View paramView)
  {
    int i;
    if ((paramView instanceof ViewGroup)) {
      for (i = 0; i < ((ViewGroup)paramView).getChildCount(); i++) {
        if ((((ViewGroup)paramView).getChildAt(i) instanceof ViewGroup)) clearFocusRecursive(((ViewGroup)paramView).getChildAt(i)); else
          ((ViewGroup)paramView).getChildAt(i).clearFocus(); }
    }
    else { paramView.clearFocus(); }
  }
  
  public boolean isAutoScroll() {
    return this.autoScroll;
  }
  
  public void setAutoScroll(boolean paramBoolean) {
    this.autoScroll = paramBoolean;
  }
  
  public void setScrollMargin(int paramInt) {
    this.scrollMargin = paramInt;
  }
  
  private void scrollIntoView(View paramView) {
    if (paramView != null) {
      int scrollX = paramView.getScrollX();
      int scrollY = paramView.getScrollY();
      // The rectangle covers the parent's full width and twice its height plus the margin, in the
      // parent's scrolled coordinates. For example, height 48, margin 16 and scroll 0 give top 0
      // and bottom 112.
      Rect localRect = new Rect(scrollX, scrollY, paramView.getWidth() + scrollX, paramView.getHeight() * 2 + scrollY + this.scrollMargin);
      requestRectangleOnScreen(paramView, localRect, false);
    }
  }
  
  // Walks up the parents and scrolls the first vertically scrollable ones so the rectangle becomes visible.
  private void requestRectangleOnScreen(View paramView, Rect paramRect, boolean paramBoolean) {
    if ((paramView == null) || (paramView.getParent() == null)) return;
    ViewParent localViewParent = paramView.getParent();
    if (this.scrollRect == null) {
      this.scrollRect = new RectF();
    }
    RectF localRectF = this.scrollRect;
    localRectF.set(paramRect);
    while (localViewParent != null)
    {
      // paramRect is rebuilt from the float accumulator each step because the branch below offsets
      // it in place.
      paramRect.set((int)localRectF.left, (int)localRectF.top, (int)localRectF.right, (int)localRectF.bottom);
      // The walk ends at the first parent that is not a View, which is the top of the view
      // hierarchy.
      if (!(localViewParent instanceof View)) {
        return;
      }
      View localView = (View)localViewParent;
      if ((localView.canScrollVertically(-1)) || (localView.canScrollVertically(1)))
      {
        if ((localView instanceof ScrollView))
        {
          ((ScrollView)localView).requestChildRectangleOnScreen(paramView, paramRect, paramBoolean);
        }
        else
        {
          int height = localView.getHeight();
          int scrollY = localView.getScrollY();
          int visibleBottom = scrollY + height;
          // This moves the rectangle from the child's coordinates into this scrollable ancestor's
          // coordinates, so it can be compared with the visible window scrollY..scrollY+height.
          paramRect.offset(paramView.getLeft(), paramView.getTop());
          paramRect.offset(-paramView.getScrollX(), -paramView.getScrollY());
          int scrollDelta = 0;
          // Below the window: a rectangle taller than the window is aligned by its top, otherwise
          // by its bottom. With height 500, scrollY 0 and rect 450..550, the delta is 550-500 =
          // 50.
          if ((paramRect.bottom > visibleBottom) && (paramRect.top > scrollY)) {
            if (paramRect.height() > height)
              scrollDelta = 0 + (paramRect.top - scrollY);
            else
              scrollDelta = 0 + (paramRect.bottom - visibleBottom);
          }
          else if ((paramRect.top < scrollY) && (paramRect.bottom < visibleBottom)) {
            if (paramRect.height() > height)
              scrollDelta = 0 - (visibleBottom - paramRect.bottom);
            else {
              scrollDelta = 0 - (scrollY - paramRect.top);
            }
          }
          // Only a ListView is scrolled here. Other vertically scrollable views get a delta but
          // are not moved.
          if ((scrollDelta != 0) && ((localView instanceof ListView))) {
            ((ListView)localView).scrollListBy(scrollDelta);
          }
        }
      }
      // This carries the rectangle into the next ancestor's coordinates before moving up one
      // level.
      localRectF.offset(paramView.getLeft(), paramView.getTop());
      localRectF.offset(-localView.getScrollX(), -localView.getScrollY());
      localViewParent = localView.getParent();
      paramView = localView;
    }
  }
  
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (this.userFocusListener != null) this.userFocusListener.onFocusChange(paramView, paramBoolean);
    // On gain, the caret moves to the end and this instance becomes the focused one. A focus color
    // of 0 leaves the title color unchanged.
    this.editText.setCursorVisible(paramBoolean);
    if (paramBoolean) {
      this.editText.setSelection(this.editText.getText().toString().length());
      if (this.focusColor != 0) this.titleView.setTextColor(this.focusColor);
      focusedInstanceId = this.instanceId;
      if (this.autoScroll)
        scrollIntoView((View)this.editText.getParent());
    } else if (this.defaultTextColors != null) {
      this.titleView.setTextColor(this.defaultTextColors);
    }
    // The change listener runs only on focus loss, with the current text, and its result does not
    // affect anything here.
    if ((!paramBoolean) && 
      (!callChangeListener(getText().toString()))) return;
  }

  public int getTextResId()
  {
    return this.textResId;
  }

  public void setTextResId(int paramInt)
  {
    this.textResId = paramInt;
    this.text = null;
    notifyChanged();
  }

  public EditText getEditText()
  {
    return this.editText;
  }

  public TextWatcher getUserTextWatcher()
  {
    return this.userTextWatcher;
  }

  public void setUserTextWatcher(TextWatcher paramTextWatcher) {
    this.userTextWatcher = paramTextWatcher;
  }

  /**
   * Never null. An unset text reads as "".
   */
  public CharSequence getText()
  {
    return this.text == null ? "" : this.text;
  }

  public void setText(CharSequence paramCharSequence)
  {
    this.text = paramCharSequence;
    this.textResId = 0;
    notifyChanged();
  }

  public void setOnFocusChangeListener(View.OnFocusChangeListener paramOnFocusChangeListener) {
    this.userFocusListener = paramOnFocusChangeListener;
  }

  public void setHint(CharSequence paramCharSequence) {
    this.hint = paramCharSequence;
    notifyChanged();
  }

  public void onViewAttachedToWindow(View paramView)
  {
    // When the field is attached again it is resynced from the stored text. That setText fires the
    // text watcher, which persists again.
    if (!TextUtils.equals(this.editText.getText(), this.text))
      this.editText.setText(this.text);
    if (this.userAttachListener != null)
      this.userAttachListener.onViewAttachedToWindow(this.editText);
  }

  public void onViewDetachedFromWindow(View paramView)
  {
    if (this.userAttachListener != null)
      this.userAttachListener.onViewDetachedFromWindow(this.editText);
    if (paramView.isFocused())
      hideKeyboard(paramView.getContext(), paramView.getWindowToken());
  }

  /**
   * The result is always false, so the editor's default handling still runs after this.
   */
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    switch (paramInt) { case 6:
      if (this.editText != null) {
        keyboardShown = false;
        this.editText.setCursorVisible(false);
      }
      break;
    }
    return false;
  }

  /**
   * A click anywhere on the row focuses the field, shows the keyboard and records this
   * preference's key in the static activeKey.
   */
  public void onClick(View paramView) {
    if (this.editText != null) {
      this.editText.requestFocus();
      showKeyboard(getContext(), this.editText);
      activeKey = getKey();
      this.editText.setCursorVisible(true);
      focusedInstanceId = this.instanceId;
    }
  }

  /**
   * A persistent preference restores its value from storage, so only a non-persistent one saves
   * its text in the state.
   */
  protected Parcelable onSaveInstanceState()
  {
    Parcelable localParcelable = super.onSaveInstanceState();
    if (isPersistent()) {
      return localParcelable;
    }
    SavedState localSavedState = new SavedState(localParcelable);
    localSavedState.savedText = (getText() == null ? "" : getText().toString());
    return localSavedState;
  }

  protected void onRestoreInstanceState(Parcelable paramParcelable)
  {
    // Only an exact SavedState is unpacked. Anything else, including null, goes to the superclass
    // unchanged.
    if ((paramParcelable == null) || (!paramParcelable.getClass().equals(SavedState.class)))
    {
      super.onRestoreInstanceState(paramParcelable);
      return;
    }

    SavedState localSavedState = (SavedState)paramParcelable;
    super.onRestoreInstanceState(localSavedState.getSuperState());
    // setText clears textResId and triggers a rebind.
    setText(localSavedState.savedText);
  }

  private static class SavedState extends Preference.BaseSavedState
  {
    String savedText;
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator()
    {
      public LeEditTextPreference.SavedState createFromParcel(Parcel paramAnonymousParcel) {
        return new LeEditTextPreference.SavedState(paramAnonymousParcel);
      }

      public LeEditTextPreference.SavedState[] newArray(int paramAnonymousInt) {
        return new LeEditTextPreference.SavedState[paramAnonymousInt];
      }
    };

    /**
     * The read order must match writeToParcel: the superclass state first, then savedText.
     */
    public SavedState(Parcel paramParcel) {
      super(paramParcel);
      this.savedText = paramParcel.readString();
    }

    public SavedState(Parcelable paramParcelable) {
      super(paramParcelable);
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
      super.writeToParcel(paramParcel, paramInt);
      paramParcel.writeString(this.savedText);
    }
  }
}

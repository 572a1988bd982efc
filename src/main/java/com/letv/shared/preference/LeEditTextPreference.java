/*
 * Shows an editable text field inside a preference row and keeps it in step with the preference's
 * stored text. Each edit is copied into the text field and persisted when the preference persists.
 * Rebinding restores the text, hint, input type and filters. Static fields shared by all instances
 * record which instance last held focus, so that a rebound row can take focus, keyboard and cursor
 * back. Views reused from another instance's bind are taken over by moving listeners and the
 * ownership tag. An attach listener on the row clears focus when the row leaves the window.
 * Instance state carries the text only for a non-persistent preference.
 */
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.shared.R;

public class LeEditTextPreference
  extends Preference
  implements View.OnAttachStateChangeListener, View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener
{
  /**
   * Set in onClick to the clicked preference's key; being static, it holds the last key clicked
   * across all instances.
   */
  public static String activeKey = null;
  /**
   * Set true by showKeyboard whether or not the input method shows anything, and false on the IME
   * Done action.
   */
  private static boolean keyboardShown = false;
  /**
   * Id of the instance that last gained focus or was clicked, shared by all instances; -1 matches
   * no instance because ids start at 1.
   */
  private static int focusedInstanceId = -1;
  /**
   * Pre-incremented in the constructor, so the first instance gets id 1, the second 2, and so on.
   */
  private static int instanceCounter = 0;
  /**
   * The field currently bound; adoptEditText can replace it when a bound row carries a different
   * EditText.
   */
  protected EditText editText;
  private TextView titleView;
  /**
   * Null means unset; getText turns it into an empty string.
   */
  private CharSequence text;
  /**
   * Resource text, 0 meaning none; setText zeroes it and setTextResId nulls text, so only one of
   * the two is in effect.
   */
  private int textResId;
  private InputFilter[] filters;
  /**
   * True between the row's attach and detach, as tracked by rowAttachListener; focusRunnable does
   * nothing while it is false.
   */
  private boolean attached = false;
  private TextWatcher userTextWatcher;
  /**
   * Wall-clock milliseconds of the bind before the latest one; onBindView shifts lastBindTime into
   * it on each bind.
   */
  private long previousBindTime = 0L;
  private long lastBindTime = 0L;
  /**
   * Field from the previous bind; when a different field is bound, this one loses focus and its
   * pending focusRunnable is removed.
   */
  private EditText lastEditText;
  private int instanceId = 0;
  /**
   * The EditText's colors, captured on inflate or adopt, and used to reset the title color when
   * focus is lost.
   */
  private ColorStateList defaultTextColors;
  /**
   * Forwards each callback to the user watcher first, then stores and persists the text on every
   * change, including changes made by setText.
   */
  private TextWatcher textWatcher = new TextWatcher()
  {
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
      if (LeEditTextPreference.this.userTextWatcher != null) {
        LeEditTextPreference.this.userTextWatcher.onTextChanged(s, start, before, count);
      }
      LeEditTextPreference.this.text = s;
      if (LeEditTextPreference.this.shouldPersist()) {
        LeEditTextPreference.this.persistString(s.toString());
      }
    }
    
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
      if (LeEditTextPreference.this.userTextWatcher != null) {
        LeEditTextPreference.this.userTextWatcher.beforeTextChanged(s, start, count, after);
      }
    }
    
    public void afterTextChanged(Editable s)
    {
      if (LeEditTextPreference.this.userTextWatcher != null) {
        LeEditTextPreference.this.userTextWatcher.afterTextChanged(s);
      }
    }
  };
  private boolean autoScroll;
  private CharSequence hint;
  private int focusColor;
  /**
   * -1 leaves the field's input type as the layout defines it.
   */
  private int inputType = -1;
  /**
   * Float rectangle created once and reused by every scroll request.
   */
  private RectF scrollRect = null;
  private int scrollMargin = 0;
  private View.OnFocusChangeListener userFocusListener;
  private View.OnAttachStateChangeListener userAttachListener;
  /**
   * One listener object per preference, so onBindView can remove it before adding it and never
   * stack two on the same row.
   */
  private View.OnAttachStateChangeListener rowAttachListener = createAttachListener();
  /**
   * Posted 100 ms after a bind restores focus, to take focus again once the row has settled; it
   * skips everything if the row has since detached.
   */
  private Runnable focusRunnable = new Runnable()
  {
    public void run()
    {
      if (LeEditTextPreference.this.attached)
      {
        LeEditTextPreference.this.editText.requestFocus();
        LeEditTextPreference.this.editText.setCursorVisible(true);
        if (LeEditTextPreference.this.autoScroll) {
          // Scrolls the field's parent, not the field, so the whole row area counts.
          LeEditTextPreference.this.scrollIntoView((View)LeEditTextPreference.this.editText.getParent());
        }
      }
    }
  };
  
  public LeEditTextPreference(Context context)
  {
    this(context, null);
  }
  
  public LeEditTextPreference(Context context, AttributeSet attrs)
  {
    this(context, attrs, android.R.attr.editTextPreferenceStyle);
  }
  
  public LeEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.instanceId = (++instanceCounter);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeEditTextPreference, defStyleAttr, 0);
    if (a.hasValue(R.styleable.LeEditTextPreference_hint)) {
      this.hint = a.getString(R.styleable.LeEditTextPreference_hint);
    }
    // A color of 0 means no focus color; onFocusChange then leaves the title color alone.
    this.focusColor = a.getColor(R.styleable.LeEditTextPreference_focusColor, 0);
    a.recycle();
  }
  
  /**
   * Sets keyboardShown after the request, whatever its outcome.
   */
  public static void showKeyboard(Context context, View view)
  {
    getInputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    keyboardShown = true;
  }
  
  public static InputMethodManager getInputMethodManager(Context context)
  {
    return (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }
  
  public static void hideKeyboard(Context context, IBinder windowToken)
  {
    getInputMethodManager(context).hideSoftInputFromWindow(windowToken, 0);
  }
  
  public void setUserAttachListener(View.OnAttachStateChangeListener listener) {
    this.userAttachListener = listener;
  }
  
  /**
   * Reads the declared default as a string; onSetInitialValue receives it.
   */
  protected Object onGetDefaultValue(TypedArray a, int index) {
    return a.getString(index);
  }
  
  /**
   * When restoring, the persisted string is read with a null default. Otherwise the declared
   * default value is applied and persisted.
   */
  protected void onSetInitialValue(boolean restoreValue, Object defaultValue)
  {
    if (restoreValue) {
      this.text = getPersistedString(null);
    } else if (defaultValue != null) {
      this.text = defaultValue.toString();
      persistString(this.text.toString());
    }
    super.onSetInitialValue(restoreValue, defaultValue);
  }
  
  /**
   * Inflates the row and wires its field; the tag set to this marks ownership, and adoptEditText
   * checks it later.
   */
  protected View onCreateView(ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.le_preference_edittext, parent, false);
    this.editText = ((EditText)view.findViewById(android.R.id.edit));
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
      // The cursor stays hidden until focus, a click or a restored focus shows it.
      this.editText.setCursorVisible(false);
      this.editText.setOnEditorActionListener(this);
      this.defaultTextColors = this.editText.getTextColors();
    }
    this.titleView = ((TextView)view.findViewById(android.R.id.title));
    return view;
  }
  
  public void setFilters(InputFilter[] inputFilters) {
    this.filters = inputFilters;
  }
  
  public void setInputType(int type) {
    this.inputType = type;
  }
  
  /**
   * Measures the live field, not the stored text; 0 before the view is created.
   */
  public int getLength() {
    return this.editText == null ? 0 : this.editText.getText().toString().length();
  }
  
  /**
   * Applies stored state to the row's field, hands focus back if this instance held it last, and
   * registers click and attach handling.
   */
  protected void onBindView(View view) {
    super.onBindView(view);
    EditText foundEditText = (EditText)view.findViewById(android.R.id.edit);
    // A row bound with another EditText than the one held takes that field over.
    if ((foundEditText != null) && (foundEditText != this.editText)) adoptEditText(view, foundEditText);
    if (this.editText != null) {
      if (this.inputType != -1) this.editText.setInputType(this.inputType);
      if (this.filters != null) this.editText.setFilters(this.filters);
      // Resource text is set first, and non-empty stored text then overwrites it; empty stored
      // text leaves the field as it is. Each setText fires the watcher, which persists.
      if (this.textResId != 0) this.editText.setText(this.textResId);
      if (!TextUtils.isEmpty(this.text)) {
        this.editText.setText(this.text);
      }
      if (!TextUtils.isEmpty(this.hint)) this.editText.setHint(this.hint);
      TextView reflectTitle = (TextView)view.findViewById(R.id.le_reflect_title);
      if (reflectTitle != null) reflectTitle.setText(getTitle());
      ViewGroup contentPanel = (ViewGroup)view.findViewById(R.id.le_content_panel);
      if (contentPanel != null) contentPanel.setOnClickListener(this);
      // The old field must lose focus and its delayed runnable, or both fields could compete for
      // focus.
      if ((this.lastEditText != null) && (this.lastEditText != this.editText)) {
        this.lastEditText.clearFocus();
        this.lastEditText.removeCallbacks(this.focusRunnable);
      }
      this.lastEditText = this.editText;
      // Gives focus back at once and again after 100 ms through focusRunnable, with keyboard and
      // cursor.
      if ((focusedInstanceId == this.instanceId) && (this.editText != null)) {
        this.editText.requestFocus();
        showKeyboard(getContext(), this.editText);
        this.editText.setCursorVisible(true);
        this.editText.postDelayed(this.focusRunnable, 100L);
      }
      // Removing first keeps a rebound row from holding the same listener twice.
      view.removeOnAttachStateChangeListener(this.rowAttachListener);
      view.addOnAttachStateChangeListener(this.rowAttachListener);
      view.setOnClickListener(this);
      this.editText.setOnClickListener(this);
      this.previousBindTime = this.lastBindTime;
      this.lastBindTime = System.currentTimeMillis();
    }
  }
  
  /**
   * Takes over a field that is tagged as another instance's, so that edits stop writing into that
   * instance's text.
   */
  private void adoptEditText(View view, EditText newEditText) {
    Object owner = newEditText.getTag();
    // A field already tagged with this instance is not wired again; only the references and colors
    // are refreshed.
    if (owner != this) {
      if (owner instanceof LeEditTextPreference) {
        LeEditTextPreference previous = (LeEditTextPreference)owner;
        // The previous owner's watcher, attach listener and row listener must go; focus and editor
        // listeners are single setters and are overwritten below.
        newEditText.removeTextChangedListener(previous.textWatcher);
        newEditText.removeOnAttachStateChangeListener(previous);
        view.removeOnAttachStateChangeListener(previous.rowAttachListener);
      }
      newEditText.setTag(this);
      newEditText.addTextChangedListener(this.textWatcher);
      newEditText.setOnFocusChangeListener(this);
      newEditText.addOnAttachStateChangeListener(this);
      newEditText.setOnEditorActionListener(this);
    }
    this.editText = newEditText;
    this.defaultTextColors = newEditText.getTextColors();
    this.titleView = ((TextView)view.findViewById(android.R.id.title));
  }
  
  /**
   * Builds the row-level listener that tracks attachment and drops focus when the row leaves the
   * window.
   */
  private View.OnAttachStateChangeListener createAttachListener() {
    return new View.OnAttachStateChangeListener()
    {
      public void onViewAttachedToWindow(View v)
      {
        LeEditTextPreference.this.attached = true;
      }
      
      public void onViewDetachedFromWindow(View v)
      {
        // Hides the keyboard only when the row view itself holds focus.
        if (v.isFocused()) {
          LeEditTextPreference.hideKeyboard(v.getContext(), v.getWindowToken());
        }
        LeEditTextPreference.this.clearFocusRecursive(v);
        LeEditTextPreference.this.attached = false;
      }
    };
  }
  
  /**
   * Clears focus on each non-group view in the tree; a view group is only descended into. Example:
   * row, then a layout, then the EditText: only the EditText is cleared.
   */
  private void clearFocusRecursive(View view)
  {
    int i;
    if ((view instanceof ViewGroup)) {
      for (i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
        if ((((ViewGroup)view).getChildAt(i) instanceof ViewGroup)) clearFocusRecursive(((ViewGroup)view).getChildAt(i)); else
          ((ViewGroup)view).getChildAt(i).clearFocus(); }
    }
    else { view.clearFocus(); }
  }
  
  public boolean isAutoScroll() {
    return this.autoScroll;
  }
  
  public void setAutoScroll(boolean enabled) {
    this.autoScroll = enabled;
  }
  
  public void setScrollMargin(int margin) {
    this.scrollMargin = margin;
  }
  
  private void scrollIntoView(View view) {
    if (view != null) {
      int scrollX = view.getScrollX();
      int scrollY = view.getScrollY();
      // Height is twice the view's height plus the margin, so space below the field also comes
      // into view; height 48, margin 16, scrollY 0 give a rectangle from 0 to 112.
      Rect rect = new Rect(scrollX, scrollY, view.getWidth() + scrollX, view.getHeight() * 2 + scrollY + this.scrollMargin);
      requestRectangleOnScreen(view, rect, false);
    }
  }
  
  // Walks up the parents and scrolls the first vertically scrollable ones so the rectangle becomes visible.
  private void requestRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
    if ((child == null) || (child.getParent() == null)) return;
    ViewParent parent = child.getParent();
    // Created lazily and then reused, so each request allocates no new RectF.
    if (this.scrollRect == null) {
      this.scrollRect = new RectF();
    }
    RectF rectF = this.scrollRect;
    rectF.set(rectangle);
    while (parent != null)
    {
      // rectangle is rebuilt from the float accumulator each step because the branch below offsets
      // it in place.
      rectangle.set((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom);
      if (!(parent instanceof View)) {
        return;
      }
      View parentView = (View)parent;
      // Parents that cannot scroll either way only pass the rectangle on up.
      if ((parentView.canScrollVertically(-1)) || (parentView.canScrollVertically(1)))
      {
        // A ScrollView works out and applies its own scroll for the rectangle.
        if ((parentView instanceof ScrollView))
        {
          ((ScrollView)parentView).requestChildRectangleOnScreen(child, rectangle, immediate);
        }
        else
        {
          // Example: height 500 and scrollY 0 give visibleBottom 500; a rectangle from 450 to 562
          // is below and no taller than 500, so the delta is 562-500=62. One from -30 to 82 is
          // above, so the delta is -(0-(-30))=-30.
          int height = parentView.getHeight();
          int scrollY = parentView.getScrollY();
          int visibleBottom = scrollY + height;
          rectangle.offset(child.getLeft(), child.getTop());
          rectangle.offset(-child.getScrollX(), -child.getScrollY());
          int scrollDelta = 0;
          if ((rectangle.bottom > visibleBottom) && (rectangle.top > scrollY)) {
            // A rectangle taller than the viewport is scrolled to align its top; otherwise its
            // bottom is aligned.
            if (rectangle.height() > height)
              scrollDelta = 0 + (rectangle.top - scrollY);
            else
              scrollDelta = 0 + (rectangle.bottom - visibleBottom);
          }
          else if ((rectangle.top < scrollY) && (rectangle.bottom < visibleBottom)) {
            // A rectangle taller than the viewport is scrolled so its bottom aligns with the
            // visible bottom; otherwise its top is aligned.
            if (rectangle.height() > height)
              scrollDelta = 0 - (visibleBottom - rectangle.bottom);
            else {
              scrollDelta = 0 - (scrollY - rectangle.top);
            }
          }
          // The computed delta is applied only when the parent is a ListView.
          if ((scrollDelta != 0) && ((parentView instanceof ListView))) {
            ((ListView)parentView).scrollListBy(scrollDelta);
          }
        }
      }
      // Maps the accumulator from the child's coordinates into the parent's scrolled coordinates,
      // which become the child coordinates at the next level up.
      rectF.offset(child.getLeft(), child.getTop());
      rectF.offset(-parentView.getScrollX(), -parentView.getScrollY());
      parent = parentView.getParent();
      child = parentView;
    }
  }
  
  /**
   * The user listener runs first. Gaining focus puts the cursor at the end, tints the title and
   * records this instance. Losing focus restores the title color.
   */
  public void onFocusChange(View v, boolean hasFocus)
  {
    if (this.userFocusListener != null) this.userFocusListener.onFocusChange(v, hasFocus);
    this.editText.setCursorVisible(hasFocus);
    if (hasFocus) {
      this.editText.setSelection(this.editText.getText().toString().length());
      if (this.focusColor != 0) this.titleView.setTextColor(this.focusColor);
      focusedInstanceId = this.instanceId;
      if (this.autoScroll)
        scrollIntoView((View)this.editText.getParent());
    } else if (this.defaultTextColors != null) {
      this.titleView.setTextColor(this.defaultTextColors);
    }
    // Losing focus reports the stored text to the preference change listener.
    if ((!hasFocus) && 
      (!callChangeListener(getText().toString()))) return;
  }

  public int getTextResId()
  {
    return this.textResId;
  }

  /**
   * Clearing text makes binding and reattaching use the resource; notifyChanged triggers a rebind.
   */
  public void setTextResId(int resId)
  {
    this.textResId = resId;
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

  public void setUserTextWatcher(TextWatcher watcher) {
    this.userTextWatcher = watcher;
  }

  public CharSequence getText()
  {
    return this.text == null ? "" : this.text;
  }

  public void setText(CharSequence newText)
  {
    this.text = newText;
    this.textResId = 0;
    notifyChanged();
  }

  public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
    this.userFocusListener = listener;
  }

  public void setHint(CharSequence newHint) {
    this.hint = newHint;
    notifyChanged();
  }

  public void onViewAttachedToWindow(View v)
  {
    // When the field is attached again it is resynced from the stored text, or from textResId
    // while setTextResId has left the text unset. That setText fires the text watcher, which
    // persists again.
    if ((this.text == null) && (this.textResId != 0))
      this.editText.setText(this.textResId);
    else if (!TextUtils.equals(this.editText.getText(), this.text))
      this.editText.setText(this.text);
    // The user listener is passed the EditText, whatever view raised the event.
    if (this.userAttachListener != null)
      this.userAttachListener.onViewAttachedToWindow(this.editText);
  }

  public void onViewDetachedFromWindow(View v)
  {
    if (this.userAttachListener != null)
      this.userAttachListener.onViewDetachedFromWindow(this.editText);
    if (v.isFocused())
      hideKeyboard(v.getContext(), v.getWindowToken());
  }

  /**
   * Done hides the cursor; returning false leaves the action unconsumed, so the default IME
   * handling still runs.
   */
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    switch (actionId) { case EditorInfo.IME_ACTION_DONE:
      if (this.editText != null) {
        keyboardShown = false;
        this.editText.setCursorVisible(false);
      }
      break;
    }
    return false;
  }

  /**
   * The row, the content panel and the field all route here, so a tap anywhere on the row focuses
   * the field and shows the keyboard.
   */
  public void onClick(View v) {
    if (this.editText != null) {
      this.editText.requestFocus();
      showKeyboard(getContext(), this.editText);
      activeKey = getKey();
      this.editText.setCursorVisible(true);
      focusedInstanceId = this.instanceId;
    }
  }

  /**
   * A persistent preference saves no text, since its text is restored from storage through
   * onSetInitialValue.
   */
  protected Parcelable onSaveInstanceState()
  {
    Parcelable superState = super.onSaveInstanceState();
    if (isPersistent()) {
      return superState;
    }
    SavedState savedState = new SavedState(superState);
    savedState.savedText = (getText() == null ? "" : getText().toString());
    return savedState;
  }

  protected void onRestoreInstanceState(Parcelable state)
  {
    // Only an exact SavedState is unpacked; any other state goes straight to the superclass.
    if ((state == null) || (!state.getClass().equals(SavedState.class)))
    {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState savedState = (SavedState)state;
    super.onRestoreInstanceState(savedState.getSuperState());
    // setText also zeroes textResId and calls notifyChanged, so the restored text shows on the
    // next bind.
    setText(savedState.savedText);
  }

  /**
   * Parcels the superclass state and then the text; the Parcel constructor reads them back in the
   * same order.
   */
  private static class SavedState extends Preference.BaseSavedState
  {
    String savedText;
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator()
    {
      public LeEditTextPreference.SavedState createFromParcel(Parcel source) {
        return new LeEditTextPreference.SavedState(source);
      }

      public LeEditTextPreference.SavedState[] newArray(int size) {
        return new LeEditTextPreference.SavedState[size];
      }
    };

    public SavedState(Parcel source) {
      super(source);
      this.savedText = source.readString();
    }

    public SavedState(Parcelable superState) {
      super(superState);
    }

    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeString(this.savedText);
    }
  }
}

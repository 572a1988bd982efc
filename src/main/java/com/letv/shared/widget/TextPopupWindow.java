/*
 * Shows a row or column of text items over a PopupBackgroundDrawable bubble whose arrow is aimed
 * at the anchor view. The constructor reads the item dimensions, sets up a transparent window,
 * creates the above and below backgrounds and builds the LinearLayout content. The add methods
 * create each TextView and the 1-px dividers between items, and bindItem stores each item's
 * position and listener in an ItemTag. onClick reads that ItemTag back to call the listener. Touch
 * handling changes the padding of the dividers next to the touched item. clearItems sends removed
 * views to small soft-reference pools that the obtain methods reuse. When the popup is placed,
 * onAnchorPositioned sets the arrow offset, and onAboveAnchorChanged swaps between the two
 * backgrounds.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.shared.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
* A basic text-based PopupWindow for simple selection popups. They automatically have
* an arrow pointing to the anchor.
*/
public class TextPopupWindow
		extends LeBasePopupWindow implements View.OnClickListener, View.OnTouchListener {
	
	private static final int dividerLayoutId = R.layout.le_text_popup_divider;
	private static final int itemLayoutId = R.layout.le_text_popup_text;
	
	private final boolean horizontal;
	private Drawable backgroundAbove;
	private Drawable backgroundBelow;
	private ColorStateList textColor;
	private float textSize = -1;
	private int[] location = new int[2];
	private Drawable currentBackground;
	private int minItemWidth;
	private final int itemHeight;
	private final int itemPadding;
	protected LayoutInflater mInflater;
	private final ViewGroup.LayoutParams verticalDividerParams;
	private final ViewGroup.LayoutParams horizontalDividerParams;
	
	/**
	 * Per-item data kept in the TextView's tag: the value reported to the listener and the
	 * dividers on either side of the item.
	 */
	private static class ItemTag {
		public int position;
		public OnItemClickListener listener;
		ImageView previousDivider;
		ImageView nextDivider;
		
		void setDividers(ImageView previousDivider, ImageView nextDivider) {
			this.previousDivider = previousDivider;
			this.nextDivider = nextDivider;
		}
		
		/**
		 * While pressed, the neighbouring dividers lose their padding and span the full cross
		 * axis; on release, itemPadding insets them again along their long axis, which runs top
		 * and bottom in a horizontal row and left and right in a column.
		 */
		void applyPressedPadding(boolean pressed, boolean horizontal, int itemPadding) {
			if (pressed) {
				if (previousDivider != null) previousDivider.setPadding(0, 0, 0, 0);
				if (nextDivider != null) nextDivider.setPadding(0, 0, 0, 0);
			} else {
				if (previousDivider != null)
					previousDivider.setPadding(horizontal ? 0 : itemPadding,
											   horizontal ? itemPadding : 0,
											   horizontal ? 0 : itemPadding,
											   horizontal ? itemPadding : 0);
				if (nextDivider != null) nextDivider.setPadding(horizontal ? 0 : itemPadding,
																horizontal ? itemPadding : 0,
																horizontal ? 0 : itemPadding,
																horizontal ? itemPadding : 0);
			}
		}
	}
	
	/**
	 * A callback to be invoked when an item is clicked.
	 */
	public interface OnItemClickListener {
		void onItemClick(int position);
	}
	
	public TextPopupWindow(Context context, AttributeSet attrs, int defStyleAttr,
						   int defStyleRes, boolean horizontal) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.horizontal = horizontal;
		final Resources res = context.getResources();
		// Dimensions are read once here, so the items created later share these pixel values.
		itemHeight = res.getDimensionPixelSize(R.dimen.le_popup_item_height);
		itemPadding =
				res.getDimensionPixelSize(R.dimen.le_popup_horizontal_padding);
		minItemWidth = res.getDimensionPixelSize(
				R.dimen.le_text_popup_item_vertical_minwidth);
		textColor = res.getColorStateList(R.color.le_color_selector_popup_item_text);
		
		mInflater = (LayoutInflater)
				mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		verticalDividerParams = new ViewGroup.LayoutParams(1,
														   ViewGroup.LayoutParams.MATCH_PARENT);
		horizontalDividerParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		
		setClippingEnabled(true);
		LeBasePopupWindow.setWindowLayoutType(this, WindowManager.LayoutParams
				.TYPE_APPLICATION_SUB_PANEL);
		// The window itself is transparent; the visible bubble is the background set on
		// contentGroup.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		initBackgrounds();
		
		// contentGroup must exist before any item is added, since createItemView and createDivider
		// add children to it.
		setPopupContent(createLayout(context));
	}
	
	public TextPopupWindow(Context context, boolean horizontal) {
		// Uses the platform's text selection handle window style as the default style attribute.
		this(context, null, android.R.attr.textSelectHandleWindowStyle, 0, horizontal);
	}
	
	public ViewGroup createLayout(Context context) {
		// Built lazily, only once; the first background is the variant for a popup above its
		// anchor.
		if (contentGroup == null) {
			boolean isHorizontal = isHorizontal();
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(isHorizontal ? LinearLayout.HORIZONTAL :
					LinearLayout.VERTICAL);
			layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
					.WRAP_CONTENT,
															  ViewGroup.LayoutParams.WRAP_CONTENT));
			contentGroup = layout;
			updateBackground(true);
		}
		return contentGroup;
	}
	
	public void setItemEnabled(int id, boolean enabled) {
		TextView view = findTextView(id);
		if (view != null) {
			view.setEnabled(enabled);
		}
	}
	
	/**
	 * Works only with ids given to items by createItemView, which is the list position for
	 * addStringItems and the caller's id for addItemsWithIds.
	 */
	public TextView findTextView(int id) {
		if (contentGroup == null) return null;
		View item = contentGroup.findViewById(id);
		return item instanceof TextView ? (TextView) item : null;
	}
	
	public boolean isHorizontal() {
		return horizontal;
	}
	
	/**
	 * Text color and size affect only items created afterwards.
	 */
	public void setTextColor(ColorStateList color) {
		textColor = color;
	}
	
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
	
	@Override
	protected int getBackgroundOffset() {
		return 0;
	}
	
	@Override
	protected void onAboveAnchorChanged(final boolean aboveAnchor) {
		// The two backgrounds have their arrows on opposite edges, so changing sides swaps the
		// whole drawable; currentBackground tracks it for arrow positioning.
		updateBackground(aboveAnchor);
	}
	
	
	private void updateBackground(boolean aboveAnchor) {
		contentGroup.setBackground(aboveAnchor ? backgroundAbove
											   : backgroundBelow);
		if (aboveAnchor) {
			currentBackground = backgroundAbove;
		} else {
			currentBackground = backgroundBelow;
		}
	}
	
	public void setArrowVisible(boolean visible) {
		if (backgroundAbove != null && backgroundAbove instanceof PopupBackgroundDrawable) {
			((PopupBackgroundDrawable) backgroundAbove).setArrowVisible(visible);
		}
		if (backgroundBelow != null && backgroundBelow instanceof PopupBackgroundDrawable) {
			((PopupBackgroundDrawable) backgroundBelow).setArrowVisible(visible);
		}
	}
	
	public void initBackgrounds() {
		Resources resources = getContext().getResources();
		ColorStateList fillColors = resources.getColorStateList(
				R.color.le_lepopupwindow_background_color);
		// Both bubbles use corner radius 8 and the same color list. The one used above the anchor
		// has its arrow on the bottom edge, pointing down at the anchor. Existing drawables are
		// kept.
		if (backgroundAbove == null) {
			backgroundAbove = new PopupBackgroundDrawable(8, fillColors, false);
		}
		if (backgroundBelow == null) {
			backgroundBelow = new PopupBackgroundDrawable(8, fillColors, true);
		}
	}
	
	@Override
	protected void onAnchorPositioned(View anchor, int x, int y, int width) {
		int anchorWidth = anchor.getWidth();
		int anchorHeight = anchor.getHeight();
		anchor.getLocationOnScreen(location);
		Rect visibleFrame = new Rect();
		anchor.getWindowVisibleDisplayFrame(visibleFrame);
		// x is shifted only locally, and only to compute the arrow offset for a popup pulled left
		// so it does not pass the visible frame's right edge.
		if (x + width > visibleFrame.right && isClippingEnabled()) {
			x = visibleFrame.right - width;
		}
		// Point the arrow at the anchor's center, but keep it within the popup body.
		int offsetToAnchorCenter = location[0] + anchorWidth / 2 - (width / 2 + x);
		if (offsetToAnchorCenter > (width - PopupBackgroundDrawable.ARROW_WIDTH) / 2 - 8) {
			offsetToAnchorCenter = (width - PopupBackgroundDrawable.ARROW_WIDTH) / 2 - 8;
		}
		if (offsetToAnchorCenter < -((width - PopupBackgroundDrawable.ARROW_WIDTH) / 2 - 8)) {
			offsetToAnchorCenter = -((width - PopupBackgroundDrawable.ARROW_WIDTH) / 2 - 8);
		}
		// The cast assumes the current background is a PopupBackgroundDrawable, as initBackgrounds
		// creates it.
		if (currentBackground != null) {
			((PopupBackgroundDrawable) currentBackground).setArrowOffset(offsetToAnchorCenter);
		}
	}
	
	private int itemGravity = Gravity.CENTER;
	
	public void setItemGravity(int gravity) {
		itemGravity = gravity;
	}
	
	///////////////////////////////////////////////////////////////////
	//                   Item creation and binding                   //
	///////////////////////////////////////////////////////////////////
	
	/**
	 * Add an item to the menu.
	 */
	public TextPopupWindow addItem(int resId, View.OnClickListener listener) {
		String text = mContext.getString(resId);
		return addItem(text, listener);
	}
	
	/**
	 * Add an item to the menu.
	 */
	public TextPopupWindow addItem(CharSequence text, View.OnClickListener listener) {
		// The caller's listener replaces the popup's own click handler set in bindItem, so ItemTag
		// listener routing does not apply to this item.
		TextView itemView = createItemView(String.valueOf(text), 0, 0, 1, null);
		itemView.setOnClickListener(listener);
		return this;
	}
	
	/**
	 * Adds items to the menu from an array resource.
	 */
	public TextPopupWindow addItemsFromArray(int resId, OnItemClickListener listener) {
		Resources res = mContext.getResources();
		String[] menuItems = res.getStringArray(resId);
		return addStringItems(menuItems, listener);
	}
	
	
	public TextPopupWindow addItemsWithGravity(int resId, int gravity, OnItemClickListener listener) {
		setItemGravity(gravity);
		Resources res = mContext.getResources();
		String[] menuItems = res.getStringArray(resId);
		return addStringItems(menuItems, listener);
	}
	
	@SuppressWarnings("boxing")
	public TextPopupWindow addStringItems(String[] menuItems, OnItemClickListener listener) {
		//  Add the new items.
		ImageView lastDivider = null;
		ImageView nextLastDivider;
		for (int i = 0; i < menuItems.length; i++) {
			TextView itemView = createItemView(menuItems[i], i, i, menuItems.length, listener);
			if (i < menuItems.length - 1) {
				nextLastDivider = createDivider();
			} else {
				nextLastDivider = null;
			}
			// bindItem has always set an ItemTag by now, so the existing tag is the one updated.
			ItemTag obj = itemView.getTag() instanceof ItemTag ? (ItemTag) itemView.getTag()
														   : new ItemTag();
			obj.setDividers(lastDivider, nextLastDivider);
			lastDivider = nextLastDivider;
		}
		return this;
	}
	
	public TextPopupWindow addItemsWithIds(int menuItemsResId, int[] ids, OnItemClickListener listener) {
		Resources res = mContext.getResources();
		String[] menuItems = res.getStringArray(menuItemsResId);
		return addItemsWithIds(menuItems, ids, listener);
	}
	
	@SuppressWarnings("boxing")
	public TextPopupWindow addItemsWithIds(CharSequence[] menuItems, int[] ids,
										   OnItemClickListener listener) {
		//  Add the new items.
		ImageView lastDivider = null;
		ImageView nextLastDivider;
		// ids must have at least as many entries as menuItems, since ids[i] is read for every
		// item.
		for (int i = 0; i < menuItems.length; i++) {
			TextView itemView = createItemView(menuItems[i], ids[i], i, menuItems.length, listener);
			if (i < menuItems.length - 1) {
				nextLastDivider = createDivider();
			} else {
				nextLastDivider = null;
			}
			ItemTag obj = itemView.getTag() instanceof ItemTag ? (ItemTag) itemView.getTag()
														   : new ItemTag();
			obj.setDividers(lastDivider, nextLastDivider);
			lastDivider = nextLastDivider;
		}
		return this;
	}
	
	public TextPopupWindow replaceItems(String[] menuItems, OnItemClickListener listener) {
		clearItems();
		addStringItems(menuItems, listener);
		return this;
	}
	
	public TextPopupWindow replaceItemsWithIds(String[] menuItems, int[] ids,
											   OnItemClickListener listener) {
		clearItems();
		addItemsWithIds(menuItems, ids, listener);
		return this;
	}
	
	/////////////////////////////////////////////////////////////
	//            TouchListener / OnClickListener              //
	/////////////////////////////////////////////////////////////
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		// The method always returns false, so the TextView's own touch handling still sets its
		// pressed state and fires clicks.
		if (! (view instanceof TextView)) return false;
		TextView item = (TextView) view;
		Resources res = view.getResources();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				wasPressed = item.isPressed();
				if (item.getTag() instanceof ItemTag)
					((ItemTag) item.getTag()).applyPressedPadding(true, horizontal, itemPadding);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (item.getTag() instanceof ItemTag)
					((ItemTag) item.getTag()).applyPressedPadding(false, horizontal, itemPadding);
				break;
			// When a drag moves off the item and it stops being pressed, the divider padding is
			// restored once; wasPressed is shared by all items.
			case MotionEvent.ACTION_MOVE:
				if (item.isPressed()) {
					wasPressed = true;
				} else {
					if (wasPressed && ! item.isPressed()) {
						wasPressed = false;
						if (item.getTag() instanceof ItemTag)
							((ItemTag) item.getTag()).applyPressedPadding(false, horizontal,
																		  itemPadding);
					}
				}
				break;
		}
		return false;
	}
	
	private boolean wasPressed;
	
	/**
	 * Example: with three items in a row, positions 0, 1 and 2 get the left, center and right
	 * selectors; a single item gets the single selector.
	 */
	private void setItemBackground(TextView v, int position, int collectionSize,
								   final boolean horizontal) {
		if (position == 0 && collectionSize == 1) {
			v.setBackgroundResource(
					R.drawable.le_selector_popup_item_single);
		} else if (position == 0) {
			v.setBackgroundResource(horizontal
									? R.drawable.le_selector_popup_item_left
									: R.drawable.le_selector_popup_item_top);
		} else if (position == collectionSize - 1) {
			v.setBackgroundResource(horizontal
									? R.drawable.le_selector_popup_item_right
									: R.drawable.le_selector_popup_item_bottom);
		} else {
			v.setBackgroundResource(
					R.drawable.le_selector_popup_item_center);
		}
	}
	
	protected TextView createItemView(CharSequence text, int resId, int index, int count,
									  OnItemClickListener listener) {
		TextView item = obtainTextView();
		// Enabled is reset because a recycled view may have been disabled by setItemEnabled.
		item.setEnabled(true);
		if (! horizontal) item.setMinWidth(minItemWidth);
		item.setHeight(itemHeight);
		if (textColor != null) {
			item.setTextColor(textColor);
		}
		// The default -1 means the layout's text size is kept; positive values are applied in
		// pixels.
		if (textSize > 0) {
			item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		item.setText(text);
		item.setGravity(itemGravity);
		setItemBackground(item, index, count, horizontal);
		
		// Binding goes through this popup's onClick; the id is then set to resId, which is the
		// list position or the caller's id.
		bindItem(item, resId, listener);
		
		item.setOnTouchListener(this);
		item.setId(resId);
		contentGroup.addView(item);
		return item;
	}
	
	
	private ImageView createDivider() {
		ImageView divider = obtainDivider();
		// A divider in a row is 1 px wide and fills the height; in a column it is 1 px tall and
		// fills the width.
		divider.setLayoutParams(horizontal ? verticalDividerParams : horizontalDividerParams);
		divider.setPadding(horizontal ? 0 : itemPadding,
						   horizontal ? itemPadding : 0,
						   horizontal ? 0 : itemPadding,
						   horizontal ? itemPadding : 0);
		contentGroup.addView(divider);
		return divider;
	}
	
	private ArrayList<SoftReference<ImageView>> recycledImageViews = new ArrayList<>();
	private ArrayList<SoftReference<TextView>> recycledTextViews = new ArrayList<>();
	
	/**
	 * The pool is used last in, first out; if the soft reference has been cleared, a new view is
	 * inflated.
	 */
	protected TextView obtainTextView() {
		TextView recycled =
				recycledTextViews.size() > 0 ? recycledTextViews.remove(
						recycledTextViews.size() - 1).get() : null;
		return recycled != null ? recycled
								: (TextView) mInflater.inflate(getItemLayoutId(), null);
	}
	
	public int getItemLayoutId() {
		return itemLayoutId;
	}
	
	private void recycleTextView(TextView view) {
		// At most six views are kept; any beyond that are dropped and left to the garbage
		// collector.
		int maxPoolSize = 6;
		if (recycledTextViews.size() < maxPoolSize) {
			recycledTextViews.add(new SoftReference<>(view));
		}
	}
	
	private ImageView obtainDivider() {
		ImageView recycled =
				recycledImageViews.size() > 0 ? recycledImageViews.remove(
						recycledImageViews.size() - 1).get() : null;
		return recycled != null ? recycled
								: (ImageView) mInflater.inflate(dividerLayoutId, null);
	}
	
	private void recycleDivider(ImageView view) {
		int maxPoolSize = 6;
		if (recycledImageViews.size() < maxPoolSize) {
			recycledImageViews.add(new SoftReference<>(view));
		}
	}
	
	protected void clearItems() {
		// Removal runs from the end so the indices still to visit stay valid while children are
		// removed.
		for (int i = contentGroup.getChildCount() - 1; i >= 0; i--) {
			View child = contentGroup.getChildAt(i);
			if (child instanceof TextView) {
				recycleTextView((TextView) child);
			} else if (child instanceof ImageView) {
				recycleDivider((ImageView) child);
			}
			contentGroup.removeViewAt(i);
		}
	}
	
	private void bindItem(TextView item, int position, OnItemClickListener listener) {
		ItemTag tag;
		if (item.getTag() instanceof ItemTag) {
			tag = (ItemTag) item.getTag();
		} else {
			tag = new ItemTag();
			item.setTag(tag);
		}
		tag.position = position;
		tag.listener = listener;
		item.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		// The cast relies on this listener being set only by bindItem, which always attaches an
		// ItemTag.
		ItemTag tag = (ItemTag) view.getTag();
		if (tag.listener != null) {
			tag.listener.onItemClick(tag.position);
		}
	}
	
}

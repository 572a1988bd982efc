/*
 * Supplies the rows of a popup list, built either from a list of PopupItem objects or from a plain
 * array of text. Each row's view type comes from the item itself, where PopupItem.getType derives
 * it from the subtext, checkable and switch flags, or from one fixed type given to the array
 * constructor. getView inflates one of three layouts for a new row, caches its child views in a
 * ViewHolder stored as the view's tag, and on reuse rebinds only the text, checked state and
 * colour. The doubleLineMode flag is shared across rows, and the SideIndexCallback methods give
 * fixed answers.
 */
package com.letv.shared.widget.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.shared.R;
import com.letv.shared.widget.LeCheckBox;
import com.letv.shared.widget.LeSwitch;
import com.letv.shared.widget.SideIndexCallback;

import java.util.List;

public class PopupListAdapter extends BaseAdapter implements SideIndexCallback {

	/**
	 * Single-line types are 0 to 2 and double-line types are 10 to 13. getItemViewType returns
	 * these values, and they are the switch cases in getView.
	 */
	public static final int TYPE_SINGLE_TEXT = 0;
	public static final int TYPE_SINGLE_CHECKED = 1;
	public static final int TYPE_MULTI_CHOICE = 2;
	public static final int TYPE_DOUBLE_TEXT = 10;
	public static final int TYPE_DOUBLE_CHECKED = 11;
	public static final int TYPE_DOUBLE_PLAIN = 12;
	public static final int TYPE_DOUBLE_SWITCH = 13;

	/**
	 * View type count reported for mixed lists. The list view expects every getItemViewType result
	 * to be below getViewTypeCount, so this must stay above the largest type constant, 13.
	 */
	public static final int VIEW_TYPE_LIMIT = 20;

	private LayoutInflater mInflater;
	private Context mContext;
	private List<PopupItem> items;
	private int viewTypeCount;
	/**
	 * Read only when items is null, which is the case for the array constructor.
	 */
	public CharSequence[] textItems;
	/**
	 * Kept per adapter. Once any double-line row is bound, later single-line rows in this adapter
	 * get the taller padding.
	 */
	private boolean doubleLineMode = false;
	/**
	 * -1 means each row's type comes from PopupItem.getType. Any other value is used for every
	 * row.
	 */
	private int fixedViewType = -1;

	/**
	 * The type argument only sets the view type count. TYPE_SINGLE_TEXT or TYPE_SINGLE_CHECKED
	 * gives one type, so every row must then share a single layout. Any other value, for example
	 * TYPE_MULTI_CHOICE (2), gives 20.
	 */
	public PopupListAdapter(Context context, List<PopupItem> items, int type) {
		if (this.items != null) {
			this.items.clear();
		}
		this.items = items;

		if (type <= TYPE_SINGLE_CHECKED) {
			this.viewTypeCount = 1;
		} else {
			this.viewTypeCount = VIEW_TYPE_LIMIT;
		}

		this.mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Every row uses fixedType and no PopupItem exists. Of the types, only TYPE_SINGLE_TEXT and
	 * TYPE_MULTI_CHOICE bind from the text alone.
	 */
	public PopupListAdapter(Context context, CharSequence[] items, int fixedType) {
		this.textItems = items;
		this.fixedViewType = fixedType;
		this.viewTypeCount = 1;

		this.mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The item list takes precedence whenever it is set. The array is used only in its
		// absence.
		return items != null ? items.size() : textItems.length;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : textItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Takes the row text from the PopupItem or the array. With no convertView it inflates and
	 * fully binds a layout for the row type. Otherwise it reuses the cached holder and rebinds the
	 * per-item values.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		CharSequence text = null;
		PopupItem item = null;

		if (items != null) {
			item = this.items.get(position);
			text = item.getText();
		} else {
			text = textItems[position];
		}

		// The list recycles a convertView only among rows of the same type, so the holder found in
		// its tag always matches the layout chosen here.
		int itemType = getItemViewType(position);
		if (convertView == null) {
			switch (itemType) {
			case TYPE_SINGLE_TEXT: // TYPE_SINGLE_TEXT
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.le_popupwindow_singletextitem, null);
				holder.text = ((TextView) convertView
						.findViewById(R.id.le_popupwindow_text));
				holder.checkBox = ((LeCheckBox) convertView
						.findViewById(R.id.le_popupwindow_listview_item_chkbox));
				// The single-line layout contains a checkbox, which plain text rows hide.
				holder.checkBox.setVisibility(View.GONE);
				if (item != null) {
					holder.text.setText(item.getText());
				} else {
					holder.text.setText(text);
				}

				// Padding depends on the doubleLineMode flag, so a plain row's height can
				// change after a double-line row has been bound.
				if (doubleLineMode) {
					// dpToPx rounds to the nearest pixel. At density 2, 18.5dp gives 37 and 15dp
					// gives 30.
					holder.text.setPadding(0, dpToPx(18.5f), 0, dpToPx(18.5f));
				} else {
					holder.text.setPadding(0, dpToPx(15), 0, dpToPx(15));
				}

				holder.text.setTextColor(mContext.getResources()
						.getColor(R.color.le_lepopupwindow_itemtext_color));
				convertView.setTag(holder);
				break;

			case TYPE_SINGLE_CHECKED: // TYPE_SINGLE_CHECKED
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.le_popupwindow_singletextitem, null);
				holder.text = ((TextView) convertView
						.findViewById(R.id.le_popupwindow_text));
				holder.checkBox = ((LeCheckBox) convertView
						.findViewById(R.id.le_popupwindow_listview_item_chkbox));
				// This reads the PopupItem directly, so single-checked rows need the list
				// constructor.
				holder.text.setText(item.getText());
				holder.checkBox.setChecked(item.isChecked());
				if (doubleLineMode) {
					holder.text.setPadding(0, dpToPx(18.5f), 0, dpToPx(18.5f));
				} else {
					holder.text.setPadding(0, dpToPx(15), 0, dpToPx(15));
				}
				if (item.isChecked()) {
					// The same literal colour is used for checked text in every checked variant
					// and for the switch track.
					holder.text.setTextColor(0xFF2395EE);
				} else {
					holder.text.setTextColor(mContext.getResources()
							.getColor(R.color.le_lepopupwindow_itemtext_color));
				}

				convertView.setTag(holder);
				break;

			case TYPE_MULTI_CHOICE: // TYPE_MULTI_CHOICE
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.le_popupwindow_multi_singletextitem, null);
				holder.text = (TextView) convertView
						.findViewById(R.id.le_popupwindow_text);
				holder.checkBox = (LeCheckBox) convertView
						.findViewById(R.id.le_popupwindow_listview_item_chkbox);
				holder.text.setText(text);
				// For multi-choice rows the checked state comes from the parent AbsListView's
				// checked positions, not from PopupItem. The parent must therefore be an
				// AbsListView, or the cast throws ClassCastException.
				holder.checkBox.setChecked(((AbsListView) parent).isItemChecked(position));
				if (holder.checkBox.isChecked()) {
					holder.text.setTextColor(0xFF2395EE);
				} else {
					holder.text.setTextColor(mContext.getResources()
							.getColor(R.color.le_lepopupwindow_itemtext_color));
				}
				convertView.setTag(holder);
				break;

			case TYPE_DOUBLE_TEXT: // TYPE_DOUBLE_TEXT
				doubleLineMode = true;
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.le_popupwindow_doubletextitem, null);
				holder.text = (TextView) convertView
						.findViewById(R.id.le_popupwindow_text);
				holder.subText = (TextView) convertView
						.findViewById(R.id.le_popupwindow_subtext);
				holder.checkBox = (LeCheckBox) convertView
						.findViewById(R.id.le_popupwindow_listview_item_chkbox);
				// The double-line layout also has a checkbox, which plain double-text rows hide.
				holder.checkBox.setVisibility(View.GONE);
				holder.text.setText(item.getText());
				holder.subText.setText(item.getSubText());
				holder.text.setTextColor(mContext.getResources()
						.getColor(R.color.le_lepopupwindow_itemtext_color));
				convertView.setTag(holder);
				break;

			case TYPE_DOUBLE_CHECKED: // TYPE_DOUBLE_CHECKED
				doubleLineMode = true;
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.le_popupwindow_doubletextitem, null);
				holder.text = (TextView) convertView
						.findViewById(R.id.le_popupwindow_text);
				holder.subText = (TextView) convertView
						.findViewById(R.id.le_popupwindow_subtext);
				holder.checkBox = (LeCheckBox) convertView
						.findViewById(R.id.le_popupwindow_listview_item_chkbox);

				holder.text.setText(item.getText());
				holder.subText.setText(item.getSubText());
				holder.checkBox.setChecked(item.isChecked());

				if (item.isChecked()) {
					holder.text.setTextColor(0xFF2395EE);
				} else {
					holder.text.setTextColor(mContext.getResources()
							.getColor(R.color.le_lepopupwindow_itemtext_color));
				}
				convertView.setTag(holder);
				break;

			case TYPE_DOUBLE_PLAIN: // TYPE_DOUBLE_PLAIN
				break;

			case TYPE_DOUBLE_SWITCH: // TYPE_DOUBLE_SWITCH
				doubleLineMode = true;
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.le_popupwindow_doubletextitem, null);
				holder.text = (TextView) convertView
						.findViewById(R.id.le_popupwindow_text);
				holder.subText = (TextView) convertView
						.findViewById(R.id.le_popupwindow_subtext);
				holder.checkBox = (LeCheckBox) convertView
						.findViewById(R.id.le_popupwindow_listview_item_chkbox);
				// Only the switch variant looks up the switch. It reuses the double-line layout,
				// hiding the checkbox and showing the switch instead.
				holder.switchView = (LeSwitch) convertView
						.findViewById(R.id.le_popupwindow_listview_item_swtich);
				holder.checkBox.setVisibility(View.GONE);
				holder.switchView.setVisibility(View.VISIBLE);
				holder.text.setText(item.getText());
				holder.subText.setText(item.getSubText());
				holder.switchView.setChecked(item.isChecked());
				holder.switchView.setTrackColor(0xFF2395EE);
				holder.text
						.setTextColor(mContext
								.getResources()
								.getColor(
										R.color.le_lepopupwindow_itemtext_color));
				convertView.setTag(holder);
				break;

			default:
				break;
			}

		} else {
			// On reuse, visibility, track colour and double-line padding set at inflation carry
			// over, so only values that differ between items are set again.
			switch (itemType) {
			case TYPE_SINGLE_TEXT: // TYPE_SINGLE_TEXT
				holder = (ViewHolder) convertView.getTag();
				if (item != null) {
					holder.text.setText(item.getText());
				} else {
					holder.text.setText(text);
				}
				// Padding is reapplied on every bind, because doubleLineMode may have become true
				// after this view was inflated.
				if (doubleLineMode) {
					holder.text.setPadding(0, dpToPx(18.5f), 0, dpToPx(18.5f));
				} else {
					holder.text.setPadding(0, dpToPx(15), 0, dpToPx(15));
				}
				holder.text.setTextColor(mContext.getResources()
						.getColor(R.color.le_lepopupwindow_itemtext_color));
				convertView.setTag(holder);
				break;

			case TYPE_SINGLE_CHECKED: // TYPE_SINGLE_CHECKED
				holder = (ViewHolder) convertView.getTag();
				holder.text.setText(item.getText());
				holder.checkBox.setChecked(item.isChecked());
				if (doubleLineMode) {
					holder.text.setPadding(0, dpToPx(18.5f), 0, dpToPx(18.5f));
				} else {
					holder.text.setPadding(0, dpToPx(15), 0, dpToPx(15));
				}
				// Both colour branches run on every bind, because a recycled view may still carry
				// the checked colour of its previous row.
				if (item.isChecked()) {
					holder.text.setTextColor(0xFF2395EE);
				} else {
					holder.text.setTextColor(mContext.getResources()
							.getColor(R.color.le_lepopupwindow_itemtext_color));
				}

				break;

			case TYPE_MULTI_CHOICE: // TYPE_MULTI_CHOICE
				holder = (ViewHolder) convertView.getTag();
				holder.text.setText(text);
				// Multi-choice state is read from the list again on reuse, so toggles made through
				// the list show up when the row is rebound.
				holder.checkBox.setChecked(((AbsListView) parent).isItemChecked(position));
				if (holder.checkBox.isChecked()) {
					holder.text.setTextColor(0xFF2395EE);
				} else {
					holder.text.setTextColor(mContext.getResources()
							.getColor(R.color.le_lepopupwindow_itemtext_color));
				}
				convertView.setTag(holder);
				break;

			case TYPE_DOUBLE_TEXT: // TYPE_DOUBLE_TEXT
				doubleLineMode = true;
				holder = (ViewHolder) convertView.getTag();
				holder.text.setText(item.getText());
				holder.subText.setText(item.getSubText());
				break;

			case TYPE_DOUBLE_CHECKED: // TYPE_DOUBLE_CHECKED
				doubleLineMode = true;
				holder = (ViewHolder) convertView.getTag();
				holder.text.setText(item.getText());
				holder.subText.setText(item.getSubText());
				holder.checkBox.setChecked(item.isChecked());
				if (item.isChecked()) {
					holder.text.setTextColor(0xFF2395EE);
				} else {
					holder.text.setTextColor(mContext.getResources()
							.getColor(R.color.le_lepopupwindow_itemtext_color));
				}
				break;

			case TYPE_DOUBLE_PLAIN: // TYPE_DOUBLE_PLAIN
				break;

			case TYPE_DOUBLE_SWITCH: // TYPE_DOUBLE_SWITCH
				doubleLineMode = true;
				holder = (ViewHolder) convertView.getTag();
				holder.text.setText(item.getText());
				holder.subText.setText(item.getSubText());
				holder.switchView.setChecked(item.isChecked());
				holder.text
						.setTextColor(mContext
								.getResources()
								.getColor(
										R.color.le_lepopupwindow_itemtext_color));
				break;

			default:
				break;
			}
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, an item with subText set and setChecked(false) called is checkable, so this
		// returns TYPE_DOUBLE_CHECKED (11).
		return fixedViewType == -1 ? items.get(position).getType() : fixedViewType;
	}

	@Override
	public int getViewTypeCount() {
		return this.viewTypeCount;
	}

	/**
	 * Caches a row's child views. subText is filled only for double-line layouts and switchView
	 * only for the switch variant.
	 */
	class ViewHolder {

		private TextView text;
		private TextView subText;
		private LeCheckBox checkBox;
		private LeSwitch switchView;

	}

	/**
	 * Data for one row. Its view type is derived from which fields are set, not stored by the
	 * caller.
	 */
	public static class PopupItem {
		private CharSequence text = null;
		private CharSequence subText = null;
		private int type;
		private int variant = 0;
		private boolean checked = false;
		private boolean hasSwitch = false;
		private boolean checkable = false;

		/**
		 * Recomputed on every call, and later checks override earlier ones. With subText set,
		 * checkable beats variant, and the switch type needs both checkable and hasSwitch. Without
		 * subText, hasSwitch is ignored. Example: text only plus setChecked(true) gives
		 * TYPE_SINGLE_CHECKED (1), while subText plus enableSwitch without setChecked gives
		 * TYPE_DOUBLE_TEXT (10).
		 */
		public int getType() {
			if (subText != null) {
				type = TYPE_DOUBLE_TEXT;
				if (variant != 0) {
					type = TYPE_DOUBLE_PLAIN;
				}

				if (checkable) {
					type = TYPE_DOUBLE_CHECKED;
				}

				if (checkable && hasSwitch) {
					type = TYPE_DOUBLE_SWITCH;
				}
			} else {
				type = TYPE_SINGLE_TEXT;
				if (checkable) {
					type = TYPE_SINGLE_CHECKED;
				}
			}
			return type;
		}

		public CharSequence getText() {
			return text;
		}

		public void setText(CharSequence text) {
			this.text = text;
		}

		public CharSequence getSubText() {
			return subText;
		}

		public void setSubText(CharSequence subText) {
			this.subText = subText;
		}

		public boolean isChecked() {
			return checked;
		}

		/**
		 * Calling this with either value makes the item checkable, which changes its type. Nothing
		 * shown sets checkable back to false.
		 */
		public void setChecked(boolean checked) {
			checkable = true;
			this.checked = checked;
		}

		/**
		 * Takes effect only for items that also have subText and are checkable.
		 */
		public void enableSwitch() {
			hasSwitch = true;
		}

		public boolean isCheckable() {
			return checkable;
		}
	}

	/**
	 * The side index is told that the list never scrolls and is never touched.
	 */
	@Override
	public boolean isScrolling() {
		return false;
	}

	@Override
	public boolean isTouching() {
		return false;
	}

	@Override
	public boolean isIndexEnabled(int indexPosition) {
		// Disabled only for the last position of whichever source is set. With five items, index 4
		// is disabled and 0 to 3 are enabled.
		return (items == null || indexPosition != items.size() - 1)
				&& (textItems == null || indexPosition != textItems.length - 1);
	}

	@Override
	public int getPositionForIndex(int indexPosition) {
		// Returns 16dp converted to pixels, whatever index is passed in.
		return dpToPx(16);
	}

	@Override
	public int getIndexForPosition(int scrollPosition) {
		// Likewise returns 16dp in pixels and ignores scrollPosition.
		return dpToPx(16);
	}

	@Override
	public boolean isIndexVisible(int position) {
		// Uses the same rule as isIndexEnabled, so only the last position is hidden.
		return (items == null || position != items.size() - 1)
				&& (textItems == null || position != textItems.length - 1);
	}

	@Override
	public int getSelectedIndex() {
		// Always reports index 0 as selected.
		return 0;
	}

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel for positive values. At density
	 * 3, 18.5dp gives 55.5 + 0.5 = 56.
	 */
	private int dpToPx(float dp) {
		final float density = mContext.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}

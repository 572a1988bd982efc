package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.letv.shared.widget.LeBasePopupWindow;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.MoreMenuAdapter2;
import com.telvaza.morefaster.filemanager.adapter.MoreMenuAdapter.MenuItem2;
import com.telvaza.morefaster.filemanager.util.DensityUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

/**
 * Bottom popup listing menu entries from MoreMenuAdapter2. It reports the id of the chosen entry.
 */
public class ListPopup extends LeBasePopupWindow {

	private Context mContext;
	private View contentView;
	private MoreMenuAdapter2 adapter;
	private ListView listView;
	private LayoutInflater inflater;
	private PopupUtil.OnItemSelectListener listener;

	public ListPopup(Context context, MoreMenuAdapter2 adapter,
			PopupUtil.OnItemSelectListener listener) {
		super(context);
		this.mContext = context;
		this.adapter = adapter;
		this.listener = listener;
		inflater = LayoutInflater.from(context);
		setAnimationStyle(R.style.anim_popup);
		setBackgroundDrawable(this.mContext.getResources().getDrawable(
				R.drawable.bottom_popup_bg));
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		initList();
	}

	private void initList() {
		contentView = inflater.inflate(R.layout.popup_listview, null);
		listView = (ListView) contentView
				.findViewById(R.id.popup_content_listview);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MenuItem2 item = (MenuItem2) parent.getAdapter().getItem(
						position);
				// Non-selectable entries keep the popup open and send no callback.
				if (!item.isEnabled()) {
					return;
				}
				// The popup is dismissed before the listener runs.
				dismissPopup();
				if (listener != null) {
					listener.onItemSelected(item.getId());
				}
				dismissPopup();
			}
		});
		o(contentView);
	}

	public void dismissPopup() {
		dismiss();
	}

	/**
	 * Shown at the bottom, raised by 48 converted with DensityUtils.dpToPx. Calling it while
	 * already showing does nothing.
	 */
	public void showWithOffset(View parent) {
		if (!isShowing()) {
			showAtLocation(parent, Gravity.BOTTOM, 0, DensityUtils.dpToPx(mContext,
					48.0F));
		}
	}
}

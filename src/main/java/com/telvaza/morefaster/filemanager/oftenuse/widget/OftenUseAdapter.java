/*
 * Drives the often-used directories grid: adapter position 0 is a spacer, 1 is the header, data
 * items start at 2, and the last position is the footer. The item list comes from the directory
 * manager through the base class, and this adapter registers as that manager's listener so an
 * added directory triggers a full refresh. A long click on an item enters delete mode, in which
 * taps remove items. The header's completed control, a save request or an emptied list leaves
 * delete mode and saves the list.
 */
package com.telvaza.morefaster.filemanager.oftenuse.widget;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.oftenuse.storage.OffenUseDirManager;

public abstract class OftenUseAdapter<T> extends OftenUseAdapterBase<T> implements
        OffenUseDirManager.OftenUseDirListener<T> {
    private final Context mContext;
    /**
     * Read on every bind to decide whether holders show or hide their delete controls.
     */
    private boolean deleteMode;

    private static final String TAG = "OftenUseAdapter";
    private OftenUseViewHolder.OnItemViewClickListener headerClickListener =
            new OftenUseViewHolder.OnItemViewClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderClicked();
                }
            };
    /**
     * Kept so that binding the footer of an empty list can also hide the header's completed
     * control.
     */
    private HeaderViewHolder headerHolder;

    private final OftenUseViewHolder.OnItemLongClickListener itemLongClickListener;
    private final OftenUseViewHolder.OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OftenUseViewHolder) holder, position);
    }

    /**
     * Runs after the base constructor has fetched dataList, so init can already use it; the
     * registration here is undone only by unregisterListener.
     */
    public OftenUseAdapter(Context context) {
        init();

        deleteMode = false;
        mContext = context;
        OffenUseDirManager.getInstance().addListener(this);

        // Ignores long clicks while already in delete mode, so only the first one enters it and
        // vibrates.
        itemLongClickListener = new OftenUseViewHolder.OnItemLongClickListener() {
            @Override
            public void onLongClick() {
                if (isDeleteMode()) {
                    Log.e(TAG, "onItemLongClick: is already in delete mode");
                    return;
                }
                enterDeleteMode();
            }
        };

        itemClickListener = new OftenUseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (this == null) {
                    return;
                }

                // In delete mode a tap removes the item; otherwise the adapter position is mapped
                // to a data index and that item is handed to the subclass.
                if (isDeleteMode()) {
                    removeItem(position);
                } else {
                    int realPosition = toDataPosition(position);
                    if (realPosition < 0) {
                        Log.e(TAG, "onItemClick: " + "error realPosition is " + realPosition);
                        return;
                    }

                    onItemSelected(dataList.get(realPosition));
                }
            }
        };
   }

   public abstract void init();

   protected abstract void onItemSelected(T data);

   protected abstract void bindNormalItem(NormalViewHolder holder, T data);

   @Override
   protected OftenUseViewHolder createHeaderViewHolderBase(ViewGroup parent) {
       View view = LayoutInflater.from(mContext).inflate(R.layout.offenuse_itemheader, parent, false);
       headerHolder = new HeaderViewHolder(view, mContext)
               .setClickListener(headerClickListener);
       return headerHolder;
   }

    @Override
    protected OftenUseViewHolder createFooterViewHolderBase(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.offenuse_itemfooter, parent, false);
        return new FooterViewHolder(view);
    }

   @Override
   protected OftenUseViewHolder createItemViewHolderBase(ViewGroup parent) {
       View view = LayoutInflater.from(mContext).inflate(R.layout.offenuse_item, parent, false);
       // The anonymous subclass routes each bind to bindNormalItem, so concrete adapters fill
       // tiles without a holder class of their own.
       return new NormalViewHolder<T>(view, mContext) {
           @Override
           public void onBindItem(T data) {
               bindNormalItem(this, data);
           }
       };
    }

    /**
     * Subtracts the spacer and header rows. With three items, positions 2, 3 and 4 map to indices
     * 0, 1 and 2, and position 5 (the footer) or beyond returns -2. A null or empty list returns
     * -1, and positions 0 and 1 also come out negative, which callers treat as invalid.
     */
    public int toDataPosition(int adapterPosition) {
        if (dataList == null || dataList.size() <= 0) {
            return -1;
        }

        if (adapterPosition >= (dataList.size() + 2)) {
            return -2;
        }

        // the first two positions are not data items
        return adapterPosition - 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_EMPTY;
        // With no data the rows are spacer, header and footer at positions 0 to 2, and any other
        // position gets type -1.
        if (dataList == null || dataList.size() <= 0) {
            if (position == 0) {
                type = TYPE_EMPTY;
            } else if (position == 1) {
                type = TYPE_HEADER;
            } else if (position == 2) {
                type = TYPE_FOOTER;
            } else {
                type = -1;
            }
        } else {
            if (position == 0) {
                type = TYPE_EMPTY;
            } else if (position == 1) {
                type = TYPE_HEADER;
            } else if (position == dataList.size() + 2) {
                type = TYPE_FOOTER;
            } else {
                type = TYPE_ITEM;
            }
        }

        return type;
    }

    @Override
    public void bindViewHolder(OftenUseViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // the empty tips is a part of the footer
        if (TYPE_HEADER == viewType) {

        } else if (TYPE_FOOTER == viewType) {
            // An emptied list forces delete mode off here, hiding the header's completed control
            // and saving the list as exitDeleteMode does, but without a full refresh.
            if (dataList != null && dataList.size() > 0) {
                holder.showEmptyTips(false);
            } else {
                // exit delete mode directly
                headerHolder.onExitDeleteMode();
                holder.showEmptyTips(true);
                deleteMode = false;
                dataList.save();
                holder.onExitDeleteMode();
            }
        } else if(TYPE_EMPTY == viewType) {

        } else {
            ((NormalViewHolder)holder).onBindItem(dataList.get(toDataPosition(position)));
            holder.bindClickListeners(position, itemClickListener, itemLongClickListener);
        }

        // Runs for every row type, so each bind resets the holder to the current mode; the holders
        // guard their own animations against repeats.
        if (isDeleteMode()) {
            holder.onEnterDeleteMode();
        } else {
            holder.onExitDeleteMode();
        }
    }

    /**
     * Three fixed rows (spacer, header, footer) plus one per data item, so a null or empty list
     * still shows the header and footer.
     */
    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 3;
        }

        return dataList.size() + 3;
    }

    public void onHeaderClicked() {
        exitDeleteMode();
        // give a vibration here
        Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(10);
    }

    public void onSaveRequested() {
        exitDeleteMode();
    }

    /**
     * Sets the flag before the refresh so that the rebind of each visible holder sees delete mode
     * and shows its badge.
     */
    public void enterDeleteMode() {
        deleteMode = true;
        notifyDataChanged();
        // give a vibration here
        Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(10);
    }

    public void exitDeleteMode() {
        // save first
        dataList.save();

        // Clearing the flag after the save means the removals made in delete mode are persisted
        // whenever the mode is left through here.
        deleteMode = false;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        super.notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Negative results cover the spacer, header and footer positions, and the size check below
     * catches an index past the end of the list.
     */
    public void removeItem(int position) {
        final int realPosition = toDataPosition(position);
        if (realPosition < 0) {
            Log.w(TAG, "removeData: realPosition is " + realPosition);
            return;
        }

        if (dataList == null) {
            Log.w(TAG, "removeData: datas is null");
            return;
        }

        int size = dataList.size();
        if (realPosition >= size) {
            Log.e(TAG, "removeData: realPosition is " + realPosition + " count is "  + size);
            return;
        }

        dataList.removeAt(realPosition);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed position on, which refreshes the positions captured in
        // their click listeners.
        notifyItemRangeChanged(position, this.getItemCount());
    }

    /**
     * Counterpart of the registration made in the constructor.
     */
    public void unregisterListener() {
        OffenUseDirManager.getInstance().removeListener(this);
    }

    @Override
    public void onDirAdded() {
        notifyDataChanged();
    }
}

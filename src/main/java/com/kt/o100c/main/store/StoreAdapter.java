/*
 * RecyclerView adapter showing a header row followed by store rows, or by a single empty-list row
 * when there are no stores. Row 0 is always the header, so store i sits at adapter position i + 1,
 * and the empty state still yields two rows. Items arrive through setItems2, which replaces
 * everything, or addItems, which appends. The header gets the touch listener each time it is
 * bound.
 */
package com.kt.o100c.main.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.main.storelist.adapter.FooterViewHolder;
import com.kt.o100c.main.storelist.adapter.HeaderViewHolder;
import com.kt.o100c.main.storelist.adapter.StoreViewHolder;
import com.kt.o100c.net.bean.StoreItemBean;
import com.kt.o100c.util.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String tag = "StoreAdapter";
    /**
     * List owned by the adapter. Incoming lists are copied into it element by element, so later
     * changes to a caller's list do not show up here.
     */
    private List<StoreItemBean> items = new ArrayList<>();

    private View.OnTouchListener touchListener;

    /**
     * The context argument is not used.
     */
    public StoreAdapter(Context context) {
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * When the current list is empty, the call becomes a full replace, because the empty-list row
     * at position 1 must be swapped for store rows rather than have rows inserted after it.
     * Otherwise rows are inserted starting at oldItemCount, which already counts the header. With
     * 3 stores the count is 4, so adding 2 notifies positions 4 and 5.
     */
    public void addItems(List<StoreItemBean> storeItems) {

        int oldItemCount = getItemCount();

        if (storeItems == null) {
            AppLog.logInfo(tag, "addItems() null");
        } else if (items.isEmpty()) {
            setItems2(storeItems);
        } else {
            AppLog.logInfo(tag, "addItems() size = " + storeItems.size());
            int additionalCount = storeItems.size();
            items.addAll(storeItems);
            notifyItemRangeInserted(oldItemCount, additionalCount);
        }
    }

    /**
     * Replaces all items. A null argument clears them, leaving the header and the empty-list row.
     */
    public void setItems2(List<StoreItemBean> storeItems) {
        items.clear();
        if (storeItems != null) {
            items.addAll(storeItems);
        }
        AppLog.logInfo(tag, "setItems() size = " + items.size());
        notifyDataSetChanged();
    }

    /**
     * No items gives 2 (header plus empty-list row); 5 items give 6.
     */
    @Override
    public int getItemCount() {
        int result = 0;
        result = items == null ? 0 : items.size();
        result = result == 0 ? 2 : result + 1;
        return result;
    }

    // 0: header, 1: store item, 2: empty list
    @Override
    public int getItemViewType(int position) {
        int result = 0;
        if(position != 0) {
            result = 0;
            result = items == null ? 0 : items.size();
            result = result == 0 ? 2 : 1;
        }
        return result;
    }

    /**
     * Store rows read items[position - 1] and get first and last margins at positions 1 and count.
     * Footer holders fall through to the logging branch and are not bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof HeaderViewHolder) {
            AppLog.logInfo(tag, "onBindViewHolder() HEADER : " + position);
            ((HeaderViewHolder)holder).bind2(position);
            ((HeaderViewHolder)holder).itemView.setOnTouchListener(touchListener);
        } else if(holder instanceof StoreViewHolder) {
            AppLog.logInfo(tag, "onBindViewHolder() ITEM : " + position);
            int count = items == null ? 0 : items.size();
            if(count != 0) {
                ((StoreViewHolder)holder).bind3(items.get(position-1));
                ((StoreViewHolder)holder).setMargins(position == 1, position ==count);
            }
        } else {
            AppLog.logInfo(tag, "onBindViewHolder() else : " + position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if(viewType == 0) {
            AppLog.logInfo(tag, "onCreateViewHolder() HEADER");
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_fragment_list_header, null);
            holder = new HeaderViewHolder(parent, header);
        } else if(viewType == 1) {
            AppLog.logInfo(tag, "onCreateViewHolder() ITEM");
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_fragment_list_item, null);
            holder = new StoreViewHolder(itemview);
        } else if(viewType == 2) {
            AppLog.logInfo(tag, "onCreateViewHolder() NOT EXIST COMMENT");
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_fragment_list_none, null);
            holder = new FooterViewHolder(itemview);
        }
        return holder;
    }
}

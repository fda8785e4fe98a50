/*
 * Routes clicks and long clicks on RecyclerView items to listeners that receive the adapter
 * position. One helper is kept per RecyclerView in a view tag. attachTo returns the tagged helper
 * or creates and tags a new one. detachFrom removes the attach listener and the tag and returns
 * the helper, or null if none was attached. Item views receive the shared listeners from
 * ChildAttachListener as they attach.
 */
package com.kt.o100c.util.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kt.o100c.R;

public class ItemClickHelper {

    final RecyclerView recyclerView;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    View.OnClickListener clickListener = new ItemClickListener(this);

    View.OnLongClickListener longClickListener = new ItemLongClickListener(this);

    private RecyclerView.OnChildAttachStateChangeListener attachListener = new ChildAttachListener(this);

    private ItemClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag is set here so a later attachTo on the same RecyclerView reuses this instance.
        this.recyclerView.setTag(R.id.recyclerview_item_click_helper, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickHelper attachTo(RecyclerView recyclerView){

        // 已绑定则复用
        ItemClickHelper proxy = (ItemClickHelper) recyclerView.getTag(R.id.recyclerview_item_click_helper);
        if (proxy == null) {
            proxy = new ItemClickHelper(recyclerView);
        }
        return proxy;
    }

    public static ItemClickHelper detachFrom(RecyclerView view){

        ItemClickHelper proxy = (ItemClickHelper) view.getTag(R.id.recyclerview_item_click_helper);
        if(proxy != null){
            proxy.unbind(view);
        }
        return proxy;
    }

    private void unbind(RecyclerView view) {
        // Listeners already set on attached children stay on them; only future attachments stop
        // receiving them.
        view.removeOnChildAttachStateChangeListener(attachListener);
        view.setTag(R.id.recyclerview_item_click_helper, null);
    }

    public ItemClickHelper setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
        return this;
    }

}

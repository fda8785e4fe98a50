/*
 * RecyclerView adapter that reads tags straight from the owning ScrollTagView's tags field and
 * keeps no list of its own. The owner therefore notifies it after replacing that list. Each item
 * is inflated from the scroll item layout, and its click is routed through the owner's
 * bindTagClick.
 */
package com.kt.o100c.main.tag;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.net.bean.TagBean;

class ScrollTagAdapter extends RecyclerView.Adapter {

    final ScrollTagView owner;

    ScrollTagAdapter(ScrollTagView owner) {
        this.owner  = owner;
    }

    public ScrollTagViewHolder createHolder( ViewGroup parent, int viewType) {
        return new ScrollTagViewHolder(this.owner,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.hash_tag_scroll_item, null));
    }

    public void bindHolder(ScrollTagViewHolder holder, final int position) {
        TagBean tag = owner.tags.get(position);
        holder.titleView.setText(tag.tagNm);
        owner.bindTagClick(holder.itemView, tag);
    }

    @Override
    public int getItemCount() {
        // The list is null until setHashTags is first called, and that counts as zero items.
        return  owner.tags == null ? 0 : owner.tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ScrollTagViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}

/*
 * Wraps one cover page view. bind fetches the click listener from the adapter on every call,
 * before binding the bean, so a listener set on the adapter after the holder was created is still
 * applied.
 */
package com.kt.o100c.main.cover;

import com.kt.o100c.main.cover.item.BaseCoverItemView;
import com.kt.o100c.net.bean.CoverPageBean;
import com.kt.support.widget.ItemHolder;

class CoverPageHolder extends ItemHolder {

    final CoverPageAdapter adapter;
    BaseCoverItemView itemView;

    public CoverPageHolder(CoverPageAdapter adapter, BaseCoverItemView itemView) {
        super(itemView);

        this.adapter = adapter;
        this.itemView = itemView;
    }

    public void startParallax() {
        itemView.onStartParallaxAnimation();
    }

    public void bind(CoverPageBean item) {
        itemView.setOnItemClickListener(adapter.itemClickListener);
        itemView.bind(item);
    }
}

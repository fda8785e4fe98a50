/*
 * PagerAdapter that reuses page holders instead of creating a view for every page. Pages leaving
 * the pager go to a per-view-type pool and are rebound when a new position needs them; subclasses
 * supply createItem, bindItem and getItemCount. During notifyDataSetChanged every page is
 * destroyed and re-created, and holders are kept by position so the same page comes back without
 * rebinding.
 */
package com.kt.support.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.AbstractQueue;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class RecyclingPagerAdapter<T extends ItemHolder> extends PagerAdapter {
    private boolean keepScrapped = false;
    /**
     * Holders parked by position while a refresh is in progress.
     */
    private Map<Integer, T> scrapItems = new HashMap<>();
    /**
     * Idle holders, one queue per view type.
     */
    private Map<Integer, AbstractQueue<T>> recycledItems = new HashMap<>();
    /**
     * Holders currently attached to the pager, by position.
     */
    private Map<Integer, T> activeItems = new HashMap<>();

    public abstract T createItem(ViewGroup parent, int viewType);
    public abstract void bindItem(T item, int position);
    public abstract int getItemCount();

    private void recycleItem(T item) {
        // Assumes obtainItem already created a pool for this view type, which holds for any holder
        // it returned.
        AbstractQueue<T> viewPool = recycledItems.get(item.getViewType());
        viewPool.offer(item);
    }

    private T obtainItem(ViewGroup parent, int viewType) {
        AbstractQueue<T> viewPool = recycledItems.get(viewType);
        if (viewPool == null) {
            viewPool = new ConcurrentLinkedQueue<>();
            recycledItems.put(viewType, viewPool);
        }

        T holder = viewPool.poll();
        if (holder == null) {
            holder = createItem(parent, viewType);
            holder.setViewType(viewType);
        } else {
            // A pooled holder drops the layout params left over from its previous page, while a
            // brand-new holder keeps those set by createItem.
            holder.getItemView().setLayoutParams(new PagerLayoutParams());
        }
        return holder;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    // -2: every item position is treated as changed
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    // Creates the page item, reusing a scrapped one during a data refresh
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T item;
        // A scrapped holder for this position is reused as it is, skipping setPosition and
        // bindItem.
        if(keepScrapped && scrapItems.containsKey(position)) {
            item = scrapItems.remove(position);
        } else {
            item = obtainItem(container, getItemViewType(position));
            item.setPosition(position);
            bindItem(item, position);
        }

        activeItems.put(position, item);
        container.addView(item.getItemView());
        return item;
    }

    // Removes the page item, scrapping it during a data refresh or recycling it otherwise
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        T item = (T) object;
        activeItems.remove(position);

        if(keepScrapped) {
            scrapItems.put(position, item);
        } else {
            recycleItem(item);
        }

        container.removeView(item.getItemView());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view || ((T) object).getItemView() == view;
    }

    public T getActiveItem(int position) {
        return activeItems.get(position);
    }

    // Page count
    @Override
    public int getCount() {
        return getItemCount();
    }

    // Data set change notification
    @Override
    public void notifyDataSetChanged() {
        // keepScrapped is true only during super.notifyDataSetChanged(), so items destroyed by the refresh are
        // scrapped rather than recycled.
        keepScrapped = true;

        super.notifyDataSetChanged();

        keepScrapped = false;

        // Scrapped holders that the refresh did not reclaim move to the pool.
        if(!scrapItems.isEmpty()) {
            for(T holder : scrapItems.values()) {
                recycleItem(holder);
            }

            scrapItems.clear();
        }

        // Each page still attached gets the releaseView hook after the refresh.
        for(T holder : activeItems.values()) {
            releaseView(holder.getItemView());
        }
    }

    /**
     * No-op hook for subclasses, called for every active page view after notifyDataSetChanged.
     */
    public void releaseView(View view) { }
}

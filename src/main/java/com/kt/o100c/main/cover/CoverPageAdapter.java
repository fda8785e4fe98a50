/*
 * Pager adapter over the cover page beans. addPages appends, clearPages empties, and callers
 * notify the pager themselves. Each page's view type comes from its typeCd, and createItem wraps
 * the view that the item factory builds for that type in a CoverPageHolder. Each bind applies
 * itemClickListener to the holder's view.
 */
package com.kt.o100c.main.cover;

import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.main.common.CoverClickListener;
import com.kt.o100c.main.cover.item.CoverItemType;
import com.kt.o100c.main.cover.item.CoverItemViewFactory;
import com.kt.o100c.net.bean.CoverPageBean;
import com.kt.support.widget.ItemHolder;
import com.kt.support.widget.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CoverPageAdapter extends RecyclingPagerAdapter {
    private final String TAG = getClass().getSimpleName();

    private List<CoverPageBean> pages;
    CoverClickListener itemClickListener;
    private CoverItemViewFactory viewFactory = new CoverItemViewFactory();

    public CoverPageAdapter() {
        pages = new ArrayList<>();
    }

    public void setItemClickListener(CoverClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindPageHolder(CoverPageHolder holder, int position) {
        holder.bind(pages.get(position));
    }

    @Override
    public void bindItem(ItemHolder holder, int position) {
        bindPageHolder((CoverPageHolder) holder, position);
    }

    /**
     * Appends to the pages already held; nothing is replaced.
     */
    public void addPages(List<CoverPageBean> pageList) {
        pages.addAll(pageList);
    }

    public CoverPageHolder obtainItem(ViewGroup container, int position) {
        // The value arriving as position is the viewType passed by createItem, so the factory
        // builds the view for that type.
        return new CoverPageHolder(this, viewFactory.create(container.getContext(), position));
    }

    @Override
    public ItemHolder createItem(ViewGroup parent, int viewType) {
        return obtainItem(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public void releaseView(View view) {
        // Resets alpha, scale and translation, the properties CoverPageTransformer changes, so a
        // recycled page does not reappear shrunk, shifted or faded.
        view.setAlpha(1.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public int getItemViewType(int position) {
        // This is also how the "none" page added by showEmptyState gets its own view type.
        return CoverItemType.getType(pages.get(position).typeCd);
    }

    public void clearPages() {
        pages.clear();
    }

}

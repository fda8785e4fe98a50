/*
 * Opens the detail screen for a tapped cover in the list, passing the "cover" type, the item's no
 * and the list fragment's context.
 */
package com.kt.o100c.main.cover;

import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.main.common.CoverClickListener;
import com.kt.o100c.net.bean.CoverItemBean;

class CoverItemClickHandler implements CoverClickListener {

    final CoverListAdapter adapter;

    CoverItemClickHandler(CoverListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCoverClick(CoverItemBean item) {

        // A null item is ignored and starts nothing.
        if (item == null)
            return;

        DetailActivity.startDetailById(adapter.fragment.getContext(), "cover", item.no, null);
    }
}

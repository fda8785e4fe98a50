/*
 * Opens a tapped cover as a new cover detail: it clears historyBack, then passes the cover's no as
 * the id parameter to the fragment's moveDetail2.
 */
package com.kt.o100c.detail.cover;

import com.kt.o100c.main.common.CoverClickListener;
import com.kt.o100c.net.bean.CoverItemBean;

import java.util.HashMap;
import java.util.Map;

class CoverItemClickListener implements CoverClickListener {
    final CoverDetailFragment owner;

    CoverItemClickListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCoverClick(CoverItemBean item) {
        owner.historyBack = false;

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", item.no);
        owner.moveDetail2("cover", params);
    }
}

/*
 * Opens the detail screen for a tapped cover, but only when the cover list is hidden and
 * handleBack reports that it had nothing to close.
 */
package com.kt.o100c.main.cover;

import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.main.common.CoverClickListener;
import com.kt.o100c.net.bean.CoverItemBean;
import com.kt.o100c.util.log.AppLog;

class CoverItemClickAdapter implements CoverClickListener {
    final CoverFragment owner;

    CoverItemClickAdapter(CoverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCoverClick(CoverItemBean item) {
        AppLog.logInfo(owner.tag, String.format("OnCoverItemClickListener. %s", item.no));
        // Short-circuit means handleBack runs only while the list is hidden; if it returns true,
        // the tap is spent closing something instead of opening details.
        if (owner.isCoverListVisible() == false && owner.handleBack() == false) {
            DetailActivity.startDetailById(owner.getContext(), "cover", item.no, item.bannerSize);
        }
    }

}

/*
 * Opens the share dialog for the talk on the pager's current page, passing its id, owner nickname
 * and content.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.dialog.ShareDialog;

class ShareClickListener implements View.OnClickListener {

    final TalkHorizontalListActivity activity;

    ShareClickListener(TalkHorizontalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TalkBean talk = activity.adapter.getDataSource().getItemAt(activity.viewPager.getCurrentItem());
        if (talk != null) {
            // The picture passed is the first attached image when the talk has one, otherwise the
            // background image URL. A null talk opens nothing.
            ShareDialog.newInstance(null, "006", talk.getId(), talk.getOwnerNickname(), talk.getContent(),
                    talk.hasImage() ? talk.getFirstImageUrl() : talk.getBackgroundImageUrl())
                    .show(activity.getSupportFragmentManager(), TalkHorizontalListActivity.TAG);
        }
    }

}

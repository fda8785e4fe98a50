/*
 * Toggles the like on the talk at the pager's current page, or sends a logged-out user to the
 * login web page. The reply goes to LikeResponseListener and LikeErrorListener.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.net.bean.TalkBean;

class LikeClickListener implements View.OnClickListener {

    final TalkHorizontalListActivity activity;

    LikeClickListener(TalkHorizontalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            TalkBean talk = activity.adapter.getDataSource().getItemAt(activity.viewPager.getCurrentItem());
            if (talk != null) {
                // Sends the opposite of the current like state along with the current count; a
                // null talk sends nothing.
                TalkApi.setTalkLike(talk.getId(), !talk.isLike(), talk.getLikeCount(),
                        new LikeResponseListener(this), new LikeErrorListener(this));
            }
        } else {
            // Request code 1001, the same one used by the other login prompts in this package.
            DetailActivity.startWebForResult(activity, 1001,
                    "login", WebPage.LOGIN.getFullUrl());
        }
    }

}

/*
 * Toggles the like state of the shown talk. With no talk loaded the tap does nothing, and a
 * logged-out user goes to the login page. Otherwise the request asks for the opposite of the
 * current like flag and includes the current like count.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.detail.talk.utils.TalkApi;

class TalkLikeClickListener implements View.OnClickListener {
    final TalkDetailActivity activity;

    TalkLikeClickListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.talk == null) {
            return;
        }

        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            // Local like state is not changed here. The success listener only checks the reply.
            TalkApi.setTalkLike(activity.talk.getId(), !activity.talk.isLike(), activity.talk.getLikeCount(),
                    new TalkLikeSuccessListener(this), new TalkLikeFailListener(this));
        } else {
            DetailActivity.startWebForResult(activity, 1001, "login", WebPage.LOGIN.getFullUrl());
        }
    }
}

/*
 * Hides the tapped view once the user is logged in. For a logged-out user the view stays visible
 * and the login web page starts for a result with request code 1001.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

class TalkAlarmToggleClickListener implements View.OnClickListener {
    final TalkDetailActivity activity;

    TalkAlarmToggleClickListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            // GONE, not INVISIBLE, so the view also stops taking layout space.
            v.setVisibility(View.GONE);
        } else {
            DetailActivity.startWebForResult(activity, 1001, "login", WebPage.LOGIN.getFullUrl());
        }
    }
}

/*
 * Opens TalkWriteActivity for a logged-in user. Otherwise it starts the login web page with
 * request code 1001, the same code used by the other login prompts in this package.
 */
package com.kt.app.detail.talk;

import android.content.Intent;
import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

class WriteTalkClickListener implements View.OnClickListener {

    final TalkHorizontalListActivity activity;

    WriteTalkClickListener(TalkHorizontalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            Intent intent = new Intent(activity, TalkWriteActivity.class);
            activity.startActivity(intent);
        } else {
            DetailActivity.startWebForResult(activity, 1001,
                    "login", WebPage.LOGIN.getFullUrl());
        }
    }

}

/*
 * Handles the detail info view's bind callback by building the talk's option menu. Logged-out
 * users are sent to the login web page instead. Once a talk is loaded, the dialog gets one option:
 * delete for the user's own talk, displease for anyone else's. The chosen action keeps this
 * listener so its callbacks can reach the activity.
 */
package com.kt.app.detail.talk;

import android.content.Context;

import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.detail.talk.utils.TalkDetailInfoListener;
import com.kt.o100c.detail.talk.utils.TalkDetailInfoView;
import com.kt.o100c.detail.talk.utils.TalkOptionDialog;
import com.kt.o100c.net.bean.TalkBean;

class TalkMenuListener implements TalkDetailInfoListener {

    final TalkDetailActivity activity;

    TalkMenuListener(final TalkDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onDetailInfoBound(TalkDetailInfoView view) {

        // The view's Context is used both for the login launch and for the option dialog.
        final Context context = view.getContext();

        if (!APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            // Opens the login page for result with request code 1001; no menu is shown in this
            // case.
            DetailActivity.startWebForResult(context, 1001, "login", WebPage.LOGIN.getFullUrl());
            return;
        }

        final TalkBean bean = activity.talk;

        // If the activity has no talk yet, no dialog is shown.
        if (bean == null) {
            return;
        }

        final TalkOptionDialog dialog = new TalkOptionDialog(context);

        if (bean.isMine()) {
            dialog.addOption(R.string.title_delete, new DeleteTalkAction(this, bean));
        } else {
            dialog.addOption(R.string.title_displease, new DispleaseAction(this, bean, context));
        }

        dialog.show();
    }
}

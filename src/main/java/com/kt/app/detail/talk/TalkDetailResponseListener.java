/*
 * Response listener for the talk detail request. If the activity is active, a failed response or a
 * missing talkDetail leads to an error dialog. A good response stores the talk on the activity,
 * binds it, requests the comments, hides the loading view and shows the heart and share menu
 * items. In every active case, loadRequested is cleared at the end.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.R;
import com.kt.o100c.menu.MenuViews;
import com.kt.o100c.net.bean.RequestTalkDetailBean;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.dialog.TalkErrorDialogFragment;

/**
 * 대화 정보 읽기 응답 처리
 */
class TalkDetailResponseListener implements com.android.volley.Response.Listener<RequestTalkDetailBean> {

    final TalkDetailActivity activity;

    TalkDetailResponseListener(TalkDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onResponse(RequestTalkDetailBean response) {
        // An inactive activity returns here, which leaves loadRequested unchanged.
        if (!activity.isActive()) {
            return;
        }

        if (!response.isSuccess() || response.body.talkDetail == null) {
            // Error code E103 gets the talk-deleted dialog, which closes the screen whatever the
            // user picks.
            if ("E103".equals(response.header.errorCode)) {
                TalkErrorDialogFragment
                        .newInstance(R.string.message_talk_deleted, new DeletedDialogListener(this))
                        .show(activity.getSupportFragmentManager(), TalkDetailActivity.TAG);
            } else {
                // Other failures show a network error dialog built from an empty VolleyError; any
                // exception from showing it is ignored.
                try {
                    NetErrDialog.newInstance(new RetryDialogListener(this), new com.android.volley.VolleyError())
                            .show(activity.getSupportFragmentManager(), TalkDetailActivity.TAG);
                } catch (Exception e) {
                }
            }
        } else {
            // The talk is stored before bindTalk runs and before its id is read for the comment
            // request.
            activity.talk = response.body.talkDetail;
            activity.bindTalk();

            activity.commentAdapter.getDataSource().loadPageIfIdle(new TalkCommentEvent(activity.talk.getId()));

            activity.loadingView.setVisibility(View.GONE);

            // The heart and share items appear only after a talk has loaded.
            MenuViews.setVisible(activity.gnbMenuView, "heart", true);
            MenuViews.setVisible(activity.gnbMenuView, "share", true);
        }

        activity.loadRequested = false;
    }
}

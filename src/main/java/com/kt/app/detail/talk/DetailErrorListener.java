/*
 * Error listener for the talk detail request. While the activity is active, it clears the
 * loadRequested flag and shows a network error dialog; a TalkExitDialogListener handles the user's
 * choice.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.util.dialog.NetErrDialog;

/**
 * 대화 읽기 실패 처리
 */
class DetailErrorListener implements com.android.volley.Response.ErrorListener {

    final TalkDetailActivity activity;

    DetailErrorListener(TalkDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError response) {
        if (!activity.isActive()) {
            return;
        }

        // Reset first, so the flag no longer marks a detail request as pending even if the dialog
        // cannot be shown.
        activity.loadRequested = false;
        // Exceptions from building or showing the dialog are caught and ignored, leaving only the
        // cleared flag.
        try {
            NetErrDialog
                    .newInstance(new TalkExitDialogListener(this), response)
                    .show(activity.getSupportFragmentManager(), TalkDetailActivity.TAG);
        } catch (Exception e) {
        }
    }
}

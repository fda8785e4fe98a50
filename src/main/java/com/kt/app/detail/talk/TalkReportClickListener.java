/*
 * Opens the share dialog for the shown talk, and ignores the tap when no talk is loaded. The
 * dialog gets the talk id, the owner nickname and the content. It also gets the first attached
 * image when the talk has images, and otherwise the background image.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.util.dialog.ShareDialog;

class TalkReportClickListener implements View.OnClickListener {
    final TalkDetailActivity activity;

    TalkReportClickListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.talk != null) {
            ShareDialog
                    .newInstance(null, "006", activity.talk.getId(),
                            activity.talk.getOwnerNickname(), activity.talk.getContent(),
                            activity.talk.hasImage() ? activity.talk.getFirstImageUrl() : activity.talk.getBackgroundImageUrl())
                    .show(activity.getSupportFragmentManager(), TalkDetailActivity.TAG);
        }
    }
}

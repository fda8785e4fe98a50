package com.kt.o100c.detail.cover;

import android.view.View;

import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestCoverLikeSetBean;

import static com.kt.o100c.util.log.AppLog.logInfo;

/**
 * Applies the cover like-set result: on success it stores the requested state and like count; on
 * E300 it forces the heart on. Other errors are only logged.
 */
class CoverLikeSetListener implements Response.Listener<RequestCoverLikeSetBean> {

    final CoverDetailFragment owner;
    final boolean isAdd;

    CoverLikeSetListener(CoverDetailFragment owner, boolean isAdd) {
        this.owner = owner;
        this.isAdd = isAdd;
    }

    @Override
    public void onResponse(RequestCoverLikeSetBean response) {
        // Hidden before branching, so the progress indicator clears on success and on every error
        // alike.
        owner.requestProgress.setVisibility(View.GONE);
        if (response.isSuccess()) {
            owner.heartChecked = isAdd;
            owner.updateHeartColor();
            // A missing likeCnt shows as 0.
            owner.headerView.setLikeCnt(response.body.likeCnt != null ? Integer.parseInt(response.body.likeCnt) : 0);
        } else if (response.header.errorCode.equals("E300")) {
            // 이미 좋아요 한 항목
            owner.heartChecked = true;
            owner.updateHeartColor();
        } else {
            logInfo(owner.tag, String.format("errorCode : %s, errorMsg : %s",
                    response.header.errorCode, response.header.errorMsg));
        }
    }

}

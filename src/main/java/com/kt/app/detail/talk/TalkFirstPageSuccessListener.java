/*
 * Fills the loader's item map from a successful first-page reply, replacing whatever it held. An
 * empty or missing list becomes the single empty placeholder row, so the list shows that row
 * rather than nothing. A null reply, a failed one or one without a body is reported as a loader
 * error with the bean and no Volley error.
 */
package com.kt.app.detail.talk;

import com.android.volley.Response;
import com.kt.o100c.detail.talk.utils.TalkOrderedMap;
import com.kt.o100c.net.bean.RequestTalkCommentListBean;
import com.kt.o100c.net.bean.TalkCommentBean;

import java.util.List;

class TalkFirstPageSuccessListener implements Response.Listener<RequestTalkCommentListBean> {
    final TalkCommentLoader parent;

    TalkFirstPageSuccessListener(TalkCommentLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(RequestTalkCommentListBean requestTalkCommentListBean) {
        if (requestTalkCommentListBean != null && requestTalkCommentListBean.isSuccess() && requestTalkCommentListBean.body != null) {
            RequestTalkCommentListBean.BodyBean body = requestTalkCommentListBean.body;
            List<TalkCommentBean> items = body.rplList;
            TalkOrderedMap buffer = parent.getItems();
            // Clearing also drops the client placeholder seeded by the loader's constructor.
            buffer.clear();
            if (items == null || items.isEmpty()) {
                buffer.put(TalkDetailActivity.emptyComment.getId(), TalkDetailActivity.emptyComment);
            } else {
                for (TalkCommentBean result : items) {
                    buffer.put(result.getId(), result);
                }
            }

            // These continuation keys are what the next loadNextPage call sends.
            parent.setContinuation(body.contKey, body.contStd);
        } else {
            parent.notifyError(requestTalkCommentListBean, null);
        }
    }
}

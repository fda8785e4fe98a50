/*
 * Appends a successful next-page reply to the loader's item map without clearing it, then stores
 * the new continuation keys. A null list adds nothing but still updates the keys. Unlike the first
 * page, an empty list adds no placeholder row. A null, failed or bodiless reply is reported as a
 * loader error.
 */
package com.kt.app.detail.talk;

import com.android.volley.Response;
import com.kt.o100c.detail.talk.utils.TalkOrderedMap;
import com.kt.o100c.net.bean.RequestTalkCommentListBean;
import com.kt.o100c.net.bean.TalkCommentBean;

import java.util.List;

class TalkNextPageSuccessListener implements Response.Listener<RequestTalkCommentListBean> {
    final TalkCommentLoader parent;

    TalkNextPageSuccessListener(TalkCommentLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(RequestTalkCommentListBean requestTalkCommentListBean) {
        if (requestTalkCommentListBean != null && requestTalkCommentListBean.isSuccess() && requestTalkCommentListBean.body != null) {
            RequestTalkCommentListBean.BodyBean body = requestTalkCommentListBean.body;
            List<TalkCommentBean> items = body.rplList;
            TalkOrderedMap buffer = parent.getItems();

            if (items != null) {
                for (TalkCommentBean result : items) {
                    buffer.put(result.getId(), result);
                }
            }
            parent.setContinuation(body.contKey, body.contStd);
        } else {
            parent.notifyError(requestTalkCommentListBean, null);
        }
    }
}

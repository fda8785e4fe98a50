/*
 * Receives change notifications from the comment loader and turns them into adapter refreshes or
 * error dialogs on the detail activity. Every callback first checks that the activity is still
 * active, so network results that arrive after the screen is gone touch no views or dialogs.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListListener;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.net.bean.TalkCommentBean;
import com.kt.o100c.util.AppUtils;

class TalkCommentListCallback implements TalkListListener<TalkCommentBean> {
    final TalkDetailActivity activity;

    TalkCommentListCallback(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListChanged(TalkListBase table) {
        if (activity.isActive()) {
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChanged(TalkListBase table, int index, TalkCommentBean data) {
        if (activity.isActive()) {
            // A single-item change is reported to the adapter as a removal at that index.
            activity.commentAdapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void onError(TalkListBase table, RequestBean.HeaderBean header, VolleyError error) {
        if (activity.isActive()) {
            // A null error is replaced by a new empty VolleyError, so the permit dialog always
            // receives an instance.
            AppUtils.showPermitDialog(activity, error == null ? new VolleyError() : error);
        }
    }

    @Override
    public void onReset(TalkListBase table) {
        if (activity.isActive()) {
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The end of a load triggers no UI work here.
     */
    @Override
    public void onEnd(TalkListBase table, RequestBean.HeaderBean header, VolleyError error) {

    }
}

/*
 * Callbacks TalkListBase sends to listeners: list changes, item changes with their position,
 * errors, resets, and the end of paging with reply header and Volley error.
 */
package com.kt.o100c.detail.talk.list;

import com.android.volley.VolleyError;
import com.kt.o100c.net.bean.RequestBean;

public interface TalkListListener<V> {
    void onListChanged(TalkListBase ctrl);

    void onItemChanged(TalkListBase ctrl, int position, V item);

    void onError(TalkListBase ctrl, RequestBean.HeaderBean header, VolleyError err);

    void onReset(TalkListBase ctrl);

    void onEnd(TalkListBase ctrl, RequestBean.HeaderBean header, VolleyError err);
}

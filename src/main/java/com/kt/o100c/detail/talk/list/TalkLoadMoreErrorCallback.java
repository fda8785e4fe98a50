/*
 * Error listener for next-page requests that reports through notifyEnd rather than notifyError,
 * clearing busy and passing the Volley error with no reply header.
 */
package com.kt.o100c.detail.talk.list;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class TalkLoadMoreErrorCallback implements Response.ErrorListener {
    final TalkListLoader loader;

    TalkLoadMoreErrorCallback(TalkListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loader.notifyEnd(null, error);
    }
}

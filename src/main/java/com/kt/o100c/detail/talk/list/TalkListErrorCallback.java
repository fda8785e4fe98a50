/*
 * Error listener for first-page requests that reports through notifyError with no reply bean,
 * which also clears busy.
 */
package com.kt.o100c.detail.talk.list;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class TalkListErrorCallback implements Response.ErrorListener {
    final TalkListLoader loader;

    TalkListErrorCallback(TalkListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loader.notifyError(null, error);
    }
}

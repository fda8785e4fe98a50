/*
 * Turns a network failure on a later comment page into a loader error, passing no reply bean since
 * none was received.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class TalkNextPageFailListener implements Response.ErrorListener {
    final TalkCommentLoader parent;

    TalkNextPageFailListener(TalkCommentLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        parent.notifyError(null, error);
    }
}

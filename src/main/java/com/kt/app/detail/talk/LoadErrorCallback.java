/*
 * Forwards a failed first-page request for the user's talks to the loader, passing no response and
 * the Volley error.
 */
package com.kt.app.detail.talk;

class LoadErrorCallback implements com.android.volley.Response.ErrorListener {

    final MyTalkLoader parent;

    LoadErrorCallback(MyTalkLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        parent.notifyError(null, error);
    }
}

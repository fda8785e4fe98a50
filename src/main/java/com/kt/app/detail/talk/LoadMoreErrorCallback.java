package com.kt.app.detail.talk;

/**
 * Unlike the first-page error path, this handler never calls notifyError.
 */
class LoadMoreErrorCallback implements com.android.volley.Response.ErrorListener {

    final MyTalkLoader parent;

    LoadMoreErrorCallback(MyTalkLoader parent) {
        this.parent = parent;
    }

    // errors while loading more pages are ignored
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }
}

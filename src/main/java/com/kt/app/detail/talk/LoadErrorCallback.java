package com.kt.app.detail.talk;

/**
 * Request failure on the first page. It is passed on with no response object.
 */
class LoadErrorCallback implements com.a.a.x {

    final MyTalkLoader parent;

    LoadErrorCallback(MyTalkLoader parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.a.a.ad error) {
        parent.notifyError(null, error);
    }
}

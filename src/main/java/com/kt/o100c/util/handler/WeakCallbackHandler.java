package com.kt.o100c.util.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Context 와 Callback 을 약한 참조로 들고 있다가,
 * 둘 다 살아있을 때만 Callback 으로 메시지를 넘기는 핸들러
 */

class WeakCallbackHandler extends Handler {

    private WeakReference<Context> contextRef;
    /**
     * The callback is held weakly, so callers must keep their own strong reference or messages are
     * dropped without notice.
     */
    private WeakReference<Callback> callbackRef;

    public WeakCallbackHandler(Context context, Callback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Context ctx = this.contextRef.get();
        Callback callback = this.callbackRef.get();
        if (ctx != null && callback != null) {
            callback.handleMessage(msg);
        }

        super.handleMessage(msg);
    }

}

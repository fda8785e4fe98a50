/*
 * Posts messages to a caller's Handler.Callback through a handler that holds the context and the
 * callback weakly, so messages are dropped once either is collected; the caller must keep the
 * callback referenced.
 */
package com.kt.o100c.util.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class CallbackPoster {

    private WeakCallbackHandler handler;

    public CallbackPoster(Context context, Handler.Callback callback) {
        handler = new WeakCallbackHandler(context, callback);
    }

    public void cancelAll() {
        if (handler != null) {
            // A null token removes every pending message and callback.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void removeMessages(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    public void send(Message msg) {
        handler.sendMessage(msg);
    }

    public void sendDelayed(Message msg, long delayMillis) {
        handler.sendMessageDelayed(msg, delayMillis);
    }

}

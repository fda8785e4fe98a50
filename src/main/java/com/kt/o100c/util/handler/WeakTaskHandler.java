/*
 * Runs the Task carried in each message's obj and skips it once the weakly held context has been
 * collected.
 */
package com.kt.o100c.util.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakTaskHandler extends Handler {

    private WeakReference<Context> contextRef;

    public WeakTaskHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        Context ctx = this.contextRef.get();
        if (ctx != null) {
            // Every message must carry a Task, and TaskPoster always sets one.
            Task t = (Task) msg.obj;
            t.execute();
        }

        super.handleMessage(msg);
    }

}

/*
 * Queues Task objects as message payloads on a handler bound to the Looper of the thread that
 * constructs it; each task runs there only while the context is still reachable.
 */
package com.kt.o100c.util.handler;

import android.content.Context;
import android.os.Message;

public class TaskPoster {

    private WeakTaskHandler handler;

    public TaskPoster(Context context) {
        handler = new WeakTaskHandler(context);
    }

    public void post(Task task) {
        Message msg = Message.obtain();
        msg.obj = task;

        handler.sendMessage(msg);
    }

    public void postDelayed(Task task, long delayMillis) {
        Message msg = Message.obtain();
        msg.obj = task;

        handler.sendMessageDelayed(msg, delayMillis);
    }

}

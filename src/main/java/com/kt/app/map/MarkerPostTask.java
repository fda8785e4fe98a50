/*
 * Runnable that wraps a marker in a Message with what set to 3 and hands it to the activity's
 * messageHandler with a delay argument of 50.
 */
package com.kt.app.map;

import android.os.Message;

class MarkerPostTask implements Runnable {
    final MapAreaDetailActivity activity;
    final MapMarkerItem marker;

    MarkerPostTask(MapAreaDetailActivity activity, MapMarkerItem marker) {
        this.activity = activity;
        this.marker = marker;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.obj = marker;
        msg.what = 3;
        activity.messageHandler.sendDelayed(msg, 50L);
    }
}

/*
 * Forwards each received broadcast to a TalkBaseActivity that it holds only through a weak
 * reference, so the receiver does not keep the activity alive; once the activity has been
 * collected, broadcasts are dropped.
 */
package com.kt.app.detail.talk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

class TalkActivityReceiver extends BroadcastReceiver {
    private final WeakReference<TalkBaseActivity> activityRef;

    public TalkActivityReceiver(TalkBaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TalkBaseActivity activity = activityRef.get();
        if (null != activity) {
            activity.dispatchIntent(intent);
        }
    }
}

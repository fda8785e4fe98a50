/*
 * Forwards every broadcast it receives to MainPagerActivity.handleBroadcast. It holds the activity
 * only through a weak reference, so the activity can still be garbage-collected while this
 * receiver is registered.
 */
package com.kt.app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

class ActivityReceiver extends BroadcastReceiver {
    
    private final WeakReference<MainPagerActivity> activityRef;
    
    public ActivityReceiver(MainPagerActivity activity) {
        activityRef = new WeakReference<MainPagerActivity>(activity);
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Once the activity has been collected, get() returns null and the broadcast is dropped
        // without any other action.
        MainPagerActivity activity = activityRef.get();
        if (activity != null) {
            activity.handleBroadcast(intent);
        }
    }
}

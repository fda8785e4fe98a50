/*
 * Passes each received broadcast to a TalkFragment held only weakly, so a LocalBroadcastManager
 * registration does not keep a dead fragment in memory; after collection, broadcasts are ignored.
 */
package com.kt.app.detail.talk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

class TalkFragmentReceiver extends BroadcastReceiver {
    private final WeakReference<TalkFragment> fragmentRef;

    public TalkFragmentReceiver(TalkFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TalkFragment fragment = fragmentRef.get();
        if (null != fragment) {
            fragment.handleIntent(intent);
        }
    }
}

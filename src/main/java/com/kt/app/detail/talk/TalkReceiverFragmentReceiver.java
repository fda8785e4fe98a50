/*
 * Forwards each broadcast to a TalkReceiverFragment held through a weak reference, so the fragment
 * can be collected while the receiver is still registered; once it is gone, onReceive does nothing
 * with the intent.
 */
package com.kt.app.detail.talk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

class TalkReceiverFragmentReceiver extends BroadcastReceiver {
    private final WeakReference<TalkReceiverFragment> fragmentRef;

    public TalkReceiverFragmentReceiver(TalkReceiverFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TalkReceiverFragment fragment = fragmentRef.get();
        if (null != fragment) {
            fragment.handleIntent(intent);
        }
    }
}

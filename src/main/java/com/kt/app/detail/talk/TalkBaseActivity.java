/*
 * Base activity for talk screens that receives broadcasts through one TalkActivityReceiver, which
 * onCreate builds. Talk-item-updated intents are decoded into a TalkUpdateItem and passed to
 * onTalkUpdated, and every other action goes to onOtherIntent. Subclasses register that same
 * receiver either with the Context (registerUpdates) or with LocalBroadcastManager for a single
 * action (registerUpdatesForAction), and only after onCreate. onDestroy removes both kinds of
 * registration and clears the AppUtils text line cache.
 */
package com.kt.app.detail.talk;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.app.common.BaseActivity;
import com.kt.o100c.constants.Constants;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

public class TalkBaseActivity extends BaseActivity {
    private final static String TAG = TalkBaseActivity.class.getSimpleName();
    private TalkActivityReceiver receiver;
    private boolean receiverRegistered;
    private boolean stopped;

    @SuppressWarnings("WeakerAccess")
    final void dispatchIntent(Intent intent) {
        String action = intent.getAction();
        if (Constants.talkItemUpdatedAction.equals(action)) {
            TalkUpdateItem item = TalkUpdateItem.fromIntent(intent);
            if (item != null) {
                onTalkUpdated(item);
            }
        } else {
            onOtherIntent(intent);
        }
    }

    /**
     * This is a Context registration. The flag lets unregisterIfRegistered skip unregisterReceiver
     * when nothing was registered, because the platform throws IllegalArgumentException for an
     * unknown receiver.
     */
    protected void registerUpdates(IntentFilter filter) {
        registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    protected void onTalkUpdated(TalkUpdateItem update) {
        // Override in sub-classes.
    }

    /**
     * Each call adds another filter for the same receiver, and unregisterUpdates removes all of
     * them at once.
     */
    protected void registerUpdatesForAction(String action) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(action));
    }

    protected void onOtherIntent(Intent intent) {
        // Override in sub-classes.
    }

    public boolean isActive() {
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        return (Build.VERSION.SDK_INT >= 17) ? !isDestroyed() && !isFinishing() : !isFinishing();
    }

    /* activity-life-cycle-start*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.receiver = new TalkActivityReceiver(this);
        AppLog.logInfo(TAG, "onCreate(). " + this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.clearTextLineCache();
        unregisterUpdates();
        unregisterIfRegistered();
        AppLog.logInfo(TAG, "onDestroy(). " + this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.logInfo(TAG, "onPause(). " + this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.logInfo(TAG, "onResume(). " + this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.stopped = false;
        AppLog.logInfo(TAG, "onStart(). " + this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.stopped = true;
        AppLog.logInfo(TAG, "onStop(). " + this);
    }

    protected void unregisterUpdates() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
    }

    protected void unregisterIfRegistered() {
        if (this.receiverRegistered) {
            unregisterReceiver(this.receiver);
            this.receiverRegistered = false;
        }
    }

    /*activity-life-cycle-end*/
}

/*
 * Base fragment for talk screens that listens for local broadcasts through a TalkFragmentReceiver
 * built in onCreate. Subclasses call registerUpdatesForAction after onCreate. A talk-item-updated
 * intent is decoded into a TalkUpdateItem and handed to onTalkUpdated, and onDestroy unregisters
 * the receiver. Unlike TalkBaseActivity, intents with other actions are ignored.
 */
package com.kt.app.detail.talk;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.o100c.constants.Constants;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.util.log.AppLog;

public class TalkFragment extends Fragment {
    private static final String TAG = TalkFragment.class.getSimpleName();
    private TalkFragmentReceiver receiver;
    private boolean stopped;

    /**
     * TalkFragmentReceiver calls this. Intents whose TalkUpdateItem cannot be decoded are dropped.
     */
    void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (Constants.talkItemUpdatedAction.equals(action)) {
            TalkUpdateItem item = TalkUpdateItem.fromIntent(intent);
            if (item != null) {
                onTalkUpdated(item);
            }
        }
    }

    protected void onTalkUpdated(TalkUpdateItem update) {
        // Override in sub-classes.
    }

    /**
     * Needs a non-null getActivity(), so call it only while the fragment is attached. Repeated
     * calls add more filters to the same receiver.
     */
    protected void registerUpdatesForAction(String action) {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.receiver, new IntentFilter(action));
    }

    /**
     * True from attachment until removal begins; a fragment that is being removed reports false
     * even though it is still added.
     */
    public boolean isActive() {
        return isAdded() && !isRemoving();
    }

    protected void unregisterUpdates() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.receiver);
    }

    /* fragment-life-cycle-start */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.receiver = new TalkFragmentReceiver(this);
        AppLog.logInfo(TAG, "onCreate(). " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fragment onDestroy runs before onDetach, so getActivity() still supplies the manager
        // instance here.
        unregisterUpdates();
        AppLog.logInfo(TAG, "onDestroy(). " + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.logInfo(TAG, "onPause(). " + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.logInfo(TAG, "onResume(). " + this);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.stopped = false;
        AppLog.logInfo(TAG, "onStart(). " + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.stopped = true;
        AppLog.logInfo(TAG, "onStop(). " + this);

    }

    /*fragment-life-cycle-end*/
}

/*
 * Applies the same routing as TalkFragment on top of BaseFragment, without lifecycle logging.
 * onCreate creates a TalkReceiverFragmentReceiver and subclasses register it per action with
 * LocalBroadcastManager. Decoded talk-item updates go to onTalkUpdated, other actions are ignored,
 * and onDestroy unregisters the receiver.
 */
package com.kt.app.detail.talk;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.o100c.constants.Constants;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.main.common.BaseFragment;

public class TalkReceiverFragment extends BaseFragment {
    private TalkReceiverFragmentReceiver receiver;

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
     * Returns false once removal starts, even while the fragment is still added.
     */
    public boolean isActive() {
        return isAdded() && !isRemoving();
    }

    protected void unregisterUpdates() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.receiver);
    }

    /**
     * Call this only after onCreate and while attached: before onCreate the receiver field is
     * null, and the manager needs a non-null getActivity().
     */
    protected void registerUpdatesForAction(String action) {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.receiver, new IntentFilter(action));
    }

    /* fragment-life-cycle-start */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.receiver = new TalkReceiverFragmentReceiver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUpdates();
    }

    /* fragment-life-cycle-end */
}

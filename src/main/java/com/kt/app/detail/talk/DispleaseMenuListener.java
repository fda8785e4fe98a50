/*
 * Option-dialog callback that asks for confirmation before the displease request. It keeps the
 * fragment, the talk and a context so that later listeners in the chain can reach them through
 * their parent fields.
 */
package com.kt.app.detail.talk;

import android.content.Context;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.utils.OptionCallback;
import com.kt.o100c.detail.talk.utils.TalkOptionDialog;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.dialog.TalkConfirmDialogFragment;

class DispleaseMenuListener implements OptionCallback {

    final TalkDetailFragment fragment;
    final TalkBean talk;
    /**
     * Used by DispleaseResponseListener for its completion toast.
     */
    final Context context;

    DispleaseMenuListener(TalkDetailFragment fragment, TalkBean talk, Context context) {
        this.fragment = fragment;
        this.talk = talk;
        this.context = context;
    }

    @Override
    public void onOptionSelected(TalkOptionDialog optionDialog) {
        // The passed option dialog is unused; the confirmation goes on the activity's support
        // fragment manager.
        TalkConfirmDialogFragment.newInstance(R.string.message_talk_confirm_talk_deplease,
                new DispleaseConfirmListener2(this))
                .show(this.fragment.getActivity().getSupportFragmentManager(), TalkHorizontalListActivity.TAG);
    }

}

/*
 * Option-dialog callback for deleting the fragment's talk. It opens a confirmation dialog whose
 * result goes to DeleteConfirmListener2, which holds this object to reach the talk and fragment.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.utils.OptionCallback;
import com.kt.o100c.detail.talk.utils.TalkOptionDialog;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.dialog.TalkConfirmDialogFragment;

class DeleteMenuListener implements OptionCallback {

    final TalkDetailFragment fragment;
    final TalkBean talk;

    DeleteMenuListener(TalkDetailFragment fragment, TalkBean talk) {
        this.fragment = fragment;
        this.talk = talk;
    }

    @Override
    public void onOptionSelected(TalkOptionDialog optionDialog) {
        // The passed option dialog is not used; the confirmation is shown on the activity's
        // support fragment manager.
        TalkConfirmDialogFragment.newInstance(R.string.message_talk_confirm_delete_my_talk,
                new DeleteConfirmListener2(this))
                .show(this.fragment.getActivity().getSupportFragmentManager(), TalkHorizontalListActivity.TAG);
    }

}

/*
 * Option-dialog action offered for another user's talk. It stores the menu listener, the talk and
 * a Context. When selected, it opens a confirmation dialog whose DispleaseConfirmListener sends
 * the request.
 */
package com.kt.app.detail.talk;

import android.content.Context;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.utils.OptionCallback;
import com.kt.o100c.detail.talk.utils.TalkOptionDialog;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.dialog.TalkConfirmDialogFragment;

class DispleaseAction implements OptionCallback {
    final TalkMenuListener menuListener;
    final TalkBean bean;
    /**
     * Context of the menu's view; DispleaseSuccessListener later uses it to show its toast.
     */
    final Context context;

    DispleaseAction(final TalkMenuListener listener, final TalkBean talkBean, final Context ctx) {
        menuListener = listener;
        this.bean = talkBean;
        context = ctx;
    }

    @Override
    public void onOptionSelected(TalkOptionDialog source) {
        TalkConfirmDialogFragment
                .newInstance(R.string.message_talk_confirm_talk_deplease, new DispleaseConfirmListener(this))
                .show(menuListener.activity.getSupportFragmentManager(), TalkDetailActivity.TAG);
    }
}

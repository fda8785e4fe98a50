/*
 * Posted by TalkSortSelectListener when position 2 is chosen while no user is logged in: it
 * restores the spinner to the last accepted index and shows a long login toast.
 */
package com.kt.o100c.main.talk;

import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.util.toast.ToastUtils;

class LoginPromptTask implements Runnable {

    final TalkSortSelectListener host;

    LoginPromptTask(TalkSortSelectListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.fragment.revertSpinner(host.fragment.selectedIndex, !host.fragment.isFavoriteTab());
        ToastUtils.makeText(host.fragment.getContext(), R.string.message_talk_do_login, Toast.LENGTH_LONG).show();
    }
}

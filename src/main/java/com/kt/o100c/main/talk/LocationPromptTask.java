/*
 * Posted by TalkSortSelectListener when position 2 is chosen without a valid location: it moves
 * the sort spinner back to the last accepted index and shows a long toast.
 */
package com.kt.o100c.main.talk;

import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.util.toast.ToastUtils;

class LocationPromptTask implements Runnable {

    final TalkSortSelectListener host;

    LocationPromptTask(TalkSortSelectListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // selectedIndex still holds the previous position, because onItemSelected returns before
        // updating it.
        host.fragment.revertSpinner(host.fragment.selectedIndex, !host.fragment.isFavoriteTab());
        ToastUtils.makeText(host.fragment.getContext(), R.string.message_talk_cannot_find_location, Toast.LENGTH_LONG).show();
    }
}

/*
 * Runs when sort position 2 is picked while device location is off. It rolls the sort controls
 * back to the current selection, closing the sort panel only if it was not open, and shows a long
 * "cannot find location" toast.
 */
package com.kt.o100c.main.store;

import android.view.View;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.util.toast.ToastUtils;

class LocationToastRunnable implements Runnable {

    final SortSelectHandler handler;

    LocationToastRunnable(SortSelectHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.refreshStatus(handler.fragment.selectedSortIndex,
                handler.fragment.sortPanel.getVisibility() != View.VISIBLE);
        ToastUtils.makeText(handler.fragment.getContext(), R.string.message_talk_cannot_find_location, Toast.LENGTH_LONG).show();
    }
}

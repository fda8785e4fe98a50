/*
 * Undoes a category pick that needs a user id. It clears tagViewOpen so CategorySelectHandler
 * absorbs the coming selection, moves the view back to scrollState, and shows a toast.
 */
package com.kt.o100c.main.cover;

import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.util.toast.ToastUtils;

class RestoreCategoryRunnable implements Runnable {
    final CategorySelectHandler parent;

    RestoreCategoryRunnable(CategorySelectHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.tagViewOpen = false; // prevent selection action
        // scrollState still holds the last accepted position, because the rejected pick never
        // updated it.
        parent.owner.signageTagView.setSelection(parent.owner.scrollState);

        // show alert
        ToastUtils.makeText(parent.owner.getContext(),
                R.string.message_talk_cannot_find_location,
                Toast.LENGTH_LONG
        ).show();
    }
}

/*
 * Puts "#" in the message field in place of the current selection, or at the cursor.
 */
package com.kt.app.detail.talk;

import android.view.View;

class HashtagInsertListener implements View.OnClickListener {
    final TalkWriteActivity activity;

    HashtagInsertListener(TalkWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing selection reads as -1, hence the clamp to 0. The min and max below put a
        // selection made backwards into order.
        int start = Math.max(activity.messageEdit.getSelectionStart(), 0);
        int end = Math.max(activity.messageEdit.getSelectionEnd(), 0);
        activity.messageEdit.getText().replace(Math.min(start, end), Math.max(start, end),
                "#", 0, 1);
    }
}

/*
 * Answer handler for the exit dialog raised by the detail error listener. The first button (index
 * 0) leaves the screen through the activity's back handling; any other answer keeps it open.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.util.dialog.DialogResultCallback;

class TalkExitDialogListener implements DialogResultCallback {
    final DetailErrorListener parent;

    TalkExitDialogListener(DetailErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int which) {
        if (which == 0) {
            parent.activity.onBackPressed();
        }
    }
}

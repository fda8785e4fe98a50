/*
 * Receives the result of the delete confirmation dialog. Only when the result is 0 does it ask
 * TalkApi to delete the alarm whose id was captured when the delete area was tapped.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.util.dialog.DialogResultCallback;

class DeleteConfirmCallback implements DialogResultCallback {
    final AlarmViewHolder holder;
    final String alarmId;

    @Override
    public void onResult(int result) {
        if (result == 0) {
            // The alarm tapped, not whatever the recycled row shows by now.
            TalkApi.deleteAlarm(
                    alarmId,
                    new TalkDetailFavoriteCallback(this),
                    new TalkDetailErrorCallback(this));
        }
    }

    DeleteConfirmCallback(AlarmViewHolder holder, String alarmId) {
        this.holder = holder;
        this.alarmId = alarmId;
    }
}

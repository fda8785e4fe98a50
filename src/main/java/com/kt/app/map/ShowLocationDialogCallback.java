/*
 * Task that shows the location dialog with the stored message and the cancel and setting string
 * resources as buttons, and passes a HotelPermissionListener wrapping this task.
 */
package com.kt.app.map;

import com.kt.o100c.R;
import com.kt.o100c.util.dialog.CommonDialogFragment;
import com.kt.o100c.util.handler.Task;

class ShowLocationDialogCallback implements Task {
    final String message;
    final MapHotelListActivity activity;

    ShowLocationDialogCallback(MapHotelListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void execute() {
        // Casts currentActivity to AppCompatActivity to reach its support fragment manager, so
        // that activity must be an AppCompatActivity.
        CommonDialogFragment.newInstance(new HotelPermissionListener(this), null, message, 1, R.string.cancel, R.string.setting).show(((android.support.v7.app.AppCompatActivity) activity.currentActivity).getSupportFragmentManager(), "MapHotelListActivity");
    }
}

/*
 * Close-button listener that routes a tap to the VR web activity's normal back handling.
 */
package com.kt.o100c.detail.vr;

import android.view.View;

class VRBackClickListener implements View.OnClickListener {

    final VRWebActivity activity;

    VRBackClickListener(VRWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

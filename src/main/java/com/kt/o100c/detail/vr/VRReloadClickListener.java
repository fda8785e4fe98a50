/*
 * Listener for the settings button that asks the VR web activity to send the current azimuth to
 * the page again.
 */
package com.kt.o100c.detail.vr;

import android.view.View;

class VRReloadClickListener implements View.OnClickListener {

    final VRWebActivity activity;

    VRReloadClickListener(VRWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadPage();
    }
}

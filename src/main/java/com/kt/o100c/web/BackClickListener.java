/*
 * Click listener that sends a tap to the landscape web screen's back handling, as the system back
 * key would.
 */
package com.kt.o100c.web;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebLandscapeActivity activity;

    BackClickListener(WebLandscapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Opens the privacy-policy page in a DetailActivity web view in "popup" mode.
 */
package com.kt.app.common;

import android.view.View;

import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

class PrivacyClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    PrivacyClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        DetailActivity.startWeb(this.activity, "popup", WebPage.privacyUseLaw.getFullUrl());
    }
}

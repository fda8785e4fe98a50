/*
 * Posted by AuthRetryRequest when the server returns E008. It opens the login web page.
 */
package com.kt.app.common;

import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

class RelogRunnable implements Runnable {

    final AuthRetryRequest request;

    RelogRunnable(AuthRetryRequest authRetryRequest) {
        this.request = authRetryRequest;
    }

    @Override
    public void run() {
        // The application context is used because this runs from a network callback, with no
        // particular activity at hand.
        DetailActivity.startWeb(APPlication.getInstance().getApplicationContext(), "login", WebPage.LOGIN.getFullUrl());
    }
}

/*
 * Resizes the fragment's web view to a reported page height, turned into pixels by multiplying by
 * the screen density, then hides the full-screen progress. Nothing happens if the fragment is no
 * longer resumed.
 */
package com.kt.o100c.detail.cover;

import android.view.View;
import android.widget.LinearLayout;

import com.kt.o100c.util.log.AppLog;

class WebPageHeightRunnable implements Runnable {
    final CoverDetailFragment owner;
    final float height;

    WebPageHeightRunnable(CoverDetailFragment owner, float height) {
        this.owner = owner;
        this.height = height;
    }

    @Override
    public void run() {
        if (!owner.isResumed()) {
            return;
        }

        AppLog.logInfo(owner.tag, "onWebPageLoad. height : " + height);
        // Example: a height of 500.5 at density 3.0 gives 1501 px after truncation; negative
        // results are clamped to 0.
        int metricsHeight = Math.max((int)(height * owner.getResources().getDisplayMetrics().density), 0);
        AppLog.logInfo(owner.tag, "onWebPageLoad Metrics height : " + metricsHeight);
        // The web view takes the full screen width in pixels and the computed height; the new
        // LinearLayout params replace the old ones, margins included.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            owner.getResources().getDisplayMetrics().widthPixels,
            metricsHeight
        );
        owner.webView.setLayoutParams(params);
        owner.fullProgress.setVisibility(View.GONE);
    }
}

/*
 * Deferred check that shows the more-content button and clips the text to its visible lines once
 * the content text has a layout.
 */
package com.kt.app.detail.talk;

import android.view.View;

class ContentLayoutRunnable implements Runnable {

    final ContentLayoutListener parent;

    ContentLayoutRunnable(ContentLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Reference comparison: nothing changes if the fragment now holds a different talk object
        // than the one this listener was made for.
        if (parent.talk == parent.fragment.talk &&
                parent.fragment.isContentOverflowing()) {
            parent.fragment.moreContentButton.setVisibility(View.VISIBLE);
            parent.fragment.contentView.setMaxLines(parent.fragment.getVisibleLineLimit());
        }
    }

}

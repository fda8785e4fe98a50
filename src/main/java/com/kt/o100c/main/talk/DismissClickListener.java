package com.kt.o100c.main.talk;

import android.view.View;

/**
 * Any click on the attached view folds the signage tags.
 */
class DismissClickListener implements View.OnClickListener {

    final TalkTabFragment fragment;

    DismissClickListener(TalkTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.contentLoader.setSignageShown(false);
    }
}

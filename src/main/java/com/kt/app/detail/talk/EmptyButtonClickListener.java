/*
 * Click handler for the empty page's button. It sends the user home with the HOME_TO_TALK
 * navigation target, using the fragment's context.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.constants.NavigationTarget;
import com.kt.o100c.util.AppUtils;

class EmptyButtonClickListener implements View.OnClickListener {

    final EmptyTalkFragment fragment;

    EmptyButtonClickListener(EmptyTalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.goHomeWithTarget(fragment.getContext(), NavigationTarget.HOME_TO_TALK);
    }

}

/*
 * Posted by dismiss(): pops the back-stack entry that ShowCoachMarkTask added, then removes the
 * fragment, committing even if state was already saved.
 */
package com.kt.o100c.a;

import android.support.v4.app.FragmentTransaction;

class DismissCoachMarkTask implements Runnable {
    final CoachMarkFragment fragment;

    DismissCoachMarkTask(CoachMarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getFragmentManager().popBackStack();

        FragmentTransaction t = fragment.getFragmentManager().beginTransaction();
        t.remove(fragment);
        t.commitAllowingStateLoss();
    }
}

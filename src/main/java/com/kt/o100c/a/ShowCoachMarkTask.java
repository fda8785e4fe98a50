/*
 * Posted by show(): adds the fragment under the tag CoachMark with no container, plus a back-stack
 * entry that dismissal pops; the commit tolerates state loss.
 */
package com.kt.o100c.a;

import android.support.v4.app.FragmentTransaction;

class ShowCoachMarkTask implements Runnable {
    final CoachMarkFragment fragment;

    ShowCoachMarkTask(CoachMarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentTransaction t = fragment.manager.beginTransaction();
        t.add(fragment, "CoachMark");
        t.addToBackStack((String) null);
        t.commitAllowingStateLoss();
    }
}

package com.kt.o100c.a;

import android.support.v4.app.az;

/**
 * Posted by show(), so it runs after show() has returned.
 */
class ShowCoachMarkTask implements Runnable {
    final CoachMarkFragment fragment;

    ShowCoachMarkTask(CoachMarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        az t = fragment.manager.a();
        t.a(fragment, "CoachMark");
        t.a((String) null);
        t.b();
    }
}

package com.kt.o100c.a;

import android.support.v4.app.az;

/**
 * Posted by dismiss(), after the dismissed flag is already set.
 */
class DismissCoachMarkTask implements Runnable {
    final CoachMarkFragment fragment;

    DismissCoachMarkTask(CoachMarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getFragmentManager().c();

        az t = fragment.getFragmentManager().a();
        t.a(fragment);
        t.b();
    }
}

/*
 * When run, snaps the holder's recycler to the first child it currently has attached.
 */
package com.kt.o100c.common.view;

class SnapRunnable implements Runnable {

    final SnapHolder host;

    SnapRunnable(SnapHolder holder) {
        host = holder;
    }

    public void run() {
        host.recycler.snapTo(host.recycler.getChildAt(0));
    }

}

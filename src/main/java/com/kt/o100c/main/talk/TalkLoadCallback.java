package com.kt.o100c.main.talk;

/**
 * Told when a talk list load ends, and whether it succeeded.
 */
public interface TalkLoadCallback {

    void onLoadFinished(boolean success);
}

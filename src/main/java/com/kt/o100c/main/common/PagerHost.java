/*
 * Host role letting attached pages check, lock and unlock paging.
 */
package com.kt.o100c.main.common;

public interface PagerHost {
    public boolean isEnabled();
    public void lockPage();
    public void unlockPage();
}

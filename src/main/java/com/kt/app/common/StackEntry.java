/*
 * One entry in StackManager's screen stack. It records whether the object is an activity (kind 0)
 * or a WebActivityHolder (kind 1) and holds the object only weakly. Once the object has been
 * collected, getKind reports -1 and toString reports "Garbage Collected.", so the manager can skip
 * entries whose screen is gone.
 */
package com.kt.app.common;

import android.app.Activity;

import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebActivityHolder;

import java.lang.ref.WeakReference;

public class StackEntry {
    final StackManager stackManager;
    /**
     * Starts at -1, and the constructor then sets it to 0 or 1.
     */
    private int kind;
    /**
     * A weak reference, so the stack does not keep finished activities or holders alive.
     */
    private WeakReference<Object> target;
    private int option;

    public StackEntry(StackManager stackManager, Object obj, int i) {
        this.stackManager = stackManager;
        this.kind = -1;
        this.target = null;
        this.option = 0;
        if (obj instanceof Activity) {
            this.kind = 0;
            AppLog.logInfo("StackMgr", "ACTIVITY");
        } else if (obj instanceof android.support.v7.app.AppCompatActivity) {
            this.kind = 0;
            AppLog.logInfo("StackMgr", "ACTIVITY");
        } else if (obj instanceof WebActivityHolder) {
            this.kind = 1;
            AppLog.logInfo("StackMgr", "VIEWNACTIVITY");
        } else {
            // Unrecognised objects are still given kind 0 and are only logged.
            this.kind = 0;
            AppLog.logDebugDetail("StackMgr", "invalid obj : " + obj);
        }
        this.target = new WeakReference<>(obj);
        this.option = i;
    }

    public Object getObject() {
        return this.target.get();
    }

    public int getKind() {
        // Returns -1 once the target has been collected, whatever kind was recorded.
        if (this.target.get() != null) {
            return this.kind;
        }
        return -1;
    }

    @Override
    public String toString() {
        if (this.target.get() != null) {
            return this.kind == 0 ? "ACTIVITY" : this.kind == 1 ? "VIEWNACTIVITY" : "INVALID";
        }
        return "Garbage Collected.";
    }
}

/*
 * Keeps an ordered stack of the app's open screens, each wrapped in a StackEntry, with the top at
 * the end of the list. pushEntry adds screens. The pop methods drop entries: popActivity also
 * finishes the removed one, while pop only drops the top entry. finishAll finishes every screen
 * and empties the stack. A MenuWebActivity is moved to the back instead of being finished, and a
 * web holder on top is released when another screen is pushed over it.
 */
package com.kt.app.common;

import android.app.Activity;
import android.content.Context;

import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.MenuWebActivity;
import com.kt.o100c.web.common.WebActivityHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class StackManager {

    private final String tag = "StackMgr";

    private final int maxSize = 10;

    /**
     * Holds StackEntry objects, typed as Object. Index size()-1 is the top.
     */
    private ArrayList<Object> stack = new ArrayList<>();

    private void removeTop(boolean z) {
        // The bottom entry is never removed here. For example, a stack of size 1 is left
        // unchanged.
        if (this.stack.size() <= 1) {
            AppLog.logDebugDetail(this.tag, "mStack.size() is empty");
            return;
        }
        dumpStack();
        int size = this.stack.size();
        // The top entry is only dropped from the list. Its activity is not finished.
        this.stack.remove(size - 1);
    }

    private void finishEntry(StackEntry stackEntry) {
        // Entries whose object has already been collected are skipped.
        if (stackEntry == null || stackEntry.getObject() == null) {
            AppLog.logDebugDetail(this.tag, "finishObject() obj is null");
            return;
        }
        AppLog.logInfo(this.tag, "finishObject() obj = " + stackEntry);
        switch (stackEntry.getKind()) {
            case 0:
                Activity activity = (Activity) stackEntry.getObject();
                // An activity that is already finishing is left alone, so finish is not called
                // twice.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // A MenuWebActivity is sent to the back instead of finished, so it survives
                // finishAll.
                if (activity instanceof MenuWebActivity) {
                    AppLog.logInfo(this.tag, "menu movetotask");
                    activity.moveTaskToBack(true);
                    // A transition of (0, 0) disables the animation.
                    activity.overridePendingTransition(0, 0);
                    return;
                }
                AppLog.logInfo(this.tag, "Activity finish");
                activity.finish();
                return;
            case 1:
                WebActivityHolder webActivityHolder = (WebActivityHolder) stackEntry.getObject();
                if (webActivityHolder.getActivity() == null || webActivityHolder.getActivity().isFinishing()) {
                    return;
                }
                webActivityHolder.getActivity().finish();
                // This closes the web activity without a transition animation.
                webActivityHolder.getActivity().overridePendingTransition(0, 0);
                return;
            default:
                AppLog.logDebugDetail(this.tag, "finishObject() No case. invalid kind" + stackEntry.getObject().toString());
                return;
        }
    }

    private void dumpStack() {
        Iterator<Object> it = this.stack.iterator();
        int i = 0;
        while (it.hasNext()) {
            AppLog.logInfo(this.tag, "Stack[" + i + "] = " + ((StackEntry) it.next()));
            i++;
        }
    }

    public void pop(boolean z) {
        removeTop(z);
    }

    public void popTop() {
        pop(false);
    }

    public void popActivity(Activity activity) {
        // As in removeTop, a stack with one entry or none is left as is.
        if (this.stack.size() <= 1) {
            AppLog.logDebugDetail(this.tag, "mStack.size() is empty");
            return;
        }
        dumpStack();
        AppLog.logInfo(this.tag, "pop() activity = " + activity);
        // Iterates over a copy so that removing from the live list mid-loop is allowed.
        Iterator it = ((ArrayList) this.stack.clone()).iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            StackEntry stackEntry = (StackEntry) it.next();
            // The match is by identity, and only the first matching activity entry is removed and
            // finished. For example, with [A, B, C], popActivity(B) leaves [A, C] and finishes B.
            if (stackEntry.getKind() == 0 && ((Activity) stackEntry.getObject()) == activity) {
                this.stack.remove(stackEntry);
                finishEntry(stackEntry);
                return;
            }
        }
    }

    public void finishAll() {
        AppLog.logInfo(this.tag, "finishAll()");
        // Finishes entries from the bottom up. Afterwards the list is cleared even for entries
        // that were only moved to the back.
        Iterator<Object> it = this.stack.iterator();
        while (it.hasNext()) {
            finishEntry((StackEntry) it.next());
        }
        this.stack.clear();
    }

    public ArrayList getStack() {
        // This is the live list, so changes made by callers affect the manager.
        return this.stack;
    }

    public void push(Object obj) {
        // Option 0 is the default for plain pushes.
        pushEntry(obj, 0);
    }

    public void pushEntry(Object obj, int i) {
        AppLog.logInfo(this.tag, "push() obj = " + obj + ", option = " + i + ", count = " + this.stack.size());
        // A null object is ignored, and the stack is unchanged.
        if (obj == null) {
            AppLog.logDebugDetail(this.tag, "obj is null");
            return;
        }
        if (this.stack.size() > 0) {
            StackEntry stackEntry = (StackEntry) this.stack.get(this.stack.size() - 1);
            if (obj instanceof WebActivityHolder) {
                // The same WebActivityHolder already on top is not pushed again. The same Activity
                // can be pushed twice.
                if (obj == stackEntry.getObject()) {
                    AppLog.logInfo(this.tag, "Same webview : obj = " + obj);
                    return;
                }
            }
            // A collected top entry reports kind -1, so this branch skips it.
            if (stackEntry.getKind() == 1) {
                WebActivityHolder webActivityHolder = (WebActivityHolder) stackEntry.getObject();
                if (webActivityHolder.isActive()) {
                    // An active web holder on top is released before another screen covers it. For
                    // example, with holder H active on top, pushing activity X calls H.release()
                    // and gives [..., H, X].
                    webActivityHolder.release();
                }
            }
        }
        StackEntry stackEntry2 = new StackEntry(this, obj, i);
        if (stackEntry2.getKind() == -1) {
            AppLog.logDebugDetail(this.tag, "obj is UNKNOWN");
            return;
        }
        this.stack.add(stackEntry2);
        dumpStack();
    }

    public StackManager(Context context) {
    }

    public void setTag(String str) {
    }
}

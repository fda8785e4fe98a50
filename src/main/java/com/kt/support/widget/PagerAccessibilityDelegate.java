/*
 * Accessibility delegate for VerticalViewPager. It reports the pager as a ViewPager and marks it
 * scrollable when hasMultiplePages holds. It offers and performs the scroll-forward and
 * scroll-backward actions by moving currentItem one step, but only when pager.canScroll allows
 * that direction.
 */
package com.kt.support.widget;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends android.support.v4.view.AccessibilityDelegateCompat {

    final VerticalViewPager pager;

    PagerAccessibilityDelegate(VerticalViewPager pager) {
        this.pager = pager;
    }

    private boolean hasMultiplePages() {
        // This is true only when an adapter is set and its b() result exceeds 1. With no adapter
        // it is false, so the node is not marked scrollable.
        return pager.adapter != null && pager.adapter.b() > 1;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, android.support.v4.view.accessibility.AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(ViewPager.class.getName());
        info.setScrollable(hasMultiplePages());

        // Each action is offered only when canScroll reports room in that direction, the same
        // check performAccessibilityAction repeats before moving.
        if (pager.canScroll(1)) {
            info.addAction(4096);
        }
        if (pager.canScroll(-1)) {
            info.addAction(8192);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The base delegate gets the first chance; only actions it leaves unhandled reach the
        // switch.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }

        switch (action) {
            // scroll forward
            case 4096: {
                // If the pager cannot scroll this way, the case breaks and the method returns
                // false, reporting the action as not performed.
                if (pager.canScroll(1)) {
                    pager.setCurrentItem(pager.currentItem + 1);
                    return true;
                }
            } break;
            // scroll backward
            case 8192: {
                if (pager.canScroll(-1)) {
                    pager.setCurrentItem(pager.currentItem - 1);
                    return true;
                }
            } break;
        }

        return false;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(ViewPager.class.getName());
        AccessibilityRecordCompat ar = new AccessibilityRecordCompat(event);
        ar.setScrollable(hasMultiplePages());
        // The adapter's b() value and currentItem (passed twice) are copied into the record only
        // for scroll events with an adapter. Other events carry just the class name and the
        // scrollable flag.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED
                && pager.adapter != null) {
            ar.a(pager.adapter.b());
            ar.b(pager.currentItem);
            ar.c(pager.currentItem);
        }
    }

}

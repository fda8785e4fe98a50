package com.kt.support.widget;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.a.aj;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends android.support.v4.view.a_2 {

    final VerticalViewPager pager;

    PagerAccessibilityDelegate(VerticalViewPager pager) {
        this.pager = pager;
    }

    private boolean hasMultiplePages() {
        // A null adapter, or one with at most one page, counts as having no multiple pages.
        return pager.adapter != null && pager.adapter.b() > 1;
    }

    @Override
    public void a(View host, android.support.v4.view.a.g info) {
        super.a(host, info);
        info.a(ViewPager.class.getName());
        info.a(hasMultiplePages());

        // Each action code is offered only while canScroll holds in that direction, matching the
        // codes handled in the method below.
        if (pager.canScroll(1)) {
            info.a(4096);
        }
        if (pager.canScroll(-1)) {
            info.a(8192);
        }
    }

    @Override
    public boolean a(View host, int action, Bundle args) {
        // The base handling gets the first chance at any action.
        if (super.a(host, action, args)) {
            return true;
        }

        switch (action) {
            // scroll forward
            case 4096: {
                // canScroll is checked again when the action is performed, since paging may have
                // changed after the node info was built.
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

        // Any other action, or a scroll that is not possible now, is reported as not handled.
        return false;
    }

    @Override
    public void d(View host, AccessibilityEvent event) {
        super.d(host, event);
        // Events carry ViewPager's class name, the same as the node info above.
        event.setClassName(ViewPager.class.getName());
        aj ar = aj.a();
        ar.a(hasMultiplePages());
        // Page details are added only for scroll events, and only while an adapter is set.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED
                && pager.adapter != null) {
            ar.a(pager.adapter.b());
            ar.b(pager.currentItem);
            ar.c(pager.currentItem);
        }
    }

}

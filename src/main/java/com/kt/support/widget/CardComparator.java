/*
 * Orders pager child views so non-decor views come first, then by ascending childIndex from their
 * PagerLayoutParams.
 */
package com.kt.support.widget;

import android.view.View;

import java.util.Comparator;

class CardComparator implements Comparator {
    public int compareViews(View itemView, View tv) {
        final PagerLayoutParams alp = (PagerLayoutParams) itemView.getLayoutParams();
        final PagerLayoutParams blp = (PagerLayoutParams) tv.getLayoutParams();

        if (alp.isDecor != blp.isDecor) {
            // For example, comparing a decor view against a non-decor one returns 1, which places
            // the decor view later.
            return alp.isDecor ? 1 : -1;
        }

        return alp.childIndex - blp.childIndex;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareViews((View) lhs, (View) rhs);
    }
}

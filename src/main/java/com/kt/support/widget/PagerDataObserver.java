/*
 * Routes adapter notifications to the pager: a change and an invalidation both call
 * pager.dataSetChanged, so they are handled alike.
 */
package com.kt.support.widget;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {

    final VerticalViewPager pager;

    PagerDataObserver(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}

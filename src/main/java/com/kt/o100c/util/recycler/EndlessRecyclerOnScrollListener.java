/*
 * Scroll listener that requests the next page when the list nears its end, starting from page 1,
 * so the first request is for page 2.
 */
package com.kt.o100c.util.recycler;

import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;

    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 5; //预加载，显而易见
    private int currentPage = 1;

    final LayoutInfoHelper layoutHelper;

    public EndlessRecyclerOnScrollListener(RecyclerView recyclerView) {
        layoutHelper = LayoutInfoHelper.of(recyclerView);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutHelper.getItemCount();
        firstVisibleItem = layoutHelper.findFirstVisiblePosition();

        // While a load is pending, it waits for the item count to change and treats that change as
        // the page having arrived.
        if (loading) {
            if (totalItemCount != previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 40 items, 10 children, first visible 26: 40-10=30 <= 26+5=31, so onLoadMore(2)
        // runs and further requests wait until the count changes.
        if (!loading
        && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}

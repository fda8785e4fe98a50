/*
 * Reads item counts and visible positions from a RecyclerView's layout manager through its generic
 * API. The layout manager is captured when the helper is built, so one set later is not seen.
 * getItemCount returns 0 when the layout manager is null, but findVisibleChild needs it to be
 * non-null.
 */
package com.kt.o100c.util.recycler;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LayoutInfoHelper {

    final RecyclerView recyclerView;
    final RecyclerView.LayoutManager layoutManager;

    LayoutInfoHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();
    }

    public static LayoutInfoHelper of(RecyclerView recyclerView) {

        if (recyclerView == null)
            throw new NullPointerException("Recycler View is null");

        return new LayoutInfoHelper(recyclerView);
    }

    public int getItemCount() {
        if (layoutManager == null) {
            return 0;
        }
        return layoutManager.getItemCount();
    }

    /**
     * Walks children from fromIndex toward toIndex, exclusive, stepping backward when toIndex is
     * smaller. Each child's decorated edges are compared with the padded area along the scroll
     * axis. Without completelyVisible, the first overlapping child is returned. With it, only a
     * fully inside child is returned, and the first partial one is kept as a fallback when
     * acceptPartiallyVisible is set.
     */
    View findVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                          boolean acceptPartiallyVisible) {

        final OrientationHelper orientationHelper =
                layoutManager.canScrollVertically() ? OrientationHelper.createVerticalHelper(layoutManager)
                        : OrientationHelper.createHorizontalHelper(layoutManager);
        final int start = orientationHelper.getStartAfterPadding();
        final int end = orientationHelper.getEndAfterPadding();
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = layoutManager.getChildAt(i);
            final int childStart = orientationHelper.getDecoratedStart(child);
            final int childEnd = orientationHelper.getDecoratedEnd(child);
            // Example: area 0..1000, child 950..1100 overlaps but is not fully inside, so it only
            // counts as partially visible.
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        return partiallyVisible;
    }

   public int findFirstVisiblePosition() {
        // Returns -1 when no child overlaps the area, for example when there are no children.
        View view = findVisibleChild(0, layoutManager.getChildCount(), false, true);
        return view == null ? -1 : recyclerView.getChildAdapterPosition(view);
    }
}

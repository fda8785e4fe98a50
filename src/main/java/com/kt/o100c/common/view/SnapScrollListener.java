/*
 * Tracks a SnappingRecyclerView's scroll gestures through its shared fields dragging, snapPending
 * and scrollState. When scrolling reaches idle after a drag, it snaps to the view returned by
 * getCenterView and reports that view's position to the listener. onScrolled asks the recycler to
 * update its center on every scroll step.
 */
package com.kt.o100c.common.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SnapScrollListener extends RecyclerView.OnScrollListener {

    final SnappingRecyclerView recycler;

    SnapScrollListener(SnappingRecyclerView recyclerView) {
        recycler = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        //监听滚动变化
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // A drag only marks a snap as owed when no settle has happened since the last idle,
            // because dragging is set only on SETTLING.
            if (!recycler.dragging) {
                recycler.snapPending = true;
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (recycler.snapPending) {
                View centerView = recycler.getCenterView();
                recycler.snapTo(centerView);

                if (recycler.listener != null) {
                    recycler.listener.onSnapped(recycler.getPosition(centerView));
                }
            }

            // Both flags are reset on every idle, so each gesture starts fresh.
            recycler.snapPending = false;
            recycler.dragging = false;
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            recycler.dragging = true;
        }

        // 更新状态
        recycler.scrollState = newState;
    }

    // 在onScrolled中更新中心
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        recycler.updateCenter();
        super.onScrolled(recyclerView, dx, dy);
    }
}

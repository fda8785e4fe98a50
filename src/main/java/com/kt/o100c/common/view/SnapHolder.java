package com.kt.o100c.common.view;

/**
 * Holds the list a posted SnapRunnable snaps.
 */
class SnapHolder {
    final SnappingRecyclerView recycler;

    SnapHolder(SnappingRecyclerView recycler) {
        this.recycler = recycler;
    }
}

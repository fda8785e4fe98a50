/*
 * Computes vertical positions for the talk detail layout from its padding, its measured height,
 * the comment input height and the stored content height and bottom offset. The layout writes
 * contentHeight and bottomOffset, and these methods read them.
 */
package com.kt.o100c.detail.talk.utils;

/**
 * scroll offsets of the layout.
 */
class TalkScrollOffsets {
    final TalkDetailScrollLayout layout;
    int contentHeight, bottomOffset, lastPosition;
    /** The bottom offset the comments were first placed at. */
    int defaultLimit;

    TalkScrollOffsets(TalkDetailScrollLayout layout) {
        this.layout = layout;
        // Starts at -1 rather than 0.
        lastPosition = -1;
    }

    /**
     * gap is smallGap minus the input height; with smallGap 20, input 100 and content 300 the
     * result is paddingTop + 220, but with content 50 the sum is -30 and the result is just
     * paddingTop.
     */
    int computeTopOffset() {
        int gap = layout.smallGap - layout.commentInputLayout.getHeight();
        return contentHeight + gap < 0 ? layout.getPaddingTop() : layout.getPaddingTop() + contentHeight + gap;
    }

    int computeOffsetFrom(int total) {
        // Subtracts bottom padding and bottomOffset from a total height; 1000 - 16 - 200 gives
        // 784.
        return total - layout.getPaddingBottom() - bottomOffset;
    }

    int computeBottomOffset() {
        // Same as computeOffsetFrom, applied to the layout's measured height.
        return computeOffsetFrom(layout.getMeasuredHeight());
    }
}

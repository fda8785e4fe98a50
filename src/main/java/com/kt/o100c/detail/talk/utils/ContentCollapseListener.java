/*
 * On each scroll position change, re-slides the comment input to the new y position, but only
 * while the input is translated away from its resting place.
 */
package com.kt.o100c.detail.talk.utils;

class ContentCollapseListener implements ScrollPositionListener {
    final TalkDetailScrollLayout layout;

    ContentCollapseListener(TalkDetailScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPositionChanged(int xPos, int yPos, int xDelta, int yDelta) {
        if (layout.commentInputLayout.getTranslationY() != 0) {
            layout.slideInput(yPos, false);
        }
    }
}

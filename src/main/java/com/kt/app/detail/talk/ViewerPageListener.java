/*
 * Keeps the image viewer's counter text in step with the ViewPager. Only page selection is
 * handled; the scroll callbacks are left empty.
 */
package com.kt.app.detail.talk;

class ViewerPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final TalkImageViewerActivity activity;

    ViewerPageListener(TalkImageViewerActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    // shows the current page number out of the page count
    @Override
    public void onPageSelected(int position) {
        // The position is zero-based, so selecting the first of five pages shows 1 / 5.
        TalkImageViewerActivity parent = activity;
        parent.counterView.setText(
                String.format(
                        "%d / %d",
                        position + 1,
                        parent.adapter.getCount()
                )
        );
    }
}

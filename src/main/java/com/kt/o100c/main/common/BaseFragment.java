/*
 * Base class for pager fragments. It gives every PageCallbacks method a no-op default, with
 * canSwipe returning false, and picks up two optional host roles from the context it is attached
 * to. Both references live only between onAttach and onDetach, so subclasses must expect null when
 * the host lacks the interface or the fragment is detached.
 */
package com.kt.o100c.main.common;

import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment implements PageCallbacks {

    public VisibilityListener visibilityListener;

    public PagerHost pagerHost;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected() {
    }

    @Override
    public boolean canSwipe() {
        return false;
    }

    @Override
    public void onPageHidden() {
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onPageReloaded() {
    }

    @Override
    public void onPageRefresh() {
    }

    /**
     * Each role is checked on its own; a context implementing neither leaves both fields null.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof VisibilityListener) {
            this.visibilityListener = (VisibilityListener) activity;
        }

        if (activity instanceof PagerHost) {
            this.pagerHost = (PagerHost) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.visibilityListener = null;
        this.pagerHost = null;
    }
}

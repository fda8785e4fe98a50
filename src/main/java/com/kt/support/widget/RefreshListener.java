/*
 * Callback pair: onRefresh for a refresh and onRefreshCancel for its cancellation.
 */
package com.kt.support.widget;

public interface RefreshListener {

    void onRefresh();

    /**
     * 刷新被取消
     */
    void onRefreshCancel();

}

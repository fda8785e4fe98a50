/*
 * Handles a failed cover main request. For a refresh it shows the single empty page; in every case
 * it then ends loading, the pull-to-refresh and the progress bar.
 */
package com.kt.o100c.main.cover;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.log.AppLog;

class CoverMainErrorListener implements Response.ErrorListener {

    final CoverMainRequest request;

    CoverMainErrorListener(CoverMainRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.logDebugDetail(request.fragment.tag, "onErrorResponse : " + error.getLocalizedMessage());

        // When a later batch fails, the pages already shown are kept; only an initializing load
        // gets the empty placeholder.
        if (request.refresh) {
            request.fragment.showEmptyState();
        }
        // Loading and the pull-to-refresh end here just as in the response listener.
        request.fragment.loading = false;
        // notifyRefreshDone is called only while a pull-to-refresh is active.
        if (request.fragment.pager.isRefreshing()) {
            request.fragment.pager.notifyRefreshDone();
        }
        if (request.fragment.progressBar.getVisibility() == View.VISIBLE)
            request.fragment.progressBar.setVisibility(View.GONE);
    }
}

/*
 * Handles a cover main response. On success with pages it appends them, adopts the next contKey
 * and hands any tags to the fragment. With no pages or a failed header, a refresh shows the empty
 * page. Every outcome then ends loading, the pull-to-refresh and the progress bar.
 */
package com.kt.o100c.main.cover;

import android.view.View;

import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestCoverMainListBean;
import com.kt.o100c.util.log.AppLog;

class CoverMainResponseListener implements Response.Listener<RequestCoverMainListBean> {

    final CoverMainRequest request;

    CoverMainResponseListener(CoverMainRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(RequestCoverMainListBean result) {

        if (result.isSuccess()) {
            if (result.body.pages != null) {
                // contKey moves forward only together with pages, so a response without pages
                // keeps the old key for the next load.
                request.fragment.contKey = result.body.contKey;

                if (result.body.tags != null)
                    request.fragment.setTags(result.body.tags);

                // Pages are appended to the ones already held, and notifyDataSetChanged then
                // rebinds the whole pager.
                request.fragment.adapter.addPages(result.body.pages);
                request.fragment.adapter.notifyDataSetChanged();
            } else {
                // A later batch with no pages leaves the shown pages unchanged and only logs.
                if (request.refresh) {
                    request.fragment.showEmptyState();
                }
                AppLog.logInfo(request.fragment.tag, String.format("cover page count : 0"));
            }
        } else {
            if (request.refresh) {
                request.fragment.showEmptyState();
            }

            AppLog.logInfo(request.fragment.tag, String.format("errorCode : %s, errorMsg : %s", result.header.errorCode, result.header.errorMsg));
        }
        request.fragment.loading = false;
        if (request.fragment.pager.isRefreshing()) {
            request.fragment.pager.notifyRefreshDone();
        }
        if (request.fragment.progressBar.getVisibility() == View.VISIBLE)
            request.fragment.progressBar.setVisibility(View.GONE);
    }
}

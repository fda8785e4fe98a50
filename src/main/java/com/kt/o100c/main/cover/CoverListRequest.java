/*
 * Builds and sends one cover-list request for CoverListFragment from its sortKey, filterKey and
 * contKey, adding the current position for sort code "03". The listeners receive this request
 * object and compare it with the fragment's latestRequest, so only the newest request's outcome
 * changes the fragment. When no location is available, the request finishes locally and nothing is
 * sent.
 */
package com.kt.o100c.main.cover;

import android.view.View;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.app.map.common.CPoint;
import com.kt.o100c.net.bean.RequestCoverListBean;
import com.kt.o100c.util.handler.Task;
import com.kt.o100c.util.toast.ToastUtils;
import com.kt.support.wire.Wire;

import java.util.HashMap;
import java.util.Map;

class CoverListRequest implements Task {

    final CoverListFragment fragment;

    CoverListRequest(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        // A new map is built on each execute, so keys from a previous sort type never carry over.
        Map<String, String> params = new HashMap<>();

        // sort type "03" is sent with the current location
        if ("03".equals(fragment.sortKey)) {
            CPoint myPos = APPlication.getInstance().getAppInitializer().getCurrentLocation();
            // Without a location no request is sent; loading ends, the user gets a toast and the
            // presenter, if set, is told instead.
            if (myPos == null) {
                fragment.loading = false;
                fragment.progressView.setVisibility(View.GONE);
                fragment.refreshLayout.setRefreshing(false);
                ToastUtils.makeText(fragment.getContext(), R.string.message_talk_cannot_find_location, Toast.LENGTH_LONG).show();
                if (fragment.presenter != null) {
                    fragment.presenter.onComplete();
                }
                return;
            }

            // Longitude and latitude are sent as decimal strings from String.valueOf.
            params.put("myLon", String.valueOf(myPos.longitude));
            params.put("myLat", String.valueOf(myPos.latitude));
        }

        // The sort code is sent for every sort type, not only "03"; contKey selects the batch
        // after the items already loaded.
        params.put("sortTpCd", fragment.sortKey);
        params.put("searchTagNm", fragment.filterKey);
        params.put("contKey", fragment.contKey);

        ApiEndpoint endpoint = ApiEndpoint.COVERLIST_GET;

        // The default WebView's user agent goes in the header, and the reply is parsed into
        // RequestCoverListBean before it reaches the listeners.
        Wire.getInstance().newRequest(endpoint.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .setParams(params)
                .setResponseClass(RequestCoverListBean.class)
                .setListener(new CoverListResponseListener(this))
                .setErrorListener(new CoverListErrorListener(this))
                .send();
    }
}

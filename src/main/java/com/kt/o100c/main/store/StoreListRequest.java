/*
 * One store list request task. It captures the location when it is created, but reads the
 * fragment's sort type, area, search tag and contKey only when execute runs. Responses go to the
 * success and error callbacks, which match this object by identity against the fragment's
 * latestRequest.
 */
package com.kt.o100c.main.store;

import android.text.TextUtils;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestStoreBean;
import com.kt.o100c.util.handler.Task;
import com.kt.support.wire.Wire;

class StoreListRequest implements Task {
  final StoreListFragment2 fragment;
  final String lon, lat;

  StoreListRequest(StoreListFragment2 fragment, String lon, String lat) {
    this.fragment = fragment;
    this.lon = lon;
    this.lat = lat;
  }

  /**
   * A null or empty areaNo is sent as an empty string; the other values are passed as they stand.
   */
  @Override
  public void execute() {
    Wire.getInstance()
        .newRequest(ApiEndpoint.STORE_GET.getFullUrl())
        .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
        .addParam("sortTpCd", fragment.sortType)
        .addParam("areaNo", TextUtils.isEmpty(fragment.areaNo) ? "" : fragment.areaNo)
        .addParam("myLon", lon)
        .addParam("myLat", lat)
        .addParam("tagListYn", "N")
        .addParam("searchTagNm", fragment.searchTag)
        .addParam("contKey", fragment.contKey)
        .setResponseClass(RequestStoreBean.class)
        .setListener(new StoreListSuccessCallback(this))
        .setErrorListener(new StoreListErrorCallback(this))
        .send();
  }
}

/*
 * Shows a paged, pull-to-refresh list of stores fetched from the server near the device's
 * location. requestData builds a StoreListRequest from the current location and posts it through a
 * TaskPoster. The success and error callbacks write back into this fragment's package-visible
 * fields (storeList, contKey, loading and the views), while the refresh and scroll listeners reset
 * or extend the list. contKey carries the server's continuation key, and an empty key means the
 * next request fetches the first page. The views and requestExecutor exist only after
 * onCreateView, so reload and requestData assume it has run.
 */
package com.kt.o100c.main.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.app.common.LocationTracker;
import com.kt.o100c.constants.PageType;
import com.kt.o100c.main.common.OnCompleteListener;
import com.kt.o100c.main.common.TabController;
import com.kt.app.map.common.CPoint;
import com.kt.o100c.net.bean.StoreItemBean;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class StoreListFragment2 extends Fragment implements TabController {
  RecyclerView recyclerView;
  SwipeRefreshLayout refreshLayout;
  View emptyView;
  View progressView;

  StoreListAdapter adapter;
  List<StoreItemBean> storeList;

  /**
   * Server continuation key for the next page; empty means start from the first page, and the
   * scroll listener only pages while it is non-empty.
   */
  String contKey = "";
  /**
   * Sent as searchTagNm; set through openUrl.
   */
  String searchTag = "";
  String areaNo;
  /**
   * Sent as sortTpCd; set through openTab.
   */
  String sortType = "";
  /**
   * True from requestData until a callback for the latest request runs; while true, the scroll
   * listener sends no further page request.
   */
  boolean loading;
  /** The last request sent; answers to earlier ones come after a reset and are dropped. */
  StoreListRequest latestRequest;

  /**
   * Read from the "init" argument, which defaults to true; when false the fragment neither loads
   * nor tracks the page from onCreateView, and nothing loads until reload or a pull-to-refresh.
   */
  private boolean initialLoad;

  LoadStateListener loadStateListener;
  private OnCompleteListener listener;

  final String tag = getClass().getSimpleName();

  private TaskPoster requestExecutor;

  /**
   * Starts over from the first page: clearing the key and the list makes the next response fill an
   * empty list instead of appending, and the progress view shows while it loads.
   */
  @Override
  public void reload() {
    AppLog.logInfo(tag, "reload");
    contKey = "";
    storeList.clear();
    adapter.notifyDataSetChanged();
    progressView.setVisibility(View.VISIBLE);
    requestData();
  }


  @Override
  public void setCompleteListener(OnCompleteListener listener) {
    this.listener = listener;
  }

  /**
   * Rebinds every row so distance text follows the new location setting; the guard skips this when
   * no view has been created yet.
   */
  public void onGpsStatusChanged(boolean onOff) {
    AppLog.logInfo(tag, "gpsStatusChanged() OnOff = " + onOff);

    if (adapter != null && storeList != null) {
      adapter.notifyDataSetChanged();
    }
  }

  public void setAreaNo(String areaNo) {
    this.areaNo = areaNo;
  }

  /**
   * Only stores the value as the search tag for the next request; no load starts here.
   */
  @Override
  public void openUrl(String url) {
    this.searchTag = url;
  }

  /**
   * Only stores the sort type for the next request; no load starts here.
   */
  @Override
  public void openTab(String sortType) {
    this.sortType = sortType;
  }

  /**
   * Only stores the area number for the next request; no load starts here.
   */
  @Override
  public void showTitle(String areaNo) {
    this.areaNo = areaNo;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle arguments = getArguments();
    if (arguments == null) {
      initialLoad = true;
    } else {
      initialLoad = arguments.getBoolean("init", true);
    }

    // Created here rather than in onCreateView, so the list exists before any view and is kept
    // when the view is recreated.
    storeList = new ArrayList<>();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup rootView, Bundle savedInstanceState) {
    requestExecutor = new TaskPoster(getContext());

    View view = inflater.inflate(R.layout.list_fragment_layout, rootView, false);

    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.listFragmentSwipeRefreshLayout);
    refreshLayout.setOnRefreshListener(new StoreListRefreshListener(this));

    recyclerView = (RecyclerView) view.findViewById(R.id.listFragmentRecyclerView);

    emptyView = view.findViewById(R.id.vg_no_result);

    progressView = view.findViewById(R.id.listFragmentVGProgress);

    // LinearLayoutManager
    LinearLayoutManager lm = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(lm);

    // RecyclerView Adapter
    adapter = new StoreListAdapter(this);
    recyclerView.setAdapter(adapter);

    // Scroll Listener
    recyclerView.addOnScrollListener(new StoreListScrollListener(this, recyclerView));

    // Clears a flag left by a request from an earlier view, so paging is not blocked in the new
    // one.
    loading = false;

    // Page start tracking happens only under this flag, matched by onPageEnd in onDestroyView
    // under the same flag.
    if (initialLoad) {
      progressView.setVisibility(View.VISIBLE);
      requestData();

      APPlication.getInstance().sendTracker(PageType.StoreListFragment.getPrefixedCode());
      StatService.onPageStart(getContext(), PageType.StoreListFragment.getPrefixedCode());
    }

    return view;
  }


  @Override
  public final void onDestroyView() {
    super.onDestroyView();

    if (initialLoad) {
      StatService.onPageEnd(getContext(), PageType.StoreListFragment.getPrefixedCode());
    }
  }

  /**
   * Requests the page named by contKey. Each of lat and lon is empty when there is no fix, that
   * coordinate is exactly 0, or location is off, so the server receives no position instead of a
   * zero point.
   */
  final void requestData() {
    String lon, lat;

    AppLog.logInfo(tag, "loadData. contKey : " + contKey);

    loading = true;

    CPoint point = LocationTracker.getCurrentPoint();

    if (point == null || point.latitude == 0 || !LocationTracker.isLocationEnabled(getContext()))
      lat = "";
    else
      lat = String.valueOf(point.latitude);

    if (point == null || point.longitude == 0 || !LocationTracker.isLocationEnabled(getContext()))
      lon = "";
    else
      lon = String.valueOf(point.longitude);

    // The request becomes latestRequest before it is posted, so the callbacks ignore answers to
    // any earlier request.
    requestExecutor.post(latestRequest = new StoreListRequest(this, lon, lat));
  }
}

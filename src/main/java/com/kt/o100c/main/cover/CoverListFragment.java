/*
 * Shows a filtered, paged cover list in a RecyclerView with swipe-to-refresh. reload,
 * RefreshListener and LoadMoreListener all go through loadData, which marks loading and posts a
 * new CoverListRequest to the TaskPoster, recording it as latestRequest. contKey carries the key
 * for the next page; reload and refresh empty it and the item list before loading again. openUrl
 * and openTab only store filterKey and sortKey and start no load themselves.
 */
package com.kt.o100c.main.cover;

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
import com.kt.o100c.constants.PageType;
import com.kt.o100c.main.common.OnCompleteListener;
import com.kt.o100c.main.common.TabController;
import com.kt.o100c.net.bean.CoverItemBean;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 필터링 후 나오는 커버 리스트 페이지
 */
public class CoverListFragment extends Fragment implements TabController {
    /**
     * Also used as the log tag by LoadMoreListener.
     */
    final String TAG = getClass().getSimpleName();
    OnCompleteListener presenter;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View emptyView;
    View progressView;
    List<CoverItemBean> items;
    CoverListAdapter adapter;

    private TaskPoster dataLoader;

    // 더이상 데이터가 없을 때 탐지
    String contKey = "";  // 이전 페이지 데이터
    String filterKey = "";
    String sortKey = "";
    /**
     * Set by loadData; LoadMoreListener skips paging while it is true, so one page is never
     * requested twice at once.
     */
    boolean loading;
    /** The last request sent; answers to earlier ones come after a reset and are dropped. */
    CoverListRequest latestRequest;

    private boolean initialLoad;

    // 데이터 요청,加载数据
    final void loadData() {
        AppLog.logInfo(TAG, "loadData. contKey : " + contKey);
        loading = true;
        // Assigning inside the call makes latestRequest the exact object that was posted.
        dataLoader.post(latestRequest = new CoverListRequest(this));
    }

    @Override
    public void reload() {
        AppLog.logInfo(TAG, "reload");
        // Clearing the key, items and adapter before loading keeps old rows from showing while the
        // first page is fetched.
        contKey = "";
        items.clear();
        adapter.notifyDataSetChanged();
        progressView.setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public void setCompleteListener(OnCompleteListener listener) {
        presenter = listener;
    }

    @Override
    public void openUrl(String url) {
        // Stores the filter only; a reload is needed for it to be requested.
        filterKey = url;
    }

    @Override
    public void openTab(String url) {
        sortKey = url;
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the list loads at once; an "init" argument of false defers the first
        // load until reload is called.
        if (args == null)
            initialLoad = true;
        else
            initialLoad = args.getBoolean("init", true);

        items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // dataLoader, progressView and adapter are created here, so loadData and reload need the
        // view to exist first.
        dataLoader = new TaskPoster(getContext());
        View view = inflater.inflate(R.layout.list_fragment_layout, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.listFragmentSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        recyclerView = (RecyclerView) view.findViewById(R.id.listFragmentRecyclerView);
        emptyView = view.findViewById(R.id.vg_no_result);
        progressView = view.findViewById(R.id.listFragmentVGProgress);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()); // linear list layout
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CoverListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreListener(this, recyclerView));
        // A recreated view starts without a request in flight.
        loading = false;
        // Page tracking runs under the same flag as onDestroyView's end call, so start and end
        // calls pair up.
        if (initialLoad) {
            progressView.setVisibility(View.VISIBLE);

            loadData();

            APPlication.getInstance().sendTracker(PageType.CoverListFragment.getPrefixedCode());
            StatService.onPageStart(getContext(), PageType.CoverListFragment.getPrefixedCode());
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (initialLoad) {
            StatService.onPageEnd(getContext(), PageType.CoverListFragment.getPrefixedCode());
        }
    }
}

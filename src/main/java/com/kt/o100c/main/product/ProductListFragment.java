/*
 * Paged product list shown for one sort code and an optional search tag. loadData posts a
 * ProductListLoader and records it as the latest request; contKey carries the continuation key
 * that load-more sends for the next page, while reload and swipe refresh empty the key and the
 * list to start over. The "init" argument decides whether the first page loads, with page
 * tracking, when the view is created.
 */
package com.kt.o100c.main.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.kt.o100c.net.bean.ProductItemBean;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends Fragment implements TabController {

    final String TAG = getClass().getSimpleName();

    RecyclerView recyclerView;

    SwipeRefreshLayout refreshLayout;

    ProductComplexAdapter adapter;
    List<ProductItemBean> items;
    /**
     * Continuation key sent with each request; empty means the next load starts from the first
     * page.
     */
    String contKey = "";

    View emptyView;

    View progressView;

    private TaskPoster taskRunner;

    /**
     * Set by loadData; load-more waits while it is true, and the error listener clears it.
     */
    boolean loading;
    /** The last request sent; answers to earlier ones come after a reset and are dropped. */
    ProductListLoader latestRequest;

    private OnCompleteListener listController;

    /**
     * Read from the "init" argument in onCreate; true when there are no arguments or no such key.
     */
    private boolean initialLoad;

    String searchTagName = "";

    String sortTypeCode = "";

    final void loadData() {
        AppLog.logInfo(TAG, "loadData. contKey : " + contKey);
        loading = true;
        // Recorded before posting, so a reply from any earlier loader can be told apart and
        // dropped.
        taskRunner.post(latestRequest = new ProductListLoader(this));
    }

    @Override
    public void reload() {
        AppLog.logInfo(TAG, "reload");
        // Emptying the key makes the new request start from the first page, and the adapter is
        // told the list is empty so old rows vanish before it arrives.
        contKey = "";
        items.clear();
        adapter.notifyDataSetChanged();
        progressView.setVisibility(View.VISIBLE);

        loadData();
    }

    @Override
    public void setCompleteListener(OnCompleteListener listController) {
        this.listController = listController;
    }

    @Override
    public void openUrl(String url) {
        // Only stores the value, sent as searchTagNm; it takes effect at the next loadData.
        searchTagName = url;
    }

    @Override
    public void openTab(String tabMenu) {
        sortTypeCode = tabMenu;
    }

    @Override
    public void showTitle(String title) {
        //no need
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments the list loads on its own; the main product page passes init=false, so
        // this list loads only when a sort is picked there.
        if (bundle == null) {
            initialLoad = true;
        }
        else {
            initialLoad = bundle.getBoolean("init", true);
        }

        // Created here, before onCreateView, because the adapter reads this list as soon as it is
        // attached.
        items = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The poster exists only from here on, so loadData must not run before onCreateView.
        taskRunner = new TaskPoster(getContext());
        View rootView = inflater.inflate(R.layout.list_fragment_layout, container, false);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.listFragmentSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new ProductListRefreshListener(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.listFragmentRecyclerView);
        emptyView = rootView.findViewById(R.id.vg_no_result);
        progressView = rootView.findViewById(R.id.listFragmentVGProgress);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ProductComplexAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ProductLoadMoreListener(this, recyclerView));
        recyclerView.addOnScrollListener(new ProductListScrollListener(this));
        loading = false;

        // Only a list that loads itself reports the page start; onDestroyView ends the page under
        // the same check, so the two calls stay paired.
        if (initialLoad) {
            progressView.setVisibility(View.VISIBLE);
            loadData();

            APPlication.getInstance().sendTracker(PageType.ProductListFragment.getPrefixedCode());
            StatService.onPageStart(getContext(), PageType.ProductListFragment.getPrefixedCode());
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (initialLoad) {
            StatService.onPageEnd(getContext(), PageType.ProductListFragment.getPrefixedCode());
        }
    }

}

/*
 * Shows talks matching one hashtag in a RecyclerView, with pull-to-refresh, endless scrolling, a
 * loading view and an empty view. A single TalkListLoader is created with the fragment and
 * registered as its data source listener in onCreate, then unregistered in onDestroy. Each
 * onCreateView wraps that loader in a new HashtagAdapter and requests the first page. Loader
 * callbacks then refresh the list and indicators, and talk update events patch single items in
 * place. The hashtag and sort code come from the arguments or from the TabController methods, and
 * take effect on the next requestTalks.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.android.volley.VolleyError;
import com.kt.o100c.R;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListListener;
import com.kt.o100c.detail.talk.list.TalkListLoader;
import com.kt.o100c.detail.talk.list.TalkListParams;
import com.kt.o100c.detail.talk.utils.SortType;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.main.common.OnCompleteListener;
import com.kt.o100c.main.common.TabController;
import com.kt.o100c.constants.Constants;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.recycler.ItemClickHelper;

public class HashtagSearchFragment extends TalkFragment implements TalkListListener<TalkBean>, TabController {

    private static final Interpolator interpolator = new android.support.v4.view.animation.FastOutSlowInInterpolator();

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    /**
     * Keyword sent with every request; set from the arguments in onCreate or replaced by openUrl.
     */
    private String hashtag;
    /** 검색 정렬 조건 */
    private String searchWord = "";
    /**
     * Package-private so the listener classes can reach its data source; null until onCreateView.
     */
    HashtagAdapter adapter;
    /**
     * Outlives view recreation: each new adapter wraps this same loader, so loaded pages and the
     * listener registration persist.
     */
    private final TalkListLoader dataSource = new TalkListLoader();
    /**
     * In this class it is invoked only from onError.
     */
    private OnCompleteListener callback;
    
    /**
     * The "hashtag" key must match the one onCreate reads back.
     */
    public static HashtagSearchFragment newInstance(String hashtag) {
        HashtagSearchFragment frag = new HashtagSearchFragment();
        Bundle args = new Bundle();
        args.putString("hashtag", hashtag);
        frag.setArguments(args);
        return frag;
    }
 
    /**
     * loadingView is null until onCreateView, so calls before then do nothing. Visibility is set
     * only when it actually differs.
     */
    private void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            if (visible) {
                if (loadingView.getVisibility() != View.VISIBLE) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            } else if (loadingView.getVisibility() != View.GONE) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void reload() {
        setLoadingVisible(true);
        requestTalks();
    }
    
    /**
     * Builds fresh parameters from the current sort code and hashtag on each call. Requires the
     * adapter, so it works only after onCreateView. Results come back through the TalkListListener
     * callbacks below.
     */
    final void requestTalks() {
        TalkListBase dataSource = adapter.getDataSource();
        TalkListParams params = new TalkListParams()
                .withSortType(SortType.fromCode(searchWord))
                .withKeyword(hashtag);
        dataSource.loadPageIfIdle(params);
    }
    
    @Override
    public void onListChanged(TalkListBase dataSource) {
        if (!isActive()) {
            return;
        }

        setLoadingVisible(false);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        emptyView.setVisibility((dataSource.size() > 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReset(TalkListBase dataSource) {
        if (!isActive()) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEnd(TalkListBase dataSource, RequestBean.HeaderBean headerBean, VolleyError errorMessage) {}

    @Override
    public void onError(TalkListBase dataSource, RequestBean.HeaderBean headerBean, VolleyError errorMessage) {
        if (!isActive()) {
            return;
        }
        setLoadingVisible(false);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (callback != null) {
            callback.onComplete();
        }
        AppUtils.showPermitDialog(getActivity(), (errorMessage == null) ? new VolleyError() : errorMessage);
    }

    @Override
    public void onItemChanged(TalkListBase dataSource, int index, TalkBean item) {
        if (!isActive()) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onTalkUpdated(TalkUpdateItem update) {
        super.onTalkUpdated(update);
        if (!isActive()) {
            return;
        }

        switch(update.getType()) {
            case 1:
                TalkUpdateItem.TalkLike updateLike = (TalkUpdateItem.TalkLike) update;
                // A like for a talk not in this list is dropped; otherwise the cached bean is
                // mutated and only its row is rebound.
                TalkBean target = (TalkBean) adapter.getDataSource().getItem(updateLike.getTalkId());
                if (target != null) {
                    target.setLike(updateLike.isLiked());
                    target.setLikeCount(updateLike.getLikeCount());
                    adapter.updateItem(target);
                }
                break;
            case 3:
                // Forwarded only when the host activity implements AlarmCountListener; see
                // onAttach.
                TalkUpdateItem.AlarmCount alarmCount = (TalkUpdateItem.AlarmCount) update;
                if (alarmCountListener != null) {
                    alarmCountListener.onAlarmCountChanged(alarmCount.getCount());
                }
                break;
            case 2:
                TalkUpdateItem.Delete updateDelete = (TalkUpdateItem.Delete) update;
                // Only the deleted id is handed to the data source; any list change reaches the
                // screen through the listener callbacks.
                adapter.getDataSource().notifyItemChanged(updateDelete.getTargetId());
                break;
            case 5:
                TalkUpdateItem.CommentCount updateCommentCount = (TalkUpdateItem.CommentCount) update;
                // The talk id travels in getText(); an empty id or a talk not in the list leaves
                // everything unchanged.
                String itemId = updateCommentCount.getText();
                if (!TextUtils.isEmpty(itemId)) {
                    TalkBean item = (TalkBean) adapter.getDataSource().getItem(itemId);
                    if (item != null) {
                        item.setCommentCount(updateCommentCount.getCount());
                        adapter.updateItem(item);
                    }
                }
                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            hashtag = args.getString("hashtag");
        }

        registerUpdatesForAction(Constants.talkItemUpdatedAction);
        this.dataSource.addListener(this);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.talk_hashtag_search_layout, container, false);
        
        // The adapter must be assigned before the scroll and click listeners are attached, because
        // both read fragment.adapter.
        adapter = new HashtagAdapter(this, getContext(), this.dataSource);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new HashtagLoadMoreListener(this, recyclerView));
        ItemClickHelper.attachTo(recyclerView).setOnItemClickListener(new HashtagItemClickListener(this));

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout_talk_hashtag_search);
        refreshLayout.setOnRefreshListener(new HashtagRefreshListener(this));

        emptyView = rootView.findViewById(R.id.vg_no_result);
        // loading view
        loadingView = rootView.findViewById(R.id.container_loading);
        // Each new view starts with the loading indicator shown and a first-page request,
        // including after returning from the back stack.
        loadingView.setVisibility(View.VISIBLE);
        requestTalks();

        return rootView;
    }

    /**
     * Null unless the host activity implements AlarmCountListener.
     */
    private AlarmCountListener alarmCountListener;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        try {
            // A failed cast is swallowed, and the field keeps its previous value, which is null on
            // first attach.
            this.alarmCountListener = (AlarmCountListener) activity;
        } catch(Exception e) {}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.dataSource != null) {
            this.dataSource.removeListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            ItemClickHelper.detachFrom(recyclerView);
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void openTab(String sort) {
        this.searchWord = sort;
    }

    @Override
    public void openUrl(String url) {
        this.hashtag = url;
    }

    @Override
    public void showTitle(String title) {}

    @Override
    public void setCompleteListener(OnCompleteListener callback) {
        this.callback = callback;
    }
}

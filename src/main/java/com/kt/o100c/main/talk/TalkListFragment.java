/*
 * Shows talks from one TalkListLoader in a pull-to-refresh list. onCreate registers the fragment
 * with the loader and makes the TaskPoster, and onCreateView builds the views and may post the
 * first load. After that, the package's listener classes trigger further loads using hashTag. The
 * loader answers through the TalkListListener methods, which touch views only while isActive()
 * holds.
 */
package com.kt.o100c.main.talk;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.Constants;
import com.kt.o100c.constants.PageType;
import com.kt.app.detail.talk.TalkFragment;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListListener;
import com.kt.o100c.detail.talk.list.TalkListLoader;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.main.common.OnCompleteListener;
import com.kt.o100c.main.common.TabController;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.recycler.ItemClickHelper;

public class TalkListFragment extends TalkFragment implements TalkListListener<TalkBean>, TabController {

    private static final String TAG = TalkListFragment.class.getSimpleName();

    /**
     * Stores initialLoad in the arguments under "init", which onCreate reads back with a default
     * of true.
     */
    public static TalkListFragment newInstance(String keyword, boolean initialLoad) {
        TalkListFragment talkFragment = new TalkListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("init", initialLoad);
        talkFragment.setArguments(bundle);
        return talkFragment;
    }

    private String keyword = "";
    /**
     * Sort code read by TalkLoadListener and TalkRefreshListener through SortType.fromCode; it
     * starts empty and openTab replaces it.
     */
    String hashTag = "";
    private boolean initialLoad;

    /**
     * These views are package-visible so the listener classes can reach them; they stay null until
     * onCreateView runs initViews.
     */
    TalkListAdapter adapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    private TalkLoadCallback loadListener;
    private TaskPoster tagLoader;
    View progressView;

    private OnCompleteListener listener;

    private final TalkListLoader talkListLoader = new TalkListLoader();

    private void initViews(View v) {
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.listFragmentSwipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new TalkRefreshListener(this));

        recyclerView = (RecyclerView) v.findViewById(R.id.listFragmentRecyclerView);
        progressView = v.findViewById(R.id.listFragmentVGProgress);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TalkListAdapter(getContext(), talkListLoader);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new TalkScrollListener(this, recyclerView));
        ItemClickHelper.attachTo(recyclerView).setOnItemClickListener(new TalkHorizontalClickListener(this));
    }

    private void releaseList() {
        if (recyclerView != null) {
            ItemClickHelper.detachFrom(recyclerView);
            recyclerView.clearOnScrollListeners();
        }
    }

    /**
     * Runs TalkLoadListener through the TaskPoster made in onCreate, so onCreate must come first,
     * and the task touches progressView and adapter, so the views must exist.
     */
    private void loadTalks() {
        tagLoader.post(new TalkLoadListener(this));
    }

    @Override
    public void reload() {
        loadTalks();
    }

    @Override
    public void onListChanged(TalkListBase list) {
        if (isActive()) {
            progressView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            adapter.notifyDataSetChanged();

            if (loadListener != null) {
                loadListener.onLoadFinished(true);
            }
        }
    }

    @Override
    public void onItemChanged(TalkListBase list, int position, TalkBean talk) {
        // adapter is checked too because it is only created in onCreateView; the changed position
        // is shown as a removal.
        if (isActive() && adapter != null) {
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onEnd(TalkListBase list, RequestBean.HeaderBean headerBean, VolleyError dialogMessage) {
    }

    @Override
    public void onError(TalkListBase list, RequestBean.HeaderBean headerBean, VolleyError dialogMessage) {
        if (isActive()) {
            progressView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            AppUtils.showPermitDialog(getActivity(),
                    dialogMessage == null ? new VolleyError() : dialogMessage);

            if (loadListener != null) {
                loadListener.onLoadFinished(false);
            }
        }
    }

    @Override
    protected void onTalkUpdated(TalkUpdateItem item) {
        super.onTalkUpdated(item);

        if (isActive()) {
            // Types other than 1, 2 and 5 pass through the switch with no effect.
            switch (item.getType()) {
                // Type 1 items are TalkLike: the talk is looked up by id and its like flag and
                // count are replaced; an id not in the list is ignored.
                case 1: {
                    TalkUpdateItem.TalkLike like = (TalkUpdateItem.TalkLike) item;
                    TalkBean talk = (TalkBean) adapter.getTalkList().getItem(like.getTalkId());
                    if (talk != null) {
                        talk.setLike(like.isLiked());
                        talk.setLikeCount(like.getLikeCount());
                        adapter.notifyTalkChanged(talk);
                    }
                    break;
                }
                // Type 2 items are Delete: only the talk list is told, by target id; this branch
                // does not notify the adapter itself.
                case 2: {
                    adapter.getTalkList().notifyItemChanged(((TalkUpdateItem.Delete) item).getTargetId());
                    break;
                }

                // Type 5 items are CommentCount, whose text holds the talk id; an empty id, or a
                // talk not in the list, leaves everything unchanged.
                case 5: {
                    TalkUpdateItem.CommentCount count = (TalkUpdateItem.CommentCount) item;
                    String taskId = count.getText();
                    if (!TextUtils.isEmpty(taskId)) {
                        TalkBean talk = (TalkBean) adapter.getTalkList().getItem(taskId);
                        if (talk != null) {
                            talk.setCommentCount(count.getCount());
                            adapter.notifyTalkChanged(talk);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void setCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void setLoadListener(TalkLoadCallback listener) {
        loadListener = listener;
    }

    public void resetTalks() {
        talkListLoader.refresh();
    }

    @Override
    public void onReset(TalkListBase list) {
        if (isActive()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openUrl(String url) {
        keyword = url;
    }

    @Override
    public void openTab(String url) {
        hashTag = url;
    }

    @Override
    public void showTitle(String title) {
        //not impl
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Missing arguments and a missing "init" key both give true, so a fragment made without
        // newInstance loads at once.
        initialLoad = bundle == null || bundle.getBoolean("init", true);

        talkListLoader.addListener(this);
        tagLoader = new TaskPoster(getContext());

        registerUpdatesForAction(Constants.talkItemUpdatedAction);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.talk_list_fragment_layout, container, false);
        initViews(view);
        // Page tracking starts only with the initial load, and onDestroyView ends it under the
        // same condition, so start and end stay paired.
        if (initialLoad) {
            progressView.setVisibility(View.VISIBLE);
            loadTalks();
            APPlication.getInstance().sendTracker(PageType.TalkListFragment.getPrefixedCode());
            StatService.onPageStart(getContext(), PageType.TalkListFragment.getPrefixedCode());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (talkListLoader != null) {
            talkListLoader.clearListeners();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the list listeners; the loader listener stays until onDestroy.
        releaseList();
        if (initialLoad) {
            StatService.onPageEnd(getContext(), PageType.TalkListFragment.getPrefixedCode());
        }
    }
}

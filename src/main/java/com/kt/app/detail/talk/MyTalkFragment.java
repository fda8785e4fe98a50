/*
 * Shows the list of talks the user wrote, with pull to refresh, endless scrolling and an empty
 * message. onCreateView builds the adapter around a new MyTalkLoader, starts the first load and
 * registers for talk updates. The loader reports back through the TalkListListener methods.
 * onDestroyView detaches the adapter and scroll listeners and unregisters the updates. Loader
 * results drive the loading, refresh and empty views, and onTalkUpdated applies like, comment
 * count and delete changes to the cached talks.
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

import com.kt.o100c.R;
import com.kt.o100c.constants.Constants;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListListener;
import com.kt.o100c.detail.talk.list.TalkListParamsBase;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem.CommentCount;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem.Delete;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem.TalkLike;
import com.kt.o100c.net.bean.RequestBean.HeaderBean;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.AppUtils;

public class MyTalkFragment extends TalkFragment implements TalkListListener<TalkBean> {

    static final String TAG = MyTalkFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Package-visible so that the refresh and scroll listeners can reach the data source through
     * it.
     */
    MyTalkAdapter adapter;

    public static MyTalkFragment newInstance() {
        MyTalkFragment fragment = new MyTalkFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.talk_my_story_list_fragment_layout, container, false);

        // A new adapter and loader are created for every view, so a recreated view starts its own
        // load.
        adapter = new MyTalkAdapter(this, getContext(), new MyTalkLoader(this));
        Context context = view.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_my_talk);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new TalkScrollListener(this, recyclerView));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_my_talk);
        refreshLayout.setOnRefreshListener(new TalkRefreshListener(this));

        loadingView = view.findViewById(R.id.container_loading);
        // The loading view stays visible until onListChanged or onError hides it.
        loadingView.setVisibility(View.VISIBLE);

        emptyView = view.findViewById(R.id.container_empty_message);
        emptyView.setVisibility(View.GONE);

        // Starts the first page load; the refresh listener uses the same call.
        adapter.getDataSource().loadPageIfIdle(new TalkListParamsBase());

        // Paired with unregisterUpdates in onDestroyView; the updates arrive in onTalkUpdated.
        registerUpdatesForAction(Constants.talkItemUpdatedAction);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Removing the scroll listener and the adapter stops the destroyed view from
            // triggering loads through this fragment.
            recyclerView.clearOnScrollListeners();
            recyclerView.setAdapter(null);
        }
        unregisterUpdates();
    }

    @Override
    public void onListChanged(TalkListBase list) {
        // After this check, the loading view is hidden and the pull-to-refresh spinner is stopped
        // on every list change.
        if (!isActive()) {
            return;
        }
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (emptyView != null) {
                // A list with no items shows the empty message in place of the list.
                emptyView.setVisibility(adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onItemChanged(TalkListBase list, int position, TalkBean item) {
        if (isActive() && adapter != null) {
            adapter.notifyItemRemoved(position);
            if (emptyView != null) {
                emptyView.setVisibility(adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onError(TalkListBase list, HeaderBean header, com.android.volley.VolleyError error) {
        // A null error is replaced with a blank VolleyError so that the dialog always receives
        // one.
        if (isActive()) {
            if (loadingView.getVisibility() != View.GONE) {
                loadingView.setVisibility(View.GONE);
            }
            refreshLayout.setRefreshing(false);
            AppUtils.showPermitDialog(getActivity(), error != null ? error : new com.android.volley.VolleyError());
        }
    }

    @Override
    public void onEnd(TalkListBase list, HeaderBean header, com.android.volley.VolleyError error) {
    }

    @Override
    public void onReset(TalkListBase list) {
        if (isActive()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onTalkUpdated(TalkUpdateItem item) {
        super.onTalkUpdated(item);
        if (!isActive()) {
            return;
        }
        switch (item.getType()) {
            // A Delete item asks the data source to handle the talk with the target id.
            case 2: {
                Delete deletion = (Delete) item;
                adapter.getDataSource().notifyItemChanged(deletion.getTargetId());
                break;
            }
            // A CommentCount item carries the talk id in getText; an empty id, or a talk not in
            // the list, is ignored.
            case 5: {
                CommentCount countChanged = (CommentCount) item;
                String id = countChanged.getText();
                if (!TextUtils.isEmpty(id)) {
                    TalkBean talk = (TalkBean) adapter.getDataSource().getItem(id);
                    if (talk != null) {
                        talk.setCommentCount(countChanged.getCount());
                        adapter.refreshItem(talk);
                    }
                }
                break;
            }
            // A TalkLike item copies the liked flag and the count into the cached talk, then
            // redraws only that row if it is still in the list.
            case 1: {
                TalkLike talkLike = (TalkLike) item;
                TalkBean talk = (TalkBean) adapter.getDataSource().getItem(talkLike.getTalkId());
                if (talk != null) {
                    talk.setLike(talkLike.isLiked());
                    talk.setLikeCount(talkLike.getLikeCount());
                    int index = adapter.getDataSource().indexOf(talkLike.getTalkId());
                    if (index >= 0) {
                        adapter.notifyItemChanged(index);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}

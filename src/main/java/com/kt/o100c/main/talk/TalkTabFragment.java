/*
 * Runs the talk page of the main pager. Its own TalkListLoader feeds the favourite list in a
 * RecyclerView and reports back through the TalkListListener methods. A TalkListFragment in the
 * sort panel shows the other sorts and reports through onLoadFinished. The two hashtag bars share
 * one TagViewAnimator: the scroll bar's button opens the signage bar, whose spinner picks the
 * sort. revertSpinner is the common way back: it resets both spinner indexes, may hide the panel
 * and folds the signage. Page hide, show and refresh, and failed sorted loads, all call it.
 */
package com.kt.o100c.main.talk;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.kt.app.detail.talk.TalkReceiverFragment;
import com.kt.o100c.R;
import com.kt.o100c.common.behavior.NestedVerticalScrollListenBehavior;
import com.kt.o100c.common.spinner.StringSpinnerAdapter;
import com.kt.o100c.constants.Constants;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListListener;
import com.kt.o100c.detail.talk.list.TalkListLoader;
import com.kt.o100c.detail.talk.list.TalkListParams;
import com.kt.o100c.detail.talk.utils.SortType;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.main.common.TabController;
import com.kt.o100c.main.tag.ScrollTagView;
import com.kt.o100c.main.tag.SignageTagView;
import com.kt.o100c.main.tag.TagViewAnimator;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.recycler.ItemClickHelper;

/**
 * The talk page of the main pager: the favourite and top talks with their hashtag bars, and a
 * sort panel holding a TalkListFragment for the other sort orders.
 */
public class TalkTabFragment extends TalkReceiverFragment implements TalkListListener<TalkBean>, TalkLoadCallback {

    /**
     * Made with the fragment and kept when the view is rebuilt. It is subscribed in onCreate and
     * cleared in onDestroy, so its callbacks can arrive while no view exists.
     */
    final TalkListLoader talkListLoader = new TalkListLoader();

    ScrollTagView hashTagBarTop;
    SignageTagView hashTagBarBottom;
    /** Shows and hides the signage tags over the list. */
    TagViewAnimator contentLoader;

    /** The sort panel; visible while a sort other than the favourite list is shown. */
    View loadingView;
    TabController tabController;
    /**
     * Sort codes, indexed like the spinner entries from R.array.sort_common; index 0 is the one
     * the panel's list opens on.
     */
    String[] tabUrls;
    /**
     * selectedIndex is the spinner choice now and previousIndex the one a failed load falls back
     * to; revertSpinner sets both to the same value.
     */
    int selectedIndex;
    int previousIndex;
    /**
     * Cleared at view creation and before each spinner move made in code; nothing in this file
     * sets it true.
     */
    boolean sortSpinnerReady;
    /** True when the sort panel was hidden before the current sort opened it. */
    boolean showAllTalks;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TalkListAdapter adapter;
    private TaskPoster taskRunner;

    /**
     * True while the sort panel is visible; before onCreateView the panel is null and this is
     * false.
     */
    final boolean isFavoriteTab() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    /**
     * Puts the sort spinner back at index, optionally closes the sort panel, and folds the
     * signage tags.
     */
    void revertSpinner(int index, boolean closePanel) {
        // Does nothing until onCreateView has set both the signage bar and the panel.
        if (hashTagBarBottom != null && loadingView != null) {
            sortSpinnerReady = false;
            selectedIndex = index;
            previousIndex = index;
            hashTagBarBottom.setSelection(index);
            // Without closePanel the panel and its list stay as they are, and only the spinner and
            // the signage change.
            if (closePanel) {
                loadingView.setVisibility(View.GONE);
            }
            // The inherited visibilityListener hears true after every revert, whether or not the
            // panel closed.
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(true);
            }
            contentLoader.setSignageShown(false);
        }
    }

    private void loadFavorites() {
        // The favourite query: favourites mode, with tags, Favorite sort. onActivityCreated and
        // onPageRefresh start it.
        talkListLoader.loadPageIfIdle(new TalkListParams()
                .withFavoritesMode(true)
                .withTags(true)
                .withSortType(SortType.Favorite));
    }

    @Override
    public void onListChanged(TalkListBase list) {
        // The loader outlives the view, so a callback can come after onDestroyView has nulled the
        // adapter; this check skips such calls.
        if (isActive() && adapter != null) {
            swipeRefreshLayout.setRefreshing(false);
            adapter.notifyDataSetChanged();
            // The hashtags are reloaded after the redraw, posted through taskRunner rather than
            // run here.
            taskRunner.post(new HashTagsLoadListener(this));
        }
    }

    @Override
    public void onItemChanged(TalkListBase list, int position, TalkBean talk) {
        if (isActive() && adapter != null) {
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onError(TalkListBase list, RequestBean.HeaderBean header, VolleyError error) {
        if (isActive() && adapter != null) {
            swipeRefreshLayout.setRefreshing(false);
            // A null error becomes an empty VolleyError, so the dialog always gets an error.
            AppUtils.showPermitDialog(getActivity(), error == null ? new VolleyError() : error);
        }
    }

    @Override
    public void onReset(TalkListBase list) {
        if (isActive() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEnd(TalkListBase list, RequestBean.HeaderBean header, VolleyError error) {
    }

    /**
     * A failed sorted load closes the panel again, or goes back to the previous sort.
     */
    @Override
    public void onLoadFinished(boolean success) {
        if (!success) {
            // If showAllTalks is true, this calls revertSpinner(0, true): the spinner goes back to
            // index 0 and the panel is hidden. If it is false and previousIndex is 2, this calls
            // revertSpinner(2, false): the spinner goes back to 2 and the panel stays open.
            revertSpinner(showAllTalks ? 0 : previousIndex, showAllTalks);
        }
    }

    @Override
    protected void onTalkUpdated(TalkUpdateItem item) {
        if (isActive() && adapter != null) {
            // The type number decides the cast: 1 is a TalkLike, 2 a Delete, 5 a CommentCount; any
            // other type does nothing.
            switch (item.getType()) {
                case 1: {
                    TalkUpdateItem.TalkLike like = (TalkUpdateItem.TalkLike) item;
                    TalkBean talk = talkListLoader.getItem(like.getTalkId());
                    // A talk not in the loaded list comes back null and its update is dropped.
                    if (talk != null) {
                        talk.setLike(like.isLiked());
                        talk.setLikeCount(like.getLikeCount());
                        adapter.notifyTalkChanged(talk);
                    }
                    break;
                }
                case 2:
                    talkListLoader.notifyItemChanged(((TalkUpdateItem.Delete) item).getTargetId());
                    break;
                case 5: {
                    TalkUpdateItem.CommentCount count = (TalkUpdateItem.CommentCount) item;
                    // The comment count update carries the talk id in getText; an empty id is
                    // skipped before the lookup.
                    if (!TextUtils.isEmpty(count.getText())) {
                        TalkBean talk = talkListLoader.getItem(count.getText());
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
    public boolean canSwipe() {
        // A paused fragment never allows the swipe. A resumed one allows it only with the sort
        // panel visible or the signage shown.
        return isResumed() && (isFavoriteTab() || contentLoader.isSignageShown());
    }

    @Override
    public void onPageHidden() {
        if (isResumed()) {
            // With the panel visible, leaving the page resets to index 0 and closes it. Otherwise
            // only the signage folds and the spinner keeps its state.
            if (isFavoriteTab()) {
                revertSpinner(0, true);
            } else {
                contentLoader.setSignageShown(false);
            }
        }
    }

    @Override
    public void onPageShown() {
        if (isResumed()) {
            // Coming back to the page always starts at index 0 with the panel closed.
            revertSpinner(0, true);
        }
    }

    @Override
    public void onPageRefresh() {
        if (isResumed()) {
            revertSpinner(0, true);
            // The view is reset first, then the favourites are asked for again.
            loadFavorites();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed once per fragment, not per view, to match the loader's lifetime; onDestroy
        // removes it.
        talkListLoader.addListener(this);
        registerUpdatesForAction(Constants.talkItemUpdatedAction);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.talk_tab_fragment_layout, container, false);
        // A new poster for each view; onListChanged uses it for the hashtag load.
        taskRunner = new TaskPoster(getContext());

        hashTagBarTop = (ScrollTagView) v.findViewById(R.id.scrollTagView);
        hashTagBarBottom = (SignageTagView) v.findViewById(R.id.signageTagView);
        // One animator drives both bars. The top bar's button shows the signage, and the bottom
        // bar's button gets DismissClickListener.
        contentLoader = new TagViewAnimator(hashTagBarTop, hashTagBarBottom);
        hashTagBarTop.setActionButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentLoader.setSignageShown(true);
            }
        }, R.drawable.hash_dropdown_arrow_n);
        hashTagBarBottom.setActionButton(new DismissClickListener(this), R.drawable.hash_dropup_arrow_n);
        hashTagBarTop.setOnHashTagClickListener(new HashTagClickListener(this));
        // Each bar gets its own HashTagClickListener on this fragment.
        hashTagBarBottom.setOnHashTagClickListener(new HashTagClickListener(this));
        hashTagBarBottom.setSearchButton(new SearchClickListener(this));

        // The talk sort codes are the common ones: 01 favourite, 02 newest, 03 nearest.
        tabUrls = getResources().getStringArray(R.array.sort_common_type_code);
        hashTagBarBottom.setSortAdapter(new StringSpinnerAdapter(getContext(),
                getResources().getStringArray(R.array.sort_common)));
        hashTagBarBottom.setSortSelectListener(new TalkSortSelectListener(this));

        // The cast fails unless the layout places the signage bar directly in a CoordinatorLayout.
        // The new behavior reports nested vertical scrolls to ScrollStateListener.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) hashTagBarBottom.getLayoutParams();
        NestedVerticalScrollListenBehavior behavior = new NestedVerticalScrollListenBehavior(getContext(), null);
        behavior.setListener(new ScrollStateListener(this));
        params.setBehavior(behavior);
        hashTagBarBottom.setLayoutParams(params);

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new FavoriteRefreshListener(this));
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TalkListAdapter(getContext(), talkListLoader);
        recyclerView.setAdapter(adapter);
        // Both scroll listeners are removed together by clearOnScrollListeners in onDestroyView.
        recyclerView.addOnScrollListener(new FavoriteScrollListener(this, recyclerView));
        recyclerView.addOnScrollListener(new DismissScrollListener(this));
        ItemClickHelper.attachTo(recyclerView).setOnItemClickListener(new TalkItemClickListener(this));
        v.findViewById(R.id.btn_write).setOnClickListener(new WriteTalkClickListener(this));

        // The panel starts hidden, so isFavoriteTab is false until a sort opens it.
        sortSpinnerReady = false;
        loadingView = v.findViewById(R.id.vg_container);
        loadingView.setVisibility(View.GONE);
        // The panel's list opens on tabUrls[0], reports its loads to onLoadFinished and also
        // serves as tabController.
        TalkListFragment listFragment = TalkListFragment.newInstance("", false);
        listFragment.openTab(tabUrls[0]);
        listFragment.setLoadListener(this);
        tabController = listFragment;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace swaps out whatever fragment the container already holds, so only the new list
        // fragment is left in it.
        transaction.replace(R.id.vg_container, listFragment);
        transaction.commit();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The signage bar starts hidden. The first favourites load starts here, after the activity
        // exists.
        hashTagBarBottom.setVisibility(View.GONE);
        loadFavorites();
    }

    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            // Removes the item click helper and the scroll listeners this view added. Nulling the
            // adapter makes the loader callbacks skip their work until a new view is made.
            ItemClickHelper.detachFrom(recyclerView);
            recyclerView.clearOnScrollListeners();
        }
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader holds listeners until this point; after it no loader callback reaches the
        // fragment.
        talkListLoader.clearListeners();
    }
}

/*
 * Main product page: it loads the product feed and hash tags, shows them in a recycler and two tag
 * views, and hosts a ProductListFragment in a tag container that opens when a sort item is picked.
 * TagViewAnimator switches between the scroll tag view and the signage tag view, which scrolling,
 * arrow taps and page events hide or show. Views and the task poster are built in onCreateView,
 * and onActivityCreated then posts the first load. First-run coach marks are shown on page reload,
 * and flags in the app initializer keep them away once dismissed.
 */
package com.kt.o100c.main.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.a.CoachMarkBuilder;
import com.kt.o100c.a.CoachMarkFragment;
import com.kt.app.common.APPlication;
import com.kt.o100c.common.behavior.NestedScrollCallback;
import com.kt.o100c.common.behavior.NestedVerticalScrollListenBehavior;
import com.kt.o100c.common.spinner.StringSpinnerAdapter;
import com.kt.o100c.common.view.CategorySelectListener;
import com.kt.o100c.main.common.BaseFragment;
import com.kt.o100c.main.tag.OnHashTagClickListener;
import com.kt.o100c.main.tag.ScrollTagView;
import com.kt.o100c.main.tag.SignageTagView;
import com.kt.o100c.main.tag.TagViewAnimator;
import com.kt.o100c.net.bean.TagBean;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

import java.util.ArrayList;

/**
 * Sort product list according to the sort items.
 */

public class ProductMainFragment extends BaseFragment {

    @SuppressWarnings("unused")
    final String TAG = getClass().getSimpleName();

    /**
     * Stopped by the main response and error listeners when a load finishes.
     */
    SwipeRefreshLayout refreshLayout;

    /** Controls the scroll and signage hash tag views */
    TagViewAnimator tagController;
    /**
     * Tags from the last successful main response; null until then, and passed whole to
     * HashTagActivity on a tag tap.
     */
    ArrayList<TagBean> hashTags;

    ScrollTagView scrollTagView;
    SignageTagView signageTagView;

    private RecyclerView recyclerView;
    /**
     * Feed adapter; the main response listener appends to it, and reload clears it.
     */
    ProductAdapter productAdapter;

    /** Sort type codes mapped in sort items.
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
     * */
    String[] sortTypeCodes;

    /**
     * The indicator for show main coach marks
     */
    boolean showMainCoachMarks;

    /**
     * The indicator for show sort coach marks
     */
    boolean showSortCoachMarks;

    /**
     * Skips the first sort selection callback, which the spinner fires when it is set up.
     *
     * @see #sortSelectListener
     */
    boolean sortReady;

    /**
     * Product list fragment shown in the tag container.
     * */
    ProductListFragment listFragment;

    /**
     * Posts the loading and update tasks.
     */
    TaskPoster taskRunner;

    //----------------------------------------------------------------------------------------------
    // CALLBACK
    //----------------------------------------------------------------------------------------------

    /**
     * Listener for listen sort item(behind list) selects
     */
    private CategorySelectListener sortSelectListener = new SortItemSelectListener(this);

    /**
     * Listening for a RecyclerView's vertical scroll.
     */
    private NestedScrollCallback scrollListener = new ScrollStateListener(this);

    /**
     * Listen on hash tag click event.
     */
    private OnHashTagClickListener hashTagListener = new HashTagClickListener(this);

    //----------------------------------------------------------------------------------------------
    // @OVERRIDES / Fragment
    //----------------------------------------------------------------------------------------------

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!isResumed()) {
            return;
        }

        // Any scroll of the host pager while resumed hides the signage view.
        tagController.setSignageShown(false);
    }

    @Override
    public boolean canSwipe() {
        // True only while resumed and one of these is open: a child back stack entry, the tag
        // panel or the signage view.
        return isResumed() && (getChildFragmentManager().getBackStackEntryCount() > 0 || isTagPanelShowing() || tagController.isSignageShown());
    }

    @Override
    public void onPageHidden() {
        if (!isResumed()) {
            return;
        }
        // Closes one layer per call, in order: a child back stack entry, then the tag panel, then
        // the signage view.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
        else if (isTagPanelShowing()) {
            resetTagPanel();
        }
        else {
            tagController.setSignageShown(false);
        }
    }

    @Override
    public void onPageShown() {
        if (!isResumed()) {
            return;
        }

        // A newly shown page starts with the tag panel closed and the first sort item selected.
        resetTagPanel();
    }

    @Override
    public void onPageReloaded() {
        if (!isResumed()) {
            return;
        }

        resetTagPanel();
        // The flag comes from the app initializer in onCreateView and is cleared when the main
        // coach mark is dismissed.
        if (showMainCoachMarks) {
            showMainCoachMarks();
        }
    }

    @Override
    public void onPageRefresh() {
        if (!isResumed()) {
            return;
        }

        resetTagPanel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views and task poster the load needs already exist; the
        // signage view starts hidden.
        signageTagView.setVisibility(View.GONE);
        loadProducts();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    //----------------------------------------------------------------------------------------------
    // @OVERRIDES / Fragment
    //----------------------------------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.logInfo(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.product_fragment_layout, container, false);

        scrollTagView = (ScrollTagView)rootView.findViewById(R.id.scrollTagView);
        signageTagView = (SignageTagView)rootView.findViewById(R.id.signageTagView);

        tagController = new TagViewAnimator(scrollTagView, signageTagView);

        scrollTagView.setActionButton(new DropdownArrowClickListener(this), R.drawable.hash_dropdown_arrow_n);
        signageTagView.setActionButton(new SignageArrowClickListener(this), R.drawable.hash_dropup_arrow_n);

        // Codes and labels come from two string arrays that must match in length and order, since
        // the picked label's position indexes sortTypeCodes.
        sortTypeCodes = getResources().getStringArray(R.array.sort_product_type_code);
        StringSpinnerAdapter sortAdapter
                = new StringSpinnerAdapter(getContext(), getResources().getStringArray(R.array.sort_product));
        signageTagView.setSortAdapter(sortAdapter);
        signageTagView.setSortSelectListener(sortSelectListener);

        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new ProductRefreshListener(this));

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Starts with an empty mutable list, which ProductAdapter keeps and fills in place.
        productAdapter = new ProductAdapter(new ArrayList<>());
        recyclerView.setAdapter(productAdapter);
        recyclerView.addOnScrollListener(new ProductScrollListener(this));

        sortReady = false;

        tagContainer = (ViewGroup)rootView.findViewById(R.id.vg_container);
        // The list container starts hidden; only a sort pick shows it, and resetTagPanel hides it
        // again.
        tagContainer.setVisibility(View.GONE);

        // The child list starts on the first sort code and, with init=false, sends no request and
        // no page tracking until a sort is picked.
        listFragment = new ProductListFragment();
        listFragment.openTab(sortTypeCodes[0]);

        Bundle bundle = new Bundle();
        bundle.putBoolean("init", false);
        listFragment.setArguments(bundle);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.vg_container, listFragment);
        transaction.commit();

        scrollTagView.setOnHashTagClickListener(hashTagListener);
        signageTagView.setOnHashTagClickListener(hashTagListener);
        signageTagView.setSearchButton(new SearchButtonClickListener(this));

        // Apply behavior through LayoutParams
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) signageTagView.getLayoutParams();
        // The cast needs the signage view's parent to be a CoordinatorLayout; the behavior reports
        // nested vertical scrolls to ScrollStateListener.
        NestedVerticalScrollListenBehavior behavior = new NestedVerticalScrollListenBehavior(getContext(), null);
        behavior.setListener(scrollListener);
        params.setBehavior(behavior);
        signageTagView.setLayoutParams(params);

        // Read each time the view is created, so a coach mark whose flag was saved as false stays
        // off.
        showMainCoachMarks = APPlication.getInstance().getAppInitializer().isFirstTimeProd();
        showSortCoachMarks = APPlication.getInstance().getAppInitializer().isFirstTimeProdTag();

        // Created last in onCreateView; loadProducts and applyHashTags post through it, so neither
        // may run before this.
        taskRunner = new TaskPoster(getContext());

        return rootView;
    }

    //----------------------------------------------------------------------------------------------
    // Private / GET / SET
    //----------------------------------------------------------------------------------------------
    ViewGroup tagContainer;

    /**
     * Apply hash tag once data has loaded.
     *
     * @param tags hash tags.
     */
    void applyHashTags(ArrayList<TagBean> tags) {
        hashTags = tags;
        // The list is stored first, then the tag views are updated from a posted task rather than
        // inline.
        taskRunner.post(new HashTagUpdateCallback(this));
    }

    /**
     * Reload product list.
     */
    final void reload() {
        // Clearing first matters because the response listener appends; without it a reload would
        // repeat the existing products.
        productAdapter.clearProducts();
        loadProducts();
    }

    /**
     * Reset the tag panel's state, it should be call once a new page has showed.
     */
    private void resetTagPanel() {
        AppLog.logInfo(TAG, String.format("refreshStatus."));
        // Cleared before setSelection(0), so the next sort selection callback is skipped rather
        // than opening the list.
        sortReady = false;

        signageTagView.setSelection(0);
        tagContainer.setVisibility(View.GONE);

        // Called with true if a listener is set; onItemSelected calls it with false when it opens
        // the panel.
        if (visibilityListener!=null) {
            visibilityListener.onVisibilityChanged(true);
        }

        tagController.setSignageShown(false);
    }

    /**
     * Indicate tag view panel is show on the front.
     *
     * @return true if panel is showing.
     */
    final boolean isTagPanelShowing() {
        // False before onCreateView has found the container.
        return tagContainer!=null && tagContainer.getVisibility() == View.VISIBLE;
    }

    private void showMainCoachMarks() {
        // The anchor button opens the sort coach mark next, and dismissing this one stores the
        // main flag as false.
        CoachMarkBuilder builder = new CoachMarkBuilder(getContext(), getChildFragmentManager(), R.layout.coach_product_main_01);
        CoachMarkFragment fragment = builder
                .addButton(R.id.v_anchor, new CoachMarkClickListener(this))
                .setDismissListener(new SortCoachMarkDismissListener(this))
                .build();
        fragment.show();
    }

    final void showSortCoachMarks() {
        CoachMarkBuilder builder = new CoachMarkBuilder(getContext(), getChildFragmentManager(), R.layout.coach_product_main_02);
        // Has no buttons; dismissing it stores the sort flag as false.
        CoachMarkFragment fragment = builder
                .setDismissListener(new CoachMarkDismissListener(this))
                .build();
        fragment.show();
    }

    //----------------------------------------------------------------------------------------------
    // HELPER
    //----------------------------------------------------------------------------------------------

    /**
     * Load sorted products.
     */
    public void loadProducts() {
        // Each call posts a new loader whose results are appended, so reload clears the adapter
        // before calling this.
        taskRunner.post(new ProductMainLoader(this));
    }

}

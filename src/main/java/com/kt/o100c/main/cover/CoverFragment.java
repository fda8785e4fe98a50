/*
 * Hosts the vertical cover pager and its tag menu. CoverMainRequest, posted through taskRunner,
 * fetches cover pages; its listeners append them to CoverPageAdapter, move contKey forward and
 * pass tags to setTags. The menu is in one of three states: the expand button alone, the signage
 * tag view with the fold button, or the cover list container with CoverListFragment. resetMenu,
 * showTagMenu, showExpandMenu and onPageShown move between these states. The helper listener
 * classes act on this fragment's package-private fields, which onCreateView fills, so none of them
 * may fire before it runs.
 */
package com.kt.o100c.main.cover;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import com.kt.o100c.R;
import com.kt.o100c.a.CoachMarkBuilder;
import com.kt.app.common.APPlication;
import com.kt.o100c.common.behavior.NestedScrollCallback;
import com.kt.o100c.common.behavior.NestedVerticalScrollListenBehavior;
import com.kt.o100c.common.spinner.StringSpinnerAdapter;
import com.kt.o100c.common.view.CategorySelectListener;
import com.kt.o100c.main.common.BaseFragment;
import com.kt.o100c.main.common.CoverClickListener;
import com.kt.o100c.main.tag.OnHashTagClickListener;
import com.kt.o100c.main.tag.ScrollTagView;
import com.kt.o100c.main.tag.SignageTagView;
import com.kt.o100c.main.tag.TagViewAnimator;
import com.kt.o100c.net.bean.CoverPageBean;
import com.kt.o100c.net.bean.TagBean;
import com.kt.o100c.util.animation.FadeAnimations;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;
import com.kt.support.widget.RefreshListener;
import com.kt.support.widget.SwipeRefreshVerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class CoverFragment extends BaseFragment {

    /**
     * Log tag, also used by the main request listeners.
     */
    final String tag = getClass().getSimpleName();

    private boolean firstLoad = true;

    /**
     * Each listener holds this fragment, and each is attached to its view only in onCreateView.
     */
    private CoverClickListener itemClickListener = new CoverItemClickAdapter(this);
    private RefreshListener refreshListener = new LoadStateAdapter(this);
    private OnHashTagClickListener hashTagListener = new CoverTagClickListener(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new PrefetchPageListener(this);
    private CategorySelectListener sortSelectListener = new CategorySelectHandler(this);
    private NestedScrollCallback scrollListener = new CoverScrollListener(this);
    private View.OnClickListener expandClickListener = new CollapseTagClickListener(this);
    private View.OnClickListener foldClickListener = new FoldClickListener(this);

    /**
     * Built in onCreateView as 300 ms fades that also show or hide their view; showTagMenu and
     * showExpandMenu need them to exist.
     */
    private Animation signageShowAnim;
    private Animation signageHideAnim;
    private Animation menuExpandShowAnim;
    private Animation menuExpandHideAnim;
    private Animation menuFoldShowAnim;
    Animation menuFoldHideAnim;

    /**
     * Continuation key for the next main request. loadCovers(true) and showEmptyState set it to
     * empty, and a response with pages replaces it with the server's key.
     */
    String contKey;

    /**
     * Sort codes come from a resource array separate from the spinner labels; the first code opens
     * CoverListFragment's tab.
     */
    String[] sortTypeCodes;
    ArrayList<TagBean> tags;

    ProgressBar progressBar;
    /**
     * Cleared by both main request listeners when a request ends, whatever its outcome.
     */
    boolean loading;

    TaskPoster taskRunner;

    /**
     * Set to 0 in onCreateView; ExpandMenuClickListener opens the tag menu only while it is 0.
     */
    int page;
    SwipeRefreshVerticalViewPager pager;
    CoverPageAdapter adapter;
    View coverListContainer;
    CoverListFragment coverListFragment;
    ScrollTagView scrollTagView;
    SignageTagView signageTagView;
    TagViewAnimator tagController;
    boolean tagViewOpen;
    int scrollState;
    int lastScrollState;

    ViewGroup menuExpand;
    ViewGroup menuFold;

    /**
     * Whether the coach marks are still due. They are read from the app initializer in
     * onCreateView, and the dismiss listeners clear and store them.
     */
    boolean showCoachMain;
    boolean showCoachList;

    /**
     * Returns to the collapsed menu. It closes a visible cover list and sets the signage selection
     * back to 0, refreshes the search button, and then leaves only the expand button shown.
     * updateSearchButton reads the container's visibility, so it must run after the list is
     * hidden.
     */
    private void resetMenu() {

        if (isCoverListVisible()) {
            tagViewOpen = false;
            signageTagView.setSelection(0);
            coverListContainer.setVisibility(View.GONE);
        }

        updateSearchButton();

        menuExpand.setVisibility(View.VISIBLE);
        signageTagView.setVisibility(View.GONE);
        scrollTagView.setVisibility(View.GONE);

        menuFold.setVisibility(View.GONE);

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * Stores the list and posts TagsLoadedCallback, so both tag views are filled through
     * taskRunner and not inside the response callback. The callback reads this field when it runs.
     */
    void setTags(ArrayList<TagBean> tags) {
        this.tags = tags;
        taskRunner.post(new TagsLoadedCallback(this));
    }

    /**
     * With initialize true, contKey is emptied so the first batch is requested, and
     * CoverMainRequest asks for the tag list ("Y").
     */
    void loadCovers(boolean initialize) {
        AppLog.logInfo(tag, "load");

        if (initialize) {
            contKey = "";
        }

        taskRunner.post(new CoverMainRequest(this, initialize));
    }

    /**
     * Both checks always run: unlocking an enabled host pager and folding a visible signage. The
     * result is true if either happened.
     */
    final boolean handleBack() {

        boolean handled = false;

        if (pagerHost != null && pagerHost.isEnabled()) {
            pagerHost.unlockPage();
            handled = true;
        }

        if (signageTagView.getVisibility() == View.VISIBLE) {
            showExpandMenu();
            handled = true;
        }

        return handled;
    }

    /**
     * clearAnimation stops a fade still running from showExpandMenu before the opposite fade
     * starts on the same view.
     */
    final void showTagMenu() {
        menuExpand.clearAnimation();
        menuExpand.startAnimation(menuExpandHideAnim);

        signageTagView.clearAnimation();
        signageTagView.startAnimation(signageShowAnim);

        menuFold.clearAnimation();
        menuFold.startAnimation(menuFoldShowAnim);
    }

    final void showExpandMenu() {
        menuExpand.clearAnimation();
        menuExpand.startAnimation(menuExpandShowAnim);

        signageTagView.clearAnimation();
        signageTagView.startAnimation(signageHideAnim);

        menuFold.clearAnimation();
        menuFold.startAnimation(menuFoldHideAnim);
    }

    /**
     * Appends a single page with typeCd "none" instead of clearing the pages, and empties contKey
     * so the next load starts from the first batch.
     */
    final void showEmptyState() {
        contKey = "";

        List<CoverPageBean> emptyPages = new ArrayList<>();
        CoverPageBean emptyPage = new CoverPageBean();
        emptyPage.typeCd = "none";
        emptyPages.add(emptyPage);

        adapter.addPages(emptyPages);
        adapter.notifyDataSetChanged();
    }

    /**
     * Also false before onCreateView has found the container.
     */
    final boolean isCoverListVisible() {
        return coverListContainer != null && coverListContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * With the list open, the action button hides the signage; otherwise it folds the menu back to
     * the expand button.
     */
    final void updateSearchButton() {
        signageTagView.setActionButton(isCoverListVisible() ? expandClickListener : foldClickListener, R.drawable.hash_dropup_arrow_n);
    }

    /**
     * Dismissing it clears showCoachMain, so it keeps appearing on page selection until it is
     * dismissed once.
     */
    private void showCoachOne() {
        CoachMarkBuilder coachMarkBuilder = new CoachMarkBuilder(getContext(), getChildFragmentManager(), R.layout.coach_cover_main_01);
        coachMarkBuilder.setDismissListener(new CoachOneDoneListener(this))
                .build()
                .show();
    }

    /**
     * The anchor button forwards its tap to menuExpand's click, and dismissing the mark clears
     * showCoachList.
     */
    final void showCoachTwo() {
        CoachMarkBuilder coachMarkBuilder = new CoachMarkBuilder(getContext(), getChildFragmentManager(), R.layout.coach_cover_main_02);
        coachMarkBuilder.addButton(R.id.v_anchor, new CoachAnchorClickListener(this))
                .setDismissListener(new CoachTwoDoneListener(this))
                .build()
                .show();
    }

    /**
     * On the first page the expand button fades with the scroll offset; for example, an offset of
     * 0.25 gives an alpha of 0.75. An open signage is folded as soon as that page scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (!isResumed()) return;

        if (position == 0 && menuExpand != null) {
            menuExpand.setAlpha(1f - positionOffset);

            if (signageTagView.getVisibility() == View.VISIBLE)
                showExpandMenu();
        }
    }

    /**
     * Unlocks an enabled host pager, resets the menu, and shows the first coach mark while
     * showCoachMain is set.
     */
    @Override
    public void onPageSelected() {
        if (!isResumed()) return;

        if (pagerHost != null && pagerHost.isEnabled()) {
            pagerHost.unlockPage();
        }

        resetMenu();

        if (showCoachMain) {
            showCoachOne();
        }
    }

    /**
     * Swiping is allowed only while resumed and when there is a child back stack entry, an open
     * cover list or an enabled host pager.
     */
    @Override
    public boolean canSwipe() {
        return isResumed() && (getChildFragmentManager().getBackStackEntryCount() > 0 || isCoverListVisible() || pagerHost.isEnabled());
    }

    /**
     * Undoes one level per call, in this order: pop the child back stack; otherwise close the open
     * cover list through onPageShown; otherwise run handleBack.
     */
    @Override
    public void onPageHidden() {
        if (!isResumed()) return;

        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return;
        }

        if (isCoverListVisible()) {
            onPageShown();

        } else {
            handleBack();
        }
    }

    /**
     * Unlike resetMenu, closing the list here leaves the signage and the fold button shown, so the
     * open tag menu remains.
     */
    @Override
    public void onPageShown() {
        if (!isResumed()) return;

        if (isCoverListVisible()) {
            tagViewOpen = false;
            signageTagView.setSelection(0);
            coverListContainer.setVisibility(View.GONE);

            if (signageTagView.getVisibility() != View.VISIBLE) {
                tagController.setSignageShown(true);
            }

            if (menuFold.getVisibility() != View.VISIBLE) {
                menuFold.clearAnimation();
                menuFold.startAnimation(menuFoldShowAnim);
            }
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(true);
            }
        }

        updateSearchButton();
    }

    @Override
    public void onPageReloaded() {
        if (!isResumed()) return;

        resetMenu();
    }

    @Override
    public void onPageRefresh() {
        if (!isResumed()) return;

        resetMenu();
    }

    /**
     * Runs after onCreateView, so taskRunner and the tag views already exist. It hides both tag
     * views and then loads the first batch.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLog.logInfo(tag, "onActivityCreated");

        scrollTagView.setVisibility(View.GONE);
        signageTagView.setVisibility(View.GONE);

        // Call initializing data
        loadCovers(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logInfo(tag, "onCreate");
    }

    /**
     * Sets taskRunner, the adapter, the views and the animations that the helper listeners and
     * request callbacks use, so it must complete before any request or click runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.logInfo(tag, "onCreateView");
        View view = inflater.inflate(R.layout.cover_fragment_layout, container, false);

        taskRunner = new TaskPoster(getActivity());

        page = 0;
        pager = (SwipeRefreshVerticalViewPager) view.findViewById(R.id.verticalPager);
        // Pages moving out are scaled down to no less than 0.95.
        pager.setPageTransformer(false, new CoverPageTransformer(0.95f));
        adapter = new CoverPageAdapter();
        adapter.setItemClickListener(itemClickListener);
        pager.setAdapter(adapter);
        pager.setOnRefreshListener(refreshListener);
        pager.setOnPageChangedListener(pageChangeListener);

        menuExpand = (ViewGroup) view.findViewById(R.id.vg_menu_expand);

        menuFold = (ViewGroup) view.findViewById(R.id.vg_menu_fold);
        // menuFold starts hidden, so the menu begins in the expand-button state.
        menuFold.setVisibility(View.GONE);

        scrollTagView = (ScrollTagView) view.findViewById(R.id.scrollTagView);
        signageTagView = (SignageTagView) view.findViewById(R.id.signageTagView);
        tagController = new TagViewAnimator(scrollTagView, signageTagView);
        scrollTagView.setActionButton(new ScrollTagClickListener(this), R.drawable.hash_dropdown_arrow_n);

        sortTypeCodes = getResources().getStringArray(R.array.sort_common_type_code);
        StringSpinnerAdapter sortAdapter = new StringSpinnerAdapter(getContext(), getResources().getStringArray(R.array.sort_common));
        signageTagView.setSortAdapter(sortAdapter);
        signageTagView.setSortSelectListener(sortSelectListener);

        tagViewOpen = false;
        scrollState = 0;
        lastScrollState = 0;

        coverListContainer = view.findViewById(R.id.vg_cover_list);
        coverListContainer.setVisibility(View.GONE);

        coverListFragment = new CoverListFragment();
        // The child list opens on the first sort code and receives "init" false in its arguments.
        coverListFragment.openTab(sortTypeCodes[0]);

        Bundle args = new Bundle();
        args.putBoolean("init", false);
        coverListFragment.setArguments(args);

        // commit is asynchronous, so the child list fragment is not yet attached when this method
        // returns.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.vg_container, coverListFragment);
        transaction.commit();

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        loading = false;

        menuExpand.setOnClickListener(new ExpandMenuClickListener(this));

        updateSearchButton();

        scrollTagView.setOnHashTagClickListener(hashTagListener);
        signageTagView.setOnHashTagClickListener(hashTagListener);
        signageTagView.setSearchButton(new SearchClickListener(this));

        // behavior adaptor
        View behaviorDummy = view.findViewById(R.id.v_behavior_dummy);
        // A NestedVerticalScrollListenBehavior placed on the dummy view reports nested vertical
        // scrolls to scrollListener; setLayoutParams applies the changed behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) behaviorDummy.getLayoutParams();
        NestedVerticalScrollListenBehavior behavior = new NestedVerticalScrollListenBehavior(getContext(), null);
        behavior.setListener(scrollListener);
        params.setBehavior(behavior);
        behaviorDummy.setLayoutParams(params);

        // animation set
        signageShowAnim = FadeAnimations.createFadeInAndShow(signageTagView, 300L);
        signageHideAnim = FadeAnimations.createFadeOutAndHide(signageTagView, 300L);
        menuExpandShowAnim = FadeAnimations.createFadeInAndShow(menuExpand, 300L);
        menuExpandHideAnim = FadeAnimations.createFadeOutAndHide(menuExpand, 300L);
        menuFoldShowAnim = FadeAnimations.createFadeInAndShow(menuFold, 300L);
        menuFoldHideAnim = FadeAnimations.createFadeOutAndHide(menuFold, 300L);

        // Read on every view creation, so the flags follow what the dismiss listeners last stored.
        showCoachMain = APPlication.getInstance().getAppInitializer().isFirstTimeCover();
        showCoachList = APPlication.getInstance().getAppInitializer().isFirstTimeCoverScroll();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.logInfo(tag, "onDestroy");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.logInfo(tag, "onDestroyView");
    }
}

/*
 * Store list page: a RecyclerView of stores under a map area header and a hash tag strip, plus an
 * expandable signage tag view with a sort spinner and a sort panel hosting StoreListFragment2. The
 * listener and task classes in this package hold a reference to this fragment and read or write
 * its package-private fields directly, so those fields are their shared state. Loading goes from
 * loadNew or loadMore to loadStore, which posts a StoreRequestTask to taskRunner;
 * StoreResponseCallback then fills the adapter and stores the next contKey and contStd.
 * onCreateView must run before onActivityCreated, because initMapArea and every load use the views
 * and the task runner made there.
 */
package com.kt.o100c.main.store;

import android.content.pm.PackageManager;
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
import android.widget.RelativeLayout;

import com.kt.o100c.R;
import com.kt.o100c.a.CoachMarkBuilder;
import com.kt.app.common.APPlication;
import com.kt.app.common.LocationCallback2;
import com.kt.app.common.LocationTracker;
import com.kt.app.common.PermissionHelper;
import com.kt.o100c.common.behavior.NestedScrollCallback;
import com.kt.o100c.common.behavior.NestedVerticalScrollListenBehavior;
import com.kt.o100c.common.spinner.StringSpinnerAdapter;
import com.kt.o100c.common.view.CategorySelectListener;
import com.kt.o100c.main.common.BaseFragment;
import com.kt.o100c.main.tag.OnHashTagClickListener;
import com.kt.o100c.main.tag.ScrollTagView;
import com.kt.o100c.main.tag.SignageTagView;
import com.kt.o100c.main.tag.TagViewAnimator;
import com.kt.app.map.AreaSelectListener;
import com.kt.app.map.MapAreaController;
import com.kt.app.map.common.CPoint;
import com.kt.o100c.net.bean.TagBean;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

import java.util.ArrayList;

public class StoreListFragment extends BaseFragment implements LocationCallback2, LoadStateListener, AreaSelectListener {

    /**
     * Log tag taken from the runtime class name; the helper classes log under it too.
     */
    final String logTag = getClass().getSimpleName();
    /**
     * Area number sent with every store request and passed to the sort panel; onAreaSelected
     * replaces it and restarts paging.
     */
    String areaNo = "";
    /**
     * Paging cursor returned by the server. It is cleared to start over, and loadMore requests
     * nothing while it is empty.
     */
    String contKey = "";
    /**
     * Second paging value, returned together with contKey and sent back with it; loadNew clears
     * it.
     */
    String contStd = "";
    /**
     * Sent as tagListYn. The response callback sets it to false once a tag list arrives, so later
     * requests send "N".
     */
    boolean showTagList = true;
    /**
     * (0, 0) means there is no fix yet, and loadStore then sends empty coordinates.
     */
    private CPoint location = new CPoint(0.0, 0.0);
    /**
     * Sort spinner position now in effect; refreshStatus sets both this and previousSortIndex to
     * its argument.
     */
    int selectedSortIndex = 0;
    /**
     * Index in effect before the latest sort pick; onResult returns to it when the panel was
     * already open.
     */
    int previousSortIndex = 0;

    /**
     * Sort codes from resources, indexed by spinner position, that pick the sort panel's tab.
     */
    String[] sortTypeCodes;

    /**
     * Container of the sort panel; its visibility is what isSortPanelVisible reports.
     */
    ViewGroup sortPanel;
    StoreListFragment2 sortFragment;

    /**
     * True when the panel was closed before the latest sort pick. onResult uses it to choose
     * between index 0 with the panel closed and previousSortIndex.
     */
    boolean sortPanelWasHidden;
    /**
     * While false, SortSelectHandler ignores the next selection event and only sets this to true;
     * onCreateView and refreshStatus reset it.
     */
    boolean initialSelectionDone;
    /**
     * Read from the app initializer in onCreateView. onPageReloaded shows the coach dialog while
     * it is true, and dismissing the dialog clears and saves it.
     */
    boolean showCoachMark;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout mapAreaContainer;
    private View mapAreaView;

    private LocationTracker gpsMonitor;

    /**
     * Posts store requests, tag updates and delayed paging. It is created in onCreateView, so no
     * load may start before that.
     */
    TaskPoster taskRunner;

    /**
     * Latest tag list from the server, shown by both tag views and handed to HashTagActivity.
     */
    ArrayList<TagBean> hashTags;
    /**
     * Kept from onCreateView so the map header can be inflated later, when the map permission
     * result arrives.
     */
    private LayoutInflater inflater;
    private ViewGroup parentContainer;
    MapAreaController mapController;
    StoreAdapter storeAdapter;

    private PermissionHelper permissionChecker;
    ScrollTagView scrollTagView;
    SignageTagView signageTagView;
    TagViewAnimator tagController;

    private CategorySelectListener sortSelectListener = new SortSelectHandler(this);

    private NestedScrollCallback scrollListener = new ScrollHideListener(this);

    private OnHashTagClickListener hashTagClickListener = new HashTagClickHandler(this);

    /**
     * One instance, so removeMapAreaScrollListener removes the same object that
     * addMapAreaScrollListener added.
     */
    private RecyclerView.OnScrollListener mapAreaScrollListener = new TagScrollListener(this);

    /**
     * Puts the sort controls back to a given spinner index and optionally closes the panel; it
     * does nothing until the signage view, panel and tag animator exist. It then shows the outer
     * header through the visibility listener and hides the signage.
     */
    void refreshStatus(int scrollState, boolean doClosePanel) {
        if (signageTagView != null && sortPanel != null && tagController != null) {

            AppLog.logInfo(logTag, String.format("refreshStatus."));
            // Reset so that SortSelectHandler swallows the next selection event instead of
            // treating it as a user pick.
            initialSelectionDone = false;
            selectedSortIndex = scrollState;
            previousSortIndex = scrollState;
            signageTagView.setSelection(scrollState);
            if (doClosePanel) {
                sortPanel.setVisibility(View.GONE);
                if (sortFragment != null) {
                }
            }
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(true);
            }
            tagController.setSignageShown(false);

        }
    }

    /**
     * Stores the tags, then posts the view update to the task runner rather than touching the
     * views in the caller.
     */
    void updateHashTags(ArrayList<TagBean> beans) {
        hashTags = beans;
        taskRunner.post(new HashTagUpdateTask(this));
    }

    /**
     * Starts over from the first page. Clearing contKey makes StoreResponseCallback replace the
     * list instead of appending, and clearing requestedKey lets loadMore request a cursor even if
     * it equals an earlier one.
     */
    final void loadNew() {
        contKey = "";
        requestedKey = "";
        contStd = "";
        swipeRefreshLayout.setRefreshing(false);
        AppLog.logInfo(logTag, "loadNew()");
        loadStore();
    }

    final void loadMore() {
        AppLog.logInfo(logTag, "loadMore() contKey = " + contKey + ", contStd = " + contStd);
        // Each page is asked for once: the list can ask again before the page arrives.
        if (!TextUtils.isEmpty(contKey) && !contKey.equals(requestedKey)) {
            requestedKey = contKey;
            loadStore();
        }
    }

    /**
     * contKey of the last page request made by loadMore. After requesting "k2", a second loadMore
     * with contKey still "k2" is skipped; if that request fails, contKey stays equal to it, so
     * paging stays stopped until loadNew.
     */
    private String requestedKey = "";

    /**
     * With permission 3 at hand, it inflates and adds the map header view once and creates the map
     * controller. Otherwise it hides the header and loads at once with the current area number,
     * empty at first. A location tracker starts only when permission 0 is at hand.
     */
    private void initMapArea() {
        permissionChecker = new PermissionHelper(this);
        if (permissionChecker.requestPermission(3, false)) {
            if (mapAreaView == null) {
                mapAreaView = inflater.inflate(R.layout.map_area, parentContainer, false);
                addMapAreaScrollListener();
                mapAreaContainer.addView(mapAreaView);
            }
            mapController = new MapAreaController(permissionChecker, getActivity(), mapAreaContainer, this);
        } else {
            mapAreaContainer.setVisibility(View.GONE);
            loadNew();
        }

        if (permissionChecker.requestPermission(0, false)) {
            gpsMonitor = new LocationTracker(getActivity(), this);
        }
    }

    final boolean isSortPanelVisible() {
        return sortPanel != null && sortPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the coach layout through the child fragment manager; CoachCloseCallback clears and
     * saves the first-visit flag when the dialog is dismissed.
     */
    private void showCoachDialog() {
        new CoachMarkBuilder(getContext(), getChildFragmentManager(), R.layout.coach_store_main)
                .setDismissListener(new CoachCloseCallback(this)).build().show();
    }

    private void addMapAreaScrollListener() {
        if (mapAreaView != null) {
            ((RecyclerView) mapAreaView.findViewById(R.id.mapAreaRecyclerView)).addOnScrollListener(mapAreaScrollListener);
        }
    }

    private void removeMapAreaScrollListener() {
        if (mapAreaView != null) {
            ((RecyclerView) mapAreaView.findViewById(R.id.mapAreaRecyclerView)).removeOnScrollListener(mapAreaScrollListener);
        }
    }

    /**
     * Each coordinate is sent only when it is nonzero and device location is on, otherwise as an
     * empty string. A location of (127.0, 0.0) sends myLon "127.0" and an empty myLat.
     */
    public void loadStore() {
        AppLog.logInfo(logTag, "loadStore()");

        String lon = (location.longitude != 0) && LocationTracker.isLocationEnabled(getContext()) ? String.valueOf(location.longitude) : "";
        String lat = (location.latitude != 0) && LocationTracker.isLocationEnabled(getContext()) ? String.valueOf(location.latitude) : "";

        taskRunner.post(new StoreRequestTask(this, lon, lat));
    }

    /**
     * Hides the signage during page scroll callbacks, but only while resumed.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (isResumed()) {
            tagController.setSignageShown(false);
        }
    }

    /**
     * A null fix keeps the last location. The adapter is redrawn, and the sort panel is told that
     * location works, only once the adapter exists.
     */
    @Override
    public void onLocation(CPoint newLocation) {
        AppLog.logInfo(logTag, "onLocationUpdated() " + newLocation);
        if (newLocation != null) {
            location = newLocation;
        }
        if (storeAdapter != null) {
            storeAdapter.notifyDataSetChanged();
            if (sortFragment != null) {
                sortFragment.onGpsStatusChanged(true);
            }
        }
    }

    @Override
    public void onAreaSelected(String areaNo) {
        AppLog.logInfo(logTag, "onAreaSelected() areaNo = " + areaNo);
        this.areaNo = areaNo;
        loadNew();
    }

    /**
     * Called by the sort panel, which has this fragment as its loadStateListener. When it reports
     * not shown, the controls are restored: to index 0 with the panel closed if the panel was
     * closed before the pick, otherwise back to previousSortIndex (for example 1) with the panel
     * left open.
     */
    @Override
    public void onResult(boolean isShown) {
        if (!isShown) {
            refreshStatus(sortPanelWasHidden ? 0 : previousSortIndex, sortPanelWasHidden);
        }
    }

    /**
     * Refreshes the map's GPS state. When the adapter exists, it redraws the adapter and passes
     * the on/off state to the sort panel.
     */
    @Override
    public void onLocationAvailable(boolean enabled) {
        AppLog.logInfo(logTag, "onGpsStatusChange() OnOff = " + enabled);
        if (mapController != null) {
            mapController.updateGpsStatus();
        }
        if (storeAdapter != null) {
            storeAdapter.notifyDataSetChanged();
            if (sortFragment != null) {
                sortFragment.onGpsStatusChanged(enabled);
            }
        }
    }

    /**
     * True only while resumed and something is open above the list: a child back stack entry, the
     * sort panel or the signage.
     */
    @Override
    public boolean canSwipe() {
        return isResumed() && (getChildFragmentManager().getBackStackEntryCount() > 0 || isSortPanelVisible() || tagController.isSignageShown());
    }

    /**
     * Closes one layer, the first found in this order: a child back stack entry, the sort panel
     * (reset to index 0), or the signage.
     */
    @Override
    public void onPageHidden() {
        if (isResumed()) {
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().popBackStack();
            } else if (isSortPanelVisible()) {
                refreshStatus(0, true);
            } else {
                tagController.setSignageShown(false);
            }
        }
    }

    /**
     * Showing the page resets the sort to index 0 with the panel closed.
     */
    @Override
    public void onPageShown() {
        if (isResumed()) {
            refreshStatus(0, true);
        }
    }

    /**
     * Also shows the coach mark on reload while the first-visit flag is still set.
     */
    @Override
    public void onPageReloaded() {
        if (isResumed()) {
            refreshStatus(0, true);
            if (showCoachMark) {
                showCoachDialog();
            }
        }
    }

    @Override
    public void onPageRefresh() {
        if (isResumed()) {
            refreshStatus(0, true);
        }
    }

    /**
     * Map setup needs the activity and the containers built in onCreateView, so it runs here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        signageTagView.setVisibility(View.GONE);
        initMapArea();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.store_fragment_layout, container, false);

        scrollTagView = (ScrollTagView) v.findViewById(R.id.scrollTagView);
        signageTagView = (SignageTagView) v.findViewById(R.id.signageTagView);
        // The animator switches between the strip and the signage view, so both must be found
        // before it is built.
        tagController = new TagViewAnimator(scrollTagView, signageTagView);
        scrollTagView.setActionButton(new TagExpandClickListener(this), R.drawable.hash_dropdown_arrow_n);
        signageTagView.setActionButton(new TagToggleClickListener(this), R.drawable.hash_dropup_arrow_n);

        // Loaded before the sort fragment below opens its first tab with sortTypeCodes[0].
        sortTypeCodes = getResources().getStringArray(R.array.sort_common_type_code);
        StringSpinnerAdapter sortAdapter = new StringSpinnerAdapter(getContext(),
                getResources().getStringArray(R.array.sort_common));
        signageTagView.setSortAdapter(sortAdapter);
        signageTagView.setSortSelectListener(sortSelectListener);

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        storeAdapter = new StoreAdapter(getContext());
        recyclerView.setAdapter(storeAdapter);

        // One scroll listener drives paging; the other moves the map header.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, recyclerView));
        recyclerView.addOnScrollListener(new HeaderParallaxScrollListener(this));

        scrollTagView.setOnHashTagClickListener(hashTagClickListener);
        signageTagView.setOnHashTagClickListener(hashTagClickListener);
        signageTagView.setSearchButton(new SearchClickListener(this));

        // Attaches a nested scroll behavior to the signage view, so scrolling under it calls
        // ScrollHideListener.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) signageTagView.getLayoutParams();
        NestedVerticalScrollListenBehavior behavior = new NestedVerticalScrollListenBehavior(getContext(), null);
        behavior.setListener(scrollListener);
        params.setBehavior(behavior);
        signageTagView.setLayoutParams(params);


        // The task runner is created here, before any path that can call loadStore.
        taskRunner = new TaskPoster(getContext());
        mapAreaContainer = (RelativeLayout) v.findViewById(R.id.rl_map_area);
        storeAdapter.setTouchListener(new HeaderTouchListener(this));

        this.inflater = inflater;
        parentContainer = container;

        initialSelectionDone = false;
        sortPanel = (ViewGroup) v.findViewById(R.id.vg_container);
        sortPanel.setVisibility(View.GONE);
        sortFragment = new StoreListFragment2();
        sortFragment.openTab(sortTypeCodes[0]);
        Bundle bundle = new Bundle();
        bundle.putBoolean("init", false);
        sortFragment.setArguments(bundle);
        // Makes this fragment receive onResult from the sort panel.
        sortFragment.loadStateListener = this;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.vg_container, sortFragment);
        transaction.commit();

        showCoachMark = APPlication.getInstance().getAppInitializer().isFirstTimeStore();

        return v;
    }

    /**
     * Releases the map view, map controller and location tracker. mapAreaView is set to null so
     * that the next view builds a fresh map header.
     */
    @Override
    public void onDestroyView() {
        removeMapAreaScrollListener();
        if (mapAreaView != null) {
            if (mapAreaView.getParent() != null) {
                ((RelativeLayout) mapAreaView.getParent()).removeView(mapAreaView);
            }
            mapAreaView = null;
        }
        if (mapController != null) {
            mapController.destroy();
            mapController = null;
        }
        if (gpsMonitor != null) {
            gpsMonitor.stopTracking();
            gpsMonitor = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.logInfo(logTag, "onPause()");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.logInfo(logTag, "onRequestPermissionsResult() requestCode = " + requestCode);
        // Any denied entry marks the whole request as denied. An empty grantResults array counts
        // as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                granted = false;
                break;
            }
        }

        // 0: location tracking, 3: map area
        switch (requestCode) {
            // Once granted, tracking starts if it is not running yet, and the map is asked for a
            // location.
            case 0:
                if (granted) {
                    if (gpsMonitor == null) {
                        gpsMonitor = new LocationTracker(getActivity(), this);
                    }
                    if (mapController != null) {
                        mapController.requestLocation();
                    }
                }
                break;
            // Same setup as initMapArea, but it also shows the header again, since initMapArea
            // hides it when the permission is not at hand.
            case 3:
                if (granted) {
                    if (mapAreaView == null) {
                        mapAreaView = inflater.inflate(R.layout.map_area, parentContainer, false);
                        addMapAreaScrollListener();
                        mapAreaContainer.addView(mapAreaView);
                    }
                    mapAreaContainer.setVisibility(View.VISIBLE);
                    mapController = new MapAreaController(permissionChecker, getActivity(), mapAreaContainer, this);
                } else {
                    mapAreaContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.logInfo(logTag, "onResume()");
    }

    /**
     * When visible, it resumes the map and restarts tracking with a fresh tracker. When hidden, it
     * pauses the map and stops tracking but keeps the tracker, so the next visible call restarts
     * it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog.logInfo(logTag, "setUserVisibleHint() visible = " + isVisibleToUser);
        if (isVisibleToUser) {
            if (mapController != null) {
                mapController.firstShowZoomIn();
                mapController.onResume();
            }
            if (gpsMonitor != null) {
                gpsMonitor.stopTracking();
                gpsMonitor = new LocationTracker(getActivity(), this);
            }
        } else {
            if (mapController != null) {
                mapController.onPause();
            }
            if (gpsMonitor != null) {
                gpsMonitor.stopTracking();
            }
        }
    }
}

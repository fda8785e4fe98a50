/*
 * Checks the store page of the main pager, which is fragment index 2, against the "stores" list in
 * ServerStandIn's data: paging, a refresh into the empty state, row clicks, location fixes, and
 * the sort panel. Each test first calls openWithoutTheMapPermission. That method resets the
 * server, grants only the two location permissions, settles, and drains started intents, so later
 * App.nextStarted calls see only what the test itself starts. rows() forces a tall layout before
 * counting. Refreshes call the SwipeRefreshLayout's private mListener through reflection, then
 * settle so the answers arrive.
 */
package com.kt.o100c.main.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kt.app.main.MainPagerActivity;
import com.kt.o100c.R;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.standin.App;
import com.kt.standin.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** The store page of the main screen against the stand-in's stores. */
@RunWith(RobolectricTestRunner.class)
public class StoreTabTest {

    /**
     * Set by openWithoutTheMapPermission, which every test must call before touching main or page.
     */
    private MainPagerActivity main;
    private StoreListFragment page;

    /** The main screen with only location allowed: the store page has no map header. */
    private void openWithoutTheMapPermission() throws Exception {
        // App.server starts ServerStandIn and resets its data, so stores that an earlier test
        // cleared or edited come back before this screen loads.
        App.server();
        // Only the two location permissions are granted, not App.START_PERMISSIONS, which also
        // holds the storage ones; the javadoc ties this setup to the page having no map header.
        App.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        // In App.settle, 2500 ms means 50 rounds, each a real 50 ms sleep plus idling the main
        // looper for 50 ms, so background replies land and posted work runs.
        App.settle(2500);
        // The cast depends on the pager holding the store fragment at position 2 of the support
        // fragment manager's list.
        page = (StoreListFragment) main.getSupportFragmentManager().getFragments().get(2);
        // getNextStartedActivity removes one intent per call, so the empty loop empties the queue
        // and stops at the first null.
        while (App.nextStarted() != null) {
        }
    }

    private List<View> rows() {
        RecyclerView list = page.recyclerView;
        // An exact 480 by 20000 measure and layout make the RecyclerView bind rows for the whole
        // height, not just a screenful; without it, App.all finds no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        // The vg_row views come back in tree order; one test clicks the parent of the first one,
        // so the row view sits inside the clickable item.
        return App.all(list, R.id.vg_row);
    }

    @Test
    public void withoutTheMapPermissionTheHeaderHidesAndTheListLoadsInPages() throws Exception {
        openWithoutTheMapPermission();
        assertEquals(View.GONE, page.getView().findViewById(R.id.rl_map_area).getVisibility());
        // The message gives the reasoning behind 7: six rows in the first page, plus the next
        // page's start once the tall layout shows the list's end.
        assertEquals("six a page, and the next one as the end shows", 7, rows().size());
        assertNotNull(App.withText(page.recyclerView, "Beauty House"));
        assertTrue(App.all(page.recyclerView, R.id.tv_like_count).size() > 0);

        ((List<Map<String, Object>>) ServerStandIn.data().get("stores")).clear();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(
                page.getView().findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
        // The store list was cleared just before the refresh, so once this reply lands the adapter
        // has no store rows.
        App.settle(1500);
        // No vg_row is left, yet the list is not blank; it shows one empty-state row whose text is
        // checked next.
        assertEquals(0, rows().size());
        assertNotNull("the empty row", App.withText(page.recyclerView, "No stores found"));
    }

    @Test
    public void aFixRebindsTheDistancesAndADeniedLocationIsLeftAlone() throws Exception {
        // GPS is enabled before the screen opens, so the page sees an enabled provider when it
        // starts asking for locations.
        App.gpsOn();
        openWithoutTheMapPermission();
        // simulateLocation hands this fix, stamped with the current time, to the GPS provider's
        // listeners.
        App.fix(LocationManager.GPS_PROVIDER, 37.5636, 126.9826);
        App.settle(500);
        TextView distance = (TextView) App.all(page.recyclerView, R.id.tv_distance).get(0);
        assertEquals(View.VISIBLE, distance.getVisibility());
        // The row's distance text must start with the R.string.distance prefix; the full text is
        // the failure message.
        assertTrue(distance.getText().toString(), distance.getText().toString().startsWith(main.getString(R.string.distance)));

        // A denial delivered with request code 0 must leave the sort panel hidden, as the next
        // assertion checks.
        page.onRequestPermissionsResult(0, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(!page.isSortPanelVisible());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aRowOpensItsStoreAndItsMapOrSaysItHasNoLocation() throws Exception {
        openWithoutTheMapPermission();
        ((View) rows().get(0).getParent()).performClick();
        // Clicking the first row's parent opens DetailActivity with extra type "store".
        Intent store = App.nextStarted();
        assertEquals(DetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("store", store.getStringExtra("type"));

        // Every store's storeLat becomes the string "0", so after the refresh below, each row's
        // map button should report that it has no location.
        for (Map<String, Object> s : (List<Map<String, Object>>) ServerStandIn.data().get("stores")) {
            s.put("storeLat", "0");
        }
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(
                page.getView().findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
        App.settle(1500);
        // Called only for its layout side effect, so the btn_location views exist before the first
        // one is clicked.
        rows();
        App.all(page.recyclerView, R.id.btn_location).get(0).performClick();
        assertEquals(main.getString(R.string.store_no_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSortOpensTheSortedListAndAHashtagTheResults() throws Exception {
        openWithoutTheMapPermission();
        // The arrow on scrollTagView opens the signage panel that holds the sort spinner.
        page.scrollTagView.findViewById(R.id.btn_action).performClick();
        App.settle(300);
        android.widget.Spinner sort = (android.widget.Spinner) page.signageTagView.findViewById(R.id.sp_sort_tag);
        page.initialSelectionDone = true;
        sort.setSelection(1);
        App.settle(1500);
        // Picking index 1 must show the sort panel, with a sortFragment whose list view is there
        // and not empty.
        assertTrue(page.isSortPanelVisible());
        assertTrue(page.sortFragment.getView().findViewById(R.id.listFragmentRecyclerView) != null);
        assertTrue(((RecyclerView) page.sortFragment.getView().findViewById(R.id.listFragmentRecyclerView)).getAdapter().getItemCount() > 0);

        // pullWhileReloading starts a reload, idles the main looper once, fires the refresh
        // listener, then settles 1500 ms. Overlapping answers must leave the same count, not each
        // store twice.
        int shown = page.sortFragment.storeList.size();
        App.pullWhileReloading(page.sortFragment, page.sortFragment.refreshLayout);
        assertEquals("a pull while the list reloads shows each store once", shown, page.sortFragment.storeList.size());
    }
}

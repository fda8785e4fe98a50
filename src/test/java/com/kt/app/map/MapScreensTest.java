package com.kt.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kt.app.main.MainPagerActivity;
import com.kt.o100c.R;
import com.kt.o100c.web.common.WebUrlOverrider;
import com.kt.standin.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import beldatro.android.map.KMap;
import beldatro.android.map.ReadyMaps;
import beldatro.android.map.overlay.CircleOverlay;
import beldatro.android.map.overlay.Overlay;
import beldatro.android.map.overlay.PolygonOverlay;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    /**
     * Read once from the app's resources and compared with the latest toast.
     */
    private static final String MAP_INIT_FAIL = RuntimeEnvironment.getApplication().getString(R.string.map_init_fail);

    /** The store map as a store row's "Location" button opens it. */
    private Intent storeRowIntent() throws Exception {
        // The pull listener is taken from the swipe layout's private mListener field by reflection
        // and called directly in place of a pull gesture, and 1500 ms of settling comes before the
        // rows are searched.
        MainPagerActivity main = App.main();
        // a pull on the store list loads it (the area header waits for the map, which is refused)
        View storePage = ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).getChildAt(2);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(
                storePage.findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
        App.settle(1500);
        View button = App.all(main.findViewById(R.id.viewPager), R.id.btn_location).get(0);
        // Empties the queue of started activities, so the intent read after the click is the one
        // the Location button started.
        while (App.nextStarted() != null) {
        }
        button.performClick();
        Intent intent = App.nextStarted();
        assertEquals(MapAreaDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void storeMapSaysMapInitFailedAndClosesWhileTheLicenceRefuses() throws Exception {
        MapAreaDetailActivity screen = App.launch(MapAreaDetailActivity.class, storeRowIntent());
        App.settle(1500);
        assertEquals(MAP_INIT_FAIL, ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hotelPickerFromAPageSaysMapInitFailedAndCloses() throws Exception {
        App.server();
        App.grant(App.START_PERMISSIONS);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // isOverrideUrl returns true for this link and starts the hotel picker for a result from
        // page, which is why the intent is read from page's shadow.
        assertTrue(new WebUrlOverrider(null).isOverrideUrl(null, "o100c://callHotelMap", page));
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        MapHotelListActivity screen = App.launch(MapHotelListActivity.class, intent);
        App.settle(1500);
        assertEquals(MAP_INIT_FAIL, ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMapScreenWhosePermissionIsDeniedClosesCleanly() throws Exception {
        Intent area = storeRowIntent();
        // The fourth start permission is denied. Each screen is set up, answered with a denial
        // under request code 3, expected to finish, then taken through pause, stop and destroy
        // before the next one is set up.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(App.START_PERMISSIONS[3]);
        for (ActivityController<? extends Activity> screen : java.util.Arrays.asList(
                Robolectric.buildActivity(MapHotelListActivity.class, new Intent()),
                Robolectric.buildActivity(MapAreaDetailActivity.class, area))) {
            screen.setup();
            App.settle(1500);
            screen.get().onRequestPermissionsResult(3, new String[] {App.START_PERMISSIONS[3]},
                    new int[] {PackageManager.PERMISSION_DENIED});
            App.settle(500);
            assertTrue(screen.get().isFinishing());
            screen.pause().stop().destroy();
        }
    }

    /** The screen made without storage permission, then allowed: its map goes past the refused check. */
    private <T extends Activity> T behindTheCheck(Class<T> type, Intent intent) {
        // All start permissions are granted before the granted answer for request code 3 is
        // delivered, so any check the screen makes while handling it agrees with the answer;
        // ReadyMaps.initialise on the map view comes before the final settle.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        App.settle(1500);
        App.grant(App.START_PERMISSIONS);
        controller.get().onRequestPermissionsResult(3, new String[] {App.START_PERMISSIONS[3]},
                new int[] {PackageManager.PERMISSION_GRANTED});
        ReadyMaps.initialise((KMap) controller.get().findViewById(R.id.mMapView));
        App.settle(1500);
        return controller.get();
    }

    @Test
    public void storeMapShowsTheStoreItsCircleAndItsNeighbours() throws Exception {
        MapAreaDetailActivity screen = behindTheCheck(MapAreaDetailActivity.class, storeRowIntent());
        KMap map = (KMap) screen.findViewById(R.id.mMapView);
        List<Overlay> overlays = map.getOverlays();
        // The store gets a circle overlay, and markers holds one more entry than storeList, one
        // per nearby store plus one more, so 4 nearby stores would give 5 markers.
        assertTrue(overlays.stream().anyMatch(o -> o instanceof CircleOverlay));
        assertNotNull(screen.storeList);
        assertTrue("nearby stores from the stand-in", screen.storeList.size() > 0);
        assertEquals(screen.storeList.size() + 1, ((List<?>) ReflectionHelpers.getField(screen, "markers")).size());
    }

    @Test
    public void hotelPickerReturnsThePickedHotelsAddress() throws Exception {
        App.server();
        // GPS is switched on before the screen exists and the fix is given after it, so hotelList
        // is checked only once a location has come in.
        App.gpsOn();
        MapHotelListActivity screen = behindTheCheck(MapHotelListActivity.class, new Intent());
        App.fix(LocationManager.GPS_PROVIDER, 37.5636, 126.9826);
        App.settle(2000);
        assertNotNull(screen.hotelList);
        App.settle(500);
        // Selecting a hotel sets a RESULT_OK result whose INTENT_EXTRA_HOTEL_ADDR is a
        // javascript:setDlvpInfo call, with the English city name among its quoted arguments.
        screen.findViewById(R.id.btnHotelSelect).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        String call = result.getStringExtra("INTENT_EXTRA_HOTEL_ADDR");
        assertTrue(call, call.startsWith("javascript:setDlvpInfo('"));
        assertTrue("the English city is passed", call.contains("'Seoul'"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void areaMapLoadsTheAreasAndReportsTheSelectedOne() throws Exception {
        MainPagerActivity main = App.main();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager);
        View storePage = pager.getChildAt(2);
        KMap map = (KMap) storePage.findViewById(R.id.mMapView);
        // The store page's map is initialised before the pager moves to page 2, and after that
        // move the area list fills and the areas are drawn as polygon overlays.
        ReadyMaps.initialise(map);
        App.settle(1500);
        pager.setCurrentItem(2);
        App.settle(2500);
        RecyclerView areas = (RecyclerView) storePage.findViewById(R.id.mapAreaRecyclerView);
        assertTrue(areas.getAdapter().getItemCount() > 0);
        assertTrue(map.getOverlays().stream().anyMatch(o -> o instanceof PolygonOverlay));
        // The store tab is the third fragment; its private areaNo is read by reflection and should
        // be 11, the first area's number, and Location buttons on the page show that its stores
        // loaded.
        Object storeTab = main.getSupportFragmentManager().getFragments().get(2);
        assertEquals("the first area is selected and reported", "11", ReflectionHelpers.getField(storeTab, "areaNo"));
        assertTrue("its stores load", App.all(storePage, R.id.btn_location).size() > 0);
    }
}

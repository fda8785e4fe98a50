package com.kt.standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kt.app.common.APPlication;
import com.kt.app.common.AppPreferences;
import com.kt.app.main.MainPagerActivity;
import com.kt.o100c.main.common.TabController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test helpers: the stand-in, the app's start, the clock and the screen. */
public final class App {

    public static final String[] START_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private App() {
    }

    /** The stand-in with its data as shipped. */
    public static void server() throws Exception {
        ServerStandIn.start();
        ServerStandIn.reset();
    }

    /** Lets the app's background requests answer and its posted work run. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The upload settings, as the intro reply stores them. */
    @SuppressWarnings("unchecked")
    public static void uploadSettings() {
        Map<String, Object> config = (Map<String, Object>) ServerStandIn.data().get("config");
        AppPreferences prefs = APPlication.getInstance().getAppInitializer();
        prefs.setAwsAccessKey((String) config.get("awsAccessKeyId"));
        prefs.setAwsSecretKey((String) config.get("awsSecretAccessKey"));
        prefs.setAwsS3Region((String) config.get("s3Region"));
        prefs.setAwsS3BucketName((String) config.get("s3BucketName"));
    }

    /** The calls to that API endpoint the stand-in received since its last reset, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> requests(String api) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (ServerStandIn.data()) {
            for (Object request : (List<Object>) ServerStandIn.data().getOrDefault("requests", new ArrayList<>())) {
                if (api.equals(((Map<String, Object>) request).get("api"))) {
                    found.add((Map<String, Object>) request);
                }
            }
        }
        return found;
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The device's location, its GPS switched on in the settings. */
    public static LocationManager gpsOn() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return locations;
    }

    /** The device reports a location fix there, now. */
    public static void fix(String provider, double latitude, double longitude) {
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(1500);
        return activity;
    }

    /** The app from its launcher, its start-up permissions allowed. */
    public static MainPagerActivity main() throws Exception {
        server();
        grant(START_PERMISSIONS);
        MainPagerActivity activity = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        settle(3000);
        return activity;
    }

    /** A pull on the list while its reload is on the way, then both answers. */
    public static void pullWhileReloading(TabController list, SwipeRefreshLayout layout) {
        list.reload();
        shadowOf(Looper.getMainLooper()).idle();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        settle(1500);
    }

    /** The rows the adapter has announced to its list so far, in [0]. */
    public static int[] rowsAnnounced(final RecyclerView.Adapter<?> adapter) {
        final int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rows[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                rows[0] += itemCount;
            }
        });
        return rows;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The last fragment of that type the manager holds, or null. */
    public static <T> T fragment(FragmentManager manager, Class<T> type) {
        T found = null;
        if (manager.getFragments() != null) {
            for (Fragment f : manager.getFragments()) {
                if (type.isInstance(f)) {
                    found = type.cast(f);
                }
            }
        }
        return found;
    }

    /** Every view under root with that id, in tree order. */
    public static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The first view under root showing exactly that text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

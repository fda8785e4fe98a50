/*
 * Robolectric tests of the KMap view inflated from the map_demo layout, covering start-up,
 * panning, drag and fling, pinch and double-tap zoom, zoom calls, coordinate conversion, user
 * location with compass turning and distance measuring. A listener writes short tokens into a
 * shared StringBuilder, so tests compare events as text. Most tests start from readyMap(), which
 * lets the start-up licence check fail first and then puts the map's resources in place through
 * ReadyMaps. settle() advances real time and the main looper together, so both worker threads and
 * posted callbacks get to run.
 */
package beldatro.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.kt.o100c.R;
import com.kt.standin.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.SensorEventBuilder;


@RunWith(RobolectricTestRunner.class)
public class KMapTest {

    private Context context;
    /**
     * Each listener callback appends a token and a space, e.g. a zoom to level 11 adds "zoom 11 ";
     * readyMap() clears it so tests see only what follows initialisation.
     */
    private final StringBuilder events = new StringBuilder();
    private KMap map;

    @Before
    public void setUp() throws Exception {
        // Started and then reset, so every test begins from the same server data.
        ServerStandIn.start();
        ServerStandIn.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Works in 50 ms steps, each sleeping 50 ms of real time and then idling the main looper by 50
     * ms so delayed messages fire; 1000 gives 20 steps, 30 rounds up to one step, and 0 or less
     * does nothing.
     */
    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    private KMap inflate() {
        View root = LayoutInflater.from(context).inflate(R.layout.map_demo, null);
        KMap view = (KMap) root.findViewById(R.id.mMapView);
        // Every callback returns true; onMultiTap and onLongPress record nothing, so those
        // gestures never show up in events.
        view.setListener(new MapEventListener() {
            public boolean onEvent(BoundingBox box) { events.append("bounds "); return true; }
            public boolean onKey(boolean in, int level) { events.append("zoom ").append(level).append(' '); return true; }
            public boolean onSingleTap(ScreenPoint p) { events.append("tap "); return true; }
            public boolean onMultiTap(ScreenPoint[] p) { return true; }
            public boolean onLongPress(ScreenPoint p) { return true; }
            public boolean onFocusChanged(boolean ready) { events.append("ready=").append(ready).append(' '); return true; }
            public boolean onDoubleTap(ScreenPoint p) { events.append("double "); return true; }
        });
        // Attaching the root to a started activity lets the view be measured and laid out, and
        // idling the looper runs what that posted.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** The map as it is once the licence check has passed. */
    private KMap readyMap() throws Exception {
        // The one-second settle lets the licence check begun on inflation finish and report
        // ready=false before events is cleared, so that report cannot leak into a test.
        map = inflate();
        settle(1000);
        events.setLength(0);
        ReadyMaps.initialise(map);
        map.draw(new android.graphics.Canvas());
        return map;
    }

    private MotionEvent event(long down, long at, int action, float x, float y) {
        return MotionEvent.obtain(down, at, action, x, y, 0);
    }

    @Test
    public void refusedLicenceReportsInitFailed() throws Exception {
        inflate();
        settle(1500);
        // Without readyMap() the map only reports that it is not ready; no bounds or zoom token
        // follows.
        assertEquals("ready=false ", events.toString());
    }

    @Test
    public void initialisesBehindTheLicenceCheck() throws Exception {
        readyMap();
        assertTrue(events.toString().contains("ready=true"));
        assertTrue(events.toString().contains("bounds"));
        // Right after initialisation the map is at level 10, showing 2 m per pixel, with 13 as its
        // highest level.
        assertEquals(10, map.getZoomLevel());
        assertEquals(2.0f, map.displayMetersPerPixel, 0f);
        assertEquals(13, map.getMaxZoomLevel());
    }

    @Test
    public void pansToAPointAndStaysInTheExtent() throws Exception {
        readyMap();
        map.moveCenterTo(960000f, 1950000f);
        settle(500);
        assertEquals(960000f, map.getMapCenter().getX(), 1f);
        assertEquals(1950000f, map.getMapCenter().getY(), 1f);
        // An x of 0 lies outside the map's extent, so the centre stops at the extent's smallest x
        // instead.
        map.moveCenterTo(0f, 1950000f);
        settle(500);
        assertEquals(map.getEntireMapBounds().getMinX(), map.getMapCenter().getX(), 1f);
    }

    @Test
    public void dragAndFlingMoveTheMap() throws Exception {
        readyMap();
        float startX = map.getMapCenter().getX();
        long t = SystemClock.uptimeMillis();
        map.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 300, 400));
        map.onTouchEvent(event(t, t + 10, MotionEvent.ACTION_MOVE, 250, 400));
        // Checked before any settle, because the drag moves the map during the move event itself;
        // dragging leftward raises the centre's x.
        assertEquals("a drag of 50 px right to left moves 100 m east", startX + 100f, map.getMapCenter().getX(), 1f);
        map.onTouchEvent(event(t, t + 20, MotionEvent.ACTION_MOVE, 200, 400));
        // The last three events each move 50 px in 10 ms, giving the release a speed; the drag
        // alone covers 150 px, 300 m, so more than 400 m means the fling added distance, and after
        // 1.5 s it has stopped.
        map.onTouchEvent(event(t, t + 30, MotionEvent.ACTION_UP, 150, 400));
        settle(1500);
        assertTrue("the fling carries the map on", map.getMapCenter().getX() > startX + 400f);
        assertFalse(map.flinging);
    }

    @Test
    public void pinchZoomsInOneLevel() throws Exception {
        readyMap();
        long t = SystemClock.uptimeMillis();
        map.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 200, 400));
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        // Both fingers move 20 px apart per step, so their gap grows from 80 px at step 0 to 480
        // px at step 10, six times wider, which lands one level in and halves the scale from 2 to
        // 1 m per px.
        for (int step = 0; step <= 10; step++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
            MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
            a.x = 200 - 20 * step;
            a.y = 400;
            b.x = 280 + 20 * step;
            b.y = 400;
            // Step 0 reports that a second pointer, index 1, went down, with the index shifted
            // into the action's upper bits; later steps are plain moves.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            // This overload takes two pointers, no meta or button state, a precision of 1 in x and
            // y, and zero for device, edge flags, source and flags.
            map.onTouchEvent(MotionEvent.obtain(t, t + 10 * step, action, 2, props,
                    new MotionEvent.PointerCoords[] {a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
        // Lifting the second pointer ends the pinch; its coordinates stay at zero since only the
        // action matters here.
        map.onTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, new MotionEvent.PointerCoords[] {a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        settle(200);
        assertEquals(11, map.getZoomLevel());
        assertEquals(1.0f, map.displayMetersPerPixel, 0f);
    }

    @Test
    public void doubleTapZoomsInTowardTheTap() throws Exception {
        readyMap();
        float centerX = map.getMapCenter().getX();
        long t = SystemClock.uptimeMillis();
        // Taps land 100 px right of the middle, 200 m east of the centre at level 10; after
        // zooming to 1 m per px that spot must sit 100 px, now 100 m, east of the new centre, so
        // the centre moves 100 m east.
        float x = map.getWidth() / 2 + 100, y = map.getHeight() / 2;
        map.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, x, y));
        map.onTouchEvent(event(t, t + 30, MotionEvent.ACTION_UP, x, y));
        // The second tap starts 100 ms after the first so the pair counts as a double tap.
        map.onTouchEvent(event(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y));
        map.onTouchEvent(event(t + 100, t + 130, MotionEvent.ACTION_UP, x, y));
        settle(1000);
        assertTrue(events.toString().contains("double"));
        assertEquals(11, map.getZoomLevel());
        assertEquals("the tapped spot stays under the finger", centerX + 100f, map.getMapCenter().getX(), 1f);
    }

    @Test
    public void zoomTypeAndResolutionByApi() throws Exception {
        readyMap();
        map.zoomIn();
        settle(600);
        assertEquals(11, map.getZoomLevel());
        // zoomIn() reports through onKey, which writes the new level into events.
        assertTrue(events.toString().contains("zoom 11"));
        // Level 20 is above the maximum of 13, so the call changes nothing.
        map.setZoomLevel(20);
        assertEquals("out of range keeps the level", 11, map.getZoomLevel());

        map.setSatellite(true);
        assertEquals(11, map.getZoomLevel());
        map.setHybrid(true);
        // After the resolution change the maximum level stays 13 and the scale at level 11 halves
        // again, from 1 to 0.5 m per px.
        map.setMapResolution(1002);
        assertEquals(13, map.getMaxZoomLevel());
        assertEquals(0.5f, map.displayMetersPerPixel, 0f);
    }

    @Test
    public void convertsBetweenScreenMapAndDegrees() throws Exception {
        readyMap();
        GeoPoint center = map.getMapCenter();
        float w2 = map.getWidth() / 2f, h2 = map.getHeight() / 2f;
        ScreenPoint middle = map.getProjection().convert(center);
        assertEquals(w2, middle.getX().floatValue(), 0.5f);
        assertEquals(h2, middle.getY().floatValue(), 0.5f);
        // 100 px right of the middle is 200 m east at 2 m per px.
        GeoPoint right = map.getProjection().convert(new ScreenPoint(w2 + 100f, h2));
        assertEquals(center.getX() + 200f, right.getX(), 0.5f);

        // Turned by 90 degrees, the point that lay 100 px right of the middle now shows 100 px
        // above it, and converting that screen point back gives the same map x.
        map.setAngle(90f);
        ScreenPoint turned = map.getProjection().convert(right);
        assertEquals(w2, turned.getX().floatValue(), 0.5f);
        assertEquals(h2 - 100f, turned.getY().floatValue(), 0.5f);
        GeoPoint back = map.getProjection().convert(turned);
        assertEquals(right.getX(), back.getX(), 0.5f);

        // The overload with two ints converts a map point to degrees; with the ints swapped it
        // converts back, landing within 1 m of the start.
        GeoPoint degrees = map.getProjection().convert(9, 1, new GeoPoint(957097.7f, 1943966f));
        assertEquals(127.014, degrees.getX(), 0.01);
        assertEquals(37.494, degrees.getY(), 0.01);
        GeoPoint grid = map.getProjection().convert(1, 9, degrees);
        assertEquals(957097.7f, grid.getX(), 1f);
        assertEquals(1943966f, grid.getY(), 1f);
    }

    @Test
    public void showsTheUserAndTurnsWithTheCompass() throws Exception {
        readyMap();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        map.setUserLocationIcons(new ColorDrawable(), new ColorDrawable());
        map.setUserLocation(TrackMode.TYPE_BASE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(127.0);
        fix.setLatitude(37.5);
        fix.setAccuracy(20f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        settle(100);
        GeoPoint user = map.getUserLocation();
        assertNotNull(user);
        // A fix at 127.0, 37.5 degrees becomes a map x near 955865, within 100 m.
        assertEquals(955865f, user.getX(), 100f);

        map.setUserLocation(TrackMode.TYPE_COMPASS_TRACE);
        // An orientation event with an azimuth of 45 turns the map to 45 degrees at once, with no
        // settle.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(orientation, new float[] {45f, 0f, 0f}).build());
        assertEquals(45f, map.getAngle(), 0f);
    }

    @Test
    public void measuresADistanceInMeasureMode() throws Exception {
        readyMap();
        map.setDistanceUIMode(true);
        long t = SystemClock.uptimeMillis();
        map.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 100, 100));
        // A 400 ms settle follows the first tap so the next taps don't pair with it as a double
        // tap.
        map.onTouchEvent(event(t, t + 20, MotionEvent.ACTION_UP, 100, 100));
        settle(400);
        t = SystemClock.uptimeMillis();
        map.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 100, 400));
        map.onTouchEvent(event(t, t + 20, MotionEvent.ACTION_UP, 100, 400));
        // The second point at (100, 400) is given as a double tap, 80 ms after the tap before it.
        map.onTouchEvent(event(t + 80, t + 80, MotionEvent.ACTION_DOWN, 100, 400));
        map.onTouchEvent(event(t + 80, t + 100, MotionEvent.ACTION_UP, 100, 400));
        settle(400);
        // distanceList is a private field of KMap, read through reflection, and its marker 0 is
        // measured against the map.
        DistanceMarker done = ((DistanceOverlayList) ReflectionHelpers.getField(map, "distanceList")).getMarker(0);
        assertEquals("300 px at 2 m per px", 600.0, done.measure(map), 1.0);
    }
}

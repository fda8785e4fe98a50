/*
 * Robolectric tests that tap overlays directly through onTap on a map readied the same way as in
 * KMapTest, with screen coordinates taken relative to cx, cy, where the map centre projects. Each
 * tap returns the overlay hit or null, and the map is drawn before tapping so overlays are in
 * place.
 */
package beldatro.android.map.overlay;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.kt.o100c.R;
import com.kt.standin.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beldatro.android.map.GeoPoint;
import beldatro.android.map.KMap;
import beldatro.android.map.ReadyMaps;
import beldatro.android.map.ScreenPoint;

/** Markers, balloons, circles and polygons on a map behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private KMap map;
    private GeoPoint center;
    private float cx, cy;

    @Before
    public void setUp() throws Exception {
        App.server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.map_demo, null);
        activity.setContentView(root);
        map = (KMap) root.findViewById(R.id.mMapView);
        // The settle lets the start-up licence check finish before ReadyMaps puts the map's
        // resources in place.
        App.settle(1000);
        ReadyMaps.initialise(map);
        center = map.getMapCenter();
        ScreenPoint p = map.getProjection().convert(center);
        cx = p.getX().floatValue();
        cy = p.getY().floatValue();
    }

    @Test
    public void aTappedMarkerShowsItsBalloonAndTheBalloonTakesTheNextTap() {
        final MarkerOverlay marker = new MarkerOverlay(center);
        marker.setTitle("Street Snacks");
        // A group of one: every index returns the same marker.
        MarkerGroup group = new MarkerGroup() {
            protected MarkerOverlay getMarker(int index) {
                return marker;
            }

            protected int getCount() {
                return 1;
            }
        };
        map.getOverlays().add(group);
        map.draw(new Canvas());

        assertNull(group.onTap(map, cx + 100, cy + 100));
        // A tap 10 px above the centre hits the marker, and that hit makes its balloon show.
        assertSame(marker, group.onTap(map, cx, cy - 10));
        // Drawn again so the balloon is in place before the next tap, 52 px above the centre,
        // which now returns the balloon instead of the marker.
        map.draw(new Canvas());
        assertTrue(group.onTap(map, cx, cy - 32 - 20) instanceof Balloon);
    }

    @Test
    public void circlesAndPolygonsAreHitOnlyInside() {
        CircleOverlay circle = new CircleOverlay(center, Color.TRANSPARENT, 200);
        map.getOverlays().add(circle);
        float x = center.getX(), y = center.getY();
        // a square of 200 m with a notch cut into its right side
        PolygonOverlay polygon = new PolygonOverlay(new GeoPoint[] {
                new GeoPoint(x - 100, y - 100), new GeoPoint(x + 100, y - 100), new GeoPoint(x + 100, y - 20),
                new GeoPoint(x, y - 20), new GeoPoint(x, y + 20), new GeoPoint(x + 100, y + 20),
                new GeoPoint(x + 100, y + 100), new GeoPoint(x - 100, y + 100)}, Color.RED, Color.RED, 2);
        map.getOverlays().add(polygon);
        map.draw(new Canvas());

        // 90 px right lies inside the circle's radius of 200 m.
        assertSame(circle, circle.onTap(map, cx + 90, cy));
        assertNull("200 m is 100 px at 2 m per px", circle.onTap(map, cx + 120, cy));
        // At 2 m per px, 40 px left is 80 m inside the square; 30 px right is 60 m east, inside
        // the notch that spans x to x+100 between y-20 and y+20; 60 px left is 120 m west, past
        // the square's 100 m half-width.
        assertSame(polygon, polygon.onTap(map, cx - 40, cy));
        assertNull("inside the notch", polygon.onTap(map, cx + 30, cy));
        assertNull(polygon.onTap(map, cx - 60, cy));
    }
}

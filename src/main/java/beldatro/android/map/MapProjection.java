/*
 * Converts points in three ways: between degrees and the grid with series expansions of the
 * transverse Mercator, and between the grid and screen pixels using the map's center,
 * displayMetersPerPixel, currentRotation and view size. The two screen conversions are inverses:
 * one flips y and rotates by minus the angle, the other rotates by plus the angle and flips y
 * back.
 */
package beldatro.android.map;

import beldatro.android.util.CoordinateConverter;

/**
 * The map's coordinates. Code 1 is WGS84 longitude/latitude in degrees and code 9 the map's own
 * grid: UTM-K, a transverse Mercator on GRS80 with origin 38N 127.5E, scale 0.9996 and false
 * easting/northing 1,000,000/2,000,000 m. Screen points follow the view's center, scale and
 * rotation.
 */
class MapProjection implements CoordinateConverter {
	private static final double A = 6378137.0;
	private static final double F = 1 / 298.257222101;
	private static final double K0 = 0.9996;
	private static final double LAT0 = Math.toRadians(38.0);
	private static final double LON0 = Math.toRadians(127.5);
	private static final double FE = 1000000.0;
	private static final double FN = 2000000.0;
	/**
	 * E2 is the first eccentricity squared, derived from the flattening, and EP2 is the second
	 * eccentricity squared; both feed every series below.
	 */
	private static final double E2 = F * (2 - F);
	private static final double EP2 = E2 / (1 - E2);

	private final KMap map;

	MapProjection(KMap map) {
		this.map = map;
	}

	@Override
	public GeoPoint convert(int from, int to, GeoPoint point) {
		// Equal codes give a fresh copy, so the caller never shares the input point.
		if (from == to) {
			return new GeoPoint(point.getX(), point.getY());
		}
		// When the codes differ, any target other than 9 is treated as degrees and the input as
		// grid.
		return to == 9 ? toGrid(point) : toDegrees(point);
	}

	@Override
	public ScreenPoint convert(GeoPoint point) {
		// Screen y grows downward, so dy is taken from the center minus the point. With center
		// (1000000, 2000000), 2 m per pixel, an 800x600 view and no rotation, (1000100, 1999900)
		// gives dx 50 and dy 50, hence screen (450, 350).
		float dx = (point.getX() - map.center.getX()) / map.displayMetersPerPixel;
		float dy = (map.center.getY() - point.getY()) / map.displayMetersPerPixel;
		double r = Math.toRadians(-map.currentRotation.getAngle());
		return new ScreenPoint((float) (map.getWidth() / 2f + dx * Math.cos(r) - dy * Math.sin(r)),
				(float) (map.getHeight() / 2f + dx * Math.sin(r) + dy * Math.cos(r)));
	}

	@Override
	public GeoPoint convert(ScreenPoint point) {
		float sx = point.getX().floatValue() - map.getWidth() / 2f;
		float sy = point.getY().floatValue() - map.getHeight() / 2f;
		// Undoes the rotation applied above. For the same view, screen (450, 350) gives sx 50 and
		// sy 50, and so the grid point (1000100, 1999900).
		double r = Math.toRadians(map.currentRotation.getAngle());
		double dx = sx * Math.cos(r) - sy * Math.sin(r);
		double dy = sx * Math.sin(r) + sy * Math.cos(r);
		return new GeoPoint((float) (map.center.getX() + dx * map.displayMetersPerPixel),
				(float) (map.center.getY() - dy * map.displayMetersPerPixel));
	}

	/**
	 * Length in metres of the meridian arc from the equator to lat, as a series in E2 up to the
	 * sin 6·lat term.
	 */
	private static double meridian(double lat) {
		return A * ((1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * E2 * E2 * E2 / 256) * lat
				- (3 * E2 / 8 + 3 * E2 * E2 / 32 + 45 * E2 * E2 * E2 / 1024) * Math.sin(2 * lat)
				+ (15 * E2 * E2 / 256 + 45 * E2 * E2 * E2 / 1024) * Math.sin(4 * lat)
				- (35 * E2 * E2 * E2 / 3072) * Math.sin(6 * lat));
	}

	private static GeoPoint toGrid(GeoPoint p) {
		double lat = Math.toRadians(p.getY());
		double lon = Math.toRadians(p.getX());
		double n = A / Math.sqrt(1 - E2 * Math.sin(lat) * Math.sin(lat));
		double t = Math.tan(lat) * Math.tan(lat);
		double c = EP2 * Math.cos(lat) * Math.cos(lat);
		// Longitude offset from the central meridian, scaled by cos(lat); the easting and northing
		// series are polynomials in it.
		double a = (lon - LON0) * Math.cos(lat);
		double x = K0 * n * (a + (1 - t + c) * Math.pow(a, 3) / 6
				+ (5 - 18 * t + t * t + 72 * c - 58 * EP2) * Math.pow(a, 5) / 120);
		double y = K0 * (meridian(lat) - meridian(LAT0) + n * Math.tan(lat) * (a * a / 2
				+ (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
				+ (61 - 58 * t + t * t + 600 * c - 330 * EP2) * Math.pow(a, 6) / 720));
		// Results are stored as float: near a northing of 2,000,000 one float step is 0.125 m, and
		// near an easting of 1,000,000 it is 0.0625 m.
		return new GeoPoint((float) (x + FE), (float) (y + FN));
	}

	private static GeoPoint toDegrees(GeoPoint p) {
		// Arc length from the equator to the footpoint latitude: the grid northing with the false
		// northing removed, unscaled, plus the arc up to the origin latitude.
		double m = meridian(LAT0) + (p.getY() - FN) / K0;
		double mu = m / (A * (1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * E2 * E2 * E2 / 256));
		double e1 = (1 - Math.sqrt(1 - E2)) / (1 + Math.sqrt(1 - E2));
		// Footpoint latitude lat1, found from the rectifying latitude mu through the e1 series.
		double lat1 = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu)
				+ (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
				+ (151 * Math.pow(e1, 3) / 96) * Math.sin(6 * mu);
		double sin = Math.sin(lat1);
		double n = A / Math.sqrt(1 - E2 * sin * sin);
		double r = A * (1 - E2) / Math.pow(1 - E2 * sin * sin, 1.5);
		double t = Math.tan(lat1) * Math.tan(lat1);
		double c = EP2 * Math.cos(lat1) * Math.cos(lat1);
		// Distance from the central meridian in units of the scaled normal radius; the latitude
		// and longitude corrections are series in it.
		double d = (p.getX() - FE) / (n * K0);
		double lat = lat1 - (n * Math.tan(lat1) / r) * (d * d / 2
				- (5 + 3 * t + 10 * c - 4 * c * c - 9 * EP2) * Math.pow(d, 4) / 24
				+ (61 + 90 * t + 298 * c + 45 * t * t - 252 * EP2 - 3 * c * c) * Math.pow(d, 6) / 720);
		double lon = LON0 + (d - (1 + 2 * t + c) * Math.pow(d, 3) / 6
				+ (5 - 2 * c + 28 * t - 3 * c * c + 8 * EP2 + 24 * t * t) * Math.pow(d, 5) / 120) / Math.cos(lat1);
		return new GeoPoint((float) Math.toDegrees(lon), (float) Math.toDegrees(lat));
	}
}

package beldatro.android.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * One measurement: the points tapped in measure mode, as a line (mode 0, its length) or a closed
 * shape (mode 1, its area), in map units.
 */
class DistanceMarker {
	final int mode;
	private final KMap map;
	final ArrayList<GeoPoint> points = new ArrayList<>();
	private boolean finished;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	DistanceMarker(KMap map, int mode) {
		this.map = map;
		this.mode = mode;
		paint.setColor(Color.RED);
		paint.setStrokeWidth(3.0F);
		paint.setTextSize(28.0F);
	}

	void setFinished(boolean finished) {
		this.finished = finished;
	}

	void addPoint(ScreenPoint point) {
		// kept in map units, so the measurement stays put while the map moves
		points.add(map.getProjection().convert(point));
	}

	/**
	 * The length of the line in mode 0, the area of the shape in mode 1.
	 */
	double measure(KMap map) {
		if (mode == 1) {
			return map.getArea(points);
		}
		double length = 0;
		for (int i = 1; i < points.size(); i++) {
			length += Math.hypot(points.get(i).getX() - points.get(i - 1).getX(), points.get(i).getY() - points.get(i - 1).getY());
		}
		return length;
	}

	void draw(Canvas canvas, KMap map) {
		if (points.isEmpty()) {
			return;
		}
		Path path = new Path();
		ScreenPoint last = null;
		for (GeoPoint point : points) {
			last = map.getProjection().convert(point);
			if (path.isEmpty()) {
				path.moveTo(last.getX().floatValue(), last.getY().floatValue());
			} else {
				path.lineTo(last.getX().floatValue(), last.getY().floatValue());
			}
		}
		if (mode == 1 && finished) {
			path.close();
		}
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, paint);
		paint.setStyle(Paint.Style.FILL);
		double value = measure(map);
		if (value >= 0) {
			canvas.drawText(String.format(mode == 1 ? "%.0f m²" : "%.0f m", value),
					last.getX().floatValue(), last.getY().floatValue(), paint);
		}
	}
}

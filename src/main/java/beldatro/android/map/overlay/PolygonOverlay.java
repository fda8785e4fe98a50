package beldatro.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

import beldatro.android.map.BoundingBox;
import beldatro.android.map.GeoPoint;
import beldatro.android.map.KMap;
import beldatro.android.map.ScreenPoint;

/**
* 이 클래스는 K-Map SDK의 구성 요소입니다.<br>
* Polygon 오버레이를 표시하기 위해 사용됩니다.<br>
*/
public class PolygonOverlay extends Overlay {
	
    private GeoPoint[] points;
    private ScreenPoint[] projectedPoints;
    private Paint strokePaint;
    private Paint fillPaint;
    private Path path;
    private BoundingBox bounds = null;
    /**
     * -1 makes the first draw build the path, provided the map never reports zoom -1.
     */
    private int lastZoomLevel = -1;
    private float lastAngle = 0;
    private int lastResolution = -1;
    private float offsetX;
    private float offsetY;
    private ScreenPoint lastPoint;
    private int strokeAlpha = 255;
    private int fillAlpha = 255;
 
    /**
    * PolygonOverlay 클래스의 객체를 생성합니다.<br><br>
    *
    * @param points    폴리곤의 꼭지점들을 설정합니다.
    * @param strokeColor    선의 색을 설정합니다.
    * @param fillColor    채움 색깔을 설정합니다.
    * @param strokeWidth    선의 두께를 설정합니다.
    */
    public PolygonOverlay(GeoPoint[] points, int strokeColor, int fillColor, int strokeWidth)   
    {   		
    	// With null points every field stays unset, including both paints and the type.
    	if(points != null)
    	{
	       this.points = points;
	       this.computeBounds();
	       // projectedPoints always has the same length as points, which hitTest relies on for its
	       // loop bound.
	       this.projectedPoints = new ScreenPoint[points.length];			
			
	       this.fillPaint = new Paint(Paint.DITHER_FLAG);
	       this.fillPaint.setStyle(Paint.Style.FILL);
	       this.fillPaint.setAntiAlias(true);
	       this.fillPaint.setColor(fillColor);
	       this.fillPaint.setStrokeWidth(strokeWidth);
	       // setColor also sets alpha from the colour, so this call replaces that alpha with
	       // fillAlpha, which defaults to 255.
	       this.fillPaint.setAlpha(this.fillAlpha);
			
	       this.strokePaint = new Paint(Paint.DITHER_FLAG);
	       this.strokePaint.setAntiAlias(true);
	       this.strokePaint.setStyle(Paint.Style.STROKE);
	       this.strokePaint.setColor(strokeColor);
	       this.strokePaint.setStrokeWidth(strokeWidth);
	       this.strokePaint.setAlpha(this.strokeAlpha);
	       
	       // 폴리곤 오버레이 타입
	       this.type = 8;
    	}
    }   
	
    /**
    * 전달받은 좌표와 반직선이 만나는가 검사합니다.<br><br>
    * <i>주의 사항:</i><br>
    * 해당 메소드가 private입니다.<br><br>
    *
    * @param p1    검사 대상 폴리곤의 꼭지점 좌표를 설정합니다.
    * @param p2    검사 대상 폴리곤의 꼭지점 좌표를 설정합니다.
    * @param p3    검사할 반직선의 시작점 좌표를 설정합니다.
    * @param offset    반직선의 끝점을 구하기 위한 오프셋 값을 설정합니다.
    * @return 만나는 경우 1을 반환합니다.
    * @return 만나지 않는 경우 0을 반환합니다.
    */
    private int intersects(GeoPoint p1, GeoPoint p2,
                      GeoPoint p3, float offset) {
        GeoPoint p3off = new GeoPoint(p3.getX() + offset, p3.getY());
        double d = (p3off.getY() - p3.getY()) * (p2.getX() - p1.getX()) -
                   (p3off.getX() - p3.getX()) * (p2.getY() - p1.getY());
        // The ray is horizontal, so d is zero exactly when the edge is horizontal, and such edges
        // never count.
        if (d == 0) {  // Parallel
            return 0;
        }
        double s = (p3off.getX() - p3.getX()) * (p1.getY() - p3.getY()) -
                   (p3off.getY() - p3.getY()) * (p1.getX() - p3.getX());
        double t = (p2.getX() - p1.getX()) * (p1.getY() - p3.getY()) -
                   (p2.getY() - p1.getY()) * (p1.getX() - p3.getX());
        s /= d;
        t /= d;
        // Both ends are inclusive, so a ray through a shared vertex can hit both edges that meet
        // there.
        if (s < 0 || s > 1 || t < 0 || t > 1) {  // No Intersection
            return 0;
        }
        // Both parameters are zero only when the tap point lies exactly on p1.
        if (s == 0 && t == 0) {  // Vertex Intersection
            return 0;
        }
        return 1;
    }
	
    /**
    * 꼭지점들을 연결하여 폴리곤을 그리기 위해 Path 객체를 생성합니다.<br><br>
    * <i>주의 사항:</i><br>
    * 해당 메소드가 private입니다.<br><br>
    *
    * @param map    K-Map 객체를 설정합니다.
    */
    private void buildPath(KMap map)
    {	
      this.path = new Path();
	   ScreenPoint firstPoint = map.getProjection().convert(points[0]);		
	  	        
      int firstX = firstPoint.getX().intValue();
      int firstY = firstPoint.getY().intValue();
      this.path.moveTo(firstX,  firstY);
      
      this.projectedPoints[0] = firstPoint;
      // Panning offsets in draw are measured from this point, so it must be reset on every
      // rebuild.
      this.lastPoint = firstPoint;
      
        for(int i=1; i<this.points.length; i++)
        {		      
        	ScreenPoint projectPoint = map.getProjection().convert(points[i]);
            int x = projectPoint.getX().intValue();
            int y = projectPoint.getY().intValue();
            this.path.lineTo(x,  y);
            this.projectedPoints[i] = projectPoint;
        }
        this.path.close();
    }
    
    /**
    * 전달 받은 지리 좌표들로
    * 폴리곤 오버레이를 둘러싸는 바운딩 박스를 계산합니다.<br><br>
    * <i>주의 사항:</i><br>
    * 해당 메소드가 private입니다.<br><br>
    */
    private void computeBounds()
    {
    float gMinLat = this.points[0].getX();
    float gMaxLat;
    float gMinLon = this.points[0].getY();
    float gMaxLon;
    
    // Min and max are seeded from the first two points, so at least two points are required.
    // Because min never exceeds max after this, the loop can use else-if.
    if(gMinLat < this.points[1].getX())
    {
    	gMaxLat = this.points[1].getX();
    }
    else 
    {
    	gMaxLat = gMinLat;
    	gMinLat = this.points[1].getX();
    }
    
    if(gMinLon < this.points[1].getY())
    {
    	gMaxLon = this.points[1].getY();
    }
    else 
    {
    	gMaxLon = gMinLon;
    	gMinLon = this.points[1].getY();
    }
    
    for(int i=2; i<points.length; i++)
    {
    	if(this.points[i].getX()<gMinLat)
    	{
    		gMinLat = this.points[i].getX();
    	}
    	else if(this.points[i].getX()>gMaxLat)
    	{
    		gMaxLat = this.points[i].getX();
    	}
    	
    	if(this.points[i].getY()<gMinLon)
    	{
    		gMinLon = this.points[i].getY();
    	}
    	else if(this.points[i].getY()>gMaxLon)
    	{
    		gMaxLon = this.points[i].getY();
    	}
    }
    
    this.bounds = new BoundingBox(gMinLat, gMinLon, gMaxLat, gMaxLon);        
    }
    
    /**
    * 전달받은 좌표가 폴리곤 오버레이 영역에 속하는가 검사합니다.<br><br>
    * <i>주의 사항:</i><br>
    * 해당 메소드가 private입니다.<br><br>
    *
    * @param map    K-Map 객체를 설정합니다.
    * @param x    검사할 X 좌표를 설정합니다.
    * @param y    검사할 Y 좌표를 설정합니다.
    * @return 포함되는 경우 True를 반환합니다.
    * @return 포함되지 않는 경우 False를 반환합니다.
    */
    private boolean hitTest(KMap map, float x, float y)
    {
        if (!visible)
        	return false;
        
        // The hit test runs in geographic coordinates, so it does not depend on the cached screen
        // projection.
        GeoPoint point = map.getProjection().convert(new ScreenPoint(x, y));
            
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        for (int j = 0; j < this.points.length; ++j) {
            if (this.points[j].getX() < minX) {
                minX = this.points[j].getX();
            }
            if (this.points[j].getX() > maxX) {
                maxX = this.points[j].getX();
            }
        }
        
        // The ray runs horizontally from the tap point. Twice the polygon's x extent plus the
        // tap's distance from its left edge carries it past every vertex wherever the tap lies.
        float offset = (maxX - minX) * 2 + Math.abs(point.getX() - minX);

        int j = 0;
        int k = 0;
        ArrayList<Float> onPointVertex = new ArrayList<Float>();
        int i=0;
        for (i = 0; i < this.projectedPoints.length - 1; ++i) {
            if (intersects(this.points[i],
                           this.points[i + 1],
                           point, offset) == 1) {
                ++j;
                // The ray passes exactly through vertex i+1. Its x is recorded only when the
                // neighbouring vertices lie on opposite sides of the ray, which makes it a real
                // crossing. The edge that starts at this vertex then cancels its duplicate count.
                if (this.points[i + 1].getY() == point.getY()) {
                    // On the last open edge, the vertex after i+1 wraps around to points[0].
                    if (i == this.points.length - 2) {
                        if ((this.points[i].getY() < point.getY() &&
                                this.points[0].getY() > point.getY())) {
                            onPointVertex.add(new Float(this.points[i + 1].getX()));
                        } else if (this.points[i].getY() > point.getY() &&
                                   this.points[0].getY() <point.getY()) {
                            onPointVertex.add(new Float(this.points[i + 1].getX()));
                        }
                    } else {
                        if ((this.points[i].getY() < point.getY() &&
                                this.points[i + 2].getY() > point.getY())) {
                            onPointVertex.add(new Float(this.points[i + 1].getX()));
                        } else if (this.points[i].getY() > point.getY() &&
                                   this.points[i + 2].getY() <point.getY()) {
                            onPointVertex.add(new Float(this.points[i + 1].getX()));
                        }
                    }
                } else if (this.points[i].getY() == point.getY()) {
                    // This edge starts on the ray. If its start vertex was recorded as a crossing
                    // by the previous edge, this hit is the duplicate.
                    if (onPointVertex.contains(new Float(this.points[i].getX()))) {
                        --k;
                    } else if (i == 0) {
                        onPointVertex.add(new Float(this.points[0].getX()));
                    }
                }
            }
        }

        // After the loop i equals points.length - 1, so this tests the closing edge from the last
        // vertex back to the first.
        if (intersects(this.points[i], this.points[0],
                       point, offset) == 1) {
            ++j;
            if (this.points[0].getY() == point.getY()) {
                if (this.points[i].getY() < point.getY() &&
                        this.points[1].getY() > point.getY() &&
                        onPointVertex.contains(new Float(this.points[0].getX()))) {
                    --k;
                } else if (this.points[i].getY() > point.getY() &&
                           this.points[1].getY() < point.getY() &&
                           onPointVertex.contains(new Float(this.points[0].getX()))) {
                    --k;
                }
            } else if (this.points[i].getY() == point.getY()) {
                if (onPointVertex.contains(new Float(this.points[i].getX()))) {
                    --k;
                }
            }
        }

        // Even-odd rule: an odd number of edge crossings means the tap is inside. k is zero or
        // negative, and each decrement adds one, undoing the second count of a vertex that touches
        // two edges.
        return (((j - k) %2) != 0);
    }
    
    /**
    * 폴리곤 오버레이의 채움 색의 투명도를 설정합니다.<br><br>
    *
    * @param alpha    투명도 값을 설정합니다.
    */
    public void setFillAlpha(int alpha)
    {
    	this.fillAlpha = alpha;
    	// Only the fill paint changes; the stroke keeps its own alpha.
    	this.fillPaint.setAlpha(this.fillAlpha);
    }
    
    /**
    * Overlay의 onTap 이벤트시 호출될 메소드입니다.<br><br>
    *
    * @param map    K-Map 객체를 설정합니다.
    * @param x    이벤트가 발생한 X 좌표를 설정합니다.
    * @param y    이벤트가 발생한 Y 좌표를 설정합니다.
    */
    @Override
    public Overlay onTap(KMap map, float x, float y) {    
    	
    	// A hit returns this whether or not a listener is set. A miss clears touched and returns
    	// null.
    	boolean isTap = hitTest(map, x, y);
    	
    	if(isTap)
    	{
    		this.touched = true;
    		if(this.listener != null)
    		{
    			this.listener.onTap(this, x, y);
    		}
    	}
    	else
    	{
    		this.touched = false;
    		return null;
    	}
    	
        return this;
    }
    
    /**
    * 폴리곤 오버레이를 둘러싸는 박스의 좌표를 반환합니다.<br><br>
    *
    * @return 바운딩 박스의 좌표를 반환합니다.
    */
    public BoundingBox getBounds() {
    	if(this.points != null && this.points.length >= 3)
    		return this.bounds;
    	else
    		return null;
    }
	
    /**
    * onDoubleTap 이벤트시 호출되는 메소드입니다.<br><br>
    *
    * @param map    K-Map 객체를 설정합니다.
    * @param x    이벤트가 발생한 X 좌표를 설정합니다.
    * @param y    이벤트가 발생한 Y 좌표를 설정합니다.
    */
    @Override
    public Overlay onDoubleTap(KMap map, float x, float y) 
    {	
    	boolean isDoubleTap = hitTest(map, x, y);
    	
    	if(isDoubleTap)
    	{
    		this.touched = true;
    		if(this.listener != null)
    		{
    			this.listener.onDoubleTap(this, x, y);
    		}
    	}
    	else
    	{
    		this.touched = false;
    		return null;
    	}
    	
        return this;    	
    }
	
    /**
    * onLongPress 이벤트시 호출되는 메소드입니다.<br><br>
    *
    * @param map    K-Map 객체를 설정합니다.
    * @param x    이벤트가 발생한 X 좌표를 설정합니다.
    * @param y    이벤트가 발생한 Y 좌표를 설정합니다.
    */
    @Override
    public Overlay onLongPress(KMap map, float x, float y) 
    {	
    	boolean isLongPress = hitTest(map, x, y);
    	
    	if(isLongPress)
    	{
    		this.touched = true;
    		if(this.listener != null)
    		{
    			this.listener.onLongPress(this, x, y);
    		}
    	}
    	else
    	{
    		this.touched = false;
    		return null;
    	}
    	
        return this;    	
    }
    
    /**
    * 오버레이를 그리는(출력하는) 메소드입니다.<br><br>
    *
    * @param canvas    그려질 대상 캔버스 객체를 설정합니다.
    * @param map    맵 위에 그려지므로 K-Map 객체를 설정합니다.
    */
    @Override
    public void draw(Canvas canvas, KMap map) {
        if (!this.visible)
        	return;    	    	
    	    	
    	if(this.bounds != null)
    	{
    		BoundingBox screenBounds = map.getMapBounds();
    		// Drawing is skipped when the visible map area neither overlaps nor contains the
    		// polygon's box.
    		if(!screenBounds.intersects(this.getBounds()) && !screenBounds.contains(this.getBounds()))
        		return;
    	}
  		
        // Any change in zoom, angle or resolution reprojects every vertex. The offset then
        // restarts at zero because the new path is already in current screen coordinates.
        if(this.lastZoomLevel != map.getZoomLevel() ||
        	this.lastAngle != map.getAngle() ||
        	this.lastResolution != map.getMapResolution())
        {
      	    this.buildPath(map);
      	    this.offsetX = 0;
      	    this.offsetY = 0;
      	    this.lastZoomLevel = map.getZoomLevel();
      	    this.lastAngle = map.getAngle();
      	    this.lastResolution = map.getMapResolution();
        }
      
      	ScreenPoint currentPoint = map.getProjection().convert(this.points[0]);
      	// The path is rebuilt only when zoom, angle or resolution change, so panning is handled by
      	// shifting it by how far the first vertex moved on screen. If that vertex was at (100, 50)
      	// and is now at (130, 40), offsetX grows by 30 and offsetY by -10.
      	this.offsetX = this.offsetX + currentPoint.getX().intValue() - this.lastPoint.getX().intValue();
      	this.offsetY = this.offsetY + currentPoint.getY().intValue() - this.lastPoint.getY().intValue(); 	      
      	this.lastPoint = currentPoint;
      
      	// save and restore keep the translation from affecting later drawing. The fill is drawn
      	// first so the outline stays on top.
      	canvas.save();
        canvas.translate(this.offsetX, this.offsetY);
        canvas.drawPath(this.path, this.fillPaint);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.restore();  
    }
}

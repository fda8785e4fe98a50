/*
 * Shows a pannable, zoomable, rotatable tiled map as an Android View. Construction starts a
 * TileLoader thread, and its result comes back through setInitializeValues, which builds the
 * layers, tile cache and tile workers and finally sets mapReady. Touch events pass through the
 * GestureDetector first and then through the down, move, up and pinch handlers, which move center,
 * mapBounds and the tile-unit anchors together in map units. refreshTiles turns those anchors into
 * a grid of tile indexes and asks the workers to load it, while draw paints cached tiles at
 * tileOffset, then overlays, measurements and the location marker. reset and setMapCenter null the
 * bounds and anchors so that the next grid is rebuilt from center and displayMetersPerPixel, so
 * those two must be updated before the grid is refreshed.
 */
package beldatro.android.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import beldatro.android.map.overlay.Overlay;
import beldatro.android.tile.TileCache;
import beldatro.android.tile.TileWorkerManager;
import beldatro.android.tilemap.TileMapInfo;
import beldatro.android.util.CoordinateConverter;
import beldatro.android.util.MapImageLoader;

/**
 * Custom MapView
 */
public class KMap extends View {
    /**
     * Message codes for the MapHandler. DISPLAY_CHANGED is queued after gestures and zoom changes
     * and is removed on touch down, DEVICE_NOTICE carries a text message when no base layer
     * loaded, and GESTURE_TAP is removed on touch down.
     */
    final static int DISPLAY_CHANGED = 0x0000;
    final static int DEVICE_NOTICE = 0x0001;
    final static int GESTURE_TAP = 0x0004;

    /**
     * Extent requested through setZoomToExtent before mapReady; draw applies it once the tile
     * renderer exists and then clears it.
     */
    private BoundingBox pendingZoomExtent;
    /**
     * Screen pixel used as the focus of a double tap or pinch; applyZoomScale scales around it,
     * and setZoomLevel shifts the center toward it once and then clears it.
     */
    private ScreenPoint zoomCenterPoint;
    /**
     * Set only once, from the first loaded layer's min/max values; every clamp of center and drag
     * movement checks against it.
     */
    private BoundingBox entireBounds;        //전체지도범위, mapBounds는 화면 Bounds범위
    /**
     * Tile count across entireBounds at the current level and scale; drawTiles treats it as an
     * inclusive upper limit for tile indexes.
     */
    private ScreenPoint drawTileCount;
    /**
     * Pixel offset of the first grid tile relative to the view, computed by computeTileGrid and
     * read by draw each frame.
     */
    private ScreenPoint tileOffset;
    /**
     * Longer view side times √2, used as the width and height of the area whose tiles are loaded
     * so that a rotated view stays covered.
     */
    private int diagonalPixels;
    public MapImageLoader mapSource;
    MapEventListener mapListener;
    private LocationOverlay locationView;
    private DistanceMarker distanceMarker;
    private boolean cadastralEnabled;
    boolean isPinch;
    boolean flingCalled;
    boolean longPress;
    boolean longPressStarted;
    private ScreenPoint lastDown;
    private ScreenPoint lastPoint;
    private ScreenPoint previousPoint;
    /**
     * Map-unit extent around center; built from diagonalPixels, so it covers the rotation-safe
     * square rather than only the visible rectangle. shiftMap moves it, and reset nulls it for a
     * rebuild.
     */
    BoundingBox mapBounds;
    /**
     * Screen-sized extent captured at touch down; clampToBounds shifts it in place on each drag
     * step, and onTouchUp clears it after a scroll.
     */
    BoundingBox lastBounds;
    private TileWorkerManager tileRenderer;
    private TileCache tileCache;
    private ZoomAnimator zoomAnimator;
    private PanAnimator panAnimator;
    private FlingAnimator flingAnimator;
    private TileLoader tileLoader;
    Paint paint;
    private SharedPreferences prefs;
    /**
     * Base layers by index 0, 1 and 2 from the init result; setSatellite and setHybrid pick among
     * them for layer.
     */
    private TileMapInfo roadLayer, satelliteLayer, hybridLayer;
    /**
     * Overlay layers by index 3, 5 and 4; one of them becomes extensionLayer when an extension
     * overlay is switched on.
     */
    private TileMapInfo trafficLayer;
    private TileMapInfo cadastralLayer;
    private TileMapInfo electionLayer;
    private TileMapInfo layer; //해당 layer는 current layer : mapType에 따라 road or satellite or hybrid로 분류를 해준다.
    private TileMapInfo extensionLayer;
    /**
     * Rotation applied to tiles in draw and used to turn screen drags and zoom offsets into
     * unrotated map axes.
     */
    RotationMatrix currentRotation;
    /**
     * 0 road, 1 satellite, 2 hybrid; setInitializeValues picks the current layer from it.
     */
    private int mapType = 0;
    /**
     * Extension overlay index: 3, 4 or 5 as passed to setExtensionLayer, or -1 when none is
     * chosen.
     */
    private int extensionLayerType = 3;
    private boolean satelliteFlag = false;
    private boolean electionFlag = false;
    private boolean extensionPending = false;
    private boolean extensionEnabled = false;
    /**
     * 1.0 at resolution 1000 and 0.5 at 1001 or 1002; multiplies the layer's units per pixel.
     */
    private float scaleFactor = 1.0F;
    /**
     * How many screen pixels one tile pixel takes: 2 only at resolution 1001.
     */
    private int displayTileScale = 1;
    /**
     * On-screen size of one tile, displayTileSize times displayTileScale; every tile-index
     * computation divides by it.
     */
    private int displayDefaultTilePixels = 256;
    /**
     * Resolution code 1000, 1001 or 1002 chosen by setMapResolution; it sets the scale, the zoom
     * range and the extension grid layout.
     */
    private int resolution = 1000;
    private int displayTileSize = 256;
    private int level = 10;
    /**
     * Map units per screen pixel at the current level; converts every pixel distance into map
     * distance.
     */
    float displayMetersPerPixel = 8.0F;
    /**
     * Canvas scale during a pinch, kept between 0.5 and 2.0 by onPinchMove and resolved by
     * onPointerUp.
     */
    float pinchScale = 1.0F;
    /**
     * Finger span at the last counted pinch step; 0 means the next pinch move starts a new
     * measurement.
     */
    private double lastSpan = 0.0;
    /**
     * While set, onTouchEvent ignores input, zoomBy is skipped and missing tiles are not filled
     * with defaultTile; setZoomLevel clears it.
     */
    boolean isBusy = false;
    /**
     * Mutable map-unit center; shiftMap and clampCenter translate this same object in place.
     */
    GeoPoint center = new GeoPoint(957097.7F, 1.943966E06F);
    private GeoPoint defaultCenter = new GeoPoint(957097.7F, 1.943966E06F);
    private boolean cacheLocal = true;
    private boolean cacheAllowed = true;
    /**
     * Absolute tile indexes for the area to load, indexed [column][row]; rebuilt by refreshTiles.
     */
    private ScreenPoint[][] viewTileGrid = null;
    private ScreenPoint viewTileStart = null;
    private ScreenPoint viewTileEnd = null;
    /**
     * Index grid for the extension overlay: the base grid itself, or a half-index grid at
     * resolution 1002.
     */
    private ScreenPoint[][] extensionGrid = null;
    private ScreenPoint ptStartExt = null;
    private ScreenPoint ptEndExt = null;
    /**
     * Tile-unit positions of the mapBounds corners and of center, measured right from
     * entireBounds' left edge and down from its top edge. computeTileGrid creates them only while
     * null, and shiftMap moves them.
     */
    private ScreenPoint anchorMin = null;
    private ScreenPoint anchorCenter = null;
    private ScreenPoint anchorMax = null;
    boolean panning = false;
    boolean flinging = false;
    boolean isDrawing = false;
    boolean isZooming = false;
    boolean isScrolling = false;
    private boolean touchActive = false;
    private boolean tapHandled = false;
    private boolean mapReady = false;
    boolean boundsChanged = false;
    // 레이어 플래그 합계 (road 1, satellite 2, hybrid 4, cadastral 8)
    private int pendingLayerFlags = 0;
    private GestureDetector detector = null;
    /**
     * Coordinate converter handed to overlays through getProjection.
     */
    CoordinateConverter projection = new MapProjection(this);
    /**
     * Overlays are drawn in list order and hit-tested from last to first, so the last added is
     * both on top and asked first.
     */
    private ArrayList<Overlay> overlays = new ArrayList<>();
    private DistanceOverlayList distanceList = null;
    private boolean isDistanceMode = false;
    private int measureMode = 0;
    /**
     * Receives DISPLAY_CHANGED and DEVICE_NOTICE messages, and runs the animators posted as
     * callbacks.
     */
    Handler handler = new MapHandler(this);
    Context context;

    public KMap(Context context, AttributeSet attrs) {
        // The userKey and appID attributes are matched by name without regard to case, and the
        // last match wins. authType is auth_inner until an appID attribute has been seen and
        // auth_common after that. With null attrs, initialize never runs, so the paint, animators
        // and detector stay null, and onTouchEvent returns early on the null detector.
        super(context, attrs);
        String authType = null;
        this.context = context;
        if (attrs != null) {
            int attrCount = attrs.getAttributeCount();
            String appID = null;
            String userKey = null;
            for (int i = 0; i < attrCount; i++) {
                userKey = attrs.getAttributeName(i).equalsIgnoreCase("userKey") ? attrs.getAttributeValue(i) : userKey;
                appID = attrs.getAttributeName(i).equalsIgnoreCase("appID") ? attrs.getAttributeValue(i) : appID;
                authType = (appID == null || appID.length() < 0) ? "auth_inner" : "auth_common";
            }

            this.initialize(appID, userKey, authType);
        }
    }

    public KMap(Context context, AttributeSet attrs, int defStyle) {
        // Same attribute parsing as the two-argument constructor, with a default style passed to
        // View.
        super(context, attrs, defStyle);
        String authType = null;
        this.context = context;
        if (attrs != null) {
            int attrCount = attrs.getAttributeCount();
            String appID = null;
            String userKey = null;
            for (int i = 0; i < attrCount; i++) {
                userKey = attrs.getAttributeName(i).equalsIgnoreCase("userKey") ? attrs.getAttributeValue(i) : userKey;
                appID = attrs.getAttributeName(i).equalsIgnoreCase("appID") ? attrs.getAttributeValue(i) : appID;
                authType = (appID == null || appID.length() < 0) ? "auth_inner" : "auth_common";
            }

            this.initialize(appID, userKey, authType);
        }
    }

    public KMap(Context context, String appID, String userKey) {
        // Programmatic constructor; it always uses auth_common.
        super(context);
        this.context = context;
        initialize(appID, userKey, "auth_common");
    }

    /**
     * 맵버전 체크 메쏘드 : 버전이 바뀌었을 경우 디스크 캐쉬 삭제 됨.
     */
    private int checkMapVersions(String roadVer, String satellVer, String hybridVer, String cadaVer) {
        // Each layer is checked on its own: a null or differing stored version clears that layer's
        // disk cache (indexes 0, 1, 2 and 5) and stores the layer's current version. The editor is
        // committed only if some layer changed, and the result is nonzero exactly then.
        // setInitializeValues ignores the return value.
        int result = 0;    // result값의 리턴값으로 어느 맵이 다른지 식별
        SharedPreferences.Editor editor = prefs.edit();

        if (roadVer == null || !roadVer.equals(roadLayer.getVersion())) {
            tileCache.clearDiskCache(0);
            editor.putString("ROAD_MAP_Ver", roadLayer.getVersion());        // 새로운 버전을 가져온다.
            result = 1;
        }

        if (satellVer == null || !satellVer.equals(satelliteLayer.getVersion())) {
            tileCache.clearDiskCache(1);
            result += 2;
            editor.putString("SATELLITE_MAP_Ver", satelliteLayer.getVersion());
        }

        if (hybridVer == null || !hybridVer.equals(hybridLayer.getVersion())) {
            tileCache.clearDiskCache(2);
            result += 4;
            editor.putString("HYBRID_MAP_Ver", hybridLayer.getVersion());
        }

        if (cadaVer == null || !cadaVer.equals(cadastralLayer.getVersion())) {
            tileCache.clearDiskCache(5);
            result += 5;
            editor.putString("CADASTRAL_MAP_Ver", cadastralLayer.getVersion());
        }

        if (result > 0) editor.commit();
        return result;
    }

    /**
     * 확대/축소 애니메이션 시작 - pinch도 해당 함수 콜한다.
     */
    final void zoomBy(float value) {
        // Tile downloads stop before the animation starts so that workers do not keep loading
        // tiles for the level being left. zoomIn passes 2.0; onPointerUp passes a partial
        // pinchScale.
        if (!isBusy) {
            if (tileRenderer != null) tileRenderer.stopAll();
            zoomAnimator.startAnimation(value);
        }
    }

    private void onPinchMove(float x1, float y1, float x2, float y2) {
        // Moves shorter than 8 px from lastPoint are ignored. lastPoint does not advance while
        // pinching, so this measures from where the drag last left it.
        double moved = Math.sqrt(Math.pow(this.lastPoint.getX().floatValue() - x1, 2.0D) + Math.pow(Math.abs(this.lastPoint.getY().floatValue() - y1), 2.0D));

        if (moved < 8)
            return;

        // Span between the two fingers. The first call after lastSpan was reset to 0 only records
        // the span as the starting value.
        double sqL = Math.sqrt(Math.pow(x2 - x1, 2.0D) + Math.pow(y2 - y1, 2.0D));

        if (this.lastSpan == 0.0D)
            this.lastSpan = sqL;

        // Span changes of 10 px or less are ignored. Growing adds 0.15 and shrinking subtracts
        // 0.075, capped at 2.0 and 0.5. Example: from 1.0, seven growing steps reach 2.05, which
        // is capped to exactly 2.0, the value onPointerUp compares against.
        if (Math.abs(this.lastSpan - sqL) > 10.0D) {
            if (this.lastSpan < sqL) {
                this.pinchScale += 0.15F;
                this.pinchScale = Math.min(this.pinchScale, 2.0F);
            } else {
                this.pinchScale -= 0.075F;
                this.pinchScale = Math.max(this.pinchScale, 0.5F);
            }

            this.lastSpan = sqL;
        }

        // The listener gets both finger positions on every counted move, whether or not the scale
        // changed.
        ScreenPoint[] pt = {new ScreenPoint(x1, y1), new ScreenPoint(x2, y2)};
        if (this.mapListener != null) this.mapListener.onMultiTap(pt);
    }

    private void applyZoomScale(Canvas canvas) {
        // The pivot is the double-tap or pinch point if one was stored, otherwise the view center.
        // draw calls this only while busy or zooming.
        if (zoomCenterPoint != null) {
            canvas.scale(
                    this.pinchScale,
                    this.pinchScale,
                    this.zoomCenterPoint.getX().floatValue(),
                    this.zoomCenterPoint.getY().floatValue());
        } else {
            canvas.scale(
                    this.pinchScale,
                    this.pinchScale,
                    getWidth() / 2.0F,
                    getHeight() / 2.0F);
        }
    }

    private void drawTiles(Canvas canvas, int startX, int startY) {
        // The grid is drawn one tile wider on each side (length plus 2, starting at index -1) so
        // that tiles only partly inside the view are painted too. Example: grid start column 10, x
        // = 0 gives tile 9, drawn at -256 px with 256 px tiles, before the tileOffset translation.
        canvas.save();
        canvas.translate(-startX, startY);
        Bitmap noDataBitmap = mapSource.getNoDataBitmap(mapType, level);
        ScreenPoint tileStartOffset = viewTileGrid[0][0];

        for (int x = 0; x < this.viewTileGrid.length + 2; x++) {
            for (int y = this.viewTileGrid[0].length - 1 + 2; y >= 0; y--) {
                Bitmap tempBitmap = null;
                if (viewTileGrid != null) {
                    int distX = tileStartOffset.getX().intValue() - 1 + x;
                    // Indexes outside 0 through drawTileCount, both inclusive, are never looked up
                    // in the cache and count as missing.
                    if (drawTileCount.getX().intValue() >= distX && distX >= 0) {
                        int distY = tileStartOffset.getY().intValue() - 1 + y;
                        if (drawTileCount.getY().intValue() >= distY && distY >= 0) {
                            tempBitmap = tileCache.getTile(distX, distY);
                        }
                    }
                    // The cache's alpha placeholder means the tile has no data, so the no-data
                    // bitmap for this map type and level is shown instead. Recycled bitmaps cannot
                    // be drawn and count as missing.
                    if (tempBitmap == mapSource.alphaBitmap) {
                        tempBitmap = noDataBitmap;
                    }

                    if ((tempBitmap != null) && (tempBitmap.isRecycled())) {
                        tempBitmap = null;
                    }
                }
                // During a zoom, missing tiles stay blank so that the scaled old tiles show
                // through instead of the default tile.
                if ((tempBitmap == null) && (!isBusy) && (!isZooming)) {
                    tempBitmap = mapSource.defaultTile;
                }
                if (tempBitmap != null) {
                    // The source rectangle is one cached tile, displayTileSize square, and the
                    // target is displayDefaultTilePixels square. At resolution 1001 each 256 px
                    // tile is therefore stretched to 512 px.
                    canvas.drawBitmap(
                            tempBitmap,
                            new Rect(0, 0, displayTileSize, displayTileSize),
                            new Rect(
                                    (x - 1) * this.displayDefaultTilePixels,
                                    (y - 1) * this.displayDefaultTilePixels,
                                    (x * this.displayDefaultTilePixels),
                                    (y * this.displayDefaultTilePixels)),
                            this.paint);
                }
            }
        }
        canvas.restore();
    }

    final void handleSingleTap(MotionEvent e) {
        // tapHandled is set first so that the onTouchUp of the same gesture skips its own tap
        // handling once. The first overlay, from the top, whose onTap returns non-null consumes
        // the tap, and the listener is not told.
        tapHandled = true;

        if (this.overlays != null) {
            for (int i = this.overlays.size() - 1; i >= 0; i--) {
                if (this.overlays.get(i).onTap(this, e.getX(), e.getY()) != null) {
                    return;
                }
            }
        }
        if (this.mapListener != null) {
            this.mapListener.onSingleTap(new ScreenPoint(e.getX(), e.getY()));
        }
    }

    /**
     * Step1. initialize map resource
     */
    private void initialize(String appID, String userKey, String authType) {
        // The loader thread gets the credentials in a property map and reports back through
        // MapResourceLoadedListener, which leads to setInitializeValues.
        HashMap<String, String> props = new HashMap<>();
        props.put("appID", appID);
        props.put("userKey", userKey);
        props.put("authType", authType);
        tileLoader = new TileLoader(getContext(), props, new MapResourceLoadedListener(this));
        tileLoader.start();

        // Filtering is on and dithering off while idle; touch down flips both for cheaper drawing
        // during drags, and touch up restores them.
        paint = new Paint();
        paint.setDither(false);
        paint.setFilterBitmap(true);
        flingAnimator = new FlingAnimator(this);
        panAnimator = new PanAnimator(this);
        zoomAnimator = new ZoomAnimator(this);
        currentRotation = new RotationMatrix();
        detector = new GestureDetector(context, new TapGestureListener(this));
    }

    /**
     * 이동량을 전체지도범위 안으로 제한한다.
     * 반환값: 화면 이동량 x, y와 지도 좌표 이동량 x, y
     */
    final float[] clampToBounds(float distanceX, float distanceY, BoundingBox bounds) {
        float topLeftX;
        float topLeftY;
        // When the map is rotated, the screen drag is first turned into unrotated map axes, then
        // scaled and clamped, and at the end turned back into screen axes.
        if (currentRotation.isRotated()) {
            ScreenPoint mat = currentRotation.transformPoint(distanceX, distanceY, true);
            topLeftX = mat.getX().floatValue();
            topLeftY = mat.getY().floatValue();
        } else {
            topLeftY = distanceY;
            topLeftX = distanceX;
        }

        // Map movement is the opposite of the drag in X. Example: displayMetersPerPixel 8 and a 10
        // px drag right give mdx = -80, so the view moves 80 units west.
        float mdx = -topLeftX * displayMetersPerPixel;
        float mdy = -topLeftY * displayMetersPerPixel;
        float[] retVal;
        if (bounds == null) {
            retVal = new float[]{distanceX, distanceY, mdx, mdy};
        } else {
            boolean bXf;
            // If the moved left edge would pass the map's left edge, the movement is cut so that
            // the edge lands exactly on it, or dropped entirely when the view is already at or
            // past it. Example: minX 1000, edge 960, mdx -80 becomes -40, and the pixel step
            // becomes 5 px.
            if (bounds.getMinX() + mdx <= this.entireBounds.getMinX()) {
                if (bounds.getMinX() <= this.entireBounds.getMinX()) {
                    bXf = true;
                } else {
                    mdx = this.entireBounds.getMinX() - bounds.getMinX();
                    topLeftX = -(mdx / this.displayMetersPerPixel);
                    bXf = false;
                }
            } else {
                bXf = false;
            }

            // The right-edge check runs after the left one and can also drop the X movement; when
            // it only cuts mdx, the left-edge result is not looked at again.
            if (bounds.getMaxX() + mdx >= this.entireBounds.getMaxX()) {
                if (bounds.getMaxX() >= this.entireBounds.getMaxX()) {
                    bXf = true;
                } else {
                    mdx = this.entireBounds.getMaxX() - bounds.getMaxX();
                    topLeftX = -(mdx / this.displayMetersPerPixel);
                }
            }

            boolean bYf;
            // Same rule for Y: the top edge is checked first, then the bottom, and either one
            // reaching an edge the view already touches drops all Y movement.
            if (bounds.getMaxY() + mdy >= this.entireBounds.getMaxY()) {
                if (bounds.getMaxY() >= this.entireBounds.getMaxY()) {
                    bYf = true;
                } else {
                    mdy = this.entireBounds.getMaxY() - bounds.getMaxY();
                    topLeftY = -(mdy / this.displayMetersPerPixel);
                    bYf = false;
                }
            } else {
                bYf = false;
            }

            if (bounds.getMinY() + mdy <= this.entireBounds.getMinY()) {
                if (bounds.getMinY() <= this.entireBounds.getMinY()) {
                    bYf = true;
                } else {
                    mdy = this.entireBounds.getMinY() - bounds.getMinY();
                    topLeftY = -(mdy / this.displayMetersPerPixel);
                }
            }

            if (bXf) {
                topLeftX = 0.0F;
                mdx = 0.0F;
            }

            if (bYf) {
                topLeftY = 0.0F;
                mdy = 0.0F;
            }

            // bounds is shifted in place, so the caller's lastBounds follows the drag step by
            // step, and each later step is clamped from the new position.
            bounds.maxY += mdy;
            bounds.minY += mdy;
            bounds.minX += mdx;
            bounds.maxX += mdx;

            if (currentRotation.isRotated()) {
                ScreenPoint mat = currentRotation.transformPoint(topLeftX, topLeftY, false);
                topLeftX = mat.getX().floatValue();
                topLeftY = mat.getY().floatValue();
            }

            // Returns the pixel step to apply in screen axes and the map-unit step for shiftMap.
            retVal = new float[]{topLeftX, topLeftY, mdx, mdy};
        }

        return retVal;
    }

    private ScreenPoint[][] computeTileGrid(int viewW, int viewH) {
        // mapBounds and the anchors are rebuilt only while null, after reset or setMapCenter;
        // between rebuilds shiftMap keeps them moving. boundsChanged is set only when a listener
        // exists, and draw reports it.
        if (this.mapBounds == null) {
            this.mapBounds = new BoundingBox(
                    this.center.getX() - viewW / 2 * this.displayMetersPerPixel,
                    this.center.getY() - viewH / 2 * this.displayMetersPerPixel,
                    this.center.getX() + viewW / 2 * this.displayMetersPerPixel,
                    this.center.getY() + viewH / 2 * this.displayMetersPerPixel);

            if (this.mapListener != null) {
                this.boundsChanged = true;
            }
        }

        if (this.anchorMin == null) {
            // Tile unit = map distance / tile pixels / units per pixel. Example: a left edge 4096
            // units right of the map's edge, with 256 px tiles at 8 units per pixel, gives 4096 /
            // 256 / 8 = 2.0, which is column 2. Y is measured downward from the top edge.
            this.anchorMin = new ScreenPoint(
                    (this.mapBounds.getMinX() - this.entireBounds.getMinX()) / this.displayDefaultTilePixels / this.displayMetersPerPixel,
                    (this.entireBounds.getMaxY() - this.mapBounds.getMaxY()) / this.displayDefaultTilePixels / this.displayMetersPerPixel);
        }

        if (this.anchorMax == null) {
            this.anchorMax = new ScreenPoint(
                    (this.mapBounds.getMaxX() - this.entireBounds.getMinX()) / this.displayDefaultTilePixels / this.displayMetersPerPixel,
                    (this.entireBounds.getMaxY() - this.mapBounds.getMinY()) / this.displayDefaultTilePixels / this.displayMetersPerPixel);
        }

        if (this.anchorCenter == null) {
            this.anchorCenter = new ScreenPoint(
                    (this.center.getX() - this.entireBounds.getMinX()) / this.displayDefaultTilePixels / this.displayMetersPerPixel,
                    (this.entireBounds.getMaxY() - this.center.getY()) / this.displayDefaultTilePixels / this.displayMetersPerPixel);
        }

        // 로딩해야 할 타일의 영역
        int xS = (int) this.anchorMin.getX().doubleValue();
        // The integer parts of the corner anchors give the first and last tile index to load, both
        // inclusive.
        int yS = (int) this.anchorMin.getY().doubleValue();
        int xE = (int) this.anchorMax.getX().doubleValue();
        int yE = (int) this.anchorMax.getY().doubleValue();

        int twX = (int) this.anchorCenter.getX().doubleValue();
        int twY = (int) this.anchorCenter.getY().doubleValue();

        // -startX, as used in drawTiles, becomes the screen x of the left edge of column xS.
        // Example: width 1080, center anchor 12.25, xS 9: 540 - 0.25 × 256 - 3 × 256 = -292, so
        // anchor 12.25 lands at -292 + 3.25 × 256 = 540, the view's center.
        this.tileOffset = new ScreenPoint(
                (int) -(getWidth() / 2 - (this.anchorCenter.getX().doubleValue() - (int) this.anchorCenter.getX().doubleValue()) * this.displayDefaultTilePixels - (twX - xS) * this.displayDefaultTilePixels),
                (int) (getHeight() / 2 - (this.anchorCenter.getY().doubleValue() - (int) this.anchorCenter.getY().doubleValue()) * this.displayDefaultTilePixels - (twY - yS) * this.displayDefaultTilePixels));
        this.viewTileStart = new ScreenPoint(xS, yS);
        this.viewTileEnd = new ScreenPoint(xE, yE);

        // Counts are inclusive. Example: columns 9 through 15 make 7 columns.
        int iWidth = xE - xS + 1;
        int iHeight = yE - yS + 1;

        ScreenPoint[][] data = new ScreenPoint[iWidth][iHeight];
        for (int x = 0; x < data.length; x++) {
            for (int y = 0; y < data[x].length; y++) {
                data[x][y] = new ScreenPoint(xS + x, yS + y);
            }
        }

        return data;
    }

    private ScreenPoint[][] computeSecondaryGrid(ScreenPoint[][] tileGrid) {
        // At resolution 1002 each extension tile spans 2×2 base tiles, so base indexes are halved.
        // Example: base columns start at 9 and the grid is 7 wide, so xE = 16, and extension
        // columns run from 4 to 8, 5 wide.
        if (this.resolution == 1002) {
            ScreenPoint startMap = tileGrid[0][0];
            int xS = startMap.getX().intValue();
            int yS = startMap.getY().intValue();
            int xE = tileGrid.length + xS;
            int yE = tileGrid[0].length + yS;

            int xSt = xS / 2;
            int ySt = yS / 2;
            int xEn = xE / 2;
            int yEn = yE / 2;

            this.ptStartExt = new ScreenPoint(xSt, ySt);
            this.ptEndExt = new ScreenPoint(xEn, yEn);

            ScreenPoint[][] array = new ScreenPoint[xEn - xSt + 1][yEn - ySt + 1];
            for (int x = 0; x < array.length; x++) {
                for (int y = array[0].length - 1; y >= 0; y--) {
                    array[x][y] = new ScreenPoint(xSt + x, ySt + y);
                }
            }

            return array;
        }
        // At other resolutions the extension overlay uses the same grid and bounds as the base
        // tiles.
        this.ptStartExt = this.viewTileStart;
        this.ptEndExt = this.viewTileEnd;
        return tileGrid;
    }

    private void onTouchDown(float x, float y) {
        // All three points start at the finger; previousPoint follows the raw finger, while
        // lastPoint advances only by the clamped movement.
        this.lastDown = new ScreenPoint(x, y);
        this.lastPoint = new ScreenPoint(x, y);
        this.previousPoint = new ScreenPoint(x, y);
        // lastBounds uses the real view size, not the diagonal, so dragging stops when the visible
        // edge meets the map's edge.
        this.lastBounds = new BoundingBox(
                this.center.getX() - getWidth() / 2 * this.displayMetersPerPixel,
                this.center.getY() - getHeight() / 2 * this.displayMetersPerPixel,
                this.center.getX() + getWidth() / 2 * this.displayMetersPerPixel,
                this.center.getY() + getHeight() / 2 * this.displayMetersPerPixel);
        // Pending redraw messages, tile loading and any pan or fling animation are stopped so that
        // the finger takes over the map at once.
        this.handler.removeMessages(DISPLAY_CHANGED);
        this.handler.removeMessages(GESTURE_TAP);
        if (this.tileRenderer != null) {
            this.tileRenderer.stopAll();
        }

        if (this.flinging) {
            this.handler.removeCallbacks(this.flingAnimator);
            this.flingAnimator.stop();
        }

        if (this.panning) {
            this.handler.removeCallbacks(this.panAnimator);
            this.panAnimator.stop();
        }

        this.touchActive = true;
        this.paint.setDither(true);
        this.paint.setFilterBitmap(false);
    }

    /**
     * 입력된 레이어 플래그 합계만큼 디스크 캐쉬 삭제 요청
     */
    private void setLayerFlag(int flags) {
        // Decodes a flag sum from high weight to low: 8 is cadastral (layer 5), 4 is hybrid (layer
        // 2), 2 is satellite (layer 1), 1 is road (layer 0). Example: 6 clears hybrid and satellite.
        if (flags >= 8) {
            flags -= 8;
            addLayerFlag(5);
        }
        if (flags >= 4) {
            flags -= 4;
            addLayerFlag(2);
        }
        if (flags >= 2) {
            flags -= 2;
            addLayerFlag(1);
        }
        if (flags >= 1) {
            flags -= 1;
            addLayerFlag(0);
        }
    }

    private void drawExtensionTiles(Canvas canvas, int startX, int startY) {
        // marginY starts at one base tile and is cleared unless resolution 1002 and an odd start
        // row call for it.
        int marginY = 256;
        ScreenPoint tileStartOffset = viewTileGrid[0][0];
        int marginX;
        if (this.resolution == 1002) {
            // At resolution 1002, an odd base start index means the double-size extension tile
            // begins one base tile earlier. Example: start column 9 falls in extension column 4,
            // which covers columns 8 and 9, so the canvas moves a further 256 px left.
            marginX = tileStartOffset.getX().intValue() % 2 == 1 ? 256 : 0;
            if (tileStartOffset.getY().intValue() % 2 != 1) {
                marginY = 0;
            }
        } else {
            marginY = 0;
            marginX = 0;
        }
        int displaySize;
        // At resolutions 1001 and 1002 an extension tile is drawn twice as large as a base tile.
        if (this.resolution != 1000) {
            displaySize = this.displayTileSize * 2;
        } else {
            displaySize = this.displayTileSize;
        }

        ScreenPoint extensionTileStartOffset = this.extensionGrid[0][0];
        canvas.save();
        canvas.translate(-startX - marginX, startY - marginY);

        // As with the base tiles, one extra extension tile is drawn on each side; tiles that are
        // missing or recycled are skipped rather than replaced.
        for (int x = 0; x < this.extensionGrid.length + 2; x++) {
            for (int y = this.extensionGrid[0].length - 1 + 2; y >= 0; y--) {
                if (this.extensionGrid != null) {
                    Bitmap tempBitmap = this.tileCache.getOverlayTile(
                            extensionTileStartOffset.getX().intValue() - 1 + x,
                            extensionTileStartOffset.getY().intValue() - 1 + y);
                    if ((tempBitmap != null) && (!tempBitmap.isRecycled())) {
                        canvas.drawBitmap(
                                tempBitmap,
                                new Rect(0, 0, displayTileSize, displayTileSize),
                                new Rect(
                                        (x - 1) * displaySize,
                                        (y - 1) * displaySize,
                                        (x * displaySize),
                                        (y * displaySize)),
                                this.paint);
                    }
                }
            }
        }
        canvas.restore();
    }

    final void handleDoubleTap(MotionEvent e) {
        // In measuring mode a double tap ends the current measurement: the marker is marked
        // finished and moved into distanceList, so the next tap starts a new one.
        if (isDistanceMode) {
            isDistanceMode = false;
            if (distanceMarker != null) {
                distanceMarker.setFinished(true);
                distanceList.add(distanceMarker);
                distanceMarker = null;
            }
            if (!handler.hasMessages(DISPLAY_CHANGED)) {
                handler.sendMessage(handler.obtainMessage(DISPLAY_CHANGED, "action_up redraw"));
            }
        } else {
            // Otherwise the tap point becomes the zoom pivot. An overlay that consumes the double
            // tap clears the pivot and stops the zoom, and the zoom itself runs as a runnable
            // posted after this event.
            zoomCenterPoint = new ScreenPoint(e.getX(), e.getY());
            if (this.overlays != null) {
                for (int i = this.overlays.size() - 1; i >= 0; i--) {
                    if (this.overlays.get(i).onDoubleTap(this, e.getX(), e.getY()) != null) {
                        zoomCenterPoint = null;
                        return;
                    }
                }
            }
            if (mapListener != null) {
                mapListener.onDoubleTap(zoomCenterPoint);
            }
            handler.post(new DoubleTapRunnable(this));
        }
    }

    private int clampZoomLevel(int value) {
        // Limits are 1 through max at resolution 1000 and 0 through max otherwise. Example: max 19
        // turns 21 into 19, and 0 at resolution 1000 becomes 1. With no layer, max is 0.
        int maxLevel = getMaxZoomLevel();
        int minLevel = 0;
        if (this.resolution == 1000) {
            minLevel = 1;
        }

        if (minLevel > value)
            value = minLevel;
        else if (maxLevel < value)
            value = maxLevel;

        return value;
    }

    private void onTouchMove(float x, float y) {
        // Movement under 8 px from lastPoint is ignored, so small jitter at touch down does not
        // start a scroll.
        double lps = Math.sqrt(Math.pow(this.lastPoint.getX().floatValue() - x, 2.0D) + Math.pow(Math.abs(this.lastPoint.getY().floatValue() - y), 2.0D));
        if (lps >= 8) {
            if (!this.isScrolling) {
                this.isScrolling = true;
            }

            if (entireBounds != null) {
                // The step comes from the raw finger. Y is inverted because map Y grows upward
                // while screen Y grows downward.
                float dx = x - this.previousPoint.getX().floatValue();
                float dy = this.previousPoint.getY().floatValue() - y;
                this.previousPoint.x = x;
                this.previousPoint.y = y;
                float[] coords = clampToBounds(dx, dy, this.lastBounds);
                dx = coords[0];
                dy = coords[1];
                float ndx = coords[2];
                float ndy = coords[3];
                // lastPoint advances only by the clamped step, so against an edge it falls behind
                // the finger, and the 8 px test keeps passing.
                this.lastPoint.x = dx + this.lastPoint.x.floatValue();
                this.lastPoint.y = this.lastPoint.y.floatValue() - dy;
                // While isScrolling is set, refreshTiles only rebuilds the grid; loading waits
                // until touch up.
                shiftMap(ndx, ndy);
                refreshTiles();
            }
        }
    }

    private void onTouchUp(float x, float y) {
        if (lastDown != null && lastPoint != null && previousPoint != null) {
            lastSpan = 0.0;
            // Lifting within 8 px of the down point counts as a tap. If the gesture detector has
            // not already handled it, every overlay is asked, and the listener hears about the tap
            // only if none captured it.
            if (Math.sqrt(Math.pow(lastDown.getX().floatValue() - x, 2.0D) + Math.pow(Math.abs(lastDown.getY().floatValue() - y), 2.0D)) < 8.0D) {
                if (!tapHandled) {
                    boolean captured = false;
                    if (overlays != null) {
                        for (int i = overlays.size() - 1; i >= 0; i--) {
                            captured = overlays.get(i).onTap(this, lastDown.getX().floatValue(), lastDown.getY().floatValue()) != null ? true : captured;
                        }
                    }
                    if (mapListener != null && !captured) {
                        mapListener.onSingleTap(lastDown);
                    }
                } else {
                    tapHandled = false;
                }
                // In measuring mode each tap adds the down point to the current marker, creating
                // the marker on the first tap.
                if (isDistanceMode) {
                    if (distanceMarker == null) {
                        distanceMarker = new DistanceMarker(this, measureMode);
                    }
                    distanceMarker.addPoint(lastDown);
                }
            }
            touchActive = false;
            // Ending a scroll drops lastBounds and flags the new bounds, which draw then reports
            // to the listener.
            if (isScrolling) {
                lastBounds = null;
                if (mapListener != null) {
                    boundsChanged = true;
                }
                isScrolling = false;
            }
            if (flinging) {
                flinging = false;
            }
            // Filtering is restored and tiles for the final position are requested; at most one
            // DISPLAY_CHANGED is queued.
            paint.setDither(false);
            paint.setFilterBitmap(true);
            refreshTiles();
            lastDown = null;
            lastPoint = null;
            previousPoint = null;
            if (!handler.hasMessages(DISPLAY_CHANGED)) {
                handler.sendMessage(handler.obtainMessage(DISPLAY_CHANGED, "action_up redraw"));
            }
        }
    }

    /**
     * clear function
     */
    private void release() {
        // Tile workers are stopped, the loader thread is interrupted only while RUNNABLE, and
        // layers, cache and images are dropped. Only finalize calls this.
        if (tileRenderer != null) {
            tileRenderer.stopAll();
        }
        if (tileLoader != null && tileLoader.getState() == Thread.State.RUNNABLE) {
            tileLoader.interrupt();
        }
        roadLayer = null;
        satelliteLayer = null;
        hybridLayer = null;
        trafficLayer = null;
        electionLayer = null;
        cadastralLayer = null;
        displayTileSize = 256;

        tileRenderer = null;
        tileCache = null;
        detector = null;

        if (mapSource != null) {
            mapSource.releaseImages();
        }

        mapSource = null;

        if (this.locationView != null) {
            this.locationView.stopTracking();
            this.locationView = null;
        }
    }

    final void onLongPress(float screenX, float screenY) {
        // Ignored unless longPressStarted is set and no zoom is busy. Any running fling is
        // stopped, and the fling animator restarts from the press point.
        if (this.longPressStarted && !this.isZooming && !this.isBusy) {
            this.tileRenderer.stopAll();
            this.isScrolling = false;
            this.flingAnimator.stop();
            this.flingAnimator.start((int) screenX, (int) screenY);
        }
    }

    /**
     * 남은 저장공간이 부족하면 디스크 캐쉬를 사용하지 않는다.
     */
    private void updateCacheMode() {
        long total, free;

        // cacheLocal picks external storage, otherwise internal data storage.
        if (cacheLocal) {
            total = MapImageLoader.getExternalTotalSpace();
            free = MapImageLoader.getExternalFreeSpace();
        } else {
            total = MapImageLoader.getDataTotalSpace();
            free = MapImageLoader.getDataFreeSpace();
        }

        // The disk cache is switched off only when both limits fail: free space under 10% of the
        // total and under 24 MiB. Example: 20 MiB free of 16 GiB is switched off; 50 MiB free of 1
        // GiB is kept. Nothing here switches it back on.
        if (((double) free / total < 0.10D) && (free < 24 * 1024 * 1024)) {
            this.cacheAllowed = false;
        }
    }

    /**
     * Shift map by pan/fling
     */
    final void shiftMap(float dx, float dy) {
        if (this.tileRenderer != null) {
            this.tileRenderer.stopAll();
        }

        // Converts the map-unit shift to tile units. Example: dx 2048, 256 px tiles and 8 units
        // per pixel give 1 tile. A positive dy (north) lowers the anchor Y, which is measured
        // downward.
        float tdx = dx / this.displayDefaultTilePixels / this.displayMetersPerPixel;
        float tdy = -(dy / this.displayDefaultTilePixels / this.displayMetersPerPixel);

        if (this.anchorMin != null)
            this.anchorMin.translate(tdx, tdy);
        if (this.anchorMax != null)
            this.anchorMax.translate(tdx, tdy);
        if (this.anchorCenter != null)
            this.anchorCenter.translate(tdx, tdy);
        // center, the anchors and mapBounds move by the same amount, so the next computeTileGrid
        // call agrees without a rebuild.
        this.center.translate(dx, dy);

        if (this.mapBounds != null) {
            this.mapBounds.minX = this.mapBounds.minX + dx;
            this.mapBounds.maxX = this.mapBounds.maxX + dx;
            this.mapBounds.minY = this.mapBounds.minY + dy;
            this.mapBounds.maxY = this.mapBounds.maxY + dy;
        }
    }

    /*
     * The method that refreshes the tiles
     */
    final void refreshTiles() {
        if (this.mapReady) {
            // Both sides use diagonalPixels, so the loaded area covers the view at any rotation.
            this.viewTileGrid = computeTileGrid(this.diagonalPixels, this.diagonalPixels);

            if (this.extensionEnabled) {
                this.extensionGrid = computeSecondaryGrid(this.viewTileGrid);
            }

            // Loading is asked for only when no gesture, animation or zoom is running; onTouchUp
            // and onPointerUp call this again when a gesture ends.
            if ((!this.panning) && (!this.flinging) && (!this.isScrolling) && (!this.isBusy) && (!this.isZooming)) {
                drawMapTiles();
            }
        }
    }

    private int getMinZoomLevel() {
        return (resolution == 1000) ? 1 : 0;
    }

    /**
     * 화면에 필요한 타일 로딩을 요청한다.
     */
    private void drawMapTiles() {
        // Order matters: old loads stop, the cache learns the visible range, base downloads queue,
        // extension updates queue, and only then do the renderer and the cache workers start.
        this.tileRenderer.stopAll();
        this.tileCache.setViewBounds(this.viewTileStart, this.viewTileEnd);
        this.tileRenderer.startDownloaders(this.viewTileGrid);

        if (this.extensionEnabled) {
            this.tileCache.setPendingBounds(this.ptStartExt, this.ptEndExt);
            String twMinLevel = this.extensionLayer.getMinLevel();
            String twMaxLevel = this.extensionLayer.getMaxLevel();

            // The cadastral layer is loaded only between its min and max levels, inclusive.
            // Example: with min 15 and max 19, level 14 is skipped and levels 15 through 19 load.
            // Other extension layers are loaded at any level.
            if ((this.cadastralEnabled) &&
                    (this.level > Integer.parseInt(twMinLevel) - 1) &&
                    (Integer.parseInt(twMaxLevel) + 1 > this.level)) {
                this.tileRenderer.startUpdaters(
                        this.extensionGrid,
                        this.extensionLayer,
                        this.extensionLayerType,
                        this.extensionPending);
            } else if (!this.cadastralEnabled) {
                this.tileRenderer.startUpdaters(
                        this.extensionGrid,
                        this.extensionLayer,
                        this.extensionLayerType,
                        this.extensionPending);
            }
        }

        this.tileRenderer.start();
        this.tileCache.startWorkers();
    }

    /**
     * when pointer is up Fire Change Event by pinchscale with param : zoom value
     */
    private void onPointerUp() {
        // A pinch held at the 2.0 cap zooms in one level at once, and one held at the 0.5 cap
        // zooms out one level. Any other scale is animated through zoomBy. Exact equality works
        // because the caps are set by Math.min and Math.max.
        this.lastSpan = 0.0D;

        if (this.pinchScale == 2.0F) {
            this.pinchScale = 1.0F;
            isZooming = false;
            setZoomLevel(this.level + 1);
        } else if (this.pinchScale == 0.5F) {
            this.pinchScale = 1.0F;
            isZooming = false;
            setZoomLevel(this.level - 1);
        } else if (this.pinchScale != 1.0F) {
            this.zoomBy(this.pinchScale);
            this.isZooming = false;
        } else {
            // An unchanged scale only reloads tiles and queues a redraw.
            this.isZooming = false;
            this.refreshTiles();
            if (!this.handler.hasMessages(DISPLAY_CHANGED)) {
                this.handler.sendMessage(this.handler.obtainMessage(
                        DISPLAY_CHANGED,
                        "action_up redraw"));
            }
        }
    }

    /**
     * Check and clamp the map center to the map bounds
     */
    private void clampCenter() {
        // Half the view size in map units. Example: center x 1000, width 1080 and 8 units per
        // pixel give a left edge of 1000 - 4320 = -3320; if the map's minX is 0, the center moves
        // by 3320 to 4320.
        float mapW2 = getWidth() / 2 * this.displayMetersPerPixel;
        float mapH2 = getHeight() / 2 * this.displayMetersPerPixel;

        float center_x = this.center.getX();
        float center_y = this.center.getY();

        // Left is checked before right, and top before bottom, so a view wider than the map is
        // pushed only against its left or top edge.
        if (center_x - mapW2 < this.entireBounds.getMinX()) {
            this.center.translate(this.entireBounds.getMinX() - (center_x - mapW2), 0.0F);
        } else if (center_x + mapW2 > this.entireBounds.getMaxX()) {
            this.center.translate(this.entireBounds.getMaxX() - (mapW2 + center_x), 0.0F);
        }

        if (center_y + mapH2 > this.entireBounds.getMaxY()) {
            this.center.translate(0.0F, this.entireBounds.getMaxY() - (mapH2 + center_y));
        } else if (center_y - mapH2 < this.entireBounds.getMinY()) {
            this.center.translate(0.0F, this.entireBounds.getMinY() - (center_y - mapH2));
        }
    }

    /*
     * MapView redraw method.
     */
    final void requestRedraw() {
        // Invalidation only; draw uses whatever grid and offsets are current.
        invalidate();
    }

    private void setExtensionLayer(int flag) {
        if (tileRenderer != null) tileRenderer.stopAll();

        // While an overlay is on, the same flag switches it off (type -1) and a different flag
        // switches to that type; both clear the overlay cache. While off, the flag is switched on
        // without clearing.
        if (extensionEnabled) {
            if (extensionLayerType == flag) {
                extensionLayerType = -1;
                extensionEnabled = false;
            } else {
                extensionLayerType = flag;
            }
            tileCache.clearOverlayCache();
        } else {
            extensionEnabled = true;
            extensionLayerType = flag;
        }
        refreshTiles();
        if (mapReady) requestRedraw();
    }

    /**
     * step2. onInitializeMapResource
     */
    final void setInitializeValues(InitResult result) {
        // On failure the listener only gets the current mapReady value.
        if (!result.isSuccess()) {
            if (mapListener != null) mapListener.onFocusChanged(mapReady);
        } else {
            mapSource = result.getImageLoader();
            // Indexes 0, 1 and 2 are the base layers; 3, 5 and 4 are overlay layers.
            roadLayer = result.getLayer(0);
            satelliteLayer = result.getLayer(1);
            hybridLayer = result.getLayer(2);
            trafficLayer = result.getOverlayLayer(3);
            cadastralLayer = result.getOverlayLayer(5);
            electionLayer = result.getOverlayLayer(4);

            // The cache is created only once; later calls keep the existing one.
            if (tileCache == null) {
                tileCache = new TileCache(context, mapSource, 0, level, cacheLocal, cacheAllowed, displayTileSize);
            }

            // Replays the clear requests that addLayerFlag stored before the cache existed.
            setLayerFlag(pendingLayerFlags);

            if (mapType == 0)        // 일반지도
                layer = roadLayer;
            else if (mapType == 1)    // 위성지도
                layer = satelliteLayer;
            else layer = hybridLayer;                        // 하이브리드

            // An overlay requested before the cache existed is switched off, its type and
            // competing flags are cleared, and the matching setter is called with true.
            if (extensionEnabled) {
                extensionEnabled = false;
                if (extensionLayerType == 3) {
                    extensionLayerType = -1;
                    satelliteFlag = false;
                    cadastralEnabled = false;
                    setTraffic(true);
                } else if (extensionLayerType == 4) {
                    extensionLayerType = -1;
                    electionFlag = false;
                    cadastralEnabled = false;
                    setElection(true);
                } else if (extensionLayerType == 5) {
                    extensionLayerType = -1;
                    electionFlag = false;
                    satelliteFlag = false;
                    setCadastral(true);
                }
            }

            // Without a base layer, the map stays not ready: a text message goes to the handler,
            // or, when a listener exists, the listener gets the focus callback.
            if (layer == null) {
                if (mapListener == null) {
                    handler.sendMessage(handler.obtainMessage(DEVICE_NOTICE, "Network Fail... "));
                } else {
                    mapListener.onFocusChanged(mapReady);
                }
            } else {
                // The tile size comes from the layer's width string; entireBounds is taken from
                // the first layer to load and is not replaced by later ones.
                displayTileSize = Integer.parseInt(layer.getWidth());
                displayDefaultTilePixels = displayTileSize * displayTileScale;
                if (entireBounds == null) {
                    entireBounds = new BoundingBox(
                            Float.parseFloat(layer.getMinX()),
                            Float.parseFloat(layer.getMinY()),
                            Float.parseFloat(layer.getMaxX()),
                            Float.parseFloat(layer.getMaxY()));
                }

                // Units per pixel = layer value at the clamped level times scaleFactor.
                // drawTileCount then follows. Example: a 1,024,000-unit wide map with 256 px tiles
                // at 8 units per pixel is 500 tiles wide.
                level = clampZoomLevel(level);
                displayMetersPerPixel = layer.getUnitsPerPixel(level) * scaleFactor;
                double dp1 = (entireBounds.getMaxX() - entireBounds.getMinX()) / displayDefaultTilePixels / displayMetersPerPixel;
                double dp2 = (entireBounds.getMaxY() - entireBounds.getMinY()) / displayDefaultTilePixels / displayMetersPerPixel;
                drawTileCount = new ScreenPoint(dp1, dp2);

                // Stored layer versions live in the private initInfo preferences, which
                // checkMapVersions rewrites.
                prefs = context.getSharedPreferences("initInfo", 0);

                String roadVer = prefs.getString("ROAD_MAP_Ver", "");
                String satelliteVer = prefs.getString("SATELLITE_MAP_Ver", "");
                String hybridVer = prefs.getString("HYBRID_MAP_Ver", "");
                String cadastralVer = prefs.getString("CADASTRAL_MAP_Ver", "");

                if (tileCache != null) {
                    checkMapVersions(roadVer, satelliteVer, hybridVer, cadastralVer);
                }
                // The tile workers are created after any version-driven cache clearing, with the
                // current type, resolution and level.
                tileRenderer = new TileWorkerManager(handler, context, roadLayer, satelliteLayer, hybridLayer, tileCache);

                tileRenderer.setMapType(mapType);
                tileRenderer.setProfile(resolution);
                tileRenderer.setZoom(level);
                tileCache.setMapType(mapType);
                tileCache.setZoom(level);
                tileCache.setTileSource(resolution);

                // A missing center, or one outside the map in either axis, falls back to the
                // default center.
                if (center == null) center = defaultCenter;

                if (entireBounds.getMaxY() < center.getY())
                    center = defaultCenter;
                if (entireBounds.getMinY() > center.getY())
                    center = defaultCenter;
                if (entireBounds.getMaxX() < center.getX())
                    center = defaultCenter;
                if (entireBounds.getMinX() > center.getX())
                    center = defaultCenter;

                // Initial mapBounds is a square of diagonalPixels around center, matching what
                // computeTileGrid would build.
                mapBounds = new BoundingBox(
                        (float) (center.getX() - diagonalPixels / 2.0 * displayMetersPerPixel),
                        (float) (center.getY() - diagonalPixels / 2.0 * displayMetersPerPixel),
                        (float) (center.getX() + diagonalPixels / 2.0 * displayMetersPerPixel),
                        (float) (center.getY() + diagonalPixels / 2.0 * displayMetersPerPixel));

                // From here on, touch input, refreshTiles and setZoomLevel take their ready paths.
                mapReady = true;
                // onFocusChanged gets true here once the map is ready. On failure above it gets the
                // current mapReady value.
                if (mapListener != null) mapListener.onFocusChanged(mapReady);
                // boundsChanged makes the next draw report mapBounds to the listener.
                if (mapListener != null && mapBounds != null) boundsChanged = true;

                // Builds the first grid, queues the first loads and requests a redraw.
                refreshTiles();
                handler.sendMessage(handler.obtainMessage(DISPLAY_CHANGED, "map Resource down"));
            }
        }
    }

    /**
     * 지리좌표 다각형의 면적 반환. 점이 3개 미만이면 -1을 반환한다.
     */
    public double getArea(ArrayList<GeoPoint> points) {
        double area = -1.0;
        if (points != null && points.size() >= 3) {
            // The first point is repeated at the end to close the ring.
            GeoPoint[] ring = new GeoPoint[points.size() + 1];
            for (int i = 0; i < points.size(); i++) {
                ring[i] = points.get(i);
            }
            ring[points.size()] = points.get(0);
            double sum = 0.0;
            for (int i = 0; i < ring.length - 1; i++) {
                // Sums (x2 - x1)(y2 + y1) over each edge, each term computed in float. Example:
                // the square (0,0), (10,0), (10,10), (0,10) gives terms 0, 0, -200 and 0, so the
                // area is |-200 / 2| = 100 square map units.
                sum += (double) ((ring[i + 1].getX() - ring[i].getX()) * (ring[i + 1].getY() + ring[i].getY()));
            }
            return Math.abs(sum / 2.0);
        }
        return area;
    }

    /**
     * 두 화면 좌표 사이의 지도상 거리 반환. 좌표가 없으면 -1을 반환한다.
     */
    public double getDistance(ScreenPoint from, ScreenPoint to) {
        // Pixel distance times the current units per pixel. Example: a 3 by 4 px offset at 8 units
        // per pixel gives 40. Rotation keeps lengths the same, so it is not applied.
        return from != null && to != null
                ? Math.sqrt(Math.pow(to.getX().doubleValue() - from.getX().doubleValue(), 2.0)
                + Math.pow(to.getY().doubleValue() - from.getY().doubleValue(), 2.0)) * displayMetersPerPixel : -1.0;
    }

    /**
     * 지정한 범위가 화면에 들어오는 줌 레벨 반환
     */
    public int getZoomLevelForBounds(BoundingBox bounds) {
        if (bounds != null) {
            // Needed units per pixel is the larger of the width and height ratios to the view,
            // divided by scaleFactor so that it matches the layer's raw values.
            float unitsPerPixel = Math.max(bounds.getWidth() / getWidth(), bounds.getHeight() / getHeight()) / scaleFactor;
            int maxLevel = getMaxZoomLevel();
            int minLevel = getMinZoomLevel();
            int notFound = minLevel - 2;
            int zoom = minLevel;
            // Levels are scanned from the minimum up. The first level finer than needed stops the
            // scan and the level before it is returned; an exact match returns that level.
            // Example: needs 10 with levels 1, 2 and 3 at 16, 8 and 4 gives level 1.
            while (true) {
                if (zoom > maxLevel) {
                    zoom = notFound;
                    break;
                }
                float levelUnits = layer.getUnitsPerPixel(zoom);
                if (levelUnits < unitsPerPixel) {
                    zoom--;
                    break;
                }
                if (levelUnits == unitsPerPixel) {
                    break;
                }
                zoom++;
            }
            // min - 1 means even the first level was finer, so the minimum is returned; min - 2
            // means no level was finer, so the maximum is returned.
            if (zoom == minLevel - 1) {
                zoom = getMinZoomLevel();
            }
            if (zoom == minLevel - 2) {
                zoom = getMaxZoomLevel();
            }
            return zoom;
        }
        return -1;
    }

    public void zoomIn() {
        // Animated zoom by a factor of 2 through zoomBy; ignored while busy.
        zoomBy(2.0F);
    }

    /**
     * 지정한 좌표로 지도 중심을 이동한다. 좌표는 전체지도범위 안으로 제한된다.
     *
     * @param x X 좌표값
     * @param y Y 좌표값
     */
    public void moveCenterTo(float x, float y) {
        // Before the map extent is known the center is simply replaced; a later
        // setInitializeValues checks it against the map's bounds.
        if (this.entireBounds == null) {
            this.center = new GeoPoint(x, y);
        } else {
            // Each coordinate is clamped into the map's extent, and the move then runs as a pan
            // animation by the difference from the current center. Example: target x 5000 with
            // center 4000 pans by 1000 units.
            if (this.entireBounds.getMinX() > x) {
                x = this.entireBounds.getMinX();
            }

            if (this.entireBounds.getMaxX() < x) {
                x = this.entireBounds.getMaxX();
            }

            if (this.entireBounds.getMinY() > y) {
                y = this.entireBounds.getMinY();
            }

            float clampedY = this.entireBounds.getMaxY() < y ? this.entireBounds.getMaxY() : y;
            float dx = x - this.center.getX();
            float dy = clampedY - this.center.getY();

            if (this.handler != null) {
                this.handler.removeMessages(DISPLAY_CHANGED);
            }

            if (this.tileRenderer != null) {
                this.tileRenderer.stopAll();
            }

            if (this.panAnimator != null) {
                this.panAnimator.stop();
                this.panAnimator.start(dx, dy);
            }
        }
    }

    /**
     * - Map 네트워크 다운로드 데이터 구분자 관련
     */
    public void addLayerFlag(int flag) {
        // Once the cache exists, the disk cache for that layer index is cleared at once; index
        // values other than 0, 1, 2 and 5 are not recorded while waiting.
        if (tileCache != null)
            tileCache.clearDiskCache(flag);
        else {
            // Before the tile cache exists, the request is kept as a weighted sum in
            // pendingLayerFlags. setLayerFlag replays it once setInitializeValues builds the cache.
            switch (flag) {
                case 0: //ROAD
                    pendingLayerFlags++;
                    break;
                case 1: //SATELITE
                    pendingLayerFlags += 2;
                    break;
                case 2: //HYBRID
                    pendingLayerFlags += 4;
                    break;
                case 5: //CADASTRAL
                    pendingLayerFlags += 8;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 사용자의 현재 위치 아이콘 설정
     * <p>
     * 지도상에 위치표시자 image를 생성하여 화면에 표시한다.
     */
    public void setUserLocationIcons(Drawable locationIcon, Drawable headingIcon) {
        // A previous location overlay stops tracking before it is replaced.
        if (this.locationView != null) {
            this.locationView.stopTracking();
            this.locationView = null;
        }

        this.locationView = new LocationOverlay(this, locationIcon, headingIcon, this.context);

        requestRedraw();
    }

    /**
     * 지도로부터 발생한 이벤트를 수신할 콜백 리스너 객체 등록
     */
    public void setListener(MapEventListener listener) {
        // A null listener is allowed; every call site checks for null.
        this.mapListener = listener;
    }

    /**
     * 맵뷰 초기화
     */
    public void reset() {
        // Clearing these makes computeTileGrid rebuild them from the current center and scale;
        // needed after any change to either.
        mapBounds = null;
        anchorMin = null;
        anchorMax = null;
        anchorCenter = null;
        refreshTiles();
        requestRedraw();
    }

    /**
     * 현재 지도뷰에 추가된 모든 Overlay 리스트를 초기화
     */
    public void clearOverlays() {
        // A new list replaces the old one, so a list handed out earlier by getOverlays is no
        // longer drawn.
        this.overlays = new ArrayList<>();
        if (this.distanceList != null) {
            this.distanceList.clear();
        }

        requestRedraw();
    }

    /**
     * 지도뷰에 추가된 위치 정보 지우기
     * <p>
     * 지도뷰에 위치 표시자가 생성된 경우 지우고 필요한 리소스를 정리한다.
     */
    public void removeUserLocation() {
        if (this.locationView != null) {
            this.locationView.stopTracking();
            this.locationView = null;
            requestRedraw();
        }
    }

    @Override
    public void destroyDrawingCache() {
        // Besides the View's own cache, this stops location tracking, clears the tile caches and
        // stops tile loading.
        super.destroyDrawingCache();
        if (this.locationView != null) {
            this.locationView.stopTracking();
            this.locationView = null;
        }
        if (tileCache != null) {
            tileCache.clearCaches();
        }
        if (tileRenderer != null) {
            tileRenderer.stopAll();
        }
    }

    /**
     * Main draw function
     */
    @Override
    public void draw(Canvas canvas) {
        // The gray fill shows wherever no tile is drawn. Until the tile renderer exists, only the
        // fill is drawn and invalidate asks for another frame.
        canvas.drawColor(0xFFCCCCCC);
        if (this.tileRenderer != null) {
            this.isDrawing = true;

            // An extent set before the map was ready is applied here. setMapCenter sees isDrawing
            // set and skips rebuilding the grid during this frame.
            if (pendingZoomExtent != null) {  //setZoomToExtent함수를 해당 함수가 돌기 전에 부름으로 인해 setZoomToExtent예외처리
                setZoomToExtent(pendingZoomExtent);
                pendingZoomExtent = null;
            }

            // The zoom scale is applied outside the save and restore below, so overlays and
            // markers are scaled along with the tiles.
            if (isBusy || isZooming) {
                applyZoomScale(canvas);
            }

            // Rotation covers only the tile layers and is undone before the overlays are drawn.
            canvas.save();
            if (this.currentRotation.isRotated()) {
                canvas.rotate(-this.currentRotation.getAngle(), getWidth() / 2,
                        getHeight() / 2);
            }

            int startX = this.tileOffset.getX().intValue();
            int startY = this.tileOffset.getY().intValue();

            drawTiles(canvas, startX, startY);

            if (this.extensionEnabled) {
                drawExtensionTiles(canvas, startX, startY);
            }
            canvas.restore();

            for (int it = 0; it < this.overlays.size(); it++) {
                Overlay overlay = this.overlays.get(it);
                if ((overlay != null) && (canvas != null)) {
                    overlay.draw(canvas, this);
                }
            }

            if (distanceList != null) {
                distanceList.draw(canvas, this);
            }

            if (distanceMarker != null) {
                distanceMarker.draw(canvas, this);
            }

            if (this.locationView != null) {
                this.locationView.draw(canvas, this);
            }

            // Bounds changes are reported at most once per frame, and the listener receives the
            // live mapBounds object.
            if (this.boundsChanged) {
                if (this.mapListener != null) {
                    this.mapListener.onEvent(this.mapBounds);
                }
                this.boundsChanged = false;
            }

            this.isDrawing = false;
            return;
        }

        invalidate();
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases threads and resources when the view is collected.
        release();
        super.finalize();
    }

    /**
     * 지도의 회전 각도 반환
     * <p>
     * 북쪽 기준으로 지도의 회전 각도를 반환한다.
     *
     * @return 회전 각도 값
     */
    public float getAngle() {
        return currentRotation.getAngle();
    }

    /**
     * 전자지도의 전체 범위 MBR 반환
     * <p>
     * 맵서버에서 지정한 전체 지도 범위(Map Extent)를 반환한다.
     *
     * @return 전체 지도 범위
     */
    public BoundingBox getEntireMapBounds() {
        // Returns a copy, so changes by the caller do not move the map's extent.
        return this.entireBounds == null ? null :
                new BoundingBox(
                        this.entireBounds.getMinX(),
                        this.entireBounds.getMinY(),
                        this.entireBounds.getMaxX(),
                        this.entireBounds.getMaxY());
    }

    /**
     * 현재 맵뷰의 MBR값 반환
     *
     * @return 맵 MBR
     */
    public BoundingBox getMapBounds() {
        // A copy of the loaded area around center, which is larger than the visible screen.
        return mapBounds == null ? null
                : new BoundingBox(
                mapBounds.getMinX(),
                mapBounds.getMinY(),
                mapBounds.getMaxX(),
                mapBounds.getMaxY());
    }

    /**
     * 맵 중심점 반환
     * <p>
     * 지도의 중심점을 반환한다.
     *
     * @return 지도의 중심점
     */
    public GeoPoint getMapCenter() {
        // Copied, so callers cannot shift the map through the returned point.
        return center == null ? null :
                new GeoPoint(center.getX(), center.getY());
    }

    public int getMapResolution() {
        return resolution;
    }

    /**
     * 현재 전자지도에서 지정할 수 있는 최대 줌 레벨 반환
     *
     * @return the max zoom level
     */
    public int getMaxZoomLevel() {
        // 0 until a layer is loaded, which also makes clampZoomLevel cap at 0.
        if (layer == null)
            return 0;

        // For resolution 1002 the maximum is the layer's HD max level.
        return (1002 == getMapResolution()) ? Integer.parseInt(layer.getHdMaxLevel()) : Integer.parseInt(layer.getMaxLevel());
    }

    /**
     * 지도뷰에 생성한 모든 Overlay instance 리스트 반환
     *
     * @return 현재 추가된 모든 Overlay 리스트
     */
    public List<Overlay> getOverlays() {
        // The live list: overlays added to it show on the next draw.
        return this.overlays;
    }

    /**
     * Overlay에 사용하는 좌표변환을 처리하는 객체 반환
     *
     * @return Converter
     */
    public CoordinateConverter getProjection() {
        return this.projection;
    }

    /**
     * MapView에 등록된 현재 위치 좌표 반환
     * <p>
     * 등록된 위치 정보가 없는 경우 null 값이 반환된다.
     *
     * @return 현재 위치 좌표
     */
    public GeoPoint getUserLocation() {
        // Null unless setUserLocationIcons has created a location overlay.
        return this.locationView != null ? this.locationView.getPosition() : null;
    }

    public TrackMode getUserLocationType() {
        return this.locationView == null ? null : this.locationView.getMode();
    }

    /**
     * 현재 지도 화면의 줌 레벨 반환
     *
     * @return 현재 줌 레벨 값
     */
    public int getZoomLevel() {
        return level;
    }

    /**
     * No child views, so layout does nothing.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {}

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // Example: 1080 by 1920 gives 1920 × 1.4142 ≈ 2715 px. The grid is rebuilt only when the
        // size really changed.
        diagonalPixels = (int) (Math.max(w, h) * 1.4142135F);
        if (w != oldW || h != oldH) {
            reset();
        }
    }

    /*************************************
     * Screen 터치에 대한 event 들...
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Before the map is ready, or while busy, every event is consumed and ignored.
        if (!mapReady || isBusy) return true;

        int action = ev.getAction();
        int fingerNum = ev.getPointerCount();
        float firstX = ev.getX(), firstY = ev.getY(), secondX = 0, secondY = 0;

        // 두 손가락 이상 터치일 때 각 손가락 좌표
        if (fingerNum > 1) {
            secondX = ev.getX(1);
            secondY = ev.getY(1);
        }

        if (this.detector == null) {
            return true;
        }

        if (center == null)
            return true;

        // Events the GestureDetector consumes skip the switch below and return false.
        if (detector.onTouchEvent(ev))
            return false;

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.onTouchDown(firstX, firstY);
                this.isPinch = false;
                this.flingCalled = false;
                this.longPress = false;
                this.longPressStarted = false;
                this.touchActive = true;
                break;
            case MotionEvent.ACTION_UP:
                // A release that ends a pinch only restores filtering, so it never counts as a tap
                // or as the end of a scroll.
                if (!isPinch) {
                    this.onTouchUp(firstX, firstY);
                } else {
                    this.touchActive = false;
                    this.paint.setDither(false);
                    this.paint.setFilterBitmap(true);
                    requestRedraw();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if ((lastDown != null) && (lastPoint != null) && (previousPoint != null)) {
                    // While pinching, moves change the scale; after the second finger goes up,
                    // isPinch still blocks dragging until the next down.
                    if (isZooming) {
                        this.onPinchMove(firstX, firstY, secondX, secondY);
                    } else if (!isPinch) {
                        this.onTouchMove(firstX, firstY);
                    }
                    requestRedraw();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to pinch mode and cancels any drag in progress.
                this.isZooming = true;
                this.isPinch = true;
                this.isScrolling = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                this.onPointerUp();
                break;
            default:
                break;
        }
        return true;
    }

    public void setAngle(float angle) {
        // Ignored during a drag; while any motion or drawing runs, the angle is stored and the
        // redraw is left to that motion.
        if (this.isScrolling)
            return;
        this.currentRotation.setAngle(angle);

        if ((!this.panning) && (!this.flinging) && (!this.isScrolling) && (!this.isBusy) && (!this.isZooming) && (!this.isDrawing))
            requestRedraw();
    }

    /**
     * Tile cache 저장소 선택 함수.
     */
    public void setCacheLocation(boolean flag) {
        // Storage is chosen first, so that the free-space check and the cache settings refer to
        // the new location.
        cacheLocal = flag;
        updateCacheMode();

        if (tileCache != null) {
            tileCache.setStorage(cacheLocal);
            tileCache.setDiskCacheEnabled(cacheAllowed);
        }
    }

    public void setCadastral(boolean flag) {
        // Before the cache exists, the request is stored for setInitializeValues to replay. After
        // that, election and traffic are turned off, and the cadastral layer is loaded with tile
        // version 5. Through setExtensionLayer, turning it off while cadastral is active switches
        // the overlay off.
        if (cadastralEnabled != flag) {
            cadastralEnabled = flag;
            extensionPending = false;
            if (tileCache == null) {
                extensionEnabled = true;
                extensionLayerType = 5;
            } else {
                setElection(false);
                setTraffic(false);

                extensionLayer = cadastralLayer;

                tileRenderer.setMapType(mapType);
                tileCache.clearMemoryCache();

                tileCache.setTileVersion(5);

                setExtensionLayer(5);
            }
        }
    }

    public void setDistanceUIMode(boolean distanceMode) {
        // Mode 0 is distance measuring. Turning it off drops finished distance markers but keeps
        // area markers; removal runs backward so that no marker is skipped. Any marker still in
        // progress is discarded.
        this.measureMode = 0;
        this.isDistanceMode = distanceMode;

        if (this.distanceList == null) {
            this.distanceList = new DistanceOverlayList(this);
        }

        if (!distanceMode) {
            for (int i = this.distanceList.markers.size() - 1; i >= 0; i--) {
                DistanceMarker temp = this.distanceList.getMarker(i);

                if (temp.mode == 0) {
                    this.distanceList.markers.remove(temp);
                }
            }
        }

        this.distanceMarker = null;
        requestRedraw();
    }

    public void setElection(boolean flag) {
        // Same pattern as setCadastral with layer 4. Turning it on clears the cadastral flag
        // directly, without going through setCadastral.
        if (this.electionFlag != flag) {
            this.electionFlag = flag;
            this.extensionPending = false;

            if (this.tileCache == null) {
                this.extensionEnabled = true;
                this.extensionLayerType = 4;
            } else {
                setTraffic(false);
                if (flag) this.cadastralEnabled = false;

                this.extensionLayer = this.electionLayer;

                this.tileCache.setTileVersion(4);
                setExtensionLayer(4);
            }
        }
    }

    /**
     * 하이브리드지도 표시 여부 설정
     *
     * @param isHybrid
     */
    public void setHybrid(boolean isHybrid) {
        // Switching hybrid off always selects satellite, even when the road map was showing.
        if (isHybrid && this.mapType == 2) return;

        if (isHybrid) this.mapType = 2;
        else this.mapType = 1;

        // The type is stored even before the map is ready and takes effect in setInitializeValues.
        // Once ready, the cached tiles are dropped and the level is re-clamped to the new layer's
        // range; an unchanged level just resets the grid.
        if ((this.mapReady) && (this.tileRenderer != null)) {
            this.tileRenderer.stopAll();
            this.tileRenderer.setZoom(this.level);

            this.tileCache.setMapType(this.mapType);

            if (isHybrid) {
                if (hybridLayer == null) return;
                this.layer = hybridLayer;
                this.tileCache.clearMemoryCache();
            } else {
                if (satelliteLayer == null) return;
                this.layer = satelliteLayer;
                this.tileCache.clearMemoryCache();
            }
            this.tileRenderer.setMapType(this.mapType);

            setZoomLevel(clampZoomLevel(this.level));
        }
    }

    /**
     * 지도 중심의 좌표값을 설정
     *
     * @param gPoint 지도의 중심 좌표값
     */
    public void setMapCenter(GeoPoint gPoint) {
        // The point's coordinates are copied, so later changes to gPoint do not move the map.
        if (this.center == null)
            this.center = new GeoPoint(gPoint.getX(), gPoint.getY());
        else
            this.center.set(gPoint.getX(), gPoint.getY());

        // During draw, the grid is left alone so that the frame in progress keeps consistent
        // anchors.
        if (!this.isDrawing) {
            this.mapBounds = null;
            this.anchorMax = null;
            this.anchorMin = null;
            this.anchorCenter = null;
            refreshTiles();
        }

        if (!this.isScrolling) {
            this.handler.sendMessage(this.handler.obtainMessage(
                    DISPLAY_CHANGED,
                    "setMapCenter"));
        }
    }

    /**
     * 전자지도 서비스 해상도 설정 (1000, 1001, 1002)
     *
     * @param resolution 전자지도 해상도 종류
     */
    public void setMapResolution(int resolution) {
        // Before the map is ready only the scale is stored, and setInitializeValues applies it.
        // 1000 gives scale 1.0 with 1:1 tiles, 1001 gives 0.5 with tiles drawn twice as large, and
        // 1002 gives 0.5 with 1:1 tiles. Unknown codes are stored but leave the scale unchanged.
        if (this.resolution != resolution) {
            this.resolution = resolution;
            if (!this.mapReady) {
                switch (resolution) {
                    case 1000:
                        this.scaleFactor = 1.0F;
                        this.displayTileScale = 1;
                        break;
                    case 1001:
                        this.scaleFactor = 0.5F;
                        this.displayTileScale = 2;
                        break;
                    case 1002:
                        this.scaleFactor = 0.5F;
                        this.displayTileScale = 1;
                        break;
                    default:
                        break;
                }
            } else {
                switch (resolution) {
                    case 1000:
                        // Halving the layer's units per pixel matches scaleFactor 0.5 at 1001 and
                        // 1002.
                        this.displayMetersPerPixel = this.layer.getUnitsPerPixel(this.level);
                        this.displayTileScale = 1;
                        this.scaleFactor = 1.0F;
                        break;
                    case 1001:
                        this.displayMetersPerPixel = this.layer.getUnitsPerPixel(this.level) / 2.0F;
                        this.displayTileScale = 2;
                        this.scaleFactor = 0.5F;
                        break;
                    case 1002:
                        this.displayMetersPerPixel = this.layer.getUnitsPerPixel(this.level) / 2.0F;
                        this.displayTileScale = 1;
                        this.scaleFactor = 0.5F;
                        break;
                    default:
                        break;
                }

                // The tile size is updated before setZoomLevel, which reads it for drawTileCount.
                this.displayDefaultTilePixels = this.displayTileSize * this.displayTileScale;
                setZoomLevel(clampZoomLevel(this.level));

                clampCenter();

                // Workers switch tile source and overlay tiles are dropped; reset then rebuilds
                // the grid at the new scale.
                this.tileRenderer.stopAll();
                this.tileCache.setTileSource(this.resolution);
                this.tileRenderer.setProfile(this.resolution);

                this.tileCache.clearOverlayCache();

                double dp1 = (this.entireBounds.getMaxX() - this.entireBounds.getMinX()) / (this.displayTileSize * this.displayTileScale) / this.displayMetersPerPixel;
                double dp2 = (this.entireBounds.getMaxY() - this.entireBounds.getMinY()) / (this.displayTileSize * this.displayTileScale) / this.displayMetersPerPixel;

                this.drawTileCount = new ScreenPoint(dp1, dp2);

                reset();
            }
        }
    }

    /**
     * 위성지도 정보를 표시할 것인지 설정
     * <p>
     * 표준전자지도 또는 위성지도 정보를 가져와 표시한다.
     *
     * @param setSatellite 위성지도 표시 여부
     */
    public void setSatellite(boolean setSatellite) {
        // No-op when already in the requested state; switching satellite off from hybrid selects
        // the road map.
        if ((setSatellite) && (this.mapType == 1))
            return;

        if ((!setSatellite) && (this.mapType == 0))
            return;

        if (setSatellite) this.mapType = 1;
        else this.mapType = 0;
        if ((this.mapReady) && (this.tileRenderer != null)) {
            this.tileRenderer.stopAll();
            this.tileRenderer.setZoom(this.level);

            this.tileCache.setMapType(this.mapType);
            if (setSatellite) {
                if (satelliteLayer == null) return;
                this.layer = satelliteLayer;
            } else {
                if (roadLayer == null) return;
                this.layer = roadLayer;
            }
            this.tileCache.clearMemoryCache();
            this.tileRenderer.setMapType(this.mapType);
            setZoomLevel(clampZoomLevel(this.level));
        }
    }

    public void setSizeUIMode(boolean enable) {
        // Mode 1 is area measuring; turning it off removes only mode-1 markers.
        this.measureMode = 1;
        this.isDistanceMode = enable;

        if (this.distanceList == null) {
            this.distanceList = new DistanceOverlayList(this);
        }

        if (!enable) {
            for (int i = this.distanceList.markers.size() - 1; i >= 0; i--) {
                DistanceMarker temp = this.distanceList.getMarker(i);

                if (temp.mode == 1) {
                    this.distanceList.markers.remove(temp);
                }
            }
        }

        this.distanceMarker = null;
        requestRedraw();
    }

    public void setTraffic(boolean enable) {
    }

    /**
     * Set the user location tracking mode
     *
     * @param mode TrackMode instance
     */
    public void setUserLocation(TrackMode mode) {
        // Without a location overlay from setUserLocationIcons, this does nothing.
        if (this.locationView != null) {
            this.locationView.setMode(mode);
        }
    }

    /**
     * 사용자 위치 아이콘 설정
     *
     * @param base Drawable instance
     */
    public void setUserLocationBaseIcon(Drawable base) {
        if (this.locationView != null) {
            // Ignored until a location overlay exists.
            this.locationView.setLocationIcon(base);
            requestRedraw();
        }
    }

    public void setUserLocationDirectionIcon(Drawable direction) {
        // Ignored until a location overlay exists.
        if (this.locationView != null) {
            this.locationView.setHeadingIcon(direction);
            requestRedraw();
        }
    }

    /**
     * 줌 레벨 변경. 범위를 벗어나면 안내 메시지를 표시한다.
     *
     * @param level 변경할 줌 레벨
     */
    public void setZoomLevel(int level) {
        // Before the map is ready the value is stored as given, and setInitializeValues clamps it
        // later.
        if (!this.mapReady) {
            this.level = level;
        } else if (this.level == level) {
            reset();
        } else if (level >= getMinZoomLevel() && level <= getMaxZoomLevel()) {
            // pinch같은 경우 센터좌표 조정
            if (this.zoomCenterPoint != null) {
                // Moves center halfway toward the pivot using the old scale. Example: a pivot 200
                // px right of center at 8 units per pixel shifts 800 units; at the next level's 4
                // units per pixel the pivot's map point is again 200 px right of center.
                float col = (this.zoomCenterPoint.getX().floatValue() - getWidth() / 2) / 2.0F;
                float row = (getHeight() / 2 - this.zoomCenterPoint.getY().floatValue()) / 2.0F;

                if (this.currentRotation.isRotated()) {
                    // The full pixel offset is rotated into map axes, then halved again.
                    ScreenPoint pt = this.currentRotation.transformPoint(col * 2.0F, row * 2.0F, true);
                    col = pt.getX().floatValue() / 2.0F;
                    row = pt.getY().floatValue() / 2.0F;
                }

                this.zoomCenterPoint = null;

                shiftMap(col * this.displayMetersPerPixel, row * this.displayMetersPerPixel);
            }

            this.tileRenderer.setZoom(level);
            this.tileCache.setZoom(level);

            // true means zooming in; the listener gets it together with the new level.
            boolean flag = this.level <= level;
            this.level = level;
            this.displayMetersPerPixel = this.layer.getUnitsPerPixel(this.level);

            switch (this.resolution) {
                case 1001:
                case 1002:
                    this.displayMetersPerPixel /= 2.0F;
                    break;
                default:
                    break;
            }

            // The tile count is recomputed for the new scale before clampCenter and reset rebuild
            // the view.
            double dp1 = (this.entireBounds.getMaxX() - this.entireBounds.getMinX()) / this.displayDefaultTilePixels / this.displayMetersPerPixel;
            double dp2 = (this.entireBounds.getMaxY() - this.entireBounds.getMinY()) / this.displayDefaultTilePixels / this.displayMetersPerPixel;

            this.drawTileCount = new ScreenPoint(dp1, dp2);

            clampCenter();

            if (this.mapListener != null) {
                this.mapListener.onKey(flag, this.level);
            }

            if (this.isBusy) {
                this.isBusy = false;
            }

            reset();
        } else {
            // An out-of-range level only clears the busy flag and the pivot, redraws the current
            // level and shows a short toast.
            if (this.isBusy) {
                this.isBusy = false;
            }

            if (this.zoomCenterPoint != null) {
                this.zoomCenterPoint = null;
            }

            reset();
            Toast.makeText(context, "더이상 확대/축소 레벨이 없습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 선택한 정보를 표시할 전자지도의 범위를 설정
     * <p>
     * 지정한 범위를 표시할 수 있도록 적절한 줌 레벨 값과 중심 좌표 정보를 설정한다.
     *
     * @param extent 전자지도 범위
     */
    public void setZoomToExtent(BoundingBox extent) {
        if (extent == null)
            return;

        // Before the map is ready, the extent waits for draw to apply it.
        if (!this.mapReady) {
            this.pendingZoomExtent = extent;
        } else {
            // The level is changed only if it differs; the map then moves to the extent's center.
            int level = getZoomLevelForBounds(extent);
            GeoPoint center = new GeoPoint(extent.getCenter().getX().floatValue(),
                    extent.getCenter().getY().floatValue());
            if (getZoomLevel() != level) {
                setZoomLevel(level);
            }
            setMapCenter(center);
        }
    }
}

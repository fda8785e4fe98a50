/*
 * Robolectric tests of the tile layer under the map: the licence check's refusal, loading tile map
 * info and default images, downloading tiles into a TileCache's memory and disk through a
 * TileWorkerManager, trimming the disk cache, and building tile addresses. The server's tiles
 * counter tells whether a tile was fetched or read back from disk. Workers run on their own
 * threads, so each test joins the worker it started before asserting.
 */
package beldatro.android.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kt.standin.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

import beldatro.android.map.ScreenPoint;
import beldatro.android.tilemap.TileMapInfo;
import beldatro.android.tilemap.TileMapLoader;
import beldatro.android.util.FileUtil;
import beldatro.android.util.MapImageLoader;

/** The map's tile stack against the stand-in's tile server, behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class TileStackTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        ServerStandIn.start();
        ServerStandIn.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The server keeps counters as strings in its data map; this parses the tiles count so tests
     * compare it before and after a download.
     */
    private static int tileRequests() {
        return Integer.parseInt((String) ((Map<?, ?>) ServerStandIn.data().get("counters")).get("tiles"));
    }

    @Test
    public void licenceCheckRefusesAndSaysWhy() {
        AuthChecker checker = AuthChecker.getInstance();
        // Either overload of authenticate returns 2 for these keys, and getMessage maps 2 to
        // authFailMsg.
        assertEquals(2, checker.authenticate("any-key"));
        assertEquals(2, checker.authenticate("api-key", "project"));
        assertEquals(checker.authFailMsg, checker.getMessage(2));
    }

    @Test
    public void tileMapsAndDefaultImagesLoad() {
        TileMapInfo road = new TileMapLoader(0).load();
        assertEquals("1", road.getVersion());
        assertEquals("256", road.getWidth());
        // Level 10 shows 2 units per pixel, the scale KMapTest sees after initialisation.
        assertEquals(2.0f, road.getUnitsPerPixel(10), 0f);
        assertEquals("13", road.getHdMaxLevel());
        assertEquals("png", road.getHdExtension());
        assertNotNull(new TileMapLoader(5).load());

        MapImageLoader images = new MapImageLoader();
        assertTrue(images.loadDefaultImages(context));
        assertEquals(32, images.markerDrawable.getIntrinsicHeight());
        assertNotNull(images.getNoDataBitmap(0, 10));
        // releaseImages drops the loaded images, leaving markerDrawable null.
        images.releaseImages();
        assertNull(images.markerDrawable);
    }

    /**
     * Sets up one downloader over the given column for map type 0, profile 1000 and zoom 10, takes
     * its thread before start() runs it, and waits up to 20 s for it to finish so the cache holds
     * the result when this returns.
     */
    private TileWorkerManager download(TileCache cache, TileMapInfo road, ScreenPoint[] column) throws Exception {
        TileWorkerManager manager = new TileWorkerManager(new Handler(Looper.getMainLooper()), context, road, null, null, cache);
        manager.setMapType(0);
        manager.setProfile(1000);
        manager.setZoom(10);
        manager.startDownloaders(new ScreenPoint[][] {column});
        TileDownloader worker = manager.downloaders[0];
        manager.start();
        worker.join(20000);
        return manager;
    }

    @Test
    public void tilesDownloadIntoMemoryAndDiskAndComeBackFromThem() throws Exception {
        MapImageLoader images = new MapImageLoader();
        images.loadDefaultImages(context);
        TileMapInfo road = new TileMapLoader(0).load();
        TileCache cache = new TileCache(context, images, 0, 10, false, true, 256);
        cache.setMapType(0);
        cache.setTileSource(1000);
        // Three tiles in column 300, rows 200 to 202.
        ScreenPoint[] column = {new ScreenPoint(300, 200), new ScreenPoint(300, 201), new ScreenPoint(300, 202)};

        int before = tileRequests();
        download(cache, road, column);
        // One request per tile, three in all.
        assertEquals(before + 3, tileRequests());
        assertNotNull(cache.getTile(300, 201));
        // Disk tiles live under roadDir at normal/<zoom>/<x>_<y>.
        assertTrue(new File(cache.roadDir + "normal/10/300_201").isFile());

        cache.clearMemoryCache();
        // With memory cleared the tile is only on disk and its state is 1; the second pass reads
        // it from there without a request, and the state becomes 0.
        assertEquals(1, cache.getTileState(300, 201, false));
        download(cache, road, column);
        assertEquals("read back from disk, not fetched again", before + 3, tileRequests());
        assertEquals(0, cache.getTileState(300, 201, false));

        cache.clearDiskCache(0);
        assertFalse(new File(cache.roadDir + "normal/10/300_201").exists());
    }

    @Test
    public void cadastralOverlayTilesReachTheDiskInHd() throws Exception {
        MapImageLoader images = new MapImageLoader();
        images.loadDefaultImages(context);
        TileMapInfo cadastral = new TileMapLoader(5).load();
        TileCache cache = new TileCache(context, images, 0, 10, false, true, 256);
        cache.setTileSource(1002);
        TileWorkerManager manager = new TileWorkerManager(new Handler(Looper.getMainLooper()), context, null, null, null, cache);
        manager.setProfile(1002);
        manager.setZoom(10);
        manager.startUpdaters(new ScreenPoint[][] {{new ScreenPoint(40, 50)}}, cadastral, 5, false);
        // The updater thread is taken before start() so the test can join it.
        TileRefreshWorker worker = manager.updaters[0];
        manager.start();
        worker.join(20000);
        assertNotNull(cache.getOverlayTile(40, 50));
        // Overlay tiles for this profile go under baseDir at CADASTRAL/hd/<zoom>/<x>_<y>.
        assertTrue(new File(cache.baseDir + "CADASTRAL/hd/10/40_50").isFile());
    }

    @Test
    public void diskCacheIsTrimmedAroundTheShownZoom() throws Exception {
        TileCache cache = new TileCache(context, new MapImageLoader(), 0, 10, false, true, 256);
        String normal = cache.roadDir + "normal/";
        // Three 1 MB files at levels 8, 9 and 10 plus a 10-byte file beside the level 10 one; with
        // the view on tile (300, 200) at level 10, the trim removes the level 8 folder but keeps
        // the small level 10 file.
        byte[] big = new byte[1024 * 1024];
        FileUtil.saveFile(normal, "08", "1_1", big);
        FileUtil.saveFile(normal, "09", "1_1", big);
        FileUtil.saveFile(normal, "10", "300_200", big);
        FileUtil.saveFile(normal, "10", "301_200", new byte[10]);
        cache.setViewBounds(new ScreenPoint(300, 200), new ScreenPoint(300, 200));
        cache.startWorkers();
        // startWorkers() starts the cache's loader thread, which does the trim; joining it waits
        // for that to end.
        cache.loader.join(10000);
        assertFalse(new File(normal + "08").exists());
        assertTrue(new File(normal + "10/301_200").exists());
    }

    @Test
    public void tileAddressesFollowTheTileSet() {
        // The third argument becomes the C part and the fourth the R part; with false they follow
        // the base as given, with true their hex letters are upper-cased.
        assertEquals("http://t/BaseMap/256/L07/R0000000b/C0000000a.png",
                UrlBuilder.build("http://t/BaseMap/256", "07", "0000000a", "0000000b", "png", false).toString());
        assertEquals("http://t/L07/R0000000B/C0000000A.png",
                UrlBuilder.build("http://t", "07", "0000000a", "0000000b", "png", true).toString());
        // Only the file name is checked here; the directory and the first constructor argument are
        // null.
        assertTrue(new PrefixFilter(null, "12_").accept(null, "12_40"));
        assertFalse(new PrefixFilter(null, "_40").accept(null, "40_12"));
    }
}

package beldatro.android.map;

import beldatro.android.tilemap.TileMapInfo;
import beldatro.android.tilemap.TileMapLoader;
import beldatro.android.util.MapImageLoader;

/** Puts a map where it stands once the licence check has passed: its resources loaded from the stand-in. */
public final class ReadyMaps {

    private ReadyMaps() {
    }

    public static void initialise(KMap map) {
        TileMapInfo[] layers = new TileMapInfo[6];
        for (int i = 0; i < layers.length; i++) {
            layers[i] = new TileMapLoader(i).load();
        }
        MapImageLoader images = new MapImageLoader();
        images.loadDefaultImages(map.getContext());
        map.setInitializeValues(new InitResult(true, images, layers));
    }
}

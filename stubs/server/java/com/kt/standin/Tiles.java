/*
 * Server stand-in: the map's tile server. Its licence pages always refuse; the tile-map metadata,
 * the default images and the tiles are made here, the images as plain placeholders (one solid
 * colour per layer). Layer versions come from "tileVersions" in the data, so a test can change one.
 */
package com.kt.standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

final class Tiles {

    /** The map grid's extent (UTM-K metres) and the units per pixel of its 14 levels. */
    private static final String BOUNDS = "<BoundingBox minx=\"90112\" miny=\"1192896\" maxx=\"1990673\" maxy=\"2761664\"/>";
    private static final int LEVELS = 14;

    private final Store store;
    private final Exchange ex;

    Tiles(Store store, Exchange ex) {
        this.store = store;
        this.ex = ex;
    }

    void handle() throws IOException {
        String[] parts = ex.path.split("/");
        String name = parts[parts.length - 1];
        if (name.equals("Auth.jsp") || name.equals("AuthSDK.jsp")) {
            xml("<Results><Result code=\"2\"/></Results>");
        } else if (name.startsWith("tilemapresource")) {
            tileMap(parts[2], "http://" + ex.host + "/TileResource/" + parts[2]);
        } else if (parts[2].equals("defaultImg")) {
            defaultImage(name);
        } else if (name.matches("C[0-9a-fA-F]{8}\\.png")) {
            store.next("tiles");
            Map<String, Object> colours = store.map("tileColours");
            png(256, 256, (int) Long.parseLong(Store.str(colours, parts[2]), 16));
        } else {
            ex.send(404, "text/plain", "no tile".getBytes());
        }
    }

    private void tileMap(String layer, String base) throws IOException {
        String version = Store.str(store.map("tileVersions"), layer);
        StringBuilder sets = new StringBuilder();
        for (int level = 0; level < LEVELS; level++) {
            sets.append("<TileSet order=\"").append(level).append("\" units-per-pixel=\"")
                    .append(2048.0 / (1 << level)).append("\"/>");
        }
        xml("<TileMap version=\"" + version + "\">" + BOUNDS + "<Origin x=\"90112\" y=\"1192896\"/>"
                + "<TileFormat width=\"256\" height=\"256\" extension=\"png\" minlevel=\"0\" maxlevel=\"" + (LEVELS - 1) + "\"/>"
                + "<TileSets profile=\"" + base + "/256\">" + sets + "</TileSets>"
                + "<HDResolution profile=\"" + base + "/512\" extension=\"png\" minlevel=\"0\" maxlevel=\"" + (LEVELS - 1)
                + "\" caseType=\"lower\"/></TileMap>");
    }

    private void defaultImage(String name) throws IOException {
        if (name.startsWith("marker")) {
            png(24, 32, 0xFFE53935);
        } else if (name.startsWith("defaultBalloon")) {
            png(80, 40, 0xFFFFFFFF);
        } else if (name.startsWith("nodata")) {
            png(256, 256, 0xFFBDBDBD);
        } else {
            png(256, 256, 0xFFE0E0E0);
        }
    }

    private void xml(String body) throws IOException {
        ex.send(200, "text/xml; charset=euc-kr", ("<?xml version=\"1.0\" encoding=\"euc-kr\"?>" + body)
                .getBytes(StandardCharsets.US_ASCII));
    }

    private void png(int width, int height, int argb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(argb, true));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        ex.send(200, "image/png", out.toByteArray());
    }
}

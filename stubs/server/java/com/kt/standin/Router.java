/*
 * Server stand-in: hands each request to the part that answers its host and path.
 */
package com.kt.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

final class Router implements HttpHandler {

    @Override
    public void handle(HttpExchange http) throws IOException {
        try {
            Exchange ex = new Exchange(http);
            Store store = new Store(ServerStandIn.data());
            synchronized (store.data) {
                if (store.config("down").equals("Y")) {
                    ex.send(503, "text/plain", "down".getBytes());
                } else if (ex.host.endsWith("amazonaws.com")) {
                    new S3(store, ex).handle();
                } else if (ex.path.startsWith("/images/")) {
                    image(ex);
                } else if (ex.path.startsWith("/store/api/")) {
                    new Api(store, ex).handle();
                } else if (ex.path.startsWith("/TileResource/")) {
                    new Tiles(store, ex).handle();
                } else if (ex.path.startsWith("/store/")) {
                    new Pages(store, ex).handle();
                } else {
                    ex.send(404, "text/plain", "not found".getBytes());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            http.sendResponseHeaders(500, -1);
            http.close();
        }
    }

    private void image(Exchange ex) throws IOException {
        File file = new File(new File(ServerStandIn.dir(), "images"), new File(ex.path).getName());
        if (file.isFile()) {
            ex.send(200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            ex.send(404, "text/plain", "no image".getBytes());
        }
    }
}

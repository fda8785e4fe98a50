/*
 * Derives the bare domain and host name of whichever of two known servers baseUrl selects.
 */
package com.kt.o100c.constants;

import java.net.URI;

/**
 * Current server base URL and helpers deriving its domain and host.
 */
public class ServerHost {

    public static String baseUrl = "https://m.shop.example/store";

    public static String getHost() {
        // Example: the https prefix is stripped to "m.shop.example/store", and re-adding a scheme
        // lets URI return just "m.shop.example".
        URI uri = URI.create("http://" + getBaseDomain());
        return uri.getHost();
    }

    public static String getBaseDomain() {
        String baseDomain = "https://m.shop.example/store";

        if (baseUrl.equals("https://dev.shop.example/store")) {
            baseDomain = "https://dev.shop.example/store";
        }

        if (baseDomain.indexOf("http://") >= 0)
            baseDomain = baseDomain.substring("http://".length());
        if (baseDomain.indexOf("https://") >= 0)
            baseDomain = baseDomain.substring("https://".length());

        return baseDomain;
    }

}

/*
 * Server stand-in: one request and its answer (form fields, query, cookies, the user they name).
 */
package com.kt.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Exchange {

    final HttpExchange http;
    final String host;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> cookies = new HashMap<>();
    byte[] body = new byte[0];

    Exchange(HttpExchange http) throws IOException {
        this.http = http;
        String hostHeader = http.getRequestHeaders().getFirst("Host");
        this.host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
        this.path = http.getRequestURI().getPath();
        parseForm(http.getRequestURI().getRawQuery());
        body = http.getRequestBody().readAllBytes();
        String type = http.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        String cookie = http.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    String param(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    /** The member the memInfo cookie names, or null. */
    Map<String, Object> user(Store store) {
        String memInfo = cookies.get("memInfo");
        return memInfo == null ? null : store.find("members", "mbrNo", memInfo);
    }

    void header(String name, String value) {
        http.getResponseHeaders().add(name, value);
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        http.getResponseHeaders().set("Content-Type", contentType);
        http.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }

    void json(Object value) throws IOException {
        send(200, "application/json; charset=UTF-8", new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    void html(String html) throws IOException {
        send(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    void redirect(String location) throws IOException {
        header("Location", location);
        send(302, "text/plain", new byte[0]);
    }
}

/*
 * Holds the URL, verb, headers and form parameters for one request, and JsonRequest reads all four
 * when Volley builds and sends it.
 */
package com.kt.support.net.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RequestConfig {

    private String url;
    private HttpMethod method;
    private Map<String, String> headers;
    private Map<String, String> params;

    public RequestConfig(String url, HttpMethod method) {
        this.url = url;
        this.method = method;
        headers = new HashMap<>();
        params = new HashMap<>();
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    /**
     * Read-only view of the live map, so later addHeader calls still show through but callers
     * cannot edit it.
     */
    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    public void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public Map<String, String> getParams() {
        return Collections.unmodifiableMap(params);
    }

    public void addParam(String key, String value) {
        this.params.put(key, value);
    }

    /**
     * Keys already present are overwritten by the incoming map.
     */
    public void addParams(Map<String, String> map) {
        this.params.putAll(map);
    }
}

/*
 * Pairs each HTTP verb with the integer method code passed to Volley's Request constructor.
 */
package com.kt.support.net.model;

public enum HttpMethod {
    GET(0), POST(1), PUT(2), DELETE(3);

    private int code;

    HttpMethod(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

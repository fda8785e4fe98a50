package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Base response with a header that every response subclass shares.
 */
public class RequestBean {
    public HeaderBean header;

    /**
     * Succeeds only when errorCode is exactly "0000". A null header throws.
     */
    public boolean isSuccess() {
        return "0000".equals(header.errorCode);
    }

    public class HeaderBean {
        public String errorCode;
        @SerializedName("errorMsg") public String errorMsg;
        public String resTime;
    }
}

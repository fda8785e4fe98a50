/*
 * Response holding a list of covers and a contKey string.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestCoverListBean extends RequestBean {
    public BodyBean body;

    public class BodyBean {
        @SerializedName("contKey") public String contKey;
        @SerializedName("cvrList") public List<CoverItemBean> items;
    }
}

/*
 * Response for the main cover screen: a contKey, pages of covers and a tag list.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequestCoverMainListBean extends RequestBean {
    public BodyBean body;

    public class BodyBean {
        @SerializedName("contKey") public String contKey;
        @SerializedName("cvrPageList") public List<CoverPageBean> pages;
        @SerializedName("tagList") public ArrayList<TagBean> tags;
    }
}

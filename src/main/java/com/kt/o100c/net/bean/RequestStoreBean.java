/*
 * Body holds contKey and contStd strings, TagBean list from "tagList", and StoreItemBean list;
 * storeList and contStd take keys from field names.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequestStoreBean extends RequestBean {

    public BodyBean body;

    public class BodyBean {

        @SerializedName("contKey")
        public String contKey;

        @SerializedName("tagList")
        public ArrayList<TagBean> tags;

        public List<StoreItemBean> storeList;

        public String contStd;
    }
}

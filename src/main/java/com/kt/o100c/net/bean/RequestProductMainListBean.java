/*
 * Body pairs a TagBean list read from "tagList" into tags with a ProductBean list read from
 * "goodsMainList" into products.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequestProductMainListBean extends RequestBean {

    public BodyBean body;

    public class BodyBean {

        @SerializedName("tagList")
        public ArrayList<TagBean> tags;

        @SerializedName("goodsMainList")
        public List<ProductBean> products;

    }
}

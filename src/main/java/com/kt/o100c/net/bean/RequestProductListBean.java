/*
 * Body pairs a contKey string with a ProductItemBean list that Gson reads from the key "goodsList"
 * into the field items.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestProductListBean extends RequestBean {

    public BodyBean body;

    public class BodyBean {

        @SerializedName("contKey")
        public String contKey;

        @SerializedName("goodsList")
        public List<ProductItemBean> items;
    }
}

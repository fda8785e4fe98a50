/*
 * Response for one cover's detail. The body is the cover itself plus its writer, HTML content
 * link, related covers, stores, products, review and favorite flag.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestCoverDetailBean extends RequestBean {

    public BodyBean body;

    /**
     * Extending CoverItemBean lets the same JSON object fill both the basic cover fields and these
     * detail extras.
     */
    public class BodyBean extends CoverItemBean {
        @SerializedName("wrtrInfo") public EditorBean editorInfo;
        @SerializedName("contsHtmlUrl") public String contsHtmlUrl;

        @SerializedName("recommCvrList") public List<CoverItemBean> recommCrvItems;
        @SerializedName("wrtrCvrList") public List<CoverItemBean> authorCrvItems;

        @SerializedName("storeInfoList") public List<StoreItemBean> storeItems;
        @SerializedName("goodsList") public List<ProductItemBean> productItems;

        // review
        @SerializedName("revInfo") public ReviewItemBean review;
        @SerializedName("favorYn") public String favorYn;
    }
}

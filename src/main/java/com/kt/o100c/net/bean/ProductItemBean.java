/*
 * Gson model of one product. Prices and the discount rate are kept as strings.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

public class ProductItemBean {
    @SerializedName("goodsNo") public String no;
    @SerializedName("goodsBrndNm") public String brand;
    @SerializedName("goodsNm") public String title;
    @SerializedName("imgUrl") public String imageUrl;
    @SerializedName("linkUrl") public String linkUrl;

    @SerializedName("normPrc") public String normPrc;
    @SerializedName("salePrc") public String salePrc;
    @SerializedName("dcRate") public String dcRate;

    @SerializedName("fvrPrc") @Deprecated public String fvrPrc; // DO NOT USE this. use salePrc


    /**
     * Gson matches these fields by field name because they have no annotation.
     */
    public String flag1;
    public String flag2;
    public String flag3;
}

/*
 * Gson model of a product banner holding a list of product items.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductBean {

    @SerializedName("dispSeqNo") public String no;
    @SerializedName("imgUrl") public String imageUrl;
    @SerializedName("linkUrl") public String linkUrl;

    @SerializedName("goodsUnitTpCd") public String type;

    @SerializedName("goodsList") public List<ProductItemBean> items;

    public String bnrTit;
    public String bnrDesc;
    public String sysRegDtime;
    public String sysModDtime;
}

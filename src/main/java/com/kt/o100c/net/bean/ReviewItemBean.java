/*
 * Gson model whose field names differ from their JSON keys, such as "revCont" into contents;
 * "rplCnt" lands in an int count that is 0 when absent, unlike StoreItemBean's String rplCnt.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

public class ReviewItemBean {

    @SerializedName("rplCnt")
    public int count;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("mbrNknm")
    public String nickname;

    @SerializedName("imgUrl")
    public String imageUrl;

    @SerializedName("revCont")
    public String contents;

    @SerializedName("wrtrId")
    public String id;
}

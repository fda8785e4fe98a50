/*
 * Gson model for one entry of RequestStoreBean's storeList. Every @SerializedName key equals its
 * field name and every field is a String, so likeCnt, rplCnt, storeLon, storeLat and the
 * sysRegDtime text must be parsed by the caller before any arithmetic or date use.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

public class StoreItemBean {

    /**
     * Five separate flag strings rather than a list, so the JSON must use exactly the keys flag1
     * to flag5.
     */
    @SerializedName("flag1")
    public String flag1;
    @SerializedName("flag2")
    public String flag2;
    @SerializedName("flag3")
    public String flag3;
    @SerializedName("flag4")
    public String flag4;
    @SerializedName("flag5")
    public String flag5;

    @SerializedName("likeCnt")
    public String likeCnt;

    @SerializedName("storeDstn")
    public String storeDstn;

    @SerializedName("rplCnt")
    public String rplCnt;

    /**
     * The thnlImgUrl fields are declared from 5 down to 1, but Gson matches by key, so this order
     * has no effect on parsing.
     */
    @SerializedName("thnlImgUrl5")
    public String thnlImgUrl5;
    @SerializedName("thnlImgUrl4")
    public String thnlImgUrl4;
    @SerializedName("thnlImgUrl3")
    public String thnlImgUrl3;
    @SerializedName("thnlImgUrl2")
    public String thnlImgUrl2;
    @SerializedName("thnlImgUrl1")
    public String thnlImgUrl1;

    @SerializedName("storeImgUrl")
    public String storeImgUrl;

    @SerializedName("sysRegDtime")
    public String sysRegDtime;
    @SerializedName("sysModDtime")
    public String sysModDtime;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("storeLon")
    public String storeLon;
    @SerializedName("storeLat")
    public String storeLat;

    @SerializedName("storeDesc")
    public String storeDesc;

    @SerializedName("storeNm")
    public String storeNm;

    @SerializedName("storeNo")
    public String storeNo;

    @SerializedName("areaNm")
    public String areaNm;
    @SerializedName("areaNo")
    public String areaNo;
}

/*
 * Gson model for entries of RequestStoreNearBean's storeList, holding a subset of StoreItemBean's
 * keys under the same names; every value, including storeLon, storeLat and the sysRegDtime text,
 * is a String.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

public class StoreNearBean {

    @SerializedName("sysRegDtime")
    public String sysRegDtime;

    @SerializedName("sysModDtime")
    public String sysModDtime;

    @SerializedName("storeLon")
    public String storeLon;

    @SerializedName("storeLat")
    public String storeLat;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("storeNm")
    public String storeNm;

    @SerializedName("storeNo")
    public String storeNo;

}

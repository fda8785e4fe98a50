/*
 * Gson model of one cover, shared by list and detail responses.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

public class CoverItemBean {
    // for cover list & cover detail
    @SerializedName("cvrNo") public String no;
    @SerializedName("cvrTit") public String title;
    @SerializedName("cvrDesc") public String desc;
    @SerializedName("imgUrl") public String imageUrl;
    @SerializedName("mbrNknm") public String nickName;
    @SerializedName("wrtrId") public String editorId;
    /**
     * Reads the JSON key spelled "bannserSize" into bannerSize.
     */
    @SerializedName("bannserSize") public String bannerSize;
    /**
     * Numeric counts default to 0 when the key is absent.
     */
    @SerializedName("rplCnt") public int replyCnt;
    @SerializedName("likeCnt") public int likeCnt;

    // for cover list
    public String sysRegDtime;
    public String sysModDtime;
}

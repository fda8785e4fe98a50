/*
 * Gson model of one cover page: a type code, a display sequence and its covers.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoverPageBean {
    @SerializedName("posTpCd") public String typeCd;
    @SerializedName("dispSeqNo") public String no;
    @SerializedName("cvrList") public List<CoverItemBean> items;
}

package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Intro notice. Start and end times are kept as the raw strings the server sends.
 */
public class IntroNoticeBean {
    @SerializedName("ntcSeq") public String ntcSeq;          // 공지 순번
    @SerializedName("ntcSctCd") public String ntcSctCd;      // 01001 or 01002
    @SerializedName("ntcTitNm") public String ntcTitNm;      // 공지 제목
    @SerializedName("ntcStrtDtime") public String ntcStrtDtime;  // 게시 시작 일시
    @SerializedName("ntcEndDtime") public String ntcEndDtime;    // 게시 종료 일시
    @SerializedName("ntcUrl") public String ntcUrl;              // 링크정보
}

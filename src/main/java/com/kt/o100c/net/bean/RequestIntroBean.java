/*
 * Gson model for a JSON object whose body member holds a flat set of string values plus a list of
 * IntroNoticeBean entries. Every @SerializedName key equals its field name, so renaming a field
 * changes nothing, but editing an annotation changes the JSON key that Gson reads.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestIntroBean extends RequestBean {

    /**
     * Stays null when the JSON has no body, so check it before reading any BodyBean field.
     */
    public BodyBean body;

    public class BodyBean {

        @SerializedName("awsAccessKeyId")
        public String awsAccessKeyId;

        @SerializedName("awsSecretAccessKey")
        public String awsSecretAccessKey;

        @SerializedName("loginYn")
        public String loginYn;

        @SerializedName("imgUrlBase")
        public String imgUrlBase;

        @SerializedName("deviceId")
        public String deviceId;

        @SerializedName("pushMsgRcvYn")
        public String pushMsgRcvYn;

        @SerializedName("appVer")
        public String appVer;

        @SerializedName("appUpdateCd")
        public String appUpdateCd;

        @SerializedName("appUpdateMarketUrl")
        public String appUpdateMarketUrl;

        @SerializedName("s3Region")
        public String s3Region;

        @SerializedName("s3BucketName")
        public String s3BucketName;

        @SerializedName("noticeList")
        public List<IntroNoticeBean> noticeList;

    }
}

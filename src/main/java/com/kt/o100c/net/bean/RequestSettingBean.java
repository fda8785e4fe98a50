/*
 * Body holds several string settings from the keys named in the annotations, plus a list of
 * SettingAgrmBean entries.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestSettingBean extends RequestBean {

    public BodyBean body;

    public class BodyBean {

        @SerializedName("appVer")
        public String appVer;

        @SerializedName("appUpdateCd")
        public String appUpdateCd;

        @SerializedName("pushMsgRcvYn")
        public String pushMsgRcvYn;

        @SerializedName("talkMsgRcvYn")
        public String talkMsgRcvYn;

        @SerializedName("autoLoginAgrYn")
        public String autoLoginAgrYn;

        public List<SettingAgrmBean> agrmList;
    }
}

/*
 * Gson model for the items of RequestSettingBean's agrmList; each field reads the JSON key of the
 * same name and stays null when that key is absent.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

public class SettingAgrmBean {

    @SerializedName("agrmNo")
    public String agrmNo;

    @SerializedName("agrmTit")
    public String agrmTit;

    @SerializedName("agrmCont")
    public String agrmCont;

    @SerializedName("agrmUrl")
    public String agrmUrl;

    @SerializedName("agrmSctCd")
    public String agrmSctCd;
}

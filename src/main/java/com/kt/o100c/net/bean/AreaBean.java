/*
 * Gson model of one area entry. All values, including stdLat and stdLon, are kept as strings.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

public class AreaBean {
    @SerializedName("areaCord") public String areaCord;
    @SerializedName("areaNm") public String areaNm;
    @SerializedName("areaNo") public String areaNo;
    @SerializedName("areaSctCd") public String areaSctCd;
    @SerializedName("stdLat") public String stdLat;
    @SerializedName("stdLon") public String stdLon;
}

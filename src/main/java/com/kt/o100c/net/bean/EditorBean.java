/*
 * Gson model of a writer: id, nickname and link.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

public class EditorBean {
    @SerializedName("wrtrId") public String editorId;
    @SerializedName("mbrNknm") public String nickName;
    @SerializedName("linkUrl") public String linkUrl;
}

/*
 * Gson model of push content: text, image and link.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

public class PushNotificationDescBean {
    @SerializedName("text") public String text;
    @SerializedName("imgUrl") public String imgUrl;
    @SerializedName("linkUrl") public String linkUrl;    // 링크URL
}

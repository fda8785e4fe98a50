/*
 * Gson model of a push notification's title and description.
 */
package com.kt.o100c.net.bean;

import com.google.gson.annotations.SerializedName;

public class PushNotificationBean {
    @SerializedName("title") public String title;
    @SerializedName("description") public String description;
}

/*
 * Stand-in for the Weibo SDK (not served here): the image part of a share.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}

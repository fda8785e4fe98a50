/*
 * Builds Picasso image requests for talk screens: both requestImage overloads load a Uri or a URL
 * string with a bitmap format chosen by platform level, and loadProfileImage chains the string
 * overload into a circular, center-cropped profile thumbnail with a placeholder. scaleDimension is
 * a standalone helper that shrinks a size to two thirds.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.kt.o100c.R;
import com.kt.o100c.util.transform.CropCircleTransformation;

/**
 *
 * Image 로딩을 위한 유틸리티 메서드들.
 *
 */
public class TalkImageUtils {
    public static int scaleDimension(int size) {
        // The cast truncates toward zero; e.g. 100 becomes 66.
        return (int)(size * 0.6666666666666666);
    }

    public static RequestCreator requestImage(Context context, Uri uri) {
        Bitmap.Config format = Bitmap.Config.RGB_565;
        // Below API 21 the two-byte RGB_565 format, which has no alpha, halves bitmap memory; API
        // 21 and later decode full ARGB_8888.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            format = Bitmap.Config.ARGB_8888;
        }

        return Picasso.with(context)
                .load(uri)
                .config(format);
    }

    public static RequestCreator requestImage(Context context, String url) {
        Bitmap.Config format = Bitmap.Config.RGB_565;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            format = Bitmap.Config.ARGB_8888;
        }

        return Picasso.with(context)
                .load(url)
                .config(format);
    }

    public static void loadProfileImage(Context context, ImageView iv, String uri) {
        // Both sides are resized to the same dimension resource, and onlyScaleDown leaves images
        // already smaller than that unenlarged.
        requestImage(context, uri)
                .resizeDimen(R.dimen.talk_profile_image_size, R.dimen.talk_profile_image_size)
                .centerCrop()
                .onlyScaleDown()
                .transform(new CropCircleTransformation())
                .placeholder(R.drawable.img_profile)
                .into(iv);
    }
}

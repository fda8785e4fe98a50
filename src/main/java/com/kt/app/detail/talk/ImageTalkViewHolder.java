/*
 * Card holder for talks with an image. After the base bind it loads the first image into the
 * content view, scaled down and center-cropped to imageSize by cardImageSize; the base constructor
 * gives both the same value.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.net.bean.TalkBean;

class ImageTalkViewHolder extends TalkViewHolder {
    final TalkStackActivity activity;
    ImageView contentImage;

    public ImageTalkViewHolder(TalkStackActivity activity, final View view) {
        super(activity, view);
        this.activity = activity;
        this.contentImage = (ImageView) view.findViewById(R.id.imageView_image);
    }

    @Override
    void bind(Context context, final TalkBean bean) {
        super.bind(context, bean);
        if (bean.hasImage()) {
            TalkImageUtils.requestImage(context, bean.getFirstImageUrl()).resize(imageSize, cardImageSize).centerCrop().onlyScaleDown().into(contentImage);
        } else {
            contentImage.setImageBitmap(null);
        }
    }
}

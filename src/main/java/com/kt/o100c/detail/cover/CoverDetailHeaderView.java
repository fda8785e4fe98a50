/*
 * Header for a cover detail page: a large image with a title, description, editor name and like
 * and reply counts over it. bind fills in the texts and starts loading the image through
 * HeaderImageTarget, which records the bitmap's size and marks it loaded. applyScrollOffset fades
 * the text block and scales and shifts the image for a scroll offset. A posted
 * HeaderLayoutRunnable runs it again once the image arrives. Until then, offsets are only stored.
 */
package com.kt.o100c.detail.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.kt.o100c.R;
import com.kt.o100c.net.bean.CoverItemBean;

public class CoverDetailHeaderView extends FrameLayout {
    ImageView imageView;
    View contentsView;
    TextView titleView;
    TextView descView;

    View editorContainer;
    TextView editorNameView;

    View snsView;
    View likeView;
    TextView likeCountView;
    View replyView;
    TextView replyCountView;

    /**
     * Written by applyScrollOffset and HeaderImageTarget; imageWidth and imageHeight hold the
     * loaded bitmap's pixel size and only mean something while imageLoaded is true.
     */
    int scrollOffset;
    boolean imageLoaded;
    int imageWidth;
    int imageHeight;

    final String tag = getClass().getSimpleName();

    /**
     * Kept in a field because Picasso holds Target objects weakly, so a target with no strong
     * reference could be collected before the image arrives.
     */
    private Target imageTarget = new HeaderImageTarget(this);

    public CoverDetailHeaderView(Context context) {
        this(context, null);
    }

    public CoverDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.cover_detail_heder_view, this);

        imageView = (ImageView)findViewById(R.id.iv_image);
        contentsView = findViewById(R.id.vg_contents);
        titleView = (TextView)findViewById(R.id.tv_title);
        descView = (TextView)findViewById(R.id.tv_desc);

        editorContainer = findViewById(R.id.vg_editor);
        editorNameView = (TextView)findViewById(R.id.tv_editor);

        snsView = findViewById(R.id.vg_sns);
        likeView = findViewById(R.id.vg_like);
        likeCountView = (TextView)findViewById(R.id.tv_like);
        replyView = findViewById(R.id.vg_reply);
        replyCountView = (TextView)findViewById(R.id.tv_reply);
    }

    public void applyScrollOffset(int offset) {
        // Stored even before the image loads, so the posted runnable can apply the latest offset.
        scrollOffset = offset;

        if (!imageLoaded) {
            return;
        }

        int imageViewWidth = imageView.getMeasuredWidth();
        int imageViewHeight = imageView.getMeasuredHeight();

        // contents fade out over the first half of their height
        int contentsViewHeight = contentsView.getMeasuredHeight();
        // Example: a 200 px contents view has a half height of 100; offset 40 gives alpha 0.6, and
        // offset 100 or more gives 0.
        int contentsViewHalfHeight = contentsViewHeight / 2;
        if (offset > contentsViewHalfHeight) {
            contentsView.setAlpha(0);
        } else {
            contentsView.setAlpha(1 - ((float)offset / contentsViewHalfHeight));
        }

        // Once the image view is fully scrolled past, the image keeps the last scale and shift it
        // was given.
        int height = imageViewHeight - offset;
        if (height < 0) {
            return;
        }

        // scale the image to cover the remaining visible area and keep it vertically centered
        float heightRate = (float)height / imageHeight;
        float widthRate = (float)imageViewWidth / imageWidth;

        // Taking the larger rate makes the image fill both the width and the remaining height; it
        // is then enlarged by a further 1%.
        float rate = Math.max(heightRate, widthRate) * 1.01f;

        // The image is never scaled below the view's own size.
        if (rate < 1.0f) {
            rate = 1.0f;
        }

        // heightRate times imageHeight works out to height, so this is minus half the offset: -50
        // px for an offset of 100.
        float translationY = -0.5f * (imageViewHeight - (heightRate * imageHeight));

        imageView.setScaleX(rate);
        imageView.setScaleY(rate);
        imageView.setTranslationY(translationY);
    }

    public void bind(CoverItemBean bean) {
        // Cleared so scroll offsets are not applied with the previous image's size while the new
        // image loads.
        imageLoaded = false;

        // A null bean shows the default background color in place of the image and hides the text
        // block.
        if (bean == null) {
            Picasso.with(getContext()).cancelRequest(imageView);
            imageView.setImageResource(R.color.default_image_background);
            contentsView.setVisibility(View.GONE);
        } else {
            if (bean.imageUrl != null) {
                Picasso.with(getContext())
                    .load(bean.imageUrl)
                    .placeholder(R.color.default_image_background)
                    .into(imageTarget);
            } else {
                Picasso.with(getContext()).cancelRequest(imageView);
                imageView.setImageResource(R.color.default_image_background);
            }

            contentsView.setVisibility(View.VISIBLE);
            titleView.setText(bean.title);
            descView.setText(bean.desc);

            editorNameView.setText(bean.nickName);

            likeCountView.setText(String.valueOf(bean.likeCnt));
            replyCountView.setText(String.valueOf(bean.replyCnt));
        }
    }

    /**
     * Updates only the like count, without binding the rest again.
     */
    public void setLikeCnt(int likeCnt) {
        likeCountView.setText(String.valueOf(likeCnt));
    }
}

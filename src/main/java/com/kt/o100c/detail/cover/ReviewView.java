/*
 * Review section of the cover detail: a review count, write and more buttons, and one review with
 * a profile thumbnail, nickname and text. bind fills these from a ReviewItemBean and swaps in an
 * empty-state view when the review text is empty. Listeners are set separately, and the more
 * listener also handles taps anywhere on the section.
 */
package com.kt.o100c.detail.cover;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.kt.o100c.R;
import com.kt.o100c.net.bean.ReviewItemBean;
import com.kt.o100c.util.transform.CropCircleTransformation;

public class ReviewView extends LinearLayout {
    private TextView titleView;
    private TextView reviewCountView;
    private View writeButton;
    private View moreButton;

    private ImageView thumbnailView;
    private TextView nicknameView;
    private TextView contentsView;

    private View reviewContainer;
    private View emptyView;

    public ReviewView(Context context) {
        this(context, null);
    }

    public ReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.cover_detail_review_view, this);

        titleView = (TextView)findViewById(R.id.tv_title);
        reviewCountView = (TextView)findViewById(R.id.tv_review_count);
        writeButton = findViewById(R.id.btn_write);
        moreButton = findViewById(R.id.btn_more);
        thumbnailView = (ImageView)findViewById(R.id.iv_thumbnail);
        nicknameView = (TextView)findViewById(R.id.tv_nick_name);
        contentsView = (TextView)findViewById(R.id.tv_review);

        reviewContainer = findViewById(R.id.vg_review);
        emptyView = findViewById(R.id.vg_review_not_exist);

        titleView.setText(R.string.review);
    }

    public void bind(ReviewItemBean item) {
        // bind needs a non-null item; the count is shown even when the review text is empty.
        reviewCountView.setText(String.valueOf(item.count));

        // A thumbnail URL is cropped to a circle, with the default profile image if loading fails;
        // with no URL, the default profile image is loaded directly.
        if (item.imageUrl != null) {
            Picasso.with(getContext())
                .load(item.imageUrl)
                .transform(new CropCircleTransformation())
                .error(R.drawable.img_profile)
                .into(thumbnailView);
        } else {
            Picasso.with(getContext())
                .load(R.drawable.img_profile)
                .into(thumbnailView);
        }

        nicknameView.setText(item.nickname);

        // TextUtils.isEmpty treats null and an empty string alike, so either one shows the
        // empty-state view.
        if (TextUtils.isEmpty(item.contents)) {
            reviewContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            reviewContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            contentsView.setText(item.contents);
        }
    }

    public void setMoreClickListener(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
        // The whole section also takes this listener, so a tap anywhere on it acts like the more
        // button.
        setOnClickListener(listener);
    }

    public void setWriteClickListener(OnClickListener listener) {
        writeButton.setOnClickListener(listener);
    }
}

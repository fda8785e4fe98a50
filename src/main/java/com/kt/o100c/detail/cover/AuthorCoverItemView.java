/*
 * Shows one cover as a title and an image that Picasso loads from the bean's URL. The parent
 * section creates it, sets its tag and click handler, and then calls bind.
 */
package com.kt.o100c.detail.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.kt.o100c.R;
import com.kt.o100c.net.bean.CoverItemBean;

class AuthorCoverItemView extends LinearLayout {
    final AuthorAnotherCoverView parent;

    private ImageView imageView;
    private TextView titleView;

    public AuthorCoverItemView(AuthorAnotherCoverView parent, Context context) {
        this(parent, context, null);
    }

    public AuthorCoverItemView(AuthorAnotherCoverView parent, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.parent = parent;
        initViews();
    }

    private void initViews() {
        // Inflates the item layout into this view, so the lookups below find its image and title.
        inflate(getContext(), R.layout.cover_detail_author_cover_item_view, this);

        imageView = (ImageView)findViewById(R.id.iv_image);
        titleView = (TextView)findViewById(R.id.tv_title);
    }

    public void bind(CoverItemBean item) {
        // Picasso loads the image asynchronously into the image view, while the title is set at
        // once.
        Picasso.with(getContext()).load(item.imageUrl).into(imageView);
        titleView.setText(item.title);
    }
}

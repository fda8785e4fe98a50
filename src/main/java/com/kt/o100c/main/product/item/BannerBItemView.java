/*
 * Banner item view that shows one image from the bound entry and opens its link on a tap.
 * ProductItemViewFactory uses it for both BANNER_B and BANNER_C.
 */
package com.kt.o100c.main.product.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.kt.o100c.R;

public class BannerBItemView extends BaseProductItemView implements View.OnClickListener {

	private ImageView iv_image;
	
	BannerBItemView(Context context) {
		super(context);
	}
	
	BannerBItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void init() {
		inflate(getContext(), R.layout.product_item_banner_b, this);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		setOnClickListener(this);
	}
	
	@Override
	public void onBind() {
		// Assumes bind has already set bindBean. An empty imageUrl clears the image.
		if (!TextUtils.isEmpty(bindBean.imageUrl)) {
			Picasso.with(getContext()).load(bindBean.imageUrl).into(iv_image);
		} else {
			// Cancelling first keeps an older in-flight load from landing on the cleared image of
			// a reused view.
			Picasso.with(getContext()).cancelRequest(iv_image);
			iv_image.setImageDrawable(null);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps before any bind do nothing; link ignores an empty URL.
		if (bindBean != null) {
			link(bindBean.linkUrl);
		}
	}

}

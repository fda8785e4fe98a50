/*
 * Item view for a single-product entry. It shows the first item's image, title, sale price and
 * normal price, and a tap anywhere on it opens that item's link. init inflates the layout and
 * finds the views once at construction. onBind reads bindBean.items.get(0), so each bound entry
 * must carry at least one item.
 */
package com.kt.o100c.main.product.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.kt.o100c.R;
import com.kt.o100c.main.common.TextSuffixUtils;
import com.kt.o100c.net.bean.ProductItemBean;

public class ObjectAItemView extends BaseProductItemView implements View.OnClickListener {
	
	private ImageView iv_image;
	private TextView tv_title;
	private TextView tv_sale_price;
	private TextView tv_normal_price;
	/**
	 * These are the size arguments given to TextSuffixUtils.setSuffixText: 14 for the sale price
	 * and 11 for the normal price.
	 */
	private final int PRICE_SALE_MINOR_FONT_SIZE_DP = 14;
	private final int PRICE_NORMAL_MINOR_FONT_SIZE_DP = 11;
	
	ObjectAItemView(Context context) {
		super(context);
	}
	
	ObjectAItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void init() {
		inflate(getContext(), R.layout.product_item_object_a, this);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_sale_price = (TextView) findViewById(R.id.tv_sale_price);
		tv_normal_price = (TextView) findViewById(R.id.tv_normal_price);
		setOnClickListener(this);
	}
	
	@Override
	public void onBind() {
		ProductItemBean itemBean = bindBean.items.get(0);
		if (!TextUtils.isEmpty(itemBean.imageUrl)) {
			Picasso.with(getContext()).load(itemBean.imageUrl).into(iv_image);
		} else {
			// An empty imageUrl cancels any pending load and clears the image, so a reused view
			// doesn't keep an old picture.
			Picasso.with(getContext()).cancelRequest(iv_image);
			iv_image.setImageDrawable(null);
		}
		tv_title.setText(itemBean.title);
		TextSuffixUtils.setSuffixText(tv_sale_price, itemBean.salePrc, PRICE_SALE_MINOR_FONT_SIZE_DP);
		TextSuffixUtils.setSuffixText(tv_normal_price, itemBean.normPrc, PRICE_NORMAL_MINOR_FONT_SIZE_DP);
	}

	@Override
	public void onClick(View v) {
		// Reads the first item again at tap time, so the tap follows the most recent bind; link
		// skips an empty URL.
		link(bindBean.items.get(0).linkUrl);
	}

}

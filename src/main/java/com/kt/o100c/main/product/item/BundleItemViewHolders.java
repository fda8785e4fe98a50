/*
 * Holder for one product tile in a bundle's horizontal list. The constructor finds the image,
 * title and sale-price views once and makes the whole tile clickable. bind fills them from a
 * ProductItemBean and keeps that bean, and a tap passes its linkUrl to the owning BundleAItemView.
 */
package com.kt.o100c.main.product.item;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.kt.o100c.R;
import com.kt.o100c.main.common.TextSuffixUtils;
import com.kt.o100c.net.bean.ProductItemBean;

class BundleItemViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
	
	final BundleAItemView owner;
	private ImageView iv_image;
	private TextView tv_title;
	private TextView tv_sale_price;
	/**
	 * Passed as the size argument of TextSuffixUtils.setSuffixText for the sale price.
	 */
	private final int PRICE_MINOR_FONT_SIZE_DP = 10;
	/**
	 * Set by bind and read by onClick when the tile is tapped.
	 */
	private ProductItemBean itemBean;
	
	public BundleItemViewHolders(BundleAItemView owner, View itemLayout) {
        super(itemLayout);
        this.owner = owner;
        iv_image = (ImageView) itemLayout.findViewById(R.id.iv_image);
        tv_title = (TextView) itemLayout.findViewById(R.id.tv_title);
        tv_sale_price = (TextView) itemLayout.findViewById(R.id.tv_sale_price);
        itemView.setOnClickListener(this);
	}
	
	public void bind(ProductItemBean itemBean) {
		this.itemBean = itemBean;
		// An empty imageUrl clears the image.
		if (!TextUtils.isEmpty(itemBean.imageUrl)) {
			Picasso.with(itemView.getContext()).load(itemBean.imageUrl).into(iv_image);
		} else {
			// Cancelling stops an earlier load from landing on this reused tile after the image is
			// cleared.
			Picasso.with(itemView.getContext()).cancelRequest(iv_image);
			iv_image.setImageDrawable(null);
		}
		tv_title.setText(itemBean.title);
		TextSuffixUtils.setSuffixText(tv_sale_price, itemBean.salePrc, PRICE_MINOR_FONT_SIZE_DP);
	}

	@Override
	public void onClick(View v) {
		// owner.link does nothing when linkUrl is empty.
		owner.link(itemBean.linkUrl);
	}
	
}

/*
 * Holds the views of one product cell and fills them from a ProductItemBean: the image, title, up
 * to three flag badges, sale and normal prices, and the discount rate. The constructor finds every
 * view once. bind then shows or hides the cell, loads the image, sets each flag through FlagIcons,
 * styles the prices with TextSuffixUtils, and draws the rate's last character at a set size.
 * ProductRowHolder makes two of these per row.
 */
package com.kt.o100c.main.product.row;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.kt.o100c.R;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.main.common.FlagDisplay;
import com.kt.o100c.main.common.FlagIcons;
import com.kt.o100c.main.common.TextSuffixUtils;
import com.kt.o100c.net.bean.ProductItemBean;

public class ProductCellViewHolder {
	
	private View itemView;
	private ImageView image;
	private ImageView flag1;
	private ImageView flag2;
	private ImageView flag3;
	private TextView title;
	private TextView salePrice;
	private TextView normalPrice;
	private TextView discountRate;
	/**
	 * Sizes in dp. priceSizeDp goes to the sale-price suffix; normalPriceSizeDp goes to the
	 * normal-price suffix and the rate's last character.
	 */
	private final int priceSizeDp = 12;
	private final int normalPriceSizeDp = 12;
	
	public ProductCellViewHolder(View view) {
		itemView = view;
		image = (ImageView) view.findViewById(R.id.iv_image);
		flag1 = (ImageView) view.findViewById(R.id.iv_flag_1);
		flag2  = (ImageView) view.findViewById(R.id.iv_flag_2);
		flag3  = (ImageView) view.findViewById(R.id.iv_flag_3);
		title = (TextView) view.findViewById(R.id.tv_title);
		salePrice = (TextView) view.findViewById(R.id.tv_sale_price);
		normalPrice = (TextView) view.findViewById(R.id.tv_normal_price);
		discountRate = (TextView) view.findViewById(R.id.tv_dc_rate);
	}
	
	/**
	 * An empty code, or one FlagIcons doesn't know, hides the badge with GONE so it takes no
	 * space. A known code sizes the badge from the FlagDisplay's dp values and uses its
	 * background.
	 */
	private void setFlag(ImageView iv_flag, String flagCode) {
		if (TextUtils.isEmpty(flagCode)) {
			iv_flag.setVisibility(View.GONE);
		}
		else {
			FlagDisplay fd = FlagIcons.getFlag(iv_flag.getContext(), flagCode);
			if (fd == null) {
				iv_flag.setVisibility(View.GONE);
			}
			else {
				// dpToPx turns the FlagDisplay's dp sizes into pixels, because layout params take
				// pixels.
				int width_px = DialogHelper.dpToPx(itemView.getContext(), fd.widthDp);
				int height_px = DialogHelper.dpToPx(itemView.getContext(), fd.heightDp);
				iv_flag.getLayoutParams().width = width_px;
				iv_flag.getLayoutParams().height = height_px;
				iv_flag.setBackgroundResource(fd.backgroundResId);
				iv_flag.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public View getView() {
		return itemView;
	}
	
	public void bind(ProductItemBean bean) {
		// A null bean makes the cell INVISIBLE rather than GONE, so it keeps its space in the row
		// and its old contents stay set.
		itemView.setVisibility(bean == null ? View.INVISIBLE : View.VISIBLE);
		if (bean != null) {
			if (!TextUtils.isEmpty(bean.imageUrl)) {
				Picasso.with(itemView.getContext()).load(bean.imageUrl).into(image);
			}
			else {
				// Cancelling keeps an earlier load from filling a reused cell once its image is
				// cleared.
				Picasso.with(itemView.getContext()).cancelRequest(image);
				image.setImageDrawable(null);
			}
			title.setText(bean.title);
			setFlag(flag1, bean.flag1);
			setFlag(flag2, bean.flag2);
			setFlag(flag3, bean.flag3);
			TextSuffixUtils.setSuffixText(salePrice, bean.salePrc, priceSizeDp);
			TextSuffixUtils.setSuffixText(normalPrice, bean.normPrc, normalPriceSizeDp);
			// An empty or missing rate hides its view with GONE.
			if (TextUtils.isEmpty(bean.dcRate)) {
				discountRate.setVisibility(View.GONE);
			}
			else {
				discountRate.setVisibility(View.VISIBLE);
				int length = bean.dcRate.length();
				Spannable spn = new SpannableString(bean.dcRate);
	            // For a 3-character rate the span covers index 2 up to 3, just the last character;
	            // a 1-character rate is sized whole. The true argument makes the size count in
	            // dip.
	            spn.setSpan(new AbsoluteSizeSpan(normalPriceSizeDp, true), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				discountRate.setText(spn);
			}
		}
	}

}

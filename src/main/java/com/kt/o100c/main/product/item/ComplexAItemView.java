/*
 * Item view that shows a product entry's first two items as one two-cell row. It builds a
 * ProductRowHolder on this view, so a tap on a filled cell opens that item's link. Divider flags
 * become the row's top and bottom margins.
 */
package com.kt.o100c.main.product.item;

import android.content.Context;
import android.util.AttributeSet;

import com.kt.o100c.R;
import com.kt.o100c.main.common.ProductClickListener;
import com.kt.o100c.main.product.row.ProductRowHolder;
import com.kt.o100c.net.bean.ProductItemBean;

public class ComplexAItemView extends BaseProductItemView {
	
	private ProductRowHolder rowHolder;
	
	ComplexAItemView(Context context) {
		super(context);
	}
	
	ComplexAItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void init() {
		inflate(getContext(), R.layout.product_item_complex_a, this);
		rowHolder = new ProductRowHolder(this);
		rowHolder.setClickListener(new ProductClickListener() {
			@Override
			public void onItemClick(ProductItemBean bean) {
				link(bean.linkUrl);
			}
		});
	}
	
	@Override
	public void onBind() {
		// Example: null or empty items give two blank cells, one item fills only the left cell,
		// and three or more show just the first two.
		int size = bindBean.items == null ? 0 : bindBean.items.size();
		ProductItemBean leftBean = size > 0 ? bindBean.items.get(0) : null;
		ProductItemBean rightBean = size > 1 ? bindBean.items.get(1) : null;
		rowHolder.bind(leftBean, rightBean);
	}
	
	@Override
	public boolean requireDividerSet() {
		// true tells the caller to pass divider flags, which setDivider turns into row margins.
		return true;
	}
	
	@Override
	public void setDivider(boolean top, boolean bottom) {
		rowHolder.setRowMargins(top, bottom);
	}
	
}

/*
 * Base class for product item views. bind stores a ProductBean and then calls the subclass's
 * onBind. link opens a non-empty URL through DetailActivity.startWeb under "product".
 */
package com.kt.o100c.main.product.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.net.bean.ProductBean;

public abstract class BaseProductItemView extends LinearLayout {
	
	protected ProductBean bindBean = null;
	
	BaseProductItemView(Context context) {
		this(context, null);
	}
	
	/**
	 * init runs inside this constructor, before a subclass's own field initializers. So any view a
	 * subclass finds there must go in a field without an initializer.
	 */
	BaseProductItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	protected abstract void init();
	
	public final void bind(ProductBean bindBean) {
		this.bindBean = bindBean;
		onBind();
	}
	
	protected abstract void onBind();
	
	// Checks whether setDivider is required or not
	public boolean requireDividerSet() {
		return false;
	}
	
	/**
	 * Does nothing here; ComplexAItemView overrides it to set row margins.
	 */
	public void setDivider(boolean top, boolean bottom) {
		
	}
	
	protected void link(String linkUrl) {
		if (!TextUtils.isEmpty(linkUrl)) {
			DetailActivity.startWeb(getContext(), "product", linkUrl);
		}
	}
	
}

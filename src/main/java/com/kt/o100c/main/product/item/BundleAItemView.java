/*
 * Bundle item view that shows a header image above a horizontal list of the bundle's products.
 * Taps in the list reach link through this view.
 */
package com.kt.o100c.main.product.item;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.kt.o100c.R;

public class BundleAItemView extends BaseProductItemView {

	private ImageView iv_image;
	private RecyclerView recyclerView;
	
	BundleAItemView(Context context) {
		super(context);
	}
	
	BundleAItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void init() {
		inflate(getContext(), R.layout.product_item_bundle_a, this);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager llm = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the bundle's products side by side in one scrolling strip.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        // With nested scrolling off, this inner list doesn't pass nested scroll events to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
	}
	
	@Override
	public void onBind() {
		if (!TextUtils.isEmpty(bindBean.imageUrl)) {
			Picasso.with(getContext()).load(bindBean.imageUrl).into(iv_image);
		} else {
			// An empty imageUrl cancels any pending load and clears the header image.
			Picasso.with(getContext()).cancelRequest(iv_image);
			iv_image.setImageDrawable(null);
		}
		// A new adapter is built on each bind, so a recycled view shows only the current bean's
		// items. bindBean.items must be non-null, because the adapter reads its size.
		BundleAdapter adapter = new BundleAdapter(this, bindBean.items);
		recyclerView.setAdapter(adapter);
	}

}

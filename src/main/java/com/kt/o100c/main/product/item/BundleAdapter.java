/*
 * Adapter for the horizontal product list inside BundleAItemView. Each position binds one
 * ProductItemBean from the given list to a holder inflated from the bundle item layout, and each
 * holder keeps the owner view so taps open links through it.
 */
package com.kt.o100c.main.product.item;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.net.bean.ProductItemBean;

import java.util.List;

public class BundleAdapter extends RecyclerView.Adapter<BundleItemViewHolders> {
	
	final BundleAItemView owner;
	private List<ProductItemBean> items;

	public BundleAdapter(BundleAItemView owner, List items) {
		this.owner = owner;
		// The list is held by reference, not copied.
		this.items = items;
	}
	
	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(BundleItemViewHolders holder, int index) {
		holder.bind(items.get(index));
	}

	@Override
	public BundleItemViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with the parent but without attaching lets the RecyclerView add the view
		// itself.
		View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_bundle_item_a, parent, false);
        return new BundleItemViewHolders(owner, layoutView);
	}

}

/*
 * Lays out the list fragment's products two per row: each row holder gets the items at 2×position
 * and 2×position+1, with the right slot empty when the count is odd. Taps on either item go
 * through one shared ComplexItemClickListener that opens the item's link.
 */
package com.kt.o100c.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.main.common.ProductClickListener;
import com.kt.o100c.main.product.row.ProductRowHolder;
import com.kt.o100c.net.bean.ProductItemBean;

class ProductComplexAdapter extends RecyclerView.Adapter<ProductRowHolder> {

    final ProductListFragment fragment;
    private ProductClickListener itemClickListener = new ComplexItemClickListener(this);

    ProductComplexAdapter(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    /**
    * create row holder.
    * */
    @Override
    public ProductRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_complex_a, null);
        ProductRowHolder holder = new ProductRowHolder(root);
        holder.setClickListener(itemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(ProductRowHolder holder, int position) {
        bindRowHolder(holder, position);
    }

    /**
    * bind view holder.
    * */
    public void bindRowHolder(ProductRowHolder holder, int position) {
        ProductItemBean left = fragment.items.get(position * 2);
        // With 5 items, row 2 gets item 4 on the left and null on the right, since index 5 equals
        // the size.
        ProductItemBean right = (position * 2 + 1) == fragment.items.size() ? null : fragment.items.get(position * 2 +1);

        holder.bind(left, right);
        holder.setRowMargins(position == 0, position == getItemCount() - 1);
    }

    /**
    * get count.
    * */
    @Override
    public int getItemCount() {
        // Rounds the half count up: 5 items give (5+1)/2 = 3 rows, 4 items give 2, and a null list
        // gives 0.
        return fragment.items == null ? 0 : (int)((fragment.items.size() + 1) / 2.f);
    }

}

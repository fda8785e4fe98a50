/*
 * Holds one product item view and binds the bean at a position from the adapter's list. Views that
 * ask for dividers get a top divider at the start of each run of same-type items and a bottom
 * divider at its end.
 */
package com.kt.o100c.main.product;

import android.support.v7.widget.RecyclerView;

import com.kt.o100c.main.product.item.BaseProductItemView;
import com.kt.o100c.net.bean.ProductBean;

class ProductItemViewHolder extends RecyclerView.ViewHolder {

    final ProductAdapter adapter;
    BaseProductItemView itemView;

    public ProductItemViewHolder(ProductAdapter adapter, BaseProductItemView itemView) {
        super(itemView);

        this.adapter = adapter;
        this.itemView = itemView;
    }

    public void bind(int position) {
        ProductBean model = adapter.products.get(position);
        itemView.bind(model);

        if (itemView.requireDividerSet()) {
            int count = adapter.products.size();
            boolean isTopDiv = false;
            boolean isBottomDiv = true;

            if (position == 0) {
                isTopDiv = true;
            }
            else {
                ProductBean preModel = adapter.products.get(position - 1);
                isTopDiv = !model.type.equals(preModel.type);
            }

            // For types A, A, B, position 1 gets no top divider (previous is A) but a bottom one
            // (next is B); the last item always keeps its bottom divider.
            if (count - 1 != position) {
                ProductBean nextModel = adapter.products.get(position + 1);
                isBottomDiv = !model.type.equals(nextModel.type);
            }

            itemView.setDivider(isTopDiv, isBottomDiv);
        }
    }
}

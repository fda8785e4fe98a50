/*
 * Recycler adapter for the main product feed: each item's type string picks a view type, the
 * factory builds a matching item view, and the holder binds the bean at its position from this
 * adapter's list. Products are only appended in batches or cleared all at once, and each change is
 * announced to the RecyclerView.
 */
package com.kt.o100c.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.kt.o100c.main.product.item.ProductItemType;
import com.kt.o100c.main.product.item.ProductItemViewFactory;
import com.kt.o100c.net.bean.ProductBean;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductItemViewHolder> {

    private final String TAG = getClass().getSimpleName();

    List<ProductBean> products;

    private ProductItemViewFactory viewFactory;

    private boolean hasLoaded = false;

    /**
     * Keeps the passed list itself rather than a copy, so it must be mutable: clearProducts and
     * addProducts change it in place.
     */
    public ProductAdapter(List<ProductBean> productBeans) {
        products = productBeans;
        viewFactory = new ProductItemViewFactory();
    }

    public ProductItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ProductItemViewHolder(this, viewFactory.create(parent.getContext(), viewType));
    }

    public void clearProducts() {
        products.clear();
        notifyDataSetChanged();
    }

    public void bindItemViewHolder(ProductItemViewHolder holder, int position) {
        holder.bind(position);
    }

    public void addProducts(List<ProductBean> products) {
        // The old size is taken before appending; with 3 items and 2 new ones this announces
        // positions 3 and 4 as inserted.
        int lastPos = getItemCount();
        int insertCount = products.size();

        this.products.addAll(products);

        notifyItemRangeInserted(lastPos, insertCount);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ProductItemType.getType(products.get(position).type);
    }

    @Override
    public void onBindViewHolder(ProductItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public ProductItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}

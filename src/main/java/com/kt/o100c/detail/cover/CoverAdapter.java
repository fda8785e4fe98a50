/*
 * Feeds a RecyclerView from a CoverData: the first rows show products two at a time, and every
 * later row shows one store. getItemCount, getItemViewType and onBindViewHolder each work out the
 * number of product rows as (products + 1) / 2, so all three agree on where the store rows begin.
 * The product click listener is handed to each product holder when it is created, so it has to be
 * set before rows are built. Store holders instead read storeClickListener from this adapter when
 * they are clicked.
 */
package com.kt.o100c.detail.cover;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.main.common.ProductClickListener;
import com.kt.o100c.main.common.StoreClickListener;
import com.kt.o100c.main.product.row.ProductRowHolder;
import com.kt.o100c.net.bean.ProductItemBean;

/**
 * Lists products two per row, followed by one row per store.
 */
public class CoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String tag = getClass().getSimpleName();

    private final int typeBase = 0;
    private final int typeProduct = 1;
    private final int typeStore = 2;

    private CoverData data;
    private ProductClickListener productClickListener;
    StoreClickListener storeClickListener;

    public CoverAdapter(CoverData data) {
        super();
        this.data = data;
    }

    public void setProductClickListener(ProductClickListener l) {
        productClickListener = l;
    }

    public void setStoreClickListener(StoreClickListener l) {
        storeClickListener = l;
    }

    @Override
    public int getItemCount() {
        int productCount = data.products != null ? data.products.size() : 0;
        int storeCount = data.stores != null ? data.stores.size() : 0;

        // Adding one before halving rounds the row count up: 5 products give 6 / 2 = 3 rows, the
        // last holding one product, and 0 products give 1 / 2 = 0 rows.
        int groupCount = productCount + 1;
        // typeBase is 0, so the count starts from zero.
        int temp = typeBase;

        temp += groupCount / 2;
        temp += storeCount;

        return temp;
    }

    @Override
    public int getItemViewType(int position) {
        int productCount = data.products != null ? data.products.size() : 0;
        int groupCount = productCount + 1;

        // With 5 products and 2 stores, positions 0 to 2 are product rows and positions 3 and 4
        // are store rows.
        if(position < (groupCount / 2)) {
            return typeProduct;
        } else {
            return typeStore;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case typeProduct: {
                viewHolder = new ProductRowHolder(inflater.inflate(R.layout.product_item_complex_a, null));
                ((ProductRowHolder) viewHolder).setClickListener(productClickListener);
            }
            break;
            case typeStore: {
                viewHolder = new StoreViewHolder(this, inflater.inflate(R.layout.cover_detail_store_item, null));
            }
            break;
            default: {
                // getItemViewType only returns the two types handled above.
                throw new IllegalStateException("viewType is wrong : " + viewType);
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        int productCount = data.products != null ? data.products.size() : 0;
        int groupCount = productCount + 1;

        // base is the adapter position of the first store row, so store position 4 with base 3
        // binds store index 1.
        int base = 0 + (groupCount / 2);

        if (h instanceof ProductRowHolder) {
            // Each product row covers two list entries, so row 2 starts at product 4.
            int index = position * 2;

            ProductItemBean left = data.products.get(index);
            ProductItemBean right = null;
            // right stays null on the last row of an odd count, e.g. row 2 of 5 products gets only
            // index 4.
            if (index + 1 < productCount) {
                right = data.products.get(index + 1);
            }

            ProductRowHolder holder = (ProductRowHolder) h;
            holder.bind(left, right);
        } else if (h instanceof StoreViewHolder) {
            ((StoreViewHolder) h).bind(data.stores.get(position - base));
        } else {
            // Only the two holder classes created in onCreateViewHolder are expected here.
            throw new IllegalStateException("onBindViewHolder. view holder is not match the type");
        }
    }

}

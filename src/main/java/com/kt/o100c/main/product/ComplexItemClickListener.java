/*
 * Opens a tapped product from the paired-row list in DetailActivity's web view, passing the type
 * "product" and the item's link URL, with the list fragment's context.
 */
package com.kt.o100c.main.product;

import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.main.common.ProductClickListener;
import com.kt.o100c.net.bean.ProductItemBean;

class ComplexItemClickListener implements ProductClickListener {

    final ProductComplexAdapter adapter;

    ComplexItemClickListener(ProductComplexAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(ProductItemBean product) {
        DetailActivity.startWeb(adapter.fragment.getContext(), "product", product.linkUrl);
    }
}

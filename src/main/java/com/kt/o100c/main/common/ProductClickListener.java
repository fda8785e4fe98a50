/*
 * Callback for a click on a product item, receiving its bean.
 */
package com.kt.o100c.main.common;

import com.kt.o100c.net.bean.ProductItemBean;

public interface ProductClickListener {
    public void onItemClick(ProductItemBean item);
}

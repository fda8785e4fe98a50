/*
 * Holds the product and store lists that CoverAdapter shows; either list may be null.
 */
package com.kt.o100c.detail.cover;

import com.kt.o100c.net.bean.ProductItemBean;
import com.kt.o100c.net.bean.StoreItemBean;

import java.util.List;

public class CoverData {

    public List<ProductItemBean> products;
    public List<StoreItemBean> stores;
}

/*
 * Callback for a click on a store item, receiving its bean.
 */
package com.kt.o100c.main.common;

import com.kt.o100c.net.bean.StoreItemBean;

public interface StoreClickListener {
    public void onStoreClick(StoreItemBean item);
}

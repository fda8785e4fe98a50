/*
 * Callback for a click on a cover item, receiving its bean.
 */
package com.kt.o100c.main.common;

import com.kt.o100c.net.bean.CoverItemBean;

public interface CoverClickListener {
    public void onCoverClick(CoverItemBean item);
}

/*
 * Handles one page of the product list that the server returns. A response whose loader is no
 * longer the fragment's latestRequest is dropped. A successful page is appended to the fragment's
 * items, and the adapter is told which rows changed; a failed one has its header error logged.
 * After any current response, loading is cleared, the progress view is hidden and any refresh
 * spinner is stopped.
 */
package com.kt.o100c.main.product;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestProductListBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

class ProductListCallback implements Response.Listener<RequestProductListBean> {
	
	final ProductListLoader fragment;
	
	ProductListCallback(ProductListLoader fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(RequestProductListBean bean) {
		// A stale response returns here, so loading, progress and refresh state stay as the newer
		// request left them.
		if (fragment != fragment.fragment.latestRequest) {
			return;
		}
		if (bean.isSuccess()) {
			if (bean.body.items != null) {
				fragment.fragment.contKey = bean.body.contKey;
				// Read the old sizes before addAll so the insert starts at the first new row. The
				// adapter counts rows of two products: a half-filled last row takes the first new
				// product, and the rows after it are new.
				int prevSize = fragment.fragment.items.size();
				int prevRowCount = fragment.fragment.adapter.getItemCount();
				int itemSize = bean.body.items.size();
				fragment.fragment.items.addAll(bean.body.items);
			    fragment.fragment.emptyView.setVisibility(prevSize + itemSize > 0 ? View.GONE : View.VISIBLE);
				// Example: 3 old products fill 2 rows. Adding 4 gives 7 products in 4 rows, so row
				// 1 is changed and rows 2 and 3 are inserted.
				if (prevSize % 2 != 0) {
					fragment.fragment.adapter.notifyItemChanged(prevRowCount - 1);
				}
				fragment.fragment.adapter.notifyItemRangeInserted(prevRowCount, fragment.fragment.adapter.getItemCount() - prevRowCount);
			}
			else {
				// contKey is left as it was when the body carries no items.
				fragment.fragment.emptyView.setVisibility(View.VISIBLE);
				AppLog.logInfo(fragment.fragment.TAG, String.format("product count : %d", 0));
			}
		}
		else {
			AppLog.logInfo(fragment.fragment.TAG, String.format("errorCode : %s, errorMsg : %s", bean.header.errorCode, bean.header.errorMsg));
			// The permit dialog shows only while contKey is empty.
			if (TextUtils.isEmpty(fragment.fragment.contKey)) {
				AppUtils.showPermitDialog(fragment.fragment.getActivity(), new VolleyError());
			}
		}
		fragment.fragment.loading = false;
		fragment.fragment.progressView.setVisibility(View.GONE);
		if (fragment.fragment.refreshLayout.isRefreshing()) {
			fragment.fragment.refreshLayout.setRefreshing(false);
		}
	}
	
}

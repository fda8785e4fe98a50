package com.kt.o100c.main.product;

import android.text.TextUtils;
import android.view.View;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

class ProductListErrorListener implements x {

    final ProductListLoader loader;

    ProductListErrorListener(ProductListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(ad error) {
        // Clears loading so load-more can try again after a failure.
        loader.fragment.loading = false;
        loader.fragment.progressView.setVisibility(View.GONE);
        if (loader.fragment.refreshLayout.a()) {
            loader.fragment.refreshLayout.setRefreshing(false);
        }

        // The dialog shows only when the first page fails; load-more failures just stop the
        // spinners.
        if (TextUtils.isEmpty(loader.fragment.contKey)) {
            AppUtils.showPermitDialog(loader.fragment.getActivity(), error);
        }
    }
}

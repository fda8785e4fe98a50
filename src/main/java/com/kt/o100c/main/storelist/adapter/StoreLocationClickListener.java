/*
 * Handles a tap on a store row's location button. When the store has a usable position and a store
 * number, it opens the map detail screen. Otherwise it shows a short toast.
 */
package com.kt.o100c.main.storelist.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.app.map.MapAreaDetailActivity;
import com.kt.o100c.net.bean.StoreItemBean;
import com.kt.o100c.util.toast.ToastUtils;

class StoreLocationClickListener implements View.OnClickListener {
  final StoreViewHolder holder;
  final StoreItemBean bean;
  final Context context;

  StoreLocationClickListener(StoreViewHolder holder, StoreItemBean bean, Context context) {
    this.holder = holder;
    this.bean = bean;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    // The empty checks come first, so parseDouble is never given an empty or null string; a
    // coordinate of exactly 0, or a missing store number, also counts as no location.
    boolean noLocation = TextUtils.isEmpty(bean.storeLat)
            || TextUtils.isEmpty(bean.storeLon)
            || Double.parseDouble(bean.storeLat) == 0
            || Double.parseDouble(bean.storeLon) == 0
            || TextUtils.isEmpty(bean.storeNo);

    if (noLocation) {
      ToastUtils.makeText(context, context.getString(R.string.store_no_location), Toast.LENGTH_SHORT)
              .show();
    } else {
      // The coordinates are passed on as the bean's original strings, not the parsed values.
      Intent intent = new Intent(context, MapAreaDetailActivity.class);
      intent.putExtra("storeno", bean.storeNo);
      intent.putExtra("latitude", bean.storeLat);
      intent.putExtra("longitude", bean.storeLon);
      intent.putExtra("storename", bean.storeNm);
      intent.putExtra("linkUrl", bean.linkUrl);
      context.startActivity(intent);
    }
  }
}

/*
 * Handles the store row's location button. It opens MapAreaDetailActivity for the bound store, or
 * shows a short toast when the store has no usable coordinates or store number. It reads the
 * holder's storeItem at click time, so it always uses the item that was bound last.
 */
package com.kt.o100c.detail.cover;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.app.map.MapAreaDetailActivity;
import com.kt.o100c.util.toast.ToastUtils;

class StoreLocationClickListener implements View.OnClickListener{

    final StoreViewHolder storeHolder;
    final Context context;

    StoreLocationClickListener(StoreViewHolder holder, Context context) {
        this.storeHolder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The flag starts as invalid and only becomes false when latitude and longitude are both
        // non-empty, both parse to a nonzero number, and the store number is non-empty.
        boolean isNotValidLatLon = true;
        // 위도, 경도가 비어있지 않고 값이 0이 아니어야 하며
        if (!TextUtils.isEmpty(storeHolder.storeItem.storeLat) && !TextUtils.isEmpty(storeHolder.storeItem.storeLon) &&
                Double.parseDouble(storeHolder.storeItem.storeLat) != 0 && Double.parseDouble(storeHolder.storeItem.storeLon) != 0) {
            // 그리고 매장에 해당하는 storeno가 있어야 한다
            if (!TextUtils.isEmpty(storeHolder.storeItem.storeNo)) {
                isNotValidLatLon = false;
            } else {
                isNotValidLatLon = true;
            }
        }

        // 매장 위도 경도가 유효하지 않으면
        if (isNotValidLatLon) {
            // The toast text comes from the store_no_location string resource.
            ToastUtils.makeText(context, context.getString(R.string.store_no_location),
                    Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, MapAreaDetailActivity.class);
            intent.putExtra("storeno", storeHolder.storeItem.storeNo);
            // Latitude and longitude are passed as the original strings, not the parsed doubles.
            intent.putExtra("latitude", storeHolder.storeItem.storeLat);	// 위도
            intent.putExtra("longitude", storeHolder.storeItem.storeLon);	// 경도
            intent.putExtra("storename", storeHolder.storeItem.storeNm);
            // Store name and link URL go along with the coordinates so the map screen gets them in
            // the same intent.
            intent.putExtra("linkUrl", storeHolder.storeItem.linkUrl);
            context.startActivity(intent);
        }
    }
}

package com.kt.o100c.detail.store;

import android.text.TextUtils;
import android.view.View;

import com.kt.o100c.util.dialog.ShareDialog;

class StoreShareClickListener implements View.OnClickListener {

    final StoreDetailFragment owner;

    StoreShareClickListener(StoreDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Requires a store id; title, contents and image stay null until share info has been
        // parsed.
        if (!TextUtils.isEmpty(owner.storeId)) {
            ShareDialog.newInstance(
                    null,
                    "005",
                    owner.storeId,
                    owner.storeTitle,
                    owner.storeContents,
                    owner.storeImageUrl
            ).show(owner.getActivity().getSupportFragmentManager(), owner.tag);
        }
    }

}

/*
 * Opens the share dialog for the current product from the share button, but only when a goods id
 * is known. Title, contents and image URL are passed even if no share info has been parsed yet, so
 * they may be null.
 */
package com.kt.o100c.detail.product;

import android.text.TextUtils;
import android.view.View;

import com.kt.o100c.util.dialog.ShareDialog;

class ShareClickListener implements View.OnClickListener {

    final ProductFragment owner;

    ShareClickListener(ProductFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(owner.goodsId)){
            ShareDialog shareDialog = ShareDialog.newInstance(null, "007", owner.goodsId, owner.shareTitle, owner.shareContents, owner.shareImageUrl);
            shareDialog.show(owner.getActivity().getSupportFragmentManager(), owner.logTag);
        }
    }
}

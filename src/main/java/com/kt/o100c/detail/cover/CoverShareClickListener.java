package com.kt.o100c.detail.cover;

import android.view.View;

import com.kt.o100c.util.dialog.ShareDialog;

import static com.kt.o100c.util.log.AppLog.logInfo;

class CoverShareClickListener implements View.OnClickListener {

    final CoverDetailFragment owner;

    CoverShareClickListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Without loaded detail there is no title, description or image to share, so the tap only
        // logs.
        if (owner.coverDetail != null) {
            // Passes the cover id together with the loaded title, description and image.
            ShareDialog.newInstance(
                    null,
                    "004",
                    owner.coverId,
                    owner.coverDetail.title,
                    owner.coverDetail.desc,
                    owner.coverDetail.imageUrl
            ).show(owner.getChildFragmentManager(), owner.tag);
        } else {
            logInfo(owner.tag, "Share : coverItemBean is null");
        }
    }

}

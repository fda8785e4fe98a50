/*
 * Adds the same spacing on all four sides of every item in the picker grid.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kt.o100c.dialog.DialogHelper;

class ImageSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    final TalkImagePickerActivity activity;

    public ImageSpacingDecoration(TalkImagePickerActivity activity, Context context, float spacing) {
        this.activity = activity;

        // Each side gets half, so two neighbours together leave the full gap. Integer division
        // drops an odd pixel: a dpToPx result of 21 gives 10 per side.
        this.spacing = DialogHelper.dpToPx(context, spacing) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.set(spacing, spacing, spacing, spacing);
    }

}

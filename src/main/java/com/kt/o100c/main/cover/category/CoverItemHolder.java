/*
 * Binds one CoverItemBean to a row cell, loading the image with Picasso and setting the title.
 * Clicks go through HolderClickListener to the listener given by setListener, which receives the
 * bean bound at that moment. A null bean makes the cell INVISIBLE, so it keeps its space in the
 * row.
 */
package com.kt.o100c.main.cover.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.kt.o100c.R;
import com.kt.o100c.main.common.CoverClickListener;
import com.kt.o100c.net.bean.CoverItemBean;

public class CoverItemHolder {
    final CategoryRowView parent;
    View itemView;
    ImageView imageView;
    TextView titleView;
    CoverItemBean bean;
    CoverClickListener listener;
    private View.OnClickListener clickListener;

    CoverItemHolder(CategoryRowView parent, View itemView) {
        this.parent = parent;
        // The click listener is registered once and reads bean and listener at click time, so
        // rebinding or swapping listeners needs no re-registration.
        this.clickListener = new HolderClickListener(this);
        this.itemView = itemView;
        imageView = (ImageView) itemView.findViewById(R.id.iv_image);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        this.itemView.setOnClickListener(this.clickListener);
    }

    public void setListener(CoverClickListener listener) {
        this.listener = listener;
    }

    public void bind(CoverItemBean bean) {
        this.bean = bean;
        if (bean == null) {
            // INVISIBLE rather than GONE keeps the empty cell's width, so a lone item in a row
            // keeps its size.
            itemView.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            // Picasso loads asynchronously, so the old image may show until the new one arrives.
            Picasso.with(itemView.getContext()).load(bean.imageUrl).into(imageView);
            titleView.setText(bean.title);
        }
    }
}

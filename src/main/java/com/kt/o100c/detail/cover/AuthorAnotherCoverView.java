/*
 * Shows up to two covers from a list as a titled section, one item view per cover, and passes a
 * tap on any item to a single cover click listener. bindItems rebuilds the item views on every
 * call. Each item carries its bean as its tag. The shared click handler reads that tag, and this
 * view's listener field, only when the tap happens, so the listener can be set before or after
 * binding.
 */
package com.kt.o100c.detail.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.main.common.CoverClickListener;
import com.kt.o100c.net.bean.CoverItemBean;

import java.util.List;

public class AuthorAnotherCoverView extends LinearLayout {
    /**
     * Caps how many covers bindItems shows; with five items, only the first two get views.
     */
    private final int maxItemCount = 2;
    /**
     * Package-private so AuthorCoverClickListener can read it when a tap happens; while it is
     * null, taps do nothing.
     */
    CoverClickListener itemClickListener;

    private ViewGroup container;
    private TextView titleView;

    public AuthorAnotherCoverView(Context context) {
        this(context, null);
    }

    public AuthorAnotherCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.cover_detail_sub_view, this);

        titleView = (TextView)findViewById(R.id.tv_title);
        container = (ViewGroup)findViewById(R.id.ll_container);

        titleView.setText(R.string.cover_author_another);
    }

    public void bindItems(List<CoverItemBean> items) {
        // Null or empty input hides the whole section instead of showing a bare title.
        if (items == null || items.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        // Clearing first keeps repeated binds from stacking new item views on top of old ones.
        container.removeAllViews();

        for (int i = 0; i < items.size() && i < maxItemCount; i++) {
            AuthorCoverItemView itemView = new AuthorCoverItemView(this, getContext());
            // The tag is how the click handler learns which cover was tapped.
            itemView.setTag(items.get(i));
            itemView.setOnClickListener(new AuthorCoverClickListener(this));
            container.addView(itemView);
            itemView.bind(items.get(i));
        }
    }

    public void setOnCoverItemClickListener(CoverClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

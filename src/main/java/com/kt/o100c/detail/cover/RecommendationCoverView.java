/*
 * Shows recommended covers as a titled section of CategoryRowView rows, two covers per row.
 * bindItems rebuilds all rows from the list and binds each cover to a left or right holder. Every
 * holder gets the same click listener, and an odd count leaves the last right holder bound to
 * null. The listener is read during bindItems, so setOnCoverItemClickListener must be called
 * before binding for it to reach the holders.
 */
package com.kt.o100c.detail.cover;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.main.cover.category.CategoryRowView;
import com.kt.o100c.main.common.CoverClickListener;
import com.kt.o100c.net.bean.CoverItemBean;

import java.util.List;

public class RecommendationCoverView extends LinearLayout {
    private CoverClickListener itemClickListener;

    private TextView titleView;
    private ViewGroup container;

    private final String tag = getClass().getSimpleName();

    public RecommendationCoverView(Context context) {
        this(context, null);
    }

    public RecommendationCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.cover_detail_sub_view, this);

        titleView = (TextView)findViewById(R.id.tv_title);
        container = (ViewGroup)findViewById(R.id.ll_container);

        titleView.setText(R.string.cover_recommendation);
    }

    public void bindItems(List<CoverItemBean> items) {
        // Null or empty input hides the whole section.
        if (items == null || items.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        // Cleared so each bind replaces the rows instead of adding to them.
        container.removeAllViews();

        // two covers per row
        int size = items.size();
        // Example: 5 items give 3 rows, and the third row has item 4 on the left and null on the
        // right.
        int loopCount = size % 2 == 0 ? size / 2 : (size + 1) / 2;
        for (int i = 0; i < loopCount; i++) {
            CategoryRowView rowView = new CategoryRowView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );

            container.addView(rowView, params);

            rowView.leftHolder.bind(items.get(i * 2));
            rowView.leftHolder.setListener(itemClickListener);

            rowView.rightHolder.bind((i * 2) + 1 >= size ? null : items.get((i * 2) + 1));
            rowView.rightHolder.setListener(itemClickListener);

            // The first and last rows get their own margins; a single row counts as both.
            rowView.setRowMargins(i == 0, i == loopCount - 1);

            rowView.setBackgroundColor(ContextCompat.getColor(rowView.getContext(), android.R.color.transparent));
        }
    }

    public void setOnCoverItemClickListener(CoverClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

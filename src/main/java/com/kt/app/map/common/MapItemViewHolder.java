/*
 * Binds one area name into a recycled RecyclerView row and styles it from adapter state. The row
 * at adapter.position is emphasised, and the row at adapter.selectedIndex gets the point color.
 * MapItemLayoutListener keeps the text selected so its marquee runs.
 */
package com.kt.app.map.common;

import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.kt.o100c.R;

public class MapItemViewHolder extends RecyclerView.ViewHolder {
    final AreaListAdapter adapter;
    TextView itemText;
    int position;

    public MapItemViewHolder(AreaListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.itemText = (TextView) itemView.findViewById(R.id.item_text);
        // Width is fixed once per holder from adapter.itemWidth, so a later change to itemWidth
        // only affects newly created holders.
        this.itemText.getLayoutParams().width = adapter.itemWidth;
        this.itemText.addOnLayoutChangeListener(new MapItemLayoutListener(this, adapter));
    }

    public void bind(int position) {
        this.position = position;

        itemText.setText(adapter.areas.get(position).getName());

        int textAppereance = R.style.FontLightStyle;
        float textSize= 20;
        int textColor = adapter.titleColor;

        // Reset on every bind, because a recycled holder that last showed the emphasised row would
        // otherwise keep its marquee.
        itemText.setEllipsize(null);

        if(adapter.position == position) {
            textSize = 32;
            textColor = adapter.subTextColor;
            itemText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textAppereance = R.style.FontMediumStyle;
        }

        // Checked after the emphasis branch, so the selected color wins even on the emphasised
        // row, which keeps its 32sp size and medium font.
        if(adapter.selectedIndex == position)textColor = adapter.pointColor;

        // The appearance is applied before size and color because a style can set both and would
        // overwrite them if applied later.
        TextViewCompat.setTextAppearance(itemText, textAppereance);
        itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        itemText.setTextColor(textColor);
    }
}

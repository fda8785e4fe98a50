/*
 * View holder for one scroll item that caches its text view, so binding only has to set the tag
 * name; the owner is stored but not read here.
 */
package com.kt.o100c.main.tag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kt.o100c.R;

class ScrollTagViewHolder extends RecyclerView.ViewHolder {

    final ScrollTagView owner;
    TextView titleView;

    ScrollTagViewHolder(ScrollTagView owner, View view) {
        super(view);
        this.owner      = owner;
        titleView       = (TextView) view.findViewById(R.id.tv_text);
    }
}

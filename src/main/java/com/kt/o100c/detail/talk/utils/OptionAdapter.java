/*
 * List adapter behind the option dialog: addOption appends a DialogOption and refreshes the list,
 * and getView shows each option's label in a recycled row. Positions double as item ids, and
 * getItem returns the DialogOption that OptionClickListener reads back by the clicked index.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.kt.o100c.R;

import java.util.ArrayList;

class OptionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DialogOption> options = new ArrayList<DialogOption>();

    OptionAdapter(Context context) {
        this.context = context;
    }

    public void addOption(DialogOption option) {
        options.add(option);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;

        // A row is inflated only when no recycled view is offered, and the holder kept in its tag
        // spares a lookup on reuse; the layout's root must be a TextView because OptionViewHolder
        // casts it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.common_spinner_dropdown_item, parent, false);

            holder = new OptionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder)convertView.getTag();
        }

        holder.label.setText(options.get(position).label);

        return convertView;
    }
}

/*
 * List adapter for the dialog built by ListDialogBuilder. It reads items live from the owner's
 * list, so items added after the adapter was created still appear. Rows are recycled through a
 * DropdownViewHolder kept in the view tag.
 */
package com.kt.o100c.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.kt.o100c.R;

class ListDialogAdapter extends BaseAdapter {
    final ListDialogBuilder owner;

    ListDialogAdapter(ListDialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.items.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, and the click listener reports that position back.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DropdownViewHolder vh = null;
        // A new row is inflated only when there is no view to recycle. Recycled views already
        // carry their holder in the tag.
        if (convertView == null) {
            convertView = owner.inflater.inflate(R.layout.common_spinner_dropdown_item, parent, false);
            vh = new DropdownViewHolder(this, convertView);
            convertView.setTag(vh);
        } else {
            vh = (DropdownViewHolder) convertView.getTag();
        }
        vh.bind(position);
        return convertView;
    }
}

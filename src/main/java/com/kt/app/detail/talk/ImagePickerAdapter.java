/*
 * Backs a grid for choosing up to maxCount images. Taps from view holders arrive through
 * onItemToggled, which edits an ordered list of selected positions and redraws the affected cells.
 * Binding looks up a position's place in that list so each cell can show its selection number.
 * setSelectedImages restores a selection from URIs by matching them against the items, and
 * getSelectedImages turns the positions back into URIs in selection order.
 */
package com.kt.app.detail.talk;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.utils.TalkItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ImagePickerAdapter extends TalkItemAdapter implements ImageSelectListener {

    private final int maxCount;

    /**
     * Adapter positions in the order they were picked; an entry's index plus one is the number
     * shown on its cell.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    public ImagePickerAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    public ImagePickerViewHolder newViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.talk_image_picker_item, parent, false);
        return new ImagePickerViewHolder(view, this);
    }

    /**
     * Reads the positions in pick order, so the first image tapped comes first, and stops as soon
     * as the result holds maxCount URIs.
     */
    public ArrayList<Uri> getSelectedImages() {
        ArrayList<Uri> result = new ArrayList<>();
        for (Integer position : selectedPositions) {
            ImageItem item = (ImageItem) getItem(position);
            result.add(item.uri);
            if (result.size() >= maxCount) {
                break;
            }
        }
        return result;
    }

    /**
     * Example: with selections [4, 7, 2], tapping 7 removes it and redraws 7 and 2, so cell 2 now
     * shows 2 instead of 3. Tapping 9 afterwards appends it as number 3 if maxCount allows.
     */
    @Override
    public void onItemToggled(int position) {
        ImageItem item = (ImageItem) getItem(position);
        List<Integer> list = new ArrayList<>();
        boolean selected = false;
        Iterator<Integer> iterator = selectedPositions.iterator();
        // Deselecting shifts the numbers of the later selections, so those are redrawn too
        while (iterator.hasNext()) {
            Integer index = iterator.next();
            if (index == position) {
                selected = true;
                iterator.remove();
            }
            if (selected) {
                notifyItemChanged(index);
            }
        }
        // Reached for a position that was not already selected; when the list is already at
        // maxCount the tap changes nothing.
        if (!selected && selectedPositions.size() < maxCount) {
            selectedPositions.add(position);
            notifyItemChanged(position);
        }
    }

    /**
     * Cancels any pending image load for the recycled cell after the base recycling.
     */
    public void recycleViewHolder(ImagePickerViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clearImage();
    }

    public void bindViewHolder(ImagePickerViewHolder holder, int position) {
        ImageItem item = (ImageItem) getItem(position);
        // Gives -1 for an unselected position, and bind turns that into a hidden indicator.
        int selectedIndex = selectedPositions.indexOf(position);
        holder.bind(holder.itemView.getContext(), position, item, selectedIndex);
    }

    /**
     * Clears the old selection first, so null or empty input leaves nothing selected. Each URI is
     * compared against every item, and positions are added in the order the URIs are given, so the
     * numbering follows the input list.
     */
    public void setSelectedImages(List<Uri> images) {
        selectedPositions.clear();
        if (images != null && !images.isEmpty()) {
            int count = getItemCount();
            for (Uri uri : images) {
                for (int i = 0; i < count; i++) {
                    ImageItem item = (ImageItem) getItem(i);
                    if (uri.equals(item.uri)) {
                        selectedPositions.add(i);
                        if (selectedPositions.size() >= maxCount) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The framework entry points cast the holder and delegate to the typed methods above.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ImagePickerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((ImagePickerViewHolder) holder);
    }
}

/*
 * One cell of the image picker grid. It loads a thumbnail sized to a third of the screen width,
 * shows a numbered badge when the image is selected, and forwards taps with its last bound
 * position to an ImageSelectListener. The adapter calls bind for each position and clearImage when
 * the cell is recycled.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.util.ScreenUtils;

public class ImagePickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageSelectListener listener;
    private ImageView imageView;
    private View indicatorView;
    private TextView numberText;
    private final int itemHeight;
    private final int itemWidth;
    /**
     * Set in bind and read by onClick, so a tap reports whichever position was bound last.
     */
    private int position;

    public ImagePickerViewHolder(View view, ImageSelectListener listener) {
        super(view);
        this.listener = listener;
        imageView = (ImageView) view.findViewById(R.id.imageView);
        indicatorView = view.findViewById(R.id.container_select_indicator);
        numberText = (TextView) view.findViewById(R.id.textView_select_number);
        view.setOnClickListener(this);

        // three square cells per row
        Context context = view.getContext();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int margin = DialogHelper.dpToPx(context, 3f);
        // Four margins cover the gaps at both edges and between the three cells. For example, a 9
        // px margin on a 1080 px screen gives (1080 - 36) / 3 = 348 px per cell.
        int size = (screenWidth - margin * 4) / 3;
        itemWidth = size;
        itemHeight = itemWidth;
    }

    /**
     * Cancels a pending Picasso load so that a slow request for an earlier item cannot land in the
     * reused view.
     */
    public void clearImage() {
        if (imageView != null) {
            com.squareup.picasso.Picasso.with(imageView.getContext()).cancelRequest(imageView);
        }
    }

    public void setSelectedNumber(int number) {
        indicatorView.setVisibility(View.VISIBLE);
        numberText.setText(String.valueOf(number));
    }

    public void bind(Context context, int position, ImageItem item, int selectedIndex) {
        this.position = position;
        // load the image at cell size
        TalkImageUtils.requestImage(context, item.uri)
                .resize(itemWidth, itemHeight)
                .centerCrop()
                .onlyScaleDown()
                .into(imageView);
        // selectedIndex is zero-based, so index 0 shows the badge 1; a negative index hides the
        // badge.
        if (selectedIndex >= 0) {
            setSelectedNumber(selectedIndex + 1);
        } else {
            hideIndicator();
        }
    }

    public void hideIndicator() {
        indicatorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, taps do nothing.
        if (listener != null) {
            listener.onItemToggled(position);
        }
    }
}

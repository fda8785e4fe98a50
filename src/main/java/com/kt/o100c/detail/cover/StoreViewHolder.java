/*
 * Shows one store row: image, name, description, up to five flag icons, like and reply counts, and
 * a location button. The constructor looks up the widgets once and makes the whole row clickable.
 * bind() fills the widgets from a StoreItemBean and keeps that bean in storeItem, which both the
 * row click and the location listener read. Row clicks are passed to the adapter's store listener,
 * which is read at click time, so it can be set after rows exist.
 */
package com.kt.o100c.detail.cover;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.kt.o100c.R;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.main.common.FlagDisplay;
import com.kt.o100c.main.common.FlagIcons;
import com.kt.o100c.net.bean.StoreItemBean;

class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final String tag = getClass().getSimpleName();

    /**
     * The adapter is kept so that onClick can reach its current storeClickListener.
     */
    final CoverAdapter adapter;

    /** region. widget */
    private ImageView storeImage;
    private ImageView flagImage1;
    private ImageView flagImage2;
    private ImageView flagImage3;
    private ImageView flagImage4;
    private ImageView flagImage5;
    private TextView titleView;
    private TextView descView;
    private TextView likeCountView;
    private TextView replyCountView;
    private TextView locationButton;
    /** endregion. widget */

    StoreItemBean storeItem;

    public StoreViewHolder(CoverAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        itemView.setOnClickListener(this);

        storeImage = (ImageView) itemView.findViewById(R.id.iv_image);
        flagImage1 = (ImageView) itemView.findViewById(R.id.iv_flag_1);
        flagImage2 = (ImageView) itemView.findViewById(R.id.iv_flag_2);
        flagImage3 = (ImageView) itemView.findViewById(R.id.iv_flag_3);
        flagImage4 = (ImageView) itemView.findViewById(R.id.iv_flag_4);
        flagImage5 = (ImageView) itemView.findViewById(R.id.iv_flag_5);

        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        descView = (TextView) itemView.findViewById(R.id.tv_desc);

        likeCountView = (TextView) itemView.findViewById(R.id.tv_like_count);
        replyCountView = (TextView) itemView.findViewById(R.id.tv_reply_count);

        locationButton = (TextView) itemView.findViewById(R.id.btn_location);
    }

    private void bindFlag(ImageView imageView, String flagCode) {

        // Each flag slot is shown or hidden on every bind, so a recycled row hides the slots that
        // the new store leaves empty or that FlagIcons does not recognise.
        if(TextUtils.isEmpty(flagCode)) {
            imageView.setVisibility(View.GONE);
            return;
        }

        FlagDisplay flagDisplay = FlagIcons.getFlag(imageView.getContext(), flagCode);
        if(flagDisplay == null) {
            imageView.setVisibility(View.GONE);
            return;
        } else {
            // The flag's size is given in dp and converted to pixels, then written into the view's
            // existing layout params.
            int width = DialogHelper.dpToPx(itemView.getContext(), flagDisplay.widthDp);
            int height = DialogHelper.dpToPx(itemView.getContext(), flagDisplay.heightDp);
            imageView.getLayoutParams().width = width;
            imageView.getLayoutParams().height = height;
            imageView.setBackgroundResource(flagDisplay.backgroundResId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void bind(StoreItemBean item) {

        Context context = itemView.getContext();

        storeItem = item;
        // With no URL, any pending load is cancelled and the image is cleared, so a recycled row
        // does not show the previous store's picture.
        if(!TextUtils.isEmpty(storeItem.storeImgUrl)) {
            Picasso.with(context).load(storeItem.storeImgUrl).into(storeImage);
        } else {
            Picasso.with(context).cancelRequest(storeImage);
            storeImage.setImageDrawable(null);
        }

        // 매장명/정보
        titleView.setText(storeItem.storeNm);
        descView.setText(storeItem.storeDesc);

        // 해시 태그
        bindFlag(flagImage1, storeItem.flag1);
        bindFlag(flagImage2, storeItem.flag2);
        bindFlag(flagImage3, storeItem.flag3);
        bindFlag(flagImage4, storeItem.flag4);
        bindFlag(flagImage5, storeItem.flag5);

        // 좋아요 댓글 수
        likeCountView.setText(storeItem.likeCnt);
        replyCountView.setText(storeItem.rplCnt);

        // 위치 보기 버튼
        locationButton.setOnClickListener(new StoreLocationClickListener(this, context));
    }

    /**
     * Reports the store that was bound last, and does nothing while no store listener is set.
     */
    @Override
    public void onClick(View v) {
        // click store item
        if(adapter.storeClickListener != null) {
            adapter.storeClickListener.onStoreClick(storeItem);
        }
    }
}

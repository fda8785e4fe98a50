/*
 * Holds the views of one store row and fills them from a StoreItemBean in bind3. It sets the name,
 * description, a distance line, like and reply counts, a main image, up to five flag badges and up
 * to five thumbnails. A tap on the row opens the store's web detail page from the linkUrl saved at
 * bind time. The location button gets a new StoreLocationClickListener for the bound bean on each
 * bind. setMargins adjusts the row's top and bottom spacing.
 */
package com.kt.o100c.main.storelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.kt.o100c.R;
import com.kt.app.common.LocationTracker;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.main.common.FlagDisplay;
import com.kt.o100c.main.common.FlagIcons;
import com.kt.app.map.common.CPoint;
import com.kt.o100c.net.bean.StoreItemBean;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.util.DistanceUtils;
import com.kt.o100c.util.log.AppLog;

public class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final String tag = getClass().getSimpleName();

    /**
     * Inner row whose margins setMargins changes; the cast there requires
     * RelativeLayout.LayoutParams.
     */
    private View rowView;

    public ImageView image;
    public TextView title;
    public ImageView flag1;
    public ImageView flag2;
    public ImageView flag3;
    public ImageView flag4;
    public ImageView flag5;
    public TextView description;
    public TextView distance;
    public TextView locationButton;
    public TextView likeCount;
    public TextView replyCount;

    public ImageView thumbnail1;
    public ImageView thumbnail2;
    public ImageView thumbnail3;
    public ImageView thumbnail4;
    public ImageView thumbnail5;

    /**
     * Kept from the last bind; onClick reads linkUrl, so a recycled holder opens the store it now
     * shows.
     */
    public String storeNo;
    public String linkUrl;

    public StoreViewHolder(View itemView) {
        super(itemView);

        // The whole row is clickable; the location button gets its own listener in bind3.
        itemView.setOnClickListener(this);

        rowView = itemView.findViewById(R.id.vg_row);
        image = (ImageView) itemView.findViewById(R.id.iv_image);
        title = (TextView) itemView.findViewById(R.id.tv_title);

        flag1 = (ImageView) itemView.findViewById(R.id.iv_flag_1);
        flag2 = (ImageView) itemView.findViewById(R.id.iv_flag_2);
        flag3 = (ImageView) itemView.findViewById(R.id.iv_flag_3);
        flag4 = (ImageView) itemView.findViewById(R.id.iv_flag_4);
        flag5 = (ImageView) itemView.findViewById(R.id.iv_flag_5);

        description = (TextView) itemView.findViewById(R.id.tv_desc);
        distance = (TextView) itemView.findViewById(R.id.tv_distance);
        locationButton = (TextView) itemView.findViewById(R.id.btn_location);
        likeCount = (TextView) itemView.findViewById(R.id.tv_like_count);
        replyCount = (TextView) itemView.findViewById(R.id.tv_reply_count);

        thumbnail1 = (ImageView) itemView.findViewById(R.id.iv_inner_store1);
        thumbnail2 = (ImageView) itemView.findViewById(R.id.iv_inner_store2);
        thumbnail3 = (ImageView) itemView.findViewById(R.id.iv_inner_store3);
        thumbnail4 = (ImageView) itemView.findViewById(R.id.iv_inner_store4);
        thumbnail5 = (ImageView) itemView.findViewById(R.id.iv_inner_store5);
    }

    /**
     * Shows one badge. An empty code, or one that FlagIcons returns null for, hides the view;
     * otherwise the view is sized from the badge's dp size and given its background. Hiding it in
     * both cases also clears a badge left over from a recycled row.
     */
    private void bindFlag(ImageView ivFlag, String flag) {
        if (TextUtils.isEmpty(flag)) {
            ivFlag.setVisibility(View.GONE);
        } else {
            FlagDisplay fd = FlagIcons.getFlag(ivFlag.getContext(), flag);

            if (fd == null) {
                ivFlag.setVisibility(View.GONE);
            } else {
                int fdWidth = DialogHelper.dpToPx(itemView.getContext(), fd.widthDp);
                int fdHeight = DialogHelper.dpToPx(itemView.getContext(), fd.heightDp);

                // The existing params object is edited in place; setLayoutParams is not called.
                ivFlag.getLayoutParams().width = fdWidth;
                ivFlag.getLayoutParams().height = fdHeight;
                ivFlag.setBackgroundResource(fd.backgroundResId);
                ivFlag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every view is set on each call, including the hidden and cleared cases, because holders are
     * recycled and would otherwise keep an earlier store's values.
     */
    public void bind3(final StoreItemBean bean) {
        Context context = itemView.getContext();

        this.storeNo = bean.storeNo;
        this.linkUrl = bean.linkUrl;

        AppLog.logInfo(tag, "bind() storeNo=" + storeNo);

        this.title.setText(bean.storeNm);
        this.description.setText(bean.storeDesc);

        CPoint point = LocationTracker.getCurrentPoint();

        // A positive storeDstn from the server is used directly; otherwise the distance is
        // computed from the store coordinates and the current point, and a null or zero store
        // coordinate hides the distance.
        if (TextUtils.isEmpty(bean.storeDstn) || !(Double.parseDouble(bean.storeDstn) > 0)) {
            double storeLatitude = bean.storeLat == null ? 0 : Double.parseDouble(bean.storeLat);
            double storeLongitude = bean.storeLon == null ? 0 : Double.parseDouble(bean.storeLon);

            if (storeLatitude == 0 || storeLongitude == 0) {
                distance.setVisibility(View.GONE);
            } else {
                // The result is divided by 1000 and compared with 30, so the code treats it as
                // meters: for 45000, 45 > 30 and the row shows the "somewhere" text instead of a
                // number.
                float mDist = DistanceUtils.distanceToPoint(storeLatitude, storeLongitude, point) / 1000;
                String distText = DistanceUtils.formatDistanceToPoint(context, storeLatitude, storeLongitude, point);

                // The distance is hidden when the formatter returns null or location is off.
                if (distText == null || !LocationTracker.isLocationEnabled(context))
                    distance.setVisibility(View.GONE);
                else {
                    distance.setVisibility(View.VISIBLE);
                    if (mDist > 30)
                        distance.setText(context.getString(R.string.message_talk_location_somewhere));
                    else
                        distance.setText(context.getString(R.string.distance) + "  " + distText);
                }
            }
        } else {
            String distText = DistanceUtils.formatDistanceText(bean.storeDstn);

            if (distText == null || !LocationTracker.isLocationEnabled(context)) {
                distance.setVisibility(View.GONE);
            } else {
                distance.setVisibility(View.VISIBLE);
                // Same 30 limit applied to storeDstn: 31000 / 1000 = 31 shows the "somewhere"
                // text, while 12000 gives 12 and shows the formatted distance.
                if (Double.parseDouble(bean.storeDstn) / 1000 > 30)
                    distance.setText(context.getString(R.string.message_talk_location_somewhere));
                else
                    distance.setText(context.getString(R.string.distance) + "  " + distText);
            }
        }

        likeCount.setText(bean.likeCnt);
        replyCount.setText(bean.rplCnt);

        AppLog.logInfo(tag, "bean.storeImgUrl = " + bean.storeImgUrl);

        // With no URL, any pending Picasso load for this view is cancelled before the image is
        // cleared, so a slow load for an earlier store cannot fill the recycled view later.
        if (!TextUtils.isEmpty(bean.storeImgUrl)) {
            Picasso.with(context).load(bean.storeImgUrl).into(image);
        } else {
            Picasso.with(context).cancelRequest(image);
            image.setImageDrawable(null);
        }

        bindFlag(flag1, bean.flag1);
        bindFlag(flag2, bean.flag2);
        bindFlag(flag3, bean.flag3);
        bindFlag(flag4, bean.flag4);
        bindFlag(flag5, bean.flag5);

        // Each thumbnail follows the same load, or cancel-and-clear, pattern as the main image.
        if (!TextUtils.isEmpty(bean.thnlImgUrl1)) {
            Picasso.with(context).load(bean.thnlImgUrl1).into(thumbnail1);
        } else {
            Picasso.with(context).cancelRequest(thumbnail1);
            thumbnail1.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(bean.thnlImgUrl2)) {
            Picasso.with(context).load(bean.thnlImgUrl2).into(thumbnail2);
        } else {
            Picasso.with(context).cancelRequest(thumbnail2);
            thumbnail2.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(bean.thnlImgUrl3)) {
            Picasso.with(context).load(bean.thnlImgUrl3).into(thumbnail3);
        } else {
            Picasso.with(context).cancelRequest(thumbnail3);
            thumbnail3.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(bean.thnlImgUrl4)) {
            Picasso.with(context).load(bean.thnlImgUrl4).into(thumbnail4);
        } else {
            Picasso.with(context).cancelRequest(thumbnail4);
            thumbnail4.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(bean.thnlImgUrl5)) {
            Picasso.with(context).load(bean.thnlImgUrl5).into(thumbnail5);
        } else {
            Picasso.with(context).cancelRequest(thumbnail5);
            thumbnail5.setImageDrawable(null);
        }

        // A new listener is made on each bind and captures the current bean, so the button acts on
        // the store now shown.
        locationButton.setOnClickListener(new StoreLocationClickListener(this, bean, context));
    }

    /**
     * Sets the top margin to list_padding when showMargin is true and the bottom margin to
     * list_padding when lastOne is true, each to 0 otherwise; for example (true, false) gives only
     * a top margin.
     */
    public void setMargins(boolean showMargin, boolean lastOne) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rowView.getLayoutParams();
        int margin = (int) rowView.getContext().getResources().getDimension(R.dimen.list_padding);

        if (showMargin)
            lp.topMargin = margin;
        else
            lp.topMargin = 0;

        if (lastOne)
            lp.bottomMargin = margin;
        else
            lp.bottomMargin = 0;
    }

    /**
     * Rows bound without a linkUrl ignore taps.
     */
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(linkUrl)) {
            DetailActivity.startWeb(itemView.getContext(), "store", linkUrl);
        }
    }
}

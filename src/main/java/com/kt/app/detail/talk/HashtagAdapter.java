/*
 * Adapter for the hashtag search results, reading talks from the TalkListBase it is given and
 * binding each to a HashtagItemViewHolder built from one row layout. The RecyclerView callbacks
 * delegate to createHolder, bindHolder and recycleHolder. The image size is computed once in the
 * constructor and read by every holder when it requests a background image, so all rows request
 * the same size.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListParams;
import com.kt.o100c.detail.talk.utils.BaseTalkAdapter;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.ScreenUtils;
import com.kt.o100c.dialog.DialogHelper;

class HashtagAdapter extends BaseTalkAdapter<String, TalkBean, TalkListParams, HashtagItemViewHolder> {

    final HashtagSearchFragment fragment;
    final int itemWidth;
    final int itemHeight;

    public HashtagAdapter(HashtagSearchFragment fragment, Context context, TalkListBase dataSource) {
        super(dataSource);

        this.fragment = fragment;

        // 이미지 크기를 구한다.
        Resources res = context.getResources();

        // Width is the screen width minus 20 dp, passed through TalkImageUtils.scaleDimension like
        // the height from the dimension resource. Both are fixed for the adapter's lifetime, so a
        // later width change is not picked up.
        int paddings = DialogHelper.dpToPx(context, 20.0F);
        this.itemWidth = TalkImageUtils.scaleDimension(ScreenUtils.getScreenWidth(context) - paddings);
        this.itemHeight = TalkImageUtils.scaleDimension(res.getDimensionPixelSize(R.dimen.talk_main_default_item_height));
    }

    public HashtagItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_fragment_list_default_item, parent, false);
        return new HashtagItemViewHolder(this, contentView);
    }

    /**
     * Calls super.onViewRecycled directly because this class's onViewRecycled would call
     * recycleHolder again. clearImage then cancels any image load still aimed at the holder.
     */
    public void recycleHolder(HashtagItemViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clearImage();
    }

    public void bindHolder(HashtagItemViewHolder holder, int position) {
        holder.bind((TalkBean) getDataSource().getItemAt(position));
    }

    /**
     * Rebinds only the row holding this talk, found by id. A null talk, or an id with a negative
     * index, changes nothing.
     */
    public void updateItem(TalkBean talk) {
        if (talk != null) {
            int itemPosition = getDataSource().indexOf(talk.getId());
            if (itemPosition >= 0) {
                notifyItemChanged(itemPosition);
            }
        }
    }

    @Override
    public void onBindViewHolder(HashtagItemViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public HashtagItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(HashtagItemViewHolder holder) {
        recycleHolder(holder);
    }
}

/*
 * Adapter for a talk's comment list, reading TalkCommentBean items from a TalkListBase and binding
 * them with the owning TalkDetailActivity as context. Each position gets one of four view types.
 * Two sentinel objects from TalkDetailActivity, emptyComment and clientComment, become empty and
 * loading placeholder rows. Real comments become item rows, with isComment() choosing between the
 * comment layout and the reply layout. The RecyclerView callbacks delegate to createHolder,
 * bindHolder and recycleHolder.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.net.bean.TalkCommentBean;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.utils.BaseTalkAdapter;

class TalkCommentAdapter extends BaseTalkAdapter<String, TalkCommentBean, TalkCommentEvent, TalkCommentViewHolder> {

    final TalkDetailActivity activity;

    public TalkCommentAdapter(TalkDetailActivity activity, TalkListBase dataSource) {
        super(dataSource);
        this.activity = activity;
    }

    /**
     * Type 1 gets the reply layout, 2 the empty row, 3 the loading row, and anything else,
     * including 0, the standard comment layout. Example: a comment whose isComment() is false gets
     * type 1 and so the reply layout, still with a TalkCommentItemViewHolder.
     */
    public TalkCommentViewHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TalkCommentViewHolder viewHolder;

        View itemView;

        switch(viewType) {
            case 1:
                // 대댓글
                itemView = LayoutInflater.from(context).inflate(R.layout.talk_detail_comment_reply_list_item, parent, false);
                viewHolder = new TalkCommentItemViewHolder(this, itemView);
                break;
            case 2:
                itemView = LayoutInflater.from(context).inflate(R.layout.talk_detail_comment_empty_list_item, parent, false);
                viewHolder = new CommentPlaceholderViewHolder(this, itemView);
                break;
            case 3:
                itemView = LayoutInflater.from(context).inflate(R.layout.talk_detail_comment_loading_list_item, parent, false);
                viewHolder = new CommentPlaceholderViewHolder(this, itemView);
                break;
            default:
                itemView = LayoutInflater.from(context).inflate(R.layout.talk_detail_comment_list_item, parent, false);
                viewHolder = new TalkCommentItemViewHolder(this, itemView);
                break;
        }

        return viewHolder;
    }

    /**
     * Uses super.onViewRecycled, since this class's override would call back into recycleHolder.
     * holder.recycle cancels the profile image load for item rows and does nothing for
     * placeholders.
     */
    public void recycleHolder(TalkCommentViewHolder holder) {
        super.onViewRecycled(holder);
        holder.recycle();
    }

    /**
     * The activity is passed as the Context, so holders bind with it rather than with the parent
     * view's context.
     */
    public void bindHolder(TalkCommentViewHolder holder, int position) {
        TalkCommentBean comment = (TalkCommentBean) getDataSource().getItemAt(position);
        holder.bind(activity, comment);
    }

    /**
     * Rebinds only the row with this comment's id; a null comment, or an id with a negative index,
     * is ignored.
     */
    public void updateComment(TalkCommentBean comment) {
        if (comment != null) {
            int itemPosition = getDataSource().indexOf(comment.getId());
            if (itemPosition >= 0) {
                notifyItemChanged(itemPosition);
            }
        }
    }

    @Override
    public void onBindViewHolder(TalkCommentViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public TalkCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(TalkCommentViewHolder holder) {
        recycleHolder(holder);
    }

    @Override
    public int getItemViewType(int position) {
        TalkCommentBean comment = (TalkCommentBean) getDataSource().getItemAt(position);
        if (comment == TalkDetailActivity.emptyComment) {
            return 2;
        } else if (comment == TalkDetailActivity.clientComment) {
            return 3;
        }
        // 대댓글
        else if(comment.isComment()){
            return 0;
        }else{
            return 1;
        }
    }
}

/*
 * Responds to a tap on a comment row by building an option dialog whose entries depend on the
 * tapped comment. Placeholder rows are skipped. Real comments get a reply option, plus delete for
 * the user's own entries or displease for anyone else's. Each option keeps this listener and the
 * comment, so later dialogs and network callbacks reach the activity through it.
 */
package com.kt.app.detail.talk;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kt.o100c.R;
import com.kt.o100c.net.bean.TalkCommentBean;
import com.kt.o100c.util.recycler.OnItemClickListener;
import com.kt.o100c.detail.talk.utils.TalkOptionDialog;

class TalkCommentItemClickListener implements OnItemClickListener {
    final TalkDetailActivity activity;

    TalkCommentItemClickListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        // The position comes straight from the RecyclerView, and the item is cast to a comment
        // bean before its flags are read.
        TalkCommentBean comment = (TalkCommentBean) activity.commentAdapter.getDataSource().getItemAt(position);
        // Identity comparison with the shared empty and client placeholder rows. These have no
        // server comment behind them, so no menu opens for them.
        if (comment == TalkDetailActivity.emptyComment || comment == TalkDetailActivity.clientComment) {
            return;
        }

        TalkOptionDialog dialog = new TalkOptionDialog(activity);
        if (comment.isComment()) { // 답글 달기
            dialog.addOption(R.string.title_write_reply, new TalkReplyMenuAction(this, comment));
        }
        // Exactly one of delete or displease is always added, so the dialog never opens without
        // options.
        if (comment.isMine()) { // 내가 작성한 글이면 삭제하기
            dialog.addOption(R.string.title_delete, new TalkDeleteMenuAction(this, comment));
        } else { // 아니면 불만 전하기
            dialog.addOption(R.string.title_displease, new TalkDispleaseMenuAction(this, comment));
        }

        dialog.show();
    }
}

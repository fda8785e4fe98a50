/*
 * Shows one alarm row and handles taps on it. bind stores the bean in alarm, so a later click acts
 * on the row's current content. A tap on the delete area opens a confirmation dialog for that
 * alarm's id, and any other tap on the row opens the talk detail screen. The adapter gives access
 * to the fragment's activity for the dialog.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.app.common.TimeFormatter;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.net.bean.TalkAlarmBean;
import com.kt.o100c.util.dialog.TalkConfirmDialogFragment;

class AlarmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final AlarmListAdapter adapter;
    public TalkAlarmBean alarm;

    public final View rootView;
    public final ImageView profileImage;
    public final TextView typeView;
    public final TextView contentView;
    public final TextView dateView;

    public AlarmViewHolder(AlarmListAdapter listener, View view) {
        super(view);
        adapter = listener;
        rootView = view;
        profileImage = (ImageView) view.findViewById(R.id.imageView_profile);
        typeView = (TextView) view.findViewById(R.id.textView_type);
        contentView = (TextView) view.findViewById(R.id.textView_content);
        dateView = (TextView) view.findViewById(R.id.textView_date);

        // The delete container and the whole row share this listener; onClick tells them apart by
        // view id.
        view.findViewById(R.id.container_delete).setOnClickListener(this);
        view.setOnClickListener(this);
    }

    public void bind(TalkAlarmBean bean) {
        alarm = bean;

        // Without an owner image URL the row falls back to the default profile drawable, which
        // also replaces any image left from a recycled row.
        if (bean.hasOwnerProfileImageUrl()) {
            TalkImageUtils.loadProfileImage(itemView.getContext(), profileImage, bean.getOwnerProfileImageUrl());
        } else {
            profileImage.setImageResource(R.drawable.img_profile);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only the nickname is bold, because the span covers 0 to its length. For nickname "abc"
        // and type text "liked" the row reads "abc liked", with just the first three characters
        // bold.
        builder.append(bean.getOwnerNickName()).setSpan(
                new StyleSpan(Typeface.BOLD), 0, bean.getOwnerNickName().length(), 0);
        if (!TextUtils.isEmpty(bean.getTypeString())) {
            builder.append(" ").append(bean.getTypeString());
        }
        typeView.setText(builder);

        contentView.setText(bean.getContent());

        // The creation date is formatted relative to the current time by the shared TimeFormatter
        // instance.
        String formatted = TimeFormatter.getInstance().formatRelativeTime(itemView.getContext(), bean.getCreateDate());
        dateView.setText(formatted);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_delete:
                String alarmId = alarm.getId();
                final TalkConfirmDialogFragment dialog = TalkConfirmDialogFragment.newInstance(
                        R.string.message_talk_confirm_delete_alarm, new DeleteConfirmCallback(this, alarmId));
                dialog.show(adapter.fragment.getActivity().getSupportFragmentManager(), TalkAlarmListFragment.TAG);
                break;
            default:
                Context context = v.getContext();
                Intent intent = TalkDetailActivity.createIntent(context, alarm.getTalkId(), false);
                context.startActivity(intent);
                break;
        }
    }
}

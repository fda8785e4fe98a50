/*
 * Enforces the reply length limit from resources and keeps the send button enabled only while the
 * trimmed text is non-empty.
 */
package com.kt.app.detail.talk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.util.StringUtils;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

class ReplyTextWatcher implements TextWatcher {
    final TalkWriteReplyActivity activity;
    final int maxLength;

    @Override
    public void afterTextChanged(Editable s) {
        AppLog.logInfo(TalkWriteReplyActivity.TAG, "afterTextChanged, count: " + s.toString().length());
        String message = activity.messageEdit.getText().toString();
        message = StringUtils.trimOrEmpty(message);
        int length = (message != null) ? message.length() : 0;
        // As for the talk body, length is measured on the trimmed text while the cut uses the raw
        // text. setText re-enters this method, and its second pass sees at most the limit, so it
        // does not cut again.
        if (activity.messageEdit.isFocused() && length > maxLength) {
            activity.messageEdit.setText(s.toString().substring(0, maxLength));
            activity.messageEdit.setSelection(maxLength);
            ToastUtils.makeText(activity,
                    activity.getString(R.string.message_talk_write_reach_max_length_format, maxLength),
                    Toast.LENGTH_LONG).show();
        }
        // Whitespace-only input trims to length 0 and disables sending.
        activity.sendButton.setEnabled(length > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    ReplyTextWatcher(TalkWriteReplyActivity activity) {
        this.activity = activity;
        maxLength = activity.getResources().getInteger(R.integer.talk_comment_max_length);
    }
}

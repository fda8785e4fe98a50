/*
 * Enforces the comment length limit on the message input and keeps the send button enabled only
 * while trimmed text is present. The limit is read once from an integer resource in the
 * constructor. Only afterTextChanged does any work.
 */
package com.kt.app.detail.talk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.util.StringUtils;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

class TalkCommentLengthWatcher implements TextWatcher {
    final TalkDetailActivity activity;
    final int maxLength;

    TalkCommentLengthWatcher(TalkDetailActivity activity) {
        this.activity = activity;
        maxLength = activity.getResources().getInteger(R.integer.talk_comment_max_length);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        AppLog.logInfo(TalkDetailActivity.TAG, "afterTextChanged, count: " + s.toString().length());
        // Length is measured on the trimmed text, so an input of only spaces never enables
        // sending.
        String comment = StringUtils.trimOrEmpty(activity.messageInput.getText().toString());
        int currentLength = comment != null ? comment.length() : 0;
        if (!activity.messageInput.isFocused()) {
            // the length limit is only enforced while the input has focus
        } else if (currentLength > maxLength)  {
            // Truncation cuts the raw text, not the trimmed one. A trimmed length over the limit
            // means the raw text is longer too, so substring stays in range. With a limit of 10
            // and 12 trimmed characters, the text becomes its first 10 characters and the cursor
            // moves to 10. This setText re-enters the method, but the new trimmed length is at
            // most 10, so it does not truncate again.
            activity.messageInput.setText(s.toString().substring(0, maxLength));
            activity.messageInput.setSelection(maxLength);
            ToastUtils.makeText(activity, activity.getString(R.string.message_talk_write_reach_max_length_format, maxLength), Toast.LENGTH_LONG).show();
        }
        // Runs on every change, focused or not, so programmatic clears also update the button.
        activity.sendButton.setEnabled(currentLength > 0);
    }
}

/*
 * Watches the talk body field. Every edit refreshes the hashtag suggestions and enforces the
 * maximum content length read from resources. The other two callbacks only log.
 */
package com.kt.app.detail.talk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.util.StringUtils;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

class ContentTextWatcher implements TextWatcher {
    final TalkWriteActivity activity;
    final int maxLength;

    ContentTextWatcher(TalkWriteActivity activity) {
        this.activity = activity;
        // Read once at construction, so the limit stays fixed for the watcher's lifetime.
        maxLength = activity.getResources().getInteger(R.integer.talk_content_max_length);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        AppLog.logInfo(TalkWriteActivity.TAG, "beforeTextChanged. start: " + start + ", count: " + count + ", after: " + after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AppLog.logInfo(TalkWriteActivity.TAG, "onTextChanged. start: " + start + ", before: " + before + ", count: " + count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        AppLog.logInfo(TalkWriteActivity.TAG, "afterTextChanged, count: " + s.toString().length());
        activity.updateHashtagSuggestions();
        String message = activity.messageEdit.getText().toString();
        message = StringUtils.trimOrEmpty(message);
        int length = (message != null) ? message.length() : 0;
        // Length is measured on the trimmed text, but the cut takes the raw text. With a limit of
        // 10 and 12 typed characters, the field keeps the first 10 and the cursor moves to the
        // end. setText re-enters this watcher, and the second pass sees at most 10, so it stops.
        if (activity.messageEdit.isFocused() && length > maxLength) {
            activity.messageEdit.setText(s.toString().substring(0, maxLength));
            activity.messageEdit.setSelection(maxLength);
            ToastUtils.makeText(activity,
                    activity.getString(R.string.message_talk_write_reach_max_length_format, maxLength),
                    Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Re-enables the send view after a failed send request so another attempt is possible. Nothing
 * happens once the activity is inactive, and no error is shown.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.R;

class TalkSendFailListener implements Response.ErrorListener {
    final TalkDetailActivity activity;

    TalkSendFailListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.isActive()) {
            activity.findViewById(R.id.textView_send).setEnabled(true);
        }
    }
}

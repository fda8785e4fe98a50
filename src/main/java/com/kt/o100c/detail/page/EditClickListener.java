/*
 * Toggles the page's edit mode based on the clicked view's text label, calling the edit or finish
 * page script and swapping the label between the two strings.
 */
package com.kt.o100c.detail.page;

import android.view.View;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.web.common.WebUtil;

class EditClickListener implements View.OnClickListener {
    final DetailPageFragment page;

    EditClickListener(DetailPageFragment pageFragment) {
        page = pageFragment;
    }

    @Override
    public void onClick(View v) {
        TextView editText = (TextView) v.findViewById(R.id.tv_text);

        // A label matching neither string leaves the click without effect.
        if (editText.getText().equals(page.getString(R.string.edit))) {
            page.webView.loadUrl(WebUtil.buildJsCall("appBtnEdit"));
            editText.setText(page.getString(R.string.title_complete));
        } else if (editText.getText().equals(page.getString(R.string.title_complete))) {
            page.webView.loadUrl(WebUtil.buildJsCall("appBtnFinish"));
            editText.setText(page.getString(R.string.edit));
        }
    }
}

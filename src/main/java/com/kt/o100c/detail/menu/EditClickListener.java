/*
 * Toggles a top-bar text button between edit and complete modes. Each tap calls a page JavaScript
 * function in the fragment's web view and relabels the button, so the label itself records the
 * current mode.
 */
package com.kt.o100c.detail.menu;

import android.view.View;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.web.common.WebUtil;

class EditClickListener implements View.OnClickListener {

    final WebDetailFragment fragment;

    EditClickListener(WebDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TextView tvBtn = (TextView) view.findViewById(R.id.tv_text);

        // The label is the only mode check. A label that matches neither string makes the tap do
        // nothing.
        if (tvBtn.getText().equals(fragment.getString(R.string.edit)))
        {
            fragment.webView.loadUrl(WebUtil.buildJsCall("appBtnEdit"));
            tvBtn.setText(fragment.getString(R.string.title_complete));
        }
        else if (tvBtn.getText().equals(fragment.getString(R.string.title_complete)))
        {
            fragment.webView.loadUrl(WebUtil.buildJsCall("appBtnFinish"));
            tvBtn.setText(fragment.getString(R.string.edit));
        }
    }
}

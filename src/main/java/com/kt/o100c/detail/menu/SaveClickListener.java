/*
 * Top-bar save button: each tap runs the page's appBtnSave JavaScript function in the fragment's
 * web view, and the page handles the rest.
 */
package com.kt.o100c.detail.menu;

import android.view.View;

import com.kt.o100c.web.common.WebUtil;

class SaveClickListener implements View.OnClickListener {

    final WebDetailFragment fragment;

    SaveClickListener(WebDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.webView.loadUrl(WebUtil.buildJsCall("appBtnSave"));
    }
}

/*
 * Each click loads the appBtnSave page script call into the fragment's web view, with no check on
 * the view's state.
 */
package com.kt.o100c.detail.page;

import android.view.View;

import com.kt.o100c.web.common.WebUtil;

class SaveClickListener implements View.OnClickListener {
    final DetailPageFragment page;

    SaveClickListener(DetailPageFragment pageFragment) {
        page = pageFragment;
    }

    @Override
    public void onClick(View v) {
        page.webView.loadUrl(WebUtil.buildJsCall("appBtnSave"));
    }
}

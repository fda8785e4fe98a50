/*
 * Receives a date picked in a native picker and passes it to the web page by loading a JavaScript
 * URL that calls the page's inputSelectBirthday function with the date as one quoted argument.
 */
package com.kt.o100c.web.common;

import android.webkit.WebView;

import com.kt.o100c.common.view.OnDateSelectedListener;
import com.kt.o100c.util.log.AppLog;

class DateSelectListener implements OnDateSelectedListener {

    final WebUrlOverrider owner;
    final WebView webView;

    DateSelectListener(WebUrlOverrider owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void onDateSelected(int year, int month1based, int day) {
        // 달력 형식 YYYYmmdd 포맷으로 javascript 메소드의 인자로 넘김

        String date = String.format("%d%02d%02d", year, month1based, day);   // yyyyMMdd format
        AppLog.logInfo("WEBOverrideUrl", String.format("onDateSelected year/month/day : %d/%02d/%02d", year, month1based, day) + ", date = " + date);
        // With month 3 and day 7 the padded argument ends in 0307. buildJsCallWithArg wraps it in
        // single quotes, so the page gets a string, not a number.
        webView.loadUrl(WebUtil.buildJsCallWithArg("inputSelectBirthday", date));
    }
}

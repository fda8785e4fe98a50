/*
 * Reports the start of one pager position to the app's tracker and to StatService. Both use the
 * page code derived from that position, and the listener's activity serves as context.
 */
package com.kt.app.main;

import com.baidu.mobstat.StatService;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.UrlHelper;
import com.kt.o100c.util.handler.Task;

class PageStartTask implements Task {

    final int position;
    
    final PageChangeListener listener;
    
    PageStartTask(PageChangeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }
    
    @Override
    public void execute() {
        (APPlication.getInstance()).sendTracker(UrlHelper.getPageCode(position));
        StatService.onPageStart(listener.activity, UrlHelper.getPageCode(position));
    }
}

/*
 * Reports the start of the home page, page index 0, to the app's tracker and to StatService, using
 * the same page code for both.
 */
package com.kt.app.main;

import com.baidu.mobstat.StatService;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.UrlHelper;
import com.kt.o100c.util.handler.Task;

class HomeStartTask implements Task {
    
    final MainPagerActivity activity;
    
    HomeStartTask(MainPagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void execute() {
        APPlication.getInstance().sendTracker(UrlHelper.getPageCode(0));
        StatService.onPageStart(activity, UrlHelper.getPageCode(0));
    }
}

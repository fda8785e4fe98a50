/*
 * A deferred task that shows the intro notice dialog for the one notice bean it was given.
 */
package com.kt.app.main;

import com.kt.o100c.net.bean.IntroNoticeBean;
import com.kt.o100c.util.handler.Task;

class IntroNoticeTask implements Task {
    
    final MainPagerActivity activity;
    
    final IntroNoticeBean bean;
    
    IntroNoticeTask(MainPagerActivity activity, IntroNoticeBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
    
    @Override
    public void execute() {
        activity.showNoticeDialog(bean);
    }
}

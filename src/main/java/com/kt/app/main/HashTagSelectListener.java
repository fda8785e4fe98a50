/*
 * Switches the hash-tag screen to a tapped tag. It closes the panel, makes the tag the title, and
 * reloads the content fragment for the new tag.
 */
package com.kt.app.main;

import com.kt.o100c.main.common.TabController;
import com.kt.o100c.main.tag.OnHashTagClickListener;
import com.kt.o100c.util.log.AppLog;

// HashTagClickListener that processes clicking on the hash tag.
class HashTagSelectListener implements OnHashTagClickListener {
    
    final HashTagActivity activity;
    
    HashTagSelectListener(HashTagActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTagClick(final String tag) {
        // hide panel
        if (activity.contentFragment != null &&
                activity.contentFragment instanceof TabController) {
            // Nothing happens unless contentFragment is a TabController, so taps that arrive
            // before that fragment is attached are ignored.
            activity.hideTagPanel();
            
            // The title also feeds TalkWriteClickListener's initial hashtag, so a later post
            // starts from the tag chosen here.
            activity.title = tag;
            activity.gnbMenu.setTitle(activity.title);
            // reload the tab with the selected tag
            AppLog.logInfo(activity.logTag, "setOnHashTagClickListener()");
            final TabController controller = (TabController) activity.contentFragment;
            controller.openUrl(activity.title);
            // The tab is chosen from sortTypeCodes using the current sortTypeIndex, so the sort
            // the user picked survives the tag change.
            controller.openTab(activity.sortTypeCodes[activity.sortTypeIndex]);
            controller.showTitle(activity.tagId);
            // reload runs last, after the URL, tab and title have all been set on the controller.
            controller.reload();
        }
    }
}

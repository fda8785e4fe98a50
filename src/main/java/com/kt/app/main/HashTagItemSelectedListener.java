package com.kt.app.main;

import android.view.View;
import android.widget.AdapterView;

import com.kt.o100c.common.view.CategorySelectListener;
import com.kt.o100c.util.log.AppLog;

//Page select listener of sort option
class HashTagItemSelectedListener implements CategorySelectListener {
    
    final HashTagActivity activity;
    
    HashTagItemSelectedListener(HashTagActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        AppLog.logInfo(activity.logTag, "onItemClick position : " + position);
        // A reselect runs the same path, so choosing the same sort again still reattaches the
        // fragment.
        onItemSelected(parent, view, position, id);
    }
    
    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view,
            final int index, final long id) {
        AppLog.logInfo(activity.logTag, "onItemSelected position : " + index);
        // While ignoreSortSelection is false, a selection only sets the flag and changes nothing
        // else. Later selections are applied.
        if (activity.ignoreSortSelection) {
            // sortIndex keeps the previous sort before sortTypeIndex takes the new index.
            // attachFragment() runs after both are set.
            activity.sortIndex = activity.sortTypeIndex;
            activity.sortTypeIndex = index;
            activity.attachFragment();
            
            // hide panel just after selecting sort
            if (activity.panelShown) {
                activity.hideTagPanel();
            }
        }
        else {
            activity.ignoreSortSelection = true;
        }
    }
    
    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}

/*
 * A click listener that hands any click to the settings activity's onBackPressed, so the view
 * behaves like the back key.
 */
package com.kt.app.common;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	
	BackClickListener(SettingsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
	}
}

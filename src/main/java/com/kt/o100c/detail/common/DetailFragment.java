/*
 * Base class for pages hosted by DetailActivity. The activity sets the DetailDelegator before
 * showing a page, and moveDetail2 and moveBack2 forward through it. The MSG_ constants are the
 * what codes carried by Handler.Callback messages between the activity and its pages. onShow,
 * onHide and internalBack are hooks the activity calls around pushes and backs; here they do
 * nothing, and internalBack returns false. contentUrl is what the activity passes to the page
 * below when this page is left.
 */
package com.kt.o100c.detail.common;

import android.support.v4.app.Fragment;

import com.kt.o100c.util.log.AppLog;

import java.util.Map;

public class DetailFragment extends Fragment {

	public static final int MSG_LIKE_YN  = 8890;
	public static final int MSG_CART_CHANGED  = 8889;

	public static final int MSG_SHOW_PROGRESS	= 8893;
	public static final int MSG_SET_TITLE	= 8894;
	public static final int MSG_CLOSE_LAYER	= 8895;
	public static final int MSG_CLOSE_LAYER_RETITLE	= 8896;

	public static final int MSG_MOVE_BACK = 8897;
	public static final int MSG_HISTORY_BACK = 8898;
	public static final int MSG_POPUP_BTN_SET = 8899;
	public static final int MSG_FOCUS = 8900;
	public static final int MSG_MAKE_CALL = 8901;
	public static final int MSG_CLOSE_PAGE = 8902;
	public static final int MSG_LINK_SELECTED = 8903;
	public static final int MSG_VR_EXIST	= 8904;
	public static final int MSG_RELOAD_PAGE = 8905;

	public static final int MSG_START_UPLOAD	= 8892;
	public static final int MSG_SHARE_SETINFO	=8891;

	private DetailDelegator delegator;
	
	private String contentUrl;
	
	private final String TAG = this.getClass().getSimpleName();

	/**
	 * Every navigation call goes through here first. It fails with IllegalStateException if the
	 * page was used before replaceFragment set its delegator.
	 */
	protected void checkDelegator() {
		if (delegator == null) {
			throw new IllegalStateException("moveDetailDelegator is not set");
		}
	}


	public void moveDetail2(String type, Map<String, String> detailBundle) {

		AppLog.logInfo(TAG, "moveDetail()");

		checkDelegator();

		delegator.moveDetail(type, detailBundle);
	}

	public void moveBack2() {
		
		AppLog.logInfo(TAG, "moveBack()");

		checkDelegator();

		delegator.moveBack3();
	}

	protected void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
	
	protected String getContentUrl() {
		return contentUrl;
	}
	
	protected void onShow() {
	}
	
	protected void onHide() {
	}
	
	public void setMoveDetailDelegator(DetailDelegator detailDelegator) {
		delegator = detailDelegator;
	}
	
	public DetailDelegator getDetailDelegator() {
		return delegator;
	}

	/**
	 * Return true to consume a back press inside the page. The activity then pops nothing.
	 */
	public boolean internalBack() {
		return false;
	}
}

/*
 * Shows a cancelable dialog fragment for sharing a content item to WeChat, WeChat Moments, Weibo
 * or Facebook. newInstance stores the callback and the content fields. onCreateView inflates the
 * layout, and initViews builds the share URL from the category code and content number. With no
 * URL the dialog dismisses itself at once and reports 0. Otherwise each option gets a listener
 * that calls back into isAppInstalled and startShare, which launches the matching share activity
 * with the URL and content as extras. Closing and cancelling both report 0.
 */
package com.kt.o100c.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.kt.o100c.R;
import com.kt.app.util.share.ShareFacebook;
import com.kt.app.util.share.ShareMoments;
import com.kt.app.util.share.ShareWechat;
import com.kt.app.util.share.ShareWeibo;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

public class ShareDialog extends DialogFragment {
	private final String tag = "ShareDialog";

	private LinearLayout wechatLayout;
	private LinearLayout momentsLayout;
	private LinearLayout weiboLayout;
	private LinearLayout facebookLayout;
	private View btnPermit;

	/**
	 * Package-private so the click listeners can report results. It may be null, and every caller
	 * in these files checks it before use.
	 */
	DialogResultCallback callback;

	/**
	 * buildShareUrl uses this to pick the share page; it and contentNo must both be non-empty, or
	 * no URL is built.
	 */
	private String catTypeCode;
	private String contentNo;
	/**
	 * startShare only forwards title, contents and imgUrl as intent extras, and only for share
	 * types 1 to 3.
	 */
	private String title;
	private String contents;
	private String imgUrl;

	private final String wechatPackage = "com.tencent.mm";
	private final String weiboPackage = "com.sina.weibo";

	public static ShareDialog newInstance(DialogResultCallback callback, String catTypeCode, String contentNo, String title, String contents, String imgUrl) {
		ShareDialog f = new ShareDialog();
		f.setCallback(callback);
		f.setCatTypeCode(catTypeCode);
		f.setContentNo(contentNo);
		f.setTitle(title);
		f.setContents(contents);
		f.setImgUrl(imgUrl);
		return f;
	}

	public void setCallback(DialogResultCallback _callback) {
		callback = _callback;
	}

	public void setCatTypeCode(String _catTypeCode) {
		catTypeCode = _catTypeCode;
		AppLog.logInfo(tag, "mCatTpCd = " + catTypeCode);
	}

	public void setContentNo(String _contentNo) {
		contentNo = _contentNo;
		AppLog.logInfo(tag, "mContentNo = " + contentNo);
	}

	public void setTitle(String _title) {
		title = _title;
		AppLog.logInfo(tag, "mTitle = " + title);
	}

	public void setContents(String _contents) {
		contents = _contents;
		AppLog.logInfo(tag, "mContents = " + contents);
	}

	public void setImgUrl(String _imgUrl) {
		imgUrl = _imgUrl;
		AppLog.logInfo(tag, "mImgUrl = " + imgUrl);
	}

	/**
	 * A cancel from the back key or an outside touch reports 0, the same as the close button.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);

		if (callback != null) {
			callback.onResult(0);
		}
	}


	private void initViews(View view) {
		btnPermit = view.findViewById(R.id.btn_permit);
		wechatLayout = (LinearLayout) view.findViewById(R.id.contents_wechat);
		momentsLayout = (LinearLayout) view.findViewById(R.id.contents_moment);
		weiboLayout = (LinearLayout) view.findViewById(R.id.contents_weibo);
		facebookLayout = (LinearLayout) view.findViewById(R.id.contents_facebook);

		setCancelable(true);

		// An empty or null result covers both missing fields and unknown category codes.
		String shareUrl = buildShareUrl();

		if (TextUtils.isEmpty(shareUrl)) {
			AppLog.logWarn(tag, "shareUrl is null");

			// Dismiss; with no dialog to show, the view is not set on a dialog that is gone.
			setShowsDialog(false);
			dismiss();
			// The callback is still told, so the caller learns that the dialog ended without a
			// share.
			if (callback != null) {
				callback.onResult(0);
			}
		} else {
			// Each share listener gets the dialog and the URL built above, so the URL is computed
			// once each time the view is created.
			btnPermit.setOnClickListener(new ShareDialogCloseClickListener(this));
			wechatLayout.setOnClickListener(new ShareWechatClickListener(this, view, shareUrl));
			momentsLayout.setOnClickListener(new ShareMomentsClickListener(this, view, shareUrl));
			weiboLayout.setOnClickListener(new WeiboShareListener(this, view, shareUrl));
			facebookLayout.setOnClickListener(new ShareOtherListener(this, shareUrl));
		}
	}

	/**
	 * type picks the target: 1 for WeChat, 2 for Moments, 3 for Weibo and 4 for Facebook. An empty
	 * URL or any other type starts nothing. Types 1 to 3 pass the URL, title, contents and image
	 * URL, while Facebook gets only the URL.
	 */
	void startShare(String shareUrl, int type) {
		AppLog.logInfo(tag, "doShare() shareUrl = " + shareUrl);

		if (TextUtils.isEmpty(shareUrl)) {
			AppLog.logDebugDetail(tag, "doShare() shareUrl is null");
			return;
		}

		Intent intent;
		switch (type){
			case 1:	// 微信
				intent = new Intent(getActivity(), ShareWechat.class);
				intent.putExtra("INTENT_EXTRA_SHARE_URL", shareUrl);
				intent.putExtra("INTENT_EXTRA_SHARE_TITLE", title);
				intent.putExtra("INTENT_EXTRA_SHARE_CONTS", contents);
				intent.putExtra("INTENT_EXTRA_SHARE_IMGURL", imgUrl);

				startActivity(intent);
				break;
			case 2:	// 微信朋友圈分享
				intent = new Intent(getActivity(), ShareMoments.class);
				intent.putExtra("INTENT_EXTRA_SHARE_URL", shareUrl);
				intent.putExtra("INTENT_EXTRA_SHARE_TITLE", title);
				intent.putExtra("INTENT_EXTRA_SHARE_CONTS", contents);
				intent.putExtra("INTENT_EXTRA_SHARE_IMGURL", imgUrl);

				startActivity(intent);
				break;
			case 3:	//微博
				intent = new Intent(getActivity(), ShareWeibo.class);
				intent.putExtra("INTENT_EXTRA_SHARE_URL", shareUrl);
				intent.putExtra("INTENT_EXTRA_SHARE_TITLE", title);
				intent.putExtra("INTENT_EXTRA_SHARE_CONTS", contents);
				intent.putExtra("INTENT_EXTRA_SHARE_IMGURL", imgUrl);

				startActivity(intent);
				break;
			case 4:	//Facebook
				intent = new Intent(getActivity(), ShareFacebook.class);
				intent.putExtra("INTENT_EXTRA_SHARE_URL", shareUrl);
				startActivity(intent);

			default:
				break;
		}
	}

	/**
	 * 해당 app가 설치되었는지 확인한다.
	 *
	 * @param context
	 * @return
	 */
	final boolean isAppInstalled(Context context, String _app) {
		// Asks AppUtils.isPackageInstalled using the context's package manager and logs the
		// result; the WeChat and Moments listeners both pass "com.tencent.mm".
		boolean result = false;
		PackageManager pm = context.getPackageManager();

		if (AppUtils.isPackageInstalled(_app, pm)) {
			AppLog.logInfo(tag, "checkInstalled() " + _app + " =  true");
			result = true;

		} else {
			AppLog.logInfo(tag, "checkInstalled() " + _app + " =  false");
			result = false;
		}

		return result;
	}

	/*
	 * catTypeCode 에 따라 공유 URL 을 만든다.
	 */
	private String buildShareUrl() {
		// Returns null when either field is empty or the code matches none of the four cases.
		// Example: code "007" with content number "123" gives the SNSSHARE_PROD full URL followed
		// by "123".
		String shareUrl = null;

		if (!TextUtils.isEmpty(catTypeCode) && !TextUtils.isEmpty(contentNo)) {

			// Each known code picks one WebPage entry, and the content number is appended to it
			// with no separator.
			if (catTypeCode.equals("004")) {
				shareUrl = WebPage.SNSSHARE_CVR.getFullUrl() + contentNo;

			} else if (catTypeCode.equals("007")) {
				// 단품
				shareUrl = WebPage.SNSSHARE_PROD.getFullUrl() + contentNo;

			} else if (catTypeCode.equals("005")) {
				// 매장
				shareUrl = WebPage.SNSSHARE_STORE.getFullUrl() + contentNo;

			} else if (catTypeCode.equals("006")) {
				shareUrl = WebPage.SNSSHARE_TALK.getFullUrl() + contentNo;
			}

			AppLog.logInfo(tag, "makeShareUrl() shareUrl = " + shareUrl);

		} else {
			AppLog.logDebugDetail(tag, "makeShareUrl() mCatTpCd = " + catTypeCode + ", mContentNo = " + contentNo);
		}

		return shareUrl;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initViews runs before the view is returned, so when there is no share URL the dialog is
		// already dismissed at this point.
		View view = inflater.inflate(R.layout.dlg_share, container, false /* attachToRoot */);

        // The dialog exists by this point, and the title feature is requested before the view
        // becomes its content, which Android requires.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		initViews(view);

		return view;
	}
}

/*
 * Base for detail pages showing a web view under an optional menu bar. onCreate reads linkUrl and
 * the reqGet flag from the arguments. onCreateView wires the progress client, a WebPageClient, and
 * this object as JavaScript interface "BaseWebDetailFragment". onActivityCreated loads the page
 * only when the network is on, and otherwise shows NetErrDialog. onDestroyView saves web state and
 * scroll into savedState, which a recreated view restores and WebPageClient then consumes.
 */
package com.kt.o100c.detail.common;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.kt.o100c.R;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.ProgressWebChromeClient;
import com.kt.o100c.web.common.WebViewCustom;

public abstract class WebDetailFragment extends DetailFragment {

	public WebViewCustom webView;
	protected TaskPoster loader;
	protected GnbMenuView gnbMenuView;
	public String linkUrl;
	protected boolean postMode;
	protected boolean reqGet;
	protected ProgressBar progressBar;
	
	/**
	 * Filled when the view is destroyed while the fragment lives on, for example under a newer
	 * page on the back stack. Package access lets WebPageClient apply it and then clear it.
	 */
	Bundle savedState;
	
	final String TAG2 = this.getClass().getSimpleName();
	
	protected abstract void setupMenu(GnbMenuView gnbMenuView);
	
	/**
	 * The web view's parent must be a CoordinatorLayout for this cast to hold. Its top margin
	 * equals the bar height, so the page starts below a visible bar.
	 */
	protected void setMenuVisible(boolean visible) {
		CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) webView
				.getLayoutParams();
		
	    if (visible) {
	    	gnbMenuView.setVisibility(View.VISIBLE);
			lp.topMargin = (int) getResources().getDimension(
					R.dimen.gnb_menu_height);
		} else {
			gnbMenuView.setVisibility(View.GONE);
			lp.topMargin = 0;
		}    
		webView.setLayoutParams(lp);

	}

	protected void onWebViewReady(){
	}


	/**
	 * JavaScript calls arrive off the UI thread, so the resize is posted to it. The height is in
	 * density-independent units.
	 */
	@JavascriptInterface
	public void onWebPageLoad(float height) {
		getActivity().runOnUiThread(new WebPageLoadRunnable(this, height));
		
	}
	
	/**
	 * On failure the dialog goes in the child fragment manager with an empty VolleyError, and the
	 * caller skips loading.
	 */
	private boolean checkNetwork() {
		boolean networkOn = AppUtils.isNetworkOn(getContext());
		if (networkOn) {
			return true;
		} else {
			NetErrorListener listener = new NetErrorListener(this);
			VolleyError message = new VolleyError();
			NetErrDialog dialogFragment = NetErrDialog.newInstance(listener, message);
			dialogFragment.show(getChildFragmentManager(), TAG2);
			return false;
		}
	}

	/**
	 * For example, "a/b?x=1" posts to "a/b" with body "x=1". A URL without a query, or with "?" as
	 * its first character, posts to the whole URL with no body.
	 */
	protected void postUrl2(String url) {
		AppLog.logInfo(TAG2, "postUrl() " + url);

		// the query part is sent as the POST body
		int index = url.indexOf("?");
		String params = null;
		if (index > 0) {
			params = url.substring(index + 1);
			url = url.substring(0, index);
		}
		
		AppLog.logInfo(TAG2, "postUrl() url = " + url + ", " + params);
		
		if (TextUtils.isEmpty(params)) {
			webView.postUrl(url, null);
		} else {
			webView.postUrl(url, params.getBytes());
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		AppLog.logInfo(TAG2, "onActivityCreated() detailBundle = "
				+ savedState +", contentUrl = " + linkUrl);

		if (checkNetwork()) {
			// Only a view rebuilt after onDestroyView has savedState. In POST mode the page is
			// posted again; otherwise the saved web state is restored.
			if (savedState == null) {
				if (postMode) {
					postUrl2(linkUrl);
				} else {
					webView.loadUrl(linkUrl);
				}
			} else {
				if (postMode) {
					postUrl2(linkUrl);
				} else {
					AppLog.logInfo(TAG2, "restoreState()");
					webView.restoreState(savedState);
				}
			}
		}
	}
	
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		
		AppLog.logInfo(TAG2, "onAttach()");
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLog.logInfo(TAG2, "onCreate()");

		Bundle arguments = getArguments();
		if (arguments != null) {
			linkUrl = arguments.getString("linkUrl");
			String reqGetFlag = arguments.getString("reqGet");
			// reqGet changes only for a non-empty flag: "Y" sets it true and anything else false.
			if (!TextUtils.isEmpty(reqGetFlag)) {
				reqGet = reqGetFlag.equals("Y") ? true : false;
			}
		}

		loader = new TaskPoster(getContext());
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		AppLog.logInfo(TAG2, "onCreateView()");		

		View view = inflater.inflate(R.layout.common_detail_web, container,
				false);

		gnbMenuView = (GnbMenuView) view.findViewById(R.id.gnbMenuView);
		webView = (WebViewCustom) view.findViewById(R.id.webView);
		progressBar = (ProgressBar)view.findViewById(R.id.vg_progress);

		progressBar.setVisibility(View.GONE);

		setupMenu(gnbMenuView);


		ProgressWebChromeClient p = new ProgressWebChromeClient();
		p.setProgressBar(progressBar);

		webView.setWebChromeClient(p);
		
		WebPageClient webClient = new WebPageClient(this, getDetailDelegator());
		webView.setWebViewClient(webClient);

		// Exposes onWebPageLoad to page scripts under this name.
		webView.addJavascriptInterface(this, "BaseWebDetailFragment");
		onWebViewReady();
		return view;
	}

	@Override
	public final void onDestroy() {

		super.onDestroy();

		AppLog.logInfo(TAG2, "onDestroy()");
	}

	@Override
	public final void onDestroyView() {
		AppLog.logInfo(TAG2, "onDestroyView()");
		
		savedState = new Bundle();
		// Captured before super.onDestroyView, while the web view still holds its scroll and
		// history.
		savedState.putInt("scroll_position", webView.getScrollY());
		webView.saveState(savedState);
		
		super.onDestroyView();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		AppLog.logInfo(TAG2, "onDetach()");
	}
}

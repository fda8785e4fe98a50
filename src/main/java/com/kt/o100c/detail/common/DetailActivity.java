/*
 * Hosts a chain of detail pages in three containers used as a ring, with only the container at
 * topIndex visible. The static start methods pack a type and its arguments into an Intent. On
 * first creation readIntent2 turns those extras into a map, and moveDetail picks the page class
 * for the type. Each page is pushed by replaceFragment as one back-stack entry in the next
 * container, and pages call back through DetailDelegator. onBackPressed tries these in order:
 * close an open layer, let the page handle the back itself, pop to the page below, or finish with
 * RESULT_OK.
 */
package com.kt.o100c.detail.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.app.common.BaseActivity;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.cover.CoverDetailFragment;
import com.kt.o100c.detail.menu.MenuFragment;
import com.kt.o100c.detail.menu.WebDetailFragment;
import com.kt.o100c.detail.page.DetailPageFragment;
import com.kt.o100c.detail.product.ProductFragment;
import com.kt.o100c.detail.store.StoreDetailFragment;
import com.kt.o100c.util.handler.CallbackPoster;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.WebLandscapeActivity;

import java.util.HashMap;
import java.util.Map;

public class DetailActivity extends BaseActivity implements Callback, DetailDelegator {
	private final String TAG = getClass().getSimpleName();

	/**
	 * The three page containers, used in turn. replaceFragment moves forward one slot and back
	 * handling moves back one slot, wrapping at both ends.
	 */
	private ViewGroup[] containers;
	/**
	 * Strings handed from a page to the page under it, keyed by the receiving fragment's id. For a
	 * fragment placed in a container, that id is the container's view id.
	 */
	private HashMap<Integer, String> passData = new HashMap<Integer, String>();
	/**
	 * Set by a page through setOpenLayer. While true, the next back only posts MSG_CLOSE_LAYER and
	 * clears the flag.
	 */
	private boolean openLayer;
	/**
	 * True only while onBackPressed runs for moveHistoryBack. It chooses MSG_HISTORY_BACK over
	 * MSG_MOVE_BACK and is reset at the end of every back.
	 */
	private boolean historyBack;
	/**
	 * Index in containers of the page now shown.
	 */
	private int topIndex;

	public DetailActivity() {
		super();
	}

	/**
	 * The context must be an Activity, because it is cast to call startActivityForResult. An empty
	 * type starts nothing.
	 */
	public static void startWebForResult(Context context, int reqCode, String type, String linkUrl) {
		AppLog.logInfo("DetailActivity", "startWebForResult() " + type);


		if (!(TextUtils.isEmpty(type))) {
			Intent intent = new Intent(context, DetailActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("linkUrl", linkUrl);
			((Activity)context).startActivityForResult(intent, reqCode);
		}
	}

	public static void startWeb(Context context, String type, String linkUrl) {
		AppLog.logInfo("DetailActivity", "startWeb() " + type);

		if (!(TextUtils.isEmpty(type))) {
			Intent intent = new Intent(context, DetailActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("linkUrl", linkUrl);
			context.startActivity(intent);
		}
	}

	/**
	 * Both type and id are required, or nothing starts. A null subType is stored as an empty
	 * string so readIntent2 always finds a value.
	 */
	public static void startDetailById(Context context, String type, String id, String subType) {
		AppLog.logInfo("DetailActivity", "startWeb() " + type);

		if (!(TextUtils.isEmpty(type) || TextUtils.isEmpty(id))) {
			Intent intent = new Intent(context, DetailActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("id", id);
			intent.putExtra("subType", subType == null ? "" : subType);
			context.startActivity(intent);
		}
	}

	/**
	 * The flag travels as the string "Y" or "N". WebDetailFragment.onCreate compares it with "Y".
	 */
	public static void startWebWithGet(Context context, String type, String linkUrl, boolean reqGet) {
		String reqGetStr = reqGet ? "Y" : "N";
		AppLog.logInfo("DetailActivity", "startWeb() " + type);

		if (!(TextUtils.isEmpty(type))) {
			Intent intent = new Intent(context, DetailActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("linkUrl", linkUrl);
			intent.putExtra("reqGet", reqGetStr);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Order matters: the current top gets onHide before it is covered, and the new page needs its
	 * delegator before it runs. executePendingTransactions attaches it at once, so its container
	 * can be shown and onShow called on a live fragment. When the activity is finishing, nothing
	 * is pushed.
	 */
	private void replaceFragment(DetailFragment rightFragment) {
		AppLog.logInfo(TAG, "replaceFragment() fragment = " + rightFragment);

		if (!isFinishing()) {
			hideTopFragment();
			rightFragment.setMoveDetailDelegator(this);

			moveTopIndex(1);

			final FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(containers[topIndex].getId(), rightFragment);

			// One entry per pushed page, so the back-stack count equals the number of pages.
			// onBackPressed relies on a count above 1 to mean a page lies underneath.
			fragmentTransaction.addToBackStack((String) null);
			fragmentTransaction.commitAllowingStateLoss();
			fragmentManager.executePendingTransactions();
			bringToFrontBottomView();
			rightFragment.onShow();
		} else {
			AppLog.logInfo(TAG, "DetailActiivty is finishing()");
		}
	}
	
	/**
	 * Returns true when the top page consumed the back itself. A page that is not a DetailFragment
	 * never does.
	 */
	private boolean handleInternalBack(FragmentManager supportFragmentManager) {
		
		Fragment baseFragment = supportFragmentManager.findFragmentById(containers[topIndex].getId());
		if (baseFragment instanceof DetailFragment) {
			DetailFragment detailFragment = (DetailFragment) baseFragment;
			return detailFragment.internalBack();
		}
		return false;
	}

	/**
	 * Store-address links open in WebLandscapeActivity instead. Returning true tells moveDetail to
	 * push no page. A null map or empty link gives false.
	 */
	private boolean checkLandscapeMode(Map<String, String> detailInfo) {
		boolean landscape = false;
		if (detailInfo == null) {
			return false;
		}

		String linkUrl = detailInfo.get("linkUrl");
		if (!TextUtils.isEmpty(linkUrl)) {
			if (linkUrl.contains(WebPage.getStoreAddrKr.getUrl())) {
				WebLandscapeActivity.start(this, linkUrl);
				landscape = true;

				AppLog.logInfo(TAG, "checkLandscapeMode() is true : " + linkUrl);
			}
		}

		return landscape;
	}
	
	/**
	 * Wraps once in either direction. With three containers, 2 + 1 gives 0 and 0 - 1 gives 2.
	 * Callers only pass 1 or -1.
	 */
	private void moveTopIndex(int step) {

		topIndex += step;

		if (topIndex >= containers.length) {
			topIndex = 0;
		} else if (topIndex < 0) {
			topIndex = containers.length - 1;
		}
		AppLog.logInfo(TAG, "topIndex = " + topIndex);
	}
	
	/**
	 * Runs after super.onBackPressed has popped the top entry. backupFrame is the page that was
	 * just left. The page now on top learns how it was reached, and through message.obj it learns
	 * the URL that was left.
	 */
	private void handleHistoryBack(Fragment backupFrame) {
		int currIndex = topIndex;
		moveTopIndex(-1);
		AppLog.logInfo(TAG, "onHistoryBack : " + topIndex);

		for (int i = 0; i < containers.length; i++) {
			containers[i].setVisibility((i == topIndex) ? View.VISIBLE
					: View.GONE);
		}

		Fragment baseFragment = getSupportFragmentManager()
				.findFragmentById(containers[topIndex].getId());
		
		// The message is sent only to a live page that is a Callback. Otherwise the container is
		// still shown, but no message or onShow follows.
		if (!isFinishing() && !isDestroyed() && baseFragment != null && (!baseFragment.isDetached()) && (!baseFragment.isRemoving()) && baseFragment instanceof Callback) {
			Message message = Message.obtain();
			if (backupFrame instanceof DetailFragment) {
				message.obj = ((DetailFragment)backupFrame).getContentUrl();
			}
			
			// historyBack is true only when the back came from moveHistoryBack.
			if (historyBack) {
				message.what = DetailFragment.MSG_HISTORY_BACK;
			} else {
				message.what = DetailFragment.MSG_MOVE_BACK;
			}
			((Callback) baseFragment)
					.handleMessage(message);

			
			if (baseFragment instanceof DetailFragment) {
				((DetailFragment) baseFragment).onShow();
			
			}
		}
	}
	
	/**
	 * Same wrap as moveTopIndex, but topIndex is left unchanged. With topIndex 0 and move -1 it
	 * returns 2.
	 */
	private int getIndex(int move) {
		int index = topIndex + move;
		if (index >= containers.length) {
			index = 0;
		} else if (index < 0) {
			index = containers.length - 1;
		}
		AppLog.logInfo(TAG, "getIndex = " + index);
		return index;
	}

	private void initContainers() {
		containers = new ViewGroup[3];
		containers[0] = (ViewGroup) findViewById(R.id.vg_container1);
		containers[1] = (ViewGroup) findViewById(R.id.vg_container2);
		containers[2] = (ViewGroup) findViewById(R.id.vg_container3);
		// Starting on the last slot makes the first replaceFragment wrap to container 0.
		topIndex = containers.length - 1;
	}

	/**
	 * Builds the argument map for the page type. "menu" gets an empty map, and "cover" stores
	 * subType under the key "type". An unknown type throws, and without a type extra no page is
	 * pushed.
	 */
	private void readIntent2() {
		Intent intent = getIntent();

		String type = intent.getStringExtra("type");
		if (type != null) {
			String linkUrl;
			Map<String, String> detailBundle = new HashMap<String, String>();
			AppLog.logInfo(TAG, "readIntent() type = " + type);
			switch (type) {
				case "product":
				case "login":
				case "store":
					linkUrl = intent.getStringExtra("linkUrl");
					detailBundle.put("linkUrl", linkUrl);
					break;
				case "cover":
					String id = intent.getStringExtra("id");
					String subType = intent.getStringExtra("subType");

					detailBundle.put("id", id);
					detailBundle.put("type", subType);
					break;
				case "menu":
					break;
				case "popup":
					String reqGet = intent.getStringExtra("reqGet");
					linkUrl = intent.getStringExtra("linkUrl");
					detailBundle.put("linkUrl", linkUrl);
					detailBundle.put("reqGet", reqGet);
					break;
				default:
					throw new IllegalArgumentException("wrong type : " + type);
			}

			moveDetail(type, detailBundle);
		}
	}

	/**
	 * Shows only the container at topIndex and hides the other two.
	 */
	private void bringToFrontBottomView() {

		AppLog.logInfo(TAG, "bringToFrontBottomView : " + topIndex);

		for (int i = 0; i < containers.length; i++) {
			containers[i].setVisibility((i == topIndex) ? View.VISIBLE
					: View.GONE);
		}
	}

	/**
	 * Gives the page about to be covered its onHide, but only if it is a live DetailFragment.
	 */
	private void hideTopFragment() {

		Fragment baseFragment = getSupportFragmentManager()
				.findFragmentById(containers[topIndex].getId());

		if (!isFinishing() && !isDestroyed() && baseFragment != null && (!baseFragment.isDetached()) && (!baseFragment.isRemoving()) && baseFragment instanceof DetailFragment) {
			((DetailFragment) baseFragment).onHide();
		}
	}

	/**
	 * Stores the data for the page under the caller, in the container one step back. For example,
	 * topIndex 1 stores under the fragment in container 0. If that container holds no fragment,
	 * the data is dropped.
	 */
	@Override
	public void setPassData(String data) {

		int index = getIndex(-1);

		Fragment fragment = getSupportFragmentManager().findFragmentById(containers[index].getId());
		if (fragment != null) {
			int id = fragment.getId();
			try {
				passData.put(id, data);
				AppLog.logInfo(TAG, "setPassData() id = " + id + ", data = " +  data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each type maps to one page class built by its newInstance and pushed with replaceFragment.
	 * An unknown type throws IllegalArgumentException.
	 */
	@Override
	public void moveDetail(String type, Map<String, String> detailBundle) {

		AppLog.logInfo(TAG, "moveDetail() type = " + type);

		switch(type) {
			case "product":
				ProductFragment productFragment = ProductFragment.newInstance(detailBundle);
				replaceFragment(productFragment);
				break;
			case "store":
				StoreDetailFragment storeDetailFragment = StoreDetailFragment.newInstance(detailBundle);
				replaceFragment(storeDetailFragment);
				break;
			case "cover":
				CoverDetailFragment coverDetailFragment = CoverDetailFragment.newInstance(detailBundle);
				replaceFragment(coverDetailFragment);
				break;
			case "login":
				DetailPageFragment detailPageFragment = DetailPageFragment.newInstance(detailBundle);
				replaceFragment(detailPageFragment);
				break;
			case "menu":
				MenuFragment menuFragment = MenuFragment.newInstance(detailBundle);
				replaceFragment(menuFragment);
				break;
			case "popup":

				if (!checkLandscapeMode(detailBundle)) {
					WebDetailFragment popupDetailFragment = WebDetailFragment.newInstance(detailBundle);
					replaceFragment(popupDetailFragment);
				}
				break;
			default:
				throw new IllegalArgumentException("type is wrong : " + type);
		}
	}

	@Override
	public void setOpenLayer(boolean value) {
		AppLog.logInfo(TAG, "setOpenLayer() value = " + value);
		openLayer = value;
	}

	/**
	 * The flag must be set before onBackPressed, because that method reads it and then clears it.
	 */
	@Override
	public void moveHistoryBack() {
		AppLog.logInfo(TAG, "moveHistoryBack()");
		historyBack = true;
		onBackPressed();
	}

	/**
	 * Reads what the page above left for the page now on top. A non-empty value is removed, so it
	 * is delivered once. Empty or missing values give back what the map holds.
	 */
	@Override
	public String getPassData() {
		int id;
		String result = null;

		Fragment baseFragment = getSupportFragmentManager()
				.findFragmentById(containers[topIndex].getId());

		id = baseFragment.getId();
		try {
			result = passData.get(id);
			AppLog.logInfo(TAG, "getPassData() id = " + id + ", data = " + result);
			if (!TextUtils.isEmpty(result)) {
				passData.remove(id);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public void moveBack3() {
		AppLog.logInfo(TAG, "moveBack()");

		onBackPressed();
	}

	/**
	 * Relays a message to the top page when it is a live Callback. It always returns false.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		AppLog.logInfo(TAG, "handleMessage() " + msg.what);
		Fragment baseFragment = getSupportFragmentManager().findFragmentById(
				containers[topIndex].getId());

		if (baseFragment != null && (!baseFragment.isDetached()) && (!baseFragment.isRemoving()) && baseFragment instanceof Callback) {
			((Callback) baseFragment).handleMessage(msg);
		}

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		AppLog.logInfo(TAG, "onActivityResult() requestCode=" + requestCode + ", resultCode = " + resultCode);
		Fragment baseFragment = getSupportFragmentManager().findFragmentById(containers[topIndex].getId());
		// The result reaches the top page only if that page also implements Callback.
		if (baseFragment != null && (!baseFragment.isDetached()) && (!baseFragment.isRemoving()) && baseFragment instanceof Callback) {
			baseFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {

		AppLog.logInfo(TAG, "onBackPressed()");
		
		// An open layer consumes the back by itself. It is closed through a CallbackPoster posting
		// to currentActivity, and no page is popped.
		if (openLayer) {
			openLayer = false;
			Message message = Message.obtain();
			message.what = DetailFragment.MSG_CLOSE_LAYER;
			CallbackPoster callbackPoster = new CallbackPoster(currentActivity, (Callback) currentActivity);
			callbackPoster.send(message);
			historyBack = false;
			return;
		} 
		
		Fragment fragment = getSupportFragmentManager().findFragmentById(containers[topIndex].getId());

		if (fragment != null && (!fragment.isDetached()) && (!fragment.isRemoving())) {

			// MSG_CLOSE_PAGE is sent only when there is a page underneath. onHide is called either
			// way.
			if (fragment instanceof Callback && getSupportFragmentManager().getBackStackEntryCount() > 1) {
				Message msg = Message.obtain();
				msg.what = DetailFragment.MSG_CLOSE_PAGE;
				((Callback)fragment).handleMessage(msg);
			}

			if (fragment instanceof DetailFragment) {
				((DetailFragment) fragment).onHide();
			}
		}

		// If the page handled the back, nothing else happens. Otherwise the top entry is popped
		// and the page below is refreshed. With a single entry left, the activity finishes with
		// RESULT_OK.
		if (handleInternalBack(getSupportFragmentManager())) {
            ;
		} else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
				super.onBackPressed();
				handleHistoryBack(fragment);
		} else {
				setResult(RESULT_OK);
				finish();
		}
		historyBack = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLog.logInfo(TAG, "onCreate()");

		setContentView(R.layout.common_detail_layout);

		// Containers must exist before readIntent2, because replaceFragment indexes them.
		initContainers();

		if (savedInstanceState == null) {
			readIntent2();
		} else {
			// Restored pages are already back in their containers; only the index is restored.
			topIndex = savedInstanceState.getInt("topIndex", topIndex);
			bringToFrontBottomView();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate, so the restored pages keep the same container shown.
		outState.putInt("topIndex", topIndex);
	}

}

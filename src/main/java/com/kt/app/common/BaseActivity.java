/*
 * Base for the app's screens. It registers each activity with the application's session manager on
 * create and pops an entry on destroy, and it reports page tags to analytics on resume and pause.
 * checkUpdate compares the server version with the installed one and shows a forced or optional
 * update dialog; the dialog listeners call back into exitApp or onUpdateNotNeeded. On the main
 * pager screen, back must be pressed twice within 2000 ms to exit, with ResetExitFlagTask clearing
 * the pending flag between presses.
 */
package com.kt.app.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.kt.o100c.R;
import com.kt.o100c.constants.UrlHelper;
import com.kt.app.main.MainPagerActivity;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {
	private final String tag = "BaseActivity";
	/**
	 * Set to this in onCreate; the update listeners pass it to AppUtils.goMarket, and
	 * onBackPressed tests its type.
	 */
	public Context currentActivity;
	/**
	 * True for 2000 ms after the first back press on the main screen; a second press in that
	 * window exits.
	 */
	boolean exitPending = false;

	protected void finishWithResult(int resultCode, Intent data) {
		AppLog.logInfo(tag, "commResult() : " + resultCode +", data = " + data);

		if(data == null){
			setResult(resultCode);
		}else
			setResult(resultCode, data);
		finish();
	}

	/**
	 * 업데이트 할지 결정한다.
	 */
	public boolean checkUpdate(String svrVer, String appUpdateCd, String appStoreURL) {
		// Returns true whenever appUpdateCd is F, S or N, whether or not a dialog is shown; any
		// other code, or an empty version or code, returns false. Every false path calls
		// onUpdateNotNeeded, as does a true path with no newer server version.
		boolean result = false;
		AppLog.logInfo(tag, "processUpdate() svrVer = " + svrVer + ", forceUpdate = " + appUpdateCd);
		if (TextUtils.isEmpty(svrVer) || TextUtils.isEmpty(appUpdateCd)) {
			onUpdateNotNeeded();
		} else if (appUpdateCd.equals("F") || appUpdateCd.equals("S") || appUpdateCd.equals("N")) {
			boolean needUpdate = false;
			try {
				// A null version, or a non-numeric part that makes compareVersions throw
				// NumberFormatException, is caught below, so needUpdate stays false and
				// onUpdateNotNeeded runs.
				String appVer = APPlication.getInstance().getAppInitializer().getAppVersion();
				if (!appVer.equals(svrVer)) {
					// Dot-separated parts are compared as integers one by one: "1.3.0" is newer than
					// "1.2.3", which asks for an update.
					if (!TextUtils.isEmpty(svrVer) && !TextUtils.isEmpty(appVer)) {
						AppLog.logInfo(tag, "server ver=" + svrVer + ", app ver=" + appVer);
						if (compareVersions(svrVer, appVer) > 0) {
							needUpdate = true;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (needUpdate) {
				// F shows a non-cancelable dialog where both OK and Cancel end the app. S and N
				// both show the optional dialog, where Cancel continues through onUpdateNotNeeded.
				// Example: server "1.3", app "1.2.9", code "N" gives the optional dialog.
				if ("F".equals(appUpdateCd)) {
					android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(this);
					alertDialog.setMessage(R.string.update_force_msg);
					alertDialog.setCancelable(false);
					alertDialog.setPositiveButton(R.string.ok, new ForceUpdateListener(this, appStoreURL)).setNegativeButton(R.string.cancel, new ExitAppListener(this)).create().show();
				} else {
					android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(this);
					alertDialog.setMessage(R.string.update_auto_msg);
					alertDialog.setCancelable(false);
					alertDialog.setPositiveButton(R.string.ok, new AutoUpdateListener(this, appStoreURL)).setNegativeButton(R.string.cancel, new SkipUpdateListener(this)).create().show();
				}
			} else {
				onUpdateNotNeeded();
			}
			result = true;
		} else {
			AppLog.logWarn(tag, "appUpdateCd is wrong value");
			onUpdateNotNeeded();
		}
		return result;
	}
	/**
	 * Returns -1, 0 or 1, and pads the shorter version with zeros. So "1.2" equals "1.2.0", and
	 * "1.10" beats "1.9" because parts compare as integers, not text.
	 */
	static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int va = i < pa.length ? Integer.parseInt(pa[i]) : 0;
			int vb = i < pb.length ? Integer.parseInt(pb[i]) : 0;
			if (va != vb) return va < vb ? -1 : 1;
		}
		return 0;
	}
	/**
	 * Hook for subclasses to continue when no update is needed or the user skips one; does nothing
	 * here.
	 */
	protected void onUpdateNotNeeded() {
	}
	public void handleBackPress() {
		if (exitPending) {
			super.onBackPressed();
			exitApp();
		} else {
			exitPending = true;
			ToastUtils.makeText(this, R.string.finishApplication, Toast.LENGTH_SHORT).show();
			// new Handler() binds to the calling thread's looper, so this needs a looper thread
			// such as the main thread.
			new Handler().postDelayed(new ResetExitFlagTask(this), 2000);
		}
	}

	/**
	 * Clears the session manager, moves the task to the back and kills this process, so code after
	 * a call to it does not run.
	 */
	public void exitApp() {
		AppLog.logInfo(tag, "finishApplication()");
		APPlication.getInstance().getSessionManager().finishAll();
		moveTaskToBack(true);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public void onBackPressed() {
		AppLog.logInfo(tag, "onBackPressed()");
		// Only the main pager screen uses the double-press exit; other screens go back normally.
		if (currentActivity instanceof MainPagerActivity) {
			handleBackPress();
		} else super.onBackPressed();
	}

	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		currentActivity = this;
		// Opening the main pager first calls finishAll on the session manager, then registers this
		// screen through pushEntry with 1 instead of push.
		if (currentActivity instanceof MainPagerActivity) {
			APPlication.getInstance().getSessionManager().finishAll();
			APPlication.getInstance().getSessionManager().pushEntry(this, 1);
		} else {
			APPlication.getInstance().getSessionManager().push(this);
		}
	}

	@Override
	protected void onDestroy() {
		AppLog.logInfo(tag, "onDestroy()");
		super.onDestroy();
		// Pairs with the push or pushEntry made in onCreate.
		APPlication.getInstance().getSessionManager().popTop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume and onPause use the same findPageTag value, so each analytics page start has a
		// matching end.
		StatService.onPageEnd(this, UrlHelper.findPageTag(getClass().getSimpleName()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		APPlication.getInstance().sendTracker(UrlHelper.findPageTag(getClass().getSimpleName()));
		StatService.onPageStart(this, UrlHelper.findPageTag(getClass().getSimpleName()));
	}
}

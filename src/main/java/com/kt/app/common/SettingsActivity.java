/*
 * Settings screen for the push, talk and auto-login switches, the app language, policy pages, the
 * app version with an update badge, and a login or logout button. onCreate sets the layout,
 * registers the broadcast receiver and then runs initViews, which reads stored values from the app
 * initializer and attaches listener objects built with this activity. setSettingInfo and setLogOut
 * show progressView and send requests through Wire; a MSG_NO_RESPONSE message hides it again if it
 * is still visible. setLocale rewrites the application context's locale and restarts from home,
 * and the receiver is removed in onDestroy.
 */
package com.kt.app.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.kt.o100c.R;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.menu.MenuButtonFactory;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.net.bean.RequestSettingBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;
import com.kt.support.wire.Wire;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SettingsActivity extends BaseActivity implements android.os.Handler.Callback {
	private GnbMenuView gnbMenuView;
	
	private final static String TAG = "SettingsActivity";
	 
	/**
	 * Handled by handleMessage, which hides a still-visible progressView and shows a no-response
	 * toast.
	 */
	private static final int MSG_NO_RESPONSE = 0;
	private static final int NO_RESPONSE_TIME_OUT = 10000;
	
	android.support.v7.widget.SwitchCompat pushSwitch;
	android.support.v7.widget.SwitchCompat talkSwitch;
	android.support.v7.widget.SwitchCompat autoLoginSwitch;
	
	private ViewGroup languageContainer;
	private TextView languageText;
	
	private ViewGroup termsContainer;
	private ViewGroup privacyContainer;
	private ViewGroup openSourceContainer;
	
	private ViewGroup versionContainer;
	private TextView versionText;
	
	private LinearLayout llVersionArea;
	
	private TextView tvVersionNew;
	
	private Button logoutButton;
	
	/**
	 * 프로그래스바
	 */
	View progressView;
	
	/*
	 * 설정 정보 조회 
	 */
	public static void getSettingInfo(final Context context) {
		AppLog.logInfo(TAG, "getSettingInfo()");
		
		// Same SETTING_SET endpoint as setSettingInfo; sctCd is "10" here and "20" there, and
		// only the update sends the two switch values. Static, so the listeners get the passed
		// context rather than an activity instance.
		ApiEndpoint api = ApiEndpoint.SETTING_SET;		
		// No progress view is shown here, since a static method has no activity whose views it
		// could use.
		Wire.getInstance().newRequest(api.getFullUrl())
				.addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
				.addParam("sctCd", "10")
				.addParam("appMarketCd", "16")
				.setResponseClass(RequestSettingBean.class)
				.setListener(new SettingsSuccessListener())
				.setErrorListener(new SettingsErrorListener(context))
				.send();
	}
	
	/*
	 * 앱 다국어 변경 
	 */
	void setLocale(int locale) {
		
		// Chinese is the fallback, so 0 gives English, and 1 or any other value gives Chinese.
		Locale lo = Locale.CHINESE;
		
		switch(locale) {
		case 0 :
			lo = Locale.ENGLISH;
			break;
		case 1 :
			lo = Locale.CHINESE;
			break;
		default :
			break;
		}
				
		AppLog.logInfo(TAG, "setLocale() language = " + lo.getLanguage());
		
        final Locale locTarget = lo;
        final Context context = currentActivity.getApplicationContext();
        final Resources res = context.getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        final Configuration conf = res.getConfiguration();
        // The new locale is written to the application context's resources before goHomeClear and
        // the finish below, so anything created afterwards reads the updated configuration.
        conf.locale = locTarget;
        res.updateConfiguration(conf, dm);

        AppUtils.goHomeClear(currentActivity);
        // The change is recorded on the shared app initializer before this screen finishes.
        APPlication.getInstance().getAppInitializer().setLanguageChanged(true);
        
        ((Activity)currentActivity).finish();
	}

	/**
	 * section : 변경된 설정값 업데이트
	 */
	void setSettingInfo(final boolean bAgree) {
		AppLog.logInfo(TAG, "setSettingInfo()");
		
		ApiEndpoint api = ApiEndpoint.SETTING_SET;	
		// progressView is shown before sending. Both switches' current states go out as Y or N,
		// not just the one that changed, and bAgree is only handed on to the two listeners.
		progressView.setVisibility(View.VISIBLE);		    
		Wire.getInstance().newRequest(api.getFullUrl())
				.addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
				.addParam("sctCd", "20")
				.addParam("appMarketCd", "16")
				.addParam("pushMsgRcvYn", ((pushSwitch.isChecked()) ? "Y" : "N"))
				.addParam("talkMsgRcvYn", ((talkSwitch.isChecked()) ? "Y" : "N"))
				.setResponseClass(RequestSettingBean.class)
				.setListener(new SettingsResponseListener(this, bAgree))
				.setErrorListener(new SettingsVolleyErrorListener(this, bAgree))
				.send();
	}
	
	/**
	 * Picks the agree or disagree string by bAgree and fills it with today's year, month and day
	 * as three separate arguments, formatted in the default time zone.
	 */
	final void showAgreeResult(final boolean bAgree) {
		Toast.makeText(this,
							((bAgree)
								? (getString(R.string.setting_push_noti_agree_result_y, 
										new SimpleDateFormat("yyyy").format(System.currentTimeMillis()),
										new SimpleDateFormat("MM").format(System.currentTimeMillis()),
										new SimpleDateFormat("dd").format(System.currentTimeMillis()))) 
								:	(getString(R.string.setting_push_noti_agree_result_n, 
										new SimpleDateFormat("yyyy").format(System.currentTimeMillis()),
										new SimpleDateFormat("MM").format(System.currentTimeMillis()),
										new SimpleDateFormat("dd").format(System.currentTimeMillis()))))
							, Toast.LENGTH_LONG).show();		
	}
	
	/**
	 * Must run after setContentView, since every view is looked up by id. Each switch is set from
	 * its stored value before its listener is attached, so setting the initial state does not fire
	 * the listener.
	 */
	private void initViews() {		
		gnbMenuView = (GnbMenuView) findViewById(R.id.gnbMenuView);
		View button = MenuButtonFactory.createButton(this, "back");	
		button.setOnClickListener(new BackClickListener(this));
		gnbMenuView.addMenuView("back", button, GnbAlignment.LEFT);
		gnbMenuView.setCenterInParentTitle(true);
		gnbMenuView.setTitle(getResources().getString(R.string.setting));
		
		languageContainer = (ViewGroup) findViewById(R.id.vg_language);
		languageText = (TextView) findViewById(R.id.tv_language);
		
		// Read from the same application resources that setLocale writes. Any language other than
		// "zh" is labelled English.
		final String lang = getLanguage();
		
		AppLog.logInfo(TAG, "setLayout init locale : " + lang);
		
		switch(lang) {
			case "zh" :
				languageText.setText(R.string.language_ch);
				break;
			default :
				languageText.setText(R.string.language_en);
				break;
		}		
		
		languageContainer.setOnClickListener(new LanguageClickListener(this));
		
		pushSwitch = (android.support.v7.widget.SwitchCompat) findViewById(R.id.switch_push);
		// On only when the stored value equals "Y"; any other value leaves the switch off.
		pushSwitch.setChecked(APPlication.getInstance().getAppInitializer().getPushAgree().equals("Y"));
		pushSwitch.setOnCheckedChangeListener(new PushCheckListener(this));

		talkSwitch = (android.support.v7.widget.SwitchCompat) findViewById(R.id.switch_talk);
		talkSwitch.setChecked(APPlication.getInstance().getAppInitializer().getTalkAgree().equals("Y"));
		talkSwitch.setOnCheckedChangeListener(new MarketingCheckListener(this));

		autoLoginSwitch = (android.support.v7.widget.SwitchCompat) findViewById(R.id.switch_auto_login);
		autoLoginSwitch.setChecked(APPlication.getInstance().getAppInitializer().getAutoLoginSet().equals("Y"));
		autoLoginSwitch.setOnCheckedChangeListener(new AutoLoginCheckListener(this));
		
		termsContainer = (ViewGroup) findViewById(R.id.vg_terms_of_service);
		privacyContainer = (ViewGroup) findViewById(R.id.vg_privacy_statement);
		openSourceContainer =(ViewGroup) findViewById(R.id.vg_open_source_licence);
		
		termsContainer.setOnClickListener(new UsePolicyClickListener(this));
		privacyContainer.setOnClickListener(new PrivacyClickListener(this));
		openSourceContainer.setOnClickListener(new LicenseClickListener(this));
		
		versionContainer = (ViewGroup) findViewById(R.id.vg_version);
		versionText = (TextView) findViewById(R.id.tv_version);

		llVersionArea = (LinearLayout) findViewById(R.id.llVersionArea);		
		tvVersionNew = (TextView) findViewById(R.id.tvVersionNew);
		
		checkVersion();
		
		try {
			// A failed package lookup hides the whole version row instead of leaving empty text.
			PackageInfo i = this.getPackageManager().getPackageInfo(this.getPackageName(), 0 );
			versionText.setText(i.versionName);
		} catch(PackageManager.NameNotFoundException nameNotFoundException) {
			versionContainer.setVisibility(View.GONE);
			
			nameNotFoundException.printStackTrace();			
		}

		logoutButton = (Button) findViewById(R.id.btn_logout);
		logoutButton.setOnClickListener(new LoginClickListener(this));
		updateButtonState();

		// Assigned last, after checkVersion and updateButtonState have run, so neither of them may
		// rely on it.
		progressView = findViewById(R.id.vg_progress);
	}
		
	/**
	 * Shows progressView, then sends the logout request with only the User-Agent header and no
	 * parameters; both listeners are given this activity.
	 */
	final void setLogOut() {
		AppLog.logInfo(TAG, "setLogOut()");
		
		ApiEndpoint api = ApiEndpoint.LOGOUT_SET;	 

		progressView.setVisibility(View.VISIBLE);
		Wire.getInstance().newRequest(api.getFullUrl())
				.addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
					.setResponseClass(RequestBean.class).setListener(new LogoutResponseListener(this)).setErrorListener(new SettingsErrorListener2(this)).send();
	}
	
	/**
	 * Example: after setLocale(0) this returns "en", and after setLocale(1) it returns "zh".
	 */
	private String getLanguage() {
		final Context context = currentActivity.getApplicationContext();
        final Resources res = context.getResources();        
        final Configuration conf = res.getConfiguration();

        return conf.locale.getLanguage();		
	}
	
	/**
	 * One button serves both actions and is labelled by isLoggedIn; call it again after any login
	 * change, as onActivityResult does for request 1001.
	 */
	final void updateButtonState() {
		AppLog.logInfo(TAG, "setButtonState()");
		
		if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
			logoutButton.setText(R.string.logout);
		} else {
			logoutButton.setText(R.string.login);
		}
	}

	/**
	 * The dotted parts are compared one by one as integers, a missing part counting as zero. For
	 * example, server "1.2.4" and app "1.2.3" give 4 > 3 in the last part, which shows the badge.
	 * Equal or empty versions, and any parse failure, leave the badge hidden.
	 */
	private void checkVersion() {
		// Any exception, including a failed package lookup, is only printed and leaves bUpdate
		// false.
		String tmpService = APPlication.getInstance().getAppInitializer().getServerAppVer();
		
		boolean bUpdate = false;
		
		try {
			String tmpApp = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			
			if (!TextUtils.isEmpty(tmpService) && !TextUtils.isEmpty(tmpApp) && !tmpApp.equals(tmpService)) {
				if (!TextUtils.isEmpty(tmpService) && !TextUtils.isEmpty(tmpApp)) {
					AppLog.logInfo(TAG, "server ver=" + tmpService +", app ver=" + tmpApp);
					
				    if (compareVersions(tmpService, tmpApp) > 0) {
				    	bUpdate = true;
				    }
				}
			}	
		} catch(Exception e) {
			e.printStackTrace();
		}

		// The version area's click listener is attached only when the badge shows; the hidden case
		// attaches nothing.
		if (bUpdate) {
			tvVersionNew.setVisibility(View.VISIBLE);
			llVersionArea.setOnClickListener(new SettingsClickListener(this));
		} else {
			tvVersionNew.setVisibility(View.GONE);
		}
	}

	/**
	 * The market URL is read when the dialog is built and handed to the OK listener; Cancel's
	 * listener gets only this activity.
	 */
	final void showUpdateDialog() {
		final String url = APPlication.getInstance().getAppInitializer().getUpdateMarketUrl();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(R.string.update_auto_msg)
			.setPositiveButton(R.string.ok, new ConfirmDismissListener(this, url))		    
			.setNegativeButton(R.string.cancel, new DialogDismissListener(this)).create().show();
	}

	/**
	 * Returns false when AppUtils reports no network, after showing a network-error dialog
	 * fragment with an empty VolleyError; otherwise it returns true.
	 */
	final boolean checkNetwork() {
		boolean result = true;
		
		if (!AppUtils.isNetworkOn(this)) {
			final NetErrDialog dlg = NetErrDialog.newInstance(
					new NetErrDialogListener(this),
					new VolleyError());
			
			dlg.show(getSupportFragmentManager(), TAG);
			
	   		result = false;
    	}

		return result;
	}

	/**
	 * Returns false for every message, so the Handler also runs its own handleMessage afterwards.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		AppLog.logInfo(TAG, "handleMessage() " + msg.what);
		
		switch (msg.what) {
			case MSG_NO_RESPONSE:
				// Once progressView is hidden the message has no effect, so a late timeout shows
				// no toast.
				if (progressView.getVisibility() == View.VISIBLE) {
					AppLog.logVerbose(TAG, "MSG_NO_RESPONSE");
					
					progressView.setVisibility(View.GONE);
					ToastUtils.makeText(this, R.string.dlg_net_err_svr_noresponse, Toast.LENGTH_LONG).show();
				}

				break;
			default:
				break;
		}

		return false;
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
		AppLog.logInfo(TAG, "onActivityResult() code = " + requestCode + ", data = " + data);
		
		// Only request code 1001 refreshes the button; its return URL extra is just logged.
		if (requestCode == 1001) {
			
			if (data != null) {
				AppLog.logInfo(TAG, "returnUrl = " + data.getStringExtra("INTENT_EXTRA_RETURN_URL"));
			}

			updateButtonState();
		}
	}

	/**
	 * Created with this activity when the instance is built; registered in onCreate and
	 * unregistered in onDestroy.
	 */
	public BroadcastReceiver receiver = new AuthResultReceiver(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity_layout);
		
		// Registered with a sender permission, so only broadcasts from holders of that permission
		// are delivered; this happens before initViews runs.
		registerReceiver(receiver, new IntentFilter("BROADCAST_MSG_SETTING"), "com.kt.o100c.mypermission", null);

		initViews();		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		try {
			// An exception here, for example from an unregistered receiver, is printed and does
			// not stop destruction.
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

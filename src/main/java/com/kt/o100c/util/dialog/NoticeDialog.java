/*
 * Shows a full-screen notice popup that loads the notice's URL into a web view and reports the
 * page to the app tracker and to Baidu statistics. The constructor builds everything. Separate
 * listeners handle the close button, the no-more-today text and cancel, and they read this class's
 * package-private fields. A notice whose ntcSctCd is "10" is an emergency: the no-more-today
 * option is hidden, and closing or cancelling ends the app. recordNoMoreToday ends the statistics
 * page and, for an ordinary notice, passes today's date to the app initializer.
 */
package com.kt.o100c.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.PageType;
import com.kt.o100c.menu.ButtonTheme;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuBuilder;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.net.bean.IntroNoticeBean;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.ProgressWebChromeClient;
import com.kt.o100c.web.common.WebClient;
import com.kt.o100c.web.common.WebViewCustom;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 팝업
 *
 */
public class NoticeDialog extends Dialog {
	private final String tag = "NoticeDialog";

	/**
	 * The listeners use this to end the app; it must be an Activity for the emergency path, which
	 * casts it.
	 */
	Context context;
	boolean isEmergency;	// 공지 긴급 여부

	private GnbMenuView gnbMenuView;
	TextView noMoreTodayView;

	private IntroNoticeBean notice;
	private WebViewCustom webView;
	private ProgressBar progressBar;

	/**
	 * 팝업 초기화
	 *
	 * @param _context
	 * @param _notice
	 */
	public NoticeDialog(Context _context, IntroNoticeBean _notice) {
		super(_context);
		context = _context;
		notice = _notice;

		// This must run before setContentView, because Android rejects window feature requests
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The check is null-safe; any other code, or no code at all, leaves isEmergency false.
		if (notice.ntcSctCd != null && notice.ntcSctCd.equals("10")) {
			AppLog.logInfo(tag, "isEmergencyNotice is true");
			isEmergency = true;
		}

		setContentView(R.layout.dlg_notice);

		// clear background
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		setCancelable(true);

		gnbMenuView = (GnbMenuView) findViewById(R.id.gnbMenuView);

		// backListener is already set at this point, because field initializers run after super()
		// and before the rest of this constructor body.
		GnbMenuBuilder.of(gnbMenuView)
				.addButton(GnbAlignment.LEFT, "close", ButtonTheme.BLACK, backListener);
		gnbMenuView.setTitle(context.getString(R.string.notice));
		gnbMenuView.setCenterInParentTitle(true);

		initWebView();

		noMoreTodayView = (TextView) findViewById(R.id.tvNomoreToday);

		if (isEmergency) {
			noMoreTodayView.setVisibility(View.GONE);
		}

		// initWebView has already installed the clients above, so progress reporting is in place
		// when loading starts.
		webView.loadUrl(notice.ntcUrl);
		noMoreTodayView.setOnClickListener(new NoticeDialogNoMoreTodayClickListener(this));
		setOnCancelListener(new NoticeDialogCancelListener(this));

		// This starts Baidu page timing, and recordNoMoreToday later ends it with the same page
		// code.
		if (isEmergency) {
			APPlication.getInstance().sendTracker(PageType.NoticePopupEmergency.getPrefixedCode());
			// 百度数据统计记录
			StatService.onPageStart(getContext(),PageType.NoticePopupEmergency.getPrefixedCode());
		} else {
			APPlication.getInstance().sendTracker(PageType.NoticePopupNormal.getPrefixedCode());
			// 百度数据统计记录
			StatService.onPageStart(getContext(),PageType.NoticePopupNormal.getPrefixedCode());
		}
	}

	private View.OnClickListener backListener = new NoticeDialogBackClickListener(this);

	/**
	 * 오늘 그만보기가 선택되었으면 오늘 날짜를 저장한다.
	 */
	final void recordNoMoreToday() {
		AppLog.logInfo(tag, "checkNoMore()");
		if (isEmergency) {
			StatService.onPageEnd(getContext(),PageType.NoticePopupEmergency.getPrefixedCode());
		} else {
			StatService.onPageEnd(getContext(),PageType.NoticePopupNormal.getPrefixedCode());
		}

		// Only an ordinary notice stores a date, and only when the no-more-today view is selected.
		// The date is eight digits, year then month then day, in the device's default time zone.
		if (!isEmergency) {
			if (noMoreTodayView.isSelected()) {
				Date date = new Date();
				SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMdd");
				String today = dtFormat.format(date);

				APPlication.getInstance().getAppInitializer().setNoticeNomore(today);
			}
		}
	}

	/**
	 * Hides the progress bar and hands it to ProgressWebChromeClient, then installs WebClient as
	 * the view client.
	 */
	private void initWebView() {
		AppLog.logInfo(tag, "init()");

		progressBar = (ProgressBar) findViewById(R.id.progressBarWebVeiw);
		progressBar.setVisibility(View.GONE);

		webView = (WebViewCustom) findViewById(R.id.mWebView);

		ProgressWebChromeClient webChromeClient = new ProgressWebChromeClient();
		webChromeClient.setProgressBar(progressBar);
		webView.setWebChromeClient(webChromeClient);

		WebClient webClient = new WebClient();
		webView.setWebViewClient(webClient);
	}
}

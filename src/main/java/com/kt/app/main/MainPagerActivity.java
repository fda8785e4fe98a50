/*
 * Starts the app and hosts its main pages. onCreate builds the views and the four-page pager,
 * registers the talk-update receiver and asks for permissions. Once they are granted, whether at
 * once, through onRequestPermissionsResult or after request 1008 returns, onPermissionGranted
 * sends the intro request. onUpdateNotNeeded then hides the splash and posts notices, the guide,
 * the settings sync and the home tasks. panelOpen, set by lockPage and unlockPage, works with the
 * current page index to decide whether the main menu bar shows.
 */
package com.kt.app.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.volley.VolleyError;
import com.kt.app.common.APPlication;
import com.kt.app.common.BaseActivity;
import com.kt.app.common.PermissionHelper;
import com.kt.app.common.ServiceGuideActivity;
import com.kt.o100c.R;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.constants.Constants;
import com.kt.o100c.constants.ServerHost;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.main.common.PageCallbacks;
import com.kt.o100c.main.common.PagerHost;
import com.kt.o100c.main.common.VisibilityListener;
import com.kt.o100c.main.cover.CoverFragment;
import com.kt.o100c.main.product.ProductMainFragment;
import com.kt.o100c.main.store.StoreListFragment;
import com.kt.o100c.main.talk.TalkTabFragment;
import com.kt.o100c.net.bean.IntroNoticeBean;
import com.kt.o100c.net.bean.RequestIntroBean;
import com.kt.o100c.net.bean.RequestSettingBean;
import com.kt.o100c.util.animation.FadeAnimations;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.dialog.NoticeDialog;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.support.wire.Wire;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The launcher: the splash, the start-up sequence (permissions, intro request, update check,
 * notices, first-launch guide, settings sync) and the four main pages (cover, product, store,
 * talk) under the main menu bar.
 */
public class MainPagerActivity extends BaseActivity implements PagerHost, VisibilityListener {

    /**
     * Fragment tag used when the network error dialog is shown.
     */
    final String tag3 = "MainPagerActivity";

    /** Set when the app was restarted by goHomeClear: the next intro reply keeps the login. */
    boolean goHomeClear;
    /** True once the start-up reached the main pages. */
    boolean pageLoaded;
    /**
     * Read in onUpdateNotNeeded; while it is null, no notice is posted.
     */
    List<IntroNoticeBean> introNotices;
    int coverStartCount;

    ViewPager viewPager;
    MainPagerAdapter pagerAdapter;
    /**
     * The menu bar whose visibility onVisibilityChanged, unlockPage and hideMenu switch.
     */
    View mainMenuView;
    MainGnbMenuView gnbMenuView;

    /** Message 99 (server switched) rebuilds the pages. */
    final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning true consumes message 99; any other what returns false, so the Handler's
            // own handleMessage still receives it. The restart is posted as a task rather than run
            // inside the callback.
            if (msg.what == 99) {
                taskPoster.post(new ActivityRestartTask(MainPagerActivity.this));
                return true;
            }
            return false;
        }
    });

    private IntroSplashView splashView;
    /**
     * Set by lockPage and unlockPage; read by isEnabled and onVisibilityChanged.
     */
    private boolean panelOpen;
    private TaskPoster taskPoster;
    private ActivityReceiver receiver;

    void initViews() {
        // Page order is fixed: 0 cover, 1 product, 2 store, 3 talk. onVisibilityChanged and
        // unlockPage rely on index 0 being the cover.
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.addFragment(new CoverFragment(), getString(R.string.page_cover));
        pagerAdapter.addFragment(new ProductMainFragment(), getString(R.string.page_product));
        pagerAdapter.addFragment(new StoreListFragment(), getString(R.string.page_store));
        pagerAdapter.addFragment(new TalkTabFragment(), getString(R.string.page_talk));
        // Clearing first keeps a second call from stacking duplicate page-change listeners.
        viewPager.clearOnPageChangeListeners();
        // A limit of count minus one, here 3, keeps all four pages alive while off screen.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        // The bar starts hidden and appears only through onVisibilityChanged.
        mainMenuView.setVisibility(View.GONE);
    }

    void onPermissionGranted() {
        // The intro request carries the default web view's user agent; its two listeners take over
        // from here.
        Wire.getInstance().newRequest(ApiEndpoint.INTRO_GET.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .setResponseClass(RequestIntroBean.class)
                .setListener(new IntroResponseListener(this))
                .setErrorListener(new VolleyErrorListener(this))
                .send();
    }

    void checkAppUpdate(String serverVersion, String updateCode, String marketUrl) {
        // The inherited checkUpdate decides; the start-up continues in the onUpdateNotNeeded
        // override below.
        checkUpdate(serverVersion, updateCode, marketUrl);
    }

    /**
     * The rest of the start-up, once no update stops it.
     */
    @Override
    protected void onUpdateNotNeeded() {
        splashView.setVisibility(View.GONE);
        pageLoaded = true;
        if (introNotices != null) {
            // Today's date in yyyyMMdd form is compared with the stored "no more today" value, so
            // the choice lasts only for that calendar day.
            String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
            boolean noMoreToday = today.equals(APPlication.getInstance().getAppInitializer().getNoticeNomore());
            for (IntroNoticeBean notice : introNotices) {
                // After a "no more today" choice, only notices whose ntcSctCd is "10" are still
                // shown; otherwise all are. Each notice gets its own posted task.
                if (!noMoreToday || "10".equals(notice.ntcSctCd)) {
                    taskPoster.post(new IntroNoticeTask(this, notice));
                }
            }
        }
        if (APPlication.getInstance().getAppInitializer().isFirstTime()) {
            // The guide is opened with the push-agree extra set to true.
            Intent guide = new Intent(this, ServiceGuideActivity.class);
            guide.putExtra("INTENT_EXTRA_PUSHAGREE", true);
            startActivity(guide);
        }
        // The settings sync sends fixed codes. Its errors go to VolleyErrorLogListener rather than
        // to the intro's VolleyErrorListener.
        Wire.getInstance().newRequest(ApiEndpoint.SETTING_SET.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .addParam("sctCd", "10")
                .addParam("appMarketCd", "16")
                .setResponseClass(RequestSettingBean.class)
                .setListener(new SettingCallback(this))
                .setErrorListener(new VolleyErrorLogListener(this))
                .send();
        taskPoster.post(new MypageLoadTask(this));
        taskPoster.post(new HomeStartTask(this));
        // ViewPager fires no page-selected event for the page it starts on, so that page is
        // notified here.
        selectPage(viewPager.getCurrentItem());
    }

    void showNoticeDialog(IntroNoticeBean notice) {
        new NoticeDialog(this, notice).show();
    }

    void showNetworkError(VolleyError error) {
        NetErrDialog.newInstance(new NetErrorDateListener(this), error).show(getSupportFragmentManager(), tag3);
    }

    void finishApp() {
        exitApp();
    }

    void hideMenu() {
        // Fades the bar out over 300 ms.
        mainMenuView.startAnimation(FadeAnimations.createFadeOutAndHide(mainMenuView, 300));
    }

    /**
     * A local talk-update broadcast with an alarm count updates the alarm badge.
     */
    void handleBroadcast(Intent intent) {
        // Only alarm-count updates are handled; the count is stored in the application state,
        // which onResume reads back into the badge.
        TalkUpdateItem item = TalkUpdateItem.fromIntent(intent);
        if (item instanceof TalkUpdateItem.AlarmCount) {
            int count = ((TalkUpdateItem.AlarmCount) item).getCount();
            APPlication.getInstance().setState(count);
            gnbMenuView.setAlarmCount(count);
        }
    }

    /**
     * The main menu hides for a page's own panels; on the cover page it shows only while the tag
     * panel is open.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // For example, on page 0 with the panel closed the bar hides, on page 2 it shows, and a
        // false isVisible always hides it.
        boolean show = isVisible && (viewPager.getCurrentItem() != 0 || panelOpen);
        mainMenuView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Alpha is reset to 1 in both cases, so a bar shown later is never left at a faded alpha.
        mainMenuView.setAlpha(1f);
    }

    /** True while a page's panel is open. */
    @Override
    public boolean isEnabled() {
        return panelOpen;
    }

    @Override
    public void lockPage() {
        // Rechecks the bar as visible now that a panel is open.
        panelOpen = true;
        onVisibilityChanged(true);
    }

    @Override
    public void unlockPage() {
        panelOpen = false;
        // Only the cover page fades the bar away when the panel closes, and only if the bar is
        // showing; on other pages it stays.
        if (viewPager.getCurrentItem() == 0 && mainMenuView.getVisibility() == View.VISIBLE) {
            hideMenu();
        }
    }

    /**
     * A page that comes into view is told so; on its first visit it shows its coach marks.
     */
    void selectPage(int position) {
        // Every selection calls both onPageSelected and onPageReloaded; pages without
        // PageCallbacks are skipped.
        Fragment page = pagerAdapter.getItem(position);
        if (page instanceof PageCallbacks) {
            ((PageCallbacks) page).onPageSelected();
            ((PageCallbacks) page).onPageReloaded();
        }
    }

    private void showPage(int index) {
        // Out-of-range indexes are ignored, so the -1 default from onNewIntent changes nothing.
        if (index >= 0 && index < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_pager_layout);
        // Created before anything below can post a task.
        taskPoster = new TaskPoster(this);
        // Only the presence of the extra matters; its value is not read.
        goHomeClear = getIntent().hasExtra("INTENT_EXTRA_GOHOME_CLEAR");
        // Set before any endpoint URL is built, so the intro request already uses the stored
        // server choice.
        ApiEndpoint.setServerMode(APPlication.getInstance().getAppInitializer().getTestServer());

        splashView = (IntroSplashView) findViewById(R.id.introSplash);
        // The splash runs until onUpdateNotNeeded hides it.
        splashView.startSlide();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mainMenuView = findViewById(R.id.vg_mainMenu);
        gnbMenuView = (MainGnbMenuView) findViewById(R.id.gnbMenuView);
        gnbMenuView.getCartView().setOnClickListener(new CartPopupClickListener(this));
        gnbMenuView.getAlarmView().setOnClickListener(new LoginOrTalkAlarmClickListener(this));
        gnbMenuView.getMenuView().setOnClickListener(new MenuClickListener(this));
        gnbMenuView.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ServerSelectDialog(MainPagerActivity.this, MainPagerActivity.this, 1, 1).show();
            }
        });
        initViews();

        receiver = new ActivityReceiver(this);
        // Registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(Constants.talkItemUpdatedAction));

        // True means the permissions are already in place, so the start-up continues now;
        // otherwise it resumes in onRequestPermissionsResult.
        if (new PermissionHelper(this).requestPermission(4, true)) {
            onPermissionGranted();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the newest one.
        setIntent(intent);
        goHomeClear = intent.hasExtra("INTENT_EXTRA_GOHOME_CLEAR");
        showPage(intent.getIntExtra("INTENT_EXTRA_GOHOME", -1));
    }

    /**
     * 99 is the permission dialog's exit; any other denial offers the app settings, and leaving
     * them ends the app.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as a denial.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // A result of 99 ends the app at once, even after other results were granted.
            if (result == 99) {
                finishApp();
                return;
            }
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Any other non-granted result, as in [granted, denied], falls through to the
                // settings dialog.
                granted = false;
            }
        }
        if (granted) {
            onPermissionGranted();
        } else {
            taskPoster.post(new CommonDialogTask(this, true, getString(R.string.permission_all_desc_finish),
                    R.string.permission_denied));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1008 reruns the permission check; a pass continues the start-up.
        if (requestCode == 1008 && new PermissionHelper(this).requestPermission(4, true)) {
            onPermissionGranted();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        gnbMenuView.setAlarmCount(APPlication.getInstance().getState());
        String cartCount = APPlication.getInstance().getCookie(ServerHost.getBaseDomain(), "cartCount");
        // A cookie that is not all digits, such as "abc" or an empty string, shows 0; "3" shows 3.
        gnbMenuView.setCartCount(cartCount.matches("\\d+") ? Integer.parseInt(cartCount) : 0);
    }

    /**
     * A page with something open (a panel, a list, a coach mark) closes it first.
     */
    @Override
    public void onBackPressed() {
        Fragment page = pagerAdapter.getItem(viewPager.getCurrentItem());
        // When the current page's canSwipe is true, back calls its onPageHidden instead of leaving
        // the activity.
        if (page instanceof PageCallbacks && ((PageCallbacks) page).canSwipe()) {
            ((PageCallbacks) page).onPageHidden();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}

/*
 * Shows a slide-based onboarding pager with dot indicators, skip and start buttons, and a push
 * notification agreement dialog. onCreate builds the views first, then handleIntent may open the
 * dialog, and last the first run is marked as done. The dialog callback leads to setPushAgree2,
 * which shows a progress view and posts the choice through the Wire client. Results go to listener
 * objects that are given this activity, and on error onAgreeResult resets the request guard.
 * trackPage closes the analytics page for currentPage and opens the new one, but never changes
 * currentPage itself; the caller must set it, as initViews does.
 */
package com.kt.app.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.kt.o100c.R;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.constants.PageType;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.animation.FadeAnimations;
import com.kt.o100c.util.dialog.LocAgreeDialog;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;
import com.kt.support.wire.Wire;

import java.text.SimpleDateFormat;

public class ServiceGuideActivity extends BaseActivity {
    /**
     * Simple class name, used both as the log tag and as the dialog fragment tag.
     */
    final String tag2 = getClass().getSimpleName();

    /**
     * Chosen in initViews from the device language. Its length sets how many indicator dots are
     * made.
     */
    int[] slides = null;
    private int[] zhSlides = {
            R.drawable.sg_01_c,
            R.drawable.sg_02_c,
            R.drawable.sg_03_c,
            R.drawable.sg_04_c
    };
    private int[] enSlides = {
            R.drawable.sg_01_e,
            R.drawable.sg_02_e,
            R.drawable.sg_03_e,
            R.drawable.sg_04_e
    };

    ViewPager viewPager;
    private ServiceGuidePagerAdapter pagerAdapter;
    View skipView;
    View startView;
    View progressView;

    Animation skipFadeIn;
    Animation skipFadeOut;
    Animation startFadeIn;
    Animation startFadeOut;

    private final long animDuration = 200;

    /**
     * -1 means no page is open yet, so the first trackPage call ends nothing.
     */
    int currentPage = -1;

    /**
     * Stops the agreement from being sent twice. It is set when a request starts and is reset only
     * by onAgreeResult.
     */
    private boolean pushAgreed;
    private ImageView[] indicatorViews;
    private ViewGroup indicatorLayout;

    private final int selectedDrawable = R.drawable.icon_intro_slide_select;
    private final int unselectedDrawable = R.drawable.icon_intro_slide_unselect;

    /**
     * One listener serves both the skip and start buttons.
     */
    private View.OnClickListener clickListener = new ResultOkClickListener(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_guide_layout);
        initViews();
        handleIntent();
        APPlication.getInstance().getAppInitializer().setFirstTime(false);
    }

    /**
     * Error path for the agreement request. It clears the guard so the user can retry, hides the
     * progress view, and posts a retry callback that holds the error through TaskPoster.
     */
    void onAgreeResult(ApiEndpoint endpoint, com.android.volley.VolleyError error) {
        pushAgreed = false;
        progressView.setVisibility(View.GONE);
        TaskPoster poster = new TaskPoster(this);
        poster.post(new NetErrorRetryCallback(this,error));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.logInfo(tag2, "onDestroy()");
        // -1 matches no case, so this only ends analytics for the current page.
        trackPage(-1);
    }

    /**
     * Marks only the dot at position as selected. An out-of-range position, such as 4 with four
     * dots, leaves all of them unselected.
     */
    void updateIndicator(final int position){
        for(int i = 0; i < indicatorViews.length; i++){
            final ImageView imageView = indicatorViews[i];
            imageView.setBackgroundResource(i == position ? selectedDrawable : unselectedDrawable);
        }
    }

    /**
     * Depends on initViews having set progressView. The User-Agent header comes from the shared
     * default web view, which APPlication creates on demand.
     */
    void setPushAgree2(final boolean bIsAgreed) {
        AppLog.logInfo(tag2, "setPushAgree() bIsAgreed = " + bIsAgreed);
        if(pushAgreed){
            AppLog.logInfo(tag2, "setPushAgree is already true");
            return;
        }

        pushAgreed = true;
        progressView.setVisibility(View.VISIBLE);

        ApiEndpoint endpoint = ApiEndpoint.PUSHAGREE_SET;
        // Sends pushMsgRcvYn as Y or N. The response is parsed into RequestBean and delivered to
        // the success or error listener, each of which is given this activity and the endpoint.
        Wire.getInstance().newRequest(endpoint.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .addParam("pushMsgRcvYn", (bIsAgreed ? "Y" : "N"))
                .setResponseClass(RequestBean.class)
                .setListener(new PushAgreeSuccessListener(this, bIsAgreed, endpoint))
                .setErrorListener(new ServiceGuideErrorListener(this, endpoint))
                .send();
    }

    /**
     * Ends the analytics page for currentPage, then sends a tracker hit and starts the page for
     * position. A position with no case starts nothing.
     */
    void trackPage(final int position){
        if(currentPage >= 0){
            switch(currentPage){
                case 0: {
                    StatService.onPageEnd(this, PageType.ServiceGuide1.getPrefixedCode());
                    break;
                }
                case 1:
                    StatService.onPageEnd(this, PageType.ServiceGuide2.getPrefixedCode());
                    break;
                case 2:
                    StatService.onPageEnd(this, PageType.ServiceGuide3.getPrefixedCode());
                    break;
                case 3:
                    StatService.onPageEnd(this, PageType.ServiceGuide4.getPrefixedCode());
                    break;
                case 4:
                    StatService.onPageEnd(this, PageType.ServiceGuide5.getPrefixedCode());
                    break;
            }
        }

        switch(position){
            case 0: {
                APPlication.getInstance().sendTracker(PageType.ServiceGuide1.getPrefixedCode());
                StatService.onPageStart(this, PageType.ServiceGuide1.getPrefixedCode());
                break;
            }
            case 1:
                APPlication.getInstance().sendTracker(PageType.ServiceGuide2.getPrefixedCode());
                StatService.onPageStart(this, PageType.ServiceGuide2.getPrefixedCode());
                break;
            case 2:
                APPlication.getInstance().sendTracker(PageType.ServiceGuide3.getPrefixedCode());
                StatService.onPageStart(this, PageType.ServiceGuide3.getPrefixedCode());
                break;
            case 3:
                APPlication.getInstance().sendTracker(PageType.ServiceGuide4.getPrefixedCode());
                StatService.onPageStart(this, PageType.ServiceGuide4.getPrefixedCode());
                break;
            case 4:
                APPlication.getInstance().sendTracker(PageType.ServiceGuide5.getPrefixedCode());
                StatService.onPageStart(this, PageType.ServiceGuide5.getPrefixedCode());
                break;
        }
    }

    /**
     * Builds the year, month and day strings separately and formats them into the agree or decline
     * message, which is shown as a long toast.
     */
    void showAgreeToast(final boolean bIsAgreed) {

        final String yearInfo = new SimpleDateFormat("yyyy").format(System.currentTimeMillis());
        final String monthInfo = new SimpleDateFormat("MM").format(System.currentTimeMillis());
        final String dayInfo = new SimpleDateFormat("dd").format(System.currentTimeMillis());
        final String agreeResult = bIsAgreed ? getString(R.string.setting_push_noti_agree_result_y, yearInfo, monthInfo, dayInfo)
                : getString(R.string.setting_push_noti_agree_result_n, yearInfo, monthInfo, dayInfo);
        Toast.makeText(this, agreeResult, Toast.LENGTH_LONG).show();
    }

    private void initViews(){
        // Any language other than zh gets the English slide set.
        final String language = getLanguage();

        switch(language){
            case "zh":
                slides = zhSlides;
                break;

            default:
                slides = enSlides;
                break;
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new ServiceGuidePagerAdapter(this, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ServiceGuidePageListener(this));

        skipView = findViewById(R.id.iv_skip);
        startView = findViewById(R.id.iv_start);
        // Both buttons start hidden. The fade animations built below show and hide them.
        skipView.setVisibility(View.GONE);
        startView.setVisibility(View.GONE);
        skipView.setOnClickListener(clickListener);
        startView.setOnClickListener(clickListener);

        skipFadeIn = FadeAnimations.createFadeInAndShow(skipView, animDuration);
        skipFadeOut = FadeAnimations.createFadeOutAndHide(skipView, animDuration);
        startFadeIn = FadeAnimations.createFadeInAndShow(startView, animDuration);
        startFadeOut = FadeAnimations.createFadeOutAndHide(startView, animDuration);

        indicatorLayout = (ViewGroup) findViewById(R.id.vg_indicator);

        // The dots must exist before updateIndicator(0) can mark the first one.
        createIndicators();
        updateIndicator(0);
        // trackPage runs while currentPage is still -1, so no page is ended. The first page is
        // then recorded as current.
        trackPage(0);
        currentPage = 0;

        // Looked up last. setPushAgree2 and onAgreeResult use it, and handleIntent runs after
        // initViews, so it is set before the dialog can trigger them.
        progressView = findViewById(R.id.vg_progress);
    }

    private void handleIntent(){
        final Intent intent = getIntent();
        // The agreement dialog is shown unless the caller asks otherwise, after the views exist.
        if (intent.getBooleanExtra("INTENT_EXTRA_PUSHAGREE", true)) {
            showAgreeDialog();
        }
    }

    private void createIndicators(){
        final int slideCount = slides.length;
        indicatorViews = new ImageView[slideCount];

        // Dot size is 8dp and each side margin is 5.5dp, both converted to pixels. At density 1.5,
        // 5.5dp becomes 8.25 and truncates to 8.
        final int indicatorWidth = DialogHelper.dpToPx(this, 8);
        final int margin = DialogHelper.dpToPx(this, 5.5f);

        for(int i = 0; i < slideCount; i++){
            final ImageView imageView = new ImageView(this);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorWidth);
            params.setMargins(margin, 0, margin, 0);
            imageView.setBackgroundResource(unselectedDrawable);
            indicatorLayout.addView(imageView, params);
            indicatorViews[i] = imageView;
        }
    }

    private void showAgreeDialog(){
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any dialog fragment with the same tag, such as one restored after recreation, is removed
        // in the same transaction, so only one is shown.
        final Fragment restored = getSupportFragmentManager().findFragmentByTag(tag2);
        if (restored != null) {
            transaction.remove(restored);
        }
        LocAgreeDialog.newInstance(new PushPermitCallback(this)).show(transaction, tag2);
    }

    private String getLanguage(){
        // Reads the language code of the application configuration's locale, for example zh.
        return getApplicationContext().getResources().getConfiguration().locale.getLanguage();
    }
}

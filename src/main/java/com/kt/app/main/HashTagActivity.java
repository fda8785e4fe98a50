/*
 * Shows the results for one hashtag. It reads the search type, title, tag list and tag ID from the
 * launching intent, then builds the top menu, the sort spinner, a slide-down tag panel and a
 * result fragment chosen by type. onCreate runs readIntent, initViews and initListeners in that
 * order, because the views need the title and the listeners need the views. The type string drives
 * the menu buttons, the sort codes, the fragment class and the talk write button, and
 * attachFragment hands title, sort code and tag ID to a TabController fragment whose onComplete
 * callback restores the sort selection.
 */
package com.kt.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.app.common.BaseActivity;
import com.kt.o100c.common.behavior.NestedScrollCallback;
import com.kt.o100c.common.behavior.NestedVerticalScrollListenBehavior;
import com.kt.o100c.common.spinner.StringSpinnerAdapter;
import com.kt.o100c.common.view.AllowSameSelectionSpinner;
import com.kt.o100c.common.view.CategorySelectListener;
import com.kt.o100c.constants.ServerHost;
import com.kt.app.detail.talk.AlarmCountListener;
import com.kt.app.detail.talk.HashtagSearchFragment;
import com.kt.o100c.main.common.OnCompleteListener;
import com.kt.o100c.main.common.TabController;
import com.kt.o100c.main.cover.CoverListFragment;
import com.kt.o100c.main.product.ProductListFragment;
import com.kt.o100c.main.store.StoreListFragment2;
import com.kt.o100c.main.tag.PanelTagView;
import com.kt.o100c.menu.ButtonTheme;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuBuilder;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.menu.MenuViews;
import com.kt.o100c.net.bean.TagBean;
import com.kt.o100c.util.animation.AnimationHelper;
import com.kt.o100c.util.animation.FadeAnimations;
import com.kt.o100c.util.log.AppLog;

import java.util.ArrayList;

/**
 * 해시태그 결과 view
 */
public class HashTagActivity extends BaseActivity implements AlarmCountListener, OnCompleteListener {
    final String logTag = getClass().getSimpleName();
    /**
     * Arrow icons for the panel toggle; initViews starts with the down arrow because the panel
     * starts hidden.
     */
    private final int upArrowRes = R.drawable.hash_dropup_arrow_n, downArrowRes = R.drawable.hash_dropdown_arrow_n;

    // 태그 panel
    boolean panelShown;
    /**
     * The last animation started on tagPanel; showTagPanel and hideTagPanel refuse to start a new
     * one while this one is still running.
     */
    Animation currentAnimation;
    private AnimationSet showAnimation, hideAnimation;

    // 검색 타입
    String type;
    // 제목
    String title;
    // 태그
    ArrayList<TagBean> tags;
    // 해시태그 ID
    String tagId;
    // 정렬 콤보
    int sortIndex, sortTypeIndex;
    /**
     * Sort codes loaded per type in initSortSpinner; attachFragment reads the code at
     * sortTypeIndex, so index 0 sends the first code of the array.
     */
    String[] sortTypeCodes;
    // 콤보 리스너 노출전
    boolean ignoreSortSelection;

    // fragment 관련
    private boolean fragmentAttached;
    /**
     * Stays null when type is not cover, product, store or talk, and attachFragment then throws.
     */
    Fragment contentFragment;

    // GNB 메뉴
    GnbMenuView gnbMenu;

    // 정렬
    private AllowSameSelectionSpinner sortSpinner;

    // 검색 버튼
    private View searchButton;

    // 해시태그 켜기/끄기
    private View actionView;
    ImageView actionIcon;

    // 해시태그 목록
    PanelTagView tagPanel;

    // 정렬 선택 리스너
    private CategorySelectListener sortSelectedListener = new HashTagItemSelectedListener(this);

    // 뒤로가기
    private View.OnClickListener backClickListener = new BackClickListener(this);

    // 장바구니
    private View.OnClickListener cartClickListener = new CartPopupClickListener(this);

    // 알람
    private View.OnClickListener alarmClickListener = new LoginOrTalkAlarmClickListener(this);

    // 메뉴
    private View.OnClickListener menuClickListener = new MenuClickListener(this);

    // 스크롤 리스너
    private NestedScrollCallback behaviorScrollListener = new HashTagBehaviorListener(this);


    /**
     * 인텐트에서 값 읽기
     */
    private void readIntent() {
        // 검색어 읽기
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra; a null type makes the later switch
        // statements on type throw NullPointerException, so callers must always set it.
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        tags = intent.getParcelableArrayListExtra("tag");
        tagId = intent.getStringExtra("id");
        String format = "type : %s, title : %s, ID : %s";
        AppLog.logInfo(logTag, String.format(format , type, title, tagId));
    }


    /**
     * View 초기화
     */
    private void initViews() {
        // gnb 메뉴
        gnbMenu = (GnbMenuView) findViewById(R.id.gnbMenuView);
        // Uses the title read from the intent, which is why readIntent runs before initViews in
        // onCreate.
        gnbMenu.setTitle(title);

        // 정렬 콤보
        sortSpinner = (AllowSameSelectionSpinner) findViewById(R.id.sp_sort_tag);

        // 검색
        searchButton = findViewById(R.id.btn_search);

        actionView = findViewById(R.id.btn_action);
        actionIcon= (ImageView) findViewById(R.id.iv_action);
        searchButton.setOnClickListener(new SearchButtonClickListener(this));

        // 해시 태그
        panelShown = false;
        // The panel begins closed: panelShown false with the down arrow, matching the first
        // showTagPanel call.
        actionIcon.setImageResource(downArrowRes);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(new HashTagToggleClickListener(this));

        // PanelTagView
        tagPanel = (PanelTagView) findViewById(R.id.panelTagView);


        // dummy view 에 behavior 추가
        View dummyRef = findViewById(R.id.v_behavior_dummy);
        // The dummy view must sit in a CoordinatorLayout for this cast to hold; attaching the
        // behavior through its layout params routes nested vertical scroll events to
        // behaviorScrollListener.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) dummyRef.getLayoutParams();
        NestedVerticalScrollListenBehavior behavior = new NestedVerticalScrollListenBehavior(this, null);
        behavior.setListener(behaviorScrollListener);
        params.setBehavior(behavior);
        // Reassigning the params makes the view pick up the changed behavior.
        dummyRef.setLayoutParams(params);

    }


    /**
     * 각 view 의 리스너 초기화
     */
    private void initListeners() {
        // 태그 초기화
        sortIndex = 0;
        sortTypeIndex = 0;
        // Stays true from here until onComplete clears it, so spinner selections before the
        // fragment's first completion are marked to be ignored.
        ignoreSortSelection = true;
        tagPanel.getViewTreeObserver().addOnGlobalLayoutListener(new HashTagLayoutListener(this));
        tagPanel.setOnHashTagClickListener(new HashTagSelectListener(this));

        // 정렬 리스너
        sortSpinner.setOnItemSelectedListener(sortSelectedListener);

        // 톡의 경우, 상단 버튼 노출
        if("talk".equals(type)){
            // Only the talk type shows and wires the write button; every other type hides it with
            // GONE so it takes no space.
            findViewById(R.id.container_talk_write_button).setVisibility(View.VISIBLE);
            findViewById(R.id.container_talk_write_button).setOnClickListener(new TalkWriteClickListener(this));
        }
        else{
            findViewById(R.id.container_talk_write_button).setVisibility(View.GONE);
        }

        // 애니메이션
        initAnimations();

        // GNB 메뉴
        initGnbMenu();

        // 타입별로 정렬 콤보 초기화
        initSortSpinner();

        // 결과화면을 보여주는 fragment 초기화
        initFragment();
    }



    /**
     * 애니메이션 초기화
     */
    private void initAnimations() {
        // Show animation: fades in while sliding from one panel height above (-1 relative to self)
        // down to its rest position.
        showAnimation = new AnimationSet(true);
        showAnimation.addAnimation(FadeAnimations.createFadeIn(300));
        Animation a1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        showAnimation.addAnimation(a1);
        // Setting the duration on the set applies 300 ms to both children, keeping the fade and
        // the slide in step.
        showAnimation.setDuration(300);
        showAnimation.setAnimationListener(new ShowAnimationListener(this));

        // Hide animation mirrors the show one, sliding from rest up by one panel height while
        // fading out.
        hideAnimation = new AnimationSet(true);
        hideAnimation.addAnimation(FadeAnimations.createFadeOut(300));
        Animation a2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        hideAnimation.addAnimation(a2);
        hideAnimation.setDuration(300);
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
    }


    /**
     * gnb 메뉴 초기화
     */
    private void initGnbMenu() {
        // 뒤로가기 버튼
        GnbMenuBuilder menuBuilder = GnbMenuBuilder.of(gnbMenu).addButton(GnbAlignment.LEFT, "back", ButtonTheme.BLACK, backClickListener);

        // 제목 위치를 좌측으로 변경한다.
        gnbMenu.setGravityTitle(Gravity.LEFT);

        // 장바구니, 메뉴를 타입별로 다른 로직 실행합니다.
        switch (type){
            // Shopping types get a cart button; talk gets an alarm button seeded from the
            // application state value instead; any other type gets neither, leaving only back and
            // menu.
            case "cover":
            case "product":
            case "store":
                // 장바구니 버튼
                menuBuilder.addButton(GnbAlignment.RIGHT, "cart", ButtonTheme.BLACK, cartClickListener);
                break;
            case "talk":
                // 알람 버튼
                menuBuilder.addButton(GnbAlignment.RIGHT, "alarm", ButtonTheme.BLACK, alarmClickListener);

                // set alarm count
                MenuViews.setCount2(gnbMenu, "alarm", APPlication.getInstance().getState());
                break;
        }

        // 메뉴 버튼
        menuBuilder.addButton(GnbAlignment.RIGHT, "menu", ButtonTheme.BLACK, menuClickListener);

        // 제목 위치를 좌측으로 변경한다.
        gnbMenu.setGravityTitle(Gravity.LEFT);
    }


    /**
     * 정렬 초기화
     */
    private void initSortSpinner() {
        // Stays null for an unknown type, so the spinner receives a null adapter.
        StringSpinnerAdapter adapter = null;
        switch (type){
            // Products use their own label and code arrays; cover, store and talk share the common
            // pair.
            case "product":
                sortTypeCodes = getResources().getStringArray(R.array.sort_product_type_code);
                adapter = new StringSpinnerAdapter(this, getResources().getStringArray(R.array.sort_product));
                break;
            case "cover":
            case "store":
            case "talk":
                sortTypeCodes = getResources().getStringArray(R.array.sort_common_type_code);
                adapter = new StringSpinnerAdapter(this, getResources().getStringArray(R.array.sort_common));
                break;
        }
        sortSpinner.setAdapter(adapter);
    }


    /**
     * fragment 초기화
     */
    private void initFragment() {
        // Picks the result fragment by type; only the talk fragment is built with the title.
        switch (type){
            case "cover":
                contentFragment = new CoverListFragment();
                break;
            case "product":
                contentFragment = new ProductListFragment();
                break;
            case "store":
                contentFragment = new StoreListFragment2();
                break;
            case "talk":
                contentFragment = HashtagSearchFragment.newInstance(title);
                break;
        }

        // fragment 를 붙였는지 체크
        fragmentAttached = false;
    }



    /**
     * fragment 를 보여줌
     */
    final void attachFragment() {
        // Fails fast when no fragment was chosen, before sortTypeCodes, which is also unset in
        // that case, is indexed.
        if(contentFragment == null){
            throw new IllegalStateException("fragment may not be null");
        }
        // 검색어, 탭, 제목, 콜백
        if(contentFragment instanceof TabController){
            // Every call hands the fragment the title, the current sort code, the tag ID and this
            // activity as its completion listener, so a later call can apply a changed sort.
            TabController tab = (TabController) contentFragment;
            tab.openUrl(title);
            tab.openTab(sortTypeCodes[sortTypeIndex]);
            tab.showTitle(tagId);
            tab.setCompleteListener(this);

            // fragment 를 다시 보여줄때, reload()
            if(fragmentAttached){
                // On the first call the fragment is not yet attached, so reload is skipped and the
                // transaction below loads it; later calls reload in place.
                tab.reload();
            }
        }

        // fragment 상태체크
        if(!fragmentAttached){
            // Runs on the first call only: the fragment replaces whatever is in the container,
            // then the flag blocks further transactions.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, contentFragment);
            transaction.commit();

            // 1회만 보여주기 위해서
            fragmentAttached = true;
        }
    }


    /**
     * GNB 장바구니 
     */
    private void updateCartBadge() {
        // The cart button exists only for cover, product and store; the null check skips the badge
        // when none was added.
        View cartRef = gnbMenu.getView("cart");
        if(cartRef != null){
            String itemCount = APPlication.getInstance().getCookie(ServerHost.getBaseDomain(), "cartCount");
            // The cart count comes from the cartCount cookie on the base domain, with null or
            // empty treated as 0; onResume calls this so the badge refreshes after returning from
            // other screens.
            MenuViews.setCount(cartRef, TextUtils.isEmpty(itemCount) ? 0 : Integer.valueOf(itemCount));
        }
    }




    /**
     * 태그 패널 표시
     */
    final void showTagPanel(){
        // A tap during a running show or hide is ignored, so animations never overlap.
        if(AnimationHelper.isAnimationRunning(currentAnimation)){
            return;
        }
        if(!panelShown){
            // The flag flips as the animation starts, not when it ends, so a second call sees the
            // new state at once.
            panelShown = true;
            currentAnimation = showAnimation;
            tagPanel.clearAnimation();
            tagPanel.startAnimation(showAnimation);
        }
    }


    /**
     * 태그 패널 visible = gone
     */
    final void hideTagPanel(){
        if(AnimationHelper.isAnimationRunning(currentAnimation)){
            return;
        }
        // Only a shown panel is hidden; with panelShown already false nothing starts.
        if(panelShown){
            panelShown = false;
            currentAnimation = hideAnimation;
            tagPanel.clearAnimation();
            tagPanel.startAnimation(hideAnimation);
        }
    }


    /**
     * 알람카운트 변경
     *
     * @param count 알람카운트
     */
    @Override
    public void onAlarmCountChanged(int count) {
        // Keeps the alarm badge in step with the count pushed by the listener source.
        MenuViews.setCount2(gnbMenu, "alarm", count);
    }



    // callback from hashtag search fragment (tab panel fragment)
    @Override
    public void onComplete() {
        // Clears the ignore flag before setSelection, so the selection fired here is treated as a
        // real choice.
        ignoreSortSelection = false;
        sortSpinner.setSelection(sortIndex);
    }



    /**
     * 태그 패널이 보이면 패널을 닫는다.
     */
    @Override
    public void onBackPressed() {
        // Checks the view's visibility rather than panelShown; if hideTagPanel returns early
        // because an animation is running, this back press is consumed with no effect.
        if(tagPanel.getVisibility() == View.VISIBLE) {
            hideTagPanel();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hash_tag_activity_layout);
        readIntent();
        initViews();
        // Runs last because it uses the views found in initViews and ends by choosing the
        // fragment.
        initListeners();
}

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge every time the screen returns to the foreground.
        updateCartBadge();
    }


}

/*
 * Shows the talks of the shared current list from TalkHorizontalManager one per page in a
 * ViewPager, and keeps those pages in step with changes made elsewhere. onCreate accepts the list
 * only if it is a TalkListLoader, registers this activity as its listener and wraps it in a
 * TalkPagerAdapter, after which list callbacks redraw the adapter. Broadcast updates arrive
 * through onTalkUpdated and onOtherIntent, which patch the cached TalkBean and the heart and alarm
 * menu buttons, or redraw the pages when location availability flips. Location tracking starts
 * once permission request 0 is granted, and onDestroy detaches the listener, clears the adapter's
 * data source and stops tracking.
 */
package com.kt.app.detail.talk;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.kt.o100c.R;
import com.kt.o100c.a.CoachMarkBuilder;
import com.kt.app.common.APPlication;
import com.kt.app.common.LocationTracker;
import com.kt.app.common.PermissionHelper;
import com.kt.o100c.constants.Constants;
import com.kt.o100c.detail.talk.list.TalkHorizontalManager;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListListener;
import com.kt.o100c.detail.talk.list.TalkListLoader;
import com.kt.o100c.detail.talk.utils.TalkDetailInfoView;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.menu.ButtonTheme;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.menu.MenuButtonFactory;
import com.kt.o100c.menu.MenuViews;
import com.kt.o100c.net.bean.RequestBean.HeaderBean;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.ScreenUtils;
import com.kt.o100c.util.log.AppLog;

public class TalkHorizontalListActivity extends TalkBaseActivity implements TalkListListener<TalkBean> {
    static final String TAG = TalkHorizontalListActivity.class.getSimpleName();

    ViewPager viewPager;
    GnbMenuView gnbMenuView;

    TalkPagerAdapter adapter;

    /* 다음 이동 로딩화면 */
    private View nextLoadingView;

    /* No more 뷰 */
    private View noMoreView;

    private PermissionHelper permissionChecker;

    /**
     * Location availability as of the last check; onOtherIntent compares against it so the pages
     * redraw only when the state actually flips, not on every provider broadcast.
     */
    private boolean locationEnabled;
    private LocationTracker locationWatcher;

    /**
     * Changes visibility only when it differs, using GONE so the view takes no layout space.
     * Callable only after initViews, since nextLoadingView is null until then.
     */
    void setNextLoadingVisible(boolean bVisible) {
        if( bVisible ) {
            if( nextLoadingView.getVisibility() != View.VISIBLE )
                nextLoadingView.setVisibility(View.VISIBLE);
        }
        else {
            if( nextLoadingView.getVisibility() != View.GONE )
                nextLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setNextLoadingVisible, applied to the end-of-list view.
     */
    void setNoMoreVisible(boolean bVisible) {
        if( bVisible ) {
            if( noMoreView.getVisibility() != View.VISIBLE )
                noMoreView.setVisibility(View.VISIBLE);
        }
        else {
            if( noMoreView.getVisibility() != View.GONE )
                noMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * Expects adapter to be built already, because the pager is bound to it here; both overlays
     * start hidden.
     */
    private void initViews() {
        noMoreView = findViewById(R.id.container_no_more);
        noMoreView.setVisibility(View.GONE);
        nextLoadingView = findViewById(R.id.container_next_loading);
        nextLoadingView.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TalkHorizontalPageChangeListener(this));

        // The detector wraps TalkSingleTapListener and is handed to the pager's touch listener
        // together with this activity.
        final android.support.v4.view.GestureDetectorCompat gestureDetector = new android.support.v4.view.GestureDetectorCompat(this, new TalkSingleTapListener(this));
        viewPager.setOnTouchListener(new TalkTouchListener(this, gestureDetector));

        findViewById(R.id.container_history_back).setOnClickListener(new PreviousPageClickListener(this));

        findViewById(R.id.textView_write_talk).setOnClickListener(new WriteTalkClickListener(this));
    }

    private void initGnbMenu() {
        gnbMenuView = (GnbMenuView) findViewById(R.id.gnbMenuView);
        gnbMenuView.setTitle("");

        gnbMenuView.addMenuView("close", MenuButtonFactory.createButtonWithListener(this, "close", ButtonTheme.BLACK, new HorizontalListBackClickListener(this)), GnbAlignment.LEFT);
        gnbMenuView.addMenuView("heart", MenuButtonFactory.createButtonWithListener(this, "heart", ButtonTheme.BLACK, new LikeClickListener(this)), GnbAlignment.RIGHT);
        gnbMenuView.addMenuView("share", MenuButtonFactory.createButtonWithListener(this, "share", ButtonTheme.BLACK, new ShareClickListener(this)), GnbAlignment.RIGHT);
        gnbMenuView.addMenuView("alarm", MenuButtonFactory.createButtonWithListener(this, "alarm", ButtonTheme.BLACK, new LoginAlarmClickListener(this)), GnbAlignment.RIGHT);
        // The alarm badge starts from the application-wide count; later changes arrive as type 3
        // updates in onTalkUpdated.
        MenuViews.setCount2(gnbMenuView, "alarm", APPlication.getInstance().getState());
        gnbMenuView.addMenuView("menu", MenuButtonFactory.createButtonWithListener(this, "menu", ButtonTheme.BLACK, new HorizontalMenuClickListener(this)), GnbAlignment.RIGHT);
    }

    @Override
    public void onListChanged(TalkListBase list) {
        // Callbacks from the shared list are ignored while isActive() is false, so the adapter is
        // not redrawn then.
        if( !isActive() )
            return;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChanged(TalkListBase list, int index, TalkBean item) {
        if( !isActive() )
            return;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd(TalkListBase list, HeaderBean headerBean, VolleyError message) {
    }

    @Override
    public void onError(TalkListBase list, HeaderBean headerBean, VolleyError message) {
        if( !isActive() )
            return;

        // A null error is replaced by an empty VolleyError so showPermitDialog always receives an
        // object.
        if( message == null )
            message = new VolleyError();

        AppUtils.showPermitDialog(this, message);
    }

    @Override
    protected void onTalkUpdated(final TalkUpdateItem updateItem) {
        // The base handler runs first; the switch applies only while active. Each case casts
        // updateItem to the subclass that matches its type code, so a code and its subclass must
        // stay paired; other codes are ignored.
        super.onTalkUpdated(updateItem);

        if( !isActive() )
            return;

        switch (updateItem.getType()) {
            case 5: // 댓글 수 변경
                TalkUpdateItem.CommentCount commentCount = (TalkUpdateItem.CommentCount) updateItem;
                String text = commentCount.getText();

                // The comment-count update uses its text as the lookup key into the data source;
                // an empty key skips the update.
                if( !TextUtils.isEmpty(text) ) {
                    TalkBean bean = adapter.getDataSource().getItem(text);
                    if( bean != null ) {
                        bean.setCommentCount(commentCount.getCount());

                        // Only the talk on the current page is redrawn; other talks just keep the
                        // new count in their bean.
                        if( viewPager.getCurrentItem() == adapter.getDataSource().indexOf(bean.getId()) ) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                break;

            case 1: // 좋아요 변경
                TalkUpdateItem.TalkLike like = (TalkUpdateItem.TalkLike) updateItem;
                TalkBean talk = adapter.getDataSource().getItem(like.getTalkId());
                if( talk != null ) {
                    // The bean is updated wherever the talk sits in the list; the menu and the
                    // page are touched only if that talk is on the current page.
                    int currentItem = viewPager.getCurrentItem();
                    talk.setLike(like.isLiked());
                    talk.setLikeCount(like.getLikeCount());

                    if( currentItem == adapter.getDataSource().indexOf(talk.getId()) ) {
                        MenuViews.setChecked(gnbMenuView, "heart", like.isLiked());

                        // For the current page the like count is written straight into the
                        // fragment's info view rather than notifying the adapter; if the fragment
                        // is not a TalkDetailFragment or its view is null, only the bean changes.
                        Fragment fragment = adapter.getFragment(currentItem);
                        if( fragment instanceof TalkDetailFragment ) {
                            TalkDetailFragment detailFragment = (TalkDetailFragment) fragment;

                            TalkDetailInfoView view = detailFragment.detailInfoView;

                            if( view != null )
                                view.setLikeCount(talk.getLikeCount());
                        }
                    }
                }
                break;

            case 3: // 알람 숫자 변경
                TalkUpdateItem.AlarmCount alarmCount = (TalkUpdateItem.AlarmCount) updateItem;

                MenuViews.setCount2(gnbMenuView, "alarm", alarmCount.getCount());

                break;

            // Deletion is forwarded to the data source by target id; this method does not redraw
            // the pager itself.
            case 2: // 삭제
                TalkUpdateItem.Delete delete = (TalkUpdateItem.Delete) updateItem;

                adapter.getDataSource().notifyItemChanged(delete.getTargetId());

                break;
        }
    }

    @Override
    public void onReset(TalkListBase list) {
        if( !isActive() )
            return;

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onOtherIntent(Intent intent) {
        super.onOtherIntent(intent);

        // Only provider changes are handled here; the adapter null check covers an onCreate that
        // returned before creating it.
        if(LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            boolean enabled = LocationTracker.isLocationEnabled(this);

            if( locationEnabled != enabled ) {
                if( adapter != null )
                    adapter.notifyDataSetChanged();

                locationEnabled = enabled;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.talk_horizontal_list_layout);

        // Negative indices are clamped to 0, e.g. -3 becomes 0; a missing extra also gives 0.
        int selectedIndex = Math.max(getIntent().getIntExtra("selected_index", 0), 0);

        TalkListBase base = TalkHorizontalManager.getInstance().getCurrentList();

        // Without a current list that is a TalkListLoader there is nothing to page through, so the
        // activity backs out; the fields set later stay null, which the null checks in onDestroy
        // allow for.
        if( base == null || !(base instanceof TalkListLoader) ) {
            onBackPressed();
            return;
        }

        // The list is shared through the manager singleton, so this listener must be removed again
        // in onDestroy.
        base.addListener(this);

        adapter = new TalkPagerAdapter(getSupportFragmentManager(), (TalkListLoader) base);

        ImageView noMoreImage = (ImageView) findViewById(R.id.imageView_no_more_mark);

        // The end-of-list logo is sized to 80% of the screen width, e.g. 1080 px gives 864 before
        // scaleDimension; onlyScaleDown leaves smaller images at their size and the memory policy
        // keeps the bitmap out of Picasso's memory cache.
        int width = TalkImageUtils.scaleDimension((int) (ScreenUtils.getScreenWidth(this) * 0.8));
        Picasso.with(this).load(R.drawable.logo_talk_view_end).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(width, width).onlyScaleDown().into(noMoreImage);

        // Seeds the cached state so the first provider broadcast is compared against the state at
        // launch.
        locationEnabled = LocationTracker.isLocationEnabled(this);

        registerUpdatesForAction(Constants.talkItemUpdatedAction);
        registerUpdates(new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        // initViews must run before setCurrentItem below, since it creates viewPager and binds the
        // adapter; initGnbMenu must run before the heart button is set.
        initViews();
        initGnbMenu();

        viewPager.setCurrentItem(selectedIndex);

        // The heart button mirrors the like state of the starting talk; a null item leaves it
        // unchanged.
        TalkBean talkBean = adapter.getDataSource().getItemAt(selectedIndex);
        if( talkBean != null )
            MenuViews.setChecked(gnbMenuView, "heart", talkBean.isLike());

        // Shows the loading overlay when starting on one of the last two pages while more items
        // can be fetched, e.g. with 10 pages index 8 or 9 qualifies, since 8 >= 10 - 2.
        if( selectedIndex >= adapter.getCount() - 2 ) {
            if( adapter.getDataSource().hasMore() ) {
                nextLoadingView.setVisibility(View.VISIBLE);
            } else {
                nextLoadingView.setVisibility(View.GONE);
            }

        }

        /* 동적 퍼미션 : 위치 정보 */
        permissionChecker = new PermissionHelper(this);

        // If this returns true, tracking starts now; otherwise the tracker is created only when
        // request code 0 comes back granted.
        if (permissionChecker.requestPermission(0, false)) {
            locationWatcher = new LocationTracker(this, null, false);
        }

        // The coach mark is shown only while the app initializer reports the first visit; its
        // dismissal is handled by TalkHorizontalLoginListener.
        if( APPlication.getInstance().getAppInitializer().isFirstTimeTalkStack() ) {
            new CoachMarkBuilder(this, getSupportFragmentManager(), R.layout.coach_talk_detail_01)
                    .setDismissListener(new TalkHorizontalLoginListener(this))
                    .build().show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each step is guarded because onCreate may have returned before creating these objects.
        // Removing the listener stops the shared list from calling back into this finished
        // activity.
        if( adapter != null ) {
            if( adapter.hasDataSource() )
                adapter.getDataSource().removeListener(this);

            adapter.clearDataSource();
        }

        if( viewPager != null )
            viewPager.clearOnPageChangeListeners();

        if( locationWatcher != null )
            locationWatcher.stopTracking();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        AppLog.logInfo(TAG, "onRequestPermissionsResult() requestCode = " + requestCode);

        // For example {GRANTED, DENIED} yields false and {GRANTED} yields true.
        boolean bGranted = grantResults.length > 0;
        // Any single denial counts as not granted. An empty grantResults array counts as not
        // granted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                bGranted = false;
                break;
            }
        }

        // Only request code 0, the location request made in onCreate, is acted on.
        switch (requestCode) {
            case 0: // 위치 정보 권한
                if ( bGranted ) {
                    locationWatcher = new LocationTracker(this, null, false);
                }
                break;
        }
    }
}

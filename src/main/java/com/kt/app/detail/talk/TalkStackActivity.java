/*
 * Shows the talks of the shared current list from TalkHorizontalManager as a swipeable card deck,
 * and keeps the deck in step with updates made elsewhere. onCreate accepts the list only if it is
 * a TalkListLoader, registers this activity as its listener and wraps it in a TalkStackAdapter,
 * after which list callbacks redraw the deck. Broadcast talk updates reach onTalkUpdated, which
 * patches the like state and heart button, sets the alarm badge or forwards deletions to the list.
 * Location tracking starts once permission request 0 is granted, and onDestroy detaches the
 * listener and stops tracking.
 */
package com.kt.app.detail.talk;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.app.common.LocationTracker;
import com.kt.app.common.PermissionHelper;
import com.kt.o100c.constants.Constants;
import com.kt.o100c.detail.talk.list.TalkHorizontalManager;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListListener;
import com.kt.o100c.detail.talk.list.TalkListLoader;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem.AlarmCount;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem.Delete;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem.TalkLike;
import com.kt.o100c.menu.ButtonTheme;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.menu.MenuButtonFactory;
import com.kt.o100c.menu.MenuViews;
import com.kt.o100c.net.bean.RequestBean.HeaderBean;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;
import com.kt.support.widget.SwipeDeck;

public class TalkStackActivity extends TalkBaseActivity implements TalkListListener<TalkBean> {
    static final String TAG = TalkStackActivity.class.getSimpleName();

    SwipeDeck swipeDeck;
    GnbMenuView gnbMenuView;

    TalkStackAdapter adapter;

    /* 다음 이동 로딩화면 */
    private View nextLoadingView;

    /* No more 뷰 */
    private View noMoreView;

    private PermissionHelper permissionChecker;
    private LocationTracker locationWatcher;

    /**
     * Changes visibility only when it differs, using GONE so the view leaves the layout; callable
     * only after initViews has set nextLoadingView.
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
     * Same rule as setNextLoadingVisible, applied to the end-of-deck view.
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
     * Expects adapter to exist, since the deck is bound to it here; both overlays start hidden.
     */
    private void initViews() {
        noMoreView = findViewById(R.id.container_no_more);
        noMoreView.setVisibility(View.GONE);
        nextLoadingView = findViewById(R.id.container_next_loading);
        nextLoadingView.setVisibility(View.GONE);

        swipeDeck = (SwipeDeck) findViewById(R.id.swipeDeck);
        swipeDeck.setAdapter(adapter);

        swipeDeck.setOnSwipeDeckChangeListener(new SwipeDeckListener(this));

        // The back container is wired to NextCardClickListener, and the no-more text leads to
        // TalkHomeClickListener.
        findViewById(R.id.container_history_back).setOnClickListener(new NextCardClickListener(this));
        findViewById(R.id.textView_write_talk).setOnClickListener(new WriteClickListener(this));
        findViewById(R.id.textView_no_more).setOnClickListener(new TalkHomeClickListener(this));
    }

    private void initGnbMenu() {
        gnbMenuView = (GnbMenuView) findViewById(R.id.gnbMenuView);
        gnbMenuView.setTitle("");

        gnbMenuView.addMenuView("close", MenuButtonFactory.createButtonWithListener(this, "close", ButtonTheme.WHITE, new StackBackClickListener(this)), GnbAlignment.LEFT);
        gnbMenuView.addMenuView("heart", MenuButtonFactory.createButtonWithListener(this, "heart", ButtonTheme.WHITE, new StackLikeClickListener(this)), GnbAlignment.RIGHT);
        gnbMenuView.addMenuView("share", MenuButtonFactory.createButtonWithListener(this, "share", ButtonTheme.WHITE, new StackShareClickListener(this)), GnbAlignment.RIGHT);
        gnbMenuView.addMenuView("alarm", MenuButtonFactory.createButtonWithListener(this, "alarm", ButtonTheme.WHITE, new AlarmClickListener(this)), GnbAlignment.RIGHT);
        // The alarm badge starts from the application-wide count; later changes arrive as type 3
        // updates in onTalkUpdated.
        MenuViews.setCount2(gnbMenuView, "alarm", APPlication.getInstance().getState());
        gnbMenuView.addMenuView("menu", MenuButtonFactory.createButtonWithListener(this, "menu", ButtonTheme.WHITE, new MenuClickListener(this)), GnbAlignment.RIGHT);
    }

    @Override
    public void onListChanged(TalkListBase list) {
        // Callbacks from the shared list are ignored while isActive() is false, so the deck is not
        // redrawn then.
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
    protected void onTalkUpdated(TalkUpdateItem updateItem) {
        // The base handler runs first; the switch applies only while active. Each case casts
        // updateItem to the subclass that matches its type code, so a code and its subclass must
        // stay paired; codes other than 1, 2 and 3 are ignored.
        super.onTalkUpdated(updateItem);

        if( !isActive() )
            return;

        switch (updateItem.getType()) {
            case 1: // 좋아요 변경
                TalkLike like = (TalkLike) updateItem;
                TalkBean talk = adapter.getDataSource().getItem(like.getTalkId());
                if( talk != null ) {
                    // The bean is updated wherever the talk sits in the list; the heart button and
                    // the deck are redrawn only when it is the card at the current position.
                    int currentItem = swipeDeck.getCurrentPosition();
                    talk.setLike(like.isLiked());
                    talk.setLikeCount(like.getLikeCount());

                    if( currentItem == adapter.getDataSource().indexOf(talk.getId()) ) {
                        MenuViews.setChecked(gnbMenuView, "heart", like.isLiked());

                        adapter.notifyDataSetChanged();
                    }
                }
                break;

            case 3: // 알람 숫자 변경
                AlarmCount alarmCount = (AlarmCount) updateItem;

                MenuViews.setCount2(gnbMenuView, "alarm", alarmCount.getCount());

                break;

            case 2: // 삭제
                Delete delete = (Delete) updateItem;

                // Deletion is forwarded to the data source by target id; this method does not
                // redraw the deck itself.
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
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);

        setContentView(R.layout.talk_stack_layout);

        // Negative indices are clamped to 0, e.g. -3 becomes 0; a missing extra also gives 0.
        int selectedIndex = Math.max(getIntent().getIntExtra("selected_index", 0), 0);

        TalkListBase base = TalkHorizontalManager.getInstance().getCurrentList();

        // Without a current list that is a TalkListLoader there is nothing to show, so the
        // activity backs out; the fields set later stay null, which the null checks in onDestroy
        // allow for.
        if( base == null || !(base instanceof TalkListLoader) ) {
            onBackPressed();
            return;
        }

        // The list is shared through the manager singleton, so this listener must be removed again
        // in onDestroy.
        base.addListener(this);

        adapter = new TalkStackAdapter(this, (TalkListLoader) base);

        registerUpdatesForAction(Constants.talkItemUpdatedAction);

        // initViews creates swipeDeck, so it must run before setCurrentPosition; initGnbMenu must
        // run before the heart button is set.
        initViews();
        initGnbMenu();

        swipeDeck.setCurrentPosition(selectedIndex);

        // The heart button mirrors the like state of the starting card; a null item leaves it
        // unchanged.
        TalkBean talkBean = adapter.getItem(selectedIndex);
        if( talkBean != null )
            MenuViews.setChecked(gnbMenuView, "heart", talkBean.isLike());

        // Shows the loading overlay when starting on one of the last two cards while more items
        // can be fetched, e.g. with 10 cards index 8 or 9 qualifies, since 8 >= 10 - 2.
        if( selectedIndex >= adapter.getItemCount() - 2 ) {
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

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the listener stops the shared list from calling back into this finished
        // activity; each step is guarded because onCreate may have returned before creating these
        // objects.
        if( adapter != null ) {
            if( adapter.hasDataSource() )
                adapter.getDataSource().removeListener(this);
        }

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

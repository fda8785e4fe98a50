/*
 * Shows the talk alarm screen: a white top bar with close, alarm and menu buttons above a tab
 * strip bound to a two-or-more page pager supplied by AlarmPagerAdapter. start() launches it with
 * the opening page chosen by an intent flag, and both start() and finish() suppress the transition
 * animation. After onCreate registers for talk update broadcasts, onTalkUpdated keeps the alarm
 * button's badge count in sync, and onDestroy drops the pager's page-change listeners.
 */
package com.kt.app.detail.talk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.kt.o100c.R;
import com.kt.o100c.constants.Constants;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.menu.MenuButtonFactory;
import com.kt.o100c.menu.MenuViews;

public class TalkAlarmActivity extends TalkBaseActivity {

    private GnbMenuView gnbMenuView;

    AlarmPagerAdapter pagerAdapter;

    private ViewPager viewPager;

    // When set, the pager opens on the second tab.
    boolean showMyTalk;

    /**
     * Opens the screen on its default first page.
     */
    public static void start(Activity activity) {
        start(activity, false);
    }

    public static void start(Activity activity, boolean showMyTalk) {
        Intent intent = new Intent(activity, TalkAlarmActivity.class);
        if (showMyTalk) {
            // The extra is written only when true; onCreate reads it with a false default, so a
            // missing extra means the first page.
            intent.putExtra("show_my_talk", true);
        }
        activity.startActivity(intent);
        // Zero resources turn off the enter and exit animations for this switch.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onTalkUpdated(TalkUpdateItem item) {
        super.onTalkUpdated(item);
        switch (item.getType()) {
            // Type 3 carries an alarm count; the value is copied onto the "alarm" button
            // registered in onCreate, so this relies on onCreate having run.
            case 3: {
                final TalkUpdateItem.AlarmCount i = (TalkUpdateItem.AlarmCount) item;
                MenuViews.setCount2(gnbMenuView, "alarm", i.getCount());
                break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Disables the exit animation, matching the animation-free entry in start().
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.talk_alarm_layout);

        showMyTalk = getIntent().getBooleanExtra("show_my_talk", false);

        gnbMenuView = (GnbMenuView) findViewById(R.id.gnbMenuView);
        gnbMenuView.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white));
        gnbMenuView.setTitle("");

        View closeButton = MenuButtonFactory.createButton(this, "close");
        closeButton.setOnClickListener(new BackClickListener(this));
        gnbMenuView.addMenuView("close", closeButton, GnbAlignment.LEFT);

        View alarmButton = MenuButtonFactory.createButton(this, "alarm");
        alarmButton.setOnClickListener(new TalkAlarmBackClickListener(this));
        gnbMenuView.addMenuView("alarm", alarmButton, GnbAlignment.RIGHT);

        View menuButton = MenuButtonFactory.createButton(this, "menu");
        menuButton.setOnClickListener(new TalkAlarmMenuClickListener(this));
        gnbMenuView.addMenuView("menu", menuButton, GnbAlignment.RIGHT);

        pagerAdapter = new AlarmPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new AlarmPageChangeListener(this));

        if (showMyTalk) {
            // Index 1 is the second page; it is set before setupWithViewPager so the tab strip
            // starts on the same page.
            viewPager.setCurrentItem(1);
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        // Without this registration onTalkUpdated would receive no alarm count updates.
        registerUpdatesForAction(Constants.talkItemUpdatedAction);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (viewPager != null) {
            // Guarded because viewPager is only assigned once onCreate reaches findViewById.
            viewPager.clearOnPageChangeListeners();
        }
    }
}

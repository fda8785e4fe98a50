/*
 * Robolectric tests for the horizontal talk pager and the swipeable card stack, both reading the
 * TalkListLoader that setUp loads and registers on the TalkHorizontalManager singleton. setUp runs
 * in a fixed order: start the server through App.server, set the login cookie, request a first
 * page and settle, register the loader as the source, then push a plain activity onto the session
 * manager. Each test launches its activity with a selected_index extra and presses menu bar
 * buttons looked up by key. It then checks the effects on the same loader, on the started Intents
 * and on whether the screen is finishing.
 */
package com.kt.app.detail.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.CookieManager;

import com.kt.app.common.APPlication;
import com.kt.o100c.R;
import com.kt.o100c.detail.talk.list.TalkHorizontalManager;
import com.kt.o100c.detail.talk.list.TalkListLoader;
import com.kt.o100c.detail.talk.list.TalkListParams;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.util.dialog.ShareDialog;
import com.kt.standin.App;
import com.kt.support.widget.SwipeDeck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The horizontal talk pager and the card stack, on the list the talk tab hands over. */
@RunWith(RobolectricTestRunner.class)
public class TalkPagerAndStackTest {

    /**
     * Both the screens and the assertions read this one loader, so the like states and sizes the
     * tests check are the ones the screens changed.
     */
    private TalkListLoader list;

    @Before
    public void setUp() throws Exception {
        App.server();
        // The memInfo cookie is set before anything loads, so the list and the screens start
        // logged in; the pager test later checks that this login survives dismissing the coach
        // mark.
        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
        list = new TalkListLoader();
        // The first page is requested and given time to settle before the loader becomes the
        // source, so the pager opens on a list that holds at least two items; a selected_index of
        // 1 needs that.
        list.loadPageIfIdle(new TalkListParams());
        App.settle(1500);
        // Registered before any test launches a screen, so each screen finds this loader through
        // the singleton.
        TalkHorizontalManager.getInstance().setSource(list);
        below();
    }

    /** Opened from the app, with the main screen below it. */
    private static void below() {
        // Builds and sets up a bare activity and pushes it onto the session manager's stack, so
        // the screen launched next has one screen below it.
        APPlication.getInstance().getSessionManager().push(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get());
    }

    private static View bar(android.app.Activity screen, String key) {
        // Returns the menu bar view that GnbMenuView holds for a string key such as heart, share,
        // alarm or close; the tests click it as a user would.
        return ((GnbMenuView) screen.findViewById(R.id.gnbMenuView)).getView(key);
    }

    @Test
    public void thePagerShowsTheListFromTheChosenTalkAndItsButtonsWork() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkHorizontalListActivity.class).putExtra("selected_index", 1);
        TalkHorizontalListActivity screen = App.launch(TalkHorizontalListActivity.class, intent);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        // The selected_index extra of 1 decides the page the pager opens on.
        assertEquals(1, pager.getCurrentItem());
        int before = list.size();
        // Jumping to the last page is what asks the loader for its next page, so after settling
        // the list must be longer than the size saved just before.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        App.settle(1500);
        assertTrue("the last page loads more", list.size() > before);

        pager.setCurrentItem(0);
        App.settle(300);
        // The like state of item 0 is read before the click, so the check after it holds whichever
        // state the data starts in: the heart must flip it.
        boolean liked = list.getItems().getValueAt(0).isLike();
        bar(screen, "heart").performClick();
        App.settle(1000);
        assertEquals(!liked, list.getItems().getValueAt(0).isLike());
        bar(screen, "share").performClick();
        App.settle(200);
        assertNotNull(App.fragment(screen.getSupportFragmentManager(), ShareDialog.class));
        screen.findViewById(R.id.textView_write_talk).performClick();
        assertEquals(TalkWriteActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        bar(screen, "alarm").performClick();
        assertEquals(TalkAlarmActivity.class.getName(), App.nextStarted().getComponent().getClassName());

        // The coach mark is shown on the first visit; dismissing it must clear the first-time
        // stack flag and leave the user logged in.
        App.fragment(screen.getSupportFragmentManager(), com.kt.o100c.a.CoachMarkFragment.class).dismiss();
        App.settle(500);
        assertTrue("dismissing the coach mark keeps the login", APPlication.getInstance().getAppInitializer().isLoggedIn());
        assertFalse(APPlication.getInstance().getAppInitializer().isFirstTimeTalkStack());
        // The close button finishes the pager screen.
        bar(screen, "close").performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theStackSwipesCardsAwayAndRewinds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkStackActivity.class).putExtra("selected_index", 0);
        TalkStackActivity screen = App.launch(TalkStackActivity.class, intent);
        SwipeDeck deck = (SwipeDeck) screen.findViewById(R.id.swipeDeck);
        assertNotNull(deck.getTopView());
        assertEquals(0, deck.getCurrentPosition());
        View card = deck.getTopView();
        // One timestamp anchors a synthetic drag at y 300 from x 100 to x 600 over 50 ms, passing
        // x 300 and x 500. That is 500 px in 50 ms, which the assertion below counts as fast
        // enough to send the card away rather than snap it back.
        long t = android.os.SystemClock.uptimeMillis();
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 300, 300, 0));
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_MOVE, 500, 300, 0));
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 600, 300, 0));
        App.settle(1500);
        assertEquals("a fast swipe sends the card away and the next is on top", 1, deck.getCurrentPosition());
        // The history back container rewinds one card, taking the position from 1 back to 0.
        screen.findViewById(R.id.container_history_back).performClick();
        App.settle(1500);
        assertEquals(0, deck.getCurrentPosition());
        // The heart works on the stack screen too; the test settles afterwards so the like request
        // finishes before close.
        bar(screen, "heart").performClick();
        App.settle(1000);
        bar(screen, "close").performClick();
        assertTrue(screen.isFinishing());
    }
}

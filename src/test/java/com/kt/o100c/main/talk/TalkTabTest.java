/*
 * Checks the talk page of the main pager, which is fragment index 3, after App.main starts the
 * server, grants START_PERMISSIONS and settles 3000 ms. Tests cover loading more at the list's end
 * and on a pull. They also check that a click opens the horizontal pager over the page's own
 * loader, and that a TalkLike broadcast rewrites a row. Write, search and hashtag buttons must
 * open their screens, with writing gated on a memInfo cookie. The distance sort must refuse first
 * without a login, then without a location fix.
 */
package com.kt.o100c.main.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.kt.app.detail.talk.TalkHorizontalListActivity;
import com.kt.app.detail.talk.TalkWriteActivity;
import com.kt.app.main.HashTagActivity;
import com.kt.app.main.MainPagerActivity;
import com.kt.o100c.R;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.talk.list.TalkHorizontalManager;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.standin.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The talk page of the main screen against the stand-in's talks. */
@RunWith(RobolectricTestRunner.class)
public class TalkTabTest {

    private MainPagerActivity main;
    /**
     * Filled by openTalkPage; App.main leaves earlier started intents in the queue, which
     * openTalkPage drains.
     */
    private TalkTabFragment page;

    private void openTalkPage() throws Exception {
        main = App.main();
        // The cast depends on the pager holding the talk fragment at position 3.
        page = (TalkTabFragment) main.getSupportFragmentManager().getFragments().get(3);
        while (App.nextStarted() != null) {
        }
    }

    private RecyclerView list() {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclerView);
        // Measured and laid out at 480 by 8000 on every call, so children exist for getChildAt and
        // App.withText, and scrolls reach the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    @Test
    public void theTopListLoadsWithItsTagsMoreAtTheEndAndOnAPull() throws Exception {
        openTalkPage();
        // Taken before the scroll, so the later count must grow past it for the end-of-list load
        // to count.
        int first = list().getAdapter().getItemCount();
        assertTrue(first > 0);
        assertNotNull(App.withText(page.getView().findViewById(R.id.scrollTagView), "Seoul"));
        // A 100-pixel scroll on the fully laid out list reaches its end; the 1500 ms settle lets
        // the next page's reply arrive.
        list().scrollBy(0, 100);
        App.settle(1500);
        assertTrue("the next page at the end", list().getAdapter().getItemCount() > first);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(
                page.getView().findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
        App.settle(1500);
        assertTrue(list().getAdapter().getItemCount() > 0);
    }

    @Test
    public void aTalkOpensThePagerOnItsListAndLiveUpdatesChangeTheRows() throws Exception {
        openTalkPage();
        // The second child is clicked, so the started pager intent must carry selected_index 1.
        list().getChildAt(1).performClick();
        App.settle(200);
        Intent pager = App.nextStarted();
        assertEquals(TalkHorizontalListActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("selected_index", -1));
        // assertSame requires the pager manager to hold the page's loader object itself, so both
        // screens share one list.
        assertSame(page.talkListLoader, TalkHorizontalManager.getInstance().getCurrentList());

        String id = page.talkListLoader.getItems().getValueAt(0).getId();
        // A like update for the first item with count 777 is broadcast through main; after
        // settling, some row must show "777".
        new TalkUpdateItem.TalkLike(id, true, 777).broadcast(main);
        App.settle(300);
        assertNotNull(App.withText(list(), "777"));
    }

    @Test
    public void writeSearchAndHashtagsOpenTheirScreens() throws Exception {
        openTalkPage();
        page.getView().findViewById(R.id.btn_write).performClick();
        // Without a memInfo cookie, the write button starts a login screen for a result, read from
        // the activity's shadow rather than App.nextStarted.
        assertEquals("login", org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("type"));
        // Setting the memInfo cookie is enough to count as logged in here; the next click starts
        // TalkWriteActivity directly.
        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
        page.getView().findViewById(R.id.btn_write).performClick();
        assertEquals(TalkWriteActivity.class.getName(), App.nextStarted().getComponent().getClassName());

        ((View) App.withText(page.getView().findViewById(R.id.scrollTagView), "Seoul").getParent()).performClick();
        // The "Seoul" tag's parent opens HashTagActivity with type "talk".
        Intent tag = App.nextStarted();
        assertEquals(HashTagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("talk", tag.getStringExtra("type"));
        // The signage's search button opens a screen whose linkUrl is the full TALK_SEARCH_MAIN
        // address.
        page.getView().findViewById(R.id.signageTagView).findViewById(R.id.btn_search).performClick();
        assertEquals(WebPage.TALK_SEARCH_MAIN.getFullUrl(), App.nextStarted().getStringExtra("linkUrl"));
    }

    /** Opens the signage with its arrow and picks that sort. */
    private void pickSort(int index) {
        // The arrow opens the signage panel; the 300 ms settle lets it appear before the spinner
        // is changed.
        page.getView().findViewById(R.id.scrollTagView).findViewById(R.id.btn_action).performClick();
        App.settle(300);
        ((Spinner) page.getView().findViewById(R.id.signageTagView).findViewById(R.id.sp_sort_tag)).setSelection(index);
        App.settle(300);
    }

    @Test
    public void theDistanceSortNeedsALoginAndALocation() throws Exception {
        openTalkPage();
        // Index 2 is the distance sort; with no cookie it only toasts the login message.
        pickSort(2);
        assertEquals(main.getString(R.string.message_talk_do_login), ShadowToast.getTextOfLatestToast());
        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
        // Now logged in, but App.main never simulates a fix, so the same sort toasts that the
        // location cannot be found.
        pickSort(2);
        assertEquals(main.getString(R.string.message_talk_cannot_find_location), ShadowToast.getTextOfLatestToast());

        // Index 1 needs neither a login nor a location and opens the sorted list in vg_container
        // after its reply.
        pickSort(1);
        App.settle(1200);
        assertEquals("the sorted list opens", View.VISIBLE, page.getView().findViewById(R.id.vg_container).getVisibility());
    }
}

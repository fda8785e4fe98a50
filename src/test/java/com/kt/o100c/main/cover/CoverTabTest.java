/*
 * Tests the cover tab of MainPagerActivity. It covers paging by cover template, parallax on swipe,
 * refresh and the empty page, opening a cover's detail, the tag menu and sort categories that open
 * CoverListFragment, the hashtag and search links, and the first coach mark. Each test first calls
 * openCoverPage, which takes the main activity's first fragment as the CoverFragment and drains
 * already started intents. That way later App.nextStarted calls see only intents the test itself
 * caused. Several steps change ServerStandIn.data() before a reload so that the next response
 * differs.
 */
package com.kt.o100c.main.cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.kt.app.common.APPlication;
import com.kt.app.main.HashTagActivity;
import com.kt.app.main.MainPagerActivity;
import com.kt.app.map.common.CPoint;
import com.kt.o100c.R;
import com.kt.o100c.a.CoachMarkFragment;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.main.cover.item.FullAItemView;
import com.kt.o100c.main.cover.item.NotExistItemView;
import com.kt.standin.App;
import com.kt.standin.ServerStandIn;
import com.kt.support.widget.RefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** The cover page of the main screen against the stand-in's covers. */
@RunWith(RobolectricTestRunner.class)
public class CoverTabTest {

    private MainPagerActivity main;
    private CoverFragment page;

    private void openCoverPage() throws Exception {
        main = App.main();
        page = (CoverFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The empty body discards each pending started intent until none remain.
        while (App.nextStarted() != null) {
        }
    }

    /** A pull long enough to refresh, ended as the pager ends it. */
    private void pullToRefresh() {
        // Calls the pager's private finishPull with a distance of 100000. The reflection ties the
        // test to that method name and its float parameter.
        ReflectionHelpers.callInstanceMethod(page.pager, "finishPull", ReflectionHelpers.ClassParameter.from(float.class, 100000f));
        App.settle(1500);
    }

    private static void click(View view) {
        view.performClick();
        App.settle(300);
    }


    @SuppressWarnings("unchecked")
    @Test
    public void pagesLoadByTemplateAndMoreAtTheLastPage() throws Exception {
        openCoverPage();
        assertEquals("a first page of four covers", 4, page.adapter.getCount());
        assertTrue(page.pager.getChildAt(0) != null);
        View first = App.all(page.getView(), R.id.tv_title).get(0);
        assertTrue(first.getParent().getParent().getParent() instanceof FullAItemView);
        // Index 3 is the last of the first four covers; reaching it loads the next page, growing
        // the adapter from 4 to 8.
        page.pager.setCurrentItem(3);
        App.settle(1500);
        assertEquals("the last page loads the next ones", 8, page.adapter.getCount());

        page.pager.setCurrentItem(1);
        App.settle(300);
        // Drives the private page change listener by hand: a drag starts, then page 1 is reported
        // 0.3 of the way scrolled. The holder at position 2 is the incoming page and must get an
        // animation.
        android.support.v4.view.ViewPager.OnPageChangeListener swipe = ReflectionHelpers.getField(page, "pageChangeListener");
        swipe.onPageScrollStateChanged(android.support.v4.view.ViewPager.SCROLL_STATE_DRAGGING);
        swipe.onPageScrolled(1, 0.3f, 120);
        View incoming = ((CoverPageHolder) page.adapter.getActiveItem(2)).itemView.findViewById(R.id.tv_title);
        assertTrue("the incoming page runs its parallax", incoming.getAnimation() != null);

        ((List<?>) ServerStandIn.data().get("coverPages")).clear();
        RefreshListener pull = ReflectionHelpers.getField(page.pager, "refreshListener");
        pull.onRefreshCancel();
        App.settle(1500);
        assertEquals(1, page.adapter.getCount());
        assertTrue("with no pages the empty page shows",
                App.withText(page.pager, "No covers yet").getParent().getParent() instanceof NotExistItemView);

        pullToRefresh();
        assertFalse("a pull answered with no pages ends", page.pager.isRefreshing());
        ((Map<String, Object>) ServerStandIn.data().get("config")).put("down", "Y");
        pullToRefresh();
        assertFalse("so does a failed one", page.pager.isRefreshing());
    }

    @Test
    public void tappingACoverOpensItsDetail() throws Exception {
        openCoverPage();
        View cover = App.all(page.pager, R.id.iv_image).get(0);
        // Walks up from the first image to its enclosing FullAItemView, which takes the click.
        while (!(cover instanceof FullAItemView)) {
            cover = (View) cover.getParent();
        }
        click(cover);
        Intent opened = App.nextStarted();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("cover", opened.getStringExtra("type"));
        assertEquals("1001", opened.getStringExtra("id"));
    }

    @Test
    public void aSortCategoryOpensTheCoverListAndTheDistanceSortNeedsALocation() throws Exception {
        APPlication.getInstance().getAppInitializer().setFirstTimeCover(false);
        openCoverPage();
        click(page.menuExpand);
        assertTrue("the expanded tag menu holds the main pager", main.isEnabled());
        click(page.signageTagView.findViewById(R.id.btn_action));
        assertFalse("folding it lets the pager go", main.isEnabled());
        click(page.menuExpand);
        Spinner sort = (Spinner) page.signageTagView.findViewById(R.id.sp_sort_tag);
        // tagViewOpen is set by hand before the selection. Sort index 1 then shows the cover list,
        // whose sortKey must equal sortTypeCodes[1].
        page.tagViewOpen = true;
        sort.setSelection(1);
        App.settle(1500);
        assertTrue(page.isCoverListVisible());
        assertEquals(page.sortTypeCodes[1], page.coverListFragment.sortKey);
        assertTrue(page.coverListFragment.items.size() > 0);
        click(page.coverListFragment.recyclerView.getChildAt(0).findViewById(R.id.vg_left));
        assertEquals("cover", App.nextStarted().getStringExtra("type"));
        CoverListFragment list = page.coverListFragment;
        // Rows announced by the list adapter from here on are captured; rows[0] is compared with
        // the item count after the reload.
        int[] rows = App.rowsAnnounced(list.adapter);

        // Tab 03 needs a location. With none set, reload shows the cannot-find-location toast and
        // sends no request. After a location is set, the same reload returns covers.
        list.openTab("03");
        list.reload();
        App.settle(500);
        assertEquals(main.getString(R.string.message_talk_cannot_find_location), ShadowToast.getTextOfLatestToast());
        assertEquals("no request, so no progress", View.GONE, list.progressView.getVisibility());
        APPlication.getInstance().getAppInitializer().setCurrentLocation(new CPoint(37.5636, 126.9826));
        list.reload();
        App.settle(1500);
        int shown = list.items.size();
        assertTrue(shown > 0);
        assertEquals("the pages' rows are announced as rows", list.adapter.getItemCount(), rows[0]);
        App.pullWhileReloading(list, list.refreshLayout);
        assertEquals("a pull while the list reloads shows each cover once", shown, list.items.size());
    }

    @Test
    public void hashtagSearchAndTheCoachMarks() throws Exception {
        openCoverPage();
        // Checked before any step dismisses the coach mark.
        assertTrue("the first coach mark shows on the first visit", App.fragment(page.getChildFragmentManager(), CoachMarkFragment.class) != null);
        page.tagController.setSignageShown(true);
        App.settle(200);
        // Clicks the parent of the first tag text, which opens HashTagActivity with type cover;
        // btn_search then opens the cover search URL.
        click((View) App.all(page.signageTagView, R.id.tv_text).get(0).getParent());
        Intent tag = App.nextStarted();
        assertEquals(HashTagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("cover", tag.getStringExtra("type"));
        click(page.signageTagView.findViewById(R.id.btn_search));
        assertEquals(WebPage.CVR_SEARCH_MAIN.getFullUrl(), App.nextStarted().getStringExtra("linkUrl"));
    }
}

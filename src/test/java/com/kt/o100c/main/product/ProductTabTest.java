/*
 * Tests the product tab, the second page of MainPagerActivity. It covers the main row list and its
 * pull refresh, banner clicks, the signage tag panel with its sorted list and paging requests, the
 * hashtag and search links, and the coach mark. openProductPage takes fragment 1 as the
 * ProductMainFragment, moves the main ViewPager to item 1 by reflection, settles, and drains
 * started intents so each test reads only the intents it caused. Row counts are compared with
 * ServerStandIn.data(), and App.requests shows which list requests were sent and with which
 * parameters.
 */
package com.kt.o100c.main.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.app.main.HashTagActivity;
import com.kt.app.main.MainPagerActivity;
import com.kt.o100c.R;
import com.kt.o100c.a.CoachMarkFragment;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.main.product.item.BannerAItemView;
import com.kt.standin.App;
import com.kt.standin.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The product page of the main screen against the stand-in's products. */
@RunWith(RobolectricTestRunner.class)
public class ProductTabTest {

    private MainPagerActivity main;
    private ProductMainFragment page;

    private void openProductPage() throws Exception {
        main = App.main();
        page = (ProductMainFragment) main.getSupportFragmentManager().getFragments().get(1);
        ReflectionHelpers.callInstanceMethod(main.findViewById(R.id.viewPager), "setCurrentItem",
                ReflectionHelpers.ClassParameter.from(int.class, 1));
        App.settle(500);
        while (App.nextStarted() != null) {
        }
    }

    private RecyclerView list() {
        // Looked up on every call, so after a refresh it returns whatever recycler view the page
        // holds then.
        return (RecyclerView) page.getView().findViewById(R.id.recyclerView);
    }

    private static void click(View view) {
        view.performClick();
        App.settle(200);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void mainListShowsEachRowTypeAndReloadsOnPull() throws Exception {
        openProductPage();
        // The expected count comes from the server data: one list row for each productRows entry.
        int rows = ((List<?>) ServerStandIn.data().get("productRows")).size();
        RecyclerView.Adapter<?> adapter = list().getAdapter();
        assertEquals(rows, adapter.getItemCount());
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        assertEquals("bundle, banners, objects and complex rows", 6, types.size());
        assertNotNull(App.withText(page.scrollTagView, "Beauty"));

        ((List<Map<String, Object>>) ServerStandIn.data().get("productRows")).remove(0);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(
                page.getView().findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
        // After the first server row is removed and the swipe layout's private mListener
        // refreshes, the reloaded list has one row fewer.
        App.settle(1500);
        assertEquals(rows - 1, list().getAdapter().getItemCount());
    }

    @Test
    public void aBannerOpensItsProductPage() throws Exception {
        openProductPage();
        View banner = null;
        // Keeps the last attached BannerAItemView. If none is attached, banner stays null and the
        // click below throws.
        for (int i = 0; i < list().getChildCount(); i++) {
            if (list().getChildAt(i) instanceof BannerAItemView) {
                banner = list().getChildAt(i);
            }
        }
        click(banner);
        Intent opened = App.nextStarted();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("product", opened.getStringExtra("type"));
    }

    @Test
    public void theArrowOpensTheSignageAndAPickOpensTheSortedListWhoseCellsOpenProducts() throws Exception {
        openProductPage();
        // The arrow opens the signage, but no sort has been picked yet, so no product list request
        // may have been sent.
        click(page.scrollTagView.findViewById(R.id.btn_action));
        assertTrue(page.tagController.isSignageShown());
        assertFalse("no sort was picked", page.isTagPanelShowing());
        assertTrue(App.requests("product.getProductList.do").isEmpty());
        click(page.signageTagView.findViewById(R.id.btn_action));
        assertFalse(page.tagController.isSignageShown());
        click(page.scrollTagView.findViewById(R.id.btn_action));
        ((android.widget.Spinner) page.signageTagView.findViewById(R.id.sp_sort_tag)).setSelection(2);
        // Picking sort 2 sends the first page with that sort code. Because the list end is then in
        // view, a second request follows, with contKey 6, the size of the first page; together the
        // pages give ten items.
        App.settle(1500);
        assertTrue(page.isTagPanelShowing());
        List<Map<String, Object>> sent = App.requests("product.getProductList.do");
        assertEquals("the first page, then the next one at the end of the list", 2, sent.size());
        assertEquals(page.sortTypeCodes[2], sent.get(0).get("sortTpCd"));
        assertEquals("6", sent.get(1).get("contKey"));
        RecyclerView sorted = page.listFragment.recyclerView;
        assertEquals("six a page; the end of the list is in view, so the next page loads", 10, page.listFragment.items.size());
        click(sorted.getChildAt(0).findViewById(R.id.vg_left));
        assertEquals("product", App.nextStarted().getStringExtra("type"));

        // Rows announced by the sorted list's adapter are captured; rows[0] must equal the item
        // count after the reload below.
        int[] rows = App.rowsAnnounced(sorted.getAdapter());
        page.listFragment.reload();
        App.settle(1500);
        assertEquals("the pages' rows are announced as rows", sorted.getAdapter().getItemCount(), rows[0]);
        App.pullWhileReloading(page.listFragment, page.listFragment.refreshLayout);
        assertEquals("a pull while the list reloads shows each product once", 10, page.listFragment.items.size());
    }

    @Test
    public void hashtagAndSearchOpenTheirScreens() throws Exception {
        openProductPage();
        // Clicks the parent of the Beauty tag text, which opens HashTagActivity with type product;
        // btn_search then opens the product search URL.
        click((View) App.withText(page.scrollTagView, "Beauty").getParent());
        Intent tag = App.nextStarted();
        assertEquals(HashTagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("product", tag.getStringExtra("type"));
        click(page.signageTagView.findViewById(R.id.btn_search));
        assertEquals(WebPage.PROD_SEARCH_MAIN.getFullUrl(), App.nextStarted().getStringExtra("linkUrl"));
    }


    @Test
    public void coachMarksShowOnTheFirstVisitOnly() throws Exception {
        openProductPage();
        assertNotNull(App.fragment(page.getChildFragmentManager(), CoachMarkFragment.class));
        // Dismissing the coach mark must clear the first-time product flag kept by the app
        // initializer.
        App.fragment(page.getChildFragmentManager(), CoachMarkFragment.class).dismiss();
        App.settle(500);
        assertFalse(APPlication.getInstance().getAppInitializer().isFirstTimeProd());
    }
}

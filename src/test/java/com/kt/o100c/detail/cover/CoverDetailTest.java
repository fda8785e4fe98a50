/*
 * Opens cover pages with DetailActivity.startDetailById and checks what CoverDetailFragment builds
 * from the cover data. The tests cover its header, content page and related covers, the no-review
 * state, the error dialogs, the like and share buttons, the bottom sheet of products and stores,
 * and the links from reviews and other covers. open keeps the launched activity in screen, which
 * top and topPage then search. cover reads the expected values from ServerStandIn.data(), so the
 * assertions follow the same data the screen received.
 */
package com.kt.o100c.detail.cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.kt.app.map.MapAreaDetailActivity;
import com.kt.o100c.R;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.detail.page.DetailPageFragment;
import com.kt.o100c.detail.product.ProductFragment;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.dialog.ShareDialog;
import com.kt.standin.App;
import com.kt.standin.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The cover page type of DetailActivity, as DetailActivity.startDetailById opens it. */
@RunWith(RobolectricTestRunner.class)
public class CoverDetailTest {

    /**
     * Set by open and read by top, topPage and the back presses, so open must run before any of
     * them in a test.
     */
    private DetailActivity screen;

    @Before
    public void setUp() throws Exception {
        App.server();
    }

    private CoverDetailFragment open(String coverNo) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DetailActivity.startDetailById(caller, "cover", coverNo, "1");
        screen = App.launch(DetailActivity.class, shadowOf(caller).getNextStartedActivity());
        return top();
    }

    /**
     * Searches from the end of the fragment list, where later additions sit, for the last visible
     * CoverDetailFragment. A page of another type pushed on top is skipped.
     */
    private CoverDetailFragment top() {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof CoverDetailFragment && fragments.get(i).isVisible()) {
                return (CoverDetailFragment) fragments.get(i);
            }
        }
        return null;
    }

    /**
     * Like top, but accepts any visible fragment, so it sees the login, product or review pages
     * pushed over the cover.
     */
    private Fragment topPage() {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) != null && fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    /**
     * Looks a cover up by cvrNo in the data's covers list using equals, so the number must be
     * given as a string. Returns null when no cover matches.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> cover(String no) {
        for (Map<String, Object> cover : (List<Map<String, Object>>) ServerStandIn.data().get("covers")) {
            if (no.equals(cover.get("cvrNo"))) {
                return cover;
            }
        }
        return null;
    }

    @Test
    public void theCoverLoadsWithItsHeaderPageAndRelatedCovers() {
        CoverDetailFragment cover = open("1001");
        View root = cover.getView();
        assertNotNull(App.withText(root, (String) cover("1001").get("cvrTit")));
        assertEquals(cover("1001").get("contsHtmlUrl"), shadowOf((WebView) root.findViewById(R.id.detailWebView)).getLastLoadedUrl());
        // Both related-cover rows must have filled their containers with at least one child.
        assertTrue(((android.view.ViewGroup) cover.getView().findViewById(R.id.authorAnotherCoverView).findViewById(R.id.ll_container)).getChildCount() > 0);
        assertTrue(((android.view.ViewGroup) cover.getView().findViewById(R.id.recommendationCoverView).findViewById(R.id.ll_container)).getChildCount() > 0);

        // scrollThreshold is read by reflection. A first argument ten past the threshold hides the
        // overlay menu bar, and swapping the two arguments shows it again.
        int threshold = org.robolectric.util.ReflectionHelpers.getField(cover, "scrollThreshold");
        cover.updateGnbMenu(threshold + 10, 0);
        assertEquals(View.GONE, cover.getView().findViewById(R.id.overlayGnbMenuView).getVisibility());
        cover.updateGnbMenu(0, threshold + 10);
        assertEquals(View.VISIBLE, cover.getView().findViewById(R.id.overlayGnbMenuView).getVisibility());
    }

    @Test
    public void aCoverWithoutAReviewShowsItsNoReviewState() {
        View reviews = open("1009").getView().findViewById(R.id.reviewView);
        assertEquals("0", ((TextView) reviews.findViewById(R.id.tv_review_count)).getText().toString());
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.vg_review_not_exist).getVisibility());
        assertEquals(View.GONE, reviews.findViewById(R.id.vg_review).getVisibility());
    }

    @Test
    public void aCoverWithoutContentShowsTheNetworkDialogAndAServerErrorItsCode() {
        // Cover 1012 has no content, so its fragment shows the network dialog in its own child
        // manager.
        CoverDetailFragment cover = open("1012");
        assertNotNull(App.fragment(cover.getChildFragmentManager(), NetErrDialog.class));

        // Registering a failure under the cover.getCoverDetail.do request name in the data's
        // failures map makes the next cover detail request fail. The dialog must then quote the
        // failure's code and message together.
        Map<String, Object> failure = new HashMap<>();
        failure.put("errorCode", "E500");
        failure.put("errorMsg", "broken");
        ((Map<String, Object>) ServerStandIn.data().get("failures")).put("cover.getCoverDetail.do", failure);
        open("1001");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(App.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "errorCode : E500, errorMsg : broken"));
    }

    @Test
    public void likeShareAndTheLoginFirst() {
        CoverDetailFragment cover = open("1001");
        ((GnbMenuView) cover.getView().findViewById(R.id.overlayGnbMenuView)).getView("heart").performClick();
        App.settle(300);
        // While logged out, the overlay bar's heart opens the login page on top, and back closes
        // it before the cookie is set.
        assertTrue("logged out, the login page opens", topPage() instanceof DetailPageFragment);
        screen.onBackPressed();
        App.settle(300);

        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
        ((GnbMenuView) cover.getView().findViewById(R.id.overlayGnbMenuView)).getView("heart").performClick();
        App.settle(1000);
        assertTrue(cover.heartChecked);
        // heartChecked is cleared by hand so the second tap must set it again. Per the message,
        // the E300 already-liked answer counts as liked.
        cover.heartChecked = false;
        ((GnbMenuView) cover.getView().findViewById(R.id.overlayGnbMenuView)).getView("heart").performClick();
        App.settle(1000);
        assertTrue("already liked (E300) counts as liked", cover.heartChecked);

        ((GnbMenuView) cover.getView().findViewById(R.id.overlayGnbMenuView)).getView("share").performClick();
        App.settle(200);
        assertNotNull(App.fragment(cover.getChildFragmentManager(), ShareDialog.class));
    }

    @Test
    public void theSheetOfProductsAndStoresOpensThemAndTheirMap() {
        CoverDetailFragment cover = open("1001");
        cover.getView().findViewById(R.id.vg_bottom_sheet_header).performClick();
        App.settle(500);
        assertEquals(View.VISIBLE, cover.getView().findViewById(R.id.vg_bottom_sheet).getVisibility());
        RecyclerView sheet = (RecyclerView) cover.getView().findViewById(R.id.vg_bottom_sheet).findViewById(R.id.recyclerView);
        // The sheet's RecyclerView is measured and laid out by hand at 480 by 4000 so its rows
        // exist and App.all can find their buttons.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 480, 4000);
        // The first row's location button starts MapAreaDetailActivity, and its vg_left area opens
        // a product page on top.
        View location = App.all(sheet, R.id.btn_location).get(0);
        location.performClick();
        Intent map = App.nextStarted();
        assertEquals(MapAreaDetailActivity.class.getName(), map.getComponent().getClassName());

        App.all(sheet, R.id.vg_left).get(0).performClick();
        App.settle(500);
        assertTrue(topPage() instanceof ProductFragment);
    }

    @Test
    public void reviewsAndAnotherCoverOpenTheirPages() {
        CoverDetailFragment cover = open("1001");
        // More reviews opens a page holding a webView. Writing one while logged out opens the
        // login page first.
        cover.getView().findViewById(R.id.reviewView).findViewById(R.id.btn_more).performClick();
        App.settle(300);
        assertTrue(((WebView) topPage().getView().findViewById(R.id.webView)) != null);
        screen.onBackPressed();
        App.settle(300);
        cover.getView().findViewById(R.id.reviewView).findViewById(R.id.btn_write).performClick();
        App.settle(300);
        assertTrue("writing a review needs a login", topPage() instanceof DetailPageFragment);
        screen.onBackPressed();
        App.settle(300);
        ((android.view.ViewGroup) cover.getView().findViewById(R.id.authorAnotherCoverView).findViewById(R.id.ll_container)).getChildAt(0).performClick();
        App.settle(1000);
        // Tapping the author's first other cover opened a new CoverDetailFragment, so top now
        // returns a different fragment.
        assertTrue(top() != cover);
    }
}

/*
 * Robolectric tests for HashTagActivity, opened the way each main page opens it: an Intent with a
 * type, a title tag and a panel list of TagBeans. open builds that Intent, launches and settles
 * before returning. results counts a list's items, where talk results use R.id.recyclerView and
 * the cover, product and store results use listFragmentRecyclerView. The remaining tests click
 * panel tags, menu bar buttons and the sort spinner, then check the started Intents, the requests
 * logged by App.requests and the dialogs shown.
 */
package com.kt.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kt.app.detail.talk.TalkAlarmActivity;
import com.kt.app.detail.talk.TalkWriteActivity;
import com.kt.o100c.R;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.net.bean.TagBean;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.standin.App;
import com.kt.standin.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

/** The hashtag results screen as each main page opens it. */
@RunWith(RobolectricTestRunner.class)
public class HashTagScreenTest {

    @Before
    public void setUp() throws Exception {
        App.server();
    }

    /**
     * Each panel name becomes a TagBean through Gson; the title extra is the tag searched first.
     */
    private static HashTagActivity open(String type, String tag, String... panel) {
        ArrayList<TagBean> tags = new ArrayList<>();
        for (String name : panel) {
            tags.add(new Gson().fromJson("{\"tagNm\":\"" + name + "\"}", TagBean.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashTagActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", tag);
        intent.putParcelableArrayListExtra("tag", tags);
        HashTagActivity screen = App.launch(HashTagActivity.class, intent);
        App.settle(1000);
        return screen;
    }

    private static int results(HashTagActivity screen, int listId) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        // Gives -1 when the id is not in the layout, so a screen that shows the wrong list fails
        // the greater-than-zero checks.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View bar(HashTagActivity screen, String key) {
        return ((GnbMenuView) screen.findViewById(R.id.gnbMenuView)).getView(key);
    }

    @Test
    public void eachPagesResultsLoadInItsOwnList() {
        assertTrue(results(open("cover", "Seoul", "Seoul", "Food"), R.id.listFragmentRecyclerView) > 0);
        assertTrue(results(open("product", "Beauty", "Beauty", "Snack"), R.id.listFragmentRecyclerView) > 0);
        assertTrue(results(open("store", "Beauty", "Beauty", "Food"), R.id.listFragmentRecyclerView) > 0);
        HashTagActivity talk = open("talk", "Seoul", "Seoul", "Food");
        assertTrue("talks with the tag", results(talk, R.id.recyclerView) > 0);
        // The talk screen's menu bar must show the searched tag's name.
        assertNotNull(App.withText(talk.findViewById(R.id.gnbMenuView), "Seoul"));
    }

    @Test
    public void anotherTagReloadsTheResults() {
        HashTagActivity screen = open("product", "Beauty", "Beauty", "Snack");
        ((View) App.withText(screen.findViewById(R.id.panelTagView), "Snack").getParent()).performClick();
        App.settle(1500);
        assertNotNull(App.withText(screen.findViewById(R.id.gnbMenuView), "Snack"));
        Object list = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The list fragment's searchTagName field is read by reflection to confirm the list now
        // searches Snack.
        assertEquals("Snack", org.robolectric.util.ReflectionHelpers.getField(list, "searchTagName"));
    }

    @Test
    public void theMenuBarButtonsAndTheTalkButtons() {
        HashTagActivity product = open("product", "Beauty", "Beauty");
        bar(product, "cart").performClick();
        // Cart must start a screen whose linkUrl is the full cart page URL from WebPage.PROD_CART.
        assertEquals(WebPage.PROD_CART.getFullUrl(), App.nextStarted().getStringExtra("linkUrl"));
        bar(product, "menu").performClick();
        assertEquals("menu", App.nextStarted().getStringExtra("type"));
        product.findViewById(R.id.btn_search).performClick();
        assertEquals(DetailActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        bar(product, "back").performClick();
        assertTrue(product.isFinishing());

        // The talk type adds buttons: alarm asks for the login until the cookie is set, and the
        // write button starts TalkWriteActivity.
        HashTagActivity talk = open("talk", "Seoul", "Seoul");
        bar(talk, "alarm").performClick();
        assertEquals("login first", "login", org.robolectric.Shadows.shadowOf(talk).getNextStartedActivityForResult().intent.getStringExtra("type"));
        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
        bar(talk, "alarm").performClick();
        assertEquals(TalkAlarmActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        talk.findViewById(R.id.container_talk_write_button).performClick();
        assertEquals(TalkWriteActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aTalkSortPickSendsOneRequestAndAFailedPickPutsThePreviousSortBack() {
        HashTagActivity screen = open("talk", "Seoul", "Seoul");
        Spinner sort = (Spinner) screen.findViewById(R.id.sp_sort_tag);
        // The getTalkList requests are counted before picking sort 1. Exactly one more must be
        // sent, its sortTpCd must equal sortTypeCodes[1], and the spinner must show the picked
        // label.
        int sent = App.requests("talk.getTalkList.do").size();
        sort.setSelection(1);
        App.settle(1500);
        assertEquals("one request", sent + 1, App.requests("talk.getTalkList.do").size());
        assertEquals(screen.sortTypeCodes[1], App.requests("talk.getTalkList.do").get(sent).get("sortTpCd"));
        assertEquals(sort.getItemAtPosition(1), ((TextView) sort.getSelectedView()).getText().toString());

        ((Map<String, Object>) ServerStandIn.data().get("config")).put("down", "Y");
        sort.setSelection(0);
        App.settle(1500);
        int dialogs = 0;
        // The NetErrDialog fragments are counted: exactly one must show, and the spinner must be
        // back on the previous sort at position 1.
        for (Object shown : screen.getSupportFragmentManager().getFragments()) {
            dialogs += shown instanceof NetErrDialog ? 1 : 0;
        }
        assertEquals("one dialog", 1, dialogs);
        assertEquals("the previous sort is back", 1, sort.getSelectedItemPosition());
    }
}

/*
 * Exercises the talk layer under Robolectric: TalkListLoader paging and listener callbacks, the
 * TalkApi write, like, reply, delete and detail calls, and TalkUpdateItem parceling and
 * broadcasting. setUp calls App.server() and registers a local receiver for
 * Constants.talkItemUpdatedAction. That receiver turns each received intent into a TalkUpdateItem
 * and appends it to the broadcasts list, which the tests scan afterwards. The TalkApi callbacks
 * all write into the answer field, so each request step first clears it to null and then calls
 * await, which polls until it is set.
 */
package com.kt.o100c.detail.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.CookieManager;

import com.android.volley.VolleyError;
import com.kt.app.common.APPlication;
import com.kt.app.map.common.CPoint;
import com.kt.o100c.constants.Constants;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListListener;
import com.kt.o100c.detail.talk.list.TalkListLoader;
import com.kt.o100c.detail.talk.list.TalkListParams;
import com.kt.o100c.detail.talk.utils.SortType;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.detail.talk.utils.TalkTagCache;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.standin.App;
import com.kt.standin.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The talk API, lists and change broadcasts against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TalkCoreTest {

    /**
     * JUnit makes a new instance for each test, so this starts empty in every test and is never
     * cleared within one. Later scans therefore also see broadcasts from earlier steps of the same
     * test.
     */
    private final List<TalkUpdateItem> broadcasts = new ArrayList<>();
    /**
     * Holds whichever callback of the last TalkApi call fired, success or error. await stops as
     * soon as this is non-null, so a leftover value must be reset to null before the next call, or
     * await returns at once.
     */
    private Object answer;

    @Before
    public void setUp() throws Exception {
        App.server();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(TalkUpdateItem.fromIntent(intent));
            }
        }, new IntentFilter(Constants.talkItemUpdatedAction));
    }

    private static void logIn() {
        // Puts a session cookie for the shop host into the shared CookieManager; the tests that
        // send member requests call this before anything else.
        CookieManager.getInstance().setCookie("https://m.shop.example/store/", "memInfo=m1; Path=/");
    }

    private void await() {
        // Calls App.settle(50) at most 60 times, stopping early once a callback has set answer. It
        // then always settles 100 more, even after a timeout, so the test goes on to its
        // assertions instead of looping.
        for (int i = 0; i < 60 && answer == null; i++) {
            App.settle(50);
        }
        App.settle(100);
    }

    /**
     * Counts list changes, resets and errors, and ignores item and end callbacks; only changed is
     * asserted.
     */
    private static final class Recorder implements TalkListListener<TalkBean> {
        int changed, resets, errors;

        public void onListChanged(TalkListBase ctrl) { changed++; }
        public void onItemChanged(TalkListBase ctrl, int position, TalkBean item) { }
        public void onError(TalkListBase ctrl, RequestBean.HeaderBean header, VolleyError err) { errors++; }
        public void onReset(TalkListBase ctrl) { resets++; }
        public void onEnd(TalkListBase ctrl, RequestBean.HeaderBean header, VolleyError err) { }
    }

    @Test
    public void theListLoadsPagesOnceAtATimeWithTopTalksFirstAndCachesTags() {
        logIn();
        TalkListLoader loader = new TalkListLoader();
        Recorder recorder = new Recorder();
        loader.addListener(recorder);
        // Favorites mode with tags and the Favorite sort. The asserts below expect the first item
        // to be of type Favorite and the tag cache to be filled from this same response.
        TalkListParams params = new TalkListParams().withFavoritesMode(true).withTags(true).withSortType(SortType.Favorite);
        assertTrue(loader.loadPageIfIdle(params));
        assertFalse("a second load while one runs is not sent", loader.loadPageIfIdle(params));
        // Exactly one onListChanged is expected after this settle, so the refused second load must
        // not have produced a second change.
        App.settle(1500);
        assertEquals(1, recorder.changed);
        int first = loader.size();
        assertTrue(first > 0);
        HashSet<String> ids = new HashSet<>();
        for (int i = 0; i < loader.size(); i++) {
            // HashSet.add returns false on an id already seen, which fails the assertion.
            assertTrue("no duplicates", ids.add(loader.getItems().getValueAt(i).getId()));
        }
        assertEquals(TalkBean.TalkType.Favorite, loader.getItems().getValueAt(0).getType());
        assertFalse(TalkTagCache.getInstance().getTags().isEmpty());
        boolean alarm = false;
        for (TalkUpdateItem item : broadcasts) {
            alarm |= item instanceof TalkUpdateItem.AlarmCount;
        }
        assertTrue("the alarm count is handed on", alarm);

        // After one page the loader still reports more. loadMoreIfNeeded returns true here because
        // it sends the next page request, and the size must then grow past the first page.
        assertTrue(loader.hasMore());
        assertTrue(loader.loadMoreIfNeeded());
        App.settle(1500);
        assertTrue(loader.size() > first);
        // refresh empties the items at once, before any reload result arrives, so size is 0 right
        // after the call.
        loader.refresh();
        assertEquals(0, loader.size());
    }

    @Test
    public void theDistanceSortSendsTheLocation() {
        // A current location is set and GPS turned on before the Distance-sort load. The check
        // then reads the loader's private location field by reflection, so renaming that field
        // breaks this test.
        APPlication.getInstance().getAppInitializer().setCurrentLocation(new CPoint(37.5636, 126.9826));
        App.gpsOn();
        TalkListLoader loader = new TalkListLoader();
        loader.loadPageIfIdle(new TalkListParams().withSortType(SortType.Distance));
        App.settle(1500);
        assertTrue(loader.size() > 0);
        assertNotNull(org.robolectric.util.ReflectionHelpers.getField(loader, "location"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void writingLikingAndDeletingChangeTheServerAndBroadcast() {
        logIn();
        // The server's talk count is taken before writing, so the write is proven by growth of
        // exactly one.
        int talks = ((List<?>) ServerStandIn.data().get("talks")).size();
        TalkApi.writeTalk("A day at #Namsan", null, r -> answer = r, e -> answer = e);
        await();
        assertTrue(TalkApi.isSuccessful((RequestBean) answer));
        assertEquals(talks + 1, ((List<?>) ServerStandIn.data().get("talks")).size());

        answer = null;
        // Talk 3002 is liked twice, with counts 33 and then 34; the second call repeats the first.
        // The loop below counts liked TalkLike items over all broadcasts recorded so far.
        TalkApi.setTalkLike("3002", true, 33, r -> answer = r, e -> answer = e);
        await();
        answer = null;
        TalkApi.setTalkLike("3002", true, 34, r -> answer = r, e -> answer = e);
        await();
        int likes = 0;
        for (TalkUpdateItem item : broadcasts) {
            if (item instanceof TalkUpdateItem.TalkLike && ((TalkUpdateItem.TalkLike) item).isLiked()) {
                likes++;
            }
        }
        assertEquals("a repeated like (E300) also counts as liked", 2, likes);

        answer = null;
        TalkApi.writeTalkReply("3002", "Great view", r -> answer = r, e -> answer = e);
        await();
        assertTrue(TalkApi.isSuccessful((RequestBean) answer));

        answer = null;
        // Deleting 3003 must broadcast a Delete aimed at 3003. Afterwards the detail request for
        // it must answer with a RequestBean carrying header error code E103, not some other
        // object.
        TalkApi.deleteTalk("3003", r -> answer = r, e -> answer = e);
        await();
        boolean deleted = false;
        for (TalkUpdateItem item : broadcasts) {
            deleted |= item instanceof TalkUpdateItem.Delete && "3003".equals(((TalkUpdateItem.Delete) item).getTargetId());
        }
        assertTrue(deleted);
        answer = null;
        TalkApi.fetchTalkDetail("3003", r -> answer = r, e -> answer = e);
        await();
        assertEquals("E103", ((RequestBean) answer).header.errorCode);
    }

    @Test
    public void changesParcelBothWays() {
        // One item of each of five update kinds makes a round trip through a Parcel. The type must
        // survive each trip, and CommentCount must also keep its id text 3001 and count 7.
        TalkUpdateItem[] items = {new TalkUpdateItem.TalkLike("3001", true, 5), new TalkUpdateItem.Delete("3001"),
                new TalkUpdateItem.AlarmCount(3), new TalkUpdateItem.TalkCommentLike("4001", false, 2),
                new TalkUpdateItem.CommentCount("3001", 7)};
        for (TalkUpdateItem item : items) {
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable(item, 0);
            // Rewinds to the start of the written data; without it readParcelable would read from
            // the end of the parcel.
            parcel.setDataPosition(0);
            TalkUpdateItem back = parcel.readParcelable(TalkUpdateItem.class.getClassLoader());
            assertEquals(item.getType(), back.getType());
            parcel.recycle();
            if (back instanceof TalkUpdateItem.CommentCount) {
                assertEquals("3001", ((TalkUpdateItem.CommentCount) back).getText());
                assertEquals(7, ((TalkUpdateItem.CommentCount) back).getCount());
            }
        }
        // A real broadcast of a CommentCount reaches the receiver from setUp, so the last recorded
        // item carries count 7.
        new TalkUpdateItem.CommentCount("3001", 7).broadcast(RuntimeEnvironment.getApplication());
        App.settle(50);
        assertEquals(7, ((TalkUpdateItem.CommentCount) broadcasts.get(broadcasts.size() - 1)).getCount());
        // An intent with another action yields null from fromIntent.
        assertNull(TalkUpdateItem.fromIntent(new Intent("other")));
    }
}

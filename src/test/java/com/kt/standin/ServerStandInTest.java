package com.kt.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestCoverListBean;
import com.kt.o100c.net.bean.RequestIntroBean;
import com.kt.support.wire.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The app's request layer reaches the stand-in by the app's own URLs. */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {

    private Object answer;

    /**
     * Clears answer first, so a value left by an earlier call can't end the wait at once. The
     * request carries the user agent of the app's default web view. The loop calls App.settle(50)
     * at most 100 times and stops as soon as a listener has set answer. If neither listener has
     * run by then, answer is still null and type.cast returns null.
     */
    private <T> T send(String url, Map<String, String> params, Class<T> type) {
        answer = null;
        Wire.getInstance().newRequest(url)
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .setParams(params)
                .setResponseClass(type)
                .setListener(response -> answer = response)
                .setErrorListener(error -> answer = error)
                .send();
        for (int i = 0; i < 100 && answer == null; i++) {
            App.settle(50);
        }
        return type.cast(answer);
    }

    @Test
    public void introComesBackParsed() throws Exception {
        App.server();
        RequestIntroBean intro = send(ApiEndpoint.INTRO_GET.getFullUrl(), new HashMap<>(), RequestIntroBean.class);
        assertTrue(intro.isSuccess());
        assertEquals("1.0.0", intro.body.appVer);
        assertFalse(intro.body.noticeList.isEmpty());
    }

    @Test
    public void coverListPagesByContKey() throws Exception {
        App.server();
        Map<String, String> params = new HashMap<>();
        params.put("sortTpCd", "01");
        params.put("searchTagNm", "");
        params.put("contKey", "");
        RequestCoverListBean first = send(ApiEndpoint.COVERLIST_GET.getFullUrl(), params, RequestCoverListBean.class);
        assertTrue(first.isSuccess());
        assertFalse(first.body.contKey.isEmpty());
        // Sending the same params again with the returned contKey asks for the next page of the
        // same sorted list. Its first cover number must therefore differ from the first page's.
        params.put("contKey", first.body.contKey);
        RequestCoverListBean next = send(ApiEndpoint.COVERLIST_GET.getFullUrl(), params, RequestCoverListBean.class);
        assertFalse(next.body.items.isEmpty());
        assertNotEquals(first.body.items.get(0).no, next.body.items.get(0).no);
    }
}

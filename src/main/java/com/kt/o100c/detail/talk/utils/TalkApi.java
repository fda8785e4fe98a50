/*
 * Builds the form parameters for each talk server call and sends them through one request helper
 * to a fixed ApiEndpoint. Calls that change shared counts or lists wrap the caller's listener in a
 * callback from this package, which broadcasts a TalkUpdateItem around forwarding the response.
 * The other calls pass the listener straight through. Talk and comment like/favorite calls share
 * postLikeSet, and both kinds of reply share postReply. Paging keys become empty strings when
 * null, and coordinates are sent only when a location is available.
 */
package com.kt.o100c.detail.talk.utils;

import android.text.TextUtils;

import com.android.volley.Response;
import com.kt.app.map.common.CPoint;
import com.kt.app.common.LocationTracker;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.net.bean.RequestTalkAlarmListBean;
import com.kt.o100c.net.bean.RequestTalkCommentListBean;
import com.kt.o100c.net.bean.RequestTalkDetailBean;
import com.kt.o100c.net.bean.RequestTalkLikeSetBean;
import com.kt.o100c.net.bean.RequestTalkMainListBean;
import com.kt.o100c.net.bean.RequestTalkMyTalkListBean;
import com.kt.o100c.net.bean.RequestTalkWriteBean;
import com.kt.o100c.net.bean.RequestTalkWriteReplyBean;
import com.kt.aws.upload.UploadItem;
import com.kt.support.wire.Wire;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 톡 API를 관리하는 클래스.
 */
public class TalkApi {
    /**
     * Log tag, also used by TalkLikeCallback when a like response can't be parsed.
     */
    final static String TAG = TalkApi.class.getSimpleName();

    /**
     * Sort applied when callers have no explicit choice.
     */
    public static final SortType defaultSort = SortType.Favorite;

    /**
     * Single send path: hands the full URL, parameters, response class and both listeners to the
     * Wire request builder and sends the request.
     */
    private static <T> void request(ApiEndpoint endPoint, Class<T> responseType,
                                    Map<String, String> params, Response.Listener<T> onOk, Response.ErrorListener onError) {
        Wire.getInstance().newRequest(endPoint.getFullUrl())
                .setParams(params)
                .setResponseClass(responseType)
                .setListener(onOk)
                .setErrorListener(onError)
                .send();
    }

    /**
     * Fetches a page of the main talk list; contentsKey and contentsCount are the paging cursor
     * and page size sent as contKey and contStd.
     */
    public static void fetchTalkList(
            SortType sortType,
            boolean isMyTabOn,
            boolean needTags,
            CPoint point,
            String searchTag,
            String contentsKey,
            String contentsCount,
            Response.Listener<RequestTalkMainListBean> onResponse,
            Response.ErrorListener onError)
    {
        HashMap<String, String> params = new HashMap<>();
        // sortType must not be null, because its code is read unconditionally.
        params.put("sortTpCd", sortType.getCode());
        params.put("topTalkYn", isMyTabOn ? "Y" : "N");
        params.put("tagListYn", needTags ? "Y" : "N");
        params.put("contKey", contentsKey == null ? "" : contentsKey);
        params.put("contStd", contentsCount == null ? "" : contentsCount);

        // Coordinates are optional; without a point the server gets no myLat or myLon.
        if (point != null) {
            params.put("myLat", String.valueOf(point.latitude));
            params.put("myLon", String.valueOf(point.longitude));
        }

        // The tag filter is sent only when non-empty, so both null and "" mean no filter.
        if (!TextUtils.isEmpty(searchTag)) {
            params.put("searchTagNm", searchTag);
        }

        request(ApiEndpoint.TALKLIST_GET,
                RequestTalkMainListBean.class,
                params,
                onResponse,
                onError);
    }

    /**
     * Fetches one talk. The listener is wrapped so the talk's like and comment counts are
     * broadcast before onOk runs.
     */
    public static void fetchTalkDetail(String talkNo, Response.Listener<RequestTalkDetailBean> onOk, Response.ErrorListener onError) {
        HashMap<String, String> params = new HashMap<>();
        params.put("talkNo", talkNo);

        TalkDetailCallback onResponse = new TalkDetailCallback(onOk);

        request(ApiEndpoint.TALK_DETAIL_GET, RequestTalkDetailBean.class, params, onResponse, onError);
    }

    /**
     * Fetches the user's own talks, paged the same way as the main list.
     */
    public static void fetchMyTalkList(
            String contentsKey,
            String contentsCount,
            Response.Listener<RequestTalkMyTalkListBean> onResponse,
            Response.ErrorListener onError)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("contKey", contentsKey == null ? "" : contentsKey);
        params.put("contStd", contentsCount == null ? "" : contentsCount);

        request(ApiEndpoint.TALKMYLIST_GET,
                RequestTalkMyTalkListBean.class,
                params,
                onResponse,
                onError);
    }

    /**
     * Fetches comments of a talk; the wrapper broadcasts the returned comment count before the
     * caller sees the response.
     */
    public static void fetchCommentList(
            String talkNo,
            String contentsKey,
            String contentsCount,
            Response.Listener<RequestTalkCommentListBean> onOk,
            Response.ErrorListener onError)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("talkNo", talkNo);
        params.put("contKey", contentsKey == null ? "" : contentsKey);
        params.put("contStd", contentsCount == null ? "" : contentsCount);

        request(ApiEndpoint.TALKRPLLIST_GET,
                RequestTalkCommentListBean.class,
                params,
                new CommentListCallback(talkNo, onOk),
                onError);
    }

    /**
     * Comment like: favorTpCd "10" with content type "41", which makes postLikeSet also send
     * rplSeq. prevCount seeds the fallback count.
     */
    public static void setCommentLike(
            String talkNo,
            String rplSeq,
            boolean isLike,
            int prevCount,
            Response.Listener<RequestTalkLikeSetBean> onOk,
            Response.ErrorListener onError)
    {
        postLikeSet("10", isLike, prevCount, "41", talkNo, rplSeq, onOk, onError);
    }

    /**
     * Comment favorite: type "20" with prevCount 0, because the callback only derives counts for
     * type "10".
     */
    public static void setCommentFavorite(
            String talkNo,
            String rplSeq,
            boolean isFavorite,
            Response.Listener<RequestTalkLikeSetBean> onOk,
            Response.ErrorListener onError)
    {
        postLikeSet("20", isFavorite, 0, "41", talkNo, rplSeq, onOk, onError);
    }

    /**
     * Posts a new talk with text, up to five image URLs and the current location if known.
     */
    public static void writeTalk(
            String content,
            List<UploadItem> images,
            Response.Listener<RequestTalkWriteBean> onOk,
            Response.ErrorListener onError)
    {
        Map<String, String> params = new HashMap<>();
        params.put("talkCont", content);
        // Keys follow list position, not the count of URLs kept. For example, URLs [a, "", c] give
        // imgUrl1=a and imgUrl3=c, with no imgUrl2. Images beyond the fifth are dropped.
        if (images != null && !images.isEmpty()) {
            int length = Math.min(images.size(), 5);
            for (int i = 0; i < length; ++i) {
                String url = images.get(i).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    params.put("imgUrl" + String.valueOf(i + 1), url);
                }
            }
            // The background image repeats whatever imgUrl1 holds.
            params.put("bgImgUrl", params.get("imgUrl1"));
        }

        // getValidPoint may return null, and then the talk is posted without coordinates.
        CPoint point = LocationTracker.getValidPoint();
        if (point != null) {
            params.put("locLat", String.valueOf(point.latitude));
            params.put("locLon", String.valueOf(point.longitude));
        }

        // TalkWriteCallback updates the alarm count from the response before onOk runs.
        request(ApiEndpoint.TALK_SET,
                RequestTalkWriteBean.class,
                params,
                new TalkWriteCallback(onOk),
                onError);
    }

    /**
     * Talk like: type "10" on content type "40"; no rplSeq is sent.
     */
    public static void setTalkLike(
            String talkNo,
            boolean isLike,
            int prevCount,
            final Response.Listener<RequestTalkLikeSetBean> onOk,
            Response.ErrorListener onError)
    {
        postLikeSet("10", isLike, prevCount, "40", talkNo, null, onOk, onError);
    }

    /**
     * Shared like/favorite sender. type picks like ("10") or favorite ("20"), and appType picks
     * talk ("40") or comment ("41").
     */
    private static void postLikeSet(
            String type,
            boolean isOn,
            int prevCount,
            String appType,
            String talkNo,
            String rplSeq,
            Response.Listener<RequestTalkLikeSetBean> onOk,
            Response.ErrorListener onError)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("favorTpCd", type);
        params.put("setYn", isOn ? "Y" : "N");
        params.put("contsTpCd", appType);
        params.put("talkNo", talkNo);
        // rplSeq is added only for comments, so the talk calls can pass null.
        if ("41".equals(appType)) {
            params.put("rplSeq", rplSeq);
        }

        // The callback keeps the request values so it can broadcast a count even when the response
        // body can't be parsed.
        TalkLikeCallback onResponse = new TalkLikeCallback(type,
                appType,
                isOn,
                talkNo,
                prevCount,
                rplSeq,
                onOk);

        request(ApiEndpoint.TALK_LIKE_SET,
                RequestTalkLikeSetBean.class,
                params,
                onResponse,
                onError);
    }

    /**
     * Talk favorite: type "20" on content type "40", with prevCount 0.
     */
    public static void setTalkFavorite(
            String talkNo,
            boolean isFavorite,
            Response.Listener<RequestTalkLikeSetBean> onOk,
            Response.ErrorListener onError)
    {
        postLikeSet("20", isFavorite, 0, "40", talkNo, null, onOk, onError);
    }

    /**
     * A null response is a failure. Besides success, E300 and E302 also count as successful,
     * matching the codes for which TalkLikeCallback still broadcasts a like state. For non-success
     * responses, header must be non-null.
     */
    public static boolean isSuccessful(RequestBean response) {
        return response != null
                && (response.isSuccess()
                    || "E300".equals(response.header.errorCode)
                    || "E302".equals(response.header.errorCode));
    }

    /**
     * Deletes one of the user's replies by sequence; no update is broadcast.
     */
    public static void deleteMyReply(String replySeq, Response.Listener<RequestBean> onOk, Response.ErrorListener onError) {
        HashMap<String, String> params = new HashMap<>();
        params.put("rplSeq", replySeq);
        request(ApiEndpoint.TALK_MY_REPLY_DELETE, RequestBean.class, params, onOk, onError);
    }

    /**
     * Fetches the alarm list, paged like the talk lists.
     */
    public static void fetchAlarmList(
            String contentsKey,
            String contentsCount,
            Response.Listener<RequestTalkAlarmListBean> onResponse,
            Response.ErrorListener onError)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("contKey", contentsKey == null ? "" : contentsKey);
        params.put("contStd", contentsCount == null ? "" : contentsCount);

        request(ApiEndpoint.TALKALERTLIST_GET,
                RequestTalkAlarmListBean.class,
                params,
                onResponse,
                onError);
    }

    /**
     * Reply to a comment: parentRplSeq is sent as rplSeq to nest the reply.
     */
    public static void writeReplyToComment(
            String talkNo,
            String parentRplSeq,
            String content,
            Response.Listener<RequestTalkWriteReplyBean> onOk,
            Response.ErrorListener onError)
    {
        postReply(talkNo, parentRplSeq, content, onOk, onError);
    }

    /**
     * Deletes one of the user's talks. The wrapper broadcasts a Delete for talkNo after onOk, and
     * only on success.
     */
    public static void deleteTalk(String talkNo, Response.Listener<RequestBean> onOk, Response.ErrorListener onError) {
        HashMap<String, String> params = new HashMap<>();
        params.put("talkNo", talkNo);

        request(ApiEndpoint.TALK_MY_TALK_DELETE,
                RequestBean.class,
                params,
                new TalkDeleteCallback(onOk, talkNo),
                onError);
    }

    /**
     * Top-level reply to a talk: an empty parent sequence marks it as not nested.
     */
    public static void writeTalkReply(
            String talkNo,
            String content,
            Response.Listener<RequestTalkWriteReplyBean> onOk,
            Response.ErrorListener onError)
    {
        postReply(talkNo, "", content, onOk, onError);
    }

    /**
     * Shared reply sender for both reply kinds; a null parent is sent as "".
     */
    private static void postReply(
            String talkNo,
            String parentSeq,
            String content,
            Response.Listener<RequestTalkWriteReplyBean> onOk,
            Response.ErrorListener onError)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("talkNo", talkNo);
        params.put("rplSeq", parentSeq == null ? "" : parentSeq);
        params.put("rplCont", content);

        // Coordinates are attached only when a valid location is known.
        CPoint point = LocationTracker.getValidPoint();
        if (point != null) {
            params.put("locLat", String.valueOf(point.latitude));
            params.put("locLon", String.valueOf(point.longitude));
        }

        // TalkReplyWriteCallback updates the alarm count before onOk runs.
        request(ApiEndpoint.TALKRPL_SET,
                RequestTalkWriteReplyBean.class,
                params,
                new TalkReplyWriteCallback(onOk),
                onError);
    }

    /**
     * Deletes one alarm by number; the response goes straight to onOk.
     */
    public static void deleteAlarm(String alarmNo, Response.Listener<RequestBean> onOk, Response.ErrorListener onError) {
        HashMap<String, String> params = new HashMap<>();
        params.put("alertNo", alarmNo);
        request(ApiEndpoint.TALK_MY_ALERT_DELETE, RequestBean.class, params, onOk, onError);
    }

}

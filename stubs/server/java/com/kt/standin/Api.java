/*
 * Server stand-in: the app's /store/api/*.do endpoints. Answers carry the header the app reads
 * (errorCode "0000" on success, errorMsg, resTime) and the body its beans parse; lists page by
 * contKey (the next offset, empty on the last page).
 */
package com.kt.standin;

import static com.kt.standin.Store.dbl;
import static com.kt.standin.Store.distanceKm;
import static com.kt.standin.Store.num;
import static com.kt.standin.Store.str;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * One Api serves one request. The constructor resolves the user from the exchange. handle then
 * logs the call and either replays a registered failure or dispatches by endpoint name to a
 * handler. Each handler writes its answer through ok or error and then returns.
 */
final class Api {

    private final Store store;
    private final Exchange ex;
    /**
     * This is the member record for this request, or null when nobody is logged in. needsLogin,
     * userNo and loginYn all key off that null.
     */
    private final Map<String, Object> user;

    Api(Store store, Exchange ex) {
        this.store = store;
        this.ex = ex;
        this.user = ex.user(store);
    }

    void handle() throws IOException {
        // The endpoint name is the path after the fixed prefix: /store/api/talk.getTalkList.do
        // gives talk.getTalkList.do, which the switch below matches exactly.
        String name = ex.path.substring("/store/api/".length());
        // The parameters are copied before the api key is added, so the logged entry names its
        // endpoint without altering ex.params. Logging happens before the failure and login
        // checks, so rejected calls are recorded too.
        Map<String, Object> request = new LinkedHashMap<>(ex.params);
        request.put("api", name);
        store.list("requests").add(request);
        // A failure registered under this endpoint name overrides the endpoint. The call answers
        // with that code and message, and no handler runs, so the store is left unchanged. Nothing
        // here removes the entry, so it applies to every call to that endpoint while it is
        // registered.
        Map<String, Object> failure = store.map("failures").containsKey(name)
                ? asMap(store.map("failures").get(name)) : null;
        if (failure != null) {
            error(str(failure, "errorCode"), str(failure, "errorMsg"));
            return;
        }
        switch (name) {
            case "common.getIntro.do": intro(); break;
            case "common.setSettingInfo.do": setting(); break;
            case "common.setPushAgreeInfo.do": pushAgree(); break;
            case "common.logout.do": logout(); break;
            case "common.getAreaList.do": areas(); break;
            case "common.getHotelList.do": hotels(); break;
            case "cover.getCoverMainList.do": coverMain(); break;
            case "cover.getCoverList.do": coverList(); break;
            case "cover.getCoverDetail.do": coverDetail(); break;
            case "cover.setCoverLike.do": like("cover", "cvrNo", "covers"); break;
            case "product.getProductMainList.do": productMain(); break;
            case "product.getProductList.do": productList(); break;
            case "product.setProductLike.do": like("product", "goodsNo", "products"); break;
            case "store.getStoreList.do": stores(); break;
            case "store.getNearbyStoreList.do": nearbyStores(); break;
            case "store.setStoreLike.do": like("store", "storeNo", "stores"); break;
            case "talk.getTalkList.do": talkList(); break;
            case "talk.getTalkDetail.do": talkDetail(); break;
            case "talk.getMyTalkList.do": myTalks(); break;
            case "talk.getTalkRplList.do": comments(); break;
            case "talk.getMyAlertList.do": alerts(); break;
            case "talk.setTalk.do": writeTalk(); break;
            case "talk.setRpl.do": writeReply(); break;
            case "talk.setTalkLike.do": talkLike(); break;
            case "talk.deleteMyTalk.do": deleteTalk(); break;
            case "talk.deleteMyRpl.do": deleteReply(); break;
            case "talk.deleteMyAlert.do": deleteAlert(); break;
            // Unknown endpoint names get a plain-text 404 with no JSON header, unlike every other
            // answer.
            default: ex.send(404, "text/plain", "no such endpoint".getBytes());
        }
    }

    // ---- answers

    private static Map<String, Object> header(String code, String message) {
        // Both ok and error answers carry these three keys in this order, because LinkedHashMap
        // keeps insertion order.
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("errorCode", code);
        header.put("errorMsg", message);
        header.put("resTime", Store.now());
        return header;
    }

    /**
     * Success always uses code 0000 with an empty message. The body goes out as given, so a
     * handler must finish filling it before calling ok.
     */
    private void ok(Map<String, Object> body) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("header", header("0000", ""));
        answer.put("body", body);
        ex.json(answer);
    }

    /**
     * Error answers hold only the header and have no body key at all.
     */
    private void error(String code, String message) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("header", header(code, message));
        ex.json(answer);
    }

    /** Answers E008 and returns true when nobody is logged in. */
    private boolean needsLogin() throws IOException {
        // Callers must return as soon as this gives true, because the error answer has already
        // been written.
        if (user == null) {
            error("E008", "Please log in.");
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        // The cast to Map is checked when it runs, but the key and value types are not. A null
        // value passes through as null.
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object value) {
        // Null becomes a fresh empty list, so missing tags or number lists read as empty. Adding
        // to that list changes nothing in the store.
        return value == null ? new ArrayList<>() : (List<Object>) value;
    }

    /**
     * Only keys the source has are copied, each read through str. Absent fields are therefore left
     * out of an answer rather than sent empty.
     */
    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) {
            if (from.containsKey(key)) {
                out.put(key, str(from, key));
            }
        }
        return out;
    }

    private String userNo() {
        // When logged out this gives an empty string, and alert uses that empty string to skip
        // unknown owners.
        return user == null ? "" : str(user, "mbrNo");
    }

    /** Puts one page of items (by contKey) and the next contKey into the body. */
    private <T> void page(List<T> items, int size, Map<String, Object> body, String key, Function<T, Object> view) {
        // The offset comes from contKey only when contKey is all digits; anything else starts at
        // 0. Example with 13 items and size 6: an empty contKey gives items 0 to 5 and next key 6.
        // Key 6 gives items 6 to 11 and next key 12. Key 12 gives item 12 alone and an empty key,
        // since 18 is not below 13. An offset past the end gives an empty page and an empty key.
        int from = ex.param("contKey").matches("\\d+") ? Integer.parseInt(ex.param("contKey")) : 0;
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            page.add(view.apply(items.get(i)));
        }
        body.put(key, page);
        body.put("contKey", from + size < items.size() ? String.valueOf(from + size) : "");
    }

    private List<Map<String, Object>> tags(String kind) {
        List<Map<String, Object>> tags = new ArrayList<>();
        // A kind with no entry in the tags map gives an empty list. Each name is sent wrapped as
        // an object with tagNm.
        for (Object name : asList(store.map("tags").get(kind))) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("tagNm", String.valueOf(name));
            tags.add(tag);
        }
        return tags;
    }

    private static boolean tagged(Map<String, Object> item, String tag) {
        // An empty tag matches every item. Otherwise the item's tags list must contain exactly
        // that string, and an item with no tags matches no tag.
        return tag.isEmpty() || asList(item.get("tags")).contains(tag);
    }

    private boolean hasLocation() {
        // Both coordinates must be non-empty. Sort code 03 and storeDstn depend on this check.
        return !ex.param("myLat").isEmpty() && !ex.param("myLon").isEmpty();
    }

    private double distanceFromMe(Map<String, Object> item, String latKey, String lonKey) {
        // The request's coordinates are parsed on every call. parseDouble throws on an empty
        // string, so the location checks in sort and storeView guard these calls.
        return distanceKm(Double.parseDouble(ex.param("myLat")), Double.parseDouble(ex.param("myLon")),
                dbl(item, latKey), dbl(item, lonKey));
    }

    /** Sorts by a sort code: 01 most liked, 02 newest, 03 nearest, 04/05 cheapest/dearest. */
    private void sort(List<Map<String, Object>> items, String code, String latKey, String lonKey) {
        // Sorting is in place, and List.sort is stable. An unknown code, or 03 without a location,
        // keeps the current order. Code 02 compares sysRegDtime as text, not as a parsed date. In
        // 01, 02 and 05, reversed applies to the whole comparator, so the most liked, latest text
        // or dearest come first.
        switch (code) {
            case "01": items.sort(Comparator.comparingInt((Map<String, Object> m) -> num(m, "likeCnt")).reversed()); break;
            case "02": items.sort(Comparator.comparing((Map<String, Object> m) -> str(m, "sysRegDtime")).reversed()); break;
            case "03": if (hasLocation()) items.sort(Comparator.comparingDouble(m -> distanceFromMe(m, latKey, lonKey))); break;
            case "04": items.sort(Comparator.comparingInt(m -> num(m, "salePrc"))); break;
            case "05": items.sort(Comparator.comparingInt((Map<String, Object> m) -> num(m, "salePrc")).reversed()); break;
            default: break;
        }
    }

    // ---- common

    private void intro() throws IOException {
        Map<String, Object> config = store.map("config");
        Map<String, Object> body = pick(config, "awsAccessKeyId", "awsSecretAccessKey", "imgUrlBase", "appVer",
                "appUpdateCd", "appUpdateMarketUrl", "s3Region", "s3BucketName");
        body.put("loginYn", user != null ? "Y" : "N");
        // String.valueOf turns a missing User-Agent into the text null. That text holds no
        // deviceId/, so the id comes out empty.
        String agent = String.valueOf(ex.http.getRequestHeaders().getFirst("User-Agent"));
        int at = agent.indexOf("deviceId/");
        // This takes the text after deviceId/ (9 characters) up to the next space. For example,
        // "App/1.0 deviceId/abc123 os/7" gives abc123.
        String deviceId = at < 0 ? "" : agent.substring(at + 9).split(" ")[0];
        // An empty id, or the literal text null, is replaced by D followed by the store's next
        // device number.
        body.put("deviceId", deviceId.isEmpty() || deviceId.equals("null") ? "D" + store.next("device") : deviceId);
        body.put("pushMsgRcvYn", str(store.map("settings"), "pushMsgRcvYn"));
        List<Object> notices = new ArrayList<>();
        for (Map<String, Object> notice : store.list("notices")) {
            if (str(notice, "showYn").equals("Y")) {
                notices.add(pick(notice, "ntcSeq", "ntcSctCd", "ntcTitNm", "ntcStrtDtime", "ntcEndDtime", "ntcUrl"));
            }
        }
        body.put("noticeList", notices);
        ok(body);
    }

    private void setting() throws IOException {
        Map<String, Object> settings = store.map("settings");
        // Only section code 20 writes. Each of the two flags is updated only when it is sent
        // non-empty, so a call can change one without clearing the other. Any other sctCd just
        // reads the settings back.
        if (ex.param("sctCd").equals("20")) {
            for (String key : new String[] {"pushMsgRcvYn", "talkMsgRcvYn"}) {
                if (!ex.param(key).isEmpty()) {
                    settings.put(key, ex.param(key));
                }
            }
        }
        Map<String, Object> body = pick(settings, "pushMsgRcvYn", "talkMsgRcvYn", "autoLoginAgrYn");
        body.putAll(pick(store.map("config"), "appVer", "appUpdateCd"));
        // agrmList bypasses pick, so it keeps its stored structure, and the key is present with
        // null when it is not configured.
        body.put("agrmList", settings.get("agrmList"));
        ok(body);
    }

    private void pushAgree() throws IOException {
        // Unlike setting, this writes the flag unconditionally.
        store.map("settings").put("pushMsgRcvYn", ex.param("pushMsgRcvYn"));
        ok(new LinkedHashMap<>());
    }

    private void logout() throws IOException {
        // Expires the memInfo cookie with an empty value and Max-Age=0. Nothing in the store
        // changes.
        ex.header("Set-Cookie", "memInfo=; Path=/; Max-Age=0");
        ok(new LinkedHashMap<>());
    }

    private void areas() throws IOException {
        List<Object> areas = new ArrayList<>();
        for (Map<String, Object> area : store.list("areas")) {
            // An empty areaSctCd returns every area; otherwise the code must match exactly. Area
            // maps are sent whole, not through pick.
            if (ex.param("areaSctCd").isEmpty() || str(area, "areaSctCd").equals(ex.param("areaSctCd"))) {
                areas.add(area);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("areaList", areas);
        ok(body);
    }

    private void hotels() throws IOException {
        // The range defaults to 1 when qryRng is absent, in kilometres going by distanceKm. A
        // hotel exactly at the range is included, and distances are computed again for the sort.
        double range = ex.param("qryRng").isEmpty() ? 1 : Double.parseDouble(ex.param("qryRng"));
        List<Map<String, Object>> hotels = new ArrayList<>();
        for (Map<String, Object> hotel : store.list("hotels")) {
            if (distanceFromMe(hotel, "dlvpLat", "dlvpLon") <= range) {
                hotels.add(hotel);
            }
        }
        hotels.sort(Comparator.comparingDouble(h -> distanceFromMe(h, "dlvpLat", "dlvpLon")));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("hotelList", hotels);
        ok(body);
    }

    /**
     * Covers, products and stores share this method. kind names the like set, key names the id
     * parameter, and list names the store list. Setting a like that is already set answers E300.
     * Clearing one that is not set succeeds with no change, unlike talkLike, which answers E302.
     */
    private void like(String kind, String key, String list) throws IOException {
        if (needsLogin()) {
            return;
        }
        Map<String, Object> item = store.find(list, key, ex.param(key));
        if (item == null) {
            error("E101", "Not found.");
            return;
        }
        boolean on = ex.param("setYn").equals("Y");
        if (on && store.liked(userNo(), kind, ex.param(key))) {
            error("E300", "Already liked.");
            return;
        }
        // The count changes only when the state actually flips, and Math.max keeps it at 0 or
        // above. For example, likeCnt 3 with setYn Y gives 4, while setYn N on an unliked item
        // leaves 3.
        if (on != store.liked(userNo(), kind, ex.param(key))) {
            store.setLiked(userNo(), kind, ex.param(key), on);
            item.put("likeCnt", String.valueOf(Math.max(0, num(item, "likeCnt") + (on ? 1 : -1))));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("likeCnt", str(item, "likeCnt"));
        // The id is echoed as the request sent it.
        body.put(key, ex.param(key));
        ok(body);
    }

    // ---- covers

    private Map<String, Object> coverView(Map<String, Object> cover) {
        return pick(cover, "cvrNo", "cvrTit", "cvrDesc", "imgUrl", "mbrNknm", "wrtrId", "bannserSize", "rplCnt",
                "likeCnt", "sysRegDtime", "sysModDtime");
    }

    /**
     * Cover numbers are resolved in the given order and matched as strings. Numbers with no cover
     * are dropped.
     */
    private List<Object> covers(Object numbers) {
        List<Object> covers = new ArrayList<>();
        for (Object no : asList(numbers)) {
            Map<String, Object> cover = store.find("covers", "cvrNo", String.valueOf(no));
            if (cover != null) {
                covers.add(coverView(cover));
            }
        }
        return covers;
    }

    private void coverMain() throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        // Cover pages are paged four at a time, and each page's covers are resolved from its
        // cvrNos.
        page(store.list("coverPages"), 4, body, "cvrPageList", page -> {
            Map<String, Object> view = pick(page, "posTpCd", "dispSeqNo");
            view.put("cvrList", covers(page.get("cvrNos")));
            return view;
        });
        // With no cover pages the list key is dropped. contKey stays, already set to empty by
        // page.
        if (store.list("coverPages").isEmpty()) {
            body.remove("cvrPageList");
        }
        // Tags go out only when tagListYn is Y.
        if (ex.param("tagListYn").equals("Y")) {
            body.put("tagList", tags("cover"));
        }
        ok(body);
    }

    private void coverList() throws IOException {
        List<Map<String, Object>> covers = new ArrayList<>();
        for (Map<String, Object> cover : store.list("covers")) {
            // The steps run filter, then sort, then page, so successive contKey calls with the
            // same sort code walk one ordering as long as the covers do not change between calls.
            if (tagged(cover, ex.param("searchTagNm"))) {
                covers.add(cover);
            }
        }
        sort(covers, ex.param("sortTpCd"), "lat", "lon");
        Map<String, Object> body = new LinkedHashMap<>();
        page(covers, 6, body, "cvrList", this::coverView);
        ok(body);
    }

    private void coverDetail() throws IOException {
        Map<String, Object> cover = store.find("covers", "cvrNo", ex.param("cvrNo"));
        if (cover == null) {
            error("E101", "This cover is not available.");
            return;
        }
        Map<String, Object> body = coverView(cover);
        Map<String, Object> writer = new LinkedHashMap<>();
        writer.put("wrtrId", str(cover, "wrtrId"));
        writer.put("mbrNknm", str(cover, "mbrNknm"));
        // The writer link is built from a fixed base with wrtrId appended as is.
        writer.put("linkUrl", "http://m.shop.example/store/cover/getOwnerPage.do?wrtrId=" + str(cover, "wrtrId"));
        body.put("wrtrInfo", writer);
        if (cover.containsKey("contsHtmlUrl")) {
            body.put("contsHtmlUrl", str(cover, "contsHtmlUrl"));
        }
        List<Object> recommended = new ArrayList<>();
        List<Object> byWriter = new ArrayList<>();
        // Each other cover goes to the writer list if it shares wrtrId, otherwise to the
        // recommendations if it shares any tag, up to four. The writer list has no cap. The
        // identity check skips the cover itself, and store order decides which four are
        // recommended.
        for (Map<String, Object> other : store.list("covers")) {
            if (other == cover) {
                continue;
            }
            if (str(other, "wrtrId").equals(str(cover, "wrtrId"))) {
                byWriter.add(coverView(other));
            } else if (recommended.size() < 4) {
                for (Object tag : asList(cover.get("tags"))) {
                    if (asList(other.get("tags")).contains(tag)) {
                        recommended.add(coverView(other));
                        break;
                    }
                }
            }
        }
        body.put("recommCvrList", recommended);
        body.put("wrtrCvrList", byWriter);
        List<Object> stores = new ArrayList<>();
        for (Object no : asList(cover.get("storeNos"))) {
            Map<String, Object> item = store.find("stores", "storeNo", String.valueOf(no));
            if (item != null) {
                stores.add(storeView(item));
            }
        }
        body.put("storeInfoList", stores);
        body.put("goodsList", products(cover.get("goodsNos")));
        // A cover without revInfo gets an immutable map holding rplCnt 0.
        body.put("revInfo", cover.containsKey("revInfo") ? cover.get("revInfo") : Map.of("rplCnt", "0"));
        // The like is looked up for the current user. When logged out, the lookup uses an empty
        // member number.
        body.put("favorYn", store.liked(userNo(), "cover", str(cover, "cvrNo")) ? "Y" : "N");
        ok(body);
    }

    // ---- products

    private Map<String, Object> productView(Map<String, Object> product) {
        return pick(product, "goodsNo", "goodsBrndNm", "goodsNm", "imgUrl", "linkUrl", "normPrc", "salePrc",
                "dcRate", "flag1", "flag2", "flag3");
    }

    /**
     * Goods numbers are resolved in order as strings, and numbers with no product are dropped.
     */
    private List<Object> products(Object numbers) {
        List<Object> products = new ArrayList<>();
        for (Object no : asList(numbers)) {
            Map<String, Object> product = store.find("products", "goodsNo", String.valueOf(no));
            if (product != null) {
                products.add(productView(product));
            }
        }
        return products;
    }

    private void productMain() throws IOException {
        List<Object> rows = new ArrayList<>();
        // Every row goes out, unpaged, each with its goods resolved from goodsNos.
        for (Map<String, Object> row : store.list("productRows")) {
            Map<String, Object> view = pick(row, "dispSeqNo", "goodsUnitTpCd", "imgUrl", "linkUrl", "bnrTit", "bnrDesc");
            view.put("goodsList", products(row.get("goodsNos")));
            rows.add(view);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("goodsMainList", rows);
        if (ex.param("tagListYn").equals("Y")) {
            body.put("tagList", tags("product"));
        }
        ok(body);
    }

    private void productList() throws IOException {
        List<Map<String, Object>> products = new ArrayList<>();
        for (Map<String, Object> product : store.list("products")) {
            if (tagged(product, ex.param("searchTagNm"))) {
                products.add(product);
            }
        }
        // Empty coordinate keys are passed because products carry no location here. Codes 04 and
        // 05 order by salePrc.
        sort(products, ex.param("sortTpCd"), "", "");
        Map<String, Object> body = new LinkedHashMap<>();
        page(products, 6, body, "goodsList", this::productView);
        ok(body);
    }

    // ---- stores

    private Map<String, Object> storeView(Map<String, Object> item) {
        // Store fields are copied as present, plus a distance when the request is located.
        Map<String, Object> view = pick(item, "storeNo", "storeNm", "storeDesc", "storeLat", "storeLon", "areaNo",
                "areaNm", "storeImgUrl", "thnlImgUrl1", "thnlImgUrl2", "thnlImgUrl3", "thnlImgUrl4", "thnlImgUrl5",
                "linkUrl", "likeCnt", "rplCnt", "flag1", "flag2", "flag3", "flag4", "flag5", "sysRegDtime",
                "sysModDtime");
        if (hasLocation()) {
            // storeDstn is kilometres times 1000, rounded, so 1.2345 km gives 1235.
            view.put("storeDstn", String.valueOf(Math.round(distanceFromMe(item, "storeLat", "storeLon") * 1000)));
        }
        return view;
    }

    private void stores() throws IOException {
        List<Map<String, Object>> stores = new ArrayList<>();
        for (Map<String, Object> item : store.list("stores")) {
            // Both filters must pass, and an empty areaNo or searchTagNm matches everything.
            if ((ex.param("areaNo").isEmpty() || str(item, "areaNo").equals(ex.param("areaNo")))
                    && tagged(item, ex.param("searchTagNm"))) {
                stores.add(item);
            }
        }
        sort(stores, ex.param("sortTpCd"), "storeLat", "storeLon");
        Map<String, Object> body = new LinkedHashMap<>();
        page(stores, 6, body, "storeList", this::storeView);
        // contStd is only echoed here. Stores fix no snapshot the way talks do.
        body.put("contStd", ex.param("contStd"));
        if (ex.param("tagListYn").equals("Y")) {
            body.put("tagList", tags("store"));
        }
        ok(body);
    }

    private void nearbyStores() throws IOException {
        // An unknown storeNo gives an empty list, not an error. Stores within 2 of the centre are
        // kept, with the centre excluded by identity. They stay in store order and are not paged.
        Map<String, Object> center = store.find("stores", "storeNo", ex.param("storeNo"));
        List<Map<String, Object>> near = new ArrayList<>();
        if (center != null) {
            for (Map<String, Object> item : store.list("stores")) {
                if (item != center && distanceKm(dbl(center, "storeLat"), dbl(center, "storeLon"),
                        dbl(item, "storeLat"), dbl(item, "storeLon")) <= 2) {
                    near.add(item);
                }
            }
        }
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> item : near) {
            views.add(pick(item, "storeNo", "storeNm", "storeLat", "storeLon", "linkUrl", "sysRegDtime", "sysModDtime"));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("storeList", views);
        ok(body);
    }

    // ---- talks

    private Map<String, Object> member(String mbrNo) {
        // An unknown member gives a fresh empty map instead of null, so callers read missing names
        // from it without a null check.
        Map<String, Object> member = store.find("members", "mbrNo", mbrNo);
        return member == null ? new LinkedHashMap<>() : member;
    }

    /**
     * Owner names come from the member record, not the talk. myTalkYn and favorYn are relative to
     * the current user. favorYn reads the talkLike set, which talkLike fills when favorTpCd is not
     * 20.
     */
    private Map<String, Object> talkView(Map<String, Object> talk) {
        Map<String, Object> view = pick(talk, "talkNo", "bgImgUrl", "talkCont", "imgUrl1", "imgUrl2", "imgUrl3",
                "imgUrl4", "imgUrl5", "likeCnt", "rplCnt", "locLat", "locLon", "locNm", "sysRegDtime", "sysModDtime");
        Map<String, Object> owner = member(str(talk, "mbrNo"));
        view.put("mbrNknm", str(owner, "mbrNknm"));
        view.put("mbrPhotoImg", str(owner, "mbrPhotoImg"));
        view.put("myTalkYn", str(talk, "mbrNo").equals(userNo()) ? "Y" : "N");
        view.put("favorYn", store.liked(userNo(), "talkLike", str(talk, "talkNo")) ? "Y" : "N");
        return view;
    }

    /**
     * Counts the current user's alerts whose readYn is not Y, returned as a string for the body.
     */
    private String unreadAlerts() {
        int count = 0;
        for (Map<String, Object> alert : store.list("alerts")) {
            if (str(alert, "mbrNo").equals(userNo()) && !str(alert, "readYn").equals("Y")) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    /** Talks (or replies) numbered up to contStd, which the first page fixes. */
    private String contStd(String list, String key) {
        // A later page, sent with both contStd and contKey, reuses the sent value. A first page
        // fixes the snapshot at the highest number in the list, deleted items included, or 0 when
        // the list is empty. With talks 1 to 12 the snapshot is 12, so a talk 13 written before
        // page two stays out of the later pages.
        if (!ex.param("contStd").isEmpty() && !ex.param("contKey").isEmpty()) {
            return ex.param("contStd");
        }
        int max = 0;
        for (Map<String, Object> item : store.list(list)) {
            max = Math.max(max, num(item, key));
        }
        return String.valueOf(max);
    }

    private List<Map<String, Object>> liveTalks(String contStd) {
        List<Map<String, Object>> talks = new ArrayList<>();
        for (Map<String, Object> talk : store.list("talks")) {
            // Deleted talks and any numbered above the snapshot are excluded. The snapshot must
            // parse as an int.
            if (!str(talk, "deleted").equals("Y") && num(talk, "talkNo") <= Integer.parseInt(contStd)) {
                talks.add(talk);
            }
        }
        return talks;
    }

    private void talkList() throws IOException {
        String contStd = contStd("talks", "talkNo");
        String tag = ex.param("searchTagNm");
        List<Map<String, Object>> talks = new ArrayList<>();
        List<Object> top = new ArrayList<>();
        for (Map<String, Object> talk : liveTalks(contStd)) {
            // Tag search is a substring match on #tag in the text, so a search for cafe also
            // matches #cafeteria.
            if (tag.isEmpty() || str(talk, "talkCont").contains("#" + tag)) {
                talks.add(talk);
                // Top talks are collected from the filtered set in store order and also stay in
                // the main list. They are sent only on a first page (no contKey) that asks with
                // topTalkYn=Y.
                if (str(talk, "topYn").equals("Y")) {
                    top.add(talkView(talk));
                }
            }
        }
        // Talks are ordered newest first by number before the sort code is applied. Because
        // List.sort is stable, ties under the code, such as equal likeCnt with 01, stay newest
        // first.
        talks.sort(Comparator.comparingInt((Map<String, Object> m) -> num(m, "talkNo")).reversed());
        sort(talks, ex.param("sortTpCd"), "locLat", "locLon");
        Map<String, Object> body = new LinkedHashMap<>();
        page(talks, 10, body, "talkList", this::talkView);
        body.put("contStd", contStd);
        body.put("talkAlertCnt", unreadAlerts());
        if (ex.param("topTalkYn").equals("Y") && ex.param("contKey").isEmpty()) {
            body.put("topTalkList", top);
        }
        if (ex.param("tagListYn").equals("Y")) {
            body.put("tagList", tags("talk"));
        }
        ok(body);
    }

    private Map<String, Object> liveTalk(String talkNo) {
        Map<String, Object> talk = store.find("talks", "talkNo", talkNo);
        // A missing talk and a deleted talk both give null, so callers answer E103 for either.
        return talk == null || str(talk, "deleted").equals("Y") ? null : talk;
    }

    private void talkDetail() throws IOException {
        Map<String, Object> talk = liveTalk(ex.param("talkNo"));
        if (talk == null) {
            error("E103", "This talk has been deleted.");
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("talkDetail", talkView(talk));
        ok(body);
    }

    private void myTalks() throws IOException {
        if (needsLogin()) {
            return;
        }
        // Uses the same snapshot and newest-first order as talkList, but only the user's own
        // talks. There is no sort code, tag filter or top list.
        String contStd = contStd("talks", "talkNo");
        List<Map<String, Object>> talks = new ArrayList<>();
        for (Map<String, Object> talk : liveTalks(contStd)) {
            if (str(talk, "mbrNo").equals(userNo())) {
                talks.add(talk);
            }
        }
        talks.sort(Comparator.comparingInt((Map<String, Object> m) -> num(m, "talkNo")).reversed());
        Map<String, Object> body = new LinkedHashMap<>();
        page(talks, 10, body, "talkList", this::talkView);
        body.put("contStd", contStd);
        ok(body);
    }

    private Map<String, Object> replyView(Map<String, Object> reply) {
        // Unlike talkView, this sends mbrNo. favorYn reads the replyLike set, which talkLike fills
        // for contsTpCd 41 when favorTpCd is not 20.
        Map<String, Object> view = pick(reply, "rplTpCd", "rplSeq", "uprRplSeq", "rplCont", "locLat", "locLon",
                "likeCnt", "mbrNo", "sysRegDtime", "sysModDtime");
        Map<String, Object> owner = member(str(reply, "mbrNo"));
        view.put("mbrNknm", str(owner, "mbrNknm"));
        view.put("mbrPhotoImg", str(owner, "mbrPhotoImg"));
        view.put("myRplYn", str(reply, "mbrNo").equals(userNo()) ? "Y" : "N");
        view.put("favorYn", store.liked(userNo(), "replyLike", str(reply, "rplSeq")) ? "Y" : "N");
        return view;
    }

    private void comments() throws IOException {
        Map<String, Object> talk = liveTalk(ex.param("talkNo"));
        if (talk == null) {
            error("E103", "This talk has been deleted.");
            return;
        }
        // The snapshot is the highest rplSeq across the replies of every talk, not just this one.
        // Matching replies stay in store order, with no sort.
        String contStd = contStd("replies", "rplSeq");
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> reply : store.list("replies")) {
            if (str(reply, "talkNo").equals(ex.param("talkNo")) && !str(reply, "deleted").equals("Y")
                    && num(reply, "rplSeq") <= Integer.parseInt(contStd)) {
                replies.add(reply);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("talkNo", ex.param("talkNo"));
        // The count is the talk's stored rplCnt, which writeReply raises and deleteReply lowers.
        body.put("rplCnt", str(talk, "rplCnt"));
        page(replies, 10, body, "rplList", this::replyView);
        body.put("contStd", contStd);
        ok(body);
    }

    private void alerts() throws IOException {
        if (needsLogin()) {
            return;
        }
        // The unread count is taken before the loop below marks alerts read, so the answer reports
        // how many were unread at request time.
        String unread = unreadAlerts();
        List<Map<String, Object>> alerts = new ArrayList<>();
        for (Map<String, Object> alert : store.list("alerts")) {
            if (str(alert, "mbrNo").equals(userNo())) {
                alerts.add(alert);
            }
        }
        alerts.sort(Comparator.comparingInt((Map<String, Object> m) -> num(m, "alertNo")).reversed());
        Map<String, Object> body = new LinkedHashMap<>();
        page(alerts, 10, body, "alertList", alert -> {
            Map<String, Object> view = pick(alert, "alertNo", "talkNo", "alertCont", "alertTpCd", "alertTpCont",
                    "readYn", "sysRegDtime", "sysModDtime");
            Map<String, Object> from = member(str(alert, "fromMbrNo"));
            view.put("mbrNknm", str(from, "mbrNknm"));
            view.put("mbrPhotoImg", str(from, "mbrPhotoImg"));
            return view;
        });
        // Every alert of the user is marked read, not only those on this page, so a second call
        // reports 0 unread until new alerts arrive.
        for (Map<String, Object> alert : alerts) {
            alert.put("readYn", "Y");
        }
        body.put("talkAlertCnt", unread);
        // contStd is echoed as sent. Alerts fix no snapshot.
        body.put("contStd", ex.param("contStd"));
        ok(body);
    }

    private void alert(String owner, String talkNo, String type, String text) {
        // No alert is created when the owner is empty or is the acting user, so acting on one's
        // own talk or reply alerts nobody.
        if (owner.isEmpty() || owner.equals(userNo())) {
            return;
        }
        Map<String, Object> alert = new LinkedHashMap<>();
        // alertNo comes from the store's alert counter, and alerts lists them by it, highest
        // first.
        alert.put("alertNo", store.next("alert"));
        alert.put("mbrNo", owner);
        alert.put("fromMbrNo", userNo());
        alert.put("talkNo", talkNo);
        alert.put("alertTpCd", type);
        alert.put("alertCont", text);
        alert.put("readYn", "N");
        alert.put("sysRegDtime", Store.now());
        store.list("alerts").add(alert);
    }

    private void writeTalk() throws IOException {
        if (needsLogin()) {
            return;
        }
        // Content that is blank after trimming is refused before a talk number is drawn or
        // anything is stored.
        if (ex.param("talkCont").trim().isEmpty()) {
            error("E102", "Please write something.");
            return;
        }
        Map<String, Object> talk = new LinkedHashMap<>();
        talk.put("talkNo", store.next("talk"));
        talk.put("mbrNo", userNo());
        // Only non-empty fields are stored. Absent images and location are missing keys, which
        // pick then leaves out of views.
        for (String key : new String[] {"talkCont", "imgUrl1", "imgUrl2", "imgUrl3", "imgUrl4", "imgUrl5",
                "bgImgUrl", "locLat", "locLon"}) {
            if (!ex.param(key).isEmpty()) {
                talk.put(key, ex.param(key));
            }
        }
        // Counts are stored as strings, like every other field, and read back through num.
        talk.put("likeCnt", "0");
        talk.put("rplCnt", "0");
        talk.put("sysRegDtime", Store.now());
        store.list("talks").add(talk);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("talkNo", str(talk, "talkNo"));
        body.put("talkAlertCnt", unreadAlerts());
        ok(body);
    }

    private void writeReply() throws IOException {
        if (needsLogin()) {
            return;
        }
        // The checks run in order: login, then a live talk, then non-blank content. The first one
        // that fails decides the error code.
        Map<String, Object> talk = liveTalk(ex.param("talkNo"));
        if (talk == null) {
            error("E103", "This talk has been deleted.");
            return;
        }
        if (ex.param("rplCont").trim().isEmpty()) {
            error("E102", "Please write something.");
            return;
        }
        // A rplSeq naming an existing reply makes this a nested reply (type 20). An empty or
        // unknown rplSeq gives a top-level reply (type 10). uprRplSeq records the sent rplSeq
        // either way.
        Map<String, Object> parent = ex.param("rplSeq").isEmpty() ? null : store.find("replies", "rplSeq", ex.param("rplSeq"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("rplSeq", store.next("reply"));
        reply.put("talkNo", ex.param("talkNo"));
        reply.put("uprRplSeq", ex.param("rplSeq"));
        reply.put("rplTpCd", parent == null ? "10" : "20");
        reply.put("mbrNo", userNo());
        reply.put("rplCont", ex.param("rplCont"));
        reply.put("likeCnt", "0");
        reply.put("sysRegDtime", Store.now());
        for (String key : new String[] {"locLat", "locLon"}) {
            if (!ex.param(key).isEmpty()) {
                reply.put(key, ex.param(key));
            }
        }
        store.list("replies").add(reply);
        // The talk's reply count rises by one, and deleteReply lowers it again.
        talk.put("rplCnt", String.valueOf(num(talk, "rplCnt") + 1));
        // A top-level reply alerts the talk owner with type 20. A nested reply alerts the parent
        // reply's author with type 30.
        if (parent == null) {
            alert(str(talk, "mbrNo"), str(talk, "talkNo"), "20", ex.param("rplCont"));
        } else {
            alert(str(parent, "mbrNo"), str(talk, "talkNo"), "30", ex.param("rplCont"));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("rplSeq", str(reply, "rplSeq"));
        body.put("talkAlertCnt", unreadAlerts());
        ok(body);
    }

    private void talkLike() throws IOException {
        if (needsLogin()) {
            return;
        }
        // contsTpCd 41 targets a reply by rplSeq; any other value targets a live talk. favorTpCd
        // 20 marks a favourite, kept in its own set without touching likeCnt. The set name joins
        // both choices, so a reply favourite is replyFavor.
        boolean comment = ex.param("contsTpCd").equals("41");
        Map<String, Object> item = comment ? store.find("replies", "rplSeq", ex.param("rplSeq")) : liveTalk(ex.param("talkNo"));
        if (item == null) {
            error("E103", "This talk has been deleted.");
            return;
        }
        boolean favourite = ex.param("favorTpCd").equals("20");
        String kind = (comment ? "reply" : "talk") + (favourite ? "Favor" : "Like");
        String no = comment ? ex.param("rplSeq") : ex.param("talkNo");
        boolean on = ex.param("setYn").equals("Y");
        boolean was = store.liked(userNo(), kind, no);
        // Both refusals come before any change: E300 for setting a like twice, E302 for clearing
        // one that was never set.
        if (on && was) {
            error("E300", "Already liked.");
            return;
        }
        if (!on && !was) {
            error("E302", "Not liked.");
            return;
        }
        store.setLiked(userNo(), kind, no, on);
        if (!favourite) {
            item.put("likeCnt", String.valueOf(Math.max(0, num(item, "likeCnt") + (on ? 1 : -1))));
            if (on) {
                // Only turning a like on raises an alert: type 11 for a reply, 10 for a talk. The
                // alert carries the talkNo as sent.
                alert(str(item, "mbrNo"), ex.param("talkNo"), comment ? "11" : "10", "");
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("likeCnt", str(item, "likeCnt"));
        body.put("talkNo", ex.param("talkNo"));
        body.put("rplSeq", ex.param("rplSeq"));
        ok(body);
    }

    /** Marks an item of the user's as deleted (or removes it), or answers an error. */
    private void deleteOwn(String list, String key, boolean remove, Runnable after) throws IOException {
        if (needsLogin()) {
            return;
        }
        Map<String, Object> item = store.find(list, key, ex.param(key));
        // E104 covers a missing item, one already deleted, and one owned by someone else.
        if (item == null || str(item, "deleted").equals("Y") || !str(item, "mbrNo").equals(userNo())) {
            error("E104", "Nothing of yours to delete.");
            return;
        }
        // Alerts are removed from the list. Talks and replies are marked deleted=Y instead, so
        // their numbers still count toward contStd snapshots.
        if (remove) {
            store.list(list).remove(item);
        } else {
            item.put("deleted", "Y");
        }
        // after runs only once the deletion succeeded, and before the answer is written.
        if (after != null) {
            after.run();
        }
        ok(new LinkedHashMap<>());
    }

    private void deleteTalk() throws IOException {
        deleteOwn("talks", "talkNo", false, null);
    }

    private void deleteReply() throws IOException {
        // The reply is fetched before deleteOwn so the callback can find its talk. The callback
        // runs only after deleteOwn has found the reply, so reply is non-null inside it, and
        // Math.max keeps rplCnt at 0 or above.
        Map<String, Object> reply = store.find("replies", "rplSeq", ex.param("rplSeq"));
        deleteOwn("replies", "rplSeq", false, () -> {
            Map<String, Object> talk = store.find("talks", "talkNo", str(reply, "talkNo"));
            if (talk != null) {
                talk.put("rplCnt", String.valueOf(Math.max(0, num(talk, "rplCnt") - 1)));
            }
        });
    }

    private void deleteAlert() throws IOException {
        // Alerts are matched by alertNo and removed outright rather than marked deleted.
        deleteOwn("alerts", "alertNo", true, null);
    }
}

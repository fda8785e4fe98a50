/*
 * Lists the app's JSON API paths and turns each into a full URL on the server chosen through the
 * shared static ServerHost.baseUrl. setServerMode writes that field and every later getFullUrl
 * call reads it through getBaseUrl, so the server mode must be set before URLs are built.
 */
package com.kt.o100c.constants;

public enum ApiEndpoint {

    //Home
    INTRO_GET("/api/common.getIntro.do"),
    PUSHID_SET("/api/common.setPushId.do"),
    PUSHAGREE_SET("/api/common.setPushAgreeInfo.do"),
    SETTING_SET("/api/common.setSettingInfo.do"),
    LIKE_SET("/api/common.setLike.do"),
    AREA_GET("/api/common.getAreaList.do"),
    HOTELLIST_GET("/api/common.getHotelList.do"),

    //Cover
    COVERMAIN_GET("/api/cover.getCoverMainList.do"),
    COVERLIST_GET("/api/cover.getCoverList.do"),
    COVERDETAIL_GET("/api/cover.getCoverDetail.do"),
    COVER_LIKE_SET("/api/cover.setCoverLike.do"),

    //Product
    PRODUCTMAIN_GET("/api/product.getProductMainList.do"),
    PRODUCTLIST_GET("/api/product.getProductList.do"),
    PRODUCT_LIKE_SET("/api/product.setProductLike.do"),

    //Store
    STORE_GET("/api/store.getStoreList.do"),
    STORENEAR_GET("/api/store.getNearbyStoreList.do"),
    STORE_LIKE_SET("/api/store.setStoreLike.do"),

    //Talk
    TALKLIST_GET("/api/talk.getTalkList.do"),
    TALK_SET("/api/talk.setTalk.do"),
    TALKRPLLIST_GET("/api/talk.getTalkRplList.do"),
    TALKRPL_SET("/api/talk.setRpl.do"),
    TALKMYLIST_GET("/api/talk.getMyTalkList.do"),
    TALKALERTLIST_GET("/api/talk.getMyAlertList.do"),
    TALKBG_GET("/api/talk.getBgImg.do"),

    TALK_DETAIL_GET("/api/talk.getTalkDetail.do"), //톡상세조회
    TALK_LIKE_SET("/api/talk.setTalkLike.do"), //톡좋아요
    TALK_MY_TALK_DELETE("/api/talk.deleteMyTalk.do"), //나의톡삭제
    TALK_MY_ALERT_DELETE("/api/talk.deleteMyAlert.do"), //알림삭제
    TALK_MY_REPLY_DELETE("/api/talk.deleteMyRpl.do"), //답알삭제
    TALK_MY_TALK_RPL_YN("/api/talk.getMyTalkRplYn.do"), //답알이있는톡조회

    LOGOUT_SET("/api/common.logout.do");





    /**
     * Rewritten on every getBaseUrl call, so it only holds the last base computed for this
     * constant.
     */
    private String baseUrl;
    private String path;

    ApiEndpoint(final String path)
    {
        this.path = path;
    }

    public String getBaseUrl() {

        baseUrl = "https://m.shop.example/store";
        // Only the exact dev string selects the dev host; any other value of ServerHost.baseUrl
        // falls back to production.
        if (ServerHost.baseUrl.equals("https://dev.shop.example/store")) {
            baseUrl = "https://dev.shop.example/store";
        }

        return baseUrl;
    }

    public String getFullUrl()
    {
        return String.format("%s" + this.path, this.getBaseUrl());
    }

    public static void setServerMode(int serverMode)
    {
        // 0 selects production and 1 dev; any other value leaves the current base unchanged.
        if (serverMode == 0) {
            ServerHost.baseUrl = "https://m.shop.example/store";
        } else if (serverMode == 1) {
            ServerHost.baseUrl = "https://dev.shop.example/store";
        }
    }

}

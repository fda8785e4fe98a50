/*
 * Maps each screen or server page of the app to a match string and a page code. UrlHelper looks up
 * a url by scanning values() in declaration order and taking the first constant whose path is a
 * substring of it, then returns that constant's code with an "a" prefix; it also returns the
 * prefixed codes of the four main pages by tab position. A path is either a plain screen name or a
 * server path, and some end in the start of a query such as "?coverNo=". Because matching is by
 * substring in order, the declaration order decides which constant wins when several paths match.
 */
package com.kt.o100c.constants;

/**
 * Several constants share a path: getLikeListFormCvr, getLikeListFormProd and getLikeListFormStore
 * all use "/mypage/getLikeListForm.do". For that path findPageTag returns the code of
 * getLikeListFormCvr, which is declared first, so the Prod and Store codes can be reached only
 * through the constants themselves.
 */
public enum PageType {

    /**
     * Many constants share a code: the four Share entries and every SNSSHARE entry use OPJM0005,
     * and the cover, goods and store review forms share OPJM0002, so a prefixed code does not
     * identify a single constant. A few codes are not in the OPJM form, such as MEMBER_REG and
     * HELP, which getPrefixedCode returns as "aMEMBER_REG" and "aHELP". Substring matching also
     * lets an earlier short name shadow a longer one: a url equal to "StoreMainMap" contains
     * "StoreMain", so findPageTag returns StoreMain's "aOPJM4000" rather than StoreMainMap's
     * "aOPJM4008".
     */
    CoverMain("CoverMain", "OPJM2000")
    , ProductMain("ProductMain", "OPJM3000")
    , StoreMain("StoreMain", "OPJM4000")
    , TalkMain("TalkMain", "OPJM5000")

    , TalkHorizontalListActivity("TalkHorizontalListActivity", "OPJM5001")
    , SettingsActivity("SettingsActivity", "OPJM6050")
    , VRWebActivity("VRWebActivity", "OPJM4006")

    , MapAreaDetailActivity("MapAreaDetailActivity", "OPJM4008")
    , MapHotelListActivity("MapHotelListActivity", "OPJM3009")
    , TalkDetailActivity("TalkDetailActivity", "OPJM5002")
    , TalkWriteActivity("TalkWriteActivity", "OPJM5003")
    , TalkImageViewerActivity("TalkImageViewerActivity", "OPJM5007")
    , TalkAlarmActivity("TalkAlarmActivity", "OPJM5005")

    , ShareFacebook("ShareFacebook", "OPJM0005")
    , ShareWechat("ShareWechat", "OPJM0005")
    , ShareMoments("ShareMoments", "OPJM0005")
    , ShareWeibo("ShareWeibo", "OPJM0005")

    , LoginWechatActivity("LoginWechatActivity", "OPJM1014")

    , CoverDetailFragment("/cover/getCoverDetailHTML.do", "OPJM2002")

    , NoticePopupNormal("NoticePopupNormal", "OPJM0013")
    , NoticePopupEmergency("NoticePopupEmergency", "OPJM0014")

    , INTRO("INTRO", "OPJM0016")

    , ServiceGuide1("ServiceGuide1", "OPJM0031_1")
    , ServiceGuide2("ServiceGuide2", "OPJM0031_2")
    , ServiceGuide3("ServiceGuide3", "OPJM0031_3")
    , ServiceGuide4("ServiceGuide4", "OPJM0031_4")
    , ServiceGuide5("ServiceGuide5", "OPJM0031_5")

    , CoverListFragment("CoverListFragment", "OPJM0044")
    , ProductListFragment("ProductListFragment", "OPJM0045")
    , StoreListFragment("StoreListFragment", "OPJM0046")
    , TalkListFragment("TalkListFragment", "OPJM0047")
    , StoreMainMap("StoreMainMap", "OPJM4008")
    , VR_UNDER_LOLLIPOP("VR_UNDER_LOLLIPOP", "OPJM4010")

    , LOGIN("/login/loginForm.do", "OPJM1000")
    , LOGIN_WECHAT("/login/temp.do", "OPJM1014")
    , LOGIN_QQ("/graph.qq.com", "OPJM1014")
    , LOGIN_WEIBO("/api.weibo.com", "OPJM1014")
    , LOGIN_FACEBOOK("/www.facebook.com/dialog/oauth", "OPJM1014")
    , SNS_MEMBER_REG_SCR("/customer/insertSnsMemberForm.do", "OPJM1010")
    , SNS_MEMBER_REG("/customer/insertSnsMember.do", "OPJM1015")
    , FIND_PASSWORD("/customer/getFindPwdForm.do", "OPJM1001")
    , MEMBER_REG("/customer/insertMemberForm.do", "MEMBER_REG")
    , CELL_NUM_VERIFY("/customer/getCellPhoneAuthForm.do", "OPJM1006")
    , insertPwdForm("/customer/insertPwdForm.do", "OPJM1012")
    , EMAIL_CERT("/customer/getEmailSendGuide.do", "OPJM1004")
    , EMAIL_RECERT("/customer/getEmailReSendGuide.do", "OPJM1005")
    , getExpirePwdChange("/customer/getExpirePwdChange.do", "OPJM1001")

    , CVR_SEARCH_MAIN("/cover/getSearchMain.do", "OPJM0032")
    , CVR_SEARCH_INPUT("/cover/getSearchForm.do", "OPJM0040")
    , CVR_SEARCH_RESULT("/cover/getSearchResultList.do", "OPJM0036")
    , CVR_OWNER_PAGE("/cover/getUserCoverList.do?wrtrId=", "OPJM0048")
    , getCoverReviewForm("/cover/getCoverReviewForm.do", "OPJM0002")
    , getCoverReviewList("/cover/getCoverReviewList.do", "OPJM0003")
    , getCoverReviewDetail("/cover/getCoverReviewDetail.do", "OPJM0004")
    , CoverRelatedProdStore("CoverRelatedProdStore", "OPJM2003")

    , PROD_SEARCH_MAIN("/goods/getSearchMain.do", "OPJM0033")
    , PROD_SEARCH_INPUT("/goods/getSearchForm.do", "OPJM0041")
    , PROD_SEARCH_RESULT("/goods/getSearchResultList.do", "OPJM0037")
    , PROD_DETAIL("/goods/getGoodsDetail.do", "OPJM3002")
    , getGoodsReviewForm("/goods/getGoodsReviewForm.do", "OPJM0002")
    , getGoodsReviewList("/goods/getGoodsReviewList.do", "OPJM0003")
    , getGoodsReviewDetail("/goods/getGoodsReviewDetail.do", "OPJM0004")
    , PROD_CART("/cart/getCartList.do", "OPJM3006")
    , getBaroOrderForm("/order/getBaroOrderForm.do", "OPJM3003")
    , PROD_ORDER_WRITE("/order/getOrderForm.do", "OPJM3009")
    , PROD_ORDER_RESULT("/order/getOrderResult.do", "OPJM3010")
    , insertOrderKrp("/order/insertOrderKrp.do", "OPJM3012")

    , STORE_SEARCH_MAIN("/offstore/getSearchMain.do", "OPJM0034")
    , STORE_SEARCH_INPUT("/offstore/getSearchForm.do", "OPJM0042")
    , STORE_SEARCH_RESULT("/offstore/getSearchResultList.do", "OPJM0038")
    , STORE_DETAIL("/offstore/getStoreDetail.do", "OPJM4002")
    , getStoreGoodsImgList("/offstore/getStoreGoodsImgList.do", "OPJM4004")
    , getStoreGoodsImgViewer("/offstore/getStoreGoodsImgViewer.do", "OPJM4005")
    , getStoreReviewForm("/offstore/getStoreReviewForm.do", "OPJM0002")
    , getStoreReviewList("/offstore/getStoreReviewList.do", "OPJM0003")
    , getStoreReviewDetail("/offstore/getStoreReviewDetail.do", "OPJM0004")
    , getStoreAddrKr("/offstore/getStoreAddrKr.do", "OPJM4003")
    , STORE_VR("/offstore/popup/getStoreVRImg.do", "OPJM4006")

    , TALK_SEARCH_MAIN("/talk/getSearchMain.do", "OPJM0035")
    , TALK_SEARCH_INPUT("/talk/getSearchForm.do", "OPJM0043")
    , TALK_SEARCH_RESULT("/talk/getSearchResultList.do", "OPJM0039")

    , getMypageMain("/mypage/getMypageMain.do", "OPJM0001")
    , getSimpleMemberForm("/mypage/getSimpleMemberForm.do", "OPJM7000")
    , myAccountForm("/mypage/myAccountForm.do", "OPJM6051")
    , getDlvpListForm("/mypage/getDlvpListForm.do", "OPJM6006")
    , insertDlvpReg("/mypage/insertDlvpReg.do", "OPJM6009")
    , updateDlvpReg("/mypage/updateDlvpReg.do", "OPJM6008")
    , getKrAddrFormAjax("/mypage/getKrAddrFormAjax.do", "OPJM6052")
    , getCnAddrListAjax("/mypage/getCnAddrListAjax.do", "OPJM6013")
    , getCellTxnoNoListAjax("/mypage/getCellTxnoNoListAjax.do", "OPJM1006")
    , updateMbrNknmInfo("/mypage/updateMbrNknmInfo.do", "OPJM6000")
    , getEmailCertForm("/mypage/getEmailCertForm.do", "OPJM6001")
    , getChangePwdForm("/mypage/getChangePwdForm.do", "OPJM6002")
    , getRecentGoodsList("/mypage/getRecentGoodsList.do", "OPJM6023")
    , getStoreCpnList("/mypage/getStoreCpnList.do", "OPJM6026")
    , getStoreCpnDetail("/mypage/getStoreCpnDetail.do", "OPJM6029")
    , getLikeListFormCvr("/mypage/getLikeListForm.do", "OPJM6014")
    , getLikeListFormProd("/mypage/getLikeListForm.do", "OPJM6017")
    , getLikeListFormStore("/mypage/getLikeListForm.do", "OPJM6020")
    , getMyOrderList("/mypage/getMyOrderList.do", "OPJM6030")
    , getMyOrderCancelList("/mypage/getMyOrderCancelList.do", "OPJM6033")
    , getMyOrderDetail("/mypage/getMyOrderDetail.do", "OPJM6034")
    , getMyOrderCancelDetail("/mypage/getMyOrderCancelDetail.do", "OPJM6036")
    , getMyOrderReturnDetail("/mypage/getMyOrderReturnDetail.do", "OPJM6038")
    , getMyOrderCancelForm("/mypage/getMyOrderCancelForm.do", "OPJM6037")
    , getMyOrderReturnForm("/mypage/getMyOrderReturnForm.do", "OPJM6040")
    , getMyOrderReturnCancelForm("/mypage/getMyOrderReturnCancelForm.do", "OPJM6035")
    , getMyOrderReturnConfirm("/mypage/getMyOrderReturnConfirm.do", "OPJM6038")
    , getNoticeList("/notice/getNoticeList.do", "OPJM6041")
    , getNoticeDetail("/notice/getNoticeDetail.do", "OPJM6043")
    , getInquiryList("/mypage/getInquiryList.do", "OPJM6047")
    , inquiryForm("/mypage/inquiryForm.do", "OPJM6049")
    , getFaqList("/faq/getFaqList.do", "OPJM6044")
    , getCatFaqList("/faq/getCatFaqList.do", "OPJM6045")
    , getFaqDetail("/faq/getFaqDetail.do", "OPJM6046")

    , SVCUSELAW("/customer/getAgrmDetail.do?agrmNo=1000000000", "OPJM0010")
    , PRVACY("/customer/getAgrmDetail.do?agrmNo=1000000001", "OPJM0011")
    , TRADE_DETAIL_LAW("/customer/getAgrmDetail.do?agrmNo=1000000002", "OPJM0027")
    , locationInfo("/customer/getAgrmDetail.do?agrmNo=1000000003", "OPJM0024")
    , event_recv_agree("/customer/getAgrmDetail.do?agrmNo=1000000004", "OPJM0012")
    , personalInfoProvide("/customer/getAgrmDetail.do?agrmNo=1000000006", "OPJM0028")
    , cancelPromise("/customer/getAgrmDetail.do?agrmNo=1000000007", "cancelPromise")
    , refundRequest("/customer/getAgrmDetail.do?agrmNo=1000000008", "OPJM0027")
    , privacyUseLaw("/customer/getAgrmDetail.do?agrmNo=1000000009", "OPJM0030")

    , getDeleteMemberForm("/customer/getDeleteMemberForm.do", "OPJM6003")
    , getConfirmPasswdForm("/customer/getConfirmPasswdForm.do", "getConfirmPasswdForm")
    , getDeleteMemberSuccessForm("/customer/getDeleteMemberSuccessForm.do", "OPJM6023")

    , OPENLICENSE("/license/openLicense.do", "OPJM0025")

    , HELP("/guide/help.do", "HELP")

    , SNSSHARE("/sns/share.do?catTpCd=", "OPJM0005")
    , SNSSHARE_CVR("/C.do?coverNo=", "OPJM0005")
    , SNSSHARE_PROD("/G.do?goodsNo=", "OPJM0005")
    , SNSSHARE_STORE("/S.do?storeNo=", "OPJM0005")
    , SNSSHARE_TALK("/T.do?talkNo=", "OPJM0005")
    ;

    /**
     * Matched as a substring of the url passed to findPageTag; a path ending in a query start such
     * as "?wrtrId=" matches only urls that carry that query text, and an agreement path matches
     * any url containing its full "?agrmNo=" text.
     */
    private String path;
    /**
     * Returned with an "a" prefix by getPrefixedCode; it need not be unique across constants.
     */
    private String code;   // 코드

    /**
     * Enum constructors are implicitly private; both fields are set here once, and no code in the
     * enum reassigns them.
     */
    private PageType(String path, String code) {
        this.path = path;
        this.code = code;
    }

    /**
     * UrlHelper.findPageTag uses this raw path, without any prefix, for its substring test.
     */
    public String getPath() {
        return path;
    }

    /**
     * Builds a new string on each call by prepending "a" to the code; for example, CoverMain gives
     * "aOPJM2000". UrlHelper returns this form both for tab positions and for url matches.
     */
    public String getPrefixedCode() {
        return "a" + code;
    }
}

/*
 * Catalogues the app's web pages: each constant pairs a path under the store site with a string
 * resource for its title, a secure flag choosing https over http, an access level and a searchable
 * flag. getFullUrl joins the path to a host picked from UrlHelper.storeUrl, which is separate from
 * the ServerHost.baseUrl that ApiEndpoint reads, so switching one does not switch the other.
 * Several paths end in '=' or begin with '&' so that callers can append values or further query
 * parameters after the full URL.
 */
package com.kt.o100c.constants;

import com.kt.o100c.R;

public enum WebPage {
    // 로그인
    LOGIN("/login/loginForm.do", R.string.login, true),
    LOGIN_WECHAT("/login/temp.do", R.string.login_wechat, true),
    /**
     * These paths read like host names but are still appended to the store base exactly like every
     * other entry.
     */
    LOGIN_QQ("/graph.qq.com", R.string.login_qq, true),
    LOGIN_WEIBO("/api.weibo.com", R.string.login_weibo, true),
    LOGIN_FACEBOOK("/www.facebook.com/dialog/oauth", R.string.login_facebook, true),
    // 회원가입
    SNS_MEMBER_REG_SCR("/customer/insertSnsMemberForm.do", R.string.sns_member_reg_scr, true, 5),
    SNS_MEMBER_REG("/customer/insertSnsMember.do", R.string.sns_member_reg, true),
    FIND_PASSWORD("/customer/getFindPwdForm.do", R.string.find_password, true),
    MEMBER_REG("/customer/insertMemberForm.do", R.string.member_reg, true, 5),
    CELL_NUM_VERIFY("/customer/getCellPhoneAuthForm.do", R.string.cell_num_verify, true, 5),
    insertPwdForm("/customer/insertPwdForm.do", R.string.insertPwdForm, true),
    EMAIL_CERT("/customer/getEmailSendGuide.do", R.string.email_cert_send, true),
    EMAIL_RECERT("/customer/getEmailReSendGuide.do", R.string.email_cert_resend, true),
    getExpirePwdChange("/customer/getExpirePwdChange.do", R.string.getExpirePwdChange, true),

    // 커버
    CVR_SEARCH_MAIN("/cover/getSearchMain.do", R.string.cover_search_main, false, -1, true),
    CVR_SEARCH_INPUT("/cover/getSearchForm.do", R.string.cover_search_input, false, -1, true),
    CVR_SEARCH_RESULT("/cover/getSearchResultList.do", R.string.cover_search_result, false, -1, true),
    /**
     * Ends in '=' so a caller appends the parameter's value after getFullUrl().
     */
    CVR_OWNER_PAGE("/cover/getUserCoverList.do?wrtrId=", R.string.cover_owner_page, false),

    getCoverReviewForm("/cover/getCoverReviewForm.do", R.string.getCoverReviewForm, false, 2),
    getCoverReviewList("/cover/getCoverReviewList.do", R.string.getCoverReviewList, false),
    getCoverReviewDetail("/cover/getCoverReviewDetail.do", R.string.getCoverReviewDetail, false),
    // 답례품
    PROD_SEARCH_MAIN("/goods/getSearchMain.do", R.string.product_search_main, false, -1, true),
    PROD_SEARCH_INPUT("/goods/getSearchForm.do", R.string.product_search_input, false, -1, true),
    PROD_SEARCH_RESULT("/goods/getSearchResultList.do", R.string.product_search_result, false, -1, true),
    PROD_DETAIL("/goods/getGoodsDetail.do", R.string.product_detail, false),
    getGoodsReviewForm("/goods/getGoodsReviewForm.do", R.string.getGoodsReviewForm, false, 2),
    getGoodsReviewList("/goods/getGoodsReviewList.do", R.string.getGoodsReviewList, false),
    getGoodsReviewDetail("/goods/getGoodsReviewDetail.do", R.string.getGoodsReviewDetail, false),


    PROD_CART("/cart/getCartList.do", R.string.product_cart, false, 1),
    getBaroOrderForm("/order/getBaroOrderForm.do", R.string.product_baroOrder, true),
    PROD_ORDER_WRITE("/order/getOrderForm.do", R.string.product_order_write, true),
    PROD_ORDER_RESULT("/order/getOrderResult.do", R.string.product_order_finish, false),
    insertOrderKrp("/order/insertOrderKrp.do", R.string.insertOrderKrp, true),
    // 매장
    STORE_SEARCH_MAIN("/offstore/getSearchMain.do", R.string.store_search_main, false, -1, true),
    STORE_SEARCH_INPUT("/offstore/getSearchForm.do", R.string.store_search_input, false, -1, true),
    STORE_SEARCH_RESULT("/offstore/getSearchResultList.do", R.string.store_search_result, false, -1, true),
    STORE_DETAIL("/offstore/getStoreDetail.do", R.string.store_detail, false),
    getStoreGoodsImgList("/offstore/getStoreGoodsImgList.do", R.string.getStoreGoodsImgList, false),
    getStoreGoodsImgViewer("/offstore/getStoreGoodsImgViewer.do", R.string.getStoreGoodsImgViewer, false),
    getStoreReviewForm("/offstore/getStoreReviewForm.do", R.string.getStoreReviewForm, false, 2),
    getStoreReviewList("/offstore/getStoreReviewList.do", R.string.getStoreReviewList, false),
    getStoreReviewDetail("/offstore/getStoreReviewDetail.do", R.string.getStoreReviewDetail, false),
    getStoreAddrKr("/offstore/getStoreAddrKr.do", R.string.getStoreAddrKr, false),
    STORE_VR("/offstore/popup/getStoreVRImg.do", R.string.store_vr, false),
    // 톡
    TALK_SEARCH_MAIN("/talk/getSearchMain.do", R.string.talk_search_main, false, -1, true),
    TALK_SEARCH_INPUT("/talk/getSearchForm.do", R.string.talk_search_input, false, -1  , true),
    TALK_SEARCH_RESULT("/talk/getSearchResultList.do", R.string.talk_search_result, false, -1, true),
    // 마이페이지
    getMypageMain("/mypage/getMypageMain.do", R.string.getMypageMain, false),
    getSimpleMemberForm("/mypage/getSimpleMemberForm.do", R.string.member_reg, false),
    myAccountForm("/mypage/myAccountForm.do", R.string.myAccountForm, true),
    getDlvpListForm("/mypage/getDlvpListForm.do", R.string.getDlvpListForm, true, 1),
    insertDlvpReg("/mypage/insertDlvpReg.do", R.string.insertDlvpReg, true),
    updateDlvpReg("/mypage/updateDlvpReg.do", R.string.updateDlvpReg, true),
    getKrAddrFormAjax("/mypage/getKrAddrFormAjax.do", R.string.getKrAddrFormAjax, true),
    getCnAddrListAjax("/mypage/getCnAddrListAjax.do", R.string.getCnAddrListAjax, true),
    getCellTxnoNoListAjax("/mypage/getCellTxnoNoListAjax.do", R.string.getCellTxnoNoListAjax, true),
    updateMbrNknmInfo("/mypage/updateMbrNknmInfo.do", R.string.updateMbrNknmInfo, true),
    getEmailCertForm("/mypage/getEmailCertForm.do", R.string.getEmailCertForm, true),
    getChangePwdForm("/mypage/getChangePwdForm.do", R.string.setting_tmp1, true),
    getRecentGoodsList("/mypage/getRecentGoodsList.do", R.string.getRecentGoodsList, true, 1),
    getStoreCpnList("/mypage/getStoreCpnList.do", R.string.getStoreCpnList, false, 1),
    getStoreCpnDetail("/mypage/getStoreCpnDetail.do", R.string.getStoreCpnDetail, false),
    /**
     * These three share one path and one title and differ only in access level (1 for the cover
     * variant, -1 for the others), so callers must tell them apart by the constant itself, not by
     * its URL.
     */
    getLikeListFormCvr("/mypage/getLikeListForm.do", R.string.getLikeListForm, false, 1),
    getLikeListFormProd("/mypage/getLikeListForm.do", R.string.getLikeListForm, false),
    getLikeListFormStore("/mypage/getLikeListForm.do", R.string.getLikeListForm, false),
    getMyOrderList("/mypage/getMyOrderList.do", R.string.getMyOrderList, true),
    getMyOrderCancelList("/mypage/getMyOrderCancelList.do", R.string.getMyOrderCancelList, true),
    getMyOrderDetail("/mypage/getMyOrderDetail.do", R.string.getMyOrderDetail, true),
    getMyOrderCancelDetail("/mypage/getMyOrderCancelDetail.do", R.string.getMyOrderCancelDetil, true),
    getMyOrderReturnDetail("/mypage/getMyOrderReturnDetail.do", R.string.getMyOrderReturnDetail, true),

    getMyOrderCancelForm("/mypage/getMyOrderCancelForm.do", R.string.getMyOrderCancelForm, true),
    getMyOrderReturnForm("/mypage/getMyOrderReturnForm.do", R.string.getMyOrderReturnForm, true),
    getMyOrderReturnCancelForm("/mypage/getMyOrderReturnCancelForm.do", R.string.getMyOrderReturnCancelForm, true),
    getMyOrderReturnConfirm("/mypage/getMyOrderReturnConfirm.do", R.string.getMyOrderReturnConfirm, true),
    getNoticeList("/notice/getNoticeList.do", R.string.getNoticeList, false),
    getNoticeDetail("/notice/getNoticeDetail.do", R.string.getNoticeDetail, false),
    getInquiryList("/mypage/getInquiryList.do", R.string.getInquiryList, false),
    inquiryForm("/mypage/inquiryForm.do", R.string.inquiryForm, false, 2),
    getFaqList("/faq/getFaqList.do", R.string.getFaqList, false),
    getCatFaqList("/faq/getCatFaqList.do", R.string.getCatFaqList, false),
    getFaqDetail("/faq/getFaqDetail.do", R.string.getFaqDetail, false),

    // 이용약관
    SVCUSELAW("/customer/getAgrmDetail.do?agrmNo=1000000000", R.string.service_use_law, false),
    PRVACY("/customer/getAgrmDetail.do?agrmNo=1000000001", R.string.data_privacy, false),
    TRADE_DETAIL_LAW("/customer/getAgrmDetail.do?agrmNo=1000000002", R.string.trade_detail, false),
    locationInfo("/customer/getAgrmDetail.do?agrmNo=1000000003", R.string.locationInfo, false),
    event_recv_agree("/customer/getAgrmDetail.do?agrmNo=1000000004", R.string.event_recv_agree, false),

    personalInfoProvide("/customer/getAgrmDetail.do?agrmNo=1000000006", R.string.personalInfoProvide, false),  //개인정보 제3자 제공동의
    cancelPromise("/customer/getAgrmDetail.do?agrmNo=1000000007", R.string.cancelPromise, false),             //반품 및 교환에 관한 약관
    refundRequest("/customer/getAgrmDetail.do?agrmNo=1000000008", R.string.refundRequest, false),             //청약철회
    privacyUseLaw("/customer/getAgrmDetail.do?agrmNo=1000000009", R.string.privacyUseLaw, false),              //개인정보수집 이용동의

    //회원탈퇴
    getDeleteMemberForm("/customer/getDeleteMemberForm.do", R.string.getDeleteMemberForm, true), //회원탈퇴
    getConfirmPasswdForm("/customer/getConfirmPasswdForm.do", R.string.getConfirmPasswdForm, true), //비밀번호확인
    getDeleteMemberSuccessForm("/customer/getDeleteMemberSuccessForm.do", R.string.getDeleteMemberSuccessForm, false),

    // 기타
    OPENLICENSE("/license/openLicense.do", R.string.opensrc_license, false),
    HELP("/guide/help.do", R.string.help, false),
    /**
     * SNSSHARE ends inside a query and SNSSHARE_PARAM begins with '&', so the two can be
     * concatenated with a value between them; SNSSHARE_PARAM carries 0 instead of a title resource
     * id.
     */
    SNSSHARE("/sns/share.do?catTpCd=", R.string.sns_share, false),
    SNSSHARE_PARAM("&contentNo=", 0, false),
    // SNS 공유하기
    SNSSHARE_CVR("/C.do?coverNo=", R.string.sns_share, false),
    SNSSHARE_PROD("/G.do?goodsNo=", R.string.sns_share, false),
    SNSSHARE_STORE("/S.do?storeNo=", R.string.sns_share, false),
    SNSSHARE_TALK("/T.do?talkNo=", R.string.sns_share, false),


    FAQ_REDIRECT("/FAQ_MEMINFO.do", R.string.help, false);








    /**
     * Path relative to the store base, sometimes with a partial query string.
     */
    private String url;
    /**
     * String resource id for the page title; 0 for SNSSHARE_PARAM.
     */
    private int titleResId;
    /**
     * Chooses https over http in getFullUrl and is read nowhere else in this enum.
     */
    private boolean secure;
    /**
     * -1 unless a constructor is given an explicit level.
     */
    private int accessLevel;
    /**
     * Stays false unless the five-argument constructor sets it.
     */
    private boolean searchable;

    /**
     * Sets access level to -1 and leaves searchable at the field default, false.
     */
    WebPage(final String url, final int titleResId, final boolean secure)
    {
        this.url = url;
        this.titleResId = titleResId;
        this.secure = secure;
        this.accessLevel = -1;
    }

    /**
     * Behaves like the five-argument form with searchable false.
     */
    WebPage(final String url, final int titleResId, final boolean secure, final int accessLevel)
    {
        this.url = url;
        this.titleResId = titleResId;
        this.secure = secure;
        this.accessLevel = accessLevel;
        this.searchable = false;
    }

    WebPage(final String url, final int titleResId, final boolean secure, final int accessLevel, final boolean searchable)
    {
        this.url = url;
        this.titleResId = titleResId;
        this.secure = secure;
        this.accessLevel = accessLevel;
        this.searchable = searchable;
    }

    /**
     * Returns the path only, without scheme or host; use getFullUrl for a loadable address.
     */
    public String getUrl()
    {
        return url;
    }

    public int getTitleResId()
    {
        return titleResId;
    }

    public int getAccessLevel()
    {
        return accessLevel;
    }

    public boolean isSearchable()
    {
        return searchable;
    }

    /**
     * Matches UrlHelper.storeUrl against exactly two plain-http values, then the secure flag swaps
     * in https for the same host and path.
     */
    public String getFullUrl()
    {
        String baseDomain = null;
        if (UrlHelper.storeUrl.equals("http://dev.shop.example/store")) {
            baseDomain = secure ? "https://dev.shop.example/store" : "http://dev.shop.example/store";
        }else if (UrlHelper.storeUrl.equals("http://m.shop.example/store")) {
            baseDomain = secure ? "https://m.shop.example/store" : "http://m.shop.example/store";
        }

        // The url is part of the format pattern, so a '%' in any entry would be read as a
        // specifier; the current entries contain none.
        return String.format("%s" + this.url, baseDomain);
    }
}

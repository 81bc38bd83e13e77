/*
 * Gathers the mall client's server endpoints as string constants, each a handler address with an
 * action query parameter followed by the shared device-info suffix. Every constant is built during
 * class initialization by appending sysParams, so AppUtils.buildDeviceInfo runs once, on the first
 * access to any field of ApiUrls, and all URLs carry that same snapshot for the life of the
 * process. Because sysParams is not a compile-time constant, none of these fields are either:
 * every read goes through this class rather than being inlined, and none can serve as a switch
 * case label or annotation value. Callers add further parameters by appending more "&key=value"
 * pairs.
 */
package com.cn.nordenor.application;

import com.cn.nordenor.utils.AppUtils;

/**
 * @描述 所有请求的api
 */
public class ApiUrls {
    /**
     * Starts with an ampersand because every URL below already opens its query with ?action=...,
     * so this becomes the second parameter; for example categoryListUrl ends in
     * action=getcategorylist&sys= followed by the device info. It must stay the first field: the
     * initializers below read it by simple name, and Java rejects that read before the
     * declaration. If getInstance or buildDeviceInfo throws here, initialization fails with
     * ExceptionInInitializerError, and every later access to ApiUrls fails with
     * NoClassDefFoundError.
     */
    public static final String sysParams = "&sys=" + AppUtils.buildDeviceInfo(MyApplication.getInstance());
    /**
     * 商品分类
     */
    public static final String categoryListUrl = "https://api.mall.example/common/Handler.ashx?action=getcategorylist" + sysParams;
    /**
     * 获取商品列表
     */
    public static final String getProductsUrl = "https://api.mall.example/common/Handler.ashx?action=GetProducts" + sysParams;
    /**
     * APP首页
     */
    public static final String appHomeUrl = "https://api.mall.example/common/Handler.ashx?action=apphome" + sysParams;
    /**
     * 账号登陆
     */
    public static final String loginAccountUrl = "https://api.mall.example/common/Handler.ashx?action=login_account" + sysParams;
    /**
     * 短信登录
     */
    public static final String loginSmsUrl = "https://api.mall.example/common/Handler.ashx?action=login_sms" + sysParams;
    /**
     * 登录短信
     */
    public static final String loginMsgUrl = "https://api.mall.example/common/Handler.ashx?action=login_msg" + sysParams;
    /**
     * 支付宝登录
     */
    public static final String aliMobileLoginUrl = "https://api.mall.example/common/Handler.ashx?action=ali_mobile_login" + sysParams;
    /**
     * 手机号注册
     */
    public static final String regMobileUrl = "https://api.mall.example/common/Handler.ashx?action=reg_mobile" + sysParams;
    /**
     * 手机号注册添加
     */
    public static final String regMobileAddUrl = "https://api.mall.example/common/Handler.ashx?action=reg_mobileadd" + sysParams;
    /**
     * 获取注册短信验证码
     */
    public static final String regSmsUrl = "https://api.mall.example/common/Handler.ashx?action=reg_sms" + sysParams;
    /**
     * 获取商品详情
     */
    public static final String getProductUrl = "https://api.mall.example/common/Handler.ashx?action=GetProduct" + sysParams;
    /**
     * Action values mix casing (GetProduct, updatehits, AddKeyWords) and separators (add-cart,
     * update_cart); each field keeps its own spelling. Renaming a Java field leaves the request
     * unchanged, but editing the string changes which action the server receives.
     */
    public static final String updateHitsUrl = "https://api.mall.example/common/Handler.ashx?action=updatehits" + sysParams;

    public static final String addKeyWordsUrl = "https://api.mall.example/common/Handler.ashx?action=AddKeyWords" + sysParams;

    /**
     * Uses a hyphen in add-cart, while updateCartUrl sends update_cart and additionalToCartUrl
     * sends AdditionalToCart. The separators belong to each action string and differ between
     * related endpoints, so no single pattern can build them.
     */
    public static final String addCartUrl = "https://api.mall.example/common/Handler.ashx?action=add-cart" + sysParams;

    public static final String addFavoriteUrl = "https://api.mall.example/common/Handler.ashx?action=AddFavorite" + sysParams;

    /**
     * Differs from orderSubmitUrl only by the -preview suffix. The full action string selects the
     * server action, so the preview and the plain submission are separate requests even though
     * they share the handler and the sys suffix.
     */
    public static final String orderSubmitPreviewUrl = "https://api.mall.example/common/Handler.ashx?action=ordersubmit-preview" + sysParams;

    public static final String regUpdateAccountUrl = "https://api.mall.example/common/Handler.ashx?action=reg_updateaccount" + sysParams;

    public static final String favoriteListUrl = "https://api.mall.example/common/Handler.ashx?action=favorite_list" + sysParams;

    /**
     * Action favorite_remove_ids uses underscores, while favoriteRemoveUrl further down sends
     * favorite-remove with a hyphen. These are separate actions, and favoriteShopRemoveIdsUrl
     * applies the same _remove_ids form to the shop list.
     */
    public static final String favoriteRemoveIdsUrl = "https://api.mall.example/common/Handler.ashx?action=favorite_remove_ids" + sysParams;

    public static final String favoriteShopRemoveIdsUrl = "https://api.mall.example/common/Handler.ashx?action=favorite_shop_remove_ids" + sysParams;

    public static final String favoriteRemoveUrl = "https://api.mall.example/common/Handler.ashx?action=favorite-remove" + sysParams;

    public static final String favoriteShopListUrl = "https://api.mall.example/common/Handler.ashx?action=favorite_shop_list" + sysParams;

    /**
     * fav_shop and del_fav_shop below differ only by the del_ prefix and use the short fav_ form.
     * favoriteShopListUrl and favoriteShopRemoveIdsUrl spell out favorite_shop_ instead, so the
     * field names do not predict the action text.
     */
    public static final String favShopUrl = "https://api.mall.example/common/Handler.ashx?action=fav_shop" + sysParams;

    public static final String delFavShopUrl = "https://api.mall.example/common/Handler.ashx?action=del_fav_shop" + sysParams;

    public static final String addressListUrl = "https://api.mall.example/common/Handler.ashx?action=addresslist" + sysParams;

    /**
     * The action text is getshopasaddresslist, with an "as" that the field name leaves out;
     * saveShopAsAddressUrl sends the matching saveshopasaddress. What the server receives is the
     * string, not the field name.
     */
    public static final String getShopAddressListUrl = "https://api.mall.example/common/Handler.ashx?action=getshopasaddresslist" + sysParams;

    public static final String addressIdentifyUrl = "https://api.mall.example/common/Handler.ashx?action=AddressIdentify" + sysParams;

    public static final String addressSaveUrl = "https://api.mall.example/common/Handler.ashx?action=address-save" + sysParams;

    public static final String addPindaoTjUrl = "https://api.mall.example/common/Handler.ashx?action=addpindaotj" + sysParams;

    public static final String saveShopAsAddressUrl = "https://api.mall.example/common/Handler.ashx?action=saveshopasaddress" + sysParams;

    public static final String addressDeleteUrl = "https://api.mall.example/common/Handler.ashx?action=address-delete" + sysParams;

    /**
     * getuserinfo and updateuserinfo go to one handler and differ only in the action value. Each
     * appends sysParams exactly once, so the sys parameter appears once in the final URL unless a
     * caller adds it again.
     */
    public static final String getUserInfoUrl = "https://api.mall.example/common/Handler.ashx?action=getuserinfo" + sysParams;
    public static final String updateUserInfoUrl = "https://api.mall.example/common/Handler.ashx?action=updateuserinfo" + sysParams;
    public static final String getShopZizhiUrl = "https://api.mall.example/common/Handler.ashx?action=getshopzizhi" + sysParams;

    public static final String updatePersonInfoUrl = "https://api.mall.example/common/Handler.ashx?action=updatepersoninfo" + sysParams;

    /**
     * getstores, getstorescategory, getstoresproducts and getstoresinfo use the plural "stores".
     * Later entries such as storeproducts and getstoreproductinfo use "store", and the two groups
     * are separate actions.
     */
    public static final String getStoresUrl = "https://api.mall.example/common/Handler.ashx?action=getstores" + sysParams;
    /**
     * 店铺分类
     */
    public static final String getStoresCategoryUrl = "https://api.mall.example/common/Handler.ashx?action=getstorescategory" + sysParams;

    public static final String getStoresProductsUrl = "https://api.mall.example/common/Handler.ashx?action=getstoresproducts" + sysParams;

    public static final String getStoresInfoUrl = "https://api.mall.example/common/Handler.ashx?action=getstoresinfo" + sysParams;


    /**
     * Cart and order actions follow. When a request needs an order id, page number or similar
     * value, the caller appends it after sysParams as another &name=value pair, because each URL's
     * query string is already open.
     */
    public static final String userOrderListUrl = "https://api.mall.example/common/Handler.ashx?action=userorderlist" + sysParams;
    public static final String getCartListUrl = "https://api.mall.example/common/Handler.ashx?action=getcartlist" + sysParams;
    public static final String updateCartUrl = "https://api.mall.example/common/Handler.ashx?action=update_cart" + sysParams;
    public static final String cartDeleteUrl = "https://api.mall.example/common/Handler.ashx?action=cartdelete" + sysParams;
    public static final String orderSubmitUrl = "https://api.mall.example/common/Handler.ashx?action=ordersubmit" + sysParams;
    public static final String orderDetailUrl = "https://api.mall.example/common/Handler.ashx?action=orderdetail" + sysParams;
    public static final String getMsProductsUrl = "https://api.mall.example/common/Handler.ashx?action=getmsproducts" + sysParams;
    public static final String getMsListUrl = "https://api.mall.example/common/Handler.ashx?action=getmslist" + sysParams;
    public static final String expressDetailUrl = "https://api.mall.example/common/Handler.ashx?action=express_detail" + sysParams;
    public static final String deleteOrderUrl = "https://api.mall.example/common/Handler.ashx?action=deleteorder" + sysParams;
    public static final String affirmReceivedUrl = "https://api.mall.example/common/Handler.ashx?action=affirm_received" + sysParams;
    public static final String notPayCancelOrderUrl = "https://api.mall.example/common/Handler.ashx?action=notpaycancelorder" + sysParams;
    public static final String shouHouShenQingUrl = "https://api.mall.example/common/Handler.ashx?action=shouhoushenqing" + sysParams;
    public static final String cancelOrderItemPaiedUrl = "https://api.mall.example/common/Handler.ashx?action=cancelorderitempaied" + sysParams;

    /**
     * appPayDataUrl, appWechatV3PayUrl, getSandePayUrl and getAlipayUrl are four distinct payment
     * actions on the same handler. appwechatV3pay keeps a capital V inside an otherwise lowercase
     * value, and it is sent as written.
     */
    public static final String appPayDataUrl = "https://api.mall.example/common/Handler.ashx?action=app_pay_data" + sysParams;

    public static final String appWechatV3PayUrl = "https://api.mall.example/common/Handler.ashx?action=appwechatV3pay" + sysParams;

    public static final String getSandePayUrl = "https://api.mall.example/common/Handler.ashx?action=getsandepay" + sysParams;

    public static final String getAlipayUrl = "https://api.mall.example/common/Handler.ashx?action=getalipay" + sysParams;

    public static final String activeStoreUrl = "https://api.mall.example/common/Handler.ashx?action=activestore" + sysParams;

    public static final String storeDefaultUrl = "https://api.mall.example/common/Handler.ashx?action=storedefault" + sysParams;

    public static final String userDefaultUrl = "https://api.mall.example/common/Handler.ashx?action=userdefault" + sysParams;

    public static final String storeSettingUrl = "https://api.mall.example/common/Handler.ashx?action=storesetting" + sysParams;

    public static final String storeProductsUrl = "https://api.mall.example/common/Handler.ashx?action=storeproducts" + sysParams;

    public static final String storeOrderListUrl = "https://api.mall.example/common/Handler.ashx?action=storeorderlist" + sysParams;

    public static final String getGoodsCommentUrl = "https://api.mall.example/common/Handler.ashx?action=getgoodscomment" + sysParams;

    public static final String myCommentsUrl = "https://api.mall.example/common/Handler.ashx?action=mycomments" + sysParams;

    public static final String addCommentsUrl = "https://api.mall.example/common/Handler.ashx?action=addcomments" + sysParams;

    /**
     * bank_sms is its own SMS action, separate from login_msg, reg_sms and send_updatemobile_sms
     * elsewhere in this class. These four SMS requests differ only in their action value.
     */
    public static final String bankSmsUrl = "https://api.mall.example/common/Handler.ashx?action=bank_sms" + sysParams;
    /**
     * 添加银行卡
     */
    public static final String addUserBankUrl = "https://api.mall.example/common/Handler.ashx?action=adduserbank" + sysParams;
    /**
     * 解除绑定
     */
    public static final String delUserBankUrl = "https://api.mall.example/common/Handler.ashx?action=deluserbank" + sysParams;
    /**
     * 银行卡列表
     */
    public static final String userBankListUrl = "https://api.mall.example/common/Handler.ashx?action=userbanklist" + sysParams;

    public static final String getExpressUrl = "https://api.mall.example/common/Handler.ashx?action=getexpress" + sysParams;

    /**
     * SaveOrderTXN is written in mixed case, unlike most actions here. saveOrderTxnRetryUrl
     * further down builds exactly the same string, so both fields produce equal URLs.
     */
    public static final String saveOrderTxnUrl = "https://api.mall.example/common/Handler.ashx?action=SaveOrderTXN" + sysParams;
    public static final String storeAfOrdersUrl = "https://api.mall.example/common/Handler.ashx?action=storeaforders" + sysParams;

    /**
     * 售后订单详情
     */
    public static final String getAfOrderDetailUrl = "https://api.mall.example/common/Handler.ashx?action=getaforderdetail" + sysParams;

    public static final String getAfOrderLogUrl = "https://api.mall.example/common/Handler.ashx?action=getaforderlog" + sysParams;

    /**
     * agreeRefundUrl sends tongyituikuan, agreeExchangeUrl tongyihuanhuo, declineExchangeUrl
     * donthuanhuo and agreeReturnUrl tongyituihuo. Because the action text does not follow the
     * field names, any search by action has to use the string itself.
     */
    public static final String agreeRefundUrl = "https://api.mall.example/common/Handler.ashx?action=tongyituikuan" + sysParams;

    public static final String agreeExchangeUrl = "https://api.mall.example/common/Handler.ashx?action=tongyihuanhuo" + sysParams;
    public static final String declineExchangeUrl = "https://api.mall.example/common/Handler.ashx?action=donthuanhuo" + sysParams;

    public static final String userAfOrdersUrl = "https://api.mall.example/common/Handler.ashx?action=useraforders" + sysParams;

    /**
     * The action value cancleafo is much shorter than the field name. Like every entry, it is sent
     * exactly as written, whatever the field is called.
     */
    public static final String cancelAfOrderUrl = "https://api.mall.example/common/Handler.ashx?action=cancleafo" + sysParams;

    public static final String jijianCustomerUrl = "https://api.mall.example/common/Handler.ashx?action=jijian_customer" + sysParams;

    public static final String jijianShopUrl = "https://api.mall.example/common/Handler.ashx?action=jijian_shop" + sysParams;

    /**
     * Produces the same SaveOrderTXN action as saveOrderTxnUrl, so the two fields are equal by
     * equals. Each is made by its own runtime concatenation with sysParams, so compare them with
     * equals rather than ==.
     */
    public static final String saveOrderTxnRetryUrl = "https://api.mall.example/common/Handler.ashx?action=SaveOrderTXN" + sysParams;

    public static final String agreeReturnUrl = "https://api.mall.example/common/Handler.ashx?action=tongyituihuo" + sysParams;

    public static final String storeOrdersAmountUrl = "https://api.mall.example/common/Handler.ashx?action=storeordersamount" + sysParams;

    public static final String getStoreShouHouAddressUrl = "https://api.mall.example/common/Handler.ashx?action=getstoreshouhouaddress" + sysParams;

    public static final String getUserMoneyUrl = "https://api.mall.example/common/Handler.ashx?action=getusermoney" + sysParams;

    public static final String userOrdersTjUrl = "https://api.mall.example/common/Handler.ashx?action=userorderstj" + sysParams;

    /**
     * The only absolute entry on a different host, and it points at an upload handler
     * (AppUploadHandler.ashx, action chat) rather than the common handler. sysParams is appended
     * the same way, so uploads carry the same sys parameter as every other request.
     */
    public static final String chatUploadUrl = "http://www.mallcloud.example/api/AppUploadHandler.ashx?action=chat" + sysParams;

    public static final String getMessageUrl = "https://api.mall.example/common/Handler.ashx?action=getmessage" + sysParams;

    public static final String getFriendsUrl = "https://api.mall.example/common/Handler.ashx?action=getfriends" + sysParams;

    public static final String getUnitUrl = "https://api.mall.example/common/Handler.ashx?action=getunit" + sysParams;

    public static final String storeProductSpecEditUrl = "https://api.mall.example/common/Handler.ashx?action=storeproductspec_edit" + sysParams;

    public static final String getStoreProductSpecUrl = "https://api.mall.example/common/Handler.ashx?action=getstoreproductspec" + sysParams;
    public static final String addStoreProductUrl = "https://api.mall.example/common/Handler.ashx?action=addstoreproduct" + sysParams;

    public static final String getStoreCategoryInfoUrl = "https://api.mall.example/common/Handler.ashx?action=getstorecategoryinfo" + sysParams;
    public static final String editStoreCategoryUrl = "https://api.mall.example/common/Handler.ashx?action=editstorecategory" + sysParams;

    public static final String setPasswordUrl = "https://api.mall.example/common/Handler.ashx?action=setpassword" + sysParams;
    /**
     * 发送修改手机号短信
     */
    public static final String sendUpdateMobileSmsUrl = "https://api.mall.example/common/Handler.ashx?action=send_updatemobile_sms" + sysParams;
    /**
     * 修改用户手机号
     */
    public static final String updateMobileUrl = "https://api.mall.example/common/Handler.ashx?action=updatemobile" + sysParams;

    public static final String getStoreProductInfoUrl = "https://api.mall.example/common/Handler.ashx?action=getstoreproductinfo" + sysParams;

    public static final String updateTokenUrl = "https://api.mall.example/common/Handler.ashx?action=updatetoken" + sysParams;

    public static final String getHotSearchKeyUrl = "https://api.mall.example/common/Handler.ashx?action=gethotsearchkey" + sysParams;

    public static final String getShipNoticeUrl = "https://api.mall.example/common/Handler.ashx?action=getshipnotice" + sysParams;

    public static final String getAfterSaleNoticeUrl = "https://api.mall.example/common/Handler.ashx?action=getaftersalenotice" + sysParams;

    public static final String getSysAlertUrl = "https://api.mall.example/common/Handler.ashx?action=getsysalert" + sysParams;

    public static final String getShopCategoryListUrl = "https://api.mall.example/common/Handler.ashx?action=getshopcategorylist" + sysParams;

    public static final String updateUserNameUrl = "https://api.mall.example/common/Handler.ashx?action=updateusername" + sysParams;

    public static final String getShopOrderDetailUrl = "https://api.mall.example/common/Handler.ashx?action=getshoporderdetail" + sysParams;
    public static final String userWithdraw1Url = "https://api.mall.example/common/Handler.ashx?action=userwithdraw1" + sysParams;

    public static final String getShareUrl = "https://api.mall.example/common/Handler.ashx?action=getshare" + sysParams;
    public static final String updateProductOnSaleUrl = "https://api.mall.example/common/Handler.ashx?action=updateproductonsale" + sysParams;

    public static final String updateProductPicUrl = "https://api.mall.example/common/Handler.ashx?action=updateproductpic" + sysParams;

    public static final String getChatShopInfoUrl = "https://api.mall.example/common/Handler.ashx?action=getchatshopinfo" + sysParams;

    /**
     * wechatlogin and qqlogin sit beside ali_mobile_login and login_account as further login
     * actions. Each has its own action string on the shared handler.
     */
    public static final String wechatLoginUrl = "https://api.mall.example/common/Handler.ashx?action=wechatlogin" + sysParams;

    public static final String qqLoginUrl = "https://api.mall.example/common/Handler.ashx?action=qqlogin" + sysParams;

    /**
     * Unlike the absolute entries, this holds only a relative path,
     * common/handler.ashx?action=apploginscan plus sysParams, with no scheme or host. It names a
     * complete address only once it is joined to a base URL.
     */
    public static final String appLoginScanUrl = "common/handler.ashx?action=apploginscan" + sysParams;

    /**
     * Same relative form as appLoginScanUrl with action apploginscanbyid. A base joined to either
     * one yields the same handler path with a different action.
     */
    public static final String appLoginScanByIdUrl = "common/handler.ashx?action=apploginscanbyid" + sysParams;

    /**
     * From here down to addproductfeedback the path is spelled handler.ashx in lowercase, while
     * the earlier entries use Handler.ashx. Whether both spellings reach one handler is decided by
     * the server, not by this class.
     */
    public static final String appVersionUrl = "https://api.mall.example/common/handler.ashx?action=appversion" + sysParams;

    public static final String addFeedbackUrl = "https://api.mall.example/common/handler.ashx?action=addfeedback" + sysParams;

    public static final String delMsgByNoUrl = "https://api.mall.example/common/handler.ashx?action=delmsgbyno" + sysParams;

    public static final String topFriendsUrl = "https://api.mall.example/common/handler.ashx?action=topfriends" + sysParams;

    public static final String delFriendsUrl = "https://api.mall.example/common/handler.ashx?action=delfriends" + sysParams;

    public static final String cancelTopFriendsUrl = "https://api.mall.example/common/handler.ashx?action=cancletopfriends" + sysParams;

    public static final String updateMsgReadStatusByNoUrl = "https://api.mall.example/common/handler.ashx?action=updatemsgreadstatusbyno" + sysParams;

    public static final String getUnreadMsgCountUrl = "https://api.mall.example/common/handler.ashx?action=getunreadmsgcount" + sysParams;

    public static final String getProductAttrUrl = "https://api.mall.example/common/handler.ashx?action=getproductattr" + sysParams;

    /**
     * updateorder_amount here and modifyorderamount further down are two different action values
     * behind similarly named fields. Choose between them by the action string, not by the field
     * name.
     */
    public static final String updateOrderAmountUrl = "https://api.mall.example/common/handler.ashx?action=updateorder_amount" + sysParams;

    public static final String updateShopZihiUrl = "https://api.mall.example/common/handler.ashx?action=updateshopzihi" + sysParams;

    public static final String addCouponUrl = "https://api.mall.example/common/handler.ashx?action=addcoupon" + sysParams;

    public static final String getShopCouponsUrl = "https://api.mall.example/common/handler.ashx?action=getshopcoupons" + sysParams;

    public static final String getUserCouponsUrl = "https://api.mall.example/common/handler.ashx?action=getusercoupons" + sysParams;

    public static final String getCouponsFromShopUrl = "https://api.mall.example/common/handler.ashx?action=getcouponsfromshop" + sysParams;

    public static final String getShopCouponUrl = "https://api.mall.example/common/handler.ashx?action=getshopcoupon" + sysParams;

    public static final String getCouponFromChatUrl = "https://api.mall.example/common/handler.ashx?action=getcouponfromchat" + sysParams;

    public static final String confirmAddressUrl = "https://api.mall.example/common/handler.ashx?action=confirmaddress" + sysParams;

    public static final String updateConsigneeUrl = "https://api.mall.example/common/handler.ashx?action=updateconsignee" + sysParams;

    public static final String updateShopCouponUrl = "https://api.mall.example/common/handler.ashx?action=updateshopcoupon" + sysParams;

    public static final String deleteCouponUrl = "https://api.mall.example/common/handler.ashx?action=deletecoupon" + sysParams;

    /**
     * getmsgcount is a separate action from getunreadmsgcount above, so the two counts come from
     * different requests on the same handler.
     */
    public static final String getMsgCountUrl = "https://api.mall.example/common/handler.ashx?action=getmsgcount" + sysParams;

    public static final String getAboutUsUrl = "https://api.mall.example/common/handler.ashx?action=getaboutus" + sysParams;

    public static final String modifyOrderAmountUrl = "https://api.mall.example/common/handler.ashx?action=modifyorderamount" + sysParams;

    public static final String updateShipNoticeUrl = "https://api.mall.example/common/handler.ashx?action=updateshipnotice" + sysParams;

    public static final String updateAfterSaleNoticeUrl = "https://api.mall.example/common/handler.ashx?action=updateaftersalenotice" + sysParams;

    public static final String getActivityListUrl = "https://api.mall.example/common/handler.ashx?action=getactivitylist" + sysParams;

    public static final String getEnrolmentProductsUrl = "https://api.mall.example/common/handler.ashx?action=getenrolmentproducts" + sysParams;

    public static final String getActivityTProductsUrl = "https://api.mall.example/common/handler.ashx?action=getactivitytproducts" + sysParams;

    public static final String enrolmentProductUrl = "https://api.mall.example/common/handler.ashx?action=enrolmentproduct" + sysParams;

    public static final String signUpProductUrl = "https://api.mall.example/common/handler.ashx?action=SignUpProduct" + sysParams;

    public static final String delEnrolmentProductUrl = "https://api.mall.example/common/handler.ashx?action=delenrolmentproduct" + sysParams;

    public static final String setOrderRemarkUrl = "https://api.mall.example/common/handler.ashx?action=setorderremark" + sysParams;

    /**
     * getshopyunfeimuban, updateshopyunfeimuban and getshopyunfeimubaninfo differ only by their
     * prefix and the info suffix. A single wrong letter in one of them selects another action in
     * the same group.
     */
    public static final String getShopYunfeiMubanUrl = "https://api.mall.example/common/handler.ashx?action=getshopyunfeimuban" + sysParams;

    public static final String updateShopYunfeiMubanUrl = "https://api.mall.example/common/handler.ashx?action=updateshopyunfeimuban" + sysParams;

    public static final String getShopYunfeiMubanInfoUrl = "https://api.mall.example/common/handler.ashx?action=getshopyunfeimubaninfo" + sysParams;

    /**
     * getshoporderdiscount_ship ends in an underscore suffix, while setShopOrderDiscountUrl below
     * sends setshoporderdiscount without one. The get and set actions are not mirror-image
     * strings.
     */
    public static final String getShopOrderDiscountShipUrl = "https://api.mall.example/common/handler.ashx?action=getshoporderdiscount_ship" + sysParams;

    public static final String setShopOrderDiscountUrl = "https://api.mall.example/common/handler.ashx?action=setshoporderdiscount" + sysParams;

    public static final String getUserCommissionRaplyUrl = "https://api.mall.example/common/handler.ashx?action=getusercommissionraply" + sysParams;

    public static final String getProductsTypeUrl = "https://api.mall.example/common/handler.ashx?action=getproductstype" + sysParams;

    /**
     * isgetnewusercoupon and getnewusercoupon differ only by the "is" prefix. Both are built the
     * same way and send the same sys parameter.
     */
    public static final String isGetNewUserCouponUrl = "https://api.mall.example/common/handler.ashx?action=isgetnewusercoupon" + sysParams;

    public static final String getNewUserCouponUrl = "https://api.mall.example/common/handler.ashx?action=getnewusercoupon" + sysParams;

    public static final String getHongbaoShowUrl = "https://api.mall.example/common/handler.ashx?action=gethongbaoshow" + sysParams;

    public static final String getHongbaoUrl = "https://api.mall.example/common/handler.ashx?action=gethongbao" + sysParams;

    public static final String getHongbaoLogUrl = "https://api.mall.example/common/handler.ashx?action=gethongbaolog" + sysParams;

    public static final String getUserPointsLogUrl = "https://api.mall.example/common/handler.ashx?action=getuserpointslog" + sysParams;

    public static final String qiandaoUrl = "https://api.mall.example/common/handler.ashx?action=qiandao" + sysParams;

    public static final String getSettingUrl = "https://api.mall.example/common/handler.ashx?action=getsetting" + sysParams;

    public static final String addBlacklistUrl = "https://api.mall.example/common/handler.ashx?action=addblacklist" + sysParams;

    public static final String getBlackUserListUrl = "https://api.mall.example/common/handler.ashx?action=getblackuserlist" + sysParams;

    public static final String removeBlacklistUrl = "https://api.mall.example/common/handler.ashx?action=removeblacklist" + sysParams;

    public static final String addProductFeedbackUrl = "https://api.mall.example/common/handler.ashx?action=addproductfeedback" + sysParams;

    /**
     * The path returns here to the capitalized Handler.ashx used at the top of the class, and
     * every entry from this one to the end keeps that spelling.
     */
    public static final String getJiandingUrl = "https://api.mall.example/common/Handler.ashx?action=getjianding" + sysParams;

    public static final String addJiandingOrderUrl = "https://api.mall.example/common/Handler.ashx?action=addjiandingorder" + sysParams;

    public static final String getJiandingListUrl = "https://api.mall.example/common/Handler.ashx?action=getjiandinglist" + sysParams;

    /**
     * bzjpay and vippay are payment actions separate from appPayDataUrl and the three above it.
     * Any new endpoint takes the same form: handler address, then an action value, then sysParams
     * last.
     */
    public static final String bzjPayUrl = "https://api.mall.example/common/Handler.ashx?action=bzjpay" + sysParams;

    public static final String vipPayUrl = "https://api.mall.example/common/Handler.ashx?action=vippay" + sysParams;

    public static final String getAdProductsUrl = "https://api.mall.example/common/Handler.ashx?action=getadproducts" + sysParams;

    /**
     * getadproducts, addadorder, getadorderlist and setadorderproduct all share the handler and
     * the suffix, so only the action value tells them apart.
     */
    public static final String addAdOrderUrl = "https://api.mall.example/common/Handler.ashx?action=addadorder" + sysParams;
    public static final String getAdOrderListUrl = "https://api.mall.example/common/Handler.ashx?action=getadorderlist" + sysParams;

    public static final String setAdOrderProductUrl = "https://api.mall.example/common/Handler.ashx?action=setadorderproduct" + sysParams;

    public static final String sendProLinkUrl = "https://api.mall.example/common/Handler.ashx?action=sendprolink" + sysParams;

    public static final String getShopTabUrl = "https://api.mall.example/common/Handler.ashx?action=getshoptab" + sysParams;

    public static final String getStoreListUrl = "https://api.mall.example/common/Handler.ashx?action=getstorelist" + sysParams;

    public static final String delProUrl = "https://api.mall.example/common/Handler.ashx?action=delpro" + sysParams;

    /**
     * AdditionalToCart is capitalized and distinct from add-cart in addCartUrl; both reach the
     * same handler with different actions. As the last initializer it runs after every other field
     * is set, because static initializers run in textual order.
     */
    public static final String additionalToCartUrl = "https://api.mall.example/common/Handler.ashx?action=AdditionalToCart" + sysParams;
}

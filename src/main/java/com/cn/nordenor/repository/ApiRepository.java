package com.cn.nordenor.repository;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.AdOrderListBean;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.AddressListBean;
import com.cn.nordenor.bean.AfterSaleBean;
import com.cn.nordenor.bean.AitFriendBean;
import com.cn.nordenor.bean.AnnualFeeBean;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.bean.ApplyShopNoPayBean;
import com.cn.nordenor.bean.AppyShopBean;
import com.cn.nordenor.bean.AreaBean;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.AttrBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BarginOrderListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.bean.ChatHelpBean;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.bean.ChatShopNewBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.CollectArticleModel;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.bean.CollectionModel;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.CouponCenterBean;
import com.cn.nordenor.bean.CouponBean;
import com.cn.nordenor.bean.CouponProductBean;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.bean.DailyGoodShopTabBean;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.bean.FootPrintBean;
import com.cn.nordenor.bean.GetMsgMsgBean;
import com.cn.nordenor.bean.GiftZoneRecommendBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.GuessLikeListBean;
import com.cn.nordenor.bean.HbInfoBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;
import com.cn.nordenor.bean.HistoryMsgBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.IntegralProductBean;
import com.cn.nordenor.bean.LastLogistBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.bean.LogisticsMsgBean;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.bean.MonthCardBean;
import com.cn.nordenor.bean.MsgCustomerInfoBean;
import com.cn.nordenor.bean.MyFeedBackBean;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.bean.PayTypeBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.RechargeRecordBean;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.bean.RedPagePayBean;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchLikeModel;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.bean.SeckillTabBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.bean.SettingModel;
import com.cn.nordenor.bean.ShareAllModel;
import com.cn.nordenor.bean.ShareApplyBean;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.bean.ShopCommnetBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.bean.ShopManageDataBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.bean.StoreApproveBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.bean.SubmitIntegralBean;
import com.cn.nordenor.bean.SystemMsgBean;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicCouponBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicTopBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UApproveBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.bean.UserAfterSaleDataBean;
import com.cn.nordenor.bean.UserCouponBean;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.bean.UserShopDataModel;
import com.cn.nordenor.bean.UsersUnreadBean;
import com.cn.nordenor.bean.UuserOrderStjBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoBrowseBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.bean.VideoLkiesBean;
import com.cn.nordenor.bean.VipShowBean;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.bean.WithDrawDetalBean;
import com.cn.nordenor.bean.WxPayBean;
import com.cn.nordenor.bean.upDateUserDataModel;
import com.cn.nordenor.image.ImageUrlUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * Thin facade: every method forwards its arguments unchanged to the shared API service.
 */
public class ApiRepository {

    /**
     * The service comes from ImageUrlUtils on every call instead of being kept in a field. This
     * class therefore holds no state, and one instance can serve any number of callers. Every
     * method below follows the same pattern.
     */
    public Observable<BaseResponse<HomeModel>> getHomeData() {
        return ImageUrlUtils.getApiService().fetchHome();
    }

    /**
     * All twelve parameters are Strings, so the compiler cannot catch two arguments that have been
     * swapped. Callers must keep this exact positional order. Here longitude comes before
     * latitude, but getCommodity takes latitude first.
     */
    public Observable<BaseResponse<HomeProductsModel>> getHomeProducts(String longitude, String latitude, String search, String brandId, String expid,
                                                              String priceFrom, String priceTo, String isSelf, String order,
                                                              String keyword, String page, String pageSize) {
        return ImageUrlUtils.getApiService().fetchHomeProductsFiltered(longitude, latitude, search, brandId, expid, priceFrom, priceTo, isSelf, order, keyword, page, pageSize);
    }

    /**
     * Paging values are Strings and are passed on without parsing or range checks. A value such as
     * "0", "" or null reaches the service as given.
     */
    public Observable<BaseResponse<HomeProductsModel>> getHomeProductsPage(String userId, String leve, String page) {
        return ImageUrlUtils.getApiService().fetchHomeProducts(userId, leve, page);
    }

    /**
     * This variant takes a pageSize but no page argument. getHomeActivitiesPage takes both, along
     * with a different set of identifiers.
     */
    public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivities(String topicId, String longitude, String latitude, String search, String expid,
                                                                    String order, String pageSize) {
        return ImageUrlUtils.getApiService().fetchHomeActivities(topicId, longitude, latitude, search, expid, order, pageSize);
    }

    /**
     * Both page and pageSize are forwarded as text. Nothing here limits them or fills in a
     * default.
     */
    public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesPage(String thematicId, String userId, String memberGrade, String page, String pageSize) {
        return ImageUrlUtils.getApiService().fetchHomeActivitiesAlt(thematicId, userId, memberGrade, page, pageSize);
    }

    public Observable<BaseResponse<SelectionRecommendBean>> getSelectionRecommend(String userId) {
        return ImageUrlUtils.getApiService().fetchSelectionRecommend(userId);
    }

    /**
     * This method and getRecommendDetail return the same RecommendBean type. The response type
     * alone does not show which call produced a result.
     */
    public Observable<BaseResponse<RecommendBean>> getRecommend(String product, String channelIds, String typeIds) {
        return ImageUrlUtils.getApiService().fetchRecommendAlt(product, channelIds, typeIds);
    }

    public Observable<BaseResponse<RecommendBean>> getRecommendDetail(String productId) {
        return ImageUrlUtils.getApiService().fetchRecommend(productId);
    }

    /**
     * The product is identified alongside a user and a level value. All four are Strings, so
     * userId and productId can be swapped without a compile error.
     */
    public Observable<BaseResponse<ProductDetailBean>> getProductDetail(String userId, String leve, String productId, String rollId) {
        return ImageUrlUtils.getApiService().fetchProductDetail(userId, leve, productId, rollId);
    }

    public Observable<BaseResponse<DailyGoodShopTabBean>> getDailyGoodShopTabs() {
        return ImageUrlUtils.getApiService().fetchDailyGoodShopTabs();
    }

    /**
     * Paging here uses page and pageSize, with levelId last. The getGroupBookList family pages by
     * startNum and rowNum instead.
     */
    public Observable<BaseResponse<DailyGoodShopListBean>> getDailyGoodShopList(String type, String page, String pageSize, String levelId) {
        return ImageUrlUtils.getApiService().fetchDailyGoodShops(type, page, pageSize, levelId);
    }

    public Observable<BaseResponse<StoreAdBean>> getStoreAd(String userId) {
        return ImageUrlUtils.getApiService().fetchStoreAd(userId);
    }

    /**
     * The three trailing generic parameters are forwarded in position. Their meaning is fixed only
     * by the order in which callers pass them.
     */
    public Observable<BaseResponse<BaseBean>> submitForm(String adFormId, String bgUrl, String formInfo, String param1, String param2, String param3) {
        return ImageUrlUtils.getApiService().submitAction30(adFormId, bgUrl, formInfo, param1, param2, param3);
    }

    public Observable<BaseResponse<ShopCarListBean>> getShopCarList(String userId, String levelCode) {
        return ImageUrlUtils.getApiService().fetchShopCart(userId, levelCode);
    }

    public Observable<BaseResponse<List<SeckillTabBean>>> getSeckillTabs() {
        return ImageUrlUtils.getApiService().fetchSeckillTabs();
    }

    /**
     * This variant sends userId and levelCode along with sysTime and secondsId.
     * getSeckillProductsPage sends only the first two, so the two calls are not interchangeable.
     */
    public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillProducts(String sysTime, String secondsId, String userId, String levelCode) {
        return ImageUrlUtils.getApiService().fetchSeckillProductsAlt(sysTime, secondsId, userId, levelCode);
    }

    public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillProductsPage(String sysTime, String secondsId) {
        return ImageUrlUtils.getApiService().fetchSeckillProducts(sysTime, secondsId);
    }

    /**
     * The result is a boxed Integer. Unboxing it into an int throws a NullPointerException if the
     * response carries no value.
     */
    public Observable<BaseResponse<Integer>> getCount(String userId) {
        return ImageUrlUtils.getApiService().fetchCountC(userId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdE(String userId) {
        return ImageUrlUtils.getApiService().submitAction83(userId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdF(String productIds) {
        return ImageUrlUtils.getApiService().submitAction51(productIds);
    }

    public Observable<BaseResponse<LogisticsMsgBean>> getLogistics(String userId, String expNo, String expId) {
        return ImageUrlUtils.getApiService().fetchLogistics(userId, expNo, expId);
    }

    public Observable<BaseResponse<SystemMsgBean>> getSystemMsg(String userId, String isRead, String page) {
        return ImageUrlUtils.getApiService().fetchSystemMessages(userId, isRead, page);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdG(String carIds) {
        return ImageUrlUtils.getApiService().submitAction34(carIds);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdH(String userId) {
        return ImageUrlUtils.getApiService().submitAction44(userId);
    }

    /**
     * Latitude is the second argument here and longitude the third, the reverse of getHomeProducts
     * and getHomeActivities. Because every argument is a String, a mix-up still compiles.
     */
    public Observable<BaseResponse<CommodityModel>> getCommodity(String productId, String latitude, String longitude, String search, String expid) {
        return ImageUrlUtils.getApiService().fetchCommodity(productId, latitude, longitude, search, expid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdI(String product) {
        return ImageUrlUtils.getApiService().submitAction38(product);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdJ(String product) {
        return ImageUrlUtils.getApiService().submitAction52(product);
    }

    /**
     * The result is a List inside the response. How many elements it holds, or whether it is
     * empty, is decided entirely by the service.
     */
    public Observable<BaseResponse<List<CommentDetailsBean>>> getCommentDetails(String userId, String ordersId) {
        return ImageUrlUtils.getApiService().fetchCommentDetails(userId, ordersId);
    }

    public Observable<BaseResponse<CommitItemBean>> getCommitItem(String userId, String ordersId, String ordersProductId, String content) {
        return ImageUrlUtils.getApiService().fetchCommitItems(userId, ordersId, ordersProductId, content);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdK(String product) {
        return ImageUrlUtils.getApiService().submitAction33(product);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoD(String userId, String deviceInfo) {
        return ImageUrlUtils.getApiService().submitAction40(userId, deviceInfo);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdL(String userId) {
        return ImageUrlUtils.getApiService().submitAction22(userId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdM(String userId) {
        return ImageUrlUtils.getApiService().submitAction39(userId);
    }

    public Observable<BaseResponse<WaitCommnetBean>> getWaitComment(String p1) {
        return ImageUrlUtils.getApiService().fetchWaitComments(p1);
    }

    /**
     * Five positional Strings with no named meaning. The argument order is the only contract
     * between caller and service.
     */
    public Observable<BaseResponse<ShopCommnetBean>> getShopComment(String p1, String p2, String p3, String p4, String p5) {
        return ImageUrlUtils.getApiService().fetchShopComments(p1, p2, p3, p4, p5);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeE(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().submitAction5(p1, p2, p3);
    }

    public Observable<BaseResponse<List<CardListBean>>> getCardList(String p1) {
        return ImageUrlUtils.getApiService().fetchCardList(p1);
    }

    /**
     * Seven positional Strings. Adding, removing or reordering one here requires the same change
     * at every caller, and the compiler will not flag a missed one.
     */
    public Observable<BaseResponse<BaseBean>> getBaseBySevenB(String p1, String p2, String p3, String p4, String p5, String p6, String p7) {
        return ImageUrlUtils.getApiService().submitAction53(p1, p2, p3, p4, p5, p6, p7);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoE(String userId, String s) {
        return ImageUrlUtils.getApiService().submitAction1(userId, s);
    }

    public Observable<BaseResponse<String>> getStringP(String device) {
        return ImageUrlUtils.getApiService().fetchText(device);
    }

    public Observable<BaseResponse<List<AttrBean>>> getAttrList() {
        return ImageUrlUtils.getApiService().fetchAttrs();
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeF(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().submitAction10(p1, p2, p3);
    }

    public Observable<BaseResponse<ClassifyBean>> getClassify() {
        return ImageUrlUtils.getApiService().fetchClassify();
    }

    /**
     * Same signature and return type as getClassify. Calling the wrong one of the pair compiles
     * without complaint.
     */
    public Observable<BaseResponse<ClassifyBean>> getClassifyAlt() {
        return ImageUrlUtils.getApiService().fetchClassifyAlt();
    }

    public Observable<BaseResponse<VipShowBean>> getVipShow() {
        return ImageUrlUtils.getApiService().fetchVipShow();
    }

    /**
     * This method, getPointRegistFourF, getPointRegistFourG, getPointRegistFourH,
     * getPointRegistFourI and getPointRegistFourJ share one signature and one return type. Only
     * the method name selects which service call runs.
     */
    public Observable<BaseResponse<PointRegistBean>> getPointRegistFourE(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().registerPointAlt8(p1, p2, p3, p4);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFourF(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().registerPointAlt3(p1, p2, p3, p4);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoF(String string, String userId) {
        return ImageUrlUtils.getApiService().submitAction86(string, userId);
    }

    /**
     * The argument is a String, whatever its name suggests. It is forwarded unchanged, and nothing
     * is encoded or wrapped here.
     */
    public Observable<BaseResponse<BaseBean>> getBaseByQ(String multipartBody) {
        return ImageUrlUtils.getApiService().submitAction57(multipartBody);
    }

    /**
     * Same five-String signature and return type as getPointRegistFiveE. Only the name tells them
     * apart.
     */
    public Observable<BaseResponse<PointRegistBean>> getPointRegistFiveD(String p1, String p2, String p3, String p4, String p5) {
        return ImageUrlUtils.getApiService().registerPoint(p1, p2, p3, p4, p5);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFiveE(String p1, String p2, String p3, String p4, String p5) {
        return ImageUrlUtils.getApiService().registerPointAlt(p1, p2, p3, p4, p5);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeG(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().submitAction79(p1, p2, p3);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdR(String p1) {
        return ImageUrlUtils.getApiService().submitAction13(p1);
    }

    public Observable<BaseResponse<RedPacketInfoBean>> getRedPacketInfo(String p1) {
        return ImageUrlUtils.getApiService().fetchRedPacketInfo(p1);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdT(String p1) {
        return ImageUrlUtils.getApiService().submitAction28(p1);
    }

    public Observable<BaseResponse<RedPackZuLiBean>> getRedPackZuLi(String p1, String p2) {
        return ImageUrlUtils.getApiService().fetchRedPackGroups(p1, p2);
    }

    public Observable<BaseResponse<HbInfoBean>> getHbInfo(String p1) {
        return ImageUrlUtils.getApiService().fetchHbInfo(p1);
    }

    public Observable<BaseResponse<ShareApplyBean>> getShareApply(String p1, String p2) {
        return ImageUrlUtils.getApiService().fetchShareApply(p1, p2);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerI(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction19(p1, p2);
    }

    public Observable<BaseResponse<List<GiftZoneRecommendBean>>> getGiftZoneRecommend(String p1) {
        return ImageUrlUtils.getApiService().fetchGiftZoneRecommend(p1);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerJ(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction17(p1, p2);
    }

    /**
     * getApplyActivity and getApplyActivityAlt take identical parameters and return identical
     * types. A swap between them compiles.
     */
    public Observable<BaseResponse<ApplyActivityBean>> getApplyActivity(String p1, String p2, String p3, String p4, String p5) {
        return ImageUrlUtils.getApiService().applyActivity(p1, p2, p3, p4, p5);
    }

    public Observable<BaseResponse<ApplyActivityBean>> getApplyActivityAlt(String p1, String p2, String p3, String p4, String p5) {
        return ImageUrlUtils.getApiService().applyActivityAlt(p1, p2, p3, p4, p5);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerK(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction67(p1, p2);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFourG(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().registerPointAlt4(p1, p2, p3, p4);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFourH(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().registerPointAlt5(p1, p2, p3, p4);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdW(String p1) {
        return ImageUrlUtils.getApiService().submitAction64(p1);
    }

    public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommend(String p1, String p2) {
        return ImageUrlUtils.getApiService().fetchStrictRecommend(p1, p2);
    }

    public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesAlt(String p1, String p2, String p3, String p4, String p5, String p6) {
        return ImageUrlUtils.getApiService().fetchHomeActivities2(p1, p2, p3, p4, p5, p6);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerM(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction54(p1, p2);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdX(String p1) {
        return ImageUrlUtils.getApiService().submitAction36(p1);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFourI(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().registerPointAlt6(p1, p2, p3, p4);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFourJ(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().registerPointAlt7(p1, p2, p3, p4);
    }

    /**
     * Nine positional Strings. getApplyShopNoPay takes the same nine but returns a different bean,
     * so callers must pick the variant by the response type they expect.
     */
    public Observable<BaseResponse<AppyShopBean>> getApplyShop(String p1, String p2, String p3, String p4, String p5, String p6, String p7,
                                                      String p8, String p9) {
        return ImageUrlUtils.getApiService().applyShop(p1, p2, p3, p4, p5, p6, p7, p8, p9);
    }

    public Observable<BaseResponse<ApplyShopNoPayBean>> getApplyShopNoPay(String p1, String p2, String p3, String p4, String p5, String p6, String p7,
                                                                 String p8, String p9) {
        return ImageUrlUtils.getApiService().submitShopApplyNoPay(p1, p2, p3, p4, p5, p6, p7, p8, p9);
    }

    public Observable<BaseResponse<AnnualFeeBean>> getAnnualFee() {
        return ImageUrlUtils.getApiService().fetchAnnualFee();
    }

    /**
     * getWxPay has a one-argument and a three-argument overload. Java chooses between them by
     * argument count, and both return WxPayBean.
     */
    public Observable<BaseResponse<WxPayBean>> getWxPay(String p1) {
        return ImageUrlUtils.getApiService().fetchWxPay(p1);
    }

    /**
     * Same one-String signature and return type as the one-argument getWxPay.
     */
    public Observable<BaseResponse<WxPayBean>> getWxPayAlt(String p1) {
        return ImageUrlUtils.getApiService().fetchWxPayAlt(p1);
    }

    public Observable<BaseResponse<String>> getStringA(String p1) {
        return ImageUrlUtils.getApiService().fetchTextB(p1);
    }

    /**
     * getSanDePay is overloaded the same way as getWxPay. The one-argument and three-argument
     * forms both return SanDePayBean2.
     */
    public Observable<BaseResponse<SanDePayBean2>> getSanDePay(String p1) {
        return ImageUrlUtils.getApiService().fetchSanDePay(p1);
    }

    public Observable<BaseResponse<ApplyShopNoPayBean>> getApplyShopNoPayById(String p1) {
        return ImageUrlUtils.getApiService().fetchApplyShopNoPay(p1);
    }

    public Observable<BaseResponse<List<ShopBannerListBean>>> getShopBannerList(String p1) {
        return ImageUrlUtils.getApiService().fetchShopBanners(p1);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdUpperE(String p1) {
        return ImageUrlUtils.getApiService().submitAction35(p1);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdUpperF(String p1) {
        return ImageUrlUtils.getApiService().submitAction18(p1);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdUpperG(String p1) {
        return ImageUrlUtils.getApiService().submitAction42(p1);
    }

    public Observable<BaseResponse<List<PayTypeBean>>> getPayType(String p1, String p2) {
        return ImageUrlUtils.getApiService().fetchPayTypes(p1, p2);
    }

    /**
     * The three-argument overload of getWxPay. Dropping arguments at a call site silently switches
     * the call to the one-argument form.
     */
    public Observable<BaseResponse<WxPayBean>> getWxPay(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().fetchWxPayOrder(p1, p2, p3);
    }

    public Observable<BaseResponse<String>> getStringI(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().fetchTextResult(p1, p2, p3);
    }

    /**
     * The three-argument overload of getSanDePay. The same arity rule applies as for getWxPay.
     */
    public Observable<BaseResponse<SanDePayBean2>> getSanDePay(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().fetchSanDePayAlt(p1, p2, p3);
    }

    public Observable<BaseResponse<HistoryMsgBean>> getHistoryMsg(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().fetchHistoryMsg(p1, p2, p3, p4);
    }

    public Observable<BaseResponse<HomeClassifyBean>> getHomeClassify(String p1) {
        return ImageUrlUtils.getApiService().fetchHomeClassify(p1);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerO(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction49(p1, p2);
    }

    public Observable<BaseResponse<HeadLineApplyBean>> getHeadLineApply() {
        return ImageUrlUtils.getApiService().fetchHeadLineApply();
    }

    public Observable<BaseResponse<HeadLinePayBean>> getHeadLinePay(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().fetchHeadLinePay(p1, p2, p3, p4);
    }

    public Observable<BaseResponse<HeadLineOrderListBean>> getHeadLineOrderList(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().fetchHeadLineOrders(p1, p2, p3);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerP(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction61(p1, p2);
    }

    public Observable<BaseResponse<HeadLineListBean>> getHeadLineList(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().fetchHeadLineList(p1, p2, p3);
    }

    public Observable<BaseResponse<AdOrderListBean>> getAdOrderList(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().fetchAdOrders(p1, p2, p3, p4);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerQ(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction7(p1, p2);
    }

    /**
     * getAdList and getAdListAlt both take no arguments and return the same list type. Only the
     * name tells them apart.
     */
    public Observable<BaseResponse<List<AdListBean>>> getAdList() {
        return ImageUrlUtils.getApiService().fetchAdList();
    }

    public Observable<BaseResponse<BabyPromoteListBean>> getBabyPromoteList(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().fetchBabyPromote(p1, p2, p3);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerR(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction85(p1, p2);
    }

    /**
     * getSubmitAdOrder and getSubmitAdOrderAlt share one signature and one return type.
     */
    public Observable<BaseResponse<SubmitAdOrderBean>> getSubmitAdOrder(String p1) {
        return ImageUrlUtils.getApiService().submitAdOrder(p1);
    }

    public Observable<BaseResponse<List<AdListBean>>> getAdListAlt() {
        return ImageUrlUtils.getApiService().fetchAdListAlt();
    }

    public Observable<BaseResponse<SubmitAdOrderBean>> getSubmitAdOrderAlt(String p1) {
        return ImageUrlUtils.getApiService().submitAdOrderAlt(p1);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdUpperK(String p1) {
        return ImageUrlUtils.getApiService().submitAction72(p1);
    }

    /**
     * Same three-String signature and return type as getBabyPromoteList.
     */
    public Observable<BaseResponse<BabyPromoteListBean>> getBabyPromoteListAlt(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().fetchBabyPromoteAlt(p1, p2, p3);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerS(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction48(p1, p2);
    }

    public Observable<BaseResponse<List<SamplePictureBean>>> getSamplePicture(String p1) {
        return ImageUrlUtils.getApiService().fetchSamplePictures(p1);
    }

    public Observable<BaseResponse<ShopProductBean>> getShopProduct(String p1, String p2, String p3, String p4, String p5) {
        return ImageUrlUtils.getApiService().fetchShopProducts(p1, p2, p3, p4, p5);
    }

    public Observable<BaseResponse<SignInBean>> getSignIn(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().submitSignIn(p1, p2, p3, p4);
    }

    /**
     * The result is a boxed Integer. Unboxing a response without a value throws.
     */
    public Observable<BaseResponse<Integer>> getIntegerM(String p1) {
        return ImageUrlUtils.getApiService().fetchCountB(p1);
    }

    public Observable<BaseResponse<IntegralInfoBean>> getIntegralInfo(String p1) {
        return ImageUrlUtils.getApiService().fetchIntegralInfo(p1);
    }

    public Observable<BaseResponse<List<LastLogistBean>>> getLastLogist(String p1) {
        return ImageUrlUtils.getApiService().fetchLastLogistics(p1);
    }

    public Observable<BaseResponse<FootPrintBean>> getFootPrint(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().fetchFootPrints(p1, p2, p3);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerT(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction50(p1, p2);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerU(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction24(p1, p2);
    }

    public Observable<BaseResponse<AfterSaleBean>> getAfterSale(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().fetchAfterSale(p1, p2, p3, p4);
    }

    public Observable<BaseResponse<UserAfterSaleDataBean>> getUserAfterSaleData(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().fetchUserAfterSaleData(p1, p2, p3, p4);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerV(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction6(p1, p2);
    }

    public Observable<BaseResponse<GetMsgMsgBean>> getMsgMsg(String p1) {
        return ImageUrlUtils.getApiService().fetchMsgMessage(p1);
    }

    public Observable<BaseResponse<ChatMsgListBean>> getChatMsgList(String p1, String p2) {
        return ImageUrlUtils.getApiService().fetchChatMessages(p1, p2);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerX(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction12(p1, p2);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerY(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction65(p1, p2);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerZ(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction27(p1, p2);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdUpperQ(String p1) {
        return ImageUrlUtils.getApiService().submitAction68(p1);
    }

    public Observable<BaseResponse<HongBaoListBean>> getHongBaoList(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().fetchHongBaoList(p1, p2, p3);
    }

    public Observable<BaseResponse<RedPagePayBean>> getRedPagePay(String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().fetchRedPagePay(p1, p2, p3);
    }

    /**
     * The payload is typed as Object. Callers must cast it themselves, and a wrong cast fails only
     * at runtime with a ClassCastException.
     */
    public Observable<BaseResponse<Object>> getObjectR(String p1) {
        return ImageUrlUtils.getApiService().fetchRawResult(p1);
    }

    public Observable<BaseResponse<ShopManageDataBean>> getShopManageData(String p1, String p2, String p3, String p4, String p5) {
        return ImageUrlUtils.getApiService().fetchShopManageData(p1, p2, p3, p4, p5);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoA(String p1, String p2) {
        return ImageUrlUtils.getApiService().submitAction26(p1, p2);
    }

    public Observable<BaseResponse<UuserOrderStjBean>> getUserOrderStj(String p1, String p2) {
        return ImageUrlUtils.getApiService().fetchUserOrderStj(p1, p2);
    }

    public Observable<BaseResponse<FinanceBean>> getFinance(String p1, String p2, String p3, String p4) {
        return ImageUrlUtils.getApiService().fetchFinance(p1, p2, p3, p4);
    }

    /**
     * Same return type as getHomeData and no parameters. The two differ only in which service
     * method they reach.
     */
    public Observable<BaseResponse<HomeModel>> getHomeDataAlt() {
        return ImageUrlUtils.getApiService().fetchHomeAlt();
    }

    public Observable<BaseResponse<SettingModel>> getSettingModel() {
        return ImageUrlUtils.getApiService().fetchSettings();

    }

    /**
     * The update payload arrives as a single already-built JSON string. Nothing here serialises or
     * checks it.
     */
    public Observable<BaseResponse<upDateUserDataModel>> getUpdateUserData(String jsonObj) {
        return ImageUrlUtils.getApiService().updateUserData(jsonObj);
    }

    public Observable<BaseResponse<MeUserDataModel>> getMeUserData(String userId) {
        return ImageUrlUtils.getApiService().fetchUserData(userId);
    }

    public Observable<BaseResponse<UserShopDataModel>> getUserShopData(String userId) {
        return ImageUrlUtils.getApiService().fetchUserShopData(userId);
    }

    public Observable<BaseResponse<List<ChatHelpBean>>> getChatHelp(String p) {
        return ImageUrlUtils.getApiService().fetchChatHelp(p);
    }

    public Observable<BaseResponse<List<GuessLikeListBean>>> getGuessLike(String PAGE_METHOD) {
        return ImageUrlUtils.getApiService().fetchGuessLikeList(PAGE_METHOD);
    }

    public Observable<BaseResponse<List<ChatShopNewBean>>> getChatShopNew(String id) {
        return ImageUrlUtils.getApiService().fetchChatShopNew(id);
    }

    /**
     * Nine positional Strings. Here addressId is first and paging follows order; type is last.
     */
    public Observable<BaseResponse<IntegralProductBean>> getIntegralProduct(String addressId, String longitude, String latitude, String search, String expid, String order, String page, String pageSize, String type) {
        return ImageUrlUtils.getApiService().fetchIntegralProducts(addressId, longitude, latitude, search, expid, order, page, pageSize, type);
    }

    /**
     * Six positional Strings. memberId and createUserId are both passed through as given, and
     * nothing here relates one to the other.
     */
    public Observable<BaseResponse<SubmitIntegralBean>> submitIntegral(String memberId, String consignee, String mobile, String createUserId, String addressId, String details) {
        return ImageUrlUtils.getApiService().submitIntegral(memberId, consignee, mobile, createUserId, addressId, details);
    }

    /**
     * The result is a boxed Double. Unboxing a missing value into a double throws a
     * NullPointerException.
     */
    public Observable<BaseResponse<Double>> getDouble(String addressId, String ordersId, String buyproduct) {
        return ImageUrlUtils.getApiService().fetchDoubleValue(addressId, ordersId, buyproduct);
    }

    public Observable<BaseResponse<List<AddressListBean>>> getAddressList(String userId) {
        return ImageUrlUtils.getApiService().fetchAddressList(userId);
    }

    public Observable<BaseResponse<List<ThematicMenuBean>>> getThematicMenu(String method) {
        return ImageUrlUtils.getApiService().fetchThematicMenus(method);
    }

    public Observable<BaseResponse<ThematicHomeBean>> getThematicHome(String templateId, String hskId) {
        return ImageUrlUtils.getApiService().fetchThematicHome2(templateId, hskId);
    }

    public Observable<BaseResponse<ThematicGoodsBean>> getThematicGoods(String hsId, String userId, String type, String address) {
        return ImageUrlUtils.getApiService().fetchThematicGoods(hsId, userId, type, address);
    }

    /**
     * getThematicHomeAa, getThematicHomeAb, getThematicHomeD, getThematicHomeE and
     * getThematicHomeF all return ThematicHomeBean. Aa and Ab take one String each, and D and E
     * take the same two Strings, so those pairs can be swapped without a compile error.
     */
    public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeAa(String id) {
        return ImageUrlUtils.getApiService().fetchThematicHome(id);
    }

    public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeD(String userId, String hswName) {
        return ImageUrlUtils.getApiService().fetchThematicHome3(userId, hswName);
    }

    public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeE(String userId, String hswName) {
        return ImageUrlUtils.getApiService().fetchThematicHome4(userId, hswName);
    }

    public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeAb(String ids) {
        return ImageUrlUtils.getApiService().fetchThematicHomeAlt(ids);
    }

    public Observable<BaseResponse<ThematicVideoGoodsBean>> getThematicVideoGoods(String tgtId, String type, String ucId) {
        return ImageUrlUtils.getApiService().fetchThematicVideoGoods(tgtId, type, ucId);
    }

    public Observable<BaseResponse<ThematicAllBean>> getThematicAll(String ids) {
        return ImageUrlUtils.getApiService().fetchThematicAll(ids);
    }

    public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeF(String ids, String userId) {
        return ImageUrlUtils.getApiService().fetchThematicHome5(ids, userId);
    }

    public Observable<BaseResponse<List<CouponBean>>> getCouponList(String ucId, String userId) {
        return ImageUrlUtils.getApiService().fetchCouponList(ucId, userId);
    }

    public Observable<BaseResponse<ShopInfoBean>> getShopInfo(String sellerId, String userId) {
        return ImageUrlUtils.getApiService().fetchShopInfo(sellerId, userId);
    }

    public Observable<BaseResponse<ShopHomeBean>> getShopHome(String sellerId, String userId) {
        return ImageUrlUtils.getApiService().fetchShopHome(sellerId, userId);
    }

    /**
     * Seven positional Strings. priceFrom must come before priceTo, and both are passed as text
     * without any numeric comparison.
     */
    public Observable<BaseResponse<ShopHomeProductBean>> getShopHomeProduct(String typeId, String sellerId, String userId, String priceFrom, String priceTo, String search, String order) {
        return ImageUrlUtils.getApiService().fetchShopHomeProducts(typeId, sellerId, userId, priceFrom, priceTo, search, order);
    }

    /**
     * getBaseByTwoJ, getBaseByTwoK and getBaseByTwoL take the same two Strings and return the same
     * type. The method name is the only thing that picks the service call.
     */
    public Observable<BaseResponse<BaseBean>> getBaseByTwoJ(String userId, String Param5) {
        return ImageUrlUtils.getApiService().submitAction29(userId, Param5);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoK(String userId, String Param5) {
        return ImageUrlUtils.getApiService().submitAction71(userId, Param5);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoL(String userId, String Param5) {
        return ImageUrlUtils.getApiService().submitAction82(userId, Param5);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByFiveJ(String userId, String province, String city, String ucId, String leve) {
        return ImageUrlUtils.getApiService().submitAction63(userId, province, city, ucId, leve);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoM(String userId, String tgtId) {
        return ImageUrlUtils.getApiService().submitAction76(userId, tgtId);
    }

    public Observable<BaseResponse<ClassifyModel>> getClassifyModel() {
        return ImageUrlUtils.getApiService().fetchClassifyModel();
    }

    public Observable<BaseResponse<ArticleListBean>> getArticleList(String title, String classId, String startTime, String endTime) {
        return ImageUrlUtils.getApiService().fetchArticleList(title, classId, startTime, endTime);
    }

    public Observable<BaseResponse<List<ShopArticleBean>>> getShopArticle(String sellerId, String page, String pageSize) {
        return ImageUrlUtils.getApiService().fetchShopArticles(sellerId, page, pageSize);
    }

    public Observable<BaseResponse<CollectArticleModel>> getCollectArticle(String keyword, String createUserId, String page) {
        return ImageUrlUtils.getApiService().fetchCollectedArticles(keyword, createUserId, page);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoN(String articleId, String userId) {
        return ImageUrlUtils.getApiService().submitAction43(articleId, userId);
    }

    public Observable<BaseResponse<CollectionModel>> getCollection(String keyword, String createUserId, String collect) {
        return ImageUrlUtils.getApiService().fetchCollections(keyword, createUserId, collect);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoO(String page, String pageSize) {
        return ImageUrlUtils.getApiService().submitAction47(page, pageSize);
    }

    public Observable<BaseResponse<List<CollectShopModel>>> getCollectShop(String createUserId, String page, String pageSize) {
        return ImageUrlUtils.getApiService().fetchCollectedShops(createUserId, page, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoP(String sellerId, String createUserId) {
        return ImageUrlUtils.getApiService().submitAction11(sellerId, createUserId);
    }

    /**
     * Eighteen positional Strings are forwarded in one call. This is the widest signature in the
     * class, so every caller must keep this exact order. A shift by one position still compiles
     * and sends each value under the wrong field.
     */
    public Observable<BaseResponse<BaseBean>> submitLongForm(String name,
                                                    String broadcastShow,
                                                    String goodsShow,
                                                    String businessModel,
                                                    String address,
                                                    String businessScope,
                                                    String corporateName,
                                                    String idCard,
                                                    String mainPro,
                                                    String workers,
                                                    String employees,
                                                    String cooperation,
                                                    String existingResources,
                                                    String company,
                                                    String position,
                                                    String product,
                                                    String wxChatLand,
                                                    String capitalCalibration) {
        return ImageUrlUtils.getApiService().submitAction31(name, broadcastShow, goodsShow, businessModel, address, businessScope, corporateName, idCard, mainPro, workers, employees, cooperation, existingResources, company, position, product, wxChatLand, capitalCalibration);
    }

    public Observable<BaseResponse<StoreApproveBean>> getStoreApprove(String userId) {
        return ImageUrlUtils.getApiService().fetchStoreApprove(userId);
    }

    public Observable<BaseResponse<List<SearchLikeModel>>> getSearchLikeModel(String userId) {
        return ImageUrlUtils.getApiService().fetchSearchLikeModels(userId);
    }

    public Observable<BaseResponse<List<HomeProductsModel.ListBean>>> getHomeProductList() {
        return ImageUrlUtils.getApiService().fetchHomeProductItems();
    }

    /**
     * getGroupBooking and getGroupBookingAlt share one four-String signature and one return type.
     */
    public Observable<BaseResponse<GroupBookingBean>> getGroupBooking(String userId, String userLevel, String page, String category) {
        return ImageUrlUtils.getApiService().fetchGroupBooking(userId, userLevel, page, category);
    }

    public Observable<BaseResponse<GroupBookingBean>> getGroupBookingAlt(String userId, String userLevel, String page, String category) {
        return ImageUrlUtils.getApiService().fetchGroupBookingAlt4(userId, userLevel, page, category);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAf(String userId) {
        return ImageUrlUtils.getApiService().submitAction66(userId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoQ(String userId, String levelId) {
        return ImageUrlUtils.getApiService().submitAction58(userId, levelId);
    }

    /**
     * Paging here uses startNum and rowNum as well as page. getGroupBookListAlt has the identical
     * signature, and getGroupBookListZ puts a word first and takes no page.
     */
    public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookList(String startNum, String rowNum, String page, String levelCode) {
        return ImageUrlUtils.getApiService().fetchGroupBookList(startNum, rowNum, page, levelCode);
    }

    public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendAg(String userId) {
        return ImageUrlUtils.getApiService().fetchStrictRecommendAlt2(userId);
    }

    public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookListAlt(String startNum, String rowNum, String page, String levelCode) {
        return ImageUrlUtils.getApiService().fetchGroupBookListAlt(startNum, rowNum, page, levelCode);
    }

    public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendAh(String keyword) {
        return ImageUrlUtils.getApiService().fetchStrictRecommendAlt(keyword);
    }

    public Observable<BaseResponse<OrderSubmitPreviewBean>> getOrderSubmitPreview(String value, String key, String operation, String levelCode, String version) {
        return ImageUrlUtils.getApiService().previewOrderSubmit(value, key, operation, levelCode, version);
    }

    /**
     * Eight positional Strings. getGroupOrderSubmitAlt has the same signature and return type, so
     * a mix-up between the two is not caught at compile time.
     */
    public Observable<BaseResponse<GroupOrderSubmitBean>> getGroupOrderSubmit(String teamId, String activeProdId, String operationType, String value, String key, String nbrPer, String quantity, String levelCode) {
        return ImageUrlUtils.getApiService().submitGroupOrder(teamId, activeProdId, operationType, value, key, nbrPer, quantity, levelCode);
    }

    public Observable<BaseResponse<GroupOrderSubmitBean>> getGroupOrderSubmitAlt(String teamId, String activeProdId, String operationType, String value, String key, String nbrPer, String quantity, String levelCode) {
        return ImageUrlUtils.getApiService().submitGroupOrderAlt(teamId, activeProdId, operationType, value, key, nbrPer, quantity, levelCode);
    }

    public Observable<BaseResponse<PintuanDetailBean>> getPintuanDetail(String code, String levelCode) {
        return ImageUrlUtils.getApiService().fetchPintuanDetail(code, levelCode);
    }

    /**
     * getGroupBookingX and getGroupBookingY differ only in their second argument, startNum versus
     * teamId. Both are Strings, so passing one in place of the other compiles.
     */
    public Observable<BaseResponse<GroupBookingBean>> getGroupBookingX(String productId, String startNum, String userId, String regionId) {
        return ImageUrlUtils.getApiService().fetchGroupBookingAlt2(productId, startNum, userId, regionId);
    }

    public Observable<BaseResponse<GroupBookingBean>> getGroupBookingY(String productId, String teamId, String userId, String regionId) {
        return ImageUrlUtils.getApiService().fetchGroupBookingAlt3(productId, teamId, userId, regionId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAi(String teamId) {
        return ImageUrlUtils.getApiService().submitAction46(teamId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoS2(String id, String levelCode) {
        return ImageUrlUtils.getApiService().submitAction3(id, levelCode);
    }

    public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookListZ(String word, String startNum, String rowNum, String levelCode) {
        return ImageUrlUtils.getApiService().fetchGroupBookListAlt2(word, startNum, rowNum, levelCode);
    }

    /**
     * Paging here uses startNum and rowNum rather than page and pageSize.
     */
    public Observable<BaseResponse<BafgainBean>> getBargain(String prodId, String levelCode, String userId, String startNum, String rowNum) {
        return ImageUrlUtils.getApiService().fetchBargain(prodId, levelCode, userId, startNum, rowNum);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoT2(String userId, String prodId) {
        return ImageUrlUtils.getApiService().submitAction80(userId, prodId);
    }

    public Observable<BaseResponse<BargainRecordBean>> getBargainRecord(String userId) {
        return ImageUrlUtils.getApiService().fetchBargainRecords(userId);
    }

    public Observable<BaseResponse<List<BarginOrderListBean>>> getBarginOrderList(String code, String levelCode, String type) {
        return ImageUrlUtils.getApiService().fetchBargainOrders(code, levelCode, type);
    }

    public Observable<BaseResponse<List<UserCouponListBean>>> getUserCouponList(String userId) {
        return ImageUrlUtils.getApiService().fetchUserCouponList(userId);
    }

    public Observable<BaseResponse<MainCouponModel>> getMainCoupon(String userId) {
        return ImageUrlUtils.getApiService().fetchMainCoupons(userId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAm(String t) {
        return ImageUrlUtils.getApiService().submitAction37(t);
    }

    /**
     * The result is a boxed Integer. The page arguments are named pageIndex and pageSize here, not
     * page.
     */
    public Observable<BaseResponse<Integer>> getIntegerY(String userid, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchCountD(userid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<LiveGoodsBean>>> getLiveGoods(String userlevel) {
        return ImageUrlUtils.getApiService().fetchLiveGoods(userlevel);
    }

    public Observable<BaseResponse<CreatRoomBean>> getCreatRoom(String sellerId) {
        return ImageUrlUtils.getApiService().createRoom(sellerId);
    }

    public Observable<BaseResponse<LiveInfoBean>> getLiveInfo(String roomid, String userid) {
        return ImageUrlUtils.getApiService().fetchLiveInfo(roomid, userid);
    }

    public Observable<BaseResponse<LiveStartInfoBean>> getLiveStartInfo(String t) {
        return ImageUrlUtils.getApiService().fetchLiveStartInfo(t);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeZ(String userId, String cover, String disableLikes) {
        return ImageUrlUtils.getApiService().submitAction4(userId, cover, disableLikes);
    }

    public Observable<BaseResponse<LiveListBean>> getLiveList(String t, String currentPage, String pageSize) {
        return ImageUrlUtils.getApiService().fetchLiveList(t, currentPage, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeB(String userId, String roomId, String sellerId) {
        return ImageUrlUtils.getApiService().submitAction59(userId, roomId, sellerId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoV2(String Param5, String PAGE_METHOD) {
        return ImageUrlUtils.getApiService().submitAction78(Param5, PAGE_METHOD);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeC(String userId, String goodIdsOrder, String roomId) {
        return ImageUrlUtils.getApiService().submitAction62(userId, goodIdsOrder, roomId);
    }

    public Observable<BaseResponse<List<String>>> getStringList() {
        return ImageUrlUtils.getApiService().fetchStringList2();
    }

    public Observable<BaseResponse<List<String>>> getStringListAq(String sysTime) {
        return ImageUrlUtils.getApiService().fetchStringList(sysTime);
    }

    /**
     * The amount is passed as a String, so no numeric formatting or rounding happens here.
     * Whatever text the caller builds is what the service receives.
     */
    public Observable<BaseResponse<BaseBean>> getBaseByFiveM(String tradeNo, String paymentMoney, String memberId, String paymentType, String remark) {
        return ImageUrlUtils.getApiService().submitAction77(tradeNo, paymentMoney, memberId, paymentType, remark);
    }

    /**
     * Six positional Strings with no named meaning. The argument order is the whole contract.
     */
    public Observable<BaseResponse<BaseBean>> getBaseBySixD(String u1, String u2, String u3, String u4, String u5, String u6) {
        return ImageUrlUtils.getApiService().submitAction55(u1, u2, u3, u4, u5, u6);
    }

    public Observable<BaseResponse<WithDrawDetalBean>> getWithDrawDetal(String t, String pageSize) {
        return ImageUrlUtils.getApiService().fetchWithdrawDetail(t, pageSize);
    }

    public Observable<BaseResponse<List<BankInfoBean>>> getBankList() {
        return ImageUrlUtils.getApiService().fetchBankInfo();
    }

    public Observable<BaseResponse<List<AreaBean>>> getAreaList() {
        return ImageUrlUtils.getApiService().fetchAreas();
    }

    public Observable<BaseResponse<List<ChaDianLifeBean>>> getChaDianLife(String id, String type) {
        return ImageUrlUtils.getApiService().fetchChaDianLife(id, type);
    }

    public Observable<BaseResponse<CouponCenterBean>> getCouponCenter(String userId) {
        return ImageUrlUtils.getApiService().fetchCouponCenter(userId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoY2(String userId, String t) {
        return ImageUrlUtils.getApiService().submitAction41(userId, t);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoZ2(String userId, String t) {
        return ImageUrlUtils.getApiService().submitAction69(userId, t);
    }

    public Observable<BaseResponse<MonthCardBean>> getMonthCard(String id) {
        return ImageUrlUtils.getApiService().fetchMonthCard(id);
    }

    public Observable<BaseResponse<List<UserCouponBean>>> getUserCoupon(String couponType, String leve) {
        return ImageUrlUtils.getApiService().fetchUserCoupons(couponType, leve);
    }

    public Observable<BaseResponse<UserOrderBean>> getUserOrder(String userId, String page, String pageSize, String orderStuId, String roomId) {
        return ImageUrlUtils.getApiService().fetchUserOrders(userId, page, pageSize, orderStuId, roomId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByFiveO(String type, String userId, String goodIds, String goodNames, String roomId) {
        return ImageUrlUtils.getApiService().submitAction81(type, userId, goodIds, goodNames, roomId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByFourA(String ordersId, String ordersProductId, String orderStuId, String leve) {
        return ImageUrlUtils.getApiService().submitAction2(ordersId, ordersProductId, orderStuId, leve);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAb(String userId, String blackList) {
        return ImageUrlUtils.getApiService().submitAction25(userId, blackList);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAc(String userId, String leve) {
        return ImageUrlUtils.getApiService().submitAction73(userId, leve);
    }

    public Observable<BaseResponse<NewProductHeadBean>> getNewProductHead() {
        return ImageUrlUtils.getApiService().fetchNewProductHead();
    }

    public Observable<BaseResponse<NewProductBean>> getNewProduct(String brandId, String p1, String pageSize) {
        return ImageUrlUtils.getApiService().fetchNewProducts(brandId, p1, pageSize);
    }

    public Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>> getBannerBeanList() {
        return ImageUrlUtils.getApiService().fetchNewProductBanners();
    }

    public Observable<BaseResponse<VShowBean>> getVShow(String t, String pageSize) {
        return ImageUrlUtils.getApiService().fetchVShow(t, pageSize);
    }

    public Observable<BaseResponse<StraightDownBean>> getStraightDown(String userId, String leveId, String company) {
        return ImageUrlUtils.getApiService().fetchStraightDown(userId, leveId, company);
    }

    public Observable<BaseResponse<NewProductTryBean>> getNewProductTry(String userId, String levelId) {
        return ImageUrlUtils.getApiService().fetchNewProductTry(userId, levelId);
    }

    /**
     * Eight positional Strings, with longitude before latitude and paging by pageIndex and
     * pageSize.
     */
    public Observable<BaseResponse<VideoListBean>> getVideoList(String longitude, String latitude, String classpartId, String city, String source, String shufflingFigureId, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchVideoList(longitude, latitude, classpartId, city, source, shufflingFigureId, pageIndex, pageSize);
    }

    public Observable<BaseResponse<VideoLkiesBean>> getVideoLkies(String videoId, String userId, String sellerId) {
        return ImageUrlUtils.getApiService().fetchVideoLikesAlt(videoId, userId, sellerId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeG2(String videoId, String break_reason, String memberId) {
        return ImageUrlUtils.getApiService().submitAction87(videoId, break_reason, memberId);
    }

    public Observable<BaseResponse<VideoCommentListBean>> getVideoCommentList(String videoId, String classpartId, String source, String pageSize) {
        return ImageUrlUtils.getApiService().fetchVideoComments(videoId, classpartId, source, pageSize);
    }

    /**
     * This method returns VideoLkiesBean, but its parameters match getVideoCommentList, not
     * getVideoLkies.
     */
    public Observable<BaseResponse<VideoLkiesBean>> getVideoLkiesAlt(String videoId, String classpartId, String source, String pageSize) {
        return ImageUrlUtils.getApiService().fetchVideoLikes(videoId, classpartId, source, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAf(String userId, String classpartId) {
        return ImageUrlUtils.getApiService().submitAction9(userId, classpartId);
    }

    public Observable<BaseResponse<String>> getStringAt(String videoId) {
        return ImageUrlUtils.getApiService().fetchStatusText(videoId);
    }

    public Observable<BaseResponse<List<RechargeRecordBean>>> getRechargeRecord(String t, String pageSize) {
        return ImageUrlUtils.getApiService().fetchRechargeRecords(t, pageSize);
    }

    public Observable<BaseResponse<MsgCustomerInfoBean>> getMsgCustomerInfo() {
        return ImageUrlUtils.getApiService().fetchMsgCustomerInfo();
    }

    public Observable<BaseResponse<UchooseHomeBean>> getUchooseHome() {
        return ImageUrlUtils.getApiService().fetchUchooseHome();
    }

    public Observable<BaseResponse<UchooseProductBean>> getUchooseProduct(String areaId, String page, String pageSize) {
        return ImageUrlUtils.getApiService().fetchUchooseProducts(areaId, page, pageSize);
    }

    public Observable<BaseResponse<List<UclassifyBean>>> getUclassify(String ordStuc) {
        return ImageUrlUtils.getApiService().fetchUClassify(ordStuc);
    }

    public Observable<BaseResponse<List<UbrandBean>>> getUbrand() {
        return ImageUrlUtils.getApiService().fetchUbrands();
    }

    public Observable<BaseResponse<StraightDownBean>> getStraightDownAh(String userId, String leveId) {
        return ImageUrlUtils.getApiService().fetchStraightDownAlt(userId, leveId);
    }

    public Observable<BaseResponse<PromotionBean>> getPromotion(String remail, String image, String section, String userId) {
        return ImageUrlUtils.getApiService().fetchPromotion(remail, image, section, userId);
    }

    public Observable<BaseResponse<List<UseckillBean>>> getUseckill(String profileWo, String userId, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchUseckills(profileWo, userId, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<UAddressBean>>> getUAddressList() {
        return ImageUrlUtils.getApiService().fetchUAddresses();
    }

    public Observable<BaseResponse<DirectSellBean>> getDirectSell(String brandId, String page, String pageSize) {
        return ImageUrlUtils.getApiService().fetchDirectSell(brandId, page, pageSize);
    }

    /**
     * Twelve positional Strings. Every value goes to the service in exactly this order, and
     * nothing is checked or transformed first.
     */
    public Observable<BaseResponse<HomeProductsModel>> getHomeProductsB(String logAcc,
                                                               String logPwd,
                                                               String carSel,
                                                               String autRen,
                                                               String reAcc,
                                                               String jinGua,
                                                               String reNa,
                                                               String reAa,
                                                               String comNa,
                                                               String reNnb,
                                                               String vhaId,
                                                               String logo) {
        return ImageUrlUtils.getApiService().fetchHomeProductsFilteredAlt(logAcc, logPwd, carSel, autRen, reAcc, jinGua, reNa, reAa, comNa, reNnb, vhaId, logo);

    }

    public Observable<BaseResponse<UApproveBean>> getUApprove(String userId) {
        return ImageUrlUtils.getApiService().fetchUApprove(userId);
    }

    /**
     * Seven positional Strings, the last three with generic names. Callers must keep this order.
     */
    public Observable<BaseResponse<BaseBean>> getBaseBySevenD(String levelId, String mUserId, String productIds, String signCode, String p1, String p2, String p3) {
        return ImageUrlUtils.getApiService().submitAction56(levelId, mUserId, productIds, signCode, p1, p2, p3);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAw(String userId) {
        return ImageUrlUtils.getApiService().submitAction32(userId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByFourF(String url, String p2, String pageSize, String method) {
        return ImageUrlUtils.getApiService().submitAction8(url, p2, pageSize, method);
    }

    public Observable<BaseResponse<MyFeedBackBean>> getMyFeedBack(String createUserId, String projectName, String classn, String page) {
        return ImageUrlUtils.getApiService().fetchFeedback(createUserId, projectName, classn, page);
    }

    public Observable<BaseResponse<List<UsersUnreadBean>>> getUsersUnread(String userId) {
        return ImageUrlUtils.getApiService().fetchUnreadUsers(userId);
    }

    public Observable<BaseResponse<ThematicTopBean>> getThematicTop(String method, String leve) {
        return ImageUrlUtils.getApiService().fetchThematicTop(method, leve);
    }

    public Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> getThematicHomeListBeanX(String userId) {
        return ImageUrlUtils.getApiService().fetchThematicItems(userId);
    }

    /**
     * getCouponProduct takes boeId first and then page. getCouponShop takes page first and boeId
     * third, so reusing one call's argument list for the other misplaces values without a compile
     * error.
     */
    public Observable<BaseResponse<List<CouponProductBean>>> getCouponProduct(String boeId, String page, String pageSize, String leve) {
        return ImageUrlUtils.getApiService().fetchCouponProducts(boeId, page, pageSize, leve);
    }

    public Observable<BaseResponse<List<ThematicCouponBean>>> getThematicCoupon() {
        return ImageUrlUtils.getApiService().fetchThematicCoupons();
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAz(String userId) {
        return ImageUrlUtils.getApiService().submitAction23(userId);
    }

    /**
     * The argument order differs from getCouponProduct: page and pageSize come before boeId here.
     */
    public Observable<BaseResponse<List<CouponShopBean>>> getCouponShop(String page, String pageSize, String boeId, String leve) {
        return ImageUrlUtils.getApiService().fetchCouponShops(page, pageSize, boeId, leve);
    }

    public Observable<BaseResponse<List<DirectDescentBean>>> getDirectDescent(String datShoId, String page, String pageSize) {
        return ImageUrlUtils.getApiService().fetchDirectDescents(datShoId, page, pageSize);
    }

    public Observable<BaseResponse<List<PayListBean>>> getPayList() {
        return ImageUrlUtils.getApiService().fetchPayList();
    }

    public Observable<BaseResponse<List<AitFriendBean>>> getAitFriend(String userId, String type, String filtrate) {
        return ImageUrlUtils.getApiService().fetchAitFriends(userId, type, filtrate);
    }

    /**
     * getVideoListBean2 pages with pageIndex and pageSize. getVideoListBean2Alt returns the same
     * list type but takes only userId and classpartId.
     */
    public Observable<BaseResponse<List<VideoListBean2>>> getVideoListBean2(String userId, String classpartId, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchVideoList2(userId, classpartId, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<VideoListBean2>>> getVideoListBean2Alt(String userId, String classpartId) {
        return ImageUrlUtils.getApiService().fetchVideoList2Alt(userId, classpartId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAA(String userId) {
        return ImageUrlUtils.getApiService().submitAction15(userId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAk(String userId, String classpartId) {
        return ImageUrlUtils.getApiService().submitAction45(userId, classpartId);
    }

    /**
     * The result is a boxed Integer. getIntegerAm takes the same two Strings and returns the same
     * type.
     */
    public Observable<BaseResponse<Integer>> getIntegerAl(String userId, String videoId) {
        return ImageUrlUtils.getApiService().fetchCountAlt(userId, videoId);
    }

    public Observable<BaseResponse<VideoCommentListBean2>> getVideoCommentListBean2(String notVideoId, String page, String sellerId) {
        return ImageUrlUtils.getApiService().fetchVideoComments2(notVideoId, page, sellerId);
    }

    /**
     * Seven positional Strings. Here sellerId is first and videoId is last.
     */
    public Observable<BaseResponse<VideoAddCommentBean>> getVideoAddComment(String sellerId, String appearance, String companyName, String isTop, String message, String status, String videoId) {
        return ImageUrlUtils.getApiService().addVideoComment(sellerId, appearance, companyName, isTop, message, status, videoId);
    }

    public Observable<BaseResponse<Integer>> getIntegerAm(String userId, String videoId) {
        return ImageUrlUtils.getApiService().fetchCount(userId, videoId);
    }

    /**
     * Eleven positional Strings, including dimensions and length as text. Nothing here parses or
     * bounds them.
     */
    public Observable<BaseResponse<AddVideoBean>> getAddVideo(String sellerId, String videoWidth, String deleted, String classpartId, String responseMsg, String type, String sort, String cause, String videoId, String videoLength, String status) {
        return ImageUrlUtils.getApiService().addVideo(sellerId, videoWidth, deleted, classpartId, responseMsg, type, sort, cause, videoId, videoLength, status);
    }

    public Observable<BaseResponse<List<VideoClumnBean>>> getVideoClumn() {
        return ImageUrlUtils.getApiService().fetchVideoColumns();
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAB(String classId) {
        return ImageUrlUtils.getApiService().submitAction60(classId);
    }

    public Observable<BaseResponse<List<AttentionListBean>>> getAttentionList(String userId, String attentionUserId, String page, String pageSize, String type) {
        return ImageUrlUtils.getApiService().fetchAttentionList(userId, attentionUserId, page, pageSize, type);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAn(String userId, String attentionUserId) {
        return ImageUrlUtils.getApiService().submitAction14(userId, attentionUserId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAo(String share_id, String userId) {
        return ImageUrlUtils.getApiService().submitAction16(share_id, userId);
    }

    public Observable<BaseResponse<ShareAllModel>> getShareAll(String userId, String videoId) {
        return ImageUrlUtils.getApiService().fetchShareAll(userId, videoId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAC(String videoId) {
        return ImageUrlUtils.getApiService().submitAction75(videoId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAD(String videoId) {
        return ImageUrlUtils.getApiService().submitAction70(videoId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAE(String videoId) {
        return ImageUrlUtils.getApiService().submitAction74(videoId);
    }

    public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoBrowse(String userId, String classpartId, String pageIndex) {
        return ImageUrlUtils.getApiService().fetchVideoBrowse(userId, classpartId, pageIndex);
    }

    public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoBrowseAlt(String userId, String videoId, String pageSize) {
        return ImageUrlUtils.getApiService().fetchVideoBrowseAlt(userId, videoId, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAq(String userId, String Param5) {
        return ImageUrlUtils.getApiService().submitAction20(userId, Param5);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAr(String userId, String Param5) {
        return ImageUrlUtils.getApiService().submitAction21(userId, Param5);
    }

    public Observable<BaseResponse<List<FansListBean>>> getFansList(String userId, String sellerId, String LoginId) {
        return ImageUrlUtils.getApiService().fetchFansList(userId, sellerId, LoginId);
    }

    /**
     * getFansListAlt returns the same list type as getFansList but takes two arguments instead of
     * three.
     */
    public Observable<BaseResponse<List<FansListBean>>> getFansListAlt(String userId, String Param5) {
        return ImageUrlUtils.getApiService().fetchFansListAlt(userId, Param5);
    }

    public Observable<BaseResponse<MeBean>> getMe(String userId) {
        return ImageUrlUtils.getApiService().fetchMe(userId);
    }

    public Observable<BaseResponse<EditBean>> getEdit() {
        return ImageUrlUtils.getApiService().fetchEdit();
    }

    /**
     * Seven positional Strings. Values such as sex, province and city are forwarded as given.
     */
    public Observable<BaseResponse<String>> getStringF(String id, String nickName, String p1, String headImage, String sex, String province, String city) {
        return ImageUrlUtils.getApiService().fetchTextResult2(id, nickName, p1, headImage, sex, province, city);
    }

    public Observable<BaseResponse<String>> getStringAG(String file) {
        return ImageUrlUtils.getApiService().fetchStatusTextAlt(file);
    }

    /**
     * Height, width and size are passed as Strings. No numeric check or conversion happens here.
     */
    public Observable<BaseResponse<List<String>>> getStringListE(String id, String type, String imgUrl, String height, String width, String imgSize) {
        return ImageUrlUtils.getApiService().fetchStringListB(id, type, imgUrl, height, width, imgSize);
    }

    public Observable<BaseResponse<List<SearchLikeBean>>> getSearchLike(String userId) {
        return ImageUrlUtils.getApiService().fetchSearchLikes(userId);
    }

    public Observable<BaseResponse<List<HotSearchKeyBean>>> getHotSearchKey() {
        return ImageUrlUtils.getApiService().fetchHotSearchKeys();
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAI(String userId) {
        return ImageUrlUtils.getApiService().submitAction84(userId);
    }

    /**
     * userId comes first here, followed by longitude, latitude and then keyword.
     */
    public Observable<BaseResponse<SearchListBean>> getSearchList(String userId, String longitude, String latitude, String keyword) {
        return ImageUrlUtils.getApiService().fetchSearchList(userId, longitude, latitude, keyword);
    }


}

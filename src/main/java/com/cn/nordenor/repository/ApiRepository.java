/*
 * Exposes each remote call the app makes as a method returning an RxJava Observable of a
 * BaseResponse around the typed result, which is sometimes a bean, sometimes a List, and sometimes
 * a bare String, Integer, Double or Object. Each method calls ImageUrlUtils.getApiService() afresh
 * and passes its parameters straight through in the same order, with no conversion, defaults,
 * checks or error handling, so all behavior lives behind that service. The class has no fields and
 * keeps no state between calls, so the calls need no particular order and one instance can serve
 * any number of callers. Every parameter is a String, including ids, scores and paging values, so
 * the compiler checks only how many arguments are passed, never their meaning. Paging order is not
 * uniform: some calls take pageIndex before pageSize, others pagesize before pageIndex, and a few
 * send only one paging value.
 */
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
     * Takes no arguments and returns the HomeModel payload from fetchHome. getHomeDataAlt returns
     * the same type from fetchHomeAlt, so the method a caller chooses decides which service call
     * runs.
     */
    public Observable<BaseResponse<HomeModel>> getHomeData() {
        return ImageUrlUtils.getApiService().fetchHome();
    }

    /**
     * All twelve parameters are Strings, so the compiler cannot catch two arguments that have been
     * swapped. Callers must keep this exact positional order.
     */
    public Observable<BaseResponse<HomeProductsModel>> getHomeProducts(String brandid, String isspecial, String keyword, String ccid, String prid,
                                                              String types, String isrecommend, String pageIndex, String ordersid,
                                                              String orders, String pagesize, String filter_attr) {
        // Worked trace: getHomeProducts(b, s, k, c, p, t, r, "1", oid, o, "20", f) forwards "1" as
        // pageIndex and "20" as pagesize. Swapping the eighth and eleventh arguments would forward
        // pageIndex "20" and pagesize "1" with no error. getHomeProductsB has the same
        // twelve-parameter signature but calls fetchHomeProductsFilteredAlt.
        return ImageUrlUtils.getApiService().fetchHomeProductsFiltered(brandid, isspecial, keyword, ccid, prid, types, isrecommend, pageIndex, ordersid, orders, pagesize, filter_attr);
    }

    public Observable<BaseResponse<HomeProductsModel>> getHomeProductsPage(String types, String pageIndex, String pageSize) {
        // Shares HomeProductsModel with getHomeProducts but sends only types and the two paging
        // values, pageIndex then pageSize, to fetchHomeProducts.
        return ImageUrlUtils.getApiService().fetchHomeProducts(types, pageIndex, pageSize);
    }

    /**
     * Seven Strings go to fetchHomeActivities. Here types and ctypes sit between prid and
     * pageIndex, so a caller reusing the five-argument list of getHomeActivitiesPage has to insert
     * both. The result type is shared with getHomeActivitiesPage and getHomeActivitiesAlt.
     */
    public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivities(String recommend, String pid, String prid, String types, String ctypes,
                                                                    String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchHomeActivities(recommend, pid, prid, types, ctypes, pageIndex, pageSize);
    }

    /**
     * Both pageIndex and pageSize are forwarded as text. Nothing here limits them or fills in a
     * default.
     */
    public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesPage(String recommend, String pid, String prid, String pageIndex, String pageSize) {
        // Differs from getHomeActivities by dropping types and ctypes and by calling
        // fetchHomeActivitiesAlt. For example, recommend, pid, prid, "2", "10" forwards pageIndex
        // "2" and pageSize "10".
        return ImageUrlUtils.getApiService().fetchHomeActivitiesAlt(recommend, pid, prid, pageIndex, pageSize);
    }

    /**
     * Looks up SelectionRecommendBean by prid alone.
     */
    public Observable<BaseResponse<SelectionRecommendBean>> getSelectionRecommend(String prid) {
        return ImageUrlUtils.getApiService().fetchSelectionRecommend(prid);
    }

    /**
     * Calls fetchRecommendAlt, not fetchRecommend. After orderid, the paging order here is
     * pagesize then pageIndex.
     */
    public Observable<BaseResponse<RecommendBean>> getRecommend(String orderid, String pagesize, String pageIndex) {
        return ImageUrlUtils.getApiService().fetchRecommendAlt(orderid, pagesize, pageIndex);
    }

    /**
     * Returns the same RecommendBean type as getRecommend but calls fetchRecommend with only
     * userid, so no paging or ordering value is sent.
     */
    public Observable<BaseResponse<RecommendBean>> getRecommendDetail(String userid) {
        return ImageUrlUtils.getApiService().fetchRecommend(userid);
    }

    /**
     * The product is identified alongside a user and a level value. All four are Strings, so
     * id and userid can be swapped without a compile error.
     */
    public Observable<BaseResponse<ProductDetailBean>> getProductDetail(String id, String userid, String user_rank, String adordersn) {
        // Forwards id, userid, user_rank and adordersn to fetchProductDetail. The fourth slot
        // always carries whatever String the caller supplies.
        return ImageUrlUtils.getApiService().fetchProductDetail(id, userid, user_rank, adordersn);
    }

    public Observable<BaseResponse<DailyGoodShopTabBean>> getDailyGoodShopTabs() {
        // No-argument call returning DailyGoodShopTabBean from fetchDailyGoodShopTabs.
        return ImageUrlUtils.getApiService().fetchDailyGoodShopTabs();
    }

    /**
     * Paging here uses pagesize and pageIndex, with pageIndex last. The getGroupBookList family
     * takes pageIndex before pageSize instead.
     */
    public Observable<BaseResponse<DailyGoodShopListBean>> getDailyGoodShopList(String keyword, String shoptype, String pagesize, String pageIndex) {
        // keyword and shoptype come before the paging values. A call with keyword "a", shoptype
        // "t", "10", "1" forwards pagesize "10" and pageIndex "1".
        return ImageUrlUtils.getApiService().fetchDailyGoodShops(keyword, shoptype, pagesize, pageIndex);
    }

    public Observable<BaseResponse<StoreAdBean>> getStoreAd(String prid) {
        // Single prid lookup returning StoreAdBean from fetchStoreAd.
        return ImageUrlUtils.getApiService().fetchStoreAd(prid);
    }

    /**
     * The six parameters are forwarded in position, so callers must pass them in this order.
     */
    public Observable<BaseResponse<BaseBean>> submitForm(String product_id, String good_id, String goods_num, String userid, String user_rank, String subtype) {
        // Forwards product_id, good_id, goods_num, userid, user_rank and subtype to
        // submitAction30. getStringListE takes the same six names in a different order, with
        // subtype fourth instead of last, so one argument list cannot be reused for the other.
        return ImageUrlUtils.getApiService().submitAction30(product_id, good_id, goods_num, userid, user_rank, subtype);
    }

    public Observable<BaseResponse<ShopCarListBean>> getShopCarList(String userid, String user_rank) {
        // Two Strings, userid then user_rank, are forwarded to fetchShopCart.
        return ImageUrlUtils.getApiService().fetchShopCart(userid, user_rank);
    }

    public Observable<BaseResponse<List<SeckillTabBean>>> getSeckillTabs() {
        // The payload is a List of SeckillTabBean rather than a single bean, and the method takes
        // no arguments.
        return ImageUrlUtils.getApiService().fetchSeckillTabs();
    }

    /**
     * This variant sends pagesize and pageIndex along with cid and activityId.
     * getSeckillProductsPage sends only prid and activityId, so the two calls are not interchangeable.
     */
    public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillProducts(String cid, String activityId, String pagesize, String pageIndex) {
        // Example: getSeckillProducts("5", "9", "20", "1") forwards cid "5", activityId "9",
        // pagesize "20" and pageIndex "1". pagesize comes before pageIndex here.
        return ImageUrlUtils.getApiService().fetchSeckillProductsAlt(cid, activityId, pagesize, pageIndex);
    }

    public Observable<BaseResponse<List<SeckillProductListBean>>> getSeckillProductsPage(String prid, String activityId) {
        // Despite the Page suffix, only prid and activityId reach fetchSeckillProducts. No paging
        // values are sent, and the list type matches getSeckillProducts.
        return ImageUrlUtils.getApiService().fetchSeckillProducts(prid, activityId);
    }

    public Observable<BaseResponse<Integer>> getCount(String userid) {
        // Returns a boxed Integer from fetchCountC. If the payload is null, unboxing it to an int
        // throws a NullPointerException.
        return ImageUrlUtils.getApiService().fetchCountC(userid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdE(String commentid) {
        // Sends commentid alone to submitAction83. The BaseBean result is the only feedback the
        // caller gets.
        return ImageUrlUtils.getApiService().submitAction83(commentid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdF(String id) {
        // Forwards id to submitAction51. getBaseByIdJ sends the same single id to submitAction52,
        // so only the letter suffix selects the action.
        return ImageUrlUtils.getApiService().submitAction51(id);
    }

    public Observable<BaseResponse<LogisticsMsgBean>> getLogistics(String pageIndex, String pageSize, String userid) {
        // Paging comes first here: pageIndex, pageSize, then userid. Most user lists in this class
        // put userid first.
        return ImageUrlUtils.getApiService().fetchLogistics(pageIndex, pageSize, userid);
    }

    public Observable<BaseResponse<SystemMsgBean>> getSystemMsg(String pageIndex, String pageSize, String userid) {
        // Same argument order as getLogistics (pageIndex, pageSize, userid), but it returns
        // SystemMsgBean from fetchSystemMessages.
        return ImageUrlUtils.getApiService().fetchSystemMessages(pageIndex, pageSize, userid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdG(String req) {
        // The single String named req goes to submitAction34 unchanged. Its content is whatever
        // the caller built, since nothing here assembles it.
        return ImageUrlUtils.getApiService().submitAction34(req);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdH(String id) {
        // Forwards the id to submitAction44.
        return ImageUrlUtils.getApiService().submitAction44(id);
    }

    /**
     * pageIndex is the second argument here and pageSize the third. Because every argument is a
     * String, a mix-up still compiles.
     */
    public Observable<BaseResponse<CommodityModel>> getCommodity(String userid, String pageIndex, String pageSize, String id, String typeid) {
        // Example: getCommodity("u", "1", "10", "7", "2") forwards userid "u", pageIndex "1",
        // pageSize "10", id "7" and typeid "2" to fetchCommodity.
        return ImageUrlUtils.getApiService().fetchCommodity(userid, pageIndex, pageSize, id, typeid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdI(String req) {
        // Sends req to submitAction38 unchanged.
        return ImageUrlUtils.getApiService().submitAction38(req);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdJ(String id) {
        // Forwards id to submitAction52. getBaseByIdF uses submitAction51 with the same argument.
        return ImageUrlUtils.getApiService().submitAction52(id);
    }

    public Observable<BaseResponse<List<CommentDetailsBean>>> getCommentDetails(String userid, String id) {
        // userid comes before id here. The payload is a List of CommentDetailsBean.
        return ImageUrlUtils.getApiService().fetchCommentDetails(userid, id);
    }

    public Observable<BaseResponse<CommitItemBean>> getCommitItem(String userid, String commentsid, String pageIndex, String pageSize) {
        // Four Strings: userid and commentsid, then pageIndex before pageSize.
        return ImageUrlUtils.getApiService().fetchCommitItems(userid, commentsid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdK(String id) {
        // Forwards the id to submitAction33.
        return ImageUrlUtils.getApiService().submitAction33(id);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoD(String userid, String shopid) {
        // Sends userid then shopid to submitAction40. getBaseByTwoLowerY sends the same pair, in
        // the same order, to submitAction65.
        return ImageUrlUtils.getApiService().submitAction40(userid, shopid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdL(String id) {
        // Forwards the id to submitAction22.
        return ImageUrlUtils.getApiService().submitAction22(id);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdM(String userid) {
        // Takes userid only and forwards it to submitAction39.
        return ImageUrlUtils.getApiService().submitAction39(userid);
    }

    public Observable<BaseResponse<WaitCommnetBean>> getWaitComment(String userid) {
        // Returns WaitCommnetBean for userid from fetchWaitComments. No paging is sent.
        return ImageUrlUtils.getApiService().fetchWaitComments(userid);
    }

    /**
     * Five positional Strings. The argument order is the only contract between caller and
     * service.
     */
    public Observable<BaseResponse<ShopCommnetBean>> getShopComment(String page, String pagesize, String shopid, String type, String status) {
        // page and pagesize come first here, ahead of shopid, type and status. getAfterSale puts
        // shopid first and page third, so the two lists do not line up.
        return ImageUrlUtils.getApiService().fetchShopComments(page, pagesize, shopid, type, status);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeE(String adid, String userid, String memo) {
        // Sends adid, userid and memo, in that order, to submitAction5.
        return ImageUrlUtils.getApiService().submitAction5(adid, userid, memo);
    }

    public Observable<BaseResponse<List<CardListBean>>> getCardList(String userid) {
        // Returns the List of CardListBean for userid.
        return ImageUrlUtils.getApiService().fetchCardList(userid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseBySevenB(String userid, String name, String cardno, String code, String mobile, String address, String bankId) {
        // Seven Strings in this order: userid, name, cardno, code, mobile, address, bankId. No
        // formatting or trimming is applied here before they reach submitAction53.
        return ImageUrlUtils.getApiService().submitAction53(userid, name, cardno, code, mobile, address, bankId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByFourE(String userid, String id, String mobile, String code) {
        // Forwards userid, id, mobile and code to submitAction1. mobile and code are in positions
        // three and four. In getBaseByFiveO they are in positions two and three, followed by
        // old_mobile and old_code.
        return ImageUrlUtils.getApiService().submitAction1(userid, id, mobile, code);
    }

    public Observable<BaseResponse<String>> getStringP(String mobile) {
        // Sends mobile and returns a bare String payload from fetchText.
        return ImageUrlUtils.getApiService().fetchText(mobile);
    }

    public Observable<BaseResponse<List<AttrBean>>> getAttrList() {
        // No-argument call returning a List of AttrBean.
        return ImageUrlUtils.getApiService().fetchAttrs();
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeF(String prid, String shopid, String type) {
        // Sends prid, shopid and type to submitAction10.
        return ImageUrlUtils.getApiService().submitAction10(prid, shopid, type);
    }

    public Observable<BaseResponse<ClassifyBean>> getClassify() {
        // getClassify and getClassifyAlt both take no arguments and return ClassifyBean. They
        // differ only in calling fetchClassify or fetchClassifyAlt.
        return ImageUrlUtils.getApiService().fetchClassify();
    }

    public Observable<BaseResponse<ClassifyBean>> getClassifyAlt() {
        return ImageUrlUtils.getApiService().fetchClassifyAlt();
    }

    public Observable<BaseResponse<VipShowBean>> getVipShow() {
        // No-argument lookup of VipShowBean.
        return ImageUrlUtils.getApiService().fetchVipShow();
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFourE(String shopid, String keyword, String pagesize, String pageIndex) {
        // getPointRegistFourE through getPointRegistFourJ all take shopid, keyword, pagesize,
        // pageIndex and return PointRegistBean. Each calls a different registerPoint variant, Alt8
        // here, so only the letter suffix chooses the service call.
        return ImageUrlUtils.getApiService().registerPointAlt8(shopid, keyword, pagesize, pageIndex);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFourF(String shopid, String keyword, String pagesize, String pageIndex) {
        // Takes the same four arguments as getPointRegistFourE and forwards them to
        // registerPointAlt3.
        return ImageUrlUtils.getApiService().registerPointAlt3(shopid, keyword, pagesize, pageIndex);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoF(String videoid, String userNotice) {
        // Sends videoid then userNotice to submitAction86.
        return ImageUrlUtils.getApiService().submitAction86(videoid, userNotice);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByQ(String req) {
        // Sends req to submitAction57 unchanged.
        return ImageUrlUtils.getApiService().submitAction57(req);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFiveD(String shopid, String keyword, String type, String pagesize, String pageIndex) {
        // Five-argument variant with type between keyword and pagesize, calling registerPoint.
        // getPointRegistFiveE has the same signature but calls registerPointAlt.
        return ImageUrlUtils.getApiService().registerPoint(shopid, keyword, type, pagesize, pageIndex);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFiveE(String shopid, String keyword, String type, String pagesize, String pageIndex) {
        // Sends the same five Strings as getPointRegistFiveD to registerPointAlt instead.
        return ImageUrlUtils.getApiService().registerPointAlt(shopid, keyword, type, pagesize, pageIndex);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeG(String userid, String roomid, String msg) {
        // Sends userid, roomid and msg, in that order, to submitAction79.
        return ImageUrlUtils.getApiService().submitAction79(userid, roomid, msg);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdR(String req) {
        // Sends req to submitAction13 unchanged.
        return ImageUrlUtils.getApiService().submitAction13(req);
    }

    public Observable<BaseResponse<RedPacketInfoBean>> getRedPacketInfo(String userid) {
        // Returns RedPacketInfoBean for userid.
        return ImageUrlUtils.getApiService().fetchRedPacketInfo(userid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdT(String userid) {
        // Forwards userid to submitAction28.
        return ImageUrlUtils.getApiService().submitAction28(userid);
    }

    public Observable<BaseResponse<RedPackZuLiBean>> getRedPackZuLi(String userid, String hbid) {
        // Sends userid then hbid. getShareApply takes the same pair in the same order but returns
        // ShareApplyBean.
        return ImageUrlUtils.getApiService().fetchRedPackGroups(userid, hbid);
    }

    public Observable<BaseResponse<HbInfoBean>> getHbInfo(String hbid) {
        // Takes hbid alone and returns HbInfoBean.
        return ImageUrlUtils.getApiService().fetchHbInfo(hbid);
    }

    public Observable<BaseResponse<ShareApplyBean>> getShareApply(String userid, String hbid) {
        return ImageUrlUtils.getApiService().fetchShareApply(userid, hbid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerI(String userid, String type) {
        // Sends userid then type to submitAction19.
        return ImageUrlUtils.getApiService().submitAction19(userid, type);
    }

    public Observable<BaseResponse<List<GiftZoneRecommendBean>>> getGiftZoneRecommend(String prid) {
        // Returns the List of GiftZoneRecommendBean for prid.
        return ImageUrlUtils.getApiService().fetchGiftZoneRecommend(prid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerJ(String id, String userId) {
        // Sends id then userId to submitAction17. getBaseByTwoL takes the same pair for
        // submitAction82.
        return ImageUrlUtils.getApiService().submitAction17(id, userId);
    }

    public Observable<BaseResponse<ApplyActivityBean>> getApplyActivity(String platid, String shopid, String keyword, String pagesize, String pageIndex) {
        // Takes platid, shopid and keyword, then pagesize before pageIndex, for applyActivity.
        // getApplyActivityAlt has the same shape but takes activityId first and calls
        // applyActivityAlt.
        return ImageUrlUtils.getApiService().applyActivity(platid, shopid, keyword, pagesize, pageIndex);
    }

    public Observable<BaseResponse<ApplyActivityBean>> getApplyActivityAlt(String activityId, String shopid, String keyword, String pagesize, String pageIndex) {
        return ImageUrlUtils.getApiService().applyActivityAlt(activityId, shopid, keyword, pagesize, pageIndex);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerK(String prid, String shopid) {
        // Sends prid then shopid to submitAction67. getBaseByTwoLowerV and getBaseByTwoK send the
        // same pair to submitAction6 and submitAction71.
        return ImageUrlUtils.getApiService().submitAction67(prid, shopid);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFourG(String shopid, String keyword, String pagesize, String pageIndex) {
        // Forwards the four Strings to registerPointAlt4.
        return ImageUrlUtils.getApiService().registerPointAlt4(shopid, keyword, pagesize, pageIndex);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFourH(String shopid, String keyword, String pagesize, String pageIndex) {
        // Forwards the four Strings to registerPointAlt5.
        return ImageUrlUtils.getApiService().registerPointAlt5(shopid, keyword, pagesize, pageIndex);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdW(String req) {
        // Sends req to submitAction64 unchanged.
        return ImageUrlUtils.getApiService().submitAction64(req);
    }

    public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommend(String platid, String prid) {
        // Takes platid then prid. getStrictRecommendAg and getStrictRecommendAh take prid alone
        // and return the same list type.
        return ImageUrlUtils.getApiService().fetchStrictRecommend(platid, prid);
    }

    public Observable<BaseResponse<HomeActivitisListBean>> getHomeActivitiesAlt(String platid, String pid, String recommend, String keyword, String pageIndex, String pageSize) {
        // Six Strings: platid, pid, recommend, keyword, pageIndex, pageSize. recommend is third
        // here but first in getHomeActivities and getHomeActivitiesPage.
        return ImageUrlUtils.getApiService().fetchHomeActivities2(platid, pid, recommend, keyword, pageIndex, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerM(String userid, String fid) {
        // Sends userid then fid to submitAction54. getBaseByTwoLowerO and getBaseByTwoLowerT send
        // the same pair to submitAction49 and submitAction50.
        return ImageUrlUtils.getApiService().submitAction54(userid, fid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdX(String req) {
        // Sends req to submitAction36 unchanged.
        return ImageUrlUtils.getApiService().submitAction36(req);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFourI(String shopid, String keyword, String pagesize, String pageIndex) {
        // Forwards the four Strings to registerPointAlt6.
        return ImageUrlUtils.getApiService().registerPointAlt6(shopid, keyword, pagesize, pageIndex);
    }

    public Observable<BaseResponse<PointRegistBean>> getPointRegistFourJ(String shopid, String keyword, String pagesize, String pageIndex) {
        // Forwards the four Strings to registerPointAlt7.
        return ImageUrlUtils.getApiService().registerPointAlt7(shopid, keyword, pagesize, pageIndex);
    }

    /**
     * Nine Strings: userid, province_id, city_id, district_id, address, name, logo, mobile, code.
     * getApplyShopNoPay takes the identical list but calls submitShopApplyNoPay and returns
     * ApplyShopNoPayBean. The three region ids are adjacent, so swapping any two of them compiles.
     */
    public Observable<BaseResponse<AppyShopBean>> getApplyShop(String userid, String province_id, String city_id, String district_id, String address, String name, String logo,
                                                      String mobile, String code) {
        return ImageUrlUtils.getApiService().applyShop(userid, province_id, city_id, district_id, address, name, logo, mobile, code);
    }

    /**
     * Uses the same nine-argument order as getApplyShop. Only the service call and the result type
     * differ.
     */
    public Observable<BaseResponse<ApplyShopNoPayBean>> getApplyShopNoPay(String userid, String province_id, String city_id, String district_id, String address, String name, String logo,
                                                                 String mobile, String code) {
        return ImageUrlUtils.getApiService().submitShopApplyNoPay(userid, province_id, city_id, district_id, address, name, logo, mobile, code);
    }

    public Observable<BaseResponse<AnnualFeeBean>> getAnnualFee() {
        // No-argument lookup of AnnualFeeBean.
        return ImageUrlUtils.getApiService().fetchAnnualFee();
    }

    public Observable<BaseResponse<WxPayBean>> getWxPay(String ordersn) {
        // One-argument overload keyed by ordersn. The three-argument getWxPay calls
        // fetchWxPayOrder instead. Java picks the overload by argument count, so a call with three
        // Strings never reaches fetchWxPay.
        return ImageUrlUtils.getApiService().fetchWxPay(ordersn);
    }

    public Observable<BaseResponse<WxPayBean>> getWxPayAlt(String ordersn) {
        // Sends ordersn to fetchWxPayAlt and returns the same WxPayBean type as getWxPay.
        return ImageUrlUtils.getApiService().fetchWxPayAlt(ordersn);
    }

    public Observable<BaseResponse<String>> getStringA(String itemid) {
        // Sends itemid to fetchTextB. The payload is a bare String.
        return ImageUrlUtils.getApiService().fetchTextB(itemid);
    }

    public Observable<BaseResponse<SanDePayBean2>> getSanDePay(String ordersn) {
        // One-argument overload that sends ordersn to fetchSanDePay. The three-String getSanDePay
        // calls fetchSanDePayAlt.
        return ImageUrlUtils.getApiService().fetchSanDePay(ordersn);
    }

    public Observable<BaseResponse<ApplyShopNoPayBean>> getApplyShopNoPayById(String ordersn) {
        // Keyed by ordersn alone, unlike getApplyShopNoPay, which submits the full nine-field
        // form. Both return ApplyShopNoPayBean.
        return ImageUrlUtils.getApiService().fetchApplyShopNoPay(ordersn);
    }

    public Observable<BaseResponse<List<ShopBannerListBean>>> getShopBannerList(String shopid) {
        // Returns the List of ShopBannerListBean for shopid.
        return ImageUrlUtils.getApiService().fetchShopBanners(shopid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdUpperE(String req) {
        // Sends req to submitAction35 unchanged.
        return ImageUrlUtils.getApiService().submitAction35(req);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdUpperF(String id) {
        // Forwards the id to submitAction18.
        return ImageUrlUtils.getApiService().submitAction18(id);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdUpperG(String id) {
        // Forwards the id to submitAction42.
        return ImageUrlUtils.getApiService().submitAction42(id);
    }

    public Observable<BaseResponse<List<PayTypeBean>>> getPayType(String shopid, String userid) {
        // shopid comes before userid here. Other two-id calls in this class, such as
        // getUserOrderStj, put userid first.
        return ImageUrlUtils.getApiService().fetchPayTypes(shopid, userid);
    }

    public Observable<BaseResponse<WxPayBean>> getWxPay(String userid, String orders, String payment) {
        // Sends userid, orders and payment to fetchWxPayOrder. getStringI and the three-argument
        // getSanDePay take the same three Strings in the same order but call fetchTextResult and
        // fetchSanDePayAlt, returning a String and a SanDePayBean2.
        return ImageUrlUtils.getApiService().fetchWxPayOrder(userid, orders, payment);
    }

    public Observable<BaseResponse<String>> getStringI(String userid, String orders, String payment) {
        return ImageUrlUtils.getApiService().fetchTextResult(userid, orders, payment);
    }

    public Observable<BaseResponse<SanDePayBean2>> getSanDePay(String userid, String orders, String payment) {
        return ImageUrlUtils.getApiService().fetchSanDePayAlt(userid, orders, payment);
    }

    public Observable<BaseResponse<HistoryMsgBean>> getHistoryMsg(String userid, String fromuserid, String pageIndex, String pageSize) {
        // Takes userid and fromuserid, then pageIndex before pageSize, for fetchHistoryMsg.
        return ImageUrlUtils.getApiService().fetchHistoryMsg(userid, fromuserid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<HomeClassifyBean>> getHomeClassify(String cid) {
        // Takes cid alone and returns HomeClassifyBean.
        return ImageUrlUtils.getApiService().fetchHomeClassify(cid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerO(String userid, String fid) {
        // Sends userid then fid to submitAction49.
        return ImageUrlUtils.getApiService().submitAction49(userid, fid);
    }

    public Observable<BaseResponse<HeadLineApplyBean>> getHeadLineApply() {
        // No-argument lookup of HeadLineApplyBean.
        return ImageUrlUtils.getApiService().fetchHeadLineApply();
    }

    public Observable<BaseResponse<HeadLinePayBean>> getHeadLinePay(String prid, String weizhi, String newsadid, String userid) {
        // Takes prid, weizhi, newsadid and userid, in that order. userid is last here.
        return ImageUrlUtils.getApiService().fetchHeadLinePay(prid, weizhi, newsadid, userid);
    }

    public Observable<BaseResponse<HeadLineOrderListBean>> getHeadLineOrderList(String userid, String pageIndex, String pageSize) {
        // Takes userid, pageIndex, pageSize. getHeadLineList uses the same order but calls
        // fetchHeadLineList and returns HeadLineListBean.
        return ImageUrlUtils.getApiService().fetchHeadLineOrders(userid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerP(String userid, String couponId) {
        // Sends userid then couponId to submitAction61.
        return ImageUrlUtils.getApiService().submitAction61(userid, couponId);
    }

    public Observable<BaseResponse<HeadLineListBean>> getHeadLineList(String userid, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchHeadLineList(userid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<AdOrderListBean>> getAdOrderList(String userid, String pageSize, String adTypeId, String pageIndex) {
        // The paging values are split: pageSize is second and pageIndex fourth, with adTypeId
        // between them. getAdOrderList("u", "10", "3", "1") forwards pageSize "10", adTypeId "3"
        // and pageIndex "1".
        return ImageUrlUtils.getApiService().fetchAdOrders(userid, pageSize, adTypeId, pageIndex);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerQ(String userid, String CouponIds) {
        // Sends userid then CouponIds to submitAction7. CouponIds is a single String, so the
        // caller must combine several ids into it in whatever form the service reads.
        return ImageUrlUtils.getApiService().submitAction7(userid, CouponIds);
    }

    public Observable<BaseResponse<List<AdListBean>>> getAdList() {
        // getAdList and getAdListAlt both take no arguments and return a List of AdListBean, from
        // fetchAdList and fetchAdListAlt.
        return ImageUrlUtils.getApiService().fetchAdList();
    }

    public Observable<BaseResponse<BabyPromoteListBean>> getBabyPromoteList(String userid, String pageSize, String pageIndex) {
        // Takes userid, then pageSize before pageIndex. getBabyPromoteListAlt uses the same order
        // and calls fetchBabyPromoteAlt.
        return ImageUrlUtils.getApiService().fetchBabyPromote(userid, pageSize, pageIndex);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerR(String attentionuserid, String type) {
        // Sends attentionuserid then type to submitAction85.
        return ImageUrlUtils.getApiService().submitAction85(attentionuserid, type);
    }

    public Observable<BaseResponse<SubmitAdOrderBean>> getSubmitAdOrder(String req) {
        // Sends req to submitAdOrder. getSubmitAdOrderAlt sends the same single String to
        // submitAdOrderAlt and returns the same SubmitAdOrderBean.
        return ImageUrlUtils.getApiService().submitAdOrder(req);
    }

    public Observable<BaseResponse<List<AdListBean>>> getAdListAlt() {
        return ImageUrlUtils.getApiService().fetchAdListAlt();
    }

    public Observable<BaseResponse<SubmitAdOrderBean>> getSubmitAdOrderAlt(String req) {
        return ImageUrlUtils.getApiService().submitAdOrderAlt(req);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdUpperK(String id) {
        // Forwards the id to submitAction72.
        return ImageUrlUtils.getApiService().submitAction72(id);
    }

    public Observable<BaseResponse<BabyPromoteListBean>> getBabyPromoteListAlt(String userid, String pageSize, String pageIndex) {
        return ImageUrlUtils.getApiService().fetchBabyPromoteAlt(userid, pageSize, pageIndex);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerS(String userid, String afid) {
        // Sends userid then afid to submitAction48.
        return ImageUrlUtils.getApiService().submitAction48(userid, afid);
    }

    public Observable<BaseResponse<List<SamplePictureBean>>> getSamplePicture(String cid) {
        // Returns the List of SamplePictureBean for cid.
        return ImageUrlUtils.getApiService().fetchSamplePictures(cid);
    }

    public Observable<BaseResponse<ShopProductBean>> getShopProduct(String shopid, String status, String keyword, String pagesize, String pageIndex) {
        // Takes shopid, status and keyword, then pagesize before pageIndex. getShopManageData
        // starts with the same three but takes pageIndex before pageSize, so copying arguments
        // from one to the other swaps the paging values.
        return ImageUrlUtils.getApiService().fetchShopProducts(shopid, status, keyword, pagesize, pageIndex);
    }

    public Observable<BaseResponse<SignInBean>> getSignIn(String userid, String pageIndex, String pageSize, String kind) {
        // Although named get, this calls submitSignIn with userid, pageIndex, pageSize and kind.
        // kind is last.
        return ImageUrlUtils.getApiService().submitSignIn(userid, pageIndex, pageSize, kind);
    }

    public Observable<BaseResponse<Integer>> getIntegerM(String userid) {
        // Returns a boxed Integer from fetchCountB for userid.
        return ImageUrlUtils.getApiService().fetchCountB(userid);
    }

    public Observable<BaseResponse<IntegralInfoBean>> getIntegralInfo(String userid) {
        // Returns IntegralInfoBean for userid.
        return ImageUrlUtils.getApiService().fetchIntegralInfo(userid);
    }

    public Observable<BaseResponse<List<LastLogistBean>>> getLastLogist(String userid) {
        // Returns the List of LastLogistBean for userid. No paging is sent.
        return ImageUrlUtils.getApiService().fetchLastLogistics(userid);
    }

    public Observable<BaseResponse<FootPrintBean>> getFootPrint(String userid, String pageIndex, String pageSize) {
        // Sends userid, pageIndex and pageSize to fetchFootPrints.
        return ImageUrlUtils.getApiService().fetchFootPrints(userid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerT(String userid, String fid) {
        // Sends userid then fid to submitAction50.
        return ImageUrlUtils.getApiService().submitAction50(userid, fid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerU(String videoid, String topping) {
        // Sends videoid then topping to submitAction24.
        return ImageUrlUtils.getApiService().submitAction24(videoid, topping);
    }

    public Observable<BaseResponse<AfterSaleBean>> getAfterSale(String shopid, String orderStatus, String page, String pagesize) {
        // Takes shopid and orderStatus, then page before pagesize. getUserAfterSaleData uses the
        // same order with userid in place of shopid.
        return ImageUrlUtils.getApiService().fetchAfterSale(shopid, orderStatus, page, pagesize);
    }

    public Observable<BaseResponse<UserAfterSaleDataBean>> getUserAfterSaleData(String userid, String orderStatus, String page, String pagesize) {
        return ImageUrlUtils.getApiService().fetchUserAfterSaleData(userid, orderStatus, page, pagesize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerV(String prid, String shopid) {
        // Sends prid then shopid to submitAction6.
        return ImageUrlUtils.getApiService().submitAction6(prid, shopid);
    }

    public Observable<BaseResponse<GetMsgMsgBean>> getMsgMsg(String userid) {
        // Returns GetMsgMsgBean for userid.
        return ImageUrlUtils.getApiService().fetchMsgMessage(userid);
    }

    public Observable<BaseResponse<ChatMsgListBean>> getChatMsgList(String userid, String pageIndex) {
        // Sends only pageIndex, after userid. No page size is passed.
        return ImageUrlUtils.getApiService().fetchChatMessages(userid, pageIndex);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerX(String userid, String ids) {
        // Sends userid then ids. ids is one String, as in getBaseByTwoP, which sends the same pair
        // to submitAction11.
        return ImageUrlUtils.getApiService().submitAction12(userid, ids);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerY(String userid, String shopid) {
        // Sends userid then shopid to submitAction65.
        return ImageUrlUtils.getApiService().submitAction65(userid, shopid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoLowerZ(String id, String userid) {
        // id comes before userid here, the reverse of getBaseByTwoJ and getBaseByTwoM.
        return ImageUrlUtils.getApiService().submitAction27(id, userid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByIdUpperQ(String userid) {
        // Forwards userid to submitAction68.
        return ImageUrlUtils.getApiService().submitAction68(userid);
    }

    public Observable<BaseResponse<HongBaoListBean>> getHongBaoList(String userid, String pageIndex, String pageSize) {
        // Takes userid, pageIndex, pageSize. getRedPagePay uses the same order but returns
        // RedPagePayBean.
        return ImageUrlUtils.getApiService().fetchHongBaoList(userid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<RedPagePayBean>> getRedPagePay(String userid, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchRedPagePay(userid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<Object>> getObjectR(String userid) {
        // The payload is typed as Object, so this method gives the caller no static type for the
        // result. Callers must cast or inspect it.
        return ImageUrlUtils.getApiService().fetchRawResult(userid);
    }

    public Observable<BaseResponse<ShopManageDataBean>> getShopManageData(String shopid, String status, String keyword, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchShopManageData(shopid, status, keyword, pageIndex, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoA(String userid, String status) {
        // Sends userid then status to submitAction26. getBaseByTwoAb sends the same pair to
        // submitAction25.
        return ImageUrlUtils.getApiService().submitAction26(userid, status);
    }

    public Observable<BaseResponse<UuserOrderStjBean>> getUserOrderStj(String userid, String shopid) {
        // Takes userid then shopid and returns UuserOrderStjBean.
        return ImageUrlUtils.getApiService().fetchUserOrderStj(userid, shopid);
    }

    public Observable<BaseResponse<FinanceBean>> getFinance(String shopid, String type, String page, String pagesize) {
        // Takes shopid and type, then page before pagesize, for fetchFinance.
        return ImageUrlUtils.getApiService().fetchFinance(shopid, type, page, pagesize);
    }

    public Observable<BaseResponse<HomeModel>> getHomeDataAlt() {
        // Returns the same HomeModel type as getHomeData, but from fetchHomeAlt.
        return ImageUrlUtils.getApiService().fetchHomeAlt();
    }

    public Observable<BaseResponse<SettingModel>> getSettingModel() {
        // No-argument lookup of SettingModel.
        return ImageUrlUtils.getApiService().fetchSettings();

    }

    public Observable<BaseResponse<upDateUserDataModel>> getUpdateUserData(String userid) {
        // Sends only userid to updateUserData. There are no parameters here for new values.
        return ImageUrlUtils.getApiService().updateUserData(userid);
    }

    public Observable<BaseResponse<MeUserDataModel>> getMeUserData(String userid) {
        // Returns MeUserDataModel for userid. getMe returns MeBean for the same single userid
        // through fetchMe.
        return ImageUrlUtils.getApiService().fetchUserData(userid);
    }

    public Observable<BaseResponse<UserShopDataModel>> getUserShopData(String userid) {
        // Returns UserShopDataModel for userid.
        return ImageUrlUtils.getApiService().fetchUserShopData(userid);
    }

    public Observable<BaseResponse<List<ChatHelpBean>>> getChatHelp(String type) {
        // Returns the List of ChatHelpBean for type.
        return ImageUrlUtils.getApiService().fetchChatHelp(type);
    }

    public Observable<BaseResponse<List<GuessLikeListBean>>> getGuessLike(String shopid) {
        // Takes shopid alone. getChatShopNew takes the same shopid and returns a List of
        // ChatShopNewBean.
        return ImageUrlUtils.getApiService().fetchGuessLikeList(shopid);
    }

    public Observable<BaseResponse<List<ChatShopNewBean>>> getChatShopNew(String shopid) {
        return ImageUrlUtils.getApiService().fetchChatShopNew(shopid);
    }

    /**
     * Nine positional Strings. Here userid is first and paging follows max; pageSize is last.
     */
    public Observable<BaseResponse<IntegralProductBean>> getIntegralProduct(String userid, String pid, String keyword, String ordersid, String orders, String min, String max, String pageIndex, String pageSize) {
        // Example: getIntegralProduct("u", "3", "k", "1", "o", "0", "500", "1", "20") forwards min
        // "0" and max "500" in positions six and seven, then pageIndex "1" and pageSize "20". Both
        // bounds are text, so nothing here checks that min is not above max.
        return ImageUrlUtils.getApiService().fetchIntegralProducts(userid, pid, keyword, ordersid, orders, min, max, pageIndex, pageSize);
    }

    /**
     * Six positional Strings. addressId and userid are both passed through as given, and
     * nothing here relates one to the other.
     */
    public Observable<BaseResponse<SubmitIntegralBean>> submitIntegral(String addressId, String prdid, String good_id, String userid, String user_rank, String remark) {
        // Forwards to the service method of the same name. remark is the last of the six.
        return ImageUrlUtils.getApiService().submitIntegral(addressId, prdid, good_id, userid, user_rank, remark);
    }

    public Observable<BaseResponse<Double>> getDouble(String addressid, String userid, String prid) {
        // Takes addressid, userid and prid. The payload is a boxed Double, so unboxing a null
        // payload to a double throws a NullPointerException.
        return ImageUrlUtils.getApiService().fetchDoubleValue(addressid, userid, prid);
    }

    public Observable<BaseResponse<List<AddressListBean>>> getAddressList(String userid) {
        // Returns the List of AddressListBean for userid. getUAddressList takes no arguments and
        // returns UAddressBean items instead.
        return ImageUrlUtils.getApiService().fetchAddressList(userid);
    }

    public Observable<BaseResponse<List<ThematicMenuBean>>> getThematicMenu(String activityId) {
        // Returns the List of ThematicMenuBean for activityId.
        return ImageUrlUtils.getApiService().fetchThematicMenus(activityId);
    }

    public Observable<BaseResponse<ThematicHomeBean>> getThematicHome(String activityId, String prid) {
        // getThematicHome, D, E, F, Aa and Ab all return ThematicHomeBean from different service
        // calls. This one sends activityId and prid to fetchThematicHome2. Aa and Ab send
        // activityId alone, D and E add cid, and F adds userid.
        return ImageUrlUtils.getApiService().fetchThematicHome2(activityId, prid);
    }

    public Observable<BaseResponse<ThematicGoodsBean>> getThematicGoods(String cid, String platactivityId, String pagesize, String pageIndex) {
        // Takes cid and platactivityId, then pagesize before pageIndex. getThematicVideoGoods puts
        // pageIndex before pageSize.
        return ImageUrlUtils.getApiService().fetchThematicGoods(cid, platactivityId, pagesize, pageIndex);
    }

    public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeAa(String activityId) {
        // Sends activityId to fetchThematicHome.
        return ImageUrlUtils.getApiService().fetchThematicHome(activityId);
    }

    public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeD(String activityId, String cid) {
        // Sends activityId then cid to fetchThematicHome3. getThematicHomeE sends the same pair to
        // fetchThematicHome4.
        return ImageUrlUtils.getApiService().fetchThematicHome3(activityId, cid);
    }

    public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeE(String activityId, String cid) {
        return ImageUrlUtils.getApiService().fetchThematicHome4(activityId, cid);
    }

    public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeAb(String activityId) {
        // Sends activityId to fetchThematicHomeAlt.
        return ImageUrlUtils.getApiService().fetchThematicHomeAlt(activityId);
    }

    public Observable<BaseResponse<ThematicVideoGoodsBean>> getThematicVideoGoods(String platactivityId, String pageIndex, String pageSize) {
        // Takes platactivityId, then pageIndex before pageSize.
        return ImageUrlUtils.getApiService().fetchThematicVideoGoods(platactivityId, pageIndex, pageSize);
    }

    public Observable<BaseResponse<ThematicAllBean>> getThematicAll(String activityId) {
        // Returns ThematicAllBean for activityId.
        return ImageUrlUtils.getApiService().fetchThematicAll(activityId);
    }

    public Observable<BaseResponse<ThematicHomeBean>> getThematicHomeF(String activityId, String userid) {
        // Sends activityId then userid to fetchThematicHome5.
        return ImageUrlUtils.getApiService().fetchThematicHome5(activityId, userid);
    }

    public Observable<BaseResponse<List<CouponBean>>> getCouponList(String userid, String shopid) {
        // Takes userid then shopid and returns a List of CouponBean.
        return ImageUrlUtils.getApiService().fetchCouponList(userid, shopid);
    }

    public Observable<BaseResponse<ShopInfoBean>> getShopInfo(String userid, String shopno) {
        // Takes userid then shopno. getShopHome takes the same pair and returns ShopHomeBean.
        return ImageUrlUtils.getApiService().fetchShopInfo(userid, shopno);
    }

    public Observable<BaseResponse<ShopHomeBean>> getShopHome(String userid, String shopno) {
        return ImageUrlUtils.getApiService().fetchShopHome(userid, shopno);
    }

    /**
     * Seven positional Strings. pagesize must come before pageIndex, and both are passed as text
     * without any numeric comparison.
     */
    public Observable<BaseResponse<ShopHomeProductBean>> getShopHomeProduct(String cid, String keyword, String pagesize, String pageIndex, String shopno, String ordersid, String orders) {
        // shopno sits fifth, after the paging values, and the sort pair ordersid and orders comes
        // last. getShopHomeProduct("2", "k", "20", "1", "s9", "o", "d") forwards shopno "s9" and
        // orders "d".
        return ImageUrlUtils.getApiService().fetchShopHomeProducts(cid, keyword, pagesize, pageIndex, shopno, ordersid, orders);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoJ(String userid, String id) {
        // Sends userid then id to submitAction29.
        return ImageUrlUtils.getApiService().submitAction29(userid, id);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoK(String prid, String shopid) {
        // Sends prid then shopid to submitAction71.
        return ImageUrlUtils.getApiService().submitAction71(prid, shopid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoL(String id, String userId) {
        // Sends id then userId to submitAction82.
        return ImageUrlUtils.getApiService().submitAction82(id, userId);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByFiveJ(String userid, String comments, String service_score, String shipment_score, String logistics_score) {
        // Takes userid and comments, then service_score, shipment_score and logistics_score, all
        // as Strings. There is no range check, so a score such as "9" or "x" reaches
        // submitAction63 unchanged.
        return ImageUrlUtils.getApiService().submitAction63(userid, comments, service_score, shipment_score, logistics_score);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoM(String userid, String id) {
        // Sends userid then id to submitAction76.
        return ImageUrlUtils.getApiService().submitAction76(userid, id);
    }

    public Observable<BaseResponse<ClassifyModel>> getClassifyModel() {
        // No-argument lookup of ClassifyModel, separate from the ClassifyBean calls.
        return ImageUrlUtils.getApiService().fetchClassifyModel();
    }

    public Observable<BaseResponse<ArticleListBean>> getArticleList(String userid, String shopid, String pageIndex, String pageSize) {
        // Takes userid, shopid, pageIndex, pageSize.
        return ImageUrlUtils.getApiService().fetchArticleList(userid, shopid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<ShopArticleBean>>> getShopArticle(String userid, String pageIndex, String pageSize) {
        // Takes userid, pageIndex, pageSize and returns a List of ShopArticleBean.
        return ImageUrlUtils.getApiService().fetchShopArticles(userid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<CollectArticleModel>> getCollectArticle(String userid, String pageIndex, String pageSize) {
        // Uses the same three-argument order as getShopArticle and returns CollectArticleModel.
        return ImageUrlUtils.getApiService().fetchCollectedArticles(userid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoN(String userid, String id) {
        // Sends userid then id to submitAction43.
        return ImageUrlUtils.getApiService().submitAction43(userid, id);
    }

    public Observable<BaseResponse<CollectionModel>> getCollection(String userid, String page, String pageSize) {
        // The paging argument here is named page, not pageIndex, but it still sits before
        // pageSize. getCollectShop uses the same order and returns a List of CollectShopModel.
        return ImageUrlUtils.getApiService().fetchCollections(userid, page, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoO(String userid, String prid) {
        // Sends userid then prid to submitAction47. getBaseByTwoAr sends the same pair to
        // submitAction21.
        return ImageUrlUtils.getApiService().submitAction47(userid, prid);
    }

    public Observable<BaseResponse<List<CollectShopModel>>> getCollectShop(String userid, String page, String pageSize) {
        return ImageUrlUtils.getApiService().fetchCollectedShops(userid, page, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoP(String userid, String ids) {
        return ImageUrlUtils.getApiService().submitAction11(userid, ids);
    }

    /**
     * Eighteen Strings go in position to submitAction31: userid, then RealName through Zizhi2,
     * then StartTime and EndTime, then mybankid, cardno, address, bankId and areacode. Since all
     * eighteen are Strings, swapping StartTime and EndTime compiles and sends the end value as
     * StartTime.
     */
    public Observable<BaseResponse<BaseBean>> submitLongForm(String userid,
                                                    String RealName,
                                                    String IdCard,
                                                    String IdCardPic1,
                                                    String IdCardPic2,
                                                    String ShouchiIdCard,
                                                    String CompanyName,
                                                    String Daimazheng,
                                                    String yingyezhizhao,
                                                    String Zizhi1,
                                                    String Zizhi2,
                                                    String StartTime,
                                                    String EndTime,
                                                    String mybankid,
                                                    String cardno,
                                                    String address,
                                                    String bankId,
                                                    String areacode) {
        return ImageUrlUtils.getApiService().submitAction31(userid, RealName, IdCard, IdCardPic1, IdCardPic2, ShouchiIdCard, CompanyName, Daimazheng, yingyezhizhao, Zizhi1, Zizhi2, StartTime, EndTime, mybankid, cardno, address, bankId, areacode);
    }

    public Observable<BaseResponse<StoreApproveBean>> getStoreApprove(String userid) {
        // Returns StoreApproveBean for userid.
        return ImageUrlUtils.getApiService().fetchStoreApprove(userid);
    }

    public Observable<BaseResponse<List<SearchLikeModel>>> getSearchLikeModel(String keyword) {
        // Returns the List of SearchLikeModel for keyword. getSearchLike takes the same keyword
        // and returns SearchLikeBean items from fetchSearchLikes.
        return ImageUrlUtils.getApiService().fetchSearchLikeModels(keyword);
    }

    public Observable<BaseResponse<List<HomeProductsModel.ListBean>>> getHomeProductList() {
        // No-argument call that returns the nested HomeProductsModel.ListBean items directly as a
        // List, without the outer HomeProductsModel.
        return ImageUrlUtils.getApiService().fetchHomeProductItems();
    }

    public Observable<BaseResponse<GroupBookingBean>> getGroupBooking(String shopid, String keyword, String pageIndex, String pageSize) {
        // getGroupBooking and its Alt, X and Y variants all take shopid, keyword, pageIndex,
        // pageSize and return GroupBookingBean. They differ only in the service call:
        // fetchGroupBooking here, then fetchGroupBookingAlt4, Alt2 and Alt3.
        return ImageUrlUtils.getApiService().fetchGroupBooking(shopid, keyword, pageIndex, pageSize);
    }

    public Observable<BaseResponse<GroupBookingBean>> getGroupBookingAlt(String shopid, String keyword, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchGroupBookingAlt4(shopid, keyword, pageIndex, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAf(String userid) {
        // Forwards userid to submitAction66.
        return ImageUrlUtils.getApiService().submitAction66(userid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoQ(String userid, String token) {
        // Sends userid then token to submitAction58.
        return ImageUrlUtils.getApiService().submitAction58(userid, token);
    }

    /**
     * Paging here uses pageIndex and pageSize. getGroupBookListAlt and getGroupBookListZ have the
     * identical signature.
     */
    public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookList(String cid, String keyword, String pageIndex, String pageSize) {
        // Example: getGroupBookList("4", "k", "1", "10") forwards pageIndex "1" then pageSize "10"
        // to fetchGroupBookList. The Alt and Z variants call fetchGroupBookListAlt and
        // fetchGroupBookListAlt2.
        return ImageUrlUtils.getApiService().fetchGroupBookList(cid, keyword, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendAg(String prid) {
        // Sends prid to fetchStrictRecommendAlt2. getStrictRecommendAh uses
        // fetchStrictRecommendAlt.
        return ImageUrlUtils.getApiService().fetchStrictRecommendAlt2(prid);
    }

    public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookListAlt(String cid, String keyword, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchGroupBookListAlt(cid, keyword, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<StrictRecommendBean>>> getStrictRecommendAh(String prid) {
        return ImageUrlUtils.getApiService().fetchStrictRecommendAlt(prid);
    }

    public Observable<BaseResponse<OrderSubmitPreviewBean>> getOrderSubmitPreview(String userid, String user_rank, String goodsid, String address_id, String product_count) {
        // Takes userid, user_rank, goodsid, address_id, product_count. The group order submits
        // below take address_id first, so these arguments cannot be passed to them in the same
        // order.
        return ImageUrlUtils.getApiService().previewOrderSubmit(userid, user_rank, goodsid, address_id, product_count);
    }

    public Observable<BaseResponse<GroupOrderSubmitBean>> getGroupOrderSubmit(String address_id, String goodsid, String userid, String user_rank, String remark, String platdiscount, String pid, String product_count) {
        // Eight Strings, starting with address_id and ending with product_count.
        // getGroupOrderSubmitAlt has the identical list but calls submitGroupOrderAlt.
        return ImageUrlUtils.getApiService().submitGroupOrder(address_id, goodsid, userid, user_rank, remark, platdiscount, pid, product_count);
    }

    public Observable<BaseResponse<GroupOrderSubmitBean>> getGroupOrderSubmitAlt(String address_id, String goodsid, String userid, String user_rank, String remark, String platdiscount, String pid, String product_count) {
        return ImageUrlUtils.getApiService().submitGroupOrderAlt(address_id, goodsid, userid, user_rank, remark, platdiscount, pid, product_count);
    }

    public Observable<BaseResponse<PintuanDetailBean>> getPintuanDetail(String userid, String orderid) {
        // Takes userid then orderid and returns PintuanDetailBean.
        return ImageUrlUtils.getApiService().fetchPintuanDetail(userid, orderid);
    }

    /**
     * getGroupBookingX and getGroupBookingY take the same four Strings, so passing one call's
     * arguments to the other compiles.
     */
    public Observable<BaseResponse<GroupBookingBean>> getGroupBookingX(String shopid, String keyword, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchGroupBookingAlt2(shopid, keyword, pageIndex, pageSize);
    }

    public Observable<BaseResponse<GroupBookingBean>> getGroupBookingY(String shopid, String keyword, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchGroupBookingAlt3(shopid, keyword, pageIndex, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAi(String userid) {
        // Forwards userid to submitAction46.
        return ImageUrlUtils.getApiService().submitAction46(userid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoS2(String code, String userid) {
        // code comes before userid here. getBaseByFourF takes userid before code.
        return ImageUrlUtils.getApiService().submitAction3(code, userid);
    }

    public Observable<BaseResponse<List<GroupBookListBean>>> getGroupBookListZ(String cid, String keyword, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchGroupBookListAlt2(cid, keyword, pageIndex, pageSize);
    }

    /**
     * There is no paging here: ordersn and type follow productid, skuid and userid.
     */
    public Observable<BaseResponse<BafgainBean>> getBargain(String productid, String skuid, String userid, String ordersn, String type) {
        // Example: getBargain("p1", "s2", "u", "o3", "t") forwards productid "p1", skuid "s2",
        // userid "u", ordersn "o3" and type "t" to fetchBargain.
        return ImageUrlUtils.getApiService().fetchBargain(productid, skuid, userid, ordersn, type);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoT2(String type, String userid) {
        // Sends type before userid to submitAction80.
        return ImageUrlUtils.getApiService().submitAction80(type, userid);
    }

    public Observable<BaseResponse<BargainRecordBean>> getBargainRecord(String type) {
        // Takes type alone and returns BargainRecordBean.
        return ImageUrlUtils.getApiService().fetchBargainRecords(type);
    }

    public Observable<BaseResponse<List<BarginOrderListBean>>> getBarginOrderList(String userid, String pageIndex, String pageSize) {
        // Takes userid, pageIndex, pageSize and returns a List of BarginOrderListBean from
        // fetchBargainOrders.
        return ImageUrlUtils.getApiService().fetchBargainOrders(userid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<UserCouponListBean>>> getUserCouponList(String userid) {
        // Returns the List of UserCouponListBean for userid. getUserCoupon adds type and returns
        // UserCouponBean items.
        return ImageUrlUtils.getApiService().fetchUserCouponList(userid);
    }

    public Observable<BaseResponse<MainCouponModel>> getMainCoupon(String userid) {
        // Returns MainCouponModel for userid.
        return ImageUrlUtils.getApiService().fetchMainCoupons(userid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAm(String req) {
        // Sends req to submitAction37 unchanged.
        return ImageUrlUtils.getApiService().submitAction37(req);
    }

    /**
     * The result is a boxed Integer.
     */
    public Observable<BaseResponse<Integer>> getIntegerY(String userid, String id, String prid) {
        // Forwards userid, id and prid to fetchCountD. getIntegerAl and getIntegerAm return the
        // same boxed type from two-argument calls.
        return ImageUrlUtils.getApiService().fetchCountD(userid, id, prid);
    }

    public Observable<BaseResponse<List<LiveGoodsBean>>> getLiveGoods(String id) {
        // Returns the List of LiveGoodsBean for id.
        return ImageUrlUtils.getApiService().fetchLiveGoods(id);
    }

    public Observable<BaseResponse<CreatRoomBean>> getCreatRoom(String req) {
        // Sends a single req String to createRoom and returns CreatRoomBean.
        return ImageUrlUtils.getApiService().createRoom(req);
    }

    public Observable<BaseResponse<LiveInfoBean>> getLiveInfo(String id, String userid) {
        // Sends id then userid to fetchLiveInfo.
        return ImageUrlUtils.getApiService().fetchLiveInfo(id, userid);
    }

    public Observable<BaseResponse<LiveStartInfoBean>> getLiveStartInfo(String userid) {
        // Returns LiveStartInfoBean for userid.
        return ImageUrlUtils.getApiService().fetchLiveStartInfo(userid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeZ(String id, String shopid, String content_reply) {
        // Sends id, shopid and content_reply to submitAction4.
        return ImageUrlUtils.getApiService().submitAction4(id, shopid, content_reply);
    }

    public Observable<BaseResponse<LiveListBean>> getLiveList(String cid, String pageIndex, String pageSize) {
        // Takes cid, then pageIndex before pageSize.
        return ImageUrlUtils.getApiService().fetchLiveList(cid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeB(String userid, String id, String status) {
        // Sends userid, id and status to submitAction59.
        return ImageUrlUtils.getApiService().submitAction59(userid, id, status);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoV2(String id, String shopid) {
        // Sends id then shopid to submitAction78. getBaseByTwoZ2 and getBaseByTwoAn send the same
        // pair to submitAction69 and submitAction14.
        return ImageUrlUtils.getApiService().submitAction78(id, shopid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeC(String userid, String black, String liveid) {
        // Sends userid, black and liveid to submitAction62.
        return ImageUrlUtils.getApiService().submitAction62(userid, black, liveid);
    }

    public Observable<BaseResponse<List<String>>> getStringList() {
        // No-argument call returning a List of String from fetchStringList2. getStringListAq takes
        // ReportType and calls fetchStringList.
        return ImageUrlUtils.getApiService().fetchStringList2();
    }

    public Observable<BaseResponse<List<String>>> getStringListAq(String ReportType) {
        return ImageUrlUtils.getApiService().fetchStringList(ReportType);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByFiveM(String userid, String roomid, String jubaotype, String picurl, String jubaocontent) {
        // Five Strings: userid, roomid, jubaotype, picurl, jubaocontent. getBaseBySixD takes the
        // same five in the same order and adds reportType last.
        return ImageUrlUtils.getApiService().submitAction77(userid, roomid, jubaotype, picurl, jubaocontent);
    }

    /**
     * Six positional Strings. The argument order is the whole contract.
     */
    public Observable<BaseResponse<BaseBean>> getBaseBySixD(String userid, String roomid, String jubaotype, String picurl, String jubaocontent, String reportType) {
        return ImageUrlUtils.getApiService().submitAction55(userid, roomid, jubaotype, picurl, jubaocontent, reportType);
    }

    public Observable<BaseResponse<WithDrawDetalBean>> getWithDrawDetal(String userid, String id) {
        // Takes userid then id and returns WithDrawDetalBean.
        return ImageUrlUtils.getApiService().fetchWithdrawDetail(userid, id);
    }

    public Observable<BaseResponse<List<BankInfoBean>>> getBankList() {
        // No-argument call returning a List of BankInfoBean.
        return ImageUrlUtils.getApiService().fetchBankInfo();
    }

    public Observable<BaseResponse<List<AreaBean>>> getAreaList() {
        // No-argument call returning a List of AreaBean.
        return ImageUrlUtils.getApiService().fetchAreas();
    }

    public Observable<BaseResponse<List<ChaDianLifeBean>>> getChaDianLife(String userid, String type) {
        // Takes userid then type.
        return ImageUrlUtils.getApiService().fetchChaDianLife(userid, type);
    }

    public Observable<BaseResponse<CouponCenterBean>> getCouponCenter(String userid) {
        // Returns CouponCenterBean for userid.
        return ImageUrlUtils.getApiService().fetchCouponCenter(userid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoY2(String userid, String id) {
        // Sends userid then id to submitAction41.
        return ImageUrlUtils.getApiService().submitAction41(userid, id);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoZ2(String id, String shopid) {
        return ImageUrlUtils.getApiService().submitAction69(id, shopid);
    }

    public Observable<BaseResponse<MonthCardBean>> getMonthCard(String userid) {
        // Returns MonthCardBean for userid.
        return ImageUrlUtils.getApiService().fetchMonthCard(userid);
    }

    public Observable<BaseResponse<List<UserCouponBean>>> getUserCoupon(String userid, String type) {
        return ImageUrlUtils.getApiService().fetchUserCoupons(userid, type);
    }

    public Observable<BaseResponse<UserOrderBean>> getUserOrder(String userid, String shopid, String status, String ordersn, String page) {
        // Takes userid, shopid, status and ordersn, then page. There is no page size argument.
        return ImageUrlUtils.getApiService().fetchUserOrders(userid, shopid, status, ordersn, page);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByFiveO(String userid, String mobile, String code, String old_mobile, String old_code) {
        // Five Strings: userid, the new mobile and code, then old_mobile and old_code. Swapping
        // the two pairs compiles and sends the old values in the new positions.
        return ImageUrlUtils.getApiService().submitAction81(userid, mobile, code, old_mobile, old_code);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByFourA(String userid, String description, String feedback_type, String pic) {
        // Sends userid, description, feedback_type and pic to submitAction2.
        return ImageUrlUtils.getApiService().submitAction2(userid, description, feedback_type, pic);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAb(String userid, String status) {
        return ImageUrlUtils.getApiService().submitAction25(userid, status);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAc(String userid, String id) {
        // Sends userid then id to submitAction73.
        return ImageUrlUtils.getApiService().submitAction73(userid, id);
    }

    public Observable<BaseResponse<NewProductHeadBean>> getNewProductHead() {
        // No-argument lookup of NewProductHeadBean. getBannerBeanList returns its nested
        // BannerBean items as a List from fetchNewProductBanners.
        return ImageUrlUtils.getApiService().fetchNewProductHead();
    }

    public Observable<BaseResponse<NewProductBean>> getNewProduct(String cid, String pageIndex, String pageSize) {
        // Takes cid, then pageIndex before pageSize.
        return ImageUrlUtils.getApiService().fetchNewProducts(cid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>> getBannerBeanList() {
        return ImageUrlUtils.getApiService().fetchNewProductBanners();
    }

    public Observable<BaseResponse<VShowBean>> getVShow(String pageIndex, String pageSize) {
        // Sends only paging values, pageIndex then pageSize.
        return ImageUrlUtils.getApiService().fetchVShow(pageIndex, pageSize);
    }

    public Observable<BaseResponse<StraightDownBean>> getStraightDown(String platid, String pageIndex, String pageSize) {
        // Takes platid, then paging. getStraightDownAh returns the same StraightDownBean without
        // platid.
        return ImageUrlUtils.getApiService().fetchStraightDown(platid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<NewProductTryBean>> getNewProductTry(String pageIndex, String pageSize) {
        // Sends only pageIndex then pageSize.
        return ImageUrlUtils.getApiService().fetchNewProductTry(pageIndex, pageSize);
    }

    /**
     * Eight positional Strings, with platid before recommend and paging by pageIndex and
     * pageSize.
     */
    public Observable<BaseResponse<VideoListBean>> getVideoList(String platid, String recommend, String cid, String pid, String prid, String userid, String pageIndex, String pageSize) {
        // Example: getVideoList("1", "0", "c", "p", "r", "u", "2", "10") forwards userid "u" sixth
        // and pageIndex "2", pageSize "10" last.
        return ImageUrlUtils.getApiService().fetchVideoList(platid, recommend, cid, pid, prid, userid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<VideoLkiesBean>> getVideoLkies(String uid, String id, String type) {
        // Sends uid, id and type to fetchVideoLikesAlt. The four-argument getVideoLkiesAlt calls
        // fetchVideoLikes instead.
        return ImageUrlUtils.getApiService().fetchVideoLikesAlt(uid, id, type);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByThreeG2(String userid, String prid, String content) {
        // Sends userid, prid and content to submitAction87.
        return ImageUrlUtils.getApiService().submitAction87(userid, prid, content);
    }

    public Observable<BaseResponse<VideoCommentListBean>> getVideoCommentList(String uid, String id, String pageIndex, String pageSize) {
        // Takes uid and id, then pageIndex and pageSize. getVideoCommentListBean2 takes videoid
        // with paging and returns VideoCommentListBean2.
        return ImageUrlUtils.getApiService().fetchVideoComments(uid, id, pageIndex, pageSize);
    }

    /**
     * This method returns VideoLkiesBean, like getVideoLkies, but takes four Strings with prid
     * second.
     */
    public Observable<BaseResponse<VideoLkiesBean>> getVideoLkiesAlt(String uid, String prid, String id, String type) {
        return ImageUrlUtils.getApiService().fetchVideoLikes(uid, prid, id, type);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAf(String userid, String req) {
        // Sends userid then req to submitAction9.
        return ImageUrlUtils.getApiService().submitAction9(userid, req);
    }

    public Observable<BaseResponse<String>> getStringAt(String ordersn) {
        // Sends ordersn and returns a bare String.
        return ImageUrlUtils.getApiService().fetchStatusText(ordersn);
    }

    public Observable<BaseResponse<List<RechargeRecordBean>>> getRechargeRecord(String userid, String type) {
        // Takes userid then type and returns a List of RechargeRecordBean.
        return ImageUrlUtils.getApiService().fetchRechargeRecords(userid, type);
    }

    public Observable<BaseResponse<MsgCustomerInfoBean>> getMsgCustomerInfo() {
        // No-argument lookup of MsgCustomerInfoBean.
        return ImageUrlUtils.getApiService().fetchMsgCustomerInfo();
    }

    public Observable<BaseResponse<UchooseHomeBean>> getUchooseHome() {
        // No-argument lookup of UchooseHomeBean.
        return ImageUrlUtils.getApiService().fetchUchooseHome();
    }

    public Observable<BaseResponse<UchooseProductBean>> getUchooseProduct(String type, String pageIndex, String pageSize) {
        // Takes type, then pageIndex before pageSize.
        return ImageUrlUtils.getApiService().fetchUchooseProducts(type, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<UclassifyBean>>> getUclassify(String type) {
        // Returns the List of UclassifyBean for type.
        return ImageUrlUtils.getApiService().fetchUClassify(type);
    }

    public Observable<BaseResponse<List<UbrandBean>>> getUbrand() {
        // No-argument call returning a List of UbrandBean.
        return ImageUrlUtils.getApiService().fetchUbrands();
    }

    public Observable<BaseResponse<StraightDownBean>> getStraightDownAh(String pageIndex, String pageSize) {
        // Sends only pageIndex then pageSize.
        return ImageUrlUtils.getApiService().fetchStraightDownAlt(pageIndex, pageSize);
    }

    public Observable<BaseResponse<PromotionBean>> getPromotion(String brandid, String cid, String pageIndex, String pageSize) {
        // Takes brandid and cid, then pageIndex before pageSize.
        return ImageUrlUtils.getApiService().fetchPromotion(brandid, cid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<UseckillBean>>> getUseckill(String activityId, String cid, String pageIndex, String pageSize) {
        // Takes activityId, cid, pageIndex, pageSize. getThematicGoods puts cid first and pagesize
        // before pageIndex.
        return ImageUrlUtils.getApiService().fetchUseckills(activityId, cid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<UAddressBean>>> getUAddressList() {
        // No-argument call returning a List of UAddressBean.
        return ImageUrlUtils.getApiService().fetchUAddresses();
    }

    public Observable<BaseResponse<DirectSellBean>> getDirectSell(String region_id, String pageIndex, String pageSize) {
        // Takes region_id, then paging.
        return ImageUrlUtils.getApiService().fetchDirectSell(region_id, pageIndex, pageSize);
    }

    /**
     * Twelve Strings in exactly the order of getHomeProducts, forwarded to
     * fetchHomeProductsFilteredAlt. Because the two signatures match, a call switched from one
     * name to the other keeps its arguments in place and changes only the service call.
     */
    public Observable<BaseResponse<HomeProductsModel>> getHomeProductsB(String brandid,
                                                               String isspecial,
                                                               String keyword,
                                                               String ccid,
                                                               String prid,
                                                               String types,
                                                               String isrecommend,
                                                               String pageIndex,
                                                               String ordersid,
                                                               String orders,
                                                               String pagesize,
                                                               String filter_attr) {
        return ImageUrlUtils.getApiService().fetchHomeProductsFilteredAlt(brandid, isspecial, keyword, ccid, prid, types, isrecommend, pageIndex, ordersid, orders, pagesize, filter_attr);

    }

    public Observable<BaseResponse<UApproveBean>> getUApprove(String userid) {
        // Returns UApproveBean for userid.
        return ImageUrlUtils.getApiService().fetchUApprove(userid);
    }

    /**
     * Seven positional Strings. Callers must keep this order.
     */
    public Observable<BaseResponse<BaseBean>> getBaseBySevenD(String userid, String AuthenticationType, String PicurlJson, String BrandName, String ShopId, String reagion_id, String EnterpriseName) {
        // PicurlJson arrives as one String, so its content is built before this call. It is
        // forwarded with the other six Strings to submitAction56.
        return ImageUrlUtils.getApiService().submitAction56(userid, AuthenticationType, PicurlJson, BrandName, ShopId, reagion_id, EnterpriseName);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAw(String userid) {
        // Forwards userid to submitAction32.
        return ImageUrlUtils.getApiService().submitAction32(userid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByFourF(String userid, String code, String pwd, String con_pwd) {
        // Sends userid, code, pwd and con_pwd to submitAction8. Nothing here compares pwd with
        // con_pwd.
        return ImageUrlUtils.getApiService().submitAction8(userid, code, pwd, con_pwd);
    }

    public Observable<BaseResponse<MyFeedBackBean>> getMyFeedBack(String userid, String pageIndex, String pageSize, String isread) {
        // Takes userid, pageIndex, pageSize, then isread last.
        return ImageUrlUtils.getApiService().fetchFeedback(userid, pageIndex, pageSize, isread);
    }

    public Observable<BaseResponse<List<UsersUnreadBean>>> getUsersUnread(String userids) {
        // userids is one String. The method returns a List of UsersUnreadBean.
        return ImageUrlUtils.getApiService().fetchUnreadUsers(userids);
    }

    public Observable<BaseResponse<ThematicTopBean>> getThematicTop(String id, String prid) {
        // Takes id then prid and returns ThematicTopBean.
        return ImageUrlUtils.getApiService().fetchThematicTop(id, prid);
    }

    public Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> getThematicHomeListBeanX(String id) {
        // Takes id alone and returns the nested ThematicHomeBean.ListBeanXX.ListBeanX items as a
        // List.
        return ImageUrlUtils.getApiService().fetchThematicItems(id);
    }

    /**
     * getCouponProduct takes id first and then discountcolumnid. getCouponShop takes id first and
     * jingxuan last, so reusing one call's argument list for the other misplaces values without a compile
     * error.
     */
    public Observable<BaseResponse<List<CouponProductBean>>> getCouponProduct(String id, String discountcolumnid, String pageIndex, String pageSize) {
        // Example: getCouponProduct("a", "b", "1", "20") forwards discountcolumnid "b", pageIndex
        // "1" and pageSize "20" to fetchCouponProducts.
        return ImageUrlUtils.getApiService().fetchCouponProducts(id, discountcolumnid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<ThematicCouponBean>>> getThematicCoupon() {
        // No-argument call returning a List of ThematicCouponBean.
        return ImageUrlUtils.getApiService().fetchThematicCoupons();
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAz(String req) {
        // Sends req to submitAction23 unchanged.
        return ImageUrlUtils.getApiService().submitAction23(req);
    }

    /**
     * The argument order differs from getCouponProduct: pageIndex and pageSize come before jingxuan here.
     */
    public Observable<BaseResponse<List<CouponShopBean>>> getCouponShop(String id, String pageIndex, String pageSize, String jingxuan) {
        return ImageUrlUtils.getApiService().fetchCouponShops(id, pageIndex, pageSize, jingxuan);
    }

    public Observable<BaseResponse<List<DirectDescentBean>>> getDirectDescent(String id, String pageIndex, String pageSize) {
        // Takes id, pageIndex, pageSize and returns a List of DirectDescentBean.
        return ImageUrlUtils.getApiService().fetchDirectDescents(id, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<PayListBean>>> getPayList() {
        // No-argument call returning a List of PayListBean. getPayType takes shopid and userid and
        // returns PayTypeBean items.
        return ImageUrlUtils.getApiService().fetchPayList();
    }

    public Observable<BaseResponse<List<AitFriendBean>>> getAitFriend(String keywords, String pageIndex, String pageSize) {
        // Takes keywords, then pageIndex before pageSize.
        return ImageUrlUtils.getApiService().fetchAitFriends(keywords, pageIndex, pageSize);
    }

    /**
     * getVideoListBean2 pages with pageIndex and pageSize. getVideoListBean2Alt returns the same
     * list type but takes only pageIndex and pageSize.
     */
    public Observable<BaseResponse<List<VideoListBean2>>> getVideoListBean2(String userid, String type, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchVideoList2(userid, type, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<VideoListBean2>>> getVideoListBean2Alt(String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchVideoList2Alt(pageIndex, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAA(String req) {
        // Sends req to submitAction15 unchanged.
        return ImageUrlUtils.getApiService().submitAction15(req);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAk(String userid, String id) {
        // Sends userid then id to submitAction45.
        return ImageUrlUtils.getApiService().submitAction45(userid, id);
    }

    public Observable<BaseResponse<Integer>> getIntegerAl(String commentsid, String liketype) {
        // Sends commentsid and liketype to fetchCountAlt and returns a boxed Integer. getIntegerAm
        // pairs videoid with liketype and calls fetchCount.
        return ImageUrlUtils.getApiService().fetchCountAlt(commentsid, liketype);
    }

    public Observable<BaseResponse<VideoCommentListBean2>> getVideoCommentListBean2(String videoid, String pageIndex, String pageSize) {
        // Takes videoid, then pageIndex before pageSize.
        return ImageUrlUtils.getApiService().fetchVideoComments2(videoid, pageIndex, pageSize);
    }

    /**
     * Seven positional Strings. Here nickname is first and UserNotice is last.
     */
    public Observable<BaseResponse<VideoAddCommentBean>> getVideoAddComment(String nickname, String content, String videoid, String parentid, String topfloorid, String headpicurl, String UserNotice) {
        // content is second and videoid third, with parentid and topfloorid after videoid.
        // Swapping parentid and topfloorid compiles.
        return ImageUrlUtils.getApiService().addVideoComment(nickname, content, videoid, parentid, topfloorid, headpicurl, UserNotice);
    }

    public Observable<BaseResponse<Integer>> getIntegerAm(String videoid, String liketype) {
        return ImageUrlUtils.getApiService().fetchCount(videoid, liketype);
    }

    public Observable<BaseResponse<AddVideoBean>> getAddVideo(String title, String videourl, String picurl, String position, String jurisdiction, String userids, String productid, String fileid, String colid, String UserNotice, String Address) {
        // Eleven Strings to addVideo: title, videourl, picurl, position, jurisdiction, userids,
        // productid, fileid, colid, UserNotice, Address. videourl and picurl are adjacent, so
        // swapping them compiles.
        return ImageUrlUtils.getApiService().addVideo(title, videourl, picurl, position, jurisdiction, userids, productid, fileid, colid, UserNotice, Address);
    }

    public Observable<BaseResponse<List<VideoClumnBean>>> getVideoClumn() {
        // No-argument call returning a List of VideoClumnBean.
        return ImageUrlUtils.getApiService().fetchVideoColumns();
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAB(String id) {
        // Forwards the id to submitAction60.
        return ImageUrlUtils.getApiService().submitAction60(id);
    }

    public Observable<BaseResponse<List<AttentionListBean>>> getAttentionList(String userid, String orders, String keywords, String pageIndex, String pageSize) {
        // Takes userid, orders and keywords, then pageIndex and pageSize.
        return ImageUrlUtils.getApiService().fetchAttentionList(userid, orders, keywords, pageIndex, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAn(String id, String shopid) {
        return ImageUrlUtils.getApiService().submitAction14(id, shopid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAo(String userid, String roomid) {
        // Sends userid then roomid to submitAction16.
        return ImageUrlUtils.getApiService().submitAction16(userid, roomid);
    }

    public Observable<BaseResponse<ShareAllModel>> getShareAll(String type, String id) {
        // type comes before id here. The method returns ShareAllModel.
        return ImageUrlUtils.getApiService().fetchShareAll(type, id);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAC(String videoid) {
        // getBaseByAC, getBaseByAD and getBaseByAE each take videoid alone and call
        // submitAction75, submitAction70 and submitAction74. Only the suffix picks the action.
        return ImageUrlUtils.getApiService().submitAction75(videoid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAD(String videoid) {
        return ImageUrlUtils.getApiService().submitAction70(videoid);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAE(String videoid) {
        return ImageUrlUtils.getApiService().submitAction74(videoid);
    }

    public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoBrowse(String videoid, String pageIndex, String pageSize) {
        // Takes videoid, pageIndex, pageSize. getVideoBrowseAlt has the same list and calls
        // fetchVideoBrowseAlt.
        return ImageUrlUtils.getApiService().fetchVideoBrowse(videoid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<VideoBrowseBean>>> getVideoBrowseAlt(String videoid, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchVideoBrowseAlt(videoid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAq(String userid, String pwd) {
        // Sends userid then pwd to submitAction20. The password is passed as a plain String
        // parameter.
        return ImageUrlUtils.getApiService().submitAction20(userid, pwd);
    }

    public Observable<BaseResponse<BaseBean>> getBaseByTwoAr(String userid, String prid) {
        // Sends userid then prid to submitAction21.
        return ImageUrlUtils.getApiService().submitAction21(userid, prid);
    }

    public Observable<BaseResponse<List<FansListBean>>> getFansList(String userid, String pageIndex, String pageSize) {
        // Takes userid, then paging. getFansListAlt drops userid.
        return ImageUrlUtils.getApiService().fetchFansList(userid, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<FansListBean>>> getFansListAlt(String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchFansListAlt(pageIndex, pageSize);
    }

    public Observable<BaseResponse<MeBean>> getMe(String userid) {
        // Returns MeBean for userid.
        return ImageUrlUtils.getApiService().fetchMe(userid);
    }

    public Observable<BaseResponse<EditBean>> getEdit() {
        // No-argument lookup of EditBean.
        return ImageUrlUtils.getApiService().fetchEdit();
    }

    /**
     * Seven positional Strings. Values such as sex, birthday and regionid are forwarded as given.
     */
    public Observable<BaseResponse<String>> getStringF(String username, String nickname, String Introduction, String sex, String birthday, String headpicurl, String regionid) {
        // nickname is second and Introduction third, headpicurl is sixth, and regionid is last.
        // Adjacent text fields such as nickname and Introduction can be swapped without a compile
        // error.
        return ImageUrlUtils.getApiService().fetchTextResult2(username, nickname, Introduction, sex, birthday, headpicurl, regionid);
    }

    public Observable<BaseResponse<String>> getStringAG(String backgrountd) {
        // Sends the single String named backgrountd to fetchStatusTextAlt and returns a bare
        // String.
        return ImageUrlUtils.getApiService().fetchStatusTextAlt(backgrountd);
    }

    /**
     * goods_num and user_rank are passed as Strings. No numeric check or conversion happens here.
     */
    public Observable<BaseResponse<List<String>>> getStringListE(String product_id, String good_id, String goods_num, String subtype, String userid, String user_rank) {
        return ImageUrlUtils.getApiService().fetchStringListB(product_id, good_id, goods_num, subtype, userid, user_rank);
    }

    public Observable<BaseResponse<List<SearchLikeBean>>> getSearchLike(String keyword) {
        // Returns the List of SearchLikeBean for keyword.
        return ImageUrlUtils.getApiService().fetchSearchLikes(keyword);
    }

    public Observable<BaseResponse<List<HotSearchKeyBean>>> getHotSearchKey() {
        // No-argument call returning a List of HotSearchKeyBean.
        return ImageUrlUtils.getApiService().fetchHotSearchKeys();
    }

    public Observable<BaseResponse<BaseBean>> getBaseByAI(String keyword) {
        // Sends keyword to submitAction84. Only a BaseBean comes back.
        return ImageUrlUtils.getApiService().submitAction84(keyword);
    }

    /**
     * searchtype comes first here, followed by keywords, pageIndex and then pageSize.
     */
    public Observable<BaseResponse<SearchListBean>> getSearchList(String searchtype, String keywords, String pageIndex, String pageSize) {
        return ImageUrlUtils.getApiService().fetchSearchList(searchtype, keywords, pageIndex, pageSize);
    }


}

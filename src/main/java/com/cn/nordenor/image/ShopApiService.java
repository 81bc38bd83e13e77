package com.cn.nordenor.image;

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

import io.reactivex.Observable;

import java.util.List;

/** Backend calls; every call emits the server's wrapped response. */
public interface ShopApiService {

    Observable<BaseResponse<List<VideoClumnBean>>>
    fetchVideoColumns();

    Observable<BaseResponse<upDateUserDataModel>>
    updateUserData(
            String value
    );

    /**
     * The submitAction calls return only BaseBean, so a caller has no typed result beyond it.
     * Judge the outcome from that BaseBean and its BaseResponse wrapper.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction1(
            String value,
            String value2
    );

    /**
     * pindex is a String, so the caller formats the page number as text. The same holds for every
     * page, pindex and page2 parameter in this interface.
     */
    Observable<BaseResponse<LiveListBean>>
    fetchLiveList(
            String usersid,
            String pindex,
            String inappqdkey
    );

    Observable<BaseResponse<BaseBean>>
    submitAction2(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<EditBean>>
    fetchEdit();

    Observable<BaseResponse<MeUserDataModel>>
    fetchUserData(
            String usersid
    );

    Observable<BaseResponse<BaseBean>>
    submitAction3(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction4(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<VideoCommentListBean>>
    fetchVideoComments(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<List<HotSearchKeyBean>>>
    fetchHotSearchKeys();

    Observable<BaseResponse<UserShopDataModel>>
    fetchUserShopData(
            String value
    );

    Observable<BaseResponse<RedPackZuLiBean>>
    fetchRedPackGroups(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction5(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<VideoLkiesBean>>
    fetchVideoLikes(
            String value,
            String value2,
            String id2,
            String value3
    );

    Observable<BaseResponse<List<ChatHelpBean>>>
    fetchChatHelp(
            String value
    );

    Observable<BaseResponse<ShareApplyBean>>
    fetchShareApply(
            String value,
            String value2
    );

    Observable<BaseResponse<NewProductBean>>
    fetchNewProducts(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<PromotionBean>>
    fetchPromotion(
            String value,
            String value2,
            String value3,
            String act
    );

    Observable<BaseResponse<List<GuessLikeListBean>>>
    fetchGuessLikeList(
            String userid1
    );

    Observable<BaseResponse<BaseBean>>
    submitAction6(
            String value,
            String value2
    );

    Observable<BaseResponse<StraightDownBean>>
    fetchStraightDown(
            String value,
            String mgid2,
            String shareurl
    );

    Observable<BaseResponse<List<UseckillBean>>>
    fetchUseckills(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<List<ChatShopNewBean>>>
    fetchChatShopNew(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction7(
            String value,
            String value2
    );

    Observable<BaseResponse<VideoLkiesBean>>
    fetchVideoLikesAlt(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<BaseBean>>
    submitAction8(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<List<AddressListBean>>>
    fetchAddressList(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction9(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction10(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<MyFeedBackBean>>
    fetchFeedback(
            String usersid,
            String page,
            String typess,
            String msgtype
    );

    Observable<BaseResponse<List<ThematicMenuBean>>>
    fetchThematicMenus(
            String value
    );

    Observable<BaseResponse<List<StrictRecommendBean>>>
    fetchStrictRecommend(
            String pid1,
            String value
    );

    Observable<BaseResponse<UchooseProductBean>>
    fetchUchooseProducts(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<List<CouponProductBean>>>
    fetchCouponProducts(
            String usersid,
            String nsd,
            String pindex,
            String code
    );

    Observable<BaseResponse<ThematicHomeBean>>
    fetchThematicHome(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction11(
            String value,
            String value2
    );

    Observable<BaseResponse<DirectSellBean>>
    fetchDirectSell(
            String value,
            String page,
            String userid
    );

    Observable<BaseResponse<List<CouponShopBean>>>
    fetchCouponShops(
            String value,
            String value2,
            String value3,
            String value4
    );

    /**
     * Has the same single-string signature and ThematicHomeBean result as fetchThematicHome.
     * Either one compiles at a call site meant for the other.
     */
    Observable<BaseResponse<ThematicHomeBean>>
    fetchThematicHomeAlt(
            String value
    );

    Observable<BaseResponse<List<PayTypeBean>>>
    fetchPayTypes(
            String value,
            String value2
    );

    Observable<BaseResponse<List<DirectDescentBean>>>
    fetchDirectDescents(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<List<VideoListBean2>>>
    fetchVideoList2(
            String usersid,
            String page,
            String shareurl,
            String cate
    );

    Observable<BaseResponse<ThematicAllBean>>
    fetchThematicAll(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction12(
            String value,
            String value2
    );

    Observable<BaseResponse<List<AitFriendBean>>>
    fetchAitFriends(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<SearchListBean>>
    fetchSearchList(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<BaseBean>>
    submitAction13(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction14(
            String value,
            String value2
    );

    Observable<BaseResponse<VideoCommentListBean2>>
    fetchVideoComments2(
            String value,
            String pindex,
            String nsd2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction15(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction16(
            String value,
            String value2
    );

    Observable<BaseResponse<List<VideoBrowseBean>>>
    fetchVideoBrowse(
            String value,
            String page,
            String shareurl
    );

    Observable<BaseResponse<RedPacketInfoBean>>
    fetchRedPacketInfo(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction17(
            String value,
            String value2
    );

    Observable<BaseResponse<List<VideoBrowseBean>>>
    fetchVideoBrowseAlt(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<BaseBean>>
    submitAction18(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction19(
            String value,
            String value2
    );

    Observable<BaseResponse<List<FansListBean>>>
    fetchFansList(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<HbInfoBean>>
    fetchHbInfo(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction20(
            String value,
            String value2
    );

    Observable<BaseResponse<List<GiftZoneRecommendBean>>>
    fetchGiftZoneRecommend(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction21(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction22(
            String value
    );

    Observable<BaseResponse<PintuanDetailBean>>
    fetchPintuanDetail(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction23(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction24(
            String value,
            String value2
    );

    /**
     * fetchWxPay, fetchWxPayAlt and fetchWxPayOrder all yield WxPayBean. The first two share one
     * single-string signature.
     */
    Observable<BaseResponse<WxPayBean>>
    fetchWxPay(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction25(
            String value,
            String value2
    );

    /**
     * Has the same single-string signature and WxPayBean result as fetchWxPay.
     */
    Observable<BaseResponse<WxPayBean>>
    fetchWxPayAlt(
            String value
    );

    Observable<BaseResponse<LiveInfoBean>>
    fetchLiveInfo(
            String value,
            String value2
    );

    /**
     * The payload is a plain String with no bean around it. Any structure inside it must be parsed
     * by the caller.
     */
    Observable<BaseResponse<String>>
    fetchText(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction26(
            String value,
            String value2
    );

    /**
     * The one-string form. fetchSanDePayAlt returns the same SanDePayBean2 from three strings.
     */
    Observable<BaseResponse<SanDePayBean2>>
    fetchSanDePay(
            String value
    );

    Observable<BaseResponse<WithDrawDetalBean>>
    fetchWithdrawDetail(
            String value,
            String value2
    );

    Observable<BaseResponse<ApplyShopNoPayBean>>
    fetchApplyShopNoPay(
            String value
    );

    Observable<BaseResponse<List<ChaDianLifeBean>>>
    fetchChaDianLife(
            String usersid,
            String type
    );

    Observable<BaseResponse<List<ShopBannerListBean>>>
    fetchShopBanners(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction27(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction28(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction29(
            String value,
            String value2
    );

    Observable<BaseResponse<HomeModel>>
    fetchHome();

    Observable<BaseResponse<SelectionRecommendBean>>
    fetchSelectionRecommend(
            String value
    );

    Observable<BaseResponse<List<SeckillProductListBean>>>
    fetchSeckillProducts(
            String value,
            String value2
    );

    Observable<BaseResponse<HomeProductsModel>>
    fetchHomeProducts(
            String usersid,
            String pindex,
            String goodid2
    );

    Observable<BaseResponse<ProductDetailBean>>
    fetchProductDetail(
            String usersid,
            String goodid,
            String fx,
            String shareurl
    );

    /**
     * fetchHomeActivities, fetchHomeActivitiesAlt and fetchHomeActivities2 all return
     * HomeActivitisListBean but take seven, five and six strings.
     */
    Observable<BaseResponse<HomeActivitisListBean>>
    fetchHomeActivitiesAlt(
            String value,
            String page,
            String nsd2,
            String quyu,
            String flgtype
    );

    /**
     * Takes six positional strings and returns only BaseBean, so a misordered argument surfaces
     * only in the server's reply.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction30(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6
    );

    /**
     * Takes seven strings, including price, tkcou and tkmoney. Amounts travel as text, so any
     * number formatting happens before the call.
     */
    Observable<BaseResponse<HomeActivitisListBean>>
    fetchHomeActivities(
            String value,
            String code,
            String page,
            String id,
            String price,
            String tkcou,
            String tkmoney
    );

    /**
     * Takes eight positional strings, ending in dm, djqkx and isali. submitGroupOrderAlt has the
     * same count and result type, so check which one a call site means.
     */
    Observable<BaseResponse<GroupOrderSubmitBean>>
    submitGroupOrder(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String dm,
            String djqkx,
            String isali
    );

    /**
     * Takes nine positional strings with no names to guide the order. Callers must follow this
     * declaration exactly.
     */
    Observable<BaseResponse<IntegralProductBean>>
    fetchIntegralProducts(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7,
            String value8,
            String value9
    );

    /**
     * Takes eleven positional strings with city last. Any numeric value must be turned into a
     * string by the caller before the call.
     */
    Observable<BaseResponse<AddVideoBean>>
    addVideo(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7,
            String value8,
            String value9,
            String value10,
            String city
    );

    /**
     * Takes twelve positional strings. fetchHomeProductsFilteredAlt has exactly the same parameter
     * shape and result type, so a call sent to the wrong one still compiles.
     */
    Observable<BaseResponse<HomeProductsModel>>
    fetchHomeProductsFiltered(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7,
            String value8,
            String value9,
            String value10,
            String value11,
            String value12
    );

    /**
     * Takes eighteen positional strings and returns only a BaseBean. Because every parameter has
     * the same type, swapping two arguments still compiles and shows up only in the server's
     * reply. Keep each caller's argument order in step with this declaration.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction31(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7,
            String value8,
            String value9,
            String value10,
            String value11,
            String value12,
            String value13,
            String value14,
            String value15,
            String value16,
            String value17,
            String value18
    );

    Observable<BaseResponse<BaseBean>>
    submitAction32(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction33(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction34(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction35(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction36(
            String value
    );

    Observable<BaseResponse<MeBean>>
    fetchMe(
            String usersid
    );

    /**
     * Has the same one-string signature and String payload as fetchText, fetchStatusText and
     * fetchStatusTextAlt.
     */
    Observable<BaseResponse<String>>
    fetchTextB(
            String value
    );

    Observable<BaseResponse<List<SearchLikeBean>>>
    fetchSearchLikes(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction37(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction38(
            String value
    );

    Observable<BaseResponse<List<UserCouponBean>>>
    fetchUserCoupons(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction39(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction40(
            String value,
            String value2
    );

    Observable<BaseResponse<HomeClassifyBean>>
    fetchHomeClassify(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction41(
            String value,
            String value2
    );

    Observable<BaseResponse<StoreApproveBean>>
    fetchStoreApprove(
            String value
    );

    Observable<BaseResponse<VShowBean>>
    fetchVShow(
            String value,
            String value2
    );

    Observable<BaseResponse<List<SearchLikeModel>>>
    fetchSearchLikeModels(
            String value
    );

    Observable<BaseResponse<NewProductTryBean>>
    fetchNewProductTry(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction42(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction43(
            String value,
            String value2
    );

    /**
     * Has the same one-string signature and StrictRecommendBean list result as
     * fetchStrictRecommendAlt2. fetchStrictRecommend instead takes pid1 before the second value.
     */
    Observable<BaseResponse<List<StrictRecommendBean>>>
    fetchStrictRecommendAlt(
            String value
    );

    Observable<BaseResponse<List<RechargeRecordBean>>>
    fetchRechargeRecords(
            String value,
            String value2
    );

    /**
     * Matches fetchStrictRecommendAlt in both parameters and result type.
     */
    Observable<BaseResponse<List<StrictRecommendBean>>>
    fetchStrictRecommendAlt2(
            String value
    );

    Observable<BaseResponse<StraightDownBean>>
    fetchStraightDownAlt(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction44(
            String value
    );

    Observable<BaseResponse<ThematicTopBean>>
    fetchThematicTop(
            String value,
            String value2
    );

    Observable<BaseResponse<BargainRecordBean>>
    fetchBargainRecords(
            String value
    );

    Observable<BaseResponse<List<VideoListBean2>>>
    fetchVideoList2Alt(
            String value,
            String value2
    );

    Observable<BaseResponse<List<UserCouponListBean>>>
    fetchUserCouponList(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction45(
            String value,
            String value2
    );

    Observable<BaseResponse<MainCouponModel>>
    fetchMainCoupons(
            String value
    );

    /**
     * The payload is a boxed Integer. Unboxing it to an int throws a NullPointerException when the
     * value is null, so check for null before using it as a number.
     */
    Observable<BaseResponse<Integer>>
    fetchCount(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction46(
            String value
    );

    /**
     * Boxed Integer payload with the same two-string shape as fetchCount. The same null check
     * applies before unboxing.
     */
    Observable<BaseResponse<Integer>>
    fetchCountAlt(
            String value,
            String value2
    );

    Observable<BaseResponse<List<LiveGoodsBean>>>
    fetchLiveGoods(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction47(
            String value,
            String value2
    );

    Observable<BaseResponse<CreatRoomBean>>
    createRoom(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction48(
            String value,
            String value2
    );

    Observable<BaseResponse<LiveStartInfoBean>>
    fetchLiveStartInfo(
            String value
    );

    Observable<BaseResponse<ShareAllModel>>
    fetchShareAll(
            String value,
            String value2
    );

    /**
     * The payload is a list of bare strings, so the elements carry no field names.
     */
    Observable<BaseResponse<List<String>>>
    fetchStringList(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction49(
            String value,
            String value2
    );

    Observable<BaseResponse<CouponCenterBean>>
    fetchCouponCenter(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction50(
            String value,
            String value2
    );

    Observable<BaseResponse<MonthCardBean>>
    fetchMonthCard(
            String value
    );

    Observable<BaseResponse<List<FansListBean>>>
    fetchFansListAlt(
            String usersid,
            String pageIndex
    );

    /**
     * Has the same one-string signature and String payload as fetchStatusTextAlt.
     */
    Observable<BaseResponse<String>>
    fetchStatusText(
            String value
    );

    Observable<BaseResponse<List<UclassifyBean>>>
    fetchUClassify(
            String usersid
    );

    Observable<BaseResponse<UApproveBean>>
    fetchUApprove(
            String usersid
    );

    Observable<BaseResponse<BaseBean>>
    submitAction51(
            String value
    );

    Observable<BaseResponse<List<UsersUnreadBean>>>
    fetchUnreadUsers(
            String value
    );

    /**
     * The element type is the nested ThematicHomeBean.ListBeanXX.ListBeanX. Renaming or moving
     * that inner class changes this signature and every caller that names it.
     */
    Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>>
    fetchThematicItems(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction52(
            String value
    );

    Observable<BaseResponse<List<SeckillTabBean>>>
    fetchSeckillTabs();

    Observable<BaseResponse<RecommendBean>>
    fetchRecommend(
            String usersid
    );

    Observable<BaseResponse<ShopCarListBean>>
    fetchShopCart(
            String value,
            String value2
    );

    Observable<BaseResponse<RecommendBean>>
    fetchRecommendAlt(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<List<SeckillProductListBean>>>
    fetchSeckillProductsAlt(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<CommodityModel>>
    fetchCommodity(
            String usersid,
            String mgdid1,
            String id2,
            String dis,
            String s2
    );

    Observable<BaseResponse<SubmitIntegralBean>>
    submitIntegral(
            String usersid,
            String uname2,
            String phone,
            String sdf,
            String address2,
            String type
    );

    /**
     * Takes seven positional strings with a BaseBean result. submitAction56 has the same shape.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction53(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7
    );

    /**
     * Has the same eight-string shape and GroupOrderSubmitBean result as submitGroupOrder. Only
     * the name separates them.
     */
    Observable<BaseResponse<GroupOrderSubmitBean>>
    submitGroupOrderAlt(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7,
            String value8
    );

    /**
     * Takes nine positional strings, the same count as submitShopApplyNoPay, but returns
     * AppyShopBean rather than ApplyShopNoPayBean.
     */
    Observable<BaseResponse<AppyShopBean>>
    applyShop(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7,
            String value8,
            String value9
    );

    /**
     * Has the same twelve-string signature and HomeProductsModel result as
     * fetchHomeProductsFiltered. Only the method name tells the two apart.
     */
    Observable<BaseResponse<HomeProductsModel>>
    fetchHomeProductsFilteredAlt(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7,
            String value8,
            String value9,
            String value10,
            String value11,
            String value12
    );

    Observable<BaseResponse<DailyGoodShopTabBean>>
    fetchDailyGoodShopTabs();

    Observable<BaseResponse<StoreAdBean>>
    fetchStoreAd(
            String value
    );

    Observable<BaseResponse<List<CommentDetailsBean>>>
    fetchCommentDetails(
            String value,
            String value2
    );

    Observable<BaseResponse<LogisticsMsgBean>>
    fetchLogistics(
            String value,
            String postid,
            String value2
    );

    Observable<BaseResponse<DailyGoodShopListBean>>
    fetchDailyGoodShops(
            String value,
            String page,
            String nsd2,
            String mdid
    );

    Observable<BaseResponse<ShopCommnetBean>>
    fetchShopComments(
            String usersid,
            String pindex,
            String nsd2,
            String flg2,
            String shareurl
    );

    Observable<BaseResponse<HomeActivitisListBean>>
    fetchHomeActivities2(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6
    );

    /**
     * Takes seven strings with one unnamed value in the fourth slot, between nsd2 and odr.
     */
    Observable<BaseResponse<ShopHomeProductBean>>
    fetchShopHomeProducts(
            String usersid,
            String pindex,
            String nsd2,
            String value,
            String odr,
            String cf,
            String quyu
    );

    /**
     * Takes eight strings that mix named (usersid2, pname1, inappqdkey, userid1, sort) and unnamed
     * positions. Keep that order.
     */
    Observable<BaseResponse<VideoListBean>>
    fetchVideoList(
            String usersid2,
            String pname1,
            String nsd2,
            String inappqdkey,
            String userid1,
            String value,
            String value2,
            String sort
    );

    /**
     * Takes nine positional strings, like applyShop, but its result is an ApplyShopNoPayBean.
     */
    Observable<BaseResponse<ApplyShopNoPayBean>>
    submitShopApplyNoPay(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7,
            String value8,
            String value9
    );

    Observable<BaseResponse<List<AttrBean>>>
    fetchAttrs();

    /**
     * Boxed Integer payload. Unboxing a null value to int throws, so test for null first.
     */
    Observable<BaseResponse<Integer>>
    fetchCountB(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction54(
            String value,
            String value2
    );

    Observable<BaseResponse<SystemMsgBean>>
    fetchSystemMessages(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<CommitItemBean>>
    fetchCommitItems(
            String value,
            String id2,
            String idx2,
            String zidx
    );

    Observable<BaseResponse<ShopProductBean>>
    fetchShopProducts(
            String code,
            String usersid,
            String mdid,
            String page,
            String sort
    );

    Observable<BaseResponse<BaseBean>>
    submitAction55(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6
    );

    /**
     * Has the same seven-string shape and BaseBean result as submitAction53.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction56(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7
    );

    Observable<BaseResponse<ClassifyBean>>
    fetchClassify();

    Observable<BaseResponse<BaseBean>>
    submitAction57(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction58(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction59(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<AdOrderListBean>>
    fetchAdOrders(
            String value,
            String value2,
            String nsd,
            String pindex
    );

    Observable<BaseResponse<ShopManageDataBean>>
    fetchShopManageData(
            String value,
            String value2,
            String value3,
            String value4,
            String shareurl
    );

    /**
     * Takes six positional strings and returns only a list of strings, so the element meaning is
     * fixed by the caller.
     */
    Observable<BaseResponse<List<String>>>
    fetchStringListB(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6
    );

    Observable<BaseResponse<VideoAddCommentBean>>
    addVideoComment(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7
    );

    /**
     * Takes no arguments and returns ClassifyBean, the same as fetchClassify. Only the name
     * distinguishes them.
     */
    Observable<BaseResponse<ClassifyBean>>
    fetchClassifyAlt();

    Observable<BaseResponse<BaseBean>>
    submitAction60(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction61(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction62(
            String value,
            String value2,
            String value3
    );

    /**
     * month and year are passed as strings, so their text format is whatever the caller builds.
     */
    Observable<BaseResponse<SignInBean>>
    submitSignIn(
            String value,
            String value2,
            String month,
            String year
    );

    Observable<BaseResponse<BaseBean>>
    submitAction63(
            String value,
            String value2,
            String value3,
            String value4,
            String value5
    );

    Observable<BaseResponse<String>>
    fetchTextResult2(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7
    );

    Observable<BaseResponse<List<AdListBean>>>
    fetchAdList();

    Observable<BaseResponse<BaseBean>>
    submitAction64(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction65(
            String value,
            String value2
    );

    Observable<BaseResponse<BabyPromoteListBean>>
    fetchBabyPromote(
            String value,
            String pindex,
            String nsd2
    );

    Observable<BaseResponse<AfterSaleBean>>
    fetchAfterSale(
            String value,
            String value2,
            String value3,
            String value4
    );

    /**
     * Takes five strings with uid last. registerPointAlt takes five as well, but in a different
     * named order (type, integralFr, inappqdkey, sign).
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPoint(
            String value,
            String pindex,
            String nsd2,
            String shareurl,
            String uid
    );

    /**
     * Takes no arguments and returns a list of AdListBean, the same as fetchAdList.
     */
    Observable<BaseResponse<List<AdListBean>>>
    fetchAdListAlt();

    Observable<BaseResponse<BaseBean>>
    submitAction66(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction67(
            String value,
            String value2
    );

    Observable<BaseResponse<BabyPromoteListBean>>
    fetchBabyPromoteAlt(
            String value,
            String value2,
            String type2
    );

    Observable<BaseResponse<UserAfterSaleDataBean>>
    fetchUserAfterSaleData(
            String usersid,
            String pindex,
            String nsd2,
            String shareurl
    );

    /**
     * Takes five positional strings. The names differ from registerPoint, so arguments cannot be
     * moved across from one call to the other.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt(
            String value,
            String type,
            String integralFr,
            String inappqdkey,
            String sign
    );

    /**
     * Takes no arguments and returns HomeModel, the same as fetchHome.
     */
    Observable<BaseResponse<HomeModel>>
    fetchHomeAlt();

    Observable<BaseResponse<BaseBean>>
    submitAction68(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction69(
            String value,
            String value2
    );

    Observable<BaseResponse<FootPrintBean>>
    fetchFootPrints(
            String usersid,
            String pindex,
            String shareurl
    );

    Observable<BaseResponse<FinanceBean>>
    fetchFinance(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<ApplyActivityBean>>
    applyActivity(
            String value,
            String value2,
            String value3,
            String value4,
            String value5
    );

    Observable<BaseResponse<SettingModel>>
    fetchSettings();

    Observable<BaseResponse<BaseBean>>
    submitAction70(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction71(
            String value,
            String value2
    );

    Observable<BaseResponse<HongBaoListBean>>
    fetchHongBaoList(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<ThematicGoodsBean>>
    fetchThematicGoods(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<ApplyActivityBean>>
    applyActivityAlt(
            String value,
            String value2,
            String value3,
            String fr,
            String ylflg
    );

    Observable<BaseResponse<VipShowBean>>
    fetchVipShow();

    Observable<BaseResponse<BaseBean>>
    submitAction72(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction73(
            String value,
            String value2
    );

    Observable<BaseResponse<RedPagePayBean>>
    fetchRedPagePay(
            String value,
            String value2,
            String value3
    );

    /**
     * Takes four strings with goodid second and pindex third. This differs from the unnamed
     * four-string registerPointAlt4 to 8.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt3(
            String value,
            String goodid,
            String pindex,
            String shareurl
    );

    /**
     * Takes ordernum as its second string, between unnamed values. Keep this position when adding
     * arguments.
     */
    Observable<BaseResponse<OrderSubmitPreviewBean>>
    previewOrderSubmit(
            String value,
            String ordernum,
            String value2,
            String value3,
            String hbusesid
    );

    Observable<BaseResponse<AnnualFeeBean>>
    fetchAnnualFee();

    Observable<BaseResponse<BaseBean>>
    submitAction74(
            String value
    );

    Observable<BaseResponse<ChatMsgListBean>>
    fetchChatMessages(
            String value,
            String page
    );

    /**
     * The payload is a boxed Double. Unboxing a null value to double throws a
     * NullPointerException, so check it first.
     */
    Observable<BaseResponse<Double>>
    fetchDoubleValue(
            String value,
            String value2,
            String value3
    );

    /**
     * registerPointAlt4 through registerPointAlt8 all take four strings and return
     * PointRegistBean. A call sent to the wrong one still compiles.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt4(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<BafgainBean>>
    fetchBargain(
            String usersid,
            String mgid,
            String fr,
            String shareusid,
            String shop
    );

    Observable<BaseResponse<HeadLineApplyBean>>
    fetchHeadLineApply();

    Observable<BaseResponse<BaseBean>>
    submitAction75(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction76(
            String value,
            String value2
    );

    Observable<BaseResponse<ThematicVideoGoodsBean>>
    fetchThematicVideoGoods(
            String usersid,
            String shareurl,
            String id2
    );

    /**
     * Has the same four-string shape and PointRegistBean result as registerPointAlt4, 6, 7 and 8.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt5(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<BaseBean>>
    submitAction77(
            String value,
            String value2,
            String value3,
            String value4,
            String value5
    );

    Observable<BaseResponse<ClassifyModel>>
    fetchClassifyModel();

    Observable<BaseResponse<WaitCommnetBean>>
    fetchWaitComments(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction78(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction79(
            String value,
            String value2,
            String value3
    );

    /**
     * Has the same four-string shape and PointRegistBean result as registerPointAlt4, 5, 7 and 8.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt6(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<UserOrderBean>>
    fetchUserOrders(
            String value,
            String value2,
            String value3,
            String value4,
            String value5
    );

    /**
     * The elements are the nested HomeProductsModel.ListBean, so this call is tied to the inner
     * layout of HomeProductsModel.
     */
    Observable<BaseResponse<List<HomeProductsModel.ListBean>>>
    fetchHomeProductItems();

    Observable<BaseResponse<List<CardListBean>>>
    fetchCardList(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction80(
            String value,
            String value2
    );

    Observable<BaseResponse<WxPayBean>>
    fetchWxPayOrder(
            String value,
            String value2,
            String type
    );

    /**
     * Has the same four-string shape and PointRegistBean result as registerPointAlt4, 5, 6 and 8.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt7(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<BaseBean>>
    submitAction81(
            String value,
            String value2,
            String value3,
            String value4,
            String value5
    );

    /**
     * Takes no arguments and returns a list of strings, like the other List<String> calls here.
     */
    Observable<BaseResponse<List<String>>>
    fetchStringList2();

    Observable<BaseResponse<String>>
    fetchStatusTextAlt(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction82(
            String value,
            String value2
    );

    Observable<BaseResponse<String>>
    fetchTextResult(
            String value,
            String value2,
            String value3
    );

    /**
     * Has the same four-string shape and PointRegistBean result as registerPointAlt4 through 7.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt8(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<List<AttentionListBean>>>
    fetchAttentionList(
            String value,
            String mdid,
            String page2,
            String sort,
            String uid
    );

    Observable<BaseResponse<List<BankInfoBean>>>
    fetchBankInfo();

    Observable<BaseResponse<SubmitAdOrderBean>>
    submitAdOrder(
            String value
    );

    Observable<BaseResponse<UuserOrderStjBean>>
    fetchUserOrderStj(
            String value,
            String value2
    );

    Observable<BaseResponse<SanDePayBean2>>
    fetchSanDePayAlt(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<HistoryMsgBean>>
    fetchHistoryMsg(
            String value,
            String value2,
            String gid,
            String msgid
    );

    Observable<BaseResponse<List<AreaBean>>>
    fetchAreas();

    Observable<BaseResponse<SubmitAdOrderBean>>
    submitAdOrderAlt(
            String value
    );

    /**
     * This is one of four two-string calls (fetchThematicHome2 to fetchThematicHome5) that share
     * this exact signature and ThematicHomeBean result. Pick the right one by name.
     */
    Observable<BaseResponse<ThematicHomeBean>>
    fetchThematicHome2(
            String value,
            String value2
    );

    Observable<BaseResponse<HeadLineOrderListBean>>
    fetchHeadLineOrders(
            String value,
            String value2,
            String value3
    );

    Observable<BaseResponse<HeadLinePayBean>>
    fetchHeadLinePay(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<NewProductHeadBean>>
    fetchNewProductHead();

    Observable<BaseResponse<BaseBean>>
    submitAction83(
            String value
    );

    /**
     * Same two-string shape and ThematicHomeBean result as fetchThematicHome2, 4 and 5.
     */
    Observable<BaseResponse<ThematicHomeBean>>
    fetchThematicHome3(
            String value,
            String value2
    );

    Observable<BaseResponse<HeadLineListBean>>
    fetchHeadLineList(
            String usersid,
            String nsd,
            String pindex
    );

    Observable<BaseResponse<ArticleListBean>>
    fetchArticleList(
            String value,
            String value2,
            String nsd,
            String value3
    );

    /**
     * The elements are the nested NewProductHeadBean.BannerBean. Changing that inner class changes
     * what this call returns.
     */
    Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>>
    fetchNewProductBanners();

    Observable<BaseResponse<List<SamplePictureBean>>>
    fetchSamplePictures(
            String value
    );

    /**
     * Same two-string shape and ThematicHomeBean result as fetchThematicHome2, 3 and 5.
     */
    Observable<BaseResponse<ThematicHomeBean>>
    fetchThematicHome4(
            String value,
            String value2
    );

    Observable<BaseResponse<List<ShopArticleBean>>>
    fetchShopArticles(
            String value,
            String value2,
            String isgood
    );

    Observable<BaseResponse<GroupBookingBean>>
    fetchGroupBooking(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<MsgCustomerInfoBean>>
    fetchMsgCustomerInfo();

    /**
     * Boxed Integer payload. Check it for null before treating it as an int.
     */
    Observable<BaseResponse<Integer>>
    fetchCountC(
            String value
    );

    /**
     * Same two-string shape and ThematicHomeBean result as fetchThematicHome2, 3 and 4.
     */
    Observable<BaseResponse<ThematicHomeBean>>
    fetchThematicHome5(
            String value,
            String value2
    );

    Observable<BaseResponse<CollectArticleModel>>
    fetchCollectedArticles(
            String value,
            String value2,
            String value3
    );

    /**
     * Three GroupBookingBean calls (Alt2, Alt3, Alt4) each take four strings, but the named
     * positions differ. Alt2 expects id, gid and zidx here.
     */
    Observable<BaseResponse<GroupBookingBean>>
    fetchGroupBookingAlt2(
            String value,
            String id,
            String gid,
            String zidx
    );

    Observable<BaseResponse<UchooseHomeBean>>
    fetchUchooseHome();

    Observable<BaseResponse<IntegralInfoBean>>
    fetchIntegralInfo(
            String value
    );

    Observable<BaseResponse<List<CouponBean>>>
    fetchCouponList(
            String usersid,
            String code
    );

    Observable<BaseResponse<CollectionModel>>
    fetchCollections(
            String value,
            String value2,
            String page
    );

    Observable<BaseResponse<List<GroupBookListBean>>>
    fetchGroupBookList(
            String value,
            String page,
            String mgid,
            String pid1
    );

    Observable<BaseResponse<List<UbrandBean>>>
    fetchUbrands();

    Observable<BaseResponse<List<LastLogistBean>>>
    fetchLastLogistics(
            String value
    );

    Observable<BaseResponse<ShopInfoBean>>
    fetchShopInfo(
            String value,
            String value2
    );

    Observable<BaseResponse<List<CollectShopModel>>>
    fetchCollectedShops(
            String value,
            String value2,
            String value3
    );

    /**
     * Has the same four-string shape and GroupBookListBean list result as fetchGroupBookListAlt2.
     */
    Observable<BaseResponse<List<GroupBookListBean>>>
    fetchGroupBookListAlt(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<List<UAddressBean>>>
    fetchUAddresses();

    Observable<BaseResponse<GetMsgMsgBean>>
    fetchMsgMessage(
            String value
    );

    Observable<BaseResponse<ShopHomeBean>>
    fetchShopHome(
            String value,
            String mdid
    );

    Observable<BaseResponse<List<BarginOrderListBean>>>
    fetchBargainOrders(
            String value,
            String value2,
            String value3
    );

    /**
     * Takes four strings with id2 and id3 in the middle, a different layout from
     * fetchGroupBookingAlt2.
     */
    Observable<BaseResponse<GroupBookingBean>>
    fetchGroupBookingAlt3(
            String value,
            String id2,
            String id3,
            String value2
    );

    Observable<BaseResponse<List<ThematicCouponBean>>>
    fetchThematicCoupons();

    Observable<BaseResponse<BaseBean>>
    submitAction84(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction85(
            String value,
            String value2
    );

    /**
     * Boxed Integer payload from three strings. Check it for null before unboxing.
     */
    Observable<BaseResponse<Integer>>
    fetchCountD(
            String value,
            String value2,
            String value3
    );

    /**
     * Takes four unnamed strings and returns GroupBookingBean, like fetchGroupBooking.
     */
    Observable<BaseResponse<GroupBookingBean>>
    fetchGroupBookingAlt4(
            String value,
            String value2,
            String value3,
            String value4
    );

    Observable<BaseResponse<List<PayListBean>>>
    fetchPayList();

    /**
     * The payload is typed only as Object. The caller has to test and cast the runtime type
     * itself, because the compiler gives no element type to rely on.
     */
    Observable<BaseResponse<Object>>
    fetchRawResult(
            String value
    );

    Observable<BaseResponse<BaseBean>>
    submitAction86(
            String value,
            String value2
    );

    Observable<BaseResponse<BaseBean>>
    submitAction87(
            String value,
            String value2,
            String value3
    );

    /**
     * Matches fetchGroupBookListAlt in parameters and result type.
     */
    Observable<BaseResponse<List<GroupBookListBean>>>
    fetchGroupBookListAlt2(
            String value,
            String value2,
            String value3,
            String value4
    );
}

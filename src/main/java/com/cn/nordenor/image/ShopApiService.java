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
import com.cn.nordenor.bean.CouponListBean;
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

import io.reactivex.j;

import java.util.List;

/** Backend calls; every call emits the server's wrapped response. */
public interface ShopApiService {

    j<BaseResponse<List<VideoClumnBean>>>
    fetchVideoColumns();

    j<BaseResponse<upDateUserDataModel>>
    updateUserData(
            String value
    );

    /**
     * The submitAction calls return only BaseBean, so a caller has no typed result beyond it.
     * Judge the outcome from that BaseBean and its BaseResponse wrapper.
     */
    j<BaseResponse<BaseBean>>
    submitAction1(
            String value,
            String value2
    );

    /**
     * pindex is a String, so the caller formats the page number as text. The same holds for every
     * page, pindex and page2 parameter in this interface.
     */
    j<BaseResponse<LiveListBean>>
    fetchLiveList(
            String usersid,
            String pindex,
            String inappqdkey
    );

    j<BaseResponse<BaseBean>>
    submitAction2(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<EditBean>>
    fetchEdit();

    j<BaseResponse<MeUserDataModel>>
    fetchUserData(
            String usersid
    );

    j<BaseResponse<BaseBean>>
    submitAction3(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction4(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<VideoCommentListBean>>
    fetchVideoComments(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<List<HotSearchKeyBean>>>
    fetchHotSearchKeys();

    j<BaseResponse<UserShopDataModel>>
    fetchUserShopData(
            String value
    );

    j<BaseResponse<RedPackZuLiBean>>
    fetchRedPackGroups(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction5(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<VideoLkiesBean>>
    fetchVideoLikes(
            String value,
            String value2,
            String id2,
            String value3
    );

    j<BaseResponse<List<ChatHelpBean>>>
    fetchChatHelp(
            String value
    );

    j<BaseResponse<ShareApplyBean>>
    fetchShareApply(
            String value,
            String value2
    );

    j<BaseResponse<NewProductBean>>
    fetchNewProducts(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<PromotionBean>>
    fetchPromotion(
            String value,
            String value2,
            String value3,
            String act
    );

    j<BaseResponse<List<GuessLikeListBean>>>
    fetchGuessLikeList(
            String userid1
    );

    j<BaseResponse<BaseBean>>
    submitAction6(
            String value,
            String value2
    );

    j<BaseResponse<StraightDownBean>>
    fetchStraightDown(
            String value,
            String mgid2,
            String shareurl
    );

    j<BaseResponse<List<UseckillBean>>>
    fetchUseckills(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<List<ChatShopNewBean>>>
    fetchChatShopNew(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction7(
            String value,
            String value2
    );

    j<BaseResponse<VideoLkiesBean>>
    fetchVideoLikesAlt(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<BaseBean>>
    submitAction8(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<List<AddressListBean>>>
    fetchAddressList(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction9(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction10(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<MyFeedBackBean>>
    fetchFeedback(
            String usersid,
            String page,
            String typess,
            String msgtype
    );

    j<BaseResponse<List<ThematicMenuBean>>>
    fetchThematicMenus(
            String value
    );

    j<BaseResponse<List<StrictRecommendBean>>>
    fetchStrictRecommend(
            String pid1,
            String value
    );

    j<BaseResponse<UchooseProductBean>>
    fetchUchooseProducts(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<List<CouponProductBean>>>
    fetchCouponProducts(
            String usersid,
            String nsd,
            String pindex,
            String code
    );

    j<BaseResponse<ThematicHomeBean>>
    fetchThematicHome(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction11(
            String value,
            String value2
    );

    j<BaseResponse<DirectSellBean>>
    fetchDirectSell(
            String value,
            String page,
            String userid
    );

    j<BaseResponse<List<CouponShopBean>>>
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
    j<BaseResponse<ThematicHomeBean>>
    fetchThematicHomeAlt(
            String value
    );

    j<BaseResponse<List<PayTypeBean>>>
    fetchPayTypes(
            String value,
            String value2
    );

    j<BaseResponse<List<DirectDescentBean>>>
    fetchDirectDescents(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<List<VideoListBean2>>>
    fetchVideoList2(
            String usersid,
            String page,
            String shareurl,
            String cate
    );

    j<BaseResponse<ThematicAllBean>>
    fetchThematicAll(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction12(
            String value,
            String value2
    );

    j<BaseResponse<List<AitFriendBean>>>
    fetchAitFriends(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<SearchListBean>>
    fetchSearchList(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<BaseBean>>
    submitAction13(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction14(
            String value,
            String value2
    );

    j<BaseResponse<VideoCommentListBean2>>
    fetchVideoComments2(
            String value,
            String pindex,
            String nsd2
    );

    j<BaseResponse<BaseBean>>
    submitAction15(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction16(
            String value,
            String value2
    );

    j<BaseResponse<List<VideoBrowseBean>>>
    fetchVideoBrowse(
            String value,
            String page,
            String shareurl
    );

    j<BaseResponse<RedPacketInfoBean>>
    fetchRedPacketInfo(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction17(
            String value,
            String value2
    );

    j<BaseResponse<List<VideoBrowseBean>>>
    fetchVideoBrowseAlt(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<BaseBean>>
    submitAction18(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction19(
            String value,
            String value2
    );

    j<BaseResponse<List<FansListBean>>>
    fetchFansList(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<HbInfoBean>>
    fetchHbInfo(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction20(
            String value,
            String value2
    );

    j<BaseResponse<List<GiftZoneRecommendBean>>>
    fetchGiftZoneRecommend(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction21(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction22(
            String value
    );

    j<BaseResponse<PintuanDetailBean>>
    fetchPintuanDetail(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction23(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction24(
            String value,
            String value2
    );

    /**
     * fetchWxPay, fetchWxPayAlt and fetchWxPayOrder all yield WxPayBean. The first two share one
     * single-string signature.
     */
    j<BaseResponse<WxPayBean>>
    fetchWxPay(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction25(
            String value,
            String value2
    );

    /**
     * Has the same single-string signature and WxPayBean result as fetchWxPay.
     */
    j<BaseResponse<WxPayBean>>
    fetchWxPayAlt(
            String value
    );

    j<BaseResponse<LiveInfoBean>>
    fetchLiveInfo(
            String value,
            String value2
    );

    /**
     * The payload is a plain String with no bean around it. Any structure inside it must be parsed
     * by the caller.
     */
    j<BaseResponse<String>>
    fetchText(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction26(
            String value,
            String value2
    );

    /**
     * The one-string form. fetchSanDePayAlt returns the same SanDePayBean2 from three strings.
     */
    j<BaseResponse<SanDePayBean2>>
    fetchSanDePay(
            String value
    );

    j<BaseResponse<WithDrawDetalBean>>
    fetchWithdrawDetail(
            String value,
            String value2
    );

    j<BaseResponse<ApplyShopNoPayBean>>
    fetchApplyShopNoPay(
            String value
    );

    j<BaseResponse<List<ChaDianLifeBean>>>
    fetchChaDianLife(
            String usersid,
            String type
    );

    j<BaseResponse<List<ShopBannerListBean>>>
    fetchShopBanners(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction27(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction28(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction29(
            String value,
            String value2
    );

    j<BaseResponse<HomeModel>>
    fetchHome();

    j<BaseResponse<SelectionRecommendBean>>
    fetchSelectionRecommend(
            String value
    );

    j<BaseResponse<List<SeckillProductListBean>>>
    fetchSeckillProducts(
            String value,
            String value2
    );

    j<BaseResponse<HomeProductsModel>>
    fetchHomeProducts(
            String usersid,
            String pindex,
            String goodid2
    );

    j<BaseResponse<ProductDetailBean>>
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
    j<BaseResponse<HomeActivitisListBean>>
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
    j<BaseResponse<BaseBean>>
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
    j<BaseResponse<HomeActivitisListBean>>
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
    j<BaseResponse<GroupOrderSubmitBean>>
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
    j<BaseResponse<IntegralProductBean>>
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
    j<BaseResponse<AddVideoBean>>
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
    j<BaseResponse<HomeProductsModel>>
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
    j<BaseResponse<BaseBean>>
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

    j<BaseResponse<BaseBean>>
    submitAction32(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction33(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction34(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction35(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction36(
            String value
    );

    j<BaseResponse<MeBean>>
    fetchMe(
            String usersid
    );

    /**
     * Has the same one-string signature and String payload as fetchText, fetchStatusText and
     * fetchStatusTextAlt.
     */
    j<BaseResponse<String>>
    fetchTextB(
            String value
    );

    j<BaseResponse<List<SearchLikeBean>>>
    fetchSearchLikes(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction37(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction38(
            String value
    );

    j<BaseResponse<List<UserCouponBean>>>
    fetchUserCoupons(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction39(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction40(
            String value,
            String value2
    );

    j<BaseResponse<HomeClassifyBean>>
    fetchHomeClassify(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction41(
            String value,
            String value2
    );

    j<BaseResponse<StoreApproveBean>>
    fetchStoreApprove(
            String value
    );

    j<BaseResponse<VShowBean>>
    fetchVShow(
            String value,
            String value2
    );

    j<BaseResponse<List<SearchLikeModel>>>
    fetchSearchLikeModels(
            String value
    );

    j<BaseResponse<NewProductTryBean>>
    fetchNewProductTry(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction42(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction43(
            String value,
            String value2
    );

    /**
     * Has the same one-string signature and StrictRecommendBean list result as
     * fetchStrictRecommendAlt2. fetchStrictRecommend instead takes pid1 before the second value.
     */
    j<BaseResponse<List<StrictRecommendBean>>>
    fetchStrictRecommendAlt(
            String value
    );

    j<BaseResponse<List<RechargeRecordBean>>>
    fetchRechargeRecords(
            String value,
            String value2
    );

    /**
     * Matches fetchStrictRecommendAlt in both parameters and result type.
     */
    j<BaseResponse<List<StrictRecommendBean>>>
    fetchStrictRecommendAlt2(
            String value
    );

    j<BaseResponse<StraightDownBean>>
    fetchStraightDownAlt(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction44(
            String value
    );

    j<BaseResponse<ThematicTopBean>>
    fetchThematicTop(
            String value,
            String value2
    );

    j<BaseResponse<BargainRecordBean>>
    fetchBargainRecords(
            String value
    );

    j<BaseResponse<List<VideoListBean2>>>
    fetchVideoList2Alt(
            String value,
            String value2
    );

    j<BaseResponse<List<UserCouponListBean>>>
    fetchUserCouponList(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction45(
            String value,
            String value2
    );

    j<BaseResponse<MainCouponModel>>
    fetchMainCoupons(
            String value
    );

    /**
     * The payload is a boxed Integer. Unboxing it to an int throws a NullPointerException when the
     * value is null, so check for null before using it as a number.
     */
    j<BaseResponse<Integer>>
    fetchCount(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction46(
            String value
    );

    /**
     * Boxed Integer payload with the same two-string shape as fetchCount. The same null check
     * applies before unboxing.
     */
    j<BaseResponse<Integer>>
    fetchCountAlt(
            String value,
            String value2
    );

    j<BaseResponse<List<LiveGoodsBean>>>
    fetchLiveGoods(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction47(
            String value,
            String value2
    );

    j<BaseResponse<CreatRoomBean>>
    createRoom(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction48(
            String value,
            String value2
    );

    j<BaseResponse<LiveStartInfoBean>>
    fetchLiveStartInfo(
            String value
    );

    j<BaseResponse<ShareAllModel>>
    fetchShareAll(
            String value,
            String value2
    );

    /**
     * The payload is a list of bare strings, so the elements carry no field names.
     */
    j<BaseResponse<List<String>>>
    fetchStringList(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction49(
            String value,
            String value2
    );

    j<BaseResponse<CouponCenterBean>>
    fetchCouponCenter(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction50(
            String value,
            String value2
    );

    j<BaseResponse<MonthCardBean>>
    fetchMonthCard(
            String value
    );

    j<BaseResponse<List<FansListBean>>>
    fetchFansListAlt(
            String usersid,
            String pageIndex
    );

    /**
     * Has the same one-string signature and String payload as fetchStatusTextAlt.
     */
    j<BaseResponse<String>>
    fetchStatusText(
            String value
    );

    j<BaseResponse<List<UclassifyBean>>>
    fetchUClassify(
            String usersid
    );

    j<BaseResponse<UApproveBean>>
    fetchUApprove(
            String usersid
    );

    j<BaseResponse<BaseBean>>
    submitAction51(
            String value
    );

    j<BaseResponse<List<UsersUnreadBean>>>
    fetchUnreadUsers(
            String value
    );

    /**
     * The element type is the nested ThematicHomeBean.ListBeanXX.ListBeanX. Renaming or moving
     * that inner class changes this signature and every caller that names it.
     */
    j<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>>
    fetchThematicItems(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction52(
            String value
    );

    j<BaseResponse<List<SeckillTabBean>>>
    fetchSeckillTabs();

    j<BaseResponse<RecommendBean>>
    fetchRecommend(
            String usersid
    );

    j<BaseResponse<ShopCarListBean>>
    fetchShopCart(
            String value,
            String value2
    );

    j<BaseResponse<RecommendBean>>
    fetchRecommendAlt(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<List<SeckillProductListBean>>>
    fetchSeckillProductsAlt(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<CommodityModel>>
    fetchCommodity(
            String usersid,
            String mgdid1,
            String id2,
            String dis,
            String s2
    );

    j<BaseResponse<SubmitIntegralBean>>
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
    j<BaseResponse<BaseBean>>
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
    j<BaseResponse<GroupOrderSubmitBean>>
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
    j<BaseResponse<AppyShopBean>>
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
    j<BaseResponse<HomeProductsModel>>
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

    j<BaseResponse<DailyGoodShopTabBean>>
    fetchDailyGoodShopTabs();

    j<BaseResponse<StoreAdBean>>
    fetchStoreAd(
            String value
    );

    j<BaseResponse<List<CommentDetailsBean>>>
    fetchCommentDetails(
            String value,
            String value2
    );

    j<BaseResponse<LogisticsMsgBean>>
    fetchLogistics(
            String value,
            String postid,
            String value2
    );

    j<BaseResponse<DailyGoodShopListBean>>
    fetchDailyGoodShops(
            String value,
            String page,
            String nsd2,
            String mdid
    );

    j<BaseResponse<ShopCommnetBean>>
    fetchShopComments(
            String usersid,
            String pindex,
            String nsd2,
            String flg2,
            String shareurl
    );

    j<BaseResponse<HomeActivitisListBean>>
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
    j<BaseResponse<ShopHomeProductBean>>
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
    j<BaseResponse<VideoListBean>>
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
    j<BaseResponse<ApplyShopNoPayBean>>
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

    j<BaseResponse<List<AttrBean>>>
    fetchAttrs();

    /**
     * Boxed Integer payload. Unboxing a null value to int throws, so test for null first.
     */
    j<BaseResponse<Integer>>
    fetchCountB(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction54(
            String value,
            String value2
    );

    j<BaseResponse<SystemMsgBean>>
    fetchSystemMessages(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<CommitItemBean>>
    fetchCommitItems(
            String value,
            String id2,
            String idx2,
            String zidx
    );

    j<BaseResponse<ShopProductBean>>
    fetchShopProducts(
            String code,
            String usersid,
            String mdid,
            String page,
            String sort
    );

    j<BaseResponse<BaseBean>>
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
    j<BaseResponse<BaseBean>>
    submitAction56(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7
    );

    j<BaseResponse<ClassifyBean>>
    fetchClassify();

    j<BaseResponse<BaseBean>>
    submitAction57(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction58(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction59(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<AdOrderListBean>>
    fetchAdOrders(
            String value,
            String value2,
            String nsd,
            String pindex
    );

    j<BaseResponse<ShopManageDataBean>>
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
    j<BaseResponse<List<String>>>
    fetchStringListB(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6
    );

    j<BaseResponse<VideoAddCommentBean>>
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
    j<BaseResponse<ClassifyBean>>
    fetchClassifyAlt();

    j<BaseResponse<BaseBean>>
    submitAction60(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction61(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction62(
            String value,
            String value2,
            String value3
    );

    /**
     * month and year are passed as strings, so their text format is whatever the caller builds.
     */
    j<BaseResponse<SignInBean>>
    submitSignIn(
            String value,
            String value2,
            String month,
            String year
    );

    j<BaseResponse<BaseBean>>
    submitAction63(
            String value,
            String value2,
            String value3,
            String value4,
            String value5
    );

    j<BaseResponse<String>>
    fetchTextResult2(
            String value,
            String value2,
            String value3,
            String value4,
            String value5,
            String value6,
            String value7
    );

    j<BaseResponse<List<AdListBean>>>
    fetchAdList();

    j<BaseResponse<BaseBean>>
    submitAction64(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction65(
            String value,
            String value2
    );

    j<BaseResponse<BabyPromoteListBean>>
    fetchBabyPromote(
            String value,
            String pindex,
            String nsd2
    );

    j<BaseResponse<AfterSaleBean>>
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
    j<BaseResponse<PointRegistBean>>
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
    j<BaseResponse<List<AdListBean>>>
    fetchAdListAlt();

    j<BaseResponse<BaseBean>>
    submitAction66(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction67(
            String value,
            String value2
    );

    j<BaseResponse<BabyPromoteListBean>>
    fetchBabyPromoteAlt(
            String value,
            String value2,
            String type2
    );

    j<BaseResponse<UserAfterSaleDataBean>>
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
    j<BaseResponse<PointRegistBean>>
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
    j<BaseResponse<HomeModel>>
    fetchHomeAlt();

    j<BaseResponse<BaseBean>>
    submitAction68(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction69(
            String value,
            String value2
    );

    j<BaseResponse<FootPrintBean>>
    fetchFootPrints(
            String usersid,
            String pindex,
            String shareurl
    );

    j<BaseResponse<FinanceBean>>
    fetchFinance(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<ApplyActivityBean>>
    applyActivity(
            String value,
            String value2,
            String value3,
            String value4,
            String value5
    );

    j<BaseResponse<SettingModel>>
    fetchSettings();

    j<BaseResponse<BaseBean>>
    submitAction70(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction71(
            String value,
            String value2
    );

    j<BaseResponse<HongBaoListBean>>
    fetchHongBaoList(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<ThematicGoodsBean>>
    fetchThematicGoods(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<ApplyActivityBean>>
    applyActivityAlt(
            String value,
            String value2,
            String value3,
            String fr,
            String ylflg
    );

    j<BaseResponse<VipShowBean>>
    fetchVipShow();

    j<BaseResponse<BaseBean>>
    submitAction72(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction73(
            String value,
            String value2
    );

    j<BaseResponse<RedPagePayBean>>
    fetchRedPagePay(
            String value,
            String value2,
            String value3
    );

    /**
     * Takes four strings with goodid second and pindex third. This differs from the unnamed
     * four-string registerPointAlt4 to 8.
     */
    j<BaseResponse<PointRegistBean>>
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
    j<BaseResponse<OrderSubmitPreviewBean>>
    previewOrderSubmit(
            String value,
            String ordernum,
            String value2,
            String value3,
            String hbusesid
    );

    j<BaseResponse<AnnualFeeBean>>
    fetchAnnualFee();

    j<BaseResponse<BaseBean>>
    submitAction74(
            String value
    );

    j<BaseResponse<ChatMsgListBean>>
    fetchChatMessages(
            String value,
            String page
    );

    /**
     * The payload is a boxed Double. Unboxing a null value to double throws a
     * NullPointerException, so check it first.
     */
    j<BaseResponse<Double>>
    fetchDoubleValue(
            String value,
            String value2,
            String value3
    );

    /**
     * registerPointAlt4 through registerPointAlt8 all take four strings and return
     * PointRegistBean. A call sent to the wrong one still compiles.
     */
    j<BaseResponse<PointRegistBean>>
    registerPointAlt4(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<BafgainBean>>
    fetchBargain(
            String usersid,
            String mgid,
            String fr,
            String shareusid,
            String shop
    );

    j<BaseResponse<HeadLineApplyBean>>
    fetchHeadLineApply();

    j<BaseResponse<BaseBean>>
    submitAction75(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction76(
            String value,
            String value2
    );

    j<BaseResponse<ThematicVideoGoodsBean>>
    fetchThematicVideoGoods(
            String usersid,
            String shareurl,
            String id2
    );

    /**
     * Has the same four-string shape and PointRegistBean result as registerPointAlt4, 6, 7 and 8.
     */
    j<BaseResponse<PointRegistBean>>
    registerPointAlt5(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<BaseBean>>
    submitAction77(
            String value,
            String value2,
            String value3,
            String value4,
            String value5
    );

    j<BaseResponse<ClassifyModel>>
    fetchClassifyModel();

    j<BaseResponse<WaitCommnetBean>>
    fetchWaitComments(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction78(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction79(
            String value,
            String value2,
            String value3
    );

    /**
     * Has the same four-string shape and PointRegistBean result as registerPointAlt4, 5, 7 and 8.
     */
    j<BaseResponse<PointRegistBean>>
    registerPointAlt6(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<UserOrderBean>>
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
    j<BaseResponse<List<HomeProductsModel.ListBean>>>
    fetchHomeProductItems();

    j<BaseResponse<List<CardListBean>>>
    fetchCardList(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction80(
            String value,
            String value2
    );

    j<BaseResponse<WxPayBean>>
    fetchWxPayOrder(
            String value,
            String value2,
            String type
    );

    /**
     * Has the same four-string shape and PointRegistBean result as registerPointAlt4, 5, 6 and 8.
     */
    j<BaseResponse<PointRegistBean>>
    registerPointAlt7(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<BaseBean>>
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
    j<BaseResponse<List<String>>>
    fetchStringList2();

    j<BaseResponse<String>>
    fetchStatusTextAlt(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction82(
            String value,
            String value2
    );

    j<BaseResponse<String>>
    fetchTextResult(
            String value,
            String value2,
            String value3
    );

    /**
     * Has the same four-string shape and PointRegistBean result as registerPointAlt4 through 7.
     */
    j<BaseResponse<PointRegistBean>>
    registerPointAlt8(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<List<AttentionListBean>>>
    fetchAttentionList(
            String value,
            String mdid,
            String page2,
            String sort,
            String uid
    );

    j<BaseResponse<List<BankInfoBean>>>
    fetchBankInfo();

    j<BaseResponse<SubmitAdOrderBean>>
    submitAdOrder(
            String value
    );

    j<BaseResponse<UuserOrderStjBean>>
    fetchUserOrderStj(
            String value,
            String value2
    );

    j<BaseResponse<SanDePayBean2>>
    fetchSanDePayAlt(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<HistoryMsgBean>>
    fetchHistoryMsg(
            String value,
            String value2,
            String gid,
            String msgid
    );

    j<BaseResponse<List<AreaBean>>>
    fetchAreas();

    j<BaseResponse<SubmitAdOrderBean>>
    submitAdOrderAlt(
            String value
    );

    /**
     * This is one of four two-string calls (fetchThematicHome2 to fetchThematicHome5) that share
     * this exact signature and ThematicHomeBean result. Pick the right one by name.
     */
    j<BaseResponse<ThematicHomeBean>>
    fetchThematicHome2(
            String value,
            String value2
    );

    j<BaseResponse<HeadLineOrderListBean>>
    fetchHeadLineOrders(
            String value,
            String value2,
            String value3
    );

    j<BaseResponse<HeadLinePayBean>>
    fetchHeadLinePay(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<NewProductHeadBean>>
    fetchNewProductHead();

    j<BaseResponse<BaseBean>>
    submitAction83(
            String value
    );

    /**
     * Same two-string shape and ThematicHomeBean result as fetchThematicHome2, 4 and 5.
     */
    j<BaseResponse<ThematicHomeBean>>
    fetchThematicHome3(
            String value,
            String value2
    );

    j<BaseResponse<HeadLineListBean>>
    fetchHeadLineList(
            String usersid,
            String nsd,
            String pindex
    );

    j<BaseResponse<ArticleListBean>>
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
    j<BaseResponse<List<NewProductHeadBean.BannerBean>>>
    fetchNewProductBanners();

    j<BaseResponse<List<SamplePictureBean>>>
    fetchSamplePictures(
            String value
    );

    /**
     * Same two-string shape and ThematicHomeBean result as fetchThematicHome2, 3 and 5.
     */
    j<BaseResponse<ThematicHomeBean>>
    fetchThematicHome4(
            String value,
            String value2
    );

    j<BaseResponse<List<ShopArticleBean>>>
    fetchShopArticles(
            String value,
            String value2,
            String isgood
    );

    j<BaseResponse<GroupBookingBean>>
    fetchGroupBooking(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<MsgCustomerInfoBean>>
    fetchMsgCustomerInfo();

    /**
     * Boxed Integer payload. Check it for null before treating it as an int.
     */
    j<BaseResponse<Integer>>
    fetchCountC(
            String value
    );

    /**
     * Same two-string shape and ThematicHomeBean result as fetchThematicHome2, 3 and 4.
     */
    j<BaseResponse<ThematicHomeBean>>
    fetchThematicHome5(
            String value,
            String value2
    );

    j<BaseResponse<CollectArticleModel>>
    fetchCollectedArticles(
            String value,
            String value2,
            String value3
    );

    /**
     * Three GroupBookingBean calls (Alt2, Alt3, Alt4) each take four strings, but the named
     * positions differ. Alt2 expects id, gid and zidx here.
     */
    j<BaseResponse<GroupBookingBean>>
    fetchGroupBookingAlt2(
            String value,
            String id,
            String gid,
            String zidx
    );

    j<BaseResponse<UchooseHomeBean>>
    fetchUchooseHome();

    j<BaseResponse<IntegralInfoBean>>
    fetchIntegralInfo(
            String value
    );

    j<BaseResponse<List<CouponListBean>>>
    fetchCouponList(
            String usersid,
            String code
    );

    j<BaseResponse<CollectionModel>>
    fetchCollections(
            String value,
            String value2,
            String page
    );

    j<BaseResponse<List<GroupBookListBean>>>
    fetchGroupBookList(
            String value,
            String page,
            String mgid,
            String pid1
    );

    j<BaseResponse<List<UbrandBean>>>
    fetchUbrands();

    j<BaseResponse<List<LastLogistBean>>>
    fetchLastLogistics(
            String value
    );

    j<BaseResponse<ShopInfoBean>>
    fetchShopInfo(
            String value,
            String value2
    );

    j<BaseResponse<List<CollectShopModel>>>
    fetchCollectedShops(
            String value,
            String value2,
            String value3
    );

    /**
     * Has the same four-string shape and GroupBookListBean list result as fetchGroupBookListAlt2.
     */
    j<BaseResponse<List<GroupBookListBean>>>
    fetchGroupBookListAlt(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<List<UAddressBean>>>
    fetchUAddresses();

    j<BaseResponse<GetMsgMsgBean>>
    fetchMsgMessage(
            String value
    );

    j<BaseResponse<ShopHomeBean>>
    fetchShopHome(
            String value,
            String mdid
    );

    j<BaseResponse<List<BarginOrderListBean>>>
    fetchBargainOrders(
            String value,
            String value2,
            String value3
    );

    /**
     * Takes four strings with id2 and id3 in the middle, a different layout from
     * fetchGroupBookingAlt2.
     */
    j<BaseResponse<GroupBookingBean>>
    fetchGroupBookingAlt3(
            String value,
            String id2,
            String id3,
            String value2
    );

    j<BaseResponse<List<ThematicCouponBean>>>
    fetchThematicCoupons();

    j<BaseResponse<BaseBean>>
    submitAction84(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction85(
            String value,
            String value2
    );

    /**
     * Boxed Integer payload from three strings. Check it for null before unboxing.
     */
    j<BaseResponse<Integer>>
    fetchCountD(
            String value,
            String value2,
            String value3
    );

    /**
     * Takes four unnamed strings and returns GroupBookingBean, like fetchGroupBooking.
     */
    j<BaseResponse<GroupBookingBean>>
    fetchGroupBookingAlt4(
            String value,
            String value2,
            String value3,
            String value4
    );

    j<BaseResponse<List<PayListBean>>>
    fetchPayList();

    /**
     * The payload is typed only as Object. The caller has to test and cast the runtime type
     * itself, because the compiler gives no element type to rely on.
     */
    j<BaseResponse<Object>>
    fetchRawResult(
            String value
    );

    j<BaseResponse<BaseBean>>
    submitAction86(
            String value,
            String value2
    );

    j<BaseResponse<BaseBean>>
    submitAction87(
            String value,
            String value2,
            String value3
    );

    /**
     * Matches fetchGroupBookListAlt in parameters and result type.
     */
    j<BaseResponse<List<GroupBookListBean>>>
    fetchGroupBookListAlt2(
            String value,
            String value2,
            String value3,
            String value4
    );
}

/*
 * Declares the calls a client makes to a backend, each as a method that takes only String
 * arguments and returns an RxJava Observable whose item is a BaseResponse wrapping the payload
 * type. The interface keeps no state and declares no defaults, so the calls share nothing and need
 * no order among themselves; any call can be made alone. Payloads are single beans, lists of
 * beans, nested bean types, or plain String, Integer, Double, List<String> and Object values. Many
 * methods share the same parameter list and result type and differ only by name, and because every
 * argument is a String, the compiler cannot catch two values passed in swapped positions.
 */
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

    /**
     * Takes no arguments, so every call asks for the same data; the payload is a List of
     * VideoClumnBean, not one bean.
     */
    Observable<BaseResponse<List<VideoClumnBean>>>
    fetchVideoColumns();

    /**
     * Takes only userid. The lower-case class name upDateUserDataModel must be spelled exactly so
     * in imports and generic types.
     */
    Observable<BaseResponse<upDateUserDataModel>>
    updateUserData(
            String userid
    );

    /**
     * Four positional strings in the order userid, id, mobile, code. All are String, so passing
     * mobile and code the other way round still compiles. Every submitActionN method in this
     * interface yields a BaseBean payload.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction1(
            String userid,
            String id,
            String mobile,
            String code
    );

    /**
     * pageIndex is a String, so the caller formats the page number as text. The same holds for every
     * pageIndex and pageSize parameter in this interface.
     */
    Observable<BaseResponse<LiveListBean>>
    fetchLiveList(
            String cid,
            String pageIndex,
            String pageSize
    );

    /**
     * pic travels as a String like every other argument, so any picture reference must already be
     * text before the call; feedback_type sits third, after description.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction2(
            String userid,
            String description,
            String feedback_type,
            String pic
    );

    /**
     * A no-argument call with an EditBean payload, so repeated calls carry identical arguments.
     */
    Observable<BaseResponse<EditBean>>
    fetchEdit();

    /**
     * Takes the same single userid as updateUserData but yields MeUserDataModel, so the two calls
     * are chosen by name alone.
     */
    Observable<BaseResponse<MeUserDataModel>>
    fetchUserData(
            String userid
    );

    /**
     * code comes before userid here, the reverse of submitAction8, where userid leads and code is
     * second.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction3(
            String code,
            String userid
    );

    /**
     * Three strings: id, shopid and content_reply. submitAction14 takes the same first two without
     * content_reply.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction4(
            String id,
            String shopid,
            String content_reply
    );

    /**
     * uid and id come before the two paging strings. For the second page of 20 items a caller
     * passes (uid, id, "2", "20").
     */
    Observable<BaseResponse<VideoCommentListBean>>
    fetchVideoComments(
            String uid,
            String id,
            String pageIndex,
            String pageSize
    );

    /**
     * No arguments; the payload is a List of HotSearchKeyBean.
     */
    Observable<BaseResponse<List<HotSearchKeyBean>>>
    fetchHotSearchKeys();

    /**
     * Single userid; the payload type UserShopDataModel differs from fetchUserData's
     * MeUserDataModel although the argument is the same.
     */
    Observable<BaseResponse<UserShopDataModel>>
    fetchUserShopData(
            String userid
    );

    /**
     * Takes userid then hbid. fetchShareApply has the same two strings in the same order with a
     * ShareApplyBean payload, and fetchHbInfo takes hbid alone.
     */
    Observable<BaseResponse<RedPackZuLiBean>>
    fetchRedPackGroups(
            String userid,
            String hbid
    );

    /**
     * Three strings with adid first and memo last; userid sits in the middle here, not at the
     * start.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction5(
            String adid,
            String userid,
            String memo
    );

    /**
     * Four strings: uid, prid, id, type. fetchVideoLikesAlt returns the same VideoLkiesBean but
     * drops prid, so moving a call between the two needs the argument list changed, not just the
     * name.
     */
    Observable<BaseResponse<VideoLkiesBean>>
    fetchVideoLikes(
            String uid,
            String prid,
            String id,
            String type
    );

    /**
     * The single type string selects what comes back as a List of ChatHelpBean.
     */
    Observable<BaseResponse<List<ChatHelpBean>>>
    fetchChatHelp(
            String type
    );

    /**
     * Same (userid, hbid) order as fetchRedPackGroups, with a different payload type.
     */
    Observable<BaseResponse<ShareApplyBean>>
    fetchShareApply(
            String userid,
            String hbid
    );

    /**
     * Same shape as fetchLiveList: cid, then pageIndex and pageSize as text.
     */
    Observable<BaseResponse<NewProductBean>>
    fetchNewProducts(
            String cid,
            String pageIndex,
            String pageSize
    );

    /**
     * brandid comes first and cid second, then the two paging strings.
     */
    Observable<BaseResponse<PromotionBean>>
    fetchPromotion(
            String brandid,
            String cid,
            String pageIndex,
            String pageSize
    );

    /**
     * shopid alone; the payload is a List of GuessLikeListBean.
     */
    Observable<BaseResponse<List<GuessLikeListBean>>>
    fetchGuessLikeList(
            String shopid
    );

    /**
     * Takes (prid, shopid). submitAction67 and submitAction71 have the identical parameter list
     * and payload, while submitAction14, 69 and 78 take (id, shopid) instead.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction6(
            String prid,
            String shopid
    );

    /**
     * platid precedes the paging strings. fetchStraightDownAlt returns the same StraightDownBean
     * with only pageIndex and pageSize.
     */
    Observable<BaseResponse<StraightDownBean>>
    fetchStraightDown(
            String platid,
            String pageIndex,
            String pageSize
    );

    /**
     * Order is activityId, cid, pageIndex, pageSize. fetchSeckillProductsAlt reverses both pairs:
     * cid before activityId and pagesize before pageIndex.
     */
    Observable<BaseResponse<List<UseckillBean>>>
    fetchUseckills(
            String activityId,
            String cid,
            String pageIndex,
            String pageSize
    );

    /**
     * shopid alone, returning a List of ChatShopNewBean.
     */
    Observable<BaseResponse<List<ChatShopNewBean>>>
    fetchChatShopNew(
            String shopid
    );

    /**
     * CouponIds is a single String, so whatever it carries reaches the call as one text value.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction7(
            String userid,
            String CouponIds
    );

    /**
     * Three strings (uid, id, type); this is fetchVideoLikes without prid.
     */
    Observable<BaseResponse<VideoLkiesBean>>
    fetchVideoLikesAlt(
            String uid,
            String id,
            String type
    );

    /**
     * pwd and con_pwd are separate arguments after userid and code; nothing in this declaration
     * compares them.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction8(
            String userid,
            String code,
            String pwd,
            String con_pwd
    );

    /**
     * userid alone, with a List of AddressListBean. fetchUAddresses takes no argument and returns
     * UAddressBean items instead.
     */
    Observable<BaseResponse<List<AddressListBean>>>
    fetchAddressList(
            String userid
    );

    /**
     * req is one String, so any structured request must be turned into text before the call.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction9(
            String userid,
            String req
    );

    /**
     * prid, shopid, then type; this is submitAction6's list with type appended.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction10(
            String prid,
            String shopid,
            String type
    );

    /**
     * isread comes after the paging pair, as the fourth string, so it cannot be dropped without
     * shifting nothing else but the call site.
     */
    Observable<BaseResponse<MyFeedBackBean>>
    fetchFeedback(
            String userid,
            String pageIndex,
            String pageSize,
            String isread
    );

    /**
     * activityId alone; the payload is a List of ThematicMenuBean.
     */
    Observable<BaseResponse<List<ThematicMenuBean>>>
    fetchThematicMenus(
            String activityId
    );

    /**
     * platid then prid. fetchStrictRecommendAlt and fetchStrictRecommendAlt2 take prid only.
     */
    Observable<BaseResponse<List<StrictRecommendBean>>>
    fetchStrictRecommend(
            String platid,
            String prid
    );

    /**
     * type first, then paging. Page 1 of 10 items is ("type value", "1", "10").
     */
    Observable<BaseResponse<UchooseProductBean>>
    fetchUchooseProducts(
            String type,
            String pageIndex,
            String pageSize
    );

    /**
     * id and discountcolumnid precede paging; the payload is a List of CouponProductBean.
     */
    Observable<BaseResponse<List<CouponProductBean>>>
    fetchCouponProducts(
            String id,
            String discountcolumnid,
            String pageIndex,
            String pageSize
    );

    /**
     * activityId alone. fetchThematicHomeAlt has the identical signature, and fetchThematicHome2
     * to 5 each add a second string after activityId.
     */
    Observable<BaseResponse<ThematicHomeBean>>
    fetchThematicHome(
            String activityId
    );

    /**
     * Takes (userid, ids). submitAction12 has exactly the same signature, so the name is the only
     * thing telling them apart.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction11(
            String userid,
            String ids
    );

    /**
     * region_id precedes paging; the payload is one DirectSellBean.
     */
    Observable<BaseResponse<DirectSellBean>>
    fetchDirectSell(
            String region_id,
            String pageIndex,
            String pageSize
    );

    /**
     * jingxuan is fourth, after pageSize, so it follows the paging pair rather than leading.
     */
    Observable<BaseResponse<List<CouponShopBean>>>
    fetchCouponShops(
            String id,
            String pageIndex,
            String pageSize,
            String jingxuan
    );

    /**
     * Identical in signature and payload type to fetchThematicHome.
     */
    Observable<BaseResponse<ThematicHomeBean>>
    fetchThematicHomeAlt(
            String activityId
    );

    /**
     * shopid comes before userid here, while submitAction40 and submitAction65 take userid before
     * shopid.
     */
    Observable<BaseResponse<List<PayTypeBean>>>
    fetchPayTypes(
            String shopid,
            String userid
    );

    /**
     * id then paging, returning a List of DirectDescentBean.
     */
    Observable<BaseResponse<List<DirectDescentBean>>>
    fetchDirectDescents(
            String id,
            String pageIndex,
            String pageSize
    );

    /**
     * userid and type precede paging. fetchVideoList2Alt returns the same list type from paging
     * alone.
     */
    Observable<BaseResponse<List<VideoListBean2>>>
    fetchVideoList2(
            String userid,
            String type,
            String pageIndex,
            String pageSize
    );

    /**
     * activityId alone, with a ThematicAllBean payload.
     */
    Observable<BaseResponse<ThematicAllBean>>
    fetchThematicAll(
            String activityId
    );

    /**
     * Same (userid, ids) signature as submitAction11.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction12(
            String userid,
            String ids
    );

    /**
     * The first parameter is named keywords, plural, unlike the keyword parameter used by most
     * search-like calls here.
     */
    Observable<BaseResponse<List<AitFriendBean>>>
    fetchAitFriends(
            String keywords,
            String pageIndex,
            String pageSize
    );

    /**
     * searchtype precedes keywords, then paging; the payload is one SearchListBean, not a list.
     */
    Observable<BaseResponse<SearchListBean>>
    fetchSearchList(
            String searchtype,
            String keywords,
            String pageIndex,
            String pageSize
    );

    /**
     * A single req string, the same shape as submitAction15, 23, 34 to 38, 57 and 64.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction13(
            String req
    );

    /**
     * (id, shopid), matching submitAction69 and submitAction78.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction14(
            String id,
            String shopid
    );

    /**
     * Takes videoid and paging only, unlike fetchVideoComments, and yields the separate
     * VideoCommentListBean2 type.
     */
    Observable<BaseResponse<VideoCommentListBean2>>
    fetchVideoComments2(
            String videoid,
            String pageIndex,
            String pageSize
    );

    /**
     * Single req string.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction15(
            String req
    );

    /**
     * userid then roomid.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction16(
            String userid,
            String roomid
    );

    /**
     * videoid then paging. fetchVideoBrowseAlt has the same signature and the same List of
     * VideoBrowseBean payload.
     */
    Observable<BaseResponse<List<VideoBrowseBean>>>
    fetchVideoBrowse(
            String videoid,
            String pageIndex,
            String pageSize
    );

    /**
     * userid alone, with a RedPacketInfoBean payload.
     */
    Observable<BaseResponse<RedPacketInfoBean>>
    fetchRedPacketInfo(
            String userid
    );

    /**
     * The second parameter is userId in camel case; submitAction82 has the same (id, userId) list,
     * and submitAction27 takes (id, userid).
     */
    Observable<BaseResponse<BaseBean>>
    submitAction17(
            String id,
            String userId
    );

    /**
     * Identical in signature and payload to fetchVideoBrowse.
     */
    Observable<BaseResponse<List<VideoBrowseBean>>>
    fetchVideoBrowseAlt(
            String videoid,
            String pageIndex,
            String pageSize
    );

    /**
     * Single id string, like submitAction22, 33, 42, 44, 51, 52, 60 and 72.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction18(
            String id
    );

    /**
     * userid then type. submitAction80 takes the same two names in the opposite order.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction19(
            String userid,
            String type
    );

    /**
     * userid and paging. fetchFansListAlt returns the same list type without userid.
     */
    Observable<BaseResponse<List<FansListBean>>>
    fetchFansList(
            String userid,
            String pageIndex,
            String pageSize
    );

    /**
     * hbid alone, the second argument of fetchRedPackGroups and fetchShareApply.
     */
    Observable<BaseResponse<HbInfoBean>>
    fetchHbInfo(
            String hbid
    );

    /**
     * userid then pwd.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction20(
            String userid,
            String pwd
    );

    /**
     * prid alone; the payload is a List of GiftZoneRecommendBean.
     */
    Observable<BaseResponse<List<GiftZoneRecommendBean>>>
    fetchGiftZoneRecommend(
            String prid
    );

    /**
     * (userid, prid), the same as submitAction47.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction21(
            String userid,
            String prid
    );

    /**
     * Single id string.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction22(
            String id
    );

    /**
     * userid then orderid.
     */
    Observable<BaseResponse<PintuanDetailBean>>
    fetchPintuanDetail(
            String userid,
            String orderid
    );

    /**
     * Single req string.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction23(
            String req
    );

    /**
     * videoid then topping; topping is passed as text like every other value.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction24(
            String videoid,
            String topping
    );

    /**
     * ordersn alone. fetchWxPayAlt has the same signature and payload, while fetchWxPayOrder
     * reaches WxPayBean through userid, orders and payment.
     */
    Observable<BaseResponse<WxPayBean>>
    fetchWxPay(
            String ordersn
    );

    /**
     * (userid, status), identical to submitAction26.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction25(
            String userid,
            String status
    );

    /**
     * Same single ordersn argument and WxPayBean payload as fetchWxPay.
     */
    Observable<BaseResponse<WxPayBean>>
    fetchWxPayAlt(
            String ordersn
    );

    /**
     * id before userid, yielding one LiveInfoBean.
     */
    Observable<BaseResponse<LiveInfoBean>>
    fetchLiveInfo(
            String id,
            String userid
    );

    /**
     * The payload is a bare String, so the result carries no bean fields; mobile is the only
     * input.
     */
    Observable<BaseResponse<String>>
    fetchText(
            String mobile
    );

    /**
     * Same (userid, status) signature as submitAction25.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction26(
            String userid,
            String status
    );

    /**
     * ordersn alone. fetchSanDePayAlt returns the same SanDePayBean2 from userid, orders and
     * payment.
     */
    Observable<BaseResponse<SanDePayBean2>>
    fetchSanDePay(
            String ordersn
    );

    /**
     * userid before id; the result type is WithDrawDetalBean, spelled as declared.
     */
    Observable<BaseResponse<WithDrawDetalBean>>
    fetchWithdrawDetail(
            String userid,
            String id
    );

    /**
     * ordersn alone, yielding the same ApplyShopNoPayBean type that submitShopApplyNoPay returns
     * from nine strings.
     */
    Observable<BaseResponse<ApplyShopNoPayBean>>
    fetchApplyShopNoPay(
            String ordersn
    );

    /**
     * userid then type, returning a List of ChaDianLifeBean.
     */
    Observable<BaseResponse<List<ChaDianLifeBean>>>
    fetchChaDianLife(
            String userid,
            String type
    );

    /**
     * shopid alone; the payload is a List of ShopBannerListBean.
     */
    Observable<BaseResponse<List<ShopBannerListBean>>>
    fetchShopBanners(
            String shopid
    );

    /**
     * id before userid, in lower case, unlike the userId of submitAction17 and submitAction82.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction27(
            String id,
            String userid
    );

    /**
     * Single userid, the same shape as submitAction32, 39, 46, 66 and 68.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction28(
            String userid
    );

    /**
     * userid before id, the reverse of submitAction27.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction29(
            String userid,
            String id
    );

    /**
     * No arguments. fetchHomeAlt has the same empty signature and HomeModel payload.
     */
    Observable<BaseResponse<HomeModel>>
    fetchHome();

    /**
     * prid alone, with one SelectionRecommendBean.
     */
    Observable<BaseResponse<SelectionRecommendBean>>
    fetchSelectionRecommend(
            String prid
    );

    /**
     * prid then activityId, returning a List of SeckillProductListBean without paging.
     */
    Observable<BaseResponse<List<SeckillProductListBean>>>
    fetchSeckillProducts(
            String prid,
            String activityId
    );

    /**
     * types precedes paging; the payload is one HomeProductsModel.
     */
    Observable<BaseResponse<HomeProductsModel>>
    fetchHomeProducts(
            String types,
            String pageIndex,
            String pageSize
    );

    /**
     * adordersn is the fourth and last string, after user_rank.
     */
    Observable<BaseResponse<ProductDetailBean>>
    fetchProductDetail(
            String id,
            String userid,
            String user_rank,
            String adordersn
    );

    /**
     * Five strings (recommend, pid, prid, pageIndex, pageSize). fetchHomeActivities inserts types
     * and ctypes before paging, and fetchHomeActivities2 leads with platid, all three returning
     * HomeActivitisListBean.
     */
    Observable<BaseResponse<HomeActivitisListBean>>
    fetchHomeActivitiesAlt(
            String recommend,
            String pid,
            String prid,
            String pageIndex,
            String pageSize
    );

    /**
     * Six strings ending in userid, user_rank, subtype. fetchStringListB uses the same six names
     * but puts subtype fourth, before userid.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction30(
            String product_id,
            String good_id,
            String goods_num,
            String userid,
            String user_rank,
            String subtype
    );

    /**
     * Takes seven strings, ending in pageIndex and pageSize. Numbers travel as text, so any
     * number formatting happens before the call.
     */
    Observable<BaseResponse<HomeActivitisListBean>>
    fetchHomeActivities(
            String recommend,
            String pid,
            String prid,
            String types,
            String ctypes,
            String pageIndex,
            String pageSize
    );

    /**
     * Takes eight positional strings, ending in platdiscount, pid and product_count. submitGroupOrderAlt has the
     * same count and result type, so check which one a call site means.
     */
    Observable<BaseResponse<GroupOrderSubmitBean>>
    submitGroupOrder(
            String address_id,
            String goodsid,
            String userid,
            String user_rank,
            String remark,
            String platdiscount,
            String pid,
            String product_count
    );

    /**
     * Takes nine positional strings. Callers must follow this
     * declaration exactly.
     */
    Observable<BaseResponse<IntegralProductBean>>
    fetchIntegralProducts(
            String userid,
            String pid,
            String keyword,
            String ordersid,
            String orders,
            String min,
            String max,
            String pageIndex,
            String pageSize
    );

    /**
     * Eleven positional strings. UserNotice and Address are capitalised here, while
     * addVideoComment also ends in UserNotice.
     */
    Observable<BaseResponse<AddVideoBean>>
    addVideo(
            String title,
            String videourl,
            String picurl,
            String position,
            String jurisdiction,
            String userids,
            String productid,
            String fileid,
            String colid,
            String UserNotice,
            String Address
    );

    /**
     * Twelve strings with pageIndex eighth and pagesize eleventh, separated by ordersid and
     * orders. Page 3 of 20 puts "3" in slot 8 and "20" in slot 11.
     */
    Observable<BaseResponse<HomeProductsModel>>
    fetchHomeProductsFiltered(
            String brandid,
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
            String filter_attr
    );

    /**
     * Eighteen positional strings; StartTime and EndTime sit between Zizhi2 and mybankid, and
     * areacode is last.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction31(
            String userid,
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
            String areacode
    );

    /**
     * Single userid.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction32(
            String userid
    );

    /**
     * Single id.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction33(
            String id
    );

    /**
     * Single req string.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction34(
            String req
    );

    /**
     * Single req string.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction35(
            String req
    );

    /**
     * Single req string.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction36(
            String req
    );

    /**
     * userid alone, with a MeBean payload.
     */
    Observable<BaseResponse<MeBean>>
    fetchMe(
            String userid
    );

    /**
     * itemid alone; the payload is a bare String.
     */
    Observable<BaseResponse<String>>
    fetchTextB(
            String itemid
    );

    /**
     * keyword alone, returning SearchLikeBean items. fetchSearchLikeModels takes the same argument
     * but yields SearchLikeModel items.
     */
    Observable<BaseResponse<List<SearchLikeBean>>>
    fetchSearchLikes(
            String keyword
    );

    /**
     * Single req string.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction37(
            String req
    );

    /**
     * Single req string.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction38(
            String req
    );

    /**
     * userid then type, returning a List of UserCouponBean.
     */
    Observable<BaseResponse<List<UserCouponBean>>>
    fetchUserCoupons(
            String userid,
            String type
    );

    /**
     * Single userid.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction39(
            String userid
    );

    /**
     * (userid, shopid), the same as submitAction65.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction40(
            String userid,
            String shopid
    );

    /**
     * cid alone, with one HomeClassifyBean.
     */
    Observable<BaseResponse<HomeClassifyBean>>
    fetchHomeClassify(
            String cid
    );

    /**
     * (userid, id).
     */
    Observable<BaseResponse<BaseBean>>
    submitAction41(
            String userid,
            String id
    );

    /**
     * userid alone, with a StoreApproveBean payload.
     */
    Observable<BaseResponse<StoreApproveBean>>
    fetchStoreApprove(
            String userid
    );

    /**
     * Paging only, yielding one VShowBean.
     */
    Observable<BaseResponse<VShowBean>>
    fetchVShow(
            String pageIndex,
            String pageSize
    );

    /**
     * Same keyword argument as fetchSearchLikes, different element type.
     */
    Observable<BaseResponse<List<SearchLikeModel>>>
    fetchSearchLikeModels(
            String keyword
    );

    /**
     * Paging only; the payload is one NewProductTryBean.
     */
    Observable<BaseResponse<NewProductTryBean>>
    fetchNewProductTry(
            String pageIndex,
            String pageSize
    );

    /**
     * Single id.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction42(
            String id
    );

    /**
     * (userid, id).
     */
    Observable<BaseResponse<BaseBean>>
    submitAction43(
            String userid,
            String id
    );

    /**
     * Has the same one-string signature and StrictRecommendBean list result as
     * fetchStrictRecommendAlt2. fetchStrictRecommend instead takes platid before prid.
     */
    Observable<BaseResponse<List<StrictRecommendBean>>>
    fetchStrictRecommendAlt(
            String prid
    );

    /**
     * userid then type, returning a List of RechargeRecordBean.
     */
    Observable<BaseResponse<List<RechargeRecordBean>>>
    fetchRechargeRecords(
            String userid,
            String type
    );

    /**
     * Same signature and payload as fetchStrictRecommendAlt.
     */
    Observable<BaseResponse<List<StrictRecommendBean>>>
    fetchStrictRecommendAlt2(
            String prid
    );

    /**
     * Paging only; fetchStraightDown adds platid in front.
     */
    Observable<BaseResponse<StraightDownBean>>
    fetchStraightDownAlt(
            String pageIndex,
            String pageSize
    );

    /**
     * Single id.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction44(
            String id
    );

    /**
     * id then prid, yielding one ThematicTopBean.
     */
    Observable<BaseResponse<ThematicTopBean>>
    fetchThematicTop(
            String id,
            String prid
    );

    /**
     * type is the only argument; there is no paging or user argument.
     */
    Observable<BaseResponse<BargainRecordBean>>
    fetchBargainRecords(
            String type
    );

    /**
     * Paging only; fetchVideoList2 adds userid and type first.
     */
    Observable<BaseResponse<List<VideoListBean2>>>
    fetchVideoList2Alt(
            String pageIndex,
            String pageSize
    );

    /**
     * userid alone; the payload is a List of UserCouponListBean.
     */
    Observable<BaseResponse<List<UserCouponListBean>>>
    fetchUserCouponList(
            String userid
    );

    /**
     * (userid, id).
     */
    Observable<BaseResponse<BaseBean>>
    submitAction45(
            String userid,
            String id
    );

    /**
     * userid alone, with a MainCouponModel payload.
     */
    Observable<BaseResponse<MainCouponModel>>
    fetchMainCoupons(
            String userid
    );

    /**
     * The payload is an Integer, not a bean. fetchCountAlt takes commentsid instead of videoid
     * with the same liketype second.
     */
    Observable<BaseResponse<Integer>>
    fetchCount(
            String videoid,
            String liketype
    );

    /**
     * Single userid.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction46(
            String userid
    );

    /**
     * commentsid then liketype, with an Integer payload.
     */
    Observable<BaseResponse<Integer>>
    fetchCountAlt(
            String commentsid,
            String liketype
    );

    /**
     * id alone, returning a List of LiveGoodsBean.
     */
    Observable<BaseResponse<List<LiveGoodsBean>>>
    fetchLiveGoods(
            String id
    );

    /**
     * (userid, prid), the same as submitAction21.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction47(
            String userid,
            String prid
    );

    /**
     * Single req string, but unlike the submitActionN calls the payload is a CreatRoomBean.
     */
    Observable<BaseResponse<CreatRoomBean>>
    createRoom(
            String req
    );

    /**
     * userid then afid.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction48(
            String userid,
            String afid
    );

    /**
     * userid alone, with a LiveStartInfoBean payload.
     */
    Observable<BaseResponse<LiveStartInfoBean>>
    fetchLiveStartInfo(
            String userid
    );

    /**
     * type before id.
     */
    Observable<BaseResponse<ShareAllModel>>
    fetchShareAll(
            String type,
            String id
    );

    /**
     * ReportType alone; the payload is a List of plain Strings.
     */
    Observable<BaseResponse<List<String>>>
    fetchStringList(
            String ReportType
    );

    /**
     * (userid, fid). submitAction50 and submitAction54 share this exact signature.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction49(
            String userid,
            String fid
    );

    /**
     * userid alone, with a CouponCenterBean payload.
     */
    Observable<BaseResponse<CouponCenterBean>>
    fetchCouponCenter(
            String userid
    );

    /**
     * Same (userid, fid) as submitAction49.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction50(
            String userid,
            String fid
    );

    /**
     * userid alone, with a MonthCardBean payload.
     */
    Observable<BaseResponse<MonthCardBean>>
    fetchMonthCard(
            String userid
    );

    /**
     * Paging only; fetchFansList adds userid first.
     */
    Observable<BaseResponse<List<FansListBean>>>
    fetchFansListAlt(
            String pageIndex,
            String pageSize
    );

    /**
     * ordersn alone, returning a bare String.
     */
    Observable<BaseResponse<String>>
    fetchStatusText(
            String ordersn
    );

    /**
     * type alone, returning UclassifyBean items.
     */
    Observable<BaseResponse<List<UclassifyBean>>>
    fetchUClassify(
            String type
    );

    /**
     * userid alone, with a UApproveBean payload.
     */
    Observable<BaseResponse<UApproveBean>>
    fetchUApprove(
            String userid
    );

    /**
     * Single id.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction51(
            String id
    );

    /**
     * userids is one String, so whatever it holds reaches the call as a single text value.
     */
    Observable<BaseResponse<List<UsersUnreadBean>>>
    fetchUnreadUsers(
            String userids
    );

    /**
     * The element type is the nested ThematicHomeBean.ListBeanXX.ListBeanX, so a change to
     * ThematicHomeBean's inner classes alters this signature too.
     */
    Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>>
    fetchThematicItems(
            String id
    );

    /**
     * Single id.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction52(
            String id
    );

    /**
     * No arguments; the payload is a List of SeckillTabBean.
     */
    Observable<BaseResponse<List<SeckillTabBean>>>
    fetchSeckillTabs();

    /**
     * userid alone. fetchRecommendAlt returns the same RecommendBean from orderid, pagesize and
     * pageIndex.
     */
    Observable<BaseResponse<RecommendBean>>
    fetchRecommend(
            String userid
    );

    /**
     * userid then user_rank.
     */
    Observable<BaseResponse<ShopCarListBean>>
    fetchShopCart(
            String userid,
            String user_rank
    );

    /**
     * pagesize comes before pageIndex here; page 2 of 10 is (orderid, "10", "2").
     */
    Observable<BaseResponse<RecommendBean>>
    fetchRecommendAlt(
            String orderid,
            String pagesize,
            String pageIndex
    );

    /**
     * Order is cid, activityId, pagesize, pageIndex, the reverse of fetchUseckills on both pairs.
     */
    Observable<BaseResponse<List<SeckillProductListBean>>>
    fetchSeckillProductsAlt(
            String cid,
            String activityId,
            String pagesize,
            String pageIndex
    );

    /**
     * The paging strings sit second and third, between userid and id, with typeid last.
     */
    Observable<BaseResponse<CommodityModel>>
    fetchCommodity(
            String userid,
            String pageIndex,
            String pageSize,
            String id,
            String typeid
    );

    /**
     * Six strings with addressId in camel case, unlike address_id in submitGroupOrder and
     * previewOrderSubmit.
     */
    Observable<BaseResponse<SubmitIntegralBean>>
    submitIntegral(
            String addressId,
            String prdid,
            String good_id,
            String userid,
            String user_rank,
            String remark
    );

    /**
     * Seven strings; cardno, address and bankId also appear among submitAction31's eighteen.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction53(
            String userid,
            String name,
            String cardno,
            String code,
            String mobile,
            String address,
            String bankId
    );

    /**
     * Same eight strings in the same order and same GroupOrderSubmitBean payload as
     * submitGroupOrder.
     */
    Observable<BaseResponse<GroupOrderSubmitBean>>
    submitGroupOrderAlt(
            String address_id,
            String goodsid,
            String userid,
            String user_rank,
            String remark,
            String platdiscount,
            String pid,
            String product_count
    );

    /**
     * Nine strings. submitShopApplyNoPay has the same names in the same order but yields
     * ApplyShopNoPayBean.
     */
    Observable<BaseResponse<AppyShopBean>>
    applyShop(
            String userid,
            String province_id,
            String city_id,
            String district_id,
            String address,
            String name,
            String logo,
            String mobile,
            String code
    );

    /**
     * Same twelve strings in the same order as fetchHomeProductsFiltered, with pageIndex eighth
     * and pagesize eleventh.
     */
    Observable<BaseResponse<HomeProductsModel>>
    fetchHomeProductsFilteredAlt(
            String brandid,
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
            String filter_attr
    );

    /**
     * No arguments, with a DailyGoodShopTabBean payload.
     */
    Observable<BaseResponse<DailyGoodShopTabBean>>
    fetchDailyGoodShopTabs();

    /**
     * prid alone, yielding one StoreAdBean.
     */
    Observable<BaseResponse<StoreAdBean>>
    fetchStoreAd(
            String prid
    );

    /**
     * userid then id, returning a List of CommentDetailsBean.
     */
    Observable<BaseResponse<List<CommentDetailsBean>>>
    fetchCommentDetails(
            String userid,
            String id
    );

    /**
     * Paging comes first and userid last, the same layout as fetchSystemMessages.
     */
    Observable<BaseResponse<LogisticsMsgBean>>
    fetchLogistics(
            String pageIndex,
            String pageSize,
            String userid
    );

    /**
     * pagesize precedes pageIndex; page 1 of 20 is (keyword, shoptype, "20", "1").
     */
    Observable<BaseResponse<DailyGoodShopListBean>>
    fetchDailyGoodShops(
            String keyword,
            String shoptype,
            String pagesize,
            String pageIndex
    );

    /**
     * page and pagesize lead, then shopid, type, status.
     */
    Observable<BaseResponse<ShopCommnetBean>>
    fetchShopComments(
            String page,
            String pagesize,
            String shopid,
            String type,
            String status
    );

    /**
     * Six strings beginning with platid; keyword is fourth, just before paging.
     */
    Observable<BaseResponse<HomeActivitisListBean>>
    fetchHomeActivities2(
            String platid,
            String pid,
            String recommend,
            String keyword,
            String pageIndex,
            String pageSize
    );

    /**
     * Takes seven strings with pageIndex in the fourth slot, between pagesize and shopno.
     */
    Observable<BaseResponse<ShopHomeProductBean>>
    fetchShopHomeProducts(
            String cid,
            String keyword,
            String pagesize,
            String pageIndex,
            String shopno,
            String ordersid,
            String orders
    );

    /**
     * Takes eight positional strings (platid, recommend, cid, pid, prid, userid, pageIndex,
     * pageSize). Keep that order.
     */
    Observable<BaseResponse<VideoListBean>>
    fetchVideoList(
            String platid,
            String recommend,
            String cid,
            String pid,
            String prid,
            String userid,
            String pageIndex,
            String pageSize
    );

    /**
     * Same nine positional strings as applyShop.
     */
    Observable<BaseResponse<ApplyShopNoPayBean>>
    submitShopApplyNoPay(
            String userid,
            String province_id,
            String city_id,
            String district_id,
            String address,
            String name,
            String logo,
            String mobile,
            String code
    );

    /**
     * No arguments; the payload is a List of AttrBean.
     */
    Observable<BaseResponse<List<AttrBean>>>
    fetchAttrs();

    /**
     * userid alone with an Integer payload. fetchCountC has the same signature.
     */
    Observable<BaseResponse<Integer>>
    fetchCountB(
            String userid
    );

    /**
     * Same (userid, fid) as submitAction49 and submitAction50.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction54(
            String userid,
            String fid
    );

    /**
     * pageIndex and pageSize come before userid.
     */
    Observable<BaseResponse<SystemMsgBean>>
    fetchSystemMessages(
            String pageIndex,
            String pageSize,
            String userid
    );

    /**
     * userid and commentsid precede paging.
     */
    Observable<BaseResponse<CommitItemBean>>
    fetchCommitItems(
            String userid,
            String commentsid,
            String pageIndex,
            String pageSize
    );

    /**
     * pagesize is fourth and pageIndex fifth, after keyword.
     */
    Observable<BaseResponse<ShopProductBean>>
    fetchShopProducts(
            String shopid,
            String status,
            String keyword,
            String pagesize,
            String pageIndex
    );

    /**
     * Six strings; submitAction77 takes the first five in the same order without reportType.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction55(
            String userid,
            String roomid,
            String jubaotype,
            String picurl,
            String jubaocontent,
            String reportType
    );

    /**
     * Seven strings, with reagion_id spelled as declared in sixth place.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction56(
            String userid,
            String AuthenticationType,
            String PicurlJson,
            String BrandName,
            String ShopId,
            String reagion_id,
            String EnterpriseName
    );

    /**
     * No arguments. fetchClassifyAlt has the same empty signature and ClassifyBean payload.
     */
    Observable<BaseResponse<ClassifyBean>>
    fetchClassify();

    /**
     * Single req string.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction57(
            String req
    );

    /**
     * userid then token.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction58(
            String userid,
            String token
    );

    /**
     * userid, id, then status.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction59(
            String userid,
            String id,
            String status
    );

    /**
     * adTypeId sits between pageSize and pageIndex; page 1 of 10 is (userid, "10", adTypeId, "1").
     */
    Observable<BaseResponse<AdOrderListBean>>
    fetchAdOrders(
            String userid,
            String pageSize,
            String adTypeId,
            String pageIndex
    );

    /**
     * pageIndex precedes pageSize here, after shopid, status and keyword.
     */
    Observable<BaseResponse<ShopManageDataBean>>
    fetchShopManageData(
            String shopid,
            String status,
            String keyword,
            String pageIndex,
            String pageSize
    );

    /**
     * The same six names as submitAction30 but subtype is fourth; the payload is a List of
     * Strings.
     */
    Observable<BaseResponse<List<String>>>
    fetchStringListB(
            String product_id,
            String good_id,
            String goods_num,
            String subtype,
            String userid,
            String user_rank
    );

    /**
     * Seven strings; parentid and topfloorid come after videoid, and UserNotice is last.
     */
    Observable<BaseResponse<VideoAddCommentBean>>
    addVideoComment(
            String nickname,
            String content,
            String videoid,
            String parentid,
            String topfloorid,
            String headpicurl,
            String UserNotice
    );

    /**
     * Identical to fetchClassify.
     */
    Observable<BaseResponse<ClassifyBean>>
    fetchClassifyAlt();

    /**
     * Single id.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction60(
            String id
    );

    /**
     * userid then couponId, in singular camel case unlike submitAction7's CouponIds.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction61(
            String userid,
            String couponId
    );

    /**
     * userid, black, liveid; black is passed as text.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction62(
            String userid,
            String black,
            String liveid
    );

    /**
     * kind is fourth, after the paging pair; the payload is a SignInBean, not BaseBean.
     */
    Observable<BaseResponse<SignInBean>>
    submitSignIn(
            String userid,
            String pageIndex,
            String pageSize,
            String kind
    );

    /**
     * The three score values travel as Strings after userid and comments.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction63(
            String userid,
            String comments,
            String service_score,
            String shipment_score,
            String logistics_score
    );

    /**
     * Seven strings ending with headpicurl and regionid; the payload is a bare String.
     */
    Observable<BaseResponse<String>>
    fetchTextResult2(
            String username,
            String nickname,
            String Introduction,
            String sex,
            String birthday,
            String headpicurl,
            String regionid
    );

    /**
     * No arguments. fetchAdListAlt has the same signature and payload.
     */
    Observable<BaseResponse<List<AdListBean>>>
    fetchAdList();

    /**
     * Single req string.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction64(
            String req
    );

    /**
     * (userid, shopid), the same as submitAction40.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction65(
            String userid,
            String shopid
    );

    /**
     * pageSize precedes pageIndex. fetchBabyPromoteAlt takes the same three in the same order.
     */
    Observable<BaseResponse<BabyPromoteListBean>>
    fetchBabyPromote(
            String userid,
            String pageSize,
            String pageIndex
    );

    /**
     * Uses page and pagesize, not pageIndex; fetchUserAfterSaleData has the same layout with
     * userid first.
     */
    Observable<BaseResponse<AfterSaleBean>>
    fetchAfterSale(
            String shopid,
            String orderStatus,
            String page,
            String pagesize
    );

    /**
     * Takes five strings with pageIndex last. registerPointAlt takes the same five in the same
     * order (shopid, keyword, type, pagesize, pageIndex).
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPoint(
            String shopid,
            String keyword,
            String type,
            String pagesize,
            String pageIndex
    );

    /**
     * Identical to fetchAdList.
     */
    Observable<BaseResponse<List<AdListBean>>>
    fetchAdListAlt();

    /**
     * Single userid.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction66(
            String userid
    );

    /**
     * Same (prid, shopid) as submitAction6.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction67(
            String prid,
            String shopid
    );

    /**
     * Same three strings in the same order as fetchBabyPromote.
     */
    Observable<BaseResponse<BabyPromoteListBean>>
    fetchBabyPromoteAlt(
            String userid,
            String pageSize,
            String pageIndex
    );

    /**
     * userid, orderStatus, page, pagesize.
     */
    Observable<BaseResponse<UserAfterSaleDataBean>>
    fetchUserAfterSaleData(
            String userid,
            String orderStatus,
            String page,
            String pagesize
    );

    /**
     * Takes five positional strings, in the same order as registerPoint.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt(
            String shopid,
            String keyword,
            String type,
            String pagesize,
            String pageIndex
    );

    /**
     * Identical to fetchHome.
     */
    Observable<BaseResponse<HomeModel>>
    fetchHomeAlt();

    /**
     * Single userid.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction68(
            String userid
    );

    /**
     * Same (id, shopid) as submitAction14.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction69(
            String id,
            String shopid
    );

    /**
     * userid then paging, yielding one FootPrintBean.
     */
    Observable<BaseResponse<FootPrintBean>>
    fetchFootPrints(
            String userid,
            String pageIndex,
            String pageSize
    );

    /**
     * shopid, type, page, pagesize, the same layout as fetchAfterSale with type in place of
     * orderStatus.
     */
    Observable<BaseResponse<FinanceBean>>
    fetchFinance(
            String shopid,
            String type,
            String page,
            String pagesize
    );

    /**
     * platid first. applyActivityAlt keeps the other four strings but leads with activityId.
     */
    Observable<BaseResponse<ApplyActivityBean>>
    applyActivity(
            String platid,
            String shopid,
            String keyword,
            String pagesize,
            String pageIndex
    );

    /**
     * No arguments, with a SettingModel payload.
     */
    Observable<BaseResponse<SettingModel>>
    fetchSettings();

    /**
     * videoid alone, like submitAction74 and submitAction75.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction70(
            String videoid
    );

    /**
     * Same (prid, shopid) as submitAction6.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction71(
            String prid,
            String shopid
    );

    /**
     * userid then paging.
     */
    Observable<BaseResponse<HongBaoListBean>>
    fetchHongBaoList(
            String userid,
            String pageIndex,
            String pageSize
    );

    /**
     * pagesize precedes pageIndex. fetchThematicVideoGoods puts pageIndex first after
     * platactivityId.
     */
    Observable<BaseResponse<ThematicGoodsBean>>
    fetchThematicGoods(
            String cid,
            String platactivityId,
            String pagesize,
            String pageIndex
    );

    /**
     * activityId leads, then shopid, keyword, pagesize, pageIndex.
     */
    Observable<BaseResponse<ApplyActivityBean>>
    applyActivityAlt(
            String activityId,
            String shopid,
            String keyword,
            String pagesize,
            String pageIndex
    );

    /**
     * No arguments, with a VipShowBean payload.
     */
    Observable<BaseResponse<VipShowBean>>
    fetchVipShow();

    /**
     * Single id.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction72(
            String id
    );

    /**
     * (userid, id).
     */
    Observable<BaseResponse<BaseBean>>
    submitAction73(
            String userid,
            String id
    );

    /**
     * userid then paging, with a RedPagePayBean payload.
     */
    Observable<BaseResponse<RedPagePayBean>>
    fetchRedPagePay(
            String userid,
            String pageIndex,
            String pageSize
    );

    /**
     * Takes four strings with keyword second and pagesize third, the same order as the
     * four-string registerPointAlt4 to 8.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt3(
            String shopid,
            String keyword,
            String pagesize,
            String pageIndex
    );

    /**
     * Takes user_rank as its second string, between userid and goodsid. Keep this position when adding
     * arguments.
     */
    Observable<BaseResponse<OrderSubmitPreviewBean>>
    previewOrderSubmit(
            String userid,
            String user_rank,
            String goodsid,
            String address_id,
            String product_count
    );

    /**
     * No arguments, with an AnnualFeeBean payload.
     */
    Observable<BaseResponse<AnnualFeeBean>>
    fetchAnnualFee();

    /**
     * videoid alone.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction74(
            String videoid
    );

    /**
     * Takes pageIndex without any page size.
     */
    Observable<BaseResponse<ChatMsgListBean>>
    fetchChatMessages(
            String userid,
            String pageIndex
    );

    /**
     * The payload is a Double; addressid, userid and prid are its three inputs.
     */
    Observable<BaseResponse<Double>>
    fetchDoubleValue(
            String addressid,
            String userid,
            String prid
    );

    /**
     * Same four strings as registerPointAlt3.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt4(
            String shopid,
            String keyword,
            String pagesize,
            String pageIndex
    );

    /**
     * Five strings: productid, skuid, userid, ordersn, type.
     */
    Observable<BaseResponse<BafgainBean>>
    fetchBargain(
            String productid,
            String skuid,
            String userid,
            String ordersn,
            String type
    );

    /**
     * No arguments, with a HeadLineApplyBean payload.
     */
    Observable<BaseResponse<HeadLineApplyBean>>
    fetchHeadLineApply();

    /**
     * videoid alone.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction75(
            String videoid
    );

    /**
     * (userid, id).
     */
    Observable<BaseResponse<BaseBean>>
    submitAction76(
            String userid,
            String id
    );

    /**
     * pageIndex precedes pageSize here, unlike fetchThematicGoods.
     */
    Observable<BaseResponse<ThematicVideoGoodsBean>>
    fetchThematicVideoGoods(
            String platactivityId,
            String pageIndex,
            String pageSize
    );

    /**
     * Same four strings as registerPointAlt3.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt5(
            String shopid,
            String keyword,
            String pagesize,
            String pageIndex
    );

    /**
     * The first five strings of submitAction55, in the same order, without reportType.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction77(
            String userid,
            String roomid,
            String jubaotype,
            String picurl,
            String jubaocontent
    );

    /**
     * No arguments; the payload type is ClassifyModel, not ClassifyBean.
     */
    Observable<BaseResponse<ClassifyModel>>
    fetchClassifyModel();

    /**
     * userid alone, with a WaitCommnetBean payload.
     */
    Observable<BaseResponse<WaitCommnetBean>>
    fetchWaitComments(
            String userid
    );

    /**
     * Same (id, shopid) as submitAction14.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction78(
            String id,
            String shopid
    );

    /**
     * userid, roomid, msg.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction79(
            String userid,
            String roomid,
            String msg
    );

    /**
     * Same four strings as registerPointAlt3.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt6(
            String shopid,
            String keyword,
            String pagesize,
            String pageIndex
    );

    /**
     * Takes page but no page size; ordersn is fourth.
     */
    Observable<BaseResponse<UserOrderBean>>
    fetchUserOrders(
            String userid,
            String shopid,
            String status,
            String ordersn,
            String page
    );

    /**
     * The element type is the nested HomeProductsModel.ListBean, so it follows that inner class.
     */
    Observable<BaseResponse<List<HomeProductsModel.ListBean>>>
    fetchHomeProductItems();

    /**
     * userid alone, returning a List of CardListBean.
     */
    Observable<BaseResponse<List<CardListBean>>>
    fetchCardList(
            String userid
    );

    /**
     * type before userid, the reverse of submitAction19.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction80(
            String type,
            String userid
    );

    /**
     * userid, orders, payment. fetchSanDePayAlt and fetchTextResult take the same three in the
     * same order.
     */
    Observable<BaseResponse<WxPayBean>>
    fetchWxPayOrder(
            String userid,
            String orders,
            String payment
    );

    /**
     * Same four strings as registerPointAlt3.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt7(
            String shopid,
            String keyword,
            String pagesize,
            String pageIndex
    );

    /**
     * The new mobile and code come before old_mobile and old_code.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction81(
            String userid,
            String mobile,
            String code,
            String old_mobile,
            String old_code
    );

    /**
     * No arguments; the payload is a List of plain Strings.
     */
    Observable<BaseResponse<List<String>>>
    fetchStringList2();

    /**
     * One argument, backgrountd as spelled, with a bare String payload.
     */
    Observable<BaseResponse<String>>
    fetchStatusTextAlt(
            String backgrountd
    );

    /**
     * Same (id, userId) as submitAction17.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction82(
            String id,
            String userId
    );

    /**
     * Same (userid, orders, payment) as fetchWxPayOrder but the payload is a bare String.
     */
    Observable<BaseResponse<String>>
    fetchTextResult(
            String userid,
            String orders,
            String payment
    );

    /**
     * Same four strings as registerPointAlt3.
     */
    Observable<BaseResponse<PointRegistBean>>
    registerPointAlt8(
            String shopid,
            String keyword,
            String pagesize,
            String pageIndex
    );

    /**
     * orders and keywords precede paging.
     */
    Observable<BaseResponse<List<AttentionListBean>>>
    fetchAttentionList(
            String userid,
            String orders,
            String keywords,
            String pageIndex,
            String pageSize
    );

    /**
     * No arguments; the payload is a List of BankInfoBean.
     */
    Observable<BaseResponse<List<BankInfoBean>>>
    fetchBankInfo();

    /**
     * Single req string with a SubmitAdOrderBean payload. submitAdOrderAlt has the identical
     * signature.
     */
    Observable<BaseResponse<SubmitAdOrderBean>>
    submitAdOrder(
            String req
    );

    /**
     * userid then shopid.
     */
    Observable<BaseResponse<UuserOrderStjBean>>
    fetchUserOrderStj(
            String userid,
            String shopid
    );

    /**
     * Same (userid, orders, payment) as fetchWxPayOrder, yielding SanDePayBean2.
     */
    Observable<BaseResponse<SanDePayBean2>>
    fetchSanDePayAlt(
            String userid,
            String orders,
            String payment
    );

    /**
     * userid and fromuserid precede paging.
     */
    Observable<BaseResponse<HistoryMsgBean>>
    fetchHistoryMsg(
            String userid,
            String fromuserid,
            String pageIndex,
            String pageSize
    );

    /**
     * No arguments; the payload is a List of AreaBean.
     */
    Observable<BaseResponse<List<AreaBean>>>
    fetchAreas();

    /**
     * Identical to submitAdOrder.
     */
    Observable<BaseResponse<SubmitAdOrderBean>>
    submitAdOrderAlt(
            String req
    );

    /**
     * activityId then prid.
     */
    Observable<BaseResponse<ThematicHomeBean>>
    fetchThematicHome2(
            String activityId,
            String prid
    );

    /**
     * userid then paging. fetchHeadLineList has the same three strings with a HeadLineListBean
     * payload.
     */
    Observable<BaseResponse<HeadLineOrderListBean>>
    fetchHeadLineOrders(
            String userid,
            String pageIndex,
            String pageSize
    );

    /**
     * Four strings: prid, weizhi, newsadid, userid.
     */
    Observable<BaseResponse<HeadLinePayBean>>
    fetchHeadLinePay(
            String prid,
            String weizhi,
            String newsadid,
            String userid
    );

    /**
     * No arguments, with a NewProductHeadBean payload.
     */
    Observable<BaseResponse<NewProductHeadBean>>
    fetchNewProductHead();

    /**
     * commentid alone.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction83(
            String commentid
    );

    /**
     * (activityId, cid); fetchThematicHome4 has the identical signature and payload.
     */
    Observable<BaseResponse<ThematicHomeBean>>
    fetchThematicHome3(
            String activityId,
            String cid
    );

    /**
     * Same three strings as fetchHeadLineOrders.
     */
    Observable<BaseResponse<HeadLineListBean>>
    fetchHeadLineList(
            String userid,
            String pageIndex,
            String pageSize
    );

    /**
     * userid and shopid precede paging.
     */
    Observable<BaseResponse<ArticleListBean>>
    fetchArticleList(
            String userid,
            String shopid,
            String pageIndex,
            String pageSize
    );

    /**
     * The element type is the nested NewProductHeadBean.BannerBean.
     */
    Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>>
    fetchNewProductBanners();

    /**
     * cid alone, returning SamplePictureBean items.
     */
    Observable<BaseResponse<List<SamplePictureBean>>>
    fetchSamplePictures(
            String cid
    );

    /**
     * Identical to fetchThematicHome3.
     */
    Observable<BaseResponse<ThematicHomeBean>>
    fetchThematicHome4(
            String activityId,
            String cid
    );

    /**
     * userid then paging, returning a List of ShopArticleBean.
     */
    Observable<BaseResponse<List<ShopArticleBean>>>
    fetchShopArticles(
            String userid,
            String pageIndex,
            String pageSize
    );

    /**
     * shopid, keyword, then paging, with a GroupBookingBean payload.
     */
    Observable<BaseResponse<GroupBookingBean>>
    fetchGroupBooking(
            String shopid,
            String keyword,
            String pageIndex,
            String pageSize
    );

    /**
     * No arguments, with a MsgCustomerInfoBean payload.
     */
    Observable<BaseResponse<MsgCustomerInfoBean>>
    fetchMsgCustomerInfo();

    /**
     * userid alone, Integer payload, the same signature as fetchCountB.
     */
    Observable<BaseResponse<Integer>>
    fetchCountC(
            String userid
    );

    /**
     * activityId then userid.
     */
    Observable<BaseResponse<ThematicHomeBean>>
    fetchThematicHome5(
            String activityId,
            String userid
    );

    /**
     * userid then paging, with a CollectArticleModel payload.
     */
    Observable<BaseResponse<CollectArticleModel>>
    fetchCollectedArticles(
            String userid,
            String pageIndex,
            String pageSize
    );

    /**
     * Three GroupBookingBean calls (Alt2, Alt3, Alt4) each take four strings, and the named
     * positions are the same: shopid, keyword, pageIndex and pageSize.
     */
    Observable<BaseResponse<GroupBookingBean>>
    fetchGroupBookingAlt2(
            String shopid,
            String keyword,
            String pageIndex,
            String pageSize
    );

    /**
     * No arguments, with a UchooseHomeBean payload.
     */
    Observable<BaseResponse<UchooseHomeBean>>
    fetchUchooseHome();

    /**
     * userid alone, with an IntegralInfoBean payload.
     */
    Observable<BaseResponse<IntegralInfoBean>>
    fetchIntegralInfo(
            String userid
    );

    /**
     * userid then shopid, returning a List of CouponBean.
     */
    Observable<BaseResponse<List<CouponBean>>>
    fetchCouponList(
            String userid,
            String shopid
    );

    /**
     * Uses page, not pageIndex, before pageSize.
     */
    Observable<BaseResponse<CollectionModel>>
    fetchCollections(
            String userid,
            String page,
            String pageSize
    );

    /**
     * cid, keyword, then paging. fetchGroupBookListAlt and fetchGroupBookListAlt2 share this
     * signature and payload.
     */
    Observable<BaseResponse<List<GroupBookListBean>>>
    fetchGroupBookList(
            String cid,
            String keyword,
            String pageIndex,
            String pageSize
    );

    /**
     * No arguments; the payload is a List of UbrandBean.
     */
    Observable<BaseResponse<List<UbrandBean>>>
    fetchUbrands();

    /**
     * userid alone, returning LastLogistBean items.
     */
    Observable<BaseResponse<List<LastLogistBean>>>
    fetchLastLogistics(
            String userid
    );

    /**
     * userid then shopno. fetchShopHome takes the same two with a ShopHomeBean payload.
     */
    Observable<BaseResponse<ShopInfoBean>>
    fetchShopInfo(
            String userid,
            String shopno
    );

    /**
     * Uses page, not pageIndex, like fetchCollections.
     */
    Observable<BaseResponse<List<CollectShopModel>>>
    fetchCollectedShops(
            String userid,
            String page,
            String pageSize
    );

    /**
     * Identical to fetchGroupBookList.
     */
    Observable<BaseResponse<List<GroupBookListBean>>>
    fetchGroupBookListAlt(
            String cid,
            String keyword,
            String pageIndex,
            String pageSize
    );

    /**
     * No arguments; the payload is a List of UAddressBean.
     */
    Observable<BaseResponse<List<UAddressBean>>>
    fetchUAddresses();

    /**
     * userid alone, with a GetMsgMsgBean payload.
     */
    Observable<BaseResponse<GetMsgMsgBean>>
    fetchMsgMessage(
            String userid
    );

    /**
     * Same (userid, shopno) as fetchShopInfo.
     */
    Observable<BaseResponse<ShopHomeBean>>
    fetchShopHome(
            String userid,
            String shopno
    );

    /**
     * userid then paging, returning BarginOrderListBean items.
     */
    Observable<BaseResponse<List<BarginOrderListBean>>>
    fetchBargainOrders(
            String userid,
            String pageIndex,
            String pageSize
    );

    /**
     * Takes four strings with keyword and pageIndex in the middle, the same layout as
     * fetchGroupBookingAlt2.
     */
    Observable<BaseResponse<GroupBookingBean>>
    fetchGroupBookingAlt3(
            String shopid,
            String keyword,
            String pageIndex,
            String pageSize
    );

    /**
     * No arguments; the payload is a List of ThematicCouponBean.
     */
    Observable<BaseResponse<List<ThematicCouponBean>>>
    fetchThematicCoupons();

    /**
     * keyword alone, with a BaseBean payload like every submitActionN.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction84(
            String keyword
    );

    /**
     * attentionuserid then type.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction85(
            String attentionuserid,
            String type
    );

    /**
     * Integer payload from three strings: userid, id, prid.
     */
    Observable<BaseResponse<Integer>>
    fetchCountD(
            String userid,
            String id,
            String prid
    );

    /**
     * Takes four strings and returns GroupBookingBean, like fetchGroupBooking.
     */
    Observable<BaseResponse<GroupBookingBean>>
    fetchGroupBookingAlt4(
            String shopid,
            String keyword,
            String pageIndex,
            String pageSize
    );

    /**
     * No arguments; the payload is a List of PayListBean.
     */
    Observable<BaseResponse<List<PayListBean>>>
    fetchPayList();

    /**
     * The payload is typed Object, so a caller must inspect or cast it before use.
     */
    Observable<BaseResponse<Object>>
    fetchRawResult(
            String userid
    );

    /**
     * The second parameter is userNotice in lower camel case, unlike UserNotice in addVideo and
     * addVideoComment.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction86(
            String videoid,
            String userNotice
    );

    /**
     * userid, prid, content.
     */
    Observable<BaseResponse<BaseBean>>
    submitAction87(
            String userid,
            String prid,
            String content
    );

    /**
     * Identical to fetchGroupBookList.
     */
    Observable<BaseResponse<List<GroupBookListBean>>>
    fetchGroupBookListAlt2(
            String cid,
            String keyword,
            String pageIndex,
            String pageSize
    );
}

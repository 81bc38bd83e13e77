/*
 * Declares the client's HTTP calls as a Retrofit interface, one method per server action on one of
 * three ashx handler paths, with the reply converted into the type each method declares. Most
 * methods are multipart POSTs whose form parts come from a map the caller builds. The rest are
 * POSTs with an empty body or GETs, and for those the action in the query is the only input. Every
 * reply is typed as BaseResponse around a payload type, and that type argument alone decides how
 * the payload is read, so several methods share one action and differ only there. Each method
 * returns an RxJava Observable, and its request is sent only when it is subscribed.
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
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Retrofit endpoint declarations for the app's server. Every path except the one at the first
 * add-cart method is relative, so Retrofit resolves it against the base URL it was built with, and
 * Retrofit rejects a base URL whose path does not end in '/'. The action query parameter is
 * written into each path, so one ashx handler serves many methods and only the action value tells
 * them apart. The interface is package-private, so only code in com.cn.nordenor.image can refer
 * to it.
 */
interface ChadianApiService {
    //视频专栏
    @GET("common/chayin.ashx?action=VideoColumn")
    Observable<BaseResponse<List<VideoClumnBean>>> getVideoColumn();

    @Multipart
    @POST("common/Handler.ashx?action=getcartlist")
    Observable<BaseResponse<ShopCarListBean>> getCartList(@PartMap Map<String, RequestBody> params);

    @POST("common/chayin.ashx?action=GetUser")
    Observable<BaseResponse<EditBean>> GetUser();

    /**
     * Despite the similar name, getUserInfo is not GetUser: this one goes to Handler.ashx with
     * caller parts and parses into upDateUserDataModel, while GetUser goes to chayin.ashx with no
     * parts and parses into EditBean, so one cannot stand in for the other.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getuserinfo")
    Observable<BaseResponse<upDateUserDataModel>> getUserInfo(@PartMap Map<String, RequestBody> params);

    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("common/chayin.ashx?action=GetHotSearchKey")
    Observable<BaseResponse<List<HotSearchKeyBean>>> GetHotSearchKey();

    /**
     * userDefault and storeDefault below share the handler and the part-map form and differ only
     * in action and in the model built from the reply, MeUserDataModel here and UserShopDataModel
     * there.
     */
    @Multipart
    @POST("common/Handler.ashx?action=userdefault")
    Observable<BaseResponse<MeUserDataModel>> userDefault(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=storedefault")
    Observable<BaseResponse<UserShopDataModel>> storeDefault(@PartMap Map<String, RequestBody> params);

    /**
     * shopComments reads into ShopCommnetBean, while shopCommentsRaply below replies only with
     * BaseBean, so after a reply is sent a fresh ShopCommnetBean needs another shopComments call.
     */
    @Multipart
    @POST("common/Handler.ashx?action=shopcomments")
    Observable<BaseResponse<ShopCommnetBean>> shopComments(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=shopcommentsraply")
    Observable<BaseResponse<BaseBean>> shopCommentsRaply(@PartMap Map<String, RequestBody> params);

    /**
     * The payload type List<CardListBean> is read from the method's generic return type, which
     * Retrofit keeps at runtime, so the converter builds a list of CardListBean elements rather
     * than untyped values.
     */
    @Multipart
    @POST("common/Handler.ashx?action=userbanklist")
    Observable<BaseResponse<List<CardListBean>>> userBankList(@PartMap Map<String, RequestBody> params);

    /**
     * addMemberBank and delUserBank both reply with BaseBean and no list, so a caller showing the
     * cards has to call userBankList again after either one succeeds.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addmemberbank")
    Observable<BaseResponse<BaseBean>> addMemberBank(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=deluserbank")
    Observable<BaseResponse<BaseBean>> delUserBank(@PartMap Map<String, RequestBody> params);

    /**
     * The payload is declared as String, so the converter hands the value back as text and leaves
     * any further parsing to the caller; the other String-typed calls here behave the same way.
     */
    @Multipart
    @POST("common/Handler.ashx?action=bank_sms")
    Observable<BaseResponse<String>> bankSms(@PartMap Map<String, RequestBody> params);

    /**
     * Paired by action name with getShipNotice below; this write replies only with BaseBean, so
     * the saved state can be read again only through getShipNotice.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updateshipnotice")
    Observable<BaseResponse<BaseBean>> updateShipNotice(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getshipnotice")
    Observable<BaseResponse<LogisticsMsgBean>> getShipNotice(@PartMap Map<String, RequestBody> params);

    /**
     * getSysAlert reads into SystemMsgBean, while updateSysread below returns no SystemMsgBean, so
     * after updateSysread a refreshed view needs another getSysAlert call.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getsysalert")
    Observable<BaseResponse<SystemMsgBean>> getSysAlert(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=updatesysread")
    Observable<BaseResponse<BaseBean>> updateSysread(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=updateAdsClick")
    Observable<BaseResponse<BaseBean>> updateAdsClick(@PartMap Map<String, RequestBody> params);

    /**
     * getAdorderList parses into AdOrderListBean, and delAdOrder below replies only with BaseBean,
     * so the delete call gives back no new list.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getadorderlist")
    Observable<BaseResponse<AdOrderListBean>> getAdorderList(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=deladorder")
    Observable<BaseResponse<BaseBean>> delAdOrder(@PartMap Map<String, RequestBody> params);

    /**
     * Sends the same action, storeproducts, as the storeproducts method further down, but parses
     * the reply into ShopProductBean where that one uses ShopManageDataBean. The requests are
     * identical in form, so choosing between the two methods only picks which type the converter
     * fills.
     */
    @Multipart
    @POST("common/Handler.ashx?action=storeproducts")
    Observable<BaseResponse<ShopProductBean>> getStoreProducts(@PartMap Map<String, RequestBody> params);

    /**
     * getAdkeywordorderList and getAdpicorderList both parse into BabyPromoteListBean, so one
     * result type serves both order lists and only the action differs.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getadkeywordorderlist")
    Observable<BaseResponse<BabyPromoteListBean>> getAdkeywordorderList(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=deladkeywordorder")
    Observable<BaseResponse<BaseBean>> delAdkeywordOrder(@PartMap Map<String, RequestBody> params);

    /**
     * addKeywordOrders and addPicorders both reply with SubmitAdOrderBean, so the same result type
     * comes back for the two kinds of order.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addkeywordorders")
    Observable<BaseResponse<SubmitAdOrderBean>> addKeywordOrders(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getadpicorderlist")
    Observable<BaseResponse<BabyPromoteListBean>> getAdpicorderList(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=addpicorders")
    Observable<BaseResponse<SubmitAdOrderBean>> addPicorders(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=updatepicorders")
    Observable<BaseResponse<BaseBean>> updatepicOrders(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=deladpicorder")
    Observable<BaseResponse<BaseBean>> delAdadpicorder(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getbannerrecommendlist")
    Observable<BaseResponse<List<SamplePictureBean>>> getBannerRecommendList(@PartMap Map<String, RequestBody> params);

    /**
     * Takes no parameters, so the POST body is empty. GetACData further down also parses into
     * HomeModel, so the two actions share one result type.
     */
    @POST("common/Handler.ashx?action=getapphomenew")
    Observable<BaseResponse<HomeModel>> getAppHomeNew();

    /**
     * HomeProductsModel is also the result of getHomeProducts and GetTianMaoScreen, and its nested
     * ListBean is the element type of getSearchToplist, so a change to that model touches all four
     * calls.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetProducts")
    Observable<BaseResponse<HomeProductsModel>> getProducts(@PartMap Map<String, RequestBody> params);

    /**
     * GetPointsProducts here and getpointsproducts further down send action values that differ
     * only in letter case, and they parse into different types, IntegralProductBean and
     * PointRegistBean. Retrofit sends each query value exactly as written.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetPointsProducts")
    Observable<BaseResponse<IntegralProductBean>> getPointsproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=orderpoiontssubmit")
    Observable<BaseResponse<SubmitIntegralBean>> orderpoiontssubmit(@PartMap Map<String, RequestBody> params);

    /**
     * The payload is a boxed Double, which can hold null, and unboxing a null into a double throws
     * NullPointerException, so check it before doing arithmetic.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getpoiontsshipfee")
    Observable<BaseResponse<Double>> getpoiontsshipfee(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=addresslist")
    Observable<BaseResponse<List<AddressListBean>>> addressList(@PartMap Map<String, RequestBody> params);

    //活动inv start

    @Multipart
    @POST("common/Handler.ashx?action=getactivitymenu")
    Observable<BaseResponse<List<ThematicMenuBean>>> getactivitymenu(@PartMap Map<String, RequestBody> params);

    /**
     * getactivityhome, getactivitybd, getactivitycolbd, getactivityColsmallbd,
     * getactivityvideopros and getmyactivity all parse into ThematicHomeBean, so that one type is
     * filled from six different action replies, and a change to it touches all six.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivityhome")
    Observable<BaseResponse<ThematicHomeBean>> getactivityhome(@PartMap Map<String, RequestBody> params);

    /**
     * Unlike the ThematicHomeBean group, this product list comes back as ThematicGoodsBean, and
     * the video variant uses ThematicVideoGoodsBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivityproducts")
    Observable<BaseResponse<ThematicGoodsBean>> getactivityproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getactivitybd")
    Observable<BaseResponse<ThematicHomeBean>> getactivitybd(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getactivitycolbd")
    Observable<BaseResponse<ThematicHomeBean>> getactivitycolbd(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getactivitycolsmallbd")
    Observable<BaseResponse<ThematicHomeBean>> getactivityColsmallbd(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getactivityvideopros")
    Observable<BaseResponse<ThematicHomeBean>> getactivityvideopros(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getactivityvideoproducts")
    Observable<BaseResponse<ThematicVideoGoodsBean>> getactivityvideoproducts(@PartMap Map<String, RequestBody> params);

    /**
     * getactivitycolumn is the only call here parsed into ThematicAllBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getactivitycolumn")
    Observable<BaseResponse<ThematicAllBean>> getactivitycolumn(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getmyactivity")
    Observable<BaseResponse<ThematicHomeBean>> getmyactivity(@PartMap Map<String, RequestBody> params);

    // 活动inv end

    @Multipart
    @POST("common/Handler.ashx?action=getcouponsfromshop")
    Observable<BaseResponse<List<CouponBean>>> getCouponsfromShop(@PartMap Map<String, RequestBody> params);

    /**
     * getstoresInfoShop, getstoresHome and getstoresproducts each take the caller's parts and
     * return three different types, ShopInfoBean, ShopHomeBean and ShopHomeProductBean, so each
     * call needs its own map.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getstoresinfo")
    Observable<BaseResponse<ShopInfoBean>> getstoresInfoShop(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getstoreshome")
    Observable<BaseResponse<ShopHomeBean>> getstoresHome(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getstoresproducts")
    Observable<BaseResponse<ShopHomeProductBean>> getstoresproducts(@PartMap Map<String, RequestBody> params);

    /**
     * Despite the get prefix in its action, the reply is only BaseBean, so nothing but the outcome
     * comes back.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getshopcoupon")
    Observable<BaseResponse<BaseBean>> getshopcoupon(@PartMap Map<String, RequestBody> params);

    /**
     * fav_shop and del_fav_shop both reply with BaseBean. favoriteShop and favoriteShopRemoveIds
     * further down use other actions, favorite_shop and favorite_shop_remove_ids.
     */
    @Multipart
    @POST("common/Handler.ashx?action=fav_shop")
    Observable<BaseResponse<BaseBean>> fav_shop(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=del_fav_shop")
    Observable<BaseResponse<BaseBean>> del_fav_shop(@PartMap Map<String, RequestBody> params);

    /**
     * addComments and addcomments_comment further down use different actions, and both reply only
     * with BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addcomments")
    Observable<BaseResponse<BaseBean>> addComments(@PartMap Map<String, RequestBody> params);

// 报名
    @Multipart
    @POST("common/Handler.ashx?action=getpointsproducts")
    Observable<BaseResponse<PointRegistBean>> getpointsproducts(@PartMap Map<String, RequestBody> params);

    /**
     * getjifenenrolmentproducts shares PointRegistBean with getpointsproducts above and with the
     * zt, yanxuan and bk list calls further down, so one type is read from many differently named
     * actions.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getjifenenrolmentproducts")
    Observable<BaseResponse<PointRegistBean>> getjifenenrolmentproducts(@PartMap Map<String, RequestBody> params);

    /**
     * jfenrolmentproduct and delpointsproduct below reply with BaseBean only, so a fresh
     * PointRegistBean list needs another call to one of the list actions above.
     */
    @Multipart
    @POST("common/Handler.ashx?action=jfenrolmentproduct")
    Observable<BaseResponse<BaseBean>> jfenrolmentproduct(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=delpointsproduct")
    Observable<BaseResponse<BaseBean>> delpointsproduct(@PartMap Map<String, RequestBody> params);

    //签到/
    @Multipart
    @POST("common/Handler.ashx?action=getuserpointslog")
    Observable<BaseResponse<SignInBean>> getuserpointslog(@PartMap Map<String, RequestBody> params);

    /**
     * The payload is a boxed Integer, which can hold null, so check it before unboxing it into an
     * int.
     */
    @Multipart
    @POST("common/Handler.ashx?action=qiandao")
    Observable<BaseResponse<Integer>> qiandao(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=GetUserPointsInfo")
    Observable<BaseResponse<IntegralInfoBean>> getUserPointsInfo(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getlatestwuliu")
    Observable<BaseResponse<List<LastLogistBean>>> getLastestWuliu(@PartMap Map<String, RequestBody> params);

    /**
     * getZujilist parses into FootPrintBean, and delzuji below replies only with BaseBean, so a
     * fresh FootPrintBean needs another getZujilist call.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getzujilist")
    Observable<BaseResponse<FootPrintBean>> getZujilist(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=delzuji")
    Observable<BaseResponse<BaseBean>> delzuji(@PartMap Map<String, RequestBody> params);

    /**
     * The method name addCollect does not match its action, AddFavorite; the action string is what
     * the server sees, so search by it when tracing this call.
     */
    @Multipart
    @POST("common/Handler.ashx?action=AddFavorite")
    Observable<BaseResponse<BaseBean>> addCollect(@PartMap Map<String, RequestBody> params);


    /**
     * The store and user after-sale lists use different actions and parse into different types,
     * AfterSaleBean here and UserAfterSaleDataBean below.
     */
    @Multipart
    @POST("common/Handler.ashx?action=storeaforders")
    Observable<BaseResponse<AfterSaleBean>> storeAfterSaleList(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=useraforders")
    Observable<BaseResponse<UserAfterSaleDataBean>> userAfterSaleList(@PartMap Map<String, RequestBody> params);

    /**
     * deluseraforders is the only after-sale delete action in this interface, and it replies with
     * BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=deluseraforders")
    Observable<BaseResponse<BaseBean>> delUserAfterSaleOrders(@PartMap Map<String, RequestBody> params);

    //聊天

    @Multipart
    @POST("common/Handler.ashx?action=getfriends")
    Observable<BaseResponse<ChatMsgListBean>> getFriends(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getmsgcount")
    Observable<BaseResponse<GetMsgMsgBean>> getMsgcount(@PartMap Map<String, RequestBody> params);


    /**
     * This and several calls below spell the handler path handler.ashx in lower case. Retrofit
     * sends the path exactly as written, so it reaches the same resource as Handler.ashx only if
     * the server matches paths without regard to case.
     */
    @Multipart
    @POST("common/handler.ashx?action=topfriends")
    Observable<BaseResponse<BaseBean>> topFriends(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/handler.ashx?action=cancletopfriends")
    Observable<BaseResponse<BaseBean>> cancletopfriends(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/handler.ashx?action=delfriends")
    Observable<BaseResponse<BaseBean>> delFriends(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/handler.ashx?action=delcdnews")
    Observable<BaseResponse<BaseBean>> delcdnews(@PartMap Map<String, RequestBody> params);

    //hb env
    @Multipart
    @POST("common/handler.ashx?action=gethongbaolog")
    Observable<BaseResponse<HongBaoListBean>> gethongbaolog(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/handler.ashx?action=gethongbaopaylog")
    Observable<BaseResponse<RedPagePayBean>> gethongbaopaylog(@PartMap Map<String, RequestBody> params);

    /**
     * The payload is declared as Object, so the converter is given no target shape and builds
     * whatever generic structure it makes for untyped data; callers must inspect or cast it.
     */
    @Multipart
    @POST("common/handler.ashx?action=gethongbao")
    Observable<BaseResponse<Object>> gethongbao(@PartMap Map<String, RequestBody> params);

    /**
     * Same action as getStoreProducts near the top of the interface; this variant parses the reply
     * into ShopManageDataBean instead of ShopProductBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=storeproducts")
    Observable<BaseResponse<ShopManageDataBean>> storeproducts(@PartMap Map<String, RequestBody> params);

    /**
     * Replies only with BaseBean, so the caller learns the outcome and nothing else; everything
     * sent goes in the part map.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updatedeviceToken")
    Observable<BaseResponse<BaseBean>> updatedeviceToken(@PartMap Map<String, RequestBody> params);

    /**
     * userOrderStj and storeordersamount read UuserOrderStjBean and FinanceBean from the caller's
     * parts, each through its own action.
     */
    @Multipart
    @POST("common/Handler.ashx?action=userorderstj")
    Observable<BaseResponse<UuserOrderStjBean>> userOrderStj(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=storeordersamount")
    Observable<BaseResponse<FinanceBean>> storeordersamount(@PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("common/Handler.ashx?action=getservicehelp")
    Observable<BaseResponse<List<ChatHelpBean>>> getServiceHelp(@PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("common/Handler.ashx?action=getshopbk")
    Observable<BaseResponse<List<GuessLikeListBean>>> getShopGuessLike(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getshoplatest")
    Observable<BaseResponse<List<ChatShopNewBean>>> getShopLatestNew(@PartMap Map<String, RequestBody> params);

    /**
     * A GET with no parameters, so the action is the whole query and no body is sent. The product
     * calls getmsproductsList and GetMSRecommendProducts further down take caller parts instead.
     */
    @GET("common/Handler.ashx?action=getmslist")
    Observable<BaseResponse<List<SeckillTabBean>>> getSeckillTab();

    @Multipart
    @POST("common/Handler.ashx?action=GetHomeProducts")
    Observable<BaseResponse<HomeProductsModel>> getHomeProducts(@PartMap Map<String, RequestBody> params);

    /**
     * payForService, payForServiceWx, payForServiceStatus and payForServiceSanDe all send the same
     * action, serviceorderpay, in the same kind of form. Only the declared payload type differs,
     * and the converter reads the payload as that type, so the caller must pick the method whose
     * type matches what the server returns for the parts sent.
     */
    @Multipart
    @POST("common/Handler.ashx?action=serviceorderpay")
    Observable<BaseResponse<WxPayBean>> payForService(@PartMap Map<String, RequestBody> params);

    /**
     * Declared the same way as payForService, with the same action and a WxPayBean payload; the
     * two differ only in name.
     */
    @Multipart
    @POST("common/Handler.ashx?action=serviceorderpay")
    Observable<BaseResponse<WxPayBean>> payForServiceWx(@PartMap Map<String, RequestBody> params);

    /**
     * Reads the serviceorderpay payload as a plain String instead of a bean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=serviceorderpay")
    Observable<BaseResponse<String>> payForServiceStatus(@PartMap Map<String, RequestBody> params);

    /**
     * Reads the serviceorderpay payload into SanDePayBean2, the same type submitpaySande uses.
     */
    @Multipart
    @POST("common/Handler.ashx?action=serviceorderpay")
    Observable<BaseResponse<SanDePayBean2>> payForServiceSanDe(@PartMap Map<String, RequestBody> params);

    /**
     * ApplyShopNoPayBean is also the result of activeStoreNoPay, so one type is read from both
     * getshopfromordersn and activestore replies.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getshopfromordersn")
    Observable<BaseResponse<ApplyShopNoPayBean>> getShopfromOrderSN(@PartMap Map<String, RequestBody> params);

    /**
     * getShopBanner reads the list. The three banner calls below reply only with BaseBean, so
     * getShopBanner must be called again to read the list after any of them.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getshopbanner")
    Observable<BaseResponse<List<ShopBannerListBean>>> getShopBanner(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=updateshopbanner")
    Observable<BaseResponse<BaseBean>> updateShopBanner(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=delshopbanner")
    Observable<BaseResponse<BaseBean>> delShopBanner(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=updateshopbannerorders")
    Observable<BaseResponse<BaseBean>> updateShopBannerOrders(@PartMap Map<String, RequestBody> params);

    /**
     * getpaylist parses into List<PayTypeBean>, while getPaymentlist near the end takes no parts
     * and parses into List<PayListBean>; they are separate actions with separate types.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getpaylist")
    Observable<BaseResponse<List<PayTypeBean>>> getpaylist(@PartMap Map<String, RequestBody> params);

    /**
     * submitpayWx, submitpayStatus and submitpaySande share the submitpay action and the same
     * form, just like the serviceorderpay group, and only the payload type differs, WxPayBean
     * here.
     */
    @Multipart
    @POST("common/Handler.ashx?action=submitpay")
    Observable<BaseResponse<WxPayBean>> submitpayWx(@PartMap Map<String, RequestBody> params);

    /**
     * The String payload variant of submitpay.
     */
    @Multipart
    @POST("common/Handler.ashx?action=submitpay")
    Observable<BaseResponse<String>> submitpayStatus(@PartMap Map<String, RequestBody> params);

    /**
     * The SanDePayBean2 variant of submitpay, sharing its payload type with payForServiceSanDe.
     */
    @Multipart
    @POST("common/Handler.ashx?action=submitpay")
    Observable<BaseResponse<SanDePayBean2>> submitpaySande(@PartMap Map<String, RequestBody> params);

    /**
     * The method name getHistoryMsg differs from its action, getmessage; the reply is parsed into
     * HistoryMsgBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getmessage")
    Observable<BaseResponse<HistoryMsgBean>> getHistoryMsg(@PartMap Map<String, RequestBody> params);


    //hot sale
    @Multipart
    @POST("common/Handler.ashx?action=columntopproducts")
    Observable<BaseResponse<HomeClassifyBean>> columntopproducts(@PartMap Map<String, RequestBody> params);

    //领取
    @Multipart
    @POST("common/Handler.ashx?action=getcouponmore")
    Observable<BaseResponse<BaseBean>> getcoupon(@PartMap Map<String, RequestBody> params);


    //头头条
    @Multipart
    @POST("common/Handler.ashx?action=addnewsadorders")
    Observable<BaseResponse<HeadLinePayBean>> addnewsadorders(@PartMap Map<String, RequestBody> params);

    /**
     * getnewsadorders reads into HeadLineOrderListBean, while delnewsadorders below replies only
     * with BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getnewsadorders")
    Observable<BaseResponse<HeadLineOrderListBean>> getnewsadorders(@PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("common/Handler.ashx?action=delnewsadorders")
    Observable<BaseResponse<BaseBean>> delnewsadorders(@PartMap Map<String, RequestBody> params);


    /**
     * gettoutiaolist parses into HeadLineListBean, a type separate from the HeadLineOrderListBean
     * of getnewsadorders.
     */
    @Multipart
    @POST("common/Handler.ashx?action=gettoutiaolist")
    Observable<BaseResponse<HeadLineListBean>> gettoutiaolist(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=editnews")
    Observable<BaseResponse<BaseBean>> editnews(@PartMap Map<String, RequestBody> params);

    /**
     * getmyArticleList reads into ArticleListBean, and getteatop below reads a bare
     * List<ShopArticleBean>.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getmyarticlelist")
    Observable<BaseResponse<ArticleListBean>> getmyArticleList(@PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("common/Handler.ashx?action=getteatop")
    Observable<BaseResponse<List<ShopArticleBean>>> getteatop(@PartMap Map<String, RequestBody> params);


    /**
     * getFavinfo and delFavinfo are paired by action name; the delete returns only BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getfavinfo")
    Observable<BaseResponse<CollectArticleModel>> getFavinfo(@PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("common/Handler.ashx?action=delfavinfo")
    Observable<BaseResponse<BaseBean>> delFavinfo(@PartMap Map<String, RequestBody> params);


    /**
     * favorite_list parses into CollectionModel, a different type from the CollectArticleModel
     * that getFavinfo returns, so the two are read separately.
     */
    @Multipart
    @POST("common/Handler.ashx?action=favorite_list")
    Observable<BaseResponse<CollectionModel>> getFavoritelist(@PartMap Map<String, RequestBody> params);


    /**
     * getztbmproducts and getztenrolmentproducts both parse into PointRegistBean, the same type as
     * the points lists, and the two zt calls after them reply with BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getztbmproducts")
    Observable<BaseResponse<PointRegistBean>> getztbmproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getztenrolmentproducts")
    Observable<BaseResponse<PointRegistBean>> getztenrolmentproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=ztenrolmentproduct")
    Observable<BaseResponse<BaseBean>> ztenrolmentproduct(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=delztproduct")
    Observable<BaseResponse<BaseBean>> delztproduct(@PartMap Map<String, RequestBody> params);

    /**
     * getsharehbinfo, sharehbzhuli, gethbuserinfo and sharehbraply each parse into a type of their
     * own, while openshareHb replies only with BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getsharehbinfo")
    Observable<BaseResponse<RedPacketInfoBean>> getsharehbinfo(@PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("common/Handler.ashx?action=opensharehb")
    Observable<BaseResponse<BaseBean>> openshareHb(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=sharehbzhuli")
    Observable<BaseResponse<RedPackZuLiBean>> sharehbzhuli(@PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("common/Handler.ashx?action=gethbuserinfo")
    Observable<BaseResponse<HbInfoBean>> gethbuserinfo(@PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("common/Handler.ashx?action=sharehbraply")
    Observable<BaseResponse<ShareApplyBean>> sharehbraply(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=appbindwechat")
    Observable<BaseResponse<BaseBean>> appbindwechat(@PartMap Map<String, RequestBody> params);

    //头头条 /

    @Multipart
    @POST("common/Handler.ashx?action=GetHLProductsRecommend ")
    //headline recommend
    Observable<BaseResponse<List<GiftZoneRecommendBean>>> getHeadlineRecommend(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=delenrolmentproduct")
    Observable<BaseResponse<BaseBean>> delenrolmentproduct(@PartMap Map<String, RequestBody> params);


    /**
     * getenrolmentproducts and getactivitytproducts parse into ApplyActivityBean, unlike the other
     * enrolment lists, which use PointRegistBean or GroupBookingBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getenrolmentproducts")
    Observable<BaseResponse<ApplyActivityBean>> getenrolmentproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getactivitytproducts")
    Observable<BaseResponse<ApplyActivityBean>> getactivitytproducts(@PartMap Map<String, RequestBody> params);

    //报名提交产品
    @Multipart
    @POST("common/Handler.ashx?action=yxenrolmentproduct ")
    Observable<BaseResponse<BaseBean>> yxenrolmentproduct(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getyanxuanenrolmentproducts ")
    Observable<BaseResponse<PointRegistBean>> getyanxuanenrolmentproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getyanxuanproducts ")
    Observable<BaseResponse<PointRegistBean>> getyanxuanproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=delyanxuanproduct ")
    Observable<BaseResponse<BaseBean>> delyanxuanproduct(@PartMap Map<String, RequestBody> params);

    /**
     * GetYanXuanRecommend shares List<StrictRecommendBean> with GetPinTuanRecommendProducts and
     * GetBaoKuanRecommendProducts further down.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetYanXuanRecommend")
    Observable<BaseResponse<List<StrictRecommendBean>>> getYanxuanRecommend(@PartMap Map<String, RequestBody> params);

    /**
     * HomeActivitisListBean is also the result of getActivityProducts and getVideoProducts, so
     * three actions sit behind one type.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetAPPYanXuanProducts")
    Observable<BaseResponse<HomeActivitisListBean>> getAppStrictProducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getbkenrolmentproducts ")
    Observable<BaseResponse<PointRegistBean>> getbkenrolmentproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getbkproducts ")
    Observable<BaseResponse<PointRegistBean>> getbkproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=bkenrolmentproduct ")
    Observable<BaseResponse<BaseBean>> bkenrolmentproduct(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=delbkproduct ")
    Observable<BaseResponse<BaseBean>> delbkproduct(@PartMap Map<String, RequestBody> params);

    /**
     * activeStore and activeStoreNoPay send the same action, activestore, and differ only in
     * payload type, AppyShopBean here and ApplyShopNoPayBean below, so the caller must pick the
     * method whose type fits the reply its parts lead to.
     */
    @Multipart
    @POST("common/Handler.ashx?action=activestore")
    Observable<BaseResponse<AppyShopBean>> activeStore(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=activestore")
    Observable<BaseResponse<ApplyShopNoPayBean>> activeStoreNoPay(@PartMap Map<String, RequestBody> params);

    /**
     * A GET with no parameters whose reply fills DailyGoodShopTabBean; getStorelist near the end
     * takes caller parts and parses into DailyGoodShopListBean.
     */
    @GET("common/Handler.ashx?action=getshoptab")
    Observable<BaseResponse<DailyGoodShopTabBean>> getShopTab();

    @Multipart
    @POST("common/Handler.ashx?action=GetZTProducts")
            Observable<BaseResponse<HomeActivitisListBean>> getActivityProducts(@PartMap Map<String, RequestBody> params);

    /**
     * Returns a bare List<BarginOrderListBean> from the caller's parts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getbargainingpparticipate")
    Observable<BaseResponse<List<BarginOrderListBean>>> getbargainingPparticipate(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getusercoupons")
    Observable<BaseResponse<List<UserCouponListBean>>> getUsercoupons(@PartMap Map<String, RequestBody> params);

    /**
     * isgetnewusercoupon reads into MainCouponModel and getnewusercoupon below replies only with
     * BaseBean; getnewusercoupons further down is a third action, with a List<UserCouponBean>
     * payload.
     */
    @Multipart
    @POST("common/Handler.ashx?action=isgetnewusercoupon")
    Observable<BaseResponse<MainCouponModel>> isgetnewusercoupon(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getnewusercoupon")
    Observable<BaseResponse<BaseBean>> getnewusercoupon(@PartMap Map<String, RequestBody> params);

    /**
     * A boxed Integer payload, which can hold null, so check it before unboxing.
     */
    @Multipart
    @POST("common/Handler.ashx?action=updateliveprid")
    Observable<BaseResponse<Integer>> updateliveprid(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getliveproducts")
    Observable<BaseResponse<List<LiveGoodsBean>>> getliveproducts(@PartMap Map<String, RequestBody> params);

    /**
     * addliveroom replies with CreatRoomBean, while updateliveroom below replies only with
     * BaseBean; getliveinfo and getuserlastlive read into LiveInfoBean and LiveStartInfoBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addliveroom")
    Observable<BaseResponse<CreatRoomBean>> addliveroom(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getliveinfo")
    Observable<BaseResponse<LiveInfoBean>> getliveinfo(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getuserlastlive")
    Observable<BaseResponse<LiveStartInfoBean>> getuserlastlive(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=updateliveroom")
    Observable<BaseResponse<BaseBean>> updateliveroom(@PartMap Map<String, RequestBody> params);


    /**
     * getlivelist reads into LiveListBean; the live calls after it all reply with BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getlivelist")
    Observable<BaseResponse<LiveListBean>> getlivelist(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=addliveblackuser")
    Observable<BaseResponse<BaseBean>> addliveblackuser(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=closelive")
    Observable<BaseResponse<BaseBean>> closelive(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=sendwarnmsg")
    Observable<BaseResponse<BaseBean>> sendwarnmsg(@PartMap Map<String, RequestBody> params);

    /**
     * Uses the same action name as addlivejubao2 further down, but this one goes to Handler.ashx
     * and that one to chayin.ashx, so they are separate endpoints that share only the action
     * value.
     */
    @Multipart
    @POST("common/Handler.ashx?action=addlivejubao")
    Observable<BaseResponse<BaseBean>> addlivejubao(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getraplydetail")
    Observable<BaseResponse<WithDrawDetalBean>> getraplydetail(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getchengjiulist")
    Observable<BaseResponse<List<ChaDianLifeBean>>> getchengjiulist(@PartMap Map<String, RequestBody> params);

    /**
     * getcouponhome reads into CouponCenterBean, while getmscoupon and getliquan below reply only
     * with BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getcouponhome")
    Observable<BaseResponse<CouponCenterBean>> getcouponhome(@PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("common/Handler.ashx?action=getmscoupon")
    Observable<BaseResponse<BaseBean>> getmscoupon(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getliquan")
    Observable<BaseResponse<BaseBean>> getliquan(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getyuekapage")
    Observable<BaseResponse<MonthCardBean>> getyuekapage(@PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("common/Handler.ashx?action=getnewusercoupons")
    Observable<BaseResponse<List<UserCouponBean>>> getnewusercoupons(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=userorderlist")
    Observable<BaseResponse<UserOrderBean>> getUserOrderList(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=updatemobile")
    Observable<BaseResponse<BaseBean>> updateMobile(@PartMap Map<String, RequestBody> params);

    /**
     * setpaypwd, checksetpaypwd and checkpaypwd further down are three separate actions, and all
     * of them reply only with BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=setpaypwd")
    Observable<BaseResponse<BaseBean>> setpaypwd(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=checksetpaypwd")
    Observable<BaseResponse<BaseBean>> checksetpaypwd(@PartMap Map<String, RequestBody> params);

    /**
     * Replies only with BaseBean, so getFavoritelist must be called again to get a fresh
     * CollectionModel.
     */
    @Multipart
    @POST("common/Handler.ashx?action=favorite_remove_ids")
    Observable<BaseResponse<BaseBean>> favorite_remove_ids(@PartMap Map<String, RequestBody> params);

    /**
     * favoriteShop parses into a bare List<CollectShopModel>, and favoriteShopRemoveIds below
     * replies with BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=favorite_shop")
    Observable<BaseResponse<List<CollectShopModel>>> favoriteShop(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=favorite_shop_remove_ids")
    Observable<BaseResponse<BaseBean>> favoriteShopRemoveIds(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=newupdateshopzihi")
    Observable<BaseResponse<BaseBean>> newupdateshopzihi(@PartMap Map<String, RequestBody> params);

    /**
     * newgetshopzizhi reads into StoreApproveBean, while the update call above replies only with
     * BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=newgetshopzizhi")
    Observable<BaseResponse<StoreApproveBean>> newgetshopzizhi(@PartMap Map<String, RequestBody> params);

    /**
     * getSearchRecommend on Handler.ashx parses into List<SearchLikeModel>, while GetSearchLike on
     * chayin.ashx parses into List<SearchLikeBean>; they are distinct actions on distinct
     * handlers.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getsearchlike ")
    Observable<BaseResponse<List<SearchLikeModel>>> getSearchRecommend(@PartMap Map<String, RequestBody> params);

    //tuan start

    @Multipart
    @POST("common/Handler.ashx?action=getpintuanenrolmentproducts ")
    Observable<BaseResponse<GroupBookingBean>> getpintuanenrolmentproducts(@PartMap Map<String, RequestBody> params);

    /**
     * getpintuanenrolmentproducts and getpintuanactivitytproducts parse into GroupBookingBean, the
     * same type as the two bargaining enrolment lists further down.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getpintuanactivitytproducts ")
    Observable<BaseResponse<GroupBookingBean>> getpintuanactivitytproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=pintuanenrolmentproduct ")
    Observable<BaseResponse<BaseBean>> pintuanenrolmentproduct(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=delpintuanproduct ")
    Observable<BaseResponse<BaseBean>> delpintuanproduct(@PartMap Map<String, RequestBody> params);

    /**
     * getpintuanproducts, getbaokuanproducts and getbargainingproducts all parse into
     * List<GroupBookListBean>.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getpintuanproducts ")
    Observable<BaseResponse<List<GroupBookListBean>>> getpintuanproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=GetPinTuanRecommendProducts ")
    Observable<BaseResponse<List<StrictRecommendBean>>> getPinTuanRecommendProducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getbaokuanproducts ")
    Observable<BaseResponse<List<GroupBookListBean>>> getbaokuanproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=GetBaoKuanRecommendProducts")
    Observable<BaseResponse<List<StrictRecommendBean>>> getBaoKuanRecommendProducts(@PartMap Map<String, RequestBody> params);

    /**
     * Parsed into OrderSubmitPreviewBean. Nothing in this interface ties it to pintuanordersubmit
     * below, so any ordering between the two calls is up to the caller.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetPinTuanOrderSubmitInfo ")
    Observable<BaseResponse<OrderSubmitPreviewBean>> getPinTuanOrderSubmitInfo(@PartMap Map<String, RequestBody> params);

    /**
     * pintuanordersubmit and bargainingordersubmit share GroupOrderSubmitBean as their payload
     * type.
     */
    @Multipart
    @POST("common/Handler.ashx?action=pintuanordersubmit ")
    Observable<BaseResponse<GroupOrderSubmitBean>> pintuanordersubmit(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=bargainingordersubmit ")
    Observable<BaseResponse<GroupOrderSubmitBean>> bargainingordersubmit(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=pintuandetail ")
    Observable<BaseResponse<PintuanDetailBean>> pintuandetail(@PartMap Map<String, RequestBody> params);

    /**
     * Uses the same GroupBookingBean payload as the pintuan enrolment lists above.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getbargainingenrolmentproducts")
    Observable<BaseResponse<GroupBookingBean>> getbargainingenrolmentproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getbargaininactivitytproducts")
    Observable<BaseResponse<GroupBookingBean>> getbargaininactivitytproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=bargainingenrolmentproduct ")
    Observable<BaseResponse<BaseBean>> bargainingenrolmentproduct(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=delbargainingproduct ")
    Observable<BaseResponse<BaseBean>> delbargainingproduct(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=getbargainingproducts ")
    Observable<BaseResponse<List<GroupBookListBean>>> getbargainingproducts(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=bargainingsharedetail ")
    Observable<BaseResponse<BafgainBean>> bargainingsharedetail(@PartMap Map<String, RequestBody> params);

    /**
     * AddAccessRecords replies with BaseBean, and GetAccessRecords below parses into
     * BargainRecordBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=AddAccessRecords")
    Observable<BaseResponse<BaseBean>> AddAccessRecords(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=GetAccessRecords")
    Observable<BaseResponse<BargainRecordBean>> GetAccessRecords(@PartMap Map<String, RequestBody> params);

    /**
     * No parameters, so the POST body is empty; it shares HomeModel with getAppHomeNew.
     */
    @POST("common/Handler.ashx?action=GetACData")
    Observable<BaseResponse<HomeModel>> GetACData();
    //tuan end

    @Multipart
    @POST("common/Handler.ashx?action=GetZTProductsRecommend")
    Observable<BaseResponse<SelectionRecommendBean>> GetZTProductsRecommend(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=GetActivityTop")
    Observable<BaseResponse<ThematicTopBean>> GetActivityTop(@PartMap Map<String, RequestBody> params);

    /**
     * The element type is a class nested two levels inside ThematicHomeBean, so renaming or moving
     * ThematicHomeBean.ListBeanXX.ListBeanX affects this declaration too.
     */
    @Multipart
    @POST("common/Handler.ashx?action=Getjingxuan_list")
    Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> Getjingxuan_list(@PartMap Map<String, RequestBody> params);

    /**
     * GetActivityLower and GetActivityShop below read bare lists of CouponProductBean and
     * CouponShopBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetActivityLower")
    Observable<BaseResponse<List<CouponProductBean>>> GetActivityLower(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=ReceiveActovotuCoupon")
    Observable<BaseResponse<BaseBean>> ReceiveActovocoupon(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=GetActivityShop")
    Observable<BaseResponse<List<CouponShopBean>>> GetActivityShop(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=GetDirectDescent")
    Observable<BaseResponse<List<DirectDescentBean>>> GetDirectDescent(@PartMap Map<String, RequestBody> params);

    /**
     * The calls from here go to chayin.ashx rather than Handler.ashx; the handler is part of each
     * relative path, so the same action on the two handlers counts as two different endpoints.
     */
    @Multipart
    @POST("common/chayin.ashx?action=UserAttentionList")
    Observable<BaseResponse<List<AitFriendBean>>> getUserAttentionList(@PartMap Map<String, RequestBody> params);

    /**
     * getVideoList and getVideoCollectionList both parse into List<VideoListBean2>, which is not
     * the VideoListBean that getNewVideoProducts on Handler.ashx uses.
     */
    @Multipart
    @POST("common/chayin.ashx?action=GetVideoList")
    Observable<BaseResponse<List<VideoListBean2>>> getVideoList(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=VideoCollectionList")
    Observable<BaseResponse<List<VideoListBean2>>> getVideoCollectionList(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=AddVideoBrowsingRecord")
    Observable<BaseResponse<BaseBean>> AddVideoBrowsingRecord(@PartMap Map<String, RequestBody> params);

    /**
     * VideoLike replies with a boxed Integer, as UserCommentsLikes does; either may hold null, so
     * check before unboxing.
     */
    @Multipart
    @POST("common/chayin.ashx?action=VideoLike")
    Observable<BaseResponse<Integer>> VideoLike(@PartMap Map<String, RequestBody> params);

    /**
     * GetComment2 parses into VideoCommentListBean2 on chayin.ashx, while video_comments_list on
     * Handler.ashx uses VideoCommentListBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=GetComment")
    Observable<BaseResponse<VideoCommentListBean2>> GetComment2(@PartMap Map<String, RequestBody> params);

    /**
     * AddComment replies with VideoAddCommentBean, unlike addvideocomments on Handler.ashx, which
     * replies only with BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=AddComment")
    Observable<BaseResponse<VideoAddCommentBean>> AddComment(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=UserCommentsLikes")
    Observable<BaseResponse<Integer>> UserCommentsLikes(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=Attention")
    Observable<BaseResponse<BaseBean>> Attention(@PartMap Map<String, RequestBody> params);

    /**
     * AddVideo replies with AddVideoBean, and DeleteVideo below replies only with BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=AddVideo")
    Observable<BaseResponse<AddVideoBean>> AddVideo(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=DeleteVideo")
    Observable<BaseResponse<BaseBean>> DeleteVideo(@PartMap Map<String, RequestBody> params);

    /**
     * UserAttention parses into List<AttentionListBean>, while getUserAttentionList above uses
     * List<AitFriendBean>; the actions UserAttention and UserAttentionList are distinct.
     */
    @Multipart
    @POST("common/chayin.ashx?action=UserAttention")
    Observable<BaseResponse<List<AttentionListBean>>> UserAttention(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=PrivateLetter")
    Observable<BaseResponse<BaseBean>> PrivateLetter(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=UpdateTopping")
    Observable<BaseResponse<BaseBean>> UpdateTopping(@PartMap Map<String, RequestBody> params);

    /**
     * getShare reads into ShareAllModel from the caller's parts.
     */
    @Multipart
    @POST("common/chayin.ashx?action=getshare")
    Observable<BaseResponse<ShareAllModel>> getShare(@PartMap Map<String, RequestBody> params);

    /**
     * AddVideoCollection and DeleteVideoCollection both reply with BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=AddVideoCollection")
    Observable<BaseResponse<BaseBean>> AddVideoCollection(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=DeleteVideoCollection")
    Observable<BaseResponse<BaseBean>> DeleteVideoCollection(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=DelComment")
    Observable<BaseResponse<BaseBean>> DelComment(@PartMap Map<String, RequestBody> params);

    /**
     * This getjubaotype takes caller parts and goes to chayin.ashx, while the overload near the
     * end takes none and goes to Handler.ashx. Both read List<String>, and Java tells them apart
     * by parameter list alone.
     */
    @Multipart
    @POST("common/chayin.ashx?action=getjubaotype")
    Observable<BaseResponse<List<String>>> getjubaotype(@PartMap Map<String, RequestBody> params);

    /**
     * Sends the action addlivejubao to chayin.ashx; the method beside the other live calls sends
     * the same action to Handler.ashx.
     */
    @Multipart
    @POST("common/chayin.ashx?action=addlivejubao")
    Observable<BaseResponse<BaseBean>> addlivejubao2(@PartMap Map<String, RequestBody> params);

    /**
     * checkpaypwd and checksetpaypwd are separate actions, and both reply with BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=checkpaypwd")
    Observable<BaseResponse<BaseBean>> checkpaypwd(@PartMap Map<String, RequestBody> params);

    /**
     * vteahomeproduct parses into NewProductBean. The related vteahead and vteaheatsell calls near
     * the end take no parts and read NewProductHeadBean and a list of its nested BannerBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=vteahomeproduct")
    Observable<BaseResponse<NewProductBean>> getNewProductBean(@PartMap Map<String, RequestBody> params);

    //热卖品牌
    @Multipart
    @POST("common/Handler.ashx?action=vteaheatshop")
    Observable<BaseResponse<VShowBean>> vteaheatshop(@PartMap Map<String, RequestBody> params);

    //直降
    @Multipart
    @POST("common/Handler.ashx?action=vteastraightdown")
    Observable<BaseResponse<StraightDownBean>> vteaStraightDown(@PartMap Map<String, RequestBody> params);

    //试用
    @Multipart
    @POST("common/Handler.ashx?action=vteaontrail")
    Observable<BaseResponse<NewProductTryBean>> vteaOnTrail(@PartMap Map<String, RequestBody> params);

    //视频
    @Multipart
    @POST("common/Handler.ashx?action=GetNewVideoProducts")
    Observable<BaseResponse<VideoListBean>> getNewVideoProducts(@PartMap Map<String, RequestBody> params);

    //视频点赞
    @Multipart
    @POST("common/Handler.ashx?action=videolikes")
    Observable<BaseResponse<VideoLkiesBean>> videolikes(@PartMap Map<String, RequestBody> params);

    // 视频评论点赞
    @Multipart
    @POST("common/Handler.ashx?action=videocommentslike") //VideoCommentsLikes
    Observable<BaseResponse<VideoLkiesBean>> videocommentslike(@PartMap Map<String, RequestBody> params);

    // 视频评论
    @Multipart
    @POST("common/Handler.ashx?action=addvideocomments")
    Observable<BaseResponse<BaseBean>> addvideocomments(@PartMap Map<String, RequestBody> params);

    //视频评论列表
    @Multipart
    @POST("common/Handler.ashx?action=video_comments_list")
    Observable<BaseResponse<VideoCommentListBean>> video_comments_list(@PartMap Map<String, RequestBody> params);

    //视频分享
    @Multipart
    @POST("common/Handler.ashx?action=addvideoshare")
    Observable<BaseResponse<BaseBean>> addvideoshare(@PartMap Map<String, RequestBody> params);

    /**
     * The payload comes back as text, like bankSms and the other String-typed calls.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getafamount ")
    Observable<BaseResponse<String>> getafamount(@PartMap Map<String, RequestBody> params);

    /**
     * Reads a bare List<RechargeRecordBean> from the caller's parts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getrechargelist ")
    Observable<BaseResponse<List<RechargeRecordBean>>> getrechargelist(@PartMap Map<String, RequestBody> params);

    // 天猫
    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoProducts")
    Observable<BaseResponse<UchooseProductBean>> GetTianMaoProducts(@PartMap Map<String, RequestBody> params);


    /**
     * The TianMao actions each parse into a type of their own, except GetTianMaoWalkProduct, which
     * shares StraightDownBean with vteaStraightDown, and GetTianMaoScreen, which shares
     * HomeProductsModel with the product calls.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoTimeLimit")
    Observable<BaseResponse<List<UseckillBean>>> GetTianMaoTimeLimit(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoColumn")
    Observable<BaseResponse<List<UclassifyBean>>> GetTianMaoColumn(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoWalkProduct")
    Observable<BaseResponse<StraightDownBean>> GetTianMaoWalkProduct(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoBrandProduct")
    Observable<BaseResponse<PromotionBean>> GetTianMaoBrandProduct(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoGrower")
    Observable<BaseResponse<DirectSellBean>> GetTianMaoGrower(@PartMap Map<String, RequestBody> params);

    // 天猫
    @Multipart
    @POST("common/Handler.ashx?action=GetTianMaoScreen")
    Observable<BaseResponse<HomeProductsModel>> GetTianMaoScreen(@PartMap Map<String, RequestBody> params);

    /**
     * getAuthentication reads into UApproveBean, while addAuthentication below replies only with
     * BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetAuthentication")
    Observable<BaseResponse<UApproveBean>> getAuthentication(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=AddAuthentication")
    Observable<BaseResponse<BaseBean>> addAuthentication(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/Handler.ashx?action=UpdateUsersFlag")
    Observable<BaseResponse<BaseBean>> updaterUsersFlag(@PartMap Map<String, RequestBody> params);


    //feed back
    @Multipart
    @POST("common/Handler.ashx?action=addfeedback")
    Observable<BaseResponse<BaseBean>> addFeedback(@PartMap Map<String, RequestBody> params);

    /**
     * GetFeedback reads into MyFeedBackBean, while addfeedback above replies only with BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetFeedback")
    Observable<BaseResponse<MyFeedBackBean>> GetFeedback(@PartMap Map<String, RequestBody> params);

    /**
     * loginmsgcount returns a List<UsersUnreadBean>, while getUnreadMsgCount further down returns
     * a single boxed Integer; the two are separate actions.
     */
    @Multipart
    @POST("common/Handler.ashx?action=loginmsgcount")
    Observable<BaseResponse<List<UsersUnreadBean>>> loginmsgcount(@PartMap Map<String, RequestBody> params);

    @POST("common/Handler.ashx?action=getsetting")
    Observable<BaseResponse<SettingModel>> getSetting();

    @Multipart
    @POST("common/Handler.ashx?action=GetVideoProducts")
    Observable<BaseResponse<HomeActivitisListBean>> getVideoProducts(@PartMap Map<String, RequestBody> params);

    /**
     * LikesList and VideoRecordList both parse into List<VideoBrowseBean>.
     */
    @Multipart
    @POST("common/chayin.ashx?action=LikesList")
    Observable<BaseResponse<List<VideoBrowseBean>>> LikesList(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=VideoRecordList")
    Observable<BaseResponse<List<VideoBrowseBean>>> VideoRecordList(@PartMap Map<String, RequestBody> params);

    /**
     * AddBlackUser and AddShieldUser are distinct actions, and both reply with BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=AddBlackUser")
    Observable<BaseResponse<BaseBean>> AddBlackUser(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=AddShieldUser")
    Observable<BaseResponse<BaseBean>> AddShieldUser(@PartMap Map<String, RequestBody> params);

    /**
     * FansList and RecommendedAttention both parse into List<FansListBean>.
     */
    @Multipart
    @POST("common/chayin.ashx?action=FansList")
    Observable<BaseResponse<List<FansListBean>>> FansList(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=RecommendedAttention")
    Observable<BaseResponse<List<FansListBean>>> RecommendedAttention(@PartMap Map<String, RequestBody> params);

    /**
     * InformationHead reads into MeBean from the caller's parts.
     */
    @Multipart
    @POST("common/chayin.ashx?action=InformationHead")
    Observable<BaseResponse<MeBean>> InformationHead(@PartMap Map<String, RequestBody> params);

    /**
     * UpdateUser and UpdateBackground read their payload as a String rather than a bean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=UpdateUser")
    Observable<BaseResponse<String>> UpdateUser(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=UpdateBackground")
    Observable<BaseResponse<String>> UpdateBackground(@PartMap Map<String, RequestBody> params);


    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segments of the base URL, while addCart at the end sends the same action relative to the
     * base URL. The two reach the same address only when the base URL's path is just '/'. Their
     * payloads also differ: List<String> here, BaseBean there.
     */
    @Multipart
    @POST("/common/Handler.ashx?action=add-cart")
    Observable<BaseResponse<List<String>>> addCartItems(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=GetSearchLike")
    Observable<BaseResponse<List<SearchLikeBean>>> GetSearchLike(@PartMap Map<String, RequestBody> params);

    /**
     * SearchList reads into SearchListBean, and AddKeyWords below replies only with BaseBean.
     */
    @Multipart
    @POST("common/chayin.ashx?action=SearchList")
    Observable<BaseResponse<SearchListBean>> SearchList(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("common/chayin.ashx?action=AddKeyWords")
    Observable<BaseResponse<BaseBean>> AddKeyWords(@PartMap Map<String, RequestBody> params);

    /**
     * A GET with no parameters; the reply fills List<AttrBean>, and nothing is sent but the
     * action.
     */
    @GET("common/Handler.ashx?action=getattrnamelist")
    Observable<BaseResponse<List<AttrBean>>> getAttrNameList();

    /**
     * A boxed Integer payload, sent on the lower-case handler.ashx path like updateAllReadStatus
     * and updateNewsRead below.
     */
    @Multipart
    @POST("common/handler.ashx?action=getunreadmsgcount")
    Observable<BaseResponse<Integer>> getUnreadMsgCount(@PartMap Map<String, RequestBody> params);

    /**
     * getCategoryList and getActivityCategoryList below are parameterless GETs that both parse
     * into ClassifyBean.
     */
    @GET("common/Handler.ashx?action=getcategorylist")
    Observable<BaseResponse<ClassifyBean>> getCategoryList();

    @Multipart
    @POST("common/handler.ashx?action=UpdateAllReadStatus")
    Observable<BaseResponse<BaseBean>> updateAllReadStatus(@PartMap Map<String, RequestBody> params);

    @GET("common/Handler.ashx?action=getactivitycategorylist")
    Observable<BaseResponse<ClassifyBean>> getActivityCategoryList();

    @Multipart
    @POST("common/handler.ashx?action=updatenewsread")
    Observable<BaseResponse<BaseBean>> updateNewsRead(@PartMap Map<String, RequestBody> params);

    /**
     * getKeyWordAdList and getPicAdList are parameterless POSTs with empty bodies, and both parse
     * into List<AdListBean>.
     */
    @POST("common/Handler.ashx?action=getkeywordadlist")
    Observable<BaseResponse<List<AdListBean>>> getKeyWordAdList();


    /**
     * getGoodsComments reads into CommodityModel, GoodsCommentsinfo below reads a
     * List<CommentDetailsBean>, and the like calls around them reply only with BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getgoodscomment")
    Observable<BaseResponse<CommodityModel>> getGoodsComments(@PartMap Map<String, RequestBody> params);

    @POST("common/Handler.ashx?action=getpicadlist")
    Observable<BaseResponse<List<AdListBean>>> getPicAdList();


    /**
     * OnCommentsLike and delCommentsLike are paired by action name, as OnCommentsCommentsLike and
     * delCommentsCommentsLike are further down.
     */
    @Multipart
    @POST("common/Handler.ashx?action=OnCommentsLike")
    Observable<BaseResponse<BaseBean>> OnCommentsLike(@PartMap Map<String, RequestBody> params);


    /**
     * A parameterless POST with an empty body; the reply fills VipShowBean.
     */
    @POST("common/Handler.ashx?action=VIPPayShow")
    Observable<BaseResponse<VipShowBean>> getVIPPayShow();

    @Multipart
    @POST("common/Handler.ashx?action=DelCommentsLike")
    Observable<BaseResponse<BaseBean>> delCommentsLike(@PartMap Map<String, RequestBody> params);

    /**
     * A parameterless POST with an empty body; the reply fills AnnualFeeBean.
     */
    @POST("common/Handler.ashx?action=getserviceamount")
    Observable<BaseResponse<AnnualFeeBean>> getserviceamount();

    @Multipart
    @POST("common/Handler.ashx?action=GoodsCommentsinfo")
    Observable<BaseResponse<List<CommentDetailsBean>>> GoodsCommentsinfo(@PartMap Map<String, RequestBody> params);

    @POST("common/Handler.ashx?action=getnewsad")
    Observable<BaseResponse<HeadLineApplyBean>> getnewsad();

    @Multipart
    @POST("common/Handler.ashx?action=getcommentsgoods")
    Observable<BaseResponse<WaitCommnetBean>> getcommentsgoods(@PartMap Map<String, RequestBody> params);

    /**
     * getnewscol is the only call parsed into ClassifyModel, a type separate from the ClassifyBean
     * of the category lists.
     */
    @POST("common/Handler.ashx?action=getnewscol")
    Observable<BaseResponse<ClassifyModel>> getnewscol();

    /**
     * getcomments_commentslist reads into CommitItemBean, while addcomments_comment and
     * delcommentsComment below reply only with BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getcomments_commentslist")
    Observable<BaseResponse<CommitItemBean>> getcomments_commentslist(@PartMap Map<String, RequestBody> params);

    /**
     * The element type is HomeProductsModel.ListBean, the nested item type of the product list
     * model, so a change to HomeProductsModel affects this call as well.
     */
    @POST("common/Handler.ashx?action=getsearchtoplist ")
    Observable<BaseResponse<List<HomeProductsModel.ListBean>>> getSearchToplist();

    @Multipart
    @POST("common/Handler.ashx?action=addcomments_comment")
    Observable<BaseResponse<BaseBean>> addcomments_comment(@PartMap Map<String, RequestBody> params);

    /**
     * The parameterless overload of getjubaotype, sent to Handler.ashx with an empty POST body.
     */
    @POST("common/Handler.ashx?action=getjubaotype")
    Observable<BaseResponse<List<String>>> getjubaotype();

    @Multipart
    @POST("common/Handler.ashx?action=delcomments_comment")
    Observable<BaseResponse<BaseBean>> delcommentsComment(@PartMap Map<String, RequestBody> params);

    /**
     * A parameterless POST whose reply fills List<BankInfoBean>.
     */
    @POST("common/Handler.ashx?action=getchinabanks")
    Observable<BaseResponse<List<BankInfoBean>>> getChinabanks();

    @Multipart
    @POST("common/Handler.ashx?action=OnComments_CommentsLike")
    Observable<BaseResponse<BaseBean>> OnCommentsCommentsLike(@PartMap Map<String, RequestBody> params);

    /**
     * A parameterless POST whose reply fills List<AreaBean>.
     */
    @POST("common/Handler.ashx?action=getnewregion")
    Observable<BaseResponse<List<AreaBean>>> getNewRegio();

    @Multipart
    @POST("common/Handler.ashx?action=DelComments_CommentsLike")
    Observable<BaseResponse<BaseBean>> delCommentsCommentsLike(@PartMap Map<String, RequestBody> params);


    @POST("common/Handler.ashx?action=vteahead")
    Observable<BaseResponse<NewProductHeadBean>> getProductHead();

    /**
     * getProductDetail reads one ProductDetailBean from the caller's parts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetProduct")
    Observable<BaseResponse<ProductDetailBean>> getProductDetail(@PartMap Map<String, RequestBody> params);

    @POST("common/Handler.ashx?action=vteaheatsell")
    Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>> getProductHeatSell();

    /**
     * getOrderRecommend and getCartRecommendProducts use different actions, but both parse into
     * RecommendBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=OrderRecommendProducts")
    Observable<BaseResponse<RecommendBean>> getOrderRecommend(@PartMap Map<String, RequestBody> params);


    /**
     * A parameterless POST whose reply fills MsgCustomerInfoBean.
     */
    @POST("common/Handler.ashx?action=GetPlatCustomer")
    Observable<BaseResponse<MsgCustomerInfoBean>> getPlatCustomer();

    @Multipart
    @POST("common/Handler.ashx?action=GetCartRecommendProducts")
    Observable<BaseResponse<RecommendBean>> getCartRecommendProducts(@PartMap Map<String, RequestBody> params);

    /**
     * getUchooseHome, getUbrand and getUAddress are parameterless POSTs on TianMao actions,
     * reading UchooseHomeBean, List<UbrandBean> and List<UAddressBean>.
     */
    @POST("common/Handler.ashx?action=GetTianMaoHome")
    Observable<BaseResponse<UchooseHomeBean>> getUchooseHome();

    /**
     * getmsproductsList and GetMSRecommendProducts both parse into List<SeckillProductListBean>.
     */
    @Multipart
    @POST("common/Handler.ashx?action=getmsproducts")
    Observable<BaseResponse<List<SeckillProductListBean>>> getmsproductsList(@PartMap Map<String, RequestBody> params);

    @POST("common/Handler.ashx?action=GetTianMaoBrand")
    Observable<BaseResponse<List<UbrandBean>>> getUbrand();

    @Multipart
    @POST("common/Handler.ashx?action=GetMSRecommendProducts")
    Observable<BaseResponse<List<SeckillProductListBean>>> GetMSRecommendProducts(@PartMap Map<String, RequestBody> params);

    @POST("common/Handler.ashx?action=GetTianMaoAddress")
    Observable<BaseResponse<List<UAddressBean>>> getUAddress();

    @Multipart
    @POST("common/Handler.ashx?action=getstorelist")
    Observable<BaseResponse<DailyGoodShopListBean>> getStorelist(@PartMap Map<String, RequestBody> params);

    /**
     * A parameterless POST reading List<ThematicCouponBean>; the activity coupon calls that take
     * parts use other actions.
     */
    @POST("common/Handler.ashx?action=GetActivityCoupon")
    Observable<BaseResponse<List<ThematicCouponBean>>> getActivityCoupon();

    /**
     * getStoresAD reads into StoreAdBean from the caller's parts.
     */
    @Multipart
    @POST("common/Handler.ashx?action=GetStoresAD")
    Observable<BaseResponse<StoreAdBean>> getStoresAD(@PartMap Map<String, RequestBody> params);

    @POST("common/Handler.ashx?action=getpaymentlist")
    Observable<BaseResponse<List<PayListBean>>> getPaymentlist();

    /**
     * A relative path, so unlike addCartItems it resolves under the base URL's path; it uses the
     * same action, with the payload read as BaseBean.
     */
    @Multipart
    @POST("common/Handler.ashx?action=add-cart")
    Observable<BaseResponse<BaseBean>> addCart(@PartMap Map<String, RequestBody> params);
}

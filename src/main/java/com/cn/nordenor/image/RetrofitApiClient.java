/*
 * Wraps a Retrofit-generated ChadianApiService so that the ShopApiService methods can take plain
 * String arguments. The constructor builds one OkHttpClient and stores the resulting proxy in
 * apiService, the only state the methods share. That client has CommonParamInterceptor plus a
 * network interceptor that adds a sys device header and logs method and URL, together with a
 * lenient Gson converter and an RxJava2 adapter. Each method turns its arguments into text/plain
 * bodies through createBody, keys them by field name in a HashMap and returns the matching
 * apiService Observable unchanged. Fields guarded by TextUtils.isEmpty are dropped when null or
 * empty. Nothing is sent until subscription, and the call then runs on the subscribing thread.
 */
package com.cn.nordenor.image;

import android.text.TextUtils;

import com.cn.nordenor.application.MyApplication;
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
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every ShopApiService operation is a thin adapter with no caching, response handling or retry
 * logic beyond OkHttp's own connection retry. Errors and BaseResponse contents therefore reach the
 * caller exactly as the service proxy emits them. Each instance builds its own OkHttpClient, so
 * creating many instances also creates many clients.
 */
public class RetrofitApiClient implements ShopApiService {

    /**
     * Set once in the constructor and never reassigned, so all calls made through one client share
     * the same Retrofit proxy, OkHttpClient and interceptors.
     */
    private ChadianApiService apiService;

    /**
     * Builds the stack in dependency order: the OkHttpClient and Gson must exist before
     * Retrofit.Builder.build(), and retrofit.create needs the built Retrofit. Connect, write and
     * read timeouts are each 60 seconds, so a stalled phase can take up to a minute before the
     * Observable errors. retryOnConnectionFailure lets OkHttp quietly retry some connection
     * failures before any error surfaces.
     */
    public RetrofitApiClient() {
        Retrofit retrofit;
        // CommonParamInterceptor is an application interceptor, which OkHttp runs once per call.
        // The anonymous one is a network interceptor, which runs after it and again on every
        // network attempt, so a redirected or retried request gets the sys header and a log line
        // each time.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()//设置拦截器
                .addInterceptor(new CommonParamInterceptor())
                .addNetworkInterceptor(new Interceptor() {
                    // Sees the request as the application interceptors left it, so anything
                    // CommonParamInterceptor adds is already present here.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // OkHttp requests are immutable, so the header goes on a rebuilt copy, and
                        // addHeader appends a value rather than replacing one.
                        // AppUtils.buildDeviceInfo is evaluated per request with
                        // MyApplication.getInstance(), so that instance has to be available before
                        // the first subscription.
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("sys", AppUtils.buildDeviceInfo(MyApplication.getInstance()))
                                .build();


                //RequestLog
                Request originalRequest = chain.request();
                // Headers and body stay out of the log, as they may carry passwords and tokens
                LogUtils.errorLong("RetrofitSource", String.format("发送请求\nmethod：%s\nurl：%s"
                        , originalRequest.method(), originalRequest.url()));
                // Proceed with the rebuilt request, the one with the header. Passing originalRequest here
                // would send the call without the sys header.
                return   chain.proceed(request);
                    }
                })
                //设置请求的超时时间
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        // Configures the converter used for JSON in both directions. setLenient accepts loosely
        // formed JSON such as unquoted names, and serializeNulls writes nulls instead of dropping
        // them. disableHtmlEscaping keeps characters like < and & literal, and
        // enableComplexMapKeySerialization writes maps with object keys as arrays of pairs.
        // serializeSpecialFloatingPointValues allows NaN and Infinity instead of throwing.
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .enableComplexMapKeySerialization()
                .serializeSpecialFloatingPointValues()
                .setLenient()
                .create();

        //使用retrofit网络请求
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // The proxy turns each ChadianApiService call into an Observable backed by an HTTP call.
        // No request is made here; one is made only when a returned Observable is subscribed, and
        // each subscription makes its own request.
        apiService = retrofit.create(ChadianApiService.class);
    }

    /**
     * Delegates to getAppHomeNew with no locally built fields; fetchHomeAlt returns the same
     * HomeModel type from GetACData instead.
     */
    @Override
    public Observable<BaseResponse<HomeModel>> fetchHome() {
        return apiService.getAppHomeNew();
    }

    /**
     * Builds the product-list query. Seven fields are always sent: isspecial, cid (from ccid),
     * isrecommend, pageindex, ordersid, orders and pagesize. keyword, userid, brandid,
     * filter_attr, prid and type (from types) are added only when non-empty. Example: keyword
     * "abc", types "2", a stored user id and empty brandid, filter_attr and prid give ten fields,
     * including type 2 and no brandid.
     */
    @Override
    public Observable<BaseResponse<HomeProductsModel>> fetchHomeProductsFiltered(String brandid, String isspecial, String keyword, String ccid, String prid, String types, String isrecommend, String pageIndex, String ordersid, String orders, String pagesize, String filter_attr) {
        // A fresh map is built on every call, so no field leaks from one request into the next.
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody ccidb = createBody(ccid);
        RequestBody isrecommendb = createBody(isrecommend);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody ordersidb = createBody(ordersid);
        RequestBody pagesizeb = createBody(pagesize);
        RequestBody ordersb = createBody(orders);
        RequestBody isspecialb = createBody(isspecial);
        // The emptiness test covers both null and "", so a cleared search text drops the field
        // rather than sending an empty keyword.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", createBody(keyword));
        }
        params.put("isspecial", isspecialb);
        params.put("cid", ccidb);
        params.put("isrecommend", isrecommendb);
        params.put("pageindex", pageIndexb);
        params.put("ordersid", ordersidb);
        params.put("orders", ordersb);
        params.put("pagesize", pagesizeb);
        // The user id comes from UserPreferences at call time, not from a parameter, so the same
        // call made with and without a stored id differs only by this field.
        String userId = UserPreferences.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", createBody(userId));
        }
        if (!TextUtils.isEmpty(brandid)) {
            params.put("brandid", createBody(brandid));
        }
        if (!TextUtils.isEmpty(filter_attr)) {
            params.put("filter_attr", createBody(filter_attr));
        }
        if (!TextUtils.isEmpty(prid)){
            params.put("prid",createBody(prid));
        }
        if (!TextUtils.isEmpty(types)){
            // The argument is named types but the field sent is type; renaming either side changes
            // what the endpoint receives.
            params.put("type",createBody(types));
        }
        return apiService.getProducts(params);
    }

    /**
     * Sends type, pageindex and pagesize unconditionally to getHomeProducts; unlike
     * fetchHomeProductsFiltered it does not read UserPreferences.
     */
    @Override
    public Observable<BaseResponse<HomeProductsModel>> fetchHomeProducts(String types, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody typesb = createBody(types);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("type", typesb);
        params.put("pageindex", pageIndexb);
        params.put("pagesize", pageSizeb);
        return apiService.getHomeProducts(params);
    }

    /**
     * Always sends type, pageindex and pagesize; prid, recommend, pid and c_type (from ctypes) are
     * optional. Example: recommend "1" with pid, prid and ctypes empty yields four fields: type,
     * pageindex, pagesize and recommend.
     */
    @Override
    public Observable<BaseResponse<HomeActivitisListBean>> fetchHomeActivities(String recommend,String pid,String prid, String types, String ctypes, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody typesb = createBody(types);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("type", typesb);
        params.put("pageindex", pageIndexb);
        params.put("pagesize", pageSizeb);
        if (!TextUtils.isEmpty(prid)){
            params.put("prid",createBody(prid));
        }
        if (!TextUtils.isEmpty(recommend)){
            params.put("recommend",createBody(recommend));
        }
        if (!TextUtils.isEmpty(pid)){
            params.put("pid",createBody(pid));
        }
        // ctypes is sent as c_type, with an underscore, while the other field names in this map
        // have none.
        if (!TextUtils.isEmpty(ctypes)){
            params.put("c_type",createBody(ctypes));
        }
        return apiService.getActivityProducts(params);
    }

    /**
     * Handles optional prid, recommend and pid the same way as fetchHomeActivities, but sends no
     * type or c_type and calls getVideoProducts. Only pageindex and pagesize are guaranteed.
     */
    @Override
    public Observable<BaseResponse<HomeActivitisListBean>> fetchHomeActivitiesAlt(String recommend,String pid,String prid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("pageindex", pageIndexb);
        params.put("pagesize", pageSizeb);
        if (!TextUtils.isEmpty(prid)){
            params.put("prid",createBody(prid));
        }
        if (!TextUtils.isEmpty(recommend)){
            params.put("recommend",createBody(recommend));
        }
        if (!TextUtils.isEmpty(pid)){
            params.put("pid",createBody(pid));
        }
        return apiService.getVideoProducts(params);
    }

    /**
     * Single required field prid for GetZTProductsRecommend. An empty prid is still sent as an
     * empty body rather than omitted, as with every unguarded field here.
     */
    @Override
    public Observable<BaseResponse<SelectionRecommendBean>> fetchSelectionRecommend(String prid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pridb = createBody(prid);
        params.put("prid", pridb);
        return apiService.GetZTProductsRecommend(params);
    }

    /**
     * Always sends id, userid and user_rank. adordersn is added only when non-empty, so the same
     * call works with or without an ad order number.
     */
    @Override
    public Observable<BaseResponse<ProductDetailBean>> fetchProductDetail(String id, String userid, String user_rank,String adordersn) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        RequestBody useridb = createBody(userid);
        RequestBody user_rankb = createBody(user_rank);
        params.put("id", idb);
        params.put("userid", useridb);
        params.put("user_rank", user_rankb);
        if (!TextUtils.isEmpty(adordersn)){
            params.put("adordersn",createBody(adordersn));
        }
        return apiService.getProductDetail(params);
    }

    /**
     * Paged request keyed by orderid through getOrderRecommend; pagesize and pageindex use
     * lower-case names.
     */
    @Override
    public Observable<BaseResponse<RecommendBean>> fetchRecommendAlt(String orderid, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody orderidb = createBody(orderid);
        RequestBody pagesizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        params.put("orderid", orderidb);
        params.put("pagesize", pagesizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getOrderRecommend(params);
    }

    /**
     * Sends only userid to getCartRecommendProducts; fetchRecommendAlt returns the same
     * RecommendBean type but is keyed by orderid.
     */
    @Override
    public Observable<BaseResponse<RecommendBean>> fetchRecommend(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.getCartRecommendProducts(params);
    }

    /**
     * No fields; getSeckillTab returns a list wrapped in BaseResponse.
     */
    @Override
    public Observable<BaseResponse<List<SeckillTabBean>>> fetchSeckillTabs() {
        return apiService.getSeckillTab();
    }

    /**
     * Casing is mixed: activityId is camel case while pageindex and pagesize are lower case. All
     * four fields, cid included, are always sent to getmsproductsList.
     */
    @Override
    public Observable<BaseResponse<List<SeckillProductListBean>>> fetchSeckillProductsAlt(String cid, String activityId, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody cidb = createBody(cid);
        RequestBody activityIdb = createBody(activityId);
        RequestBody pagesizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        params.put("cid", cidb);
        params.put("activityId", activityIdb);
        params.put("pagesize", pagesizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getmsproductsList(params);
    }

    /**
     * Sends prid and activityId to GetMSRecommendProducts; unlike fetchSeckillProductsAlt there
     * are no paging fields.
     */
    @Override
    public Observable<BaseResponse<List<SeckillProductListBean>>> fetchSeckillProducts(String prid, String activityId) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pridb = createBody(prid);
        RequestBody activityIdb = createBody(activityId);
        params.put("prid", pridb);
        params.put("activityId", activityIdb);
        return apiService.GetMSRecommendProducts(params);
    }

    /**
     * Parameterless call to getShopTab.
     */
    @Override
    public Observable<BaseResponse<DailyGoodShopTabBean>> fetchDailyGoodShopTabs() {
        return apiService.getShopTab();
    }

    /**
     * All four fields are sent even when keyword is empty, so getStorelist receives an empty
     * keyword body. fetchHomeProductsFiltered, by contrast, drops an empty keyword.
     */
    @Override
    public Observable<BaseResponse<DailyGoodShopListBean>> fetchDailyGoodShops(String keyword, String shoptype, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody keywordb = createBody(keyword);
        RequestBody shoptypeb = createBody(shoptype);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pagesizeb = createBody(pagesize);
        params.put("keyword", keywordb);
        params.put("shoptype", shoptypeb);
        params.put("pageindex", pageIndexb);
        params.put("pagesize", pagesizeb);
        return apiService.getStorelist(params);
    }

    /**
     * Single required prid for getStoresAD.
     */
    @Override
    public Observable<BaseResponse<StoreAdBean>> fetchStoreAd(String prid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pridb = createBody(prid);
        params.put("prid", pridb);
        return apiService.getStoresAD(params);
    }

    /**
     * Sends six required fields to addCart: product_id, good_id, goods_num, userid, user_rank and
     * subtype. fetchStringListB sends the same six names to addCartItems and returns a
     * List<String> instead of BaseBean.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction30(String product_id, String good_id, String goods_num, String userid, String user_rank, String subtype) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody product_idb = createBody(product_id);
        RequestBody good_idb = createBody(good_id);
        RequestBody goods_numb = createBody(goods_num);
        RequestBody useridb = createBody(userid);
        RequestBody user_rankb = createBody(user_rank);
        RequestBody subtypeb = createBody(subtype);
        params.put("product_id", product_idb);
        params.put("good_id", good_idb);
        params.put("goods_num", goods_numb);
        params.put("userid", useridb);
        params.put("user_rank", user_rankb);
        params.put("subtype", subtypeb);
        return apiService.addCart(params);
    }

    /**
     * userid and user_rank are both required for getCartList; user_rank is sent as given, with no
     * default filled in.
     */
    @Override
    public Observable<BaseResponse<ShopCarListBean>> fetchShopCart(String userid, String user_rank) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody user_rankb = createBody(user_rank);
        params.put("userid", useridb);
        params.put("user_rank", user_rankb);
        return apiService.getCartList(params);
    }

    /**
     * No counting is done here; the method sends userid to getUnreadMsgCount, and the Integer is
     * whatever the response carries.
     */
    @Override
    public Observable<BaseResponse<Integer>> fetchCountB(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.getUnreadMsgCount(params);
    }

    /**
     * Sends userid to updateAllReadStatus. submitAction32 sends the same single field to
     * updateNewsRead, so the two differ only by endpoint.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction28(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.updateAllReadStatus(params);
    }

    /**
     * Same request shape as submitAction28, different endpoint.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction32(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.updateNewsRead(params);
    }

    /**
     * Sends pageindex, pagesize and userid, all required, to getShipNotice; fetchSystemMessages
     * builds the identical map for getSysAlert.
     */
    @Override
    public Observable<BaseResponse<LogisticsMsgBean>> fetchLogistics(String pageIndex, String pageSize, String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        RequestBody useridb = createBody(userid);
        params.put("pageindex", pageIndexb);
        params.put("pagesize", pageSizeb);
        params.put("userid", useridb);
        return apiService.getShipNotice(params);
    }

    /**
     * Identical fields to fetchLogistics; only the endpoint and the response type differ.
     */
    @Override
    public Observable<BaseResponse<SystemMsgBean>> fetchSystemMessages(String pageIndex, String pageSize, String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        RequestBody useridb = createBody(userid);
        params.put("pageindex", pageIndexb);
        params.put("pagesize", pageSizeb);
        params.put("userid", useridb);
        return apiService.getSysAlert(params);
    }

    /**
     * Sends one id field to updateSysread; submitAction22 sends the same shape to
     * updateShipNotice.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction33(String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        params.put("id", idb);
        return apiService.updateSysread(params);
    }

    /**
     * Same single-field shape as submitAction33.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction22(String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        params.put("id", idb);
        return apiService.updateShipNotice(params);
    }

    /**
     * Sends five required fields to getGoodsComments: pageindex, pagesize, id, userid and typeid.
     * An empty typeid still goes out as an empty value.
     */
    @Override
    public Observable<BaseResponse<CommodityModel>> fetchCommodity(String userid, String pageIndex, String pageSize, String id, String typeid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        RequestBody idb = createBody(id);
        RequestBody useridb = createBody(userid);
        RequestBody typeidb = createBody(typeid);
        params.put("pageindex", pageIndexb);
        params.put("pagesize", pageSizeb);
        params.put("id", idb);
        params.put("userid", useridb);
        params.put("typeid", typeidb);
        return apiService.getGoodsComments(params);
    }

    /**
     * req is passed through as one opaque text field; the caller's string arrives unchanged as
     * UTF-8 text, since createBody does no escaping or reformatting.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction23(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqb = createBody(req);
        params.put("req", reqb);
        return apiService.OnCommentsLike(params);
    }

    /**
     * Same req-only shape as submitAction23, sent to delCommentsLike.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction34(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqb = createBody(req);
        params.put("req", reqb);
        return apiService.delCommentsLike(params);
    }

    /**
     * Sends id and userid to GoodsCommentsinfo, both required; the reply is a list of
     * CommentDetailsBean.
     */
    @Override
    public Observable<BaseResponse<List<CommentDetailsBean>>> fetchCommentDetails(String userid, String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody idb = createBody(id);
        params.put("id", idb);
        params.put("userid", useridb);
        return apiService.GoodsCommentsinfo(params);
    }

    /**
     * Unlike most paged calls here, pageIndex and pageSize go out in camel case;
     * getcomments_commentslist also receives commentsid and userid.
     */
    @Override
    public Observable<BaseResponse<CommitItemBean>> fetchCommitItems(String userid, String commentsid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        RequestBody commentsidb = createBody(commentsid);
        RequestBody useridb = createBody(userid);
        params.put("pageIndex", pageIndexb);
        params.put("pageSize", pageSizeb);
        params.put("userid", useridb);
        params.put("commentsid", commentsidb);
        return apiService.getcomments_commentslist(params);
    }

    /**
     * req-only body to addcomments_comment.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction35(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqb = createBody(req);
        params.put("req", reqb);
        return apiService.addcomments_comment(params);
    }

    /**
     * Sends id and userid to delcommentsComment; both are required.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction27(String id, String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        RequestBody useridb = createBody(userid);
        params.put("id", idb);
        params.put("userid", useridb);
        return apiService.delcommentsComment(params);
    }

    /**
     * req-only body to OnCommentsCommentsLike; submitAction37 sends the same shape to
     * delCommentsCommentsLike.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction36(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqb = createBody(req);
        params.put("req", reqb);
        return apiService.OnCommentsCommentsLike(params);
    }

    /**
     * Same shape as submitAction36, on a different endpoint.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction37(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqb = createBody(req);
        params.put("req", reqb);
        return apiService.delCommentsCommentsLike(params);
    }

    /**
     * Sends userid only, to getcommentsgoods.
     */
    @Override
    public Observable<BaseResponse<WaitCommnetBean>> fetchWaitComments(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.getcommentsgoods(params);
    }

    /**
     * Logs all five arguments before building the request. Unlike the network interceptor's log,
     * this line includes field values. page, pagesize, shopid, type and status are all required.
     */
    @Override
    public Observable<BaseResponse<ShopCommnetBean>> fetchShopComments(String page, String pagesize, String shopid, String type, String status) {
        // String concatenation turns a null argument into the text null, so building this log line
        // does not fail on null input.
        LogUtils.errorLong("商家评价管理列表","page:"+page+"-pagesize:"+pagesize+"-shopid:"+shopid+"-type:"+type+"-status:"+status);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pageb = createBody(page);
        RequestBody pagesizeb = createBody(pagesize);
        RequestBody shopidb = createBody(shopid);
        RequestBody typeb = createBody(type);
        RequestBody statusb = createBody(status);
        params.put("page", pageb);
        params.put("pagesize", pagesizeb);
        params.put("shopid", shopidb);
        params.put("type", typeb);
        params.put("status", statusb);
        return apiService.shopComments(params);
    }

    /**
     * Sends id, shopid and content_reply, all required, to shopCommentsRaply. The reply text goes
     * as UTF-8 text with no length check here.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction4(String id, String shopid, String content_reply) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        RequestBody shopidb = createBody(shopid);
        RequestBody content_replyb = createBody(content_reply);
        params.put("id", idb);
        params.put("shopid", shopidb);
        params.put("content_reply", content_replyb);
        return apiService.shopCommentsRaply(params);
    }

    /**
     * Sends userid to userBankList; the list comes back inside BaseResponse.
     */
    @Override
    public Observable<BaseResponse<List<CardListBean>>> fetchCardList(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.userBankList(params);
    }

    /**
     * Sends seven required fields to addMemberBank. The put order differs from the parameter
     * order, and bankId keeps its camel case while the others are lower case.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction53(String userid, String name, String cardno, String code, String mobile, String address, String bankId) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody nameb = createBody(name);
        RequestBody cardnob = createBody(cardno);
        RequestBody codeb = createBody(code);
        RequestBody mobileb = createBody(mobile);
        RequestBody addressb = createBody(address);
        RequestBody bankIdb = createBody(bankId);
        params.put("userid", useridb);
        params.put("name", nameb);
        params.put("cardno", cardnob);
        params.put("bankId", bankIdb);
        params.put("code", codeb);
        params.put("mobile", mobileb);
        params.put("address", addressb);
        return apiService.addMemberBank(params);
    }

    /**
     * Sends userid, id, mobile and code together to delUserBank; none is optional, so the code is
     * needed up front.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction1(String userid, String id, String mobile, String code) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody idb = createBody(id);
        RequestBody mobileb = createBody(mobile);
        RequestBody codeb = createBody(code);
        params.put("userid", useridb);
        params.put("id", idb);
        params.put("mobile", mobileb);
        params.put("code", codeb);
        return apiService.delUserBank(params);
    }

    /**
     * Sends only mobile to bankSms; the reply is a String inside BaseResponse.
     */
    @Override
    public Observable<BaseResponse<String>> fetchText(String mobile) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody mobileb = createBody(mobile);
        params.put("mobile", mobileb);
        return apiService.bankSms(params);
    }

    /**
     * No fields; returns the list from getAttrNameList.
     */
    @Override
    public Observable<BaseResponse<List<AttrBean>>> fetchAttrs() {
        return apiService.getAttrNameList();
    }

    /**
     * adid and userid are always sent; memo is added only when non-empty, so a call with no memo
     * carries two fields.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction5(String adid, String userid, String memo) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody adidb = createBody(adid);
        RequestBody useridb = createBody(userid);
        params.put("adid", adidb);
        params.put("userid", useridb);
        if (!TextUtils.isEmpty(memo)) {
            params.put("memo", createBody(memo));
        }
        return apiService.updateAdsClick(params);
    }

    /**
     * Paging uses camel-case pageSize and pageIndex. The ad type goes under AdTypeId with a
     * capital A, unlike the adTypeId parameter.
     */
    @Override
    public Observable<BaseResponse<AdOrderListBean>> fetchAdOrders(String userid, String pageSize, String adTypeId, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageSizeb = createBody(pageSize);
        RequestBody adTypeIdb = createBody(adTypeId);
        RequestBody pageIndexb = createBody(pageIndex);
        params.put("userid", useridb);
        params.put("pageSize", pageSizeb);
        params.put("AdTypeId", adTypeIdb);
        params.put("pageIndex", pageIndexb);
        return apiService.getAdorderList(params);
    }

    /**
     * Sends userid and id to delAdOrder; submitAction41 and submitAction43 use the same two names
     * for delAdkeywordOrder and delAdadpicorder.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction29(String userid, String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody idb = createBody(id);
        params.put("userid", useridb);
        params.put("id", idb);
        return apiService.delAdOrder(params);
    }

    /**
     * No fields; calls getPicAdList. fetchAdListAlt returns the same List<AdListBean> type from
     * getKeyWordAdList.
     */
    @Override
    public Observable<BaseResponse<List<AdListBean>>> fetchAdList() {
        return apiService.getPicAdList();
    }

    /**
     * Sends userid with camel-case pageSize and pageIndex to getAdkeywordorderList;
     * fetchBabyPromoteAlt sends the same three to getAdpicorderList.
     */
    @Override
    public Observable<BaseResponse<BabyPromoteListBean>> fetchBabyPromote(String userid, String pageSize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageSizeb = createBody(pageSize);
        RequestBody pageIndexb = createBody(pageIndex);
        params.put("userid", useridb);
        params.put("pageSize", pageSizeb);
        params.put("pageIndex", pageIndexb);
        return apiService.getAdkeywordorderList(params);
    }

    /**
     * Same two-field shape as submitAction29.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction41(String userid, String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody idb = createBody(id);
        params.put("userid", useridb);
        params.put("id", idb);
        return apiService.delAdkeywordOrder(params);
    }

    /**
     * req-only body to addKeywordOrders, returning SubmitAdOrderBean; submitAdOrderAlt sends the
     * same shape to addPicorders.
     */
    @Override
    public Observable<BaseResponse<SubmitAdOrderBean>> submitAdOrder(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqb = createBody(req);
        params.put("req", reqb);
        return apiService.addKeywordOrders(params);
    }

    /**
     * Parameterless; see fetchAdList.
     */
    @Override
    public Observable<BaseResponse<List<AdListBean>>> fetchAdListAlt() {
        return apiService.getKeyWordAdList();
    }

    /**
     * Same req-only shape as submitAdOrder, different endpoint.
     */
    @Override
    public Observable<BaseResponse<SubmitAdOrderBean>> submitAdOrderAlt(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqb = createBody(req);
        params.put("req", reqb);
        return apiService.addPicorders(params);
    }

    /**
     * req-only body to updatepicOrders, returning a plain BaseBean rather than SubmitAdOrderBean.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction38(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqb = createBody(req);
        params.put("req", reqb);
        return apiService.updatepicOrders(params);
    }

    /**
     * Same fields as fetchBabyPromote, different endpoint.
     */
    @Override
    public Observable<BaseResponse<BabyPromoteListBean>> fetchBabyPromoteAlt(String userid, String pageSize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageSizeb = createBody(pageSize);
        RequestBody pageIndexb = createBody(pageIndex);
        params.put("userid", useridb);
        params.put("pageSize", pageSizeb);
        params.put("pageIndex", pageIndexb);
        return apiService.getAdpicorderList(params);
    }

    /**
     * Same two-field shape as submitAction29.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction43(String userid, String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody idb = createBody(id);
        params.put("userid", useridb);
        params.put("id", idb);
        return apiService.delAdadpicorder(params);
    }

    /**
     * Sends cid only, to getBannerRecommendList.
     */
    @Override
    public Observable<BaseResponse<List<SamplePictureBean>>> fetchSamplePictures(String cid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody cidb = createBody(cid);
        params.put("cid", cidb);
        return apiService.getBannerRecommendList(params);
    }

    /**
     * Sends all five fields even when empty, keyword included, with lower-case pagesize and
     * pageindex. fetchShopManageData, by contrast, targets storeproducts with pageIndex and
     * pageSizeBody.
     */
    @Override
    public Observable<BaseResponse<ShopProductBean>> fetchShopProducts(String shopid, String status, String keyword, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody statusb = createBody(status);
        RequestBody keywordb = createBody(keyword);
        RequestBody pagesizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        params.put("shopid", shopidb);
        params.put("status", statusb);
        params.put("keyword", keywordb);
        params.put("pagesize", pagesizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getStoreProducts(params);
    }

    /**
     * Sends userid, camel-case pageIndex and pageSize, and kind to getuserpointslog, and returns
     * SignInBean.
     */
    @Override
    public Observable<BaseResponse<SignInBean>> submitSignIn(String userid, String pageIndex, String pageSize, String kind) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        RequestBody kindb = createBody(kind);
        params.put("userid", useridb);
        params.put("pageIndex", pageIndexb);
        params.put("pageSize", pageSizeb);
        params.put("kind", kindb);
        return apiService.getuserpointslog(params);
    }

    /**
     * Sends userid to qiandao; the Integer result is whatever that endpoint reports.
     */
    @Override
    public Observable<BaseResponse<Integer>> fetchCountC(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.qiandao(params);
    }

    /**
     * Sends userid to getUserPointsInfo.
     */
    @Override
    public Observable<BaseResponse<IntegralInfoBean>> fetchIntegralInfo(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.getUserPointsInfo(params);
    }

    /**
     * Sends userid to getLastestWuliu; returns a list.
     */
    @Override
    public Observable<BaseResponse<List<LastLogistBean>>> fetchLastLogistics(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.getLastestWuliu(params);
    }

    /**
     * Sends userid with camel-case pageIndex and pageSize to getZujilist.
     */
    @Override
    public Observable<BaseResponse<FootPrintBean>> fetchFootPrints(String userid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("userid", useridb);
        params.put("pageIndex", pageIndexb);
        params.put("pageSize", pageSizeb);
        return apiService.getZujilist(params);
    }

    /**
     * userid is always sent, and id only when non-empty, so an empty id sends userid alone to
     * delzuji. The id body is still created before the check, so createBody runs either way.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction45(String userid, String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody idb = createBody(id);
        params.put("userid", useridb);
        // The guard chooses between two request shapes. Example: id "" gives only userid, while id
        // "7" gives userid and id.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", idb);
        }
        return apiService.delzuji(params);
    }

    /**
     * Sends userid and prid to addCollect.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction47(String userid, String prid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pridb = createBody(prid);
        params.put("userid", useridb);
        params.put("prid", pridb);
        return apiService.addCollect(params);
    }

    /**
     * Sends userid and lower-case pageindex to getFriends; this request has no page size field.
     */
    @Override
    public Observable<BaseResponse<ChatMsgListBean>> fetchChatMessages(String userid, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageIndexb = createBody(pageIndex);
        params.put("userid", useridb);
        params.put("pageindex", pageIndexb);
        return apiService.getFriends(params);
    }

    /**
     * shopid, page and pagesize are always sent. Order_Status (capitalised, with an underscore) is
     * added only when orderStatus is non-empty, so an empty status leaves the field out.
     */
    @Override
    public Observable<BaseResponse<AfterSaleBean>> fetchAfterSale(String shopid, String orderStatus, String page, String pagesize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody pageb = createBody(page);
        RequestBody pagesizeb = createBody(pagesize);
        params.put("shopid", shopidb);
        params.put("page", pageb);
        params.put("pagesize", pagesizeb);
        if (!TextUtils.isEmpty(orderStatus)) {
            params.put("Order_Status", createBody(orderStatus));
        }
        return apiService.storeAfterSaleList(params);
    }

    /**
     * Uses the same optional Order_Status rule as fetchAfterSale, with userid in place of shopid,
     * for userAfterSaleList.
     */
    @Override
    public Observable<BaseResponse<UserAfterSaleDataBean>> fetchUserAfterSaleData(String userid, String orderStatus, String page, String pagesize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageb = createBody(page);
        RequestBody pagesizeb = createBody(pagesize);
        params.put("userid", useridb);
        params.put("page", pageb);
        params.put("pagesize", pagesizeb);
        if (!TextUtils.isEmpty(orderStatus)) {
            params.put("Order_Status", createBody(orderStatus));
        }
        return apiService.userAfterSaleList(params);
    }

    /**
     * Sends userid and afid to delUserAfterSaleOrders.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction48(String userid, String afid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody afidb = createBody(afid);
        params.put("userid", useridb);
        params.put("afid", afidb);
        return apiService.delUserAfterSaleOrders(params);
    }

    /**
     * Sends userid to getMsgcount.
     */
    @Override
    public Observable<BaseResponse<GetMsgMsgBean>> fetchMsgMessage(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.getMsgcount(params);
    }

    /**
     * Sends userid and fid to topFriends; submitAction50 and submitAction54 use the same names for
     * cancletopfriends and delFriends.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction49(String userid, String fid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody fidb = createBody(fid);
        params.put("userid", useridb);
        params.put("fid", fidb);
        return apiService.topFriends(params);
    }

    /**
     * Same two-field shape as submitAction49.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction50(String userid, String fid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody fidb = createBody(fid);
        params.put("userid", useridb);
        params.put("fid", fidb);
        return apiService.cancletopfriends(params);
    }

    /**
     * Same two-field shape as submitAction49.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction54(String userid, String fid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody fidb = createBody(fid);
        params.put("userid", useridb);
        params.put("fid", fidb);
        return apiService.delFriends(params);
    }

    /**
     * Sends userid to delcdnews.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction39(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.delcdnews(params);
    }

    /**
     * The page size goes under the key pageSizeBody rather than pagesize, and the index uses
     * camel-case pageIndex. fetchRedPagePay, next, uses pageSize.
     */
    @Override
    public Observable<BaseResponse<HongBaoListBean>> fetchHongBaoList(String userid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("userid", useridb);
        params.put("pageIndex", pageIndexb);
        params.put("pageSizeBody", pageSizeb);
        return apiService.gethongbaolog(params);
    }

    /**
     * Sends userid, pageIndex and pageSize to gethongbaopaylog.
     */
    @Override
    public Observable<BaseResponse<RedPagePayBean>> fetchRedPagePay(String userid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("userid", useridb);
        params.put("pageIndex", pageIndexb);
        params.put("pageSize", pageSizeb);
        return apiService.gethongbaopaylog(params);
    }

    /**
     * Returns BaseResponse<Object>, so Gson decodes the payload into generic maps, lists, strings,
     * numbers or booleans rather than a bean. JSON numbers then arrive as Double.
     */
    @Override
    public Observable<BaseResponse<Object>> fetchRawResult(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.gethongbao(params);
    }

    /**
     * keyword and status are always sent. Paging uses pageIndex and pageSizeBody, the same naming
     * as fetchHongBaoList.
     */
    @Override
    public Observable<BaseResponse<ShopManageDataBean>> fetchShopManageData(String shopid, String status, String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody statusb = createBody(status);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        RequestBody keywordb = createBody(keyword);
        params.put("shopid", shopidb);
        params.put("status", statusb);
        params.put("keyword", keywordb);
        params.put("pageIndex", pageIndexb);
        params.put("pageSizeBody", pageSizeb);
        return apiService.storeproducts(params);
    }

    /**
     * Sends userid and token to updatedeviceToken; the token is sent as plain text like every
     * other field.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction58(String userid, String token) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody tokenb = createBody(token);
        params.put("userid", useridb);
        params.put("token", tokenb);
        return apiService.updatedeviceToken(params);
    }

    /**
     * Sends userid and shopid to userOrderStj.
     */
    @Override
    public Observable<BaseResponse<UuserOrderStjBean>> fetchUserOrderStj(String userid, String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody shopidb = createBody(shopid);
        params.put("userid", useridb);
        params.put("shopid", shopidb);
        return apiService.userOrderStj(params);
    }

    /**
     * Sends shopid, type, page and pagesize to storeordersamount.
     */
    @Override
    public Observable<BaseResponse<FinanceBean>> fetchFinance(String shopid, String type, String page, String pagesize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody typeb = createBody(type);
        RequestBody pageb = createBody(page);
        RequestBody pagesizeb = createBody(pagesize);
        params.put("shopid", shopidb);
        params.put("type", typeb);
        params.put("page", pageb);
        params.put("pagesize", pagesizeb);
        return apiService.storeordersamount(params);
    }

    /**
     * Parameterless; returns HomeModel from GetACData, the same type fetchHome gets from
     * getAppHomeNew.
     */
    @Override
    public Observable<BaseResponse<HomeModel>> fetchHomeAlt() {
        return apiService.GetACData();
    }

    /**
     * Parameterless call to getSetting.
     */
    @Override
    public Observable<BaseResponse<SettingModel>> fetchSettings() {
        return apiService.getSetting();
    }

    /**
     * Sends userid to getUserInfo and returns upDateUserDataModel; nothing is stored locally.
     */
    @Override
    public Observable<BaseResponse<upDateUserDataModel>> updateUserData(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.getUserInfo(params);
    }

    /**
     * Sends userid to userDefault, returning MeUserDataModel; fetchUserShopData sends the same
     * field to storeDefault.
     */
    @Override
    public Observable<BaseResponse<MeUserDataModel>> fetchUserData(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.userDefault(params);
    }

    /**
     * Same single-field shape as fetchUserData.
     */
    @Override
    public Observable<BaseResponse<UserShopDataModel>> fetchUserShopData(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.storeDefault(params);
    }

    /**
     * Sends type to getServiceHelp.
     */
    @Override
    public Observable<BaseResponse<List<ChatHelpBean>>> fetchChatHelp(String type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody typeb = createBody(type);
        params.put("type", typeb);
        return apiService.getServiceHelp(params);
    }

    /**
     * Sends shopid to getShopGuessLike; fetchChatShopNew sends shopid to getShopLatestNew.
     */
    @Override
    public Observable<BaseResponse<List<GuessLikeListBean>>> fetchGuessLikeList(String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        params.put("shopid", shopidb);
        return apiService.getShopGuessLike(params);
    }

    /**
     * Same single-field shape as fetchGuessLikeList.
     */
    @Override
    public Observable<BaseResponse<List<ChatShopNewBean>>> fetchChatShopNew(String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        params.put("shopid", shopidb);
        return apiService.getShopLatestNew(params);
    }

    /**
     * Sends nine fields, all required, to getPointsproducts, including min and max. Empty min or
     * max values go out as empty text rather than being omitted. Paging uses lower-case pageindex
     * and pagesize.
     */
    @Override
    public Observable<BaseResponse<IntegralProductBean>> fetchIntegralProducts(String userid, String pid, String keyword, String ordersid, String orders, String min, String max, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pidb = createBody(pid);
        RequestBody keywordb = createBody(keyword);
        RequestBody ordersidb = createBody(ordersid);
        RequestBody ordersb = createBody(orders);
        RequestBody minb = createBody(min);
        RequestBody maxb = createBody(max);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("userid", useridb);
        params.put("pid", pidb);
        params.put("keyword", keywordb);
        params.put("ordersid", ordersidb);
        params.put("orders", ordersb);
        params.put("min", minb);
        params.put("max", maxb);
        params.put("pageindex", pageIndexb);
        params.put("pagesize", pageSizeb);
        return apiService.getPointsproducts(params);
    }

    /**
     * The addressId parameter maps to address_id, while fetchDoubleValue sends addressid with no
     * underscore. Six required fields go to orderpoiontssubmit.
     */
    @Override
    public Observable<BaseResponse<SubmitIntegralBean>> submitIntegral(String addressId, String prdid, String good_id, String userid, String user_rank, String remark) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody addressIdb = createBody(addressId);
        RequestBody prdidb = createBody(prdid);
        RequestBody good_idb = createBody(good_id);
        RequestBody useridb = createBody(userid);
        RequestBody user_rankb = createBody(user_rank);
        RequestBody remarkb = createBody(remark);
        params.put("address_id", addressIdb);
        params.put("prdid", prdidb);
        params.put("good_id", good_idb);
        params.put("userid", useridb);
        params.put("user_rank", user_rankb);
        params.put("remark", remarkb);
        return apiService.orderpoiontssubmit(params);
    }

    /**
     * Sends addressid, userid and prid to getpoiontsshipfee; the Double is decoded by Gson from
     * the response.
     */
    @Override
    public Observable<BaseResponse<Double>> fetchDoubleValue(String addressid, String userid, String prid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody addressIdb = createBody(addressid);
        RequestBody useridb = createBody(userid);
        RequestBody pridb = createBody(prid);
        params.put("addressid", addressIdb);
        params.put("userid", useridb);
        params.put("prid", pridb);
        return apiService.getpoiontsshipfee(params);
    }

    /**
     * Sends userid to addressList.
     */
    @Override
    public Observable<BaseResponse<List<AddressListBean>>> fetchAddressList(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.addressList(params);
    }

    /**
     * Sends activityId to getactivitymenu.
     */
    @Override
    public Observable<BaseResponse<List<ThematicMenuBean>>> fetchThematicMenus(String activityId) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody activityIdb = createBody(activityId);
        params.put("activityId", activityIdb);
        return apiService.getactivitymenu(params);
    }

    /**
     * activityId is always sent and prid only when non-empty, for getactivityhome. None of the
     * other ThematicHomeBean methods below sends prid at all.
     */
    @Override
    public Observable<BaseResponse<ThematicHomeBean>> fetchThematicHome2(String activityId, String prid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody activityIdb = createBody(activityId);
        params.put("activityId", activityIdb);
        if (!TextUtils.isEmpty(prid)){
            params.put("prid",createBody(prid));
        }
        return apiService.getactivityhome(params);
    }

    /**
     * Sends platactivityId and cid with lower-case paging to getactivityproducts.
     */
    @Override
    public Observable<BaseResponse<ThematicGoodsBean>> fetchThematicGoods(String cid, String platactivityId, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody cidb = createBody(cid);
        RequestBody platactivityIdb = createBody(platactivityId);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pagesizeb = createBody(pagesize);
        params.put("cid", cidb);
        params.put("platactivityId", platactivityIdb);
        params.put("pageindex", pageIndexb);
        params.put("pagesize", pagesizeb);
        return apiService.getactivityproducts(params);
    }

    /**
     * Sends activityId alone to getactivitybd.
     */
    @Override
    public Observable<BaseResponse<ThematicHomeBean>> fetchThematicHome(String activityId) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody activityIdb = createBody(activityId);
        params.put("activityId", activityIdb);
        return apiService.getactivitybd(params);
    }

    /**
     * Sends activityId and cid to getactivitycolbd; fetchThematicHome4 sends the same pair to
     * getactivityColsmallbd.
     */
    @Override
    public Observable<BaseResponse<ThematicHomeBean>> fetchThematicHome3(String activityId, String cid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody activityIdb = createBody(activityId);
        RequestBody cidb = createBody(cid);
        params.put("activityId", activityIdb);
        params.put("cid", cidb);
        return apiService.getactivitycolbd(params);
    }

    /**
     * Same pair as fetchThematicHome3, different endpoint.
     */
    @Override
    public Observable<BaseResponse<ThematicHomeBean>> fetchThematicHome4(String activityId, String cid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody activityIdb = createBody(activityId);
        RequestBody cidb = createBody(cid);
        params.put("activityId", activityIdb);
        params.put("cid", cidb);
        return apiService.getactivityColsmallbd(params);
    }

    /**
     * Sends activityId to getactivityvideopros.
     */
    @Override
    public Observable<BaseResponse<ThematicHomeBean>> fetchThematicHomeAlt(String activityId) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody activityIdb = createBody(activityId);
        params.put("activityId", activityIdb);
        return apiService.getactivityvideopros(params);
    }

    /**
     * Sends platactivityId with lower-case paging to getactivityvideoproducts.
     */
    @Override
    public Observable<BaseResponse<ThematicVideoGoodsBean>> fetchThematicVideoGoods(String platactivityId, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody platactivityIdb = createBody(platactivityId);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("platactivityId", platactivityIdb);
        params.put("pageindex", pageIndexb);
        params.put("pagesize", pageSizeb);
        return apiService.getactivityvideoproducts(params);
    }

    /**
     * Sends activityId to getactivitycolumn.
     */
    @Override
    public Observable<BaseResponse<ThematicAllBean>> fetchThematicAll(String activityId) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody activityIdb = createBody(activityId);
        params.put("activityId", activityIdb);
        return apiService.getactivitycolumn(params);
    }

    /**
     * Sends activityId and userid to getmyactivity.
     */
    @Override
    public Observable<BaseResponse<ThematicHomeBean>> fetchThematicHome5(String activityId, String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody activityIdb = createBody(activityId);
        RequestBody useridb = createBody(userid);
        params.put("activityId", activityIdb);
        params.put("userid", useridb);
        return apiService.getmyactivity(params);
    }

    /**
     * Sends userid and shopid to getCouponsfromShop.
     */
    @Override
    public Observable<BaseResponse<List<CouponBean>>> fetchCouponList(String userid, String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody shopidb = createBody(shopid);
        params.put("userid", useridb);
        params.put("shopid", shopidb);
        return apiService.getCouponsfromShop(params);
    }

    /**
     * Sends userid and shopno to getstoresInfoShop; fetchShopHome sends the same pair to
     * getstoresHome. These two identify the shop by shopno, not shopid.
     */
    @Override
    public Observable<BaseResponse<ShopInfoBean>> fetchShopInfo(String userid, String shopno) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody shopnob = createBody(shopno);
        params.put("userid", useridb);
        params.put("shopno", shopnob);
        return apiService.getstoresInfoShop(params);
    }

    /**
     * Same pair as fetchShopInfo, different endpoint.
     */
    @Override
    public Observable<BaseResponse<ShopHomeBean>> fetchShopHome(String userid, String shopno) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody shopnob = createBody(shopno);
        params.put("userid", useridb);
        params.put("shopno", shopnob);
        return apiService.getstoresHome(params);
    }

    /**
     * Six fields are always sent and keyword only when non-empty. Example: keyword "" with cid "3"
     * sends cid, pagesize, pageindex, shopno, ordersid and orders, six fields.
     */
    @Override
    public Observable<BaseResponse<ShopHomeProductBean>> fetchShopHomeProducts(String cid, String keyword, String pagesize, String pageIndex, String shopno, String ordersid, String orders) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody cidb = createBody(cid);
        RequestBody pagesizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody shopnob = createBody(shopno);
        RequestBody ordersidb = createBody(ordersid);
        RequestBody ordersb = createBody(orders);
        params.put("cid", cidb);
        params.put("pagesize", pagesizeb);
        params.put("pageindex", pageIndexb);
        params.put("shopno", shopnob);
        params.put("ordersid", ordersidb);
        params.put("orders", ordersb);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword",createBody(keyword));
        }
        return apiService.getstoresproducts(params);
    }

    /**
     * The coupon id goes under CouponId with capitals; submitAction7 uses CouponIds for a string
     * of several ids.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction61(String userid, String couponId) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody couponIdb = createBody(couponId);
        params.put("userid", useridb);
        params.put("CouponId", couponIdb);
        return apiService.getshopcoupon(params);
    }

    /**
     * Sends userid and shopid to fav_shop; submitAction65 sends the same pair to del_fav_shop.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction40(String userid, String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody shopidb = createBody(shopid);
        params.put("userid", useridb);
        params.put("shopid", shopidb);
        return apiService.fav_shop(params);
    }

    /**
     * Same pair as submitAction40, different endpoint.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction65(String userid, String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody shopidb = createBody(shopid);
        params.put("userid", useridb);
        params.put("shopid", shopidb);
        return apiService.del_fav_shop(params);
    }

    /**
     * Sends five required fields to addComments, including three scores as text. No range check is
     * done here, so whatever the caller passes reaches the server.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction63(String userid, String comments, String service_score, String shipment_score, String logistics_score) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody commentsb = createBody(comments);
        RequestBody service_scoreb = createBody(service_score);
        RequestBody shipment_scoreb = createBody(shipment_score);
        RequestBody logistics_scoreb = createBody(logistics_score);
        params.put("userid", useridb);
        params.put("comments", commentsb);
        params.put("service_score", service_scoreb);
        params.put("shipment_score", shipment_scoreb);
        params.put("logistics_score", logistics_scoreb);
        return apiService.addComments(params);
    }

    /**
     * Parameterless call to getVIPPayShow.
     */
    @Override
    public Observable<BaseResponse<VipShowBean>> fetchVipShow() {
        return apiService.getVIPPayShow();
    }

    /**
     * Sends shopid, keyword and lower-case paging to getpointsproducts. That endpoint has a
     * lower-case p, unlike getPointsproducts used by fetchIntegralProducts.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> registerPointAlt8(String shopid, String keyword, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody pagesizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody keywordb = createBody(keyword);
        params.put("shopid", shopidb);
        params.put("keyword", keywordb);
        params.put("pagesize", pagesizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getpointsproducts(params);
    }

    /**
     * Same four fields as registerPointAlt8, for getjifenenrolmentproducts.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> registerPointAlt3(String shopid, String keyword, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody pagesizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody keywordb = createBody(keyword);
        params.put("shopid", shopidb);
        params.put("keyword", keywordb);
        params.put("pagesize", pagesizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getjifenenrolmentproducts(params);
    }

    /**
     * Sends prid and shopid to jfenrolmentproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction67(String prid, String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pridb = createBody(prid);
        RequestBody shopidb = createBody(shopid);
        params.put("prid", pridb);
        params.put("shopid", shopidb);
        return apiService.jfenrolmentproduct(params);
    }

    /**
     * Sends id alone to delpointsproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction42(String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        params.put("id", idb);
        return apiService.delpointsproduct(params);
    }

    /**
     * Adds type to the four-field shape of registerPointAlt8. registerPointAlt sends the same five
     * fields to getztenrolmentproducts.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> registerPoint(String shopid, String keyword, String type, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody pagesizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody keywordb = createBody(keyword);
        RequestBody typeb = createBody(type);
        params.put("shopid", shopidb);
        params.put("keyword", keywordb);
        params.put("type", typeb);
        params.put("pagesize", pagesizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getztbmproducts(params);
    }

    /**
     * Same five fields as registerPoint, different endpoint.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> registerPointAlt(String shopid, String keyword, String type, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody pagesizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody keywordb = createBody(keyword);
        RequestBody typeb = createBody(type);
        params.put("shopid", shopidb);
        params.put("keyword", keywordb);
        params.put("type", typeb);
        params.put("pagesize", pagesizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getztenrolmentproducts(params);
    }

    /**
     * Sends prid, shopid and type to ztenrolmentproduct; submitAction44 sends an id to
     * delztproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction10(String prid, String shopid, String type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pridb = createBody(prid);
        RequestBody shopidb = createBody(shopid);
        RequestBody typeb = createBody(type);
        params.put("prid", pridb);
        params.put("shopid", shopidb);
        params.put("type", typeb);
        return apiService.ztenrolmentproduct(params);
    }

    /**
     * Sends id alone to delztproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction44(String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        params.put("id", idb);
        return apiService.delztproduct(params);
    }

    /**
     * Sends userid to getsharehbinfo.
     */
    @Override
    public Observable<BaseResponse<RedPacketInfoBean>> fetchRedPacketInfo(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.getsharehbinfo(params);
    }

    /**
     * Sends userid to openshareHb.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction46(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.openshareHb(params);
    }

    /**
     * Sends userid and hbid to sharehbzhuli; fetchShareApply sends the same pair to sharehbraply.
     */
    @Override
    public Observable<BaseResponse<RedPackZuLiBean>> fetchRedPackGroups(String userid, String hbid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody hbIDb = createBody(hbid);
        params.put("userid", useridb);
        params.put("hbid", hbIDb);
        return apiService.sharehbzhuli(params);
    }

    /**
     * Sends hbid alone to gethbuserinfo.
     */
    @Override
    public Observable<BaseResponse<HbInfoBean>> fetchHbInfo(String hbid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody hbidb = createBody(hbid);
        params.put("hbid", hbidb);
        return apiService.gethbuserinfo(params);
    }

    /**
     * Same pair as fetchRedPackGroups, different endpoint and result type.
     */
    @Override
    public Observable<BaseResponse<ShareApplyBean>> fetchShareApply(String userid, String hbid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody hbIDb = createBody(hbid);
        params.put("userid", useridb);
        params.put("hbid", hbIDb);
        return apiService.sharehbraply(params);
    }

    /**
     * Sends code and userid to appbindwechat; the code is passed through unchanged.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction3(String code, String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody codeb = createBody(code);
        RequestBody useridb = createBody(userid);
        params.put("code", codeb);
        params.put("userid", useridb);
        return apiService.appbindwechat(params);
    }

    /**
     * Sends prid to getHeadlineRecommend.
     */
    @Override
    public Observable<BaseResponse<List<GiftZoneRecommendBean>>> fetchGiftZoneRecommend(String prid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pridb = createBody(prid);
        params.put("prid", pridb);
        return apiService.getHeadlineRecommend(params);
    }

    /**
     * Sends id and shopid to delenrolmentproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction69(String id, String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        RequestBody shopidb = createBody(shopid);
        params.put("id", idb);
        params.put("shopid", shopidb);
        return apiService.delenrolmentproduct(params);
    }

    /**
     * Sends platid, shopid, keyword and lower-case paging to getenrolmentproducts.
     * applyActivityAlt swaps platid for activityId and targets getactivitytproducts.
     */
    @Override
    public Observable<BaseResponse<ApplyActivityBean>> applyActivity(String platid, String shopid, String keyword, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody platidb = createBody(platid);
        RequestBody shopidb = createBody(shopid);
        RequestBody keywordb = createBody(keyword);
        RequestBody pageSizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        params.put("platid", platidb);
        params.put("shopid", shopidb);
        params.put("keyword", keywordb);
        params.put("pagesize", pageSizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getenrolmentproducts(params);
    }

    /**
     * Same shape as applyActivity, with activityId in place of platid.
     */
    @Override
    public Observable<BaseResponse<ApplyActivityBean>> applyActivityAlt(String activityId, String shopid, String keyword, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody activityIdb = createBody(activityId);
        RequestBody shopidb = createBody(shopid);
        RequestBody keywordb = createBody(keyword);
        RequestBody pageSizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        params.put("activityId", activityIdb);
        params.put("shopid", shopidb);
        params.put("keyword", keywordb);
        params.put("pagesize", pageSizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getactivitytproducts(params);
    }

    /**
     * Sends prid and shopid to yxenrolmentproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction71(String prid, String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pridb = createBody(prid);
        RequestBody shopidb = createBody(shopid);
        params.put("prid", pridb);
        params.put("shopid", shopidb);
        return apiService.yxenrolmentproduct(params);
    }

    /**
     * Same four-field shape as registerPointAlt8, for getyanxuanenrolmentproducts;
     * registerPointAlt5 sends it to getyanxuanproducts.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> registerPointAlt4(String shopid, String keyword, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody pageSizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody keywordb = createBody(keyword);
        params.put("shopid", shopidb);
        params.put("keyword", keywordb);
        params.put("pagesize", pageSizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getyanxuanenrolmentproducts(params);
    }

    /**
     * Same shape as registerPointAlt4, different endpoint.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> registerPointAlt5(String shopid, String keyword, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody pageSizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody keywordb = createBody(keyword);
        params.put("shopid", shopidb);
        params.put("keyword", keywordb);
        params.put("pagesize", pageSizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getyanxuanproducts(params);
    }

    /**
     * Sends id to delyanxuanproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction51(String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        params.put("id", idb);
        return apiService.delyanxuanproduct(params);
    }

    /**
     * Sends platid and prid to getYanxuanRecommend.
     */
    @Override
    public Observable<BaseResponse<List<StrictRecommendBean>>> fetchStrictRecommend(String platid, String prid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody platidb = createBody(platid);
        RequestBody pridb = createBody(prid);
        params.put("platid", platidb);
        params.put("prid", pridb);
        return apiService.getYanxuanRecommend(params);
    }

    /**
     * platid, pid, pageindex and pagesize are always sent; recommend and keyword only when
     * non-empty. Example: recommend "1" and keyword "" give five fields, with no keyword entry.
     */
    @Override
    public Observable<BaseResponse<HomeActivitisListBean>> fetchHomeActivities2(String platid, String pid, String recommend, String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody platIdb = createBody(platid);
        RequestBody pIdb = createBody(pid);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("platid", platIdb);
        params.put("pid", pIdb);
        params.put("pageindex", pageIndexb);
        params.put("pagesize", pageSizeb);
        if (!TextUtils.isEmpty(recommend)) {
            params.put("recommend", createBody(recommend));
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", createBody(keyword));
        }
        return apiService.getAppStrictProducts(params);
    }

    /**
     * Sends prid and shopid to bkenrolmentproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction6(String prid, String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pridb = createBody(prid);
        RequestBody shopidb = createBody(shopid);
        params.put("prid", pridb);
        params.put("shopid", shopidb);
        return apiService.bkenrolmentproduct(params);
    }

    /**
     * Sends id to delbkproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction52(String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        params.put("id", idb);
        return apiService.delbkproduct(params);
    }

    /**
     * Same four-field shape, for getbkenrolmentproducts; registerPointAlt7 uses getbkproducts.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> registerPointAlt6(String shopid, String keyword, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody pageSizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody keywordb = createBody(keyword);
        params.put("shopid", shopidb);
        params.put("keyword", keywordb);
        params.put("pagesize", pageSizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getbkenrolmentproducts(params);
    }

    /**
     * Same shape as registerPointAlt6, different endpoint.
     */
    @Override
    public Observable<BaseResponse<PointRegistBean>> registerPointAlt7(String shopid, String keyword, String pagesize, String pageIndex) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody pageSizeb = createBody(pagesize);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody keywordb = createBody(keyword);
        params.put("shopid", shopidb);
        params.put("keyword", keywordb);
        params.put("pagesize", pageSizeb);
        params.put("pageindex", pageIndexb);
        return apiService.getbkproducts(params);
    }

    /**
     * Sends nine required fields to activeStore: region ids, address, name, logo, mobile and code.
     * submitShopApplyNoPay sends the same nine names to activeStoreNoPay and differs only in
     * endpoint and result type.
     */
    @Override
    public Observable<BaseResponse<AppyShopBean>> applyShop(String userid, String province_id, String city_id, String district_id, String address, String name, String logo, String mobile, String code) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody province_idb = createBody(province_id);
        RequestBody city_idb = createBody(city_id);
        RequestBody district_idb = createBody(district_id);
        RequestBody addressb = createBody(address);
        RequestBody nameb = createBody(name);
        RequestBody logob = createBody(logo);
        RequestBody mobileb = createBody(mobile);
        RequestBody codeb = createBody(code);
        params.put("userid", useridb);
        params.put("province_id", province_idb);
        params.put("city_id", city_idb);
        params.put("district_id", district_idb);
        params.put("address", addressb);
        params.put("name", nameb);
        params.put("logo", logob);
        params.put("mobile", mobileb);
        params.put("code", codeb);
        return apiService.activeStore(params);
    }

    /**
     * Same nine fields as applyShop, sent to activeStoreNoPay.
     */
    @Override
    public Observable<BaseResponse<ApplyShopNoPayBean>> submitShopApplyNoPay(String userid, String province_id, String city_id, String district_id, String address, String name, String logo, String mobile, String code) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody province_idb = createBody(province_id);
        RequestBody city_idb = createBody(city_id);
        RequestBody district_idb = createBody(district_id);
        RequestBody addressb = createBody(address);
        RequestBody nameb = createBody(name);
        RequestBody logob = createBody(logo);
        RequestBody mobileb = createBody(mobile);
        RequestBody codeb = createBody(code);
        params.put("userid", useridb);
        params.put("province_id", province_idb);
        params.put("city_id", city_idb);
        params.put("district_id", district_idb);
        params.put("address", addressb);
        params.put("name", nameb);
        params.put("logo", logob);
        params.put("mobile", mobileb);
        params.put("code", codeb);
        return apiService.activeStoreNoPay(params);
    }

    /**
     * Parameterless call to getserviceamount.
     */
    @Override
    public Observable<BaseResponse<AnnualFeeBean>> fetchAnnualFee() {
        return apiService.getserviceamount();
    }

    /**
     * paytype is fixed to the literal "1" here, "4" in fetchWxPayAlt, "2" in fetchStatusText and
     * "3" in fetchSanDePay. Each also sends ordersn and uses its own endpoint, so callers choose
     * the route by method, not by argument.
     */
    @Override
    public Observable<BaseResponse<WxPayBean>> fetchWxPay(String ordersn) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody payTypeb = createBody("1");
        RequestBody ordersnb = createBody(ordersn);
        params.put("paytype", payTypeb);
        params.put("ordersn", ordersnb);
        return apiService.payForService(params);
    }

    /**
     * Fixed paytype "4" with ordersn, to payForServiceWx.
     */
    @Override
    public Observable<BaseResponse<WxPayBean>> fetchWxPayAlt(String ordersn) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody payTypeb = createBody("4");
        RequestBody ordersnb = createBody(ordersn);
        params.put("paytype", payTypeb);
        params.put("ordersn", ordersnb);
        return apiService.payForServiceWx(params);
    }

    /**
     * Fixed paytype "2" with ordersn, to payForServiceStatus; the result is a String.
     */
    @Override
    public Observable<BaseResponse<String>> fetchStatusText(String ordersn) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody payTypeb = createBody("2");
        RequestBody ordersnb = createBody(ordersn);
        params.put("paytype", payTypeb);
        params.put("ordersn", ordersnb);
        return apiService.payForServiceStatus(params);
    }

    /**
     * Fixed paytype "3" with ordersn, to payForServiceSanDe.
     */
    @Override
    public Observable<BaseResponse<SanDePayBean2>> fetchSanDePay(String ordersn) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody payTypeb = createBody("3");
        RequestBody ordersnb = createBody(ordersn);
        params.put("paytype", payTypeb);
        params.put("ordersn", ordersnb);
        return apiService.payForServiceSanDe(params);
    }

    /**
     * Sends ordersn alone to getShopfromOrderSN, with no paytype field.
     */
    @Override
    public Observable<BaseResponse<ApplyShopNoPayBean>> fetchApplyShopNoPay(String ordersn) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody ordersnb = createBody(ordersn);
        params.put("ordersn", ordersnb);
        return apiService.getShopfromOrderSN(params);
    }

    /**
     * Sends shopid to getShopBanner.
     */
    @Override
    public Observable<BaseResponse<List<ShopBannerListBean>>> fetchShopBanners(String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        params.put("shopid", shopidb);
        return apiService.getShopBanner(params);
    }

    /**
     * Sends req to updateShopBanner; submitAction13 sends req to updateShopBannerOrders.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction57(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqb = createBody(req);
        params.put("req", reqb);
        return apiService.updateShopBanner(params);
    }

    /**
     * Sends id to delShopBanner.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction60(String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        params.put("id", idb);
        return apiService.delShopBanner(params);
    }

    /**
     * Same req-only shape as submitAction57, different endpoint.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction13(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqb = createBody(req);
        params.put("req", reqb);
        return apiService.updateShopBannerOrders(params);
    }

    /**
     * Sends shopid and userid to getpaylist.
     */
    @Override
    public Observable<BaseResponse<List<PayTypeBean>>> fetchPayTypes(String shopid, String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidb = createBody(shopid);
        RequestBody useridb = createBody(userid);
        params.put("shopid", shopidb);
        params.put("userid", useridb);
        return apiService.getpaylist(params);
    }

    /**
     * The orders parameter is sent under type and payment under paytype. fetchTextResult and
     * fetchSanDePayAlt use the same mapping for submitpayStatus and submitpaySande. Example:
     * orders "A" and payment "2" yield type A and paytype 2.
     */
    @Override
    public Observable<BaseResponse<WxPayBean>> fetchWxPayOrder(String userid, String orders, String payment) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody ordersb = createBody(orders);
        RequestBody paymentb = createBody(payment);
        params.put("userid", useridb);
        params.put("type", ordersb);
        params.put("paytype", paymentb);
        return apiService.submitpayWx(params);
    }

    /**
     * Same orders-to-type and payment-to-paytype mapping as fetchWxPayOrder; the result is a
     * String.
     */
    @Override
    public Observable<BaseResponse<String>> fetchTextResult(String userid, String orders, String payment) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody ordersb = createBody(orders);
        RequestBody paymentb = createBody(payment);
        params.put("userid", useridb);
        params.put("type", ordersb);
        params.put("paytype", paymentb);
        return apiService.submitpayStatus(params);
    }

    /**
     * Same mapping as fetchWxPayOrder, returning SanDePayBean2.
     */
    @Override
    public Observable<BaseResponse<SanDePayBean2>> fetchSanDePayAlt(String userid, String orders, String payment) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody ordersb = createBody(orders);
        RequestBody paymentb = createBody(payment);
        params.put("userid", useridb);
        params.put("type", ordersb);
        params.put("paytype", paymentb);
        return apiService.submitpaySande(params);
    }

    /**
     * Sends userid, fromuserid and camel-case paging to getHistoryMsg.
     */
    @Override
    public Observable<BaseResponse<HistoryMsgBean>> fetchHistoryMsg(String userid, String fromuserid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody fromuseridb = createBody(fromuserid);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("userid", useridb);
        params.put("fromuserid", fromuseridb);
        params.put("pageIndex", pageIndexb);
        params.put("pageSize", pageSizeb);
        return apiService.getHistoryMsg(params);
    }

    /**
     * Sends cid to columntopproducts.
     */
    @Override
    public Observable<BaseResponse<HomeClassifyBean>> fetchHomeClassify(String cid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody cidb = createBody(cid);
        params.put("cid", cidb);
        return apiService.columntopproducts(params);
    }

    /**
     * CouponIds carries the whole string as one field; any separator between ids is whatever the
     * caller put in it.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction7(String userid, String CouponIds) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody CouponIdsb = createBody(CouponIds);
        params.put("userid", useridb);
        params.put("CouponIds", CouponIdsb);
        return apiService.getcoupon(params);
    }

    /**
     * Parameterless call to getnewsad.
     */
    @Override
    public Observable<BaseResponse<HeadLineApplyBean>> fetchHeadLineApply() {
        return apiService.getnewsad();
    }

    /**
     * Sends four required fields to addnewsadorders, weizhi among them.
     */
    @Override
    public Observable<BaseResponse<HeadLinePayBean>> fetchHeadLinePay(String prid, String weizhi, String newsadid, String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pridb = createBody(prid);
        RequestBody weizhib = createBody(weizhi);
        RequestBody newsadidb = createBody(newsadid);
        RequestBody useridb = createBody(userid);
        params.put("prid", pridb);
        params.put("weizhi", weizhib);
        params.put("newsadid", newsadidb);
        params.put("userid", useridb);
        return apiService.addnewsadorders(params);
    }

    /**
     * Sends userid with camel-case paging to getnewsadorders.
     */
    @Override
    public Observable<BaseResponse<HeadLineOrderListBean>> fetchHeadLineOrders(String userid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("userid", useridb);
        params.put("pageIndex", pageIndexb);
        params.put("pageSize", pageSizeb);
        return apiService.getnewsadorders(params);
    }

    /**
     * Sends userid and id to delnewsadorders.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction73(String userid, String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody idb = createBody(id);
        params.put("userid", useridb);
        params.put("id", idb);
        return apiService.delnewsadorders(params);
    }

    /**
     * Same fields as fetchHeadLineOrders, sent to gettoutiaolist.
     */
    @Override
    public Observable<BaseResponse<HeadLineListBean>> fetchHeadLineList(String userid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("userid", useridb);
        params.put("pageIndex", pageIndexb);
        params.put("pageSize", pageSizeb);
        return apiService.gettoutiaolist(params);
    }

    /**
     * Sends userid plus an opaque req to editnews.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction9(String userid, String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody reqb = createBody(req);
        params.put("userid", useridb);
        params.put("req", reqb);
        return apiService.editnews(params);
    }

    /**
     * Parameterless call to getnewscol.
     */
    @Override
    public Observable<BaseResponse<ClassifyModel>> fetchClassifyModel() {
        return apiService.getnewscol();
    }

    /**
     * Sends userid, shopid and camel-case paging to getmyArticleList.
     */
    @Override
    public Observable<BaseResponse<ArticleListBean>> fetchArticleList(String userid, String shopid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody shopidb = createBody(shopid);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("userid", useridb);
        params.put("shopid", shopidb);
        params.put("pageIndex", pageIndexb);
        params.put("pageSize", pageSizeb);
        return apiService.getmyArticleList(params);
    }

    /**
     * Uses lower-case pageindex and pagesize for getteatop, unlike the camel case of
     * fetchCollectedArticles below.
     */
    @Override
    public Observable<BaseResponse<List<ShopArticleBean>>> fetchShopArticles(String userid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("userid", useridb);
        params.put("pageindex", pageIndexb);
        params.put("pagesize", pageSizeb);
        return apiService.getteatop(params);
    }

    /**
     * Sends userid with camel-case paging to getFavinfo.
     */
    @Override
    public Observable<BaseResponse<CollectArticleModel>> fetchCollectedArticles(String userid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("userid", useridb);
        params.put("pageIndex", pageIndexb);
        params.put("pageSize", pageSizeb);
        return apiService.getFavinfo(params);
    }

    /**
     * Sends userid and id to delFavinfo.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction76(String userid, String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody idb = createBody(id);
        params.put("userid", useridb);
        params.put("id", idb);
        return apiService.delFavinfo(params);
    }

    /**
     * Sends page (not pageindex) and lower-case pagesize to getFavoritelist; fetchCollectedShops
     * uses the same names for favoriteShop.
     */
    @Override
    public Observable<BaseResponse<CollectionModel>> fetchCollections(String userid, String page, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageb = createBody(page);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("userid", useridb);
        params.put("page", pageb);
        params.put("pagesize", pageSizeb);
        return apiService.getFavoritelist(params);
    }

    /**
     * ids goes as one text field. submitAction12 sends the same pair to favoriteShopRemoveIds.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction11(String userid, String ids) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody idsb = createBody(ids);
        params.put("userid", useridb);
        params.put("ids", idsb);
        return apiService.favorite_remove_ids(params);
    }

    /**
     * Same userid, page and pagesize fields as fetchCollections, returning a list of
     * CollectShopModel.
     */
    @Override
    public Observable<BaseResponse<List<CollectShopModel>>> fetchCollectedShops(String userid, String page, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody pageb = createBody(page);
        RequestBody pageSizeb = createBody(pageSize);
        params.put("userid", useridb);
        params.put("page", pageb);
        params.put("pagesize", pageSizeb);
        return apiService.favoriteShop(params);
    }

    /**
     * Same pair as submitAction11, different endpoint.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction12(String userid, String ids) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody idsb = createBody(ids);
        params.put("userid", useridb);
        params.put("ids", idsb);
        return apiService.favoriteShopRemoveIds(params);
    }

    /**
     * Five fields are always sent (userid, realname, idcard, IdCardPic1, IdCardPic2), then six
     * document fields only when non-empty, then seven more always. RealName and IdCard become
     * lower-case realname and idcard. Example: with CompanyName and yingyezhizhao set and the
     * other four optional ones empty, fourteen fields are sent.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction31(String userid, String RealName, String IdCard, String IdCardPic1, String IdCardPic2, String ShouchiIdCard, String CompanyName, String Daimazheng, String yingyezhizhao, String Zizhi1, String Zizhi2, String StartTime, String EndTime, String mybankid, String cardno, String address, String bankId, String areacode) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        RequestBody RealNameb = createBody(RealName);
        RequestBody IdCardb = createBody(IdCard);
        RequestBody IdCardPic1b = createBody(IdCardPic1);
        RequestBody IdCardPic2b = createBody(IdCardPic2);
        params.put("userid", useridb);
        params.put("realname", RealNameb);
        params.put("idcard", IdCardb);
        params.put("IdCardPic1", IdCardPic1b);
        params.put("IdCardPic2", IdCardPic2b);
        // Each optional document field uses its parameter's exact spelling and casing as the key.
        if (!TextUtils.isEmpty(ShouchiIdCard)){
            params.put("ShouchiIdCard",createBody(ShouchiIdCard));
        }
        if (!TextUtils.isEmpty(CompanyName)) {
            params.put("CompanyName", createBody(CompanyName));
        }
        if (!TextUtils.isEmpty(yingyezhizhao)) {
            params.put("yingyezhizhao", createBody(yingyezhizhao));
        }
        if (!TextUtils.isEmpty(Daimazheng)){
            params.put("Daimazheng",createBody(Daimazheng));
        }
        if (!TextUtils.isEmpty(Zizhi1)){
            params.put("Zizhi1",createBody(Zizhi1));
        }
        if (!TextUtils.isEmpty(Zizhi2)){
            params.put("Zizhi2",createBody(Zizhi2));
        }
        // These seven are sent even when empty, so an empty EndTime reaches the endpoint as an
        // empty value rather than being left out.
        RequestBody StartTimeb = createBody(StartTime);
        RequestBody EndTimeb = createBody(EndTime);
        RequestBody mybankidb = createBody(mybankid);
        RequestBody cardnob = createBody(cardno);
        //开户地
        RequestBody addressb = createBody(address);
        //开户行
        RequestBody bankIdb = createBody(bankId);
        //区域代码
        RequestBody areacodeb = createBody(areacode);
        params.put("StartTime", StartTimeb);
        params.put("EndTime", EndTimeb);
        params.put("mybankid", mybankidb);
        params.put("cardno", cardnob);
        params.put("address", addressb);
        params.put("bankId", bankIdb);
        params.put("areacode", areacodeb);
        return apiService.newupdateshopzihi(params);
    }

    /**
     * Sends userid to newgetshopzizhi.
     */
    @Override
    public Observable<BaseResponse<StoreApproveBean>> fetchStoreApprove(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.newgetshopzizhi(params);
    }

    /**
     * Sends keyword to getSearchRecommend, even when empty.
     */
    @Override
    public Observable<BaseResponse<List<SearchLikeModel>>> fetchSearchLikeModels(String keyword) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody keywordb = createBody(keyword);
        params.put("keyword", keywordb);
        return apiService.getSearchRecommend(params);
    }

    /**
     * Parameterless; returns HomeProductsModel.ListBean items from getSearchToplist.
     */
    @Override
    public Observable<BaseResponse<List<HomeProductsModel.ListBean>>> fetchHomeProductItems() {
        return apiService.getSearchToplist();
    }

    /**
     * Sends shopid, keyword and lower-case paging to getpintuanenrolmentproducts.
     * fetchGroupBookingAlt4, Alt2 and Alt3 send the same four names to their own endpoints.
     */
    @Override
    public Observable<BaseResponse<GroupBookingBean>> fetchGroupBooking(String shopid, String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidB = createBody(shopid);
        RequestBody keywordB = createBody(keyword);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("shopid", shopidB);
        params.put("keyword", keywordB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getpintuanenrolmentproducts(params);
    }

    /**
     * Same shape as fetchGroupBooking, for getpintuanactivitytproducts.
     */
    @Override
    public Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingAlt4(String shopid, String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidB = createBody(shopid);
        RequestBody keywordB = createBody(keyword);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("shopid", shopidB);
        params.put("keyword", keywordB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getpintuanactivitytproducts(params);
    }

    /**
     * Sends req to pintuanenrolmentproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction64(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqb = createBody(req);
        params.put("req", reqb);
        return apiService.pintuanenrolmentproduct(params);
    }

    /**
     * Sends id and shopid to delpintuanproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction78(String id, String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        RequestBody shopidb = createBody(shopid);
        params.put("id", idb);
        params.put("shopid", shopidb);
        return apiService.delpintuanproduct(params);
    }

    /**
     * Sends cid, keyword and lower-case paging to getpintuanproducts. fetchGroupBookListAlt and
     * Alt2 reuse the shape for getbaokuanproducts and getbargainingproducts.
     */
    @Override
    public Observable<BaseResponse<List<GroupBookListBean>>> fetchGroupBookList(String cid, String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody cidB = createBody(cid);
        RequestBody keywordB = createBody(keyword);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("cid", cidB);
        params.put("keyword", keywordB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getpintuanproducts(params);
    }

    /**
     * Sends prid to getPinTuanRecommendProducts.
     */
    @Override
    public Observable<BaseResponse<List<StrictRecommendBean>>> fetchStrictRecommendAlt2(String prid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pridB = createBody(prid);
        params.put("prid", pridB);
        return apiService.getPinTuanRecommendProducts(params);
    }

    /**
     * Same shape as fetchGroupBookList, different endpoint.
     */
    @Override
    public Observable<BaseResponse<List<GroupBookListBean>>> fetchGroupBookListAlt(String cid, String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody cidB = createBody(cid);
        RequestBody keywordB = createBody(keyword);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("cid", cidB);
        params.put("keyword", keywordB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getbaokuanproducts(params);
    }

    /**
     * Sends prid to getBaoKuanRecommendProducts.
     */
    @Override
    public Observable<BaseResponse<List<StrictRecommendBean>>> fetchStrictRecommendAlt(String prid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pridB = createBody(prid);
        params.put("prid", pridB);
        return apiService.getBaoKuanRecommendProducts(params);
    }

    /**
     * Sends five required fields to getPinTuanOrderSubmitInfo. product_count goes as text, so the
     * caller formats the number.
     */
    @Override
    public Observable<BaseResponse<OrderSubmitPreviewBean>> previewOrderSubmit(String userid, String user_rank, String goodsid, String address_id, String product_count) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody user_rankB = createBody(user_rank);
        RequestBody goodsidB = createBody(goodsid);
        RequestBody address_idB = createBody(address_id);
        RequestBody product_countB = createBody(product_count);
        params.put("userid", useridB);
        params.put("user_rank", user_rankB);
        params.put("goodsid", goodsidB);
        params.put("address_id", address_idB);
        params.put("product_count", product_countB);
        return apiService.getPinTuanOrderSubmitInfo(params);
    }

    /**
     * Sends eight required fields to pintuanordersubmit; submitGroupOrderAlt builds the identical
     * map for bargainingordersubmit. An empty remark or platdiscount is sent as an empty value.
     */
    @Override
    public Observable<BaseResponse<GroupOrderSubmitBean>> submitGroupOrder(String address_id, String goodsid, String userid, String user_rank, String remark, String platdiscount, String pid, String product_count) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody address_idB = createBody(address_id);
        RequestBody goodsidB = createBody(goodsid);
        RequestBody useridB = createBody(userid);
        RequestBody user_rankB = createBody(user_rank);
        RequestBody remarkB = createBody(remark);
        RequestBody platdiscountB = createBody(platdiscount);
        RequestBody pidB = createBody(pid);
        RequestBody product_countB = createBody(product_count);
        params.put("address_id", address_idB);
        params.put("goodsid", goodsidB);
        params.put("userid", useridB);
        params.put("user_rank", user_rankB);
        params.put("remark", remarkB);
        params.put("platdiscount", platdiscountB);
        params.put("pid", pidB);
        params.put("product_count", product_countB);
        return apiService.pintuanordersubmit(params);
    }

    /**
     * Identical map to submitGroupOrder, sent to bargainingordersubmit.
     */
    @Override
    public Observable<BaseResponse<GroupOrderSubmitBean>> submitGroupOrderAlt(String address_id, String goodsid, String userid, String user_rank, String remark, String platdiscount, String pid, String product_count) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody address_idB = createBody(address_id);
        RequestBody goodsidB = createBody(goodsid);
        RequestBody useridB = createBody(userid);
        RequestBody user_rankB = createBody(user_rank);
        RequestBody remarkB = createBody(remark);
        RequestBody platdiscountB = createBody(platdiscount);
        RequestBody pidB = createBody(pid);
        RequestBody product_countB = createBody(product_count);
        params.put("address_id", address_idB);
        params.put("goodsid", goodsidB);
        params.put("userid", useridB);
        params.put("user_rank", user_rankB);
        params.put("remark", remarkB);
        params.put("platdiscount", platdiscountB);
        params.put("pid", pidB);
        params.put("product_count", product_countB);
        return apiService.bargainingordersubmit(params);
    }

    /**
     * Sends userid and orderid to pintuandetail.
     */
    @Override
    public Observable<BaseResponse<PintuanDetailBean>> fetchPintuanDetail(String userid, String orderid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody orderidB = createBody(orderid);
        params.put("userid", useridB);
        params.put("orderid", orderidB);
        return apiService.pintuandetail(params);
    }

    /**
     * Same four fields as fetchGroupBooking, for getbargainingenrolmentproducts.
     */
    @Override
    public Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingAlt2(String shopid, String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidB = createBody(shopid);
        RequestBody keywordB = createBody(keyword);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("shopid", shopidB);
        params.put("keyword", keywordB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getbargainingenrolmentproducts(params);
    }

    /**
     * Same four fields as fetchGroupBooking, for getbargaininactivitytproducts.
     */
    @Override
    public Observable<BaseResponse<GroupBookingBean>> fetchGroupBookingAlt3(String shopid, String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody shopidB = createBody(shopid);
        RequestBody keywordB = createBody(keyword);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("shopid", shopidB);
        params.put("keyword", keywordB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getbargaininactivitytproducts(params);
    }

    /**
     * Sends req to bargainingenrolmentproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction15(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqb = createBody(req);
        params.put("req", reqb);
        return apiService.bargainingenrolmentproduct(params);
    }

    /**
     * Sends id and shopid to delbargainingproduct.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction14(String id, String shopid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idb = createBody(id);
        RequestBody shopidb = createBody(shopid);
        params.put("id", idb);
        params.put("shopid", shopidb);
        return apiService.delbargainingproduct(params);
    }

    /**
     * Same shape as fetchGroupBookList, different endpoint.
     */
    @Override
    public Observable<BaseResponse<List<GroupBookListBean>>> fetchGroupBookListAlt2(String cid, String keyword, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody cidB = createBody(cid);
        RequestBody keywordB = createBody(keyword);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("cid", cidB);
        params.put("keyword", keywordB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getbargainingproducts(params);
    }

    /**
     * Sends five required fields, including productid, skuid and ordersn, to
     * bargainingsharedetail.
     */
    @Override
    public Observable<BaseResponse<BafgainBean>> fetchBargain(String productid, String skuid, String userid, String ordersn, String type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody productidB = createBody(productid);
        RequestBody skuidB = createBody(skuid);
        RequestBody useridB = createBody(userid);
        RequestBody ordersnB = createBody(ordersn);
        RequestBody typeB = createBody(type);
        params.put("productid", productidB);
        params.put("skuid", skuidB);
        params.put("userid", useridB);
        params.put("ordersn", ordersnB);
        params.put("type", typeB);
        return apiService.bargainingsharedetail(params);
    }

    /**
     * Sends type and userid to AddAccessRecords; fetchBargainRecords reads back with type alone
     * from GetAccessRecords.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction80(String type, String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody typeB = createBody(type);
        RequestBody useridB = createBody(userid);
        params.put("type", typeB);
        params.put("userid", useridB);
        return apiService.AddAccessRecords(params);
    }

    /**
     * Sends type alone, with no userid, to GetAccessRecords.
     */
    @Override
    public Observable<BaseResponse<BargainRecordBean>> fetchBargainRecords(String type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody typeB = createBody(type);
        params.put("type", typeB);
        return apiService.GetAccessRecords(params);
    }

    /**
     * Sends userid with lower-case paging to getbargainingPparticipate.
     */
    @Override
    public Observable<BaseResponse<List<BarginOrderListBean>>> fetchBargainOrders(String userid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("userid", useridB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getbargainingPparticipate(params);
    }

    /**
     * Sends userid to getUsercoupons.
     */
    @Override
    public Observable<BaseResponse<List<UserCouponListBean>>> fetchUserCouponList(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.getUsercoupons(params);
    }

    /**
     * Sends userid to isgetnewusercoupon; submitAction66 sends the same field to getnewusercoupon.
     */
    @Override
    public Observable<BaseResponse<MainCouponModel>> fetchMainCoupons(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.isgetnewusercoupon(params);
    }

    /**
     * Same single field as fetchMainCoupons, different endpoint.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction66(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridb = createBody(userid);
        params.put("userid", useridb);
        return apiService.getnewusercoupon(params);
    }

    /**
     * Sends userid, id and prid to updateliveprid; the Integer comes from the response.
     */
    @Override
    public Observable<BaseResponse<Integer>> fetchCountD(String userid, String id, String prid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody idB = createBody(id);
        RequestBody pridB = createBody(prid);
        params.put("userid", useridB);
        params.put("id", idB);
        params.put("prid", pridB);
        return apiService.updateliveprid(params);
    }

    /**
     * Sends id to getliveproducts.
     */
    @Override
    public Observable<BaseResponse<List<LiveGoodsBean>>> fetchLiveGoods(String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idB = createBody(id);
        params.put("id", idB);
        return apiService.getliveproducts(params);
    }

    /**
     * Sends req to addliveroom, returning CreatRoomBean.
     */
    @Override
    public Observable<BaseResponse<CreatRoomBean>> createRoom(String req) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody reqB = createBody(req);
        params.put("req", reqB);
        return apiService.addliveroom(params);
    }

    /**
     * Sends id and userid to getliveinfo.
     */
    @Override
    public Observable<BaseResponse<LiveInfoBean>> fetchLiveInfo(String id, String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idB = createBody(id);
        RequestBody useridB = createBody(userid);
        params.put("id", idB);
        params.put("userid", useridB);
        return apiService.getliveinfo(params);
    }

    /**
     * Sends userid to getuserlastlive.
     */
    @Override
    public Observable<BaseResponse<LiveStartInfoBean>> fetchLiveStartInfo(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        params.put("userid", useridB);
        return apiService.getuserlastlive(params);
    }

    /**
     * Sends userid, id and status to updateliveroom.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction59(String userid, String id, String status) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody idB = createBody(id);
        RequestBody statusB = createBody(status);
        params.put("userid", useridB);
        params.put("id", idB);
        params.put("status", statusB);
        return apiService.updateliveroom(params);
    }

    /**
     * Sends cid with camel-case pageIndex and pageSize to getlivelist.
     */
    @Override
    public Observable<BaseResponse<LiveListBean>> fetchLiveList(String cid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody cidB = createBody(cid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("cid", cidB);
        params.put("pageIndex", pageIndexB);
        params.put("pageSize", pageSizeB);
        return apiService.getlivelist(params);
    }

    /**
     * Sends userid, black and liveid to addliveblackuser.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction62(String userid, String black, String liveid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody blackB = createBody(black);
        RequestBody liveidB = createBody(liveid);
        params.put("userid", useridB);
        params.put("black", blackB);
        params.put("liveid", liveidB);
        return apiService.addliveblackuser(params);
    }

    /**
     * Sends userid and roomid to closelive.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction16(String userid, String roomid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody roomidB = createBody(roomid);
        params.put("userid", useridB);
        params.put("roomid", roomidB);
        return apiService.closelive(params);
    }

    /**
     * Sends userid, roomid and msg to sendwarnmsg.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction79(String userid, String roomid, String msg) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody roomidB = createBody(roomid);
        RequestBody msgB = createBody(msg);
        params.put("userid", useridB);
        params.put("roomid", roomidB);
        params.put("msg", msgB);
        return apiService.sendwarnmsg(params);
    }

    /**
     * Calls the no-argument getjubaotype; fetchStringList calls an overload of the same name with
     * a ReportType field.
     */
    @Override
    public Observable<BaseResponse<List<String>>> fetchStringList2() {
        return apiService.getjubaotype();
    }

    /**
     * Four fields are required and jubaocontent is added only when non-empty. submitAction55 adds
     * ReportType and targets addlivejubao2.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction77(String userid, String roomid, String jubaotype, String picurl, String jubaocontent) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody roomidB = createBody(roomid);
        RequestBody jubaotypeB = createBody(jubaotype);
        RequestBody picurlB = createBody(picurl);
        params.put("userid", useridB);
        params.put("roomid", roomidB);
        params.put("jubaotype", jubaotypeB);
        params.put("picurl", picurlB);
        if (!TextUtils.isEmpty(jubaocontent)){
            params.put("jubaocontent",createBody(jubaocontent));
        }
        return apiService.addlivejubao(params);
    }

    /**
     * Same as submitAction77 plus a required ReportType, written with a capital R and T.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction55(String userid, String roomid, String jubaotype, String picurl, String jubaocontent, String reportType) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody roomidB = createBody(roomid);
        RequestBody jubaotypeB = createBody(jubaotype);
        RequestBody picurlB = createBody(picurl);
        RequestBody ReportTypeB = createBody(reportType);
        params.put("userid", useridB);
        params.put("roomid", roomidB);
        params.put("jubaotype", jubaotypeB);
        params.put("picurl", picurlB);
        params.put("ReportType",ReportTypeB);
        if (!TextUtils.isEmpty(jubaocontent)){
            params.put("jubaocontent",createBody(jubaocontent));
        }
        return apiService.addlivejubao2(params);
    }

    /**
     * Sends userid and id to getraplydetail.
     */
    @Override
    public Observable<BaseResponse<WithDrawDetalBean>> fetchWithdrawDetail(String userid, String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody idB = createBody(id);
        params.put("userid", useridB);
        params.put("id", idB);
        return apiService.getraplydetail(params);
    }

    /**
     * Parameterless call to getChinabanks.
     */
    @Override
    public Observable<BaseResponse<List<BankInfoBean>>> fetchBankInfo() {
        return apiService.getChinabanks();
    }

    /**
     * Parameterless call to getNewRegio.
     */
    @Override
    public Observable<BaseResponse<List<AreaBean>>> fetchAreas() {
        return apiService.getNewRegio();
    }

    /**
     * Sends userid and type to getchengjiulist.
     */
    @Override
    public Observable<BaseResponse<List<ChaDianLifeBean>>> fetchChaDianLife(String userid, String type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody typeB = createBody(type);
        params.put("userid", useridB);
        params.put("type", typeB);
        return apiService.getchengjiulist(params);
    }

    /**
     * Sends userid to getcouponhome.
     */
    @Override
    public Observable<BaseResponse<CouponCenterBean>> fetchCouponCenter(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        params.put("userid", useridB);
        return apiService.getcouponhome(params);
    }

    /**
     * userid is built inline and id beforehand, which gives the same map either way.
     * submitAction82 sends the identical pair to getliquan.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction17(String id, String userId) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idB = createBody(id);
        params.put("userid",createBody(userId));
        params.put("id", idB);
        return apiService.getmscoupon(params);
    }

    /**
     * Same pair as submitAction17, different endpoint.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction82(String id, String userId) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idB = createBody(id);
        params.put("userid",createBody(userId));
        params.put("id", idB);
        return apiService.getliquan(params);
    }

    /**
     * Sends userid to getyuekapage.
     */
    @Override
    public Observable<BaseResponse<MonthCardBean>> fetchMonthCard(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("userid",createBody(userid));
        return apiService.getyuekapage(params);
    }

    /**
     * Sends userid and type to getnewusercoupons; fetchUserCouponList instead calls getUsercoupons
     * with userid only.
     */
    @Override
    public Observable<BaseResponse<List<UserCouponBean>>> fetchUserCoupons(String userid, String type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody typeB = createBody(type);
        params.put("userid", useridB);
        params.put("type", typeB);
        return apiService.getnewusercoupons(params);
    }

    /**
     * shopid is added only when non-empty; userid, status, ordersn and page are always sent.
     * Example: shopid "" and ordersn "" send four fields, including an empty ordersn.
     */
    @Override
    public Observable<BaseResponse<UserOrderBean>> fetchUserOrders(String userid, String shopid, String status, String ordersn, String page) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody statusB = createBody(status);
        RequestBody ordersnB = createBody(ordersn);
        RequestBody pageB = createBody(page);
        if (!TextUtils.isEmpty(shopid)){
            params.put("shopid",createBody(shopid));
        }
        params.put("userid", useridB);
        params.put("status", statusB);
        params.put("ordersn", ordersnB);
        params.put("page", pageB);
        return apiService.getUserOrderList(params);
    }

    /**
     * old_mobile and old_code are each added only when non-empty, independently, so one may be
     * sent without the other. userid, mobile and code are always sent.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction81(String userid, String mobile, String code, String old_mobile, String old_code) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody mobileB = createBody(mobile);
        RequestBody codeB = createBody(code);
        if (!TextUtils.isEmpty(old_mobile)){
            params.put("old_mobile",createBody(old_mobile));
        }
        if (!TextUtils.isEmpty(old_code)){
            params.put("old_code",createBody(old_code));
        }
        params.put("userid", useridB);
        params.put("mobile", mobileB);
        params.put("code", codeB);
        return apiService.updateMobile(params);
    }

    /**
     * Sends userid, code, pwd and con_pwd to setpaypwd. Both password fields go as given; no
     * comparison between them is done here.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction8(String userid, String code, String pwd, String con_pwd) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody codeB = createBody(code);
        RequestBody pwdB = createBody(pwd);
        RequestBody con_pwdB = createBody(con_pwd);
        params.put("userid", useridB);
        params.put("code", codeB);
        params.put("pwd", pwdB);
        params.put("con_pwd", con_pwdB);
        return apiService.setpaypwd(params);
    }

    /**
     * Sends userid and type to checksetpaypwd.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction19(String userid, String type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody typeB = createBody(type);
        params.put("userid", useridB);
        params.put("type", typeB);
        return apiService.checksetpaypwd(params);
    }

    /**
     * Sends userid and pwd to checkpaypwd.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction20(String userid, String pwd) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody pwdB = createBody(pwd);
        params.put("userid", useridB);
        params.put("pwd", pwdB);
        return apiService.checkpaypwd(params);
    }

    /**
     * Parameterless call to getProductHead.
     */
    @Override
    public Observable<BaseResponse<NewProductHeadBean>> fetchNewProductHead() {
        return apiService.getProductHead();
    }

    /**
     * Sends cid with lower-case paging to getNewProductBean.
     */
    @Override
    public Observable<BaseResponse<NewProductBean>> fetchNewProducts(String cid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody cidB = createBody(cid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("cid", cidB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getNewProductBean(params);
    }

    /**
     * Parameterless; returns NewProductHeadBean.BannerBean items from getProductHeatSell.
     */
    @Override
    public Observable<BaseResponse<List<NewProductHeadBean.BannerBean>>> fetchNewProductBanners() {
        return apiService.getProductHeatSell();
    }

    /**
     * Sends lower-case paging alone to vteaheatshop.
     */
    @Override
    public Observable<BaseResponse<VShowBean>> fetchVShow(String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.vteaheatshop(params);
    }

    /**
     * Sends platid with lower-case paging to vteaStraightDown.
     */
    @Override
    public Observable<BaseResponse<StraightDownBean>> fetchStraightDown(String platid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody platidB = createBody(platid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("platid", platidB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.vteaStraightDown(params);
    }

    /**
     * Sends lower-case paging alone to vteaOnTrail.
     */
    @Override
    public Observable<BaseResponse<NewProductTryBean>> fetchNewProductTry(String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.vteaOnTrail(params);
    }

    /**
     * Six fields are always sent; pid and prid only when non-empty. Example: pid "5" and prid ""
     * send seven fields.
     */
    @Override
    public Observable<BaseResponse<VideoListBean>> fetchVideoList(String platid, String recommend, String cid,String pid,String prid,
                                                         String userid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody platidB = createBody(platid);
        RequestBody recommendB = createBody(recommend);
        RequestBody cidB = createBody(cid);
        RequestBody useridB = createBody(userid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        if (!TextUtils.isEmpty(pid)){
            params.put("pid",createBody(pid));
        }
        if (!TextUtils.isEmpty(prid)){
            params.put("prid",createBody(prid));
        }
        params.put("platid", platidB);
        params.put("recommend", recommendB);
        params.put("cid", cidB);
        params.put("userid", useridB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getNewVideoProducts(params);
    }

    /**
     * Sends uid, id and type to videolikes; fetchVideoLikes adds prid under productid for
     * videocommentslike.
     */
    @Override
    public Observable<BaseResponse<VideoLkiesBean>> fetchVideoLikesAlt(String uid, String id, String type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody uidB = createBody(uid);
        RequestBody idB = createBody(id);
        RequestBody typeB = createBody(type);
        params.put("uid", uidB);
        params.put("id", idB);
        params.put("type", typeB);
        return apiService.videolikes(params);
    }

    /**
     * Sends userid, prid and content to addvideocomments.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction87(String userid, String prid, String content) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody pridB = createBody(prid);
        RequestBody contentB = createBody(content);
        params.put("userid", useridB);
        params.put("prid", pridB);
        params.put("content", contentB);
        return apiService.addvideocomments(params);
    }

    /**
     * Sends uid, id and camel-case paging to video_comments_list; fetchVideoComments2 uses videoid
     * and lower-case paging for GetComment2.
     */
    @Override
    public Observable<BaseResponse<VideoCommentListBean>> fetchVideoComments(String uid, String id, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody uidB = createBody(uid);
        RequestBody idB = createBody(id);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("uid", uidB);
        params.put("id", idB);
        params.put("pageIndex", pageIndexB);
        params.put("pageSize", pageSizeB);
        return apiService.video_comments_list(params);
    }

    /**
     * The prid parameter goes under productid, not prid.
     */
    @Override
    public Observable<BaseResponse<VideoLkiesBean>> fetchVideoLikes(String uid, String prid, String id, String type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody uidB = createBody(uid);
        RequestBody pridB = createBody(prid);
        RequestBody idB = createBody(id);
        RequestBody typeB = createBody(type);
        params.put("uid", uidB);
        params.put("productid", pridB);
        params.put("id", idB);
        params.put("type", typeB);
        return apiService.videocommentslike(params);
    }

    /**
     * Sends userid and prid to addvideoshare.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction21(String userid, String prid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody pridB = createBody(prid);
        params.put("userid", useridB);
        params.put("prid", pridB);
        return apiService.addvideoshare(params);
    }

    /**
     * Sends itemid to getafamount; the result is a String.
     */
    @Override
    public Observable<BaseResponse<String>> fetchTextB(String itemid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody itemidB = createBody(itemid);
        params.put("itemid", itemidB);
        return apiService.getafamount(params);
    }

    /**
     * Sends userid and type to getrechargelist.
     */
    @Override
    public Observable<BaseResponse<List<RechargeRecordBean>>> fetchRechargeRecords(String userid, String type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody typeB = createBody(type);
        params.put("userid", useridB);
        params.put("type", typeB);
        return apiService.getrechargelist(params);
    }

    /**
     * Parameterless call to getPlatCustomer.
     */
    @Override
    public Observable<BaseResponse<MsgCustomerInfoBean>> fetchMsgCustomerInfo() {
        return apiService.getPlatCustomer();
    }

    /**
     * Parameterless call to getUchooseHome.
     */
    @Override
    public Observable<BaseResponse<UchooseHomeBean>> fetchUchooseHome() {
        return apiService.getUchooseHome();
    }

    /**
     * Sends type with lower-case paging to GetTianMaoProducts.
     */
    @Override
    public Observable<BaseResponse<UchooseProductBean>> fetchUchooseProducts(String type, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody typeB = createBody(type);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("type", typeB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.GetTianMaoProducts(params);
    }

    /**
     * Sends type to GetTianMaoColumn.
     */
    @Override
    public Observable<BaseResponse<List<UclassifyBean>>> fetchUClassify(String type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody typeB = createBody(type);
        params.put("type", typeB);
        return apiService.GetTianMaoColumn(params);
    }

    /**
     * Parameterless call to getUbrand.
     */
    @Override
    public Observable<BaseResponse<List<UbrandBean>>> fetchUbrands() {
        return apiService.getUbrand();
    }

    /**
     * Sends lower-case paging to GetTianMaoWalkProduct, returning StraightDownBean like
     * fetchStraightDown.
     */
    @Override
    public Observable<BaseResponse<StraightDownBean>> fetchStraightDownAlt(String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.GetTianMaoWalkProduct(params);
    }

    /**
     * Sends brandid, cid and lower-case paging to GetTianMaoBrandProduct. Here brandid is always
     * sent, unlike in fetchHomeProductsFiltered.
     */
    @Override
    public Observable<BaseResponse<PromotionBean>> fetchPromotion(String brandid, String cid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody brandidB = createBody(brandid);
        RequestBody cidB = createBody(cid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("brandid", brandidB);
        params.put("cid", cidB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.GetTianMaoBrandProduct(params);
    }

    /**
     * Sends activityId, cid and lower-case paging to GetTianMaoTimeLimit.
     */
    @Override
    public Observable<BaseResponse<List<UseckillBean>>> fetchUseckills(String activityId, String cid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody activityIdB = createBody(activityId);
        RequestBody cidB = createBody(cid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("activityId", activityIdB);
        params.put("cid", cidB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.GetTianMaoTimeLimit(params);
    }

    /**
     * Parameterless call to getUAddress.
     */
    @Override
    public Observable<BaseResponse<List<UAddressBean>>> fetchUAddresses() {
        return apiService.getUAddress();
    }

    /**
     * Sends region_id with lower-case paging to GetTianMaoGrower.
     */
    @Override
    public Observable<BaseResponse<DirectSellBean>> fetchDirectSell(String region_id, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody region_idB = createBody(region_id);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("region_id", region_idB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.GetTianMaoGrower(params);
    }

    /**
     * Builds exactly the map of fetchHomeProductsFiltered, including the UserPreferences user id
     * and the same optional fields, and sends it to GetTianMaoScreen. The two maps are built
     * separately, so a change to one is not reflected in the other.
     */
    @Override
    public Observable<BaseResponse<HomeProductsModel>> fetchHomeProductsFilteredAlt(String brandid, String isspecial, String keyword,
                                                                   String ccid, String prid, String types, String isrecommend, String pageIndex, String ordersid, String orders, String pagesize, String filter_attr) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody ccidb = createBody(ccid);
        RequestBody isrecommendb = createBody(isrecommend);
        RequestBody pageIndexb = createBody(pageIndex);
        RequestBody ordersidb = createBody(ordersid);
        RequestBody pagesizeb = createBody(pagesize);
        RequestBody ordersb = createBody(orders);
        RequestBody isspecialb = createBody(isspecial);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", createBody(keyword));
        }
        params.put("isspecial", isspecialb);
        params.put("cid", ccidb);
        params.put("isrecommend", isrecommendb);
        params.put("pageindex", pageIndexb);
        params.put("ordersid", ordersidb);
        params.put("orders", ordersb);
        params.put("pagesize", pagesizeb);
        // Read at call time, as in fetchHomeProductsFiltered; with no stored id the field is
        // omitted.
        String userId = UserPreferences.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", createBody(userId));
        }
        if (!TextUtils.isEmpty(brandid)) {
            params.put("brandid", createBody(brandid));
        }
        if (!TextUtils.isEmpty(filter_attr)) {
            params.put("filter_attr", createBody(filter_attr));
        }
        if (!TextUtils.isEmpty(prid)){
            params.put("prid",createBody(prid));
        }
        if (!TextUtils.isEmpty(types)){
            params.put("type",createBody(types));
        }
        return apiService.GetTianMaoScreen(params);
    }

    /**
     * Sends userid to getAuthentication.
     */
    @Override
    public Observable<BaseResponse<UApproveBean>> fetchUApprove(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        params.put("userid", useridB);
        return apiService.getAuthentication(params);
    }

    /**
     * Four fields are required, and BrandName, reagion_id and EnterpriseName are each optional.
     * Keys use the parameter spelling exactly. Example: only BrandName set gives five fields.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction56(String userid, String AuthenticationType, String PicurlJson, String BrandName, String ShopId,String reagion_id,String EnterpriseName) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody AuthenticationTypeB = createBody(AuthenticationType);
        RequestBody PicurlJsonB = createBody(PicurlJson);
        RequestBody ShopIdB = createBody(ShopId);
        if (!TextUtils.isEmpty(BrandName)){
            params.put("BrandName",createBody(BrandName));
        }
        if (!TextUtils.isEmpty(reagion_id)){
            params.put("reagion_id",createBody(reagion_id));
        }
        if (!TextUtils.isEmpty(EnterpriseName)){
            params.put("EnterpriseName",createBody(EnterpriseName));
        }
        params.put("userid", useridB);
        params.put("AuthenticationType", AuthenticationTypeB);
        params.put("PicurlJson", PicurlJsonB);
        params.put("ShopId", ShopIdB);
        return apiService.addAuthentication(params);
    }

    /**
     * Sends userid to updaterUsersFlag.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction68(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        params.put("userid", useridB);
        return apiService.updaterUsersFlag(params);
    }

    /**
     * Sends userid, description, feedback_type and pic, all required, to addFeedback.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction2(String userid, String description, String feedback_type, String pic) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody descriptionB = createBody(description);
        RequestBody feedback_typeB = createBody(feedback_type);
        RequestBody picB = createBody(pic);
        params.put("userid", useridB);
        params.put("description", descriptionB);
        params.put("feedback_type", feedback_typeB);
        params.put("pic", picB);
        return apiService.addFeedback(params);
    }

    /**
     * isread is sent under IsRead with capitals, while paging is lower case.
     */
    @Override
    public Observable<BaseResponse<MyFeedBackBean>> fetchFeedback(String userid, String pageIndex, String pageSize, String isread) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        RequestBody isreadB = createBody(isread);
        params.put("userid", useridB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        params.put("IsRead", isreadB);
        return apiService.GetFeedback(params);
    }

    /**
     * userids goes as one text field, however many ids it holds.
     */
    @Override
    public Observable<BaseResponse<List<UsersUnreadBean>>> fetchUnreadUsers(String userids) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridsB = createBody(userids);
        params.put("userids", useridsB);
        return apiService.loginmsgcount(params);
    }

    /**
     * Sends id and prid to GetActivityTop, both required.
     */
    @Override
    public Observable<BaseResponse<ThematicTopBean>> fetchThematicTop(String id, String prid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idB = createBody(id);
        RequestBody pridB = createBody(prid);
        params.put("id", idB);
        params.put("prid", pridB);
        return apiService.GetActivityTop(params);
    }

    /**
     * Sends id to Getjingxuan_list; returns nested ThematicHomeBean.ListBeanXX.ListBeanX items.
     */
    @Override
    public Observable<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>> fetchThematicItems(String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idB = createBody(id);
        params.put("id", idB);
        return apiService.Getjingxuan_list(params);
    }

    /**
     * Sends id, discountcolumnid and lower-case paging to GetActivityLower.
     */
    @Override
    public Observable<BaseResponse<List<CouponProductBean>>> fetchCouponProducts(String id, String discountcolumnid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idB = createBody(id);
        RequestBody discountcolumnidB = createBody(discountcolumnid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("id", idB);
        params.put("discountcolumnid", discountcolumnidB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.GetActivityLower(params);
    }

    /**
     * Parameterless call to getActivityCoupon.
     */
    @Override
    public Observable<BaseResponse<List<ThematicCouponBean>>> fetchThematicCoupons() {
        return apiService.getActivityCoupon();
    }

    /**
     * Sends id to ReceiveActovocoupon.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction18(String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idB = createBody(id);
        params.put("id", idB);
        return apiService.ReceiveActovocoupon(params);
    }

    /**
     * Sends id, lower-case paging and jingxuan to GetActivityShop, all required.
     */
    @Override
    public Observable<BaseResponse<List<CouponShopBean>>> fetchCouponShops(String id, String pageIndex, String pageSize, String jingxuan) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idB = createBody(id);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        RequestBody jingxuanB = createBody(jingxuan);
        params.put("id", idB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        params.put("jingxuan", jingxuanB);
        return apiService.GetActivityShop(params);
    }

    /**
     * Sends id and lower-case paging to GetDirectDescent.
     */
    @Override
    public Observable<BaseResponse<List<DirectDescentBean>>> fetchDirectDescents(String id, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idB = createBody(id);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("id", idB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.GetDirectDescent(params);
    }

    /**
     * Parameterless call to getPaymentlist; fetchPayTypes, by contrast, sends shopid and userid.
     */
    @Override
    public Observable<BaseResponse<List<PayListBean>>> fetchPayList() {
        return apiService.getPaymentlist();
    }

    /**
     * Sends keywords (plural) with lower-case paging to getUserAttentionList; this request has no
     * userid field.
     */
    @Override
    public Observable<BaseResponse<List<AitFriendBean>>> fetchAitFriends(String keywords, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody keywordsB = createBody(keywords);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("keywords", keywordsB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getUserAttentionList(params);
    }

    /**
     * Sends userid, type and lower-case paging to getVideoList; fetchVideoList2Alt sends paging
     * alone to getVideoCollectionList.
     */
    @Override
    public Observable<BaseResponse<List<VideoListBean2>>> fetchVideoList2(String userid, String type, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody typeB = createBody(type);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("userid", useridB);
        params.put("type", typeB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getVideoList(params);
    }

    /**
     * Paging only, to getVideoCollectionList.
     */
    @Override
    public Observable<BaseResponse<List<VideoListBean2>>> fetchVideoList2Alt(String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.getVideoCollectionList(params);
    }

    /**
     * Sends videoid to AddVideoBrowsingRecord.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction70(String videoid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody videoidB = createBody(videoid);
        params.put("videoid", videoidB);
        return apiService.AddVideoBrowsingRecord(params);
    }

    /**
     * Sends attentionuserid and type to Attention.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction85(String attentionuserid, String type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody attentionuseridB = createBody(attentionuserid);
        RequestBody typeB = createBody(type);
        params.put("attentionuserid", attentionuseridB);
        params.put("type", typeB);
        return apiService.Attention(params);
    }

    /**
     * Sends videoid and liketype to VideoLike; fetchCountAlt sends commentsid and liketype to
     * UserCommentsLikes.
     */
    @Override
    public Observable<BaseResponse<Integer>> fetchCount(String videoid, String liketype) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody videoidB = createBody(videoid);
        RequestBody liketypeB = createBody(liketype);
        params.put("videoid", videoidB);
        params.put("liketype", liketypeB);
        return apiService.VideoLike(params);
    }

    /**
     * Sends videoid with lower-case paging to GetComment2.
     */
    @Override
    public Observable<BaseResponse<VideoCommentListBean2>> fetchVideoComments2(String videoid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody videoidB = createBody(videoid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("videoid", videoidB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.GetComment2(params);
    }

    /**
     * Sends seven required fields to AddComment. parentid and topfloorid are sent even when empty.
     */
    @Override
    public Observable<BaseResponse<VideoAddCommentBean>> addVideoComment(String nickname, String content, String videoid, String parentid, String topfloorid, String headpicurl, String UserNotice) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody nicknameB = createBody(nickname);
        RequestBody contentB = createBody(content);
        RequestBody videoidB = createBody(videoid);
        RequestBody parentidB = createBody(parentid);
        RequestBody topfloorB = createBody(topfloorid);
        RequestBody headpicurlB = createBody(headpicurl);
        RequestBody UserNoticeB = createBody(UserNotice);
        params.put("nickname", nicknameB);
        params.put("content", contentB);
        params.put("videoid", videoidB);
        params.put("parentid", parentidB);
        params.put("topfloorid", topfloorB);
        params.put("headpicurl", headpicurlB);
        params.put("UserNotice", UserNoticeB);
        return apiService.AddComment(params);
    }

    /**
     * Sends commentsid and liketype to UserCommentsLikes; the Integer comes from the response.
     */
    @Override
    public Observable<BaseResponse<Integer>> fetchCountAlt(String commentsid, String liketype) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody commentsidB = createBody(commentsid);
        RequestBody liketypeB = createBody(liketype);
        params.put("commentsid", commentsidB);
        params.put("liketype", liketypeB);
        return apiService.UserCommentsLikes(params);
    }

    /**
     * Sends eleven required fields to AddVideo, each even when empty. videourl, picurl and fileid
     * are strings, so no file data is attached to this request.
     */
    @Override
    public Observable<BaseResponse<AddVideoBean>> addVideo(String title, String videourl, String picurl, String position,
                                                  String jurisdiction, String userids, String productid, String fileid,
                                                  String colid, String UserNotice, String Address) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody titleB = createBody(title);
        RequestBody videourlB = createBody(videourl);
        RequestBody picurlB = createBody(picurl);
        RequestBody positionB = createBody(position);
        RequestBody jurisdictionB = createBody(jurisdiction);
        RequestBody useridsB = createBody(userids);
        RequestBody productidB = createBody(productid);
        RequestBody fileidB = createBody(fileid);
        RequestBody colidB = createBody(colid);
        RequestBody UserNoticeB = createBody(UserNotice);
        RequestBody AddressB = createBody(Address);
        params.put("title", titleB);
        params.put("videourl", videourlB);
        params.put("picurl", picurlB);
        params.put("position", positionB);
        params.put("jurisdiction", jurisdictionB);
        params.put("userids", useridsB);
        params.put("productid", productidB);
        params.put("fileid", fileidB);
        params.put("colid", colidB);
        params.put("UserNotice", UserNoticeB);
        params.put("Address", AddressB);
        return apiService.AddVideo(params);
    }

    /**
     * Parameterless call to getVideoColumn.
     */
    @Override
    public Observable<BaseResponse<List<VideoClumnBean>>> fetchVideoColumns() {
        return apiService.getVideoColumn();
    }

    /**
     * Sends id to DeleteVideo.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction72(String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody idB = createBody(id);
        params.put("id", idB);
        return apiService.DeleteVideo(params);
    }

    /**
     * Sends userid, orders, keywords and lower-case paging to UserAttention.
     */
    @Override
    public Observable<BaseResponse<List<AttentionListBean>>> fetchAttentionList(String userid, String orders, String keywords, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody ordersB = createBody(orders);
        RequestBody keywordsB = createBody(keywords);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("userid", useridB);
        params.put("orders", ordersB);
        params.put("keywords", keywordsB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.UserAttention(params);
    }

    /**
     * Sends videoid and UserNotice to PrivateLetter.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction86(String videoid, String userNotice) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody videoidB = createBody(videoid);
        RequestBody userNoticeB = createBody(userNotice);
        params.put("videoid", videoidB);
        params.put("UserNotice", userNoticeB);
        return apiService.PrivateLetter(params);
    }

    /**
     * Sends videoid and topping to UpdateTopping.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction24(String videoid, String topping) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody videoidB = createBody(videoid);
        RequestBody toppingB = createBody(topping);
        params.put("videoid", videoidB);
        params.put("topping", toppingB);
        return apiService.UpdateTopping(params);
    }

    /**
     * Sends type and id to getShare.
     */
    @Override
    public Observable<BaseResponse<ShareAllModel>> fetchShareAll(String type, String id) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody typeB = createBody(type);
        RequestBody idB = createBody(id);
        params.put("type", typeB);
        params.put("id", idB);
        return apiService.getShare(params);
    }

    /**
     * Sends videoid to AddVideoCollection; submitAction75 sends it to DeleteVideoCollection.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction74(String videoid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody videoidB = createBody(videoid);
        params.put("videoid", videoidB);
        return apiService.AddVideoCollection(params);
    }

    /**
     * Same single field as submitAction74, different endpoint.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction75(String videoid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody videoidB = createBody(videoid);
        params.put("videoid", videoidB);
        return apiService.DeleteVideoCollection(params);
    }

    /**
     * Sends commentid to DelComment.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction83(String commentid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody commentidB = createBody(commentid);
        params.put("commentid", commentidB);
        return apiService.DelComment(params);
    }

    /**
     * Sends ReportType to the getjubaotype overload that takes a map; fetchStringList2 calls the
     * no-argument one.
     */
    @Override
    public Observable<BaseResponse<List<String>>> fetchStringList(String ReportType) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody ReportTypeB = createBody(ReportType);
        params.put("ReportType", ReportTypeB);
        return apiService.getjubaotype(params);
    }

    /**
     * Sends videoid with lower-case paging to LikesList; fetchVideoBrowseAlt sends the same fields
     * to VideoRecordList.
     */
    @Override
    public Observable<BaseResponse<List<VideoBrowseBean>>> fetchVideoBrowse(String videoid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody videoidB = createBody(videoid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("videoid", videoidB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.LikesList(params);
    }

    /**
     * Same fields as fetchVideoBrowse, different endpoint.
     */
    @Override
    public Observable<BaseResponse<List<VideoBrowseBean>>> fetchVideoBrowseAlt(String videoid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody videoidB = createBody(videoid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("videoid", videoidB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.VideoRecordList(params);
    }

    /**
     * Sends userid and status to AddBlackUser; submitAction26 sends the same pair to
     * AddShieldUser.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction25(String userid, String status) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody statusB = createBody(status);
        params.put("userid", useridB);
        params.put("status", statusB);
        return apiService.AddBlackUser(params);
    }

    /**
     * Same pair as submitAction25, different endpoint.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction26(String userid, String status) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody statusB = createBody(status);
        params.put("userid", useridB);
        params.put("status", statusB);
        return apiService.AddShieldUser(params);
    }

    /**
     * Sends userid and lower-case paging to FansList; fetchFansListAlt sends paging alone to
     * RecommendedAttention.
     */
    @Override
    public Observable<BaseResponse<List<FansListBean>>> fetchFansList(String userid, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("userid", useridB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.FansList(params);
    }

    /**
     * Paging only, to RecommendedAttention.
     */
    @Override
    public Observable<BaseResponse<List<FansListBean>>> fetchFansListAlt(String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.RecommendedAttention(params);
    }

    /**
     * Sends userid to InformationHead.
     */
    @Override
    public Observable<BaseResponse<MeBean>> fetchMe(String userid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody useridB = createBody(userid);
        params.put("userid", useridB);
        return apiService.InformationHead(params);
    }

    /**
     * Parameterless call to GetUser.
     */
    @Override
    public Observable<BaseResponse<EditBean>> fetchEdit() {
        return apiService.GetUser();
    }

    /**
     * Sends seven required profile fields to UpdateUser, with Introduction keeping its capital I.
     * An empty birthday or regionid is still sent.
     */
    @Override
    public Observable<BaseResponse<String>> fetchTextResult2(String username, String nickname, String Introduction,
                                                   String sex, String birthday, String headpicurl, String regionid) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody usernameB = createBody(username);
        RequestBody nicknameB = createBody(nickname);
        RequestBody IntroductionB = createBody(Introduction);
        RequestBody sexB = createBody(sex);
        RequestBody birthdayB = createBody(birthday);
        RequestBody headpicurlB = createBody(headpicurl);
        RequestBody regionidB = createBody(regionid);
        params.put("username", usernameB);
        params.put("nickname", nicknameB);
        params.put("Introduction", IntroductionB);
        params.put("sex", sexB);
        params.put("birthday", birthdayB);
        params.put("headpicurl", headpicurlB);
        params.put("regionid", regionidB);
        return apiService.UpdateUser(params);
    }

    /**
     * The backgrountd parameter goes under the key background.
     */
    @Override
    public Observable<BaseResponse<String>> fetchStatusTextAlt(String backgrountd) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody backgrountdB = createBody(backgrountd);
        params.put("background", backgrountdB);
        return apiService.UpdateBackground(params);
    }

    /**
     * Same six fields as submitAction30, sent to addCartItems and returning a List<String>.
     */
    @Override
    public Observable<BaseResponse<List<String>>> fetchStringListB(String product_id, String good_id, String goods_num,
                                                            String subtype, String userid, String user_rank) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody product_idB = createBody(product_id);
        RequestBody good_idB = createBody(good_id);
        RequestBody goods_numB = createBody(goods_num);
        RequestBody subtypeB = createBody(subtype);
        RequestBody useridB = createBody(userid);
        RequestBody user_rankB = createBody(user_rank);
        params.put("product_id", product_idB);
        params.put("good_id", good_idB);
        params.put("goods_num", goods_numB);
        params.put("subtype", subtypeB);
        params.put("userid", useridB);
        params.put("user_rank", user_rankB);
        return apiService.addCartItems(params);
    }

    /**
     * Sends keyword to GetSearchLike.
     */
    @Override
    public Observable<BaseResponse<List<SearchLikeBean>>> fetchSearchLikes(String keyword) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody keywordB = createBody(keyword);
        params.put("keyword", keywordB);
        return apiService.GetSearchLike(params);
    }

    /**
     * Parameterless call to GetHotSearchKey.
     */
    @Override
    public Observable<BaseResponse<List<HotSearchKeyBean>>> fetchHotSearchKeys() {
        return apiService.GetHotSearchKey();
    }

    /**
     * Sends searchtype, keywords and lower-case paging to SearchList.
     */
    @Override
    public Observable<BaseResponse<SearchListBean>> fetchSearchList(String searchtype, String keywords, String pageIndex, String pageSize) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody searchtypeB = createBody(searchtype);
        RequestBody keywordsB = createBody(keywords);
        RequestBody pageIndexB = createBody(pageIndex);
        RequestBody pageSizeB = createBody(pageSize);
        params.put("searchtype", searchtypeB);
        params.put("keywords", keywordsB);
        params.put("pageindex", pageIndexB);
        params.put("pagesize", pageSizeB);
        return apiService.SearchList(params);
    }

    /**
     * Sends keyword to AddKeyWords.
     */
    @Override
    public Observable<BaseResponse<BaseBean>> submitAction84(String keyword) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody keywordB = createBody(keyword);
        params.put("keyword", keywordB);
        return apiService.AddKeyWords(params);
    }

    /**
     * Parameterless call to getCategoryList; fetchClassifyAlt returns the same ClassifyBean from
     * getActivityCategoryList.
     */
    @Override
    public Observable<BaseResponse<ClassifyBean>> fetchClassify() {
        return apiService.getCategoryList();
    }

    /**
     * Parameterless counterpart of fetchClassify on getActivityCategoryList.
     */
    @Override
    public Observable<BaseResponse<ClassifyBean>> fetchClassifyAlt() {
        return apiService.getActivityCategoryList();
    }

    /**
     * Wraps a value as a text/plain body. RequestBody.create adds charset=utf-8 to a media type
     * that has none, so non-ASCII text is encoded as UTF-8. Values are never parsed: a page "1" or
     * an amount "9.90" travels exactly as written. A null argument is not screened here.
     */
    private RequestBody createBody(String body) {
        return RequestBody.create(MediaType.parse("text/plain"), body);
    }
}

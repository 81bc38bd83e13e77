/*
 * Feeds a ShopHomeView for one shop: it loads the shop's info, its home layout and a filtered
 * product page, and sends three actions keyed by a user id. Each method subscribes to one
 * ApiRepository request on the IO scheduler, observes on the main thread, and calls exactly one
 * view method from onSuccess. The three loads unwrap the payload with getData, while the actions
 * pass the full response. Info and home are separate requests with no ordering between them, so
 * the view may receive either first.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.contract.ShopHomeView;
import com.cn.nordenor.repository.ApiRepository;

public class ShopHomePresenter extends BasePresenter<ShopHomeView> {
    private final ApiRepository api = new ApiRepository();

    public ShopHomePresenter(ShopHomeView view) {
        super(view);
    }

    /**
     * The same userid and shopno pair drives loadShopHome; the two requests are independent and
     * their results can arrive in either order.
     */
    public void loadShopInfo(String userid, String shopno) {
        api.getShopInfo(userid, shopno)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopInfoBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ShopInfoBean> response) {
                        getUiView().showShopInfo(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ShopHomePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadShopHome(String userid, String shopno) {
        api.getShopHome(userid, shopno)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopHomeBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ShopHomeBean> response) {
                        getUiView().showShopHome(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ShopHomePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Seven strings are forwarded by position: shopno sits fifth, and the sort fields ordersid and
     * orders come last. A swapped argument compiles silently because every parameter is a String.
     */
    public void loadShopHomeProducts(String cid, String keyword, String pagesize,
                                     String pageIndex, String shopno, String ordersid, String orders) {
        api.getShopHomeProduct(cid, keyword, pagesize, pageIndex, shopno, ordersid, orders)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopHomeProductBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ShopHomeProductBean> response) {
                        // Only the payload is passed on, without a null check.
                        getUiView().showShopHomeProducts(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ShopHomePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * followShop, unfollowShop and collectShop hand the whole response to the view, not its data.
     * The view therefore sees the wrapper as well as the payload. followShop claims the shop's
     * coupon the shop page's row names (userid, CouponId), which showShopResult marks as claimed.
     */
    public void followShop(String userid, String couponId) {
        // Uses getBaseByTwoLowerP, the same repository call as CouponPresenter.useCoupon, with the
        // second argument taken as a coupon id.
        api.getBaseByTwoLowerP(userid, couponId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showShopResult(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ShopHomePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The result goes to showShopUpdateResult; the names here and in the view differ, so tracing a
     * change means following this mapping.
     */
    public void unfollowShop(String userid, String shopid) {
        api.getBaseByTwoD(userid, shopid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showShopUpdateResult(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ShopHomePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The result goes to showShopDeleteResult. Calls are not deduplicated, so a double tap sends
     * two requests and yields two callbacks.
     */
    public void collectShop(String userid, String shopid) {
        api.getBaseByTwoLowerY(userid, shopid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showShopDeleteResult(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ShopHomePresenter.this.addDisposable(d);
                    }
                });
    }
}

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

/**
 * Presenter for the shop home screen. Every method follows one pattern: the repository call is
 * subscribed on the scheduler given to subscribeOn, results come back on the scheduler given to
 * observeOn, and onSuccess forwards to the view. Only onSuccess is overridden here. Every other
 * outcome is left to BaseObserver.
 */
public class ShopHomePresenter extends BasePresenter<ShopHomeView> {
    /**
     * Each presenter builds its own repository instance. Nothing is shared through this field.
     */
    private final ApiRepository api = new ApiRepository();

    public ShopHomePresenter(ShopHomeView view) {
        super(view);
    }

    /**
     * Arguments reach the repository unchanged. Nothing here checks for null or empty values.
     */
    public void loadShopInfo(String shopId, String token) {
        api.getShopInfo(shopId, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopInfoBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ShopInfoBean> response) {
                        // getUiView() is read again when the result arrives, rather than reusing
                        // the view passed to the observer's constructor. Only the data payload is
                        // passed on, not the wrapping response.
                        getUiView().showShopInfo(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        // Registers the subscription handle with the enclosing presenter, not the
                        // anonymous observer, so the presenter holds every request it starts.
                        ShopHomePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadShopHome(String distinct, String shop) {
        api.getShopHome(distinct, shop)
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
     * Seven strings are forwarded by position. Swapping two of them still compiles, so keep this
     * order in step with getShopHomeProduct.
     */
    public void loadShopHomeProducts(String pageNumber, String orderType, String searchKey,
                                     String shopId, String refuseId, String distinct, String token) {
        api.getShopHomeProduct(pageNumber, orderType, searchKey, shopId, refuseId, distinct, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopHomeProductBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ShopHomeProductBean> response) {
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
    public void followShop(String id, String vipId) {
        api.getBaseByTwoLowerP(id, vipId)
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

    public void unfollowShop(String shopId, String refuseId) {
        api.getBaseByTwoD(shopId, refuseId)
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

    public void collectShop(String shopIds, String vipId) {
        api.getBaseByTwoLowerY(shopIds, vipId)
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

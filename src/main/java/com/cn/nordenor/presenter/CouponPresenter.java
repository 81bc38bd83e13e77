/*
 * Turns coupon-screen requests into ApiRepository calls and hands each result to a
 * ThematicCouponView. Every public method follows one pattern. It builds the request from its
 * string arguments, runs it on the RxJava IO scheduler and switches back to the Android main
 * thread. It then subscribes a BaseObserver bound to the view, whose onSuccess passes the whole
 * BaseResponse, not just its data, to one view callback. Each subscription's Disposable is routed
 * into the presenter's own addDisposable, and calls share no state beyond the repository field, so
 * requests may run side by side and finish in any order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.bean.ThematicCouponBean;
import com.cn.nordenor.contract.ThematicCouponView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

public class CouponPresenter extends BasePresenter<ThematicCouponView> {
    /**
     * Each presenter instance creates its own repository; apart from the view passed to super, it
     * is the only state the methods touch.
     */
    private final ApiRepository api = new ApiRepository();

    public CouponPresenter(ThematicCouponView view) {
        super(view);
    }

    public void loadCouponThematics() {
        // subscribeOn moves the request onto the IO scheduler and observeOn delivers the result on
        // the main thread, so the view callback may update widgets; without observeOn it would run
        // on an IO thread. onError is not overridden here, so failures are left to BaseObserver,
        // which is given the view at subscribe time.
        api.getThematicCoupon()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ThematicCouponBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ThematicCouponBean>> response) {
                        getUiView().showThematicCoupons(response);
                    }

                    // The qualified call registers the subscription with the presenter; an
                    // unqualified addDisposable(d) here would call this same override again and
                    // recurse.
                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        CouponPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends the id alone and passes the full response to showCouponResult; nothing here stops a
     * second claim for the same id while the first is still pending.
     */
    public void claimCoupon(String id) {
        api.getBaseByIdUpperF(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showCouponResult(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        CouponPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Calls the same repository method as ShopHomePresenter.followShop with the same argument
     * pair, but reports through showCouponAction instead.
     */
    public void useCoupon(String userid, String couponId) {
        api.getBaseByTwoLowerP(userid, couponId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showCouponAction(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        CouponPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Paging values and the jingxuan flag stay strings and go to the repository unchanged. Each
     * page is a separate request, and the view is not told which page a response answers.
     */
    public void loadCouponShops(String id, String pageIndex, String pageSize, String jingxuan) {
        api.getCouponShop(id, pageIndex, pageSize, jingxuan)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CouponShopBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<CouponShopBean>> response) {
                        getUiView().showCouponShops(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        CouponPresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadDirectDescents(String id, String pageIndex, String pageSize) {
        api.getDirectDescent(id, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DirectDescentBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<DirectDescentBean>> response) {
                        getUiView().showDirectDescent(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        CouponPresenter.this.addDisposable(d);
                    }
                });
    }
}

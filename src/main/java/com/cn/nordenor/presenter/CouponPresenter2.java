/*
 * Loads a user's coupons of a given type through ApiRepository and passes the list response to the
 * UserCouponView on the Android main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.repository.ApiRepository;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.UserCouponBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class CouponPresenter2 extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.UserCouponView> {

    /**
     * Created with the presenter; the only request it serves is the coupon load.
     */
    private final ApiRepository apiService = new ApiRepository();


    public CouponPresenter2(com.cn.nordenor.contract.UserCouponView view) {
        super(view);
    }

    /**
     * type is forwarded as given. The view receives the BaseResponse wrapping a List of
     * UserCouponBean, not the bare list.
     */
    public void loadUserCoupons(String userid, String type) {
        apiService.getUserCoupon(userid, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UserCouponBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Registers the subscription with the presenter.
                        CouponPresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UserCouponBean>> response) {
                        getUiView().showUserCoupons(response);
                    }
                });
    }
}

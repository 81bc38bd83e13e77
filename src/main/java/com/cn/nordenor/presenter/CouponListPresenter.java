/*
 * Lists a user's coupons for a shop and sends two per-coupon requests. Each request runs on the io
 * scheduler, and its result is observed on the Android main thread. Every request subscribes an
 * anonymous BaseObserver that registers its Disposable with the presenter and forwards the full
 * BaseResponse to one CouponListView method.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponBean;
import com.cn.nordenor.contract.CouponListView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CouponListPresenter extends BasePresenter<CouponListView> {
    /**
     * Created once per presenter and shared by all three requests.
     */
    private final ApiRepository apiService = new ApiRepository();

    public CouponListPresenter(CouponListView view) {
        super(view);
    }

    /**
     * userid and shopid are forwarded unchanged. The view receives the full BaseResponse, not only the
     * list.
     */
    public void loadCoupons(String userid, String shopid) {
        apiService.getCouponList( userid, shopid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CouponBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // The outer-class qualifier is needed; without it the call resolves to
                        // this same override and recurses.
                        CouponListPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CouponBean>> model) {
                        getUiView().showCouponList(model);
                    }

                });
    }

    /**
     * userid and id are forwarded as given, with no check for null or empty.
     */
    public void claimCoupon(String userid, String id) {
        apiService.getBaseByTwoN(userid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        CouponListPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        // The result reaches showCouponOpResult, which is how the view tells a
                        // claim apart from a share.
                        getUiView().showCouponOpResult(model);
                    }

                });
    }

    public void shareCoupon(String userid, String id) {
        // Makes the very same repository call as claimCoupon, getBaseByTwoN with userid then id.
        // The two methods differ only in the view method that receives the result, here
        // showCouponDelete.
        apiService.getBaseByTwoN(userid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        CouponListPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showCouponDelete(model);
                    }

                });
    }
}

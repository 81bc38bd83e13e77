/*
 * Loads the coupon center for a user and sends two kinds of coupon action through ApiRepository.
 * Each request runs on the io scheduler, and its result is observed on the Android main thread.
 * Every call wraps its response in an anonymous BaseObserver that registers its Disposable with
 * the presenter. The observer passes the whole BaseResponse to a distinct CouponCenterView method,
 * so the view tells results apart by which method is called.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponCenterBean;
import com.cn.nordenor.contract.CouponCenterView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CouponCenterPresenter extends BasePresenter<CouponCenterView> {

    /**
     * Each presenter owns its own repository, and the three requests share nothing else.
     */
    private final ApiRepository apiService=new ApiRepository();

    public CouponCenterPresenter(CouponCenterView view) {
        super(view);
    }


    public void loadCouponCenter(String userid){
        apiService.getCouponCenter(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CouponCenterBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Qualified with the outer class because an unqualified addDisposable here
                        // would name this override and recurse.
                        CouponCenterPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CouponCenterBean> model) {
                        getUiView().showCouponCenter(model);
                    }

                });
    }

    public void receiveCoupon(String id , String userId){
        // id comes before userId here, as in the method's own signature. The claim result arrives
        // at showCouponClaim, apart from showCouponCenterAction, which exchangeCoupon uses.
        apiService.getBaseByTwoLowerJ(id,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        CouponCenterPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showCouponClaim(model);
                    }

                });
    }

    public void exchangeCoupon(String id , String userId){
        // Same argument order and result type as receiveCoupon, but a different repository call,
        // getBaseByTwoL.
        apiService.getBaseByTwoL(id,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        CouponCenterPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showCouponCenterAction(model);
                    }

                });
    }

}

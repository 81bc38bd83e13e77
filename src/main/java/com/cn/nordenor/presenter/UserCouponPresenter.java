/*
 * Serves a user coupon screen with two loads keyed by userid and two coupon requests. Every method
 * subscribes its ApiRepository call on the io scheduler, observes on the Android main thread, and
 * hands the view to an anonymous BaseObserver. The observer registers its Disposable with the
 * presenter and passes the whole BaseResponse, never just getData(), to one MainCouponView method.
 * Each of the four requests has its own view callback, so results can arrive in any order without
 * being mixed up.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.contract.MainCouponView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserCouponPresenter extends BasePresenter<MainCouponView> {

    /**
     * Created once per presenter; the four requests share this instance and nothing else.
     */
    private final ApiRepository apiService = new ApiRepository();

    public UserCouponPresenter(MainCouponView view) {
        super(view);
    }


    /**
     * userid is not checked here, so a null or empty userid is not rejected before the request.
     */
    public void deleteUserCoupon(String userid) {
        // Calls getBaseByAf with the single userid, and the result goes to showCouponUse.
        apiService.getBaseByAf(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // The outer-class qualifier keeps this from calling the override itself,
                        // which would recurse without end.
                        UserCouponPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showCouponUse(model);
                    }

                });
    }

    public void loadMainCoupon(String userid) {
        apiService.getMainCoupon(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MainCouponModel>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        UserCouponPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<MainCouponModel> model) {
                        // getUiView() is evaluated again here when the response arrives, not
                        // reused from the subscribe call.
                        getUiView().showMainCoupon(model);
                    }

                });
    }

    /**
     * This takes the same userid as loadMainCoupon but calls a different endpoint that returns a
     * list. The two requests are independent and may finish in either order.
     */
    public void loadUserCoupons(String userid) {
        apiService.getUserCouponList(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UserCouponListBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        UserCouponPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UserCouponListBean>> model) {
                        // The list comes wrapped in its BaseResponse, as with the other three
                        // callbacks.
                        getUiView().showUserCouponList(model);
                    }

                });
    }

    /**
     * userid and CouponIds are passed in this order. Both are plain Strings, so a swap would compile
     * without warning.
     */
    public void useCoupon(String userid,String CouponIds) {
        // The result of using the coupons arrives at showCouponResult, separate from
        // deleteUserCoupon's showCouponUse callback.
        apiService.getBaseByTwoLowerQ( userid,CouponIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        UserCouponPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showCouponResult(model);
                    }

                });
    }
}

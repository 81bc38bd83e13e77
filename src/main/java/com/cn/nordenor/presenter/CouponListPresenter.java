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

/**
 * Presenter for the coupon list. Each call is a single request, and its result reaches
 * CouponListView on the main thread.
 */
public class CouponListPresenter extends BasePresenter<CouponListView> {
    private final ApiRepository apiService = new ApiRepository();

    public CouponListPresenter(CouponListView view) {
        super(view);
    }

    /**
     * openid and id are forwarded unchanged. The view receives the full BaseResponse, not only the
     * list.
     */
    public void loadCoupons(String openid, String id) {
        apiService.getCouponList( openid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CouponBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        CouponListPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CouponBean>> model) {
                        getUiView().showCouponList(model);
                    }

                });
    }

    /**
     * id and redpacketId are forwarded as given, with no check for null or empty.
     */
    public void claimCoupon(String id, String redpacketId) {
        apiService.getBaseByTwoN(id, redpacketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        CouponListPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showCouponOpResult(model);
                    }

                });
    }

    public void shareCoupon(String id, String redpacketId) {
        apiService.getBaseByTwoN(id, redpacketId)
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

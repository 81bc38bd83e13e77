/*
 * Loads VIP information and hands it to a VipView. getVipInfo takes no arguments, runs the
 * ApiRepository request on the io scheduler, observes it on the Android main thread and passes the
 * whole response to showVipInfo. The subscription's Disposable is registered with this presenter.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.VipShowBean;
import com.cn.nordenor.contract.VipView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VipShowPresenter extends BasePresenter<VipView> {
    private final ApiRepository api;

    public VipShowPresenter(VipView view) {
        super(view);
        api = new ApiRepository();
    }

    public void getVipInfo() {
        api.getVipShow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipShowBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<VipShowBean> bean) {
                        // Each successful getVipInfo call produces one showVipInfo call. If calls
                        // overlap, results arrive in completion order.
                        getUiView().showVipInfo(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Qualified this so the Disposable goes to the presenter and not back into
                        // this override.
                        VipShowPresenter.this.addDisposable(d);
                    }
                });
    }
}

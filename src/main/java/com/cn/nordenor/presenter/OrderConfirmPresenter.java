/*
 * Sends one confirmation request for an id through ApiRepository. On success, it tells the
 * RetryView to show its retry state on the Android main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.repository.ApiRepository;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;

import io.reactivex.disposables.Disposable;

public class OrderConfirmPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.RetryView> {

    /**
     * Created with the presenter and used only by confirmOrder.
     */
    private final ApiRepository apiService = new ApiRepository();


    public OrderConfirmPresenter(com.cn.nordenor.contract.RetryView view) {
        super(view);
    }

    /**
     * The id is forwarded unchanged, and the BaseBean result is not inspected.
     */
    public void confirmOrder(String id) {
        apiService.getBaseByIdL(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        OrderConfirmPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // showRetry takes no data, so the only outcome reaching the view is that
                        // the call succeeded.
                        getUiView().showRetry();
                    }
                });
    }
}

/*
 * Fetches a user's after-sale records and submits an after-sale action through ApiRepository. Each
 * call starts an RxJava request off the main thread and hands the result to the UserAfterSaleView
 * on the main thread. The two methods share only the repository and the view, and they can be
 * called in any order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.repository.ApiRepository;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.UserAfterSaleDataBean;

import io.reactivex.disposables.Disposable;

public class AfterSalePresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.UserAfterSaleView> {

    /**
     * One repository per presenter, created along with it; every request in this class goes
     * through it.
     */
    private final ApiRepository apiService = new ApiRepository();


    public AfterSalePresenter(com.cn.nordenor.contract.UserAfterSaleView view) {
        super(view);
    }

    /**
     * All four arguments are passed as strings straight to the repository. The records reach the
     * view as response.getData(), not as the wrapper.
     */
    public void loadAfterSaleData(String userid, String orderStatus, String page, String pagesize) {
        apiService.getUserAfterSaleData(userid, orderStatus, page, pagesize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserAfterSaleDataBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Forwards the subscription to the presenter's own addDisposable, so the
                        // presenter holds each request it started.
                        AfterSalePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserAfterSaleDataBean> response) {
                        getUiView().showAfterSaleData(response.getData());
                    }
                });
    }

    public void submitAfterSale(String userid, String afid) {
        // Unlike loadAfterSaleData, the onSuccess below hands showAfterSaleResult the whole
        // BaseResponse rather than its data.
        apiService.getBaseByTwoLowerS(userid, afid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        AfterSalePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showAfterSaleResult(response);
                    }
                });
    }
}

/*
 * Runs four independent user requests against ApiRepository and reports each one to the
 * ExchangeView: a count, two BaseBean lookups and a three-argument submission. Every request is
 * subscribed on the io scheduler and observed on the Android main thread, and each observer hands
 * its subscription to this presenter. The callbacks differ in what they pass on: the count passes
 * the Integer payload, the two lookups pass the whole response, and the submission passes nothing.
 * Nothing orders the calls, so each may be made on its own.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.repository.ApiRepository;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;

import io.reactivex.disposables.Disposable;

public class GoodsOperatePresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.ExchangeView> {

    /**
     * One repository shared by the four requests.
     */
    private final ApiRepository apiService = new ApiRepository();


    public GoodsOperatePresenter(com.cn.nordenor.contract.ExchangeView view) {
        super(view);
    }

    public void loadGoodsCount(String userid) {
        // The response type is BaseResponse<Integer>, so showCount receives the boxed Integer
        // taken from getData().
        apiService.getIntegerM(userid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Each observer forwards its subscription to the presenter's
                        // addDisposable.
                        GoodsOperatePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        // Only this callback is guarded. An exception thrown by any other view
                        // callback in this class is not caught here.
                        try {
                            getUiView().showCount(response.getData());
                        } catch (Exception ignored) {
                            // failures while showing the count are ignored
                        }
                    }
                });
    }

    public void loadGoodsDetail(String userid) {
        // Both this method and loadGoodsStatus send only the user id and return a BaseBean. They
        // use different repository calls and different view methods.
        apiService.getBaseByIdT(userid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        GoodsOperatePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showExchangeResult(response);
                    }
                });
    }

    public void loadGoodsStatus(String userid) {
        // The result goes to showExchangeAction rather than showExchangeResult.
        apiService.getBaseByAf(userid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        GoodsOperatePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showExchangeAction(response);
                    }
                });
    }

    /**
     * adid, userid and memo are forwarded unchanged to submitGoodsOperation.
     */
    public void submitGoodsOperation(String adid, String userid, String memo) {
        // The three arguments reach the repository in the order adid, userid, memo.
        apiService.getBaseByThreeE(adid, userid, memo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        GoodsOperatePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The response body is not read; success alone triggers showCompletion.
                        getUiView().showCompletion();
                    }
                });
    }
}

/*
 * Sends account bind and unbind requests through the presenter's own ApiRepository and reports
 * each outcome to an OperateView. Each method builds one request and runs it on RxJava's IO
 * scheduler. It then moves delivery to the Android main thread and subscribes an anonymous
 * BaseObserver. That observer's onSuccess calls a view method, and its addDisposable passes the
 * subscription to this presenter.
 */
package com.cn.nordenor.presenter;

public class AccountPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.OperateView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public AccountPresenter(com.cn.nordenor.contract.OperateView contract) {
        super(contract);
    }

    /**
     * Posts userid and status through getBaseByTwoAb. The whole BaseResponse, status fields
     * included and not only the BaseBean data, goes to showOperateResult.
     */
    public void bindAccount(String userid, String status) {
        // status is sent as given. Any format check has to happen before this call.
        api.getBaseByTwoAb(userid, status).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean> response) {
                getUiView().showOperateResult(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                // Qualified with the outer class because this anonymous class overrides
                // addDisposable itself, so an unqualified call here would resolve to this override
                // and call itself without end.
                AccountPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Uses the same pipeline as bindAccount, but sends through getBaseByTwoA and reports to
     * showRemoveResult instead of showOperateResult.
     */
    public void unbindAccount(String userid, String status) {
        api.getBaseByTwoA(userid, status).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean> response) {
                getUiView().showRemoveResult(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                AccountPresenter.this.addDisposable(disposable);
            }
        });
    }
}

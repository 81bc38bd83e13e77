/*
 * Loads one page of after-sale records for a shop and hands the data part of the response to an
 * AfterSaleView. The request runs on the IO scheduler and the result is observed on the Android
 * main thread, so showAfterSale is called on the UI thread.
 */
package com.cn.nordenor.presenter;

public class AfterSalePresenter2 extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.AfterSaleView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public AfterSalePresenter2(com.cn.nordenor.contract.AfterSaleView contract) {
        super(contract);
    }

    /**
     * All four arguments go to api.o unparsed and in this order. They are all strings, so swapping
     * page and pagesize would still compile.
     */
    public void loadAfterSale(String shopid, String orderStatus, String page, String pagesize) {
        // subscribeOn picks the thread that performs the request, and observeOn switches only the
        // downstream callbacks to the main thread.
        api.getAfterSale(shopid, orderStatus, page, pagesize)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                    new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.AfterSaleBean>>(this.getUiView()) {
                        @Override
                        public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.AfterSaleBean> response) {
                            // Only getData() is passed on, so the response's status fields stay
                            // here; whatever getData() returns, null included, is what the view
                            // receives.
                            getUiView().showAfterSale(response.getData());
                        }

                        @Override
                        public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                            // Routed to the presenter's addDisposable rather than to this
                            // override, which would recurse.
                            AfterSalePresenter2.this.addDisposable(disposable);
                        }
                    }
            );
    }
}

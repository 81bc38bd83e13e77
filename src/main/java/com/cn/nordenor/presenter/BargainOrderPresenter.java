/*
 * Loads a user's bargain orders page by page and shows them in a BarginOrderView. The request runs
 * on the IO scheduler, and showBarginOrders is called on the Android main thread.
 */
package com.cn.nordenor.presenter;

public class BargainOrderPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.BarginOrderView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public BargainOrderPresenter(com.cn.nordenor.contract.BarginOrderView contract) {
        super(contract);
    }

    /**
     * pageIndex and pageSize are strings passed straight to api.x without checks. The view gets the whole
     * response, not only the list.
     */
    public void loadBargainOrders(String userid, String pageIndex, String pageSize) {
        // Arguments go to getBarginOrderList in the same order as the signature, userid first.
        api.getBarginOrderList(userid, pageIndex, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.BarginOrderListBean>>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.BarginOrderListBean>> response) {
                getUiView().showBarginOrders(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                // The subscription goes to the presenter, not the observer; without the outer
                // qualifier this call would invoke itself.
                BargainOrderPresenter.this.addDisposable(disposable);
            }
        });
    }
}

/*
 * Searches friends by keyword, one page at a time, and passes the full list response to an
 * AitView. The request runs on the IO scheduler, and the view is called on the Android main
 * thread.
 */
package com.cn.nordenor.presenter;

public class AitFriendPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.AitView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public AitFriendPresenter(com.cn.nordenor.contract.AitView contract) {
        super(contract);
    }

    /**
     * keywords, pageIndex and pageSize are forwarded as strings in this order. The view gets the
     * whole BaseResponse, not only the unwrapped list.
     */
    public void loadAitFriends(String keywords, String pageIndex, String pageSize) {
        api.getAitFriend(keywords, pageIndex, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.AitFriendBean>>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.AitFriendBean>> response) {
                getUiView().showAitFriends(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                AitFriendPresenter.this.addDisposable(disposable);
            }
        });
    }
}

/*
 * Reads a user's integral data for an IntegralView: a typed list from getChaDianLife, an
 * IntegralInfoBean summary and an Integer count. Each request runs on the IO scheduler, and its
 * callback runs on the Android main thread. The list and the count are passed as full BaseResponse
 * objects, while the info summary is unwrapped with getData().
 */
package com.cn.nordenor.presenter;

public class IntegralPresenter2 extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.IntegralView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public IntegralPresenter2(com.cn.nordenor.contract.IntegralView contract) {
        super(contract);
    }

    /**
     * userid comes first and type second here.
     */
    public void loadChaDianLife(String userid, String type) {
        // Forwarded to getChaDianLife in signature order. The view receives the whole response
        // holding the List<ChaDianLifeBean>.
        api.getChaDianLife(userid, type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.ChaDianLifeBean>>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.ChaDianLifeBean>> response) {
                getUiView().showChaDianLife(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                IntegralPresenter2.this.addDisposable(disposable);
            }
        });
    }

    public void loadIntegralInfo(String userid) {
        // Only the IntegralInfoBean from getData() reaches showIntegralInfo.
        api.getIntegralInfo(userid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.IntegralInfoBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.IntegralInfoBean> response) {
                getUiView().showIntegralInfo(response.getData());
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                IntegralPresenter2.this.addDisposable(disposable);
            }
        });
    }

    public void loadIntegralBalance(String userid) {
        // The full BaseResponse<Integer> goes to showIntegralCount, so the view unwraps the
        // Integer itself. As a boxed Integer it can be null, and unboxing null to int throws a
        // NullPointerException.
        api.getCount(userid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<Integer>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<Integer> response) {
                getUiView().showIntegralCount(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                // Registers the subscription on IntegralPresenter2.this, since an unqualified call
                // would recurse.
                IntegralPresenter2.this.addDisposable(disposable);
            }
        });
    }
}

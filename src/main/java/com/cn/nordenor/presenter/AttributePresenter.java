/*
 * Fetches the attribute list with no parameters and shows it in an AttrView. The request runs on
 * RxJava's IO scheduler, and the list is delivered on the Android main thread.
 */
package com.cn.nordenor.presenter;

public class AttributePresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.AttrView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public AttributePresenter(com.cn.nordenor.contract.AttrView contract) {
        super(contract);
    }

    public void loadAttributes() {
        api.getAttrList().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.AttrBean>>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.AttrBean>> response) {
                // Passes only getData(), the List<AttrBean>, and leaves the rest of the
                // BaseResponse behind.
                getUiView().showAttrs(response.getData());
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                // Hands the subscription to the presenter's inherited addDisposable.
                AttributePresenter.this.addDisposable(disposable);
            }
        });
    }
}

/*
 * Requests the classification data through getClassify with no parameters, running the call on
 * RxJava's IO scheduler. It then gives the payload to a CategoryView on the Android main thread.
 */
package com.cn.nordenor.presenter;

public class CategoryListPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.CategoryView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public CategoryListPresenter(com.cn.nordenor.contract.CategoryView contract) {
        super(contract);
    }

    public void loadCategoryList() {
        // Uses getClassify, while CategoryPresenter uses getClassifyAlt; both yield a
        // ClassifyBean.
        api.getClassify().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.ClassifyBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.ClassifyBean> response) {
                // Only the ClassifyBean payload reaches getCategorylist.
                getUiView().getCategorylist(response.getData());
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                CategoryListPresenter.this.addDisposable(disposable);
            }
        });
    }
}

/*
 * Fetches a ClassifyBean through getClassifyAlt and shows it in a ClassifyView. The call runs on
 * the IO scheduler and is delivered on the Android main thread.
 */
package com.cn.nordenor.presenter;

public class CategoryPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.ClassifyView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public CategoryPresenter(com.cn.nordenor.contract.ClassifyView contract) {
        super(contract);
    }

    public void loadClassify() {
        // Mirrors CategoryListPresenter.loadCategoryList but calls getClassifyAlt and reports to a
        // different view type, so the two presenters are not interchangeable.
        api.getClassifyAlt().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.ClassifyBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.ClassifyBean> response) {
                getUiView().showClassify(response.getData());
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                // Keeps the subscription on the presenter.
                CategoryPresenter.this.addDisposable(disposable);
            }
        });
    }
}

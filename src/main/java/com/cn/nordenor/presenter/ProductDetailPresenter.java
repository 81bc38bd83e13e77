/*
 * Loads one product's details for a ProductDetailView: loadProductDetail passes its four String
 * arguments to getProductDetail in the same order, runs the request on the io scheduler and
 * observes it on the Android main thread. Only response.getData() reaches onProductDetailLoaded,
 * and the subscription's Disposable is handed to the presenter via addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.contract.ProductDetailView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductDetailPresenter extends BasePresenter<ProductDetailView> {

    private final ApiRepository api = new ApiRepository();

    public ProductDetailPresenter(ProductDetailView view) {
        super(view);
    }

    /**
     * All four parameters are Strings, so swapping id, userid, user_rank or adordersn still
     * compiles; callers must keep this order.
     */
    public void loadProductDetail(String id, String userid, String user_rank, String adordersn) {
        api.getProductDetail(id, userid, user_rank, adordersn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductDetailBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ProductDetailBean> response) {
                        ProductDetailPresenter.this.getUiView().onProductDetailLoaded(response.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ProductDetailPresenter.this.addDisposable(d);
                    }
                });
    }
}

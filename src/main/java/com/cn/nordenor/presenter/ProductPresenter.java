/*
 * Serves a ProductDetailListView with three independent requests through one ApiRepository:
 * product details, a list of strings built from product and user parameters, and a BaseBean
 * operation keyed by a user and a product id. Each runs on the io scheduler, is observed on the
 * Android main thread, and gives its Disposable to the presenter via addDisposable.
 * loadProductDetail makes the same repository call as ProductDetailPresenter but reports to a
 * different view type; it passes only getData(), while the other two pass the whole BaseResponse.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.contract.ProductDetailListView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductPresenter extends BasePresenter<ProductDetailListView> {

    /**
     * One repository per presenter; the three loaders share it and nothing here orders them, so
     * they can be in flight at the same time.
     */
    private final ApiRepository api = new ApiRepository();

    public ProductPresenter(ProductDetailListView view) {
        super(view);
    }

    public void loadProductDetail(String id, String userid, String user_rank, String adordersn) {
        api.getProductDetail(id, userid, user_rank, adordersn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductDetailBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ProductDetailBean> response) {
                        ProductPresenter.this.getUiView().onProductDetailLoaded(response.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ProductPresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadStringList(String product_id, String good_id, String goods_num,
                                String subtype, String userid, String user_rank) {
        // The six Strings go to getStringListE in the order received; goods_num is not parsed or
        // range-checked here, so a non-numeric value is still sent.
        api.getStringListE(product_id, good_id, goods_num, subtype, userid, user_rank)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<String>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<String>> response) {
                        // Unlike loadProductDetail, the whole BaseResponse is forwarded rather
                        // than getData().
                        ProductPresenter.this.getUiView().onStringListLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ProductPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * userid and prid go to requestProductAction unchanged. The full response, status included,
     * goes to onOperationResult.
     */
    public void loadBaseBean(String userid, String prid) {
        // The repository call made is getBaseByTwoO, with userid first and prid second.
        api.getBaseByTwoO(userid, prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        ProductPresenter.this.getUiView().onOperationResult(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ProductPresenter.this.addDisposable(d);
                    }
                });
    }
}

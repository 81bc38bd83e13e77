/*
 * Loads one page of a shop's products by calling getShopProduct on the io scheduler, then passes
 * getData() of the response to onShopProductLoaded on the main thread, and registers the
 * subscription with this presenter.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.contract.ShopProductView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ShopProductPresenter extends BasePresenter<ShopProductView> {
    private final ApiRepository apiService = new ApiRepository();

    public ShopProductPresenter(ShopProductView view) {
        super(view);
    }

    /**
     * shopid, status, keyword, pagesize and pageIndex go to getShopProduct in that order. pagesize
     * comes before pageIndex, as in SeckillPresenter.loadSeckillProducts.
     */
    public void loadShopProduct(String shopid, String status, String keyword, String pagesize, String pageIndex) {
        apiService.getShopProduct(shopid, status, keyword, pagesize, pageIndex)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopProductBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ShopProductBean> listBaseData) {
                        getUiView().onShopProductLoaded(listBaseData.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopProductPresenter.this.addDisposable(d);
                    }
                });
    }
}

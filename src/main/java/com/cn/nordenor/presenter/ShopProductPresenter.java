package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.contract.ShopProductView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for a single shop product request.
 */
public class ShopProductPresenter extends BasePresenter<ShopProductView> {
    private final ApiRepository apiService = new ApiRepository();

    public ShopProductPresenter(ShopProductView view) {
        super(view);
    }

    /**
     * Five String arguments are forwarded by position to getShopProduct. A swap still compiles.
     */
    public void loadShopProduct(String p_type, String goods_key, String shopping_type, String country_id, String currentCode) {
        apiService.getShopProduct(p_type, goods_key, shopping_type, country_id, currentCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopProductBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ShopProductBean> listBaseData) {
                        // Only getData() reaches the view.
                        getUiView().onShopProductLoaded(listBaseData.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopProductPresenter.this.addDisposable(d);
                    }
                });
    }
}

package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.contract.ShopCartView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for loading the shopping cart and submitting it.
 */
public class ShopCartPresenter extends BasePresenter<ShopCartView> {
    private final ApiRepository apiService = new ApiRepository();

    public ShopCartPresenter(ShopCartView view) {
        super(view);
    }

    /**
     * currentCode and goods_country_id are forwarded unchanged to getShopCarList. The whole
     * response reaches the view.
     */
    public void loadShopCart(String currentCode, String goods_country_id) {
        apiService.getShopCarList(currentCode, goods_country_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopCarListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ShopCarListBean> listBaseData) {
                        getUiView().onShopCartLoaded(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopCartPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Six String arguments are forwarded by position to submitForm. Their order must match that
     * signature, since a swap still compiles.
     */
    public void addToShopCart(String total_amount, String cart_value, String site_key, String ondemand_value, String secret_key, String cart_total_price) {
        apiService.submitForm(total_amount, cart_value, site_key, ondemand_value, secret_key, cart_total_price)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        getUiView().onErrorMessage(listBaseData.getMsg());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // The qualified call avoids recursing into the observer's own
                        // addDisposable.
                        ShopCartPresenter.this.addDisposable(d);
                    }
                });
    }
}

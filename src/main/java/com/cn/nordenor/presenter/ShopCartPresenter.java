/*
 * Loads a user's shopping cart and submits a cart addition through ApiRepository, each run on the
 * io scheduler with results delivered on the main thread. The load passes the full BaseResponse to
 * onShopCartLoaded. The addition passes only the response's message string to the view. Both
 * observers register their subscription with this presenter through addDisposable.
 */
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

public class ShopCartPresenter extends BasePresenter<ShopCartView> {
    private final ApiRepository apiService = new ApiRepository();

    public ShopCartPresenter(ShopCartView view) {
        super(view);
    }

    /**
     * userid and user_rank are forwarded unchanged to getShopCarList. The whole
     * response reaches the view.
     */
    public void loadShopCart(String userid, String user_rank) {
        apiService.getShopCarList(userid, user_rank)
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
     * product_id, good_id, goods_num, userid, user_rank and subtype reach submitForm in exactly
     * this order. All six are Strings, so a swapped pair compiles without error.
     */
    public void addToShopCart(String product_id, String good_id, String goods_num, String userid, String user_rank, String subtype) {
        apiService.submitForm(product_id, good_id, goods_num, userid, user_rank, subtype)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        // Only getMsg() is forwarded, so the view gets the server's text and not
                        // the BaseBean body.
                        getUiView().onErrorMessage(listBaseData.getMsg());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopCartPresenter.this.addDisposable(d);
                    }
                });
    }
}

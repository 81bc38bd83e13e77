/*
 * Loads one filtered page of shop management data. loadShopManageData passes its five strings to
 * ApiRepository on the IO scheduler and hands the unwrapped payload to a ShopManageView on the
 * main thread. The subscription is registered with the presenter through addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ShopManageDataBean;
import com.cn.nordenor.contract.ShopManageView;
import com.cn.nordenor.repository.ApiRepository;

public class ShopManagePresenter extends BasePresenter<ShopManageView> {
    private final ApiRepository api = new ApiRepository();

    public ShopManagePresenter(ShopManageView view) {
        super(view);
    }

    /**
     * Here pageIndex precedes pageSize. status and keyword are forwarded unchanged, so an empty
     * string travels on as an empty filter value.
     */
    public void loadShopManageData(String shopid, String status, String keyword, String pageIndex, String pageSize) {
        api.getShopManageData(shopid, status, keyword, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopManageDataBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ShopManageDataBean> response) {
                        getUiView().showShopManageData(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ShopManagePresenter.this.addDisposable(d);
                    }
                });
    }
}

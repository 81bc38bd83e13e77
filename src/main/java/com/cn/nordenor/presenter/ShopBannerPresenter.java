/*
 * Lists a shop's banners and sends three kinds of banner writes, each carrying one String argument
 * to the repository. The load path unwraps the response with getData() before calling the view.
 * The write paths pass the full BaseResponse, so the view can read the result status. All four
 * methods share the same Rx shape: the io scheduler for the call, the main thread for delivery,
 * and the observer's Disposable handed back to this presenter. Nothing here orders the calls or
 * refreshes the list after a write, so that is left to the view.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.contract.ShopBannerView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShopBannerPresenter extends BasePresenter<ShopBannerView> {
    private final ApiRepository apiService = new ApiRepository();

    public ShopBannerPresenter(ShopBannerView view) {
        super(view);
    }

    /**
     * The shopid is sent as given, and only the banner list from getData() reaches
     * onShopBannerListLoaded.
     */
    public void loadShopBanners(String shopid) {
        apiService.getShopBannerList(shopid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ShopBannerListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ShopBannerListBean>> listBaseData) {
                        getUiView().onShopBannerListLoaded(listBaseData.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopBannerPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * req is a single String built by the caller. This presenter passes it on without shaping it.
     */
    public void addShopBanner(String req) {
        apiService.getBaseByQ(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        // Each write reports on its own callback: add goes to onBaseResult, the
                        // new order to onActionResult and remove to onOperationResult. Keep them
                        // distinct when changing the view.
                        getUiView().onBaseResult(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopBannerPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * req goes unchanged to getBaseByIdR. As with addShopBanner, building its content is the
     * caller's job.
     */
    public void editShopBanner(String req) {
        apiService.getBaseByIdR(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        getUiView().onActionResult(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopBannerPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes only the banner id and sends it to getBaseByAB.
     */
    public void removeShopBanner(String id) {
        apiService.getBaseByAB(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        getUiView().onOperationResult(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopBannerPresenter.this.addDisposable(d);
                    }
                });
    }
}

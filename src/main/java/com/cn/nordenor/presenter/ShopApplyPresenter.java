/*
 * Handles a shop application and its payment for a ShopApplyPayView. applyShop and applyShopUnpaid
 * send the same nine fields to different repository calls, loadAnnualFee fetches the fee, and the
 * ordersn-based methods start a payment, fetch text or payment data, or reload an unpaid
 * application. Every request is subscribed on the io scheduler, observed on the Android main
 * thread, forwards the whole BaseResponse to the view and hands its Disposable to the presenter
 * via addDisposable. Two callbacks each serve two methods, so those results cannot be told apart
 * by callback alone.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AnnualFeeBean;
import com.cn.nordenor.bean.ApplyShopNoPayBean;
import com.cn.nordenor.bean.AppyShopBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;
import com.cn.nordenor.contract.ShopApplyPayView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShopApplyPresenter extends BasePresenter<ShopApplyPayView> {

    /**
     * Shared by all eight methods; none of them depends on another having run first.
     */
    private final ApiRepository api = new ApiRepository();

    public ShopApplyPresenter(ShopApplyPayView view) {
        super(view);
    }

    /**
     * Nine String parameters reach getApplyShop unchanged and in this order; since all are
     * Strings, a swapped pair such as city_id and district_id compiles and is sent as is.
     */
    public void applyShop(String userid, String province_id, String city_id, String district_id,
                          String address, String name, String logo,
                          String mobile, String code) {
        api.getApplyShop(userid, province_id, city_id, district_id, address, name, logo, mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AppyShopBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<AppyShopBean> response) {
                        ShopApplyPresenter.this.getUiView().onShopApplyLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Each of the eight methods forwards its Disposable the same way, so every
                        // request started here is handed to the presenter.
                        ShopApplyPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Same nine parameters and order as applyShop, but it calls getApplyShopNoPay and reports to
     * onApplyShopNoPayLoaded, the callback that loadUnpaidShop also uses.
     */
    public void applyShopUnpaid(String userid, String province_id, String city_id, String district_id,
                                 String address, String name, String logo,
                                 String mobile, String code) {
        api.getApplyShopNoPay(userid, province_id, city_id, district_id, address, name, logo, mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ApplyShopNoPayBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ApplyShopNoPayBean> response) {
                        ShopApplyPresenter.this.getUiView().onApplyShopNoPayLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopApplyPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes no input; the fee result goes whole to onAnnualFeeLoaded.
     */
    public void loadAnnualFee() {
        api.getAnnualFee()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AnnualFeeBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<AnnualFeeBean> response) {
                        ShopApplyPresenter.this.getUiView().onAnnualFeeLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopApplyPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Calls getWxPayAlt, while payWechatForOrder calls getWxPay with the same ordersn; both
     * deliver to onWxPayLoaded, so a caller that needs to tell them apart must track which one it
     * started.
     */
    public void payWechat(String ordersn) {
        api.getWxPayAlt(ordersn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WxPayBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<WxPayBean> response) {
                        // The result is passed whole, payload included, to onWxPayLoaded.
                        ShopApplyPresenter.this.getUiView().onWxPayLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopApplyPresenter.this.addDisposable(d);
                    }
                });
    }

    public void payWechatForOrder(String ordersn) {
        // Same ordersn input and callback as payWechat, differing only in the repository call.
        api.getWxPay(ordersn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WxPayBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<WxPayBean> response) {
                        ShopApplyPresenter.this.getUiView().onWxPayLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopApplyPresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadText(String ordersn) {
        // Sends ordersn to getStringAt and returns the String result through onStringResult.
        api.getStringAt(ordersn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ShopApplyPresenter.this.getUiView().onStringResult(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopApplyPresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadSanDePay(String ordersn) {
        // ordersn goes to getSanDePay, and the SanDePayBean2 response reaches onSanDePayLoaded.
        api.getSanDePay(ordersn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SanDePayBean2>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<SanDePayBean2> response) {
                        ShopApplyPresenter.this.getUiView().onSanDePayLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopApplyPresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadUnpaidShop(String ordersn) {
        // Looks up an existing unpaid application by ordersn through getApplyShopNoPayById; its
        // result lands in the same onApplyShopNoPayLoaded callback as applyShopUnpaid.
        api.getApplyShopNoPayById(ordersn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ApplyShopNoPayBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ApplyShopNoPayBean> response) {
                        ShopApplyPresenter.this.getUiView().onApplyShopNoPayLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopApplyPresenter.this.addDisposable(d);
                    }
                });
    }
}

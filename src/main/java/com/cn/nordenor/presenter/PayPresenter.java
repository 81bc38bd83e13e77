package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.PayTypeBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;
import com.cn.nordenor.contract.PayView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for the payment flow: listing pay types, creating Wx and SanDe payments, and querying
 * pay status.
 */
public class PayPresenter extends BasePresenter<PayView> {
    private final ApiRepository apiService = new ApiRepository();

    public PayPresenter(PayView view) {
        super(view);
    }

    /**
     * Asks for the pay types of pay_order_id under site_key. The whole response is forwarded.
     */
    public void loadPayTypes(String pay_order_id, String site_key) {
        apiService.getPayType(pay_order_id, site_key)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayTypeBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PayTypeBean>> listBaseResponse) {
                        getUiView().showPayTypes(listBaseResponse);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // The qualified call avoids recursing into the observer's own
                        // addDisposable.
                        PayPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * total_amount is a String passed as given. No formatting or rounding happens here, so the
     * caller must supply it in the form the server expects.
     */
    public void createWxPay(String selfbody, String total_amount, String pay_method) {
        apiService.getWxPay(selfbody, total_amount, pay_method)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WxPayBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<WxPayBean> listBaseData) {
                        getUiView().showWxPay(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PayPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The status payload is a plain String inside the BaseResponse. The view interprets it.
     */
    public void getPayStatus(String key, String site_key, String ondemand_value) {
        apiService.getStringI(key, site_key, ondemand_value)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<String> listBaseData) {
                        getUiView().showPayResult(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PayPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Has the same argument shape as createWxPay, but the first parameter is selfdesc rather than
     * selfbody.
     */
    public void createSanDePay(String selfdesc, String total_amount, String pay_method) {
        apiService.getSanDePay(selfdesc, total_amount, pay_method)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SanDePayBean2>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<SanDePayBean2> listBaseData) {
                        getUiView().showSanDePay(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PayPresenter.this.addDisposable(d);
                    }
                });
    }
}

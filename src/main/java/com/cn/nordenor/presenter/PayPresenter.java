/*
 * Forwards payment requests from the pay view to ApiRepository: a list of pay types, two
 * order-creation calls that return different bean types, and a status query whose body is a plain
 * String. Each method runs the repository call on the io scheduler, delivers on the main thread,
 * and passes the whole BaseResponse to its own PayView callback, so status and message checks are
 * left to the view. Every observer hands its subscription to this presenter's addDisposable. The
 * methods share no state and don't depend on each other's order, so any sequencing between
 * creating a payment and querying it is up to the caller.
 */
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

public class PayPresenter extends BasePresenter<PayView> {
    /**
     * A per-instance repository that all four request methods use.
     */
    private final ApiRepository apiService = new ApiRepository();

    public PayPresenter(PayView view) {
        super(view);
    }

    /**
     * Asks for the pay types of shopid under userid. The whole response is forwarded.
     */
    public void loadPayTypes(String shopid, String userid) {
        // shopid goes first and userid second to getPayType. Both are Strings, so a swap would
        // still compile.
        apiService.getPayType(shopid, userid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayTypeBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PayTypeBean>> listBaseResponse) {
                        getUiView().showPayTypes(listBaseResponse);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PayPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * userid, orders and payment are Strings passed as given. No formatting or rounding happens here, so the
     * caller must supply them in the form the server expects.
     */
    public void createWxPay(String userid, String orders, String payment) {
        // The WxPayBean response reaches showWxPay. createSanDePay sends the same three strings to
        // getSanDePay instead.
        apiService.getWxPay(userid, orders, payment)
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
     * Takes the same three arguments as the create methods but calls getStringI, whose response
     * body is a String, and reports on showPayResult.
     */
    public void getPayStatus(String userid, String orders, String payment) {
        apiService.getStringI(userid, orders, payment)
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
     * Has the same argument shape and names as createWxPay.
     */
    public void createSanDePay(String userid, String orders, String payment) {
        // The SanDePayBean2 response goes whole to showSanDePay, a callback separate from
        // showWxPay, so the view knows which provider answered.
        apiService.getSanDePay(userid, orders, payment)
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

/*
 * Sends three account requests through ApiRepository: requesting a code for the current phone,
 * changing the bound phone, and cancelling the account. Each runs on the IO scheduler, is observed
 * on the main thread, and ends in an anonymous BaseObserver bound to the view, whose addDisposable
 * override registers the subscription with the presenter. Each request reports to its own
 * GenericResultView callback. The code here does not enforce any order between the requests.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.contract.GenericResultView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for changing the bound phone number and cancelling the account.
 */
public class PhoneChangePresenter extends BasePresenter<GenericResultView> {
    private final ApiRepository repository = new ApiRepository();

    public PhoneChangePresenter(GenericResultView uiView) {
        super(uiView);
    }

    /**
     * Only the mobile number is sent; the response carries a String payload and is passed whole to
     * onStringResult.
     */
    public void sendOldPhoneCode(String mobile) {
        repository.getStringP(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                        getUiView().onStringResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PhoneChangePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The new number and code and the old number and code all go to the repository as given;
     * nothing is compared or validated here.
     */
    public void changePhone(String userid, String mobile, String code, String old_mobile, String old_code) {
        repository.getBaseByFiveO(userid, mobile, code, old_mobile, old_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        getUiView().onBaseResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PhoneChangePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The result of cancelling goes to onOperationResult, which keeps it apart from the
     * phone-change result sent to onBaseResult.
     */
    public void cancelAccount(String userid) {
        repository.getBaseByIdUpperQ(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        getUiView().onOperationResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PhoneChangePresenter.this.addDisposable(d);
                    }
                });
    }
}

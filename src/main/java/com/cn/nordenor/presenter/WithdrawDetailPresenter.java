/*
 * Fetches one WithDrawDetalBean for a userid and an id and shows it in a WithDrawDetailView.
 * getWithdrawDetails sends both Strings through ApiRepository, runs the request on the io
 * scheduler, observes it on the Android main thread and passes the whole BaseResponse to
 * showWithdrawDetail. The subscription's Disposable is registered with this presenter.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.WithDrawDetalBean;
import com.cn.nordenor.contract.WithDrawDetailView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithdrawDetailPresenter extends BasePresenter<WithDrawDetailView> {
    private final ApiRepository api;

    public WithdrawDetailPresenter(WithDrawDetailView uiView) {
        super(uiView);
        api = new ApiRepository();
    }


    /**
     * userid and id are forwarded unchanged. Empty or null values are not checked here, so
     * they reach the request as given.
     */
    public void getWithdrawDetails(String userid, String id) {
        api.getWithDrawDetal(userid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WithDrawDetalBean>>(getUiView()) {

                    @Override
                    public void onSuccess(BaseResponse<WithDrawDetalBean> bean) {
                        // The view receives the wrapper, so it reads the payload with getData
                        // itself.
                        getUiView().showWithdrawDetail(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Qualified this is needed; an unqualified addDisposable(d) inside this
                        // anonymous observer would call itself.
                        WithdrawDetailPresenter.this.addDisposable(d);
                    }
                });
    }

}

/*
 * Loads recharge records for a RechargeRecordView by calling getRechargeRecord with a user id and
 * a type, subscribing on the io scheduler and observing on the Android main thread. Unlike the
 * loaders that pass only getData(), it forwards the full BaseResponse, and the subscription's
 * Disposable goes to the presenter via addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.RechargeRecordBean;
import com.cn.nordenor.contract.RechargeRecordView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RechargePresenter extends BasePresenter<RechargeRecordView> {

    private final ApiRepository api = new ApiRepository();

    public RechargePresenter(RechargeRecordView view) {
        super(view);
    }

    /**
     * userid and type are sent unchanged. The whole response, list included, goes to
     * onRechargeRecordLoaded, so the view checks the status itself.
     */
    public void loadRechargeRecords(String userid, String type) {
        api.getRechargeRecord(userid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RechargeRecordBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RechargeRecordBean>> response) {
                        RechargePresenter.this.getUiView().onRechargeRecordLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Hands the Disposable from the anonymous observer to the presenter's own
                        // addDisposable.
                        RechargePresenter.this.addDisposable(d);
                    }
                });
    }
}

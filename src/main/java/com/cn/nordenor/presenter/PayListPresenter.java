/*
 * Loads the pay list for a PayListView with one ApiRepository call that takes no arguments, runs
 * on the IO scheduler and is answered on the Android main thread. The whole BaseResponse holding
 * the List<PayListBean> goes to onPayListLoaded, so unwrapping it is the view's job.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.contract.PayListView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PayListPresenter extends BasePresenter<PayListView> {

    private final ApiRepository repository = new ApiRepository();

    public PayListPresenter(PayListView view) {
        super(view);
    }

    public void loadPayList() {
        repository.getPayList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PayListBean>> t) {
                        getUiView().onPayListLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Qualified with PayListPresenter.this so that it reaches the presenter
                        // rather than recursing into this override.
                        PayListPresenter.this.addDisposable(d);
                    }
                });
    }
}

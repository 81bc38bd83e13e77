/*
 * Fetches a user's month card for MonthCardView, running the request on the io scheduler and
 * delivering the full response wrapper to the view on the main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.MonthCardBean;
import com.cn.nordenor.contract.MonthCardView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MonthCardPresenter extends BasePresenter<MonthCardView> {

    private final ApiRepository model;

    public MonthCardPresenter(MonthCardView uiView) {
        super(uiView);
        this.model = new ApiRepository();
    }

    public void loadMonthCard(String userid) {
        model.getMonthCard(userid)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new BaseObserver<BaseResponse<MonthCardBean>>(getUiView()) {
                 @Override
                 public void onSuccess(BaseResponse<MonthCardBean> t) {
                     // The wrapper is passed whole, so reading the MonthCardBean out of it, and
                     // coping when it is absent, falls to the view.
                     MonthCardPresenter.this.getUiView().onMonthCardLoaded(t);
                 }

                 @Override
                 public void addDisposable(Disposable d) {
                     // The outer-instance call avoids resolving to this override, which would
                     // recurse.
                     MonthCardPresenter.this.addDisposable(d);
                 }
             });
    }
}

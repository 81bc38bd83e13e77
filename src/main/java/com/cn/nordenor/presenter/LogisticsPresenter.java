/*
 * Loads one page of logistics messages for a user on the io scheduler and hands the unwrapped data
 * to LogisticsView on the main thread. The Disposable is passed to the base presenter's
 * addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.LogisticsMsgBean;
import com.cn.nordenor.contract.LogisticsView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LogisticsPresenter extends BasePresenter<LogisticsView> {

    private final ApiRepository model;

    public LogisticsPresenter(LogisticsView uiView) {
        super(uiView);
        this.model = new ApiRepository();
    }

    /**
     * pageIndex and pageSize come before userid here, the order getLogistics takes them, and all
     * three go through unchecked.
     */
    public void loadLogisticsMsg(String pageIndex, String pageSize, String userid) {
        model.getLogistics(pageIndex, pageSize, userid)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new BaseObserver<BaseResponse<LogisticsMsgBean>>(getUiView()) {
                 @Override
                 public void onSuccess(BaseResponse<LogisticsMsgBean> t) {
                     // Only t.getData() is passed on, so the wrapper's other fields never reach
                     // the view, and no null check is made on the data.
                     LogisticsPresenter.this.getUiView().onLogisticsMsgLoaded(t.getData());
                 }

                 @Override
                 public void addDisposable(Disposable d) {
                     LogisticsPresenter.this.addDisposable(d);
                 }
             });
    }
}

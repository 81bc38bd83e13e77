/*
 * Loads a shop's finance records and a user's order statistics through ApiRepository and reports
 * each to the FinanceOrderView on the main thread. Every method runs its request on the IO
 * scheduler and subscribes an anonymous BaseObserver bound to the view. Each observer forwards its
 * Disposable to the presenter's addDisposable. The two finance methods make the same repository
 * call and share one callback. Statistics arrive through a separate callback.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.bean.UuserOrderStjBean;
import com.cn.nordenor.contract.FinanceOrderView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for a shop's finance records and order statistics.
 */
public class FinancePresenter extends BasePresenter<FinanceOrderView> {
    private final ApiRepository repository = new ApiRepository();

    public FinancePresenter(FinanceOrderView uiView) {
        super(uiView);
    }

    /**
     * Passes shopid, type, page and pagesize straight to getFinance and hands the unwrapped
     * FinanceBean to onFinanceLoaded.
     */
    public void getFinanceList(String shopid, String type, String page, String pagesize) {
        repository.getFinance(shopid, type, page, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FinanceBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<FinanceBean> result) {
                        getUiView().onFinanceLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        FinancePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * This is the same request and callback as getFinanceList, so the view receives both through
     * onFinanceLoaded and cannot tell which method produced a result.
     */
    public void loadFinanceList(String shopid, String type, String page, String pagesize) {
        repository.getFinance(shopid, type, page, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FinanceBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<FinanceBean> result) {
                        getUiView().onFinanceLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        FinancePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Order statistics need both a user id and a shop id. The result goes to onOrderStjLoaded,
     * separate from the finance list, so the two loads can run in either order.
     */
    public void getOrderStatistics(String userid, String shopid) {
        repository.getUserOrderStj(userid, shopid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UuserOrderStjBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<UuserOrderStjBean> result) {
                        // Only the data part of the response is forwarded; any other response
                        // fields stay here.
                        getUiView().onOrderStjLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        FinancePresenter.this.addDisposable(d);
                    }
                });
    }
}

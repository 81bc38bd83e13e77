/*
 * Loads integral products for an IntegralProductView with a single request through an
 * ApiRepository. The request is subscribed on the io scheduler and observed on the Android main
 * thread. Only the response's data is passed to onIntegralProductLoaded, and the Disposable is
 * handed to the presenter's addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.IntegralProductBean;
import com.cn.nordenor.contract.IntegralProductView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntegralProductPresenter extends BasePresenter<IntegralProductView> {
    /**
     * Final and created with the presenter, and used by its one request method.
     */
    private final ApiRepository repository = new ApiRepository();

    public IntegralProductPresenter(IntegralProductView uiView) {
        super(uiView);
    }

    /**
     * Nine filters are forwarded positionally. min comes before max, so swapping
     * them still compiles but reverses the range sent.
     */
    public void loadIntegralProduct(String userid, String pid, String keyword, String ordersid, String orders, String min, String max, String pageIndex, String pageSize) {
        // The strings go through untouched, so min and max are not compared or parsed here. A min
        // above max is sent as it is.
        repository.getIntegralProduct(userid, pid, keyword, ordersid, orders, min, max, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<IntegralProductBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<IntegralProductBean> result) {
                        // getData() is passed without a null check, so a response carrying no data
                        // reaches the view as null.
                        getUiView().onIntegralProductLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        IntegralProductPresenter.this.addDisposable(d);
                    }
                });
    }
}

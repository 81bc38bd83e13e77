/*
 * Sends a user id and token to the repository on an IO thread, then passes the response's data to
 * the view's onBaseBeanLoaded on the main thread. The anonymous BaseObserver is built with the
 * view. Its addDisposable override hands each subscription back to the presenter through
 * BasePresenter.addDisposable, so the presenter's own tracking covers it.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.contract.BaseBeanView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Reports the device token after registration; the result goes to onBaseBeanLoaded.
 */
public class DataStore extends BasePresenter<BaseBeanView> {
    private final ApiRepository repository = new ApiRepository();

    public DataStore(BaseBeanView uiView) {
        super(uiView);
    }

    public void uploadDeviceToken(String userid, String token) {
        // subscribeOn runs the request on the IO scheduler, and observeOn delivers onSuccess on
        // the Android main thread, where the view may be touched.
        repository.getBaseByTwoQ(userid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        getUiView().onBaseBeanLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        DataStore.this.addDisposable(d);
                    }
                });
    }
}

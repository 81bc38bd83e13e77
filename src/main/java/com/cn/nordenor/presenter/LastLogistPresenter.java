/*
 * Fetches a user's latest logistics entries for LastLogistView. The request runs on RxJava's io
 * scheduler, and the response wrapper comes back to the view on the Android main thread. Each
 * subscription's Disposable is handed to the base presenter through addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.LastLogistBean;
import com.cn.nordenor.contract.LastLogistView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LastLogistPresenter extends BasePresenter<LastLogistView> {

    private final ApiRepository model;

    public LastLogistPresenter(LastLogistView uiView) {
        super(uiView);
        // Each presenter builds its own ApiRepository, so no repository object is shared between
        // presenter instances.
        this.model = new ApiRepository();
    }

    /**
     * The userid is forwarded unchanged. The view receives the whole response wrapper, not just
     * the list, on the main thread.
     */
    public void loadLastLogist(String userid) {
        model.getLastLogist(userid)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new BaseObserver<BaseResponse<List<LastLogistBean>>>(getUiView()) {
                 @Override
                 public void onSuccess(BaseResponse<List<LastLogistBean>> t) {
                     // The view is fetched through getUiView() when the response arrives, not
                     // captured when the request was sent.
                     LastLogistPresenter.this.getUiView().onLastLogistListLoaded(t);
                 }

                 @Override
                 public void addDisposable(Disposable d) {
                     // The qualified LastLogistPresenter.this is required here, because an
                     // unqualified addDisposable(d) would resolve to this same override and call
                     // itself forever.
                     LastLogistPresenter.this.addDisposable(d);
                 }
             });
    }
}

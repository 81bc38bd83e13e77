/*
 * Submits an activity application and loads activity lists for a shop, routing each request
 * through ApiRepository with RxJava. The network work is scheduled on the io scheduler, and
 * results come back on the Android main thread, where they go to the ApplyActivityView.
 * loadActivityApply and loadActivityDetail both yield an ApplyActivityBean, but they call
 * different repository methods and different view callbacks, so the screen can tell their results
 * apart. No state is kept between calls besides the repository and the view.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.repository.ApiRepository;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.bean.BaseBean;

import io.reactivex.disposables.Disposable;

public class ApplyActivityPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.ApplyActivityView> {

    /**
     * Shared by all three requests and created with the presenter.
     */
    private final ApiRepository apiService = new ApiRepository();


    public ApplyActivityPresenter(com.cn.nordenor.contract.ApplyActivityView view) {
        super(view);
    }

    /**
     * The view gets the full BaseResponse, so it can read the wrapper's own fields as well as the
     * data.
     */
    public void submitActivityApply(String id, String shopid) {
        apiService.getBaseByTwoZ2(id, shopid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Each observer registers its subscription with the enclosing presenter
                        // rather than keeping it itself.
                        ApplyActivityPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showActivityResult(response);
                    }
                });
    }

    /**
     * pagesize comes before pageIndex here, the same order the repository call below takes them.
     */
    public void loadActivityApply(String platid, String shopid, String keyword, String pagesize, String pageIndex) {
        apiService.getApplyActivity(platid, shopid, keyword, pagesize, pageIndex)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ApplyActivityBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ApplyActivityPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ApplyActivityBean> response) {
                        // Only the payload is passed on; the response wrapper is dropped.
                        getUiView().showApplyActivity(response.getData());
                    }
                });
    }

    /**
     * Same argument shape as loadActivityApply, with activityId in the first slot instead of
     * platid. The payload goes to showApplyResult instead of showApplyActivity.
     */
    public void loadActivityDetail(String activityId, String shopid, String keyword, String pagesize, String pageIndex) {
        apiService.getApplyActivityAlt(activityId, shopid, keyword, pagesize, pageIndex)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ApplyActivityBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ApplyActivityPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ApplyActivityBean> response) {
                        getUiView().showApplyResult(response.getData());
                    }
                });
    }
}

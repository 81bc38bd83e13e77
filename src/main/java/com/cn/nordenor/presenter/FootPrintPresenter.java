/*
 * Handles three browsing-history requests through ApiRepository: load a page, delete entries, and
 * collect a product. Each runs on the IO scheduler, is observed on the main thread, and ends in an
 * anonymous BaseObserver bound to the view, whose addDisposable override registers the
 * subscription with the presenter. Each outcome has its own view callback, so the view can tell a
 * delete result from a collect result without inspecting the response.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.FootPrintBean;
import com.cn.nordenor.contract.FootPrintView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the browsing history: list, delete (one id, or all with an empty id) and collect.
 */
public class FootPrintPresenter extends BasePresenter<FootPrintView> {
    private final ApiRepository repository = new ApiRepository();

    public FootPrintPresenter(FootPrintView uiView) {
        super(uiView);
    }

    /**
     * Page index and size go to the repository as strings; the view gets only the unwrapped
     * FootPrintBean.
     */
    public void getFootPrintList(String userid, String pageIndex, String pageSize) {
        repository.getFootPrint(userid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FootPrintBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<FootPrintBean> result) {
                        getUiView().onFootPrintLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        FootPrintPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The id goes to the repository unchanged, so whether one entry or all entries are removed
     * depends only on the id the caller passes.
     */
    public void deleteFootPrint(String userid, String id) {
        repository.getBaseByTwoAk(userid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        // The full response goes to onBaseResult, which keeps delete outcomes
                        // apart from the collect outcomes sent to onOperationResult.
                        getUiView().onBaseResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        FootPrintPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Collects the product identified by prid for this user; the result arrives through
     * onOperationResult, not onBaseResult.
     */
    public void collectProduct(String userid, String prid) {
        repository.getBaseByTwoO(userid, prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        getUiView().onOperationResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        FootPrintPresenter.this.addDisposable(d);
                    }
                });
    }
}

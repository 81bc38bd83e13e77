/*
 * Fetches head-line data through an ApiRepository and passes each reply to the HeadLineView given
 * to the constructor. Work is subscribed on the io scheduler and results are observed on the
 * Android main thread. Three loaders unwrap the response with getData() before calling the view.
 * payHeadLine and updateHeadLine pass the full BaseResponse, so their callbacks receive the
 * wrapper along with its payload. Each observer forwards its Disposable to the presenter's
 * addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;
import com.cn.nordenor.contract.HeadLineView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HeadLinePresenter extends BasePresenter<HeadLineView> {
    /**
     * Final and built per presenter, so all five requests share one repository.
     */
    private final ApiRepository repository = new ApiRepository();

    public HeadLinePresenter(HeadLineView uiView) {
        super(uiView);
    }

    /**
     * Takes no arguments. Only getData() reaches onHeadLineApplyLoaded, and there is no null
     * check, so a response with no data is passed to the view as null.
     */
    public void loadHeadLineApply() {
        repository.getHeadLineApply()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HeadLineApplyBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HeadLineApplyBean> result) {
                        // The view receives the bean alone, not the response wrapper around it.
                        getUiView().onHeadLineApplyLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HeadLinePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * All four values are forwarded unchanged, newsadid included. This method does no formatting
     * or validation.
     */
    public void payHeadLine(String prid, String weizhi, String newsadid, String userid) {
        // Unlike the loaders in this class, onHeadLinePayLoaded gets the whole response rather
        // than getData().
        repository.getHeadLinePay(prid, weizhi, newsadid, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HeadLinePayBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HeadLinePayBean> result) {
                        getUiView().onHeadLinePayLoaded(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HeadLinePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Loads one page for userid via getHeadLineOrderList. The page strings are not parsed here,
     * and only the payload is handed on.
     */
    public void loadHeadLineOrders(String userid, String pageIndex, String pageSize) {
        repository.getHeadLineOrderList(userid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HeadLineOrderListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HeadLineOrderListBean> result) {
                        getUiView().onHeadLineOrderListLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HeadLinePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends userid then id through getBaseByTwoAc. Both are strings, so their order must match
     * what the caller means. The full response goes to onOperationResult.
     */
    public void updateHeadLine(String userid, String id) {
        repository.getBaseByTwoAc(userid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        getUiView().onOperationResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HeadLinePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes the same parameters as loadHeadLineOrders but goes through getHeadLineList, and the
     * payload goes to onHeadLineListLoaded. The view therefore receives the two lists through
     * separate callbacks.
     */
    public void loadHeadLineList(String userid, String pageIndex, String pageSize) {
        repository.getHeadLineList(userid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HeadLineListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HeadLineListBean> result) {
                        getUiView().onHeadLineListLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HeadLinePresenter.this.addDisposable(d);
                    }
                });
    }
}

/*
 * Handles a points screen with two paged queries that fill the same view method, plus an account
 * binding request and a rules request. Each call subscribes on the io scheduler and observes on
 * the Android main thread. An anonymous BaseObserver registers its Disposable with the presenter.
 * The two queries unwrap PointRegistBean with getData() and both call showPointRegistInfo, so the
 * callback alone does not show which query produced the data; whichever finishes last reaches the
 * view last. The other two pass the whole BaseResponse<BaseBean> to separate view methods.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.contract.PointRegistView2;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PointsPresenter2 extends BasePresenter<PointRegistView2> {

    /**
     * One repository per presenter, used by all four requests.
     */
    private final ApiRepository apiService = new ApiRepository();

    public PointsPresenter2(PointRegistView2 view) {
        super(view);
    }

    /**
     * The fields are forwarded in their declared order with no checks. pagesize and pageIndex stay
     * strings, so the caller decides their format.
     */
    public void registerPoints(String shopid, String keyword, String type, String pagesize, String pageIndex) {

        apiService.getPointRegistFiveD(shopid, keyword, type, pagesize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Qualified with PointsPresenter2.this because the anonymous observer
                        // overrides addDisposable, and an unqualified call would recurse into that
                        // override.
                        PointsPresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PointRegistBean> model) {
                        getUiView().showPointRegistInfo(model.getData());
                    }

                });
    }

    public void exchangePoints(String shopid, String keyword, String type, String pagesize, String pageIndex) {
        // Same five arguments and same result path as registerPoints; only the repository call,
        // getPointRegistFiveE, differs. The two methods reach the view through the identical
        // showPointRegistInfo path.
        apiService.getPointRegistFiveE(shopid, keyword, type, pagesize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        PointsPresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PointRegistBean> model) {
                        getUiView().showPointRegistInfo(model.getData());
                    }

                });
    }

    public void bindAccount(String prid, String shopid, String type) {
        // prid, shopid and type are passed in the method's own parameter order. They are all Strings,
        // so swapping two of them would compile without any warning.
        apiService.getBaseByThreeF( prid,shopid,  type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        PointsPresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        // The whole response, not just its data, is handed to showRegistResult.
                        getUiView().showRegistResult(model);
                    }

                });
    }

    public void loadPointRules(String id) {
        // id is sent alone to getBaseByIdH. The whole response goes to showPointResult, separate
        // from bindAccount's showRegistResult.
        apiService.getBaseByIdH(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        PointsPresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showPointResult(model);
                    }

                });
    }
}

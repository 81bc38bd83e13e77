/*
 * Handles point-registration requests for a PointRegistView through an ApiRepository. Each request
 * is subscribed on the io scheduler and observed on the Android main thread. Two methods send a
 * BaseBean request and report the whole response, one to onBaseResult and one to
 * onOperationResult. Two page loaders pass only getData() to the same onPointRegistLoaded, so the
 * callback alone does not tell the view which loader answered. Each observer gives its Disposable
 * to the presenter's addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.contract.PointRegistView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PointPresenter extends BasePresenter<PointRegistView> {
    /**
     * Final and created with the presenter. All four requests go through this instance.
     */
    private final ApiRepository repository = new ApiRepository();

    public PointPresenter(PointRegistView uiView) {
        super(uiView);
    }

    /**
     * Sends prid then shopid through getBaseByTwoLowerV. Both are strings, so swapping them
     * compiles. The whole response goes to onBaseResult.
     */
    public void updatePointInfo(String prid, String shopid) {
        repository.getBaseByTwoLowerV(prid, shopid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        getUiView().onBaseResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PointPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends id alone through getBaseByIdJ and passes the full response to onOperationResult.
     */
    public void checkPointStatus(String id) {
        repository.getBaseByIdJ(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        getUiView().onOperationResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PointPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes pagesize before pageIndex, the reverse of GroupBuyPresenter and HeadLinePresenter, and
     * forwards them in that order to getPointRegistFourJ. A caller used to the other order would
     * swap page size and index.
     */
    public void loadPointRegist(String shopid, String keyword, String pagesize, String pageIndex) {
        repository.getPointRegistFourJ(shopid, keyword, pagesize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<PointRegistBean> result) {
                        getUiView().onPointRegistLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PointPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Has the same signature and argument order as loadPointRegist but goes through
     * getPointRegistFourI. Both replies reach onPointRegistLoaded.
     */
    public void loadPointRegistDetail(String shopid, String keyword, String pagesize, String pageIndex) {
        repository.getPointRegistFourI(shopid, keyword, pagesize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<PointRegistBean> result) {
                        getUiView().onPointRegistLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PointPresenter.this.addDisposable(d);
                    }
                });
    }
}

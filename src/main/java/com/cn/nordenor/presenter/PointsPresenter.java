/*
 * Issues points requests for a PointView: two paged points list queries, one update and one status
 * check, each through a single ApiRepository call run on the IO scheduler with its reply on the
 * Android main thread. The two list queries differ only in their repository method,
 * getPointRegistFourE versus getPointRegistFourF. Both deliver the unpacked data to the same
 * onPointRegistLoaded, so the callback alone does not show which query answered. The other two
 * methods pass the whole envelope, to onBaseResult and onOperationResult respectively. Only the
 * repository is shared.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.contract.PointView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PointsPresenter extends BasePresenter<PointView> {

    private final ApiRepository repository = new ApiRepository();

    public PointsPresenter(PointView view) {
        super(view);
    }

    /**
     * pagesize comes before pageIndex here and is passed on in that order. Both are strings, so
     * the compiler won't catch a swap at a call site.
     */
    public void registerPoints(String shopid, String keyword, String pagesize, String pageIndex) {
        repository.getPointRegistFourE(shopid, keyword, pagesize, pageIndex)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<PointRegistBean> t) {
                        getUiView().onPointRegistLoaded(t.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PointsPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Same signature and argument order as registerPoints; only the repository method differs.
     */
    public void redeemPoints(String shopid, String keyword, String pagesize, String pageIndex) {
        repository.getPointRegistFourF(shopid, keyword, pagesize, pageIndex)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<PointRegistBean> t) {
                        getUiView().onPointRegistLoaded(t.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PointsPresenter.this.addDisposable(d);
                    }
                });
    }

    public void updatePointsInfo(String prid, String shopid) {
        // The prid value is forwarded as a string unchanged. No formatting or parsing happens
        // here.
        repository.getBaseByTwoLowerK(prid, shopid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        getUiView().onBaseResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PointsPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends a single id through getBaseByIdUpperG, and the envelope goes to onOperationResult.
     */
    public void checkPointsStatus(String id) {
        repository.getBaseByIdUpperG(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        getUiView().onOperationResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PointsPresenter.this.addDisposable(d);
                    }
                });
    }
}

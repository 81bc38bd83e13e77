/*
 * Supplies a NewProductView with the new product head, product list, banners, VShow, straight down
 * and try lists, and sends apply and claim requests, each through one ApiRepository call. Every
 * call subscribes on the IO scheduler and delivers onSuccess on the Android main thread. All
 * methods pass the whole BaseResponse, not its data, and apart from applyNewProduct, which reports
 * through onOperationResult, each has its own view callback. Paged methods forward pageIndex and
 * pageSize strings as given, so paging state lives in the caller, and the presenter holds only the
 * repository.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.contract.NewProductView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewProductPresenter extends BasePresenter<NewProductView> {

    private final ApiRepository repository = new ApiRepository();

    public NewProductPresenter(NewProductView view) {
        super(view);
    }

    /**
     * Takes no arguments, and onNewProductHeadLoaded receives the envelope.
     */
    public void loadNewProductHead() {
        repository.getNewProductHead()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NewProductHeadBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<NewProductHeadBean> t) {
                        getUiView().onNewProductHeadLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // NewProductPresenter.this makes the call reach the presenter. An
                        // unqualified addDisposable(d) would call this override again and recurse.
                        NewProductPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * cid is sent first, before the page pair, and all three are passed as strings unchanged.
     */
    public void loadNewProduct(String cid, String pageIndex, String pageSize) {
        repository.getNewProduct(cid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NewProductBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<NewProductBean> t) {
                        getUiView().onNewProductLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        NewProductPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * userid and prid go through getBaseByTwoO. This is the only method here whose reply uses the
     * shared onOperationResult callback.
     */
    public void applyNewProduct(String userid, String prid) {
        repository.getBaseByTwoO(userid, prid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        getUiView().onOperationResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        NewProductPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Returns banners as a list of the nested NewProductHeadBean.BannerBean type, without the rest
     * of the head, and delivers them wrapped to onBannerListLoaded.
     */
    public void loadBanners() {
        repository.getBannerBeanList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<NewProductHeadBean.BannerBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<NewProductHeadBean.BannerBean>> t) {
                        getUiView().onBannerListLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        NewProductPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Pages the VShow list with pageIndex before pageSize, the same order the repository call
     * receives them in.
     */
    public void loadVShow(String pageIndex, String pageSize) {
        repository.getVShow(pageIndex, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VShowBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<VShowBean> t) {
                        getUiView().onVShowLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        NewProductPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * platid comes before the page pair and is forwarded as given.
     */
    public void loadStraightDown(String platid, String pageIndex, String pageSize) {
        repository.getStraightDown(platid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StraightDownBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<StraightDownBean> t) {
                        getUiView().onStraightDownLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        NewProductPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Uses the same pageIndex-then-pageSize order as loadVShow, with no other filter.
     */
    public void loadNewProductTry(String pageIndex, String pageSize) {
        repository.getNewProductTry(pageIndex, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NewProductTryBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<NewProductTryBean> t) {
                        getUiView().onNewProductTryLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        NewProductPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The response type is Object, so no bean shape is fixed here. onObjectResult receives the
     * envelope and decides how to read it.
     */
    public void claimNewProduct(String userid) {
        repository.getObjectR(userid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> t) {
                        getUiView().onObjectResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        NewProductPresenter.this.addDisposable(d);
                    }
                });
    }
}

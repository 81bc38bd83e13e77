/*
 * Serves a HomeView by loading home data, products and categories and by sending two BaseBean
 * requests, all through an ApiRepository. Work is subscribed on the io scheduler and results are
 * observed on the Android main thread. The loaders pass getData() to the view, while
 * saveHomeSetting and deleteHomeItem pass the whole BaseResponse. loadHomeProducts and
 * loadHomeProductsSimple both feed onHomeProductsLoaded, so their replies arrive through one
 * callback. Each observer returns its Disposable to the presenter's addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.contract.HomeView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeView> {
    /**
     * Final and one per presenter. Every request method below uses it.
     */
    private final ApiRepository repository = new ApiRepository();

    public HomePresenter(HomeView uiView) {
        super(uiView);
    }

    /**
     * Takes no arguments. The payload of getHomeData goes to onHomeLoaded.
     */
    public void loadHomeData() {
        repository.getHomeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeModel>>(getUiView()) {
                    // Here addDisposable is declared before onSuccess. The order of overrides
                    // inside an anonymous class has no effect on behaviour.
                    @Override
                    public void addDisposable(Disposable d) {
                        HomePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<HomeModel> result) {
                        getUiView().onHomeLoaded(result.getData());
                    }
                });
    }



    /**
     * All twelve filters are forwarded in this order as Strings. Swapping two of them, such as
     * pageIndex and ordersid, still compiles but sends the wrong filter.
     */
    public void loadHomeProducts(String brandid, String isspecial, String keyword, String ccid,
                                 String prid, String types, String isrecommend, String pageIndex, String ordersid,
                                 String orders, String pagesize, String filter_attr) {
        // The twelve strings pass through unchanged, so empty or null filters are neither dropped
        // nor replaced by this method.
        repository.getHomeProducts(brandid, isspecial, keyword, ccid, prid, types, isrecommend, pageIndex, ordersid, orders, pagesize, filter_attr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeProductsModel>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HomeProductsModel> result) {
                        getUiView().onHomeProductsLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HomePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadHomeProductsSimple(String types, String pageIndex, String pageSize) {
        // Sends only types and the two page strings through getHomeProductsPage. It reuses
        // onHomeProductsLoaded, so the view cannot tell this reply from one started by
        // loadHomeProducts.
        repository.getHomeProductsPage(types, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeProductsModel>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HomeProductsModel> result) {
                        getUiView().onHomeProductsLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HomePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadHomeClassify(String cid) {
        // Loads categories for cid through getHomeClassify and passes the payload to
        // onClassifyLoaded.
        repository.getHomeClassify(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeClassifyBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HomeClassifyBean> result) {
                        getUiView().onClassifyLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HomePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * userid and token are sent as given. The result
     * goes to onBaseResult.
     */
    public void saveHomeSetting(String userid, String token) {
        // Both values are plain strings sent in this order to getBaseByTwoQ, so swapping them
        // still compiles.
        repository.getBaseByTwoQ(userid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        getUiView().onBaseResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HomePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends userid alone through getBaseByAf. The full response, not getData(), reaches
     * onOperationResult, so the view gets the wrapper and its data together.
     */
    public void deleteHomeItem(String userid) {
        repository.getBaseByAf(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        getUiView().onOperationResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HomePresenter.this.addDisposable(d);
                    }
                });
    }
}

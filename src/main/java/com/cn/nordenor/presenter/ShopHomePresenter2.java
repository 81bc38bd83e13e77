/*
 * Backs a shop home screen with thirteen separate ApiRepository requests, covering listing,
 * paging, filtering and a few calls that return a plain BaseBean. Each public method builds one
 * RxJava chain that runs on the io scheduler, switches to the Android main thread, and hands the
 * result to one UChooseView callback. Most callbacks receive the whole BaseResponse, and
 * loadHomeProducts alone unwraps it with getData(). The methods keep no state of their own, so
 * they can be called in any order or together. Their results then arrive in whatever order the
 * requests finish.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.repository.ApiRepository;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class ShopHomePresenter2 extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.UChooseView> {

    /**
     * The single repository instance behind every request in this class.
     */
    private final ApiRepository apiService = new ApiRepository();


    public ShopHomePresenter2(com.cn.nordenor.contract.UChooseView view) {
        super(view);
    }


    /**
     * Takes no arguments. The home data arrives as a BaseResponse<UchooseHomeBean> and is passed
     * on whole.
     */
    public void loadHomeData() {
        apiService.getUchooseHome()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UchooseHomeBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Forwards each subscription to the presenter so it tracks every request
                        // it starts.
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UchooseHomeBean> response) {
                        getUiView().showChooseHome(response);
                    }
                });
    }

    /**
     * type, pageIndex and pageSize are forwarded unchanged. No parsing or range check happens here.
     */
    public void loadChooseProducts(String type, String pageIndex, String pageSize) {
        apiService.getUchooseProduct(type, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UchooseProductBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UchooseProductBean> response) {
                        // The result is a single UchooseProductBean page object rather than a
                        // list.
                        getUiView().showChooseProducts(response);
                    }
                });
    }

    /**
     * type is the only filter. The categories come back as a List of UclassifyBean wrapped in the
     * response.
     */
    public void loadClassifies(String type) {
        apiService.getUclassify(type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UclassifyBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UclassifyBean>> response) {
                        getUiView().showClassify(response);
                    }
                });
    }

    /**
     * Like loadHomeData, this takes no arguments. The brands come back as a List of UbrandBean.
     */
    public void loadBrands() {
        apiService.getUbrand()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UbrandBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UbrandBean>> response) {
                        getUiView().showBrands(response);
                    }
                });
    }

    /**
     * Paging values go through as strings in pageIndex, pageSize order, with no arithmetic done
     * here.
     */
    public void loadStraightDown(String pageIndex, String pageSize) {
        apiService.getStraightDownAh(pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StraightDownBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<StraightDownBean> response) {
                        getUiView().showStraightDown(response);
                    }
                });
    }

    /**
     * brandid and cid narrow the promotion list. Whatever values are passed, empty or null
     * included, are forwarded untouched.
     */
    public void loadPromotion(String brandid, String cid, String pageIndex, String pageSize) {
        apiService.getPromotion(brandid, cid, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PromotionBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PromotionBean> response) {
                        getUiView().showPromotion(response);
                    }
                });
    }

    /**
     * Same four-argument shape as loadPromotion, with activityId first. The result is a List of
     * UseckillBean rather than a single bean.
     */
    public void loadSeckill(String activityId, String cid, String pageIndex, String pageSize) {
        apiService.getUseckill(activityId, cid, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UseckillBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UseckillBean>> response) {
                        getUiView().showSeckills(response);
                    }
                });
    }

    /**
     * The argument order is type, then userid. The BaseBean result goes to showSeckillResult.
     */
    public void updateStatus(String type, String userid) {
        apiService.getBaseByTwoT2(type, userid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showSeckillResult(response);
                    }
                });
    }


    /**
     * Only type is sent, and the whole BargainRecordBean response goes to the view.
     */
    public void loadBargainRecord(String type) {
        apiService.getBargainRecord(type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BargainRecordBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BargainRecordBean> response) {
                        getUiView().showBargainRecord(response);
                    }
                });
    }

    /**
     * Takes no arguments. The addresses come back as a List of UAddressBean inside the response.
     */
    public void loadAddresses() {
        apiService.getUAddressList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UAddressBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UAddressBean>> response) {
                        getUiView().showAddresses(response);
                    }
                });
    }

    /**
     * region_id is the first argument, and paging follows in pageIndex, pageSize order.
     */
    public void loadDirectSell(String region_id, String pageIndex, String pageSize) {
        apiService.getDirectSell(region_id, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<DirectSellBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<DirectSellBean> response) {
                        getUiView().showDirectSell(response);
                    }
                });
    }

    public void updateCart(String userid, String prid) {
        // userid and prid are forwarded in that order, and the BaseBean result goes to
        // showBrandResult.
        apiService.getBaseByTwoO(userid, prid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showBrandResult(response);
                    }
                });
    }

    /**
     * Twelve filter and paging strings are forwarded by position. The repository call below must
     * list them in exactly this order, because swapping two String arguments still compiles.
     */
    public void loadHomeProducts(String brandid, String isspecial, String keyword,
                                 String ccid, String prid, String types,
                                 String isrecommend, String pageIndex, String ordersid,
                                 String orders, String pagesize, String filter_attr) {
        apiService.getHomeProducts(brandid, isspecial, keyword, ccid,
                prid, types, isrecommend, pageIndex, ordersid, orders, pagesize, filter_attr)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeProductsModel>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ShopHomePresenter2.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<HomeProductsModel> response) {
                        // The only callback in this class that unwraps the response:
                        // showHomeProducts receives the HomeProductsModel itself.
                        getUiView().showHomeProducts(response.getData());
                    }
                });
    }
}

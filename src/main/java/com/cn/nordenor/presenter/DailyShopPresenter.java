/*
 * Loads the data for a daily shop screen: the category tabs, store ads for a given prid, and one
 * page of the shop list. Each request runs on the io scheduler and is observed on the Android main
 * thread. Its anonymous BaseObserver registers the Disposable with the presenter. Every success
 * handler unwraps the response with getData() before passing it to the DailyShopView, so the view
 * never sees the BaseResponse wrapper. The three loads are independent and may complete in any
 * order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.bean.DailyGoodShopTabBean;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.contract.DailyShopView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DailyShopPresenter extends BasePresenter<DailyShopView> {

    /**
     * One repository per presenter, shared by the three loads.
     */
    private final ApiRepository apiService = new ApiRepository();

    public DailyShopPresenter(DailyShopView view) {
        super(view);
    }

    public void loadDailyShopTabs() {
        // Takes no arguments, so repeated calls send identical requests, and each one still adds
        // its own Disposable.
        apiService.getDailyGoodShopTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<DailyGoodShopTabBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Qualified with DailyShopPresenter.this because the anonymous class
                        // declares its own addDisposable, which an unqualified call would resolve
                        // to.
                        DailyShopPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<DailyGoodShopTabBean> model) {
                        getUiView().showShopTabs(model.getData());
                    }

                });
    }

    public void loadStoreAd(String prid) {
        apiService.getStoreAd(prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StoreAdBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        DailyShopPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<StoreAdBean> model) {
                        getUiView().showStoreAds(model.getData());
                    }

                });
    }
    /**
     * All four strings, including pageIndex, go to getDailyShopList unchanged. The presenter keeps no
     * position between calls, so the caller must supply every value each time.
     */
    public void loadDailyShopList(String keyword, String shoptype, String pagesize, String pageIndex) {
        apiService.getDailyGoodShopList(keyword, shoptype, pagesize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<DailyGoodShopListBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        DailyShopPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<DailyGoodShopListBean> model) {
                        // This presenter does not merge pages; showShopList gets only the data of
                        // the page just fetched.
                        getUiView().showShopList(model.getData());
                    }

                });
    }
}

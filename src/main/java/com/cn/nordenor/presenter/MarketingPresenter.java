package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.contract.HomeView2;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

/**
 * Presenter driving HomeView2. saveMarketingSetting, removeMarketing and toggleMarketing pass the
 * full response to the view. The load methods pass only its data. Keep that split when changing
 * the view interface.
 */
public class MarketingPresenter extends BasePresenter<HomeView2> {
    private final ApiRepository api = new ApiRepository();

    public MarketingPresenter(HomeView2 view) {
        super(view);
    }

    public void saveMarketingSetting(String vipId, String shopInfoId) {
        api.getBaseByTwoK(vipId, shopInfoId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The view gets the whole response, wrapper included, not only getData().
                        getUiView().showActivityResult(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        // Registers the handle with the enclosing presenter rather than the
                        // anonymous observer.
                        MarketingPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * loadPointRegist and loadPointDetail both end in showPointRegist. Nothing in that call says
     * which request produced the data.
     */
    public void loadPointRegist(String rule, String memberId, String pointType, String value) {
        api.getPointRegistFourH(rule, memberId, pointType, value)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<PointRegistBean> response) {
                        getUiView().showPointRegist(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        MarketingPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Shares its observer type and view callback with loadPointRegist. The four arguments go to
     * getPointDetail unchanged and in this order.
     */
    public void loadPointDetail(String id, String vipId, String pageNum, String type) {
        api.getPointRegistFourG(id, vipId, pageNum, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<PointRegistBean> response) {
                        getUiView().showPointRegist(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        MarketingPresenter.this.addDisposable(d);
                    }
                });
    }

    public void removeMarketing(String zan) {
        api.getBaseByIdF(zan)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showRecommendResult(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        MarketingPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The payload is a list. It is passed to the view as received, with no null or empty check
     * here.
     */
    public void loadStrictRecommend(String shop, String distinct) {
        api.getStrictRecommend(shop, distinct)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<StrictRecommendBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<StrictRecommendBean>> response) {
                        getUiView().showStrictRecommends(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        MarketingPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Six strings are forwarded by position. Swapping two of them still compiles, so keep this
     * order aligned with getHomeActivities.
     */
    public void loadHomeActivities(String pageType, String audioActivity, String numPage, String token, String radiovoiceActivity, String numSize) {
        api.getHomeActivitiesAlt(pageType, audioActivity, numPage, token, radiovoiceActivity, numSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeActivitisListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HomeActivitisListBean> response) {
                        getUiView().showHomeActivities(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        MarketingPresenter.this.addDisposable(d);
                    }
                });
    }

    public void toggleMarketing(String accessProduct, String areaAdmin) {
        api.getBaseByTwoO(accessProduct, areaAdmin)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // The full response goes to the view, as with the other action methods in
                        // this class.
                        getUiView().showHomeResult(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        MarketingPresenter.this.addDisposable(d);
                    }
                });
    }
}

/*
 * Drives the marketing and home screens of a HomeView2. Each method sends one ApiRepository
 * request on the IO scheduler and reports the outcome to a single view callback on the main
 * thread. The three calls typed BaseBean pass the whole BaseResponse to the view, while the other
 * four unwrap it with getData before handing it over. Subscriptions go to the presenter through
 * addDisposable, and no call depends on another having run first; concurrent calls complete in
 * whatever order the responses arrive.
 */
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

public class MarketingPresenter extends BasePresenter<HomeView2> {
    /**
     * A fresh repository per presenter; the methods keep no results in fields, so nothing is
     * cached between calls.
     */
    private final ApiRepository api = new ApiRepository();

    public MarketingPresenter(HomeView2 view) {
        super(view);
    }

    public void saveMarketingSetting(String prid, String shopid) {
        // Same two-scheduler chain as every method here: the request runs on an IO thread and the
        // callback on the main thread. The result goes to showActivityResult, whose name does not
        // follow this method's, so the view side must be found by this mapping.
        api.getBaseByTwoK(prid, shopid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showActivityResult(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        // The qualified call reaches the presenter's method; an unqualified
                        // addDisposable here would call this override again.
                        MarketingPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Arguments pass as shopid, keyword, pagesize, pageIndex, so page size comes before page
     * index, the reverse of the paging order in CouponPresenter. A swap compiles silently because
     * every parameter is a String.
     */
    public void loadPointRegist(String shopid, String keyword, String pagesize, String pageIndex) {
        api.getPointRegistFourH(shopid, keyword, pagesize, pageIndex)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PointRegistBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<PointRegistBean> response) {
                        // Only the payload reaches the view, and getData is handed over without a
                        // null check.
                        getUiView().showPointRegist(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        MarketingPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Uses a different repository method from loadPointRegist but the same argument order and the
     * same view callback. showPointRegist therefore cannot tell which of the two produced a
     * result, and if both are in flight the later answer is delivered last.
     */
    public void loadPointDetail(String shopid, String keyword, String pagesize, String pageIndex) {
        api.getPointRegistFourG(shopid, keyword, pagesize, pageIndex)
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
     * Reports through showRecommendResult with the full response, so the view receives the wrapper
     * as well as the BaseBean.
     */
    public void removeMarketing(String id) {
        api.getBaseByIdF(id)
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

    public void loadStrictRecommend(String platid, String prid) {
        api.getStrictRecommend(platid, prid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<StrictRecommendBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<StrictRecommendBean>> response) {
                        // The list goes to the view directly; an empty or missing list is not
                        // checked here.
                        getUiView().showStrictRecommends(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        MarketingPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Six filter and paging strings are forwarded in call order. An empty keyword or recommend is
     * sent as is, since nothing here substitutes defaults.
     */
    public void loadHomeActivities(String platid, String pid, String recommend, String keyword, String pageIndex, String pageSize) {
        api.getHomeActivitiesAlt(platid, pid, recommend, keyword, pageIndex, pageSize)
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

    /**
     * Reports through showHomeResult. Repeated calls each send their own request, and their
     * results arrive in completion order.
     */
    public void toggleMarketing(String userid, String prid) {
        api.getBaseByTwoO(userid, prid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showHomeResult(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        MarketingPresenter.this.addDisposable(d);
                    }
                });
    }
}

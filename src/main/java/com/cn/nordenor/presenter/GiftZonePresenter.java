/*
 * Loads the gift zone's activity products and its recommended list through ApiRepository and
 * reports each to the GiftZoneView on the main thread. Both methods run their request on the IO
 * scheduler and subscribe an anonymous BaseObserver bound to the view, which forwards its
 * subscription to the presenter's addDisposable. The activity load hands the view only the
 * unwrapped data. The recommend load hands it the whole response.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;

import java.util.List;
import com.cn.nordenor.bean.GiftZoneRecommendBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.contract.GiftZoneView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the gift zone: activity products and the recommended list.
 */
public class GiftZonePresenter extends BasePresenter<GiftZoneView> {
    private final ApiRepository repository = new ApiRepository();

    public GiftZonePresenter(GiftZoneView uiView) {
        super(uiView);
    }

    /**
     * All seven filter and paging strings are passed to getHomeActivities in the same order and
     * without changes; this presenter adds no defaults.
     */
    public void loadActivityList(String recommend, String pid, String prid, String types, String ctypes, String pageIndex, String pageSize) {
        repository.getHomeActivities(recommend, pid, prid, types, ctypes, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeActivitisListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HomeActivitisListBean> result) {
                        getUiView().onActivitiesLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        GiftZonePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The recommended list is keyed only by prid and has no paging parameters.
     */
    public void loadRecommendList(String prid) {
        repository.getGiftZoneRecommend(prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<GiftZoneRecommendBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<GiftZoneRecommendBean>> result) {
                        // Unlike the activity list, the whole BaseResponse is passed, so the view
                        // unwraps the List of GiftZoneRecommendBean itself.
                        getUiView().onGiftZoneListLoaded(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        GiftZonePresenter.this.addDisposable(d);
                    }
                });
    }
}

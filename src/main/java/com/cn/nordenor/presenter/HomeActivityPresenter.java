/*
 * Loads home activity lists and selection recommendations for a SelectionView through an
 * ApiRepository. Work is subscribed on the io scheduler and delivered on the Android main thread.
 * Each success handler unwraps the response with getData(), so the view gets only the payload.
 * Each Disposable reaches the presenter's addDisposable through the qualified this.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.contract.SelectionView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeActivityPresenter extends BasePresenter<SelectionView> {
    /**
     * Final and created with the presenter, and shared by all three request methods.
     */
    private final ApiRepository repository = new ApiRepository();

    public HomeActivityPresenter(SelectionView uiView) {
        super(uiView);
    }

    /**
     * Seven strings go to getHomeActivities in this order. types and ctypes sit between prid and
     * the page values, so reordering them compiles but sends different filters.
     */
    public void loadHomeActivities(String recommend, String pid, String prid, String types, String ctypes, String pageIndex, String pageSize) {
        repository.getHomeActivities(recommend, pid, prid, types, ctypes, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeActivitisListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HomeActivitisListBean> result) {
                        // Every call starts a new subscription, and nothing here cancels an
                        // earlier one. A slower earlier reply can therefore reach
                        // onActivitiesLoaded after a newer one.
                        getUiView().onActivitiesLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HomeActivityPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * A paging variant of loadHomeActivities that takes no types or ctypes. Both
     * methods deliver to onActivitiesLoaded, so results from either loader look the same to the
     * view.
     */
    public void loadHomeActivitiesPage(String recommend, String pid, String prid, String pageIndex, String pageSize) {
        // Calls getHomeActivitiesPage with the five remaining strings, in the same relative order
        // as loadHomeActivities.
        repository.getHomeActivitiesPage(recommend, pid, prid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeActivitisListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HomeActivitisListBean> result) {
                        getUiView().onActivitiesLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HomeActivityPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends prid alone through getSelectionRecommend and passes only getData() to
     * onSelectionLoaded.
     */
    public void loadSelectionRecommend(String prid) {
        repository.getSelectionRecommend(prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SelectionRecommendBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<SelectionRecommendBean> result) {
                        getUiView().onSelectionLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HomeActivityPresenter.this.addDisposable(d);
                    }
                });
    }
}

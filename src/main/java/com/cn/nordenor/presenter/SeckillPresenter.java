/*
 * Loads seckill tabs and product lists for the seckill view. Every method runs its repository call
 * on the io scheduler, observes on the main thread, and passes only getData() of the response to
 * the view. Response status and message therefore never reach it. Two methods fetch products. One
 * takes cid, activityId and two paging strings and reports through onSeckillProductsLoaded. The
 * other takes prid and activityId and reports through onSeckillProductsUpdated, so the view can
 * tell which request produced a list. Each observer registers its subscription with this
 * presenter.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.bean.SeckillTabBean;
import com.cn.nordenor.contract.SeckillView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SeckillPresenter extends BasePresenter<SeckillView> {
    private final ApiRepository apiService = new ApiRepository();

    public SeckillPresenter(SeckillView view) {
        super(view);
    }

    public void loadSeckillTabs() {
        // Takes no arguments, and the tab list from getData() is all the view receives.
        apiService.getSeckillTabs()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SeckillTabBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<SeckillTabBean>> listBaseData) {
                        getUiView().onSeckillTabsLoaded(listBaseData.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        SeckillPresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadSeckillProducts(String cid, String activityId, String pagesize, String pageIndex) {
        // pagesize is passed before pageIndex here, the reverse of loadAttentionList and
        // loadSearchList. Both are Strings, so swapping them would compile and send each value in
        // the other's slot.
        apiService.getSeckillProducts(cid, activityId, pagesize, pageIndex)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SeckillProductListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<SeckillProductListBean>> listBaseData) {
                        getUiView().onSeckillProductsLoaded(listBaseData.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        SeckillPresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadSeckillProductsByTab(String prid, String activityId) {
        // Only prid and activityId are sent, with no paging arguments, and the list goes to
        // onSeckillProductsUpdated rather than onSeckillProductsLoaded.
        apiService.getSeckillProductsPage(prid, activityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SeckillProductListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<SeckillProductListBean>> listBaseData) {
                        getUiView().onSeckillProductsUpdated(listBaseData.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        SeckillPresenter.this.addDisposable(d);
                    }
                });
    }
}

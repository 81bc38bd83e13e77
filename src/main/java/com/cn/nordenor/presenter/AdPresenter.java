/*
 * Fetches ad lists and baby-promote data and submits promotions and ad orders for an AdOrderView,
 * each public method starting one request through its own ApiRepository. Every request is
 * subscribed on the RxJava io scheduler and observed on the Android main thread, so onSuccess and
 * the view callback it makes run on the UI thread. Each subscription's Disposable is passed back
 * into the presenter through addDisposable. The two loaders hand only response.getData() to the
 * view, while the two submit methods hand over the whole BaseResponse.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.contract.AdOrderView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AdPresenter extends BasePresenter<AdOrderView> {

    /**
     * Created once per presenter and shared by all four methods; nothing here requires them to be
     * called in any particular order.
     */
    private final ApiRepository api = new ApiRepository();

    public AdPresenter(AdOrderView view) {
        super(view);
    }

    public void loadAdList() {
        api.getAdListAlt()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AdListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AdListBean>> response) {
                        // Only the payload list reaches the view; any other fields of the
                        // BaseResponse are not passed on.
                        AdPresenter.this.getUiView().onAdListLoaded(response.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Hands the Disposable to the presenter's own addDisposable instead of
                        // keeping it inside the anonymous observer.
                        AdPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * pageSize stays a String and is passed through unchanged; no paging arithmetic happens here.
     */
    public void loadBabyPromote(String userid, String pageSize, String pageIndex) {
        api.getBabyPromoteList(userid, pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BabyPromoteListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BabyPromoteListBean> response) {
                        AdPresenter.this.getUiView().onBabyPromoteLoaded(response.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AdPresenter.this.addDisposable(d);
                    }
                });
    }

    public void submitPromote(String userid, String id) {
        // userid goes first and id second to getBaseByTwoY2, and the whole response goes to
        // onOperationResult.
        api.getBaseByTwoY2(userid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        AdPresenter.this.getUiView().onOperationResult(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AdPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * req is a single ready-made String passed through as is; no fields are assembled or checked
     * here.
     */
    public void submitAdOrder(String req) {
        api.getSubmitAdOrder(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SubmitAdOrderBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<SubmitAdOrderBean> response) {
                        AdPresenter.this.getUiView().onAdOrderSubmitted(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AdPresenter.this.addDisposable(d);
                    }
                });
    }
}

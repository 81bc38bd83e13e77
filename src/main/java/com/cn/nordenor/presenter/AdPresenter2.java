/*
 * Drives an ad screen through one AdView: it fetches the ad list, a page of promoted items and
 * sample pictures for a cid, and sends ad results, ad orders and ad actions. Every method builds
 * one ApiRepository request, runs it on the io scheduler, observes it on the Android main thread
 * and hands the result to a single view callback, registering the Disposable with this presenter.
 * The methods share only the repository and the view, so they can be called in any order and may
 * overlap. Each result arrives at its own callback in completion order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.contract.AdView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AdPresenter2 extends BasePresenter<AdView> {
    /**
     * Shared by every request method. It is created once in the constructor and never replaced.
     */
    private final ApiRepository api;

    public AdPresenter2(AdView uiView) {
        super(uiView);
        api = new ApiRepository();
    }

    /**
     * Takes no parameters, so nothing from the caller shapes this request.
     */
    public void getAdList() {
        api.getAdList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AdListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AdListBean>> bean) {
                        // showAdList and showBabyPromote receive bean.getData(). showAdResult,
                        // showSamplePictures, showSubmitAdOrder and showAdActionResult receive the
                        // whole BaseResponse, so only those can read the wrapper around the
                        // payload.
                        getUiView().showAdList(bean.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Qualified this so the Disposable reaches the presenter; a bare
                        // addDisposable(d) would call this override again.
                        AdPresenter2.this.addDisposable(d);
                    }
                });
    }

    /**
     * userid, pageSize and pageIndex are forwarded unchanged, including when empty.
     */
    public void getBabyPromote(String userid, String pageSize, String pageIndex) {
        // The order is userid, pageSize, pageIndex, passed by position to getBabyPromoteListAlt.
        // Swapping the two page Strings still compiles and is sent as swapped.
        api.getBabyPromoteListAlt(userid, pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BabyPromoteListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BabyPromoteListBean> bean) {
                        getUiView().showBabyPromote(bean.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AdPresenter2.this.addDisposable(d);
                    }
                });
    }

    public void submitAdResult(String userid, String id) {
        // Two Strings are sent by position, userid then id. The response is typed as BaseBean and
        // passed whole to showAdResult.
        api.getBaseByTwoN(userid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        getUiView().showAdResult(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AdPresenter2.this.addDisposable(d);
                    }
                });
    }

    public void getSamplePictures(String cid) {
        // cid is the only request argument and is passed through as given.
        api.getSamplePicture(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SamplePictureBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<SamplePictureBean>> bean) {
                        getUiView().showSamplePictures(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AdPresenter2.this.addDisposable(d);
                    }
                });
    }

    /**
     * req is one pre-built String sent unchanged. Assembling it is the caller's job.
     */
    public void submitAdOrder(String req) {
        // The Alt variant of the submit call is used here, and its response is typed as
        // SubmitAdOrderBean.
        api.getSubmitAdOrderAlt(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SubmitAdOrderBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<SubmitAdOrderBean> bean) {
                        getUiView().showSubmitAdOrder(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AdPresenter2.this.addDisposable(d);
                    }
                });
    }

    /**
     * Like submitAdOrder, this takes one pre-built req String and sends it unchanged, here through
     * getBaseByIdI. Its response is a plain BaseBean and goes to showAdActionResult.
     */
    public void submitAdAction(String req) {
        api.getBaseByIdI(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        getUiView().showAdActionResult(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AdPresenter2.this.addDisposable(d);
                    }
                });
    }
}

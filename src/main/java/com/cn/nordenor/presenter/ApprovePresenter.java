/*
 * Loads a user's approval information and submits an approval request. Both go through
 * ApiRepository on the io scheduler, with results delivered to the UApproveView on the main
 * thread. Each method is a single request, and nothing links the load to the submit.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.repository.ApiRepository;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.UApproveBean;

import io.reactivex.disposables.Disposable;

public class ApprovePresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.UApproveView> {

    /**
     * Per-presenter repository used by both requests.
     */
    private final ApiRepository apiService = new ApiRepository();


    public ApprovePresenter(com.cn.nordenor.contract.UApproveView view) {
        super(view);
    }

    /**
     * Only the user id is sent. The view receives the whole BaseResponse, not just the
     * UApproveBean.
     */
    public void loadApproveInfo(String userid) {
        apiService.getUApprove(userid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UApproveBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Hands the subscription to the presenter so it is tracked alongside the
                        // other requests it made.
                        ApprovePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UApproveBean> response) {
                        getUiView().showApprove(response);
                    }
                });
    }

    /**
     * Seven strings are passed to the repository in the order listed, with PicurlJson as a single
     * string. No validation or encoding happens here.
     */
    public void submitApprove(String userid, String AuthenticationType, String PicurlJson,
                               String BrandName, String ShopId,
                               String reagion_id, String EnterpriseName) {
        apiService.getBaseBySevenD(userid, AuthenticationType, PicurlJson, BrandName,
                ShopId, reagion_id, EnterpriseName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ApprovePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // This class overrides only onSuccess, so every other outcome goes to
                        // BaseObserver's own handling.
                        getUiView().showApproveResult(response);
                    }
                });
    }
}

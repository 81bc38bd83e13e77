/*
 * Sends a five-String submission through ApiRepository and passes the server's whole response to
 * the OperationView. The request runs on the RxJava io scheduler and is observed on the Android
 * main thread, so showOperationResult runs on the UI thread. The subscription's Disposable is
 * handed to this presenter through addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.contract.OperationView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ActionPresenter extends BasePresenter<OperationView> {
    /**
     * One repository per presenter, created in the constructor. Every request this class makes
     * goes through it.
     */
    private final ApiRepository api;

    public ActionPresenter(OperationView uiView) {
        super(uiView);
        api = new ApiRepository();
    }
    /**
     * All five Strings are forwarded by position. shipment_score and logistics_score each travel as one
     * String, so the caller must join any list into that string first.
     */
    public void action(String userid, String comments, String service_score, String shipment_score, String logistics_score){
        // Nothing is sent until subscribe at the end of this chain runs, so each call to action
        // starts its own request.
        api.getBaseByFiveJ(userid,comments,service_score,shipment_score,logistics_score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        // The whole BaseResponse wrapper goes to the view, not just its data.
                        getUiView().showOperationResult(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // The qualified this is needed here. Inside this anonymous observer, a
                        // bare addDisposable(d) would call this override itself and recurse
                        // without end.
                        ActionPresenter.this.addDisposable(d);
                    }
                });
    }
}

/*
 * Loads a page of system messages for a user and marks single messages as read. Each operation is
 * one ApiRepository request run on the IO scheduler, with results delivered to a SystemMsgView on
 * the main thread. The list load hands only getData to the view, while the read call hands over
 * the whole BaseResponse. Both subscriptions are registered through the presenter's addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SystemMsgBean;
import com.cn.nordenor.contract.SystemMsgView;
import com.cn.nordenor.repository.ApiRepository;

public class MessagePresenter2 extends BasePresenter<SystemMsgView> {
    private final ApiRepository api = new ApiRepository();

    public MessagePresenter2(SystemMsgView view) {
        super(view);
    }

    /**
     * Arguments go through as pageIndex, pageSize, userid, with the user last; the strings are not
     * parsed or validated here.
     */
    public void loadSystemMessage(String pageIndex, String pageSize, String userid) {
        api.getSystemMsg(pageIndex, pageSize, userid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SystemMsgBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<SystemMsgBean> response) {
                        getUiView().showSystemMsg(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        MessagePresenter2.this.addDisposable(d);
                    }
                });
    }

    /**
     * Each call sends its own request. Nothing here tracks a request already in flight for the
     * same message.
     */
    public void markMessageRead(String id) {
        api.getBaseByIdK(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // showMsgResult is called once per completed request, so two quick calls
                        // for the same id produce two results.
                        getUiView().showMsgResult(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        MessagePresenter2.this.addDisposable(d);
                    }
                });
    }
}

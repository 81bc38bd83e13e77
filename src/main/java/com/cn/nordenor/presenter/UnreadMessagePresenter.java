/*
 * Looks up unread information for one or more users through ApiRepository. It passes the resulting
 * list response to the UnreadView on the Android main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.repository.ApiRepository;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.UsersUnreadBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class UnreadMessagePresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.UnreadView> {

    private final ApiRepository apiService = new ApiRepository();


    public UnreadMessagePresenter(com.cn.nordenor.contract.UnreadView view) {
        super(view);
    }

    /**
     * userids is a single string sent as is. No splitting or joining happens here, so its format
     * is up to the caller.
     */
    public void loadUnreadUsers(String userids) {
        apiService.getUsersUnread(userids)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<UsersUnreadBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Registers the subscription with the presenter.
                        UnreadMessagePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UsersUnreadBean>> response) {
                        // The view receives the whole BaseResponse around the List of
                        // UsersUnreadBean.
                        getUiView().showUnreadList(response);
                    }
                });
    }
}

/*
 * Loads a page of chat history for a pair of user ids and hands the HistoryMsgBean to a
 * HistoryMsgView. The request runs on the IO scheduler, and showHistoryMsg runs on the Android
 * main thread.
 */
package com.cn.nordenor.presenter;

public class ChatHistoryPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.HistoryMsgView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public ChatHistoryPresenter(com.cn.nordenor.contract.HistoryMsgView contract) {
        super(contract);
    }

    /**
     * userid precedes fromuserid. pageIndex is a
     * string passed through unchanged.
     */
    public void loadChatHistory(String userid, String fromuserid, String pageIndex, String pageSize) {
        // pageSize is forwarded just like pageIndex, and none of the four values is checked before
        // sending.
        api.getHistoryMsg(userid, fromuserid, pageIndex, pageSize)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.HistoryMsgBean>>(this.getUiView()) {
                    @Override
                    public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.HistoryMsgBean> response) {
                        // Only getData() is passed, so the view does not see the response's status
                        // fields.
                        getUiView().showHistoryMsg(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                        ChatHistoryPresenter.this.addDisposable(disposable);
                    }
                }
        );
    }
}

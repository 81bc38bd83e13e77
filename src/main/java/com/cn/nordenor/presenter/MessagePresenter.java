/*
 * Backs a ChatView with message loading and message actions: two list loads, four actions keyed by
 * user or by message, and a customer info lookup, each one ApiRepository call. All requests
 * subscribe on the IO scheduler and call the view back on the Android main thread. loadMessages
 * hands the view only the unpacked data, and every other method passes the whole BaseResponse.
 * Each action reports to its own callback, so a view must match the action to its callback. The
 * calls are independent and share only the repository.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.bean.GetMsgMsgBean;
import com.cn.nordenor.bean.MsgCustomerInfoBean;
import com.cn.nordenor.contract.ChatView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter extends BasePresenter<ChatView> {

    private final ApiRepository repository = new ApiRepository();

    public MessagePresenter(ChatView view) {
        super(view);
    }

    public void loadMessages(String userid) {
        repository.getMsgMsg(userid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GetMsgMsgBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<GetMsgMsgBean> t) {
                        // Only the GetMsgMsgBean data reaches onChatMsgLoaded, and the envelope is
                        // dropped.
                        getUiView().onChatMsgLoaded(t.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // MessagePresenter.this is required here. An unqualified call would
                        // resolve to this same override and recurse without end.
                        MessagePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * pageIndex is forwarded as given. This method sends no page size, so page length is not
     * controlled from here.
     */
    public void loadChatMessages(String userid, String pageIndex) {
        repository.getChatMsgList(userid, pageIndex)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ChatMsgListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ChatMsgListBean> t) {
                        // onChatListLoaded receives the envelope, unlike onChatMsgLoaded, which
                        // gets only the data.
                        getUiView().onChatListLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        MessagePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The userid and fid pair goes through getBaseByTwoLowerM. The answer is delivered to
     * onReadResult, not onDeleteResult, so the view must handle this action's reply there.
     */
    public void deleteMessage(String userid, String fid) {
        repository.getBaseByTwoLowerM(userid, fid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        getUiView().onReadResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        MessagePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes the same arguments as deleteMessage but goes through getBaseByTwoLowerO and reports to
     * onOperationResult.
     */
    public void updateMessage(String userid, String fid) {
        repository.getBaseByTwoLowerO(userid, fid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        getUiView().onOperationResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        MessagePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Uses getBaseByTwoLowerT with the same pair, and the reply goes to onSendResult.
     */
    public void recallMessage(String userid, String fid) {
        repository.getBaseByTwoLowerT(userid, fid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        getUiView().onSendResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        MessagePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes only the userid and calls getBaseByIdM, reporting to onDeleteResult. It acts on the
     * user as a whole, not on a single fid.
     */
    public void clearMessages(String userid) {
        repository.getBaseByIdM(userid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        getUiView().onDeleteResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        MessagePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Needs no arguments, and the envelope goes to onCustomerInfoLoaded.
     */
    public void loadCustomerInfo() {
        repository.getMsgCustomerInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MsgCustomerInfoBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<MsgCustomerInfoBean> t) {
                        getUiView().onCustomerInfoLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        MessagePresenter.this.addDisposable(d);
                    }
                });
    }
}

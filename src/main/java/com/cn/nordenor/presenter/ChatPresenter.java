/*
 * Fetches three kinds of chat-screen data from ApiRepository and hands each result to a ChatView2.
 * Each load subscribes its request on the RxJava io scheduler and observes results on the Android
 * main thread. An anonymous BaseObserver passes its Disposable back to the presenter and forwards
 * the response to one view method. The loads share only the repository, so they can run at once
 * and finish in any order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ChatHelpBean;
import com.cn.nordenor.bean.ChatShopNewBean;
import com.cn.nordenor.bean.GuessLikeListBean;
import com.cn.nordenor.contract.ChatView2;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChatPresenter extends BasePresenter<ChatView2> {

    /**
     * One repository per presenter, created with it and used by all three loads.
     */
    private final ApiRepository apiService = new ApiRepository();

    public ChatPresenter(ChatView2 view) {
        super(view);
    }

    public void loadChatShops(String shopid) {
        // The whole BaseResponse, not just its data, reaches showChatShops, so the view gets the
        // wrapper along with the list.
        apiService.getChatShopNew(shopid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ChatShopNewBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // The qualifier is required: the anonymous observer declares its own
                        // addDisposable, so an unqualified call would resolve to this override and
                        // call itself endlessly.
                        ChatPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ChatShopNewBean>> model) {
                        getUiView().showChatShops(model);
                    }
                });
    }

    public void loadGuessLikes(String shopid) {
        apiService.getGuessLike(shopid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<GuessLikeListBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ChatPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<GuessLikeListBean>> model) {
                        getUiView().showGuessLike(model);
                    }
                });
    }

    public void loadChatHelp(String type) {
        apiService.getChatHelp(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ChatHelpBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        ChatPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ChatHelpBean>> model) {
                        // Unlike the other two loads, only getData() is passed on, so showChatHelp
                        // receives the list without its response wrapper.
                        getUiView().showChatHelp(model.getData());
                    }

                });
    }



}

/*
 * Handles card actions for a CardListView: listing cards, adding one, deleting, setting a default
 * and requesting a phone code, each through one ApiRepository call. Requests run on the IO
 * scheduler and report back on the Android main thread. The view gets either the unpacked data
 * (the card list) or the whole BaseResponse envelope, through a different callback for each
 * action, so a screen must implement the callback its action uses. The presenter keeps no state
 * besides its repository, and no method waits on another, so ordering between calls is left to the
 * view.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.contract.CardListView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CardPresenter extends BasePresenter<CardListView> {

    private final ApiRepository repository = new ApiRepository();

    public CardPresenter(CardListView view) {
        super(view);
    }

    /**
     * Passes only the data part to onCardListLoaded, so the view receives the list without its
     * envelope.
     */
    public void loadCardList(String userid) {
        repository.getCardList(userid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CardListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<CardListBean>> t) {
                        getUiView().onCardListLoaded(t.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // The CardPresenter.this qualifier is needed. Without it, the call would
                        // resolve to this overriding method and recurse instead of reaching the
                        // presenter's addDisposable.
                        CardPresenter.this.addDisposable(d);
                    }
                });
    }

    public void addCard(String userid, String code, String pwd, String con_pwd) {
        // SetPasswordActivity's user id, code, pay password and its repeat (setpaypwd) pass through
        // exactly as given. No formatting or checks happen here.
        repository.getBaseByFourF(userid, code, pwd, con_pwd)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        getUiView().onOperationResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        CardPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * type is sent alongside userid through getBaseByTwoLowerI. The reply goes to onStatusResult,
     * a different callback from the onOperationResult that addCard uses.
     */
    public void deleteCard(String userid, String type) {
        repository.getBaseByTwoLowerI(userid, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        getUiView().onStatusResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        CardPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends userid and pwd through getBaseByTwoAq, and the view receives the envelope through
     * onActionResult.
     */
    public void setDefaultCard(String userid, String pwd) {
        repository.getBaseByTwoAq(userid, pwd)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        getUiView().onActionResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        CardPresenter.this.addDisposable(d);
                    }
                });
    }

    public void fetchCardToken(String mobile) {
        // Sends a code to the phone (bank_sms). The view receives the envelope.
        repository.getStringP(mobile)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<String> t) {
                        // onStringResult gets the whole envelope, so any string the response
                        // carries is read by the view, not here.
                        getUiView().onStringResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        CardPresenter.this.addDisposable(d);
                    }
                });
    }
}

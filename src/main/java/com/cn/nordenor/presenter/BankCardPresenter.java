/*
 * Handles a user's bank cards against a BankView: listing saved cards, adding and deleting a card,
 * requesting an SMS and listing the available banks. Each public method issues one ApiRepository
 * call from the api field and runs it on the IO scheduler. It observes the result on the Android
 * main thread and forwards it to a distinct view callback. The class keeps no state beyond the api
 * field, and nothing here ties the SMS request to the add or delete calls, so each call stands
 * alone.
 */
package com.cn.nordenor.presenter;

public class BankCardPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.BankView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public BankCardPresenter(com.cn.nordenor.contract.BankView contract) {
        super(contract);
    }

    /**
     * Fetches the user's saved cards. getUserBankList receives only getData(), the
     * List<CardListBean>, without the response status.
     */
    public void loadBankCards(String userid) {
        api.getCardList(userid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.CardListBean>>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.CardListBean>> response) {
                getUiView().getUserBankList(response.getData());
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                BankCardPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Seven strings are passed to getBaseBySevenB by position, in the order of the form it posts
     * (userid, name, cardno, code, mobile, address, bankId): a swap between any two would still compile.
     */
    public void addBankCard(String userid, String name, String address, String cardno, String mobile, String code, String bankId) {
        // The parameter list runs name, address, cardno, mobile, code, but the call passes cardno,
        // code, mobile, address. Callers must follow the signature, and edits here must keep the
        // mapping by name, not by position.
        api.getBaseBySevenB(userid, name, cardno, code, mobile, address, bankId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean> response) {
                // addUserbank gets the full BaseResponse, status included, rather than only the
                // BaseBean.
                getUiView().addUserbank(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                BankCardPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * userid comes before id, then the mobile the code was sent to and the code. All are strings,
     * so reversing two is not caught by the compiler.
     */
    public void deleteBankCard(String userid, String id, String mobile, String code) {
        // Arguments are forwarded in the same order as the signature, unlike in addBankCard.
        api.getBaseByFourE(userid, id, mobile, code).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean> response) {
                getUiView().deluserBank(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                BankCardPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Sends only the mobile number. The view receives the full BaseResponse<String>, not just its
     * data.
     */
    public void requestBankSms(String mobile) {
        api.getStringP(mobile).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<String>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<String> response) {
                getUiView().getBandSMS(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                // Every observer in this class routes its Disposable to BankCardPresenter.this. An
                // unqualified call would recurse into the anonymous override.
                BankCardPresenter.this.addDisposable(disposable);
            }
        });
    }

    public void loadBankList() {
        // Loads the list of banks with no arguments. getchinabanks receives the whole response
        // rather than getData(), unlike loadBankCards.
        api.getBankList().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.BankInfoBean>>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.BankInfoBean>> response) {
                getUiView().getchinabanks(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                BankCardPresenter.this.addDisposable(disposable);
            }
        });
    }
}

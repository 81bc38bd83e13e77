package com.cn.nordenor.presenter;

/**
 * Serves both group-booking and bargain calls through one BargainView. Each method reports to a
 * different view callback, so the view implementation has to handle every one of them.
 */
public class GroupBookingPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.BargainView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public GroupBookingPresenter(com.cn.nordenor.contract.BargainView contract) {
        super(contract);
    }

    /**
     * Takes the same four arguments, in the same order, as updateGroupBooking. The two differ only
     * in the repository call and the callback that receives the result.
     */
    public void loadGroupBooking(String orderid, String userid, String proid, String headid) {
        api.getGroupBookingX(orderid, userid, proid, headid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.GroupBookingBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.GroupBookingBean> response) {
                getUiView().showGroupBooking(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                GroupBookingPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * The result goes to showGroupJoinResult, not showGroupBooking, even though the payload is the
     * same GroupBookingBean.
     */
    public void updateGroupBooking(String orderid, String userid, String proid, String headid) {
        api.getGroupBookingY(orderid, userid, proid, headid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.GroupBookingBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.GroupBookingBean> response) {
                getUiView().showGroupJoinResult(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                GroupBookingPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Takes only userid; no order, product or head id is sent.
     */
    public void cancelGroupBooking(String userid) {
        api.getBaseByAA(userid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean> response) {
                getUiView().showGroupResult(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                GroupBookingPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * orderid precedes userid, and both are strings. The result is reported through
     * showBargainResult rather than a group callback.
     */
    public void removeGroupBooking(String orderid, String userid) {
        api.getBaseByTwoAn(orderid, userid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean> response) {
                getUiView().showBargainResult(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                GroupBookingPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * page and limit are strings passed as given. Nothing here checks that they are numeric or
     * positive.
     */
    public void loadGroupBookList(String userid, String status, String page, String limit) {
        api.getGroupBookListZ(userid, status, page, limit).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.GroupBookListBean>>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.GroupBookListBean>> response) {
                getUiView().showGroupBookList(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                GroupBookingPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * The five strings are passed in a fixed order. userid and loginid sit at opposite ends, and
     * swapping them still compiles.
     */
    public void createBargain(String userid, String proid, String joinid, String num, String loginid) {
        api.getBargain(userid, proid, joinid, num, loginid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BafgainBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BafgainBean> response) {
                getUiView().showBargainInfo(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                GroupBookingPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Takes the same two ids as the first and last arguments of createBargain. Here they are
     * adjacent, userid first.
     */
    public void updateBargainPrice(String userid, String loginid) {
        api.getBaseByTwoT2(userid, loginid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean> response) {
                getUiView().showBargainAction(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                GroupBookingPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * The single id is passed through unchanged, and the view gets the full response rather than
     * only the record.
     */
    public void loadBargainRecord(String id) {
        api.getBargainRecord(id).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BargainRecordBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BargainRecordBean> response) {
                getUiView().showBargainRecords(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                // The qualifier routes the Disposable to the presenter instead of recursing into
                // this observer.
                GroupBookingPresenter.this.addDisposable(disposable);
            }
        });
    }
}

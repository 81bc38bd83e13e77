/*
 * Drives a BargainView through group-booking and bargain requests: two paged group-booking
 * queries, cancel and remove actions, a paged group-book list, creating a bargain, a bargain price
 * update and the bargain record. Every method sends one ApiRepository call on the IO scheduler and
 * observes it on the Android main thread. It then passes the whole BaseResponse, never only
 * getData(), to a view callback. No state is shared between calls apart from the api field, so
 * nothing here enforces an order such as creating a bargain before updating it.
 */
package com.cn.nordenor.presenter;

public class GroupBookingPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.BargainView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public GroupBookingPresenter(com.cn.nordenor.contract.BargainView contract) {
        super(contract);
    }

    public void loadGroupBooking(String shopid, String keyword, String pageIndex, String pageSize) {
        // Loads group bookings with getGroupBookingX. updateGroupBooking takes the same four
        // strings but calls getGroupBookingY, so picking the wrong method still compiles yet
        // reaches a different endpoint and callback.
        api.getGroupBookingX(shopid, keyword, pageIndex, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.GroupBookingBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.GroupBookingBean> response) {
                // showGroupBooking sees the full BaseResponse, so both the status and the
                // GroupBookingBean data reach it.
                getUiView().showGroupBooking(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                GroupBookingPresenter.this.addDisposable(disposable);
            }
        });
    }

    public void updateGroupBooking(String shopid, String keyword, String pageIndex, String pageSize) {
        api.getGroupBookingY(shopid, keyword, pageIndex, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.GroupBookingBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.GroupBookingBean> response) {
                // Reported through showGroupJoinResult, a callback separate from showGroupBooking,
                // though the payload type is the same GroupBookingBean.
                getUiView().showGroupJoinResult(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                GroupBookingPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Takes only req; no order, product or head id is sent.
     */
    public void cancelGroupBooking(String req) {
        // req is passed to getBaseByAA exactly as given, so any structure it needs must be built
        // by the caller.
        api.getBaseByAA(req).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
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
     * id precedes shopid, and both are strings. The result is reported through
     * showBargainResult rather than a group callback.
     */
    public void removeGroupBooking(String id, String shopid) {
        // The order is id, then shopid, the reverse of loadGroupBooking and updateGroupBooking,
        // where shopid comes first.
        api.getBaseByTwoAn(id, shopid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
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
     * pageIndex and pageSize are strings passed as given. Nothing here checks that they are numeric or
     * positive.
     */
    public void loadGroupBookList(String cid, String keyword, String pageIndex, String pageSize) {
        // The first argument is cid, not shopid as in the two group-booking queries. The list
        // response goes whole to showGroupBookList.
        api.getGroupBookListZ(cid, keyword, pageIndex, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.GroupBookListBean>>>(this.getUiView()) {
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
     * The five strings are passed in a fixed order. productid and type sit at opposite ends, and
     * swapping them still compiles.
     */
    public void createBargain(String productid, String skuid, String userid, String ordersn, String type) {
        // Each of the five values reaches getBargain in signature order. The BafgainBean response
        // is reported to showBargainInfo, separate from the BaseBean callbacks used by the action
        // methods.
        api.getBargain(productid, skuid, userid, ordersn, type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BafgainBean>>(this.getUiView()) {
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
     * adjacent, type first.
     */
    public void updateBargainPrice(String type, String userid) {
        api.getBaseByTwoT2(type, userid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean> response) {
                // The BaseBean response goes to showBargainAction, distinct from showBargainResult
                // used by removeGroupBooking.
                getUiView().showBargainAction(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                GroupBookingPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * The single type is passed through unchanged, and the view gets the full response rather than
     * only the record.
     */
    public void loadBargainRecord(String type) {
        // getBargainRecord receives only type, and no user id is sent.
        api.getBargainRecord(type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BargainRecordBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BargainRecordBean> response) {
                // The view gets the full response carrying its BargainRecordBean, like the other
                // callbacks in this class.
                getUiView().showBargainRecords(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                // Each observer registers its Disposable on GroupBookingPresenter.this, because an
                // unqualified call would resolve to this override and loop.
                GroupBookingPresenter.this.addDisposable(disposable);
            }
        });
    }
}

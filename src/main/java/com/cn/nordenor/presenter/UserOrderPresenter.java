/*
 * Loads one page of a user's orders for a shop through ApiRepository and hands the response to the
 * UserOrderView on the Android main thread.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.repository.ApiRepository;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.UserOrderBean;

import io.reactivex.disposables.Disposable;

public class UserOrderPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.UserOrderView> {

    /**
     * Created with the presenter and used only by loadUserOrders.
     */
    private final ApiRepository apiService = new ApiRepository();


    public UserOrderPresenter(com.cn.nordenor.contract.UserOrderView view) {
        super(view);
    }

    /**
     * status, ordersn and page stay Strings and are forwarded unchanged. No paging arithmetic or bounds
     * checks happen here.
     */
    public void loadUserOrders(String userid, String shopid, String status, String ordersn, String page) {
        // The argument order to the repository matches the parameter list: userid, shopid, status,
        // ordersn, page.
        apiService.getUserOrder(userid, shopid, status, ordersn, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserOrderBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Hands the subscription to the presenter.
                        UserOrderPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserOrderBean> response) {
                        // userorderlist receives the whole BaseResponse, not just the
                        // UserOrderBean.
                        getUiView().userorderlist(response);
                    }
                });
    }
}

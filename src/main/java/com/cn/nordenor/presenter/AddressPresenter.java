/*
 * Fetches a user's shipping address list and shows it in an AddressListView. shippingAddressList
 * issues one ApiRepository request on the io scheduler, delivers the result on the Android main
 * thread and passes only the list payload to showAddressList. The subscription's Disposable is
 * registered with this presenter.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddressListBean;
import com.cn.nordenor.contract.AddressListView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddressPresenter extends BasePresenter<AddressListView> {
    private final ApiRepository api;

    public AddressPresenter(AddressListView uiView) {
        super(uiView);
        api = new ApiRepository();
    }

    /**
     * Each call starts a fresh request. A second call before the first returns leads to two
     * showAddressList calls, in completion order.
     */
    public void shippingAddressList(String userid) {
        api.getAddressList(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AddressListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AddressListBean>> bean) {
                        // Only getData() is forwarded, so the view gets the List without the
                        // response wrapper.
                        getUiView().showAddressList(bean.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Qualified this so the Disposable goes to the presenter rather than back
                        // into this override.
                        AddressPresenter.this.addDisposable(d);
                    }
                });
    }
}

/*
 * Loads pages of ad orders and sends an audit request for one order, forwarding both results to an
 * AdOrderView2. Both methods take the same path: an ApiRepository call, subscription on the io
 * scheduler, delivery on the Android main thread, and a BaseObserver that hands the result to the
 * view and registers its Disposable with this presenter. The two requests share only the
 * repository and the view, so they can be made in any order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdOrderListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.contract.AdOrderView2;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AdOrderPresenter extends BasePresenter<AdOrderView2> {
    private final ApiRepository api;

    public AdOrderPresenter(AdOrderView2 uiView) {
        super(uiView);
        api = new ApiRepository();
    }

    /**
     * Arguments go through in the order userid, pageSize, adTypeId, pageIndex, with pageSize
     * before pageIndex. VideoPresenter's paging methods use the reverse order, so copying a call
     * between them can swap the two page values and still compile.
     */
    public void getAdOrders(String userid, String pageSize, String adTypeId, String pageIndex) {
        api.getAdOrderList(userid, pageSize, adTypeId, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AdOrderListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<AdOrderListBean> bean) {
                        // Only the data payload is passed on, so showAdOrders gets the
                        // AdOrderListBean without its wrapper. showAdOrderResult below gets the
                        // whole response instead.
                        getUiView().showAdOrders(bean.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Qualified this so the call reaches the presenter's addDisposable; an
                        // unqualified call here would resolve to this override and recurse.
                        AdOrderPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * id is sent exactly as given. The presenter does not restrict its values.
     */
    public void auditAdOrder(String userid, String id) {
        // Each call sends one request. Repeated calls are not merged, and each result reaches
        // showAdOrderResult in the order it completes.
        api.getBaseByTwoJ(userid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        getUiView().showAdOrderResult(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AdOrderPresenter.this.addDisposable(d);
                    }
                });
    }
}

/*
 * Serves a ThematicView with three independent loads: the top section, an item list and a page of
 * coupon products. Each sends one ApiRepository request on the IO scheduler and, on the main
 * thread, passes the complete BaseResponse to the view rather than its data. Unwrapping and any
 * empty-list handling therefore happen in the view. Subscriptions are handed to the presenter
 * through addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.CouponProductBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicTopBean;
import com.cn.nordenor.contract.ThematicView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

public class ThematicEntryPresenter extends BasePresenter<ThematicView> {
    private final ApiRepository api = new ApiRepository();

    public ThematicEntryPresenter(ThematicView view) {
        super(view);
    }

    /**
     * The top section and the lists are fetched separately; calling this does not start the other
     * two loads.
     */
    public void loadThematicTop(String id, String prid) {
        api.getThematicTop(id, prid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicTopBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ThematicTopBean> response) {
                        getUiView().showThematicTop(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ThematicEntryPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The response is typed by ThematicHomeBean's nested ListBeanX class, so changing those inner
     * classes changes this method's observer type too.
     */
    public void loadThematicList(String id) {
        api.getThematicHomeListBeanX(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>> response) {
                        getUiView().showThematicItems(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ThematicEntryPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * pageIndex precedes pageSize here. Every page is a fresh request, and showCouponProducts is
     * not told which page a response belongs to.
     */
    public void loadThematicCoupons(String id, String discountcolumnid, String pageIndex, String pageSize) {
        api.getCouponProduct(id, discountcolumnid, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CouponProductBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<CouponProductBean>> response) {
                        getUiView().showCouponProducts(response);
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ThematicEntryPresenter.this.addDisposable(d);
                    }
                });
    }
}

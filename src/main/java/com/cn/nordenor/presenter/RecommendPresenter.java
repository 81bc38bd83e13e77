/*
 * Loads recommended products for a RecommendView either by order with paging or by user, each
 * through one ApiRepository call on the IO scheduler with the reply on the Android main thread.
 * Both methods give only the RecommendBean data to the same getOrderRecommendProducts callback.
 * The view therefore renders either result the same way and cannot tell them apart from the
 * callback alone.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.contract.RecommendView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RecommendPresenter extends BasePresenter<RecommendView> {

    private ApiRepository repository = new ApiRepository();

    public RecommendPresenter(RecommendView view) {
        super(view);
    }

    /**
     * pagesize precedes pageIndex in both the signature and the getRecommend call, so callers must
     * keep that order.
     */
    public void loadRecommendProducts(String orderid, String pagesize, String pageIndex) {
        repository.getRecommend(orderid,pagesize,pageIndex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RecommendBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<RecommendBean> t) {
                        getUiView().getOrderRecommendProducts(t.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        RecommendPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes only the userid and calls getRecommendDetail, and sends no paging values.
     */
    public void loadRecommendProductsByType(String userid) {
        repository.getRecommendDetail(userid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RecommendBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<RecommendBean> t) {
                        getUiView().getOrderRecommendProducts(t.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        RecommendPresenter.this.addDisposable(d);
                    }
                });
    }
}

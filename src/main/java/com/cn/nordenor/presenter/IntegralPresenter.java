/*
 * Submits a points order and asks for a points total for a SubmitIntegralView, each through one
 * ApiRepository call that runs on the IO scheduler and is answered on the Android main thread.
 * Both methods hand the view the whole BaseResponse envelope rather than its data. Nothing is
 * shared beyond the repository, so the two methods don't depend on being called in any particular
 * order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.SubmitIntegralBean;
import com.cn.nordenor.contract.SubmitIntegralView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntegralPresenter extends BasePresenter<SubmitIntegralView> {

    private final ApiRepository repository = new ApiRepository();

    public IntegralPresenter(SubmitIntegralView view) {
        super(view);
    }

    /**
     * All six values are forwarded as strings without checks. No value is parsed here,
     * so its format is whatever the caller supplies.
     */
    public void submitIntegral(String addressId, String prdid, String good_id, String userid,
                               String user_rank, String remark) {
        repository.submitIntegral(addressId, prdid, good_id, userid, user_rank, remark)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SubmitIntegralBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<SubmitIntegralBean> t) {
                        // The whole envelope goes to onSubmitIntegralLoaded, and nothing is
                        // unpacked here.
                        getUiView().onSubmitIntegralLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Qualified with IntegralPresenter.this so that the call reaches the
                        // presenter rather than recursing into this override.
                        IntegralPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The three ids go to getDouble, whose response carries a boxed Double. onAmountLoaded gets it
     * still wrapped, so a null value is left for the view to handle.
     */
    public void loadPointsTotal(String addressid, String userid, String prid) {
        repository.getDouble(addressid, userid, prid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Double>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<Double> t) {
                        getUiView().onAmountLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        IntegralPresenter.this.addDisposable(d);
                    }
                });
    }
}

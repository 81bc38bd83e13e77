/*
 * Covers sign-in for a SignInView with three requests: a sign-in request, a count lookup and an
 * integral-info lookup. Each goes through an ApiRepository, subscribed on the io scheduler and
 * observed on the Android main thread. signIn and loadSignInStatus hand the whole BaseResponse to
 * the view, while loadIntegralInfo passes only getData(). Each Disposable goes to the presenter's
 * addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.contract.SignInView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SignInPresenter extends BasePresenter<SignInView> {
    /**
     * Final and created with the presenter, and shared by all three requests.
     */
    private final ApiRepository repository = new ApiRepository();

    public SignInPresenter(SignInView uiView) {
        super(uiView);
    }

    /**
     * Forwards userid, the page strings and kind unchanged to getSignIn. onSignInResult receives
     * the full response.
     */
    public void signIn(String userid, String pageIndex, String pageSize, String kind) {
        repository.getSignIn(userid, pageIndex, pageSize, kind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SignInBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<SignInBean> result) {
                        getUiView().onSignInResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        SignInPresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadSignInStatus(String userid) {
        // The count comes back as a BaseResponse wrapping an Integer and is passed whole to
        // onIntegerResult, so the view unwraps the boxed value itself.
        repository.getCount(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<Integer> result) {
                        getUiView().onIntegerResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        SignInPresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadIntegralInfo(String userid) {
        // Only the IntegralInfoBean payload reaches onIntegralInfoLoaded.
        repository.getIntegralInfo(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<IntegralInfoBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<IntegralInfoBean> result) {
                        getUiView().onIntegralInfoLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        SignInPresenter.this.addDisposable(d);
                    }
                });
    }
}

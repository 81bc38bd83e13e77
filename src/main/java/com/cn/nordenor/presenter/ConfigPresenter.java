/*
 * Fetches one String value for a StringResultView by calling getStringA on the io scheduler and
 * observing on the Android main thread, then forwards the full BaseResponse to the view. The
 * subscription's Disposable is handed to the presenter through addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.contract.StringResultView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ConfigPresenter extends BasePresenter<StringResultView> {

    private final ApiRepository api = new ApiRepository();

    public ConfigPresenter(StringResultView view) {
        super(view);
    }

    public void loadStringValue(String itemid) {
        // itemid is sent unchanged. The whole response goes to onStringResult, the same callback
        // name that ShopApplyPresenter.loadText calls on its own view.
        api.getStringA(itemid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ConfigPresenter.this.getUiView().onStringResult(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Routes the Disposable out of the anonymous observer into the presenter's
                        // own addDisposable.
                        ConfigPresenter.this.addDisposable(d);
                    }
                });
    }
}

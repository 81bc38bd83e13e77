package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AreaBean;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.StoreApproveBean;
import com.cn.nordenor.contract.StoreApproveView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for the store application form and the bank and area lookup lists it uses.
 */
public class StoreApprovePresenter extends BasePresenter<StoreApproveView> {
    private final ApiRepository apiService = new ApiRepository();

    public StoreApprovePresenter(StoreApproveView view) {
        super(view);
    }

    /**
     * Eighteen String parameters pass straight through to submitLongForm in the same order. Every
     * one is a String, so reordering or dropping one still compiles and silently shifts each later
     * value into the wrong field. Change both signatures together.
     */
    public void submitStoreApply(String number, String agent_number, String company, String shop_key_words, String country_id, String shop_address, String shop_introduce, String business, String agent_name, String identity_type, String identity_number, String front_of_identity, String reverse_of_identity, String business_license, String shop_front, String shop_settlement, String business_name, String business_card) {
        apiService.submitLongForm(number, agent_number, company, shop_key_words, country_id, shop_address, shop_introduce, business, agent_name, identity_type, identity_number, front_of_identity, reverse_of_identity, business_license, shop_front, shop_settlement, business_name, business_card)

                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        // Arguments are sent as given, and the full response goes to onBaseResult.
                        getUiView().onBaseResult(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // The qualified call avoids recursing into the observer's own
                        // addDisposable.
                        StoreApprovePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadStoreApprove(String sid) {
        apiService.getStoreApprove(sid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StoreApproveBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<StoreApproveBean> listBaseData) {
                        // Forwards the whole response for the given sid.
                        getUiView().onStoreApproveLoaded(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        StoreApprovePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadBankList() {
        apiService.getBankList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BankInfoBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<BankInfoBean>> listBaseData) {
                        // The bank list stays wrapped in the BaseResponse. The view unwraps it.
                        getUiView().onBankInfoListLoaded(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        StoreApprovePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadAreaList() {
        apiService.getAreaList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AreaBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AreaBean>> listBaseData) {
                        // The area list is forwarded still wrapped, the same as the bank list.
                        getUiView().onAreaListLoaded(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        StoreApprovePresenter.this.addDisposable(d);
                    }
                });
    }
}

/*
 * Drives the store approval form. It submits an application, reads back the application stored for
 * a user, and fetches bank and area lists. Each method runs its repository call on the io
 * scheduler, switches to the main thread, and passes the full BaseResponse to its own
 * StoreApproveView callback, so status handling is left to the view. Every observer hands its
 * subscription to this presenter. The four calls are independent: this class doesn't require the
 * lists to load before submission and checks no field itself.
 */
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

public class StoreApprovePresenter extends BasePresenter<StoreApproveView> {
    private final ApiRepository apiService = new ApiRepository();

    public StoreApprovePresenter(StoreApproveView view) {
        super(view);
    }

    /**
     * All eighteen arguments are Strings and go to submitLongForm in declaration order. A
     * reordering in either signature would still compile and send values under the wrong fields.
     * No argument is checked for null or empty before sending.
     */
    public void submitStoreApply(String userid, String RealName, String IdCard, String IdCardPic1, String IdCardPic2, String ShouchiIdCard, String CompanyName, String Daimazheng, String yingyezhizhao, String Zizhi1, String Zizhi2, String StartTime, String EndTime, String mybankid, String cardno, String address, String bankId, String areacode) {
        apiService.submitLongForm(userid, RealName, IdCard, IdCardPic1, IdCardPic2, ShouchiIdCard, CompanyName, Daimazheng, yingyezhizhao, Zizhi1, Zizhi2, StartTime, EndTime, mybankid, cardno, address, bankId, areacode)

                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        // onBaseResult receives the whole response, so it can read both the status
                        // and the message.
                        getUiView().onBaseResult(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        StoreApprovePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadStoreApprove(String userid) {
        apiService.getStoreApprove(userid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StoreApproveBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<StoreApproveBean> listBaseData) {
                        // Forwards the whole response for the given userid.
                        getUiView().onStoreApproveLoaded(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        StoreApprovePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadBankList() {
        // Takes no arguments and passes the full BaseResponse, not just getData(), to
        // onBankInfoListLoaded.
        apiService.getBankList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BankInfoBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<BankInfoBean>> listBaseData) {
                        getUiView().onBankInfoListLoaded(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        StoreApprovePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadAreaList() {
        // Has the same shape as loadBankList, with the AreaBean list response reported through
        // onAreaListLoaded.
        apiService.getAreaList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AreaBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AreaBean>> listBaseData) {
                        getUiView().onAreaListLoaded(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        StoreApprovePresenter.this.addDisposable(d);
                    }
                });
    }
}

/*
 * Loads home data, settings, the user's data and shop data, and requests a user-data update, each
 * as one ApiRepository call. Each call runs on the io scheduler and is delivered to UserDataView
 * on the main thread. Four of the five methods unwrap the response with getData() before calling
 * the view; updateUserData alone passes the whole wrapper. The methods share only the repository
 * field, and each subscription's Disposable is registered through addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.bean.SettingModel;
import com.cn.nordenor.bean.UserShopDataModel;
import com.cn.nordenor.bean.upDateUserDataModel;
import com.cn.nordenor.contract.UserDataView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter extends BasePresenter<UserDataView> {

    /**
     * Final and created in the constructor, so every load in this presenter goes through the same
     * repository object.
     */
    private final ApiRepository model;

    public MinePresenter(UserDataView uiView) {
        super(uiView);
        this.model = new ApiRepository();
    }

    /**
     * No arguments are sent, so getHomeDataAlt receives nothing from the view to identify the
     * user.
     */
    public void loadHomeData() {
        model.getHomeDataAlt()
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new BaseObserver<BaseResponse<HomeModel>>(getUiView()) {
                 @Override
                 public void onSuccess(BaseResponse<HomeModel> t) {
                     // Only the data is handed on. Whatever getData() returns, even null, reaches
                     // onHomeLoaded without a check here.
                     MinePresenter.this.getUiView().onHomeLoaded(t.getData());
                 }

                 @Override
                 public void addDisposable(Disposable d) {
                     // The qualified MinePresenter.this is required, because an unqualified
                     // addDisposable(d) would call this same override and recurse without end.
                     MinePresenter.this.addDisposable(d);
                 }
             });
    }

    public void loadSettings() {
        model.getSettingModel()
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new BaseObserver<BaseResponse<SettingModel>>(getUiView()) {
                 @Override
                 public void onSuccess(BaseResponse<SettingModel> t) {
                     MinePresenter.this.getUiView().onSettingLoaded(t.getData());
                 }

                 @Override
                 public void addDisposable(Disposable d) {
                     MinePresenter.this.addDisposable(d);
                 }
             });
    }

    /**
     * Unlike the other methods here, the whole wrapper goes to onUserDataUpdated, so the view must
     * unwrap the upDateUserDataModel itself and can read the wrapper's other fields.
     */
    public void updateUserData(String userid) {
        model.getUpdateUserData(userid)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new BaseObserver<BaseResponse<upDateUserDataModel>>(getUiView()) {
                 @Override
                 public void onSuccess(BaseResponse<upDateUserDataModel> t) {
                     MinePresenter.this.getUiView().onUserDataUpdated(t);
                 }

                 @Override
                 public void addDisposable(Disposable d) {
                     MinePresenter.this.addDisposable(d);
                 }
             });
    }

    /**
     * Takes only userid and unwraps the reply, so onUserDataLoaded sees just the MeUserDataModel.
     */
    public void loadUserData(String userid) {
        model.getMeUserData(userid)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new BaseObserver<BaseResponse<MeUserDataModel>>(getUiView()) {
                 @Override
                 public void onSuccess(BaseResponse<MeUserDataModel> t) {
                     MinePresenter.this.getUiView().onUserDataLoaded(t.getData());
                 }

                 @Override
                 public void addDisposable(Disposable d) {
                     MinePresenter.this.addDisposable(d);
                 }
             });
    }

    public void loadUserShop(String userid) {
        model.getUserShopData(userid)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new BaseObserver<BaseResponse<UserShopDataModel>>(getUiView()) {
                 @Override
                 public void onSuccess(BaseResponse<UserShopDataModel> t) {
                     // As in the other unwrapping loaders, the view gets the bare
                     // UserShopDataModel and none of the wrapper's fields.
                     MinePresenter.this.getUiView().onShopDataLoaded(t.getData());
                 }

                 @Override
                 public void addDisposable(Disposable d) {
                     MinePresenter.this.addDisposable(d);
                 }
             });
    }
}

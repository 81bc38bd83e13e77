/*
 * Connects the attention screen's view to ApiRepository through six public request methods. Each
 * method builds an Rx chain that runs the repository call on the io scheduler, delivers on the
 * Android main thread, and subscribes a BaseObserver built from the current view. The observer's
 * onSuccess passes the entire BaseResponse to exactly one view method. Its addDisposable passes
 * the subscription back to this presenter's own addDisposable. The class has no fields besides the
 * repository, and nothing here orders or cancels earlier requests, so calls may be made in any
 * order and may overlap.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShareAllModel;
import com.cn.nordenor.contract.AttentionView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AttentionPresenter extends BasePresenter<AttentionView> {
    /**
     * Each presenter instance builds its own ApiRepository, and every request method in this class
     * goes through it.
     */
    private final ApiRepository apiService = new ApiRepository();

    public AttentionPresenter(AttentionView view) {
        super(view);
    }

    /**
     * keywords and pageIndex are sent as Strings unchanged. No paging arithmetic happens here, so the
     * caller supplies both for every page.
     */
    public void loadAttentionList(String userid, String orders, String keywords, String pageIndex, String pageSize) {
        // Results are delivered on the main thread, so showAttentionList can update views directly
        // without switching threads itself.
        apiService.getAttentionList(userid, orders, keywords, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AttentionListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AttentionListBean>> listBaseResponse) {
                        // The whole response reaches the view, not just getData(), so the view
                        // reads the status, message and list from it.
                        getUiView().showAttentionList(listBaseResponse);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // The call is qualified with AttentionPresenter.this because the anonymous
                        // BaseObserver declares its own addDisposable. An unqualified call would
                        // recurse into this override.
                        AttentionPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * videoid comes first and userNotice second. Both are Strings, so the order must match
     * followUser in ApiRepository.
     */
    public void followUser(String videoid, String userNotice) {
        // videoid and userNotice go by position to getBaseByTwoF, and the result is reported on
        // showFollowResult.
        apiService.getBaseByTwoF(videoid, userNotice)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        getUiView().showFollowResult(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AttentionPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Has the same shape as followUser, but sends videoid and topping to getBaseByTwoLowerU and
     * reports on showUnfollowResult, so the view tells the two outcomes apart by callback.
     */
    public void unfollowUser(String videoid, String topping) {
        apiService.getBaseByTwoLowerU(videoid, topping)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        getUiView().showUnfollowResult(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AttentionPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Unlike loadAttentionList, type comes before id here. Keep that order when
     * calling.
     */
    public void loadShareInfo(String type, String id) {
        // The ShareAllModel response goes whole to showShareAll.
        apiService.getShareAll(type, id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShareAllModel>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ShareAllModel> listBaseData) {
                        getUiView().showShareAll(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AttentionPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes a single videoid and reports through showCancelResult.
     */
    public void removeAttention(String videoid) {
        apiService.getBaseByAE(videoid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        getUiView().showCancelResult(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AttentionPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends one videoid to getBaseByAC and reports on showBlockResult.
     * SearchPresenter2.deleteSearchHistory calls the same repository method.
     */
    public void checkAttention(String videoid) {
        apiService.getBaseByAC(videoid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        getUiView().showBlockResult(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        AttentionPresenter.this.addDisposable(d);
                    }
                });
    }
}

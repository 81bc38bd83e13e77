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

/**
 * Presenter for the follow list and related actions. Every callback forwards the whole
 * BaseResponse, so the view can read its status and message as well as the data.
 */
public class AttentionPresenter extends BasePresenter<AttentionView> {
    private final ApiRepository apiService = new ApiRepository();

    public AttentionPresenter(AttentionView view) {
        super(view);
    }

    /**
     * num and page_index are sent as Strings unchanged. No paging arithmetic happens here, so the
     * caller supplies both for every page.
     */
    public void loadAttentionList(String user_name, String site_key, String num, String page_index, String ondemand_value) {
        apiService.getAttentionList(user_name, site_key, num, page_index, ondemand_value)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AttentionListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AttentionListBean>> listBaseResponse) {
                        getUiView().showAttentionList(listBaseResponse);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // The qualified call avoids recursing into the observer's own
                        // addDisposable.
                        AttentionPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * site_key comes first and attention_id second. Both are Strings, so the order must match
     * followUser in ApiRepository.
     */
    public void followUser(String site_key, String attention_id) {
        apiService.getBaseByTwoF(site_key, attention_id)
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
     * Takes the same argument order as followUser but reports through showUnfollowResult.
     */
    public void unfollowUser(String site_key, String attention_id) {
        apiService.getBaseByTwoLowerU(site_key, attention_id)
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
     * Unlike loadAttentionList, site_key comes before user_name here. Keep that order when
     * calling.
     */
    public void loadShareInfo(String site_key, String user_name) {
        apiService.getShareAll(site_key, user_name)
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
     * Takes a single id and reports through showCancelResult.
     */
    public void removeAttention(String id) {
        apiService.getBaseByAE(id)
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

    public void checkAttention(String id) {
        apiService.getBaseByAC(id)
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

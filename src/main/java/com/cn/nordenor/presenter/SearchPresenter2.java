/*
 * Wires five search requests to SearchView callbacks, one repository call each. Only
 * loadSearchLike unwraps the response with getData(). loadHotSearchKeys, loadSearchList and
 * submitSearchFeedback pass the full BaseResponse, so the view reads status and message from those
 * itself. Each observer returns its Disposable to the presenter through addDisposable. The
 * requests are independent, and nothing here ties a suggestion request to a later list request or
 * cancels one when another starts.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.contract.SearchView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for the search screen. Every request runs on the io.reactivex.schedulers.Schedulers.io() scheduler,
 * switches back to the Android main thread and then hands the result to the SearchView.
 */
public class SearchPresenter2 extends BasePresenter<SearchView> {
    /**
     * This presenter owns its repository instance and doesn't share it with other presenters in
     * this package.
     */
    private final ApiRepository apiService = new ApiRepository();

    public SearchPresenter2(SearchView view) {
        super(view);
    }

    /**
     * The keyword is sent as given, with no trimming or empty check here.
     */
    public void loadSearchLike(String keyword) {
        apiService.getSearchLike(keyword)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SearchLikeBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<SearchLikeBean>> listBaseData) {
                        // Only getData() reaches onSearchLikeListLoaded, so the view never sees
                        // the rest of the response, such as getMsg().
                        getUiView().onSearchLikeListLoaded(listBaseData.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        SearchPresenter2.this.addDisposable(d);
                    }
                });
    }

    public void loadHotSearchKeys() {
        apiService.getHotSearchKey()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HotSearchKeyBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotSearchKeyBean>> listBaseData) {
                        // Unlike loadSearchLike, the full response goes to the view here.
                        getUiView().onHotSearchKeysLoaded(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        SearchPresenter2.this.addDisposable(d);
                    }
                });
    }

    public void deleteSearchHistory(String videoid) {
        // Sends videoid to getBaseByAC, the same repository call that
        // AttentionPresenter.checkAttention uses.
        apiService.getBaseByAC(videoid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {}

                    @Override
                    public void addDisposable(Disposable d) {
                        SearchPresenter2.this.addDisposable(d);
                    }
                });
    }

    /**
     * searchtype, keywords, pageIndex and pageSize reach getSearchList in that order, with
     * pageIndex before pageSize. The SearchListBean response goes whole to onSearchListLoaded.
     */
    public void loadSearchList(String searchtype, String keywords, String pageIndex, String pageSize) {
        apiService.getSearchList(searchtype, keywords, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SearchListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<SearchListBean> listBaseData) {
                        getUiView().onSearchListLoaded(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        SearchPresenter2.this.addDisposable(d);
                    }
                });
    }

    public void submitSearchFeedback(String attentionuserid, String type) {
        // attentionuserid and type go by position to getBaseByTwoLowerR, and the full response is
        // reported through onOperationResult.
        apiService.getBaseByTwoLowerR(attentionuserid, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        getUiView().onOperationResult(listBaseData);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        SearchPresenter2.this.addDisposable(d);
                    }
                });
    }
}

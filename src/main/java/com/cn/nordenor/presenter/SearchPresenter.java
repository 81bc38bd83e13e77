/*
 * Supplies a SearchLikeView with keyword suggestions and a home product list. Both methods fetch
 * through one ApiRepository on the io scheduler, observe on the Android main thread, pass only
 * response.getData() to the view, and register their Disposable with the presenter through
 * addDisposable. Each searchLike call starts its own request, and the two methods do not depend on
 * each other.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.SearchLikeModel;
import com.cn.nordenor.contract.SearchLikeView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenter extends BasePresenter<SearchLikeView> {

    private final ApiRepository api = new ApiRepository();

    public SearchPresenter(SearchLikeView view) {
        super(view);
    }

    /**
     * keyword is sent as given, with no trimming and no empty-string check, so an empty keyword still
     * triggers a request.
     */
    public void searchLike(String keyword) {
        api.getSearchLikeModel(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SearchLikeModel>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<SearchLikeModel>> response) {
                        // With observeOn on the main thread, the suggestion list reaches
                        // onSearchLikeLoaded on the UI thread.
                        SearchPresenter.this.getUiView().onSearchLikeLoaded(response.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        SearchPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes no arguments; the elements are the nested HomeProductsModel.ListBean type, not the
     * outer model.
     */
    public void loadHomeProducts() {
        api.getHomeProductList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HomeProductsModel.ListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeProductsModel.ListBean>> response) {
                        SearchPresenter.this.getUiView().onHomeProductListLoaded(response.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        SearchPresenter.this.addDisposable(d);
                    }
                });
    }
}

/*
 * Loads article classifications, article lists and shop articles for an ArticleView, and sends an
 * article collect request; each method makes one ApiRepository call. Every request subscribes on
 * the RxJava IO scheduler and observes on the Android main thread, so the view callbacks run on
 * the UI thread. Each subscription's Disposable is passed to the inherited addDisposable. The
 * methods share only the repository field, so they can be called in any order and more than once.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.contract.ArticleView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ArticlePresenter extends BasePresenter<ArticleView> {

    private final ApiRepository repository = new ApiRepository();

    public ArticlePresenter(ArticleView view) {
        super(view);
    }

    /**
     * Passes the whole BaseResponse to onOperationResult instead of unwrapping its data.
     */
    public void collectArticle(String userid, String req) {
        repository.getBaseByTwoAf(userid, req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        getUiView().onOperationResult(t);
                    }

                    // The ArticlePresenter.this qualifier is required. Inside this anonymous
                    // observer, an unqualified addDisposable(d) would resolve to this overriding
                    // method itself and recurse without end.
                    @Override
                    public void addDisposable(Disposable d) {
                        ArticlePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadArticleClassify() {
        repository.getClassifyModel()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ClassifyModel>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ClassifyModel> t) {
                        // Only the data part reaches onClassifyLoaded, and the envelope stops
                        // here.
                        getUiView().onClassifyLoaded(t.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ArticlePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * All four arguments are forwarded as strings unchanged, so page numbering and page size are
     * whatever the caller sends.
     */
    public void loadArticleList(String userid, String shopid, String pageIndex, String pageSize) {
        repository.getArticleList(userid, shopid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ArticleListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ArticleListBean> t) {
                        getUiView().onArticleListLoaded(t.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ArticlePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadShopArticles(String userid, String pageIndex, String pageSize) {
        repository.getShopArticle(userid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ShopArticleBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ShopArticleBean>> t) {
                        // Unlike loadArticleList, the full envelope goes to
                        // onShopArticleListLoaded, so the view unwraps the list itself.
                        getUiView().onShopArticleListLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ArticlePresenter.this.addDisposable(d);
                    }
                });
    }
}

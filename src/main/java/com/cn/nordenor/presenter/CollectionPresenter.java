/*
 * Covers a user's collected goods, shops and articles: it loads each kind page by page, adds and
 * removes collected items, and cancels a shop collection. Each method calls one ApiRepository
 * endpoint on the IO scheduler and observes on the Android main thread. The load methods pass
 * getData() to a CollectView callback, and the add, remove and cancel methods pass the full
 * BaseResponse. The class keeps no state apart from the api field, so calls are independent.
 */
package com.cn.nordenor.presenter;

public class CollectionPresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.CollectView> {

    private final com.cn.nordenor.repository.ApiRepository api = new com.cn.nordenor.repository.ApiRepository();

    public CollectionPresenter(com.cn.nordenor.contract.CollectView contract) {
        super(contract);
    }

    /**
     * userid, page and pageSize are forwarded unchanged.
     */
    public void loadCollections(String userid, String page, String pageSize) {
        // showCollections receives getData(), a single CollectionModel rather than a list.
        api.getCollection(userid, page, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.CollectionModel>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.CollectionModel> response) {
                getUiView().showCollections(response.getData());
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                CollectionPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * userid comes before ids here, as in removeCollection. Both are
     * strings, so the compiler cannot catch a swap.
     */
    public void addCollection(String userid, String ids) {
        // ids is sent as one string and is not split or joined here. The whole response goes to
        // showCollectResult.
        api.getBaseByTwoP(userid, ids).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean> response) {
                getUiView().showCollectResult(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                CollectionPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Takes the same three Strings as loadCollections, but it returns a list rather
     * than a single model.
     */
    public void loadCollectShops(String userid, String page, String pageSize) {
        api.getCollectShop(userid, page, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.CollectShopModel>>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<java.util.List<com.cn.nordenor.bean.CollectShopModel>> response) {
                getUiView().showCollectShops(response.getData());
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                CollectionPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * userid comes first here, as in addCollection.
     */
    public void removeCollection(String userid, String ids) {
        // Uses getBaseByTwoLowerX with the same argument pair as addCollection. The full response
        // goes to showCollectRemove rather than showCollectResult, so add and remove outcomes
        // arrive on separate callbacks.
        api.getBaseByTwoLowerX(userid, ids).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean> response) {
                getUiView().showCollectRemove(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                CollectionPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Takes the same three-string paging shape as loadCollections, with the values passed
     * unchanged to getCollectArticle. The CollectArticleModel payload goes to showCollectArticles.
     */
    public void loadCollectArticles(String userid, String pageIndex, String pageSize) {
        api.getCollectArticle(userid, pageIndex, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.CollectArticleModel>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.CollectArticleModel> response) {
                getUiView().showCollectArticles(response.getData());
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                CollectionPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * This two-argument api.N is a
     * different overload from the one-argument api.N used in IntegralPresenter2.
     */
    public void cancelShopCollection(String userid, String id) {
        // Sends userid and a single id to getBaseByTwoM. The full BaseResponse goes to
        // showCollectAction, a callback separate from showCollectRemove.
        api.getBaseByTwoM(userid, id).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.cn.nordenor.base.BaseObserver<com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean>>(this.getUiView()) {
            @Override
            public void onSuccess(com.cn.nordenor.base.BaseResponse<com.cn.nordenor.bean.BaseBean> response) {
                getUiView().showCollectAction(response);
            }

            @Override
            public void addDisposable(io.reactivex.disposables.Disposable disposable) {
                // Like each observer here, this registers its Disposable on
                // CollectionPresenter.this, since an unqualified call would recurse into this
                // override.
                CollectionPresenter.this.addDisposable(disposable);
            }
        });
    }
}

/*
 * Gathers the pieces of a themed activity page for a ThematicListView. Every method sends one
 * ApiRepository request keyed by an activity id, runs it on the IO scheduler and, on the main
 * thread, passes the unwrapped payload to the view. The requests that produce a ThematicHomeBean
 * all land in showThematicHome, while menus, video goods, goods and the all-items bean each have
 * their own callback. No method waits for another, so when several are started together the view
 * receives results in completion order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.contract.ThematicListView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

public class ThematicHomePresenter extends BasePresenter<ThematicListView> {
    /**
     * The repository is the only field the methods use; they keep no results, so each call starts
     * fresh.
     */
    private final ApiRepository api = new ApiRepository();

    public ThematicHomePresenter(ThematicListView view) {
        super(view);
    }

    /**
     * The activityId is forwarded as is. The menu list reaches the view without a null or empty check.
     */
    public void loadThematicMenu(String activityId) {
        api.getThematicMenu(activityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ThematicMenuBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ThematicMenuBean>> response) {
                        getUiView().showThematicMenus(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        // The qualified call stores the subscription on the presenter; an
                        // unqualified one would recurse into this override.
                        ThematicHomePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * One of the six requests feeding showThematicHome. This one takes an activityId and prid.
     */
    public void loadThematicHome(String activityId, String prid) {
        api.getThematicHome(activityId, prid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicHomeBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ThematicHomeBean> response) {
                        // The view gets the bean without the response wrapper and without a null
                        // check.
                        getUiView().showThematicHome(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ThematicHomePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Argument order differs from the neighbouring methods: platactivityId comes first here. Keep it
     * aligned with getThematicVideoGoods.
     */
    public void loadThematicVideoGoods(String platactivityId, String pageIndex, String pageSize) {
        api.getThematicVideoGoods(platactivityId, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicVideoGoodsBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ThematicVideoGoodsBean> response) {
                        getUiView().showThematicVideoGoods(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ThematicHomePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * pagesize and pageIndex are strings passed straight through. No paging arithmetic or range
     * check happens here.
     */
    public void loadThematicGoods(String cid, String platactivityId, String pagesize, String pageIndex) {
        // cid comes first and pagesize precedes pageIndex, the reverse of loadThematicVideoGoods,
        // where pageIndex comes first. A swap compiles silently because every parameter is a
        // String.
        api.getThematicGoods(cid, platactivityId, pagesize, pageIndex)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicGoodsBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ThematicGoodsBean> response) {
                        getUiView().showThematicGoods(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ThematicHomePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadThematicHomeDetail(String activityId) {
        // Takes only activityId, unlike loadThematicHome, which also needs prid. Both send their
        // bean to showThematicHome, which is not told which request answered.
        api.getThematicHomeAa(activityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicHomeBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ThematicHomeBean> response) {
                        getUiView().showThematicHome(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ThematicHomePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadThematicPage(String activityId, String cid) {
        // loadThematicPage and loadThematicPageExtra take the same activityId and cid pair and
        // differ only in the repository method called. If both run, the one that finishes later
        // reaches showThematicHome second.
        api.getThematicHomeD(activityId, cid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicHomeBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ThematicHomeBean> response) {
                        getUiView().showThematicHome(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ThematicHomePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadThematicPageExtra(String activityId, String cid) {
        // Shares its arguments and view callback with loadThematicPage; the repository call is the
        // only difference.
        api.getThematicHomeE(activityId, cid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicHomeBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ThematicHomeBean> response) {
                        getUiView().showThematicHome(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ThematicHomePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadThematicHomeSummary(String activityId) {
        // Like loadThematicHomeDetail, takes only activityId and feeds showThematicHome; the two
        // differ just in the repository method they call.
        api.getThematicHomeAb(activityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicHomeBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ThematicHomeBean> response) {
                        getUiView().showThematicHome(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ThematicHomePresenter.this.addDisposable(d);
                    }
                });
    }

    public void loadThematicAll(String activityId) {
        // Returns a ThematicAllBean through its own callback, so this result travels separately
        // from the showThematicHome sources.
        api.getThematicAll(activityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicAllBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ThematicAllBean> response) {
                        getUiView().showThematicAll(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ThematicHomePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * activityId and userid are forwarded unchanged. The result joins the other showThematicHome
     * sources.
     */
    public void loadThematicPageByStatus(String activityId, String userid) {
        api.getThematicHomeF(activityId, userid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ThematicHomeBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ThematicHomeBean> response) {
                        getUiView().showThematicHome(response.getData());
                    }

                    @Override
                    public void addDisposable(io.reactivex.disposables.Disposable d) {
                        ThematicHomePresenter.this.addDisposable(d);
                    }
                });
    }
}

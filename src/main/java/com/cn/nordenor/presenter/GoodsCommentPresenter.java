/*
 * Drives a product comment screen. It loads commodity data, comment details, comment items page by
 * page and a user's pending comments, and it sends six comment action requests. Every method
 * subscribes on the io scheduler, observes on the Android main thread, and uses an anonymous
 * BaseObserver that registers its Disposable with the presenter. The four loads unwrap the
 * response with getData() before calling the CommentView. The six actions pass the whole
 * BaseResponse<BaseBean> to six different view methods, so the view can tell which request a
 * result belongs to.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.contract.CommentView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GoodsCommentPresenter extends BasePresenter<CommentView> {

    /**
     * Shared by all ten requests; no other state is kept between calls.
     */
    private final ApiRepository apiService = new ApiRepository();

    public GoodsCommentPresenter(CommentView view) {
        super(view);
    }

    public void loadCommodity(String userid, String pageIndex, String pageSize, String id, String typeid) {
        // All five strings go straight to getCommodity, including pageIndex and pageSize, so the
        // paging position lives with the caller.
        apiService.getCommodity(userid, pageIndex, pageSize, id, typeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CommodityModel>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Must stay qualified with GoodsCommentPresenter.this: the anonymous
                        // observer declares addDisposable itself, so an unqualified call would
                        // recurse into this override.
                        GoodsCommentPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CommodityModel> model) {
                        getUiView().showCommodity(model.getData());
                    }

                });
    }

    public void submitComment(String id, String userid) {
        // id precedes userid, the reverse of the userid-first order the loads use. Both are
        // Strings, so a swap would still compile. The result goes to showCommentDelete.
        apiService.getBaseByTwoLowerZ(id, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        GoodsCommentPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showCommentDelete(model);
                    }

                });
    }

    public void deleteComment(String req) {
        // req is passed through unchanged as a single string, with no check for null or empty; the
        // response goes to showCommentResult.
        apiService.getBaseByAz(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        GoodsCommentPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showCommentResult(model);
                    }

                });
    }

    public void hideComment(String req) {
        // Calls getBaseByIdG with the same kind of single req string, and the view learns of the
        // result through showCommentSubmit.
        apiService.getBaseByIdG(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        GoodsCommentPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showCommentSubmit(model);
                    }

                });
    }

    /**
     * userid, commentsid, pageIndex and pageSize are passed to getCommitItem in this order. All four are Strings, so a
     * swapped pair would still compile. Keep the two signatures in step.
     */
    public void loadCommitItem(String userid, String commentsid, String pageIndex, String pageSize) {
        apiService.getCommitItem(userid, commentsid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CommitItemBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        GoodsCommentPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CommitItemBean> model) {
                        // Only the data of the requested page reaches showCommitItem; the
                        // presenter does not merge it with earlier pages.
                        getUiView().showCommitItem(model.getData());
                    }

                });
    }

    public void markCommentRead(String req) {
        // The response is given to showCommentAction whole, so the view receives the wrapper and
        // not only getData().
        apiService.getBaseByIdUpperE(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        GoodsCommentPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showCommentAction(model);
                    }

                });
    }

    public void removeComment(String req) {
        // Uses getBaseByIdX, and its result is delivered to showCommentReply.
        apiService.getBaseByIdX(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        GoodsCommentPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showCommentReply(model);
                    }

                });
    }

    public void reportComment(String req) {
        // Uses getBaseByAm; the result reaches showCommentStatus, the last of the six distinct
        // action callbacks.
        apiService.getBaseByAm(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        GoodsCommentPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> model) {
                        getUiView().showCommentStatus(model);
                    }

                });
    }

    public void loadComments(String userid, String id) {
        // Only userid and id are sent, with no paging values, so showCommentDetails gets whatever
        // list this one request returns.
        apiService.getCommentDetails(userid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CommentDetailsBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        GoodsCommentPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CommentDetailsBean>> model) {
                        getUiView().showCommentDetails(model.getData());
                    }

                });
    }

    /**
     * userid is sent to getWaitComments as a single string, with no splitting or checking here.
     */
    public void loadPendingComments(String userid) {
        apiService.getWaitComment(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WaitCommnetBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        GoodsCommentPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<WaitCommnetBean> model) {
                        // The WaitCommnetBean is unwrapped with getData() before showWaitComments,
                        // as in the other loads.
                        getUiView().showWaitComments(model.getData());
                    }

                });
    }
}

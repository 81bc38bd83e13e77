/*
 * Serves a video management screen through one VideoManageView. It lists a user's videos or the
 * collected ones, loads comments, posts comments and new videos, reads like counts, follows users,
 * and collects, uncollects or deletes videos and comments. Each method issues a single
 * ApiRepository request on the io scheduler, observes it on the Android main thread and passes the
 * whole BaseResponse to one view callback. incrementVideoViewCount is the exception: its result is
 * dropped. Which callback receives each request's result is fixed in this class, and some
 * callbacks are shared, so the view must read each result where this class sends it.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.contract.VideoManageView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoPublishPresenter extends BasePresenter<VideoManageView> {
    /**
     * One repository for every request of this presenter, created in the constructor.
     */
    private final ApiRepository api;

    public VideoPublishPresenter(VideoManageView uiView) {
        super(uiView);
        api = new ApiRepository();
    }

    /**
     * Reports to showVideoList, the same callback as getCollectedVideos. If both requests are in
     * flight, the view cannot tell which one a list came from, and whichever arrives last is shown
     * last.
     */
    public void getAccountVideos(String userid, String type, String pageIndex, String pageSize) {
        // Sends userid, type, pageIndex and pageSize unchanged. This class does not branch on
        // type; it only passes it on.
        api.getVideoListBean2(userid, type, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VideoListBean2>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VideoListBean2>> bean) {
                        getUiView().showVideoList(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Qualified this so the Disposable reaches the presenter; a bare call
                        // would resolve to this override and recurse.
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }


    /**
     * The signed-in user's collected videos, a page at a time.
     */
    public void getCollectedVideos(String pageIndex, String pageSize) {
        // No userid is sent here, unlike getAccountVideos. Only the two paging Strings go to
        // getVideoListBean2Alt.
        api.getVideoListBean2Alt(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VideoListBean2>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VideoListBean2>> bean) {
                        getUiView().showVideoList(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

    public void incrementVideoViewCount(String videoid) {
        // The request is still sent and its Disposable still registered, even though the success
        // response is discarded.
        api.getBaseByAD(videoid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        // Result is not forwarded to the view
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Follows (type "0") or unfollows (type "1") a user. Every call sends its own request. Two
     * quick taps send two, and each result reaches showVideoResult in the order it completes.
     */
    public void followUser(String attentionuserid, String type) {
        // attentionuserid and type are sent as given. This class does not check type against any
        // set of values.
        api.getBaseByTwoLowerR(attentionuserid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        getUiView().showVideoResult(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

    public void getVideoLikeCount(String videoid, String liketype) {
        // getVideoLikeCount and getVideoLikeCounts look alike. This one takes a videoid and
        // reports to showVideoCount; the other takes a commentsid and reports to showLikeCount.
        api.getIntegerAm(videoid, liketype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<Integer> bean) {
                        // The Integer stays inside the BaseResponse, so the view must unwrap it
                        // with getData.
                        getUiView().showVideoCount(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

    public void getVideoComments(String videoid, String pageIndex, String pageSize) {
        // The paging Strings follow videoid, with pageIndex before pageSize.
        api.getVideoCommentListBean2(videoid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoCommentListBean2>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<VideoCommentListBean2> bean) {
                        getUiView().showVideoComments(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * topfloorid, headpicurl and UserNotice are forwarded as given. Keeping them
     * consistent with each other is left to the caller.
     */
    public void addVideoComment(String nickname, String content, String videoid, String parentid, String topfloorid, String headpicurl, String UserNotice) {
        // Seven Strings are passed by position. Swapping nickname and content still compiles and
        // is sent as swapped.
        api.getVideoAddComment(nickname, content, videoid, parentid, topfloorid, headpicurl, UserNotice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoAddCommentBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<VideoAddCommentBean> bean) {
                        getUiView().showCommentAdd(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

    public void getVideoLikeCounts(String commentsid, String liketype) {
        // This method is keyed on a comment id, not a video id.
        api.getIntegerAl(commentsid, liketype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<Integer> bean) {
                        getUiView().showLikeCount(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Eleven positional Strings go straight to addVideoPublish. A swapped pair such as colid
     * and UserNotice still compiles and is sent as is. Coordinates and URLs are not validated here.
     */
    public void addVideoPublish(String title, String videourl, String picurl, String position, String jurisdiction, String userids, String productid, String fileid, String colid, String UserNotice, String Address) {
        api.getAddVideo(title, videourl, picurl, position, jurisdiction, userids, productid, fileid, colid, UserNotice, Address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AddVideoBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<AddVideoBean> bean) {
                        // The whole AddVideoBean response reaches showVideoAdd. Nothing from it is
                        // kept in the presenter.
                        getUiView().showVideoAdd(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }


    public void getVideoColumns() {
        // Takes no arguments. The column list arrives at showVideoColumns as one BaseResponse
        // wrapping a List.
        api.getVideoClumn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VideoClumnBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VideoClumnBean>> bean) {
                        getUiView().showVideoColumns(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Deletes one's own video; the result reaches showFollowResult.
     */
    public void deleteVideo(String id) {
        // id is the only argument and is sent through getBaseByIdUpperK.
        api.getBaseByIdUpperK(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        getUiView().showFollowResult(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Adds the video to the collection. Unlike incrementVideoViewCount, the result is reported to
     * the view through showShareResult.
     */
    public void collectVideo(String videoid) {
        // videoid goes to getBaseByAE. uncollectVideo sends the same kind of id through
        // getBaseByAC, and the two results reach different callbacks.
        api.getBaseByAE(videoid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        getUiView().showShareResult(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Removes the video from the collection; the result reaches showDeleteResult.
     */
    public void uncollectVideo(String videoid) {
        api.getBaseByAC(videoid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        getUiView().showDeleteResult(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Deletes one's own comment, sent as soon as this is called, so any confirmation must happen
     * before the call. The result reaches showReportResult.
     */
    public void deleteComment(String commentid) {
        // commentid is sent through getBaseByIdE as the only argument.
        api.getBaseByIdE(commentid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        getUiView().showReportResult(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

}

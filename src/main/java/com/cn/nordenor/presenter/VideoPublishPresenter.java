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

/**
 * Presenter for publishing and browsing videos. Requests run on io and results arrive on the main
 * thread. The whole BaseResponse goes to one VideoManageView method, and each subscription is
 * registered with this presenter.
 */
public class VideoPublishPresenter extends BasePresenter<VideoManageView> {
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
    public void getAccountVideos(String account_id, String user_id, String page, String pageSize) {
        api.getVideoListBean2(account_id, user_id, page, pageSize)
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


    /**
     * The signed-in user's collected videos, a page at a time.
     */
    public void getCollectedVideos(String page, String pageSize) {
        api.getVideoListBean2Alt(page, pageSize)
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

    /**
     * The view is never told whether the count went up. A caller that needs the new value must
     * fetch it separately.
     */
    public void incrementVideoViewCount(String videoId) {
        api.getBaseByAD(videoId)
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
    public void followUser(String attentionUserId, String type) {
        api.getBaseByTwoLowerR(attentionUserId, type)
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

    /**
     * Not interchangeable with getVideoLikeCounts. That method calls a different repository method
     * and reports to showLikeCount, while this one reports to showVideoCount. Both carry a bare
     * Integer payload.
     */
    public void getVideoLikeCount(String videoId, String userId) {
        api.getIntegerAm(videoId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<Integer> bean) {
                        getUiView().showVideoCount(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }

    public void getVideoComments(String videoId, String page, String pageSize) {
        api.getVideoCommentListBean2(videoId, page, pageSize)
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
     * parentCommentId, rootCommentId and commentLevel are forwarded as given. Keeping them
     * consistent with each other is left to the caller.
     */
    public void addVideoComment(String videoId, String userId, String comment, String userName, String parentCommentId, String rootCommentId, String commentLevel) {
        api.getVideoAddComment(videoId, userId, comment, userName, parentCommentId, rootCommentId, commentLevel)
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

    public void getVideoLikeCounts(String videoId, String userId) {
        api.getIntegerAl(videoId, userId)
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
     * Eleven positional Strings go straight to addVideoPublish. A swapped pair such as longitude
     * and latitude still compiles and is sent as is. Coordinates and URLs are not validated here.
     */
    public void addVideoPublish(String title, String introduction, String account_id, String user_id, String cover_image_url, String video_url, String tags, String columnId, String longitude, String latitude, String longiFormat) {
        api.getAddVideo(title, introduction, account_id, user_id, cover_image_url, video_url, tags, columnId, longitude, latitude, longiFormat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AddVideoBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<AddVideoBean> bean) {
                        getUiView().showVideoAdd(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPublishPresenter.this.addDisposable(d);
                    }
                });
    }


    /**
     * Takes no arguments. The column list reaches showVideoColumns still wrapped in its
     * BaseResponse.
     */
    public void getVideoColumns() {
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
    public void deleteVideo(String videoId) {
        api.getBaseByIdUpperK(videoId)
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
    public void collectVideo(String videoId) {
        api.getBaseByAE(videoId)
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
    public void uncollectVideo(String videoId) {
        api.getBaseByAC(videoId)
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
    public void deleteComment(String commentId) {
        api.getBaseByIdE(commentId)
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

/*
 * Handles a video feed screen through one VideoView: loading videos and their comments, liking
 * videos and comments, posting comments, sending shares, and collecting shops and goods. Each
 * public method maps onto one ApiRepository call, subscribes on the io scheduler, observes on the
 * Android main thread and forwards the whole BaseResponse to the view method of the same name. The
 * methods share only the repository and the view, so concurrent calls are independent and their
 * results arrive in completion order.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoLkiesBean;
import com.cn.nordenor.contract.VideoView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoPresenter extends BasePresenter<VideoView> {
    /**
     * Shared by all of this class's requests. It is created once in the constructor.
     */
    private final ApiRepository api;

    public VideoPresenter(VideoView uiView) {
        super(uiView);
        api = new ApiRepository();
    }

    /**
     * All eight arguments are Strings passed unchanged and by position, so swapping two of them
     * still compiles. Their order must match getNewVideoProducts. pageIndex and pageSize are not
     * parsed or range-checked here.
     */
    public void GetNewVideoProducts(String platid, String recommend, String cid, String pid, String prid, String userid, String pageIndex, String pageSize) {
        api.getVideoList(platid, recommend, cid, pid, prid, userid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<VideoListBean> bean) {
                        // The full response is forwarded, so the view must call getData itself.
                        // AdPresenter2's list callback receives the payload instead.
                        getUiView().GetNewVideoProducts(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Qualified this is required; inside the anonymous observer an unqualified
                        // addDisposable(d) would call this same override and recurse.
                        VideoPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * type is sent exactly as given. The presenter does not restrict or check its
     * values.
     */
    public void videolikes(String uid, String id, String type) {
        // uid, id and type are sent in that order to getVideoLkies.
        api.getVideoLkies(uid,id,type) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoLkiesBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<VideoLkiesBean> navBeans) {
                        getUiView().videolikes(navBeans);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPresenter.this.addDisposable(d);
                    }
                });
    }

    public void addvideocomments(String userid, String prid, String content) {
        // Sends userid, prid and content in that order. content is not trimmed or length-checked
        // here.
        api.getBaseByThreeG2(userid,prid,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> navBeans) {
                        getUiView().addvideocomments(navBeans);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPresenter.this.addDisposable(d);
                    }
                });
    }


    /**
     * This takes four arguments rather than eight, but pageIndex still comes before pageSize, as
     * in GetNewVideoProducts.
     */
    public void video_comments_list(String uid, String id, String pageIndex, String pageSize) {
        api.getVideoCommentList(uid, id, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoCommentListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<VideoCommentListBean> navBeans) {
                        getUiView().video_comments_list(navBeans);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPresenter.this.addDisposable(d);
                    }
                });
    }

    public void videocommentslike(String uid, String prid, String id, String type) {
        // Both this method and videolikes return a VideoLkiesBean. This one adds prid between uid
        // and id and reports to videocommentslike instead of videolikes.
        api.getVideoLkiesAlt(uid,prid,id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoLkiesBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<VideoLkiesBean> navBeans) {
                        getUiView().videocommentslike(navBeans);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPresenter.this.addDisposable(d);
                    }
                });
    }


    public void addvideoshare(String userid, String prid) {
        // Sends userid and prid through getBaseByTwoAr. Each call issues its own request with no
        // de-duplication, so repeated calls send repeated requests.
        api.getBaseByTwoAr(userid,prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> navBeans) {
                        getUiView().addvideoshare(navBeans);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPresenter.this.addDisposable(d);
                    }
                });
    }

    public void collectionShop(String userid, String shopid) {
        // collectionShop, collectGoods and delGoodsCollection share one shape: userid first, then
        // one id String, and a BaseBean response passed whole to the view.
        api.getBaseByTwoD(userid,shopid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        getUiView().collectionShop(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPresenter.this.addDisposable(d);
                    }
                });
    }

    public void collectGoods(String userid, String prid) {
        api.getBaseByTwoO(userid, prid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        getUiView().collectGoods(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPresenter.this.addDisposable(d);
                    }
                });
    }

    public void delGoodsCollection(String userid, String ids) {
        // ids is a single String sent unchanged. The presenter does not split or join anything.
        api.getBaseByTwoP(userid, ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> bean) {
                        getUiView().delGoodsCollection(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        VideoPresenter.this.addDisposable(d);
                    }
                });
    }


}

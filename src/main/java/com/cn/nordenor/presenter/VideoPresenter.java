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

/**
 * Presenter for the video feed screen. Each public method starts one request through ApiRepository
 * and hands the result to the matching VideoView method. Nothing is cached or merged, so calling a
 * method twice sends two requests and delivers two results.
 */
public class VideoPresenter extends BasePresenter<VideoView> {
    private final ApiRepository api;

    public VideoPresenter(VideoView uiView) {
        super(uiView);
        // Each presenter builds its own repository. No instance is shared between the presenters
        // shown here.
        api = new ApiRepository();
    }

    /**
     * All eight arguments are Strings passed unchanged and by position, so swapping two of them
     * still compiles. Their order must match getNewVideoProducts. page and page_size are not
     * parsed or range-checked here.
     */
    public void GetNewVideoProducts(String type, String goods_id, String sort, String order_by, String page, String page_size, String status, String brand_id) {
        // The request runs on the io scheduler and the result is observed on the main thread,
        // which is what lets onSuccess touch the view. Without observeOn the view would be called
        // from a background thread.
        api.getVideoList(type, goods_id, sort, order_by, page, page_size, status, brand_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<VideoListBean> bean) {
                        // The whole BaseResponse is passed on, not only its data, so the view also
                        // sees the response wrapper.
                        getUiView().GetNewVideoProducts(bean);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Routes the subscription to this presenter's own addDisposable, so the
                        // presenter holds it rather than only the observer.
                        VideoPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * OPERATION_TYPE is sent exactly as given. The presenter does not restrict or check its
     * values.
     */
    public void videolikes(String user_id, String video_id, String OPERATION_TYPE) {
        api.getVideoLkies(user_id,video_id,OPERATION_TYPE) .subscribeOn(Schedulers.io())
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

    public void addvideocomments(String user_id, String video_id, String comments) {
        api.getBaseByThreeG2(user_id,video_id,comments)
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


    public void video_comments_list(String video_id, String user_id, String page, String page_size) {
        api.getVideoCommentList(video_id, user_id, page, page_size)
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

    /**
     * Uses the same VideoLkiesBean response type as videolikes but a separate view callback, so
     * comment likes and video likes reach different view methods.
     */
    public void videocommentslike(String user_id, String comment_id, String OPERATION_TYPE, String show_user_id) {
        api.getVideoLkiesAlt(user_id,comment_id,OPERATION_TYPE,show_user_id)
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


    public void addvideoshare(String video_id, String share_type) {
        api.getBaseByTwoAr(video_id,share_type)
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

    /**
     * collectionShop, collectGoods and delGoodsCollection each report through their own view
     * method with a plain BaseBean payload.
     */
    public void collectionShop(String user_id, String s_shop_id) {
        api.getBaseByTwoD(user_id,s_shop_id).subscribeOn(Schedulers.io())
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

    public void collectGoods(String user_id, String goods_id) {
        api.getBaseByTwoO(user_id, goods_id).subscribeOn(Schedulers.io())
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

    public void delGoodsCollection(String user_id, String s_shop_id) {
        api.getBaseByTwoP(user_id, s_shop_id).subscribeOn(Schedulers.io())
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

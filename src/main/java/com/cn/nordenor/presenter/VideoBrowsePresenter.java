/*
 * Loads browse lists for a video and sends two per-user actions, each through ApiRepository. The
 * request runs on the io scheduler and its outcome arrives on the Android main thread. The two
 * list loads take the same arguments and return the same List of VideoBrowseBean, but they call
 * different repository methods and feed different view callbacks, so the view can keep the two
 * lists apart. The two actions each return a plain BaseBean, which is handed to the view whole. No
 * state is shared beyond the repository and the view.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.repository.ApiRepository;
import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoBrowseBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class VideoBrowsePresenter extends com.cn.nordenor.base.BasePresenter<com.cn.nordenor.contract.VideoBrowseView> {

    /**
     * One repository for all four requests.
     */
    private final ApiRepository apiService = new ApiRepository();


    public VideoBrowsePresenter(com.cn.nordenor.contract.VideoBrowseView view) {
        super(view);
    }

    /**
     * videoid selects the video, and pageIndex and pageSize are forwarded as strings in that
     * order.
     */
    public void loadVideoBrowseList(String videoid, String pageIndex, String pageSize) {
        apiService.getVideoBrowse(videoid, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VideoBrowseBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Forwards the subscription to the presenter.
                        VideoBrowsePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoBrowseBean>> response) {
                        getUiView().showBrowseList(response);
                    }
                });
    }

    public void loadVideoBrowseMore(String videoid, String pageIndex, String pageSize) {
        // Same inputs as loadVideoBrowseList, but the repository call differs and the result goes
        // to showBrowseHistory.
        apiService.getVideoBrowseAlt(videoid, pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VideoBrowseBean>>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        VideoBrowsePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoBrowseBean>> response) {
                        getUiView().showBrowseHistory(response);
                    }
                });
    }

    /**
     * Follows (type "0") or unfollows (type "1") the user of a row.
     */
    public void submitVideoLike(String attentionuserid, String type) {
        // attentionuserid and type are passed in that order, and the response goes whole to
        // showBrowseResult.
        apiService.getBaseByTwoLowerR(attentionuserid, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        VideoBrowsePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showBrowseResult(response);
                    }
                });
    }

    /**
     * Hides one's videos from the user (status "0") or shows them again ("1").
     */
    public void submitVideoShare(String userid, String status) {
        // userid and status go to the repository in that order, and the view gets the whole
        // response through showBrowseDelete.
        apiService.getBaseByTwoA(userid, status)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void addDisposable(Disposable disposable) {
                        VideoBrowsePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        getUiView().showBrowseDelete(response);
                    }
                });
    }
}

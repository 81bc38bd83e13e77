/*
 * Runs two feedback requests through ApiRepository: submitting an entry and fetching a page of the
 * user's entries. Each request follows the same chain: it runs on the IO scheduler, is observed on
 * the main thread, and goes to an anonymous BaseObserver bound to the view. Each observer's
 * addDisposable override forwards the subscription to the presenter. A submit reports the whole
 * response to the view, while a list load reports only its data.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MyFeedBackBean;
import com.cn.nordenor.contract.FeedBackView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for submitting feedback and listing the user's feedback.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackView> {
    private final ApiRepository repository = new ApiRepository();

    public FeedBackPresenter(FeedBackView uiView) {
        super(uiView);
    }

    /**
     * The four strings go to the repository unchanged; nothing here checks for empty or null
     * values.
     */
    public void submitFeedback(String userid, String description, String feedback_type, String pic) {
        repository.getBaseByFourA(userid, description, feedback_type, pic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        // The whole BaseResponse is passed on rather than getData(), so the view
                        // can read the response's own fields as well as the bean.
                        getUiView().onBaseResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        FeedBackPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Paging and the isread flag are passed as strings exactly as the caller gives them; no page
     * arithmetic happens here.
     */
    public void loadFeedBackList(String userid, String pageIndex, String pageSize, String isread) {
        repository.getMyFeedBack(userid, pageIndex, pageSize, isread)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MyFeedBackBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<MyFeedBackBean> result) {
                        // Only the MyFeedBackBean payload reaches the view, unwrapped from the
                        // response.
                        getUiView().onFeedBackLoaded(result.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        FeedBackPresenter.this.addDisposable(d);
                    }
                });
    }
}

/*
 * Drives the live-room screens, and each public method issues one ApiRepository request. Every
 * request runs on the io scheduler and delivers its BaseResponse wrapper to one LiveRoomView
 * callback on the main thread. The methods share only the repository field and never read each
 * other's results, so nothing in this class orders the calls or stops overlapping ones.
 * onStringListLoaded and onSaveResult each receive two different requests, so the view cannot tell
 * which call a response came from by the callback alone. Each subscription's Disposable goes to
 * the base presenter through addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.contract.LiveRoomView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LivePresenter extends BasePresenter<LiveRoomView> {

    /**
     * Final and set once in the constructor, so every request method of this presenter goes
     * through the same repository instance.
     */
    private final ApiRepository model;

    public LivePresenter(LiveRoomView uiView) {
        super(uiView);
        this.model = new ApiRepository();
    }

    /**
     * Sends userid, id and prid, in that order, to getIntegerY. The Integer reaches
     * onIntegerResult still inside its wrapper, with no unwrapping or check here.
     */
    public void loadLiveId(String userid, String id, String prid) {
        // subscribeOn(Schedulers.io()) moves the network work off the calling thread.
        // observeOn(mainThread()) then moves onSuccess onto the Android main thread, where view
        // updates must run. Every method in this class repeats this two-scheduler chain.
        model.getIntegerY(userid, id, prid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<Integer> t) {
                        // getUiView() is looked up when the response arrives rather than when the
                        // request was sent.
                        LivePresenter.this.getUiView().onIntegerResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // The qualified LivePresenter.this is what keeps this from recursing.
                        // Inside the anonymous observer, an unqualified addDisposable(d) would
                        // resolve to this very override and call itself forever. The same holds
                        // for every observer in this class.
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The id is forwarded unchanged. The goods list reaches the view inside its wrapper, so an
     * empty or missing list is the view's to handle.
     */
    public void loadLiveGoods(String id) {
        model.getLiveGoods(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<LiveGoodsBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<LiveGoodsBean>> t) {
                        LivePresenter.this.getUiView().onLiveGoodsLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The req string is forwarded unchanged to getCreatRoom. The CreatRoomBean stays inside its
     * wrapper, so any status check is left to onRoomCreated.
     */
    public void createRoom(String req) {
        model.getCreatRoom(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CreatRoomBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<CreatRoomBean> t) {
                        LivePresenter.this.getUiView().onRoomCreated(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes id before userid and passes them to getLiveInfo in that same order. Both are strings,
     * so a caller that swaps them is not caught by the compiler.
     */
    public void loadLiveInfo(String id, String userid) {
        model.getLiveInfo(id, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LiveInfoBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<LiveInfoBean> t) {
                        LivePresenter.this.getUiView().onLiveInfoLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Only the userid is sent, and the LiveStartInfoBean reply reaches onLiveStarted inside its
     * wrapper.
     */
    public void startLive(String userid) {
        model.getLiveStartInfo(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LiveStartInfoBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<LiveStartInfoBean> t) {
                        LivePresenter.this.getUiView().onLiveStarted(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The id and status are forwarded exactly as given. The outcome shares onOperationResult
     * with no other method of this presenter.
     */
    public void submitLive(String userid, String id, String status) {
        model.getBaseByThreeB(userid, id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        LivePresenter.this.getUiView().onOperationResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The pageIndex and pageSize values are paging values kept as strings. There is no range or number
     * check here, so whatever the caller passes reaches the repository as is.
     */
    public void loadLiveList(String cid, String pageIndex, String pageSize) {
        model.getLiveList(cid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LiveListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<LiveListBean> t) {
                        // The LiveListBean page arrives wrapped. Combining it with earlier pages,
                        // or spotting the last page, is left to the view.
                        LivePresenter.this.getUiView().onLiveListLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The liveid is forwarded as given. The result is reported only through onStatusResult.
     */
    public void closeLive(String userid, String black, String liveid) {
        // The black value sits between userid and liveid, matching the argument order
        // getBaseByThreeC receives.
        model.getBaseByThreeC(userid, black, liveid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        LivePresenter.this.getUiView().onStatusResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends userid and shopid through getBaseByTwoD. This is the only method here whose BaseBean
     * result goes to onActionResult.
     */
    public void setLiveTitle(String userid, String shopid) {
        model.getBaseByTwoD(userid, shopid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        LivePresenter.this.getUiView().onActionResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends userid and roomid to getBaseByTwoAo. The outcome reaches the view only through
     * onUpdateResult, which no other method here uses.
     */
    public void setLiveNotice(String userid, String roomid) {
        model.getBaseByTwoAo(userid, roomid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        LivePresenter.this.getUiView().onUpdateResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Forwards userid, roomid and msg to getBaseByThreeG. The outcome is reported through
     * onDeleteResult, the only caller of that callback in this class.
     */
    public void setLiveCover(String userid, String roomid, String msg) {
        model.getBaseByThreeG(userid, roomid, msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        LivePresenter.this.getUiView().onDeleteResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes no arguments. Because loadLiveCategories shares onStringListLoaded, two running
     * requests reach the view in the order they complete, which need not match the order of the
     * calls.
     */
    public void loadLiveTags() {
        model.getStringList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<String>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<String>> t) {
                        LivePresenter.this.getUiView().onStringListLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The ReportType is forwarded unchanged. It uses the same callback as loadLiveTags.
     */
    public void loadLiveCategories(String ReportType) {
        model.getStringListAq(ReportType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<String>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<String>> t) {
                        // This is the same callback as loadLiveTags, so the view receives the list
                        // without any marker of which request produced it.
                        LivePresenter.this.getUiView().onStringListLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Reports a live room (addlivejubao): the reporter, the room, the reason, the pictures' keys
     * and the text. saveLiveInfoWithCover below adds the report's kind. Both end in onSaveResult,
     * so the view gets the same callback whichever was used.
     */
    public void saveLiveInfo(String userid, String roomid, String jubaotype, String picurl, String jubaocontent) {
        model.getBaseByFiveM(userid, roomid, jubaotype, picurl, jubaocontent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        LivePresenter.this.getUiView().onSaveResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes saveLiveInfo's five values in the same order with reportType appended as the sixth,
     * and sends them through getBaseBySixD instead of getBaseByFiveM.
     */
    public void saveLiveInfoWithCover(String userid, String roomid, String jubaotype, String picurl, String jubaocontent, String reportType) {
        model.getBaseBySixD(userid, roomid, jubaotype, picurl, jubaocontent, reportType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        LivePresenter.this.getUiView().onSaveResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        LivePresenter.this.addDisposable(d);
                    }
                });
    }
}

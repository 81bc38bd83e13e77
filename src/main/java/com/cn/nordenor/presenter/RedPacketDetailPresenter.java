/*
 * Drives a RedPacketInfoView through six independent red-packet requests: reading a user's packet
 * info, claiming, loading ZuLi and Hb info, loading share-apply data and submitting a share code.
 * Each request is subscribed on the io scheduler, observed on the Android main thread, and
 * registers its Disposable with the presenter through addDisposable. Every callback receives the
 * whole BaseResponse rather than getData(). No method here depends on another having run first;
 * any sequence, such as loading info before claiming, is left to the caller.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HbInfoBean;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.bean.ShareApplyBean;
import com.cn.nordenor.contract.RedPacketInfoView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RedPacketDetailPresenter extends BasePresenter<RedPacketInfoView> {

    /**
     * One repository instance is shared by all six methods of this presenter.
     */
    private final ApiRepository api = new ApiRepository();

    public RedPacketDetailPresenter(RedPacketInfoView view) {
        super(view);
    }

    public void loadRedPacketInfo(String userid) {
        api.getRedPacketInfo(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RedPacketInfoBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<RedPacketInfoBean> response) {
                        RedPacketDetailPresenter.this.getUiView().onRedPacketInfoLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        RedPacketDetailPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends only userid to getBaseByAi and reports through onOperationResult, a different callback
     * from the onActionResult used by submitShare.
     */
    public void claimRedPacket(String userid) {
        api.getBaseByAi(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        RedPacketDetailPresenter.this.getUiView().onOperationResult(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Every method repeats this forwarding, so the Disposable of each request
                        // it starts is handed to the presenter.
                        RedPacketDetailPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * userid and hbid are passed through unchanged, including empty or null values.
     */
    public void loadRedPackZuli(String userid, String hbid) {
        api.getRedPackZuLi(userid, hbid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RedPackZuLiBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<RedPackZuLiBean> response) {
                        RedPacketDetailPresenter.this.getUiView().onRedPackZuLiLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        RedPacketDetailPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Needs only hbid, while loadRedPackZuli and loadShareApply also take userid.
     */
    public void loadHbInfo(String hbid) {
        api.getHbInfo(hbid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HbInfoBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HbInfoBean> response) {
                        RedPacketDetailPresenter.this.getUiView().onHbInfoLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        RedPacketDetailPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * loadShareApply and submitShare take the same two Strings in the same order. The compiler
     * would not catch userid and hbid being swapped.
     */
    public void loadShareApply(String userid, String hbid) {
        api.getShareApply(userid, hbid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShareApplyBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ShareApplyBean> response) {
                        // The full response is forwarded here as well, matching the other five
                        // callbacks of this presenter.
                        RedPacketDetailPresenter.this.getUiView().onShareApplyLoaded(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        RedPacketDetailPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Here userid is the second argument and code the first, whereas loadShareApply takes userid
     * first; mixing the two up still compiles.
     */
    public void submitShare(String code, String userid) {
        api.getBaseByTwoS2(code, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> response) {
                        // Because this goes to onActionResult, the view gets share submissions on
                        // a different callback from claims, which use onOperationResult.
                        RedPacketDetailPresenter.this.getUiView().onActionResult(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        RedPacketDetailPresenter.this.addDisposable(d);
                    }
                });
    }
}

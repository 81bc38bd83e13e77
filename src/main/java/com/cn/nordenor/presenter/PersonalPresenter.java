/*
 * Serves FansView with profile and edit data, fan, follower and attention lists, and follow and
 * unfollow actions, plus saving profile edits and changePassword. Every method runs one
 * ApiRepository call on the io scheduler and hands the whole BaseResponse wrapper to its own view
 * callback on the main thread. No two methods share a callback, and the view does all unwrapping
 * and status checks. The methods share only the repository field, nothing orders them, and each
 * subscription's Disposable is registered through addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.contract.FansView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PersonalPresenter extends BasePresenter<FansView> {

    /**
     * Final and set in the constructor, so every request in this presenter goes through one
     * repository instance.
     */
    private final ApiRepository model;

    public PersonalPresenter(FansView uiView) {
        super(uiView);
        this.model = new ApiRepository();
    }

    /**
     * Sends the userid to getMe and gives onMeLoaded the MeBean inside its wrapper.
     */
    public void loadMeInfo(String userid) {
        model.getMe(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MeBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<MeBean> t) {
                        // getUiView() is called at delivery time, so the callback goes to whatever
                        // view the base presenter returns when the response lands.
                        PersonalPresenter.this.getUiView().onMeLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // The qualified PersonalPresenter.this is needed because, inside the
                        // anonymous observer, an unqualified addDisposable(d) would call this
                        // override and recurse forever.
                        PersonalPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends no parameters; the EditBean reply goes to onEditLoaded still wrapped.
     */
    public void loadEditInfo() {
        model.getEdit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<EditBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<EditBean> t) {
                        PersonalPresenter.this.getUiView().onEditLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PersonalPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The seven profile values are strings forwarded in exactly this order to getStringF. The
     * compiler cannot catch two of them swapped, and nothing here checks the sex, birthday or
     * regionid formats.
     */
    public void saveEditInfo(String username, String nickname, String Introduction, String sex, String birthday, String headpicurl, String regionid) {
        model.getStringF(username, nickname, Introduction, sex, birthday, headpicurl, regionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<String> t) {
                        // changePassword also yields a String wrapper but reports through
                        // onTextResult, so the view can tell the two replies apart by callback.
                        PersonalPresenter.this.getUiView().onStringResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PersonalPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Only the mobile value is sent to getStringP; no other user field goes with it.
     */
    public void changePassword(String mobile) {
        model.getStringP(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<String> t) {
                        PersonalPresenter.this.getUiView().onTextResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PersonalPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Pages with both pageIndex and pageSize. loadFollowers below takes only pageIndex and uses a different
     * repository call.
     */
    public void loadFans(String userid, String pageIndex, String pageSize) {
        model.getFansList(userid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FansListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<FansListBean>> t) {
                        PersonalPresenter.this.getUiView().onFansLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PersonalPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends no userid, only pageIndex and pageSize, to getFansListAlt. The list comes back as
     * FansListBean like loadFans, but it reaches onFollowersLoaded instead of onFansLoaded.
     */
    public void loadFollowers(String pageIndex, String pageSize) {
        model.getFansListAlt(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FansListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<FansListBean>> t) {
                        PersonalPresenter.this.getUiView().onFollowersLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PersonalPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The orders and keywords are forwarded unchanged. Nothing here checks for an empty keywords or a
     * pageIndex out of range.
     */
    public void loadAttentions(String userid, String orders, String keywords, String pageIndex, String pageSize) {
        model.getAttentionList(userid, orders, keywords, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AttentionListBean>>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AttentionListBean>> t) {
                        // The list stays wrapped, so an empty page at the end of the results is
                        // the view's to detect.
                        PersonalPresenter.this.getUiView().onAttentionLoaded(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PersonalPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends attentionuserid and type to getBaseByTwoLowerR and reports through onOperationResult.
     */
    public void followUser(String attentionuserid, String type) {
        model.getBaseByTwoLowerR(attentionuserid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        PersonalPresenter.this.getUiView().onOperationResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PersonalPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes userid rather than attentionuserid, together with type, through getBaseByTwoLowerI.
     * The outcome goes to onActionResult, so follow and unfollow results arrive on different
     * callbacks.
     */
    public void unfollowUser(String userid, String type) {
        model.getBaseByTwoLowerI(userid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> t) {
                        PersonalPresenter.this.getUiView().onActionResult(t);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        PersonalPresenter.this.addDisposable(d);
                    }
                });
    }
}

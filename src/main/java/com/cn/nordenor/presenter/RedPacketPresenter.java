/*
 * Loads two paged lists and sends one confirmation for a RedPacketView. loadHongBao and
 * loadRedPagePay take the same userid, pageIndex and pageSize triple, pass it unchanged to their
 * repository calls, and forward only getData() to the view. confirmRedPage calls getObjectR with
 * just userid and forwards the whole BaseResponse, whose payload is typed Object. Every request
 * runs on the io scheduler, is observed on the Android main thread, and gives its Disposable to
 * the presenter through addDisposable.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.bean.RedPagePayBean;
import com.cn.nordenor.contract.RedPacketView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RedPacketPresenter extends BasePresenter<RedPacketView> {

    /**
     * Both list loaders and confirmRedPage share this repository, and they can be called in any
     * order.
     */
    private final ApiRepository api = new ApiRepository();

    public RedPacketPresenter(RedPacketView view) {
        super(view);
    }

    /**
     * userid, pageIndex and pageSize go to the repository unchanged, and only getData() reaches the view.
     */
    public void loadHongBao(String userid, String pageIndex, String pageSize) {
        api.getHongBaoList(userid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HongBaoListBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<HongBaoListBean> response) {
                        // No null check is made on the payload; whatever getData() returns is
                        // handed to the view.
                        RedPacketPresenter.this.getUiView().onHongBaoListLoaded(response.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        RedPacketPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * pageIndex and pageSize stay Strings from start to finish; no parsing happens
     * here.
     */
    public void loadRedPagePay(String userid, String pageIndex, String pageSize) {
        // Paging arguments come as pageIndex then pageSize here, the reverse of
        // AdPresenter.loadBabyPromote, which takes pageSize before pageIndex.
        api.getRedPagePay(userid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RedPagePayBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<RedPagePayBean> response) {
                        RedPacketPresenter.this.getUiView().onRedPayLoaded(response.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        RedPacketPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The response is typed BaseResponse<Object>, so whatever payload comes back reaches
     * onObjectResult without a specific type.
     */
    public void confirmRedPage(String userid) {
        api.getObjectR(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        RedPacketPresenter.this.getUiView().onObjectResult(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        RedPacketPresenter.this.addDisposable(d);
                    }
                });
    }
}

/*
 * Reads a shop's comments and posts a reply. The read sends five strings to getShopComment and
 * passes only getData() to the view. The reply sends id, shopid and content_reply to
 * getBaseByThreeZ and passes only the message string to onStringResult. Both run on the io
 * scheduler, deliver on the main thread and register the subscription with this presenter.
 */
package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopCommnetBean;
import com.cn.nordenor.contract.ShopCommentView;
import com.cn.nordenor.repository.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ShopCommentPresenter extends BasePresenter<ShopCommentView> {
    private final ApiRepository apiService = new ApiRepository();

    public ShopCommentPresenter(ShopCommentView view) {
        super(view);
    }

    /**
     * page and pagesize travel as Strings. The caller decides which page to request.
     */
    public void loadShopComments(String page, String pagesize, String shopid, String type, String status) {
        // page comes before pagesize here, while ShopProductPresenter puts pagesize before
        // pageIndex. Check the order when copying calls between them.
        apiService.getShopComment(page, pagesize, shopid, type, status)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ShopCommnetBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<ShopCommnetBean> listBaseData) {
                        // The view receives the ShopCommnetBean from getData(), not the response
                        // wrapper, so it cannot see the status.
                        getUiView().onShopCommentLoaded(listBaseData.getData());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopCommentPresenter.this.addDisposable(d);
                    }
                });
    }

    public void submitShopComment(String id, String shopid, String content_reply) {
        // id, shopid and content_reply keep this order for getBaseByThreeZ. All three are Strings,
        // so the compiler will not catch a swap.
        apiService.getBaseByThreeZ(id, shopid, content_reply)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> listBaseData) {
                        getUiView().onStringResult(listBaseData.getMsg());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        ShopCommentPresenter.this.addDisposable(d);
                    }
                });
    }
}

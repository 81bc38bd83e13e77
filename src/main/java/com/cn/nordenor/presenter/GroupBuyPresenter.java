package com.cn.nordenor.presenter;

import com.cn.nordenor.base.BaseObserver;
import com.cn.nordenor.base.BasePresenter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.contract.GroupBookingView;
import com.cn.nordenor.repository.ApiRepository;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the group-buy screens. Every method sends one request through this presenter's own
 * ApiRepository, runs it on the io scheduler and reports back on the main thread, so view
 * callbacks may update widgets directly. Nothing is deduplicated: calling a method twice sends two
 * requests, and the view gets both results in the order they arrive.
 */
public class GroupBuyPresenter extends BasePresenter<GroupBookingView> {
    private final ApiRepository repository = new ApiRepository();

    public GroupBuyPresenter(GroupBookingView uiView) {
        super(uiView);
    }

    public void createGroupBooking(String userId, String productId, String time, String peopleCount) {
        // Arguments go through exactly as given. Nothing here checks them for null or empty
        // strings.
        repository.getGroupBooking(userId, productId, time, peopleCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GroupBookingBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<GroupBookingBean> result) {
                        // The whole response goes to the view, not just its data, so the view
                        // reads the status itself.
                        getUiView().onGroupBookingLoaded(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // The presenter keeps no other reference to this subscription. If this
                        // registration is dropped, the presenter can no longer cancel the request.
                        GroupBuyPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Reports to onGroupBookingUpdated while createGroupBooking reports to onGroupBookingLoaded,
     * so the view can tell a join from a create.
     */
    public void joinGroupBooking(String orderId, String token, String currency, String adviser) {
        repository.getGroupBookingAlt(orderId, token, currency, adviser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GroupBookingBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<GroupBookingBean> result) {
                        getUiView().onGroupBookingUpdated(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        GroupBuyPresenter.this.addDisposable(d);
                    }
                });
    }

    public void cancelGroupBooking(String orderId) {
        repository.getBaseByIdW(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        getUiView().onOperationResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        GroupBuyPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The result goes to onCancelResult, while cancelGroupBooking uses onOperationResult. A view
     * that issues both requests must implement both callbacks.
     */
    public void updateGroupStatus(String currency, String token) {
        repository.getBaseByTwoV2(currency, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<BaseBean> result) {
                        getUiView().onCancelResult(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        GroupBuyPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Loads one page of group-buy orders. pageNo and pageRow are forwarded as strings without
     * being parsed or range-checked.
     */
    public void loadGroupBookList(int groupingStatus, String pageNo, String pageRow, String currency, String adviser) {
        // Status 1 and the other statuses are served by different endpoints
        if (groupingStatus == 1) {
            repository.getGroupBookList(pageNo, pageRow, currency, adviser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<GroupBookListBean>>>(getUiView()) {
                        @Override
                        public void onSuccess(BaseResponse<List<GroupBookListBean>> result) {
                            // Both branches deliver to this same callback. The view cannot tell
                            // from the result which endpoint answered, so it has to remember the
                            // status it asked for.
                            getUiView().onGroupBookListLoaded(result);
                        }

                        @Override
                        public void addDisposable(Disposable d) {
                            GroupBuyPresenter.this.addDisposable(d);
                        }
                    });
        } else {
            repository.getGroupBookListAlt(pageNo, pageRow, currency, adviser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<GroupBookListBean>>>(getUiView()) {
                        @Override
                        public void onSuccess(BaseResponse<List<GroupBookListBean>> result) {
                            getUiView().onGroupBookListLoaded(result);
                        }

                        @Override
                        public void addDisposable(Disposable d) {
                            GroupBuyPresenter.this.addDisposable(d);
                        }
                    });
        }
    }

    /**
     * Uses the same split as loadGroupBookList, and both branches again share one view callback.
     */
    public void loadStrictRecommend(int groupingStatus, String adviser) {
        // Status 1 and the other statuses are served by different endpoints
        if (groupingStatus == 1) {
            repository.getStrictRecommendAg(adviser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<StrictRecommendBean>>>(getUiView()) {
                        @Override
                        public void onSuccess(BaseResponse<List<StrictRecommendBean>> result) {
                            getUiView().onStrictRecommendLoaded(result);
                        }

                        @Override
                        public void addDisposable(Disposable d) {
                            GroupBuyPresenter.this.addDisposable(d);
                        }
                    });
        } else {
            repository.getStrictRecommendAh(adviser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<StrictRecommendBean>>>(getUiView()) {
                        @Override
                        public void onSuccess(BaseResponse<List<StrictRecommendBean>> result) {
                            getUiView().onStrictRecommendLoaded(result);
                        }

                        @Override
                        public void addDisposable(Disposable d) {
                            GroupBuyPresenter.this.addDisposable(d);
                        }
                    });
        }
    }

    /**
     * Only fetches an order preview through getGroupOrderPreview and reports to
     * onOrderPreviewLoaded. No order is submitted here.
     */
    public void submitGroupOrderPreview(String userId, String couponId, String goodsId, String buyNum, String isPrestassess) {
        repository.getOrderSubmitPreview(userId, couponId, goodsId, buyNum, isPrestassess)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderSubmitPreviewBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderSubmitPreviewBean> result) {
                        getUiView().onOrderPreviewLoaded(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        GroupBuyPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Differs from submitPintuanOrder only in sending isPrestassess where that method sends a
     * token. Both report to onGroupOrderSubmitted, so the view must know which of the two it
     * started.
     */
    public void submitGroupOrder(String paytype, String currency, String userId, String goods, String isShow, String address, String isPrestassess, String adviser) {
        repository.getGroupOrderSubmit(paytype, currency, userId, goods, isShow, address, isPrestassess, adviser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GroupOrderSubmitBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<GroupOrderSubmitBean> result) {
                        getUiView().onGroupOrderSubmitted(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        GroupBuyPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The eight String parameters are positional. Swapping two of them still compiles but sends
     * the wrong fields.
     */
    public void submitPintuanOrder(String paytype, String currency, String userId, String goods, String isShow, String address, String token, String adviser) {
        repository.getGroupOrderSubmitAlt(paytype, currency, userId, goods, isShow, address, token, adviser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GroupOrderSubmitBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<GroupOrderSubmitBean> result) {
                        getUiView().onGroupOrderSubmitted(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        GroupBuyPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Loads the detail of one group-buy order by its id.
     */
    public void loadPintuanDetail(String orderId, String adviser) {
        repository.getPintuanDetail(orderId, adviser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PintuanDetailBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<PintuanDetailBean> result) {
                        getUiView().onPintuanDetailLoaded(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        GroupBuyPresenter.this.addDisposable(d);
                    }
                });
    }
}

/*
 * Turns group-buy screen actions into requests on an ApiRepository and routes each reply to a
 * callback on the GroupBookingView given to the constructor. Every method follows one pattern. It
 * calls a repository method, subscribes on the io scheduler, observes on the Android main thread,
 * and subscribes with a BaseObserver built from the view. Each observer hands its Disposable back
 * to the presenter's own addDisposable, so BasePresenter receives every subscription. Two loaders
 * choose between two repository methods by a grouping status. Several requests share one view
 * callback, so the callback alone does not tell the view which request answered.
 */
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

public class GroupBuyPresenter extends BasePresenter<GroupBookingView> {
    /**
     * Final and created with the presenter, so every request method in this class works through
     * this one repository.
     */
    private final ApiRepository repository = new ApiRepository();

    /**
     * The view goes up to BasePresenter. Each request later reads it back through getUiView(),
     * both to build its observer and to deliver the result.
     */
    public GroupBuyPresenter(GroupBookingView uiView) {
        super(uiView);
    }

    /**
     * Sends the four strings unchanged through getGroupBooking and hands the whole BaseResponse,
     * not just its data, to onGroupBookingLoaded.
     */
    public void createGroupBooking(String shopid, String keyword, String pageIndex, String pageSize) {
        // subscribeOn makes the subscription happen on the io scheduler, and observeOn makes
        // onSuccess run on the Android main thread, where the view can be updated.
        repository.getGroupBooking(shopid, keyword, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GroupBookingBean>>(getUiView()) {
                    @Override
                    public void onSuccess(BaseResponse<GroupBookingBean> result) {
                        // onSuccess is the only result handler overridden here, so failures are
                        // left to BaseObserver, which was built with the same view.
                        getUiView().onGroupBookingLoaded(result);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // The qualified this is required here. Inside the anonymous observer, a
                        // bare addDisposable(d) would resolve to this override itself and recurse.
                        GroupBuyPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Takes the same four arguments as createGroupBooking but goes through getGroupBookingAlt. The
     * reply goes to onGroupBookingUpdated instead, so the view sees the two results through
     * separate callbacks.
     */
    public void joinGroupBooking(String shopid, String keyword, String pageIndex, String pageSize) {
        repository.getGroupBookingAlt(shopid, keyword, pageIndex, pageSize)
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

    /**
     * Sends the single req string through getBaseByIdW and passes the generic BaseBean response,
     * whole, to onOperationResult.
     */
    public void cancelGroupBooking(String req) {
        repository.getBaseByIdW(req)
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
     * Sends id then shopid through getBaseByTwoV2. Both are strings, so swapping them still
     * compiles. Unlike cancelGroupBooking, the reply goes to onCancelResult.
     */
    public void updateGroupStatus(String id, String shopid) {
        repository.getBaseByTwoV2(id, shopid)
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
     * Loads one page of group-buy orders. pageIndex and pageSize are forwarded as strings without
     * being parsed or range-checked.
     */
    public void loadGroupBookList(int groupingStatus, String cid, String keyword, String pageIndex, String pageSize) {
        // Status 1 and the other statuses are served by different endpoints
        if (groupingStatus == 1) {
            // Example: groupingStatus 1 sends cid, keyword and the page strings through
            // getGroupBookList, while 0, 2 or any other int takes getGroupBookListAlt with the
            // same four arguments.
            repository.getGroupBookList(cid, keyword, pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<GroupBookListBean>>>(getUiView()) {
                        @Override
                        public void onSuccess(BaseResponse<List<GroupBookListBean>> result) {
                            // The whole response is passed on, so the view takes the list out of
                            // it itself.
                            getUiView().onGroupBookListLoaded(result);
                        }

                        @Override
                        public void addDisposable(Disposable d) {
                            GroupBuyPresenter.this.addDisposable(d);
                        }
                    });
        } else {
            // Any status other than exactly 1 lands here, negative values included. Both branches
            // end in the same onGroupBookListLoaded call.
            repository.getGroupBookListAlt(cid, keyword, pageIndex, pageSize)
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
     * Uses the same status rule as loadGroupBookList. prid is the only value sent, and either
     * branch gives onStrictRecommendLoaded the full response.
     */
    public void loadStrictRecommend(int groupingStatus, String prid) {
        // Status 1 and the other statuses are served by different endpoints
        if (groupingStatus == 1) {
            // groupingStatus 1 goes through getStrictRecommendAg.
            repository.getStrictRecommendAg(prid)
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
            // Every other groupingStatus goes through getStrictRecommendAh.
            repository.getStrictRecommendAh(prid)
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
     * Forwards the five order fields in this order to getOrderSubmitPreview. product_count stays a
     * string, so no count is parsed or checked here. The whole response reaches
     * onOrderPreviewLoaded.
     */
    public void submitGroupOrderPreview(String userid, String user_rank, String goodsid, String address_id, String product_count) {
        repository.getOrderSubmitPreview(userid, user_rank, goodsid, address_id, product_count)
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
     * Differs from submitPintuanOrder only in sending pid where that method sends a
     * token. Both report to onGroupOrderSubmitted, so the view must know which of the two it
     * started.
     */
    public void submitGroupOrder(String address_id, String goodsid, String userid, String user_rank, String remark, String platdiscount, String pid, String product_count) {
        // Eight positional strings are sent. remark and platdiscount sit between user_rank and
        // pid, so a swapped pair compiles without notice.
        repository.getGroupOrderSubmit(address_id, goodsid, userid, user_rank, remark, platdiscount, pid, product_count)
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
     * Takes the same eight strings in the same order as submitGroupOrder and also forwards pid.
     * The only difference is the repository method, getGroupOrderSubmitAlt, and the reply also
     * goes to onGroupOrderSubmitted.
     */
    public void submitPintuanOrder(String address_id, String goodsid, String userid, String user_rank, String remark, String platdiscount, String pid, String product_count) {
        repository.getGroupOrderSubmitAlt(address_id, goodsid, userid, user_rank, remark, platdiscount, pid, product_count)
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
     * Sends userid and orderid through getPintuanDetail and passes the full response to
     * onPintuanDetailLoaded.
     */
    public void loadPintuanDetail(String userid, String orderid) {
        repository.getPintuanDetail(userid, orderid)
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

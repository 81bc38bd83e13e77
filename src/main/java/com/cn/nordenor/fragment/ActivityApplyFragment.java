/*
 * Shows one tab of an activity sign-up screen as a paged, pull-to-refresh product list. Tab 0
 * queries by platId through loadActivityApply, and other tabs query by activityId through
 * loadActivityDetail. Answers arrive in showApplyActivity or showApplyResult, which replace the
 * list on page 1 and append on later pages. Refresh, load-more, lazy load and event handlers all
 * share pageIndex as the paging cursor. A row tap opens product details, the sign-up button hands
 * the row to the host activity's popup, and the exit button submits a request whose success
 * removes the row and broadcasts a refresh event.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ActivityApplyActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ActivityApplyAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.contract.ApplyActivityView;
import com.cn.nordenor.presenter.ApplyActivityPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityApplyFragment extends BaseFragment implements ApplyActivityView {

    private SmartRefreshLayout refreshLayout;

    private ActivityApplyAdapter adapter;

    /**
     * Read from the arguments in initViews; position is the tab index that picks the query and is
     * also handed to the adapter.
     */
    private int activityId, position, platId;

    private ApplyActivityPresenter presenter;

    /**
     * One-based page cursor: refreshData resets it to 1, load-more raises it before requesting,
     * and a null answer for a later page lowers it again.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    /**
     * Sent with every query; it starts empty and only a refresh_strict_regist_list event replaces
     * it.
     */
    private String keyword = "";

    private View emptyView;
    /**
     * Row index of the last child-view click; showActivityResult removes the row at this index
     * when a submission succeeds.
     */
    private int clickedPosition;

    /**
     * The bundle keys must match the ones read in initViews, including the lowercase "platid".
     */
    public static ActivityApplyFragment newInstance(int activityId, int platId, int position) {
        ActivityApplyFragment fragment = new ActivityApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        bundle.putInt("platid", platId);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {

        // Paired with the unregister in onDestroy so renfreshData receives events for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);

        activityId = getArguments().getInt("activityId");
        position = getArguments().getInt("position");
        platId = getArguments().getInt("platid");

        presenter = new ApplyActivityPresenter(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);

        // The header shows the last update time, filled into the %s of the given pattern.
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));

        refreshLayout.setRefreshHeader(header);
        // A pull-down restarts at page 1; showLoadingComplete ends the header animation once the
        // answer arrives.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout1 -> {
            refreshData();
        });

        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        // Change animations are turned off on the next lines, so rows updated in place are redrawn
        // without a cross-fade.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new ActivityApplyAdapter(getContext(), position);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the answer sees pageIndex > 1 and appends instead
                // of replacing, e.g. page 2 adds rows 21 to 40.
                pageIndex++;
                if (position == 0) {
                    presenter.loadActivityApply(platId + "", UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
                } else {
                    presenter.loadActivityDetail(activityId + "", UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The listener's adapter parameter shadows the field, so the data is read through
                // the outer fragment's adapter.
                ApplyActivityBean.ListBean bean = (ApplyActivityBean.ListBean) ActivityApplyFragment.this.adapter.getData().get(position);

                Intent intent = new Intent(ActivityApplyFragment.this.getActivity(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                ActivityApplyFragment.this.startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Saved so the later asynchronous result still knows which row the exit button
                // belonged to.
                clickedPosition = position;

                ApplyActivityBean.ListBean bean = (ApplyActivityBean.ListBean) ActivityApplyFragment.this.adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.tv_regist:
                        // Ignores a second tap on the sign-up button that comes right after the
                        // first.
                        if (DoubleUtils.isFastDoubleClick())
                            return;

                        // getActivity() is null once the fragment is detached, so the popup is
                        // only shown while it is attached.
                        ActivityApplyActivity activity = (ActivityApplyActivity) getActivity();
                        if (activity != null) {
                            // the tab index decides the apply type (first tab 1, others 2)
                            activity.showApplyPopup(bean, (ActivityApplyFragment.this.position == 0 ? 1 : 2), position);
                        }

                        break;
                    case R.id.tv_exit:
                        // Shows the loading dialog from the base class while the exit request is
                        // pending.
                        loadingDialog.show();
                        presenter.submitActivityApply(bean.getActivityProductsId() + "", UserPreferences.getShopId() + "");
                        break;
                }

            }
        });

        // Inflated once with no parent and attached to the adapter only when page 1 comes back
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Called after each load, so the pull-to-refresh indicator stops whichever request
        // finished.
        refreshLayout.finishRefresh();
    }

    /**
     * Uses the same tab-based branch as load-more, but always from page 1.
     */
    private void refreshData() {
        pageIndex = 1;
        if (position == 0) {
            presenter.loadActivityApply(platId + "", UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
        } else {
            presenter.loadActivityDetail(activityId + "", UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A sign-up may have loaded this tab already; no load-more until this answer replaces it.
        adapter.setEnableLoadMore(false);

        // Requests whatever page pageIndex holds, which is 1 unless an earlier load changed it.
        if (position == 0) {
            presenter.loadActivityApply(platId + "", UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
        } else {
            presenter.loadActivityDetail(activityId + "", UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
        }
    }

    @Override
    public void showApplyActivity(ApplyActivityBean bean) {
        // A null result leaves the list as it was; on a later page it fails load-more.
        if (bean == null) {
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            return;
        }

        // Page 1 with 20 rows replaces the list; page 3 with rows appends them; page 1 with no
        // rows clears the list and shows the empty view; a later page with no rows ends load-more.
        List<ApplyActivityBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            if (pageIndex == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showApplyResult(ApplyActivityBean bean) {
        // Handles the answer exactly as showApplyActivity does, including the rollback of
        // pageIndex on null.
        if (bean == null) {
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            return;
        }

        List<ApplyActivityBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            if (pageIndex == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showActivityResult(BaseResponse<BaseBean> response) {
        // Code 0 counts as success. The row is removed and refresh_regist_list is posted so tab 0
        // reloads page 1, and the server message is shown in both cases.
        if (response.getCode() == 0) {
            adapter.remove(clickedPosition);

            MessageEvent messageEvent = new MessageEvent("refresh_regist_list");
            messageEvent.setKeyWord("");
            EventBus.getDefault().post(messageEvent);
        }
        ToastUtils.show(response.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Dispatches on the event type. The strict event stores the keyword and refreshes any tab,
        // the regist event reloads only tab 0, and the unregist event reloads only the other tabs.
        if (messageEvent.getType().equals("refresh_strict_regist_list")) {
            keyword = messageEvent.getKeyWord();
            refreshData();
        } else if (messageEvent.getType().equals("refresh_regist_list")) {
            // This fragment also receives the refresh_regist_list event it posts itself, so a
            // successful exit on tab 0 reloads its own list.
            if (position == 0) {
                pageIndex = 1;
                presenter.loadActivityApply(platId + "", UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
            }
        } else if (messageEvent.getType().equals("refresh_unregist_list")) {
            if (position != 0) {
                pageIndex = 1;
                presenter.loadActivityDetail(activityId + "", UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
            }
        } else if (messageEvent.getType().equals("refresh_remove_product") && getUserVisibleHint()) {
            // Only the tab the user is looking at removes the row at the event's index, so the
            // other tabs keep their lists.
            adapter.remove(messageEvent.getPosition());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId2() {
        // Layout that holds the refreshLayout and rv_list views looked up in initViews.
        return R.layout.fragment_activity_apply;
    }
}

/*
 * Shows one paged list of points items, either the registered list (position 0) or the other list,
 * fetched through PointsPresenter and drawn by PointRegistAdapter with pull-to-refresh and
 * load-more. lazyLoad, pull-to-refresh and EventBus messages ask for page 1, while the load-more
 * listener raises pageNum first, so onPointRegistLoaded can use pageNum to choose between
 * replacing and appending rows. Tapping a row's tv_regist child stores clickedPosition and sends
 * updatePointsInfo or checkPointsStatus; the result callbacks remove that row on success and post
 * a message that makes the other list kind reload. Every instance receives these messages, so each
 * branch in renfreshData filters by position. initViews registers with EventBus and onDestroy
 * unregisters.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.Store2UpgradeActivity;
import com.cn.nordenor.adapter.PointRegistAdapter;
import com.cn.nordenor.contract.PointView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.presenter.PointsPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.CustomDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointRegistFragment extends BaseFragment implements PointView {

    /**
     * One-based page of the latest request: set to 1 for a fresh load, raised before a load-more
     * request, and lowered again when that later page comes back null.
     */
    private int pageNum = 1;
    /**
     * Page size, user id and page number are all passed to the presenter as strings.
     */
    private String pageSize = "20";
    /**
     * Search filter sent with every request; only a refresh_point_regist_list event replaces it.
     */
    private String keyWord = "";
    private PointsPresenter presenter;
    // 0 为已报名列表，其他为未报名列表
    private int position;
    private PointRegistAdapter adapter;
    private View emptyView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Adapter index of the last tapped row child, read by onBaseResult and onOperationResult to
     * remove that row once the server answers.
     */
    private int clickedPosition;
    /**
     * Upgrade dialog, built on first use and reused on later calls.
     */
    private CustomDialog dialog;

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    /**
     * The list kind is stored in the arguments rather than a field so it is read back in
     * initViews, including after the fragment is recreated.
     */
    public static PointRegistFragment newInstance(int position) {
        PointRegistFragment fragment = new PointRegistFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_point_regist;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        // Registered here and unregistered in onDestroy, so renfreshData receives events while the
        // fragment exists.
        EventBus.getDefault().register(this);
        this.position = getArguments().getInt("position");
        presenter = new PointsPresenter(this);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The header shows the last update time through DynamicTimeFormat with the given pattern.
        ClassicsHeader refreshHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout2) {
                loadData();
            }
        });
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        adapter = new PointRegistAdapter(getContext(), position);
        rvList.setAdapter(adapter);
        // pageNum is raised before the request, so when the answer arrives onPointRegistLoaded
        // sees a page above 1 and appends instead of replacing.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                if (position == 0) {
                    presenter.registerPoints(UserPreferences.getUserId() + "", keyWord, pageSize, pageNum + "");
                } else {
                    presenter.redeemPoints(UserPreferences.getUserId() + "", keyWord, pageSize, pageNum + "");
                }
            }
        }, rvList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own position parameter is the row index and hides the field, so
                // the list kind and adapter are reached through PointRegistFragment.this.
                PointRegistBean.ListBean item = PointRegistFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                // The registered list opens the details screen with the item's id, the other list
                // with its productid.
                if (PointRegistFragment.this.position == 0) {
                    intent.putExtra("id", item.getId());
                } else {
                    intent.putExtra("id", item.getProductid());
                }
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                PointRegistBean.ListBean item = PointRegistFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_regist:
                        // loadingDialog comes from BaseFragment and is shown before either request
                        // is sent.
                        loadingDialog.show();
                        if (PointRegistFragment.this.position == 0) {
                            presenter.updatePointsInfo(item.getId() + "", UserPreferences.getUserId() + "");
                        } else {
                            presenter.checkPointsStatus(item.getId() + "");
                        }
                        break;
                }
            }
        });
        // Inflated once with no parent and attached to the adapter only when page 1 returns no
        // items.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
    }

    /**
     * Resets to page 1 before requesting, so the response replaces the whole list; used by
     * pull-to-refresh and the keyword event.
     */
    private void loadData() {
        pageNum = 1;
        if (position == 0) {
            presenter.registerPoints(UserPreferences.getUserId() + "", keyWord, pageSize, pageNum + "");
        } else {
            presenter.redeemPoints(UserPreferences.getUserId() + "", keyWord, pageSize, pageNum + "");
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Uses the current pageNum, which is 1 on a fresh instance.
        if (position == 0) {
            presenter.registerPoints(UserPreferences.getUserId() + "", keyWord, pageSize, pageNum + "");
        } else {
            presenter.redeemPoints(UserPreferences.getUserId() + "", keyWord, pageSize, pageNum + "");
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh spinner whenever the presenter reports that loading has
        // finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onPointRegistLoaded(PointRegistBean result) {
        // A null result leaves the list as it is; on a later page it fails load-more and steps
        // the page back.
        if (result == null) {
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
            return;
        }
        // Example with pageSize 20: page 1 with 20 items replaces the data, page 2 with 5 items
        // appends them and loadMoreComplete allows another request, page 3 with no items calls
        // loadMoreEnd, and an empty page 1 clears the rows and shows emptyView.
        List<PointRegistBean.ListBean> list = result.getList();
        if (list != null && list.size() > 0) {
            if (pageNum == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            if (pageNum == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onBaseResult(BaseResponse<BaseBean> result) {
        // Code 0 removes the tapped row and posts refresh_unregist_list, which reloads page 1 in
        // instances whose position is not 0; code 2 opens the upgrade dialog with the server
        // message; any other code only shows the message.
        if (result.getCode() == 0) {
            adapter.remove(clickedPosition);
            MessageEvent event = new MessageEvent("refresh_unregist_list");
            event.setKeyWord("");
            EventBus.getDefault().post(event);
        } else if (result.getCode() == 2) {
            showUpgradeDialog(result.getMsg());
        } else {
            ToastUtils.show(result.getMsg());
        }
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> result) {
        // On code 0 the row is removed and refresh_regist_list reloads page 1 in the position 0
        // instance; the server message is shown for every code, success included.
        if (result.getCode() == 0) {
            adapter.remove(clickedPosition);
            MessageEvent event = new MessageEvent("refresh_regist_list");
            event.setKeyWord("");
            EventBus.getDefault().post(event);
        }
        ToastUtils.show(result.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        if (event.getType().equals("refresh_point_regist_list")) {
            keyWord = event.getKeyWord();
            loadData();
        } else if (event.getType().equals("refresh_regist_list")) {
            if (position == 0) {
                pageNum = 1;
                presenter.registerPoints(UserPreferences.getUserId() + "", keyWord, pageSize, pageNum + "");
            }
        } else if (event.getType().equals("refresh_unregist_list")) {
            if (position != 0) {
                pageNum = 1;
                presenter.redeemPoints(UserPreferences.getUserId() + "", keyWord, pageSize, pageNum + "");
            }
        }
    }

    /**
     * 显示升级店铺
     */
    private void showUpgradeDialog(String content) {
        // Built once; later calls reuse the same dialog and only refresh its text and button.
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_pay)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .widthdp(260)
                    .cancelTouchout(true);
            dialog = new CustomDialog(builder, R.style.Dialog);
        }
        dialog.show();
        TextView tvContent = dialog.findViewById(R.id.tv_dialog_content);
        // A null or empty message shows as blank text.
        tvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        QMUIRoundButton btnSure = dialog.findViewById(R.id.btn_sure);
        btnSure.setChangeAlphaWhenPress(true);
        // The click listener is set again on every call, replacing the one set before.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "店铺升级", 0));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here so events no longer reach this instance after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

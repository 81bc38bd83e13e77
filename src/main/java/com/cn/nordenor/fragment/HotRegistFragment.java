/*
 * Shows one of two paged lists, chosen by the position argument. Position 0 loads through
 * loadPointRegist and any other position through loadPointRegistDetail; both use the shop id from
 * UserPreferences, the current keyWord and 20 rows per page. The first page comes from lazyLoad or
 * pull-to-refresh, and later pages come from the adapter's load-more callback. Each response lands
 * in onPointRegistLoaded, which uses page to decide whether to replace rows, append them or stop.
 * Tapping a row's tv_regist button sends a presenter request. A code 0 answer removes that row and
 * posts an EventBus message, which this fragment also receives, so instances whose position
 * matches reload their first page.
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
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.contract.PointRegistView;
import com.cn.nordenor.presenter.PointPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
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

public class HotRegistFragment extends BaseFragment implements PointRegistView {
    /**
     * Set once in initViews from the arguments. A value of 0 selects the first list kind and any
     * other value selects the detail kind, for loading, row taps and button taps alike.
     */
    private int position;
    private SmartRefreshLayout refreshLayout;
    private PointRegistAdapter adapter;
    private PointPresenter presenter;
    /**
     * Page last requested, starting at 1. Load-more raises it before the request, and a null
     * later-page response lowers it again, so it names the page that onPointRegistLoaded is
     * waiting for.
     */
    private int page = 1;
    private String pageSize = "20";
    private View emptyView;
    /**
     * Adapter index of the row whose button was tapped last. onOperationResult and onBaseResult
     * remove the row at this index, so it must still point at that row when the answer arrives.
     */
    private int clickedIndex;
    /**
     * Search text sent with every request. It starts empty, and only a refresh_strict_regist_list
     * event changes it.
     */
    private String keyWord = "";
    private CustomDialog dialog;

    public static HotRegistFragment newInstance(int position) {
        HotRegistFragment fragment = new HotRegistFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_hot_regist;
    }

    @Override
    protected void initViews(View view) {
        // Paired with the unregister call in onDestroy, so events reach the fragment between these
        // two calls.
        EventBus.getDefault().register(this);
        this.position = getArguments().getInt("position");
        this.presenter = new PointPresenter(this);
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsHeader headerView = new ClassicsHeader(getContext());
        headerView.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        headerView.setAccentColor(getResources().getColor(R.color.black_666666));
        this.refreshLayout.setRefreshHeader(headerView);
        // Pull-to-refresh always restarts from page 1 for the current list kind; the header
        // animation is stopped in showLoadingComplete.
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadFirstPage();
            }
        });

        RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setHasFixedSize(true);
        rv_list.setNestedScrollingEnabled(false);

        this.adapter = new PointRegistAdapter(getContext(), position);
        rv_list.setAdapter(adapter);

        // Example: with page 1 shown, reaching the end sets page to 2 and requests page 2 of 20
        // rows, for the same list kind and keyword.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                if (position == 0) {
                    presenter.loadPointRegist("" + UserPreferences.getShopId(), keyWord, pageSize, "" + page);
                } else {
                    presenter.loadPointRegistDetail("" + UserPreferences.getShopId(), keyWord, pageSize, "" + page);
                }
            }
        }, rv_list);

        // Inside these listeners the parameter named position is the row index, so the fragment's
        // own position field is reached through HotRegistFragment.this.
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointRegistBean.ListBean item = (PointRegistBean.ListBean) HotRegistFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                // The first kind passes the row's id as the details id, and the detail kind passes
                // the row's productid.
                if (HotRegistFragment.this.position == 0) {
                    intent.putExtra("id", item.getId());
                } else {
                    intent.putExtra("id", item.getProductid());
                }
                startActivity(intent);
            }
        });

        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedIndex = position;
                PointRegistBean.ListBean item = (PointRegistBean.ListBean) HotRegistFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_regist:
                        // The loading dialog from BaseFragment is shown before the request is
                        // sent.
                        loadingDialog.show();
                        // Position 0 sends updatePointInfo with the row id and shop id; other
                        // positions send checkPointStatus with only the row id.
                        if (HotRegistFragment.this.position == 0) {
                            HotRegistFragment.this.presenter.updatePointInfo("" + item.getId(), "" + UserPreferences.getShopId());
                        } else {
                            HotRegistFragment.this.presenter.checkPointStatus("" + item.getId());
                        }
                        break;
                }
            }
        });

        this.emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
    }

    /**
     * The dialog is built on the first call and reused afterwards. Each call shows it, fills in
     * the message (an empty string when msg is null or empty) and attaches the confirm listener
     * again.
     */
    private void showUpgradeDialog(String msg) {
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_pay)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .widthdp(260)
                    .cancelTouchout(true);
            dialog = new CustomDialog(builder, R.style.Dialog);
        }
        dialog.show();

        TextView tv_dialog_content = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText(TextUtils.isEmpty(msg) ? "" : msg);

        QMUIRoundButton btn_sure = (QMUIRoundButton) this.dialog.findViewById(R.id.btn_sure);
        btn_sure.setChangeAlphaWhenPress(true);
        // Confirm opens Store2UpgradeActivity and closes the dialog. Setting the listener on every
        // show replaces the one set before.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Store2UpgradeActivity.getStartIntent(getContext(), "店铺升级", 0);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Uses the current value of page rather than resetting it, then requests the list kind
        // matching position.
        if (position == 0) {
            presenter.loadPointRegist("" + UserPreferences.getShopId(), keyWord, pageSize, "" + page);
        } else {
            presenter.loadPointRegistDetail("" + UserPreferences.getShopId(), keyWord, pageSize, "" + page);
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onPointRegistLoaded(PointRegistBean pointRegistBean) {
        // A null result leaves the list unchanged; on a later page it fails load-more and steps
        // the page back.
        if (pointRegistBean == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<PointRegistBean.ListBean> list = pointRegistBean.getList();
        if (list != null && list.size() > 0) {
            // Page 1 replaces the rows and later pages append them; loadMoreComplete lets the
            // adapter ask for the next page.
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the rows and shows the empty view. An empty later page
            // marks the end, so load-more stops asking.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
        // On code 0 the tapped row is removed locally and refresh_regist_list is posted, which
        // makes position-0 instances reload page 1. The toast shows the server message for every
        // code.
        if (response.getCode() == 0) {
            adapter.remove(clickedIndex);
            MessageEvent event = new MessageEvent("refresh_regist_list");
            event.setKeyWord("");
            EventBus.getDefault().post(event);
        }
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void onBaseResult(BaseResponse<BaseBean> baseResponse) {
        // Code 0 removes the row and posts refresh_unregist_list, which makes instances with a
        // non-zero position reload page 1. Code 2 shows the upgrade dialog with the server
        // message, and any other code only shows a toast.
        if (baseResponse.getCode() == 0) {
            adapter.remove(clickedIndex);
            // 刷新未提交列表数据
            MessageEvent event = new MessageEvent("refresh_unregist_list");
            event.setKeyWord("");
            EventBus.getDefault().post(event);
        } else if (baseResponse.getCode() == 2) {
            showUpgradeDialog(baseResponse.getMsg());
        } else {
            ToastUtils.show(baseResponse.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // refresh_strict_regist_list takes the event's keyword and reloads page 1 for either kind.
        // The other two types reload only the matching kind and keep the current keyWord, because
        // their event keyword is not read.
        if (event.getType().equals("refresh_strict_regist_list") ) {
            keyWord = event.getKeyWord();
            reloadFirstPage();
        } else if (event.getType().equals("refresh_regist_list")) {
            if (position == 0) {
                page = 1;
                presenter.loadPointRegist("" + UserPreferences.getShopId(), keyWord, pageSize, "" + page);
            }
        } else if (event.getType().equals("refresh_unregist_list")) {
            if (position != 0) {
                page = 1;
                presenter.loadPointRegistDetail("" + UserPreferences.getShopId(), keyWord, pageSize, "" + page);
            }
        }
    }

    /**
     * Shared by pull-to-refresh and the keyword event: it resets page to 1 and requests the list
     * kind that matches position.
     */
    private void reloadFirstPage() {
        page = 1;
        if (position == 0) {
            presenter.loadPointRegist("" + UserPreferences.getShopId(), keyWord, pageSize, "" + page);
        } else {
            presenter.loadPointRegistDetail("" + UserPreferences.getShopId(), keyWord, pageSize, "" + page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so the bus stops delivering to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a paged list of a shop's items in one of two modes, chosen by the "position" argument.
 * Mode 0 loads through loadPointRegist and any other value through loadPointDetail; both send the
 * shop id, the current keyword, page size 20 and the page number. Pull-to-refresh, search events
 * and sync events reset pageIndex to 1 and reload, while load-more raises it first;
 * showPointRegist then replaces or appends based on that shared pageIndex. Tapping tv_regist
 * records clickedPosition and sends a save or remove request. The success callbacks drop that row
 * and post an EventBus message, which makes registered instances of the matching mode reload their
 * first page.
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
import com.cn.nordenor.contract.HomeView2;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.presenter.MarketingPresenter;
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

public class StrictRegistFragment extends BaseFragment implements HomeView2 {
    private PointRegistAdapter pointAdapter;

    /**
     * Row index of the last tv_regist tap. showActivityResult and showRecommendResult remove this
     * index on success, so it must still point at the same row when the answer arrives.
     */
    private int clickedPosition;
    /**
     * 0 selects the regist list and its save action; any other value selects the detail list and
     * its remove action. It is read once from the arguments in initViews.
     */
    private int listType;

    private MarketingPresenter presenter;
    private View emptyView;
    private SmartRefreshLayout refreshLayout;
    private CustomDialog dialog;

    /**
     * 1-based page of the last request; page 1 replaces the list and later pages append.
     * showPointRegist steps it back when a later page fails.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    /**
     * Search term sent with every load. It stays empty until a refresh_strict_regist_list event
     * sets it, then is kept for later refreshes, sync reloads and load-more.
     */
    private String keyword = "";

    /**
     * Stores type under "position", which initViews reads back as listType; 0 picks the regist
     * mode.
     */
    public static StrictRegistFragment newInstance(int type) {
        StrictRegistFragment fragment = new StrictRegistFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_strict_regist;
    }

    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroy, so sync events can arrive at any time
        // between view creation and destruction, including while the fragment is off screen.
        EventBus.getDefault().register(this);
        listType = getArguments().getInt("position");
        presenter = new MarketingPresenter(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The refresh header shows the time of the last refresh through DynamicTimeFormat, using
        // the given pattern.
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(
                new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes through refreshData, which resets to page 1; the animation is ended
                // in showLoadingComplete.
                refreshData();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        pointAdapter = new PointRegistAdapter(getContext(), listType);
        recyclerView.setAdapter(pointAdapter);

        pointAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request. On a null answer showPointRegist
                // lowers it again: a failed request for page 3 leaves pageIndex at 2, so the next
                // load-more asks for page 3 again.
                pageIndex += 1;
                if (listType == 0) {
                    presenter.loadPointRegist(UserPreferences.getShopId() + "", keyword, pageSize, pageIndex+ "");
                }else{
                    presenter.loadPointDetail(UserPreferences.getShopId() + "", keyword, pageSize, pageIndex+ "");
                }
            }
        }, recyclerView);

        pointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointRegistBean.ListBean item = pointAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                // Mode 0 opens details by the row's id, other modes by its product id.
                if (listType == 0) {
                    intent.putExtra("id", item.getId());
                } else {
                    intent.putExtra("id", item.getProductid());
                }
                startActivity(intent);
            }
        });

        pointAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                PointRegistBean.ListBean item = pointAdapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.tv_regist) {
                    loadingDialog.show();
                    // Mode 0 saves the row's id together with this shop's id; other modes remove
                    // by the row's id alone.
                    if (listType == 0) {
                        presenter.saveMarketingSetting(item.getId() + "", UserPreferences.getShopId() + "");
                    }else{
                        presenter.removeMarketing(item.getId()+"");
                    }
                }
            }
        });

        // Inflated without a parent and kept; showPointRegist attaches it as the adapter's empty
        // view when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
    }



    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (listType == 0) {
            // The first load uses the current pageIndex and keyword, which start as page 1 and an
            // empty string.
            presenter.loadPointRegist(UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
        } else {
            presenter.loadPointDetail(UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation whenever loading is reported done, whether or not the
        // load came from a pull.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showHomeActivities(HomeActivitisListBean Result) {

    }

    @Override
    public void showHomeResult(BaseResponse<BaseBean> Result) {

    }

    @Override
    public void showStrictRecommends(List<StrictRecommendBean> Result) {

    }

    @Override
    public void showActivityResult(BaseResponse<BaseBean> Result) {
        // Code 0 removes the tapped row and posts refresh_unregist_list, which makes every
        // registered instance whose listType is not 0 reload page 1. Code 2 opens the upgrade
        // dialog with the server message, and any other code only shows the message as a toast.
        if (Result.getCode() == 0) {
            pointAdapter.remove(clickedPosition);
            MessageEvent event = new MessageEvent("refresh_unregist_list");
            event.setKeyWord("");
            EventBus.getDefault().post(event);
        } else if (Result.getCode() == 2) {
            showUpgradeDialog(Result.getMsg());
        } else {
            ToastUtils.show(Result.getMsg());
        }
    }

    /**
     * The dialog is built on first use and reused afterwards. Its text and button listener are set
     * again on each call, so a null or empty message shows as blank text. The sure button opens
     * Store2UpgradeActivity and then dismisses the dialog.
     */
    private void showUpgradeDialog(String msg) {
        if(dialog==null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_pay)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .widthdp(260).cancelTouchout(true);
            dialog = new CustomDialog(builder, R.style.Dialog);
        }
        dialog.show();
        TextView tvContent = dialog.findViewById(R.id.tv_dialog_content);
        tvContent.setText(TextUtils.isEmpty(msg) ? "" : msg);
        QMUIRoundButton btnSure = dialog.findViewById(R.id.btn_sure);
        btnSure.setChangeAlphaWhenPress(true);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Store2UpgradeActivity.getStartIntent(getContext(),"店铺升级",0));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showRecommendResult(BaseResponse<BaseBean> Result) {
        // On code 0 the row is removed and refresh_regist_list is posted, so registered mode-0
        // instances reload page 1. The message is shown as a toast for every code, success
        // included.
        if (Result.getCode() == 0) {
            pointAdapter.remove(clickedPosition);
            MessageEvent event = new MessageEvent("refresh_regist_list");
            event.setKeyWord("");
            EventBus.getDefault().post(event);
        }
        ToastUtils.show(Result.getMsg());
    }

    /**
     * A non-empty page replaces the list on page 1 and appends after that. An empty page shows the
     * empty view on page 1 and marks the end of loading after that. A null result leaves the list
     * as it is; on a later page it fails load-more and steps the page back.
     */
    @Override
    public void showPointRegist(PointRegistBean Result) {
        if (Result == null) {
            if (pageIndex > 1) {
                pageIndex--;
                pointAdapter.loadMoreFail();
            }
            return;
        }
        List<PointRegistBean.ListBean> list = Result.getList();
        if (list != null && list.size() > 0) {
            if (pageIndex == 1) {
                pointAdapter.setNewData(list);
            } else {
                pointAdapter.addData(list);
            }
            pointAdapter.loadMoreComplete();
        } else {
            if (pageIndex == 1) {
                pointAdapter.setNewData(null);
                pointAdapter.setEmptyView(emptyView);
            } else {
                pointAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Handles three event types. refresh_strict_regist_list stores the event's keyword, even an
     * empty one, and reloads either mode. refresh_regist_list reloads page 1 only in mode 0, and
     * refresh_unregist_list only in other modes, both keeping the current keyword. Any other type
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        if (event.getType().equals("refresh_strict_regist_list")) {
            keyword = event.getKeyWord();
            refreshData();
        } else if (event.getType().equals("refresh_regist_list")) {
            if(listType==0) {
                pageIndex = 1;
                presenter.loadPointRegist(UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
            }
        }else if(event.getType().equals("refresh_unregist_list")){
            if(listType!=0) {
                pageIndex = 1;
                presenter.loadPointDetail(UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
            }
        }
    }

    /**
     * Shared by pull-to-refresh and the search event. Resetting to page 1 makes showPointRegist
     * replace the list rather than append to it.
     */
    private void refreshData() {
        pageIndex = 1;
        if (listType == 0) {
            presenter.loadPointRegist(UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
        } else {
            presenter.loadPointDetail(UserPreferences.getShopId() + "", keyword, pageSize, pageIndex + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

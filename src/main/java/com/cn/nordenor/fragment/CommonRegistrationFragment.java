/*
 * Shows one of two paged lists, chosen by the position argument. Position 0 loads with
 * registerPoints and binds a row through bindAccount, while any other position loads with
 * exchangePoints and fetches rules through loadPointRules. Both modes share pageNum and keyWord
 * and send the shop id and type with each request, and showPointRegistInfo replaces or appends
 * rows by page. A successful action removes the tapped row and posts an EventBus message that
 * makes instances of the other mode reload page 1, and a search message reloads any instance with
 * a new keyword. Server code 2 opens an upgrade dialog that is built once and reused.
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
import com.cn.nordenor.contract.PointRegistView2;
import com.cn.nordenor.presenter.PointsPresenter2;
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

public class CommonRegistrationFragment extends BaseFragment implements PointRegistView2 {
    private SmartRefreshLayout refreshLayout;
    private PointsPresenter2 presenter;
    private PointRegistAdapter adapter;
    /**
     * listPosition picks the mode for the life of the fragment; clickedPosition is the row that
     * the next successful result removes.
     */
    private int listPosition, clickedPosition;
    private View emptyView;
    private CustomDialog dialog;
    private int pageNum = 1, registType;
    private String pageSize = "20", keyWord = "";

    /**
     * type is sent with every request as a string; registPosition becomes listPosition and is also
     * passed to the adapter.
     */
    public static CommonRegistrationFragment newInstance(int type, int registPosition) {
        CommonRegistrationFragment fragment = new CommonRegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("position", registPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroy, so this instance also receives the
        // messages it posts itself.
        EventBus.getDefault().register(this);
        listPosition = getArguments().getInt("position");
        registType = getArguments().getInt("type");
        presenter = new PointsPresenter2(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Refresh reloads page 1 but keeps the current keyWord.
                loadList();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new PointRegistAdapter(getContext(), listPosition);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                loadList();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointRegistBean.ListBean item = (PointRegistBean.ListBean) CommonRegistrationFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                // Rows at position 0 open details by getId, and rows of the other modes open them
                // by getMproductId.
                if (listPosition == 0) {
                    intent.putExtra("id", item.getId());
                } else {
                    intent.putExtra("id", item.getMproductId());
                }
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the request so that a successful result removes this row.
                clickedPosition = position;
                PointRegistBean.ListBean item = (PointRegistBean.ListBean) CommonRegistrationFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_regist:
                        // Shown before either request is sent.
                        loadingDialog.show();
                        if (listPosition == 0) {
                            presenter.bindAccount(item.getId() + "", UserPreferences.getShopId() + "", registType + "");
                        } else {
                            // The other modes send getID, a different getter from the getId used
                            // in mode 0.
                            presenter.loadPointRules(item.getID() + "");
                        }
                        break;
                }
            }
        });
        // Inflated once without a parent and reused both for an empty first page and after the
        // last row is removed.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
    }

    /**
     * Picks the request by mode; the shop id, keyWord, type, pageSize and pageNum are all sent as
     * strings, in that order.
     */
    private void loadList() {
        if (listPosition == 0) {
            presenter.registerPoints(UserPreferences.getShopId() + "", keyWord, registType + "", pageSize, pageNum + "");
        } else {
            presenter.exchangePoints(UserPreferences.getShopId() + "", keyWord, registType + "", pageSize, pageNum + "");
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loads with the current pageNum, which is 1 on the first load, and shows no loading
        // dialog.
        loadList();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showPointRegistInfo(PointRegistBean bean) {
        // A null response leaves the list as it is and, on a later page, fails load-more.
        // Otherwise the first page replaces the data, later pages append, and an empty later page
        // ends load-more.
        if (bean == null) {
            // Example: a failed page 2 sets pageNum back to 1, so the next load-more asks for page
            // 2 again.
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<PointRegistBean.ListBean> list = bean.getList();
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
    public void showRegistResult(BaseResponse<BaseBean> bean) {
        if (bean.getCode() == 0) {
            // Success removes the tapped row and posts refresh_unregist_list, which renfreshData
            // acts on only in instances with a non-zero position.
            removeClickedItem();
            MessageEvent event = new MessageEvent("refresh_unregist_list");
            event.setKeyWord("");
            EventBus.getDefault().post(event);
        } else if (bean.getCode() == 2) {
            // Code 2 puts the server message into the upgrade dialog; any other failure only shows
            // a toast.
            showUpgradeDialog(bean.getMsg());
        } else {
            ToastUtils.show(bean.getMsg());
        }
    }

    private void removeClickedItem() {
        // Removes the row at the index stored by the last child tap; when the list becomes empty,
        // the empty view takes its place.
        adapter.remove(clickedPosition);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showPointResult(BaseResponse<BaseBean> bean) {
        if (bean.getCode() == 0) {
            removeClickedItem();
            // Success posts refresh_regist_list, which renfreshData acts on only in instances at
            // position 0.
            MessageEvent event = new MessageEvent("refresh_regist_list");
            event.setKeyWord("");
            EventBus.getDefault().post(event);
        }
        // The server message is toasted for both success and failure.
        ToastUtils.show(bean.getMsg());
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_common_registration;
    }

    private void showUpgradeDialog(String content) {
        // Built on first use and kept, so later calls only refresh the text and the button
        // listener.
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_pay)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .widthdp(260)
                    .cancelTouchout(true);
            dialog = new CustomDialog(builder, R.style.Dialog);
        }
        dialog.show();
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        // Null or empty content shows as empty text.
        tvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        QMUIRoundButton button = (QMUIRoundButton) dialog.findViewById(R.id.btn_sure);
        button.setChangeAlphaWhenPress(true);
        // Setting the listener on each show replaces the previous one instead of adding a second.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "店铺升级", 0));
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs on the main thread whatever thread posted, so it can start requests and touch the list
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // A search message stores its keyword and reloads page 1 in whichever mode this instance
        // has.
        if (event.getType().equals("refresh_common_regist_list")) {
            keyWord = event.getKeyWord();
            pageNum = 1;
            loadList();
        }
        // Only list 0 reloads. A list with any other position keeps its page and sends no request.
        if (event.getType().equals("refresh_regist_list")) {
            if (listPosition == 0) {
                pageNum = 1;
                // Sends the keyWord already stored, not one taken from this event.
                presenter.registerPoints(UserPreferences.getShopId() + "", keyWord, registType + "", pageSize, pageNum + "");
            }
        }
        // Only lists with a non-zero position reload; list 0 keeps its page and does nothing more.
        if (event.getType().equals("refresh_unregist_list")) {
            if (listPosition != 0) {
                pageNum = 1;
                presenter.exchangePoints(UserPreferences.getShopId() + "", keyWord, registType + "", pageSize, pageNum + "");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No messages reach the fragment after this point.
        EventBus.getDefault().unregister(this);
    }

}

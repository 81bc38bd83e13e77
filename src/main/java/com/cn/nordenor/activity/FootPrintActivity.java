/*
 * Lists the user's browsing history ("my footprints") page by page, grouped by day, and lets the
 * user delete, collect or look for similar items. Loaded items pile up in records. After each page
 * groupByTime regroups all of them into maps holding a "time" label and a "data" JSON array of
 * that day's items, and FootStepAdapter renders each group with its own FootPrintAdapter. A header
 * view pinned at the top shows the day of the first visible group and is pushed up as the next
 * group scrolls under it. The item popup stores the tapped item's ids and positions in fields,
 * which onClick and onBaseResult read later. operationType tells onBaseResult whether a delete
 * result removes one item or clears everything.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.FootPrintAdapter;
import com.cn.nordenor.adapter.FootStepAdapter;
import com.cn.nordenor.contract.FootPrintView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.FootPrintBean;
import com.cn.nordenor.presenter.FootPrintPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.decoration.MyDefaultItemAnimator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的足迹
 */
public class FootPrintActivity extends BaseActivity implements View.OnClickListener, FootPrintView {
    /**
     * Index of the first visible group row; it picks the header label both while scrolling and
     * after a page loads.
     */
    private int firstVisiblePos = 0;// RecyclerView 第一个可见项
    private FootPrintPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Starts at 1, goes back to 1 on pull-to-refresh, goes up before each load-more and goes back
     * down when that load returns null.
     */
    private int pageNo = 1;
    private String pageSize = "20";
    /**
     * Flat list of every item loaded so far across pages; grouping is always rebuilt from this
     * whole list.
     */
    private List<FootPrintBean.ListBean> records = new ArrayList<>();
    /**
     * The list handed to the adapter; it is refilled from groupByTime's result after every page.
     */
    private List<Map<String, String>> groupedList = new ArrayList<>();
    /**
     * A LinkedHashMap, so the groups come out in the order their day first appears in records.
     */
    private Map<String, List<FootPrintBean.ListBean>> groupMap = new LinkedHashMap<>();
    /**
     * Reused buffer that groupByTime returns; groupedList copies it with addAll.
     */
    private List<Map<String, String>> groupedOutput = new ArrayList<>();

    private FeedbackPopup loadingHelper;
    private CommonPopWindow popWindow;
    private int selectedId;//被点击对象id
    private int columnId;//被点击对象columnId
    /**
     * Position of the tapped item inside its group's inner adapter.
     */
    private int selectedIndex;
    /**
     * Index of the tapped item's group row in the outer adapter.
     */
    private int groupPosition;
    private FootPrintAdapter selectedAdapter;

    private FootStepAdapter adapter;
    private RecyclerView recyclerView;

    private TextView timeView;
    int offset;//点击删除项偏移
    /**
     * Set before each delete request and read in onBaseResult to decide between removing one item
     * and clearing the list.
     */
    private int operationType;//1：点击单项；0：点击全部

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, FootPrintActivity.class);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_foot_print;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "我的足迹";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.AppBg;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getDeleteIconRes() {
        return R.drawable.ic_delete_gray;
    }

    @Override
    protected boolean hasDeleteButton() {
        return true;
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        loadingHelper.show();
    }

    @Override
    protected void onDeleteClick(View v) {
        super.onDeleteClick(v);
        // The confirmation is shown only when something is loaded; otherwise a toast says there is
        // nothing to clear.
        if (records.size() > 0) {
            new QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("确定要清空吗？清空后将永久无法找回，请谨慎操作。")
                    .addAction("取消", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction("清空", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // operationType 0 makes a successful result clear the whole list in
                            // onBaseResult.
                            operationType = 0;
                            loadingDialog.show();
                            loadingDialog.setTip("删除中");
                            presenter.deleteFootPrint(UserPreferences.getUserId(), "");
                        }
                    }).create(R.style.QMUI_Dialog)
                    .show();
        } else {
            ToastUtils.show("没有可清除足迹");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initViews();
        presenter = new FootPrintPresenter(this);
        // The first page is requested with the loading dialog showing, so the screen waits for
        // onFootPrintLoaded.
        loadingDialog.show();
        presenter.getFootPrintList(UserPreferences.getUserId() + "", pageNo + "", pageSize);
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Going back to page 1 makes onFootPrintLoaded replace records instead of
                // appending to them.
                pageNo = 1;
                presenter.getFootPrintList(UserPreferences.getUserId() + "", pageNo + "", pageSize);
            }
        });
        timeView = findViewById(R.id.tv_time);

        recyclerView = this.findViewById(R.id.rv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        MyDefaultItemAnimator animator = new MyDefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        adapter = new FootStepAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request; onFootPrintLoaded undoes it if the
                // result is null.
                pageNo = pageNo + 1;
                presenter.getFootPrintList(UserPreferences.getUserId() + "", pageNo + "", pageSize);
            }
        }, recyclerView);

        adapter.setListener(new FootStepAdapter.FootPrintActionListener() {
            @Override
            public void onMoreClick(FootPrintAdapter adapter1, int groupPosition, int position) {
                // The tapped item's id, column id and both positions are saved, because the popup
                // buttons are handled later in onClick and need them.
                FootPrintBean.ListBean bean = adapter1.getData().get(position);
                selectedId = bean.getId();
                columnId = bean.getColumnid();
                selectedIndex = position;
                FootPrintActivity.this.groupPosition = groupPosition;
                selectedAdapter = adapter1;

                popWindow = CommonPopWindow.newBuilder()
                        .setView(R.layout.dialog_foot_more)
                        .setAnimationStyle(R.style.dialog_style)
                        .setBackgroundDrawable(new BitmapDrawable())
                        .setSize(WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT)
                        .setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.7f)
                        .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                            @Override
                            public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                                // All four popup buttons go to this activity's onClick, which
                                // tells them apart by id.
                                if (layoutResId == R.layout.dialog_foot_more) {
                                    view.findViewById(R.id.tv_pop_cancel).setOnClickListener(FootPrintActivity.this);
                                    view.findViewById(R.id.tv_pop_delete).setOnClickListener(FootPrintActivity.this);
                                    view.findViewById(R.id.tv_pop_collect).setOnClickListener(FootPrintActivity.this);
                                    view.findViewById(R.id.tv_pop_like).setOnClickListener(FootPrintActivity.this);
                                }
                            }
                        })
                        .build(FootPrintActivity.this)
                        .showAsBottom(getTopBar());
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running total of vertical scroll; the back-to-top button scrolls up by this
                // amount.
                scrollY = scrollY + dy;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The row after the first visible one is the next group. When its top comes within
                // the header's height, the header moves up by the overlap, for example height 40
                // and top 25 give y = -15, so the next day's row pushes the label out.
                View second = layoutManager.findViewByPosition(firstVisiblePos + 1);
                if (second != null) {
                    if (second.getTop() <= timeViewHeight) {
                        timeView.setY(-(timeViewHeight - second.getTop()));
                    } else {
                        timeView.setY(0);
                    }
                }

                // When a new group becomes first, the header takes that group's day and returns to
                // y = 0.
                if (firstVisiblePos != layoutManager.findFirstVisibleItemPosition()) {
                    firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                    List<Map<String, String>> data = adapter.getData();
                    if (data != null && data.size() > 0) {
                        String time = data.get(firstVisiblePos).get("time");
                        timeView.setText(time);
                    }

                    timeView.setY(0);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The header's height is measured here, so it stays 0 until the first change of
                // scroll state.
                timeViewHeight = timeView.getHeight();
            }
        });

        findViewById(R.id.iv_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
                // The accumulated scrollY is scrolled back in addition to the smooth scroll to
                // position 0.
                recyclerView.smoothScrollBy(0, -scrollY);
            }
        });
        loadingHelper = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also ends the pull-to-refresh animation when loading finishes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onFootPrintLoaded(FootPrintBean data) {
        // A null result on a later page rolls back pageNo and marks the load-more as failed, so
        // the same page is asked for again; a null first page leaves the list as it was.
        if (data == null) {
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<FootPrintBean.ListBean> list = data.getList();
        if (list != null && list.size() > 0) {
            // Page 1 replaces records and later pages append. The whole list is then regrouped, so
            // a day split across two pages ends up as one group.
            if (pageNo == 1) {
                records.clear();
            }
            records.addAll(list);
            groupedList.clear();
            List<Map<String, String>> ret = groupByTime(records);
            groupedList.addAll(ret);
            adapter.setNewData(groupedList);
            adapter.loadMoreComplete();
            // The header is filled from the group at the current first visible index, so it
            // matches the scroll position after a reload.
            String time = adapter.getData().get(firstVisiblePos).get("time");
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(time);
        } else {
            // An empty first page shows the empty view and hides the header; an empty later page
            // ends load-more.
            if (pageNo == 1) {
                records.clear();
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
                timeView.setVisibility(View.GONE);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onBaseResult(BaseResponse<BaseBean> result) {
        // Code 0 counts as success; the server message is shown as a toast whatever the code.
        if (result.getCode() == 0) {
            if (operationType==1) {
                // 数据中刷新数据状态
                int position = 0;
                // Sums the item counts of all groups before the tapped one by parsing each group's
                // JSON; for example groups of 3 and 2 items with the tap at index 1 of the second
                // group give offset 3 + 1 = 4.
                for (int i = 0; i < groupPosition; i++) {
                    String data = adapter.getData().get(i).get("data");
                    List<FootPrintBean.ListBean> aa = GsonUtils.fromJsonType(data, new TypeToken<ArrayList<FootPrintBean.ListBean>>() {
                    }.getType());
                    position = position + aa.size();
                }
                offset = position + selectedIndex;
                // Removes the first record with the deleted id, so later regrouping no longer
                // includes it.
                for (int i = 0; i < records.size(); i++) {
                    if (records.get(i).getId() == selectedId) {
                        records.remove(i);
                        break;
                    }
                }
                // The item is removed from the group's inner adapter by the position saved when
                // the popup opened.
                selectedAdapter.remove(selectedIndex);

                List<FootPrintBean.ListBean> data = selectedAdapter.getData();
                // An empty group loses its row; otherwise the remaining items are written back as
                // JSON into the group's "data", so rebinding and the position sums above see the
                // new contents.
                if (data == null || data.size() == 0) {
                    adapter.remove(groupPosition);
                } else {
                    Gson gson = new Gson();
                    String dataJson = gson.toJson(data);
                    groupedList.get(groupPosition).put("data", dataJson);
                    adapter.notifyItemChanged(groupPosition);
                }
                // When the last group is gone, the screen switches to the empty state just as a
                // clear-all would.
                if (adapter.getData().size() == 0) {//没有数据直接显示null
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                    records.clear();
                    timeView.setVisibility(View.GONE);
                }
            } else {
                // operationType 0 (clear all) empties both the adapter and records and hides the
                // header.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
                records.clear();
                timeView.setVisibility(View.GONE);
            }
        }
        ToastUtils.show(result.getMsg());
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> result) {
        // Collect results only show the server message; the list is not changed.
        ToastUtils.show(result.getMsg());
    }

    private List<Map<String, String>> groupByTime(List<FootPrintBean.ListBean> list) {
        // Null or empty input returns null; onFootPrintLoaded calls this only after adding a
        // non-empty page, so records is never empty there.
        if (list == null || list.size() <= 0) {
            return null;
        }
        // 按时间分组
        groupMap.clear();
        groupedOutput.clear();
        for (int i = 0, l = list.size(); i < l; i++) {
            FootPrintBean.ListBean item = list.get(i);
            String viewtime = item.getViewtime();
            // Items without a view time are left out of every group.
            if (TextUtils.isEmpty(viewtime)) {
                continue;
            }
            // The full timestamp is reduced to a month-and-day label that has no year. All items
            // sharing that label fall into one group, even if their years differ.
            String time = DateUtils.formatDate("MM月dd日", DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", viewtime));
            List<FootPrintBean.ListBean> aa = groupMap.get(time);
            if (aa == null) {
                aa = new ArrayList<>();
                aa.add(item);
            } else {
                aa.add(item);
            }
            groupMap.put(time, aa);
        }
        for (Map.Entry<String, List<FootPrintBean.ListBean>> entry : groupMap.entrySet()) {
            String time = entry.getKey();
            List<FootPrintBean.ListBean> data = entry.getValue();
            Map<String, String> item = new LinkedHashMap<>();
            item.put("time", time);
            // The map values are Strings, so each day's items are stored as a JSON array and
            // parsed again where needed.
            Gson gson = new Gson();
            String dataJson = gson.toJson(data);
            item.put("data", dataJson);
            groupedOutput.add(item);
        }
        return groupedOutput;
    }

    private int scrollY;
    private int timeViewHeight;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Drops the presenter's pending subscriptions so no result arrives after the activity
            // is gone.
            presenter.clearDisposables();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pop_cancel:
                popWindow.dismiss();
                break;
            case R.id.tv_pop_collect:
                popWindow.dismiss();
                loadingDialog.show();
                loadingDialog.setTip("收藏中");
                // Collects using the id saved when the popup was opened.
                presenter.collectProduct(UserPreferences.getUserId(), selectedId + "");
                break;
            case R.id.tv_pop_delete:
                popWindow.dismiss();
                // Set before the request, so onBaseResult removes only the selected item.
                operationType=1;
                loadingDialog.show();
                loadingDialog.setTip("删除中");
                presenter.deleteFootPrint(UserPreferences.getUserId(), selectedId + "");
                break;
            case R.id.tv_pop_like:
                popWindow.dismiss();
                // Opens the similar-items screen with the saved column id and empty product id and
                // type strings.
                startActivity(FindSimilarActivity.createIntent(this, columnId, "找相似", "", ""));
                break;
        }
    }
}

/*
 * Shows the user's followed shops as a paged list, with a manage mode in which entries can be
 * selected and deleted. initData sets up pull-to-refresh and the adapter and requests page 1
 * through CollectionPresenter, which answers through the CollectView callbacks. showCollectShops
 * replaces or appends rows depending on pageIndex, so pageIndex must be set before each request:
 * load-more increments it, while pull-to-refresh and a successful removal reset it to 1 through
 * initTopBar. Selection lives in each CollectShopModel's sel flag and is kept in step with the
 * select-all checkbox and the count text by selectItem, onClick, showCollectShops and
 * onRightTextClick.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.CollectShopAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CollectArticleModel;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.bean.CollectionModel;
import com.cn.nordenor.contract.CollectView;
import com.cn.nordenor.presenter.CollectionPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class CollectShopActivity extends BaseActivity implements View.OnClickListener, CollectView {

    private CollectionPresenter presenter;

    /**
     * 1-based page number sent to the presenter as a string; showCollectShops reads it to choose
     * between replacing and appending rows.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    private SmartRefreshLayout refreshLayout;
    private CollectShopAdapter adapter;
    private View emptyView;
    /**
     * Toggled only by the top-bar right text; decides whether a row click selects the row or opens
     * the shop.
     */
    private boolean isEditMode;
    private LinearLayout bottomLayout;
    private CheckBox checkAllBox;
    private TextView checkNumView;
    /**
     * Row item size in pixels, recomputed on every mode switch and handed to the adapter together
     * with the mode.
     */
    private int itemWidth;
    private int itemHeight;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CollectShopActivity.class);
        return intent;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_collect_shop;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getTitle2() {
        return "我的关注";
    }

    @Override
    protected String getRightText() {
        return "管理";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);

        isEditMode = !isEditMode;

        if (isEditMode) {
            getRightTextButton().setText("完成");
        } else {
            getRightTextButton().setText("管理");
        }

        // A fixed dp margin is taken from the screen width and the rest split into four square
        // items; edit mode reserves 170dp instead of 130dp. For example, at 1080px wide and
        // density 3 this gives (1080-510)/4=142px in edit mode and (1080-390)/4=172px otherwise.
        if (isEditMode) {
            //编辑模式
            itemWidth = (QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 170)) / 4;
            itemHeight = itemWidth;
        } else {
            //正常模式
            itemWidth = (QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 130)) / 4;
            itemHeight = itemWidth;
        }
        adapter.setEditModeAndSize(isEditMode, itemWidth, itemHeight);
        bottomLayout.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

        // Every selection is cleared on each mode switch, so the count restarts at 0 whichever way
        // the mode flips.
        List<CollectShopModel> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSel(false);
            checkAllBox.setChecked(false);
        }

        checkNumView.setText("0");
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new CollectionPresenter(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // The header shows the last refresh time through DynamicTimeFormat with the given pattern.
        ClassicsHeader clh = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        clh.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(clh);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1; the spinner is stopped in
                // showLoadingComplete.
                initTopBar();
            }
        });
        // Inflated once and attached only when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new CollectShopAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                          @Override
                                          public void onLoadMoreRequested() {
                                              // The page number is raised before the request so
                                              // that showCollectShops appends rather than
                                              // replaces.
                                              pageIndex++;
                                              presenter.loadCollectShops(UserPreferences.getUserId(), pageIndex+"", pageSize);
                                          }
                                      }
                , recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a row click toggles selection just like the check icon; otherwise
                // it opens the shop page, passing shopNo as a string.
                CollectShopModel collectShopModel = CollectShopActivity.this.adapter.getData().get(position);
                if (isEditMode) {
                    selectItem(position, CollectShopActivity.this.adapter.getData());
                } else {
                    Intent intent = new Intent(CollectShopActivity.this, ShopHomeActivity.class);
                    intent.putExtra("shopNo", collectShopModel.getShopNo()+"");
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CollectShopModel> dataList = CollectShopActivity.this.adapter.getData();
                switch (view.getId()) {
                    case R.id.iv_check:
                        selectItem(position, dataList);
                        break;
                }
            }
        });
        bottomLayout = (LinearLayout) findViewById(R.id.ly_bottom);
        checkAllBox = (CheckBox) findViewById(R.id.cb_all);
        checkNumView = (TextView) findViewById(R.id.tv_check_num);
        checkAllBox.setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        loadingDialog.show();
        presenter.loadCollectShops(UserPreferences.getUserId(), pageIndex+ "", pageSize);

    }

    /**
     * Flips the tapped row's flag, then recounts the whole list; select-all is checked only when
     * every row is selected. For example, with 3 of 5 rows selected the box is unchecked and the
     * count shows 3.
     */
    private void selectItem(int position, List<CollectShopModel> dataList) {
        CollectShopModel collectShopModel = dataList.get(position);
        collectShopModel.setSel(!collectShopModel.isSel());
        int num = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSel()) {
                num++;
            }
        }
        if (num == dataList.size()) {
            checkAllBox.setChecked(true);
        } else {
            checkAllBox.setChecked(false);
        }
        checkNumView.setText("" + num);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation after any load finishes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showCollectArticles(CollectArticleModel collectArticleModel) {

    }

    @Override
    public void showCollectShops(List<CollectShopModel> list) {
        if (list != null && list.size() > 0) {
            // Page 1 replaces all rows and resets select-all; later pages are appended.
            if (pageIndex == 1) {
                adapter.setNewData(list);
                checkAllBox.setChecked(false);
                checkNumView.setText("0");
            } else {
                adapter.addData(list);
            }

            // Every row, old and new, takes the select-all state: if it is checked, appended rows
            // are selected too; if not, all rows are cleared, including single picks made before
            // this page arrived. The count then shows either the full row total or 0.
            int num = 0;
            for (int i = 0; i < adapter.getData().size(); i++) {
                CollectShopModel collectShopModel = adapter.getData().get(i);
                collectShopModel.setSel(checkAllBox.isChecked());
                if (collectShopModel.isSel()) {
                    num++;
                }
            }
            if (checkAllBox.isChecked() && num == adapter.getData().size()) {
                checkNumView.setText("" + num);
            } else {
                checkNumView.setText("0");
            }

            // Lets the adapter ask for the next page when the list is scrolled to its end again.
            adapter.loadMoreComplete();
        } else {
            // An empty page 1 clears the list and shows the empty view; an empty later page ends
            // paging through loadMoreEnd.
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
                checkAllBox.setChecked(false);
                checkNumView.setText("0");
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showCollections(CollectionModel collectionModel) {

    }

    @Override
    public void showCollectAction(BaseResponse<BaseBean> collectResponse) {

    }

    @Override
    public void showCollectResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCollectRemove(BaseResponse<BaseBean> response) {
        // Code 0 means the removal succeeded, so the list is reloaded from page 1 to drop the
        // removed rows; the server message is shown either way.
        if (response.getCode() == 0) {
            initTopBar();
        }
        ToastUtils.show(response.getMsg());
    }

    /**
     * Resets paging and requests page 1, so showCollectShops replaces the whole list.
     */
    private void initTopBar() {
        pageIndex = 1;
        presenter.loadCollectShops(UserPreferences.getUserId(), pageIndex+ "", pageSize);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state that is copied into every row.
                List<CollectShopModel> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSel(checkAllBox.isChecked());
                }
                if (checkAllBox.isChecked()) {
                    checkNumView.setText("" + data.size());
                } else {
                    checkNumView.setText("0");
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Joins the IDs of the selected rows with commas; for example, rows with IDs 12
                // and 15 give "12,15".
                String tempIdStr = "";
                List<CollectShopModel> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    CollectShopModel bean = list.get(i);
                    if (bean.isSel()) {
                        if (TextUtils.isEmpty(tempIdStr)) {
                            tempIdStr += bean.getID();
                        } else {
                            tempIdStr = tempIdStr + "," + bean.getID();
                        }
                    }
                }
                LogUtils.errorLong("删除店铺", "ids：" + tempIdStr);
                // With nothing selected, no removal request is sent.
                if (TextUtils.isEmpty(tempIdStr)) {
                    ToastUtils.show("请选择要删除的店铺");
                    return;
                }
                loadingDialog.show();
                presenter.removeCollection(UserPreferences.getUserId(), tempIdStr);
                break;
        }
    }

}

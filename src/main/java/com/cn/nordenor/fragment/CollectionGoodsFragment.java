/*
 * Shows the user's collected goods in a paged, pull-to-refresh list with a multi-select delete
 * mode. initViews wires the views and listeners and lazyLoad requests the first page. After that,
 * refresh and load-more ask CollectionPresenter for pages, and pageIndex tells showCollections
 * whether a response replaces or extends the adapter's data. Outside edit mode, tapping a row
 * opens the product detail screen. An EventBus event of type "even_collect_edit" toggles edit
 * mode; each item carries its own selection flag, which the select-all box and count text reflect.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.CollectGoodsAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CollectArticleModel;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.bean.CollectionModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.contract.CollectView;
import com.cn.nordenor.presenter.CollectionPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionGoodsFragment extends BaseFragment implements View.OnClickListener, CollectView {

    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private CollectGoodsAdapter goodsAdapter;

    private LinearLayout bottomLayout;
    private CheckBox checkAllBox;
    private TextView checkNumText;
    private CollectionPresenter presenter;

    /**
     * One-based page of the latest request. reloadData sets it to 1, load-more increments it, and
     * a null later-page response decrements it.
     */
    private int pageIndex = 1;
    /**
     * Page size, sent as text with every request.
     */
    private String pageSize = "20";

    /**
     * Changed only through the edit event; it decides whether a row tap selects the row or opens
     * the product.
     */
    private boolean editMode;

    public static CollectionGoodsFragment newInstance() {
        return new CollectionGoodsFragment();
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_collection_goods;
    }

    @Override
    protected void initViews(View rootView) {

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        presenter = new CollectionPresenter(this);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
            }
        });

        // Created once without a parent and attached only when the first page is empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        goodsAdapter = new CollectGoodsAdapter(getContext());
        rvList.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before requesting; showCollections undoes this if the page comes
                // back null.
                pageIndex++;
                presenter.loadCollections(UserPreferences.getUserId(), "" + pageIndex, pageSize);
            }
        }, rvList);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the fragment's goodsAdapter field for the typed list rather than the
                // callback parameter.
                List<CollectionModel.ListBean> listBeans = goodsAdapter.getData();
                if (editMode) {
                    toggleSelection(position, listBeans);
                } else {
                    Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                    // The detail screen receives the product id, not the collection entry's fav_id
                    // that deletion uses.
                    intent.putExtra("id", listBeans.get(position).getProduct_id());
                    startActivity(intent);
                }
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CollectionModel.ListBean> listBeans = goodsAdapter.getData();
                switch (view.getId()) {
                    case R.id.iv_check:
                        toggleSelection(position, listBeans);
                        break;
                }
            }
        });

        bottomLayout = rootView.findViewById(R.id.ly_bottom);
        checkAllBox = rootView.findViewById(R.id.cb_all);
        checkNumText = rootView.findViewById(R.id.tv_check_num);

        checkAllBox.setOnClickListener(this);
        rootView.findViewById(R.id.tv_delete).setOnClickListener(this);

    }

    /**
     * 切换选择的商品
     */
    private void toggleSelection(int position, List<CollectionModel.ListBean> listBeans) {
        // Toggles the tapped item, then counts selections over the whole list. Example with 3
        // items: selecting the second while the first is already selected gives selCount 2,
        // select-all stays unchecked and the text shows "2"; selecting the third checks
        // select-all.
        CollectionModel.ListBean listBean = listBeans.get(position);
        listBean.setSel(!listBean.isSel());
        int selCount = 0;
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).isSel()) {
                selCount++;
            }
        }
        if (selCount == listBeans.size()) {
            checkAllBox.setChecked(true);
        } else {
            checkAllBox.setChecked(false);
        }
        checkNumText.setText(selCount + "");
        // Refreshes all rows so the changed check marks are redrawn.
        goodsAdapter.notifyDataSetChanged();
    }

    private void reloadData() {
        // Resetting to page 1 makes the response replace the current list.
        pageIndex = 1;
        presenter.loadCollections(UserPreferences.getUserId(), "" + pageIndex, pageSize);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shows the dialog and requests the page held in pageIndex, normally 1 on first display.
        loadingDialog.show();
        presenter.loadCollections(UserPreferences.getUserId(), "" + pageIndex, pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the refresh header animation after any response.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showCollections(CollectionModel collectionModel) {
        // A null model leaves the list as it is; on a later page it fails load-more.
        if (collectionModel == null) {
            // Example: page 2 fails with a null model, pageIndex returns to 1, and the next scroll
            // to the end requests page 2 again.
            if (pageIndex > 1) {
                pageIndex--;
                goodsAdapter.loadMoreFail();
            }
            return;
        }
        List<CollectionModel.ListBean> listBeans = collectionModel.getList();
        // An empty first page empties the list and shows the empty view. An empty later page ends
        // load-more.
        if (listBeans == null || listBeans.size() <= 0) {
            if (pageIndex == 1) {
                goodsAdapter.setNewData(null);
                goodsAdapter.setEmptyView(emptyView);
                checkAllBox.setChecked(false);
                checkNumText.setText("0");
            } else {
                goodsAdapter.loadMoreEnd();
            }
        } else {
            if (pageIndex == 1) {
                // A new first page clears select-all, so the loop below deselects everything.
                goodsAdapter.setNewData(listBeans);
                checkAllBox.setChecked(false);
                checkNumText.setText("0");
            } else {
                goodsAdapter.addData(listBeans);
            }
            int selCount = 0;
            // Copies the select-all state onto all rows, old and newly added. Example: select-all
            // on with 20 rows, then 15 more arrive; all 35 are selected and the count reads "35".
            for (int i = 0; i < goodsAdapter.getData().size(); i++) {
                CollectionModel.ListBean listBean = goodsAdapter.getData().get(i);
                listBean.setSel(checkAllBox.isChecked());
                if (listBean.isSel()) {
                    selCount++;
                }
            }
            if (checkAllBox.isChecked() && selCount == goodsAdapter.getData().size()) {
                checkNumText.setText(selCount + "");
            } else {
                checkNumText.setText("0");
            }
            // Re-arms load-more for the next scroll to the end.
            goodsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showCollectShops(List<CollectShopModel> goodsBeans) {

    }

    @Override
    public void showCollectArticles(CollectArticleModel collectArticleModel) {

    }

    @Override
    public void showCollectResult(BaseResponse<BaseBean> result) {
        // A zero code reloads from the first page so removed goods vanish; the message from the
        // response is toasted either way.
        if (result.getCode() == 0) {
            reloadData();
        }
        ToastUtils.show(result.getMsg());
    }

    @Override
    public void showCollectAction(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showCollectRemove(BaseResponse<BaseBean> result) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                // The box has already changed state when this click arrives, so that state is
                // copied onto every row.
                List<CollectionModel.ListBean> listBeans = goodsAdapter.getData();
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).setSel(checkAllBox.isChecked());
                }
                if (checkAllBox.isChecked()) {
                    checkNumText.setText(listBeans.size() + "");
                } else {
                    checkNumText.setText("0");
                }
                goodsAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // 删除商品
                String ids = "";
                listBeans = goodsAdapter.getData();
                // Builds a comma-separated list of fav_id values from the selected rows in list
                // order. Example: fav_ids 12 and 15 give "12,15".
                for (int i = 0; i < listBeans.size(); i++) {
                    CollectionModel.ListBean listBean = listBeans.get(i);
                    if (listBean.isSel()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = ids + listBean.getFav_id();
                        } else {
                            ids = ids + "," + listBean.getFav_id();
                        }
                    }
                }
                LogUtils.errorLong("删除商品", "ids：" + ids);
                // Asks the user to pick goods when nothing is selected, and sends no request.
                if (TextUtils.isEmpty(ids)) {
                    ToastUtils.show("请选择要删除的商品");
                    return;
                }
                loadingDialog.show();
                // Sends the joined fav_ids for the current user to the presenter.
                presenter.addCollection(UserPreferences.getUserId(), ids);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Reacts only to the edit event type.
        if (messageEvent.getType().equals("even_collect_edit")) {
            // Switching edit mode clears every selection, unchecks select-all and resets the
            // count, so stale choices never carry over.
            editMode = messageEvent.isaBoolean();
            goodsAdapter.setEditMode(editMode);
            bottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
            List<CollectionModel.ListBean> listBeans = goodsAdapter.getData();
            for (int i = 0; i < listBeans.size(); i++) {
                listBeans.get(i).setSel(false);
                checkAllBox.setChecked(false);
            }
            checkNumText.setText("0");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

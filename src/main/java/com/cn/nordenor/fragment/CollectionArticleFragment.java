/*
 * Shows the user's collected articles in a paged, pull-to-refresh list that can switch into a
 * multi-select delete mode. initViews wires the views and listeners and lazyLoad asks for the
 * first page. After that, pull-to-refresh and load-more request pages from CollectionPresenter,
 * and pageIndex records which page the next response belongs to. Responses come back through the
 * CollectView callbacks, where showCollectArticles replaces, extends or empties the adapter's
 * data. An EventBus event of type "even_collect_edit" turns edit mode on or off; each list item
 * holds its own selection flag, and the select-all box and count text mirror those flags.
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
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.CollectArticleAdapter;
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

public class CollectionArticleFragment extends BaseFragment implements View.OnClickListener, CollectView {

    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private CollectArticleAdapter adapter;

    private LinearLayout bottomLayout;
    private CheckBox checkAllBox;
    private TextView checkNumText;
    private CollectionPresenter presenter;

    /**
     * One-based number of the most recently requested page. reloadData resets it to 1, load-more
     * raises it before requesting, and a null response on a later page lowers it again, so each
     * response is read against this value.
     */
    private int pageIndex = 1;
    /**
     * Sent as text together with the page number on every request.
     */
    private String pageSize = "20";

    /**
     * Set only by the edit event; decides whether tapping a row toggles its selection or opens the
     * article.
     */
    private boolean editMode;

    public static CollectionArticleFragment newInstance() {
        return new CollectionArticleFragment();
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_collection_article;
    }

    @Override
    protected void initViews(View rootView) {

        // Registered here and unregistered in onDestroy, so edit-mode events reach this fragment
        // while it exists.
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

        // Inflated once without a parent; it is shown only when the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        adapter = new CollectArticleAdapter(getContext());
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the response is handled as a later page;
                // showCollectArticles rolls it back if that page comes back null.
                pageIndex++;
                presenter.loadCollectArticles(UserPreferences.getUserId(), "" + pageIndex, pageSize);
            }
        }, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the fragment's adapter field, not the callback parameter of the same name,
                // to get the typed item list.
                List<CollectArticleModel.ListBean> listBeans = CollectionArticleFragment.this.adapter.getData();
                if (editMode) {
                    toggleSelection(position, listBeans);
                } else {
                    String url = listBeans.get(position).getUrl();
                    // Rows without a URL do nothing when tapped, because there is nothing for the
                    // web view to load.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    startActivity(new Intent(getContext(), AboutUsWebViewActivity.class).putExtra("url", url));
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CollectArticleModel.ListBean> listBeans = CollectionArticleFragment.this.adapter.getData();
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
     * 切换选择的文章
     */
    private void toggleSelection(int position, List<CollectArticleModel.ListBean> listBeans) {
        // Flips the tapped item, then recounts every item rather than keeping a running total.
        // Example with 5 items and 4 selected: selecting the fifth gives selCount 5, checks
        // select-all and shows "5"; deselecting one gives 4, clears select-all and shows "4".
        CollectArticleModel.ListBean listBean = listBeans.get(position);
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
        // Redraws every row so the changed check marks appear.
        adapter.notifyDataSetChanged();
    }

    private void reloadData() {
        // Starting again at page 1 makes the response replace the list instead of being appended.
        pageIndex = 1;
        presenter.loadCollectArticles(UserPreferences.getUserId(), "" + pageIndex, pageSize);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        // Uses the current pageIndex, which is 1 unless load-more has already run.
        presenter.loadCollectArticles(UserPreferences.getUserId(), "" + pageIndex, pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation whatever the response was.
        refreshLayout.finishRefresh();
    }

    /**
     * The shared view interface also reports goods, shops and other results; this fragment leaves
     * those callbacks empty.
     */
    @Override
    public void showCollections(CollectionModel collectionModel) {

    }

    @Override
    public void showCollectShops(List<CollectShopModel> goodsBeans) {

    }

    @Override
    public void showCollectArticles(CollectArticleModel collectArticleModel) {
        // A null model leaves the list untouched; on a later page it fails load-more.
        if (collectArticleModel == null) {
            // Example: load-more for page 3 returns null, so pageIndex goes back to 2 and the next
            // load-more asks for page 3 again.
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<CollectArticleModel.ListBean> listBeans = collectArticleModel.getList();
        // An empty first page clears the list and shows the empty view. An empty later page means
        // there are no more pages.
        if (listBeans == null || listBeans.size() <= 0) {
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
                checkAllBox.setChecked(false);
                checkNumText.setText("0");
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            if (pageIndex == 1) {
                // A fresh first page clears select-all, so the loop below unselects every row.
                adapter.setNewData(listBeans);
                checkAllBox.setChecked(false);
                checkNumText.setText("0");
            } else {
                adapter.addData(listBeans);
            }
            // Applies the select-all state to every row, including rows just appended. Example: 20
            // rows all selected, then page 2 adds 20 more; all 40 become selected and the count
            // shows "40".
            int selCount = 0;
            for (int i = 0; i < adapter.getData().size(); i++) {
                CollectArticleModel.ListBean listBean = adapter.getData().get(i);
                listBean.setSel(checkAllBox.isChecked());
                if (listBean.isSel()) {
                    selCount++;
                }
            }
            if (checkAllBox.isChecked() && selCount == adapter.getData().size()) {
                checkNumText.setText(selCount + "");
            } else {
                checkNumText.setText("0");
            }
            // Lets the adapter request the next page when the user scrolls to the end again.
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showCollectResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showCollectAction(BaseResponse<BaseBean> result) {
        // Code 0 reloads from page 1 so removed articles disappear; the server's message is shown
        // as a toast in every case.
        if (result.getCode() == 0) {
            reloadData();
        }
        ToastUtils.show(result.getMsg());
    }

    @Override
    public void showCollectRemove(BaseResponse<BaseBean> result) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                // By the time this runs the box has already toggled, so its new state is copied
                // onto every row.
                List<CollectArticleModel.ListBean> listBeans = adapter.getData();
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).setSel(checkAllBox.isChecked());
                }
                if (checkAllBox.isChecked()) {
                    checkNumText.setText(listBeans.size() + "");
                } else {
                    checkNumText.setText("0");
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // 删除文章
                String ids = "";
                listBeans = adapter.getData();
                // Joins the IDs of the selected rows with commas in list order. Example: selected
                // rows with IDs 7 and 9 give "7,9".
                for (int i = 0; i < listBeans.size(); i++) {
                    CollectArticleModel.ListBean listBean = listBeans.get(i);
                    if (listBean.isSel()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = ids + listBean.getID();
                        } else {
                            ids = ids + "," + listBean.getID();
                        }
                    }
                }
                LogUtils.errorLong("删除商品", "ids：" + ids);
                // With nothing selected, the user is asked to choose articles and no request is
                // sent.
                if (TextUtils.isEmpty(ids)) {
                    ToastUtils.show("请选择要删除的文章");
                    return;
                }
                loadingDialog.show();
                // Sends the comma-joined IDs for the current user; the loading dialog stays up
                // until the base class's completion handling runs.
                presenter.cancelShopCollection(UserPreferences.getUserId(), ids);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Ignores every other event type posted on the bus.
        if (messageEvent.getType().equals("even_collect_edit")) {
            // Entering or leaving edit mode clears every selection, the select-all box and the
            // count, so a new edit session starts from zero.
            editMode = messageEvent.isaBoolean();
            adapter.setEditMode(editMode);
            bottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
            List<CollectArticleModel.ListBean> listBeans = adapter.getData();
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

/*
 * Shows one tab of a shop's product list in a pull-to-refresh, paged RecyclerView, with the tab
 * chosen by the "args_page" argument. Pages are requested through ShopManagePresenter and come
 * back in showShopManageData. A pull-to-refresh, a "refresh_shopmanage_product_list" EventBus
 * event or reloadFirstPage sets pageIndex to 1, and load-more increments it. showShopManageData
 * then reads that shared counter to replace or append rows, and steps it back when the result is
 * null. Row buttons share, delete, shelve or unshelve, edit or open a product; delete and shelve
 * post directly with OkHttpUtils and report back to the hosting ShopManageActivity.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.CompileBabyActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopManageActivity;
import com.cn.nordenor.adapter.ShopManageAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopManageDataBean;
import com.cn.nordenor.contract.ShopManageView;
import com.cn.nordenor.callback.ShareListener;
import com.cn.nordenor.presenter.ShopManagePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺管理二级Fragment
 */
public class ShopManageFragment extends BaseFragment implements ShopManageView {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ShopManageAdapter adapter;
    private ShopManagePresenter presenter;
    /**
     * Tab index read from "args_page"; the click handler treats 1 as the on-sale tab and 2 as the
     * off-shelf tab, and it is sent to the server as a string.
     */
    private int pageType;
    private String pageSize = "10";
    /**
     * One-based page number shared by refresh, load-more and showShopManageData; it is 1 before
     * the first load.
     */
    private int pageIndex = 1;
    /**
     * Overwritten from ShopManageActivity.keyword on every loadData call.
     */
    private String searchKey = "";
    /**
     * Off-shelf total from the latest response, lowered by one after each successful delete.
     */
    private int downsaleCount;

    private View emptyView;
    private ShareHelper shareHelper;

    /**
     * Stores the tab index under "args_page", which initViews reads back into pageType, so
     * instances need to be built through this factory.
     */
    public static ShopManageFragment newInstance(int mPage) {
        Bundle args = new Bundle();
        args.putInt("args_page", mPage);
        ShopManageFragment fragment = new ShopManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Optional; when set, it receives a (tab index, count) pair for tabs 0, 1 and 2 on each
     * non-null result.
     */
    private ShopCountListener countListener;

    public void setCountListener(ShopCountListener listener) {
        this.countListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tells ShareHelper the screen is back in front; shareHelper is created in initViews, so
        // this relies on initViews having run first.
        shareHelper.onShareDone();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share helper and undoes the EventBus registration made in initViews.
        shareHelper.release();
        EventBus.getDefault().unregister(this);
    }

    public void reloadFirstPage(int mPage) {
        // Restarting at page 1 makes the next result replace the list instead of appending to it.
        pageIndex = 1;
        loadData();
    }

    @Override
    protected void initViews(View view) {
        // Registered before the other setup so renfreshData can receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        pageType = getArguments().getInt("args_page");
        shareHelper = new ShareHelper(getActivity());
        shareHelper.setShareListener(new ShareListener() {
            @Override
            public void onShareSuccess() {
                ToastUtils.show(getActivity(), "分享成功");
            }

            @Override
            public void onShareCancel() {
                ToastUtils.show(getActivity(), "分享取消");
            }

            @Override
            public void onShareFailed(String message) {
                ToastUtils.show(getActivity(), "分享失败");
            }

            @Override
            public void onLoginSuccess(String hrefPath) {

            }

            @Override
            public void onLoginCancel(String title) {

            }
        });
        initTopBar(view);
        // Created last; loadData sends nothing while presenter is still null.
        presenter = new ShopManagePresenter(this);
    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_order_shop_guanli;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // First load for this tab, using whatever pageIndex holds, which is 1 unless paging
        // already moved it.
        loadingDialog.show();
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Only this event type triggers a reload from page 1; other message types are ignored.
        if (messageEvent.getType().equals("refresh_shopmanage_product_list")) {
            pageIndex = 1;
            loadData();
        }
    }

    private void loadData() {
        // The keyword is read from the host activity on every load, so a new search term applies
        // to the next page requested; with no activity attached the search is sent empty.
        ShopManageActivity activity = (ShopManageActivity) getActivity();
        if (activity == null) {
            searchKey = "";
        } else {
            searchKey = activity.keyword;
        }
        if (presenter != null) {
            // Every argument is passed as a string: shop id, tab type, keyword (empty when null or
            // blank), page number and page size.
            presenter.loadShopManageData(UserPreferences.getShopId() + "",
                    pageType + "",
                    TextUtils.isEmpty(searchKey) ? "" : searchKey,
                    pageIndex + "",
                    pageSize);
        }
    }

    private void initTopBar(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData();
            }
        });

        recyclerView = view.findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setHasFixedSize(true);
        // Inflated once with no parent and reused as the adapter's empty view whenever page 1
        // comes back with no rows.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShopManageAdapter(R.layout.layout_shop_manage_recy_item, getContext(), pageType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id and the bean both come from the adapter's data at the tapped position.
                int id = ((ShopManageDataBean.ListBean) (ShopManageFragment.this.adapter.getData().get(position))).getId();
                ShopManageDataBean.ListBean bean = ((ShopManageDataBean.ListBean) (ShopManageFragment.this.adapter.getData().get(position)));
                switch (view.getId()) {

                    case R.id.share:
                        // On the off-shelf tab the share button deletes the product instead; the
                        // loading dialog shown here is dismissed in deleteProduct's callbacks.
                        if (pageType == 2) {
                            loadingDialog.show();
                            loadingDialog.setTip("删除中");
                            deleteProduct(id + "", position);
                        } else {
                            // A product id of 0 is not shared.
                            if (id == 0) {
                                return;
                            }
                            shareHelper.showShare(recyclerView, "1", id + "");
                        }

                        break;
                    case R.id.tv_2:
                        ShopManageActivity activity = (ShopManageActivity) getActivity();
                        assert activity != null;
                        // Picking an image is handed to the host activity, keyed by the product
                        // id.
                        activity.chooseImageForProduct(id);
                        break;

                    case R.id.tv_4://上/下架
                        // Tab 1 sends isonsale "0" to take the product off sale, and tab 2 sends
                        // "1" to put it back; other tabs send nothing.
                        if (pageType == 1) {
                            shelveProduct(id + "", "0", position);
                        } else if (pageType == 2) {
                            shelveProduct(id + "", "1", position);
                        }
                        break;
                    case R.id.tvcompile://编辑
                        Intent intent = new Intent(getActivity(), CompileBabyActivity.class);
                        // The edit screen receives the id as a string, while the detail screen
                        // below receives it as an int together with the ad order number.
                        intent.putExtra("id", id + "");
                        getActivity().startActivity(intent);
                        break;
                    case R.id.lin_view://跳转详情
                        if (pageType == 1 || pageType == 2) {
                            Intent productDetailsIntent = new Intent(getActivity(), ProductdetailsActivity.class);
                            productDetailsIntent.putExtra("id", id);
                            productDetailsIntent.putExtra("adordersn", bean.getAdordersn());
                            getActivity().startActivity(productDetailsIntent);
                        }
                        break;
                }
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; showShopManageData steps it back if the result
                // is null, so the next load-more asks for the same page again.
                pageIndex++;
                loadData();
            }
        }, recyclerView);
    }


    //删除
    public void deleteProduct(String prid, final int position) {

        // Posts the shop id and product id, then dismisses the loading dialog on both error and
        // response. Code 0 removes the row that was at the clicked position. The server's errmsg
        // is shown for every parsed response, and any exception during parsing or the update shows
        // a generic server-error toast instead.
        OkHttpUtils.post().url(ApiUrls.delProUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("prdid", prid).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        try {
                            DataModel model = JSON.parseObject(response, DataModel.class);
                            if (model.getCode() == 0) {
                                // Removes the row at the position captured at click time. The
                                // last off-shelf total, less one, is then passed as the off-shelf tab count.
                                adapter.remove(position);
                                ShopManageActivity manageActivity = (ShopManageActivity) getActivity();
                                if (manageActivity != null) {
                                    manageActivity.updateOffShelfTabCount(--downsaleCount);
                                }
                            }

                            // Shown whether or not the delete succeeded.
                            ToastUtils.show(getActivity(), model.getErrmsg());

                        } catch (Exception e) {
                            ToastUtils.show(getActivity(), "服务器异常");
                        }

                    }
                });
    }

    /**
     * 上/下架
     */
    public void shelveProduct(String prid, String isonsale, final int position) {


        // Posts the shop id, product id and target isonsale flag. On code 0 the host activity
        // refreshes all of its fragments instead of this list being edited locally, so both the
        // source and target tabs reload.
        OkHttpUtils.post().url(ApiUrls.updateProductOnSaleUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("prid", prid)
                .addParams("isonsale", isonsale)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("上下架", "上下架:" + response);

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        ShopManageActivity activity = (ShopManageActivity) getActivity();
                        if (activity != null) {
                            activity.refreshFragments();
                        }
                    }
                    // Read after the code check, so the server message is shown on success and
                    // failure alike; a missing "code" or "errmsg" key throws JSONException, which
                    // is only printed.
                    String errmsg = object.getString("errmsg");
                    ToastUtils.show(getActivity(), errmsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }


    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation once the presenter reports that loading has finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showShopManageData(ShopManageDataBean bean) {
        // A null bean leaves the list unchanged; on a load-more page the counter is stepped back
        // and the adapter is told the load failed, so it can retry.
        if (bean == null) {
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            return;
        }
        //更新标签title
        int onsalecount = bean.getOnsalecount();
        int downsalecount = bean.getDownsalecount();
        // Cached so deleteProduct can lower the off-shelf tab count without reloading.
        downsaleCount = downsalecount;
        int approvecount = bean.getApprovecount();
        if (countListener != null) {
            // Tabs 0, 1 and 2 receive the on-sale, off-shelf and approve counts respectively.
            countListener.updateCounts(0, onsalecount);
            countListener.updateCounts(1, downsalecount);
            countListener.updateCounts(2, approvecount);
        }
        //设置数据
        List<ShopManageDataBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            // Page 1 replaces the rows, for example after a refresh; later pages append, so a
            // second page of 10 rows gives 20 in total.
            if (pageIndex == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty page 1 clears the list and shows the empty view; an empty later page
            // signals the end of the data, so load-more stops asking.
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }


    /**
     * Implemented by the host to label tabs; mPage is the tab index, 0 to 2 as called in
     * showShopManageData.
     */
    public interface ShopCountListener {
        void updateCounts(int mPage, int counts);
    }
}

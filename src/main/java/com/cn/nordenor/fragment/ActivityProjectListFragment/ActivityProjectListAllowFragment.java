/*
 * Shows a paged, searchable list of products for the current shop, fetched ten at a time from the
 * enrolment products endpoint, in a pull-to-refresh RecyclerView. Search, pull-to-refresh and the
 * adapter's load-more callback all change the shared pageIndex and keyword fields, then call
 * fetchList. The response handler uses a snapshot of those two fields to ignore answers that have
 * gone stale. Row taps either open product details or hand the item to the hosting
 * ActivityProjectListActivity. The adapter and views are built in initViews, so calls that touch
 * them need to come after it.
 */
package com.cn.nordenor.fragment.ActivityProjectListFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ActivityProjectListActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ActivityProjectAllowAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ActivityprojectAllowModel;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ActivityProjectListAllowFragment extends BaseFragment {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ActivityProjectAllowAdapter adapter;
    private View emptyView;
    public String keyword ="";
    public int pageIndex=1;
    /**
     * Stores the page number under "args_page"; the shown code of this fragment never reads it
     * back.
     */
    public   static ActivityProjectListAllowFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("args_page", page);
        ActivityProjectListAllowFragment fragment = new ActivityProjectListAllowFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 搜索
     */
    public void search(String key) {

        // Going back to page 1 makes the handler replace the list instead of appending to it.
        keyword = key;
        pageIndex  = 1;
        fetchList();
    }
    /**
     * 删除指定位置的产品
     */
    public void removeItem(int pos){
        // The adapter exists only after initViews has run; a call before that is ignored.
        if(null!=adapter){
            adapter.remove(pos);
        }
    }
    /**
     * pageIndex and keyword are read when the request is built. The response handler drops a
     * response whose page or keyword is no longer current, and otherwise replaces or appends.
     */
    private void fetchList() {
        // Snapshot of the page and keyword this request is for. The callbacks compare it with the
        // live fields, which may have moved on by the time the answer arrives.
        final int page = pageIndex;
        final String key = keyword;

        // The body sends shopid, keyword, pagesize 10 and pageindex. The live fields are read
        // here, so they equal the snapshot taken above.
        OkHttpUtils
                .post()
                .url(ApiUrls.getEnrolmentProductsUrl)
                .addParams("shopid",""+ UserPreferences.getShopId())
                .addParams("keyword",keyword)
                .addParams("pagesize", "10")
                .addParams("pageindex",""+pageIndex)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        this.handleResponse((String)response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        if (ActivityProjectListAllowFragment.this.refreshLayout!=null){
                            // Ends the pull-to-refresh animation and marks it as failed, whether
                            // or not this request came from a refresh.
                            ActivityProjectListAllowFragment.this.refreshLayout.finishRefresh(false);
                        }
                        // Rolls back only a load-more that is still current. For example,
                        // load-more raises pageIndex from 2 to 3 and the call fails: pageIndex
                        // returns to 2, so the next load-more asks for page 3 again. If a search
                        // has reset pageIndex to 1 in the meantime, nothing is rolled back.
                        if (page>1&&page==pageIndex&&TextUtils.equals(key,keyword)){
                            pageIndex--;
                            ActivityProjectListAllowFragment.this.adapter.loadMoreFail();
                        }
                    }

                    public void handleResponse(String response, int id) {

                        LogUtils.errorLong("可报名","可报名:" +pageIndex+"###:"+ response);
                        if (ActivityProjectListAllowFragment.this.refreshLayout!=null){
                            // The refresh spinner stops even for a response that is about to be
                            // discarded as stale.
                            ActivityProjectListAllowFragment.this.refreshLayout.finishRefresh();
                        }
                        // For example, the request was built for keyword "a", but the user has
                        // since searched "ab". The two keys differ, so this result is dropped and
                        // cannot overwrite the newer list.
                        if (page!=pageIndex||!TextUtils.equals(key,keyword)){
                            return;
                        }
                        // Only code 0 changes the list. Any other code on a later page marks
                        // load-more as failed and steps pageIndex back.
                        ActivityprojectAllowModel activityprojectModel = (ActivityprojectAllowModel) JSON.parseObject(response,ActivityprojectAllowModel.class);
                        int code=activityprojectModel.getCode();
                        if(code==0){
                            List<ActivityprojectAllowModel.DataBean.ListBean > listBeanList=activityprojectModel.getData().getList();
                            // Past the staleness check, pageIndex equals page. Page 1 replaces the
                            // list, and later pages append to it. loadMoreComplete lets the
                            // adapter ask for the next page.
                            if(null!=listBeanList&&listBeanList.size()>0){
                                if(pageIndex==1){
                                    ActivityProjectListAllowFragment.this.adapter.setNewData(listBeanList);
                                }else{
                                    ActivityProjectListAllowFragment.this.adapter.addData(listBeanList);
                                }
                                ActivityProjectListAllowFragment.this.adapter.loadMoreComplete();

                            }else{
                                // An empty first page clears the list and shows the shared empty
                                // view. An empty later page tells the adapter there is nothing
                                // more to load.
                                if(pageIndex==1){
                                    ActivityProjectListAllowFragment.this.adapter.setNewData(null);
                                    ActivityProjectListAllowFragment.this.adapter.setEmptyView(emptyView);
                                }else{
                                    ActivityProjectListAllowFragment.this.adapter.loadMoreEnd();
                                }
                            }
                        }else if(page>1){
                            pageIndex--;
                            ActivityProjectListAllowFragment.this.adapter.loadMoreFail();
                        }

                    }
                });
    }
    @Override
    protected int getLoadingViewId() {
        return 0;
    }
    @Override
    protected void initViews(View rootView) {
        initTopBar(rootView);
        // initTopBar has to run first, because the response handler uses the adapter and
        // refreshLayout that it creates.
        fetchList();
    }
    @Override
    protected int getLayoutId2() {
        return R.layout.layout_activity_project_allow_frament;
    }

    private void initTopBar(View rootView) {

        refreshLayout=(RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader header= new ClassicsHeader(getActivity());
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        // Hides the last-refresh time in the pull header.
        header.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull keeps the current keyword and reloads from page 1.
                pageIndex = 1;
                fetchList();
            }
        });
        // Inflated without a parent; it only becomes visible once it is handed to the adapter on
        // an empty first page.
        emptyView=getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView=(RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter=new ActivityProjectAllowAdapter(R.layout.layout_activity_project_allow_rect_item,getActivity());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by adapter position in the adapter's current data. Clicks
                // on the two known child ids are handled, and any other id is ignored.
                ActivityprojectAllowModel.DataBean.ListBean listBean= ActivityProjectListAllowFragment.this.adapter.getData().get(position);
                int id=view.getId();
                switch (id) {
                    case R.id.lin_view://产品内容
                        Intent intent = new Intent(
                                getActivity(),
                                ProductdetailsActivity.class);
                        // The details screen gets the product id and adordersn as extras.
                        intent.putExtra("id", listBean.getId());
                        intent.putExtra("adordersn",
                                listBean.getAdordersn());
                        startActivity(intent);
                        break;
                    case R.id.ly_baoming://报名
                        // A second tap that comes too soon after the first is ignored.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Assumes the host is ActivityProjectListActivity. While the fragment is
                        // detached, getActivity returns null and the tap does nothing. Mode 1 and
                        // the row position are passed on.
                        ActivityProjectListActivity activityProjectListActivity=(ActivityProjectListActivity)getActivity();
                        if(null!=activityProjectListActivity){
                            activityProjectListActivity.showProductDetail(listBean,1,position);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is made. A failure or a non-zero code
                // undoes it.
                pageIndex++;
                fetchList();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }
}

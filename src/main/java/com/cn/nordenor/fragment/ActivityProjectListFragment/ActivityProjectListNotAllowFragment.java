/*
 * Lists the shop's products for the activity whose id arrives as the "args_page" argument, ten per
 * page, with search, pull-to-refresh and load-more. Every trigger updates the shared pageIndex and
 * keyword and calls fetchList, which posts to the activity-products endpoint and fills the adapter
 * from the JSON answer. Each row can open product details, hand the item to
 * ActivityProjectListActivity in mode 2 for editing, or, after a confirm dialog, be deleted
 * through removeProduct. The canRemove flag allows only one delete request at a time. When a
 * delete succeeds, the row is removed and the host activity is asked to search again.
 */
package com.cn.nordenor.fragment.ActivityProjectListFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ActivityProjectListActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ActivityProjectNotAllowAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ActivityprojectAllowModel;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProjectListNotAllowFragment extends BaseFragment {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ActivityProjectNotAllowAdapter adapter;
    private View emptyView;
    public String keyword ="";
    /**
     * Read from the "args_page" argument and sent as activityId with every list request.
     */
    private  int  activityId;
    public int pageIndex=1;
    /**
     * False while a delete request is in flight. It is set back to true in both the error and the
     * response path.
     */
    private boolean canRemove=true;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
    public   static ActivityProjectListNotAllowFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("args_page", page);
        ActivityProjectListNotAllowFragment fragment = new ActivityProjectListNotAllowFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initViews(View rootView) {

        // Needs the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        activityId=getArguments().getInt("args_page");
        initTopBar(rootView);
        fetchList();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_activity_project_not_allow_frament;
    }
    /**
     * 搜索
     */
    public void search(String key) {

        keyword = key;
        pageIndex  = 1;
        fetchList();
    }
    private void fetchList() {

        // keyword, activityId and pageIndex are read when the request is built. The callbacks read
        // pageIndex again when the answer arrives, so the value they see is whatever it is at that
        // moment.
        OkHttpUtils
                .post()
                .url(ApiUrls.getActivityTProductsUrl)
                .addParams("shopid",""+ UserPreferences.getShopId())
                .addParams("keyword",keyword)
                .addParams("activityId",""+activityId)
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
                        if (ActivityProjectListNotAllowFragment.this.refreshLayout!=null){
                            // Ends the refresh animation as failed.
                            ActivityProjectListNotAllowFragment.this.refreshLayout.finishRefresh(false);
                        }
                        // A failed later page steps pageIndex back so the same page is asked for
                        // on the next load-more. A failure on page 1 leaves the list as it is.
                        if (pageIndex > 1) {
                            pageIndex--;
                            if (null != ActivityProjectListNotAllowFragment.this.adapter) {
                                ActivityProjectListNotAllowFragment.this.adapter.loadMoreFail();
                            }
                        }
                    }
                    public void handleResponse(String response, int id) {

                        // Logs the raw response text.
                        LogUtils.errorLong("已报名","已报名:" + response);
                        if (ActivityProjectListNotAllowFragment.this.refreshLayout!=null){
                            // The refresh animation is finished before parsing, so it stops
                            // whatever the code turns out to be.
                            ActivityProjectListNotAllowFragment.this.refreshLayout.finishRefresh();
                        }
                        // The response has the same shape as the list in the other tab, so the
                        // same model class parses it.
                        ActivityprojectAllowModel activityprojectModel = (ActivityprojectAllowModel) JSON.parseObject(response,ActivityprojectAllowModel.class);
                        int code=activityprojectModel.getCode();
                        if(code==0){
                            List<ActivityprojectAllowModel.DataBean.ListBean > listBeanList=activityprojectModel.getData().getList();
                            if(null!=listBeanList&&listBeanList.size()>0){
                                // Each adapter use is null-checked, so a response that arrives
                                // before initViews has built the adapter changes nothing.
                                if(null!=ActivityProjectListNotAllowFragment.this.adapter){
                                    if(pageIndex==1){
                                        ActivityProjectListNotAllowFragment.this.adapter.setNewData(listBeanList);
                                    }else{
                                        ActivityProjectListNotAllowFragment.this.adapter.addData(listBeanList);
                                    }
                                    ActivityProjectListNotAllowFragment.this.adapter.loadMoreComplete();
                                }

                            }else{
                                if(null!=ActivityProjectListNotAllowFragment.this.adapter){
                                    if(pageIndex==1){
                                        ActivityProjectListNotAllowFragment.this.adapter.setNewData(null);
                                        ActivityProjectListNotAllowFragment.this.adapter.setEmptyView(emptyView);
                                    }else{
                                        ActivityProjectListNotAllowFragment.this.adapter.loadMoreEnd();
                                    }
                                }

                            }
                        }else if(pageIndex>1){
                            pageIndex--;
                            if (null != ActivityProjectListNotAllowFragment.this.adapter) {
                                ActivityProjectListNotAllowFragment.this.adapter.loadMoreFail();
                            }
                        }
                    }
                });

    }

    private void initTopBar(View rootView) {

        refreshLayout=(RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader header= new ClassicsHeader(getActivity());
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        header.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh keeps the keyword and starts again from page 1.
                pageIndex = 1;
                fetchList();
            }
        });
        emptyView=getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView=(RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter=new ActivityProjectNotAllowAdapter(R.layout.layout_activity_project_not_allow_rect_item,getContext());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances to the next page before fetching. The error and non-zero-code paths
                // undo this.
                pageIndex++;
                fetchList();
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's item is fetched by the adapter position of the clicked child.
                ActivityprojectAllowModel.DataBean.ListBean listBean= ActivityProjectListNotAllowFragment.this.adapter.getData().get(position);
                int id=view.getId();
                switch (id) {

                    case R.id.lin_view://内容边框
                        Intent intent = new Intent(
                                getActivity(),
                                ProductdetailsActivity.class);
                        intent.putExtra("id", listBean.getId());
                        intent.putExtra("adordersn",
                                listBean.getAdordersn());
                        startActivity(intent);
                        break;
                    // Guarded against double taps, then the item and its position go to the host
                    // activity in mode 2. If the fragment is detached, nothing happens.
                    case R.id.tvBianji://活动编辑
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        ActivityProjectListActivity activityProjectListActivity=(ActivityProjectListActivity)getActivity();
                        if(null!=activityProjectListActivity){
                            activityProjectListActivity.showProductDetail(listBean,2,position);
                        }
                        break;
                    // Only the confirm button deletes. The delete uses the item's
                    // activityProductsId and the position captured at tap time.
                    case R.id.tvTuichuhuodong://退出活动
                        // Declared final so the dialog listener can dismiss it.
                        final DialogBuilder dialogBuilder=new DialogBuilder(getActivity());
                        dialogBuilder.setMessage("确定退出此活动？").setCancelText("取消").setConfirmText("确定").setListener(new DialogBuilder.DialogClickListener() {
                            @Override
                            public void onCancel() {
                                dialogBuilder.dismiss();
                            }
                            @Override
                            public void onConfirm() {
                                removeProduct(""+listBean.getActivityProductsId(),position);
                                dialogBuilder.dismiss();
                            }
                        });
                        dialogBuilder.build().show();
                        break;
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }
    /**
     * 产品删除
     */
    public void removeProduct(String activityProductId, final int position){
        // Drops a second delete while one is still running, for example after two quick confirms.
        if(!canRemove){
            return;
        }
        canRemove=false;
        // Posts the activity-product id together with the shop id.
        OkHttpUtils.post().url(ApiUrls.delEnrolmentProductUrl)
                .addParams("id",activityProductId)
                .addParams("shopid",""+ UserPreferences.getShopId())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                this.handleResponse((String)response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Re-enables deleting after a network failure so the user can try again.
                canRemove=true;
            }
            public void handleResponse(String response, int id) {
                // Reset before parsing, so a malformed response that throws JSONException does not
                // block later deletes.
                canRemove=true;
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Null once the fragment is detached; in that case the row is left in place,
                    // but the message is still read.
                    ActivityProjectListActivity activityProjectListActivity=(ActivityProjectListActivity)getActivity();
                    if(null!=activityProjectListActivity){
                        // The row is removed and the activity re-runs its search only while the
                        // fragment is attached and the server reports success. This happens before errmsg is read.
                        if (jsonObject.optInt("code") == 0) {
                            adapter.remove(position);
                            activityProjectListActivity.searchByInput();
                        }
                    }
                    // The server's errmsg is shown for success and failure alike. If the field is
                    // missing, getString throws, the catch below swallows the exception, and no
                    // toast appears.
                    String errmsg = jsonObject.getString("errmsg");
                    ToastUtils.show(getActivity(), errmsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }
}

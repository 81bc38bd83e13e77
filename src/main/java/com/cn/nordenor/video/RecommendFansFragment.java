/*
 * Shows a paged list of followers for the user id passed to newInstance, loaded twenty at a time
 * through PersonalPresenter, where each row can be followed or unfollowed, or removed. lazyLoad
 * requests the current page and onLoadMoreRequested raises page before requesting the next, and
 * both answers land in onFollowersLoaded, which replaces or appends rows depending on page. A
 * follow click stores the row in clickedBean and calls followUser, and onOperationResult later
 * flips that row's status. Of the FansView callbacks, only those two act; the rest are empty.
 * onDestroy clears the presenter's disposables.
 */
package com.cn.nordenor.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.FansAdapter;
import com.cn.nordenor.contract.FansView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.presenter.PersonalPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;

import java.util.List;

public class RecommendFansFragment extends BaseFragment implements FansView {
    private PersonalPresenter presenter;
    private FansAdapter adapter;
    /**
     * 1-based number of the page last requested. It is raised before a load-more request and
     * lowered again when that request fails, so after a failure it names the last page loaded.
     */
    private int page=1;
    /**
     * Sent as a string, like the page number, because the presenter calls take both as strings.
     */
    private String pageSize="20";
    private View emptyView;

    public static RecommendFansFragment newInstance(String userId) {
        RecommendFansFragment fragment = new RecommendFansFragment();
        Bundle args = new Bundle();
        args.putString("userid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Row of the last follow click. onOperationResult toggles this row wherever it stands when the
     * result arrives, as a row removed meanwhile moves the rows below it.
     */
    private FansListBean clickedBean;

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_recommend_fans;
    }

    @Override
    protected void initViews(View view) {
        // newInstance must have been used, as the arguments bundle is read without a null check.
        String uid = getArguments().getString("userid");
        presenter = new PersonalPresenter(this);
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_fans);
        mRecyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        adapter = new FansAdapter(this.getContext(), uid, 1);
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 shows 20 rows, reaching the end sets page to 2 and
                // requests the next 20, which onFollowersLoaded appends.
                page++;
                presenter.loadFollowers(page+"",pageSize);
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FansListBean b = RecommendFansFragment.this.adapter.getData().get(position);
                startActivity(MeActivity.createIntent(getContext(), true, b.getUserId() + ""));
            }

        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FansListBean bean = RecommendFansFragment.this.adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.btn_attention:
                        // Stored before the request, so the result can still find this row if rows
                        // above it are removed in the meantime.
                        clickedBean = bean;
                        // Status 0 sends "0" and any other status sends "1". The row's status
                        // changes only when onOperationResult reports success.
                        if(bean.getStatus()==0)
                        {
                            loadingDialog.show();
                            presenter.followUser(bean.getUserId()+"","0");
                        }else{
                            loadingDialog.show();
                            presenter.followUser(bean.getUserId()+"","1");
                        }
                        break;
                    case R.id.btn_remove:
                        // Only the adapter's data changes here; no presenter call is made.
                        RecommendFansFragment.this.adapter.remove(position);
                        break;
                }
            }

        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        loadingDialog.show();
        // Uses the current page, which is 1 until a load-more has run.
        presenter.loadFollowers(page+"",pageSize);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void onMeLoaded(BaseResponse<MeBean> response) {

    }

    @Override
    public void onFansLoaded(BaseResponse<List<FansListBean>> response) {

    }

    @Override
    public void onAttentionLoaded(BaseResponse<List<AttentionListBean>> response) {

    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onStringResult(BaseResponse<String> response) {

    }

    @Override
    public void onTextResult(BaseResponse<String> response) {

    }

    @Override
    public void onEditLoaded(BaseResponse<EditBean> response) {

    }

    @Override
    public void onFollowersLoaded(BaseResponse<List<FansListBean>> response) {
        if(response.getCode() == 0){
            List<FansListBean> data = response.getData();
            // A null list and an empty list are both treated as no data.
            if(data!=null  && data.size()>0) {
                if(page==1) {
                    adapter.setNewData(data);
                }else{
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
            }else{
                //没有数据
                if(page==1)
                {
                    // Clearing the rows first lets the empty view show when page 1 comes back
                    // empty.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }else{
                    // An empty later page stops further load-more requests, and page keeps the
                    // number of that empty page.
                    adapter.loadMoreEnd();
                }
            }
        }else{
            // On a nonzero code the list is left unchanged and the message is shown. A failed
            // load-more steps the page back.
            ToastUtils.show(response.getMsg());
            if(page>1){
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
        if(response.getCode() == 0){
            FansListBean b = clickedBean;
            // Flips between 0 and 1: 0 becomes 1, and any other value becomes 0.
            int status = b.getStatus();
            b.setStatus(status==0?1:0);
            int clickedPosition = this.adapter.getData().indexOf(b);
            // A row removed before the result came is no longer shown.
            if(clickedPosition >= 0) {
                adapter.notifyItemChanged(clickedPosition);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter exists only once initViews has run.
        if(presenter!=null){
            presenter.clearDisposables();
        }
    }
}

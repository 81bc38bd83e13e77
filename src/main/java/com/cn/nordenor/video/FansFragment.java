/*
 * Shows a paged follower list for the user id passed in its arguments and lets the viewer follow
 * or unfollow each entry. PersonalPresenter fetches pages on lazyLoad and on load-more and reports
 * back through the FansView callbacks, of which only onFansLoaded and onOperationResult act. The
 * page counter is shared between the request side and onFansLoaded, which uses it to choose
 * between replacing and appending data. A follow-button tap stores the row index, so the later
 * operation result can flip that row's status and redraw it.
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
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.contract.FansView;
import com.cn.nordenor.presenter.PersonalPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

public class FansFragment extends BaseFragment implements FansView {


    private FansAdapter adapter;
    private PersonalPresenter presenter;
    private View emptyView;

    private String userId;
    /**
     * 1-based page counter. It is raised before each load-more request and rolled back when that
     * request fails.
     */
    private int page = 1;
    private String pageSize = "20";

    /**
     * Row of the last follow-button tap. onOperationResult reads it, so it must still point at the
     * same row when the reply arrives.
     */
    private int clickedPosition;

    public static FansFragment newInstance(String userId) {
        FansFragment fragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        userId = getArguments().getString("userid");
        presenter = new PersonalPresenter(this);
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        // Change animations are turned off below, so the notifyItemChanged after a follow toggle
        // redraws the row without a cross-fade.
        RecyclerView rvFans = (RecyclerView) rootView.findViewById(R.id.rv_fans);
        rvFans.setHasFixedSize(true);
        ((SimpleItemAnimator) rvFans.getItemAnimator()).setSupportsChangeAnimations(false);
        rvFans.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FansAdapter(getContext(),userId,0);
        rvFans.setAdapter(adapter);
        // Turns load-more off while the items do not fill the list, so a short first page does not
        // trigger a second request.
        adapter.disableLoadMoreIfNotFullPage(rvFans);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request, and onFansLoaded rolls it back if the
                // request fails.
                page++;
                presenter.loadFans(userId, ""+page, pageSize);
            }
        },rvFans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FansListBean bean = FansFragment.this.adapter.getData().get(position);
                // Opens the tapped user's profile with a back button. The id is turned into a
                // string with "" +.
                startActivity(MeActivity.createIntent(getContext(),true,""+bean.getUserId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered for onOperationResult. The loading dialog shown with each request
                // keeps a second tap off the list until the reply arrives.
                clickedPosition = position;
                FansListBean bean = FansFragment.this.adapter.getData().get(position);
                if (view.getId() == R.id.btn_attention){
                    int status = bean.getStatus();
                    // On one's own fans list only status 0 and 1 send a request. On another user's
                    // list every non-zero status sends "1". Each request opens the loading dialog.
                    if (UserPreferences.getUserId().equals(userId)){
                        if (status == 0){
                            loadingDialog.show();
                            presenter.followUser(""+bean.getUserId(),"0");
                        } else if (status == 1){
                            loadingDialog.show();
                            presenter.followUser(""+bean.getUserId(),"1");
                        }
                    } else {
                        if (status == 0){
                            loadingDialog.show();
                            presenter.followUser(""+bean.getUserId(),"0");
                        } else {
                            loadingDialog.show();
                            presenter.followUser(""+bean.getUserId(),"1");
                        }
                    }
                }
            }
        });

    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_fans;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Requests the current page value, which stays 1 until a load-more has run.
        loadingDialog.show();
        presenter.loadFans(userId,""+page,pageSize);
    }

    @Override
    public void onMeLoaded(BaseResponse<MeBean> response) {

    }

    @Override
    public void onEditLoaded(BaseResponse<EditBean> response) {

    }

    @Override
    public void onStringResult(BaseResponse<String> response) {

    }

    @Override
    public void onTextResult(BaseResponse<String> response) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
        // On success the tapped row's status flips 0 to 1 or 1 to 0. Any other status is kept, but
        // the row is still redrawn. Example: status 0 becomes 1, and the button is redrawn from
        // the new value.
        if (response.getCode() == 0){
            FansListBean bean = adapter.getData().get(clickedPosition);
            int status = bean.getStatus();
            if (status == 0){
                bean.setStatus(1);
            } else if (status == 1){
                bean.setStatus(0);
            }
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onFollowersLoaded(BaseResponse<List<FansListBean>> response) {

    }

    @Override
    public void onFansLoaded(BaseResponse<List<FansListBean>> response) {
        if (response.getCode() == 0){
            List<FansListBean> list = response.getData();
            // A non-empty page replaces the list when page is 1 and is appended otherwise. The
            // load-more footer is then reset for the next page.
            if (list != null && list.size() > 0){
                if (page == 1){
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page shows the empty view. An empty later page marks the end, so
                // no further load-more requests fire.
                if (page == 1){
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            // Example: a failed page 3 request sets page back to 2, so the retry from the footer
            // asks for page 3 again. A failed first page only shows the message.
            if (page > 1){
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onAttentionLoaded(BaseResponse<List<AttentionListBean>> response) {

    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set in initViews, so this check covers a fragment destroyed before its
        // views were built.
        if (presenter != null){
            presenter.clearDisposables();
        }
    }
}

/*
 * Shows a two-column staggered grid of products for the pid argument, loaded 20 at a time through
 * loadHomeActivities. showHomeActivities replaces the list on page 1, appends on later pages and
 * steps pageIndex back when a result is null. A tap opens product details, guarded against fast
 * double taps. A long press or a tap on iv_more stores clickedPosition and lays the
 * ItemLongClickMaskHelper overlay onto that item's frame. The helper then calls findSame, findLike
 * or collection, which all read the row at clickedPosition.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.FindSimilarActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.Strict2Adapter;
import com.cn.nordenor.contract.HomeView2;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.presenter.MarketingPresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class StrictSelect2Fragment extends BaseFragment implements HomeView2, ItemLongClickMaskHelper.ItemMaskClickListener {
    private Strict2Adapter adapter;
    private MarketingPresenter presenter;
    /**
     * Passed unchanged as the second argument of every loadHomeActivities call.
     */
    private String pid;

    private View nullView;
    private ItemLongClickMaskHelper maskHelper;
    /**
     * Set by a long press or an iv_more tap and read later by the mask callbacks. It must still
     * index the same row when the user picks a mask action.
     */
    private int clickedPosition;

    private int pageIndex=1;
    private String pageSize = "20";

    public static StrictSelect2Fragment newInstance(String pid) {
        StrictSelect2Fragment fragment = new StrictSelect2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_strict_select2;
    }

    @Override
    protected void initViews(View view) {
        pid = getArguments().getString("pid");
        presenter = new MarketingPresenter(this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);

        nullView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        adapter = new Strict2Adapter(getContext(), 1);
        adapter.setHasStableIds(true);
        // With page size 20 this is 10, so load-more starts when the user scrolls within 10 items
        // of the end.
        adapter.setPreLoadNumber(Integer.valueOf(pageSize)/2);
        recyclerView.setAdapter(adapter);
        // Adds 6 dp gaps for 2 columns. The header count is read once here, before any header is
        // added.
        recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), adapter.getHeaderLayoutCount(),true,2));

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; showHomeActivities lowers it again on a null result.
                // If page 2 fails, pageIndex returns to 1 and the next attempt asks for page 2
                // again.
                pageIndex+=1;
                // Same argument shape as lazyLoad's call: "0", pid, two empty strings, then page
                // and size as strings.
                presenter.loadHomeActivities("0", pid, "", "", pageIndex + "", pageSize);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                HomeActivitisListBean.ListBean item = StrictSelect2Fragment.this.adapter.getData().get(position);
                int productID = item.getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productID);
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped row's R.id.ll view, which must be a FrameLayout for the mask
                // to attach.
                View itemView = StrictSelect2Fragment.this.adapter.getViewByPosition(position, R.id.ll);
                int id = view.getId();
                if (id == R.id.iv_more) {
                    clickedPosition = position;
                    maskHelper.setRootFrameLayout((FrameLayout) itemView);
                    StrictSelect2Fragment.this.adapter.setMaskHelper(maskHelper, position);
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                // Here the whole item view is the mask root, so it must be a FrameLayout.
                // Returning true consumes the long press so no normal item click follows.
                maskHelper.setRootFrameLayout((FrameLayout) view);
                StrictSelect2Fragment.this.adapter.setMaskHelper(maskHelper, position);
                return true;
            }
        });
        // Created after the listeners are set; they only read maskHelper when the user acts, and
        // by then it exists.
        maskHelper = new ItemLongClickMaskHelper(getContext());
        maskHelper.setMaskItemListener(this);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shows the loading dialog before the first page, using the same filters as load-more.
        loadingDialog.show();
        presenter.loadHomeActivities("0",pid, "","",pageIndex+"",pageSize);
    }

    @Override
    public void showHomeActivities(HomeActivitisListBean Result) {
        if(Result==null){
            if(pageIndex>1){
                pageIndex--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<HomeActivitisListBean.ListBean> list = Result.getList();
        if(list!=null && list.size()>0){
            if(pageIndex==1){
                adapter.setNewData(list);
            }else{
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        }else{
            if(pageIndex==1) {
                adapter.setNewData(null);
                adapter.setEmptyView(nullView);
            }else{
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showHomeResult(BaseResponse<BaseBean> Result) {
        // Only shows the server message; the grid is not changed here.
        ToastUtils.show(Result.getMsg());
    }

    @Override
    public void showPointRegist(PointRegistBean Result) {

    }

    @Override
    public void showActivityResult(BaseResponse<BaseBean> Result) {

    }

    @Override
    public void showStrictRecommends(List<StrictRecommendBean> Result) {

    }

    @Override
    public void showRecommendResult(BaseResponse<BaseBean> Result) {

    }

    @Override
    public void findSame() {
        // Uses the row recorded when the mask was opened. findSame and findLike differ only in the
        // title and the last argument, "1" or "2".
        HomeActivitisListBean.ListBean listBean = adapter.getData().get(clickedPosition);
        startActivity(FindSimilarActivity.createIntent(getContext(), 0, "找相似", listBean.getId() + "","1"));
    }

    @Override
    public void findLike() {
        HomeActivitisListBean.ListBean listBean = adapter.getData().get(clickedPosition);
        startActivity(FindSimilarActivity.createIntent(getContext(), 0, "猜你喜欢", listBean.getId() + "","2"));
    }

    @Override
    public void collection() {
        // An empty user id sends the user to login and no toggle request is made.
        if(TextUtils.isEmpty(UserPreferences.getUserId())){
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        HomeActivitisListBean.ListBean listBean = adapter.getData().get(clickedPosition);
        int productId=listBean.getId();
        loadingDialog.show();
        presenter.toggleMarketing(UserPreferences.getUserId(), productId + "");
    }
}

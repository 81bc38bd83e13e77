/*
 * Shows one category's products as a paged, two-column staggered grid, using the category id that
 * newInstance stores in the arguments. lazyLoad asks NewProductPresenter for page 1, and each
 * load-more request asks for the next page. onNewProductLoaded then replaces the data, appends to
 * it, or ends paging, all driven by the shared page counter. Tapping an item opens product
 * details. A long press or the iv_more button records the item's position and hands
 * ItemLongClickMaskHelper a mask root. The mask callbacks findSame, findLike and collection read
 * the item at that recorded position, and collection's result comes back through
 * onOperationResult.
 */
package com.cn.nordenor.activity.newproduct;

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
import com.cn.nordenor.adapter.HomeAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.contract.NewProductView;
import com.cn.nordenor.presenter.NewProductPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class NewProductListFragment extends BaseFragment implements NewProductView , ItemLongClickMaskHelper.ItemMaskClickListener {

    private RecyclerView recyclerView;
    private NewProductPresenter presenter;
    private HomeAdapter adapter;
    private View emptyView;
    /**
     * 1-based page counter shared by lazyLoad, the load-more listener and onNewProductLoaded. It
     * is raised before a load-more request and lowered again when that request fails, so a retry
     * asks for the same page.
     */
    private int page=1;
    /**
     * Kept as a String because the presenter takes string parameters. initViews also parses it to
     * set the preload threshold.
     */
    private String pageSize="20";
    private int categoryId;
    private ItemLongClickMaskHelper maskHelper;
    /**
     * Adapter position of the item whose mask is showing. The long-click and iv_more handlers
     * write it, and the mask callbacks read it. The listener parameters shadow it, which is why
     * they assign through NewProductListFragment.this.
     */
    private int position;

    /**
     * Stores the category id under "cid". initViews reads it back through getArguments(), so the
     * fragment has to be created through this factory.
     */
    public static NewProductListFragment newInstance(int categoryId) {
        NewProductListFragment fragment = new NewProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_new_product_list;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        // The presenter receives this fragment as its view, so its results arrive through the
        // NewProductView callbacks below.
        presenter=new NewProductPresenter(this);
        categoryId=getArguments().getInt("cid");
        recyclerView=rootView.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        // Inflated without a parent and attached only when page 1 comes back with no products.
        emptyView=getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new HomeAdapter(R.layout.layout_recy_item,getActivity(),1);
        adapter.setHasStableIds(true);
        // With pageSize "20", this is 20 / 2 = 10, so the next page is requested while 10 items
        // are still left to scroll.
        adapter.setPreLoadNumber(Integer.valueOf(pageSize)/2);
        recyclerView.setAdapter(adapter);
        // The header count is read here, before any header exists, so the decoration gets 0. It
        // uses 6dp spacing for 2 spans.
        recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), adapter.getHeaderLayoutCount(), true, 2));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the response handler knows which page arrived and
                // can decide between appending and replacing.
                page++;
                presenter.loadNewProduct(""+categoryId,""+page,pageSize);
            }
        },recyclerView);
        maskHelper = new ItemLongClickMaskHelper(getContext());
        maskHelper.setMaskItemListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //item点击
                HomeProductsModel.ListBean listBean=NewProductListFragment.this.adapter.getData().get(position);
                Intent intent=new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id",listBean.getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                View rootFrame= NewProductListFragment.this.adapter.getViewByPosition(position,R.id.ll);
                switch (view.getId()){
                    case R.id.iv_more:
                        {
                            // Remembered so the mask callbacks can later find which product was
                            // chosen.
                            NewProductListFragment.this.position=position;
                            maskHelper.setRootFrameLayout((FrameLayout) rootFrame);
                            NewProductListFragment.this.adapter.setMaskHelper(maskHelper,position);
                        }
                        break;
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                NewProductListFragment.this.position=position;
                // Here the whole item view becomes the mask root rather than its R.id.ll child,
                // and it too is cast to FrameLayout.
                maskHelper.setRootFrameLayout((FrameLayout) view);
                NewProductListFragment.this.adapter.setMaskHelper(maskHelper,position);
                // Returning true consumes the long press, so the normal item click does not also
                // fire and open details.
                return true;
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        // page is still 1 on the first load, so this response replaces the adapter data.
        presenter.loadNewProduct(""+categoryId,""+page,pageSize);
    }

    @Override
    public void onBannerListLoaded(BaseResponse<List<NewProductHeadBean.BannerBean>> response) {

    }

    @Override
    public void onVShowLoaded(BaseResponse<VShowBean> response) {

    }

    @Override
    public void onNewProductHeadLoaded(BaseResponse<NewProductHeadBean> response) {

    }

    @Override
    public void onStraightDownLoaded(BaseResponse<StraightDownBean> response) {

    }

    @Override
    public void onNewProductTryLoaded(BaseResponse<NewProductTryBean> response) {

    }

    /**
     * Null data marks load-more as failed. An empty list shows the empty view on page 1 and ends
     * load-more on later pages. A non-zero code shows the server message and marks load-more as
     * failed.
     */
    @Override
    public void onNewProductLoaded(BaseResponse<NewProductBean> response) {
        // Dismissed before any branch so every outcome closes the dialog. This includes load-more
        // responses, for which no dialog was shown.
        loadingDialog.dismiss();
        if (response.getCode() == 0) {
            NewProductBean data = response.getData();
            if (data == null) {
                // Example: a load-more raised page to 3 and got no data, so page drops back to 2
                // and the next load-more asks for 3 again. A failed page 1 stays at 1.
                if (page > 1) page--;
                adapter.loadMoreFail();
                return;
            }
            List<HomeProductsModel.ListBean> vteaproductlist = data.getVteaproduct();
            if (vteaproductlist != null&&vteaproductlist.size()>0) {
                if (page==1){
                    // Page 1 replaces whatever the grid held, and a later page appends.
                    adapter.setNewData(vteaproductlist);
                    adapter.loadMoreComplete();
                }else {
                    adapter.addData(vteaproductlist);
                    adapter.loadMoreComplete();
                }
            }else {
                if (page==1){
                    // An empty first page shows emptyView and leaves page at 1.
                    adapter.setEmptyView(emptyView);
                }else {
                    // An empty later page tells the adapter there is nothing more to load, which
                    // stops further load-more requests.
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            // The same rollback as for null data, so a failed load-more can be retried for the
            // same page.
            if (page > 1) page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onObjectResult(BaseResponse<Object> response) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
        // Handles the applyNewProduct request sent from collection: it closes the dialog shown
        // there and shows the server message whatever the code.
        loadingDialog.dismiss();
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void findSame() {
        // Uses the position recorded by the last long press or iv_more tap as a direct index into
        // the adapter data.
        HomeProductsModel.ListBean listBean=adapter.getData().get(position);
        startActivity(FindSimilarActivity.createIntent(getContext(), 0,"找相似",""+listBean.getId(),"1"));
    }

    @Override
    public void findLike() {
        HomeProductsModel.ListBean listBean=adapter.getData().get(position);
        // Differs from findSame only in the title string and the final argument, "2" instead of
        // "1".
        startActivity(FindSimilarActivity.createIntent(getContext(), 0,"猜你喜欢",""+listBean.getId(),"2"));
    }

    @Override
    public void collection() {
        // Without a stored user id, the user goes to the login screen and no request is sent.
        if (TextUtils.isEmpty(UserPreferences.getUserId())){
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        HomeProductsModel.ListBean listBean=adapter.getData().get(position);
        loadingDialog.show();
        // The result arrives in onOperationResult, which dismisses this dialog.
        presenter.applyNewProduct(UserPreferences.getUserId(),""+listBean.getId());
    }
}

/*
 * Shows a paged, two-column staggered product feed for the product type passed in the arguments,
 * loaded through HomePresenter. lazyLoad requests the current page, and load-more asks for the
 * next one. onHomeProductsLoaded then uses pageNumber to choose between replacing, appending,
 * showing the empty view, or ending or failing load-more. The more button, or a long press on a
 * type-0 item, stores selectedPosition and shows an ItemLongClickMaskHelper mask; the mask
 * callbacks findSame, findLike and collection all act on that stored item. EventBus events reset
 * the feed to page 1 or scroll it to the top.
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
import com.cn.nordenor.adapter.HomeMultiItemAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.contract.HomeView;
import com.cn.nordenor.presenter.HomePresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeProductsFragment extends BaseFragment implements HomeView, ItemLongClickMaskHelper.ItemMaskClickListener{

    private RecyclerView recyclerView;
    private HomeMultiItemAdapter adapter;
    private View emptyView;
    private HomePresenter presenter;
    private int productType;
    private ItemLongClickMaskHelper maskHelper;
    /**
     * Index into the adapter data at the moment the mask was opened; the mask callbacks read it
     * later.
     */
    private int selectedPosition;
    /**
     * One-based page counter. It is raised before each load-more request and lowered again when
     * that request returns null.
     */
    private int pageNumber=1;
    /**
     * Kept as a String because the presenter takes strings; it is also parsed for the preload
     * count, 20 / 2 = 10 items.
     */
    private String pageSize="20";

    /**
     * The type is stored under "type" and read back in initViews, so instances must be created
     * here or getArguments is null.
     */
    public static HomeProductsFragment newInstance(int productType) {
        HomeProductsFragment fragment = new HomeProductsFragment();
        Bundle args = new Bundle();
        args.putInt("type", productType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);
        productType = getArguments().getInt("type");
        this.presenter = new HomePresenter(this);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemViewCacheSize(10);
        // Inflated without a parent; it is shown only when the first page comes back empty.
        this.emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new HomeMultiItemAdapter(getActivity(),0);
        this.adapter.setHasStableIds(true);
        adapter.setPreLoadNumber(Integer.valueOf(pageSize)/2);
        recyclerView.setAdapter(adapter);
        // Gives 8dp spacing across 2 columns, using the header count the adapter has at this
        // point.
        recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 8), adapter.getHeaderLayoutCount(), true, 2));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so a null response lets
                // onHomeProductsLoaded roll it back.
                pageNumber += 1;
                presenter.loadHomeProductsSimple(productType + "", pageNumber + "", pageSize);
            }
        }, recyclerView);
        maskHelper = new ItemLongClickMaskHelper(getContext());
        maskHelper.setMaskItemListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeProductsModel.ListBean item = HomeProductsFragment.this.adapter.getData().get(position);
                int producttype = item.getProducttype();
                // Type 3 needs login, then shows the loading dialog and calls deleteHomeItem with
                // the user id. Type 4 does nothing, and every other type opens
                // ProductdetailsActivity with the item id.
                switch (producttype){
                    case 3:
                        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        loadingDialog.show();
                        presenter.deleteHomeItem(UserPreferences.getUserId());
                        break;
                    case 4:
                        break;
                    default:
                        Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                        intent.putExtra("id",item.getId());
                        startActivity(intent);
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child view R.id.ll of the tapped row becomes the mask root, so it must be a
                // FrameLayout.
                View itemView = HomeProductsFragment.this.adapter.getViewByPosition(position, R.id.ll);
                switch (view.getId()) {
                    case R.id.iv_more:
                        selectedPosition = position;
                        maskHelper.setRootFrameLayout((FrameLayout) itemView);
                        HomeProductsFragment.this.adapter.setMaskHelper(maskHelper, position);
                        break;
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                HomeProductsModel.ListBean item = HomeProductsFragment.this.adapter.getData().get(position);
                // only items of product type 0 get the long-press mask
                if (item.getProducttype() != 0) {
                    return false;
                }
                selectedPosition = position;
                // A long press uses the row view itself as the mask root, which is cast to
                // FrameLayout.
                maskHelper.setRootFrameLayout((FrameLayout) view);
                HomeProductsFragment.this.adapter.setMaskHelper(maskHelper, position);
                // Returning true consumes the long press; the false branch above lets it fall
                // through.
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_home_products;
    }

    @Override
    protected void lazyLoad(){
        // The loading dialog is shown for the first load only; refreshes from events load without
        // it.
        super.lazyLoad();
        loadingDialog.show();
        presenter.loadHomeProductsSimple(productType+"",pageNumber+"",pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // A refresh resets to page 1 and closes any open mask. selectedPosition is left as it was.
        if(messageEvent.getType().equals("refresh_home_product_list")){
            pageNumber=1;
            presenter.loadHomeProductsSimple(productType+"",pageNumber+"",pageSize);
            if(maskHelper!=null)
                maskHelper.dismissMaskLayout();
        }else if(messageEvent.getType().equals("scroll_home_to_top")){
            if(recyclerView!=null)
                recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onHomeLoaded(HomeModel homeModel) {
    }

    @Override
    public void onClassifyLoaded(HomeClassifyBean homeClassifyBean) {
    }

    /**
     * A null response lowers the page and fails load-more: if page 3 fails, pageNumber returns to
     * 2, and the next load-more asks for 3 again. An empty page 1 clears the list and shows
     * emptyView, while an empty later page ends load-more.
     */
    @Override
    public void onHomeProductsLoaded(HomeProductsModel homeModel) {
        List<HomeProductsModel.ListBean> datas;
        if(homeModel==null){
            if (pageNumber > 1) {
                pageNumber -= 1;
            }
            adapter.loadMoreFail();
            return;
        }else {
            datas = homeModel.getList();
        }

        if(datas==null||datas.size()<=0){
            if (pageNumber==1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }else {
                adapter.loadMoreEnd();
            }
        }else {
            HomeProductsModel.ListBean itemWithType;
            for (int i = 0;i<datas.size();i++){
                itemWithType= datas.get(i);
                // The item type is copied from producttype, so the multi-item adapter picks its
                // layout by the same value the click handler switches on.
                itemWithType.setItemType(itemWithType.getProducttype());
            }
            // Page 1 replaces the list, so a refresh drops earlier pages; later pages are
            // appended.
            if(pageNumber==1){
                adapter.setNewData(datas);
                adapter.loadMoreComplete();
            }else {
                adapter.addData(datas);
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * Shows the server's message as a toast, whatever the result.
     */
    @Override
    public void onBaseResult(BaseResponse<BaseBean> response) {
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void findSame() {
        HomeProductsModel.ListBean itemWithType = (HomeProductsModel.ListBean) this.adapter.getData().get(this.selectedPosition);
        // Uses mode 0 with flag "1"; findLike below differs only in its title and flag "2".
        this.startActivity(FindSimilarActivity.createIntent(this.getContext(), 0, "找相似", itemWithType.getId() + "","1"));

    }

    @Override
    public void findLike() {
        HomeProductsModel.ListBean itemWithType = (HomeProductsModel.ListBean) this.adapter.getData().get(this.selectedPosition);
        this.startActivity(FindSimilarActivity.createIntent(this.getContext(), 0, "猜你喜欢", itemWithType.getId() + "","2"));
    }

    @Override
    public void collection() {
        // Saving needs login; without it, only LoginActivity opens.
        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        HomeProductsModel.ListBean itemWithType = (HomeProductsModel.ListBean) this.adapter.getData().get(this.selectedPosition);
        int id = itemWithType.getId();
        this.loadingDialog.show();
        // The stored item's id is sent as a string to saveHomeSetting, and the loading dialog
        // stays up while the request runs.
        this.presenter.saveHomeSetting(UserPreferences.getUserId(), id + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}

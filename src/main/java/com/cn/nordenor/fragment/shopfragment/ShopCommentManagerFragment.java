/*
 * Lists shop reviews of one type with pull-to-refresh, scroll-to-load-more and row actions for
 * replying or opening the product. Every load calls ShopCommentPresenter.loadShopComments with the
 * page index, the page size, the shop id, the type and "0". The presenter answers through
 * onShopCommentLoaded and showLoadingComplete. pageIndex is the shared state: the first load, a
 * pull-to-refresh and the refresh_shop_comment event reset it to 1, and load-more raises it.
 * onShopCommentLoaded uses pageIndex to decide whether to replace or append rows. The fragment
 * registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.cn.nordenor.fragment.shopfragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopMerchantReplyActivity;
import com.cn.nordenor.adapter.ShopCommentAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopCommnetBean;
import com.cn.nordenor.contract.ShopCommentView;
import com.cn.nordenor.presenter.ShopCommentPresenter;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCommentManagerFragment extends BaseFragment implements ShopCommentView {

    /**
     * Read from the arguments and sent as a string with every request.
     */
    private int type;
    private ShopCommentPresenter presenter;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ShopCommentAdapter adapter;

    private View emptyView;

    /**
     * The 1-based page last requested.
     */
    private int pageIndex = 1;
    private String pageSize ="10";

    public static ShopCommentManagerFragment newInstance() {
        ShopCommentManagerFragment fragment = new ShopCommentManagerFragment();
        return  fragment;
    }

    @Override
    protected void initViews(View view) {
        // Bundle.getInt returns 0 when the "type" key is absent.
        type = getArguments().getInt("type");
        // Paired with the unregister in onDestroy; without it the bus would keep referencing this
        // fragment.
        EventBus.getDefault().register(this);//注册eventbus
        presenter = new ShopCommentPresenter(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
       refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
       refreshLayout.setOnRefreshListener(new OnRefreshListener() {
           @Override
           public void onRefresh(RefreshLayout refreshLayout) {
                    // A refresh restarts at page 1, so its result replaces the list.
                    pageIndex = 1;
                    presenter.loadShopComments(pageIndex+"",pageSize,UserPreferences.getShopId()+"",type+"","0");
           }
       });
       emptyView = this.getLayoutInflater().inflate(R.layout.layout_shop_null_data, recyclerView, false);
       recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
       recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShopCommentAdapter(getContext());
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request. If that page comes back null,
                // onShopCommentLoaded steps it back.
                pageIndex++;
                presenter.loadShopComments(pageIndex+"",pageSize,UserPreferences.getShopId()+"",type+"","0");
            }
        },recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from the fragment's typed adapter field.
                final ShopCommnetBean.ListBean listBean = (ShopCommnetBean.ListBean) ShopCommentManagerFragment.this.adapter.getData().get(position);
                LogUtils.errorLong("评价回复","listBean："+listBean.toString());
                switch (view.getId())
                {
                    case R.id.btn_response: //响应回复按钮
                        Intent intent = ShopMerchantReplyActivity.newIntent(getContext());//商家回复页面
                        // The whole review entry travels to the reply screen under the key
                        // "goods".
                        intent.putExtra("goods",listBean);//产品信息
                        startActivity(intent);//启动回复页面
                        break;
                    case R.id.ly_goods:// 前往商品详情
                        Intent productDetailsIntent = new Intent(getActivity(), ProductdetailsActivity.class);
                        productDetailsIntent.putExtra("id", listBean.getProduct_id());//id
                        // addtime is passed under the key "adordersn".
                        productDetailsIntent.putExtra("adordersn", listBean.getAddtime());
                        startActivity(productDetailsIntent);
                        break;

                }
            }
        });
    }

    /*初始化加载*/
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Initial load: shows the dialog and requests page 1.
        loadingDialog.show();
        pageIndex=1;
        presenter.loadShopComments(pageIndex+"",pageSize,UserPreferences.getShopId()+"",type+"","0");
    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /*加载完成,取消加载状态*/
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Closes the pull-to-refresh header after each completed load, whatever started it.
        refreshLayout.finishRefresh();
    }

    /**
     * Delivered on the main thread because the handler shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Only the "refresh_shop_comment" event reloads the list; other event types are ignored.
        if (messageEvent.getType().equals("refresh_shop_comment"))
        {
            loadingDialog.show();
            pageIndex = 1;
            presenter.loadShopComments(pageIndex+"",pageSize,UserPreferences.getShopId()+"",type+"","0");
        }
    }

    @Override
    public void onShopCommentLoaded(ShopCommnetBean data) {
        // Null data on a later page undoes the increment. For example, if page 3 fails, pageIndex
        // goes back to 2 and loadMoreFail lets the user retry page 3. Null data on page 1 changes
        // nothing.
        if (data == null) {
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<ShopCommnetBean.ListBean> datas = data.getList();
        if(datas!=null && datas.size()>0)//如果不为空
        {
            // Page 1 replaces the rows and later pages append. loadMoreComplete then allows the
            // next load-more.
            if(pageIndex==1)
                adapter.setNewData(datas);
            else
                adapter.addData(datas);
            adapter.loadMoreComplete();
        }else
        {
            // An empty first page clears the rows and shows the empty view. An empty later page
            // calls loadMoreEnd, which marks the end of the list.
            if(pageIndex==1)
            {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }else
                adapter.loadMoreEnd();
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_shop_comment_manager;
    }

    @Override
    public void onStringResult(String data) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter!=null)
            presenter.clearDisposables();// 销毁全部
        EventBus.getDefault().unregister(this);//取消注册eventbus
    }
}

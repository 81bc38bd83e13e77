/*
 * Lists group-booking items by category, with one tab per category plus a leading 精选 tab. initData
 * requests the categories first. showClassify builds the tabs and issues the first list request,
 * and tab selection, pull-to-refresh and load-more then call loadGroupBookList with the shared
 * colId and pageIndex. showGroupBookList handles each result, replacing the list on page 1 and
 * appending on later pages. A successful bargain action leads to a request for bargain records.
 * The toolbar color fades in as the app bar collapses.
 */
package com.cn.nordenor.uchose;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.BargainSearchActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.BargainAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.contract.BargainView;
import com.cn.nordenor.contract.ClassifyView;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.presenter.GroupBookingPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class JuHeSuan2Activity extends BaseActivity implements View.OnClickListener, BargainView, ClassifyView {

    private BargainAdapter bargainAdapter;
    /**
     * Category id sent with each list request. It starts at 0, the same id the prepended 精选 entry
     * gets, so the first load matches tab 0.
     */
    private int colId;
    /**
     * Current page. Page 1 replaces the list and higher pages append; a failed later page is
     * rolled back so load-more retries it.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    private TabLayout tabLayout;
    private GroupBookingPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private FeedbackPopup popupMenu;
    /**
     * Categories in tab order, including the prepended 精选 entry at index 0; onTabSelected looks up
     * colId here by tab position.
     */
    private List<ClassifyBean.ListBeanXX> classifyList;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ju_he_suan2;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new GroupBookingPresenter(this);
        // Kept local; the category result comes back through showClassify, which starts the list
        // loading.
        CategoryPresenter categoryPrestener = new CategoryPresenter(this);
        // Sets up tabLayout and bargainAdapter, which showClassify and showGroupBookList use,
        // before any request is sent.
        initTopBar();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        AppBarLayout appbar = findViewById(R.id.appBarLayout);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float alpha = (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
                // verticalOffset runs from 0 down to minus the scroll range, so alpha rises from 0
                // to 1; with a range of 300 and an offset of -150 the toolbar gets alpha 0.5.
                toolbar.setBackgroundColor(UiUtils.withAlpha(getResources().getColor(R.color.color_f92b30) , alpha));
            }
        });
        loadingDialog.show();
        categoryPrestener.loadClassify();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        popupMenu = new FeedbackPopup(JuHeSuan2Activity.this, appbar, 1);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(JuHeSuan2Activity.this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_999));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads page 1 of the category currently held in colId.
                pageIndex = 1;
                presenter.loadGroupBookList(""+colId, "", ""+pageIndex, pageSize);
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    private void initTopBar() {
        tabLayout = findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedPosition = tab.getPosition();  //选中的位置
                //动态设置TabItem样式需要
                TextView textView = new TextView(JuHeSuan2Activity.this);
                // applyDimension with COMPLEX_UNIT_PX returns 16 unchanged, so the selected tab's
                // text is 16sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16f, getResources().getDisplayMetrics()));
                textView.setTextColor(Color.parseColor("#ff410f"));
                textView.setText(tab.getText());
                textView.setTypeface(Typeface.DEFAULT_BOLD); //加粗字体
                // The selected tab gets a bold, colored custom view, and onTabUnselected removes
                // it to restore the default look.
                tab.setCustomView(textView);
                pageIndex = 1;
                loadingDialog.show();
                // Tab positions line up with classifyList because tabs are added in list order,
                // and a new category restarts at page 1.
                colId = classifyList.get(selectedPosition).getColId();
                presenter.loadGroupBookList(""+colId, "", ""+pageIndex, pageSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { //未被选中
                tab.setCustomView((View) null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {  //重复选中
            }
        });

        final RecyclerView rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(JuHeSuan2Activity.this);
        rv_list.setLayoutManager(lm);
        bargainAdapter = new BargainAdapter(JuHeSuan2Activity.this, 10, 8, 10, 0);
        // Lets the empty view show together with any header.
        bargainAdapter.setHeaderAndEmpty(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        rv_list.setAdapter(bargainAdapter);
        bargainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap that quickly follows another, so the detail screen is not opened
                // twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                int id = bargainAdapter.getData().get(position).getId();
                Intent intent = new Intent(JuHeSuan2Activity.this, ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        bargainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so that showGroupBookList appends the
                // result instead of replacing the list.
                pageIndex++;
                presenter.loadGroupBookList(""+colId, "", ""+pageIndex, pageSize);
            }
        }, rv_list);
    }

    @Override
    public void showClassify(ClassifyBean classifyBean) {
        // With no result no tabs are built and no list is requested.
        if(classifyBean == null){
            return;
        }
        // Assigned before any tab is added, because onTabSelected reads this list by position.
        classifyList = classifyBean.getList();
        if(classifyList != null && classifyList.size() > 0){

            // Prepends a 精选 entry with colId 0 as the first tab.
            ClassifyBean.ListBeanXX listBeanXX = new ClassifyBean.ListBeanXX();
            listBeanXX.setColTitle("精选");
            listBeanXX.setColId(0);
            classifyList.add(0, listBeanXX);

            for(int i = 0; i < classifyList.size(); i++){
                tabLayout.addTab(tabLayout.newTab().setText(classifyList.get(i).getColTitle()));
            }
        }
        // Loads the list for the current colId and pageIndex (0 and 1 on first arrival), even when
        // no categories came back.
        presenter.loadGroupBookList(""+colId, "", ""+pageIndex, pageSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                startActivity(BargainSearchActivity.newIntent(JuHeSuan2Activity.this));
                break;
            case R.id.iv_more:
                if (popupMenu != null) {
                    popupMenu.show();
                }
                break;
        }
    }

    /**
     * The group-booking detail, group result, join result and bargain info callbacks are left
     * empty on this screen.
     */
    @Override
    public void showGroupBooking(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void showGroupBookList(BaseResponse<List<GroupBookListBean>> response) {
        // A non-zero code toasts the message. On a later page it also rolls pageIndex back and
        // marks load-more failed so the user can retry.
        if(response.getCode() == 0){
            List<GroupBookListBean> list = response.getData();
            if (list != null && list.size() > 0){
                if(pageIndex == 1){
                    bargainAdapter.setNewData(list);
                }else {
                    bargainAdapter.addData(list);
                }
                bargainAdapter.loadMoreComplete();
            }else {
                // An empty or null first page clears the list and shows the empty view; an empty
                // later page ends load-more.
                if(pageIndex == 1){
                    bargainAdapter.setNewData(null);
                    bargainAdapter.setEmptyView(emptyView);
                }else{
                    bargainAdapter.loadMoreEnd();
                }
            }

        }else {
            ToastUtils.show(response.getMsg());
            if(pageIndex > 1){
                pageIndex--;
                bargainAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showGroupResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showGroupJoinResult(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void showBargainInfo(BaseResponse<BafgainBean> data) {

    }

    @Override
    public void showBargainAction(BaseResponse<BaseBean> data) {
        // A successful bargain action requests bargain records, which arrive in
        // showBargainRecords.
        if(data.getCode() == 0){
            //获取砍价记录
            presenter.loadBargainRecord("0");
        }else {
            ToastUtils.show(data.getMsg());
        }
    }

    @Override
    public void showBargainRecords(BaseResponse<BargainRecordBean> data) {
        // On success nothing more is displayed; only a non-zero code produces a toast.
        if(data.getCode() == 0){
            BargainRecordBean bargainRecordBean = data.getData();
            if(bargainRecordBean == null){
                return;
            }
        }else {
            ToastUtils.show(data.getMsg());
        }
    }

    @Override
    public void showBargainResult(BaseResponse<BaseBean> data) {

    }

}

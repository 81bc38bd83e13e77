/*
 * Shows the products of one category in a two-column grid, with sort tabs, min/max points filters,
 * pull-to-refresh and paging. Every request goes through presenter.loadIntegralProduct with the
 * same nine arguments taken from fields, so changing a field and then requesting again changes the
 * query. The first request comes from lazyLoad. Refresh, a search action in either points field
 * and tab selection restart at page 1, while scrolling to the end asks for the next page.
 * onIntegralProductLoaded replaces or appends the grid data, and on the first non-null result it
 * posts the user's points for the hosting activity.
 */
package com.cn.nordenor.activity.integral;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.IntragleProductAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.IntegralProductBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.contract.IntegralProductView;
import com.cn.nordenor.presenter.IntegralProductPresenter;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntegralMallFragment extends BaseFragment implements IntegralProductView {
    private CommonTabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private IntragleProductAdapter adapter;
    /**
     * 1-based page number of the last request: raised before a load-more request, set back to 1 by
     * reloads, and lowered again when a later page fails.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    /**
     * Makes the points event go out once per fragment instance, not on every page or refresh.
     */
    private boolean pointsLoaded;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Tab positions 0, 1 and 2 map to sortType 1, 2 and 3 in onTabSelect.
     */
    private String[] tabTitles = {"综合", "销量", "积分 "};
    /**
     * Read from the "pid" argument; 0 for the "all" page.
     */
    private int categoryId;
    private int sortType = 1;
    /**
     * Sent to the server exactly as held here, either "desc" or "asc".
     */
    private String sortOrder = "desc";
    private String keyword = "";
    private boolean ascending = false;
    /**
     * Both bounds are 0 while their field is empty and are sent as strings, for example "0" and
     * "500".
     */
    private int minPoints;
    private int maxPoints;
    private IntegralProductPresenter presenter;
    private View emptyView;

    /**
     * The id is stored in the arguments Bundle under "pid" and read back in initViews, so the
     * category survives when the framework recreates the fragment.
     */
    public static IntegralMallFragment newInstance(int categoryId) {
        IntegralMallFragment fragment = new IntegralMallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pid", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Expects arguments set by newInstance.
        categoryId = getArguments().getInt("pid");
        presenter = new IntegralProductPresenter(this);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext())
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));

        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadList();
            }
        });
        // Inflated once with no parent so it can be handed to the adapter whenever page 1 comes
        // back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        adapter = new IntragleProductAdapter(getContext());
        adapter.setHeaderAndEmpty(true);
        // The spacing is 10dp converted to pixels for the device's density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10),
                adapter.getHeaderLayoutCount(), false, 1));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request. If the response is null, onIntegralProductLoaded
                // lowers it again: a failed page 2 sets it back to 1, so the next load-more asks
                // for page 2 again.
                pageIndex++;
                presenter.loadIntegralProduct(UserPreferences.getUserId(), "" + categoryId, keyword,
                        "" + sortType, sortOrder, "" + minPoints, "" + maxPoints, "" + pageIndex, pageSize);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the item from the adapter's own data list, which holds all pages loaded so
                // far.
                IntegralProductBean.ListBean data = IntegralMallFragment.this.adapter.getData().get(position);
                int id = data.getProductid();
                String points = data.getPoints();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("points", points);
                startActivity(intent);
            }
        });
        initTopBar(rootView);
        final EditText minEditText = rootView.findViewById(R.id.edit_min);
        minEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the bound and sends no request; the query uses it on the next search
                // action or reload. Typing "150" gives 150, and clearing the field gives 0.
                String value = minEditText.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    minPoints = 0;
                } else {
                    try {
                        minPoints = Integer.valueOf(value);
                    } catch (NumberFormatException e) {
                        // Too large for an int: the previous bound is kept.
                    }
                }
            }
        });
        minEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action hides the keyboard and reloads, returning true
                // to consume it; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ClipboardUtils.hideKeyboard(getContext(), minEditText);
                    reloadList();
                    return true;
                }
                return false;
            }
        });
        // Mirrors the min field: stores maxPoints on each edit and reloads on the search action.
        final EditText maxEditText = rootView.findViewById(R.id.edit_max);
        maxEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = maxEditText.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    maxPoints = 0;
                } else {
                    try {
                        maxPoints = Integer.valueOf(value);
                    } catch (NumberFormatException e) {
                        // Too large for an int: the previous bound is kept.
                    }
                }
            }
        });
        maxEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ClipboardUtils.hideKeyboard(getContext(), maxEditText);
                    reloadList();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Restarts at page 1 so the response replaces the grid instead of being appended; unlike
     * lazyLoad and reselect, it does not show the loading dialog.
     */
    private void reloadList() {
        pageIndex = 1;
        presenter.loadIntegralProduct(UserPreferences.getUserId(), "" + categoryId, keyword,
                "" + sortType, sortOrder, "" + minPoints, "" + maxPoints, "" + pageIndex, pageSize);
    }

    private void initTopBar(View rootView) {
        tabEntities.add(new TabEntity(tabTitles[0], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[1], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[2], R.drawable.img_paixu_top, R.drawable.img_paixu));
        tabLayout = rootView.findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);
        tabLayout.setIconGravity(Gravity.RIGHT);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        sortType = 1;
                        break;
                    case 1:
                        sortType = 2;
                        break;
                    case 2:
                        sortType = 3;
                        break;
                }
                // The last tab (points) starts ascending and the others descending. Tapping the
                // points tab sends sortType "3" with "asc"; tapping the sales tab sends "2" with
                // "desc".
                if (position == tabLayout.getTabCount() - 1) {
                    ascending = true;
                    sortOrder = "asc";
                    reloadList();
                } else {
                    ascending = false;
                    sortOrder = "desc";
                    reloadList();
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting the points tab toggles the sort direction
                if (position == tabLayout.getTabCount() - 1) {
                    ImageView imageView = tabLayout.getIconView(position);
                    if (ascending) {
                        imageView.setImageResource(R.drawable.img_paixu_bottom);
                        sortOrder = "desc";
                    } else {
                        imageView.setImageResource(R.drawable.img_paixu_top);
                        sortOrder = "asc";
                    }
                    ascending = !ascending;
                    // Shows the dialog from BaseFragment and resets to page 1, so the re-sorted
                    // list replaces the grid.
                    loadingDialog.show();
                    pageIndex = 1;
                    presenter.loadIntegralProduct(UserPreferences.getUserId(), "" + categoryId, keyword,
                            "" + sortType, sortOrder, "" + minPoints, "" + maxPoints, "" + pageIndex, pageSize);
                }
            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        // Highlights the first tab, which matches the field defaults sortType 1 and "desc".
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        // Uses the current fields, which on first display are page 1, sortType 1 and "desc".
        presenter.loadIntegralProduct(UserPreferences.getUserId(), "" + categoryId, keyword,
                "" + sortType, sortOrder, "" + minPoints, "" + maxPoints, "" + pageIndex, pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header when a request finishes, together with the base class's
        // own completion handling.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onIntegralProductLoaded(IntegralProductBean bean) {
        // A null bean shows a toast and leaves the grid as it is; a failed later page is marked
        // failed so it can be requested again.
        if (bean == null) {
            ToastUtils.show("获取数据失败!");
            // Only a later page is rolled back and marked failed; a failed page 1 keeps pageIndex
            // at 1.
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            return;
        }
        // bean.getRank_points() is posted as the event count, which the activity shows in its
        // label.
        if (!pointsLoaded) {
            int points = bean.getRank_points();
            MessageEvent event = new MessageEvent("refresh_strict_regist_points");
            event.setCount(points);
            EventBus.getDefault().post(event);
            pointsLoaded = true;
        }
        List<IntegralProductBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            // Page 1 replaces the data and later pages append; loadMoreComplete lets the adapter
            // ask for the next page when the user scrolls to the end again.
            if (pageIndex == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            if (pageIndex == 1) {
                // An empty first page clears the grid and shows emptyView; an empty later page
                // calls loadMoreEnd, which stops further load-more requests.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_integral_mall;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
}

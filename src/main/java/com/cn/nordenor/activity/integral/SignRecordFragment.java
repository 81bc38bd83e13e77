/*
 * Lists one kind of point record in pages of 20, with the kind taken from the arguments set by
 * newInstance. lazyLoad requests page 1, except for kind 3, which shows the empty view without any
 * request. Scrolling to the end bumps pageNo and asks for the next page. onSignInResult uses
 * pageNo to choose between replacing the list, appending, ending load-more, showing the empty
 * view, or rolling pageNo back after a failed page.
 */
package com.cn.nordenor.activity.integral;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SigninAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.contract.SignInView;
import com.cn.nordenor.presenter.SignInPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class SignRecordFragment extends BaseFragment implements SignInView {

    private RecyclerView recyclerView;
    private SigninAdapter adapter;
    private int pageNo = 1, kind;
    private String pageSize = "20";
    private SignInPresenter presenter;
    private View emptyView;

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_sign_record;
    }

    public static SignRecordFragment newInstance(int kind) {
        SignRecordFragment fragment = new SignRecordFragment();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // getArguments is only filled when the fragment was made by newInstance.
        kind = getArguments().getInt("kind");
        presenter = new SignInPresenter(this);
        QMUILinearLayout layout = view.findViewById(R.id.ly_recycle);
        layout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 10), 1);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        // Inflated without a parent and reused both for kind 3 and for an empty first page.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new SigninAdapter(R.layout.layout_signin_recy_item, null, getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo moves ahead before the request, so onSignInResult sees the page it
                // answers; a failure steps it back.
                pageNo++;
                presenter.signIn(UserPreferences.getUserId() + "", pageNo + "", pageSize, kind + "");
            }
        }, recyclerView);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Kind 3 never calls the server, so its tab is always empty.
        if (kind == 3) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            loadingDialog.show();
            presenter.signIn(UserPreferences.getUserId() + "", pageNo + "", pageSize, kind + "");
        }
    }

    @Override
    public void onSignInResult(BaseResponse<SignInBean> response) {
        if (response.getCode() == 0) {
            List<SignInBean.ListBean> signInBeans = response.getData().getList();
            if (signInBeans != null && signInBeans.size() > 0) {
                // Page 1 replaces the list and later pages are appended; for example, a second
                // page of 20 makes 40 rows.
                if (pageNo == 1) {
                    adapter.setNewData(signInBeans);
                } else {
                    adapter.addData(signInBeans);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty later page means there are no more records; an empty first page shows
                // emptyView instead.
                if (pageNo == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            // For example, if page 3 fails, pageNo returns to 2 and loadMoreFail lets the next
            // scroll retry page 3; a failed page 1 only shows a toast.
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> result) {
    }

    @Override
    public void onIntegralInfoLoaded(IntegralInfoBean infoBean) {

    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
}

/*
 * Daily task screen: it requests integral info once from initData and, in onIntegralInfoLoaded,
 * shows the point balance and the server's task list. Tapping a task hands its URL to
 * AppUtils.handleRouteUrl, skipping fast repeat taps. The other SignInView callbacks do nothing
 * and there is no reload on resume, so the list stays as first loaded until the activity is
 * recreated.
 */
package com.cn.nordenor.activity.integral;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.IntegralTaskAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.contract.SignInView;
import com.cn.nordenor.presenter.SignInPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class TaskListActivity extends BaseActivity implements SignInView {

    private IntegralTaskAdapter taskAdapter;
    private TextView integralText;
    private SignInPresenter presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new SignInPresenter(this);
        loadingDialog.show();
        // The request goes out before integralText and taskAdapter are assigned below, and
        // onIntegralInfoLoaded writes to both of them.
        presenter.loadIntegralInfo(UserPreferences.getUserId());
        integralText = findViewById(R.id.tv_integral);
        RecyclerView taskRecycler = findViewById(R.id.rv_task);
        taskRecycler.setHasFixedSize(true);
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        taskRecycler.setNestedScrollingEnabled(false);
        taskRecycler.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new IntegralTaskAdapter(this);
        taskRecycler.setAdapter(taskAdapter);
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    // position indexes the data set by onIntegralInfoLoaded.
                    String url = taskAdapter.getData().get(position).getUrl();
                    AppUtils.handleRouteUrl(TaskListActivity.this, url);
                }
            }
        });
        QMUILinearLayout layout = findViewById(R.id.ly_list);
        // The radius is converted from dp, while the shadow elevation 2 and alpha 0.6 are passed
        // unchanged.
        layout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 10), 2, 0.6f);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected String getTitle2() {
        return "每日任务";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    /**
     * Sign-in record and reward responses are not used on this screen.
     */
    @Override
    public void onSignInResult(BaseResponse<SignInBean> response) {
    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> result) {
    }

    @Override
    public void onIntegralInfoLoaded(IntegralInfoBean infoBean) {
        // A null bean leaves the points text and task list untouched and only shows a toast.
        if (infoBean == null) {
            ToastUtils.show("获取数据失败！");
            return;
        }
        int rankPoints = infoBean.getRank_points();
        integralText.setText(rankPoints + "");

        List<IntegralInfoBean.RenwuBean> renwu = infoBean.getRenwu();
        taskAdapter.setNewData(renwu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter created in initData once the activity is destroyed.
        presenter.clearDisposables();
    }
}

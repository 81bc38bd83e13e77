/*
 * Shows one kind of payment record for the current user, chosen by the detailType extra.
 * RechargePresenter loads the list, both on start and on each pull-to-refresh, and hands it to
 * onRechargeRecordLoaded. That method stamps each record with a type label and fills the adapter
 * or shows an empty view. The top-bar more button opens a help and feedback popup.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.RechargeRecordAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.RechargeRecordBean;
import com.cn.nordenor.contract.RechargeRecordView;
import com.cn.nordenor.presenter.RechargePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 各种充值记录
 */
public class RechargeRecordActivity extends BaseActivity implements RechargeRecordView {
	private SmartRefreshLayout refreshLayout;
	private RechargeRecordAdapter adapter;
	/**
	 * 1, 2 and 3 select the "年费", "V店" and "保证金" labels; any other value is still queried but
	 * leaves typeName empty.
	 */
	private int detailType;
	private RechargePresenter presenter;
	private View emptyView;
	private FeedbackPopup pageHelper;
	private String typeName = "";

	/**
	 * detailType is read back with a default of 0, which gives records with an empty label.
	 */
	public static Intent createIntent(Context context, int detailType) {
		Intent intent = new Intent(context, RechargeRecordActivity.class);
		intent.putExtra("detailType", detailType);
		return intent;
	}

	@Override
	protected void onMoreClick(View v) {
		super.onMoreClick(v);
		if (pageHelper != null) {
			pageHelper.show();
		}
	}

	@Override
	protected String getTitle2() {
		return "支付明细";
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_recharge_record;
	}

	@Override
	protected int getTopBarBackground() {
		return R.color.white;
	}


	@Override
	protected int getLoadingViewId() {
		return 0;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		detailType = getIntent().getIntExtra("detailType", 0);
		presenter = new RechargePresenter(this);
		refreshLayout = findViewById(R.id.refreshLayout);

		ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
		int textColor = getResources().getColor(R.color.black_666666);
		classicsHeader.setAccentColor(textColor);
		refreshLayout.setRefreshHeader(classicsHeader);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// A refresh repeats the initial query unchanged; showLoadingComplete stops the
				// header animation afterwards.
				presenter.loadRechargeRecords(UserPreferences.getUserId(), "" + detailType);
			}
		});
		switch (detailType) {
			case 1:
				typeName = "年费";
				break;
			case 2:
				typeName = "V店";
				break;
			case 3:
				typeName = "保证金";
				break;
			default:
				break;
		}

		// Inflated once without a parent and reused each time the result is empty.
		emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

		RecyclerView recyclerView = findViewById(R.id.rv_list);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
		adapter = new RechargeRecordAdapter();
		recyclerView.setAdapter(adapter);

		//帮助反馈
		pageHelper = new FeedbackPopup(RechargeRecordActivity.this, recyclerView, 1);

		// The dialog covers only this first load; later loads show the refresh header instead.
		loadingDialog.show();
		presenter.loadRechargeRecords(UserPreferences.getUserId(), "" + detailType);
	}

	@Override
	public void showLoadingComplete() {
		super.showLoadingComplete();
		// Guarded because the base class may report completion while refreshLayout is still unset.
		if (refreshLayout != null) {
			refreshLayout.finishRefresh();
		}
	}

	@Override
	public void onRechargeRecordLoaded(BaseResponse<List<RechargeRecordBean>> result) {
		// A non-zero code only shows the server message and leaves the current list as it is.
		if (result.getCode() == 0) {
			List<RechargeRecordBean> mList = result.getData();
			if (mList != null && mList.size() > 0) {
				for (int i = 0; i < mList.size(); i++) {
					// Server records are overwritten with the local label, e.g. detailType 3
					// titles every row "保证金".
					mList.get(i).setTitle(typeName);
				}
				adapter.setNewData(mList);
			} else {
				adapter.setNewData(null);
				adapter.setEmptyView(emptyView);
			}
		} else {
			ToastUtils.show(result.getMsg());
		}
	}

	@Override
	protected boolean hasMoreButton() {
		return true;
	}

	@Override
	protected int getBackIconRes() {
		return R.drawable.img_left_back;
	}

	@Override
	protected int getMoreIconRes() {
		return R.drawable.img_dian_2;
	}
}

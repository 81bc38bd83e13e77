/*
 * Shows the outcome of a shared red packet, passed in as a serialized RedPackZuLiBean under the
 * "data" extra. A list header shows the packet's current amount, its owner's nickname and avatar,
 * and how many entries were claimed. The list below holds those entries, or an empty view. The
 * pulsing share button opens RedPacketShareActivity and closes this screen, and the more icon
 * opens a help and feedback popup.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.RedPackListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

/**
 * 分享赚钱的开奖页面
 */
public class RedPacketShare2Activity extends BaseActivity implements View.OnClickListener {
	private FeedbackPopup pageHelper;//帮助与反馈

	/**
	 * No "data" extra is set here; callers must add the bean, or initData shows a toast and
	 * closes.
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, RedPacketShare2Activity.class);
	}

	@Override
	protected void onMoreClick(View v) {
		if (pageHelper != null) {
			pageHelper.show();
		}
	}

	@Override
	protected String getTitle2() {
		return "天天领现金 打款秒到帐";
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_red_packet_share2;
	}

	@Override
	protected int getTopBarBackground() {
		return 0;
	}

	@Override
	protected int getLoadingViewId() {
		return 0;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		// A missing bean toasts and leaves before any view is built, so pageHelper stays null and
		// onMoreClick does nothing.
		Object object = getIntent().getSerializableExtra("data");
		if (object == null) {
			ToastUtils.show("获取数据失败！");
			onBackPressed();
			return;
		}
		LogUtils.errorLong("RedPackZuLiBean", "data:" + object);
		RedPackZuLiBean bean = (RedPackZuLiBean) object;
		RedPackZuLiBean.HbBean hbBean = bean.getHb();
		// The raw list goes to the adapter as is; its element type is set by RedPackListAdapter.
		List mList = bean.getList();

		pageHelper = new FeedbackPopup(RedPacketShare2Activity.this, findViewById(R.id.ly_parent), 1);

		View emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
		View headerView = getLayoutInflater().inflate(R.layout.item_redpacket_share_head, null);
		TextView countText = headerView.findViewById(R.id.tv_count);
		TextView moneyText = headerView.findViewById(R.id.tv_money);
		TextView titleText = headerView.findViewById(R.id.tv_title);
		ImageView avatar = headerView.findViewById(R.id.iv_avatar);

		// The amount is shown exactly as the bean's value converts to a string, with no
		// formatting.
		moneyText.setText("" + hbBean.getCur_amount());
		titleText.setText(hbBean.getNickname() + "的红包");
		GlideUtils.loadImageOrGif(this, ImageUrlUtils.getImageUrl(hbBean.getHeadurl()), avatar);

		QMUIRoundButton button = headerView.findViewById(R.id.btn_share);
		button.setChangeAlphaWhenPress(true);
		AppUtils.startPulseAnimation(button, 1000);
		button.setOnClickListener(this);

		RecyclerView recyclerView = findViewById(R.id.rv_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setHasFixedSize(true);
		RedPackListAdapter adapter = new RedPackListAdapter(this);
		adapter.addHeaderView(headerView);
		// Keeps the header visible while the empty view is shown, so the packet details stay on
		// screen when there are no entries.
		adapter.setHeaderAndEmpty(true);
		recyclerView.setAdapter(adapter);

		// The count equals the list size, e.g. 3 entries read "己领取3个".
		if (mList != null && mList.size() > 0) {
			adapter.setNewData(mList);
			countText.setText("己领取" + mList.size() + "个");
		} else {
			adapter.setNewData(null);
			adapter.setEmptyView(emptyView);
			countText.setText("己领取0个");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_share:
				// Opening the share screen and then closing this one leaves the share page in
				// place of this result page.
				startActivity(RedPacketShareActivity.newIntent(this));
				onBackPressed();
				break;
			default:
				break;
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

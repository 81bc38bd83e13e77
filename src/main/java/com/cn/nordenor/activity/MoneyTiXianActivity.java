/*
 * Shows the user's withdrawable balance, the amount already withdrawn and the amount being
 * withdrawn, fetched from the user-money endpoint each time the screen resumes. The response
 * callback fills the three text views found in initData. It also caches the balance and the fee
 * figures percent, minCost and maxCost in fields, which the next button then passes to
 * WithdrawalActivity. Two other rows open WithdrawalRecordActivity with type 0 or 1.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MoneyTuXianModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 资金提现页面
 */
public class MoneyTiXianActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMoney;
    private TextView tvLeijiTiXian;
    private TextView txzamount;
    /**
     * These are filled only by a successful balance response. Until then useAmount stays 0, so the
     * next button shows the no-balance toast instead of opening the withdrawal screen.
     */
    private double useAmount = 0, percent, minCost, maxCost;

    @Override protected int getLoadingViewId() {
        return 0;
    }

    @Override protected int getContentLayoutId() {
        return R.layout.activity_money_ti_xian;
    }

    @Override protected String getTitle2() {
        return "资金提现";
    }

    @Override protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvLeijiTiXian = (TextView) findViewById(R.id.tvLeijiTiXian);
        txzamount = (TextView) findViewById(R.id.txzamount);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.lin_chuli).setOnClickListener(this);
        findViewById(R.id.lin_tixian).setOnClickListener(this);

        // Only the first load shows the dialog. Later reloads on resume run without it, although
        // both callbacks still call dismiss.
        loadingDialog.show();
    }

    @Override protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the figures after the user returns from the
        // withdrawal or record screens.
        initTopBar();
    }

    private void initTopBar() {
        OkHttpUtils.post().url(ApiUrls.getUserMoneyUrl)
                .addParams("userid", UserPreferences.getUserId())
                .build().execute(new StringCallback() {
            @Override public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                LogUtils.errorLong("资金提现", "error:" + e);
                ToastUtils.show("网络异常，请稍后重试");
            }

            @Override public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                LogUtils.errorLong("资金提现", "response:" + response);
                MoneyTuXianModel moneyTuXianModel = JSON.parseObject(response, MoneyTuXianModel.class);
                // Code 0 marks success. Any other code shows the server's errmsg and leaves the
                // views and cached fields from the previous load as they were.
                if (moneyTuXianModel.getCode() == 0) {
                    MoneyTuXianModel.DataBean data = moneyTuXianModel.getData();
                    useAmount = data.getUseamount();
                    // The balance is shown as the raw double, so 12.5 becomes "12.5". The other
                    // two amounts go through formatPrice and get a ¥ prefix.
                    tvMoney.setText(useAmount + "");
                    tvLeijiTiXian.setText("¥" + AppUtils.formatPrice(data.getYtxamount()));
                    txzamount.setText("¥" + AppUtils.formatPrice(data.getTxzamount()));
                    percent = data.getPercent();
                    minCost = data.getMincost();
                    maxCost = data.getMaxcost();
                } else {
                    ToastUtils.show(moneyTuXianModel.getErrmsg());
                }
            }
        });
    }

    @Override public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_next:
                // Only a positive balance opens the withdrawal form. A value of 0, which is also
                // the value before any successful load, shows the toast instead.
                if (useAmount > 0) {
                    Intent withdrawalIntent = new Intent(this, WithdrawalActivity.class);
                    // The cached balance and fee settings are passed under keys named after the
                    // server fields.
                    withdrawalIntent.putExtra("useamount", useAmount);
                    withdrawalIntent.putExtra("percent", percent);
                    withdrawalIntent.putExtra("mincost", minCost);
                    withdrawalIntent.putExtra("maxcost", maxCost);
                    startActivity(withdrawalIntent);
                } else {
                    ToastUtils.show("暂无可提现金额");
                }
                break;
            case R.id.lin_chuli:
                Intent recordIntent = new Intent(this, WithdrawalRecordActivity.class);
                // Both rows open the same record screen and differ only in this type extra: 0 from
                // lin_chuli and 1 from lin_tixian.
                recordIntent.putExtra("type", 0);
                startActivity(recordIntent);
                break;

            case R.id.lin_tixian:
                intent = new Intent(this, WithdrawalRecordActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

}

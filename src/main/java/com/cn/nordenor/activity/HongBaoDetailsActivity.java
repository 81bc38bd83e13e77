/*
 * Shows a red-packet amount taken from the "price" extra (0.0 if the extra is absent), a title and
 * explanation built from the app name, and a status-bar spacer sized to the real status bar. The
 * record link opens HongBaoListActivity and back closes the screen.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.utils.StatusBarUtils;
import com.cn.nordenor.utils.AppInfoUtils;

public class HongBaoDetailsActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout statusBar;
    private TextView priceText;
    private double price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hong_bao_details);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(this);
         // Read before initViews, which prints it with Java's default double formatting, e.g.
         // "12.5" or "0.0".
         this.price = getIntent().getDoubleExtra("price",0.0);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tvjilu).setOnClickListener(this);
        statusBar = findViewById(R.id.m_zhuangtailan);
        priceText = findViewById(R.id.tvPrice);
        priceText.setText(price+"");

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);//获取状态栏高度
        // The cast requires the spacer's parent to be a LinearLayout. Setting the spacer to the
        // status bar height pushes the content below the translucent status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);

        TextView tv_explain = findViewById(R.id.tv_explain);
        String explain = AppInfoUtils.getAppName(this) + "天天发红包 可累计 平台任意店均可使用";
        tv_explain.setText(explain);

        TextView tv_title = findViewById(R.id.tv_title);
        String title = AppInfoUtils.getAppName(this);
        tv_title.setText(title);

        ImageView iv_logo = findViewById(R.id.iv_logo);
        iv_logo.setImageResource(R.mipmap.ic_launcher_yuangu);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvjilu:
                startActivity(new Intent(this, HongBaoListActivity.class));
                break;
            case R.id.img_back:
                this.finish();
                break;
            default:
                break;
        }
    }
}

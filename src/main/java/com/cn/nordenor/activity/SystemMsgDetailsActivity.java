/*
 * Shows a notice's title, time and content, taken from the "title", "time" and "content" intent
 * extras that SystemMsgActivity sets, in three text views.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;

public class SystemMsgDetailsActivity extends BaseActivity {
    private String title,time,content;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "消息";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_system_msg_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extras must be read before initTopBar, which writes them into the views; a missing
        // extra gives null text.
        title = getIntent().getStringExtra("title");
        time = getIntent().getStringExtra("time");
        content = getIntent().getStringExtra("content");
        initTopBar();
    }

    private void initTopBar() {
        setTextById(R.id.tvTitle,title);
        setTextById(R.id.tvTime,time);
        setTextById(R.id.tvContent,content);
    }

    private void setTextById(int id,String text) {
        ((TextView)findViewById(id)).setText(text);
    }
}

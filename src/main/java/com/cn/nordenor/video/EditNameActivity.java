/*
 * Single-line editor shared by the nickname (type 0) and the account (any other type). initData
 * prefills the field from the "nickName" extra, puts the cursor at the end and keeps an "n/20"
 * counter current. The top-bar save button returns the trimmed text under "nickName" with
 * RESULT_OK.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.ToastUtils;

public class EditNameActivity extends BaseActivity {

    private EditText nameEdit;

    private TextView countView;

    private int type;

    /**
     * The text always travels under "nickName", whichever type is passed.
     */
    public static Intent createIntent(Context context, String nickName,int type) {
        Intent intent = new Intent(context, EditNameActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("type",type);
        return intent;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.AppRed);
    }

    @Override
    protected String getRightText() {
        return "保存";
    }

    /**
     * Any type other than 0 gets the account title.
     */
    @Override
    protected String getTitle2() {
        if (type == 0){
            return "修改名字";
        }else{
            return "修改星辰号";
        }
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.app_bg;
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Text is trimmed; if nothing is left, saving stops with a toast and no result is set.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            ToastUtils.show("请输入名字");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("nickName", name);
        setResult(RESULT_OK, intent);
        // setResult runs before closing so the caller's onActivityResult receives RESULT_OK and
        // the text.
        onBackPressed();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String nickName = getIntent().getStringExtra("nickName");
        type = getIntent().getIntExtra("type",0);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(type == 0 ? "我的名字" : "我的星辰号");

        countView = findViewById(R.id.tv_count);
        nameEdit = findViewById(R.id.edit_name);
        nameEdit.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
        nameEdit.setSelection(TextUtils.isEmpty(nickName) ? 0 : nickName.length());
        // The first count uses the untrimmed prefill, e.g. "Tom" shows "3/20".
        countView.setText(TextUtils.isEmpty(nickName) ? 0 + "/20" : nickName.length() + "/20");
        nameEdit.requestFocus();
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Later counts use the trimmed length, e.g. "  ab " shows "2/20".
                String name = s.toString().trim();
                if (!TextUtils.isEmpty(name)){
                    countView.setText(name.length() + "/20");
                }else{
                    countView.setText("0" + "/20");
                }
            }
        });
    }
}

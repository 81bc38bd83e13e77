/*
 * Multi-line editor for the personal introduction. initData prefills it from the "desc" extra with
 * the cursor at the end. Saving returns the trimmed text under "desc" with RESULT_OK, which
 * EditInfoActivity reads for request code 24.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;

public class EditSigntureActivity extends BaseActivity {

    private EditText descEdit;

    public static Intent createIntent(Context context, String desc){
        Intent intent = new Intent(context,EditSigntureActivity.class);
        intent.putExtra("desc",desc);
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
        return R.layout.activity_edit_signture;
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

    @Override
    protected String getTitle2() {
        return "修改签名";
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
        // Empty text after trimming is still returned, so the introduction can be cleared.
        String desc = descEdit.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("desc",desc);
        setResult(RESULT_OK,intent);
        onBackPressed();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String desc = getIntent().getStringExtra("desc");
        descEdit = findViewById(R.id.edit_desc);
        descEdit.setText(TextUtils.isEmpty(desc)?"":desc);
        // Cursor goes to the end of the prefilled text, or 0 when there is none.
        descEdit.setSelection(TextUtils.isEmpty(desc)?0:desc.length());
    }
}

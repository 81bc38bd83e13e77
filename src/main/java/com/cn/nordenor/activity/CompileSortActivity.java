/*
 * Adds or edits a shop product category. The "type" extra selects the mode. "1" edits a top-level
 * category by id with the parent picker hidden, and "2" edits a sub-category and shows its current
 * parent. Any other value creates a new entry with id "0" and parent "0". Except in mode "3",
 * onCreate loads the stored title, order and recommend flag into the form. The parent row opens
 * TowCompileSortActivity with the category list, its result sets parentId, and submit posts the
 * form to the edit endpoint and closes on success.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.ComplieModel;
import com.cn.nordenor.bean.ShopDataModel;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CompileSortActivity extends BaseActivity implements View.OnClickListener {
    private EditText titleEdit, sortEdit;
    private TextView categoryText;
    private LinearLayout categoryLayout;
    private View dividerView;
    private Switch recommendSwitch;
    /**
     * "0" is sent as the id when creating; the edit modes replace it with the "id" extra.
     */
    private String itemId = "0";
    private String mode = "";
    private String categoryTitle = "";
    /**
     * Stays "0" (no parent) unless mode "2" or a picker result sets it.
     */
    private String parentId = "0";
    private String parentName = "";
    private List<ShopDataModel.DataBean.ListBeanX> categoryList = new ArrayList<>();
    /**
     * Blocks duplicate submits; cleared when submit starts and reset on validation failure, on
     * network error and on every response.
     */
    private boolean canSubmit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_sort);
        mode = getIntent().getStringExtra("type");
        // Passed unchanged to the parent picker.
        categoryList = (List<ShopDataModel.DataBean.ListBeanX>) getIntent().getSerializableExtra("list");
        initView();
        // Mode "3" has no stored entry to load, so the fields start empty.
        if (!mode.equals("3"))
            loadDetail();
    }

    private void loadDetail() {
        // Sends itemId, so initView must run first to read the "id" extra.
        OkHttpUtils.get().url(ApiUrls.getStoreCategoryInfoUrl)
                .addParams("id", itemId)
                .build()
                .execute(new StringCallback() {
                    // Load failures are ignored and the form stays as it is.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ComplieModel complieModel = JSON.parseObject(response, ComplieModel.class);
                        // Only code 0 fills the form; other codes leave it empty.
                        if (complieModel.getCode() == 0) {
                            ComplieModel.DataBean data = complieModel.getData();
                            titleEdit.setText(data.getTitle());
                            // orders is concatenated into a string for the EditText.
                            sortEdit.setText(data.getOrders() + "");
                            if (data.isIsRecommend()) {
                                recommendSwitch.setChecked(true);
                            } else {
                                recommendSwitch.setChecked(false);
                            }
                        }
                    }
                });
    }


    private void initView() {
        findViewById(R.id.tvAdd).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        titleEdit = findViewById(R.id.editText);
        dividerView = findViewById(R.id.view_fenlei);
        categoryLayout = findViewById(R.id.lin_fenlei);
        categoryText = findViewById(R.id.tvfenlei);
        sortEdit = findViewById(R.id.editText_paixu);
        categoryLayout.setOnClickListener(this);
        recommendSwitch = findViewById(R.id.s_v);
        // Top-level edit: the parent row is hidden, so parentId stays "0".
        if ("1".equals(mode)) {
            itemId = getIntent().getStringExtra("id");
            categoryLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else if ("2".equals(mode)) {
            itemId = getIntent().getStringExtra("id");
            categoryTitle = getIntent().getStringExtra("title");
            parentId = getIntent().getStringExtra("parentid");
            categoryLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            categoryText.setText(categoryTitle);
        } else {
            // Create mode shows the parent picker with no preset parent title.
            categoryLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                submit();
                break;
            case R.id.lin_fenlei:
                Intent intent = new Intent(this, TowCompileSortActivity.class);
                intent.putExtra("list", (Serializable) categoryList);
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }


    public void submit() {
        if (!canSubmit) {
            return;
        }
        canSubmit = false;
        String title = titleEdit.getText().toString();
        // Only an exactly empty title is rejected; a title of only spaces passes.
        if ("".equals(title)) {
            canSubmit = true;
            ToastUtils.show(this, "请填写名称");
            return;
        }
        String sort = sortEdit.getText().toString();
        if ("".equals(sort)) {
            // An empty sort field sends order "0".
            sort = "0";
        }
        // Sent as the string "true" or "false".
        String isRecommend = recommendSwitch.isChecked() + "";
        OkHttpUtils.post().url(ApiUrls.editStoreCategoryUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("id", itemId)
                .addParams("title", title)
                .addParams("orders", sort)
                .addParams("parentid", parentId)
                .addParams("isrecommend", isRecommend)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        canSubmit = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        canSubmit = true;
                        Log.e("response", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Only code 0 closes the screen, with the same success toast for
                            // adding and editing; other codes and parse errors leave the form open
                            // for another try, since canSubmit is already reset.
                            if (code == 0) {
                                ToastUtils.show(CompileSortActivity.this, "添加成功");
                                finish();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker signals a choice with result code 2, carrying "id" and "parentName"; any
        // other result keeps the current parent.
        if (requestCode == 1 && resultCode == 2) {
            parentId = data.getStringExtra("id");
            parentName = data.getStringExtra("parentName");
            categoryText.setText(parentName);
        }
    }
}

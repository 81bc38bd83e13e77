/*
 * Shows a shop's freight templates in a list and manages one order-amount setting, with an
 * approval flag, shown above that list. onResume refetches both parts. The list rows go into the
 * shared templateList. initTopBar fetches the setting's id, amount and flag and picks which of two
 * price layouts to show. Editing through the numeric dialog or toggling the switch calls
 * savePrice. On success savePrice calls initTopBar again, so the screen always shows what the
 * server last reported. Row edits and the save button open NewTemplateActivity.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.TemplateAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MyDataModel;
import com.cn.nordenor.bean.TemplateHeadModel;
import com.cn.nordenor.bean.TemplateModel;
import com.cn.nordenor.utils.EditDialog;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TemplateOfFreightActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;

    private TextView priceText;
    private TemplateAdapter adapter;
    /**
     * Id of the order-amount setting as last reported by the server, where 0 means none exists
     * yet. savePrice sends it back so an update targets the same record, and initTopBar uses it to
     * choose between the setting and edit layouts.
     */
    private int templateId;

    private LinearLayout settingPriceLayout;
    private LinearLayout editPriceLayout;
    /**
     * The adapter receives this list by reference, so loadTemplateList refills it in place and
     * then notifies the adapter. The row edit click also reads template ids from it by position.
     */
    List<TemplateModel.DataBean> templateList = new ArrayList<>();

    private Switch approveSwitch;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_template_of_freight;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();


    }

    /**
     * Runs again on every return to the foreground, so the list and the amount are refetched after
     * NewTemplateActivity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadTemplateList();
        initTopBar();
    }

    /**
     * The amount is parsed as a double, so "50" is stored as 50.0. The whole bean, including the
     * current switch state, is posted as one JSON string in the req form field. A zero code
     * triggers initTopBar to reload the saved state, and the server message is toasted whatever
     * the code.
     */
    public void savePrice(String price) {
        TemplateHeadModel.DataBean bean = new TemplateHeadModel.DataBean();
        bean.setId(templateId);
        bean.setOrderAmount(Double.parseDouble(price));
        bean.setShopid(UserPreferences.getShopId());
        bean.setIsapprove(approveSwitch.isChecked());
        Log.e("", "" + JSON.toJSONString(bean));

        OkHttpUtils.post().url(ApiUrls.setShopOrderDiscountUrl)
                .addParams("req", JSON.toJSONString(bean))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                Log.e("responsePrice", "responsePrice:" + response);
                MyDataModel dataModel = JSON.parseObject(response, MyDataModel.class);
                if (dataModel.getCode() == 0) {
                    initTopBar();
                }
                ToastUtils.show(TemplateOfFreightActivity.this, dataModel.getErrmsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * Reads the shop's current setting and updates the price text, the switch and the layout
     * choice.
     */
    private void initTopBar() {
        OkHttpUtils.post().url(ApiUrls.getShopOrderDiscountShipUrl)
                .addParams("shopid", "" + UserPreferences.getShopId())
                .build().execute(new StringCallback() {
            @Override
            @SuppressLint("")
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @SuppressLint("")
            public void handleResponse(String response, int id) {
                Log.e("response头部", "response头部:" + response);
                TemplateHeadModel templateModel = JSON
                        .parseObject(response, TemplateHeadModel.class);
                // The id, amount and switch are only updated on a zero code, so on an error code
                // they keep their earlier values.
                if (templateModel.getCode() == 0) {
                    templateId = templateModel.getData().getId();
                    // With id 0 the price text is left as it was, because there is no saved amount
                    // to show.
                    if (templateId != 0) {
                        priceText.setText("" + templateModel.getData().getOrderAmount());
                    }
                    approveSwitch.setChecked(templateModel.getData().isIsapprove());
                }

                // This runs even when the code is non-zero, using whatever templateId was last
                // stored. Example: a first load that fails leaves it at 0, so the setting layout
                // is shown.
                if (templateId == 0) {
                    settingPriceLayout.setVisibility(View.VISIBLE);
                    editPriceLayout.setVisibility(View.GONE);
                } else {
                    settingPriceLayout.setVisibility(View.GONE);
                    editPriceLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * The rows are replaced only when the call succeeds with non-null data. An error code or null
     * data leaves the previous rows on screen.
     */
    private void loadTemplateList() {
        OkHttpUtils.post().url(ApiUrls.getShopYunfeiMubanUrl)
                .addParams("shopid", "" + UserPreferences.getShopId())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                TemplateModel templateModel = JSON
                        .parseObject(response, TemplateModel.class);
                if (templateModel.getCode() == 0) {
                    List<TemplateModel.DataBean> dataList = templateModel.getData();
                    if (dataList != null) {
                        templateList.clear();
                        templateList.addAll(dataList);
                        adapter.notifyDataSetChanged();
                    }
                }
                Log.e("response", "response:" + response);

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void initViews() {
        findViewById(R.id.tvBianji).setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
        approveSwitch = findViewById(R.id.s_v);
        // The switch has already toggled when this click runs, so savePrice sends the new state
        // together with the amount currently shown in priceText.
        approveSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePrice(priceText.getText().toString());
            }
        });
        priceText = findViewById(R.id.tvprice);
        settingPriceLayout = findViewById(R.id.lin_setting_price);
        editPriceLayout = findViewById(R.id.lin_bianji_price);
        settingPriceLayout.setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TemplateAdapter(R.layout.layout_template_recy_item, templateList, this);
        // Opening NewTemplateActivity with the row's template id lets that screen edit an existing
        // template.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvBianji) {
                    startActivity(new Intent(TemplateOfFreightActivity.this, NewTemplateActivity.class)
                            .putExtra("id", templateList.get(position).getID()));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the empty-state setting layout and the edit button open the same amount dialog.
            case R.id.lin_setting_price:
            case R.id.tvBianji:
                final EditDialog editDialog = new EditDialog(this);
                // The input is limited to four characters, so an all-digit entry is at most 9999
                // and Integer.parseInt stays well within int range.
                InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(4)};
                editDialog.setTitle("")
                        .setInputTypeAndFilters(InputType.TYPE_CLASS_NUMBER, filters)
                        .setCancelText("")
                        .setOkText("")
                        .setListener(new EditDialog.OnDialogClickListener() {
                            @Override
                            public void onCancel() {
                                editDialog.dismiss();
                            }

                            @Override
                            public void onConfirm(EditText editText) {
                                String editStr = editText.getText().toString();
                                // An empty or zero entry is rejected and the dialog stays open.
                                // Example: "0050" parses to 50 and is saved as 50.0, while "0000"
                                // parses to 0 and only shows a toast.
                                if (!"".equals(editStr) && Integer.parseInt(editStr) != 0) {
                                    savePrice(editStr);
                                    editDialog.dismiss();
                                } else {
                                    ToastUtils.show(TemplateOfFreightActivity.this, "");

                                }
                            }
                        });
                editDialog.build().show();
                break;
            // NewTemplateActivity is started without an id extra, unlike the row edit.
            case R.id.tvSave:
                startActivity(new Intent(TemplateOfFreightActivity.this, NewTemplateActivity.class));
                break;

        }
    }

    public void disimis_view(View view) {

    }


}

/*
 * Runs a screen that creates a product spec, or edits one when the intent's type is "2", as a spec
 * name plus a list of value rows, and posts it to the store's spec-edit endpoint. For type "2" the
 * name, id and value list come from intent extras; otherwise the id stays "0" and the list starts
 * empty. The name comes either from a picker filled asynchronously by AttributePresenter through
 * showAttrs, or from a free-text dialog opened by the picker's last option. Value rows are added,
 * renamed or deleted through two dialogs that are built once and then reused. The isAdding and
 * selectedPosition fields tell the shared value dialog which row its confirm button acts on.
 * submitSpec serializes specList as JSON and leaves the screen only when the server answers with
 * code 0.
 */
package com.cn.nordenor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SelectAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AttrBean;
import com.cn.nordenor.bean.SpceItemModel;
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.contract.AttrView;
import com.cn.nordenor.presenter.AttributePresenter;
import com.cn.nordenor.utils.LoadingDialogUtils;
import com.cn.nordenor.utils.SoftInputAdjuster;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddSpecActivity extends BaseActivity implements View.OnClickListener, AttrView {
    private EditText nameEditText,attrEditText;
    private TextView attrTextView;
    private RecyclerView recyclerView;
    private SelectAdapter adapter;
    /**
     * The same list instance is handed to SelectAdapter, so rows are added, renamed or removed by
     * changing this list and then notifying the adapter; submitSpec serializes it as it stands.
     */
    private List<SpceItemModel> specList = new ArrayList<>();
    /**
     * specId keeps "0" unless type "2" supplies spec_id. specName can be set by the intent, by a
     * picker choice or by the name dialog, and the last of these to run wins when submitting.
     */
    private String specId = "0", specName = "", type = "";
    /**
     * Written when a row's delete or edit button is tapped, and read later by the dialog
     * callbacks, which run after the tap handler has returned.
     */
    private int selectedPosition;
    private CustomDialog nameDialog, attrDialog;
    /**
     * Tells the shared value dialog's confirm button what to do. It is true when opened from the
     * add button, so the text is appended as a new row. It is false when opened from a row's edit
     * button, so the text overwrites the row at selectedPosition.
     */
    private boolean isAdding;
    List<SpceModel.DataBean.SpecValuesBean> specValues;
    private AttributePresenter presenter;
    /**
     * The options shown by the spec-name picker. showAttrs rebuilds it and always ends it with the
     * custom-name entry.
     */
    private ArrayList<String> attrNames = new ArrayList<>();

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_add_spec;
    }

    @Override
    protected String getTitle2() {
        // Only type "2" gets the details title; any other value, including an empty one, gets the
        // add title.
        return type.equals("2") ? "规格详情" : "添加规格";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SoftInputAdjuster.attach(this);
        type = getIntent().getStringExtra("type");
        presenter = new AttributePresenter(this);
        // The names arrive later through showAttrs. Until then attrNames is empty and the picker
        // offers nothing.
        presenter.loadAttributes();
        // type "2": an existing spec is passed in for viewing/editing
        if (type.equals("2")) {
            specName = getIntent().getStringExtra("spec_name");
            specId = getIntent().getStringExtra("spec_id");
            // Each passed value becomes one row, and its numeric id is turned into a string: a
            // spec_value_id of 12 becomes "12". The count is copied over as well, so edits made on
            // this screen keep it.
            specValues = (List<SpceModel.DataBean.SpecValuesBean>) getIntent().getSerializableExtra("list");
            specList.clear();
            for (int a = 0; a < specValues.size(); a++) {
                String spce_value = specValues.get(a).getSpec_value();
                int spec_value_id = specValues.get(a).getSpec_value_id();
                int count = specValues.get(a).getCount();
                SpceItemModel model = new SpceItemModel(spce_value, spec_value_id + "");
                model.setCount(count);
                specList.add(model);
            }
        }
        // Runs after the extras are read, so the name label shows the passed spec name in edit
        // mode and an empty string otherwise.
        initTopBar();
    }

    private void initTopBar() {
        attrTextView = findViewById(R.id.tv_attr);
        nameEditText = findViewById(R.id.edText);
        attrTextView.setText(specName);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new SelectAdapter(R.layout.layout_select_recy_item, specList, this, type);
        findViewById(R.id.tvAddSpec).setOnClickListener(this);
        findViewById(R.id.tvQueDing).setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                // The row's current value is read now and later preloaded into the edit dialog.
                String attrName = ((SpceItemModel) (SelectAddSpecActivity.this.adapter.getData().get(position))).getSpce_value();
                switch (view.getId()) {
                    case R.id.tvDelete:
                        showDeleteDialog();
                        break;
                    case R.id.tvXIUGai:
                        // The dialog is reused for adding and editing, so the flag has to be reset
                        // here before it opens.
                        isAdding = false;
                        showAttrDialog(attrName);
                        break;
                }
            }
        });
        findViewById(R.id.ly_attr).setOnClickListener(this);
    }

    private void showDeleteDialog() {
        LogUtils.info("删除属性","size："+ specList.size()+"-position:"+ selectedPosition);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("规格属性");
        builder.setMessage("确定删除此属性？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes the row saved at tap time. Both the list and the adapter are updated, so
                // positions stay in line for later taps.
                specList.remove(selectedPosition);
                adapter.notifyItemRemoved(selectedPosition);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void showNameDialog() {
        // The dialog and its listeners are created only on the first call. Later calls just show
        // it again, with whatever text was left in the field.
        if (nameDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_input)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .widthdp(260)
                    .cancelTouchout(true);
            nameDialog = new CustomDialog(builder, R.style.Dialog);
            nameDialog.show();
            TextView tv_title = nameDialog.findViewById(R.id.tv_title);
            tv_title.setText("规格名称");
            EditText nameInput = nameDialog.findViewById(R.id.edit_input);
            nameInput.setHint("请输入规格名称，例如：重量");
            QMUIRoundButton btn_cancle = nameDialog.findViewById(R.id.btn_cancel);
            QMUIRoundButton btn_saveorcommit = nameDialog.findViewById(R.id.btn_sure);       //保存或者提交
            btn_cancle.setChangeAlphaWhenPress(true);
            btn_saveorcommit.setChangeAlphaWhenPress(true);
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (nameDialog != null && nameDialog.isShowing()) {
                        nameDialog.dismiss();
                    }
                }
            });
            btn_saveorcommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The input is trimmed, so a name of only spaces is rejected and the dialog
                    // stays open.
                    specName = nameInput.getText().toString().trim();
                    if (TextUtils.isEmpty(specName)) {
                        ToastUtils.show("请输入规格名称");
                        return;
                    }
                    // specName also feeds submitSpec, so a confirmed custom name replaces any
                    // earlier picker choice.
                    attrTextView.setText(specName);
                    if (nameDialog != null && nameDialog.isShowing()) {
                        nameDialog.dismiss();
                    }
                }
            });
        } else {
            nameDialog.show();

        }
    }

    public void showAttrDialog(String specValue) {
        // When the dialog already exists, only the field's hint and text are refreshed. With an
        // empty specValue (the add case) the text is left as it is, and the save handler empties
        // it after every save.
        if (attrDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_input)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .widthdp(260)
                    .cancelTouchout(true);
            attrDialog = new CustomDialog(builder, R.style.Dialog);
            attrDialog.show();
            TextView tv_title = attrDialog.findViewById(R.id.tv_title);
            tv_title.setText("规格属性");
            attrEditText = attrDialog.findViewById(R.id.edit_input);
            attrEditText.setHint("请输入属性名称");
            if (!TextUtils.isEmpty(specValue)) {
                attrEditText.setText(specValue);
                attrEditText.setSelection(specValue.length());
            }
            QMUIRoundButton btn_cancle = attrDialog.findViewById(R.id.btn_cancel);
            QMUIRoundButton btn_saveorcommit = attrDialog.findViewById(R.id.btn_sure);       //保存或者提交
            btn_cancle.setChangeAlphaWhenPress(true);
            btn_saveorcommit.setChangeAlphaWhenPress(true);
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (attrDialog != null && attrDialog.isShowing()) {
                        attrDialog.dismiss();
                    }
                }
            });
            btn_saveorcommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the name, this value is not trimmed, so only a completely empty field
                    // is rejected.
                    String attr = attrEditText.getText().toString();
                    if (TextUtils.isEmpty(attr)) {
                        ToastUtils.show("请输入属性名称");
                        return;
                    }
                    LogUtils.info("是否添加或者修改", "isAdd===" + isAdding);
                    if (isAdding) {
                        // A new row gets the id "0", the same value specId uses for a spec that
                        // has not been passed in.
                        SpceItemModel itemModel = new SpceItemModel(attr, "0");
                        String spce_value = itemModel.getSpce_value();
                        String spec_value_id = itemModel.getSpec_value_id();
                        Log.e("spce_value", "spce_value:" + spce_value);
                        Log.e("spec_value_id", "spec_value_id:" + spec_value_id);
                        specList.add(itemModel);
                        Log.e("list0", "list0:" + specList.toString());
                        String jsonString = JSON.toJSONString(specList);
                        Log.e("list1", "list1:" + jsonString);

                    } else {
                        ((SpceItemModel) (specList.get(selectedPosition))).setSpce_value(attr);
                    }
                    // A full refresh handles both the appended row and the edited row.
                    adapter.notifyDataSetChanged();
                    if (attrDialog != null && attrDialog.isShowing()) {
                        attrDialog.dismiss();
                    }
                    // Cleared after the dialog closes, so the next add starts with an empty field.
                    attrEditText.setText("");
                }
            });
        } else {
            attrEditText.setHint("请输入属性名称");
            if (!TextUtils.isEmpty(specValue)) {
                attrEditText.setText(specValue);
                attrEditText.setSelection(specValue.length());
            }
            attrDialog.show();

        }
    }


    private void submitSpec() {
        // The loading dialog appears before validation, so each early return has to dismiss it
        // again.
        LoadingDialogUtils.show(SelectAddSpecActivity.this, "保存中");
        if (TextUtils.isEmpty(specName)) {
            ToastUtils.show(this, "请输入规格名称");
            LoadingDialogUtils.dismiss();
            return;
        }
        if (specList.size() == 0) {
            ToastUtils.show(this, "请添加属性");
            LoadingDialogUtils.dismiss();
            return;
        }
        // The whole current list is sent, including rows that were added, renamed or kept, and
        // rows deleted on this screen are simply absent.
        String specValuesJson = JSON.toJSONString(specList);
        Log.e("strList", "strList:" + specValuesJson);
        Log.e("spec_id", "spec_id:" + specId);
        Log.e("spec_name", "spec_name:" + specName);
        Log.e("shopid", "shopid:" + UserPreferences.getShopId());

        OkHttpUtils
                .post()
                .url(ApiUrls.storeProductSpecEditUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("spec_id", specId)
                .addParams("spec_name", specName)
                .addParams("spec_values", specValuesJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("Exception", "Exception:" + e);
                        ToastUtils.show(SelectAddSpecActivity.this, "请求失败！");
                        LoadingDialogUtils.dismiss();
                    }

                    // Called only from onResponse below; the response code decides whether the
                    // screen closes.
                    public void handleResponse(String response, int i) {
                        Log.e("response", "response:" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only code 0 leaves the screen. Other codes show the server's
                            // message and dismiss the loading dialog; unparsable bodies leave both.
                            if (json.getInt("code") == 0) {
                                String msg = json.getString("errmsg");
                                ToastUtils.show(SelectAddSpecActivity.this, msg);
                                LoadingDialogUtils.dismiss();
                                SelectAddSpecActivity.this.onBackPressed();
                            } else {
                                ToastUtils.show(SelectAddSpecActivity.this, json.getString("errmsg"));
                                LoadingDialogUtils.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        handleResponse(response, i);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddSpec:
                isAdding = true;
                showAttrDialog("");
                break;
            case R.id.tvQueDing:
                submitSpec();
                break;
            case R.id.ly_attr:
                // The picker is rebuilt on every tap from the current attrNames, and options1
                // indexes that list. Before the names arrive (or after their load failed) it is
                // empty, and confirming picks nothing.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Rejects an index outside the list as it was when the picker was built,
                        // for example a list that is still empty.
                        if (options1 >= attrNames.size()) {
                            return;
                        }
                        String tx = attrNames.get(options1);
                        // This entry is the one showAttrs appends last; it opens the free-text
                        // name dialog instead of taking its own label as the name.
                        if (tx.equals("自定义")) {
                            showNameDialog();
                        } else {
                            specName = tx;
                            // The label's color changes only for a name picked here, not for a
                            // name typed in the dialog.
                            attrTextView.setTextColor(getResources().getColor(R.color.black_333333));
                            attrTextView.setText(specName);
                        }
                    }
                }).build();
                pvOptions.setPicker(attrNames);
                pvOptions.show();

                break;
            default:
                break;
        }
    }

    @Override
    public void showAttrs(List<AttrBean> specBeans) {
        // Cleared first, so a second delivery of names replaces the list instead of adding to it.
        // A null or empty result still leaves the custom entry as the only option.
        attrNames.clear();
        if (specBeans != null && specBeans.size() > 0) {
            for (int i = 0; i < specBeans.size(); i++) {
                attrNames.add(specBeans.get(i).getName());
            }
        }
        // last option lets the user enter a custom spec name
        attrNames.add("自定义");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // presenter is set in initData; the null check covers an activity that is destroyed
            // before initData has run.
            presenter.clearDisposables();
        }
    }
}

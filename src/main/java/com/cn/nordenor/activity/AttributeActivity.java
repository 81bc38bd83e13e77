/*
 * Edits a list of commodity attribute items that arrive through the launching Intent, along with
 * weight, SKU and unit fields, and hands the result back as a broadcast. initData reads the extras
 * first, because initTopBar builds the adapter from itemList and fills the text fields from more
 * extras. Row child clicks open either a date picker or an options picker, and each picker writes
 * the choice into that row's data bean in the adapter and refreshes only that row. The save footer
 * checks every row, broadcasts itemList with the three field values and finishes. The add footer
 * appends a custom attribute row.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AddItemAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddCommodityItemDataModel;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.EditDialog;
import com.cn.nordenor.utils.ToastUtils;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AttributeActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Items to edit, replaced in initData by the "itemList" extra; this is the list given to the
     * adapter and the one sent back on save.
     */
    private List<AddCommodityItemDataModel.DataBean> itemList = new ArrayList<>();
    /**
     * Unit choices from the "mdata" extra, shown by the unit picker.
     */
    private List<String> dataList = new ArrayList<>();
    private AddItemAdapter adapter;
    /**
     * Row whose value picker was opened last, or -1 before any row picker has been opened.
     */
    private int pickItemPosition = -1;
    private int unusedPosition = -1;
    private EditText weightInput;
    private EditText skuInput;
    private TextView unitText;
    private String columnId, titleColumnId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read from the launching Intent.
        columnId = getIntent().getStringExtra("columnid");
        titleColumnId = getIntent().getStringExtra("titlecolumnid");
        itemList = (List<AddCommodityItemDataModel.DataBean>) getIntent().getSerializableExtra("itemList");
        dataList = (List<String>) getIntent().getSerializableExtra("mdata");
        initTopBar();
    }

    /**
     * 展示时间的的picker
     */
    private void showDatePicker(final int position, final int which) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(90);
        dialog.setTitle("");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");

        //设置选择回调
        dialog.setOnChangeLisener((OnChangeLisener) null);

        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("");
                String result = format.format(date);
                if (which == 1) {
                    // which 1 fills the first date and sets type1, any other value fills the
                    // second date and sets type2; save looks at these two flags for rows with
                    // input type "3".
                    adapter.getData().get(position).setmTime1(result);
                    adapter.getData().get(position).setType1(true);
                } else {
                    adapter.getData().get(position).setmTime2(result);
                    adapter.getData().get(position).setType2(true);
                }

                // Only the edited row is rebound, so the input in other rows is left alone.
                adapter.notifyItemChanged(position);
            }
        });
        //显示
        dialog.show();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_attribute;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    private void initTopBar() {
        // Footer holding the add-attribute button; it is added before the save footer, so it sits
        // above it.
        View vAddAttr = View.inflate(this, R.layout.layout_add_new_add_attrbute_recy_item_foot, null);
        vAddAttr.findViewById(R.id.tvAddAttribute).setOnClickListener(this);
        findViewById(R.id.rel_danwei).setOnClickListener(this);

        skuInput = findViewById(R.id.sku);
        unitText = findViewById(R.id.tvDanWei);
        weightInput = findViewById(R.id.tvweight);
        String zongliang = getIntent().getStringExtra("zongliang");
        String sku = getIntent().getStringExtra("sku");
        String danwei = getIntent().getStringExtra("unit");
        // Missing extras become "" so setText never gets null.
        if (zongliang == null) {
            zongliang = "";
        }
        weightInput.setText(zongliang);
        if (sku == null) {
            sku = "";
        }
        skuInput.setText(sku);
        unitText.setText(zongliang);
        // A chosen unit is drawn in the normal text colour; an empty one keeps the colour from the
        // layout.
        if (danwei == null || danwei.equals("")) {
            danwei = "";
        } else {
            unitText.setTextColor(getResources().getColor(R.color.black_333333));
        }
        unitText.setText(danwei);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Keeps up to 50 off-screen rows cached so they are not rebound while scrolling.
        recyclerView.setItemViewCacheSize(50);
        adapter = new AddItemAdapter(R.layout.layout_add_item_recy_view, itemList, this);
        recyclerView.setAdapter(adapter);
        adapter.addFooterView(vAddAttr);
        View saveFooter = View.inflate(this, R.layout.layout_lin_view_save, null);
        adapter.addFooterView(saveFooter);
        saveFooter.findViewById(R.id.tvSave).setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The keyboard is hidden before any picker opens so it does not cover the picker.
                ClipboardUtils.hideKeyboard(AttributeActivity.this, view);
                switch (view.getId()) {
                    case R.id.tvTime1:
                        showDatePicker(position, 1);
                        break;
                    case R.id.tvTime2:
                        showDatePicker(position, 2);
                        break;
                    case R.id.rel_1:
                        // The row's choices are stored as one comma-separated string, e.g. "S,M,L"
                        // gives the three options S, M and L; type 2 makes the picker write the
                        // choice into this row's myName.
                        String attr_values = itemList.get(position).getAttr_values();
                        String[] data = attr_values.split(",");
                        List<String> mData = new ArrayList<String>(Arrays.asList(data));
                        if (mData.size() == 0) {
                            return;
                        }
                        pickItemPosition = position;
                        showOptionsPicker(mData, 2, position);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    public void disimis_view(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                //保存信息
                List<AddCommodityItemDataModel.DataBean> items = adapter.getData();
                // Rows are checked in order and the first failure shows a toast and returns, so
                // nothing is broadcast until every row passes.
                for (int i = 0; i < items.size(); i++) {
                    String type = items.get(i).getAttr_type();
                    // Date rows (input type "3") need both dates picked. Other rows with attr_type
                    // "1" are required and need a non-empty myName. Rows with any other attr_type
                    // are not checked.
                    if (items.get(i).getAttr_input_type().equals("3")) {
                        boolean type1 = items.get(i).isType1();
                        boolean type2 = items.get(i).isType2();
                        if (!type1 || !type2) {
                            ToastUtils.show(this, "请选择完整日期");
                            return;
                        }
                    } else if (type.equals("1")) {
                        String myName = items.get(i).getMyName();
                        if (myName.equals("") || myName.equals("")) {
                            ToastUtils.show(this, "带星号的必填");
                            return;
                        }
                    }
                }
                Log.e("zongliangzongliang", "zongliangzongliang:" + weightInput.getText().toString());
                Intent intent = new Intent();
                intent.setAction("com.cn.chadianwnag.attribute");
                // The receiver gets the list, the weight, the SKU and the unit text under the same
                // keys this screen reads on start.
                intent.putExtra("mlist", (Serializable) itemList);
                intent.putExtra("zongliang", weightInput.getText().toString());
                intent.putExtra("sku", skuInput.getText().toString());
                intent.putExtra("unit", unitText.getText().toString());
                sendBroadcast(intent);
                finish();
                break;
            case R.id.tvAddAttribute:
                /*自定义属性*/
                final EditDialog dialog = new EditDialog(this);
                // Custom attribute names are limited to 8 characters.
                InputFilter[] filter = {new InputFilter.LengthFilter(8)};
                dialog.setTitle("").setHint("").setInputTypeAndFilters(InputType.TYPE_CLASS_TEXT, filter).setOkText("").setCancelText("").setListener(new EditDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText editText) {
                        // A blank name only closes the dialog. A non-empty one adds a row with
                        // input type "0" and attr_type "0", so save never treats it as required,
                        // and the row starts with an empty value.
                        if (!editText.getText().toString().equals("")) {
                            List<AddCommodityItemDataModel.DataBean> data = adapter.getData();
                            AddCommodityItemDataModel.DataBean bean = new AddCommodityItemDataModel.DataBean();
                            bean.setAttr_input_type("0");
                            bean.setAttr_name(editText.getText().toString());
                            bean.setAttr_type("0");
                            bean.setMyName("");
                            data.add(bean);
                            // A whole refresh is used because a row was added at the end.
                            adapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.build().show();
                break;
            case R.id.rel_danwei:
                // Type 1 sends the chosen unit to the unit field, and the position is then
                // ignored.
                showOptionsPicker(dataList, 1, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 展示选项的picker
     */
    public void showOptionsPicker(final List<String> options, final int type, final int position) {
        /*筛选*/
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AttributeActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (type == 1) {
                    unitText.setText(options.get(options1));
                    unitText.setTextColor(getResources().getColor(R.color.black_333333));
                } else {
                    adapter.getData().get(position).setMyName(options.get(options1));
                    adapter.notifyItemChanged(position);
                }
            }
        }).build();
        pvOptions.setPicker(options);
        pvOptions.show();
    }


}

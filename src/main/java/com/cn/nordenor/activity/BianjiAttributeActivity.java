/*
 * Lets the user edit a product's attribute rows together with its total weight, SKU and unit, then
 * sends the edited values back by broadcast. initData reads the rows, the unit choices and the
 * header values from the starting Intent, and initTopBar then builds the header fields, the row
 * list and two footers from them. Row taps open one of three pickers: an address panel, an option
 * wheel filled from the row's comma-separated values, or a date dialog. Each picker writes its
 * pick into that row and redraws it. The add footer appends a new row, and the save footer checks
 * the rows before broadcasting and closing.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.BianjiAddItemAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddCommodityItemDataModel;
import com.cn.nordenor.bean.ComBabyModel;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.EditDialog;
import com.cn.nordenor.view.AddressPickerView.AddressPickerView;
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

/*
编辑商品中编辑属性界面
 */
public class BianjiAttributeActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView recyclerView;
    private BianjiAddItemAdapter adapter;
    /**
     * Read from the "attr_values" extra in initData.
     */
    private List<ComBabyModel.DataBean.AttrValuesBean> attrValues;
    /**
     * Row index last opened in the option picker; -1 until a row's rel_1 is tapped.
     */
    private int attrPosition=-1;
    private TextView unitText;//单位文本
    private EditText weightEdit,skuEdit;
    private String sourceId,columnId,titleColumnId;
    /**
     * Attribute rows from the "itemList" extra; the adapter is built on this list and it is what
     * the save step broadcasts as "mlist".
     */
    private List<AddCommodityItemDataModel.DataBean>itemList=new ArrayList<>();
    private LinearLayout pickerLayout;
    private AddressPickerView addressPicker;
    /**
     * Unit choices from the "mdata" extra, shown by the unit picker (type 1 in showPicker).
     */
    private List<String> dataList=new ArrayList<>();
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
        return R.layout.activity_bianji_attribute;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        sourceId=getIntent().getStringExtra("");
        columnId=getIntent().getStringExtra("columnid");
        titleColumnId=getIntent().getStringExtra("titlecolumnid");
        attrValues= (List<ComBabyModel.DataBean.AttrValuesBean>) getIntent().getSerializableExtra("attr_values");
        itemList= (List<AddCommodityItemDataModel.DataBean>) getIntent().getSerializableExtra("itemList");
        dataList= (List<String>) getIntent().getSerializableExtra("mdata");
        initTopBar();
    }
    /**
     * Row that last opened the address panel; while it is still -1 the address listener ignores a
     * confirm.
     */
    private int addressPosition=-1;

    /**
     * type 1 fills the row's first date and sets its type1 flag, any other type fills the second
     * date and type2. For example, showDatePicker(3, 2) sets mTime2 and type2 on row 3. The save
     * step requires both flags on rows whose input type is "3".
     */
    private void showDatePicker(final int position, final int type){
        DatePickDialog dialog=new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(90);
        dialog.setTitle("");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener((OnChangeLisener)null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                SimpleDateFormat dateFormat=new SimpleDateFormat("");
                String time=dateFormat.format(date);
                if (type==1){
                    adapter.getData().get(position).setmTime1(time);
                    adapter.getData().get(position).setType1(true);
                }else {
                    adapter.getData().get(position).setmTime2(time);
                    adapter.getData().get(position).setType2(true);
                }
                // Redraws only the edited row so the chosen date appears.
                adapter.notifyItemChanged(position);
            }
        });
        dialog.show();

    }
    /**
     * Despite its name, this sets up the whole screen: the address panel, the weight, SKU and unit
     * fields, the row list with its footers, and the row click handling.
     */
    private void initTopBar() {
        pickerLayout= (LinearLayout) findViewById(R.id.rell);
        // The address panel stays hidden until a row's rel_4 is tapped.
        pickerLayout.setVisibility(View.GONE);
        addressPicker= (AddressPickerView) findViewById(R.id.apvAddress);
        // The panel's image tap only hides the panel; no row is changed.
        addressPicker.setonImgOnclick(new AddressPickerView.onImgOnclick() {
            @Override
            public void OnImgOnclick() {
                pickerLayout.setVisibility(View.GONE);
            }
        });
        addressPicker.setOnAddressListener(new AddressPickerView.OnAddressListener() {
            @Override
            public void onSureClick(String message) {
                Log.e("",""+message);
                Log.e("",""+addressPosition);
                if (addressPosition==-1){
                    return;
                }
                // Writes the confirmed address into the row's name field and closes the panel.
                adapter.getData().get(addressPosition).setMyName(message);
                adapter.notifyItemChanged(addressPosition);
                pickerLayout.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.rel_danwei).setOnClickListener(this);
        skuEdit= (EditText) findViewById(R.id.sku);
        unitText= (TextView) findViewById(R.id.tvDanWei);
        weightEdit= (EditText) findViewById(R.id.tvweight);
        String attribute=getIntent().getStringExtra("zongliang");
        String mSku=getIntent().getStringExtra("sku");
        String unit=getIntent().getStringExtra("unit");
        // Missing extras become empty text so the fields show blank instead of failing on null.
        if (attribute==null)attribute="";
        weightEdit.setText(attribute);
        if(mSku==null)mSku="";
        skuEdit.setText(mSku);
        unitText.setText(attribute);
        // The unit text is switched to the dark color only when a unit was passed in; otherwise it
        // keeps its layout color until a unit is picked.
        if(unit==null||unit.equals("")){
            unit="";
        }else {
            unitText.setTextColor(getResources().getColor(R.color.black_333333));
        }
        unitText.setText(unit);

        // Footer holding the add-attribute button; it is added before the save footer, so it sits
        // above it.
        View v=View.inflate(this,R.layout.layout_add_new_add_attrbute_recy_item_foot,null);
        v.findViewById(R.id.tvAddAttribute).setOnClickListener(this);
        recyclerView=(RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Keeps up to 50 off-screen row views cached, so they are reused as they are rather than
        // rebound.
        recyclerView.setItemViewCacheSize(50);
        adapter=new BianjiAddItemAdapter(R.layout.layout_add_item_recy_view,itemList,this);
        recyclerView.setAdapter(adapter);
        adapter.addFooterView(v);
        View v2=View.inflate(this,R.layout.layout_lin_view_save,null);
        adapter.addFooterView(v2);
        v2.findViewById(R.id.tvSave).setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The keyboard is hidden before any picker opens, so it cannot cover the picker.
                ClipboardUtils.hideKeyboard(BianjiAttributeActivity.this,view);
                switch (view.getId()){
                    case R.id.rel_4:
                        // The row index is stored so that the address listener knows which row to
                        // fill when the user confirms.
                        addressPosition=position;
                        hideKeyboard(BianjiAttributeActivity.this);
                        pickerLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rel_1:
                        // Options come from the row's comma-separated value string. For example,
                        // "S,M,L" gives three choices. A string such as ",," splits to zero
                        // entries (trailing empties are dropped), so nothing opens.
                        String attrValueText=itemList.get(position).getAttr_values();
                        String[]valueArray=attrValueText.split(",");
                        List<String> valueList=new ArrayList<>(Arrays.asList(valueArray));
                        if (valueList.size()==0){
                            return;
                        }
                        attrPosition=position;
                        // Type 2 makes the picker write the chosen value into this row's name
                        // field.
                        showPicker(valueList,2,position);
                        break;
                    case R.id.tvTime1:
                       showDatePicker( position,1);
                        break;
                    case R.id.tvTime2:
                        showDatePicker(position,2);
                        break;

                }
            }
        });
    }
    /**
     * Hides the soft keyboard through the focused view's window token; it does nothing when no
     * view has focus.
     */
    public static void hideKeyboard(Activity activity){
        View focusedView = activity.getCurrentFocus();
        if(focusedView!=null){
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    public void disimis_view(View view){

    }
    /**
     * With type 1 the choice becomes the unit text and turns it dark, and position is not used.
     * With any other type the choice is written to the row at position, and that row is redrawn.
     * values must stay unchanged while the picker is open, because the callback indexes it by
     * options1.
     */
    public void showPicker(final List<String>values , final int type, final int position){
        OptionsPickerView pvOptions=new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (type==1){
                    unitText.setText(values.get(options1));
                    unitText.setTextColor(getResources().getColor(R.color.black_333333));
                }else {
                    adapter.getData().get(position).setMyName(values.get(options1));
                    adapter.notifyItemChanged(position);
                }
            }
        }).build();
        pvOptions.setPicker(values);
        pvOptions.show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.rel_danwei:
                // Unit picker; 0 is only a placeholder position, since type 1 never reads it.
                showPicker(dataList,1,0);
                break;
            case R.id.tvAddAttribute:
                final EditDialog dialog=new EditDialog(this);
                // Limits a new attribute name to 8 characters.
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                dialog
                        .setTitle("")
                        .setHint("")
                        .setInputTypeAndFilters(InputType.TYPE_CLASS_TEXT,filters)
                        .setCancelText("")
                        .setOkText("")
                        .setListener(new EditDialog.OnDialogClickListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm(EditText edit) {
                                // An empty name adds nothing; the dialog closes either way.
                                if (!edit.getText().toString().equals("")){
                                    List<AddCommodityItemDataModel.DataBean>list=adapter.getData();
                                    // A new row starts with input type "0" and attribute type "0",
                                    // so the save check treats it as optional and never asks it
                                    // for dates.
                                    AddCommodityItemDataModel.DataBean bean=new AddCommodityItemDataModel.DataBean();
                                    bean.setAttr_input_type("0");
                                    bean.setAttr_name(edit.getText().toString());
                                    bean.setAttr_type("0");
                                    bean.setMyName("");
                                    list.add(bean);
                                    // Redraws the whole list because a row was appended.
                                    adapter.notifyDataSetChanged();
                                }

                                dialog.dismiss();
                            }
                        });
                dialog.build().show();

                break;

            case R.id.tvSave:
                // Checks the rows in order, and the first failing row stops the save with a toast
                // and no broadcast. Rows with input type "3" need both dates chosen through
                // showDatePicker. Other rows with attribute type "1" need a non-empty name. For
                // example, a type "3" row with only its first date set aborts here.
                List<AddCommodityItemDataModel.DataBean>list=adapter.getData();
                for (int i=0;i<list.size();i++){

                  String attibuteType=list.get(i).getAttr_type();
                    if (list.get(i).getAttr_input_type().equals("3")){
                        boolean isTime=list.get(i).isType1();
                        boolean isTime1=list.get(i).isType2();
                        if (isTime&&isTime1){

                        }else {
                            ToastUtils.show(this,"\u8bf7\u9009\u62e9\u5b8c\u6574\u65e5\u671f");
                            return;
                        }
                       // Date rows skip the attribute-type check below.
                       continue;
                    }
                    switch (attibuteType) {
                        case "1":
                            String value = list.get(i).getMyName();
                            if (value.equals("") || value.equals("")) {
                                ToastUtils.show(this, "\u5e26\u661f\u53f7\u7684\u5fc5\u586b");
                                return;
                            }
                    }
                }
                Log.e("",""+skuEdit.getText().toString());
                // The result goes back as a broadcast with this action, not through setResult, so
                // only receivers registered for the action get the rows and the weight, SKU and
                // unit texts.
                Intent intent=new Intent();
                intent.setAction("com.cn.chadianwnag.attribute");
                intent.putExtra("mlist",(Serializable)itemList);
                intent.putExtra("zongliang",weightEdit.getText().toString());
                intent.putExtra("sku",skuEdit.getText().toString());
                intent.putExtra("unit",unitText.getText().toString());
                sendBroadcast(intent);
                // The screen closes right after the broadcast is sent.
                finish();
                break;
        }
    }
}

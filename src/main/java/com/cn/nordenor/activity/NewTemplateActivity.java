/*
 * Edits a shop's freight template, which is a parent record holding the template name and
 * ship-from region plus a list of area rows. Each area row owns a set of provinces and a
 * first-heavy charge. Provinces live in provinceList, where each one's position field holds the
 * templateList index of the row that owns it, or -1 when no row does. Opening a row's area popup
 * copies that list into popupProvinceList, taps and select-all edit the copy, and the popup's save
 * writes the copy back and rebuilds the row's name and transportRange from it. In edit mode
 * loadTemplate fills the rows and province owners from the server, and saveTemplate prepends the
 * parent record to the rows and posts them all as one JSON list.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.NewTemplateAdapter;
import com.cn.nordenor.adapter.NewTemplatePopAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.CityModel;
import com.cn.nordenor.bean.MyDataModel;
import com.cn.nordenor.bean.MyNewTPAModel;
import com.cn.nordenor.bean.MyProvinceModel;
import com.cn.nordenor.bean.NewTemplateModel;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.popup.BottomPopup;
import com.cn.nordenor.view.AddressPopupWindow;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Handles the back button, the ship-from area, the add-row footer and the main save button through
 * its onClick; the popup's controls get their own listeners in initViews.
 */
public class NewTemplateActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView popupRecycler;
    private NewTemplateAdapter templateAdapter;
    private NewTemplatePopAdapter popAdapter;
    private BottomPopup popupWindow;
    private TextView addressText;
    private EditText nameEdit;
    private ImageView selectAllImage;
    private RecyclerView templateRecycler;
    private RelativeLayout containerLayout;
    private View popupView;
    /**
     * provinceId and cityId are set only by the address picker; regionId is also set as a side
     * effect of getRegionName, and saveTemplate refuses to save while it is empty.
     */
    private String provinceId = "";
    private String cityId = "";
    private String regionId = "";
    /**
     * Area rows shown by templateAdapter, without the parent record; a row's index here is the
     * owner value stored in province positions.
     */
    private List<NewTemplateModel> templateList = new ArrayList<>();
    /**
     * Master province list read from province.json; each entry's position is the owning row index,
     * or -1 when unassigned.
     */
    private List<MyProvinceModel> provinceList = new ArrayList<>();
    /**
     * Working copy for the open popup, rebuilt from new objects on every open, so taps do not
     * reach provinceList until the popup's save.
     */
    private List<MyProvinceModel> popupProvinceList = new ArrayList<>();
    /**
     * Server rows for the edited template, with row 0 as the parent; it stays null until
     * loadTemplate succeeds, and edit-mode add and save stop with a toast while it is null.
     */
    private List<MyNewTPAModel.DataBean> templateData;
    /**
     * Mirrors the select-all icon; flipped by its click and recomputed after every popup tap and
     * every popup open.
     */
    private boolean allSelected = false;

    /**
     * Parent record used by saveTemplate for new templates; every field it sends is set again
     * there before each post.
     */
    NewTemplateModel newTemplateModel = new NewTemplateModel();
    private int templateId = 0;//0，标识新增；非0，标识编辑的模板id
    /**
     * templateList index of the row whose area popup is open; -1 until a row is opened.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_template);
        adjustStatusBarHeight();
        // A missing "id" extra yields 0, which opens the screen in add mode.
        templateId = getIntent().getIntExtra("id", 0);
        Log.e("mymubanid", "mymubanid:" + templateId);
        setTitleText("新增运费模板");
        // initViews must run before loadProvinces, which notifies the popAdapter created there;
        // loadTemplate runs after both because it matches each row's province ids against
        // provinceList.
        initViews();
        loadProvinces();
        if (templateId != 0) {
            setTitleText("编辑运费模板");
            //进入编辑 查询模板进行数据赋值
            loadTemplate();
        }
    }

    /**
     * Reads address.json from assets and searches it depth-first: each province id, then its
     * cities, then each city's districts, with the first match winning. The levels are joined with
     * spaces, so a city id yields the province and city names and a district id yields all three.
     * regionId is set to the matched id; with no match it becomes empty and the placeholder "请选择"
     * is returned.
     */
    private String getRegionName(String id) {
        StringBuilder json = new StringBuilder();
        try {
            // A read failure is only printed, so parsing goes on with whatever text was gathered.
            BufferedReader bis = new BufferedReader(new InputStreamReader(getAssets().open("address.json")));
            String line;
            while ((line = bis.readLine()) != null) {
                json.append(line);
            }
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //解析json串(省市区)
        CityModel cityJson = JSON.parseObject(json.toString(), CityModel.class);
        List<CityModel.DataBean> data = cityJson.getData();
        for (int i = 0; i < data.size(); i++) {
            int provinceid = data.get(i).getId();
            String provincename = data.get(i).getName();
            // Ids are compared as text, so each int id is turned into a string before the equals
            // check.
            if (id.equals(provinceid + "")) {
                this.regionId = provinceid + "";
                return provincename;
            }
            List<CityModel.DataBean.ListBeanX> dataCity = data.get(i).getList();
            for (int j = 0; j < dataCity.size(); j++) {
                int cityid = dataCity.get(j).getId();
                String cityname = dataCity.get(j).getName();
                if (id.equals(cityid + "")) {
                    String regionname = provincename + " " + cityname;
                    this.regionId = cityid + "";
                    return regionname;
                }
                List<CityModel.DataBean.ListBeanX.ListBean> dataQu = dataCity.get(j).getList();
                for (int k = 0; k < dataQu.size(); k++) {
                    int quid = dataQu.get(k).getId();
                    String quname = dataQu.get(k).getName();
                    if (id.equals(quid + "")) {
                        String regionname = provincename + " " + cityname + " " + quname;
                        this.regionId = quid + "";
                        return regionname;
                    }
                }
            }
        }
        this.regionId = "";
        return "请选择";
    }

    /**
     * 从local加载省份数据
     */
    private void loadProvinces() {
        StringBuilder json = new StringBuilder();
        try {
            BufferedReader bis = new BufferedReader(new InputStreamReader(getAssets().open("province.json")));
            String line;
            while ((line = bis.readLine()) != null) {
                json.append(line);
            }
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // province.json holds a JSON array; clearing and refilling keeps the same provinceList
        // object that the rest of the class reads.
        List<MyProvinceModel> myList = JSON.parseArray(json.toString(), MyProvinceModel.class);
        provinceList.clear();
        provinceList.addAll(myList);
        Log.e("mSelectProvice", "mSelectProvice:" + JSON.toJSONString(provinceList));
        popAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a fresh BottomPopup around the single popupView inflated in initViews and shows it at
     * the bottom of containerLayout; popupWindow then refers to it for the dismiss handlers.
     */
    private void showPopup() {
        popupWindow = new BottomPopup.FilterPopupWindowBuilder(this)
                .setView(popupView)
                .setSize(-1, -1)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(containerLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 根据店铺id和模板id查询模板
     */
    private void loadTemplate() {
        // Posts the shop id and template id. On code 0, row 0 supplies the ship-from region and
        // template name, and every row's transportRange is turned into province owners and a
        // display name.
        OkHttpUtils.post()
                .url(ApiUrls.getShopYunfeiMubanInfoUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("id", templateId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(NewTemplateActivity.this, "模板加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response模板", "response模板:"+response);
                        MyNewTPAModel templateResult = JSON.parseObject(response, MyNewTPAModel.class);
                        // A non-zero code is dropped without a message; only request errors reach
                        // onError's toast.
                        if (templateResult.getCode() == 0) {
                            templateData = templateResult.getData();
                            if (templateData != null) {
                                // Row 0 is read before the loop, so a non-null data list must hold
                                // at least the parent row; getRegionName also sets regionId here,
                                // which saveTemplate needs.
                                int region_id = templateData.get(0).getRegionId();
                                String regionname = getRegionName(region_id + "");
                                Log.e("regionname", "regionname:" + regionname);
                                Log.e("district_id", "district_id:" + regionId);
                                addressText.setText(regionname);
                                nameEdit.setText(templateData.get(0).getTemplateName());
                                for (int i = 0; i < templateData.size(); i++) {
                                    String transportRange = templateData.get(i).getTransportRange();
                                    String fenfa_province = "";
                                    if (transportRange != null && !"".equals(transportRange)) {
                                        // Example: a range of "11,12", where provinceList holds
                                        // ids 11 and 12 named A and B, gives the name "A|B"; ids
                                        // not found in provinceList are skipped.
                                        String[] ids = transportRange.split(",");
                                        for (int k = 0; k < ids.length; k++) {
                                            String rangeId = ids[k];
                                            for (int n = 0; n < provinceList.size(); n++) {
                                                if (provinceList.get(n).getId().equals(rangeId)) {
                                                    // Server row 0 is the parent template and is not
                                                    // added to templateList, so server row i becomes
                                                    // templateList index i - 1. For example, row 2 owns
                                                    // its provinces at index 1. Provinces in row 0'rangeId own
                                                    // range get -1, which leaves them unassigned.
                                                    provinceList.get(n).setPosition(i - 1);
                                                    fenfa_province = fenfa_province + provinceList.get(n).getName() + "|";
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (fenfa_province.length() != 0) {
                                        // Drops the trailing "|" left by the join.
                                        fenfa_province = fenfa_province.substring(0, fenfa_province.length() - 1);
                                    }
                                    templateData.get(i).setName(fenfa_province);
                                    // Row 0 only gets its name set on templateData; later rows are
                                    // copied field by field into new NewTemplateModel entries,
                                    // which are the editable rows.
                                    if (i != 0) {
                                        NewTemplateModel areaRow = new NewTemplateModel();
                                        areaRow.setParentID(templateData.get(i).getParentID());
                                        areaRow.setShopID(templateData.get(i).getShopID());
                                        areaRow.setName(templateData.get(i).getName());
                                        areaRow.setTransportRange(templateData.get(i).getTransportRange());
                                        areaRow.setTemplateName(templateData.get(i).getTemplateName());
                                        areaRow.setRegionId(templateData.get(i).getRegionId());
                                        areaRow.setFirstHeavy(templateData.get(i).getFirstHeavy());
                                        areaRow.setID(templateData.get(i).getID());
                                        templateList.add(areaRow);
                                    }
                                    templateAdapter.notifyDataSetChanged();
                                }
                                Log.e("myData", "myData:" + JSON.toJSONString(templateData));
                            }
                        }
                    }
                });
    }

    private void initViews() {
        nameEdit = findViewById(R.id.edName);
        findViewById(R.id.tvSave).setOnClickListener(this);
        // The popup content is inflated once and reused by every showPopup call; its controls are
        // wired below.
        popupView = View.inflate(this, R.layout.layout_product_new_template_popu, null);
        selectAllImage = popupView.findViewById(R.id.allCheckBox);
        popupView.findViewById(R.id.lin_quanxian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSelected = !allSelected;
                // Turning select-all on gives this row every unassigned province and keeps its
                // own, while provinces owned by other rows stay put; turning it off frees only
                // this row's provinces. Example with selectedIndex 1 and owners [-1, 0, 1]: on
                // gives [1, 0, 1], and off gives [-1, 0, -1].
                if (allSelected) {
                    selectAllImage.setImageDrawable(getResources().getDrawable(R.drawable.sel_check));
                    for (int i = 0; i < popupProvinceList.size(); i++) {
                        int owner = popupProvinceList.get(i).getPosition();
                        if (owner == -1 || owner == selectedIndex) {
                            popupProvinceList.get(i).setPosition(selectedIndex);
                        }
                    }
                } else {
                    selectAllImage.setImageDrawable(getResources().getDrawable(R.drawable.sel_nor));
                    for (int j = 0; j < popupProvinceList.size(); j++) {
                        int owner = popupProvinceList.get(j).getPosition();
                        if (owner == -1 || owner == selectedIndex) {
                            popupProvinceList.get(j).setPosition(-1);
                        }
                    }
                }
                popAdapter.notifyDataSetChanged();
            }
        });
        // Both dismiss paths close the popup without copying popupProvinceList back, so edits made
        // since it opened are dropped; the next open rebuilds the copy from provinceList.
        popupView.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏弹窗
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.view_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Popup save replaces provinceList with new objects built from the working copy, so every
        // row's owners take the popup's values. It then joins the ids owned by selectedIndex with
        // "," into transportRange and their names with "|" into the row's name.
        popupView.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存 新增的地区至模板
                provinceList.clear();
                String name = "";
                String id = "";
                for (int i = 0; i < popupProvinceList.size(); i++) {
                    String pName = popupProvinceList.get(i).getName();
                    String pID = popupProvinceList.get(i).getId();
                    int pPos = popupProvinceList.get(i).getPosition();
                    if (pPos == selectedIndex) {
                        id = id + pID + ",";
                        name = name + pName + "|";
                    }
                    provinceList.add(new MyProvinceModel(pName, pID, pPos));
                }
                // Example: owned ids 11 and 12 named A and B give "11,12" and "A|B". With none
                // owned both stay empty, and saveTemplate later rejects the empty name.
                if (name.length() != 0) {
                    name = name.substring(0, name.length() - 1);
                }
                if (id.length() != 0) {
                    id = id.substring(0, id.length() - 1);
                }
                templateList.get(selectedIndex).setName(name);
                templateList.get(selectedIndex).setTransportRange(id);
                // In a new template the row gets parent ID 1; in an edit it points at the server
                // parent row's ID.
                if (templateId==0) {
                    templateList.get(selectedIndex).setParentID(1);
                }else {
                    templateList.get(selectedIndex).setParentID(templateData.get(0).getID());
                }
                templateAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        popupRecycler = popupView.findViewById(R.id.mRecyclerView);
        // Three provinces per grid row.
        popupRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        popAdapter = new NewTemplatePopAdapter(R.layout.layout_pop_template_recy_item, popupProvinceList, this);
        popupRecycler.setAdapter(popAdapter);
        popAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvName://点击弹窗-item
                        // A tap only toggles between unassigned and this row; a province owned by
                        // another row ignores the tap.
                        int tappedOwner = popupProvinceList.get(position).getPosition();
                        if (tappedOwner == -1) {
                            popupProvinceList.get(position).setPosition(selectedIndex);//未选中状态下，点击选中
                            popAdapter.notifyItemChanged(position);
                        } else if (tappedOwner == selectedIndex) {
                            popupProvinceList.get(position).setPosition(-1);//选中状态下点击，选中状态消失
                            popAdapter.notifyItemChanged(position);
                        }
                        //判断是否全选
                        boolean anyUnassigned = false;
                        boolean ownsAny = false;
                        // Select-all shows as checked only when no province is unassigned and this
                        // row owns at least one. Example with selectedIndex 0 and owners [0, 0,
                        // 1]: nothing is unassigned and row 0 owns two, so it is checked.
                        for (int i = 0; i < popupProvinceList.size(); i++) {
                            int owner = popupProvinceList.get(i).getPosition();
                            if (owner == -1) {
                                anyUnassigned = true;//有没选中者
                            }
                            if (owner == selectedIndex) {
                                ownsAny = true;//已选择
                            }
                        }
                        if (!anyUnassigned && ownsAny) {
                            allSelected = true;
                            selectAllImage.setImageDrawable(getResources().getDrawable(R.drawable.sel_check));
                        } else {
                            selectAllImage.setImageDrawable(getResources().getDrawable(R.drawable.sel_nor));
                            allSelected = false;
                        }
                        Log.e("mYwpAddressBean", "mYwpAddressBean:" + JSON.toJSONString(provinceList));
                        break;
                }
            }
        });

        //新增自定义模板
        View footView = View.inflate(this, R.layout.layout_add_new_template_my_recy_item_foot, null);
        // The add-row button sits in the adapter footer, and its clicks reach this activity's
        // onClick.
        footView.findViewById(R.id.tvAddAttribute).setOnClickListener(this);
        containerLayout = findViewById(R.id.linearLayout);
        templateRecycler = findViewById(R.id.mRecyclerView);
        templateRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        templateAdapter = new NewTemplateAdapter(R.layout.layout_new_template_recy_item, templateList, this);
        templateRecycler.setAdapter(templateAdapter);
        templateAdapter.addFooterView(footView);
        templateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linItem://点击配送区域，展示PopupWindow
                        //列表：配送区域->点击事件
                        Log.e("mYwpAddressBean", "mYwpAddressBean:" + JSON.toJSONString(provinceList));
                        // position indexes templateList, and storing it tells the popup handlers
                        // which owner value to assign and clear.
                        selectedIndex = position;
                        // The copies are new objects, so popup taps leave provinceList untouched
                        // until the popup's save.
                        popupProvinceList.clear();
                        for (int i = 0; i < provinceList.size(); i++) {
                            String pName = provinceList.get(i).getName();
                            String pID = provinceList.get(i).getId();
                            int pPos = provinceList.get(i).getPosition();
                            popupProvinceList.add(new MyProvinceModel(pName, pID, pPos));
                        }
                        popAdapter.setSelectedPosition(position);
                        popAdapter.notifyDataSetChanged();
                        showPopup();
                        //判断是否全选
                        boolean anyUnassigned = false;
                        boolean ownsAny = false; //已经选中状态
                        // Same select-all check as after a popup tap; it runs here so the icon
                        // matches the row just opened rather than the one opened before.
                        for (int i = 0; i < popupProvinceList.size(); i++) {
                            int owner = popupProvinceList.get(i).getPosition();
                            if (owner == -1) {
                                anyUnassigned = true;//有没选中者
                            }
                            if (owner == selectedIndex) {
                                ownsAny = true;//被选中的状态
                            }
                        }
                        if (!anyUnassigned && ownsAny) {
                            allSelected = true;
                            selectAllImage.setImageDrawable(getResources().getDrawable(R.drawable.sel_check));
                        } else {
                            selectAllImage.setImageDrawable(getResources().getDrawable(R.drawable.sel_nor));
                            allSelected = false;
                        }
                        break;
                    case R.id.tvDelete://删除自定义
                        // Frees the provinces listed in the deleted row's transportRange, matched
                        // by id.
                        String delRange = templateList.get(position).getTransportRange();
                        if (delRange != null && !delRange.equals("")) {
                            String[] del_pronvice = delRange.split(",");
                            for (int j = 0; j < del_pronvice.length; j++) {
                                String rangeId = del_pronvice[j];
                                for (int n = 0; n < provinceList.size(); n++) {
                                    String provinceListId = provinceList.get(n).getId();
                                    if (rangeId.equals(provinceListId + "")) {
                                        provinceList.get(n).setPosition(-1);
                                        break;
                                    }
                                }
                            }
                        }
                        // Later rows move up by one, so their provinces' owner index follows.
                        for (int n = 0; n < provinceList.size(); n++) {
                            int owner = provinceList.get(n).getPosition();
                            // Example, deleting row 1 of three: owner 1 becomes -1, owner 2
                            // becomes 1 and owner 0 is unchanged, which matches templateList after
                            // the remove.
                            if (owner == position) {
                                provinceList.get(n).setPosition(-1);
                            } else if (owner > position) {
                                provinceList.get(n).setPosition(owner - 1);
                            }
                        }
                        templateList.remove(position);
                        // Adapter positions count header views, so the header count is added to
                        // the list index.
                        templateAdapter.notifyItemRemoved(position + templateAdapter.getHeaderLayoutCount());
                        break;
                }
            }
        });

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.lin_diqu).setOnClickListener(this);
        addressText = findViewById(R.id.tv_address);
    }

    /**
     * 模板提交至服务器
     */
    public void saveTemplate() {
        String templateName = nameEdit.getText().toString();
        // Every row is checked before the name and region. A negative first-heavy charge, the
        // "未指定地区" placeholder left by a new row, or the empty name left by a popup save with no
        // provinces each stops the save with a toast.
        for (int j = 0; j < templateList.size(); j++) {
            double firstHeavy = templateList.get(j).getFirstHeavy();
            if (firstHeavy < 0) {
                ToastUtils.show(this, "请输入正确运费");
                return;
            }
            if (("未指定地区").equals(templateList.get(j).getName())) {
                ToastUtils.show(this, "未指定地区");
                return;
            }
            if (("").equals(templateList.get(j).getName())) {
                ToastUtils.show(this, "未指定地区");
                return;
            }
        }
        if (templateName.equals("")) {
            ToastUtils.show(this, "请填写模板名称");
            return;
        }
        // regionId comes from the picker or, in edit mode, from getRegionName; it must be a
        // numeric id for the parseInt calls below.
        if ("".equals(regionId)) {
            ToastUtils.show(this, "请选择发货地址");
            return;
        }
        // The request is a copy of templateList, so prepending the parent record leaves the
        // adapter's list untouched.
        List<NewTemplateModel> request = new ArrayList<>(templateList);
        if (templateId==0) {//新增 重置模板
            // New template: the parent record has ID 0 and parent ID 0 and carries the typed name,
            // the shop id and the ship-from region.
            newTemplateModel.setID(0);
            newTemplateModel.setTemplateName(templateName);
            newTemplateModel.setShopID(UserPreferences.getShopId());
            newTemplateModel.setParentID(0);
            newTemplateModel.setRegionId(Integer.parseInt(regionId));
            request.add(0, newTemplateModel);
        }else {
            if (templateData == null) {
                ToastUtils.show(this, "模板数据未加载");
                return;
            }
            // Edit: the parent record is rebuilt from server row 0, keeping its ID, parent ID,
            // name and range, with the typed template name and current region in place of the
            // loaded ones; this local variable hides the field of the same name.
            MyNewTPAModel.DataBean dataBean = templateData.get(0);//取服务器返回的第一条数据
            NewTemplateModel newTemplateModel = new NewTemplateModel();
            newTemplateModel.setID(dataBean.getID());
            newTemplateModel.setParentID(dataBean.getParentID());
            newTemplateModel.setShopID(dataBean.getShopID());
            newTemplateModel.setName(dataBean.getName());
            newTemplateModel.setTransportRange(dataBean.getTransportRange());
            newTemplateModel.setTemplateName(templateName);
            newTemplateModel.setRegionId(Integer.parseInt(regionId));
            request.add(0, newTemplateModel);
        }
        Log.e("请求Mlist", "请求Mlist" + JSON.toJSONString(request));
        // The whole list, parent first, is sent as one JSON string in the "req" form field.
        OkHttpUtils.post()
                .url(ApiUrls.updateShopYunfeiMubanUrl)
                .addParams("req", JSON.toJSONString(request))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(NewTemplateActivity.this, "保存失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("response", "response:" + s);
                        MyDataModel model = JSON.parseObject(s, MyDataModel.class);
                        // Code 0 closes the screen; the server's errmsg is shown as a toast in
                        // both outcomes.
                        if (model.getCode() == 0) {
                            finish();
                        }
                        ToastUtils.show(NewTemplateActivity.this, model.getErrmsg());
                    }
                });
    }

    /**
     * Hides the soft keyboard for whichever view has focus; does nothing when no view is focused.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lin_diqu:
                // Closes the keyboard raised by the name field before the address picker opens.
                hideKeyboard(this);
                showAddressPicker(v);
                break;
            case R.id.tvAddAttribute://新增配送区域
                // A new row starts with ID 0 and the placeholder name, which saveTemplate rejects
                // until provinces are picked. In edit mode it is tied to the server parent row; in
                // add mode the popup's save later sets parent ID 1.
                NewTemplateModel newRow = new NewTemplateModel();
                newRow.setID(0);
                newRow.setName("未指定地区");
                newRow.setShopID(UserPreferences.getShopId());
                if (templateId!=0) {
                    if (templateData == null) {
                        ToastUtils.show(this, "模板数据未加载");
                        break;
                    }
                    newRow.setParentID(templateData.get(0).getID());
                }
                templateList.add(newRow);
                // The new row is the last list item, and adding the header count turns that index
                // into an adapter position.
                templateAdapter.notifyItemInserted(templateList.size() - 1 + templateAdapter.getHeaderLayoutCount());
                break;
            // This is the main layout's save button; the popup's own tvSave has a separate
            // listener set in initViews.
            case R.id.tvSave://保存模板
                saveTemplate();
                break;
        }
    }

    /**
     * On confirm, the picker's district code becomes regionId, the value saveTemplate sends as the
     * ship-from region, and the label shows the chosen address.
     */
    private void showAddressPicker(View v) {
        AddressPopupWindow addressPW = new AddressPopupWindow(this);
        addressPW.setOnAddressPickerSure(new AddressPopupWindow.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                provinceId = provinceCode;
                cityId = cityCode;
                regionId = districtCode;
                addressText.setText(address);
            }
        });
        addressPW.show(v);
    }

    /**
     * Empty method with the public void (View) signature that Android uses for onClick handlers
     * named in layout XML.
     */
    public void disimis_view(View view) {

    }
}

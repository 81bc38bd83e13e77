/*
 * Lets a shop pick product specifications and their values, then passes the selection on to
 * AddPrciespceActivity. Values chosen earlier come in as intent extras. Each onResume reloads the
 * shop's spec groups from the server and marks every value whose spec_value_id matches a passed-in
 * one, except when skipRefresh was set before leaving for the image picker or the next screen. The
 * user can toggle single values, whole groups and group expansion, and attach an image to a value;
 * the image is uploaded through OssUploader and its object key is stored on the value. A group's
 * type flag means "all values selected" and is recomputed by updateSpecTypes after value changes.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AddSpecTopAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.HttpSpceModel;
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.bean.SpceValuesModel;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LoadingDialogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class ComSpecActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private AddSpecTopAdapter adapter;
    /**
     * Backing list of the adapter; reloads change its contents in place with clear and addAll, so
     * the adapter keeps the same list object.
     */
    private List<SpceModel.DataBean> specList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every confirm click.
     */
    private List<SpceModel.DataBean> selectedSpecs = new ArrayList<>();
    private List<HttpSpceModel> specs = new ArrayList<>();//接收传递过来的数据
    private List<SpceValuesModel> specValues = new ArrayList<>();
    /**
     * Previously chosen values from the intent; each reload matches them against the server data
     * by spec_value_id.
     */
    private List<SpceModel.DataBean.SpecValuesBean> specDescList = new ArrayList<>();
    /**
     * Group and value position of the pending image pick, kept across the gallery round trip; -1
     * until an image click.
     */
    private int pendingGroupPos = -1;
    private int pendingValuePos = -1;
    /**
     * Set before leaving for the image picker or the next screen so the following onResume keeps
     * the in-memory selections instead of reloading; cleared after each resume.
     */
    private boolean skipRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_spec);
        adjustStatusBarHeight();
        setTitleText("添加规格");
        EventBusHelper.getInstance().addActivity(this);//注册
        //接受传递过来的数据 并解析
        specs = (List<HttpSpceModel>) getIntent().getSerializableExtra("spec");
        specValues = (List<SpceValuesModel>) getIntent().getSerializableExtra("spec_values");
        specDescList = (List<SpceModel.DataBean.SpecValuesBean>) getIntent().getSerializableExtra("spec_desc");
        Log.e("数据", "数据：" + JSON.toJSONString(specValues));
        Log.e("选中规格", "sku：" + JSON.toJSONString(specDescList));
        initViews();
    }

    //每次回来刷新数据
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load happens here; returning from
        // SelectAddSpecActivity after adding or editing reloads the groups.
        if (!skipRefresh) {
            loadSpecs();//请求数据
        }
        skipRefresh = false;
    }

    private void loadSpecs() {
        // Posts the shop id; the reply is handled on the main thread by handleResponse.
        OkHttpUtils.post().url(ApiUrls.getStoreProductSpecUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("Exception", "Exception:" + e);
                ToastUtils.show(ComSpecActivity.this, "获取规格失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                Log.e("response", "URL_STOREPRIDUCTSPEC:" + response);
                SpceModel specModel = JSON.parseObject(response, SpceModel.class);
                // Only code 0 is handled; any other code leaves the list unchanged without a
                // message.
                if (specModel.getCode() == 0) {
                    List<SpceModel.DataBean> dataList = specModel.getData();
                    //判断规格是否全选
                    for (int a = 0; a < dataList.size(); a++) {
                        SpceModel.DataBean dataBean = dataList.get(a);
                        List<SpceModel.DataBean.SpecValuesBean> specValuesModels1 = dataBean.getSpec_values();
//                根据特定规格值ID判断规格值是否被选中
                        for (int b = 0; b < specValuesModels1.size(); b++) {
                            int id1 = specValuesModels1.get(b).getSpec_value_id();//判断规格是否被选中
                            for (int c = 0; c < specDescList.size(); c++) {
                                int id2 = specDescList.get(c).getSpec_value_id();
                                if (id1 == id2) {//id相同 代表规格被选中
                                    String spec_private_value_id = specDescList.get(c).getSpec_private_value_id();
                                    specValuesModels1.get(b).setSpec_private_value_id("" + spec_private_value_id);
                                    specValuesModels1.get(b).setSpec_image("" + specDescList.get(c).getSpec_image());
                                    specValuesModels1.get(b).setType(true);
                                    dataBean.setShow(true);//设置展开
                                }
                            }
                        }
                    }
                    // Group flags are computed on the fresh data before it is swapped into
                    // specList.
                    updateSpecTypes(dataList);
                    specList.clear();
                    specList.addAll(dataList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews() {
        findViewById(R.id.tvAddSpec).setOnClickListener(this);//添加规格
        findViewById(R.id.tvQueDing).setOnClickListener(this);//确定规格
        findViewById(R.id.img_back).setOnClickListener(this);
        //规格列表
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddSpecTopAdapter(R.layout.layout_add_spec_recy_top_item,
                specList, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnSpecClickListener(new AddSpecTopAdapter.OnSpecClickListener() {
            @Override
            public void onSpecValueClick(int groupPos, int valuePos) {
                // Flips one value and recomputes the all-selected flag of every group so the group
                // checkbox follows.
                boolean type = specList.get(groupPos).getSpec_values().get(valuePos).isType();
                specList.get(groupPos).getSpec_values().get(valuePos).setType(!type);
                List<SpceModel.DataBean> dataList = adapter.getData();
                updateSpecTypes(dataList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSpecImageClick(int groupPos, int valuePos) {
                // Positions are stored now because the picked image only arrives later in
                // onActivityResult.
                pendingGroupPos = groupPos;
                pendingValuePos = valuePos;
                ImagePicker.openGallery(ComSpecActivity.this, PictureMimeType.ofImage(), 1,
                        1, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Opens SelectAddSpecActivity in type "2" with the group's id, name and
                    // values; the groups are reloaded when this screen resumes.
                    case R.id.relBianJi://编辑
                        SpceModel.DataBean dataBean = specList.get(position);//获取一组规格
                        int spec_id = dataBean.getSpec_id();//获取对应的spec_id
                        String spec_name = dataBean.getSpec_name();//规格名字
                        List<SpceModel.DataBean.SpecValuesBean> spec_values = dataBean.getSpec_values();//获取规格集合
                        // 调转到SelectAddSpecActivity
                        Intent intent = new Intent(ComSpecActivity.this, SelectAddSpecActivity.class);
                        intent.putExtra("type", "2");//进入编辑模式
                        intent.putExtra("spec_id", "" + spec_id);
                        intent.putExtra("spec_name", spec_name);
                        intent.putExtra("list", (Serializable) spec_values);
                        startActivity(intent);
                        break;
                    // The group's new state is applied to the group flag, its expansion and all
                    // its values. For example, an unchecked group with 2 of 3 values selected
                    // becomes checked, expanded and has all 3 values selected.
                    case R.id.mCheckBox://是否选中
                        List<SpceModel.DataBean> dataList = adapter.getData();
                        boolean type = dataList.get(position).isType();
                        dataList.get(position).setType(!type);
                        dataList.get(position).setShow(!type);
                        List<SpceModel.DataBean.SpecValuesBean> spec_values1 = dataList.get(position).getSpec_values();
                        for (int a = 0; a < spec_values1.size(); a++) {
                            spec_values1.get(a).setType(!type);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    // Only shows or hides the group's values; selection is not touched.
                    case R.id.relzhangkai://展开
                        List<SpceModel.DataBean> dataList1 = adapter.getData();
                        boolean type2 = dataList1.get(position).isShow();
                        dataList1.get(position).setShow(!type2);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    // 判断规格是否全部选中
    private void updateSpecTypes(List<SpceModel.DataBean> dataList) {
        // 优化空指针异常
        if (dataList == null || dataList.size() == 0)
            return;
        // A group counts as selected only if every one of its values is selected; a group with no
        // values counts as selected.
        for (int a = 0; a < dataList.size(); a++) {
            List<SpceModel.DataBean.SpecValuesBean> spec_values = dataList.get(a).getSpec_values();
            boolean type = true;
            for (int b = 0; b < spec_values.size(); b++) {
                if (!spec_values.get(b).isType())//有一个没有选中 则全部不选中
                    type = false;
            }
            dataList.get(a).setType(type);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns before skipRefresh is set, so the onResume that follows reloads
        // the groups.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // onActivityResult runs before onResume, so setting the flag here keeps the stored
            // positions valid by preventing a reload.
            skipRefresh = true;
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0)
                return;
            String path = selectList.get(0).getPath();
            selectList.get(0).getCutPath();
            Log.e("imageUri", "imageUri:" + path);
            LoadingDialogUtils.show(ComSpecActivity.this, "上传中");
            // The stored key is computed from the same timestamp, random number and key parts that
            // are handed to upload.
            final OssUploader uploader = new OssUploader(MyApplication.getInstance());
            long timeMillis = uploader.getTimestamp();
            int randomNum = uploader.getRandomNumber();
            String dirPath = uploader.getKeyPart(uploader.folder);
            String suffix = uploader.getKeyPart(path);
            final String imageUrl = uploader.buildObjectKey(dirPath, timeMillis, randomNum, suffix);
            uploader.upload(uploader.folder, path, timeMillis, randomNum, suffix);
            // Progress arrives through the listener and is handled on the UI thread: 100 writes
            // the key into the pending value and closes the dialog, -1.0 closes it and reports the
            // failure.
            uploader.setProgressListener(new OssUploader.UploadProgressListener() {
                @Override
                public void onProgress(final double progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progress == 100) {
                                specList.get(pendingGroupPos)
                                        .getSpec_values()
                                        .get(pendingValuePos)
                                        .setSpec_image(imageUrl);
                                adapter.notifyDataSetChanged();
                                LoadingDialogUtils.dismiss();
                            } else if (progress == -1.0) {
                                LoadingDialogUtils.dismiss();
                                ToastUtils.show(ComSpecActivity.this, "上传图片失败，服务器异常");
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvAddSpec://添加规格
                Intent intent = new Intent(this, SelectAddSpecActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tvQueDing:
                // 将数据装起来 并传递过去
                selectedSpecs.clear();
                for (int a = 0; a < specList.size(); a++) {
                    SpceModel.DataBean dataBean = specList.get(a);//获取每个规格的数据
                    List<SpceModel.DataBean.SpecValuesBean> spec_values = dataBean.getSpec_values();//获取规格集合
                    List<SpceModel.DataBean.SpecValuesBean> list = new ArrayList<>();//规格的容器
                    for (int b = 0; b < spec_values.size(); b++) {
                        SpceModel.DataBean.SpecValuesBean specValuesBean = spec_values.get(b);
                        if (specValuesBean.isType()) {
                            long time = new Date().getTime();//每一个选中规格下对应的ID  添加id
                            // A value without a private id gets the current time followed by its
                            // spec_value_id; for example time 1000 and value id 5 give "10005".
                            // The bean is shared with specList, so the id stays on it.
                            if ("".equals(specValuesBean.getSpec_private_value_id())) {//未修改过id
                                specValuesBean.setSpec_private_value_id(time + "" + specValuesBean.getSpec_value_id());
                            }
                            list.add(specValuesBean);
                        }
                    }
                    // Groups with no selected value are left out.
                    if (list.size() != 0) {
                        SpceModel.DataBean bean = new SpceModel.DataBean();
                        bean.setSpec_id(dataBean.getSpec_id());
                        bean.setSpec_name(dataBean.getSpec_name());
                        bean.setSpec_values(list);
                        selectedSpecs.add(bean);
                    }
                }
                Log.e("mydata", "mydata:" + JSON.toJSONString(selectedSpecs));
                if (selectedSpecs.size() == 0) {
                    ToastUtils.show(this, "请选择规格");
                    return;
                }
                // Keeps the current selections when the user comes back from the next screen.
                skipRefresh = true;
                //直接把重组的数据传递过去
                Intent intent2 = new Intent(this, AddPrciespceActivity.class);
                // Sends the selection together with the full group list and the original
                // spec_values extra.
                intent2.putExtra("data", (Serializable) selectedSpecs);
                intent2.putExtra("list", (Serializable) specList);//原始数据
                intent2.putExtra("spec_values", (Serializable) specValues);//原始数据
                startActivity(intent2);
                break;
        }
    }
}

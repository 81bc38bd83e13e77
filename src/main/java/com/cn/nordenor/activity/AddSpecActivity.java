/*
 * Shows the shop's specification groups in a list where each group and each of its values can be
 * ticked, expanded, edited or given an image. Data goes from the server response into mList, which
 * the adapter also holds, so every tap changes those beans in place and then redraws the whole
 * list. onResume fetches the list again each time the screen returns, unless skipNextLoad was set
 * just before leaving for the gallery or the next page, so local ticks and uploaded images are not
 * overwritten. On confirm, the ticked values of each group are copied into new group beans in
 * buffer and passed on together with the full list.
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
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LoadingDialogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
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

public class AddSpecActivity extends BaseActivity implements View.OnClickListener {

    private AddSpecTopAdapter adapter;
    private RecyclerView mRecyclerView;

    /**
     * The adapter is built on this exact list, so its contents are replaced in place rather than
     * the field being reassigned.
     */
    private List<SpceModel.DataBean> mList = new ArrayList<>();
    /**
     * Rebuilt on every confirm tap, and holds only groups that have at least one ticked value.
     */
    private List<SpceModel.DataBean> buffer = new ArrayList<>(); //为了传递给下一界面

    //跳过下一次 onResume 中的刷新
    private boolean skipNextLoad = false;

    /**
     * 记录被点击的位置
     */
    private int pendingGroupIndex = -1;
    /**
     * Both stay -1 until an image tap records a position, and the upload callback reads them once
     * the upload reaches 100, so they point at the value tapped most recently.
     */
    private int pendingValueIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_spec);
        adjustStatusBarHeight();
        setTitleText("");

        EventBusHelper.getInstance().addActivity(this);

        initData();
    }

    @Override //回来的时候获取网络
    protected void onResume() {
        super.onResume();
        // The flag is used up once: it is cleared after every resume, so only the one resume right
        // after the gallery or the confirm page skips the fetch, and any later return fetches
        // again and drops local ticks.
        if (skipNextLoad == false) {
            declareDrawData();
        }
        skipNextLoad = false;
    }

    //--------------------------------获取规格列表--------------------
    private void declareDrawData() {
        // Posts the current shop id and refills the list when the server replies.
        OkHttpUtils.post()
                .url(ApiUrls.getStoreProductSpecUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        parseSpecResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Exception", "Exception:" + e);
                    }

                    public void parseSpecResponse(String response, int id) {
                        Log.e("response", "URL_STOREPRIDUCTSPEC:" + response);
                        SpceModel mSpceModel = JSON.parseObject(response, SpceModel.class);
                        // Only code 0 replaces the list; any other code leaves the current rows
                        // and ticks as they are.
                        if (mSpceModel.getCode() == 0) {
                            List<SpceModel.DataBean> data = mSpceModel.getData();
                            mList.clear();
                            mList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }


                    }
                });
    }

    private void initData() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tvAddSpec).setOnClickListener(this);
        findViewById(R.id.tvQueDing).setOnClickListener(this);

        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing mList itself means later changes to mList show up after notifyDataSetChanged.
        adapter = new AddSpecTopAdapter(R.layout.layout_add_spec_recy_top_item, mList, this);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnSpecClickListener(new AddSpecTopAdapter.OnSpecClickListener() {
            @Override
            public void onSpecValueClick(int groupIndex, int valueIndex) {
                // Flips one value's tick, then syncGroupChecked recomputes every group's tick from
                // its values; e.g. a group with values [ticked, unticked] becomes ticked once the
                // second value is tapped.
                boolean currentState = adapter.getData().get(groupIndex)
                        .getSpec_values().get(valueIndex).isType();
                adapter.getData().get(groupIndex)
                        .getSpec_values().get(valueIndex).setType(!currentState);

                List<SpceModel.DataBean> data = adapter.getData();
                syncGroupChecked(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSpecImageClick(int groupIndex, int valueIndex) {
                // 记录点击位置，启动图片选择器
                pendingGroupIndex = groupIndex;
                // The position is kept in fields because the chosen picture arrives later in
                // onActivityResult, not in this callback.
                pendingValueIndex = valueIndex;
                openImagePicker();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int i) {
                switch (view.getId()) {
                    // The group's old tick decides one new state, which is written to the group's
                    // tick, its expanded flag and every one of its values, so ticking a group also
                    // expands it and ticks all its values, and unticking collapses it and clears
                    // them.
                    case R.id.mCheckBox:
                        List<com.cn.nordenor.bean.SpceModel.DataBean> data = AddSpecActivity.this.adapter.getData();
                        boolean aBoolean = data.get(i).isType();
                        data.get(i).setType(!aBoolean);
                        data.get(i).setShow(!aBoolean);
                        List<com.cn.nordenor.bean.SpceModel.DataBean.SpecValuesBean> spec_values = data.get(i).getSpec_values();
                        for (int j = 0; j < spec_values.size(); j++) {
                            spec_values.get(j).setType(!aBoolean);
                        }
                        AddSpecActivity.this.adapter.notifyDataSetChanged();
                        break;
                    case R.id.relBianJi:
                        //编辑
                        com.cn.nordenor.bean.SpceModel.DataBean dataBean = mList.get(i);
                        int spec_id = dataBean.getSpec_id();
                        String spec_name = dataBean.getSpec_name();
                        List<com.cn.nordenor.bean.SpceModel.DataBean.SpecValuesBean> specValues = dataBean.getSpec_values();

                        Intent intent = new Intent(AddSpecActivity.this, SelectAddSpecActivity.class);
                        intent.putExtra("type", "2");
                        //传递-spec_id spec_name spec_values
                        intent.putExtra("spec_id", spec_id + "");
                        intent.putExtra("spec_name", spec_name);
                        intent.putExtra("list", (Serializable) specValues);
                        startActivity(intent);
                        break;
                    case R.id.relzhangkai:
                        List<com.cn.nordenor.bean.SpceModel.DataBean> data1 = AddSpecActivity.this.adapter.getData();
                        // Only flips whether the group is expanded; ticks are left unchanged.
                        boolean show = data1.get(i).isShow();
                        data1.get(i).setShow(!show);

                        AddSpecActivity.this.adapter.notifyDataSetChanged();
                        break;
                }
            }
        });


    }

    //子模型中所有的都选中的情况下，父模型选中，否则不选中
    private void syncGroupChecked(List<SpceModel.DataBean> data) {
        // Nothing to sync for a null or empty list.
        if (data == null || data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            List<SpceModel.DataBean.SpecValuesBean> spec_values = data.get(i).getSpec_values();
            // A group stays ticked only if no value is unticked; a group with no values at all
            // ends up ticked, because the inner loop never runs.
            boolean b1 = true;
            for (int j = 0; j < spec_values.size(); j++) {
                boolean type = spec_values.get(j).isType();
                if (type == false) {
                    b1 = false;
                }
            }
            data.get(i).setType(b1);
        }
    }

    //---------------------------------上传图片---------------------
    @Override//图片选择回调
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        //结果回调
        super.onActivityResult(requestCode, resultCode, result);
        // Only a successful result from the picker started in openImagePicker is handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(result);
            // An empty selection is ignored, and only the first picked image is uploaded.
            if (images.size() == 0) {
                return;
            }
            String imageUri = images.get(0).getPath();
            Log.e("imageUri", "imageUri:" + imageUri);


            // The loading dialog stays up until the upload reports either 100 or -1.
            LoadingDialogUtils.show(this, "");
            //图片地址imageUri
            OssUploader ossUploader = new OssUploader(MyApplication.getInstance());
            long timestamp = ossUploader.getTimestamp();
            int randomNumber = ossUploader.getRandomNumber();
            String folder = ossUploader.getKeyPart(ossUploader.folder);
            String fileName = ossUploader.getKeyPart(imageUri);
            // imageUrl is built from the same timestamp and random number that are handed to
            // upload below.
            final String imageUrl = ossUploader.buildObjectKey(folder, timestamp, randomNumber, fileName);
            ossUploader.upload(ossUploader.folder, imageUri, timestamp, randomNumber, fileName);

            //上传进度回调，100%为上传完成，-1为上传失败，其余为上传进度
            ossUploader.setProgressListener(new OssUploader.UploadProgressListener() {
                @Override
                public void onProgress(final double progress) {
                    // Switches to the UI thread before touching the adapter, the dialog or a
                    // toast.
                    AddSpecActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only exactly 100.0 or -1.0 lead to any action; intermediate progress
                            // values change nothing.
                            if (progress == 100.0) {
                                // Stores the uploaded image's key on the value recorded when the
                                // image button was tapped.
                                mList.get(pendingGroupIndex).getSpec_values().get(pendingValueIndex).setSpec_image(imageUrl);
                                adapter.notifyDataSetChanged();
                                LoadingDialogUtils.dismiss();
                            } else if (progress == -1.0) {
                                LoadingDialogUtils.dismiss();
                                ToastUtils.show(AddSpecActivity.this, "");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        // Set before the gallery opens, so the resume after picking keeps the current list.
        skipNextLoad = true;
        // The request code must match the one checked in onActivityResult, or the picked image is
        // never uploaded.
        ImagePicker.openGallery(
                this,
                PictureMimeType.ofImage(),
                1,
                1,
                false,
                1, 1,
                null,
                PictureConfig.CHOOSE_REQUEST                    // 请求码，onActivityResult 里会收到
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tvAddSpec:
                Intent intent = new Intent(AddSpecActivity.this, SelectAddSpecActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tvQueDing:
                //传递数据到下一页，获取本界面选中的规格
                //有可能部分规格里面的item没有选中，则最多是批量添加某规格的一部分属性
                buffer.clear();
                // Goes through every group and keeps only its ticked values.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    //遍历每个规格，收集其中选中的规格值
                    SpceModel.DataBean dataBean = adapter.getData().get(i);
                    List<SpceModel.DataBean.SpecValuesBean> spec_values_clone = dataBean.getSpec_values();
                    List<SpceModel.DataBean.SpecValuesBean> spec_values = new ArrayList<>();

                    for (int j = 0; j < spec_values_clone.size(); j++) {
                        //看看value每个模型里面的勾选情况
                        SpceModel.DataBean.SpecValuesBean specValuesBean = spec_values_clone.get(j);
                        boolean type = specValuesBean.isType();
                        if (type == true) {
                            // Builds a private id from the current milliseconds followed by
                            // spec_value_id; e.g. time 1000 and value id 12 give "100012". This
                            // changes the original bean, so the full list passed below carries the
                            // id too.
                            String timestamp = new Date().getTime() + "";
                            specValuesBean.setSpec_private_value_id(timestamp + specValuesBean.getSpec_value_id());
                            spec_values.add(specValuesBean);
                        }
                    }
                    // Groups with no ticked value are left out; the new bean has only id, name and
                    // the ticked values, which are the same objects as in the list.
                    if (spec_values.size() != 0) {//有子项被选中
                        SpceModel.DataBean dataBean1 = new SpceModel.DataBean();
                        dataBean1.setSpec_id(dataBean.getSpec_id());
                        dataBean1.setSpec_name(dataBean.getSpec_name());
                        dataBean1.setSpec_values(spec_values);
                        buffer.add(dataBean1);
                    }
                }

                Log.e("", "" + JSON.toJSONString(adapter.getData()));

                // With nothing ticked, a toast is shown and the screen stays open.
                if (buffer.size() == 0) {
                    ToastUtils.show(AddSpecActivity.this, "");
                    return;
                }
                // Keeps the ticks and the ids just set if the user comes back from the next page.
                skipNextLoad = true;
                //将这些数据通过intent发到AddPrciespceActivity
                Intent intent1 = new Intent(AddSpecActivity.this, AddPrciespceActivity.class);
                intent1.putExtra("data", (Serializable) buffer);
                // The full list is sent along as well, with every tick flag, next to the selection
                // alone in "data".
                intent1.putExtra("list", (Serializable) adapter.getData());
                startActivity(intent1);
                break;

        }
    }
}

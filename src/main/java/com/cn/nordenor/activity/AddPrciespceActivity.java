/*
 * Builds one editable row for every combination of a product's spec values, lets the user set
 * stock, shop price, activity price, market price and a picture on those rows, and sends them back
 * by broadcast. The spec groups come in through the intent and are combined recursively on a
 * background thread into a staging list. The rows are then copied into the list behind the adapter
 * on the UI thread, where values saved earlier are merged in by matching spec_props. Toolbar
 * buttons open a numeric dialog that writes one value into every row. An image tap picks a picture
 * and uploads it for that row. Save checks every row before broadcasting the spec groups, the rows
 * and the flattened spec values.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AddPrcieSpceAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.HttpSpecDescModel;
import com.cn.nordenor.bean.HttpSpceModel;
import com.cn.nordenor.bean.PriceSpceModel;
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.bean.SpceValuesModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.EditDialog;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LoadingDialogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.oss.OssUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddPrciespceActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private AddPrcieSpceAdapter adapter;
    private List<SpceModel.DataBean> spec_values;
    /**
     * Working stack for the recursive combine: it holds one chosen value per group, from group 0
     * up to the current depth, and is pushed and popped as the recursion walks the groups.
     */
    private List<SpceModel.DataBean.SpecValuesBean> mSelectSpce = new ArrayList<>();
//从上一页面获取属性对应属性值

    private List<SpceModel.DataBean> dataBeans;
    /**
     * Rows shown by the adapter and sent on save; the code only changes this list on the UI
     * thread.
     */
    List<PriceSpceModel> priceSpceModels = new ArrayList<>();
    // Rows built on the background thread; moved into priceSpceModels on the UI thread.
    private final List<PriceSpceModel> mCombinedModels = new ArrayList<>();
    /**
     * Every value of every group, flattened in group order; it is broadcast on save as
     * "spec_desc".
     */
    List<SpceModel.DataBean.SpecValuesBean> spec_desc = new ArrayList<>();

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        EventBusHelper.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_prciespce);
        adjustStatusBarHeight();

        setTitleText("设置规格");

        // "data" holds the spec groups that drive the combinations, and "spec_values" holds rows
        // saved earlier, which are merged into the new rows by spec_props.
        dataBeans = (List<SpceModel.DataBean>) getIntent().getSerializableExtra("data");
        spec_values = (List<SpceModel.DataBean>) getIntent().getSerializableExtra("list");
        spce_lst = (List<SpceValuesModel>) getIntent().getSerializableExtra("spec_values");
        Log.e("spec_values", "spec_values:" + JSON.toJSONString(spce_lst));
        Log.e("data", "data:" + JSON.toJSONString(dataBeans));
        // A missing saved list becomes empty, so the merge loop runs zero times and the default
        // activity price of "0" applies instead.
        if (spce_lst == null) {
            spce_lst = new ArrayList<>();
        }

        initViews();
        // This call only starts the worker thread and returns, so the rows appear later and the
        // flattening loop below runs at the same time; both only read dataBeans.
        combine();
        // Example: groups {red, blue} and {S, M} give spec_desc [red, blue, S, M].
        for (int i = 0; i < dataBeans.size(); i++) {
            List<SpceModel.DataBean.SpecValuesBean> spec_values = dataBeans.get(i).getSpec_values();
            for (int j = 0; j < spec_values.size(); j++) {
                spec_desc.add(spec_values.get(j));
            }

        }
    }

    /**
     * Depth-first walk over the groups from start to end, where end is the group count. Each level
     * pushes one value of its group and recurses, and every full path yields one row. Example with
     * groups {a1, a2} and {b1, b2}: the list runs [a1] → [a1,b1] row → [a1] → [a1,b2] row → [a1] →
     * [] → [a2] → ... and yields four rows in the order a1b1, a1b2, a2b1, a2b2.
     */
    private void combine(List<SpceModel.DataBean.SpecValuesBean> list, List<SpceModel.DataBean> lst, int start, int end) {
        // Every group has been given a value. With no groups at all this is reached right away,
        // and it yields a single row with an empty selection and disabled "0".
        if (start == end) {
            PriceSpceModel priceSpceModel = new PriceSpceModel();
            priceSpceModel.setSpecValuesBeans(list);
            boolean has = false;
            for (int i = 0; i < list.size(); i++) {
                SpceModel.DataBean.SpecValuesBean specValuesBean = list.get(i);
                String spec_image = list.get(i).getSpec_image();
                // The has flag keeps the first non-empty spec_image in selection order, so a later
                // value with its own image does not replace it.
                if (spec_image != null && !spec_image.equals("") && has == false) {
                    priceSpceModel.setPic_url(specValuesBean.getSpec_image());
                    has = true;
                }


            }
            // A new row's disabled is the group count as text; the merge replaces it when a saved
            // row matches.
            priceSpceModel.setDisabled(end + "");
            mCombinedModels.add(priceSpceModel);
            // Pops the value pushed by the last group, so the caller's loop can push that group's
            // next value in the same slot.
            if (!list.isEmpty()) {
                list.remove(list.size() - 1);
            }

        } else {
            // At the last group, the leaf pops each pushed value. This level cannot pop its own
            // value there, because the deeper levels still need it.
            List<SpceModel.DataBean.SpecValuesBean> spec_values = lst.get(start).getSpec_values();
            for (int j = 0; j < spec_values.size(); j++) {
                list.add(spec_values.get(j));
                combine(list, lst, start + 1, end);
                // After its last value, this level pops the value chosen one level up, at index
                // start-1. Everything deeper has already been popped, so the list shrinks back to
                // the parent's prefix. Level 0 has no parent slot, and its own values are popped
                // by level 1.
                if (j == spec_values.size() - 1) {
                    if (start - 1 >= 0) {
                        list.remove(start - 1);
                    }
                }
            }
        }
    }

    private void initViews() {
        findViewById(R.id.img_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);

        //保存按钮
        findViewById(R.id.tvSave).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LayoutInflater.from(this).inflate(R.layout.layout_add_price_spce_recy_top, null);
        findViewById(R.id.tvStock).setOnClickListener(this);
        findViewById(R.id.tvPrice).setOnClickListener(this);
        findViewById(R.id.tvActivityPrice).setOnClickListener(this);
        findViewById(R.id.tvshichangjia).setOnClickListener(this);
        // The adapter is built over priceSpceModels, so rows added to that list and fields changed
        // on its items show up after a notify call.
        adapter = new AddPrcieSpceAdapter(R.layout.layout_recy_add_prce_spce_item, priceSpceModels, this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img:
                        // Remembered so that the upload callback, which runs later, knows which
                        // row gets the picture URL.
                        clickedPosition = position;
                        ImagePicker.openGallery(AddPrciespceActivity.this, PictureMimeType.ofImage(), 1, 1, false, 1, 1, null,
                                PictureConfig.CHOOSE_REQUEST);
                        break;

                    case R.id.tv_delete:
                        AddPrciespceActivity.this.adapter.remove(position);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);

    }

    /**
     * Stays -1 until an item's image is tapped; the upload callback indexes priceSpceModels with
     * it.
     */
    private int clickedPosition = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // A result with no picked media returns before the loading dialog is shown.
                if (selectList.size() == 0) {
                    return;
                }
                String imageUri = selectList.get(0).getPath();
                selectList.get(0).getCutPath();
                Log.e("imageUri", "imageUri:" + imageUri);
                LoadingDialogUtils.show(this, "上传中");

                final OssUploader mOss = new OssUploader(MyApplication.getInstance());

                // The timestamp, random number and file name are made once and passed both to
                // buildObjectKey and to upload, so the URL stored on the row is built from the
                // same parts as the key used for the upload.
                long upload_time = mOss.getTimestamp();
                final int randomNumber = mOss.getRandomNumber();
                String folder = mOss.getKeyPart(mOss.folder);
                final String fileName = mOss.getKeyPart(imageUri);
                final String uploadedUrl = mOss.buildObjectKey(folder, upload_time, randomNumber, fileName);
                mOss.upload(mOss.folder, imageUri, upload_time, randomNumber, fileName);


                mOss.setProgressListener(new OssUploader.UploadProgressListener() {
                    @Override
                    public void onProgress(final double progress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only two progress values are acted on: 100.0 means the upload is
                                // done and sets the row's picture, and -1 means it failed. Any
                                // other value leaves the loading dialog up.
                                if (progress == 100.0) {
                                    priceSpceModels.get(clickedPosition).setPic_url(uploadedUrl);
                                    adapter.notifyDataSetChanged();
                                    LoadingDialogUtils.dismiss();
                                } else if (progress == -1) {
                                    LoadingDialogUtils.dismiss();
                                    ToastUtils.show(AddPrciespceActivity.this, "上传图片失败，服务器异常");
                                }
                            }
                        });
                    }
                });

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tvSave:

                // Saving with no rows, for example after every row was deleted, is refused.
                if (priceSpceModels.size() == 0) {
                    ToastUtils.show(this, "未选择规格");
                    return;
                }
                for (int i = 0; i < priceSpceModels.size(); i++) {
                    PriceSpceModel priceSpceModel = priceSpceModels.get(i);
                    String price = priceSpceModel.getPrice();
                    String storage = priceSpceModel.getStorage();
                    String activityprice = priceSpceModel.getActivityprice();
                    String marketprice = priceSpceModel.getMarketprice();
                    String pic_url = priceSpceModel.getPic_url();

                    // Only the exact text "0" is caught here; other market prices are checked by
                    // the parse and the comparison below.
                    if ("0".equals(marketprice)) {
                        ToastUtils.show(this, "市场价不能为0");
                        return;
                    } else {
                        // Price, stock and market price are required, but the activity price is
                        // not checked.
                        if (price == null || storage == null || marketprice == null
                                || "".equals(price) || "".equals(storage) || "".equals(marketprice)) {
                            ToastUtils.show(this, "请填写完所有属性");
                            return;
                        } else {
                            // Both prices are parsed as doubles; text that is not numeric is
                            // treated as not filled in.
                            double marketValue;
                            double priceValue;
                            try {
                                marketValue = Double.parseDouble(marketprice);
                                priceValue = Double.parseDouble(price);
                            } catch (NumberFormatException e) {
                                ToastUtils.show(this, "请填写完所有属性");
                                return;
                            }
                            // Example: market "99" and price "120" give 99 < 120, so the save is
                            // refused; an equal price passes.
                            if (marketValue < priceValue) {
                                ToastUtils.show(this, "店铺价不能高于市场价");
                                return;
                            }
                        }
                    }

                    // This local spec_desc hides the field only inside the loop. The log and the
                    // "spec_desc" extra below use the field filled in onCreate.
                    List<HttpSpecDescModel> spec_desc = priceSpceModel.getSpec_desc();

                }
                // One entry per spec group, with the id turned into text, in the same order as
                // dataBeans.
                List<HttpSpceModel> mspec_values = new ArrayList<>();
                for (int i = 0; i < dataBeans.size(); i++) {
                    int spec_id = dataBeans.get(i).getSpec_id();
                    String spec_name = dataBeans.get(i).getSpec_name();
                    HttpSpceModel httpSpceModel = new HttpSpceModel();
                    httpSpceModel.setSpec_id(spec_id + "");
                    httpSpceModel.setSpec_name(spec_name);
                    mspec_values.add(httpSpceModel);

                }
                Log.e("spec_desc_123", "spec_desc_123：" + JSON.toJSONString(spec_desc));
                Intent intent = new Intent();
                intent.setAction("com.cn.addprice");
                intent.putExtra("spec", (Serializable) mspec_values);
                intent.putExtra("spec_values", (Serializable) priceSpceModels);
                intent.putExtra("spec_desc", (Serializable) spec_desc);
                // The rows are not returned through setResult; they go out as a broadcast with the
                // action "com.cn.addprice".
                sendBroadcast(intent);
                // This is the counterpart of the addActivity registration in onCreate.
                EventBusHelper.getInstance().finishAll();
                break;

            case R.id.tvStock:
//               库存
                showDialog("请输入库存", "设置库存", 1);
                break;
            case R.id.tvPrice:
                showDialog("请输入价格", "设置店铺价", 2);
                break;
            case R.id.tvActivityPrice:
                showDialog("请输入活动价格", "设置活动价格", 3);
                break;
            case R.id.tvshichangjia:
                showDialog("请输入活动价格", "设置市场价格", 0);
                break;


        }
    }

    /**
     * Builds an input dialog whose keyboard type and length limit depend on tag. A non-empty
     * confirmed value is written into every row.
     */
    private void showDialog(String hint, String message, final int tag) {
        final EditText et = new EditText(this);
        et.setHint(hint);
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(8)};
        int type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        // Stock takes whole numbers of up to 4 digits, so at most 9999. The price tags take
        // decimals of up to 8 characters.
        if (tag == 1) {
            filters = new InputFilter[]{new InputFilter.LengthFilter(4)};
            type = InputType.TYPE_CLASS_NUMBER;
        }else if(tag==2){
            filters = new InputFilter[]{new InputFilter.LengthFilter(8)};

        }else if(tag==3){
            filters = new InputFilter[]{new InputFilter.LengthFilter(8)};

        }else if(tag==0){
            filters = new InputFilter[]{new InputFilter.LengthFilter(8)};
        }else {
            type = InputType.TYPE_NULL;
        }



        final EditDialog dialog = new EditDialog(this);
        dialog.setTitle(message).setInputTypeAndFilters(type, filters).setCancelText("取消").setOkText("确定").setListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();

            }

            @Override
            public void onConfirm(EditText editText) {
                // Empty input is ignored. No numeric check is made here, so bad text is only
                // caught by the checks on save.
                if (!editText.getText().toString().equals("")) {
                    applyToAllSpecs(tag, editText.getText().toString());
                }
                dialog.dismiss();
            }
        });


        dialog.build().show();
    }

    /**
     * Writes the same text into the field chosen by tag on every current row, then redraws the
     * list once.
     */
    private void applyToAllSpecs(int tag, String value) {
        for (int i = 0; i < priceSpceModels.size(); i++) {
            if (tag == 1) {
                priceSpceModels.get(i).setStorage(value);
            } else if (tag == 2) {
                priceSpceModels.get(i).setPrice(value);
            } else if (tag == 3) {
                priceSpceModels.get(i).setActivityprice(value);
            } else if (tag == 0) {
                priceSpceModels.get(i).setMarketprice(value);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Rows saved earlier, passed in through the "spec_values" extra; empty when there are none.
     */
    List<SpceValuesModel> spce_lst = new ArrayList<>();

    private void combine() {
        // The loading dialog stays up until the UI runnable below has merged the rows and
        // dismisses it.
        LoadingDialogUtils.show(this, "加载中");
        new Thread() {
            @Override
            public void run() {
                super.run();

                // The recursion fills mCombinedModels rather than priceSpceModels, so the
                // adapter's list is not changed off the UI thread.
                combine(mSelectSpce, dataBeans, 0, dataBeans.size());
                //回到主线程更新数据
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        priceSpceModels.addAll(mCombinedModels);
                        for (int k = 0; k < priceSpceModels.size(); k++) {
                            String spec_props = priceSpceModels.get(k).getSpec_props();
                            //如果商品一进来就没有spec_values
                            if (spce_lst.size() == 0) {
                                priceSpceModels.get(k).setActivityprice("0");
                            }
                            for (int j = 0; j < spce_lst.size(); j++) {
                                String spec_props1 = spce_lst.get(j).getSpec_props();
                                // Saved rows are matched by spec_props text. If several saved rows
                                // match, each match overwrites the fields, so the last one in
                                // spce_lst wins.
                                if (spec_props.equals(spec_props1)) {
                                    // Saved prices are parsed as doubles and reformatted with
                                    // AppUtils.formatPrice, so the saved price fields must hold
                                    // numeric text.
                                    priceSpceModels.get(k).setPrice(AppUtils.formatPrice(Double.parseDouble(spce_lst.get(j).getPrice())));
                                    priceSpceModels.get(k).setActivityprice(AppUtils.formatPrice(Double.parseDouble(spce_lst.get(j).getActivityprice())));
                                    priceSpceModels.get(k).setStorage(spce_lst.get(j).getStorage());
                                    priceSpceModels.get(k).setSpec_values(spce_lst.get(j).getSpec_values());
                                    priceSpceModels.get(k).setDisabled(spce_lst.get(j).getDisabled());
                                    priceSpceModels.get(k).setMarketprice(AppUtils.formatPrice(Double.parseDouble(spce_lst.get(j).getMarketprice())));
                                    priceSpceModels.get(k).setGood_id(spce_lst.get(j).getGood_id());

                                }

                            }


                        }
                        Log.e("mList", "mList:" + JSON.toJSONString(priceSpceModels));
                        // Hands the merged list to the adapter once all rows are filled in.
                        adapter.setSpecList(priceSpceModels);
                        LoadingDialogUtils.dismiss();
                        return;
                    }
                });

            }

        }.start();


    }
}

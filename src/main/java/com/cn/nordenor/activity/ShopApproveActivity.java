/*
 * Runs a shop certification form: it fills in the user's saved qualification data from the server,
 * lets the user pick identity and business photos, uploads each photo through OssUploader, and
 * posts the text fields and the stored object keys to the update endpoint. initData measures the
 * screen, builds the views in initTopBar, then calls loadShopInfo. A tap sets imageType before the
 * picker opens, and onActivityResult and uploadImage read that shared field to decide which slot
 * receives the uploaded key. The multi-photo grid shares the imagePaths list with
 * ShopRenZhengAdapter. submitApprove validates the required fields and images before it sends
 * anything.
 */
package com.cn.nordenor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ShopRenZhengAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ShopRenZhengModel;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LoadingDialogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.utils.popup.BottomPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopApproveActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private TextView tvHint5;
    private EditText etName, etIdCard, etCompanyName, etCreditCode;
    /**
     * The values in use are 1 to 5 for the five single-photo slots and 10 for the multi-photo
     * grid; the field is written before each picker launch and read again in the result callback.
     */
    private int imageType;// 当前选择的图片类型
    private BottomPopup popupWindow;
    private LinearLayout linFuView;
    private RecyclerView recyclerView;
    private int itemWidth;
    private float density;
    private ShopRenZhengAdapter shopAdapter;
    public int screenWidthDp;

    private int imageSize;// 宽度

    private RelativeLayout layoutPic1, layoutPic2, layoutPic3, layoutPic4, layoutPic5, layoutPic6;
    private NiceImageView imgIdCardFront, imgIdCardBack, imgHandheld, imgLicense, imgQualification;
    private ImageView ivAdd1, ivAdd2, ivAdd3, ivAdd4, ivAdd5;
    private TextView tvHint1, tvHint2, tvHint3, tvHint4;
    private String tempUrl = "";
    // 上传后的图片URL
    private String idCardFrontUrl = "";    // 身份证正面
    private String idCardBackUrl = "";     // 身份证反面
    private String handheldIdCardUrl = ""; // 手持身份证
    private String licenseUrl = "";        // 营业执照
    private String qualificationUrl = "";  // 资质证明
    private String extraUrl = "";          // 其他证明
    //8张图片相关设置
    List<String> imagePaths = new ArrayList<>();
    private int maxImageCount = 8;  // 最大图片数量
    private String selectedPath = "";
    /**
     * These two counters track only the grid batch (type 10): uploadedCount is reset before the
     * picker opens, totalCount is set from the selection size, and the loading dialog is dismissed
     * when they meet.
     */
    private int uploadedCount = 0;  // 已上传图片数量
    private int totalCount = 0;     // 总上传数量
    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "店铺认证";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_approve;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // imagePaths is seeded with the placeholder entry so the adapter starts with one "add"
        // cell; everywhere below, the list is kept with at most one placeholder and it is always
        // the last element, left out once the list holds maxImageCount real entries.
        imagePaths.add("addimg_null");
        // Side length in dp for the six photo slots, three to a row; for example a 360 dp wide
        // screen gives (360 - 40) / 3 = 106 dp, converted to pixels later in initTopBar.
        imageSize = (AppUtils.getScreenWidthDp(this) - 40) / 3;
        // 屏幕单位转换
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;  // 像素
        int screenHeight = metrics.heightPixels;
        density = metrics.density;              // 密度因子
        int densityDpi = metrics.densityDpi;    // 每寸像素数(DPI)
        // Width in dp is recomputed here from raw pixels and density because itemWidth below and
        // the adapter sizes depend on it; 1080 px at density 3.0 gives 360 dp.
        screenWidthDp = (int) (screenWidth / density);  // 宽度(dp)
        // Grid cell width for four columns after 50 dp of margins; at 360 dp this is (360 - 50) /
        // 4 = 77 dp.
        itemWidth = (screenWidthDp - 50)/4;
        initTopBar();
        loadShopInfo();
    }

    private void initTopBar() {
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        GridLayoutManager  mManager = new GridLayoutManager(this,4);
        recyclerView.setLayoutManager(mManager);
        // The adapter takes pixel sizes, so the dp values are multiplied by density; at density
        // 3.0 a 77 dp cell becomes 231 px and the 10 dp spacing becomes 30 px.
        shopAdapter = new ShopRenZhengAdapter(R.layout.layout_shop_renzeng_recy_item, imagePaths,this, (int) (itemWidth*density),(int) (10*density));
        shopAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(shopAdapter);

        findViewById(R.id.rel_tijiao).setOnClickListener(this);
        linFuView = (LinearLayout) findViewById(R.id.lin_fu_view);
        etName = (EditText) findViewById(R.id.ed_name);
        etIdCard = (EditText) findViewById(R.id.ed_card);


        etCompanyName = (EditText) findViewById(R.id.company_name);
        etCreditCode = (EditText) findViewById(R.id.creditCode);

        // 初始化ImageView
        imgIdCardFront = findViewById(R.id.img_1);
        imgIdCardBack = findViewById(R.id.img_2);
        imgHandheld = findViewById(R.id.img_3);
        imgLicense = findViewById(R.id.img_4);
        imgQualification = findViewById(R.id.img_5);

        ivAdd1 = findViewById(R.id.img_jia_1);
        ivAdd2 = findViewById(R.id.img_jia_2);
        ivAdd3 = findViewById(R.id.img_jia_3);
        ivAdd4 = findViewById(R.id.img_jia_4);
        ivAdd5 = findViewById(R.id.img_jia_5);

        tvHint1 = findViewById(R.id.tv_1);
        tvHint2 = findViewById(R.id.tv_2);
        tvHint3 = findViewById(R.id.tv_3);
        tvHint4 = findViewById(R.id.tv_4);
        tvHint5 = findViewById(R.id.tv_5);

        // 点击事件
        layoutPic1 = findViewById(R.id.rel_1);
        layoutPic2 = findViewById(R.id.rel_2);
        layoutPic3 = findViewById(R.id.rel_3);
        layoutPic4 = findViewById(R.id.rel_4);
        layoutPic5 = findViewById(R.id.rel_5);
        layoutPic6 = findViewById(R.id.rel_6);

        // 设置图片点击事件
        bindClick(layoutPic1);
        bindClick(layoutPic2);
        bindClick(layoutPic3);
        bindClick(layoutPic4);
        bindClick(layoutPic5);
        bindClick(layoutPic6);
        // 设置高度
        int heightPx = AppUtils.dpToPx(this,imageSize);
        setLayoutHeight(layoutPic1,heightPx);
        setLayoutHeight(layoutPic2,heightPx);
        setLayoutHeight(layoutPic3,heightPx);
        setLayoutHeight(layoutPic4,heightPx);
        setLayoutHeight(layoutPic5,heightPx);
        setLayoutHeight(layoutPic6,heightPx);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // A tap on the placeholder cell opens the picker for more photos; a tap on a real photo
        // asks whether to delete it.
        if (view.getId() == R.id.img) {
            if (imagePaths.get(position).equals("addimg_null")) {
                imageType = 10;
                uploadedCount = 0; // 初始化计数
                // The placeholder counts toward size, so one is added back: with three photos plus
                // the placeholder, size is 4 and the picker allows 8 - 4 + 1 = 5 more, which
                // brings the total to at most 8.
                openImagePicker(maxImageCount - imagePaths.size() + 1);
            } else {
                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this);
                deleteBuilder.setMessage("您要删除这张照片吗？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After removal the placeholder is restored only when the last entry is a
                        // real photo, which happens when the list was full at eight photos with no
                        // placeholder.
                        imagePaths.remove(position);
                        if (!imagePaths.get(imagePaths.size() - 1).equals("addimg_null")) {
                            imagePaths.add("addimg_null");
                        }
                        shopAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog deleteDialog = deleteBuilder.create();
                deleteDialog.show();
            }
        }
    }

    /**
     * 加载店铺信息
     */
    private void loadShopInfo() {
        // The response is parsed into ShopRenZhengModel. Only code 0 with non-null data touches
        // the form, and an error response leaves the form as it is.
        OkHttpUtils
                .post()
                .url(ApiUrls.getShopZizhiUrl)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "个人资料response:" + response);
                        ShopRenZhengModel registerModel = JSON.parseObject(response, ShopRenZhengModel.class);
                        if (registerModel.getCode() == 0) {
                            ShopRenZhengModel.DataBean data = registerModel.getData();
                            if (data != null) {
                                etCompanyName.setText(data.getCompanyName());
                                etCreditCode.setText(data.getDaimazheng());
                                String realName = data.getRealName();
                                if (realName != null) {
                                    etName.setText(realName);
                                }
                                String idCard = data.getIdCard();
                                if (idCard != null) {
                                    etIdCard.setText(idCard);
                                }
                                // Each image slot is filled only for a non-empty value: the key is
                                // kept in its field so a later submit resends it, and the add icon
                                // and hint are hidden so the loaded thumbnail shows.
                                String idCardPic1 = data.getIdCardPic1();
                                if (idCardPic1 != null && !idCardPic1.equals("")) {
                                    idCardFrontUrl = idCardPic1;
                                    ivAdd1.setVisibility(View.GONE);
                                    tvHint1.setVisibility(View.GONE);
                                    ImageLoader2.loadImage(ShopApproveActivity.this,imgIdCardFront, "https://oss-bucket.example/", idCardFrontUrl, ImageLoader2.SIZE_200);
                                }
                                String idCardPic2 = data.getIdCardPic2();
                                if (idCardPic2 != null && !idCardPic2.equals("")) {
                                    idCardBackUrl = idCardPic2;
                                    ivAdd2.setVisibility(View.GONE);
                                    tvHint2.setVisibility(View.GONE);
                                    ImageLoader2.loadImage(ShopApproveActivity.this, imgIdCardBack, "https://oss-bucket.example/", idCardBackUrl, ImageLoader2.SIZE_200);
                                }
                                String shouchiIdCard = data.getShouchiIdCard();
                                if (shouchiIdCard != null && !shouchiIdCard.equals("")) {
                                    handheldIdCardUrl = shouchiIdCard;
                                    ivAdd3.setVisibility(View.GONE);
                                    tvHint3.setVisibility(View.GONE);
                                    ImageLoader2.loadImage(ShopApproveActivity.this, imgHandheld, "https://oss-bucket.example/", handheldIdCardUrl, ImageLoader2.SIZE_200);
                                }
                                /**yingyezhizhao营业执照*/
                                String yingyezhizhao = data.getYingyezhizhao();
                                if (yingyezhizhao != null && !yingyezhizhao.equals("")) {
                                    licenseUrl = yingyezhizhao;
                                    ivAdd4.setVisibility(View.GONE);
                                    tvHint4.setVisibility(View.GONE);
                                    ImageLoader2.loadImage(ShopApproveActivity.this, imgLicense, "https://oss-bucket.example/", licenseUrl, ImageLoader2.SIZE_200);

                                }
                                /**资质认证(左)*/
                                String zizhi1 = data.getZizhi1();
                                if (zizhi1 != null && !zizhi1.equals("")) {
                                    qualificationUrl = zizhi1;
                                    ivAdd5.setVisibility(View.GONE);
                                    tvHint5.setVisibility(View.GONE);
                                    ImageLoader2.loadImage(ShopApproveActivity.this, imgQualification, "https://oss-bucket.example/", qualificationUrl, ImageLoader2.SIZE_200);
                                }
                                /**资质认证(多)*/
                                String zizhi2 = data.getZizhi2();
                                Log.e("zizhi2","zizhi2:"+zizhi2);
                                if (zizhi2 != null && !zizhi2.equals("")) {
                                    try {
                                        // zizhi2 holds a JSON array string of image keys for the
                                        // grid; a parse failure is only logged and leaves the grid
                                        // unchanged.
                                        JSONArray jsonArray = new JSONArray(zizhi2);
                                        if (jsonArray.length() != 0) {
                                            // The trailing placeholder is dropped before
                                            // appending, so the loop below can put it back after
                                            // the last key. An empty array skips this and leaves
                                            // the placeholder in place.
                                            if (imagePaths.get(imagePaths.size() - 1).equals("addimg_null")) {
                                                imagePaths.remove(imagePaths.size() - 1);
                                            }
                                            shopAdapter.notifyDataSetChanged();
                                        }
                                        for(int i = 0; i < jsonArray.length(); i++) {
                                            imagePaths.add(jsonArray.getString(i));
                                            // The placeholder is appended only after the final key
                                            // and only if the list is not full. Starting from an
                                            // empty list, seven keys give seven entries plus a
                                            // placeholder, while eight keys give exactly eight
                                            // entries with none.
                                            if (imagePaths.size() != maxImageCount && i == (jsonArray.length() - 1)) {
                                                imagePaths.add("addimg_null");
                                            }
                                            shopAdapter.notifyDataSetChanged();
                                        }

                                    } catch (JSONException e) {
                                        Log.e("异常","异常");
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST must match the request code passed in openImagePicker.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // For the single-photo slots only the first selection is used, and its add icon and
            // hint are hidden right away, before the upload finishes.
            if (selectList.size() != 0) {
                String localPath = selectList.get(0).getPath();
                selectedPath = localPath; // 保存第一个路径

                if (imageType == 1) {
                    ivAdd1.setVisibility(View.GONE);
                    tvHint1.setVisibility(View.GONE);
                    uploadImage(localPath, imageType);
                } else if (imageType == 2) {
                    ivAdd2.setVisibility(View.GONE);
                    tvHint2.setVisibility(View.GONE);
                    uploadImage(localPath, imageType);
                } else if (imageType == 3) {
                    ivAdd3.setVisibility(View.GONE);
                    tvHint3.setVisibility(View.GONE);
                    uploadImage(localPath, imageType);
                } else if (imageType == 4) {
                    ivAdd4.setVisibility(View.GONE);
                    tvHint4.setVisibility(View.GONE);
                    uploadImage(localPath, imageType);
                } else if (imageType == 5) {
                    ivAdd5.setVisibility(View.GONE);
                    tvHint5.setVisibility(View.GONE);
                    uploadImage(localPath, imageType);
                } else if (imageType == 10) {
                    // A grid batch shows one loading dialog for the whole selection and starts one
                    // upload per picked file; totalCount lets the progress callbacks tell when the
                    // last one has reported.
                    totalCount = selectList.size();
                    LoadingDialogUtils.show(ShopApproveActivity.this, "上传中");

                    for (int i = 0; i < selectList.size(); i++) {
                        uploadImage(selectList.get(i).getPath(), imageType);
                    }

                }
            }
        }
    }


    /**
     * 上传图片到OSS
     */
    private void uploadImage(String filePath, int type) {
        // Single-slot uploads manage their own loading dialog here. Grid uploads skip it because
        // onActivityResult already showed one for the batch.
        if (type != 10) {
            LoadingDialogUtils.show(ShopApproveActivity.this, "上传中");
        }
        // The object key is built before the upload starts, from the same timestamp, random
        // number, folder part and file suffix that are passed to upload, so uploadedUrl is known
        // without waiting for the callback.
        OssUploader ossUploader = new OssUploader(MyApplication.getInstance());
        long time = ossUploader.getTimestamp();
        final int random = ossUploader.getRandomNumber();
        final String dirPath = ossUploader.getKeyPart(ossUploader.folder);
        final String suffix = ossUploader.getKeyPart(filePath);
        // The returned URL is built from the same time, random and suffix passed to upload, so
        // it names the object that the uploader writes.
        final String uploadedUrl = ossUploader.buildObjectKey(dirPath, time, random, suffix);
        ossUploader.upload(ossUploader.folder, filePath, time, random, suffix);
        // Progress callbacks are moved onto the UI thread because they update views, the adapter
        // and shared fields. A value of 100 is treated as success and -1 as failure, and other
        // values are ignored.
        ossUploader.setProgressListener(new OssUploader.UploadProgressListener() {
            @Override
            public void onProgress(final double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the object key goes into the field for this type, while the
                        // thumbnail is loaded from the local file path, so nothing is downloaded
                        // back.
                        if (progress == 100) {
                            if (type != 10) {
                                LoadingDialogUtils.dismiss();
                            }
                            if (type == 1) {
                                idCardFrontUrl = uploadedUrl;
                                ImageLoader2.loadImageSimple(ShopApproveActivity.this, imgIdCardFront, filePath);

                            } else if (type == 2) {
                                idCardBackUrl = uploadedUrl;
                                ImageLoader2.loadImageSimple(ShopApproveActivity.this, imgIdCardBack, filePath);
                            } else if (type == 3) {
                                handheldIdCardUrl = uploadedUrl;
                                ImageLoader2.loadImageSimple(ShopApproveActivity.this, imgHandheld, filePath);
                            } else if (type == 4) {
                                licenseUrl = uploadedUrl;
                                ImageLoader2.loadImageSimple(ShopApproveActivity.this, imgLicense, filePath);

                            } else if (type == 5) {
                                qualificationUrl = uploadedUrl;
                                ImageLoader2.loadImageSimple(ShopApproveActivity.this, imgQualification, filePath);
                            } else if (type == 6) {
                                extraUrl = uploadedUrl;
                            } else if (type == 10) {

                                // The trailing placeholder is removed, the new key is appended,
                                // and the placeholder is put back unless the list has reached
                                // eight, which keeps it at the end.
                                if (imagePaths.get(imagePaths.size() - 1).equals("addimg_null")) {
                                    imagePaths.remove(imagePaths.size() - 1);
                                }
                                imagePaths.add(uploadedUrl);
                                if (!imagePaths.get(imagePaths.size() - 1).equals("addimg_null") && imagePaths.size() != maxImageCount) {
                                    imagePaths.add("addimg_null");
                                }
                                shopAdapter.notifyDataSetChanged();


                                uploadedCount++;
                                // 当所有图片上传完成时隐藏loading
                                if (uploadedCount == totalCount) {
                                    LoadingDialogUtils.dismiss();
                                }
                            }
                        } else if (progress == (-1)) {
                            // On failure a single slot is cleared by loading an empty path, and
                            // its stored key is left unchanged.
                            if (type != 10) {
                                LoadingDialogUtils.dismiss();
                            }
                            // 失败时清空对应图片
                            if (type == 1) {
                                ImageLoader2.loadImageSimple(ShopApproveActivity.this, imgIdCardFront, "");
                            } else if (type == 2) {
                                ImageLoader2.loadImageSimple(ShopApproveActivity.this, imgIdCardBack, "");
                            } else if (type == 3) {
                                ImageLoader2.loadImageSimple(ShopApproveActivity.this, imgHandheld, "");
                            } else if (type == 4) {
                                ImageLoader2.loadImageSimple(ShopApproveActivity.this, imgLicense, "");

                            } else if (type == 5) {
                                ImageLoader2.loadImageSimple(ShopApproveActivity.this, imgQualification, "");
                            } else if (type == 6) {
                                ImageLoader2.loadImageSimple(ShopApproveActivity.this, imgIdCardFront, "");
                            } else if (type == 10) {

                                if (imagePaths.get(imagePaths.size() - 1).equals("addimg_null")) {
                                    imagePaths.remove(imagePaths.size() - 1);
                                }
                                // A failed grid upload still adds an empty entry so that
                                // uploadedCount reaches totalCount and the dialog closes;
                                // submitApprove strips these empty entries before sending.
                                imagePaths.add("");
                                if (!imagePaths.get(imagePaths.size() - 1).equals("addimg_null") && imagePaths.size() != maxImageCount) {
                                    imagePaths.add("addimg_null");
                                }
                                shopAdapter.notifyDataSetChanged();

                                uploadedCount++;
                                // 当所有图片上传完成时隐藏loading
                                if (uploadedCount == totalCount) {
                                    LoadingDialogUtils.dismiss();
                                }
                            }
                            ToastUtils.show(ShopApproveActivity.this, "服务器异常");
                        }
                    }
                });
            }
        });
    }

    private void bindClick(View view) {
        view.setOnClickListener(this);
    }


    private void setLayoutHeight(RelativeLayout layout, int height) {
        // The cast requires each slot's parent to be a LinearLayout. Both height and weight are
        // set to the same pixel value.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.height = height;
        params.weight = height;
        layout.setLayoutParams(params);

    }
    /**
     * Shows a bottom popup with a sample picture for the current imageType; confirming opens the
     * picker for exactly one image, and the result is routed by the imageType set beforehand in
     * onClick.
     */
    private void showPicPopup() {
        View view = View.inflate(this, R.layout.layout_shop_app_popu, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        if (imageType == 2) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.img_shenfenzhengfan));
        } else if (imageType == 1) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.img_shenfen_1));
        } else if (imageType == 3) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.img_shouchishenfenzheng));

        } else if (imageType == 4) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.img_yingyezhizhao));

        } else if (imageType == 5) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.img_xukezheng));
        }
        view.findViewById(R.id.lin_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                openImagePicker(1);
            }
        });
        view.findViewById(R.id.lin_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        BottomPopup.FilterPopupWindowBuilder builder = new BottomPopup.FilterPopupWindowBuilder(this);
        popupWindow = builder
                .setView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setBackgroundAlpha(0.0f)
                .setFocusable(true)
                .create();
        // The popup is anchored to linFuView at the bottom, full-screen and focusable, so a tap
        // outside its buttons does not reach the form beneath.
        popupWindow.showAtLocation(linFuView, Gravity.BOTTOM, 0, 0);

    }


    /**
     * maxCount is the selection limit, and CHOOSE_REQUEST is the request code that
     * onActivityResult checks.
     */
    private void openImagePicker(int maxCount) {
        // The arguments pass an image-only filter, the selection limit and the request code; the
        // remaining values are handed to ImagePicker.openGallery as they stand.
        ImagePicker.openGallery(
                this,
                PictureMimeType.ofImage(),
                maxCount,
                2,
                false,
                1,
                1,
                null,
                PictureConfig.CHOOSE_REQUEST
        );
    }


    private void submitApprove() {

        // The grid list is copied so that stripping the placeholder and the empty failed-upload
        // entries does not change the list the adapter is showing.
        List<String> guide = new ArrayList<>();
        guide.addAll(imagePaths);
        if (guide.get(guide.size() - 1).equals("addimg_null")) {
            guide.remove(guide.size() - 1);
        }
        guide.removeAll(Collections.singleton(""));

        String name = etName.getText().toString();
        String idCard = etIdCard.getText().toString();
        String companyName = etCompanyName.getText().toString();
        String companyCode = etCreditCode.getText().toString();

        // Checks run in this order: name, ID number, then the three identity photos. The first
        // missing one shows a toast and stops, so nothing is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入真实姓名！");
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show("请输入身份证号！");
            return;
        }

        if (TextUtils.isEmpty(idCardFrontUrl)) {
            ToastUtils.show("请上传身份证正面照！");
            return;
        }

        if (TextUtils.isEmpty(idCardBackUrl)) {
            ToastUtils.show("请上传身份证反面照！");
            return;
        }
        if (TextUtils.isEmpty(handheldIdCardUrl)) {
            ToastUtils.show("请上传手持身份证照！");
            return;
        }
        // Required fields are always sent, and optional ones only when non-empty, so an empty
        // optional value is omitted instead of being sent blank.
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserPreferences.getUserId());
        params.put("realname", name);
        params.put("IdCardPic1", idCardFrontUrl);
        params.put("IdCardPic2", idCardBackUrl);
        params.put("ShouchiIdCard", handheldIdCardUrl);
        if (!TextUtils.isEmpty(companyName)) {
            params.put("CompanyName", companyName);
        }
        if (!TextUtils.isEmpty(idCard)) {
            params.put("idcard", idCard);
        }
        if (!TextUtils.isEmpty(companyCode)) {
            params.put("Daimazheng", companyCode);
        }
        if (!TextUtils.isEmpty(licenseUrl)) {
            params.put("yingyezhizhao", licenseUrl);
        }
        if (!TextUtils.isEmpty(qualificationUrl)) {
            params.put("Zizhi1", qualificationUrl);
        }

        if (!guide.isEmpty()) {
            // The remaining grid keys are sent as one JSON array string, the same format
            // loadShopInfo parses from zizhi2.
            params.put("Zizhi2", JSON.toJSONString(guide));
        }

        OkHttpUtils.post()
                .url(ApiUrls.updateShopZihiUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        try {
                            // The server message is shown whatever the code. Only code 0 returns
                            // RESULT_OK to the caller and closes the screen, and a malformed
                            // response is only printed.
                            JSONObject jsonObject = new JSONObject(response);
                            String errmsg = jsonObject.getString("errmsg");
                            ToastUtils.show(ShopApproveActivity.this, "" + errmsg);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                setResult(RESULT_OK);
                                onBackPressed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override//点击事件
    public void onClick(View v) {
        // Each photo slot tap records its type before showing the popup, because the upload later
        // reads imageType to decide which field gets the key.
        switch (v.getId()) {
            case R.id.rel_tijiao: {    //提交审核
                submitApprove();
                break;
            }
            case R.id.rel_1: {
                imageType = 1;
                showPicPopup();
                break;
            }
            case R.id.rel_2: {
                imageType = 2;
                showPicPopup();
                break;
            }
            case R.id.rel_3: {
                imageType = 3;
                showPicPopup();
                break;
            }
            case R.id.rel_4: {
                imageType = 4;
                showPicPopup();
                break;
            }
            case R.id.rel_5: {
                imageType = 5;
                showPicPopup();
                break;
            }

        }
    }
}

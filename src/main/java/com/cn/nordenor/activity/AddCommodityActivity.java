/*
 * Drives a screen for composing a new shop product: title, prices, stock, platform and shop
 * categories, attributes, specs, shipping template, after-sale address, main images with an
 * optional video, and description images, and then posts it to the server. Category, unit and
 * shipping-template lists load over HTTP at start or resume, while other screens send their picks
 * back through a broadcast receiver and an EventBus "refresh_list" event. Picked images pass
 * through uploadMediaList, which uploads them to OSS one at a time and records their object keys
 * in base64Images or contentImages. pictureList backs the ViewPager, with any video entry kept at
 * index 0. submitCommodity validates the form, uploads a pending video first, then calls
 * postCommodity; pressing back may save the form as a JSON draft in UserPreferences.
 */
package com.cn.nordenor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei.ShopFenLeiAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.three.ThreeAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.tow.TowAActivity;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddCommodityItemDataModel;
import com.cn.nordenor.bean.AddCommodityModel;
import com.cn.nordenor.bean.Base64strModel;
import com.cn.nordenor.bean.CommodityDataModel;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.HttpSpceModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.bean.PriceSpceModel;
import com.cn.nordenor.bean.ShopDataModel;
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.bean.SpceValuesModel;
import com.cn.nordenor.bean.TemplateModel;
import com.cn.nordenor.bean.TunitModel;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.fragment.PictureFragment;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.DrawableUtils;
import com.cn.nordenor.utils.FileUtils;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the whole form state; every callback below reads or writes its fields on the
 * main thread, either directly or by posting to it.
 */
public class AddCommodityActivity extends BaseActivity implements View.OnClickListener {

    private TextView nextButton;
    private EditText shopNameEdit;
    private EditText marketPriceEdit;
    private EditText shopPriceEdit;
    private EditText storageEdit;
    private TextView columnNameText;

    private TextView editImageText;
    private TextView editSpecText;
    /**
     * Main-image references sent as "pic". Uploads store the OSS object key here, and
     * already-uploaded URLs are stored with the bucket host prefix removed, so the values are keys
     * or paths rather than encoded image data.
     */
    List<Base64strModel> base64Images = new ArrayList<>();
    /**
     * Selection limit passed to the gallery picker for main images.
     */
    private int maxImageCount = 5;
    /**
     * Three-level platform category tree, filled only when the server reports a depth other than
     * 2.
     */
    private List<GetcategorylistModel.DataBean.ListBeanXX> primaryCategories = new ArrayList<>();
    /**
     * Two-level platform category tree, filled only when the server reports a depth of 2.
     */
    private List<TwoGetcategorylistModel.DataBean.ListBeanX> secondaryCategories = new ArrayList<>();
    /**
     * Value of "deep" from the category response; 2 routes the category row to TowAActivity, and
     * any other value routes it to ThreeAActivity.
     */
    private int categoryDepth = 0;
    private List<TunitModel.DataBean> unitList = new ArrayList<>();
    /**
     * Unit names passed to AttributeActivity as "mdata"; filled once from unitList in
     * loadCategoryAndUnits.
     */
    private List<String> unitNames = new ArrayList<>();
    /**
     * Parallel to templateIds, index by index; entry 0 is always the free-shipping option added by
     * initTopBar.
     */
    private List<String> templateNames = new ArrayList<>();
    /**
     * Template ids that match templateNames by position; 0 stands for the free-shipping entry.
     */
    private List<Integer> templateIds = new ArrayList<>();
    /**
     * Shop categories appended by loadShopCategories and handed to ShopFenLeiAActivity as "list".
     */
    private List<ShopDataModel.DataBean.ListBeanX> shopCategoryList = new ArrayList<>();
    /**
     * Platform category id received via the "com.cn.addcommodity" broadcast; submitCommodity
     * refuses to post while it is empty.
     */
    private String columnId = "";
    /**
     * Title of the chosen platform category, shown in columnNameText and passed on to
     * AttributeActivity.
     */
    private String titleColumnId = "";
    /**
     * Shop category id sent as "shopcategoryid"; it stays empty if the user never picks one.
     */
    private String shopCategoryId = "";
    private String shopCategoryTitle = "";
    private TextView shippingFeeText;
    private TextView shopCategoryText;
    private RelativeLayout attributeLayout;
    private TextView attributeText;
    /**
     * Spec groups, spec value rows and spec descriptors, replaced together by the
     * "com.cn.addprice" broadcast or restored by loadCommodityData; submitCommodity sends them
     * only when specValuesList is non-empty.
     */
    private List<HttpSpceModel> specList = new ArrayList<>();
    private List<SpceValuesModel> specValuesList = new ArrayList<>();
    private List<SpceModel.DataBean.SpecValuesBean> specDescList = new ArrayList<>();
    private CommodityActionReceiver actionReceiver;
    /**
     * Category attributes with the user's entries held in myName or mTime1/mTime2; reloaded by
     * loadAttributeItems and replaced by the "com.cn.chadianwnag.attribute" broadcast.
     */
    private List<AddCommodityItemDataModel.DataBean> attributeItems = new ArrayList<>();
    private int selectedIndex = -1;
    /**
     * Set to true once submitCommodity passes validation and back to false on a network error from
     * postCommodity.
     */
    private boolean submitting = false;
    /**
     * Id of the after-sale address returned by AddsaleRessActivity.
     */
    private String addressId = "";
    private TextView afterSaleAddressText;
    private List<Base64strModel> babyDescImages = new ArrayList<>();
    /**
     * Description-image references sent as "content_pic"; filled by uploadMediaList when the list
     * type is 0.
     */
    private List<Base64strModel> contentImages = new ArrayList<>();
    /**
     * LocalMedia wrappers around the description paths received from BabyDescriptionActivity, fed
     * into uploadMediaList.
     */
    private List<LocalMedia> babyMediaList = new ArrayList<>();
    private LinearLayout showViewLayout;

    /**
     * weight and sku come from AttributeActivity. An empty weight is left out of the request, and
     * an empty sku is sent as "无".
     */
    private String weight = "";
    private String sku = "";
    /**
     * The "请选择" placeholder means no unit has been picked; submitCommodity leaves "unit" out while
     * the value still equals it.
     */
    private String unit = "请选择";
    /**
     * Chosen shipping template id; 0 is the free-shipping entry and is also the default.
     */
    private int templateId = 0;
    /**
     * The "type" extra from the starting intent. "1" prefills the form from the "data" extra and
     * makes back press skip the draft prompt.
     */
    private String entryType;
    private TextView titleCountText;
    private TextView titleTipText;
    private LinearLayout videoTagLayout;
    private LinearLayout pageTypeLayout;
    private ImageView videoSmallImage;
    /**
     * Local path of the chosen video. When non-empty, pictureList holds a video entry at index 0
     * and submitCommodity uploads the video before posting.
     */
    private String videoPath = "";
    private RelativeLayout mediaContainer;
    private LinearLayout addFileLayout;
    private ViewPager viewPager;
    /**
     * Last page selected in the ViewPager, used by renfreshData to rebuild the page counter.
     */
    private int currentPage;
    private TextView picTab;
    private TextView videoTab;
    private TextView pageCountText;
    private MediaPagerAdapter pagerAdapter;
    /**
     * Main images already chosen, handed back to the gallery as the preselection so reopening it
     * keeps the current picks.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Backing list of the ViewPager. Image entries have mediaType 0; a video entry has mediaType 1
     * and is inserted at index 0.
     */
    private List<PiclistBean> pictureList = new ArrayList<>();
    /**
     * Position in the sequential upload chain of uploadMediaList; reset to 0 when the chain
     * finishes or an upload fails.
     */
    private int uploadIndex = 0;
    private OssUploader ossUploader;
    /**
     * OSS object key of the uploaded video cover, sent as "video_pic" when set.
     */
    private String videoCoverUrl = "";
    /**
     * Object key of the image upload currently in flight. This is safe to read in its success
     * callback because the next upload only starts after that callback runs.
     */
    private String ossUrl;
    /**
     * Set by renfreshData when the edited list still contains a video entry.
     */
    private boolean hasVideo = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_commodity;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    /**
     * EventBus registration and initViews must run before loadCommodityData, because the prefill
     * writes into views that initViews looks up. The network loads start in parallel and fill
     * their lists whenever they answer.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initViews();
        loadCategoryAndUnits();
        loadShopCategories(shopCategoryList);

        // Only the exact string "1" counts as edit mode; a missing extra gives null, which fails
        // the equals check.
        entryType = getIntent().getStringExtra("type");
        if ("1".equals(entryType)) {
            loadCommodityData(getIntent().getStringExtra("data"));
        }
        ossUploader = new OssUploader(MyApplication.getInstance());
    }

    /**
     * Loads the shop's shipping templates into templateNames and templateIds. onResume calls it,
     * so it runs on every return to this screen. Network errors are ignored, and a null data list
     * leaves the previous lists untouched.
     */
    private void initTopBar() {
        OkHttpUtils
                .post()
                .url(ApiUrls.getShopYunfeiMubanUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TemplateModel mModel = JSON.parseObject(response, TemplateModel.class);
                        int code = mModel.getCode();
                        if (code == 0) {
                            List<TemplateModel.DataBean> mdata = mModel.getData();
                            if (mdata != null) {
                                // Clearing before refilling keeps repeated onResume calls from
                                // duplicating entries; the free-shipping entry is re-added first
                                // so it stays at index 0.
                                templateNames.clear();
                                templateIds.clear();
                                templateNames.add("包邮");
                                templateIds.add(0);
                                for (int i = 0; i < mdata.size(); i++) {
                                    templateNames.add(mdata.get(i).getTemplateName());
                                    templateIds.add(mdata.get(i).getID());
                                }
                            }
                        }
                        Log.e("response", "response:" + response);
                    }
                });
    }

    /**
     * Registers the receiver for the five result actions, wires click listeners, makes the media
     * area square and attaches the pager and title listeners. It must run before anything touches
     * the view fields.
     */
    private void initViews() {
        actionReceiver = new CommodityActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cn.addcommodity");
        filter.addAction("com.cn.shop.fenlei");
        filter.addAction("com.cn.addprice");
        filter.addAction("com.cn.chadianwnag.babyDesc");
        filter.addAction("com.cn.chadianwnag.attribute");
        registerReceiver(actionReceiver, filter);
        findViewById(R.id.rel_yunfei).setOnClickListener(this);
        findViewById(R.id.rel_shouhoudizhi).setOnClickListener(this);

        attributeLayout = findViewById(R.id.rel_shuxing);
        attributeText = findViewById(R.id.tv_shuxing);
        attributeLayout.setOnClickListener(this);
        // The attribute row stays hidden until a platform category arrives, since attributes are
        // loaded per category.
        attributeLayout.setVisibility(View.GONE);
        mediaContainer = findViewById(R.id.rel);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mediaContainer.getLayoutParams();
        // Setting the height to the screen width makes the media area a square as wide as the
        // display.
        layoutParams.height = QMUIDisplayHelper.getScreenWidth(this);
        viewPager = findViewById(R.id.mViewPager);
        pageTypeLayout = findViewById(R.id.ly_page_type);
        videoSmallImage = findViewById(R.id.iv_video_small);
        videoTagLayout = findViewById(R.id.ly_tag_video);
        videoTab = findViewById(R.id.tv_video);
        picTab = findViewById(R.id.tv_pic);

        videoTab.setOnClickListener(this);
        picTab.setOnClickListener(this);
        pageCountText = findViewById(R.id.tv_yeshu);
        addFileLayout = findViewById(R.id.ly_add_file);
        ImageView iv_add_pic = findViewById(R.id.iv_add_pic);
        ImageView iv_add_video = findViewById(R.id.iv_add_big_video);
        ImageView iv_add_small_pic = findViewById(R.id.iv_add_small_pic);
        ImageView iv_add_small_video = findViewById(R.id.iv_add_small_video);
        iv_add_small_pic.setOnClickListener(this);
        iv_add_small_video.setOnClickListener(this);
        iv_add_pic.setOnClickListener(this);
        iv_add_video.setOnClickListener(this);
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                if (pageTypeLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoPath)) {
                    if (i == 0) {//视频
                        videoSmallImage.setImageResource(R.drawable.ic_s);
                        videoTagLayout.setBackgroundResource(R.drawable.shape_theme_red);
                        videoTab.setTextColor(getResources().getColor(R.color.white));
                        picTab.setBackgroundResource(R.drawable.shape_theme_white);
                        picTab.setTextColor(getResources().getColor(R.color.black_333333));
                        pageCountText.setVisibility(View.GONE);
                    } else {//图片
                        // Tints the small video icon grey while an image page is shown; page 0
                        // restores the normal icon.
                        Drawable drawable = DrawableUtils.tint(videoSmallImage.getDrawable(), R.color.black_666666);
                        videoSmallImage.setImageDrawable(drawable);
                        videoTagLayout.setBackgroundResource(R.drawable.shape_theme_white);
                        videoTab.setTextColor(getResources().getColor(R.color.black_333333));
                        picTab.setBackgroundResource(R.drawable.shape_theme_red);
                        picTab.setTextColor(getResources().getColor(R.color.white));
                        pageCountText.setVisibility(View.VISIBLE);
                        pageCountText.setText(i + "/" + (pictureList.size() - 1));
                    }
                } else {
                    pageCountText.setVisibility(View.VISIBLE);
                    pageCountText.setText((i + 1) + "/" + pictureList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        titleCountText = findViewById(R.id.tv_biaoti_num);
        titleTipText = findViewById(R.id.tvTitleTishi);
        shopNameEdit = findViewById(R.id.edShopName);
        shopNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = s.toString().length();
                updateTitleCount(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);

        marketPriceEdit = findViewById(R.id.tvmarketprice);
        editImageText = findViewById(R.id.tv_qubianji);
        editSpecText = findViewById(R.id.tvbianjiGuige);
        shopPriceEdit = findViewById(R.id.tvshopprice);
        storageEdit = findViewById(R.id.tvstorage);
        columnNameText = findViewById(R.id.columnName);
        findViewById(R.id.rel_shopfenlei).setOnClickListener(this);
        showViewLayout = findViewById(R.id.lin_show_view);
        afterSaleAddressText = findViewById(R.id.tvShouhoudizhi);
        shippingFeeText = findViewById(R.id.tvYunfei);
        shopCategoryText = findViewById(R.id.tvShopFenlei);
        findViewById(R.id.rel_miaoshu).setOnClickListener(this);
        findViewById(R.id.rel_guige).setOnClickListener(this);
        findViewById(R.id.rel_pingtaifenlei).setOnClickListener(this);
        shopNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // IME actions deliver no key event
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    /** Fills the 店铺分类 picker's list with the shop's own categories, as the shop's category tab loads them. */
    static void loadShopCategories(List<ShopDataModel.DataBean.ListBeanX> into) {
        // Appends to the given list without clearing it first. A failed request, a null "data" or
        // a missing "list" leaves the list as it was.
        OkHttpUtils.post().url(ApiUrls.getShopCategoryListUrl).addParams("shopno", UserPreferences.getShopNo())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        com.alibaba.fastjson.JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        if (data != null && data.getJSONArray("list") != null) {
                            into.addAll(data.getJSONArray("list").toJavaList(ShopDataModel.DataBean.ListBeanX.class));
                        }
                    }
                });
    }

    /**
     * Starts two independent GET requests, one for platform categories and one for units; they may
     * complete in either order, and a failure of either is ignored.
     */
    private void loadCategoryAndUnits() {
        OkHttpUtils
                .get()
                .url(ApiUrls.categoryListUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // The "deep" field picks which response model and which list to
                                // fill; the whole response is parsed again with fastjson into the
                                // matching model.
                                categoryDepth = jsonObject.getJSONObject("data").getInt("deep");
                                Log.e("deep", "deep:" + categoryDepth);
                                if (categoryDepth == 2) {
                                    TwoGetcategorylistModel mModel = JSON.parseObject(response, TwoGetcategorylistModel.class);
                                    List<TwoGetcategorylistModel.DataBean.ListBeanX> mdata = mModel.getData().getList();
                                    secondaryCategories.clear();
                                    secondaryCategories.addAll(mdata);
                                } else {
                                    GetcategorylistModel mModel = JSON.parseObject(response, GetcategorylistModel.class);
                                    List<GetcategorylistModel.DataBean.ListBeanXX> mdata = mModel.getData().getList();
                                    primaryCategories.clear();
                                    primaryCategories.addAll(mdata);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        OkHttpUtils
                .get()
                .url(ApiUrls.getUnitUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TunitModel mModel = JSON.parseObject(response, TunitModel.class);
                        int code = mModel.getCode();
                        if (code == 0) {
                            List<TunitModel.DataBean> mdata = mModel.getData();
                            // unitNames is appended without clearing. It is built only here, and
                            // this method runs once per activity from initData.
                            unitList.clear();
                            unitList.addAll(mdata);

                            for (int i = 0; i < unitList.size(); i++) {
                                TunitModel.DataBean dataBean = unitList.get(i);
                                String name = dataBean.getName();
                                unitNames.add(name);
                            }

                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //筛选选择的图片
                    handleMediaResult(data, 1);
                    break;
                case 2:
                    // 视频选择
                    List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
                    if (videoList != null && videoList.size() > 0) {
                        LocalMedia localMedia = videoList.get(0);
                        // Durations are in milliseconds, so 60 * 1000 = 60000 means a 61-second
                        // clip is rejected before any upload starts.
                        if (localMedia.getDuration() > 60 * 1000) {
                            ToastUtils.show("视频时长不能大于60s");
                            return;
                        }
                        videoPath = localMedia.getPath();
                        // A frame from the video becomes the cover; it is uploaded as bytes with a
                        // "png" suffix, and the dialog stays open until the upload reports back.
                        byte[] bytes = FileUtils.toByteArray(FileUtils.getVideoThumbnail(videoPath), true);
                        loadingDialog.show();
                        uploadCover("png", bytes);
                    }
                    break;
            }
        }
        // AddsaleRessActivity signals a picked address with result code 2; a null name is shown as
        // an empty string.
        if (requestCode == 1 && resultCode == 2) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            String addname = name == null ? "" : name;
            afterSaleAddressText.setText(addname);
            addressId = id;
        }
    }

    /**
     * Clears the main-image state and starts the upload chain. Already-uploaded URLs are recorded
     * synchronously through recursion, but new files finish later, so base64Images may still be
     * empty when the video entry below is built.
     */
    private void handleMediaResult(Intent data, int type) {
        selectedMedia.clear();
        pictureList.clear();
        base64Images.clear();
        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
        uploadMediaList(localMedias, type);
        if (!TextUtils.isEmpty(videoPath)) {
            PiclistBean piclistBean = new PiclistBean();
            piclistBean.setVideoUrl(videoPath);
            // If some image is already recorded, its reference becomes the video thumbnail;
            // otherwise the thumbnail falls back to the full URL of the uploaded cover.
            if (base64Images.size() > 0) {
                piclistBean.setThumb_url(base64Images.get(0).getBase64str());
                LogUtils.errorLong("从相册选择图片", "视频缩略图：" + selectedMedia.get(0).getPath());
            } else {
                String url = ImageUrlUtils.getImageUrl(videoCoverUrl);
                piclistBean.setThumb_url(url);
            }
            piclistBean.setMediaType(1);
            // Index 0 is reserved for the video so the video tab maps to page 0 and the image tab
            // maps to page 1.
            pictureList.add(0, piclistBean);
            pageTypeLayout.setVisibility(View.VISIBLE);
            pageCountText.setVisibility(View.GONE);
            // The counter excludes the video entry; for a video plus 2 images it reads "1/2".
            pageCountText.setText("1/" + (pictureList.size() - 1));
        } else {
            pageCountText.setVisibility(View.VISIBLE);
            pageTypeLayout.setVisibility(View.GONE);
            pageCountText.setText("1/" + pictureList.size());
        }
        pagerAdapter.notifyDataSetChanged();
        refreshPictureVisibility();
    }

    /**
     * With no pager entries, the add-image and add-video buttons are shown instead of the pager.
     */
    private void refreshPictureVisibility() {
        if (pictureList.size() > 0) {
            addFileLayout.setVisibility(View.GONE);
            mediaContainer.setVisibility(View.VISIBLE);
        } else {
            addFileLayout.setVisibility(View.VISIBLE);
            mediaContainer.setVisibility(View.GONE);
        }
    }

    //上传视频封面
    private void uploadCover(String suffix, byte[] data) {
        long time = ossUploader.getTimestamp();
        int random = ossUploader.getRandomNumber();
        String dirPath = ossUploader.getKeyPart(ossUploader.folder);
        String uploadedUrl = ossUploader.buildObjectKey(dirPath, time, random, suffix);
        ossUploader.uploadBytes(ossUploader.folder, data, time, random, suffix);
        // Per this listener, 100 means done and -1 means failed. The callback can arrive off the
        // main thread, so the work is posted to the UI thread.
        ossUploader.setProgressListener(new OssUploader.UploadProgressListener() {
            @Override
            public void onProgress(double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress == 100) {//封面上传
                            videoCoverUrl = uploadedUrl;
                            pictureList.clear();
                            for (int i = 0; i < selectedMedia.size(); i++) {
                                LocalMedia localMedia = selectedMedia.get(i);
                                String path = "";
                                // Resolves to the compressed path when the item is compressed,
                                // otherwise to the crop path when cropped, and otherwise to the
                                // original path.
                                if (localMedia.isCut() && !localMedia.isCompressed()) {
                                    // 裁剪过,不是用原图
                                    path = localMedia.getCutPath();
                                } else if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
                                    // 原图
                                    path = localMedia.getPath();
                                } else {
                                    // 压缩过,使用压缩图
                                    path = localMedia.getCompressPath();
                                }
                                PiclistBean piclistBean = new PiclistBean();
                                piclistBean.setImg_url(path);
                                piclistBean.setMediaType(0);
                                pictureList.add(piclistBean);
                            }

                            PiclistBean piclistBean = new PiclistBean();
                            piclistBean.setVideoUrl(videoPath);
                            if (base64Images.size() > 0) {
                                piclistBean.setThumb_url(base64Images.get(0).getBase64str());
                                LogUtils.errorLong("从相册选择图片", "视频缩略图：" + base64Images.get(0).getBase64str());
                            } else {
                                piclistBean.setThumb_url(uploadedUrl);
                            }
                            piclistBean.setMediaType(1);
                            // The video goes first, with the first main-image reference as its
                            // thumbnail if any exists, or else the cover key just uploaded.
                            pictureList.add(0, piclistBean);
                            pagerAdapter.notifyDataSetChanged();
                            refreshPictureVisibility();
                            // The photo and video tabs only make sense with a video plus at least
                            // one image, so 2 entries is the threshold.
                            if (pictureList.size() >= 2) {
                                pageTypeLayout.setVisibility(View.VISIBLE);
                            } else {
                                pageTypeLayout.setVisibility(View.GONE);
                            }
                            LogUtils.errorLong("上传封面", "上传成功");
                        } else if (progress == -1) {
                            LogUtils.errorLong("上传封面", "上传失败");
                        }
                        // Runs for every progress report, so the loading dialog closes on the
                        // first callback of any value.
                        loadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Uploads the given media one at a time, advancing uploadIndex after each item and calling
     * itself again. List type 0 fills contentImages; any other value fills base64Images,
     * selectedMedia and pictureList. For 3 paths where the first is a network URL, that one is
     * recorded at once, the other two upload in turn, and when uploadIndex reaches 3 the chain
     * toasts success and resets to 0.
     */
    private void uploadMediaList(List<LocalMedia> mediaList, int listType) {
        // An empty or null list has nothing to upload, so only the dialog is closed; uploadIndex
        // is left as it was.
        if (mediaList == null || mediaList.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        if (uploadIndex == mediaList.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    uploadIndex = 0;
                    pagerAdapter.notifyDataSetChanged();
                    refreshPictureVisibility();
                    ToastUtils.show("图片上传成功");
                }
            });
            return;
        }
        LocalMedia localMedia = mediaList.get(uploadIndex);
        String path = localMedia.getPath();
        loadingDialog.show();
        loadingDialog.setTip("上传中（" + (uploadIndex + 1) + "/" + mediaList.size() + ")");
        // Network URLs and paths under the OSS folder or temp prefix already exist remotely, so
        // they are recorded as they are and not uploaded again.
        if (ImageUrlUtils.isNetworkUrl(path) || path.startsWith(ossUploader.getKeyPart(ossUploader.folder)) || path.startsWith(ossUploader.getKeyPart(ossUploader.tempDir))) {//已上传的地址直接使用
            Base64strModel base64strModel = new Base64strModel();
            // Removing the fixed bucket host leaves a bare object key, the same form new uploads
            // store, so both kinds read alike in "pic" and "content_pic".
            String base64str = path.contains("https://mall-bucket.example/") ? path.replace("https://mall-bucket.example/", "") : path;
            base64strModel.setBase64str(base64str);
            if (listType == 0) {
                contentImages.add(base64strModel);
            } else {
                base64Images.add(base64strModel);
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                selectedMedia.add(media);
                PiclistBean piclistBean = new PiclistBean();
                piclistBean.setImg_url(path);
                pictureList.add(piclistBean);
                pagerAdapter.notifyDataSetChanged();
                pageCountText.setText("1/" + pictureList.size());
                refreshPictureVisibility();
            }
            uploadIndex++;
            uploadMediaList(mediaList, listType);
        } else {//否则上传到oss
            // The object key combines the upload folder, a timestamp, a random number and a part
            // of the local path, so repeated picks of the same file get distinct keys.
            long time = ossUploader.getTimestamp();
            int random = ossUploader.getRandomNumber();
            String dirPath = ossUploader.getKeyPart(ossUploader.folder);
            String fileName = ossUploader.getKeyPart(path);
            ossUrl = ossUploader.buildObjectKey(dirPath, time, random, fileName);
            // The compressed copy is preferred when the picker produced one, which keeps uploads
            // smaller.
            String uploadPath = localMedia.isCompressed() ?
                    localMedia.getCompressPath() : localMedia.getPath();
            // 构造上传请求
            PutObjectRequest putObjectRequest = new PutObjectRequest(OssUploader.bucketName, ossUrl, uploadPath);
            MyApplication.ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest requse, PutObjectResult result) {//oss上传图片成功
                    handleSuccess(requse, result);
                }

                @Override
                public void onFailure(PutObjectRequest requse, ClientException clientException, ServiceException serviceException) {//上传图片失败
                    handleFailure(requse, clientException, serviceException);
                }

                private void handleSuccess(PutObjectRequest requse, PutObjectResult result) {
                    // OSS callbacks run off the main thread, and the lists and pager below are UI
                    // state, so the work is posted to the main looper.
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listType == 0) {
                                contentImages.add(new Base64strModel(ossUrl));
                            } else {
                                LocalMedia media = new LocalMedia();
                                media.setPath(ImageUrlUtils.getImageUrl(ossUrl));
                                selectedMedia.add(media);
                                PiclistBean piclistBean = new PiclistBean();
                                piclistBean.setImg_url(ImageUrlUtils.getImageUrl(ossUrl));
                                pictureList.add(piclistBean);
                                base64Images.add(new Base64strModel(ossUrl));
                                LogUtils.errorLong("从相册选择图片", "上传到oss成功 " + uploadIndex + " ossUrl:" + ossUrl);
                                pagerAdapter.notifyDataSetChanged();
                                pageCountText.setText("1/" + pictureList.size());
                                refreshPictureVisibility();
                            }
                            // The next upload starts only after this one is recorded, which keeps
                            // the shared ossUrl and uploadIndex consistent across the chain.
                            uploadIndex++;
                            uploadMediaList(mediaList, listType);
                        }
                    });
                }

                private void handleFailure(PutObjectRequest requse, ClientException clientException, ServiceException serviceException) {
                    // A failure stops the chain and resets uploadIndex to 0, while items recorded
                    // before the failure remain in their lists.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            uploadIndex = 0;
                            ToastUtils.show("图片上传失败！");
                        }
                    });
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }
    }


    /**
     * Serializes the form into one JSON object and appends it to the per-user JSON array kept in
     * UserPreferences. If the stored string does not parse as a JSON array, the JSONException is
     * printed and nothing is saved.
     */
    private void saveDraft() {
        String shopNameContent = shopNameEdit.getText().toString();
        String marketPriceContent = marketPriceEdit.getText().toString();
        String shopPriceContent = shopPriceEdit.getText().toString();
        String storageContent = storageEdit.getText().toString();
        String yunfeiContent = shippingFeeText.getText().toString();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("strYunfei", yunfeiContent);
            jsonObject.put("productname", shopNameContent);
            jsonObject.put("marketprice", marketPriceContent);
            jsonObject.put("shopprice", shopPriceContent);
            // The activity price is always written as "0", matching what submitCommodity sends.
            jsonObject.put("activityprice", "0");
            jsonObject.put("storage", storageContent);
            jsonObject.put("unit", unit);
            jsonObject.put("templateid", templateId);
            jsonObject.put("weight", weight);
            jsonObject.put("sku", sku);
            jsonObject.put("columnid", columnId);
            jsonObject.put("columnName", columnNameText.getText().toString());
            jsonObject.put("titlecolumnid", titleColumnId);
            jsonObject.put("titlecolumnid", titleColumnId);

            JSONArray list = new JSONArray();
            for (int i = 0; i < base64Images.size(); i++) {
                String base64str = base64Images.get(i).getBase64str();

                JSONObject picJson = new JSONObject();
                picJson.put("base64", base64str);

                list.put(picJson);
            }
            jsonObject.put("baseList", list);


            JSONArray babylist = new JSONArray();
            for (int j = 0; j < contentImages.size(); j++) {
                String base64str2 = contentImages.get(j).getBase64str();

                JSONObject contentPicJson = new JSONObject();
                contentPicJson.put("base64", base64str2);

                babylist.put(contentPicJson);
            }
            jsonObject.put("babylist", babylist);


            JSONArray speclist = new JSONArray();
            for (int k = 0; k < specList.size(); k++) {
                String spec_id = specList.get(k).getSpec_id();
                String spec_name = specList.get(k).getSpec_name();

                JSONObject specJson = new JSONObject();
                specJson.put("id", spec_id);
                specJson.put("name", spec_name);

                speclist.put(specJson);
            }
            jsonObject.put("spec", speclist);

            JSONArray values = new JSONArray();
            for (int m = 0; m < specValuesList.size(); m++) {

                SpceValuesModel valuesModel = specValuesList.get(m);
                String spec_values = valuesModel.getSpec_values();
                String activityprice1 = valuesModel.getActivityprice();
                String disabled = valuesModel.getDisabled();
                String price = valuesModel.getPrice();
                String spec_props = valuesModel.getSpec_props();
                String storage1 = valuesModel.getStorage();

                JSONObject specValueJson = new JSONObject();
                // Spec values use the keys activityprice1 and storage1, the names
                // loadCommodityData reads back through getActivityprice1 and getStorage1.
                specValueJson.put("spec_values", spec_values);
                specValueJson.put("activityprice1", activityprice1);
                specValueJson.put("disabled", disabled);
                specValueJson.put("price", price);
                specValueJson.put("spec_props", spec_props);
                specValueJson.put("storage1", storage1);
                specValueJson.put("pic_url", valuesModel.getPic_url());
                specValueJson.put("marketprice", valuesModel.getMarketprice());

                values.put(specValueJson);
            }
            jsonObject.put("spec_values", values);


            JSONArray desc = new JSONArray();
            for (int num = 0; num < specDescList.size(); num++) {

                SpceModel.DataBean.SpecValuesBean mbean = specDescList.get(num);

                String spec_private_value_id = mbean.getSpec_private_value_id();
                int spec_value_id = mbean.getSpec_value_id();
                String spec_value = mbean.getSpec_value();
                String alias = mbean.getAlias();
                int spec_id = mbean.getSpec_id();
                String spec_image = mbean.getSpec_image();
                int spec_order = mbean.getSpec_order();
                String spec_props = mbean.getSpec_props();

                JSONObject specDescJson = new JSONObject();
                specDescJson.put("spec_private_value_id", spec_private_value_id);
                specDescJson.put("spec_value_id", spec_value_id);
                specDescJson.put("spec_value", spec_value);
                specDescJson.put("alias", alias);
                specDescJson.put("spec_id", spec_id);
                specDescJson.put("spec_image", spec_image);
                specDescJson.put("spec_order", spec_order);
                specDescJson.put("spec_props", spec_props);

                desc.put(specDescJson);
            }
            jsonObject.put("spec_desc", desc);
            Log.e("jsonObject", "jsonObject:" + jsonObject.toString());


            String userId = UserPreferences.getUserId();
            String commodData = UserPreferences.getCommodData(userId);
            Log.e("commodData", "commodData:" + commodData);
            // The new draft goes at the end of the existing array, so earlier drafts are kept.
            JSONArray alldata = new JSONArray(commodData);
            alldata.put(jsonObject);
            Log.e("jsonArray2", "jsonArray2:" + alldata.toString());

            UserPreferences.setCommodData(alldata.toString(), userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefills text fields, scalar fields and the reference lists from a serialized product. The
     * list getters are iterated without null checks, and the spec lists are appended to, which
     * relies on this running once from initData while they are still empty.
     */
    private void loadCommodityData(String data) {
        CommodityDataModel mModel = JSON.parseObject(data, CommodityDataModel.class);

        String productname = mModel.getProductname();
        shopNameEdit.setText(productname);
        updateTitleCount(mModel.getProductname());
        String marketprice = mModel.getMarketprice();
        marketPriceEdit.setText(marketprice);
        String shopprice = mModel.getShopprice();
        shopPriceEdit.setText(shopprice);
        String strYunfei = mModel.getStrYunfei();
        shippingFeeText.setText(strYunfei);
        templateId = mModel.getTemplateid();
        unit = mModel.getUnit();
        sku = mModel.getSku();
        weight = mModel.getWeight();

        columnId = mModel.getColumnid();
        // The stored category title is shown only when a category id was saved.
        if (!columnId.equals("")) {
            String titlecolumnid = mModel.getTitlecolumnid();
            columnNameText.setText(titlecolumnid);
        }
        base64Images.clear();
        List<CommodityDataModel.BaseListBean> baseList = mModel.getBaseList();
        for (int i = 0; i < baseList.size(); i++) {
            CommodityDataModel.BaseListBean listBean = baseList.get(i);
            String base64 = listBean.getBase64();

            Base64strModel base64strModel = new Base64strModel();
            base64strModel.setBase64str(base64);

            base64Images.add(base64strModel);
        }
        List<CommodityDataModel.BabyListBean> babyList = mModel.getBabyList();
        for (int i = 0; i < babyList.size(); i++) {
            CommodityDataModel.BabyListBean babyListBean = babyList.get(i);
            String base642 = babyListBean.getBase64();


            Base64strModel base64strModel = new Base64strModel();
            base64strModel.setBase64str(base642);

            contentImages.add(base64strModel);
        }

        List<CommodityDataModel.SpecBean> spec = mModel.getSpec();
        for (int i = 0; i < spec.size(); i++) {
            CommodityDataModel.SpecBean specmodel = spec.get(i);
            String id = specmodel.getId();
            String name = specmodel.getName();

            HttpSpceModel httpSpceModel = new HttpSpceModel();
            httpSpceModel.setSpec_id(id);
            httpSpceModel.setSpec_name(name);
            specList.add(httpSpceModel);
        }

        List<CommodityDataModel.SpecValuesBean> spec_values = mModel.getSpec_values();
        for (int i = 0; i < spec_values.size(); i++) {

            CommodityDataModel.SpecValuesBean specValuesModel = spec_values.get(i);

            String activityprice1 = specValuesModel.getActivityprice1();
            String disabled = specValuesModel.getDisabled();
            String price = specValuesModel.getPrice();
            String spec_props = specValuesModel.getSpec_props();
            String spec_values1 = specValuesModel.getSpec_values();
            String storage1 = specValuesModel.getStorage1();
            String pic_url = specValuesModel.getPic_url();
            String marketprice1 = specValuesModel.getMarketprice();

            SpceValuesModel mmodel = new SpceValuesModel(disabled, price, activityprice1, spec_values1, spec_props, storage1, pic_url, marketprice1);
            specValuesList.add(mmodel);
        }

        List<CommodityDataModel.SpecDescBean> spec_desc = mModel.getSpec_desc();
        for (int i = 0; i < spec_desc.size(); i++) {
            CommodityDataModel.SpecDescBean specDescBean = spec_desc.get(i);

            String alias = specDescBean.getAlias();
            int spec_id = specDescBean.getSpec_id();
            String spec_image = specDescBean.getSpec_image();
            int spec_order = specDescBean.getSpec_order();
            String spec_private_value_id = specDescBean.getSpec_private_value_id();
            String spec_props = specDescBean.getSpec_props();
            String spec_value = specDescBean.getSpec_value();
            int spec_value_id = specDescBean.getSpec_value_id();


            SpceModel.DataBean.SpecValuesBean specValuesBean2 = new SpceModel.DataBean.SpecValuesBean();
            specValuesBean2.setAlias(alias);
            specValuesBean2.setSpec_id(spec_id);
            specValuesBean2.setSpec_image(spec_image);
            specValuesBean2.setSpec_order(spec_order);
            specValuesBean2.setSpec_private_value_id(spec_private_value_id);
            specValuesBean2.setSpec_props(spec_props);
            specValuesBean2.setSpec_value(spec_value);
            specValuesBean2.setSpec_value_id(spec_value_id);
            specDescList.add(specValuesBean2);

        }
    }

    /**
     * Fetches the attributes of a platform category and seeds each with the placeholder its input
     * type uses. Type "0" free text starts empty; types "1", "2" and "4" start at "请选择"; a type
     * "3" date range gets "请选择" on both ends. submitCommodity later skips items still holding
     * these placeholders.
     */
    private void loadAttributeItems(String columnid) {
        selectedIndex = -1;
        OkHttpUtils
                .post()
                .url(ApiUrls.getProductAttrUrl)
                .addParams("columnid", columnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("initItemData", "initItemData:" + response);
                        AddCommodityItemDataModel mModel = JSON.parseObject(response, AddCommodityItemDataModel.class);
                        int code = mModel.getCode();
                        // Cleared before the code check, so an error response also drops the
                        // attributes of the previous category.
                        attributeItems.clear();
                        if (code == 0) {
                            List<AddCommodityItemDataModel.DataBean> mList = mModel.getData();
                            for (int i = 0; i < mList.size(); i++) {
                                AddCommodityItemDataModel.DataBean dataBean = mList.get(i);
                                String attr_name = dataBean.getAttr_name();
                                String attr_input_type = dataBean.getAttr_input_type();

                                if ("0".equals(attr_input_type)) {
                                    mList.get(i).setMyName("");
                                } else if ("1".equals(attr_input_type)) {
                                    mList.get(i).setMyName("请选择");
                                } else if ("4".equals(attr_input_type)) {
                                    mList.get(i).setMyName("请选择");
                                } else if ("2".equals(attr_input_type)) {
                                    mList.get(i).setMyName("请选择");
                                } else if ("3".equals(attr_input_type)) {// 日期段
                                    mList.get(i).setmTime1("请选择");
                                    mList.get(i).setmTime2("请选择");
                                }
                            }
                            attributeItems.addAll(mList);
                        }
                    }
                });
    }

    /**
     * The counter limit is 35 characters. For example, 36 characters shows "36/35" in red and
     * reveals the hint, and submitCommodity rejects that title.
     */
    private void updateTitleCount(String content) {
        int length = content.length();
        if (length <= 35) {
            titleCountText.setText(length + "/35");
            titleCountText.setTextColor(getResources().getColor(R.color.App_Text_color));
            titleTipText.setVisibility(View.GONE);
        } else {
            titleCountText.setText(length + "/35");
            titleCountText.setTextColor(getResources().getColor(R.color.AppRed));
            titleTipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure, closing the dialog it opened. It
     * then builds the request parameters and either uploads the video first or posts straight
     * away.
     */
    private void submitCommodity() {
        loadingDialog.show();
        loadingDialog.setTip("发布中");

        final String shopName = shopNameEdit.getText().toString();
        final String marketPrice = marketPriceEdit.getText().toString();
        final String shopPrice = shopPriceEdit.getText().toString();
        String storage = storageEdit.getText().toString();

        // Spaces are removed before the empty check, so a title of only spaces counts as missing.
        if (shopName.replaceAll(" ", "").equals("")) {
            ToastUtils.show(AddCommodityActivity.this, "请填写商品名称");
            loadingDialog.dismiss();
            return;
        }
        if (shopName.length() > 35) {
            ToastUtils.show(AddCommodityActivity.this, "商品名称最多输入35个字(70个字符)");
            loadingDialog.dismiss();
            return;
        }
        if (marketPrice.equals("")) {
            ToastUtils.show(AddCommodityActivity.this, "请填写市场价");
            loadingDialog.dismiss();
            return;
        }
        if (shopPrice.equals("")) {
            ToastUtils.show(AddCommodityActivity.this, "请填写店铺价");
            loadingDialog.dismiss();
            return;
        }
        double market;
        double shop;
        try {
            market = Double.parseDouble(marketPrice);
            shop = Double.parseDouble(shopPrice);
        } catch (NumberFormatException e) {
            ToastUtils.show(AddCommodityActivity.this, "请填写正确的价格");
            loadingDialog.dismiss();
            return;
        }
        // Equal prices pass (market 10 and shop 10), but shop 12 against market 10 is rejected.
        if (market < shop) {
            ToastUtils.show(AddCommodityActivity.this, "店铺价不得高于市场价");
            loadingDialog.dismiss();
            return;
        }
        if (storage.equals("")) {
            ToastUtils.show(AddCommodityActivity.this, "请填写库存");
            loadingDialog.dismiss();
            return;
        }
        if (columnId.equals("")) {
            ToastUtils.show(AddCommodityActivity.this, "请选择商品分类");
            loadingDialog.dismiss();
            return;
        }

        // The copy is a new list holding the same reference objects, and it is what gets
        // serialized as "pic".
        List<Base64strModel> picList = new ArrayList<>();
        for (int i = 0; i < base64Images.size(); i++) {
            Base64strModel picture = base64Images.get(i);
            picList.add(picture);
        }
        if (picList.size() == 0) {
            ToastUtils.show(AddCommodityActivity.this, "请添加商品图片");
            loadingDialog.dismiss();
            return;
        }

        if (contentImages.size() == 0) {
            ToastUtils.show(AddCommodityActivity.this, "请添加商品描述图片");
            loadingDialog.dismiss();
            return;
        }
        submitting = true;
        JSONArray attrJsonArray = new JSONArray();
        JSONArray descArray = new JSONArray();
        // A date range with both ends picked becomes one "start 至 end" value. A type "0" item with
        // attr_id 0 is a custom name/value pair sent in "pdt_desc". Any other item is sent only
        // when its value is neither the placeholder nor empty.
        for (int i = 0; i < attributeItems.size(); i++) {
            try {
                AddCommodityItemDataModel.DataBean dataBean = attributeItems.get(i);
                int attr_id = dataBean.getAttr_id();
                String myName = dataBean.getMyName();
                String attr_input_type = dataBean.getAttr_input_type();
                JSONObject attrJson = new JSONObject();
                if ("3".equals(attr_input_type) && !dataBean.getmTime1().equals("请选择") && !dataBean.getmTime2().equals("请选择")) {
                    attrJson.put("attr_id", attr_id + "");
                    attrJson.put("attr_value", dataBean.getmTime1() + " 至 " + dataBean.getmTime2());
                    attrJsonArray.put(attrJson);
                } else if ("0".equals(attr_input_type) && attr_id == 0) {
                    attrJson.put("attr_name", dataBean.getAttr_name());
                    attrJson.put("attr_value", dataBean.getMyName());
                    descArray.put(attrJson);
                } else {
                    if (!dataBean.getMyName().replaceAll(" ", "").equals("请选择") && !dataBean.getMyName().equals("")) {
                        attrJson.put("attr_id", attr_id + "");
                        attrJson.put("attr_value", dataBean.getMyName());

                        attrJsonArray.put(attrJson);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        final HashMap<String, String> params = new HashMap<>();
        if (!unit.equals("请选择")) {
            params.put("unit", unit);
        }

        if (!weight.equals("")) {
            params.put("weight", weight);
        }

        // An empty or null sku is sent as "无" so the field is always present.
        if (sku == null || sku.equals("")) {
            params.put("sku", "无");
        } else {
            Log.e("skuskuskusku", "skuskuskusku");
            params.put("sku", sku);
        }

        // Spec data goes out only when value rows exist, each as fastjson-serialized JSON of the
        // current lists.
        if (specValuesList.size() != 0) {
            String spec = JSON.toJSONString(specList);
            String spec_values = JSON.toJSONString(specValuesList);
            String spec_desc = JSON.toJSONString(specDescList);
            params.put("spec", spec);
            params.put("spec_values", spec_values);
            params.put("spec_desc", spec_desc);
        }
        params.put("userid", UserPreferences.getUserId());
        params.put("shopid", UserPreferences.getShopId() + "");
        params.put("pic", JSON.toJSONString(picList));
        params.put("productname", shopName);
        params.put("marketprice", marketPrice);
        params.put("shopprice", shopPrice);
        params.put("activityprice", "0");
        params.put("storage", storage);
        params.put("columnid", columnId);
        params.put("shopcategoryid", shopCategoryId);
        params.put("templateid", templateId + "");
        params.put("prdtype", "0");
        params.put("content_pic", JSON.toJSONString(contentImages));
        params.put("attr_id", attrJsonArray.toString());
        params.put("pdt_desc", descArray.toString());

        // The cover key is included only after uploadCover has stored one.
        if (!TextUtils.isEmpty(videoCoverUrl)) {
            params.put("video_pic", videoCoverUrl);
        }

        LogUtils.errorLong("提交数据", "提交数据:" + params.toString());

        // With a video chosen, the video is uploaded first and "video_url" is added before
        // posting. The suffix is the text after the last dot, so "clip.mp4" gives "mp4". On -1 the
        // dialog closes without posting.
        if (!TextUtils.isEmpty(videoPath)) {
            long time = ossUploader.getTimestamp();
            int random = ossUploader.getRandomNumber();
            String dirPath = ossUploader.getKeyPart(ossUploader.folder);
            String videoSuffix = videoPath.substring(videoPath.lastIndexOf(".") + 1);
            final String videoUrl = ossUploader.buildObjectKey(dirPath, time, random, videoSuffix);
            ossUploader.upload(ossUploader.folder, videoPath, time, random, videoSuffix);
            ossUploader.setProgressListener(new OssUploader.UploadProgressListener() {
                @Override
                public void onProgress(double progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progress == 100) {//视频上传完成后提交商品
                                params.put("video_url", videoUrl);
                                LogUtils.errorLong("上传视频", "上传失败");
                                postCommodity(shopName, shopPrice, params);
                            } else if (progress == -1) {
                                LogUtils.errorLong("上传视频", "上传失败");
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }
            });
        } else {
            postCommodity(shopName, shopPrice, params);
        }
    }


    /**
     * Posts the parameters. On code 0 it opens ShareShopActivity with the first image reference,
     * the title, the price and the new id, then finishes. The first image is present because
     * submitCommodity refused to post without one.
     */
    private void postCommodity(final String shopName, final String shopPrice, HashMap<String, String> params) {
        OkHttpUtils
                .post()
                .url(ApiUrls.addStoreProductUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        submitting = false;
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "response:" + response);

                        AddCommodityModel mModel = JSON.parseObject(response, AddCommodityModel.class);
                        int code = mModel.getCode();
                        String errmsg = mModel.getErrmsg();
                        if (code == 0) {
                            loadingDialog.dismiss();
                            Intent intent = new Intent(AddCommodityActivity.this, ShareShopActivity.class);
                            intent.putExtra("pic", base64Images.get(0).getBase64str() + "");
                            intent.putExtra("title", shopName);
                            intent.putExtra("price", shopPrice);
                            intent.putExtra("id", mModel.getData().getId() + "");
                            startActivity(intent);
                            finish();
                        } else {
                            loadingDialog.dismiss();
                        }
                        // The server's errmsg is toasted on both success and failure.
                        ToastUtils.show(AddCommodityActivity.this, errmsg);
                    }
                });
    }


    /**
     * A size of 1 means only the free-shipping entry exists, so the user is sent to create a
     * template instead of seeing the picker. The chosen index maps into the parallel templateIds.
     */
    public void showTemplatePicker() {
        if (templateNames.size() == 1) {
            startActivity(new Intent(this, NewTemplateActivity.class));
            return;
        }
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(AddCommodityActivity.this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                shippingFeeText.setText(templateNames.get(options1));
                shippingFeeText.setTextColor(Color.parseColor("#000000"));
                templateId = templateIds.get(options1);
            }
        }).build();
        pvOptions.setPicker(templateNames);
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_pic:
            case R.id.iv_add_small_pic:
                // Opens the image gallery with the current picks preselected; the result comes
                // back under CHOOSE_REQUEST.
                ImagePicker.openGallery(this, PictureMimeType.ofImage(), maxImageCount, 2,
                        false, 1, 1, selectedMedia, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.iv_add_big_video:
            case R.id.iv_add_small_video:
                // Video picking allows one item and uses request code 2, which onActivityResult
                // handles separately.
                ImagePicker.openGallery(this, PictureMimeType.ofVideo(), 1, 1,
                        false, 1, 1, null, 2);
                break;
            case R.id.rel_shopfenlei:
                Intent intent0 = new Intent(AddCommodityActivity.this, ShopFenLeiAActivity.class);
                intent0.putExtra("list", (Serializable) shopCategoryList);
                startActivity(intent0);
                break;
            case R.id.rel_pingtaifenlei:
                // The picker screen and the list it receives follow categoryDepth, so the category
                // request must have answered for the picker to show anything.
                if (categoryDepth == 2) {
                    Intent intent = new Intent(this, TowAActivity.class);
                    intent.putExtra("list", (Serializable) secondaryCategories);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ThreeAActivity.class);
                    intent.putExtra("list", (Serializable) primaryCategories);
                    startActivity(intent);
                }
                break;
            case R.id.rel_yunfei:
                showTemplatePicker();
                break;

            case R.id.rel_shouhoudizhi:
                Intent intent = new Intent(AddCommodityActivity.this, AddsaleRessActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.rel_guige:
                Intent intent2 = new Intent(AddCommodityActivity.this, AddSpecActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_next:
                // DoubleUtils filters rapid repeated taps so one tap starts only one submission.
                if (!DoubleUtils.isFastDoubleClick()) {
                    submitCommodity();
                }
                break;
            case R.id.rel_miaoshu:
                // Stored description references are expanded to full URLs before being passed to
                // the description editor.
                List<String> imgList = new ArrayList<>();
                if (contentImages != null && contentImages.size() > 0) {
                    for (int i = 0; i < contentImages.size(); i++) {
                        String base64str = contentImages.get(i).getBase64str();
                        String fullurl = ImageUrlUtils.getImageUrl(base64str);
                        imgList.add(fullurl);
                    }
                }
                Intent intent3 = new Intent(this, BabyDescriptionActivity.class);
                intent3.putExtra("list", (Serializable) imgList);
                startActivity(intent3);
                break;
            case R.id.rel_shuxing:
                // Passes the current category, sku, unit, weight, unit names and attribute items;
                // the edits return through the "com.cn.chadianwnag.attribute" broadcast.
                Intent intent4 = new Intent(this, AttributeActivity.class).putExtra("columnid", columnId)
                        .putExtra("sku", sku).putExtra("unit", unit).putExtra("zongliang", weight)
                        .putExtra("mdata", (Serializable) unitNames).putExtra("itemList", (Serializable) attributeItems)
                        .putExtra("titlecolumnid", titleColumnId);
                startActivity(intent4);
                break;
            case R.id.tv_pic:
                // Page 1 is the first image when a video occupies page 0.
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_video:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!"1".equals(entryType)) {
            String shopNameContent = shopNameEdit.getText().toString();
            if ("".equals(shopNameContent)) {
                finish();
            } else {
                showSaveDraftDialog();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * "是" saves a draft before finishing, while "否" finishes without saving.
     */
    private void showSaveDraftDialog() {
        DialogBuilder dialog = new DialogBuilder(AddCommodityActivity.this);
        dialog.setMessage("是否保存到草稿，以便下次编辑?")
                .setCancelText("否")
                .setConfirmText("是")
                .setListener(new DialogBuilder.DialogClickListener() {

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        saveDraft();
                        finish();
                    }
                });
        dialog.build().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTopBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case "refresh_list":
                // The adapter reads the pictureList field on each call, so replacing the reference
                // here is enough for the pager to show the new list after notifyDataSetChanged.
                pictureList = messageEvent.getPiclist();
                selectedMedia.clear();
                base64Images.clear();
                videoPath = "";
                hasVideo = false;
                for (int i = 0; i < pictureList.size(); i++) {
                    if (pictureList.get(i).getMediaType() == 0) {
                        LocalMedia media = new LocalMedia();
                        String path = pictureList.get(i).getImg_url();
                        media.setPath(path);
                        selectedMedia.add(media);
                        // The bucket host is stripped so base64Images holds the same bare keys
                        // that uploads produce.
                        base64Images.add(new Base64strModel(path.contains("https://mall-bucket.example/") ? path.replace("https://mall-bucket.example/", "") : path));
                    } else {
                        hasVideo = true;
                        videoPath = pictureList.get(i).getVideoUrl();
                        pageTypeLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (hasVideo) {
                    if (pictureList.size() >= 2) {
                        pageTypeLayout.setVisibility(View.VISIBLE);
                    } else {
                        pageTypeLayout.setVisibility(View.GONE);
                    }
                } else {
                    pageTypeLayout.setVisibility(View.GONE);
                }
                pageCountText.setText((currentPage + 1) + "/" + pictureList.size());
                refreshPictureVisibility();
                pagerAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Applies results sent back by the picker screens, dispatching on the action string. A new
     * platform category also reloads its attributes, which replaces any attribute edits made for
     * the previous category.
     */
    class CommodityActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.cn.chadianwnag.attribute")) {
                attributeItems.clear();
                List<AddCommodityItemDataModel.DataBean> mlist = (List<AddCommodityItemDataModel.DataBean>) intent.getSerializableExtra("mlist");
                attributeItems.addAll(mlist);
                attributeText.setText("已编辑");
                // Weight, sku and unit are taken as sent, so a missing extra sets the field to
                // null.
                weight = intent.getStringExtra("zongliang");
                sku = intent.getStringExtra("sku");
                unit = intent.getStringExtra("unit");
                Log.e("zongliang", "zongliang:" + weight);
                Log.e("sku", "sku:" + sku);
                Log.e("unit", "unit:" + unit);
            } else if (action.equals("com.cn.addcommodity")) {
                columnId = intent.getStringExtra("id");
                titleColumnId = intent.getStringExtra("title");
                columnNameText.setText(titleColumnId);
                columnNameText.setTextColor(Color.parseColor("#000000"));
                // Showing the attribute row here is what first makes it reachable.
                attributeLayout.setVisibility(View.VISIBLE);
                loadAttributeItems(columnId);
            } else if (action.equals("com.cn.shop.fenlei")) {
                shopCategoryId = intent.getStringExtra("id");
                shopCategoryTitle = intent.getStringExtra("title");
                shopCategoryText.setText(shopCategoryTitle);
            } else if (action.equals("com.cn.addprice")) {
                List<HttpSpceModel> new_specList = (List<HttpSpceModel>) intent.getSerializableExtra("spec");
                List<PriceSpceModel> new_specValuesList = (List<PriceSpceModel>) intent.getSerializableExtra("spec_values");
                List<SpceModel.DataBean.SpecValuesBean> new_specDescList = (List<SpceModel.DataBean.SpecValuesBean>) intent.getSerializableExtra("spec_desc");

                specList.clear();
                specValuesList.clear();
                specDescList.clear();

                specList.addAll(new_specList);
                for (int i = 0; i < new_specValuesList.size(); i++) {
                    PriceSpceModel priceSpceModel = new_specValuesList.get(i);
                    // Each price row is converted to SpceValuesModel with disabled set to "1"; the
                    // order of rows is kept.
                    SpceValuesModel spceValuesModel = new SpceValuesModel("1", priceSpceModel.getPrice(), priceSpceModel.getActivityprice(), priceSpceModel.getSpec_values(), priceSpceModel.getSpec_props(), priceSpceModel.getStorage(), priceSpceModel.getPic_url(), priceSpceModel.getMarketprice());
                    specValuesList.add(spceValuesModel);
                }

                specDescList.addAll(new_specDescList);

                // The edit label follows whether any spec descriptors arrived.
                if (specDescList.size() != 0) {
                    editSpecText.setText("已编辑");
                    editSpecText.setTextColor(getResources().getColor(R.color.black));
                } else {
                    editSpecText.setText("去编辑");
                    editSpecText.setTextColor(getResources().getColor(R.color.App_Text_color));
                }
            } else if (action.equals("com.cn.chadianwnag.babyDesc")) {
                ArrayList<String> picList = intent.getStringArrayListExtra("babyList");
                // An empty or missing list is ignored, so the earlier description images are kept.
                if (picList == null || picList.size() == 0) {
                    return;
                }
                contentImages.clear();
                babyMediaList.clear();
                for (int i = 0; i < picList.size(); i++) {
                    String path = picList.get(i);
                    LocalMedia media = new LocalMedia();
                    media.setPath(path);
                    babyMediaList.add(media);
                }
                // Description images go through the same sequential uploader with list type 0, so
                // they land in contentImages as keys.
                uploadMediaList(babyMediaList, 0);
                if (picList.size() > 0) {
                    editImageText.setText("已编辑");
                    editImageText.setTextColor(getResources().getColor(R.color.black));
                } else {
                    editImageText.setText("去编辑");
                    editImageText.setTextColor(getResources().getColor(R.color.App_Text_color));
                }
            }
        }
    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * Shows one PictureFragment per pictureList entry, each given the whole list and its own
     * position.
     */
    private class MediaPagerAdapter extends FragmentStatePagerAdapter {

        public MediaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of failing.
            return pictureList == null ? 0 : pictureList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, which is needed because
            // entries are inserted at index 0 and whole lists are replaced.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // The list is cast to ArrayList for the fragment factory; the lists created in this
            // activity are ArrayLists.
            return PictureFragment.newInstance((ArrayList<PiclistBean>) pictureList, position, 1);
        }
    }

    @Override
    protected String getTitle2() {
        return "添加商品";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }
}

/*
 * Loads an existing product by id, fills the edit form from the server's answer, lets the user
 * change gallery images, an optional video, description images, specs, attributes, categories,
 * unit and freight template, then validates everything and posts it as one form. initData starts
 * the product, category, unit and shop-category fetches, and onResume refetches freight templates
 * each time the screen shows. Edit sub-screens report back through broadcasts handled by
 * CommodityReceiver and through an EventBus "refresh_list" event. Gallery state lives in piclist,
 * which drives the ViewPager, mediaList, which preselects the picker, and picList. Images go to
 * OSS one at a time through a recursive chain, and a newly picked video is uploaded only when the
 * user submits.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei.ShopFenLeiAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.three.ThreeAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.tow.TowAActivity;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddCommodityItemDataModel;
import com.cn.nordenor.bean.Base64strModel;
import com.cn.nordenor.bean.ComBabyModel;
import com.cn.nordenor.bean.CompileBabyModel;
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
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DrawableUtils;
import com.cn.nordenor.utils.FileUtils;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits an existing product (id comes from the "id" extra) and submits it to ApiUrls.addStoreProductUrl.
 * When a video exists, piclist holds it at index 0 with mediaType 1 and the images follow with
 * mediaType 0. picList holds the image keys that are submitted, and descPics holds the
 * description-image keys.
 */
public class CompileBabyActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleCountText;
    private TextView titleTipText;
    private EditText shopNameEdit;
    /**
     * Screen width in dp, computed in initData as widthPixels divided by density and truncated;
     * for example 1080 px at density 3.0 gives 360.
     */
    public int screenWidthDp;
    private float density;
    private RelativeLayout mediaLayout;
    private ViewPager viewPager;
    private LinearLayout pageTypeLayout;
    private ImageView videoTabIcon;
    private LinearLayout videoTabLayout;
    private TextView videoTab;
    private TextView picTab;
    private LinearLayout addFileLayout;
    private PicturePagerAdapter pagerAdapter;
    private TextView pageIndexText;
    private TextView unitText;
    private TextView freightView;
    private TextView specText;
    private EditText activityPriceEdit;
    private TextView descText;
    private EditText shopPriceEdit;
    private EditText marketPriceEdit;
    private EditText storageEdit;
    private RelativeLayout attrLayout;
    private List<ComBabyModel.DataBean.AttrValuesBean> attrValues;
    private TextView columnText;
    private TextView afterSaleText;
    private TextView nextText;
    private TextView shopCategoryText;
    private RelativeLayout shopCategoryLayout;
    private CompileBabyActivity.CommodityReceiver receiver;
    /**
     * Cleared and rebuilt by loadProductInfo, onMediaPicked and the refresh_list event;
     * submitProduct refuses an empty list, and its first key is what ShareShopActivity receives as
     * "pic".
     */
    List<Base64strModel> picList = new ArrayList<>();
    /**
     * Upper limit handed to the gallery picker for how many images one pick may return.
     */
    private int maxPicCount = 5;
    /**
     * Filled from the category response when its "deep" value is not 2, and passed to
     * ThreeAActivity.
     */
    private List<GetcategorylistModel.DataBean.ListBeanXX> threeCategories = new ArrayList<>();
    /**
     * Filled when the category response reports "deep" 2, and passed to TowAActivity.
     */
    private List<TwoGetcategorylistModel.DataBean.ListBeanX> twoCategories = new ArrayList<>();
    /**
     * Copy of the response's "deep" field; 2 selects the two-level model and screen, and every
     * other value (including the initial 0) selects the three-level ones.
     */
    private int categoryDepth = 0;
    private List<TunitModel.DataBean> unitList = new ArrayList<>();
    /**
     * Names taken from unitList in the same order, so a picker index on this list names the
     * matching unit; also sent to the attribute screen as "mdata".
     */
    private List<String> unitNames = new ArrayList<>();
    private List<ShopDataModel.DataBean.ListBeanX> shopCategories = new ArrayList<>();
    /**
     * Platform category id, taken from the loaded product or from a com.cn.addcommodity broadcast,
     * and posted as "columnid" and used to fetch attribute definitions.
     */
    private String columnId = "";
    /**
     * JSON array text of free-form name/value attributes from the loaded product; loadAttributes
     * parses it into extra attribute items.
     */
    private String pdtDesc = "";
    /**
     * Filled with the "title" extra of a com.cn.addcommodity broadcast, shown as the category
     * label, and forwarded to the attribute screen.
     */
    private String titleColumnId = "";
    private String shopCategoryId = "";
    private String shopCategoryTitle = "";
    /**
     * Spec definitions; sent as "spec" only when specValues is not empty.
     */
    private List<HttpSpceModel> specs = new ArrayList<>();
    /**
     * Spec combinations with price and storage; its size decides whether spec, spec_values and
     * spec_desc are posted.
     */
    private List<SpceValuesModel> specValues = new ArrayList<>();
    private List<PriceSpceModel> priceSpecs = new ArrayList<>();
    /**
     * Spec value descriptions, filled from the product's spec_desc or a com.cn.addprice broadcast;
     * non-empty means the spec label reads as edited.
     */
    private List<SpceModel.DataBean.SpecValuesBean> specDescs = new ArrayList<>();
    private String productId = "";
    private List<String> presetOptions = new ArrayList<>();
    /**
     * Weight, SKU and unit start from the loaded product and are replaced by the attribute
     * broadcast; submitProduct calls equals on each, dropping weight and sku when empty and unit
     * when it is the placeholder text.
     */
    private String weight;
    private String sku;
    private String unit;
    /**
     * Attribute items shown on and returned by the attribute screen; definitions come first, then
     * free-form entries parsed from pdtDesc.
     */
    private List<AddCommodityItemDataModel.DataBean> attrItems = new ArrayList<>();
    private int selectedIndex = -1;
    /**
     * Backing list of the ViewPager; when a video is present it sits at index 0 and images follow,
     * so page numbers shift by one.
     */
    private List<PiclistBean> piclist = new ArrayList<>();
    /**
     * Description images as LocalMedia, rebuilt from the description broadcast and fed to
     * uploadMediaList with type 0.
     */
    private List<LocalMedia> descMedia = new ArrayList<>();
    /**
     * Gallery images as LocalMedia with displayable paths; passed to the picker as the current
     * selection and used to rebuild piclist after a video cover upload.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Position in the current sequential upload chain; advanced after each item and reset to 0
     * when the chain ends or an upload fails.
     */
    private int uploadIndex = 0;
    /**
     * Description image keys posted as "content_pic"; submitProduct refuses to post when this is
     * empty.
     */
    private List<Base64strModel> descPics = new ArrayList<>();
    private OssUploader ossUploader;
    /**
     * OSS key of the uploaded video thumbnail; preferred over videoPic as "video_pic" when a new
     * video is submitted.
     */
    private String videoCover;
    /**
     * Picker labels and their template ids, kept index-aligned; index 0 is always the built-in
     * free-shipping entry with id 0.
     */
    private List<String> templateNames = new ArrayList<>();
    private List<Integer> templateIds = new ArrayList<>();
    /**
     * Freight template id posted as "templateid"; 0 means free shipping, and the picker replaces
     * it with the id at the chosen index.
     */
    private int templateId;
    private int uploadCount = 0;
    /**
     * Video cover key from the loaded product, used for the thumbnail when there are no gallery
     * images and as the fallback "video_pic".
     */
    private String videoPic;
    /**
     * Either a full URL of the product's existing video or a local file path of a newly picked
     * one; submitProduct branches on an "https" prefix to tell them apart.
     */
    private String videoUrl;
    /**
     * Key of the image upload in flight; the success handler reads it, which only works because
     * the chain starts the next upload after that handler runs.
     */
    private String uploadedKey;
    /**
     * Set while scanning a refresh_list event to note that one entry is a video.
     */
    private boolean hasVideo = false;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "编辑商品";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_compile_baby;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    /**
     * Registers for EventBus first so a refresh_list event can be received, computes screen
     * metrics, then reads the product id before loadProductInfo posts it; views are bound before
     * any request is started because every response handler writes into them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        //获取屏幕宽度
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The display metrics give both pixel width and density, which together give screenWidthDp
        // below.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        density = displayMetrics.density;
        screenWidthDp = (int) (width / density);
        // This id is posted both when fetching the product and as "id" on submit, so the edit
        // updates that product.
        productId = getIntent().getStringExtra("id");
        initViews();
        initTopBar();
        loadProductInfo();
        // Hands over the shopCategories list, which onClick later passes to ShopFenLeiAActivity.
        AddCommodityActivity.loadShopCategories(shopCategories);
        // Created after the views exist; used by the upload chain for key parts and by uploadBytes
        // for the video thumbnail.
        ossUploader = new OssUploader(this);
    }

    /**
     * Despite its name, this starts two background fetches: the platform category tree and the
     * unit list. Errors are ignored, so on failure the lists stay empty and the pickers built from
     * them have nothing to show.
     */
    private void initTopBar() {
        //获取商品分类
        OkHttpUtils.get().url(ApiUrls.categoryListUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                try {
                    // The raw JSON is read first only to learn "deep", because the right fastjson
                    // model depends on that value.
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 0 replaces the lists; any other code leaves the previous contents.
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        categoryDepth = data.getInt("deep");
                        // Depth 2 means a two-level tree and uses TwoGetcategorylistModel; any
                        // other depth is parsed as a three-level tree.
                        if (categoryDepth == 2) {
                            TwoGetcategorylistModel twoCategory = JSON.parseObject(response, TwoGetcategorylistModel.class);
                            List<TwoGetcategorylistModel.DataBean.ListBeanX> list = twoCategory.getData().getList();
                            twoCategories.clear();
                            twoCategories.addAll(list);
                        } else {
                            GetcategorylistModel model = JSON.parseObject(response, GetcategorylistModel.class);
                            List<GetcategorylistModel.DataBean.ListBeanXX> list = model.getData().getList();
                            threeCategories.clear();
                            threeCategories.addAll(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //获取单位
        OkHttpUtils.get().url(ApiUrls.getUnitUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                TunitModel model = JSON.parseObject(response, TunitModel.class);
                int code = model.getCode();
                // On code 0 unitList is replaced, and each unit's name is then appended to
                // unitNames in the same order.
                if (code == 0) {
                    List<TunitModel.DataBean> list = model.getData();
                    unitList.clear();
                    unitList.addAll(list);
                    for (int i = 0; i < unitList.size(); i++) {
                        TunitModel.DataBean bean = unitList.get(i);
                        unitNames.add(bean.getName());
                    }
                }
            }
        });

    }

    /**
     * Fills preset options, registers the broadcast receiver for the five actions the edit
     * sub-screens send, binds every view, and wires the listeners; the receiver registered here is
     * unregistered in onDestroy.
     */
    private void initViews() {
        presetOptions.add("0");
        presetOptions.add("6");
        presetOptions.add("8");
        presetOptions.add("12");

        receiver = new CompileBabyActivity.CommodityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cn.addcommodity");
        intentFilter.addAction("com.cn.shop.fenlei");
        intentFilter.addAction("com.cn.addprice");
        intentFilter.addAction("com.cn.chadianwnag.babyDesc");
        intentFilter.addAction("com.cn.chadianwnag.attribute");
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app, while older versions use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        titleCountText = findViewById(R.id.tv_biaoti_num);
        findViewById(R.id.rel_shouhoudizhi).setOnClickListener(this);
        attrLayout = findViewById(R.id.rel_shuxing);
        attrLayout.setOnClickListener(this);
        // Stays hidden until the product has loaded or a category has been picked, since
        // attributes depend on the category.
        attrLayout.setVisibility(View.GONE);
        titleTipText = findViewById(R.id.tvTitleTishi);
        shopNameEdit = findViewById(R.id.edShopName);
        shopNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts on every edit so the counter and warning follow typing and the text set
                // by loadProductInfo.
                updateTitleCount(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mediaLayout = findViewById(R.id.rel);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mediaLayout.getLayoutParams();
        // Sets the media area's height to the screen width in pixels, making the pager square.
        layoutParams.height = QMUIDisplayHelper.getScreenWidth(this);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        pageTypeLayout = findViewById(R.id.ly_page_type);
        videoTabIcon = findViewById(R.id.iv_video_small);
        videoTabLayout = findViewById(R.id.ly_tag_video);
        videoTab = findViewById(R.id.tv_video);
        picTab = findViewById(R.id.tv_pic);
        videoTab.setOnClickListener(this);
        picTab.setOnClickListener(this);
        pageIndexText = findViewById(R.id.tv_yeshu);
        addFileLayout = findViewById(R.id.ly_add_file);
        ImageView picImageView = findViewById(R.id.iv_add_pic);
        ImageView bigVideoImageView = findViewById(R.id.iv_add_big_video);
        ImageView smallPicImageView = findViewById(R.id.iv_add_small_pic);
        ImageView smallVideoImageView = findViewById(R.id.iv_add_small_video);
        smallPicImageView.setOnClickListener(this);
        smallVideoImageView.setOnClickListener(this);
        picImageView.setOnClickListener(this);
        bigVideoImageView.setOnClickListener(this);
        pagerAdapter = new CompileBabyActivity.PicturePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Video mode applies only when the tabs are visible and a video exists; then page
                // 0 is the video and later pages are images.
                if (pageTypeLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoUrl)) {
                    // On the video page the video tab is highlighted and the image counter hidden,
                    // since the video has no image number.
                    if (position == 0) {
                        videoTabIcon.setImageResource(R.drawable.ic_s);
                        videoTabLayout.setBackgroundResource(R.drawable.shape_theme_red);
                        videoTab.setTextColor(getResources().getColor(R.color.white));
                        picTab.setBackgroundResource(R.drawable.shape_theme_white);
                        picTab.setTextColor(getResources().getColor(R.color.black_333333));
                        pageIndexText.setVisibility(View.GONE);
                    } else {
                        // Leaving the video page greys the video icon and highlights the image
                        // tab.
                        Drawable videoDrawable = DrawableUtils.tint(videoTabIcon.getDrawable(), R.color.black_666666);
                        videoTabIcon.setImageDrawable(videoDrawable);
                        videoTabLayout.setBackgroundResource(R.drawable.shape_theme_white);
                        videoTab.setTextColor(getResources().getColor(R.color.black_333333));
                        picTab.setBackgroundResource(R.drawable.shape_theme_red);
                        picTab.setTextColor(getResources().getColor(R.color.white));
                        pageIndexText.setVisibility(View.VISIBLE);
                        // Numbering skips the video slot: with a video and three images piclist
                        // has 4 entries, so page 2 shows "2/3".
                        pageIndexText.setText(position + "/" + (piclist.size() - 1));
                    }
                } else {
                    pageIndexText.setVisibility(View.VISIBLE);
                    // Without a video pages count from 1, so page 0 of three images shows "1/3".
                    pageIndexText.setText((position + 1) + "/" + piclist.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        specText = findViewById(R.id.tvBinajiGuige);
        freightView = findViewById(R.id.tvYunfei);
        descText = findViewById(R.id.tvBianjixiangqing);
        nextText = findViewById(R.id.tv_next);
        nextText.setOnClickListener(this);
        marketPriceEdit = findViewById(R.id.tvmarketprice);
        shopPriceEdit = findViewById(R.id.tvshopprice);
        activityPriceEdit = findViewById(R.id.tvactivityprice);
        storageEdit = findViewById(R.id.tvstorage);
        columnText = findViewById(R.id.columnName);
        afterSaleText = findViewById(R.id.tvShouhoudizhi);
        shopCategoryLayout = findViewById(R.id.rel_shopfenlei);
        shopCategoryLayout.setOnClickListener(this);
        findViewById(R.id.rel_yunfei).setOnClickListener(this);
        unitText = findViewById(R.id.tvDanWei);
        shopCategoryText = findViewById(R.id.tvShopFenlei);
        findViewById(R.id.rel_miaoshu).setOnClickListener(this);
        findViewById(R.id.rel_guige).setOnClickListener(this);
        findViewById(R.id.rel_pingtaifenlei).setOnClickListener(this);
        shopNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only a hardware Enter key (key code 66, KeyEvent.KEYCODE_ENTER); IME
                // actions arrive with a null event and return false, leaving them to default
                // handling.
                boolean concludeActionFlag = (event != null && event.getKeyCode() == 66);
                return concludeActionFlag;
            }
        });
    }

    /**
     * 获取商品信息
     */
    private void loadProductInfo() {
        // The dialog is dismissed on a network error or once the response is handled.
        loadingDialog.setTip("加载中");
        loadingDialog.show();
        // Posts productId; the handler fills every form field and all edit-state lists from the
        // single response.
        OkHttpUtils.post().url(ApiUrls.getStoreProductInfoUrl).addParams("id", productId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            @SuppressLint("SetTextI18n")
            public void parseResponse(String response, int id) {
                Log.e("获取商品信息", "response:" + response);
                // fastjson maps the whole payload; only code 0 fills the form, any other code just
                // closes the dialog.
                ComBabyModel model = JSON.parseObject(response, ComBabyModel.class);
                int code = model.getCode();
                if (code == 0) {
                    ComBabyModel.DataBean data = model.getData();
                    ComBabyModel.DataBean.InfoBean infoBean = data.getInfo();
                    String productname = infoBean.getProductname();
                    String coltitle = infoBean.getColtitle();
                    videoPic = infoBean.getVideo_pic();
                    // An empty video URL is kept as it is so later emptiness checks still see no
                    // video; a non-empty key is turned into a displayable address through
                    // ImageUrlUtils.
                    videoUrl = TextUtils.isEmpty(infoBean.getVideo_url()) ? infoBean.getVideo_url() : ImageUrlUtils.getImageUrl(infoBean.getVideo_url());
                    templateId = infoBean.getTemplateid();
                    // Template id 0 means default free shipping and shows the hint colour; any
                    // other id shows the template name returned with the product.
                    if (templateId == 0) {
                        freightView.setText("默认包邮");
                        freightView.setTextColor(getResources().getColor(R.color.App_Text_color));
                    } else {
                        freightView.setText(data.getTempname());
                        freightView.setTextColor(Color.parseColor("#000000"));
                    }
                    double memberprice = infoBean.getMemberprice();
                    double marketprice = infoBean.getMarketprice();
                    double activityprice = infoBean.getActivityprice();
                    String productnumber = infoBean.getProductnumber();
                    int storage = infoBean.getStorage();
                    double weight = infoBean.getWeight();
                    String shopaddressname = data.getShopaddressname();
                    afterSaleText.setText(shopaddressname);
                    // Column id arrives as a number and is kept as text because it is posted as a
                    // form parameter.
                    columnId = infoBean.getColumnid() + "";

                    //获取商品属性
                    attrValues = data.getAttr_values();
                    attrLayout.setVisibility(View.VISIBLE);
                    loadAttributes(columnId);
                    //获取pdt_desc
                    pdtDesc = data.getInfo().getPdt_desc();
                    for (int i = 0; i < attrValues.size(); i++) {
                        ComBabyModel.DataBean.AttrValuesBean bean = attrValues.get(i);
                        int attr_id = bean.getAttr_id();
                    }
                    // Server spec entries are copied into HttpSpceModel with the id converted to
                    // text, the shape the spec editor and the submit form use.
                    List<ComBabyModel.DataBean.SpecBean> spec = data.getSpec();
                    specs.clear();
                    for (int i = 0; i < spec.size(); i++) {
                        HttpSpceModel model1 = new HttpSpceModel();
                        model1.setSpec_name(spec.get(i).getSpec_name());
                        model1.setSpec_id(spec.get(i).getSpec_id() + "");
                        specs.add(model1);
                    }
                    //以下数据提交时需要
                    specDescs.clear();
                    List<ComBabyModel.DataBean.SpecDescBean> spec_desc = data.getSpec_desc();
                    // Each spec_desc entry becomes a SpecValuesBean carrying its value id, spec
                    // id, value text and image, plus its private value id as text.
                    for (int i = 0; i < spec_desc.size(); i++) {
                        ComBabyModel.DataBean.SpecDescBean descBean = spec_desc.get(i);
                        SpceModel.DataBean.SpecValuesBean bean = new SpceModel.DataBean.SpecValuesBean(descBean.getSpec_value_id()
                                , descBean.getSpec_id(), descBean.getSpec_value(), "", descBean.getSpec_image(), 0, true);
                        bean.setSpec_private_value_id(descBean.getSpec_private_value_id() + "");
                        specDescs.add(bean);
                    }
                    specValues.clear();
                    priceSpecs.clear();
                    List<ComBabyModel.DataBean.SpecValuesBean> spec_values = data.getSpec_values();
                    // Each saved combination is rebuilt as SpceValuesModel with prices and storage
                    // converted to text, and its good_id kept so the server can match existing
                    // goods.
                    for (int i = 0; i < spec_values.size(); i++) {
                        ComBabyModel.DataBean.SpecValuesBean specValuesBean = spec_values.get(i);
                        SpceValuesModel model1 = new SpceValuesModel("1", specValuesBean.getPrice() + ""
                                , specValuesBean.getActivityprice() + "", specValuesBean.getSpec_values(), specValuesBean.getSpec_props()
                                , specValuesBean.getStorage() + "", specValuesBean.getPic_url(), specValuesBean.getMarketprice());
                        model1.setGood_id(specValuesBean.getGood_id());
                        specValues.add(model1);
                    }

                    // The spec row reads as edited whenever any spec description exists.
                    if (specDescs.size() != 0) {
                        specText.setText("已编辑");
                        specText.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        specText.setText("去编辑");
                        specText.setTextColor(getResources().getColor(R.color.App_Text_color));
                    }

                    Log.e("数据22", "数据22：" + JSON.toJSONString(specValues));

                    // m_gallery holds the description images; their big-picture keys become
                    // descPics, which the description row and content_pic use.
                    List<ComBabyModel.DataBean.MGalleryBean> m_gallery = data.getM_gallery();
                    List<PiclistBean> galleryList = data.getGallery();
                    descPics.clear();
                    for (int i = 0; i < m_gallery.size(); i++) {
                        ComBabyModel.DataBean.MGalleryBean mGalleryBean = m_gallery.get(i);
                        Base64strModel base64strModel = new Base64strModel(mGalleryBean.getPicBig());
                        descPics.add(base64strModel);
                    }
                    if (descPics.size() != 0) {
                        descText.setText("已编辑");
                        descText.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        descText.setText("去编辑");
                        descText.setTextColor(getResources().getColor(R.color.App_Text_color));
                    }
                    // For each gallery image three lists stay aligned: picList keeps the raw key
                    // for submit, mediaList the displayable URL for the picker, and piclist the
                    // bean for the pager.
                    if (galleryList.size() != 0) {
                        mediaList.clear();
                        picList.clear();
                        for (int i = 0; i < galleryList.size(); i++) {
                            PiclistBean bean = galleryList.get(i);
                            String imgUrl = bean.getImg_url();
                            Base64strModel base64strModel = new Base64strModel(imgUrl);
                            picList.add(base64strModel);
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(ImageUrlUtils.getImageUrl(imgUrl));
                            mediaList.add(localMedia);
                        }
                        piclist.clear();
                        piclist.addAll(galleryList);
                        // With a video the counter is hidden, since page 0 will be the video, and
                        // its text already counts only images (size minus one is taken before the
                        // video is inserted, so this equals the image count only after insertion
                        // shifts nothing; it reads "1/N-1" of the gallery count).
                        if (!TextUtils.isEmpty(videoUrl)) {
                            pageTypeLayout.setVisibility(View.VISIBLE);
                            pageIndexText.setVisibility(View.GONE);
                            pageIndexText.setText("1" + "/" + (piclist.size() - 1));
                        } else {
                            pageIndexText.setVisibility(View.VISIBLE);
                            pageTypeLayout.setVisibility(View.GONE);
                            pageIndexText.setText("1" + "/" + piclist.size());
                        }
                    }
                    // The video entry is inserted at index 0 after the images are in place; its
                    // thumbnail is the first gallery image, or the product's video cover when
                    // there are no images.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        PiclistBean piclistBean = new PiclistBean();
                        piclistBean.setMediaType(1);
                        piclistBean.setVideoUrl(videoUrl);
                        if (piclist.size() > 0) {
                            piclistBean.setThumb_url(piclist.get(0).getImg_url());
                        } else {
                            piclistBean.setThumb_url(ImageUrlUtils.getImageUrl(videoPic));
                        }
                        piclist.add(0, piclistBean);
                        pageTypeLayout.setVisibility(View.VISIBLE);
                    } else {
                        pageTypeLayout.setVisibility(View.GONE);
                    }
                    // Pages are recreated because the adapter returns POSITION_NONE;
                    // updateMediaVisibility then swaps between pager and add buttons.
                    pagerAdapter.notifyDataSetChanged();
                    updateMediaVisibility();
                    shopNameEdit.setText(productname);
                    columnText.setText(coltitle);
                    // Prices and storage are shown via string concatenation of numbers, so a price
                    // of 12 appears as "12.0".
                    shopPriceEdit.setText(memberprice + "");
                    marketPriceEdit.setText(marketprice + "");
                    activityPriceEdit.setText(activityprice + "");
                    storageEdit.setText(storage + "");
                    // The outer fields are written explicitly because local variables of the same
                    // names shadow them here.
                    CompileBabyActivity.this.weight = weight + "";
                    CompileBabyActivity.this.sku = productnumber;
                    CompileBabyActivity.this.unit = infoBean.getUnit();
                    shopCategoryId = infoBean.getShopcategoryid();
                    shopCategoryText.setText(infoBean.getShopcategoryname());
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the pager when there is at least one media entry, otherwise the add-image and
     * add-video buttons.
     */
    private void updateMediaVisibility() {
        if (piclist.size() > 0) {
            addFileLayout.setVisibility(View.GONE);
            mediaLayout.setVisibility(View.VISIBLE);
        } else {
            addFileLayout.setVisibility(View.VISIBLE);
            mediaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the attribute definitions for a category and merges in the product's saved values.
     * Each definition looks up its value in attrValues by attr_id; types "0", "1", "2" and "4"
     * store the value as the display name, and type "3" splits a range into two ends. Unmatched
     * definitions get an empty name for type "0" and the placeholder text otherwise. Free-form
     * entries parsed from pdtDesc are then appended as type "0" items.
     */
    private void loadAttributes(String columnId) {
        selectedIndex = -1;
        OkHttpUtils.post().url(ApiUrls.getProductAttrUrl).addParams("columnid", columnId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                Log.e("initItemData", "initItemData:" + response);
                AddCommodityItemDataModel itemModel = JSON.parseObject(response, AddCommodityItemDataModel.class);
                int code = itemModel.getCode();
                // Cleared before the code check, so a non-zero code leaves the attribute list
                // empty.
                attrItems.clear();
                if (code == 0) {
                    List<AddCommodityItemDataModel.DataBean> itemData = itemModel.getData();
                    for (int i = 0; i < itemData.size(); i++) {
                        AddCommodityItemDataModel.DataBean bean = itemData.get(i);
                        String attr_name = bean.getAttr_name();
                        int attr_id = bean.getAttr_id();
                        String atrr_value = "";
                        boolean flag = false;
                        // The scan does not stop at a match, so if two saved values share an
                        // attr_id the later one wins.
                        for (int j = 0; j < attrValues.size(); j++) {
                            if (attr_id == attrValues.get(j).getAttr_id()) {
                                atrr_value = attrValues.get(j).getAttr_value();
                                flag = true;
                            }
                        }
                        if (flag) {
                            if ("4".equals(bean.getAttr_input_type())) {
                                itemData.get(i).setMyName(atrr_value);
                            } else if ("0".equals(bean.getAttr_input_type())) {
                                itemData.get(i).setMyName(atrr_value);
                            } else if ("1".equals(bean.getAttr_input_type())) {
                                itemData.get(i).setMyName(atrr_value);
                            } else if ("2".equals(bean.getAttr_input_type())) {
                                itemData.get(i).setMyName(atrr_value);
                            } else if ("3".equals(bean.getAttr_input_type())) {
                                Log.e("切割数据", "切割数据:" + atrr_value);
                                // Range values are stored as "start 至 end"; spaces are removed
                                // first, so "a 至 b" becomes "a至b" and splits into "a" and "b".
                                String data = atrr_value.replaceAll(" ", "");
                                int indexOf = data.indexOf("至");
                                itemData.get(i).setmTime1(data.substring(0, indexOf));
                                itemData.get(i).setmTime2(data.substring(indexOf + 1, data.length()));
                                Log.e("切割数据", "切割数据1:" + itemData.get(i).getmTime1());
                                Log.e("切割数据", "切割数据2:" + itemData.get(i).getmTime2());
                                // Both range ends are flagged as set so the attribute screen shows
                                // them as chosen.
                                itemData.get(i).setType1(true);
                                itemData.get(i).setType2(true);
                            }
                        } else {
                            if ("0".equals(bean.getAttr_input_type())) {
                                itemData.get(i).setMyName("");
                            } else if ("1".equals(bean.getAttr_input_type())) {
                                itemData.get(i).setMyName("请选择");
                            } else if ("4".equals(bean.getAttr_input_type())) {
                                itemData.get(i).setMyName("请选择");
                            } else if ("2".equals(bean.getAttr_input_type())) {
                                itemData.get(i).setMyName("请选择");
                            } else if ("3".equals(bean.getAttr_input_type())) {
                                // An unset range shows the placeholder on both ends; submitProduct
                                // skips a range when either end still holds it.
                                itemData.get(i).setmTime1("请选择");
                                itemData.get(i).setmTime2("请选择");
                            }
                        }
                    }
                    attrItems.addAll(itemData);
                    // If pdtDesc does not parse as a JSON array the exception is caught and only
                    // the definitions remain.
                    try {
                        //pdt_desc
                        JSONArray jsonArray = new JSONArray(pdtDesc);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String attr_name = object.getString("attr_name");
                            String attr_value = object.getString("attr_value");
                            // These free-form beans get a name, value and type "0" but no attr_id
                            // assignment; submitProduct sends type "0" items whose attr_id is 0 as
                            // pdt_desc rather than attr_id.
                            AddCommodityItemDataModel.DataBean bean = new AddCommodityItemDataModel.DataBean();
                            bean.setMyName(attr_value);
                            bean.setAttr_name(attr_name);
                            bean.setAttr_input_type("0");
                            bean.setAttr_type("0");
                            attrItems.add(bean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds a single-column picker over options; only pickType 1 reacts, writing the chosen entry
     * into the unit label in black.
     */
    public void showOptionPicker(List<String> options, int pickType, int position) {
        OptionsPickerView pickView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (pickType == 1) {
                    unitText.setText(options.get(options1));
                    unitText.setTextColor(Color.parseColor("#000000"));
                }
            }
        }).build();
        pickView.setPicker(options);
        pickView.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled here; a cancelled picker leaves all media lists
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择图片
                case PictureConfig.CHOOSE_REQUEST:
                    // Image picks go through onMediaPicked as gallery images (type 1).
                    onMediaPicked(data, 1);
                    break;
                //选择视频
                case 2:
                    List<LocalMedia> videoSelectList = PictureSelector.obtainMultipleResult(data);
                    if (videoSelectList != null && videoSelectList.size() > 0) {
                        LocalMedia media = videoSelectList.get(0);
                        // Duration is in milliseconds, so the limit is 60000: a 61000 ms clip is
                        // rejected with a toast and nothing else changes, while exactly 60000 is
                        // accepted.
                        if (media.getDuration() > 60 * 1000) {
                            ToastUtils.show("视频时长不能大于60s");
                            return;
                        }
                        // Only the local path is stored; the video file itself is uploaded later
                        // by submitProduct, which sees no "https" prefix and uploads it first.
                        videoUrl = media.getPath();
                        // A frame of the video is turned into compressed bytes and uploaded as a
                        // png to serve as the cover.
                        byte[] bytes = FileUtils.compressImage(FileUtils.toByteArray(FileUtils.getVideoThumbnail(videoUrl), true), true);
                        uploadBytes("png", bytes);
                    }
                    break;
            }
        }

        // Request 1 is the after-sale address screen, which answers with result code 2 and a
        // "name" extra shown in the after-sale row.
        if (requestCode == 1 && resultCode == 2) {
            String type = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            afterSaleText.setText(type == null ? "" : type);
            Log.e("name", "name：" + type);
            Log.e("id", "id：" + id);
        }
    }

    /**
     * Uploads raw bytes as the video cover. The key is built from the same timestamp and random
     * number passed to uploadBytes, so videoCover names the object actually stored. At 100 percent
     * the pager list is rebuilt from mediaList with the video entry in front; at -1 the failure is
     * only logged.
     */
    private void uploadBytes(String fileExtension, byte[] bytes) {
        long currentTimeStamp = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        String dir = ossUploader.getKeyPart(ossUploader.folder);
        final String objectKey = ossUploader.buildObjectKey(dir, currentTimeStamp, randomNumber, fileExtension);
        ossUploader.uploadBytes(ossUploader.folder, bytes, currentTimeStamp, randomNumber, fileExtension);
        ossUploader.setProgressListener(new OssUploader.UploadProgressListener() {
            @Override
            public void onProgress(double uploadPercent) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress callback may run off the main thread, hence runOnUiThread;
                        // only 100 and -1 are acted on, other percentages are ignored.
                        if (uploadPercent == 100) {
                            videoCover = objectKey;
                            piclist.clear();
                            for (int i = 0; i < mediaList.size(); i++) {
                                LocalMedia localMedia = mediaList.get(i);
                                String path;
                                // Picks the best local file: a cropped but uncompressed image uses
                                // its crop path, an uncompressed image its original path, and any
                                // compressed image its compressed path.
                                if (localMedia.isCut() && !localMedia.isCompressed()) {
                                    path = localMedia.getCutPath();
                                } else if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
                                    path = localMedia.getPath();
                                } else {
                                    path = localMedia.getCompressPath();
                                }
                                PiclistBean piclistBean = new PiclistBean();
                                piclistBean.setImg_url(path);
                                piclistBean.setMediaType(0);
                                piclist.add(piclistBean);
                            }
                            PiclistBean piclistBean = new PiclistBean();
                            piclistBean.setVideoUrl(videoUrl);
                            // The video thumbnail is the first gallery image key when one exists,
                            // otherwise the cover key just uploaded.
                            if (picList.size() > 0) {
                                piclistBean.setThumb_url(picList.get(0).getBase64str());
                                LogUtils.errorLong("从相册选择图片", "视频缩略图：" + picList.get(0).getBase64str());
                            } else {
                                piclistBean.setThumb_url(objectKey);
                            }
                            piclistBean.setMediaType(1);
                            piclist.add(0, piclistBean);
                            // Tabs appear only when at least one image follows the video; a video
                            // alone has nothing to switch to.
                            if (piclist.size() >= 2) {
                                pageTypeLayout.setVisibility(View.VISIBLE);
                            } else {
                                pageTypeLayout.setVisibility(View.GONE);
                            }
                            pagerAdapter.notifyDataSetChanged();
                            if (piclist.size() > 0) {
                                addFileLayout.setVisibility(View.GONE);
                                mediaLayout.setVisibility(View.VISIBLE);
                            } else {
                                addFileLayout.setVisibility(View.VISIBLE);
                                mediaLayout.setVisibility(View.GONE);
                            }
                            LogUtils.errorLong("上传封面", "上传成功");
                        } else if (uploadPercent == -1) {
                            LogUtils.errorLong("上传封面", "上传失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Replaces the gallery with a new pick: all three gallery lists are cleared, the upload chain
     * is started, and a video entry is put in front if one exists. Already-remote paths are added
     * synchronously inside uploadMediaList, whereas uploaded files arrive later and are appended
     * after the video entry.
     */
    private void onMediaPicked(Intent data, int type) {
        mediaList.clear();
        piclist.clear();
        picList.clear();
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        uploadMediaList(selectList, type);
        if (!TextUtils.isEmpty(videoUrl)) {
            PiclistBean piclistBean = new PiclistBean();
            piclistBean.setVideoUrl(videoUrl);
            // When the new images are all local, picList is still empty here, so the thumbnail
            // falls back to the uploaded cover URL.
            if (picList.size() > 0) {
                piclistBean.setThumb_url(picList.get(0).getBase64str());
                LogUtils.errorLong("从相册选择图片", "视频缩略图：" + mediaList.get(0).getPath());
            } else {
                piclistBean.setThumb_url(ImageUrlUtils.getImageUrl(videoCover));
            }
            piclistBean.setMediaType(1);
            piclist.add(0, piclistBean);
            pageTypeLayout.setVisibility(View.VISIBLE);
            pageIndexText.setVisibility(View.GONE);
            // The counter text is the images-only count as of now; later upload steps overwrite it
            // with their own text.
            pageIndexText.setText("1" + "/" + (piclist.size() - 1));
        } else {
            pageIndexText.setVisibility(View.VISIBLE);
            pageTypeLayout.setVisibility(View.GONE);
            pageIndexText.setText("1" + "/" + piclist.size());
        }
        pagerAdapter.notifyDataSetChanged();
        updateMediaVisibility();
    }

    /**
     * Processes selectList one entry per step using uploadIndex and recurses until the index
     * equals the list size, then closes the dialog, resets the index and refreshes the pager. Type
     * 0 adds keys to descPics only; any other type also updates picList, mediaList and piclist. An
     * empty or null list just closes the dialog.
     */
    private void uploadMediaList(List<LocalMedia> selectList, int type) {
        if (selectList == null || selectList.size() == 0) {
            loadingDialog.dismiss();
            return;
        }
        if (uploadIndex == selectList.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    uploadIndex = 0;
                    pagerAdapter.notifyDataSetChanged();
                    updateMediaVisibility();
                    ToastUtils.show("图片上传成功");
                }
            });
        } else {
            LocalMedia localMedia = selectList.get(uploadIndex);
            String path = localMedia.getPath();
            loadingDialog.show();
            // Shows progress as the 1-based position over the total, for example "(2/3)" while
            // handling the second of three.
            loadingDialog.setTip("上传中（" + (uploadIndex + 1) + "/" + selectList.size() + ")");
            // Entries that are already remote, either a network URL or a key under the upload
            // folder or temp dir, are not uploaded again; their key is recorded directly and the
            // chain continues synchronously.
            if (ImageUrlUtils.isNetworkUrl(path) || path.startsWith(ossUploader.getKeyPart(ossUploader.folder)) || path.startsWith(ossUploader.getKeyPart(ossUploader.tempDir))) {
                Base64strModel model = new Base64strModel();
                String discardUrl = "https://media-bucket.example/";
                String key = path;
                // A full bucket URL is reduced to its object key by removing the bucket prefix, so
                // prefix + "dir/a.jpg" is stored as "dir/a.jpg".
                if (path.contains(discardUrl)) {
                    key = path.replace(discardUrl, "");
                }
                model.setBase64str(key);
                if (type == 0) {
                    descPics.add(model);
                } else {
                    picList.add(model);
                    LocalMedia media = new LocalMedia();
                    media.setPath(path);
                    mediaList.add(media);
                    PiclistBean piclistBean = new PiclistBean();
                    piclistBean.setImg_url(path);
                    piclist.add(piclistBean);
                    pagerAdapter.notifyDataSetChanged();
                    pageIndexText.setText("1" + "/" + piclist.size());
                    updateMediaVisibility();
                }
                uploadIndex++;
                uploadMediaList(selectList, type);
            } else {
                // Local files get a fresh key from timestamp, random number, folder part and a
                // part taken from the path, then are put asynchronously to the bucket.
                long currentTimeStamp = ossUploader.getTimestamp();
                int randomNumber = ossUploader.getRandomNumber();
                String dir = ossUploader.getKeyPart(ossUploader.folder);
                String fileExtension = ossUploader.getKeyPart(path);
                uploadedKey = ossUploader.buildObjectKey(dir, currentTimeStamp, randomNumber, fileExtension);
                // The compressed file is preferred when the picker produced one, so smaller files
                // are uploaded.
                String filePath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                PutObjectRequest request = new PutObjectRequest(OssUploader.bucketName, uploadedKey, filePath);
                MyApplication.ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        onUploadSucceeded(request, result);
                    }

                    public void onUploadSucceeded(PutObjectRequest request, PutObjectResult result) {
                        LogUtils.errorLong("从相册选择图片", "上传到oss成功" + " " + uploadIndex);
                        // OSS callbacks arrive off the main thread; list and view updates plus the
                        // next recursion step are posted to the main looper.
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (type == 0) {
                                    descPics.add(new Base64strModel(uploadedKey));
                                } else {
                                    LocalMedia media = new LocalMedia();
                                    media.setPath(ImageUrlUtils.getImageUrl(uploadedKey));
                                    mediaList.add(media);
                                    PiclistBean piclistBean = new PiclistBean();
                                    piclistBean.setImg_url(ImageUrlUtils.getImageUrl(uploadedKey));
                                    piclist.add(piclistBean);
                                    // The gallery lists receive the new key in lock step:
                                    // displayable URL in mediaList and piclist, raw key in
                                    // picList.
                                    picList.add(new Base64strModel(uploadedKey));
                                    pagerAdapter.notifyDataSetChanged();
                                    pageIndexText.setText("1" + "/" + piclist.size());
                                    updateMediaVisibility();
                                }
                                uploadIndex++;
                                uploadMediaList(selectList, type);
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        onUploadFailed(request, clientException, serviceException);
                    }

                    // A failed upload closes the dialog and resets uploadIndex so the next chain
                    // starts at the first entry; items added before the failure stay in the lists,
                    // and the remaining entries are not processed.
                    public void onUploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                uploadIndex = 0;
                                ToastUtils.show("图片上传失败！");
                            }
                        });
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
            }
        }
    }

    //每次进入时刷新运费模板
    @Override
    protected void onResume() {
        super.onResume();
        loadTemplates();
    }

    /**
     * Rebuilds the template picker lists from the shop's templates, always putting free shipping
     * with id 0 first; a null list or non-zero code leaves the old lists in place.
     */
    private void loadTemplates() {
        OkHttpUtils.post().url(ApiUrls.getShopYunfeiMubanUrl).addParams("shopid", UserPreferences.getShopId() + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                TemplateModel model = JSON.parseObject(response, TemplateModel.class);
                int code = model.getCode();
                if (code == 0) {
                    List<TemplateModel.DataBean> list = model.getData();
                    if (list != null) {
                        templateNames.clear();
                        templateIds.clear();
                        templateNames.add("包邮");
                        templateIds.add(0);
                        for (int i = 0; i < list.size(); i++) {
                            templateNames.add(list.get(i).getTemplateName());
                            templateIds.add(list.get(i).getID());
                        }
                    }
                }
                Log.e("response", "response:" + response);
            }
        });
    }

    /**
     * Counts characters against the 35 limit: 35 shows "35/35" in the normal colour, 36 shows
     * "36/35" in red and reveals the warning.
     */
    private void updateTitleCount(String title) {
        int count = title.length();
        if (count <= 35) {
            titleCountText.setText(count + "/35");
            titleCountText.setTextColor(getResources().getColor(R.color.App_Text_color));
            titleTipText.setVisibility(View.GONE);
        } else {
            titleCountText.setText(count + "/35");
            titleCountText.setTextColor(getResources().getColor(R.color.AppRed));
            titleTipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the form, validates in a fixed order (name, name length, market price, shop price,
     * number format, price order, storage, gallery images, description images), stopping at the
     * first failure with a toast and a closed dialog. It then builds the form map, encodes
     * attributes into two JSON arrays, and posts directly or after uploading a newly picked video.
     */
    private void submitProduct() {
        loadingDialog.setTip("发布中");
        loadingDialog.show();
        String productName = shopNameEdit.getText().toString();
        String marketPrice = marketPriceEdit.getText().toString();
        String shopPrice = shopPriceEdit.getText().toString();
        String activityPrice = activityPriceEdit.getText().toString();
        String storage = storageEdit.getText().toString();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        if (productName.equals("")) {
            ToastUtils.show(CompileBabyActivity.this, "请填写商品名称");
            loadingDialog.dismiss();
            return;
        } else if (productName.length() > 35) {
            ToastUtils.show(CompileBabyActivity.this, "商品名称最多输入35个字(70个字符)");
            loadingDialog.dismiss();
            return;
        } else if (marketPrice.equals("")) {
            ToastUtils.show(CompileBabyActivity.this, "请填写市场价");
            loadingDialog.dismiss();
            return;
        } else if (shopPrice.equals("")) {
            ToastUtils.show(CompileBabyActivity.this, "请填写店铺价");
            loadingDialog.dismiss();
            return;
        } else if (!AppUtils.isDoubleString(marketPrice) || !AppUtils.isDoubleString(shopPrice)) {
            ToastUtils.show(CompileBabyActivity.this, "请填写正确的价格");
            loadingDialog.dismiss();
            return;
        } else if ((Double.parseDouble(marketPrice) < Double.parseDouble(shopPrice))) {
            ToastUtils.show(CompileBabyActivity.this, "店铺价不得高于市场价");
            loadingDialog.dismiss();
            return;
        } else if (storage.equals("")) {
            ToastUtils.show(CompileBabyActivity.this, "请填写库存");
            loadingDialog.dismiss();
            return;
        } else if (picList.size() == 0) {
            ToastUtils.show(CompileBabyActivity.this, "请添加商品图片");
            loadingDialog.dismiss();
            return;
        } else if (descPics.size() == 0) {
            ToastUtils.show(CompileBabyActivity.this, "请添加商品描述图片");
            loadingDialog.dismiss();
            return;
        }
        // An empty activity price is posted as "0" rather than left out.
        if (!activityPrice.equals("")) {
            linkedHashMap.put("activityprice", activityPrice);
        } else {
            linkedHashMap.put("activityprice", "0");
        }
        if (!unit.equals("请选择")) {
            linkedHashMap.put("unit", unit);
        }
        if (!weight.equals("")) {
            linkedHashMap.put("weight", weight);
        }

        if (!sku.equals("")) {
            linkedHashMap.put("sku", sku);
        }
        Log.e("sku", "sku:" + sku);
        Log.e("spec_values", "spec_values:" + JSON.toJSONString(specValues));
        // Specs travel together and only when combinations exist, serialized by fastjson as JSON
        // arrays.
        if (specValues.size() != 0) {
            linkedHashMap.put("spec", JSON.toJSONString(specs));
            linkedHashMap.put("spec_values", JSON.toJSONString(specValues));
            linkedHashMap.put("spec_desc", JSON.toJSONString(specDescs));
        }


        linkedHashMap.put("userid", UserPreferences.getUserId());
        linkedHashMap.put("id", productId);
        linkedHashMap.put("shopid", UserPreferences.getShopId() + "");
        // Gallery and description images are posted as JSON arrays of Base64strModel objects
        // holding object keys.
        linkedHashMap.put("pic", JSON.toJSONString(picList));
        linkedHashMap.put("productname", productName);
        linkedHashMap.put("marketprice", marketPrice);
        linkedHashMap.put("shopprice", shopPrice);
        linkedHashMap.put("templateid", templateId + "");
        linkedHashMap.put("storage", storage);
        linkedHashMap.put("columnid", columnId);
        linkedHashMap.put("shopcategoryid", shopCategoryId);
        linkedHashMap.put("prdtype", "0");
        linkedHashMap.put("content_pic", JSON.toJSONString(descPics));
        JSONArray myjsonatrtay = new JSONArray();
        JSONArray myJsonAtrtay = new JSONArray();
        // Each attribute goes to one of two arrays: a range item with both ends chosen goes to
        // attr_id as "start 至 end"; a type "0" item with attr_id 0 (a free-form entry) goes to
        // pdt_desc as name and value; any other item goes to attr_id only when its name is neither
        // the placeholder nor empty. A range item with either end unset falls through to the last
        // branch.
        for (int i = 0; i < attrItems.size(); i++) {
            try {
                AddCommodityItemDataModel.DataBean bean = attrItems.get(i);
                int attr_id = bean.getAttr_id();
                bean.getMyName();
                String attr_input_type = bean.getAttr_input_type();
                JSONObject jsonObject = new JSONObject();
                if ("3".equals(attr_input_type) && !bean.getmTime1().equals("请选择") && !bean.getmTime2().equals("请选择")) {
                    jsonObject.put("attr_id", attr_id + "");
                    jsonObject.put("attr_value", bean.getmTime1() + " 至 " + bean.getmTime2());
                    myjsonatrtay.put(jsonObject);
                } else if ("0".equals(attr_input_type) && attr_id == 0) {
                    jsonObject.put("attr_name", bean.getAttr_name());
                    jsonObject.put("attr_value", bean.getMyName());
                    myJsonAtrtay.put(jsonObject);

                } else {
                    if (!bean.getMyName().equals("请选择") && !bean.getMyName().equals("")) {
                        jsonObject.put("attr_id", attr_id + "");
                        jsonObject.put("attr_value", bean.getMyName());
                        myjsonatrtay.put(jsonObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e("myjsonatrtay", "myjsonatrtay1:" + myjsonatrtay.toString());
        Log.e("myjsonatrtay", "myjsonatrtay2:" + myJsonAtrtay.toString());
        linkedHashMap.put("attr_id", myjsonatrtay.toString());
        linkedHashMap.put("pdt_desc", myJsonAtrtay.toString());
        Log.e("linkedHashMap", "linkedHashMap:" + linkedHashMap.toString());
        LogUtils.errorLong("从相册选择图片", "商品图片:" + JSON.toJSONString(picList));
        LogUtils.errorLong("从相册选择图片", "描述图片:" + JSON.toJSONString(descPics));
        LogUtils.errorLong("从相册选择图片", "videoPath:" + videoUrl);
        // Without a video the form is posted as is. A value starting with "https" is an unchanged
        // existing video and is posted immediately, trimmed to its key when it lies in the bucket;
        // any other value is a local file that must be uploaded first.
        if (!TextUtils.isEmpty(videoUrl)) {
            if (videoUrl.startsWith("https")) {
                //编辑商品不修改视频时
                String url = "https://media-bucket.example/";
                if (videoUrl.contains(url)) {//是否为OSS地址，是则只提交相对路径
                    linkedHashMap.put("video_url", videoUrl.replace(url, ""));
                } else {
                    linkedHashMap.put("video_url", videoUrl);
                }
                submitProductInfo(productName, shopPrice, linkedHashMap);
            } else {
                // A separate OssUploader instance is used, so the progress listener set below is
                // not the one uploadBytes set on the field.
                OssUploader ossUploader = new OssUploader(MyApplication.getContext());
                long currentTimeStamp = ossUploader.getTimestamp();
                int randomNumber = ossUploader.getRandomNumber();
                String dir = ossUploader.getKeyPart(ossUploader.folder);
                // The extension is the text after the last dot, so "clip.mp4" gives "mp4"; the key
                // is built with the same timestamp and random number the upload uses, so video_url
                // names the stored object.
                String fileExtension = videoUrl.substring(videoUrl.lastIndexOf(".") + 1);
                String videoKey = ossUploader.buildObjectKey(dir, currentTimeStamp, randomNumber, fileExtension);
                ossUploader.upload(ossUploader.folder, videoUrl, currentTimeStamp, randomNumber, fileExtension);
                ossUploader.setProgressListener(new OssUploader.UploadProgressListener() {
                    @Override
                    public void onProgress(double uploadPercent) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadPercent == 100) {
                                    linkedHashMap.put("video_url", videoKey);
                                    // A cover uploaded in this session wins over the one loaded
                                    // with the product; if neither exists video_pic is left out.
                                    if (!TextUtils.isEmpty(videoCover)) {
                                        linkedHashMap.put("video_pic", videoCover);
                                    } else if (!TextUtils.isEmpty(videoPic)) {
                                        linkedHashMap.put("video_pic", videoPic);
                                    }
                                    Log.e("上传视频", "上传成功");
                                    submitProductInfo(productName, shopPrice, linkedHashMap);
                                } else if (uploadPercent == -1) {
                                    ToastUtils.show("上传视频失败，请重新上传");
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }
        } else {
            submitProductInfo(productName, shopPrice, linkedHashMap);
        }
    }

    /**
     * Posts the map as form fields. On code 0 it opens ShareShopActivity with the first image key,
     * the name, the shop price and the id the server returns, then finishes; the server's errmsg
     * is toasted whenever the response is parsed, success included. A network error only closes
     * the dialog.
     */
    private void submitProductInfo(String productName, String shopPrice, LinkedHashMap<String, String> linkedHashMap) {
        LogUtils.errorLong("编辑上传商品信息", new Gson().toJson(linkedHashMap));
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiUrls.addStoreProductUrl);
        postFormBuilder.params(linkedHashMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();

            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                LogUtils.errorLong("编辑上传商品信息", "response:" + response);
                loadingDialog.dismiss();
                CompileBabyModel compileBabyModel = JSON.parseObject(response, CompileBabyModel.class);
                int code = compileBabyModel.getCode();
                String errmsg = compileBabyModel.getErrmsg();

                if (code == 0) {
                    Intent intent = new Intent(CompileBabyActivity.this, ShareShopActivity.class);
                    // picList is non-empty here because submitProduct refused an empty list before
                    // posting.
                    intent.putExtra("pic", picList.get(0).getBase64str() + "");
                    intent.putExtra("title", productName);
                    intent.putExtra("price", shopPrice);
                    intent.putExtra("id", compileBabyModel.getData().getId() + "");
                    startActivity(intent);
                    finish();
                }
                ToastUtils.show(CompileBabyActivity.this, errmsg);
            }
        });
    }

    /**
     * When only the built-in free-shipping entry exists the user is sent to create a template
     * instead of picking; otherwise the chosen index sets both the label and templateId from the
     * aligned lists.
     */
    public void showTemplatePicker() {
        if (templateNames.size() == 1) {
            startActivity(new Intent(this, NewTemplateActivity.class));
            return;
        }
        OptionsPickerView pickView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                freightView.setText(templateNames.get(options1));
                freightView.setTextColor(Color.parseColor("#000000"));
                templateId = templateIds.get(options1);
            }
        }).build();
        pickView.setPicker(templateNames);
        pickView.show();
    }

    /**
     * Routes every clickable row: the attribute, spec, category and description screens get the
     * current edit state as serializable extras and answer through broadcasts, the after-sale
     * address screen answers through onActivityResult with request 1, and the picker requests use
     * CHOOSE_REQUEST for images and 2 for video.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_shuxing:
                startActivity(new Intent(this, BianjiAttributeActivity.class)
                        .putExtra("sku", sku)
                        .putExtra("unit", unit)
                        .putExtra("zongliang", weight)
                        .putExtra("mdata", (Serializable) unitNames)
                        .putExtra("columnid", columnId)
                        .putExtra("titlecolumnid", titleColumnId)
                        .putExtra("pdt_desc", pdtDesc)
                        .putExtra("itemList", (Serializable) attrItems).
                                putExtra("attr_values", (Serializable) attrValues)
                );
                break;
            case R.id.rel_shouhoudizhi:
                Intent intent = new Intent(this, AddsaleRessActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_add_pic:
            case R.id.iv_add_small_pic:
                // The current mediaList is passed as the preselection, so reopening the picker
                // shows what is already in the gallery.
                ImagePicker.openGallery(this, PictureMimeType.ofImage(), maxPicCount, 2, false, 1, 1, mediaList, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.iv_add_big_video:
            case R.id.iv_add_small_video:
                ImagePicker.openGallery(this, PictureMimeType.ofVideo(), 1, 1, false, 1, 1, null, 2);
                break;
            case R.id.rel_shopfenlei:
                Intent intent6 = new Intent(this, ShopFenLeiAActivity.class);
                intent6.putExtra("list", (Serializable) shopCategories);
                startActivity(intent6);
                break;
            case R.id.rel_pingtaifenlei:
                // The same depth rule as the category fetch decides which screen and which list is
                // used.
                if (categoryDepth == 2) {
                    Intent intent2 = new Intent(this, TowAActivity.class);
                    intent2.putExtra("list", (Serializable) twoCategories);
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(this, ThreeAActivity.class);
                    intent3.putExtra("list", (Serializable) threeCategories);
                    startActivity(intent3);
                }
                break;
            case R.id.rel_yunfei:
                showTemplatePicker();
                break;
            case R.id.rel_guige:
                Intent intent1 = new Intent(this, ComSpecActivity.class);
                intent1.putExtra("spec", (Serializable) specs);
                intent1.putExtra("spec_desc", (Serializable) specDescs);
                intent1.putExtra("spec_values", (Serializable) specValues);
                startActivity(intent1);
                break;
            case R.id.rel_miaoshu:
                // The description screen gets displayable URLs built from the stored keys; what it
                // sends back arrives as the babyDesc broadcast.
                List<String> list = new ArrayList<>();
                if (descPics != null) {
                    if (descPics.size() > 0) {
                        for (int i = 0; i < descPics.size(); i++) {
                            list.add(ImageUrlUtils.getImageUrl(descPics.get(i).getBase64str()));
                        }
                    }
                }
                Intent intent4 = new Intent(this, CompileBabyDescriptionActivity.class);
                intent4.putExtra("list", (Serializable) list);
                startActivity(intent4);
                break;
            case R.id.rel_danwei:
                showOptionPicker(unitNames, 1, 1);
                break;
            case R.id.tv_next:
                // Rapid repeated taps are ignored so the product is not submitted twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    submitProduct();
                }
                break;
            case R.id.tv_video:
                // With a video present, page 0 is the video and page 1 the first image.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_pic:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Handles the refresh_list event from the media preview: piclist now refers to the list object
     * carried by the event, and picList and mediaList are rebuilt from its images, with the bucket
     * prefix stripped from the keys. videoUrl is cleared first and set again only if an entry with
     * a non-zero media type exists, so removing the video there removes it from the submit as
     * well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        String type = event.getType();
        switch (type) {
            case "refresh_list":
                piclist = event.getPiclist();
                mediaList.clear();
                picList.clear();
                videoUrl = "";
                hasVideo = false;
                for (int i = 0; i < piclist.size(); i++) {
                    if (piclist.get(i).getMediaType() == 0) {
                        LocalMedia localMedia = new LocalMedia();
                        String imgUrl = piclist.get(i).getImg_url();
                        localMedia.setPath(imgUrl);
                        mediaList.add(localMedia);
                        if (imgUrl.contains("https://media-bucket.example/")) {
                            imgUrl = imgUrl.replace("https://media-bucket.example/", "");
                        }
                        picList.add(new Base64strModel(imgUrl));
                    } else {
                        hasVideo = true;
                        videoUrl = piclist.get(i).getVideoUrl();
                    }
                }
                if (hasVideo) {
                    // Tabs are shown only when the video is accompanied by at least one image.
                    if (piclist.size() >= 2) {
                        pageTypeLayout.setVisibility(View.VISIBLE);
                    } else {
                        pageTypeLayout.setVisibility(View.GONE);
                    }
                } else {
                    pageTypeLayout.setVisibility(View.GONE);
                }
                updateMediaVisibility();
                pagerAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Both registrations made when the screen was set up are undone here, so events and broadcasts
     * stop reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
    }

    /**
     * Receives results from the edit sub-screens. attribute replaces attrItems, weight, sku and
     * unit; addcommodity sets a new platform category and shows the attribute row; shop.fenlei
     * sets the shop category; addprice replaces all spec lists, converting each priced combination
     * to SpceValuesModel with activity price "0"; babyDesc replaces the description images and
     * restarts the upload chain for them.
     */
    class CommodityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.cn.chadianwnag.attribute")) {
                attrItems.clear();
                List<AddCommodityItemDataModel.DataBean> list = (List<AddCommodityItemDataModel.DataBean>) intent.getSerializableExtra("mlist");
                attrItems.addAll(list);
                weight = intent.getStringExtra("zongliang");
                sku = intent.getStringExtra("sku");
                unit = intent.getStringExtra("unit");
                Log.e("mysku", "mysku:" + sku);
            } else if (action.equals("com.cn.addcommodity")) {
                columnId = intent.getStringExtra("id");
                titleColumnId = intent.getStringExtra("title");
                columnText.setText(titleColumnId);
                attrLayout.setVisibility(View.VISIBLE);
                Log.e("商品分类", "商品分类id:" + columnId);
                Log.e("商品分类", "商品分类title:" + titleColumnId);
            } else if (action.equals("com.cn.shop.fenlei")) {
                shopCategoryId = intent.getStringExtra("id");
                shopCategoryTitle = intent.getStringExtra("title");
                shopCategoryText.setText(shopCategoryTitle);
            } else if (action.equals("com.cn.addprice")) {
                List<HttpSpceModel> specList = (List<HttpSpceModel>) intent.getSerializableExtra("spec");
                List<PriceSpceModel> specValuesList = (List<PriceSpceModel>) intent.getSerializableExtra("spec_values");
                List<SpceModel.DataBean.SpecValuesBean> specDescsList = (List<SpceModel.DataBean.SpecValuesBean>) intent.getSerializableExtra("spec_desc");
                specs.clear();
                specValues.clear();
                specDescs.clear();
                specs.addAll(specList);
                // Each PriceSpceModel is rebuilt as SpceValuesModel because that is the shape
                // posted as spec_values.
                for (int i = 0; i < specValuesList.size(); i++) {
                    PriceSpceModel priceSpceModel = specValuesList.get(i);
                    SpceValuesModel model = new SpceValuesModel("1", priceSpceModel.getPrice(), "0", priceSpceModel.getSpec_values()
                            , priceSpceModel.getSpec_props(), priceSpceModel.getStorage(), priceSpceModel.getPic_url(),
                            priceSpceModel.getMarketprice());
                    specValues.add(model);
                }
                specDescs.addAll(specDescsList);
            } else if (action.equals("com.cn.chadianwnag.babyDesc")) {
                ArrayList<String> babyDescList = intent.getStringArrayListExtra("babyList");
                // descPics is cleared before the chain runs; remote entries are re-added as keys
                // at once and local files as each upload finishes.
                descPics.clear();
                descMedia.clear();
                for (int i = 0; i < babyDescList.size(); i++) {
                    String path = babyDescList.get(i);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(path);
                    descMedia.add(localMedia);
                }
                uploadMediaList(descMedia, 0);
                // The label reflects the number of paths received, not whether their uploads
                // succeeded.
                if (babyDescList.size() > 0) {
                    descText.setText("已编辑");
                    descText.setTextColor(getResources().getColor(R.color.black));
                } else {
                    descText.setText("去编辑");
                    descText.setTextColor(getResources().getColor(R.color.App_Text_color));
                }
            }
        }
    }

    /**
     * Serves one PictureFragment per piclist entry, each given the whole list and its own index.
     */
    private class PicturePagerAdapter extends FragmentStatePagerAdapter {

        public PicturePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count follows piclist, including the video entry at index 0 when present.
            return piclist == null ? 0 : piclist.size();
        }

        @Override
        public Fragment getItem(int i) {
            String path = piclist.get(i).getImg_url();
            LogUtils.errorLong("获取图片", "path：" + path);
            return PictureFragment.newInstance((ArrayList<PiclistBean>) piclist, i, 1);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so replacing or
            // reordering piclist is always shown.
            return POSITION_NONE;
        }
    }

}

/*
 * Shows and saves the user's profile editor. initData asks PersonalPresenter for the current
 * profile, and onEditLoaded copies it into the shared fields and views. Tapping a row either opens
 * a sub-editor, whose answer returns through onActivityResult under request code 22, 23 or 24, or
 * opens a picker for sex, birthday or region, built from a bundled JSON asset. Save checks the
 * fields, then uploadMedia walks selectedMedia, uploading local images to OSS and keeping network
 * URLs. When the walk finishes it calls saveEditInfo, and onStringResult closes the screen on
 * success.
 */
package com.cn.nordenor.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cn.nordenor.R;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CityBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.contract.FansView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.PersonalPresenter;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements FansView so PersonalPresenter can deliver responses here; only onEditLoaded and
 * onStringResult act, and the other FansView callbacks are empty.
 */
public class EditInfoActivity extends BaseActivity implements View.OnClickListener, FansView {

    /**
     * initView shows the nickname, accountView the account, descView the introduction; the rest
     * show sex, birthday and region labels.
     */
    private TextView initView, accountView, descView, sexView, birthdayView,addressView;

    private PersonalPresenter presenter;

    private ImageView avatarView;

    /**
     * Current values that save sends: onEditLoaded fills them, the editors and pickers overwrite
     * them, and uploadMedia replaces avatarUrl with an object key or network URL before saving.
     */
    private String nickName, account, introduction, avatarUrl, birthday;

    /**
     * Array index equals the stored sex code: picking index 0 stores 0, index 1 stores 1, index 2
     * stores 2; sexToText maps codes back to these labels.
     */
    private String[] sexOptions = new String[]{"女", "男", "不展示"};

    private int sex;


    public static Intent createIntent(Context context) {
        return new Intent(context, EditInfoActivity.class);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_info;
    }


    @Override
    protected String getTitle2() {
        return "编辑资料";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.app_bg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Created before loadEditInfo so the request has a presenter; its response arrives in
        // onEditLoaded.
        presenter = new PersonalPresenter(this);
        avatarView = findViewById(R.id.iv_avatar);
        initView = findViewById(R.id.tv_name);
        accountView = findViewById(R.id.tv_account);
        descView = findViewById(R.id.tv_desc);
        sexView = findViewById(R.id.tv_sex);
        birthdayView = findViewById(R.id.tv_birthday);
        addressView = findViewById(R.id.tv_address);
        findViewById(R.id.fl_avatar).setOnClickListener(this);
        findViewById(R.id.ll_name).setOnClickListener(this);
        findViewById(R.id.ll_account).setOnClickListener(this);
        findViewById(R.id.ll_desc).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_birthday).setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);
        QMUIRoundButton saveBtn = findViewById(R.id.btn_save);
        saveBtn.setChangeAlphaWhenPress(true);
        saveBtn.setOnClickListener(this);
        // The dialog is shown before the profile request goes out so the screen shows loading
        // while it is in flight.
        loadingDialog.show();
        presenter.loadEditInfo();
        // Despite its name, initTopBar builds the region picker data; it runs synchronously on the
        // main thread after the request is started.
        initTopBar();
    }

    /**
     * Full region tree kept so the address picker listener can look up names and the district id
     * by the selected indices.
     */
    private List<CityBean.DataBean> cities;

    /**
     * Parallel label lists in the shape the three-level picker needs: cityNames.get(i) holds the
     * cities of province i, and districtNames.get(i).get(j) the districts of city j in province i.
     */
    private List<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();

    /**
     * Id of the chosen third-level district, sent as a string on save; regionName is the joined
     * three-level label.
     */
    private int regionId;

    private String regionName;

    //初始化省市区数据
    private void initTopBar() {
        // Reads the bundled address.json and parses it into CityBean; if its data is null or
        // empty, all three label lists stay empty. The lists are appended to without clearing, so
        // this relies on running once, from initData.
        String s = CommonUtils.readAssetFile(this, "address.json");
        CityBean cityBean = GsonUtils.fromJsonType(s, CityBean.class);
        cities = cityBean.getData();
        if (cities != null && cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                provinces.add(cities.get(i).getName());
                ArrayList<String> city = new ArrayList<>();
                ArrayList<ArrayList<String>> cityList = new ArrayList<>();
                for (int j = 0; j < cities.get(i).getList().size(); j++) {
                    city.add(cities.get(i).getList().get(j).getName());
                    ArrayList<String> district = new ArrayList<>();
                    List<CityBean.DataBean.ListBeanX.ListBean> list = cities.get(i).getList().get(j).getList();
                    for (int k = 0; k < list.size(); k++) {
                        district.add(list.get(k).getName());
                    }
                    cityList.add(district);
                }
                cityNames.add(city);
                districtNames.add(cityList);
            }
        }
    }

    /**
     * Holds at most one avatar: onEditLoaded seeds it with the current avatar URL and a gallery
     * result replaces it, so save only fails its check if neither happened.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_avatar:
                // Opens the image picker for a single image; the choice comes back in
                // onActivityResult under PictureConfig.CHOOSE_REQUEST.
                ImagePicker.openGallery(this, PictureMimeType.ofImage(),
                        1,
                        PictureConfig.SINGLE,
                        false,
                        1, 1,
                        null,
                        PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ll_name:
                // Name and account share EditNameActivity, told apart by type 0 or 1; request
                // codes 22 and 23 let onActivityResult know which field to update.
                startActivityForResult(EditNameActivity.createIntent(this, nickName, 0), 22);
                break;
            case R.id.ll_account:
                startActivityForResult(EditNameActivity.createIntent(this, account, 1), 23);
                break;
            case R.id.ll_desc:
                // Request code 24 routes the returned introduction back in onActivityResult.
                Intent intent = EditSigntureActivity.createIntent(this, introduction);
                startActivityForResult(intent, 24);
                break;
            case R.id.ll_sex:
                OptionsPickerView option = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes sexOptions, and the switch turns the label into the
                        // stored code.
                        String s = sexOptions[options1];
                        sexView.setText(s);
                        switch (s) {
                            case "男":
                                sex = 1;
                                break;
                            case "女":
                                sex = 0;
                                break;
                            case "不展示":
                                sex = 2;
                                break;
                        }
                    }
                }).build();
                option.setPicker(Arrays.asList(sexOptions));
                option.show();
                break;
            case R.id.ll_birthday:
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Stored as year-month-day text, e.g. 5 March 2000 becomes "2000-03-05",
                        // and sent as-is on save.
                        birthday = DateUtils.formatDate("yyyy-MM-dd", date);
                        birthdayView.setText(birthday);
                    }
                }).build();
                pvTime.show();
                break;
            case R.id.ll_address:
                OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The picker's three indices follow the same order as the label lists from
                        // initTopBar, so they index straight into the tree. For example (2, 0, 1)
                        // is the third province, its first city and that city's second district.
                        // The district's id is what gets saved.
                        CityBean.DataBean dataBean = cities.get(options1);
                        String province = dataBean.getName();
                        CityBean.DataBean.ListBeanX listBeanX = dataBean.getList().get(options2);
                        String city = listBeanX.getName();
                        CityBean.DataBean.ListBeanX.ListBean listBean = listBeanX.getList().get(options3);
                        String area = listBean.getName();
                        regionId = listBean.getId();
                        regionName = province + "·" + city + "·" + area;
                        addressView.setText(regionName);
                    }
                }).build();
                optionsPickerView.setPicker(provinces, cityNames, districtNames);
                optionsPickerView.show();
                break;
            case R.id.btn_save:
                // Checks run in order and stop at the first gap with a toast; introduction may be
                // empty and sex is not checked.
                if (selectedMedia.size() == 0) {
                    ToastUtils.show("请选择头像");
                    return;
                }
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.show("请输入名字");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show("请输入星辰号");
                    return;
                }
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtils.show("请选择生日");
                    return;
                }
                if (TextUtils.isEmpty(regionName)) {
                    ToastUtils.show("请选择所在地");
                    return;
                }
                uploadMedia(selectedMedia);
                break;
        }
    }

    /**
     * Position of the next item uploadMedia handles; advanced after each item and set back to 0
     * only once every item is done, just before saving.
     */
    private int uploadIndex = 0;

    /**
     * Works as a step that calls itself. Each call handles the item at uploadIndex. A network URL
     * is finished at once and the next step runs right away; a local file uploads asynchronously
     * and the callback runs the next step. Once uploadIndex equals the list size, saveEditInfo
     * runs on the UI thread. Example with the seeded avatar URL: index 0 takes the network branch
     * and sets avatarUrl, index becomes 1, 1 equals size 1, so the save is sent.
     */
    private void uploadMedia(List<LocalMedia> medias) {
        if (medias == null || medias.size() == 0) {
            return;
        }
        if (uploadIndex == medias.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadIndex = 0;
                    // A null or empty introduction is sent as "", and sex and regionId are sent as
                    // decimal strings.
                    presenter.saveEditInfo(account, nickName, TextUtils.isEmpty(introduction) ? "" : introduction, sex + "", birthday, avatarUrl, regionId+"");
                }
            });
        } else {
            LocalMedia media = medias.get(uploadIndex);
            String url = media.getPath();
            loadingDialog.show();
            // A network URL means the avatar was not replaced; stripping the bucket's base URL
            // leaves the bare object key, the same form the upload branch stores.
            if (ImageUrlUtils.isNetworkUrl(url)) {
                if (url.contains("https://sample-shop.oss.example/")) {
                    avatarUrl = url.replace("https://sample-shop.oss.example/", "");
                } else {
                    avatarUrl = url;
                }
                uploadIndex++;
                uploadMedia(medias);
            } else {
                // The object key combines the user-type folder name, the current time, a random
                // four-digit number and the file suffix, so each upload gets a new object name.
                long currentTimeMillis = CommonUtils.currentTimeMillis();
                int rand = CommonUtils.randomFourDigits();
                String suffix = CommonUtils.getImageSuffix(url);
                String key = CommonUtils.buildFilePath(CommonUtils.typeToName(CommonUtils.TYPE_USER), currentTimeMillis, rand, suffix);
                String path;
                // Uploads the compressed file when the picker produced one, otherwise the original
                // path.
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    path = media.getPath();
                }
                PutObjectRequest put = new PutObjectRequest("sample-shop", key, path);
                MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        onUploadSuccess(request, result);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        onUploadFailure(request, clientException, serviceException);
                    }


                    public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                        // OSS callbacks are not on the main thread; posting to the main looper
                        // keeps the avatarUrl and uploadIndex updates and the next step on the UI
                        // thread.
                        Handler mainHandler = new Handler(EditInfoActivity.this.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Stores the uploaded object key, not a full URL, as the avatar
                                // value sent on save.
                                avatarUrl = key;
                                uploadIndex++;
                                uploadMedia(medias);
                            }
                        });
                    }

                    public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // On failure the dialog is dismissed and a toast shown; no save request is
                        // made, and uploadIndex is not changed here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                ToastUtils.show("图片上传失败！");
                            }
                        });
                        // Request exception
                        if (clientException != null) {
                            // Client exception
                            clientException.printStackTrace();
                        }
                        // Logs the OSS service error code, request id, host id and raw message for
                        // diagnosis.
                        if (serviceException != null) {
                            // Service exception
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

    @Override
    public void onEditLoaded(BaseResponse<EditBean> baseResponse) {
        // Only a code of 0 fills the screen; other codes and a null body leave the fields as they
        // were.
        if (baseResponse.getCode() == 0) {
            EditBean editBean = baseResponse.getData();
            if (editBean == null) {
                return;
            }
            nickName = editBean.getNickName();
            birthday = editBean.getBirthday();
            introduction = editBean.getIntroduction();
            avatarUrl = editBean.getHeadPicurl();
            account = editBean.getUserName();
            sex = editBean.getSex();
            regionId = editBean.getRegionId();
            regionName = editBean.getRegionName();

            GlideUtils.loadImageOrGif(this, ImageUrlUtils.getImageUrl(avatarUrl), avatarView);
            // Seeding selectedMedia with the current avatar's full URL lets save pass the avatar
            // check without picking a new image, and makes uploadMedia take its network-URL
            // branch.
            selectedMedia.clear();
            LocalMedia media = new LocalMedia();
            media.setPath(ImageUrlUtils.getImageUrl(avatarUrl));
            selectedMedia.add(media);
            initView.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
            accountView.setText(TextUtils.isEmpty(account) ? "" : account);
            descView.setText(TextUtils.isEmpty(introduction) ? "你还没有添加个人简介，点击添加..." : introduction);
            birthdayView.setText(TextUtils.isEmpty(birthday) ? "" : birthday);
            addressView.setText(TextUtils.isEmpty(regionName) ? "" : regionName);
            sexView.setText(sexToText(sex));
        }
    }

    @Override
    public void onStringResult(BaseResponse<String> baseResponse) {
        if (baseResponse.getCode() == 0) {
            // On success posts a refresh event so other screens can reload user data, then closes;
            // any other code shows the server message and stays open.
            EventBus.getDefault().post(new MessageEvent("even_refresh_userdata"));
            finish();
        } else {
            ToastUtils.show(baseResponse.getMsg());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as leaving a sub-editor without saving, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first picked item is used; it replaces the previous avatar and is
                    // previewed from its local path.
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (medias != null && medias.size() > 0) {
                        LocalMedia localMedia = medias.get(0);
                        selectedMedia.clear();
                        selectedMedia.add(localMedia);
                        GlideUtils.loadImageOrGif(this, localMedia.getPath(), avatarView);
                    }
                    break;
                case 22:
                    if (data != null) {
                        String name = data.getStringExtra("nickName");
                        nickName = name;
                        initView.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
                    }
                    break;
                case 23:
                    if (data != null) {
                        // The account comes back under the "nickName" extra because
                        // EditNameActivity uses that one key for both types.
                        String acc = data.getStringExtra("nickName");
                        account = acc;
                        accountView.setText(TextUtils.isEmpty(account) ? "" : account);
                    }
                    break;
                case 24:
                    if (data != null) {
                        String desc = data.getStringExtra("desc");
                        introduction = desc;
                        // Here an empty introduction shows blank text, while onEditLoaded shows a
                        // placeholder prompt instead.
                        descView.setText(TextUtils.isEmpty(introduction) ? "" : introduction);
                    }
                    break;
            }
        }
    }

    /**
     * The remaining FansView callbacks below have no role on this screen and do nothing.
     */
    @Override
    public void onMeLoaded(BaseResponse<MeBean> baseResponse) {

    }

    @Override
    public void onFansLoaded(BaseResponse<List<FansListBean>> baseResponse) {

    }

    @Override
    public void onFollowersLoaded(BaseResponse<List<FansListBean>> baseResponse) {

    }

    @Override
    public void onAttentionLoaded(BaseResponse<List<AttentionListBean>> baseResponse) {

    }

    @Override
    public void onTextResult(BaseResponse<String> baseResponse) {

    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because presenter is only assigned in initData.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }


    /**
     * Codes 0 and 1 get their own labels; any other value, such as 2 or an unexpected 5, shows the
     * third label.
     */
    private String sexToText(int sex) {
        if (sex == 0) {
            return "女";
        } else if (sex == 1) {
            return "男";
        } else {
            return "不展示";
        }
    }
}

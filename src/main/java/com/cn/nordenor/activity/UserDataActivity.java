/*
 * Shows and edits the signed-in user's profile: avatar, user name, nickname, sex, birthday and
 * verification status. Each resume asks MinePresenter for fresh user data, except the resume right
 * after the avatar picker, and onUserDataUpdated fills the views from the reply. A sex change is
 * posted straight to the update-user endpoint by updateSex. A new avatar is first uploaded with
 * OssUploader, and once its progress reports 100, uploadUserInfo posts the object key together
 * with the current nickname and sex text. The authStatus field is shared by onUserDataUpdated and
 * onActivityResult, and isPickingAvatar links onClick to onResume.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.bean.SettingModel;
import com.cn.nordenor.bean.UserShopDataModel;
import com.cn.nordenor.bean.upDateUserDataModel;
import com.cn.nordenor.contract.UserDataView;
import com.cn.nordenor.presenter.MinePresenter;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ConsoleLog;
import com.cn.nordenor.utils.LoadingDialogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDataActivity extends BaseActivity implements View.OnClickListener, UserDataView {
    private CircleImageView avatarView;
    private TextView birthdayText, authStatusText, nameText, sexText, nickNameText;
    private MinePresenter presenter;
    /**
     * Local path of the most recently picked avatar, set in onActivityResult before its upload
     * starts; empty until a picture is chosen.
     */
    private String imagePath = "";
    /**
     * Verification state matching the label in authStatusText: -1, 0, 1 and 2 each map to one
     * label in onUserDataUpdated. It starts at -1 and is also read as the default in
     * onActivityResult.
     */
    private int authStatus = -1;
    /**
     * Filled from the server's user model on each reload; while false, tapping the name row only
     * shows a toast instead of opening the rename screen.
     */
    private boolean canUpdateUserName;
    private String userName;
    /**
     * Set just before the gallery opens so that the onResume following the picker skips the
     * reload. A reload would run onUserDataUpdated, which loads the server's head image into
     * avatarView over the local preview.
     */
    private boolean isPickingAvatar = false;
    /**
     * Choices for the sex picker, filled once in initData; their order is the index the picker
     * reports as options1.
     */
    private List<String> sexOptions = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new MinePresenter(this);
        sexOptions.add("男");
        sexOptions.add("女");
        sexOptions.add("保密");
        initTopBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the avatar picker skips exactly one reload and clears the flag, so later
        // resumes reload again.
        if (!isPickingAvatar) {
            // Without a stored user id nothing is requested and the views keep their layout
            // defaults.
            if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                presenter.updateUserData(UserPreferences.getUserId());
            }
        } else {
            isPickingAvatar = false;
        }
    }

    /**
     * Looks up the profile views and registers this activity as click listener for the avatar,
     * name, nickname, sex and next rows; onClick dispatches on the view id.
     */
    private void initTopBar (){
        avatarView = findViewById(R.id.mCircleImageView);
        authStatusText = findViewById(R.id.tv_renzheng);
        birthdayText = findViewById(R.id.tvBirthday);
        nameText = findViewById(R.id.tvName);
        sexText = findViewById(R.id.tv_sex);
        nickNameText = findViewById(R.id.tvNiName);
        findViewById(R.id.rel_headPortrait).setOnClickListener(this);
        findViewById(R.id.rel_name).setOnClickListener(this);
        findViewById(R.id.lin_nicheng).setOnClickListener(this);
        findViewById(R.id.relSex).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    /**
     * Posts the user id and the current nickname and sex text, plus head_img only when url is
     * non-empty; here url is the OSS object key built in onActivityResult. On success the nickname
     * is stored locally and, if an avatar was sent, the key goes back to the calling screen as the
     * imgurl extra with RESULT_OK.
     */
    private void uploadUserInfo(final String url) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userid", UserPreferences.getUserId());
        if (!url.equals("")) {
            params.put("head_img", url);
        }
        params.put("nickname", nickNameText.getText().toString());
        params.put("sex", sexText.getText().toString());
        OkHttpUtils.post().url(ApiUrls.updateUserInfoUrl).params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ConsoleLog.log(e.toString());
                // Dismissing here closes the loading dialog shown for the avatar upload, so a
                // failed request does not leave it on screen.
                LoadingDialogUtils.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                ConsoleLog.log(response);
                LoadingDialogUtils.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // A code of 0 means success; any other code shows the server's errmsg. A reply
                    // that is not JSON or lacks these keys ends in the JSONException branch, which
                    // only prints the trace.
                    if (obj.getInt("code") == 0) {
                        UserPreferences.setNickName(nickNameText.getText().toString());
                        if (!url.equals("")) {
                            Intent intent = new Intent();
                            intent.putExtra("imgurl", url);
                            setResult(RESULT_OK, intent);
                        }
                    } else {
                        ToastUtils.show(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends only the user id and one sex label from sexOptions. The url parameter carries that
     * label, so choosing index 1 posts the second option.
     */
    private void updateSex(final String url) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userid", UserPreferences.getUserId());
        params.put("sex", url);
        OkHttpUtils.post().url(ApiUrls.updateUserInfoUrl).params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ConsoleLog.log(e.toString());
                LoadingDialogUtils.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String resoponse, int id) {
                ConsoleLog.log(resoponse);
                LoadingDialogUtils.dismiss();
                try {
                    JSONObject obj = new JSONObject(resoponse);
                    // On success only the shown nickname is written to UserPreferences; the new
                    // sex is not stored locally.
                    if (obj.getInt("code") == 0) {
                        UserPreferences.setNickName(nickNameText.getText().toString());
                    } else {
                        ToastUtils.show(UserDataActivity.this, obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_data;
    }

    private void showSexPicker() {
        // The first-column index picks from sexOptions; the label is shown at once, before the
        // server answers, and then sent through updateSex.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(UserDataActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                sexText.setText(sexOptions.get(options1));
                updateSex(sexOptions.get(options1));
            }
        }).build();
        // Only one column of data is set, so the listener reads options1 alone.
        pvOptions.setPicker(sexOptions);
        pvOptions.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 returns a verification type; a missing extra keeps the
                    // current authStatus. Only -1 and 0 change the label, so a returned 1 or 2
                    // updates authStatus but leaves the text as it was.
                    int type = data.getIntExtra("type", authStatus);
                    authStatus = type;
                    if (authStatus == -1) {
                        authStatusText.setText("未认证");
                    } else if (authStatus == 0) {
                        authStatusText.setText("审核中");
                    }
                    break;
                // CHOOSE_REQUEST matches the request code passed to ImagePicker.openGallery in
                // onClick.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // An empty selection returns before the preview, loading dialog or upload.
                    if (localMedia.size() == 0) {
                        return;
                    }
                    String path = localMedia.get(0).getPath();
                    String cutPath = localMedia.get(0).getCutPath();
                    imagePath = path;
                    // The local file is shown at once as a preview, falling back to the default
                    // head image on error.
                    GlideUtils.loadWithError(UserDataActivity.this, imagePath, avatarView, R.drawable.img_head_moren);
                    LoadingDialogUtils.show(this, "加载中");
                    //上传图片
                    OssUploader ossUploader = new OssUploader(MyApplication.getInstance());
                    // The same timestamp and random number feed both the object key built here and
                    // the upload call, so the key later sent to the server names the uploaded
                    // object. getKeyPart is applied to the folder for dir and to the image path
                    // for suffix.
                    long time = ossUploader.getTimestamp();
                    int random = ossUploader.getRandomNumber();

                    String dir = ossUploader.getKeyPart(ossUploader.folder);
                    String suffix = ossUploader.getKeyPart(imagePath);
                    String url = ossUploader.buildObjectKey(dir, time, random, suffix);
                    ossUploader.upload(ossUploader.folder, imagePath, time, random, suffix);

                    // Each progress callback is moved onto the UI thread before it touches views
                    // or starts the request. A value of 100 triggers uploadUserInfo with the key,
                    // -1 closes the dialog and shows an error toast, and any other value leaves
                    // the dialog up.
                    ossUploader.setProgressListener(new OssUploader.UploadProgressListener() {
                        @Override
                        public void onProgress(final double progress) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progress == 100) {
                                        uploadUserInfo(url);
                                    } else if(progress == -1) {
                                        LoadingDialogUtils.dismiss();
                                        ToastUtils.show(UserDataActivity.this, "服务器异常");
                                    }
                                }
                            });
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_headPortrait:
                // Set before opening the gallery so the resume that follows the picker does not
                // reload the profile.
                isPickingAvatar = true;
                ImagePicker.openGallery(UserDataActivity.this, PictureMimeType.ofImage(), 1, 1, false,
                        1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.rel_name:
                // The rename screen opens with the current name only when the server allowed a
                // rename; otherwise a toast says the name can be changed only once.
                if (canUpdateUserName) {
                    startActivity(new Intent(UserDataActivity.this, UpdataUserNameActivity.class).putExtra("name", nameText.getText().toString()));
                } else {
                    ToastUtils.show(this, "用户名只可修改一次");
                    return;
                }
                break;
            case R.id.lin_nicheng:
                startActivity(new Intent(UserDataActivity.this, UpDateUserNikeNameActivity.class).putExtra("name", nickNameText.getText().toString()));
                break;
            case R.id.relSex:
                showSexPicker();
                break;
        }
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "个人资料";
    }


    @Override
    public void onUserDataUpdated(BaseResponse<upDateUserDataModel> response) {
        // Code 0 with data fills every field; code 0 with null data leaves the views untouched;
        // any other code shows the server message.
        if (response.getCode() == 0) {
            upDateUserDataModel ok = response.getData();
            if (ok == null) {
                return;
            }
            userName = ok.getUser_model().getUser_name();
            String nickname = ok.getUser_model().getNickname();
            nameText.setText(userName);
            nickNameText.setText(nickname);
            String birthday = ok.getUser_model().getBirthday();
            // Values of 10 or more characters are cut to their first 10. For example, a
            // 19-character timestamp keeps 10. Shorter or null values leave the previous text.
            if (birthday != null && birthday.length() >= 10) {
                String birthDate = birthday.substring(0, 10);
                birthdayText.setText(birthDate);
            }
            // Refreshed on every reload, so a rename made on the rename screen can turn this off
            // for the next tap.
            canUpdateUserName = ok.getUser_model().isIscanupdateusername();
            String sex = ok.getUser_model().getSex();
            // Server codes 1 and 2 map to the two fixed labels and 0 to a prompt. Any other value,
            // such as a label saved by updateSex, is shown exactly as sent.
            if ("1".equals(sex)) {
                sexText.setText("男");
            } else if ("2".equals(sex)) {
                sexText.setText("女");
            } else if ("0".equals(sex)) {
                sexText.setText("请选择");
            } else {
                sexText.setText(sex);
            }
            String headUrl = ok.getUser_model().getHead_Url();
            // The head URL is loaded at SIZE_100 against a fixed image base address, with the
            // default head image as placeholder.
            ImageLoader2.loadImageWithPlaceholder(this, avatarView,
                    "https://shop-images.example/", headUrl, ImageLoader2.SIZE_100, R.drawable.img_head_moren);

            // A verification id of -1 means there is no verification record. Otherwise the
            // record's status 0, 1 or 2 sets both authStatus and the label, and any other status
            // leaves both unchanged.
            int id = ok.getRenzheng_model().getID();
            if (id == -1) {
                authStatus = id;
                authStatusText.setText("未认证");
            } else {
                int status = ok.getRenzheng_model().getStatus();
                if(status == 0){
                    authStatus = 0;
                    authStatusText.setText("审核中");
                }else if(status == 1){
                    authStatus = 1;
                    authStatusText.setText("已认证");
                }else if(status == 2){
                    authStatus = 2;
                    authStatusText.setText("未通过");
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    /**
     * The remaining callbacks of the view contract have empty bodies because this screen uses only
     * onUserDataUpdated.
     */
    @Override
    public void onUserDataLoaded(MeUserDataModel userData) {

    }

    @Override
    public void onHomeLoaded(HomeModel homeData) {

    }

    @Override
    public void onSettingLoaded(SettingModel data) {

    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    public void onShopDataLoaded(UserShopDataModel shopData) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's disposables when the screen is destroyed; the null check covers
        // a destroy that happens before initData has run.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}

/*
 * Collects everything needed to open a live broadcast and sends it as one JSON request to create a
 * room. The form covers a square and a wide cover image uploaded to OSS, a title, an optional
 * summary, a category, the device location and the chosen products. initData asks the presenter
 * for start info, and the presenter's replies come back through the LiveRoomView callbacks.
 * onLiveStarted fills the form from that reply and only then calls initTopBar, which loads the
 * category tree so a stored category id can be shown as a title. Category picks arrive through a
 * registered broadcast receiver, product and gallery picks through onActivityResult, and location
 * through a LocationHelper callback; each one writes fields that the start button checks. A
 * successful create opens LiveRoomActivity and leaves this screen.
 */
package com.cn.nordenor.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.activity.PingTaiFenLei.three.ThreeAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.tow.TowAActivity;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.contract.LiveRoomView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.location.LocationHelper;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the LiveRoomView callbacks, only onRoomCreated and onLiveStarted have bodies here; every
 * other one is implemented as an empty method.
 */
public class LiveCoverActivity extends BaseActivity implements View.OnClickListener, LiveRoomView {

    /**
     * Created in initData; its pending subscriptions are cleared in onDestroy.
     */
    private LivePresenter presenter;

    private ImageView coverThumbView;
    private ImageView coverThumbView2;
    private TextView liveTypeView;
    private EditText liveNameInput;
    private EditText liveContentInput;
    private TextView classifyView;
    private TextView locationView;
    private TextView babyCountView;

    /**
     * Only used to build OSS object keys; the upload itself goes through MyApplication.ossClient.
     */
    private OssUploader ossUploader;
    /**
     * Full product objects returned by the product picker, handed back to it on the next open as
     * "data" so the earlier selection can be shown.
     */
    private List<ShopProductBean.ListBean> selectedProducts;
    /**
     * Product ids as strings, parsed from the prefilled prid value and passed to the product
     * picker as "prid".
     */
    private List<String> babyList;

    /**
     * Position in the current list of picked images; advanced after each successful upload and
     * reset to 0 once the whole list is done.
     */
    private int uploadIndex = 0;
    /**
     * Holds the OSS object key, not a full URL; ImageUrlUtils turns it into a loadable address. It
     * must be non-empty before starting.
     */
    private String coverUrl = "";
    /**
     * Not validated, so it is sent as an empty string when no wide cover was uploaded.
     */
    private String coverUrlHigh = "";
    /**
     * Empty means no category chosen; set by CategoryReceiver or by the prefill in onLiveStarted.
     */
    private String categoryId = "";
    private CategoryReceiver categoryReceiver;

    /**
     * Only one of these two lists is filled, chosen by categoryDepth in initTopBar.
     */
    private List<GetcategorylistModel.DataBean.ListBeanXX> threeLevelCategories;
    private List<TwoGetcategorylistModel.DataBean.ListBeanX> twoLevelCategories;
    /**
     * Comes from the server's "deep" field. A value of 2 selects the two-level list and
     * TowAActivity; any other value, including the default 0, selects the three-level path.
     */
    private int categoryDepth;

    /**
     * A value of exactly 0.0 in either coordinate is treated as "not located yet" by the start
     * button.
     */
    private double latitude;
    private double longitude;
    private String locationName;
    /**
     * JSON array text of product ids, for example ids 5 and 9 give "[5,9]"; it is sent as the prid
     * string and must be non-empty to start.
     */
    private String babyIds;
    private int uploadTarget = 1; // 1=封面方图(1:1), 2=封面横图(16:9)

    /**
     * Created on first use in createLiveRoom and reused afterwards.
     */
    private RxPermissions permissionRequester;

    /**
     * Plain intent with no extras; the form starts empty and is filled from the server reply.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, LiveCoverActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_cover;
    }

    @Override
    protected String getTitle2() {
        return "创建直播";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * Wires the click targets, builds the uploader, registers the category receiver and finally
     * requests start info. That last request leads to onLiveStarted, which in turn loads the
     * category tree.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new LivePresenter(this);

        coverThumbView = findViewById(R.id.iv_thumb);
        coverThumbView.setOnClickListener(this);
        coverThumbView2 = findViewById(R.id.iv_thumb_2);
        coverThumbView2.setOnClickListener(this);

        liveTypeView = findViewById(R.id.tv_live_type);
        liveTypeView.setOnClickListener(this);

        liveNameInput = findViewById(R.id.edit_live_name);
        liveContentInput = findViewById(R.id.edit_live_content);

        classifyView = findViewById(R.id.tv_live_classify);
        classifyView.setOnClickListener(this);

        locationView = findViewById(R.id.tv_loc);
        locationView.setOnClickListener(this);

        babyCountView = findViewById(R.id.tv_live_baby);
        babyCountView.setOnClickListener(this);
        findViewById(R.id.btn_start).setOnClickListener(this);

        ossUploader = new OssUploader(MyApplication.getInstance());

        // Listens for the action string below; the sender supplies the "id" and "title" extras
        // read in CategoryReceiver. onDestroy unregisters it.
        categoryReceiver = new CategoryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cn.addcommodity");
        registerReceiver(categoryReceiver, intentFilter);

        // 获取直播开始信息，用于回填表单
        presenter.startLive(UserPreferences.getUserId());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_thumb:
                // uploadTarget is set before the gallery opens because handleSuccess reads it
                // later to choose which field and thumbnail receive the uploaded key. Both pickers
                // use request code 188.
                uploadTarget = 1;
                ImagePicker.openGallery(this, PictureMimeType.ofImage(), 1, 1, true, 1, 1, null, 188);
                break;
            case R.id.iv_thumb_2:
                uploadTarget = 2;
                ImagePicker.openGallery(this, PictureMimeType.ofImage(), 1, 1, true, 16, 9, null, 188);
                break;
            case R.id.tv_live_classify:
                // Until initTopBar has stored a non-empty list for the current depth, tapping the
                // category view does nothing.
                if (categoryDepth != 2) {
                    List<GetcategorylistModel.DataBean.ListBeanXX> list = threeLevelCategories;
                    if (list != null && list.size() != 0) {
                        Intent intent = new Intent(this, ThreeAActivity.class);
                        intent.putExtra("list", (Serializable) list);
                        startActivity(intent);
                    }
                } else {
                    List<TwoGetcategorylistModel.DataBean.ListBeanX> list2 = twoLevelCategories;
                    if (list2 != null && list2.size() != 0) {
                        Intent intent2 = new Intent(this, TowAActivity.class);
                        intent2.putExtra("list", (Serializable) list2);
                        startActivity(intent2);
                    }
                }
                break;
            case R.id.tv_live_baby:
                // Started for a result with code 100, which onActivityResult uses to read back the
                // "mList" extra.
                Intent babyIntent = new Intent(this, SendTheBabyActivity.class);
                babyIntent.putExtra("isSingleSelect", false);
                babyIntent.putExtra("title", "添加宝贝");
                babyIntent.putExtra("shopid", UserPreferences.getShopId());
                babyIntent.putExtra("data", (Serializable) selectedProducts);
                babyIntent.putExtra("prid", (Serializable) babyList);
                startActivityForResult(babyIntent, 100);
                break;
            case R.id.btn_start:
                // Checks run in order cover, title, category, location, products. The first
                // missing item shows a toast and stops; the summary is optional.
                if (TextUtils.isEmpty(coverUrl)) {
                    ToastUtils.show("请选择直播封面");
                    return;
                }
                String liveName = liveNameInput.getText().toString().trim();
                if (TextUtils.isEmpty(liveName)) {
                    ToastUtils.show("请给直播取个主题名");
                    return;
                }
                String liveContent = liveContentInput.getText().toString().trim();
                if (TextUtils.isEmpty(categoryId)) {
                    ToastUtils.show("请选择频道栏目");
                    return;
                }
                // Either coordinate being 0.0 blocks the start, so a location from the prefill or
                // from LocationHelper is needed.
                if (latitude == 0.0 || longitude == 0.0) {
                    ToastUtils.show("请获取直播地点");
                    return;
                }
                if (TextUtils.isEmpty(babyIds)) {
                    ToastUtils.show("请添加宝贝");
                    return;
                }
                // Every value is a String. Coordinates are converted by concatenation, so 31.25
                // becomes "31.25". prid is already JSON text, so it ends up as a quoted string
                // inside the outer object.
                HashMap<String, String> params = new HashMap<>();
                params.put("picurl", coverUrl);
                params.put("picurl_h", coverUrlHigh);
                params.put("videotype", "1");
                params.put("showtype", "1");
                params.put("title", liveName);
                params.put("shortcontent", TextUtils.isEmpty(liveContent) ? "" : liveContent);
                params.put("cid", categoryId);
                // Removes every occurrence of that character from the location name before
                // sending.
                params.put("location", locationName.replace("市", ""));
                params.put("lng", longitude + "");
                params.put("lat", latitude + "");
                params.put("prid", babyIds);
                params.put("userid", UserPreferences.getUserId());
                params.put("shopid", UserPreferences.getShopId() + "");
                // Gson writes the map as one flat JSON object, which becomes the body passed to
                // createRoom.
                String requestJson = new Gson().toJson(params);
                LogUtils.errorLong("创建直播", "req："+requestJson);
                createLiveRoom(requestJson);
                break;
            case R.id.tv_live_type:
                startActivity(LiveListActivity.newIntent(this));
                break;
            case R.id.tv_loc:
                // When the permission check fails, only the hint changes in this branch. When
                // locate returns false, the failure text is shown straight away without waiting
                // for a callback.
                if (LocationHelper.checkPermission(this)) {
                    boolean success = LocationHelper.locate(this, new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocationResult(int errorCode, double latitude, double longitude, String address) {
                            // An errorCode of 0 means success. Any other code shows the failure
                            // text and keeps the previous coordinates and name.
                            if (errorCode == 0) {
                                locationName = address;
                                locationView.setText(address);
                                // The callback parameters shadow the fields, so the outer instance
                                // is named explicitly.
                                LiveCoverActivity.this.latitude = latitude;
                                LiveCoverActivity.this.longitude = longitude;
                            } else {
                                locationView.setText("定位失败");
                            }
                        }
                    });
                    if (!success) {
                        locationView.setText("定位失败");
                    }
                } else {
                    locationView.setHint("点击获取");
                }
                break;
        }
    }

    /**
     * On API 23 and above, CAMERA and RECORD_AUDIO are requested through RxPermissions, and the
     * room is created only when the emitted result is true. Older versions create it directly. The
     * loading dialog shown here is dismissed only on the error path of onRoomCreated.
     */
    private void createLiveRoom(String requestJson) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionRequester == null) {
                permissionRequester = new RxPermissions(this);
            }
            permissionRequester.request(new String[]{
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO"})
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            LogUtils.errorLong("获取权限", "onSubscribe");
                        }

                        @Override
                        public void onNext(Boolean granted) {
                            // Receives the single Boolean emitted for the requested permission
                            // set.
                            LogUtils.errorLong("获取权限", "onNext：" + granted);
                            if (granted) {
                                loadingDialog.show();
                                loadingDialog.setTip("创建中");
                                presenter.createRoom(requestJson);
                            } else {
                                ToastUtils.show("请给于拍照和录音权限，才能正常使用功能");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A permission stream error shows the same toast as a refusal, and no
                            // room is created.
                            LogUtils.errorLong("获取权限", "onError：" + throwable.toString());
                            ToastUtils.show("请给于拍照和录音权限，才能正常使用功能");
                        }

                        @Override
                        public void onComplete() {
                            LogUtils.errorLong("获取权限", "onComplete");
                        }
                    });
        } else {
            loadingDialog.show();
            loadingDialog.setTip("创建中");
            presenter.createRoom(requestJson);
        }
    }

    /**
     * Posts to the category list URL and dismisses the loading dialog on both outcomes. It reads
     * "deep" to choose a model and parses the whole response with fastjson. It then walks the tree
     * to the leaf whose colId equals categoryId, shows that leaf's title and stops at the first
     * match. Example: categoryId "12" parses to 12 and matches the leaf with colId 12. An empty
     * categoryId compares as 0.
     */
    private void initTopBar() {
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.categoryListUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String responseStr = response;
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            int code = jsonObject.getInt("code");
                            // For a non-zero code, both category lists stay unset, so the category
                            // click stays inert.
                            if (code != 0) return;
                            categoryDepth = jsonObject.getJSONObject("data").getInt("deep");
                            if (categoryDepth == 2) {
                                TwoGetcategorylistModel twoModel = JSON.parseObject(responseStr, TwoGetcategorylistModel.class);
                                // The list is stored before the emptiness check, so onClick can
                                // use it even when no title matches.
                                twoLevelCategories = twoModel.getData().getList();
                                if (twoLevelCategories == null || twoLevelCategories.size() <= 0) return;

                                for (int i = 0; i < twoLevelCategories.size(); i++) {
                                    // In the two-level tree, the leaves are the children of each
                                    // top entry; entries without children are skipped.
                                    if (twoLevelCategories.get(i).getList() == null || twoLevelCategories.get(i).getList().size() <= 0)
                                        continue;
                                    List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> childList = twoLevelCategories.get(i).getList();
                                    for (int j = 0; j < childList.size(); j++) {
                                        TwoGetcategorylistModel.DataBean.ListBeanX.ListBean selectedItem = childList.get(j);
                                        int selectedId = Integer.parseInt(TextUtils.isEmpty(categoryId) ? "0" : categoryId);
                                        if (selectedItem.getColId() == selectedId) {
                                            String title = selectedItem.getColTitle();
                                            classifyView.setText(title);
                                            return;
                                        }
                                    }
                                }
                            } else {
                                GetcategorylistModel threeModel = JSON.parseObject(responseStr, GetcategorylistModel.class);
                                threeLevelCategories = threeModel.getData().getList();
                                if (threeLevelCategories == null || threeLevelCategories.size() <= 0) return;

                                // In the three-level tree, the leaves sit two levels below each
                                // top entry. A missing middle or leaf list is skipped.
                                for (int i = 0; i < threeLevelCategories.size(); i++) {
                                    if (threeLevelCategories.get(i).getList() == null || threeLevelCategories.get(i).getList().size() <= 0)
                                        continue;
                                    List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> level2List = threeLevelCategories.get(i).getList();
                                    for (int j = 0; j < level2List.size(); j++) {
                                        List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> level3List = level2List.get(j).getList();
                                        if (level3List == null) continue;
                                        for (int k = 0; k < level3List.size(); k++) {
                                            GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean selectedItem = level3List.get(k);
                                            int selectedId = Integer.parseInt(TextUtils.isEmpty(categoryId) ? "0" : categoryId);
                                            if (selectedItem.getColId() == selectedId) {
                                                String title = selectedItem.getColTitle();
                                                classifyView.setText(title);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Request codes 100 and 188 match the product picker and gallery launches in onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null) {
                    // selectedProducts is replaced by whatever comes back. babyIds and the count
                    // text are rebuilt only when that list has at least one product, so an empty
                    // return keeps the earlier ids.
                    selectedProducts = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
                    List<ShopProductBean.ListBean> productList = selectedProducts;
                    if (productList != null && productList.size() > 0) {
                        List<Integer> idList = new ArrayList<>();
                        for (int i = 0; i < selectedProducts.size(); i++) {
                            idList.add(selectedProducts.get(i).getId());
                        }
                        // Example: products with ids 3 and 7 give "[3,7]".
                        babyIds = new Gson().toJson(idList);
                        babyCountView.setText("已添加" + selectedProducts.size() + "个宝贝");
                    }
                }
                break;
            case 188:
                // Reads the picked media out of the result intent; nothing is uploaded when it
                // yields no items.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images != null && images.size() > 0) {
                    uploadImages(images);
                }
                break;
        }
    }

    /**
     * Starts the upload chain at the current uploadIndex.
     */
    private void uploadImages(final List<LocalMedia> images) {
        uploadNextImage(images);
    }

    /**
     * Uploads one image at a time. Each success advances uploadIndex on the main thread and calls
     * this method again. When the index reaches the list size, it dismisses the dialog, resets the
     * index and shows a toast. Example with one image: index 0 uploads, success moves to 1, and 1
     * equals the size, so the chain ends.
     */
    private void uploadNextImage(final List<LocalMedia> images) {
        if (images == null || images.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        if (uploadIndex == images.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    uploadIndex = 0;
                    ToastUtils.show("图片上传成功");
                }
            });
            return;
        }

        LocalMedia localMedia = images.get(uploadIndex);
        String localPath = localMedia.getPath();
        loadingDialog.show();
        // The tip shows progress as the current position over the total, for example (1/2).
        loadingDialog.setTip("上传中（" + (uploadIndex + 1) + "/" + images.size() + ")");

        // Key parts come from the uploader: a timestamp, a random number, the folder part and a
        // part taken from the original local path. The uploaded file may still be the compressed
        // copy.
        long timestamp = ossUploader.getTimestamp();
        int randomNum = ossUploader.getRandomNumber();
        String folder = ossUploader.getKeyPart(ossUploader.folder);
        String suffix = ossUploader.getKeyPart(localPath);
        String objectKey = ossUploader.buildObjectKey(folder, timestamp, randomNum, suffix);
        // Uses the compressed file when the picker produced one, otherwise the original path.
        String uploadPath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();

        PutObjectRequest putObjectRequest = new PutObjectRequest(OssUploader.bucketName, objectKey, uploadPath);
        // The upload result arrives through this callback. Both handlers move their UI work onto
        // the main thread before touching views.
        MyApplication.ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure(request, clientException, serviceException);
            }

            // Each success overwrites the single field chosen by uploadTarget, so the last
            // uploaded image in a list is the one kept.
            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadTarget == 1) {
                            coverUrl = objectKey;
                            GlideUtils.loadImageOrGif(LiveCoverActivity.this, ImageUrlUtils.getImageUrl(objectKey), coverThumbView);
                        } else {
                            coverUrlHigh = objectKey;
                            GlideUtils.loadImageOrGif(LiveCoverActivity.this, ImageUrlUtils.getImageUrl(objectKey), coverThumbView2);
                        }
                        uploadIndex++;
                        uploadNextImage(images);
                    }
                });
            }

            // Dismisses the dialog and shows a toast, then logs whichever of the client or service
            // exception is present. The service exception's error code, request id, host id and
            // raw message are each logged separately.
            public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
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

    /**
     * With code 0 and data present, opens LiveRoomActivity with the push URL, room id, the
     * constant 1, the server's product ids, socket URL, notice, live number and summary. It then
     * calls onBackPressed so this screen closes. For a non-zero code, it dismisses the dialog and
     * shows the server message.
     */
    @Override
    public void onRoomCreated(BaseResponse<CreatRoomBean> response) {
        if (response.getCode() == 0) {
            CreatRoomBean roomBean = response.getData();
            if (roomBean == null) return;
            // This local shadows the field; the ids here come from the server reply, not from the
            // form.
            String babyIds = roomBean.getPrid();
            String socketUrl = roomBean.getSocketUrl();
            String playerNotice = roomBean.getPlayerNotice();
            String liveId = roomBean.getLiveno();
            String pushUrl = roomBean.getPushurl();
            startActivity(LiveRoomActivity.createIntent(LiveCoverActivity.this, pushUrl, roomBean.getId(), 1, babyIds, socketUrl, playerNotice, liveId, roomBean.getShortcontent()));
            onBackPressed();
        } else {
            loadingDialog.dismiss();
            ToastUtils.show(response.getMsg());
        }
    }

    /**
     * Fills the form from the previous broadcast info when the code is 0. Whatever the code, it
     * then calls initTopBar so the category title can be resolved from the prefilled categoryId.
     */
    @Override
    public void onLiveStarted(BaseResponse<LiveStartInfoBean> response) {
        if (response.getCode() == 0) {
            LiveStartInfoBean info = response.getData();
            if (info != null) {
                coverUrl = info.getPicurl();
                String roomTitle = info.getTitle();
                String roomDesc = info.getShortcontent();
                locationName = info.getLocation();
                // An empty latitude or longitude becomes "0" and parses to 0.0, which still fails
                // the start check until the device is located.
                latitude = Double.parseDouble(TextUtils.isEmpty(info.getLat()) ? "0" : info.getLat());
                longitude = Double.parseDouble(TextUtils.isEmpty(info.getLng()) ? "0" : info.getLng());
                // Concatenation turns the category id into text, for example 12 becomes "12".
                // initTopBar parses it back to match colId.
                categoryId = info.getCid() + "";
                babyIds = info.getPrid();
                // Only the square cover is prefilled; coverUrlHigh stays as it was.
                if (!TextUtils.isEmpty(coverUrl))
                    GlideUtils.loadImageOrGif(this, ImageUrlUtils.getImageUrl(coverUrl), coverThumbView);
                liveNameInput.setText(TextUtils.isEmpty(roomTitle) ? "" : roomTitle);
                liveNameInput.setSelection(TextUtils.isEmpty(roomTitle) ? 0 : roomTitle.length());
                liveContentInput.setText(TextUtils.isEmpty(roomDesc) ? "" : roomDesc);
                locationView.setText(TextUtils.isEmpty(locationName) ? "" : locationName);
                try {
                    if (!TextUtils.isEmpty(babyIds)) {
                        // Parses the prid JSON array into string ids for the count text and for
                        // the product picker. A parse exception is caught and leaves the count
                        // unchanged.
                        babyList = (List<String>) GsonUtils.fromJsonType(babyIds, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        babyCountView.setText("已添加" + babyList.size() + "个宝贝");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Called after the prefill so categoryId is already set when the tree lookup runs.
        initTopBar();
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's subscriptions and unregisters the receiver registered in
        // initData.
        super.onDestroy();
        if (presenter != null) presenter.clearDisposables();
        if (categoryReceiver != null) unregisterReceiver(categoryReceiver);
    }

    /**
     * Inner class, so it writes categoryId and the category text of this activity directly.
     */
    class CategoryReceiver extends BroadcastReceiver {
        CategoryReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action registered in initData is handled. The "id" extra becomes categoryId
            // and the "title" extra is shown as the category name.
            if (intent.getAction().equals("com.cn.addcommodity")) {
                categoryId = intent.getStringExtra("id");
                String categoryName = intent.getStringExtra("title");
                classifyView.setText(categoryName);
            }
        }
    }

    /**
     * Empty callback; this screen acts only on onLiveStarted and onRoomCreated.
     */
    @Override
    public void onLiveInfoLoaded(BaseResponse<LiveInfoBean> response) {}

    /**
     * Empty callback, like the other unused LiveRoomView methods below.
     */
    @Override
    public void onLiveListLoaded(BaseResponse<LiveListBean> response) {}

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {}

    @Override
    public void onLiveGoodsLoaded(BaseResponse<List<LiveGoodsBean>> response) {}

    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {}

    @Override
    public void onIntegerResult(BaseResponse<Integer> response) {}

    @Override
    public void onStatusResult(BaseResponse<BaseBean> response) {}

    @Override
    public void onUpdateResult(BaseResponse<BaseBean> response) {}

    @Override
    public void onDeleteResult(BaseResponse<BaseBean> response) {}

    /**
     * Empty callback; no string list result is used on this screen.
     */
    @Override
    public void onStringListLoaded(BaseResponse<List<String>> response) {}

    /**
     * Empty callback; save results are not handled here.
     */
    @Override
    public void onSaveResult(BaseResponse<BaseBean> response) {}
}

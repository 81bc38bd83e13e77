/*
 * Screen for composing and submitting a video post, given the video URL, cover URL and video id
 * passed in by createIntent. The user writes a description with @-mentions, picks a location from
 * a three-level picker built from an asset file, picks a visibility and a category, and can
 * optionally attach one shop product. Mentions are inserted as colored text and recorded as
 * AitSpan ranges in contentEdit.spans, and a TextWatcher keeps those ranges in line with later
 * edits. Release sends everything through VideoPublishPresenter. The presenter answers through
 * showVideoAdd and showVideoColumns, and initData must run first because it fills the picker lists
 * and the permission options.
 */
package com.cn.nordenor.video.release;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.adapter.PermissionAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.AitFriendBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CityBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.contract.VideoManageView;
import com.cn.nordenor.presenter.VideoPublishPresenter;
import com.cn.nordenor.live.location.LocationHelper;
import com.cn.nordenor.utils.AppManager;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.ait.AitEditText;
import com.cn.nordenor.video.ait.AitItem;
import com.cn.nordenor.video.ait.AitRange;
import com.cn.nordenor.video.ait.AitSpan;
import com.cn.nordenor.video.ait.AitTextFormatter;
import com.cn.nordenor.video.dialog.AitFriendDialog;
import com.cn.nordenor.view.CommonPopWindow;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoReleaseActivity extends BaseActivity implements View.OnClickListener, VideoManageView, AitFriendDialog.OnFriendSelectListener, TXUGCPublishTypeDef.ITXVideoPublishListener {


    /**
     * Its public spans list holds the mention ranges: insertAitItem adds to it and updateAitSpans
     * drops or adjusts entries as the text is edited.
     */
    private AitEditText contentEdit;
    /**
     * Rebuilt every time category data arrives, unlike permissionPopup, which is built once and
     * reused.
     */
    CommonPopWindow classifyPopup;

    private String videoUrl;
    private String coverUrl;
    private VideoPublishPresenter presenter;
    private TextView addressText, permissionText;
    private ImageView tagIcon;
    /**
     * Stays 0 until a district is chosen in the address picker, and is then sent to the server as
     * a string.
     */
    private int districtId;
    /**
     * Id of the first product returned from SendTheBabyActivity; 0 when no product was attached.
     */
    private int productId = 0;
    /**
     * Position in permissionList; it starts at 0, which matches the first entry being created
     * already checked.
     */
    private int permissionIndex;
    private List<VideoClumnBean> permissionList = new ArrayList<>();
    private CommonPopWindow permissionPopup;
    /**
     * Set either by a successful location lookup or to the city chosen in the picker; it stays
     * empty if neither happens.
     */
    private String addressName = "";

    /**
     * Parsed from address.json; the picker callback indexes it with the same positions as
     * provinceNames, cityNames and districtNames, so those lists must stay parallel to it.
     */
    private List<CityBean.DataBean> cityData;
    /**
     * 省/直辖市
     */
    private List<String> provinceNames = new ArrayList<>();
    /**
     * 地级市
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * 县级市
     */
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    /**
     * The last product selection, handed back to SendTheBabyActivity as "data" when the picker is
     * opened again.
     */
    private List<ShopProductBean.ListBean> productList;
    private TextView babyText;
    private String videoId;
    private TextView classifyText;
    /**
     * Stays 0 until a category is chosen in the classify popup.
     */
    private int classifyId;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "发布";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.app_bg;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These keys must match the ones written by createIntent.
        videoUrl = getIntent().getStringExtra("videoURL");
        coverUrl = getIntent().getStringExtra("coverURL");
        videoId = getIntent().getStringExtra("videoId");
        presenter = new VideoPublishPresenter(this);


        contentEdit = (AitEditText) findViewById(R.id.edit_content);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Edits at the very end of the text skip the update, since no mention can sit
                // after that point. Otherwise the replaced range and the net length change are
                // passed on: deleting 3 characters at 5 gives range 5..8 and a change of -3.
                if (start < contentEdit.getText().length()) {
                    updateAitSpans(start, start + count, after - count);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means exactly one character was just inserted at start. A typed '@'
                // opens the friend dialog and is then removed again, because the chosen friend's
                // own display text is inserted instead.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    if (s.toString().charAt(start) == '@') {
                        // After the '@' is inserted the cursor sits just past it, so position -
                        // 1..position is exactly the '@'. That delete runs the watcher again with
                        // count 0, so the dialog does not open twice.
                        int position = contentEdit.getSelectionStart();
                        AitFriendDialog dialog = new AitFriendDialog();
                        dialog.show(getSupportFragmentManager(), "aitdialog");
                        dialog.setOnFriendSelectListener(VideoReleaseActivity.this);
                        //刪除"@"
                        contentEdit.getText().delete(position - 1, position);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ImageView thumb = (ImageView) findViewById(R.id.iv_thumb);
        GlideUtils.loadImageOrGif(this, coverUrl, thumb);


        QMUIRoundButton btnRelease = (QMUIRoundButton) findViewById(R.id.btn_release);
        btnRelease.setChangeAlphaWhenPress(true);
        btnRelease.setOnClickListener(this);

        findViewById(R.id.ll_loc).setOnClickListener(this);
        findViewById(R.id.ll_permission).setOnClickListener(this);

        initTopBar();


        addressText = (TextView) findViewById(R.id.tv_address);
        permissionText = (TextView) findViewById(R.id.tv_permission);
        tagIcon = (ImageView) findViewById(R.id.iv_tag);

        View ly_add_product = findViewById(R.id.ly_add_product);
        // The product row is shown and clickable only when the user has a non-zero shop id.
        if (UserPreferences.getShopId() == 0) {
            ly_add_product.setVisibility(View.GONE);
        } else {
            ly_add_product.setVisibility(View.VISIBLE);
            ly_add_product.setOnClickListener(this);
        }
        babyText = (TextView) findViewById(R.id.tv_baby);


        // The order of these three entries must match getPermissionText and getPermissionIcon,
        // because the chosen position is both sent as permissionIndex and used to look up the
        // label and icon.
        permissionList.add(new VideoClumnBean("公开:  所有人可见", true, R.mipmap.img_permission_all));
        permissionList.add(new VideoClumnBean("私密:  仅自己可见", false, R.mipmap.img_permission_private));
        permissionList.add(new VideoClumnBean("朋友:  互相关注朋友可见", false, R.mipmap.img_permission_friend));

        findViewById(R.id.ll_classify).setOnClickListener(this);
        classifyText = (TextView) findViewById(R.id.tv_classify);
        findViewById(R.id.btn_ait).setOnClickListener(this);


        // Without location permission, or when locate returns false, the placeholder text is
        // shown. A callback with errcode 0 fills both addressName and the label.
        if (LocationHelper.checkPermission(this)) {
            boolean isFinished = LocationHelper.locate(this, new LocationHelper.LocationCallback() {
                @Override
                public void onLocationResult(int errcode, double locLatitude, double locLongitude, String address) {
                    if (errcode == 0) {
                        addressName = address;
                        addressText.setText(address);
                    } else {
                        addressText.setText("你在哪里");
                    }
                }
            });
            if (!isFinished) {
                addressText.setText("你在哪里");
            }
        } else {
            addressText.setText("你在哪里");
        }
    }

    /**
     * Puts a selected friend at the cursor as colored display text and records its range together
     * with the text to upload.
     */
    private void insertAitItem(AitItem item) {
        if (item == null) return;
        String visiableAitText = item.showText();//要显示的文本
        String uploadFormatText = item.uploadFormatText();//要上传服务器的字符串
        int color = item.color();//相应的颜色

        //可以按需修改处理，目前是直接插入所有文本
        Editable text = contentEdit.getText();
        int start = contentEdit.getSelectionStart();
        // Example: inserting a 5-character display text with the cursor at 3 gives the range 3..8.
        int end = start + visiableAitText.length();
        //1.插入要显示的文本
        text.insert(start, visiableAitText);
        //2.设置@文本的颜色
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // With EXCLUSIVE_EXCLUSIVE, text typed right at either edge of the mention does not take
        // its color.
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //3.在用span设置完后，再保存 ait相关信息，用于后面拼装@文本
        AitSpan aitSpan = new AitSpan(start, end);
        aitSpan.setUploadText(uploadFormatText);
        contentEdit.spans.add(aitSpan);
    }

    /**
     * Called from beforeTextChanged with the range about to be replaced and the net length change.
     * Spans for which isWithin reports true are dropped. Spans ending at or after end are passed
     * count through shiftEnd, and spans ending earlier are left as they are.
     */
    private void updateAitSpans(int start, int end, int count) {
        // The explicit Iterator is needed so spans can be removed while the loop is still walking
        // the list.
        Iterator<AitSpan> iterator = contentEdit.spans.iterator();
        while (iterator.hasNext()) {
            AitRange span = iterator.next();
            if (span.isWithin(start, end)) {
                iterator.remove();
            } else {
                if (span.getEnd() >= end) {
                    span.shiftEnd(count);
                }
            }
        }
    }


    /**
     * Builds the address picker data from address.json into three parallel lists:
     * provinceNames[i], cityNames[i][j] and districtNames[i][j][k]. For example, the first
     * district of the second province's third city is districtNames.get(1).get(2).get(0). If the
     * file has no data, all three lists stay empty.
     */
    private void initTopBar() {
        String citys = CommonUtils.readAssetFile(this, "address.json");
        CityBean cityBean = GsonUtils.fromJsonType(citys, CityBean.class);
        cityData = cityBean.getData();

        if (cityData != null && cityData.size() > 0) {
            for (int i = 0; i < cityData.size(); i++) {
                //遍历省份
                provinceNames.add(cityData.get(i).getName());

                //该省的城市列表（第二级）
                ArrayList<String> cityList = new ArrayList<>();
                //该省的所有地区列表（第三极）

                ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();

                // Each city adds one name to cityList and one district list to province_AreaList,
                // so both grow at the same index j.
                for (int j = 0; j < cityData.get(i).getList().size(); j++) {
                    cityList.add(cityData.get(i).getList().get(j).getName());
                    ArrayList<String> city_AreaList = new ArrayList<>();

                    List<CityBean.DataBean.ListBeanX.ListBean> beanList = cityData.get(i).getList().get(j).getList();

                    for (int k = 0; k < beanList.size(); k++) {
                        city_AreaList.add(beanList.get(k).getName());
                    }
                    province_AreaList.add(city_AreaList);

                }

                // Both are added once per province, keeping index i aligned with provinceNames and
                // cityData.
                cityNames.add(cityList);
                districtNames.add(province_AreaList);

            }
        }

    }

    /**
     * Builds the launch intent with the three extras that initData reads back.
     */
    public static Intent createIntent(Context context, String videoId, String videoUrl, String coverUrl) {
        Intent intent = new Intent(context, VideoReleaseActivity.class);
        intent.putExtra("videoURL", videoUrl);
        intent.putExtra("coverURL", coverUrl);
        intent.putExtra("videoId", videoId);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_release;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_ait:
                // Opens the same friend dialog that typing '@' does, but there is no character to
                // remove first.
                AitFriendDialog dialog = new AitFriendDialog();
                dialog.show(getSupportFragmentManager(), "aitdialog");
                dialog.setOnFriendSelectListener(this);
                break;
            case R.id.btn_release:
                String content = contentEdit.getText().toString().trim();

                // Without a network connection only a toast is shown and nothing is sent.
                if (!NetworkUtil.isNetworkAvailable(VideoReleaseActivity.this)) {
                    ToastUtils.show(getResources().getString(R.string.ugckit_video_publisher_activity_no_network_connection));
                } else {
                    // The formatted text and the mention ids are both taken from contentEdit's
                    // text and its recorded spans.
                    LogUtils.errorLong("@朋友集合","ids:"+ AitTextFormatter.getAitIds(contentEdit)+"===content:"+AitTextFormatter.getFormattedText(contentEdit));
                    loadingDialog.show();
                    // All numeric fields are sent as strings. districtId, productId and classifyId are
                    // 0 when never chosen. permissionIndex is the popup position. "[]" is passed
                    // literally.
                    presenter.addVideoPublish(AitTextFormatter.getFormattedText(contentEdit), videoUrl, coverUrl, "" + districtId, "" + permissionIndex, "[]", "" + productId, videoId, "" + classifyId,AitTextFormatter.getAitIds(contentEdit),addressName);
                }
                break;
            case R.id.ll_permission:
                showPermissionPopup(v);
                break;
            case R.id.ly_add_product:
                // Request code 100 is matched in onActivityResult, and the earlier selection is
                // passed along as "data".
                intent = new Intent(this, SendTheBabyActivity.class);
                intent.putExtra("isSingleSelect", true);
                intent.putExtra("title", "添加宝贝");
                intent.putExtra("shopid", UserPreferences.getShopId());
                intent.putExtra("data", (Serializable) productList);
                startActivityForResult(intent, 100);

                break;
            case R.id.ll_loc:
                // The label shows province·city·district, but addressName keeps only the city
                // name. districtId takes the picked district's id.
                OptionsPickerView addressPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String province = cityData.get(options1).getName();
                        String city = cityData.get(options1).getList().get(options2).getName();
                        addressName = city;
                        String district = cityData.get(options1).getList().get(options2).getList().get(options3).getName();
                        districtId = cityData.get(options1).getList().get(options2).getList().get(options3).getId();
                        String tx = province +
                                "·" +
                                city +
                                "·" +
                                district;
                        addressText.setText(tx);
                    }
                }).build();
                addressPicker.setPicker(provinceNames, cityNames, districtNames);
                addressPicker.show();

                break;
            case R.id.ll_classify:

                // The category list is requested from the server, and the popup opens later in
                // showVideoColumns.
                loadingDialog.show();
                presenter.getVideoColumns();
                break;
            default:
                break;
        }
    }

    /**
     * Built lazily on first use and kept, so the checked state stored in permissionList carries
     * over between openings.
     */
    private void showPermissionPopup(View view) {
        if (permissionPopup == null) {
            permissionPopup = CommonPopWindow.newBuilder()
                    .setView(R.layout.layout_list)
                    .setAnimationStyle(R.style.dialog_style)
                    .setBackgroundDrawable(new BitmapDrawable())
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.8f)
                    .setAnimationStyle(R.style.anim_menu_bottombar)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(PopupWindow mPopupWindow, View popupView, int layoutResId) {
                            if (layoutResId == R.layout.layout_list) {
                                RecyclerView recycler = (RecyclerView) popupView.findViewById(R.id.rv_list);
                                recycler.setLayoutManager(new LinearLayoutManager(VideoReleaseActivity.this));
                                PermissionAdapter adapter = new PermissionAdapter();
                                recycler.setAdapter(adapter);
                                adapter.setNewData(permissionList);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter clickedAdapter, View itemView, int position) {
                                        // The adapter shares permissionList through setNewData, so
                                        // these setCheck calls change the field's own entries.
                                        // Exactly one of them ends up checked.
                                        List<VideoClumnBean> data = adapter.getData();
                                        permissionIndex = position;
                                        for (int i = 0; i < data.size(); i++) {
                                            VideoClumnBean videoClumnBean = data.get(i);
                                            if (i == position) {
                                                videoClumnBean.setCheck(true);
                                            } else {
                                                videoClumnBean.setCheck(false);
                                            }
                                        }
                                        permissionText.setText(getPermissionText(position));
                                        tagIcon.setImageResource(getPermissionIcon(position));
                                        adapter.notifyDataSetChanged();
                                        permissionPopup.getPopupWindow().dismiss();
                                    }
                                });
                            }

                        }
                    }).build(this);
        }
        permissionPopup.showAsBottom(view);
    }

    /**
     * Shows the category list returned by the server under view. A new popup and adapter are built
     * on every call, so a selection is shown only if the new data carries it.
     */
    private void showClassifyPopup(View view, List<VideoClumnBean> data) {
        classifyPopup = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_list)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View popupView, int layoutResId) {
                        if (layoutResId == R.layout.layout_list) {
                            RecyclerView recycler = (RecyclerView) popupView.findViewById(R.id.rv_list);
                            recycler.setLayoutManager(new LinearLayoutManager(VideoReleaseActivity.this));
                            PermissionAdapter adapter = new PermissionAdapter();
                            recycler.setAdapter(adapter);
                            adapter.setNewData(data);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter clickedAdapter, View itemView, int position) {
                                    List<VideoClumnBean> data = adapter.getData();
                                    for (int i = 0; i < data.size(); i++) {
                                        VideoClumnBean videoClumnBean = data.get(i);
                                        if (i == position) {
                                            videoClumnBean.setCheck(true);
                                            // classifyId comes from the clicked entry's id, not
                                            // its position, unlike permissionIndex.
                                            classifyId = videoClumnBean.getId();
                                        } else {
                                            videoClumnBean.setCheck(false);
                                        }
                                    }
                                    classifyText.setText(data.get(position).getName());
                                    adapter.notifyDataSetChanged();
                                    classifyPopup.getPopupWindow().dismiss();
                                }
                            });
                        }

                    }
                }).build(this);
        classifyPopup.showAsBottom(view);
    }

    /**
     * Handles the product picker started with request code 100. A null or empty result keeps the
     * earlier selection, and resultCode is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                List<ShopProductBean.ListBean> resultList = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
                if (resultList == null || resultList.size() <= 0) {
                    return;
                }
                productList = resultList;
                // Only the first product's id is sent, while the label counts every returned
                // product. For example, 2 products give "已添加2个宝贝".
                productId = productList.get(0).getId();

                List<String> mSelectedImageList=new ArrayList<>();
                babyText.setText("已添加" + productList.size() + "个宝贝");

            }
        }
    }

    @Override
    public void showVideoList(BaseResponse<List<VideoListBean2>> response) {

    }

    @Override
    public void showVideoCount(BaseResponse<Integer> response) {

    }

    @Override
    public void showLikeCount(BaseResponse<Integer> response) {

    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showShareResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showDeleteResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showReportResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCommentAdd(BaseResponse<VideoAddCommentBean> response) {

    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean2> response) {

    }

    /**
     * On code 0 this finishes all activities through AppManager, shows a toast, posts a
     * "classify_set_select" event and finishes. Any other code shows the server message.
     */
    @Override
    public void showVideoAdd(BaseResponse<AddVideoBean> response) {
        if (response.getCode() == 0) {
            AppManager.getInstance().finishAllActivity();
            ToastUtils.show("发布成功！");

            EventBus.getDefault().post(new MessageEvent("classify_set_select"));
            finish();
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showVideoResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void showVideoColumns(BaseResponse<List<VideoClumnBean>> response) {
        // The popup opens only on code 0 and is anchored to classifyText. Any other code does
        // nothing here.
        if (response.getCode() == 0) {
            List<VideoClumnBean> data = response.getData();
            showClassifyPopup(classifyText, data);
        }
    }

    @Override
    public void onFriendSelected(AitFriendBean friendBean) {
        // The friend bean is cast to AitItem, and insertAitItem returns early for null.
        insertAitItem((AitItem) friendBean);
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult txPublishResult) {

    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {

    }

    /**
     * Indexes 0 and 2, and any other value, give the same icon; only 1 (the second permission
     * entry) gives a different one.
     */
    private int getPermissionIcon(int index) {
        switch (index) {
            case 0:
                return R.mipmap.img_lock2;
            case 1:
                return R.mipmap.img_lock_2;
            case 2:
                return R.mipmap.img_lock2;
            default:
                return R.mipmap.img_lock2;
        }
    }

    /**
     * Maps a permissionList position to its label, or to an empty string outside 0..2.
     */
    private String getPermissionText(int index) {
        switch (index) {
            case 0:
                return "公开·所有人可见";
            case 1:
                return "私密·仅自己可见";
            case 2:
                return "朋友·互相关注朋友可见";
            default:
                return "";
        }
    }
}

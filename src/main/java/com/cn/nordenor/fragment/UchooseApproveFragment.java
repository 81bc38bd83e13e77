/*
 * Runs one tab of a certification form: the position argument picks one of three layouts (0 shows
 * an address picker and three photo grids, 1 a company name and three grids, 2 a brand name and
 * four grids). Tapping a grid's add cell records the grid in currentPicSlot and opens the image
 * picker. onActivityResult then replaces that grid's media and feeds it to uploadPictures.
 * uploadPictures walks the list with the shared uploadIndex cursor, collecting storage keys in
 * uploadedUrls, and at the end appends them to the URL list chosen by position and currentPicSlot.
 * The upload button checks the current layout's lists, serializes them as JSON and submits through
 * ApprovePresenter, which answers in showApproveResult. When status is 1 or more, existing data is
 * loaded and shown through showApprove.
 */
package com.cn.nordenor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AddPhotoAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UApproveBean;
import com.cn.nordenor.contract.UApproveView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.ApprovePresenter;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.AddressPopupWindow;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for the address field and upload button, and as the UApproveView
 * that ApprovePresenter calls back with load and submit responses.
 */
public class UchooseApproveFragment extends BaseFragment implements View.OnClickListener, UApproveView {
    /**
     * Form layout read from the arguments, 0, 1 or 2; it decides which sections are visible and
     * which URL lists each photo grid reads and writes.
     */
    private int position;
    /**
     * Read from the arguments; 1 or more triggers loading existing data in initViews, and 2
     * additionally lets showApprove display the server's memo in errorView.
     */
    private int status;
    private ApprovePresenter approvePresenter;

    /**
     * Supplies the folder prefixes used to tell already-stored paths from local files, plus the
     * timestamp, random number and key builder for new uploads.
     */
    private OssUploader ossHelper;
    private TextView addressView;
    private EditText companyNameInput;
    private EditText brandNameInput;
    private TextView errorView;

    private AddPhotoAdapter photoAdapter1;

    /**
     * Which grid (1 to 4) received the last child click; it is set before the picker opens and
     * read only after a whole batch has uploaded, to route uploadedUrls into the right list.
     */
    private int currentPicSlot;
    private AddPhotoAdapter photoAdapter2;
    private AddPhotoAdapter photoAdapter3;
    private AddPhotoAdapter photoAdapter4;
    /**
     * Mirrors setUserVisibleHint; onActivityResult ignores picker results unless this is set, so
     * only the tab last marked visible consumes a result, and showApprove shows the memo only when
     * it is set.
     */
    private boolean visibleToUser;
    /**
     * Ensures the tab-change event in showApprove is posted at most once for this fragment
     * instance, even if showApprove runs again.
     */
    private boolean approveEventSent;

    /**
     * Media shown in grids 1 to 4; each is passed to the picker as the current selection and
     * refilled from either the picker result or the loaded server lists.
     */
    private List<LocalMedia> pickedMedia1 = new ArrayList<>();
    private List<LocalMedia> pickedMedia2 = new ArrayList<>();
    private List<LocalMedia> pickedMedia3 = new ArrayList<>();
    private List<LocalMedia> pickedMedia4 = new ArrayList<>();

    /**
     * Storage keys for layout 0, one list per grid 1 to 3; showApprove may replace these
     * references with the server's lists, which can be null.
     */
    private List<String> teaGardenUrls = new ArrayList<>();
    private List<String> teaWorkshopUrls = new ArrayList<>();
    private List<String> finishedTeaUrls = new ArrayList<>();

    /**
     * Storage keys for layout 1, one list per grid 1 to 3.
     */
    private List<String> storePhotoUrls = new ArrayList<>();
    private List<String> signPhotoUrls = new ArrayList<>();
    private List<String> interiorPhotoUrls = new ArrayList<>();

    /**
     * Storage keys for layout 2, one list per grid 1 to 3; enterpriseUrls below belongs to grid 4,
     * which only layout 2 shows.
     */
    private List<String> brandBookUrls = new ArrayList<>();
    private List<String> certificateUrls = new ArrayList<>();
    private List<String> foodLicenseUrls = new ArrayList<>();
    private List<String> enterpriseUrls = new ArrayList<>();

    /**
     * Cursor into the list uploadPictures is currently walking; it is set back to 0 on completion,
     * on failure and when the activity is gone, so the next batch starts at the first item.
     */
    private int uploadIndex;
    /**
     * Keys gathered during one upload batch; cleared at the start of each picker result and copied
     * into the target list only when the whole batch succeeds.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Area value from the address picker; required only for layout 0, yet sent with every
     * submission, so it is null for other layouts unless an address was chosen.
     */
    private String addressCode;
    /**
     * Read from the input only when layout 1 submits; for other layouts the submit call passes
     * whatever is held here, null if never set.
     */
    private String companyName;
    /**
     * Read from the input only when layout 2 submits; otherwise passed to submitApprove as it
     * stands, null if never set.
     */
    private String brandName;

    /**
     * Puts position and status into the arguments bundle, which initViews reads back; creating the
     * fragment another way leaves getArguments null and initViews would fail.
     */
    public static UchooseApproveFragment newInstance(int position, int status) {
        UchooseApproveFragment fragment = new UchooseApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_uchoose_approve;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View mView) {
        // Both values come from the bundle built in newInstance; position must be set before the
        // grid handlers and the switch below use it.
        position = getArguments().getInt("position");
        status = getArguments().getInt("status");
        approvePresenter = new ApprovePresenter(this);
        addressView = mView.findViewById(R.id.tv_address);
        addressView.setOnClickListener(this);

        //基地
        RecyclerView rvPic1 = mView.findViewById(R.id.rv_pic1);
        // Each of the four grids is set up the same way: four columns, a fixed size, 6dp spacing
        // converted to pixels, and the header count passed to the decoration.
        rvPic1.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvPic1.setHasFixedSize(true);
        photoAdapter1 = new AddPhotoAdapter(getContext(), 8);
        rvPic1.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), photoAdapter1.getHeaderLayoutCount(), true, 1));
        rvPic1.setAdapter(photoAdapter1);
        // The handler's position parameter is the tapped cell index; it shadows the fragment's
        // position field, which is why the layout switch below uses the qualified this.position.
        photoAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Recorded before anything else so that a picker result and the later upload
                // completion are routed to grid 1.
                currentPicSlot = 1;
                int count1 = photoAdapter1.getData().size();
                int id = view.getId();
                switch (id) {
                    case R.id.iv_img:
                        // Only the cell at index equal to the photo count, the one after the last
                        // photo, opens the gallery; with 3 photos, index 3 opens it and indices 0
                        // to 2 do nothing on tap.
                        if (count1 == position) {
                            // Request code 100 makes onActivityResult treat the result as grid 1;
                            // pickedMedia1 is handed over as the current selection.
                            ImagePicker.openGallery(getActivity(), PictureMimeType.ofImage(), 8, 2,
                                    false, 1, 1, pickedMedia1, 100);
                        }
                        break;
                    // Delete removes the media at the tapped index and then the key at the same
                    // index from the layout's URL list, so both lists must stay in the same order
                    // for the right key to go.
                    case R.id.ly_del:
                        photoAdapter1.getData().remove(position);
                        photoAdapter1.notifyDataSetChanged();
                        List<LocalMedia> remainingMedia = photoAdapter1.getData();
                        List<String> remainingPaths = new ArrayList<>();
                        if (remainingMedia != null && remainingMedia.size() > 0) {
                            for (int i = 0; i < remainingMedia.size(); i++) {
                                remainingPaths.add(remainingMedia.get(i).getPath());
                            }
                        }
                        // Uses the fragment's layout position, not the tapped index, to pick which
                        // URL list belongs to grid 1.
                        switch (UchooseApproveFragment.this.position) {
                            case 0:
                                // Skipped when the list is null or empty, for example when a
                                // server load returned no list or the upload batch has not
                                // finished yet.
                                if (null != teaGardenUrls && teaGardenUrls.size() > 0) {
                                    teaGardenUrls.remove(position);
                                }
                                break;
                            case 1:
                                if (null != storePhotoUrls && storePhotoUrls.size() > 0) {
                                    storePhotoUrls.remove(position);
                                }
                                break;
                            case 2:
                                if (null != brandBookUrls && brandBookUrls.size() > 0) {
                                    brandBookUrls.remove(position);
                                }
                                break;
                        }
                        break;
                }
            }
        });

        //企业名称
        companyNameInput = mView.findViewById(R.id.edit_company_name);
        //茶车间
        RecyclerView rvPic2 = mView.findViewById(R.id.rv_pic2);
        rvPic2.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvPic2.setHasFixedSize(true);
        photoAdapter2 = new AddPhotoAdapter(getContext(), 8);
        rvPic2.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), photoAdapter2.getHeaderLayoutCount(), true, 1));
        rvPic2.setAdapter(photoAdapter2);
        // Grid 2 mirrors grid 1 with request code 101 and the workshop, sign or certificate list
        // depending on the layout.
        photoAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Set so a later result and upload are routed to grid 2.
                currentPicSlot = 2;

                int count2 = photoAdapter2.getData().size();
                int id = view.getId();
                switch (id) {
                    case R.id.iv_img:
                        if (count2 == position) {
                            ImagePicker.openGallery(getActivity(), PictureMimeType.ofImage(), 8, 2,
                                    false, 1, 1, pickedMedia2, 101);
                        }
                        break;
                    case R.id.ly_del:
                        // Removes the media at the tapped index; the URL removal below relies on
                        // the same index order.
                        photoAdapter2.getData().remove(position);
                        photoAdapter2.notifyDataSetChanged();
                        List<LocalMedia> remainingMedia = photoAdapter2.getData();
                        List<String> remainingPaths = new ArrayList<>();
                        if (remainingMedia != null && remainingMedia.size() > 0) {
                            for (int i = 0; i < remainingMedia.size(); i++) {
                                remainingPaths.add(remainingMedia.get(i).getPath());
                            }
                        }
                        //减少图片
                        switch (UchooseApproveFragment.this.position) {
                            case 0:
                                if (null != teaWorkshopUrls && teaWorkshopUrls.size() > 0) {
                                    teaWorkshopUrls.remove(position);
                                }
                                break;
                            case 1:
                                if (null != signPhotoUrls && signPhotoUrls.size() > 0) {
                                    signPhotoUrls.remove(position);
                                }
                                break;
                            case 2:
                                if (null != certificateUrls && certificateUrls.size() > 0) {
                                    certificateUrls.remove(position);
                                }
                                break;
                        }
                        break;
                }
            }
        });

        //品牌名称
        brandNameInput = mView.findViewById(R.id.edit_pinpai);
        //成品茶
        RecyclerView rvPic3 = mView.findViewById(R.id.rv_pic3);
        rvPic3.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvPic3.setHasFixedSize(true);
        photoAdapter3 = new AddPhotoAdapter(getContext(), 8);
        rvPic3.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), photoAdapter3.getHeaderLayoutCount(), true, 1));
        rvPic3.setAdapter(photoAdapter3);
        // Grid 3 mirrors grid 1 with request code 102 and the finished tea, interior or food
        // licence list.
        photoAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Set so a later result and upload are routed to grid 3.
                currentPicSlot = 3;
                int count3 = photoAdapter3.getData().size();
                switch (view.getId()) {
                    case R.id.iv_img:
                        if (count3 == position) {
                            ImagePicker.openGallery(getActivity(), PictureMimeType.ofImage(), 8, 2,
                                    false, 1, 1, pickedMedia3, 102);
                        }
                        break;
                    case R.id.ly_del:
                        // Removes the media at the tapped index; the key at the same index is
                        // removed below.
                        photoAdapter3.getData().remove(position);
                        photoAdapter3.notifyDataSetChanged();
                        List<LocalMedia> remainingMedia = photoAdapter3.getData();
                        List<String> remainingPaths = new ArrayList<>();
                        if (remainingMedia != null && remainingMedia.size() > 0) {
                            for (int i = 0; i < remainingMedia.size(); i++) {
                                remainingPaths.add(remainingMedia.get(i).getPath());
                            }
                        }
                        //减少图片
                        switch (UchooseApproveFragment.this.position) {
                            case 0:
                                if (null != finishedTeaUrls && finishedTeaUrls.size() > 0) {
                                    finishedTeaUrls.remove(position);
                                }
                                break;
                            case 1:
                                if (null != interiorPhotoUrls && interiorPhotoUrls.size() > 0) {
                                    interiorPhotoUrls.remove(position);
                                }
                                break;
                            case 2:
                                if (null != foodLicenseUrls && foodLicenseUrls.size() > 0) {
                                    foodLicenseUrls.remove(position);
                                }
                                break;
                        }
                        break;
                }
            }
        });

        //营业执照
        RecyclerView rvPic4 = mView.findViewById(R.id.rv_pic4);
        rvPic4.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvPic4.setHasFixedSize(true);
        photoAdapter4 = new AddPhotoAdapter(getContext(), 8);
        rvPic4.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), photoAdapter4.getHeaderLayoutCount(), true, 1));
        rvPic4.setAdapter(photoAdapter4);
        // Grid 4 uses request code 103 and always maps to enterpriseUrls, because only layout 2
        // makes this grid visible.
        photoAdapter4.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Set so uploadPictures' final else branch for layout 2 sends the keys to
                // enterpriseUrls.
                currentPicSlot = 4;
                int count4 = photoAdapter4.getData().size();
                switch (view.getId()) {
                    case R.id.iv_img:
                        if (count4 == position) {
                            ImagePicker.openGallery(getActivity(), PictureMimeType.ofImage(), 8, 2,
                                    false, 1, 1, pickedMedia4, 103);
                        }
                        break;
                    case R.id.ly_del:
                        // Removes the media at the tapped index; the matching key goes from
                        // enterpriseUrls below when that list is non-empty.
                        photoAdapter4.getData().remove(position);
                        photoAdapter4.notifyDataSetChanged();

                        //减少图片
                        if (null != enterpriseUrls && enterpriseUrls.size() > 0) {
                            enterpriseUrls.remove(position);
                        }
                        break;
                }
            }
        });

        errorView = mView.findViewById(R.id.tv_error);
        LinearLayout lyAddress = mView.findViewById(R.id.ly_address);
        LinearLayout lyCompany = mView.findViewById(R.id.ly_company);
        LinearLayout lyPinpai = mView.findViewById(R.id.ly_pinpai);
        LinearLayout lyPic4 = mView.findViewById(R.id.ly_pic4);

        TextView tvTips1 = mView.findViewById(R.id.tv_tips1);
        TextView tvTips2 = mView.findViewById(R.id.tv_tips2);
        TextView tvTips3 = mView.findViewById(R.id.tv_tips3);
        TextView tvTips4 = mView.findViewById(R.id.tv_tips4);
        TextView tvTips5 = mView.findViewById(R.id.tv_tips5);

        mView.findViewById(R.id.btn_upload).setOnClickListener(this);
        // Shows only the sections the chosen layout needs and relabels the three shared grids;
        // only layout 2 shows the fourth grid and the fifth tip.
        switch (position) {
            case 0:
                lyAddress.setVisibility(View.VISIBLE);
                lyCompany.setVisibility(View.GONE);
                lyPinpai.setVisibility(View.GONE);
                lyPic4.setVisibility(View.GONE);
                tvTips5.setVisibility(View.GONE);
                tvTips1.setText("茶园");
                tvTips2.setText("茶车间");
                tvTips3.setText("成品茶");
                break;
            case 1:
                lyCompany.setVisibility(View.VISIBLE);
                lyAddress.setVisibility(View.GONE);
                lyPinpai.setVisibility(View.GONE);
                lyPic4.setVisibility(View.GONE);
                tvTips5.setVisibility(View.GONE);
                tvTips1.setText("门店照");
                tvTips2.setText("招牌");
                tvTips3.setText("内部照");
                break;
            case 2:
                lyPinpai.setVisibility(View.VISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyCompany.setVisibility(View.GONE);
                lyAddress.setVisibility(View.GONE);
                tvTips5.setVisibility(View.VISIBLE);
                tvTips1.setText("品牌书");
                tvTips2.setText("品牌授权书");
                tvTips3.setText("食品经营许可证");
                tvTips4.setText("营业执照副本照片");
                break;
        }
        // Built with the application instance rather than the fragment's context.
        ossHelper = new OssUploader(MyApplication.getInstance());
        // For status 1 or more, the saved certification is requested; the reply arrives in
        // showApprove, which fills the lists and grids.
        if (status >= 1) {
            approvePresenter.loadApproveInfo(UserPreferences.getUserId());
        }
        // Arguments are kept so that position and status can be read again when the view is
        // recreated.
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // A new popup is created on each tap; its confirm callback stores the area value
                // for submission and shows the full address text.
                AddressPopupWindow addressWindow = new AddressPopupWindow(getContext());
                addressWindow.setOnAddressPickerSure(new AddressPopupWindow.OnAddressPickerSureListener() {
                    @Override
                    public void onSureClick(String address, String province, String city, String area) {
                        addressCode = area;
                        addressView.setText(address);
                    }
                });
                addressWindow.show(view);
                break;
            case R.id.btn_upload:
                // Starts an empty bean and fills only the groups of the current layout, so the
                // JSON carries just those lists.
                UApproveBean.AllpicBean allpicBean = new UApproveBean.AllpicBean();
                switch (position) {
                    case 0:
                        // Checks run in order and stop at the first missing field or empty group
                        // with a toast, before the loading dialog is shown.
                        if (TextUtils.isEmpty(addressCode)) {
                            ToastUtils.show("请选择地址");
                            return;
                        }
                        // A group counts as present only once its batch has finished uploading,
                        // because keys are appended only at the end of uploadPictures.
                        if (null == this.teaGardenUrls || this.teaGardenUrls.size() == 0) {
                            ToastUtils.show("请上传茶园照");
                            loadingDialog.dismiss();
                            return;
                        }
                        if (null == teaWorkshopUrls || teaWorkshopUrls.size() == 0) {
                            ToastUtils.show("请上传车间照");
                            loadingDialog.dismiss();
                            return;
                        }
                        if (null == finishedTeaUrls || finishedTeaUrls.size() == 0) {
                            ToastUtils.show("请上传成品茶");
                            loadingDialog.dismiss();
                            return;
                        }

                        allpicBean.setTeaGarden(this.teaGardenUrls);
                        allpicBean.setTeaWorkshop(teaWorkshopUrls);
                        allpicBean.setFinishedTea(finishedTeaUrls);
                        break;
                    case 1:
                        // The trimmed name is stored in the field so that it is what submitApprove
                        // receives.
                        companyName = companyNameInput.getText().toString().trim();
                        if (TextUtils.isEmpty(companyName)) {
                            ToastUtils.show("请输入企业名称");
                            return;
                        }
                        if (null == storePhotoUrls || storePhotoUrls.size() == 0) {
                            ToastUtils.show("请上传门店照");
                            return;
                        }
                        if (null == signPhotoUrls || signPhotoUrls.size() == 0) {
                            ToastUtils.show("请上传招牌");
                            return;
                        }
                        if (null == interiorPhotoUrls || interiorPhotoUrls.size() == 0) {
                            ToastUtils.show("请上传公司内部照");
                            return;
                        }

                        allpicBean.setStorePhoto(storePhotoUrls);
                        allpicBean.setSignPhoto(signPhotoUrls);
                        allpicBean.setInteriorPhotos(interiorPhotoUrls);
                        break;
                    case 2:
                        // Stored in the field for the submit call; an input of only spaces trims
                        // to empty and is rejected.
                        brandName = brandNameInput.getText().toString().trim();
                        if (TextUtils.isEmpty(brandName)) {
                            ToastUtils.show("请输入品牌名称");
                            return;
                        }
                        if (null == brandBookUrls || brandBookUrls.size() == 0) {
                            ToastUtils.show("请上传品牌书");
                            return;
                        }
                        if (null == certificateUrls || certificateUrls.size() == 0) {
                            ToastUtils.show("请上传品牌授权书");
                            return;
                        }
                        if (null == foodLicenseUrls || foodLicenseUrls.size() == 0) {
                            ToastUtils.show("请上传食品经营许可");
                            return;
                        }
                        if (null == enterpriseUrls || enterpriseUrls.size() == 0) {
                            ToastUtils.show("请上传营业执照");
                            return;
                        }

                        allpicBean.setBrandBook(brandBookUrls);
                        allpicBean.setCertificate(certificateUrls);
                        allpicBean.setFoodLicense(foodLicenseUrls);
                        allpicBean.setEnterprise(enterpriseUrls);
                        break;
                }

                // The bean's JSON holds storage keys, not local paths, and is sent as one string
                // parameter.
                String picurlJson = new Gson().toJson(allpicBean);
                LogUtils.errorLong("上传图片", "PicurlJson：" + picurlJson);
                // The dialog stays up until showApproveResult dismisses it.
                loadingDialog.show();
                // The layout position and shop id are sent as strings; addressCode, brandName and
                // companyName are sent even when the current layout does not use them.
                approvePresenter.submitApprove(UserPreferences.getUserId(),
                        "" + position, picurlJson, brandName,
                        "" + UserPreferences.getShopId(), addressCode, companyName);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so onActivityResult and showApprove can tell whether this tab is the one on
        // screen.
        visibleToUser = isVisibleToUser;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (null != selectList && selectList.size() > 0 && visibleToUser) {
            // Each picker result starts a new batch, so keys from an earlier batch must not leak
            // into this one.
            uploadedUrls.clear();
            switch (requestCode) {
                case 100:
                    // The picker returns the full selection, previous picks included, so the grid
                    // is replaced rather than appended to.
                    pickedMedia1.clear();
                    pickedMedia1.addAll(selectList);
                    photoAdapter1.setNewData(pickedMedia1);

                    switch (position) {
                        case 0:
                            // The null check covers lists set to null by showApprove from the
                            // server data; the list is then cleared because the whole selection is
                            // rebuilt by uploadPictures.
                            if (null == teaGardenUrls) {
                                teaGardenUrls = new ArrayList<>();
                            }
                            teaGardenUrls.clear();
                            break;
                        case 1:
                            if (null == storePhotoUrls) {
                                storePhotoUrls = new ArrayList<>();
                            }
                            storePhotoUrls.clear();
                            break;
                        case 2:
                            if (null == brandBookUrls) {
                                brandBookUrls = new ArrayList<>();
                            }
                            brandBookUrls.clear();
                            break;
                    }
                    // Starts the chain at uploadIndex, which is 0 unless an earlier chain is still
                    // running.
                    uploadPictures(pickedMedia1);
                    break;
                case 101:
                    // Same replace-then-rebuild steps for grid 2 and its layout's list.
                    pickedMedia2.clear();
                    pickedMedia2.addAll(selectList);
                    photoAdapter2.setNewData(pickedMedia2);

                    switch (position) {
                        case 0:
                            if (null == teaWorkshopUrls) {
                                teaWorkshopUrls = new ArrayList<>();
                            }
                            teaWorkshopUrls.clear();
                            break;
                        case 1:
                            if (null == signPhotoUrls) {
                                signPhotoUrls = new ArrayList<>();
                            }
                            signPhotoUrls.clear();
                            break;
                        case 2:
                            if (null == certificateUrls) {
                                certificateUrls = new ArrayList<>();
                            }
                            certificateUrls.clear();
                            break;
                    }
                    uploadPictures(pickedMedia2);
                    break;
                case 102:
                    // Same replace-then-rebuild steps for grid 3 and its layout's list.
                    pickedMedia3.clear();
                    pickedMedia3.addAll(selectList);

                    photoAdapter3.setNewData(pickedMedia3);

                    switch (position) {
                        case 0:
                            if (null == finishedTeaUrls) {
                                finishedTeaUrls = new ArrayList<>();
                            }
                            finishedTeaUrls.clear();
                            break;
                        case 1:
                            if (null == interiorPhotoUrls) {
                                interiorPhotoUrls = new ArrayList<>();
                            }
                            interiorPhotoUrls.clear();
                            break;
                        case 2:
                            if (null == foodLicenseUrls) {
                                foodLicenseUrls = new ArrayList<>();
                            }
                            foodLicenseUrls.clear();
                            break;
                    }
                    uploadPictures(pickedMedia3);
                    break;
                case 103:
                    // Grid 4 exists only in layout 2, so enterpriseUrls is cleared without
                    // checking the layout.
                    pickedMedia4.clear();
                    pickedMedia4.addAll(selectList);
                    photoAdapter4.setNewData(pickedMedia4);

                    if (null == enterpriseUrls) {
                        enterpriseUrls = new ArrayList<>();
                    }
                    enterpriseUrls.clear();

                    uploadPictures(pickedMedia4);
                    break;
            }
        }
    }

    /**
     * Handles one item per call: data at uploadIndex is either uploaded or recorded as already
     * stored, then the index advances and the method calls itself again until it reaches the end;
     * a 3-item list runs with indices 0, 1 and 2 and finishes on the call with 3.
     */
    private void uploadPictures(final List<LocalMedia> data) {
        // Nothing to upload, so only the dialog is dismissed; it is posted to the UI thread
        // because this method can run after an upload callback.
        if (null == data || data.size() == 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        // Reached when every item succeeded; the whole batch of keys is appended in one step to
        // the list chosen below.
        if (uploadIndex == data.size()) {
            //全部图片都遍历了一遍
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadIndex = 0;//标记归零
                    loadingDialog.dismiss();
                    ToastUtils.show("图片上传成功");

                    // Layout and slot pick the target list; in layout 2 any slot other than 1 to 3
                    // means grid 4, while in layouts 0 and 1 slot 4 cannot occur because that grid
                    // is hidden.
                    switch (position) {
                        case 0:
                            if (currentPicSlot == 1) {
                                teaGardenUrls.addAll(uploadedUrls);
                            } else if (currentPicSlot == 2) {
                                teaWorkshopUrls.addAll(uploadedUrls);
                            } else if (currentPicSlot == 3) {
                                finishedTeaUrls.addAll(uploadedUrls);
                            }
                            break;
                        case 1:
                            if (currentPicSlot == 1) {
                                storePhotoUrls.addAll(uploadedUrls);
                            } else if (currentPicSlot == 2) {
                                signPhotoUrls.addAll(uploadedUrls);
                            } else if (currentPicSlot == 3) {
                                interiorPhotoUrls.addAll(uploadedUrls);
                            }
                            break;
                        case 2:
                            if (currentPicSlot == 1) {
                                brandBookUrls.addAll(uploadedUrls);
                            } else if (currentPicSlot == 2) {
                                certificateUrls.addAll(uploadedUrls);
                            } else if (currentPicSlot == 3) {
                                foodLicenseUrls.addAll(uploadedUrls);
                            } else {
                                enterpriseUrls.addAll(uploadedUrls);
                            }
                            break;
                    }
                }
            });
            return;
        }

        // The item at the cursor; the tip shows a 1-based count, so the second of three items
        // reads 2/3.
        final LocalMedia localMedia = data.get(uploadIndex);
        final String path = localMedia.getPath();
        loadingDialog.show();
        loadingDialog.setTip("上传中（" + (uploadIndex + 1) + "/" + data.size() + ")");
        //判断是否包含在一些目录下
        if (!ImageUrlUtils.isNetworkUrl(path) && !path.startsWith(ossHelper.getKeyPart(ossHelper.productFolder))
                && !path.startsWith(ossHelper.getKeyPart(ossHelper.shopFolder))
                && !path.startsWith(ossHelper.getKeyPart(ossHelper.userFolder))
                && !path.startsWith(ossHelper.getKeyPart(ossHelper.commentFolder))
                && !path.startsWith(ossHelper.getKeyPart(ossHelper.certifyFolder))) {
            //照片没有上传过，　上传照片
            long date = ossHelper.getTimestamp();
            int randomCode = ossHelper.getRandomNumber();
            String remoteFolder = ossHelper.getKeyPart(ossHelper.certifyFolder);
            String filename = ossHelper.getKeyPart(path);
            final String objectKey = ossHelper.buildObjectKey(remoteFolder, date, randomCode, filename);
            String localFile;
            // The compressed file is sent when the picker produced one, otherwise the original.
            if (localMedia.isCompressed()) {
                localFile = localMedia.getCompressPath();
            } else {
                localFile = localMedia.getPath();
            }
            PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objectKey, localFile);
            // Upload is asynchronous; both results are posted to the main looper before touching
            // the fragment's fields, the dialog or views.
            MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    handleSuccess(request, result);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    handleFailure(request, clientException, serviceException);
                }

                public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Without an activity the fragment is detached, so the cursor is reset
                            // and the chain stops without touching the UI.
                            if (getActivity() == null) {
                                uploadIndex = 0;
                                return;
                            }
                            // The key is stored, not a full URL; advancing the cursor and calling
                            // again moves to the next item.
                            uploadedUrls.add(objectKey);
                            uploadIndex++;
                            uploadPictures(data);
                        }
                    });
                }

                public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the cursor resets and the rest of the batch is dropped;
                            // the target list was cleared in onActivityResult and receives
                            // nothing, so that group stays empty until the user picks again.
                            uploadIndex = 0;
                            loadingDialog.dismiss();
                            ToastUtils.show("图片上传失败！");
                        }
                    });
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    // Service errors carry server-side details, which are logged field by field.
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        } else {
            // Loaded images use display URLs; when one points at the fixed image host its prefix
            // is removed to get the key back, e.g. prefix plus a/b.jpg becomes a/b.jpg, and any
            // other path is kept as it is.
            if (ImageUrlUtils.isNetworkUrl(path) && path.contains("https://shop-images.example/")) {
                String url = path.replace("https://shop-images.example/", "");
                uploadedUrls.add(url);
            } else {
                uploadedUrls.add(path);
            }
            // No network is involved here, so the next item is processed at once by a direct
            // recursive call.
            uploadIndex++;
            uploadPictures(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != approvePresenter) {
            // The presenter is told to clear its disposables when the fragment is destroyed; the
            // null check covers a fragment whose initViews never ran.
            approvePresenter.clearDisposables();
        }
    }

    @Override
    public void showApprove(BaseResponse<UApproveBean> response) {
        // A response code of 0 means success; other codes only show the server message.
        if (response.getCode() == 0) {
            UApproveBean data = response.getData();
            if (null == data) {
                return;
            }
            // Read before the layout switch because it is posted in the tab-change event below
            // whatever the layout is.
            int authenticationType = data.getAuthenticationType();
            UApproveBean.AllpicBean allpic = data.getAllpic();

            switch (position) {
                case 0:
                    if (null != allpic) {
                        // The fragment's lists are replaced by the server's lists, which may be
                        // null; every later user of these lists checks for null first.
                        teaGardenUrls = allpic.getTeaGarden();
                        teaWorkshopUrls = allpic.getTeaWorkshop();
                        finishedTeaUrls = allpic.getFinishedTea();

                        // Each stored key is turned into a display URL by getImageUrl; those URLs
                        // later take uploadPictures' already-stored branch instead of being
                        // uploaded again.
                        pickedMedia1.clear();
                        if (null != teaGardenUrls && teaGardenUrls.size() > 0) {
                            for (int i = 0; i < teaGardenUrls.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(ImageUrlUtils.getImageUrl(teaGardenUrls.get(i)));
                                pickedMedia1.add(localMedia);
                            }
                            photoAdapter1.setNewData(pickedMedia1);
                        }

                        pickedMedia2.clear();
                        if (null != teaWorkshopUrls && teaWorkshopUrls.size() > 0) {
                            for (int i = 0; i < teaWorkshopUrls.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(ImageUrlUtils.getImageUrl(teaWorkshopUrls.get(i)));
                                pickedMedia2.add(localMedia);
                            }
                            photoAdapter2.setNewData(pickedMedia2);
                        }

                        pickedMedia3.clear();
                        if (null != finishedTeaUrls && finishedTeaUrls.size() > 0) {
                            for (int i = 0; i < finishedTeaUrls.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(ImageUrlUtils.getImageUrl(finishedTeaUrls.get(i)));
                                pickedMedia3.add(localMedia);
                            }
                            photoAdapter3.setNewData(pickedMedia3);
                        }
                    }
                    break;
                case 1:
                    String enterpriseName = data.getEnterpriseName();
                    // A missing name leaves the field empty with the cursor at 0; otherwise the
                    // cursor goes to the end of the text.
                    companyNameInput.setText(TextUtils.isEmpty(enterpriseName) ? "" : enterpriseName);
                    companyNameInput.setSelection(TextUtils.isEmpty(enterpriseName) ? 0 : enterpriseName.length());

                    if (null != allpic) {
                        storePhotoUrls = allpic.getStorePhoto();
                        signPhotoUrls = allpic.getSignPhoto();
                        interiorPhotoUrls = allpic.getInteriorPhotos();

                        pickedMedia1.clear();
                        if (null != storePhotoUrls && storePhotoUrls.size() > 0) {
                            for (int i = 0; i < storePhotoUrls.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(ImageUrlUtils.getImageUrl(storePhotoUrls.get(i)));
                                pickedMedia1.add(localMedia);
                            }
                            photoAdapter1.setNewData(pickedMedia1);
                        }

                        pickedMedia2.clear();
                        if (null != signPhotoUrls && signPhotoUrls.size() > 0) {
                            for (int i = 0; i < signPhotoUrls.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(ImageUrlUtils.getImageUrl(signPhotoUrls.get(i)));
                                pickedMedia2.add(localMedia);
                            }
                            photoAdapter2.setNewData(pickedMedia2);
                        }

                        pickedMedia3.clear();
                        if (null != interiorPhotoUrls && interiorPhotoUrls.size() > 0) {
                            for (int i = 0; i < interiorPhotoUrls.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(ImageUrlUtils.getImageUrl(interiorPhotoUrls.get(i)));
                                pickedMedia3.add(localMedia);
                            }
                            photoAdapter3.setNewData(pickedMedia3);
                        }
                    }
                    break;
                case 2:
                    String brandName = data.getBrandName();
                    // Fills the brand input only; the brandName field used for submission is set
                    // when the user submits.
                    brandNameInput.setText(brandName);

                    if (null != allpic) {
                        brandBookUrls = allpic.getBrandBook();
                        certificateUrls = allpic.getCertificate();
                        foodLicenseUrls = allpic.getFoodLicense();
                        enterpriseUrls = allpic.getEnterprise();

                        pickedMedia1.clear();
                        if (null != brandBookUrls && brandBookUrls.size() > 0) {
                            for (int i = 0; i < brandBookUrls.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(ImageUrlUtils.getImageUrl(brandBookUrls.get(i)));
                                pickedMedia1.add(localMedia);
                            }
                            photoAdapter1.setNewData(pickedMedia1);
                        }

                        pickedMedia2.clear();
                        if (null != certificateUrls && certificateUrls.size() > 0) {
                            for (int i = 0; i < certificateUrls.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(ImageUrlUtils.getImageUrl(certificateUrls.get(i)));
                                pickedMedia2.add(localMedia);
                            }
                            photoAdapter2.setNewData(pickedMedia2);
                        }

                        pickedMedia3.clear();
                        if (null != foodLicenseUrls && foodLicenseUrls.size() > 0) {
                            for (int i = 0; i < foodLicenseUrls.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(ImageUrlUtils.getImageUrl(foodLicenseUrls.get(i)));
                                pickedMedia3.add(localMedia);
                            }
                            photoAdapter3.setNewData(pickedMedia3);
                        }

                        // Grid 4 is filled only for layout 2, matching where enterpriseUrls is
                        // used.
                        pickedMedia4.clear();
                        if (null != enterpriseUrls && enterpriseUrls.size() > 0) {
                            for (int i = 0; i < enterpriseUrls.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(ImageUrlUtils.getImageUrl(enterpriseUrls.get(i)));
                                pickedMedia4.add(localMedia);
                            }
                            photoAdapter4.setNewData(pickedMedia4);
                        }
                    }
                    break;
            }

            // Only a status of 2 shows the memo, and only when this tab is visible; otherwise the
            // error line is hidden.
            if (status == 2) {
                if (!TextUtils.isEmpty(data.getMemo()) && visibleToUser) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText("认证失败：" + data.getMemo());
                } else {
                    errorView.setVisibility(View.GONE);
                }
            }
            // The event carries the authentication type from the server so that the tab can be
            // changed to it; the flag limits this to the first successful load.
            if (!approveEventSent) {
                MessageEvent messageEvent = new MessageEvent("even_change_tab");
                messageEvent.setPosition(authenticationType);
                EventBus.getDefault().post(messageEvent);

                approveEventSent = true;
            }
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showApproveResult(BaseResponse<BaseBean> response) {
        // The dialog is dismissed in every case, and on success the activity finishes with
        // RESULT_OK. The server message is shown as a toast in every case.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        if (response.getCode() == 0) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        ToastUtils.show(response.getMsg());
    }
}

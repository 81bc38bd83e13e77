/*
 * Runs a store verification form in one of two modes, personal or company, chosen by the position
 * argument. It collects identity fields, up to five document photos, the ID validity dates, a
 * bank, a bank area and a card number, and then submits them through the presenter. initViews
 * sizes and wires the views and asks the presenter for the existing record (only when status is at
 * least 1), the bank list and the area list. The presenter answers through onStoreApproveLoaded,
 * onBankInfoListLoaded and onAreaListLoaded, which fill the fields and the picker data. Tapping a
 * photo frame sets imageType and opens the gallery; the picked files are uploaded to OSS one after
 * another, and each object key is stored in the field that imageType selects. onBaseResult closes
 * the host activity when the submit succeeds.
 */
package com.cn.nordenor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.cn.nordenor.R;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.contract.StoreApproveView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AreaBean;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.StoreApproveBean;
import com.cn.nordenor.presenter.StoreApprovePresenter;
import com.cn.nordenor.image.AppConfig;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.IdCardUtils;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.CardNumberEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺认证
 */

public class StoreApproveFragment extends BaseFragment implements View.OnClickListener, StoreApproveView {


    /**
     * Each document has a preview ImageView and a mask ImageView. The mask is made visible only
     * once that document has an image, either after an upload or from the loaded record.
     */
    private ImageView ivIdCardFront, ivIdCardBack, ivIdCardHand, maskIdCardFront, maskIdCardBack,
            maskIdCardHand, maskBusinessLicense, maskPermit, ivBusinessLicense, ivPermit;

    /**
     * Index of the file currently being uploaded in the picked list. It moves forward after each
     * successful put and goes back to 0 once every file in the list is done.
     */
    private int uploadIndex = 0;
    private OssUploader ossUploader;
    /**
     * These hold OSS object keys, not display URLs. They are set from a finished upload or from
     * the loaded record, and are turned into URLs through ImageUrlUtils.getImageUrl only when an
     * image is shown. Submit checks them for emptiness to know whether a photo exists.
     */
    private String idCardFrontUrl, idCardBackUrl, idCardHandUrl, businessLicenseUrl, permitUrl;
    /**
     * Set by the photo frame that was tapped, before the gallery opens. It is read only when an
     * upload succeeds, to decide which key field, preview and mask receive the result.
     */
    private int imageType;//1营业执照 2身份证正面 3身份证反面 4手持身份证 5食品经营许可证

    private EditText etPersonName;//姓名
    private EditText etPersonNum;//身份证号

    private TextView tvError;

    private StoreApprovePresenter presenter;

    /**
     * Comes from the arguments. A value of 1 or more makes initViews load the saved record. The
     * record's own status is a separate local in onStoreApproveLoaded.
     */
    private int status;

    EditText etCompanyName;
    EditText etCompanyUsername;
    EditText etCompanyNum;
    EditText etCompanyCode;

    private TextView tvTips1,tvTips2;
    /**
     * Filled from the inputs when submit is pressed, or copied from the loaded record. In personal
     * mode companyName and creditCode are never read from an input, so they keep whatever the
     * record supplied (null if there was none).
     */
    private String companyName, realName, idNumber, creditCode;

    /**
     * Makes sure the tab-change event is posted at most once per fragment instance, however many
     * times the record is loaded.
     */
    private boolean eventSent;

    /**
     * position selects the mode: 0 is personal and any other value is company, matching the branch
     * in initViews. status decides whether the saved record is fetched. Both values go into the
     * arguments so they survive fragment recreation.
     */
    public static StoreApproveFragment newInstance(int position, int status) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("status", status);
        StoreApproveFragment fragment = new StoreApproveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_store_approve;
    }

    int position;

    /**
     * Reads the arguments, picks the mode, sizes the five photo slots and wires the clicks. It
     * then starts the three presenter loads whose callbacks fill the form and the picker lists.
     */
    @Override
    protected void initViews(View mView) {

        position = getArguments().getInt("position");
        status = getArguments().getInt("status");
        presenter = new StoreApprovePresenter(this);
        LinearLayout llPersional = mView.findViewById(R.id.ly_persional);
        LinearLayout llCompany = mView.findViewById(R.id.ly_company);
        LinearLayout llIdcardHand = mView.findViewById(R.id.ly_idcard_hand);//手持证件照
        LinearLayout llYyzz = mView.findViewById(R.id.ly_yyzz);//营业执照
        LinearLayout llSpxk = mView.findViewById(R.id.ly_spxk);//食品流通经营许可证

        tvError = mView.findViewById(R.id.tv_error);

        tvTips1 = mView.findViewById(R.id.tv_tips1);
        tvTips2 = mView.findViewById(R.id.tv_tips2);

        tvStartTime = mView.findViewById(R.id.tv_idcard_starttime);//证件开始日期
        tvStartTime.setOnClickListener(this);
        tvEndTime = mView.findViewById(R.id.tv_idcard_endtime);//证件结束日期
        tvEndTime.setOnClickListener(this);

        tvBankName = mView.findViewById(R.id.tv_addcard);
        tvBankName.setOnClickListener(this);

        tvCardArea = mView.findViewById(R.id.tv_card_area);
        tvCardArea.setOnClickListener(this);

        etCardNumber = mView.findViewById(R.id.edit_Card);

        // Personal mode shows the personal inputs and the hand-held ID slot. Company mode shows
        // the company inputs, the business licence slot and the food permit slot instead. The two
        // ID-card slots are shown in both modes and only their captions change.
        if (position == 0) {//0个人  1企业
            llPersional.setVisibility(View.VISIBLE);
            llIdcardHand.setVisibility(View.VISIBLE);
            llCompany.setVisibility(View.GONE);
            llYyzz.setVisibility(View.GONE);
            llSpxk.setVisibility(View.GONE);
            tvTips1.setText("身份证头像面照片");
            tvTips2.setText("身份证国徽面照片");
        } else {//企业
            llPersional.setVisibility(View.GONE);
            llIdcardHand.setVisibility(View.GONE);
            llCompany.setVisibility(View.VISIBLE);
            llYyzz.setVisibility(View.VISIBLE);
            llSpxk.setVisibility(View.VISIBLE);
            tvTips1.setText("法人身份证头像面照片");
            tvTips2.setText("法人身份证国徽面照片");
        }

        etPersonName = mView.findViewById(R.id.edit_person_name);
        etPersonNum = mView.findViewById(R.id.edit_person_num);


        etCompanyName = mView.findViewById(R.id.edit_company_name);
        etCompanyUsername = mView.findViewById(R.id.edit_company_username);
        etCompanyNum = mView.findViewById(R.id.edit_company_num);
        etCompanyCode = mView.findViewById(R.id.edit_company_code);

        ivIdCardFront = mView.findViewById(R.id.iv_idcard_1);//身份证正面
        ivIdCardBack = mView.findViewById(R.id.iv_idcard_2);//身份证反面
        ivIdCardHand = mView.findViewById(R.id.iv_idcard_3);//手持证件照
        ivBusinessLicense = mView.findViewById(R.id.iv_yyzz);//营业执照
        ivPermit = mView.findViewById(R.id.iv_spxk);//食品流通经营许可证

        maskIdCardFront = mView.findViewById(R.id.iv_mask_1);
        maskIdCardBack = mView.findViewById(R.id.iv_mask_2);
        maskIdCardHand = mView.findViewById(R.id.iv_mask_3);
        maskBusinessLicense = mView.findViewById(R.id.iv_mask_yyzz);
        maskPermit = mView.findViewById(R.id.iv_mask_spxk);

        // The mask drawable depends only on the app's package name. One specific package gets one
        // drawable and every other package gets the second one.
        if ("com.yuangu.shangcheng".equals(AppConfig.PACKAGE_NAME)) {//按应用包名选择遮罩
            maskIdCardFront.setImageResource(R.drawable.ic_approve_upload_mask);
            maskIdCardBack.setImageResource(R.drawable.ic_approve_upload_mask);
            maskIdCardHand.setImageResource(R.drawable.ic_approve_upload_mask);
            maskBusinessLicense.setImageResource(R.drawable.ic_approve_upload_mask);
            maskPermit.setImageResource(R.drawable.ic_approve_upload_mask);
        } else {//通用遮罩
            maskIdCardFront.setImageResource(R.drawable.ic_approve_upload_mask_nol);
            maskIdCardBack.setImageResource(R.drawable.ic_approve_upload_mask_nol);
            maskIdCardHand.setImageResource(R.drawable.ic_approve_upload_mask_nol);
            maskBusinessLicense.setImageResource(R.drawable.ic_approve_upload_mask_nol);
            maskPermit.setImageResource(R.drawable.ic_approve_upload_mask_nol);
        }

        // Each slot is half the screen width after 30dp is removed. For example, a 1080px screen
        // at density 3 loses 90px, giving 990, so itemWidth is 495.
        int screenWidth = QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 30);
        int itemWidth = screenWidth / 2;

        //营业执照
        QMUIFrameLayout qmuiFrameLayout = mView.findViewById(R.id.ly_img_yyzz);
        qmuiFrameLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        qmuiFrameLayout.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = qmuiFrameLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        // Height is the width times a fixed factor, truncated to an int. With itemWidth 495 the
        // height is 278 (278.69 truncated). The same factor is applied to every frame and its
        // inner image, so all five slots share one size.
        layoutParams.height = (int) (itemWidth * 0.5630252361297607);

        View ivImg5 = mView.findViewById(R.id.iv_5);
        ViewGroup.LayoutParams layoutParams5 = ivImg5.getLayoutParams();
        layoutParams5.width = itemWidth;
        layoutParams5.height = (int) (itemWidth * 0.5630252361297607);

        //食品流通许可证
        QMUIFrameLayout layoutSpxk = mView.findViewById(R.id.ly_img_spxk);
        layoutSpxk.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        layoutSpxk.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParamsSpxk = layoutSpxk.getLayoutParams();
        layoutParamsSpxk.width = itemWidth;
        layoutParamsSpxk.height = (int) (itemWidth * 0.5630252361297607);
        View view = mView.findViewById(R.id.iv_4);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = itemWidth;
        lp.height = (int) (itemWidth * 0.5630252361297607);

        //身份证 正面
        QMUIFrameLayout idCard1 = mView.findViewById(R.id.ly_idcard_1);
        idCard1.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        ViewGroup.LayoutParams layoutParams1 = idCard1.getLayoutParams();
        layoutParams1.width = itemWidth;
        layoutParams1.height = (int) (itemWidth * 0.5630252361297607);
        idCard1.setOnClickListener(this);
        View  idCardImg1 = mView.findViewById(R.id.iv_1);
        ViewGroup.LayoutParams idCardImg1Params = idCardImg1.getLayoutParams();
        idCardImg1Params.width = itemWidth;
        idCardImg1Params.height = (int) (itemWidth * 0.5630252361297607);

        //身份证 反面
        QMUIFrameLayout idCard2 = mView.findViewById(R.id.ly_idcard_2);
        idCard2.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        idCard2.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams2 = idCard2.getLayoutParams();
        layoutParams2.width = itemWidth;
        layoutParams2.height = (int) (itemWidth * 0.5630252361297607);
        View  idCardImg2 = mView.findViewById(R.id.iv_2);
        ViewGroup.LayoutParams idCardImg2Params = idCardImg2.getLayoutParams();
        idCardImg2Params.width = itemWidth;
        idCardImg2Params.height = (int) (itemWidth * 0.5630252361297607);

        //手持 证件照
        QMUIFrameLayout idCard3 = mView.findViewById(R.id.ly_idcard_3);
        idCard3.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        idCard3.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams3 = idCard3.getLayoutParams();
        layoutParams3.width = itemWidth;
        layoutParams3.height = (int) (itemWidth * 0.5630252361297607);
        View idCardImg3 = mView.findViewById(R.id.iv_3);
        ViewGroup.LayoutParams idCardImg3Params = idCardImg3.getLayoutParams();
        idCardImg3Params.width = itemWidth;
        idCardImg3Params.height = (int) (itemWidth * 0.5630252361297607);


        // The submit button shares onClick with the photo frames and the pickers; the view id
        // decides the branch.
        mView.findViewById(R.id.btn_upload).setOnClickListener(this);

        // The uploader is used only to build object keys. The put itself goes through
        // MyApplication.ossClient.
        ossUploader = new OssUploader(MyApplication.getInstance());

        // The bank and area lists are always requested. Their pickers return without opening while
        // the lists are still empty, so tapping before the lists load does nothing.
        if (status >= 1) {
            presenter.loadStoreApprove(UserPreferences.getUserId());
        }
        presenter.loadBankList();
        presenter.loadAreaList();

    }


    @Override
    public void onClick(View v) {
        // One handler covers submit, the five photo frames, the two date pickers, the bank picker
        // and the area picker.
        switch (v.getId()) {
            case R.id.btn_upload:

                // Personal mode requires a name, a non-empty ID number that passes
                // IdCardUtils.isValidIdCard, and a hand-held ID photo.
                if (position == 0) {//个人
                    realName = etPersonName.getText().toString().trim();
                    idNumber = etPersonNum.getText().toString().trim();

                    if (TextUtils.isEmpty(realName)) {
                        ToastUtils.show("请输入真实的姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(idNumber)) {
                        ToastUtils.show("请输入身份证号");
                        return;
                    }
                    if (!IdCardUtils.isValidIdCard(idNumber)) {
                        ToastUtils.show("身份证号有误");
                        return;
                    }
                    if (TextUtils.isEmpty(idCardHandUrl)) {
                        ToastUtils.show("请上传手持身份证照");
                        return;
                    }

                } else {//企业
                    // Company mode reads the company name, legal person name, ID number and credit
                    // code. It requires all of them plus a business licence photo. The food permit
                    // photo is not checked, so an empty permitUrl is submitted as it is.
                    companyName = etCompanyName.getText().toString().trim();
                    realName = etCompanyUsername.getText().toString().trim();
                    idNumber = etCompanyNum.getText().toString().trim();
                    creditCode = etCompanyCode.getText().toString().trim();

                    if (TextUtils.isEmpty(companyName)) {
                        ToastUtils.show("请输入企业（公司）名称");
                        return;
                    }
                    if (TextUtils.isEmpty(realName)) {
                        ToastUtils.show("请输入企业（公司）法人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(idNumber)) {
                        ToastUtils.show("请输入企业（公司）法人身份证号");
                        return;
                    }
                    if (!IdCardUtils.isValidIdCard(idNumber)) {
                        ToastUtils.show("企业（公司）法人身份证号有误");
                        return;
                    }
                    if (TextUtils.isEmpty(creditCode)) {
                        ToastUtils.show("请输入统一社会信用代码");
                        return;
                    }
                    if (TextUtils.isEmpty(businessLicenseUrl)) {
                        ToastUtils.show("请上传营业执照");
                        return;
                    }

                }


                // Shared checks run after the mode checks, in a fixed order: front photo, back
                // photo, start date, end date, bank, area, card number. The first failure shows
                // its toast and returns, so the user sees one message at a time.
                if (TextUtils.isEmpty(idCardFrontUrl)) {
                    ToastUtils.show("请上传身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(idCardBackUrl)) {
                    ToastUtils.show("请上传身份证反面照");
                    return;
                }

                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.show("请选择起始日期");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtils.show("请选择终止日期");
                    return;
                }

                // A bankId of 0 means no bank has been chosen. It becomes non-zero only through
                // the bank picker or the loaded record.
                if (bankId == 0) {
                    ToastUtils.show("请选择银行卡");
                    return;
                }

                if (TextUtils.isEmpty(areaCode)) {
                    ToastUtils.show("请选择开户行地区");
                    return;
                }

                // All spaces are removed before the emptiness check. A card typed as "6222 0200"
                // is sent as "62220200", and input made only of spaces counts as empty.
                String cardno = etCardNumber.getText().toString().trim();
                cardno = cardno.replaceAll(" ", "");
                if (TextUtils.isEmpty(cardno)) {
                    ToastUtils.show("请输入银行卡号");
                    return;
                }

                // The loading dialog stays up until onBaseResult dismisses it.
                loadingDialog.show();
                // The ints are sent as strings. myBankId is set only from a loaded bank record, so
                // it is 0 when there was none. The empty string sits at a fixed argument position.
                presenter.submitStoreApply(UserPreferences.getUserId(), realName, idNumber, idCardFrontUrl, idCardBackUrl,
                        idCardHandUrl, companyName, creditCode, businessLicenseUrl, permitUrl, "",
                        startTime, endTime, myBankId + "", cardno, areaName, bankId + "", areaCode);

                break;
            case R.id.ly_img_yyzz://营业执照
                // Every photo frame follows the same pattern: set imageType, then open the gallery
                // for images with request code CHOOSE_REQUEST. The selection comes back through
                // onActivityResult.
                imageType = 1;
                ImagePicker.openGallery((Activity) getContext(), PictureMimeType.ofImage(),
                        1, 1, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ly_idcard_1://身份证正面
                imageType = 2;
                ImagePicker.openGallery((Activity) getContext(), PictureMimeType.ofImage(),
                        1, 1, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ly_img_spxk://食品经营许可证
                imageType = 5;
                ImagePicker.openGallery((Activity) getContext(), PictureMimeType.ofImage(),
                        1, 1, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ly_idcard_2://身份证反面
                imageType = 3;
                ImagePicker.openGallery((Activity) getContext(), PictureMimeType.ofImage(),
                        1, 1, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ly_idcard_3://手持身份证
                imageType = 4;
                ImagePicker.openGallery((Activity) getContext(), PictureMimeType.ofImage(),
                        1, 1, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;

            case R.id.tv_idcard_starttime:
                // The keyboard is hidden so it does not cover the picker.
                ClipboardUtils.hideKeyboard(getContext(), v);
                new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The chosen date is stored as yyyy-MM-dd text and the label turns dark.
                        // submit only checks that the text is non-empty; it does not compare start
                        // with end.
                        startTime = DateUtils.formatDate("yyyy-MM-dd", date);
                        tvStartTime.setText(startTime);
                        tvStartTime.setTextColor(getResources().getColor(R.color.black_333333));
                    }
                })
                        .build()
                        .show();
                break;
            case R.id.tv_idcard_endtime:
                ClipboardUtils.hideKeyboard(getContext(), v);
                new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        endTime = DateUtils.formatDate("yyyy-MM-dd", date);
                        tvEndTime.setText(endTime);
                        tvEndTime.setTextColor(getResources().getColor(R.color.black_333333));
                    }
                })
                        .build()
                        .show();
                break;
            //添加银行卡
            case R.id.tv_addcard:
                // The picker opens only after the bank list has loaded.
                if (bankNames == null || bankNames.size() == 0)
                    return;
                ClipboardUtils.hideKeyboard(getContext(), v);

                com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes bankInfoList directly. This works because bankNames is
                        // filled in the same loop and order as bankInfoList.
                        BankInfoBean bean = bankInfoList.get(options1);
                        String bankName = bean.getBankName();
                        bankId = bean.getID();

                        tvBankName.setText(bankName);
                        tvBankName.setTextColor(getResources().getColor(R.color.black_333333));
                    }
                }).build();
                pvOptions.setPicker(bankNames);
                pvOptions.show();
                break;
            //开户行地区
            case R.id.tv_card_area:
                // The area picker has three levels. Its indexes map into the nested lists of
                // areaList, which onAreaListLoaded keeps parallel to areaNames, areaSubNames and
                // areaSubSubNames.
                if (areaList == null || areaList.size() == 0)
                    return;

                com.bigkoo.pickerview.view.OptionsPickerView option = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String provinceName = areaList.get(options1).getName();
                        AreaBean.ListBean cityBean = areaList.get(options1).getList().get(options2);
                        String cityName = cityBean.getName();
                        AreaBean.ListBean areaBean = cityBean.getList().get(options3);
                        String areaName1 = areaBean.getName();

                        // areaCode is taken from the third-level entry. areaName joins the three
                        // names with no separator, so a province, city and district shown as A, B
                        // and C become "ABC".
                        areaCode = areaBean.getBandcode();
                        areaName = provinceName + cityName + areaName1;
                        tvCardArea.setText(areaName);
                        tvCardArea.setTextColor(getResources().getColor(R.color.black_333333));
                    }
                }).build();
                option.setPicker(areaNames, areaSubNames, areaSubSubNames);
                option.show();
                break;
        }

    }


    private List<AreaBean> areaList;

    private List<String> areaNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> areaSubNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaSubSubNames = new ArrayList<>();

    /**
     * Set only from the loaded bank record and passed through unchanged on submit.
     */
    private int myBankId;
    private int bankId;
    private int regionId;
    /**
     * Set by the area picker or the loaded record. Submit refuses to send when areaCode is empty.
     */
    private String areaCode;
    private String areaName;

    private String startTime, endTime;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request code is handled, and a null or empty selection starts no
        // upload.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                uploadImages(selectList);
            }
        }

    }

    /**
     * Starts the sequential upload chain. Each later step is started from the success callback of
     * the previous one.
     */
    private void uploadImages(List<LocalMedia> mediaList) {
        uploadNextImage(mediaList);
    }

    /**
     * Uploads the file at uploadIndex and then calls itself again from the main thread after a
     * success. For two files: index 0 is put, then index 1, then index 2 equals the size, so the
     * dialog closes, the index resets and a success toast appears.
     */
    private void uploadNextImage(List<LocalMedia> mediaList) {

        // A null or empty list only closes the dialog, and it does so on the UI thread because
        // this method can be reached from an upload callback.
        if (mediaList == null || mediaList.size() == 0){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }

        if (uploadIndex == mediaList.size()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    uploadIndex = 0;
                    ToastUtils.show("图片上传成功");
                }
            });
            return;
        }

        LocalMedia media = mediaList.get(uploadIndex);
        final String originPath = media.getPath();
        loadingDialog.show();
        // The tip shows the 1-based position and the total, for example "上传中（1/1)" for a single
        // file.
        loadingDialog.setTip("上传中（" + (uploadIndex + 1) + "/" + mediaList.size() + ")");

        long timeMillis = ossUploader.getTimestamp();
        int random = ossUploader.getRandomNumber();
        String fileDir = ossUploader.getKeyPart(ossUploader.folder);
        String suffix = ossUploader.getKeyPart(originPath);

        // The key combines the uploader's folder part, a timestamp, a random number and the suffix
        // part taken from the original file path.
        final String objectKey = ossUploader.buildObjectKey(fileDir, timeMillis, random, suffix);

        // The compressed file is sent when one exists; otherwise the original path is used. The
        // key suffix always comes from the original path.
        String cropPath = media.isCompressed() ? media.getCompressPath() : media.getPath();
        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objectKey, cropPath);
        // The OSS callbacks arrive off the main thread. Both paths therefore switch to the UI
        // thread before touching views or fields that are shared with the click handlers.
        MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onPutSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                onPutFailure(request, clientException, serviceException);
            }

            // On the main looper this stores the key in the field chosen by imageType at the
            // moment the callback runs, shows the matching mask and loads a rounded preview. It
            // then advances uploadIndex and continues the chain. An imageType outside 1 to 5
            // stores nothing but still continues.
            public void onPutSuccess(final PutObjectRequest mPutObjectRequest, PutObjectResult mPutObjectResult) {

                Handler mainHandler = new Handler(getActivity().getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageView imageView = null;
                        switch (imageType) {
                            case 1://营业执照
                                businessLicenseUrl = objectKey;
                                imageView = ivBusinessLicense;
                                maskBusinessLicense.setVisibility(View.VISIBLE);
                                break;
                            case 2://正面
                                idCardFrontUrl = objectKey;
                                imageView = ivIdCardFront;
                                maskIdCardFront.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                permitUrl = objectKey;
                                imageView = ivPermit;
                                maskPermit.setVisibility(View.VISIBLE);
                                break;
                            case 3://反面
                                idCardBackUrl = objectKey;
                                imageView = ivIdCardBack;
                                maskIdCardBack.setVisibility(View.VISIBLE);
                                break;
                            case 4://手持身份证
                                idCardHandUrl = objectKey;
                                imageView = ivIdCardHand;
                                maskIdCardHand.setVisibility(View.VISIBLE);
                                break;
                        }
                        if (imageView != null) {
                            GlideUtils.loadRoundImage(getContext(), ImageUrlUtils.getImageUrl(objectKey),
                                    imageView, QMUIDisplayHelper.dp2px(getContext(), 100));
                        }

                        uploadIndex++;
                        uploadNextImage(mediaList);

                    }
                });
            }

            // The dialog closes and a failure toast appears. Because uploadNextImage is not called
            // again, no later file in the list is attempted. Client errors are printed and service
            // errors are logged field by field.
            public void onPutFailure(PutObjectRequest mPutObjectRequest, ClientException mClientException, ServiceException mServiceException) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtils.show("图片上传失败！");
                    }
                });
                if (mClientException != null) {
                    mClientException.printStackTrace();
                }
                if (mServiceException != null) {
                    Log.e("ErrorCode", mServiceException.getErrorCode());
                    Log.e("RequestId", mServiceException.getRequestId());
                    Log.e("HostId", mServiceException.getHostId());
                    Log.e("RawMessage", mServiceException.getRawMessage());
                }
            }
        });

    }


    @Override
    public void onBaseResult(BaseResponse<BaseBean> result) {
        loadingDialog.dismiss();
        if (result.getCode() == 0) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

        ToastUtils.show(result.getMsg());
    }

    @Override
    public void onStoreApproveLoaded(BaseResponse<StoreApproveBean> result) {

        if (result.getCode() == 0) {
            StoreApproveBean data = result.getData();
            if (data == null){
                return;
            }

            StoreApproveBean.ZizhiBean zizhi = data.getZizhi();
            if (zizhi != null) {
                // The record's values are copied into the fields in either mode. They are shown in
                // the inputs only when the record type matches the current mode, yet they are
                // still what submit falls back to for fields the current mode does not read.
                idNumber = zizhi.getIdCard();
                idCardFrontUrl = zizhi.getIdCardPic1();
                idCardBackUrl = zizhi.getIdCardPic2();
                idCardHandUrl = zizhi.getShouchiIdCard();
                realName = zizhi.getRealName();

                companyName = zizhi.getCompanyName();
                businessLicenseUrl = zizhi.getYingyezhizhao();
                permitUrl = zizhi.getZizhi1();
                creditCode = zizhi.getDaimazheng();

                // This local is the record's status, not the status field. A value of 2 shows the
                // remark as a failure reason, or hides the error view when the remark is empty.
                int status = zizhi.getStatus();
                String remark = zizhi.getRemark();

                startTime = zizhi.getStartTime();
                endTime = zizhi.getEndTime();

                // Empty dates fall back to the placeholder text in a light gray. A saved date is
                // shown dark.
                tvStartTime.setText(TextUtils.isEmpty(startTime) ? "请选择起始日期" : startTime);
                tvEndTime.setText(TextUtils.isEmpty(endTime) ? "请选择终止日期" : endTime);
                tvStartTime.setTextColor(getResources().getColor(TextUtils.isEmpty(startTime) ?
                        R.color.gray_lite : R.color.black_333333));
                tvEndTime.setTextColor(getResources().getColor(TextUtils.isEmpty(endTime) ?
                        R.color.gray_lite : R.color.black_333333));

                // A record without a company name counts as personal. For example, a company
                // record opened in personal mode fills no inputs or images, but the event below
                // still asks for tab 1.
                if (TextUtils.isEmpty(companyName) && position == 0) {
                    etPersonName.setText(TextUtils.isEmpty(realName) ? "" : realName);
                    etPersonName.setSelection(TextUtils.isEmpty(realName) ? 0 : realName.length());

                    etPersonNum.setText(TextUtils.isEmpty(idNumber) ? "" : idNumber);
                    etPersonNum.setSelection(TextUtils.isEmpty(idNumber) ? 0 : idNumber.length());

                    if (!TextUtils.isEmpty(idCardFrontUrl)) {
                        GlideUtils.loadRoundImage(getContext(), ImageUrlUtils.getImageUrl(idCardFrontUrl),
                                ivIdCardFront, QMUIDisplayHelper.dp2px(getContext(), 100));
                        maskIdCardFront.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(idCardBackUrl)) {
                        GlideUtils.loadRoundImage(getContext(), ImageUrlUtils.getImageUrl(idCardBackUrl),
                                ivIdCardBack, QMUIDisplayHelper.dp2px(getContext(), 100));
                        maskIdCardBack.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(idCardHandUrl)) {
                        GlideUtils.loadRoundImage(getContext(), ImageUrlUtils.getImageUrl(idCardHandUrl),
                                ivIdCardHand, QMUIDisplayHelper.dp2px(getContext(), 100));
                        maskIdCardHand.setVisibility(View.VISIBLE);
                    }
                    if (status == 2) {
                        if (TextUtils.isEmpty(remark)) {
                            tvError.setVisibility(View.GONE);
                        } else {
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("认证失败：" + remark);
                        }
                    }

                } else if (!TextUtils.isEmpty(companyName) && position == 1) {
                    etCompanyName.setText(TextUtils.isEmpty(companyName) ? "" : companyName);
                    etCompanyName.setSelection(TextUtils.isEmpty(companyName) ? 0 : companyName.length());

                    etCompanyUsername.setText(TextUtils.isEmpty(realName) ? "" : realName);
                    etCompanyUsername.setSelection(TextUtils.isEmpty(realName) ? 0 : realName.length());

                    etCompanyNum.setText(TextUtils.isEmpty(idNumber) ? "" : idNumber);
                    etCompanyNum.setSelection(TextUtils.isEmpty(idNumber) ? 0 : idNumber.length());

                    etCompanyCode.setText(TextUtils.isEmpty(creditCode) ? "" : creditCode);
                    etCompanyCode.setSelection(TextUtils.isEmpty(creditCode) ? 0 : creditCode.length());

                    if (!TextUtils.isEmpty(businessLicenseUrl)) {
                        GlideUtils.loadRoundImage(getContext(), ImageUrlUtils.getImageUrl(businessLicenseUrl),
                                ivBusinessLicense, QMUIDisplayHelper.dp2px(getContext(), 100));
                        maskBusinessLicense.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(idCardFrontUrl)) {
                        GlideUtils.loadRoundImage(getContext(), ImageUrlUtils.getImageUrl(idCardFrontUrl),
                                ivIdCardFront, QMUIDisplayHelper.dp2px(getContext(), 100));
                        maskIdCardFront.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(idCardBackUrl)) {
                        GlideUtils.loadRoundImage(getContext(), ImageUrlUtils.getImageUrl(idCardBackUrl),
                                ivIdCardBack, QMUIDisplayHelper.dp2px(getContext(), 100));
                        maskIdCardBack.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(permitUrl)) {
                        GlideUtils.loadRoundImage(getContext(), ImageUrlUtils.getImageUrl(permitUrl),
                                ivPermit, QMUIDisplayHelper.dp2px(getContext(), 100));
                        maskPermit.setVisibility(View.VISIBLE);
                    }
                    if (status == 2) {
                        if (TextUtils.isEmpty(remark)) {
                            tvError.setVisibility(View.GONE);
                        } else {
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("认证失败：" + remark);
                        }
                    }
                }
                // Posted once per instance. The position is 0 when the record has no company name
                // and 1 otherwise, so the host can switch to the tab that matches the saved
                // record.
                if (!eventSent){
                    MessageEvent messageEvent = new MessageEvent("even_change_tab");
                    if (TextUtils.isEmpty(companyName)){
                        messageEvent.setPosition(0);
                    }else {
                        messageEvent.setPosition(1);
                    }
                    EventBus.getDefault().post(messageEvent);
                    eventSent = true;
                }

            }

            StoreApproveBean.BankBean bank = data.getBank();
            // Restoring bankId and areaCode lets submit pass the bank and area checks without the
            // user picking them again. The card number is put back into the input as the server
            // returned it.
            if (bank != null) {
                areaName = bank.getAddress();
                bankId = bank.getBankId();
                areaCode = bank.getAreacode();
                String cardno = bank.getCardno();
                regionId = bank.getRegionid();
                myBankId = bank.getMybankid();
                String bankname = bank.getName();

                tvBankName.setText(TextUtils.isEmpty(bankname) ? "" : bankname);
                tvBankName.setTextColor(getResources().getColor(R.color.black_333333));

                tvCardArea.setText(TextUtils.isEmpty(areaName) ? "" : areaName);
                tvCardArea.setTextColor(getResources().getColor(R.color.black_333333));

                etCardNumber.setText(TextUtils.isEmpty(cardno) ? "" : cardno);

            }


        } else {
            ToastUtils.show(result.getMsg());
        }
    }

    private List<String> bankNames = new ArrayList<>();
    private List<BankInfoBean> bankInfoList = new ArrayList<>();
    private CardNumberEditText etCardNumber;
    private TextView tvBankName;
    private TextView tvCardArea;
    private TextView tvStartTime;
    private TextView tvEndTime;

    @Override
    public void onBankInfoListLoaded(BaseResponse<List<BankInfoBean>> result) {

        if (result.getCode() == 0) {
            List<BankInfoBean> data = result.getData();
            if (data != null && data.size() > 0) {
                bankInfoList.clear();
                bankNames.clear();
                bankInfoList.addAll(data);
                for (int i = 0; i < data.size(); i++) {
                    BankInfoBean bankInfoBean = data.get(i);
                    bankNames.add(bankInfoBean.getBankName());
                }
            }
        } else {
            ToastUtils.show(result.getMsg());
        }

    }

    @Override
    public void onAreaListLoaded(BaseResponse<List<AreaBean>> result) {
        if (result.getCode() == 0) {
            areaList = result.getData();
            int size = areaList == null ? 0 : areaList.size();
            if (size > 0) {
                areaNames.clear();
                areaSubNames.clear();
                areaSubSubNames.clear();
                for (int i = 0; i < areaList.size(); i++) {
                    areaNames.add(areaList.get(i).getName());

                    ArrayList<String> subName = new ArrayList<>();
                    ArrayList<ArrayList<String>> subSubName = new ArrayList<>();
                    // The loops call getList() on each province and city without a null check, so
                    // every level the server returns must carry a list, even an empty one.
                    for (int sub = 0; sub < areaList.get(i).getList().size(); sub++) {
                        subName.add(areaList.get(i).getList().get(sub).getName());

                        ArrayList<String> subSub = new ArrayList<>();
                        List<AreaBean.ListBean> subsubList = areaList.get(i).getList().get(sub).getList();
                        for (int subsub = 0; subsub < subsubList.size(); subsub++) {
                            subSub.add(subsubList.get(subsub).getName());
                        }
                        subSubName.add(subSub);
                    }
                    areaSubNames.add(subName);
                    areaSubSubNames.add(subSubName);


                }

            }


        } else {
            ToastUtils.show(result.getMsg());
        }

    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        // Asks the presenter to clear its disposables when the fragment is destroyed. presenter is
        // null only if initViews never ran.
        super.onDestroy();
        if (presenter != null)
            presenter.clearDisposables();
    }
}

/*
 * Lets the user buy a new carousel promotion or edit an existing one. The ad slots come from
 * AdPresenter2.getAdList into showAdList, and the user picks a slot, a promotion type and, for
 * product promotion, a product from SendTheBabyActivity. A picked image is uploaded to OSS, or an
 * image URL arrives through an EventBus event. adTypeId, goType, productId and picUrl are filled
 * by these steps and checked by the buy button, which sends them as JSON. A new order opens the
 * payment screen, and both paths post "refresh_picture_ad_list" and close this screen once the
 * server returns code 0.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.contract.AdView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.AdPresenter2;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 图片推广
 */

public class PicturePromoteActivity extends BaseActivity implements View.OnClickListener, AdView {
	private TextView locationText;
	private TextView babyText;
	private LinearLayout babyLayout;
	private View babyLine;
	private TextView remarkText;
	private TextView typeText;
	private ImageView imageView;

	/**
	 * Id of the chosen ad slot, copied from AdListBean.getId() in the slot picker or from the bean
	 * in edit mode; 0 means no slot chosen and blocks submission.
	 */
	private int adTypeId;
	/**
	 * Price of the chosen slot, passed to the payment screen; it is set only by the slot picker,
	 * so it stays 0 in edit mode.
	 */
	private double price;
	/**
	 * Id of the product being promoted; 0 means none, which submission rejects only when goType is
	 * 1.
	 */
	private int productId;
	private int promoteId;
	private boolean isEdit;

	private AdPresenter2 presenter;
	/**
	 * titles and adList are kept parallel by showAdList, so picker index i in titles selects
	 * adList.get(i).
	 */
	private List<String> titles = new ArrayList<>();
	private List<AdListBean> adList = new ArrayList<>();
	/**
	 * Picker index 0 maps to goType 2 and index 1 to goType 1; the edit-mode branch and
	 * showAdTypePicker both rely on this order.
	 */
	private String[] typeNames = {"店铺推广", "宝贝推广"};
	private int goType = 2;//店铺推广=2；宝贝推广=1

	private OssUploader ossUploader;
	/**
	 * Reused across submissions, so each key is overwritten on every click; "id" is only added in
	 * edit mode.
	 */
	private HashMap<String, String> submitParams = new HashMap<>();

	private static final int REQUEST_CODE_IMG_SELECTED = 188;
	/**
	 * In edit mode this holds the stored picture; after a successful upload it becomes the OSS
	 * object key. An empty value blocks submission.
	 */
	private String picUrl = "";
	/**
	 * Passed back to the gallery so the previous pick is preselected, and replaced by each new
	 * result.
	 */
	private List<LocalMedia> selectedMedia = new ArrayList<>();
	private static int babyRequestCode = 100;


	/**
	 * Only the isEdit flag is set here, so an edit caller must also put the item under
	 * "BabyPromoteListBean", or initData shows a toast and closes.
	 */
	public static Intent createIntent(Context context, boolean isEdit) {
		Intent intent = new Intent(context, PicturePromoteActivity.class);
		intent.putExtra("isEdit", isEdit);
		return intent;
	}

	@Override
	protected String getTitle2() {
		return "轮播推广";
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_picture_promote;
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
	protected int getBackIconRes() {
		return R.drawable.img_left_back;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Registered before anything can return early, so the unregister in onDestroy is always
		// balanced.
		EventBus.getDefault().register(this);
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		presenter = new AdPresenter2(this);
		// The request is asynchronous; until showAdList runs, the slot picker has no entries to
		// show.
		presenter.getAdList();

		locationText = findViewById(R.id.tv_loc);//推广位置
		babyText = findViewById(R.id.tv_baby);//推广宝贝
		remarkText = findViewById(R.id.tv_remark);//温馨提示
		typeText = findViewById(R.id.tv_type);//宝贝推广or店铺推广
		babyLayout = findViewById(R.id.ly_baby);
		babyLine = findViewById(R.id.line_baby);
		babyLayout.setOnClickListener(this);

		Button toBuyButton = findViewById(R.id.btn_tobuy);
		toBuyButton.setOnClickListener(this);

		//点击上传广告图片
		imageView = findViewById(R.id.iv_add_img);
		imageView.setOnClickListener(this);

		//实例化
		ossUploader = new OssUploader(MyApplication.getInstance());

		findViewById(R.id.tv_ad_banner).setOnClickListener(this);

		ImageView arrow1 = findViewById(R.id.iv_arrow_1);
		// In edit mode ly_loc gets no click listener and its arrow is hidden, so the slot cannot
		// be changed and price is never set.
		if (isEdit) {
			//修改操作
			BabyPromoteListBean.ListBean bean = (BabyPromoteListBean.ListBean) getIntent().getSerializableExtra("BabyPromoteListBean");
			if (bean == null) {
				ToastUtils.show("获取数据失败");
				onBackPressed();
				return;
			}
			arrow1.setVisibility(View.GONE);

			adTypeId = bean.getAdTypeId();//轮播位置id
			productId = bean.getProductId();//宝贝ID
			goType = bean.getGotype();
			picUrl = bean.getPicurl();
			promoteId = bean.getId();
			String loc = bean.getTitle();
			String baby = bean.getProductname();
			//广告位置
			locationText.setText(TextUtils.isEmpty(loc) ? "" : loc);
			locationText.setTextColor(getResources().getColor(R.color.black_333333));
			//宝贝显隐
			if (productId == 0) {
				babyLayout.setVisibility(View.GONE);
			} else {
				babyLayout.setVisibility(View.VISIBLE);
				//宝贝
				babyText.setText(TextUtils.isEmpty(baby) ? "" : baby);
				babyText.setTextColor(getResources().getColor(R.color.black_333333));
			}
			GlideUtils.loadScaledWidth(this, ImageUrlUtils.getImageUrl(picUrl),
					imageView, QMUIDisplayHelper.dp2px(this, 100));
			//广告类型
			typeText.setText(typeNames[goType == 2 ? 0 : 1]);
			typeText.setTextColor(getResources().getColor(R.color.black_333333));
			toBuyButton.setText("保存修改");
		} else {
			//新增操作
			arrow1.setVisibility(View.VISIBLE);
			toBuyButton.setText("立即购买");
			// Only new orders can open the slot picker.
			findViewById(R.id.ly_loc).setOnClickListener(this);
		}
		findViewById(R.id.ly_adtype).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The chosen image comes back in onActivityResult under REQUEST_CODE_IMG_SELECTED,
			// which starts the upload.
			case R.id.iv_add_img:
				ImagePicker.openGallery(PicturePromoteActivity.this, PictureMimeType.ofImage(),
						1, 1, false, 1, 1, selectedMedia, REQUEST_CODE_IMG_SELECTED);
				break;
			// initTopBar opens the ad-slot picker, not a top bar.
			case R.id.ly_loc:
				initTopBar();
				break;
			case R.id.ly_adtype:
				showAdTypePicker();
				break;
			case R.id.ly_baby:
				Intent intent = new Intent(this, SendTheBabyActivity.class);
				intent.putExtra("isSingleSelect", true);
				intent.putExtra("title", "选择宝贝");
				intent.putExtra("shopid", UserPreferences.getShopId());
				startActivityForResult(intent, babyRequestCode);
				break;
			// The checks run in order (slot, then product when goType is 1, then image). The first
			// one that fails shows a toast and stops the click.
			case R.id.btn_tobuy:
				if (adTypeId == 0) {
					ToastUtils.show("请选择推广位置");
					return;
				}
				if (goType == 1 && productId == 0) {
					ToastUtils.show("请选择您要推广的宝贝");
					return;
				}
				if (TextUtils.isEmpty(picUrl)) {
					ToastUtils.show("请选择要上传的图片");
					return;
				}
				// Every value is sent as a string, and productId is sent whatever the promotion
				// type.
				submitParams.put("gotype", "" + goType);
				submitParams.put("productId", "" + productId);
				submitParams.put("AdTypeId", "" + adTypeId);
				submitParams.put("userid", "" + UserPreferences.getUserId());
				submitParams.put("picurl", picUrl);
				if (isEdit) {
					submitParams.put("id", "" + promoteId);
				}
				// Gson writes the map as a flat JSON object of strings, e.g.
				// {"gotype":"2","productId":"0","AdTypeId":"5",...}.
				String json = new Gson().toJson(submitParams);
				loadingDialog.show();
				// A new order goes to submitAdOrder, answered in showSubmitAdOrder; an edit goes
				// to submitAdAction, answered in showAdActionResult.
				if (!isEdit) {
					presenter.submitAdOrder(json);
				} else {
					presenter.submitAdAction(json);
				}
				break;
			case R.id.tv_ad_banner:
				startActivity(SamplePictureActivity.newIntent(this));
				break;
			default:
				break;
		}
	}

	private void initTopBar() {
		//条件选择器
		final OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				// The bounds check stops a stale or empty adList from throwing if the picker
				// reports an index it does not hold.
				if (options1 < 0 || options1 >= adList.size()) {
					return;
				}
				adTypeId = adList.get(options1).getId();
				price = adList.get(options1).getPrice();
				String remark = adList.get(options1).getRemark();//备注:温馨提示
				// An empty remark keeps whatever tip text is already shown.
				if (!TextUtils.isEmpty(remark)) {
					remarkText.setText("温馨提示:\n" + remark);
				}
				locationText.setText(titles.get(options1));
				locationText.setTextColor(getResources().getColor(R.color.black_333333));
			}
		}).build();
		pickerView.setPicker(titles);//一级选择器
		pickerView.show();
	}

	/**
	 * 选择广告类型
	 */
	private void showAdTypePicker() {
		//条件选择器
		final OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				// Option 0 hides the product row and its divider and sets goType 2; option 1 shows
				// them and sets goType 1. productId is kept across switches.
				if (options1 == 0) {
					//店铺推广
					babyLayout.setVisibility(View.GONE);
					babyLine.setVisibility(View.GONE);
					goType = 2;
				} else {
					//宝贝推广
					babyLayout.setVisibility(View.VISIBLE);
					babyLine.setVisibility(View.VISIBLE);
					goType = 1;
				}
				typeText.setText(typeNames[options1]);
				typeText.setTextColor(getResources().getColor(R.color.black_333333));
			}
		}).build();
		pickerView.setPicker(Arrays.asList(typeNames));//一级选择器
		pickerView.show();
	}

	@Override
	public void showBabyPromote(BabyPromoteListBean data) {

	}

	@Override
	public void showAdList(List<AdListBean> data) {
		// A null or empty response leaves the previous lists untouched.
		if (data != null && data.size() > 0) {
			titles.clear();
			adList.clear();
			adList.addAll(data);
			String remark = "";
			for (int i = 0; i < data.size(); i++) {
				String title = data.get(i).getTitle();
				// The slot is matched on getAdtype() against adTypeId; if several match, the last
				// one's remark wins.
				if (data.get(i).getAdtype() == adTypeId) {
					remark = data.get(i).getRemark();
				}
				titles.add(title);
			}
			// The tip is only filled here in edit mode; for new orders it appears when a slot is
			// picked.
			if (isEdit && !TextUtils.isEmpty(remark)) {
				remarkText.setText("温馨提示:\n" + remark);
			}
		}
	}

	@Override
	public void showAdResult(BaseResponse<BaseBean> data) {

	}

	@Override
	public void showSubmitAdOrder(BaseResponse<SubmitAdOrderBean> data) {
		// Code 0 carries the order number. The payment screen gets it with the slot price, then
		// the list refresh is posted and this screen closes. Other codes only show the server
		// message.
		if (data.getCode() == 0) {
			String ordersn = data.getData().getOrdersn();
			Intent intent = new Intent(PicturePromoteActivity.this, ClassifedADPayActivity.class);
			intent.putExtra("price", price);
			intent.putExtra("title", "轮播图推广");
			intent.putExtra("ordersn", ordersn);
			startActivity(intent);
			EventBus.getDefault().post(new MessageEvent("refresh_picture_ad_list"));
			onBackPressed();
		} else {
			ToastUtils.show(data.getMsg());
		}
	}

	@Override
	public void showAdActionResult(BaseResponse<BaseBean> data) {
		// The server message is shown on success and on failure; only code 0 refreshes the list
		// and closes.
		if (data.getCode() == 0) {
			//通知刷新数据
			EventBus.getDefault().post(new MessageEvent("refresh_picture_ad_list"));
			onBackPressed();
		}
		ToastUtils.show(data.getMsg());
	}

	@Override
	public void showSamplePictures(BaseResponse<List<SamplePictureBean>> data) {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void renfreshData(MessageEvent event) {
		// Only "refresh_picture_ad_selected" events are handled, and their URL is used as picUrl
		// directly, without an upload.
		if (event.getType().equals("refresh_picture_ad_selected")) {
			picUrl = event.getImgUrl();
			GlideUtils.loadScaledWidth(this, ImageUrlUtils.getImageUrl(picUrl),
					imageView, QMUIDisplayHelper.dp2px(this, 160));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so any returned Intent with a non-empty "mList" sets the
		// product from its first item.
		if (requestCode == babyRequestCode) {
			if (data != null) {
				List<ShopProductBean.ListBean> mList = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
				if (mList != null && mList.size() > 0) {
					String title = mList.get(0).getProductname();
					productId = mList.get(0).getId();
					babyText.setText(title);
					babyText.setTextColor(getResources().getColor(R.color.black_333333));
				}
			}
		} else if (requestCode == REQUEST_CODE_IMG_SELECTED) {
			if (data != null) {
				List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
				// The preview is shown from the local compressed file at once, but picUrl only
				// changes after the upload succeeds.
				if (pictures != null && pictures.size() > 0) {
					selectedMedia.clear();
					selectedMedia.addAll(pictures);
					String imgPath = selectedMedia.get(0).getCompressPath();
					GlideUtils.loadImageOrGif(PicturePromoteActivity.this, imgPath, imageView);

					uploadImage(imgPath);
				}
			} else {
				return;
			}
		}
	}

	/**
	 * The object key is built by OssUploader from the folder part, a timestamp, a random number
	 * and the file's extension part. The key, not a full URL, becomes picUrl. OSS callbacks arrive
	 * off the main thread, hence runOnUiThread for the toast and dialog.
	 */
	private void uploadImage(String imgUrl) {
		loadingDialog.show();
		String bucket = OssUploader.bucketName;
		long timeStamp = ossUploader.getTimestamp();
		int rand = ossUploader.getRandomNumber();
		String folder = ossUploader.getKeyPart(ossUploader.folder);
		String extension = ossUploader.getKeyPart(imgUrl);
		String objectKey = ossUploader.buildObjectKey(folder, timeStamp, rand, extension);
		//上传图片
		PutObjectRequest put = new PutObjectRequest(bucket, objectKey, imgUrl);
		// 异步上传时可以设置进度回调
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				// Progress is forwarded to a method that does nothing.
				onProgressUpdate(request, currentSize, totalSize);
			}

			public void onProgressUpdate(PutObjectRequest request, long currentSize, long totalSize) {
			}
		});
		MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				onUploadSuccess(request, result);
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				onUploadFailure(request, clientExcepion, serviceException);
			}

			public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
				LogUtils.errorLong("uploadOSS", "onSuccess：" + objectKey);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.show("图片上传成功！");
						loadingDialog.dismiss();
					}
				});
				// On failure this line never runs, so picUrl keeps its earlier value (for example
				// the stored edit-mode picture).
				picUrl = objectKey;
			}

			public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
				LogUtils.errorLong("uploadOSS", "onFailure");
				// 请求异常
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.show("图片上传失败，请重新上传！");
						loadingDialog.dismiss();
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.clearDisposables();
		}
		EventBus.getDefault().unregister(this);
	}
}

/*
 * Presents a feedback form about one product, whose id, name and image key arrive as intent
 * extras, and lets the user pick a category, write a description and attach up to four images.
 * Picked images are uploaded one by one through OssUploader. Each progress callback of 100 or -1
 * appends the object key or an empty string to picList, which also carries a trailing "add_img"
 * tile while there is room. The submit button checks the category and text, strips that tile, and
 * posts the fields with picList as JSON. On a server, parse or network failure the tile is put
 * back so the user can keep editing.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.FeedbackAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.Base64strModel;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackProductActivity extends BaseActivity implements View.OnClickListener {
    private String productId = "";
    private String productName = "";
    private String imageUrl = "";
    private RecyclerView recyclerView;
    private TextView feedTypeView;
    private EditText editText;
    private TextView numView;
    private FeedbackAdapter adapter;
    /**
     * Tiles shown by the adapter: one entry per finished upload (its object key, or an empty
     * string when the upload failed), followed by the "add_img" marker tile while fewer than four
     * entries exist. Every place that adds the marker appends it at the end.
     */
    private List<Base64strModel> picList = new ArrayList<>();
    /**
     * Category labels for the picker; the row index chosen there indexes this list directly.
     */
    private List<String> feedTypes = new ArrayList<>();
    /**
     * Width of one image tile in dp; it is turned into pixels with density when the adapter is
     * built.
     */
    private int itemWidth;
    private float density;

    private void handleExtra(String extra) {

    }


    @Override
    protected String getTitle2() {
        return "问题反馈";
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
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feed_back_product;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // getStringExtra returns null for an absent extra, so these fields may become null and
        // replace their empty-string defaults.
        productId = getIntent().getStringExtra("prid");
        imageUrl = getIntent().getStringExtra("url");
        productName = getIntent().getStringExtra("name");

        handleExtra(productId);
        handleExtra(imageUrl);
        handleExtra(productName);

        // Start with only the add tile, so the first tap at position 0 opens the picker.
        picList.add(new Base64strModel("add_img"));
        feedTypes.add("出售禁售品");
        feedTypes.add("假冒及盗版");

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        density = outMetrics.density;
        int densityDpi = outMetrics.densityDpi;
        // Fits four tiles across the screen after subtracting 50dp. For example, 1080px at density
        // 3.0 is 360dp, giving (360 - 50) / 4 = 77dp per tile, which becomes 231px in initTopBar.
        // Integer division drops any remainder.
        int screenWidthDP = (int) (screenWidth / density);
        itemWidth = (screenWidthDP - 50) / 4;
        // initTopBar builds the adapter from density and itemWidth, so it must run after they are
        // computed.
        initTopBar();
    }


    public void showFeedTypePicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index in feedTypes. The text turns black once a chosen
                // category replaces the prompt.
                feedTypeView.setText(feedTypes.get(options1));
                feedTypeView.setTextColor(Color.parseColor("#000000"));
            }
        }).build();
        pvOptions.setPicker(feedTypes);
        pvOptions.show();
    }

    private void initTopBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        NiceImageView img = (NiceImageView) findViewById(R.id.img);
        tvTitle.setText(productName);
        ImageLoader2.loadImage(this, img, "https://images.example/", imageUrl, ImageLoader2.SIZE_NONE);
        feedTypeView = (TextView) findViewById(R.id.feedType);
        editText = (EditText) findViewById(R.id.mEditText);
        numView = (TextView) findViewById(R.id.tvNum);
        // Shows the live character count next to a fixed "/200", recomputed from the full text on
        // every change.
        editText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = s.length();
                numView.setText(number + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.rel_feedType).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Tiles form a single horizontal strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tile size and the 10dp spacing are passed in pixels by multiplying the dp values by
        // density, e.g. 77dp * 3.0 = 231px.
        adapter = new FeedbackAdapter(R.layout.layout_feedback, picList, this, (int) (density * itemWidth), (int) (10 * density));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img:
                        // Only the add tile opens the picker, and the number requested is the room
                        // left, 4 minus its position. With two images already present the tile
                        // sits at position 2, so two more may be picked.
                        if (picList.get(position).getBase64str().equals("add_img")) {
                            if (position == 0) {
                                pickImages(4);
                            } else if (position == 1) {
                                pickImages(3);
                            } else if (position == 2) {
                                pickImages(2);
                            } else if (position == 3) {
                                pickImages(1);
                            }
                        }
                        break;
                    case R.id.img_shanchu:
                        // After removing a tile, the add tile is re-appended if the last entry is
                        // now an image. Deleting from a full list of four leaves three images, and
                        // the marker returns as the fourth tile.
                        picList.remove(position);
                        if (!picList.get(picList.size() - 1).getBase64str().equals("add_img")) {
                            picList.add(new Base64strModel("add_img"));
                        }
                        FeedBackProductActivity.this.adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    private void pickImages(int num) {
        // Opens the gallery for images only, allowing up to num selections; the result arrives in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        ImagePicker.openGallery(this, PictureMimeType.ofImage(), num, 2, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each selected file starts its own upload. Tiles are appended as each upload reports
        // back, so their order follows completion, not selection.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < mSelectList.size(); i++) {
                String path = mSelectList.get(i).getPath();
                String cutPath = mSelectList.get(i).getCutPath();
                uploadImage(path, i);
            }
        }
    }


    private void uploadImage(String filePath, final int position) {

        // The object key is built here from the folder prefix, a timestamp, a random number and
        // the file's suffix part. The same timestamp, random number and suffix are passed to
        // upload, so url is built from the values the upload receives.
        OssUploader ossUploader = new OssUploader(MyApplication.getInstance());
        final long dateTime = ossUploader.getTimestamp();
        final int randomNumber = ossUploader.getRandomNumber();
        final String folderPrefix = ossUploader.getKeyPart(ossUploader.folder);
        final String fileSuffix = ossUploader.getKeyPart(filePath);
        final String url = ossUploader.buildObjectKey(folderPrefix, dateTime, randomNumber, fileSuffix);
        ossUploader.upload(ossUploader.folder, filePath, dateTime, randomNumber, fileSuffix);
        ossUploader.setProgressListener(new OssUploader.UploadProgressListener() {
            @Override
            public void onProgress(double progress) {
                // List changes and the adapter refresh are posted to the UI thread, where the
                // RecyclerView adapter must be updated.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 100 marks a finished upload. The trailing add tile is removed, the key
                        // appended, and the tile returned only while the list is not at four. For
                        // example, [a, b, c, add] becomes [a, b, c, url] with no add tile.
                        if (progress == 100) {
                            Log.e("url","url"+url);
                            if (picList.get(picList.size() - 1).getBase64str().equals("add_img")) {
                                picList.remove(picList.size() - 1);
                            }
                            picList.add(new Base64strModel(url));
                            if (picList.size() != 4) {
                                if (!picList.get(picList.size() - 1).getBase64str().equals("add_img")) {
                                    picList.add(new Base64strModel("add_img"));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else if (progress == -1) {
                            if (picList.get(picList.size() - 1).getBase64str().equals("add_img")) {
                                picList.remove(picList.size() - 1);
                            }
                            picList.add(new Base64strModel(""));
                            if (picList.size() != 4) {
                                if (!picList.get(picList.size() - 1).getBase64str().equals("add_img")) {
                                    picList.add(new Base64strModel("add_img"));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_feedType:
                showFeedTypePicker();
                break;
            case R.id.tv_next:
                // If the label still holds the prompt text, no category was chosen. The
                // description must also be non-empty before submit runs.
                if (!feedTypeView.getText().toString().equals("请选择您要反馈的类型")) {
                    if (!editText.getText().toString().equals("")) {
                        submit();
                    } else {
                        ToastUtils.show(this, "请填写现象描述和意见");
                    }
                } else {
                    ToastUtils.show(this, "请选择您要反馈的类型");
                }
                break;
        }

    }

    private void submit() {
        // The add tile is removed before serializing so only image entries are sent. The isEmpty
        // check keeps get from running on an empty list.
        if (!picList.isEmpty() && picList.get(picList.size() - 1).getBase64str().equals("add_img")) {
            picList.remove(picList.size() - 1);
        }
        // Sends the form as POST parameters. pic carries picList as a JSON array of Base64strModel
        // objects, including any empty-string entries from failed uploads.
        OkHttpUtils.post().url(ApiUrls.addProductFeedbackUrl)
                .addParams("prid", productId)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("description", editText.getText().toString())
                .addParams("feedback_type", feedTypeView.getText().toString())
                .addParams("pic", JSON.toJSONString(picList))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(FeedBackProductActivity.this, "提交失败，请检查网络");
                restoreAddTile();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Expects a JSON body with an integer code and a string errmsg; a missing key
                    // or malformed body lands in the catch. errmsg is shown whenever parsing
                    // succeeds, and code 0 closes the screen.
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    String errmsg = json.getString("errmsg");
                    ToastUtils.show(FeedBackProductActivity.this, errmsg);
                    if (code == 0) {
                        FeedBackProductActivity.this.finish();
                    } else {
                        restoreAddTile();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(FeedBackProductActivity.this, "提交失败");
                    restoreAddTile();
                }
            }
        });
    }

    /**
     * Puts the add tile back only when there is room (fewer than four entries) and the last entry
     * is not already the tile, so repeated failures never add it twice.
     */
    private void restoreAddTile() {
        if (picList.size() < 4 && (picList.isEmpty() || !picList.get(picList.size() - 1).getBase64str().equals("add_img"))) {
            picList.add(new Base64strModel("add_img"));
            adapter.notifyDataSetChanged();
        }
    }

}

/*
 * Runs the shop's product management screen: four tabs backed by fragments, a keyword search box,
 * and replacement of a product's main image. initTopBar builds three ShopManageFragment pages
 * (types 1 to 3) plus a ShopDraftFragment, keeps all of them alive in the ViewPager, and lets the
 * list fragments report counts into the tab labels. Typing or searching stores the text in the
 * public keyword field and reloads the first page of every non-draft tab. chooseImageForProduct
 * remembers a product id and opens the gallery. The picked image is uploaded through OssUploader,
 * its URL is posted once the upload reaches 100, and the first two tabs are reloaded on success.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.ShopDraftFragment;
import com.cn.nordenor.fragment.ShopManageFragment;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.oss.OssUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopManageActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * These titles feed getPageTitle. Because setupWithViewPager rebuilds the tabs from the
     * adapter, these strings, not the addTab labels, end up shown.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Index i holds the page for tab i. Index 3 is the draft page, a different class that every
     * cast to ShopManageFragment skips.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Product whose main image is being replaced. chooseImageForProduct sets it, and
     * updateMainImage reads it only after the picker and upload finish, so a new call in between
     * changes which product receives the image.
     */
    private int productId;
    private EditText keywordEdit;

    /**
     * Current search text, which starts empty and is written before each refresh.
     */
    public String keyword = "";

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_manage;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getTitle2() {
        return "商品管理";
    }

    @Override
    protected String getRightText() {
        return "添加";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected void onRightTextClick(View rightTextView) {
        super.onRightTextClick(rightTextView);
        startActivity(new Intent(this, AddCommodityActivity.class));
    }

    /**
     * Tab to open first, taken from the "position" extra (default 0). It must be 0 to 3, because
     * getTabAt returns null for any other index.
     */
    private int initialPosition;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initialPosition = getIntent().getIntExtra("position", 0);
        initTopBar();
    }

    public void refreshFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            // Skips index 3 because the draft page is not a ShopManageFragment. The others reload
            // with type i + 1, so tab 0 loads type 1, tab 1 type 2 and tab 2 type 3.
            if (i != 3) {
                ShopManageFragment shopManageFragment = (ShopManageFragment) fragments.get(i);
                shopManageFragment.reloadFirstPage(i + 1);
            }
        }
    }

    /** 初始化Tab布局 */
    private void initTopBar() {
        keywordEdit = findViewById(R.id.ed_sousuo);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key commits the text and reloads. Other editor actions return false,
                // so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = keywordEdit.getText().toString();
                    refreshFragments();
                    return true;
                }
                return false;
            }
        });
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit also reloads all three list tabs, so typing "abc" triggers three
                // refreshes.
                keyword = s.toString();
                refreshFragments();
            }
        });
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        tabLayout.addTab(tabLayout.newTab().setText("出售中"));
        tabLayout.addTab(tabLayout.newTab().setText("已下架"));
        tabLayout.addTab(tabLayout.newTab().setText("待审核"));
        tabLayout.addTab(tabLayout.newTab().setText("草稿"));

        tabTitles.add("出售中");
        tabTitles.add("已下架");
        tabTitles.add("待审核");
        tabTitles.add("草稿");
        //创建各Tab对应的Fragment，最后一个是草稿页
        fragments.clear();
        for (int i = 0; i < tabTitles.size(); i++) {
            // Index 3 gets ShopDraftFragment with argument 3. The others get ShopManageFragment
            // with i + 1, matching the types refreshFragments reloads.
            if (i == 3) {
                ShopDraftFragment shopDraftFragment = ShopDraftFragment.newInstance(i);
                fragments.add(shopDraftFragment);
            } else {
                ShopManageFragment shopManageFragment = ShopManageFragment.newInstance(i + 1);
                shopManageFragment.setCountListener(new ShopManageFragment.ShopCountListener() {
                    @Override
                    public void updateCounts(int shopType, int counts) {
                        if (shopType == 0) {
                            tabLayout.getTabAt(0).setText("出售中(" + counts + ")");
                        }
                        if (shopType == 1) {
                            tabLayout.getTabAt(1).setText("已下架(" + counts + ")");
                        }
                        if (shopType == 2) {
                            tabLayout.getTabAt(2).setText("违规下架(" + counts + ")");
                        }
                    }
                });
                fragments.add(shopManageFragment);
            }
        }
        //Tab切换
        tabLayout.addOnTabSelectedListener(this);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        //预加载全部页面
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Selecting the start tab after setup also moves the pager through onTabSelected.
        tabLayout.getTabAt(initialPosition).select();
    }

    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed on notifyDataSetChanged, so the
            // pager rebuilds the pages instead of keeping the old ones.
            return POSITION_NONE;
        }
    }

    /**
     * Writes a new count into the off-shelf tab label, in the same format the count listener uses.
     */
    public void updateOffShelfTabCount(int counts) {
        tabLayout.getTabAt(1).setText("已下架(" + counts + ")");
    }

    //为指定商品选择新的主图
    public void chooseImageForProduct(int productId) {
        // The id is stored before the picker opens because the result later arrives in
        // onActivityResult with no product id of its own.
        this.productId = productId;
        openImagePicker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // CHOOSE_REQUEST is the request code passed in openImagePicker.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> outPutList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection ends here; otherwise only the first item's original path,
                    // not the cropped one, is uploaded.
                    if (outPutList.size() == 0) {
                        return;
                    }
                    String imageUri = outPutList.get(0).getPath();
                    //裁剪后的图片路径
                    String cutPath = outPutList.get(0).getCutPath();
                    Log.e("imageUri", "imageUri:" + imageUri);
                    uploadImage(imageUri);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * 上传新的主图
     */
    private void uploadImage(String imageUri) {
        // Builds the object key from the same timestamp, random number and suffix that are passed
        // to upload, so imageUrl names the stored object before the upload finishes.
        OssUploader ossUploader = new OssUploader(MyApplication.getInstance());
        long time = ossUploader.getTimestamp();
        int random = ossUploader.getRandomNumber();
        String dir = ossUploader.getKeyPart(ossUploader.folder);
        String suffix = ossUploader.getKeyPart(imageUri);
        String imageUrl = ossUploader.buildObjectKey(dir, time, random, suffix);

        ossUploader.upload(ossUploader.folder, imageUri, time, random, suffix);
        ossUploader.setProgressListener(new OssUploader.UploadProgressListener() {
            @Override
            public void onProgress(final double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The handler runs on the UI thread. A progress of 100.0 means finished
                        // and sets the main image, -1 reports a network failure, and any other
                        // value does nothing.
                        if (progress == 100.0) {
                            //设置主图
                            updateMainImage(imageUrl);
                        } else if (progress == -1) {
                            ToastUtils.show(ShopManageActivity.this, "请检查网络");
                        }
                    }
                });
            }
        });
    }

    //提交修改后的商品主图
    private void updateMainImage(String url) {
        // Sends the shop id, the stored productId and the new image URL as form parameters.
        OkHttpUtils.post()
                .url(ApiUrls.updateProductPicUrl)
                .addParams("shopid", "" + UserPreferences.getShopId())
                .addParams("prdid", "" + productId)
                .addParams("picurl", url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(ShopManageActivity.this, "请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    public void parseResponse(String response, int id) {
                        Log.e("修改主图", "修改主图response：" + response);
                        try {
                            // The server message is shown whatever the code. A missing code or
                            // errmsg field throws JSONException, which is only printed, so the
                            // user then sees nothing.
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("errmsg");
                            ToastUtils.show(ShopManageActivity.this, msg);
                            // On success only tabs 0 and 1 reload, with types 1 and 2; the
                            // pending-review and draft tabs are left as they are.
                            if (code == 0) {
                                //成功刷新数据
                                ShopManageFragment fragment = (ShopManageFragment) fragments.get(0);
                                ShopManageFragment fragment2 = (ShopManageFragment) fragments.get(1);
                                fragment.reloadFirstPage(1);
                                fragment2.reloadFirstPage(2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 打开选择图片的工具
     */
    private void openImagePicker() {
        // Picks a single image. The last argument, CHOOSE_REQUEST, must match the case in
        // onActivityResult.
        ImagePicker.openGallery(this, PictureMimeType.ofImage(), 1, 1, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step with a tapped tab; reselecting or unselecting a tab needs no
        // action.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}

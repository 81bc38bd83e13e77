/*
 * Edits an ordered list of description images. initData receives image paths in the "list" extra
 * (babyList) and builds a parallel mediaList of LocalMedia for display. Row buttons move an image
 * up or delete it, and each change is applied to both lists at the same index so they stay
 * aligned. The add button opens the picker with mediaList preselected, and its result replaces
 * both lists. Saving, from either the right-hand top-bar text or the exit dialog, sends babyList
 * as a "babyList" string-array broadcast and finishes.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ProductDescriptionAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public  class CompileBabyDescriptionActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Paths returned to the caller, either local "/storage/" paths or remote paths with the asset
     * host prefix stripped; index i is meant to match mediaList index i.
     */
    private List<String> babyList = new ArrayList<>();
    private ProductDescriptionAdapter adapter;
    /**
     * Maximum number of images the picker allows in one selection.
     */
    private int maxCount = 15;
    /**
     * Rows shown by the adapter; also handed to the picker as the current selection.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    @Override
    protected String getTitle2() {
        return "宝贝描述";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "保存";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Intent intent = new Intent();
        intent.setAction("com.cn.chadianwnag.babyDesc");
        // The cast needs babyList to be an ArrayList at runtime.
        intent.putStringArrayListExtra("babyList", (ArrayList<String>) babyList);
        sendBroadcast(intent);
        finish();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Replaces the initial empty list and is null when the extra is missing, which the null
        // checks further down allow for.
        babyList = (List<String>) getIntent().getSerializableExtra("list");
        initTopBar();
        if (babyList != null && babyList.size() > 0) {
            mediaList.clear();
            for (int i = 0; i < babyList.size(); i++) {
                String url = babyList.get(i);
                LocalMedia media = new LocalMedia();
                media.setMimeType(1);
                // Stored paths are turned into full image URLs for display, while babyList keeps
                // them as they were stored.
                media.setPath(ImageUrlUtils.getImageUrl(url));
                mediaList.add(media);
            }
        }
    }

    private void initTopBar() {
        findViewById(R.id.tv_next).setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on mediaList before initData fills it.
        adapter = new ProductDescriptionAdapter(R.layout.layout_baby_descrip_add_img, mediaList, this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvShangYi:
                        // Moving the first row up is ignored; otherwise, for example, position 3
                        // swaps with 2 in both lists.
                        if (position != 0) {
                            Collections.swap(mediaList, position - 1, position);
                            Collections.swap(babyList, position - 1, position);
                            CompileBabyDescriptionActivity.this.adapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tvShanchu:
                        mediaList.remove(position);
                        babyList.remove(position);
                        // Adapter positions include header rows, so the data index is offset by
                        // the header count before notifying.
                        int position2 = position + CompileBabyDescriptionActivity.this.adapter.getHeaderLayoutCount();
                        CompileBabyDescriptionActivity.this.adapter.notifyItemRemoved(position2);
                        // Rebinds the rows from the removed spot onward so their positions
                        // refresh; for example, with no headers, 5 images and index 1 deleted, 4
                        // remain and notifyItemRangeChanged(1, 3) covers rows 1 to 3.
                        CompileBabyDescriptionActivity.this.adapter.notifyItemRangeChanged(position2, mediaList.size() - position2);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Opens an image-only gallery with at most maxCount picks and the current
                // mediaList preselected; the result arrives in onActivityResult under
                // CHOOSE_REQUEST.
                ImagePicker.openGallery(this, PictureMimeType.ofImage(), maxCount, 2, false, 1, 1, mediaList, PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (babyList == null) {
                babyList = new ArrayList<>();
            }
            // Both lists are rebuilt from the picker's result rather than appended to.
            babyList.clear();
            mediaList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia image = selectList.get(i);
                String path = image.getPath();
                LogUtils.errorLong("上传描述图片", "选择的图片：" + path);
                mediaList.add(image);
                // Local files are kept by path, and remote https images are reduced to the part
                // after the asset host prefix, so prefix + "a/b.jpg" becomes "a/b.jpg". Paths
                // matching neither prefix are shown but not added to babyList.
                if (path.startsWith("/storage/")) {
                    babyList.add(path);
                } else if (path.startsWith("https")) {
                    babyList.add(path.replace("https://mall-assets.example/", ""));
                }
            }
            adapter.setNewData(mediaList);
        }
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving only when there are images; an empty or null list leaves directly.
        if (babyList != null && babyList.size() > 0) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here with the same rule as onBackPressed, except that the empty
        // case calls finish directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (babyList != null && babyList.size() > 0) {
                showExitDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        // Cancel finishes without broadcasting, so edits are dropped; confirm sends the same
        // broadcast as the right-hand text.
        DialogBuilder dialog = AppUtils.buildTipDialog(this, "是否保存修改内容？", "取消", "保存", false);
        dialog.setListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("com.cn.chadianwnag.babyDesc");
                intent.putStringArrayListExtra("babyList", (ArrayList<String>) babyList);
                sendBroadcast(intent);
                finish();
            }
        });
        dialog.show();
    }


    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_compile_baby_description;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
}

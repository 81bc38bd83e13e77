/*
 * Manages an ordered list of image paths that arrive in the "list" extra, or an empty list if
 * there is none. The user can add images from the gallery, move an image up or delete it. The
 * right text, or the confirm button of the exit dialog, broadcasts the list as "babyList" and
 * finishes. initData must run initTopBar before setNewData because the adapter is created there.
 * Back presses with a non-empty list show the exit dialog. Cancel there finishes without
 * broadcasting, which drops the changes.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.BabyDescriptionAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BabyDescriptionActivity extends BaseActivity implements View.OnClickListener {

    private List<String> babyList;
    private RecyclerView recyclerView;
    private BabyDescriptionAdapter adapter;
    /**
     * Passed to the gallery picker as the selection count.
     */
    private int maxCount = 15;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_baby_description;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected String getRightText() {
        return "";
    }

    @Override
    protected void onRightTextClick(View view) {
        // Sends the current list to the listener of the babyDesc action and closes the screen.
        super.onRightTextClick(view);//获取数据，并返回到页面
        Intent intent = new Intent();
        intent.setAction("com.cn.chadianwnag.babyDesc");
        intent.putStringArrayListExtra("babyList", (ArrayList<String>) babyList);
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        babyList = (List<String>) getIntent().getSerializableExtra("list");
        // A missing extra becomes an empty list, so later code never has to check for null.
        if (babyList == null) {
            babyList = new ArrayList<>();
        }
        initTopBar();
        adapter.setNewData(babyList);
    }

    private void initTopBar() {
        findViewById(R.id.tv_next).setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//关闭Item更新时的变化动画
        adapter = new BabyDescriptionAdapter(R.layout.layout_baby_descrip_add_img, babyList, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvShangYi:
                        // Moves the image one place up. The first row has nothing above it, so it
                        // is ignored. For example, position 2 swaps indices 1 and 2.
                        if (position == 0) {
                            return;
                        } else {
                            Collections.swap(babyList, position - 1, position);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tvShanchu:
                        babyList.remove(position);
                        // Adapter positions count header views, so the data index is shifted by
                        // the header count. With one header, data index 3 is adapter position 4.
                        int positionStart = position + adapter.getHeaderLayoutCount();
                        adapter.notifyItemRemoved(positionStart);
                        adapter.notifyItemRangeChanged(positionStart, babyList.size() - positionStart);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // The request code is matched in onActivityResult to pick up the chosen images.
                ImagePicker.openGallery(this, PictureMimeType.ofImage(), maxCount, 2, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results and request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {//选择相册返回
            List<LocalMedia> selectImages = PictureSelector.obtainMultipleResult(data);
            if (selectImages == null || selectImages.size() == 0) return;
            for (int i = 0; i < selectImages.size(); i++) {
                LocalMedia media = selectImages.get(i);
                String path;
                // The compressed file is used when there is one, otherwise the original path.
                if (TextUtils.isEmpty(media.getCompressPath())) {
                    path = media.getPath();
                } else {
                    path = media.getCompressPath();
                }
                // New images go after the ones already listed.
                babyList.add(path);

            }
            adapter.setNewData(babyList);
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty list asks before leaving; an empty one just closes.
        if (babyList != null && babyList.size() > 0) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same route as onBackPressed, showing the dialog or finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (babyList != null && babyList.size() > 0) {
                showExitDialog();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {//显示退出提示框
        final DialogBuilder builder = AppUtils.buildTipDialog(this, "",
                "", "", false);
        builder.setListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onCancel() {
                // Cancel closes the screen without broadcasting.
                builder.dismiss();
                finish();
            }

            @Override
            public void onConfirm() {
                // Confirm broadcasts the list exactly as the right text does, then closes.
                builder.dismiss();
                Intent intent = new Intent();
                intent.setAction("com.cn.chadianwnag.babyDesc");
                intent.putStringArrayListExtra("babyList", (ArrayList<String>) babyList);
                sendBroadcast(intent);
                finish();
            }
        });
        builder.show();
    }
}

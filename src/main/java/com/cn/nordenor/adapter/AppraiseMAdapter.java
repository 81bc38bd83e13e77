/*
 * Binds each MyAppraiseModel into an editable evaluation row with a product picture, a star bar
 * whose value maps to a text label, a content field, and a nested four-column grid of that item's
 * photos drawn by AppraiseAdapter. Edits from the star bar and the text field are written back
 * into the adapter's own data list, so the models hold the user's input when they are read later.
 * When mode is 1 the row shows the title and prefilled content and hides the star section; any
 * other mode does the reverse. Photo taps in the nested grid are forwarded to photoClickListener
 * with the row index and the photo index.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.view.Star;
import com.shehuan.niv.NiceImageView;

import java.util.List;

/**
 * 评论
 */
public class AppraiseMAdapter extends BaseQuickAdapter<MyAppraiseModel, BaseViewHolder> {
    private Context context;
    private int imageSize;
    private int imagePadding;
    /**
     * Optional; while it is null, photo taps are ignored.
     */
    public AppraiseMAdapter.OnPhotoClickListener photoClickListener;
    /**
     * Fixed at construction; only the value 1 is handled differently in bindItem.
     */
    private int mode;

    public AppraiseMAdapter(int layoutResId, @Nullable List<MyAppraiseModel> data, Context context, int imageSize,
                            int imagePadding, int mode) {
        super(layoutResId, data);
        this.context = context;
        this.imageSize = imageSize;
        this.imagePadding = imagePadding;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAppraiseModel item) {
        bindItem(helper, item);
    }

    public void setPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    protected void bindItem(BaseViewHolder helper, MyAppraiseModel item) {
        // Captured once per bind and reused by the star listener, the photo lookup and the photo
        // click handler, so all of these act on the row index as it was at bind time.
        int position = helper.getAdapterPosition();

        if (mode == 1) {
            helper.setGone(R.id.lin_pingjia, false);
            helper.setGone(R.id.tvMiaoShu, false);
            helper.setGone(R.id.tvtitle, true);
            helper.setText(R.id.tvtitle, item.getTitle());
            helper.setText(R.id.tvcontext, item.getContent_goods());
        } else {
            helper.setGone(R.id.lin_pingjia, true);
            helper.setGone(R.id.tvMiaoShu, true);
            helper.setGone(R.id.tvtitle, false);
        }

        // Loaded from a fixed base address plus imgPic at ImageLoader2.SIZE_100.
        ImageLoader2.loadImage(context, (NiceImageView) helper.getView(R.id.img), "https://mall-images.example/", item.getImgPic(), ImageLoader2.SIZE_100);

        Star mRatingBar = helper.getView(R.id.mRatingBar);
        mRatingBar.setMark((float) item.getRank_star());
        mRatingBar.setClick(true);
        helper.setText(R.id.tvMiaoShu, item.getRank_str());

        // The mark is rounded before it is labelled, so 3.6 becomes 4 and "好". Both the label and
        // the 4 are stored in the model at the captured position.
        mRatingBar.setStarChangeLister(new Star.OnStarChangeListener() {
            @Override
            public void onStarChange(Float mark) {
                int stars = Math.round(mark);
                String label = starLabel(stars);
                getData().get(position).setRank_str(label);
                getData().get(position).setRank_star(stars);
                helper.setText(R.id.tvMiaoShu, label);
            }
        });

        EditText tvcontext = helper.getView(R.id.tvcontext);
        tvcontext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the star listener, this looks up the live position and skips the write
                // when the holder is detached (NO_POSITION).
                int current = helper.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    getData().get(current).setContent_goods(s.toString());
                }
            }
        });

        //图片
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // Each bind sets a fresh four-column grid and a new AppraiseAdapter on the inner list. The
        // cast requires the inner list's item animator to be a SimpleItemAnimator.
        mRecyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        List<MyAppraiseModel.Base64strModel> tupianbean = getData().get(position).getPhoto();
        // Logs only the first row's photo list, as JSON, under the tag myJson.
        if (position == 0) {
            Log.e("myJson", "myJson:" + JSON.toJSONString(tupianbean));
        }
        final AppraiseAdapter mImageAdapter = new AppraiseAdapter(R.layout.layout_appraise_recy_item, tupianbean, context, imageSize, imagePadding);
        mRecyclerView.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int photoPosition) {
                int id = view.getId();
                if (id == R.id.img) {
                    if (photoClickListener != null) {
                        // Passes the outer row index captured at bind time and the tapped cell's
                        // index in that row's photo grid.
                        photoClickListener.onPhotoClick(position, photoPosition);
                    }
                }
            }
        });
    }

    /**
     * Maps a rounded star count to a label. 0 gives an empty string and 1 through 5 give the five
     * grades; negatives fall into the first grade, and values above 5 give an empty string.
     */
    private String starLabel(int stars) {
        String starValue = "";
        if (stars == 0) {
            starValue = "";
        } else if (stars <= 1) {
            starValue = "非常差";
        } else if (stars <= 2) {
            starValue = "差";
        } else if (stars <= 3) {
            starValue = "一般";
        } else if (stars <= 4) {
            starValue = "好";
        } else if (stars <= 5) {
            starValue = "非常好";
        }
        return starValue;
    }

    /**
     * Receives the outer row index and the photo index inside that row's grid.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(int pos, int flowLabelPosition);
    }
}

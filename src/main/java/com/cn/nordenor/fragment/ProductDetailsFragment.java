/*
 * Shows one product image page inside the details pager. initViews reads the image path and page
 * index from the arguments, then initTopBar loads the image, either as a local file or as a
 * medium-size network image sized to the screen width. Tapping the image asks the hosting
 * ProductdetailsActivity to preview images starting at this page's index.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 商品轮播图片页面
 */
public class ProductDetailsFragment extends BaseFragment implements View.OnClickListener {

    private String imageUrl;
    /**
     * Index of this image within the pager, passed to previewImage on tap.
     */
    private int position;
    private View rootView;
    private ImageView bannerImage;
    private int type;

    public static ProductDetailsFragment newInstance(String args, int position, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("args_page", args);
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId2() {
        return R.layout.layout_fragment_product_details;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        imageUrl = getArguments().getString("args_page");
        this.position = getArguments().getInt("position");
        type = getArguments().getInt("type");
        // A second copy of the layout is inflated here, and initTopBar loads the image and sets
        // the click listener on this copy, not on the rootView argument.
        this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_product_details, null);
        initTopBar(rootView);
    }

    private void initTopBar(View rootView) {
        // The screen width is passed as both width and height, so the image is requested as a
        // square, for example 1080 by 1080 on a 1080-pixel-wide screen.
        int width = QMUIDisplayHelper.getScreenWidth(getContext());
        bannerImage = rootView.findViewById(R.id.banner_image);
        bannerImage.setOnClickListener(this);
        // 本地路径直接加载，否则按网络图片地址加载
        if (imageUrl.contains("/storage/") || imageUrl.startsWith("/storage/")) {
            GlideUtils.loadImageOrGif(getContext(), imageUrl, bannerImage);
        } else {
            GlideUtils.loadWithSize(getContext(), ImageUrlUtils.getImageUrl(imageUrl, AppConstants.IMAGE_SIZE_MEDIUM), bannerImage, width, width);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.banner_image:
                // The cast requires the host to be ProductdetailsActivity; the null check covers a
                // fragment that is no longer attached.
                ProductdetailsActivity activity = (ProductdetailsActivity) getActivity();
                if (activity != null) {
                    activity.previewImage(v, this.position);
                }
                break;
        }
    }
}

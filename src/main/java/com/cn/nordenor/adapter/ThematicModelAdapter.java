/*
 * Binds topic template blocks, each a rounded card with an optional main tag, a title area and a
 * nested three-column product grid. The card background is loaded with Glide into a target stored
 * as a view tag on the card. That earlier target is cleared at the start of every bind, so a slow
 * load started for another item cannot paint a reused card. The first row shows its title area and
 * hides the go button when showTitle is set; later rows show both the title area and the go button
 * when showGoButton is set. Product taps open the detail screen directly, while go button clicks
 * are passed on to the outer child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

/**
 * 专题模板
 */
public class ThematicModelAdapter extends BaseQuickAdapter<ThematicHomeBean.ListBeanXX, BaseViewHolder> {

    private final Context context;
    private final int maxWidth;
    /**
     * Decides whether row 0 shows its title area and loads its background; it is changed through
     * setShowTitle.
     */
    private boolean showTitle = true;
    /**
     * Does the same for rows after the first, and also decides whether their go button is shown.
     */
    private boolean showGoButton = true;

    public ThematicModelAdapter(Context context) {
        super(R.layout.item_thematic_model, null);
        this.context = context;
        maxWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 20);
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.ListBeanXX item) {
        String mainTag = item.getMainTag();
        String bghome = item.getBghome();
        List<ThematicHomeBean.ListBeanXX.ListBeanX> list = item.getList();

        QMUILinearLayout parentLayout = (QMUILinearLayout) helper.getView(R.id.ly_parent);
        parentLayout.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        // The tag holds the Glide target that into() returned during an earlier bind of this card.
        Object pendingBg = parentLayout.getTag(R.id.ly_parent);
        if (pendingBg instanceof SimpleTarget) {
            Glide.with(context).clear((SimpleTarget<?>) pendingBg);
        }

        View lyTop = helper.getView(R.id.ly_top);


        // An empty or null main tag collapses the whole top strip.
        if (TextUtils.isEmpty(mainTag)) {
            lyTop.setVisibility(View.GONE);
        } else {
            lyTop.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_main_tag, mainTag);
        }

        LinearLayout lyTitle = (LinearLayout) helper.getView(R.id.ly_title);

        if (helper.getLayoutPosition() == 0) {
            //第一条数据
            if (showTitle) {
                // With this library's setGone, false hides the view, so the first row does not
                // show the go button.
                helper.setGone(R.id.btn_go, false);
                parentLayout.setTag(R.id.ly_parent, Glide.with(context).asDrawable().load(ImageUrlUtils.getImageUrl(bghome)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        parentLayout.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // If the load fails, the card falls back to the app background colour.
                        parentLayout.setBackgroundColor(context.getResources().getColor(R.color.AppBg));
                    }
                }));
                lyTitle.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getColTitle()) ? "" : item.getColTitle());
                helper.setText(R.id.tv_subtitle, TextUtils.isEmpty(item.getSubtitle()) ? "" : item.getSubtitle());

            } else {
                lyTitle.setVisibility(View.GONE);
            }

        } else {
            if (showGoButton) {
                parentLayout.setTag(R.id.ly_parent, Glide.with(context).asDrawable().load(ImageUrlUtils.getImageUrl(bghome)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        parentLayout.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        parentLayout.setBackgroundColor(context.getResources().getColor(R.color.AppBg));
                    }
                }));
                lyTitle.setVisibility(View.VISIBLE);
                helper.setGone(R.id.btn_go, true);

            } else {
                lyTitle.setVisibility(View.GONE);
            }

            // Later rows get their title texts even when the title area is hidden.
            helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getColTitle()) ? "" : item.getColTitle());
            helper.setText(R.id.tv_subtitle, TextUtils.isEmpty(item.getSubtitle()) ? "" : item.getSubtitle());

        }


        RecyclerView rvList = helper.getView(R.id.rv_list);
        // A new layout manager and a new inner adapter are made on every bind. The inner adapter
        // is built with this row's position and takes the item's list as its data.
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        rvList.setHasFixedSize(true);
        ThematicRecommendAdapter thematicRecommendAdapter = new ThematicRecommendAdapter(context, helper.getLayoutPosition());
        thematicRecommendAdapter.setNewData(list);
        rvList.setAdapter(thematicRecommendAdapter);

        thematicRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry is read from the inner adapter's data. Entries without a
                // product are ignored; the rest start the detail activity with the product id
                // under the extra key id.
                ThematicHomeBean.ListBeanXX.ListBeanX listBeanX = thematicRecommendAdapter.getData().get(position);
                ThematicHomeBean.ListBeanXX.ListBeanX.ProductBeanXXX product = listBeanX.getProduct();
                if (product == null) {
                    return;
                }

                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", product.getId());
                context.startActivity(intent);

            }
        });

        QMUIRoundButton btnGo = (QMUIRoundButton) helper.getView(R.id.btn_go);
        btnGo.setChangeAlphaWhenPress(true);

        // Registering the go button sends its clicks to the outer adapter's child click listener
        // along with this row's position.
        helper.addOnClickListener(R.id.btn_go);

    }
}

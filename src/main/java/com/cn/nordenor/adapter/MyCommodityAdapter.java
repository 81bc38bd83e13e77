/*
 * Binds one of the user's product reviews into a list row: avatar, product picture, title, spec,
 * price, a rating label, a masked nickname and the review text. It then fills a four-column media
 * grid, an optional shop reply and an optional follow-up review with its own grid. convert passes
 * each item to fillItem, which gives every grid a new PjpicrecyitemAdapter on each bind. Tapping a
 * grid image opens PicturePreviewActivity with that grid's images. A video is placed first in a
 * grid but removed from the preview list, so the tapped position is lowered by one to keep
 * pointing at the same image.
 */
package com.cn.nordenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.bean.MyCommodotyModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCommodityAdapter extends BaseQuickAdapter<MyCommodotyModel.DataBean.ListBean, BaseViewHolder> {
    /**
     * Used for image loading, the grid layout managers and starting the preview; it is cast to
     * Activity on image taps, so it must be an Activity.
     */
    private Context context;

    /**
     * Passes a null list to the base adapter, so rows appear only after data is supplied later.
     */
    public MyCommodityAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        this.context = context;
    }

    /**
     * Rows are recycled, so the reply, the follow-up text and the follow-up grid are set on both
     * branches; otherwise a previous item's content could stay visible.
     */
    protected void fillItem(BaseViewHolder helper, MyCommodotyModel.DataBean.ListBean item) {
        //头像加载
        if (item.getHead_url() != null) {
            String headPath = item.getHead_url();
            ImageLoader2.loadImageWithPlaceholder(context,(ImageView) helper.getView(R.id.imgUserHead), "https://img.store.example/", headPath, ImageLoader2.SIZE_100, R.drawable.img_head_moren);
        } else {
            // A null head URL becomes an empty path, and the loader is given the default avatar
            // drawable as placeholder in both branches.
            String headPath = "";
            ImageLoader2.loadImageWithPlaceholder(context,(ImageView) helper.getView(R.id.imgUserHead), "https://img.store.example/", headPath, ImageLoader2.SIZE_100, R.drawable.img_head_moren);
        }
        // rel_pro becomes a child-click target; the reaction is defined by whoever sets this
        // adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.rel_pro);

        ImageLoader2.loadImage(context,(ImageView) helper.getView(R.id.img_pro), "https://img.store.example/", item.getPicurl(), ImageLoader2.SIZE_300);
        helper.setText(R.id.tvTitle, item.getProduct_name());
        helper.setText(R.id.tvguige, item.getProduct_attr());
        // The formatted price is prefixed with a yen sign (U+00A5) and a space.
        helper.setText(R.id.tvPrice, "\u00A5 " + AppUtils.formatPrice(item.getShop_price()));
        int pjNum = item.getStar_intro();
        // Stars above 3 show "good", exactly 3 shows "neutral", and anything lower, including 0,
        // shows "bad"; for example 5 gives 好评 and 2 gives 差评.
        helper.setText(R.id.tvPingjia, pjNum > 3 ? "好评" : pjNum == 3 ? "中评" : "差评");
        helper.setText(R.id.tvAddTime, item.getAddtime());
        // The name comes from the logged-in user's preferences, not from the item.
        String nickName=UserPreferences.getNickName();
        if (nickName != null && nickName.length() != 0) {
            // Keeps the first and last characters around four asterisks: "Alice" becomes "A****e",
            // and a one-character name "A" becomes "A****A".
            nickName=nickName.substring(0,1)+"****"+nickName.substring(nickName.length()-1,nickName.length());
            helper.setText(R.id.tvName, nickName);
        }else{
            helper.setText(R.id.tvName, "****");
        }
        helper.setText(R.id.tvContext, item.getContent_goods());
        //图片视频的接收
        String strVideo = item.getContent_serv();
        MyAppraiseModel.AllVideoBean mAllVideoBean = null;
        // The JSON is parsed only when it is non-empty; otherwise the bean stays null and no video
        // tile is added.
        if (!TextUtils.isEmpty(strVideo)) {
            mAllVideoBean = GsonUtils.fromJson2(strVideo, MyAppraiseModel.AllVideoBean.class);
        }
        List<String> imageStrs = item.getPic_list();
        List<LocalMedia> mediaList = new ArrayList<>();
        // The video tile is added only inside this branch, so a review with a video but no
        // pictures gets an empty grid.
        if(imageStrs!=null&&imageStrs.size()>0){
            for (int i = 0; i < imageStrs.size(); i++) {
                String imagePath = imageStrs.get(i);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(ImageUrlUtils.getImageUrl(imagePath));
                mediaList.add(localMedia);
            }
            if (mAllVideoBean != null && !TextUtils.isEmpty(mAllVideoBean.getVideourl())) {
                LocalMedia localMedia = new LocalMedia();
                // This entry differs from the image entries: it has mime type 2, the cover picture
                // URL as its cut path and the video URL as its path.
                localMedia.setMimeType(2);
                localMedia.setCutPath(ImageUrlUtils.getImageUrl(mAllVideoBean.getPicurl()));
                localMedia.setPath(ImageUrlUtils.getImageUrl(mAllVideoBean.getVideourl()));
                // The video is inserted at index 0; the preview handler depends on this when it
                // removes the first entry.
                mediaList.add(0, localMedia);
            }
        }

        RecyclerView generalRecyclerView = helper.getView(R.id.picRecyclerView);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        generalRecyclerView.setLayoutManager(manager);
        // A recycled RecyclerView keeps its decorations, so the spacing is added only once instead
        // of stacking on every bind.
        if (generalRecyclerView.getItemDecorationCount() == 0) {
            // Uses 2dp spacing, together with the outer adapter's header count.
            generalRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 2), getHeaderLayoutCount(), true, 1));
        }
        PjpicrecyitemAdapter generalAdapter = new PjpicrecyitemAdapter(R.layout.layout_recy_pj_recy_item, mediaList,context);
        generalRecyclerView.setAdapter(generalAdapter);
        // An effectively final copy, so the anonymous listener can capture it.
        MyAppraiseModel.AllVideoBean finalMAllVideoBean = mAllVideoBean;
        generalAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //预览图片
                    case R.id.img:
                        // Filters out rapid repeat taps so the preview is not opened twice.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            // Works on a copy, so removing the video does not change the list
                            // behind the grid.
                            List<LocalMedia> listSub = new ArrayList<>();
                            listSub.addAll(mediaList);
                            if(finalMAllVideoBean!=null){
                                if(!TextUtils.isEmpty(finalMAllVideoBean.getVideourl())){
                                    listSub.remove(0);
                                    // For example, with a grid of [video, img1, img2], tapping
                                    // img1 at position 1 sends [img1, img2] with position 0.
                                    position--;
                                }
                            }
                            Intent intent=new Intent(context, PicturePreviewActivity.class);
                            // The ArrayList is sent as a Serializable extra together with the
                            // adjusted start index.
                            intent.putExtra("previewSelectList",(Serializable) listSub);
                            intent.putExtra("position",position);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.a5, 0);
                        }
                        break;
                }
            }
        });
        //掌柜回复
        if (item.getReply() != null && !item.getReply().equals("")) {
            // The reply is prefixed with "掌柜回复:" (shopkeeper reply); setGone(id, true) shows the
            // view and false hides it.
            helper.setText(R.id.tvReturnContext,"掌柜回复:"+ item.getReply());
            helper.setGone(R.id.tvReturnContext, true);
        } else {
            helper.setGone(R.id.tvReturnContext, false);
        }
        //追加评价
        if(item.getContent_sec()!=null&&!item.getContent_sec().equals("")){
            helper.setText(R.id.tvAddContext,item.getContent_sec());
            // The follow-up label and its text are shown or hidden together.
            helper.setGone(R.id.tvZhuiJia, true);
            helper.setGone(R.id.tvAddContext,true);
        }else{
            helper.setGone(R.id.tvZhuiJia, false);
            helper.setGone(R.id.tvAddContext,false);
        }
        //追加评价图片视频信息
        String  strVideo_zj= item.getContent_serv();
        MyAppraiseModel.AllVideoBean zj_mAllVideoBean = null;
        if(!TextUtils.isEmpty(strVideo_zj)){
            zj_mAllVideoBean=GsonUtils.fromJson2(strVideo_zj, MyAppraiseModel.AllVideoBean.class);
        }
        //追加评价图片信息
        if (item.getContent_sec_pic() != null && !item.getContent_sec_pic().equals("")) {
            List<String> content_sec_pic = item.getContent_sec_pic();
            List<LocalMedia> zj_mediaList = new ArrayList<>();
            if(content_sec_pic!=null&&content_sec_pic.size()>0){
                for (int i = 0; i < content_sec_pic.size(); i++) {
                    String imagePath = content_sec_pic.get(i);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(ImageUrlUtils.getImageUrl(imagePath));
                    zj_mediaList.add(localMedia);
                }
                if (zj_mAllVideoBean != null) {
                    if(!TextUtils.isEmpty(zj_mAllVideoBean.getZj_videourl())){
                        LocalMedia zjlocalMedia = new LocalMedia();
                        zjlocalMedia.setMimeType(2);
                        zjlocalMedia.setCutPath(ImageUrlUtils.getImageUrl(zj_mAllVideoBean.getZj_picurl()));
                        zjlocalMedia.setPath(ImageUrlUtils.getImageUrl(zj_mAllVideoBean.getZj_videourl()));
                        // As in the first grid, the follow-up video leads the list and is added
                        // only when there are follow-up pictures.
                        zj_mediaList.add(0, zjlocalMedia);
                    }
                }
            }
            RecyclerView zj_picRecyclerView = helper.getView(R.id.picaddRecyclerView);
            GridLayoutManager zj_manager = new GridLayoutManager(context, 4);
            zj_picRecyclerView.setLayoutManager(zj_manager);
            if (zj_picRecyclerView.getItemDecorationCount() == 0) {
                // The follow-up grid uses 4dp spacing instead of 2dp.
                zj_picRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 4), getHeaderLayoutCount(), true, 1));
            }
            PjpicrecyitemAdapter zj_generalAdapter = new PjpicrecyitemAdapter(R.layout.layout_recy_pj_recy_item, zj_mediaList,context);
            zj_picRecyclerView.setAdapter(zj_generalAdapter);
            MyAppraiseModel.AllVideoBean finalZj_mAllVideoBean = zj_mAllVideoBean;
            zj_generalAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        //预览图片
                        case R.id.img:
                            if (!DoubleUtils.isFastDoubleClick()) {
                                List<LocalMedia> listSub = new ArrayList<>();
                                listSub.addAll(zj_mediaList);
                                if(finalZj_mAllVideoBean!=null){
                                    if(!TextUtils.isEmpty(finalZj_mAllVideoBean.getZj_videourl())){
                                        listSub.remove(0);
                                        // Same shift as the first grid: removing the leading video
                                        // moves each image one index down.
                                        position--;
                                    }
                                }
                                Intent intent=new Intent(context, PicturePreviewActivity.class);
                                intent.putExtra("previewSelectList",(Serializable) listSub);
                                intent.putExtra("position",position);
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.a5, 0);
                            }
                            break;
                    }
                }
            });
        } else {
            RecyclerView zj_picRecyclerView = helper.getView(R.id.picaddRecyclerView);
            // With no follow-up pictures, the adapter is cleared so a recycled row does not keep
            // showing another review's follow-up media.
            zj_picRecyclerView.setAdapter(null);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommodotyModel.DataBean.ListBean item) {
        fillItem(helper, item);
    }
}

/*
 * Binds one shop review per row: the reviewer's avatar and name, the product, a rating label, the
 * shop's reply, and separate text and picture grids for the first review and any follow-up review.
 * Each picture list becomes its own nested grid with its own adapter. Tapping a picture opens a
 * full-screen preview of that list. Taps on the reply button and the goods area go to the
 * adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.bean.ShopCommnetBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCommentAdapter extends BaseQuickAdapter<ShopCommnetBean.ListBean, BaseViewHolder> {
    private final Context context;

    public ShopCommentAdapter(Context context){
        // The layout is fixed and the rows start empty; the list is supplied later. The stored
        // context loads images and starts the preview screen.
        super(R.layout.item_shopcomment_item, null);
        this.context=context;
    }

    /**
     * Every branch below sets visibility both ways because row views are recycled; a row that once
     * showed pictures or a reply would otherwise keep them for the next item.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopCommnetBean.ListBean item){
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        ImageView iv_good = helper.getView(R.id.iv_good);

        // TextUtils.isEmpty treats null as empty, so a missing nickname shows as blank instead of
        // "null".
        String nickName = TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname();

        helper.setText(R.id.tv_name, nickName);
        helper.setText(R.id.tv_time, item.getAddtime());
        helper.setText(R.id.tv_title, item.getProduct_name());
        helper.setText(R.id.tv_price, "￥" + item.getShop_price());
        helper.setText(R.id.tv_content, item.getContent_goods());

        // If the avatar fails to load, the default head drawable is shown.
        GlideUtils.loadWithError(context, ImageUrlUtils.getImageUrl(
                item.getHead_url()), iv_avatar,
                R.drawable.img_head_moren);

        // AppConstants.IMAGE_SIZE is appended to the resolved URL to request a sized image.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(
                item.getPicurl()) + AppConstants.IMAGE_SIZE, iv_good);

        //评价状态
        int star_intrp = item.getStar_intro();
        // The star value maps to a label: exactly 3 is neutral (中评), above 3 is positive (e.g. 5
        // gives 好评), and anything below 3, including 0, is negative (差评).
        if(star_intrp == 3){
            helper.setText(R.id.tv_status, "中评");
        }else if(star_intrp > 3){
            helper.setText(R.id.tv_status, "好评");
        }else{
            helper.setText(R.id.tv_status, "差评");
        }

        String replyStr = item.getReply();
        // setGone's flag means "visible". With no reply, the response button shows and the reply
        // block is hidden; with a reply, the button hides and the reply text shows.
        if(TextUtils.isEmpty(replyStr)){
            helper.setGone(R.id.btn_response, true);
            helper.setGone(R.id.ly_reply, false);

        }else{
            helper.setGone(R.id.btn_response, false);
            helper.setGone(R.id.ly_reply, true);
            helper.setText(R.id.tv_shop_reply, item.getReply());//商家回复内容
        }
        //评论图片
        TextView tv_zhuijia=helper.getView(R.id.tvZhuiJia);
        TextView tv_content=helper.getView(R.id.tvAddContext);
        RecyclerView imgRv = helper.getView(R.id.rv_pic);
        RecyclerView imgRvZJ=helper.getView(R.id.rv_pic_zj);
        //首次评价
        List<String> list = item.getPic_list();
        // A null or empty list hides the first-review grid.
        if(null == list || list.size() == 0){
            imgRv.setVisibility(View.GONE);
        }else{
            // Each server path is resolved to a full URL and wrapped in LocalMedia. The same list
            // feeds both the grid and the preview screen.
            List<LocalMedia> medias=new ArrayList<>();
            for (int i=0;i<list.size();i++){
                String url=list.get(i);
                LocalMedia localMedia=new LocalMedia();
                localMedia.setPath(ImageUrlUtils.getImageUrl(url));
                medias.add(localMedia);
            }
            imgRv.setVisibility(View.VISIBLE);
            imgRv.setHasFixedSize(true);
            // The column count follows the picture count: 1 picture gives 1 column, 2 give 2, and
            // 3 or more give 3 (5 pictures fill two rows of 3).
            if (list.size() >= 3){
                imgRv.setLayoutManager(new GridLayoutManager(context,3));
            }else{
                if (list.size()==1){
                    imgRv.setLayoutManager(new GridLayoutManager(context,1));
                }else {
                    imgRv.setLayoutManager(new GridLayoutManager(context,2));
                }
            }
            CommentImgItemAdapter adapter=new CommentImgItemAdapter(R.layout.layout_recy_pj_recy_item,medias,context);
            adapter.updateItemSize();
            imgRv.setAdapter(adapter);
            // The whole picture list (an ArrayList, so Serializable) and the tapped index go to
            // the preview, which opens on that picture.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent=new Intent(context, PicturePreviewActivity.class);
                    intent.putExtra("previewSelectList", (Serializable) medias);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }
        //追加评论
        String sec=item.getContent_sec();
        // The follow-up label and text are shown only when follow-up content exists.
        if (TextUtils.isEmpty(sec)){
            tv_zhuijia.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
        }else {
            tv_zhuijia.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(sec);
        }
        //追加评论图片
        List<String> picList=item.getContent_sec_pic();
        // Same as the first-review grid but for the follow-up pictures; it uses its own LocalMedia
        // list, so each preview shows only its own set.
        if (null== picList||picList.size()==0){
            imgRvZJ.setVisibility(View.GONE);
        }else {
            imgRvZJ.setVisibility(View.VISIBLE);
            List<LocalMedia> medias=new ArrayList<>();
            for (int i=0;i<picList.size();i++){
                String url=picList.get(i);
                LocalMedia localMedia=new LocalMedia();
                localMedia.setPath(ImageUrlUtils.getImageUrl(url));
                medias.add(localMedia);
            }
            imgRvZJ.setHasFixedSize(true);
            if (picList.size() >= 3){
                imgRvZJ.setLayoutManager(new GridLayoutManager(context,3));
            }else{
                if (picList.size()==1){
                    imgRvZJ.setLayoutManager(new GridLayoutManager(context,1));
                }else {
                    imgRvZJ.setLayoutManager(new GridLayoutManager(context,2));
                }
            }
            CommentImgItemAdapter adapter=new CommentImgItemAdapter(R.layout.layout_recy_pj_recy_item,medias,context);
            adapter.updateItemSize();
            imgRvZJ.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent=new Intent(context, PicturePreviewActivity.class);
                    intent.putExtra("previewSelectList", (Serializable) medias);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }

        // These clicks reach the adapter's item-child click listener; the screen decides what
        // happens.
        helper.addOnClickListener(R.id.btn_response, R.id.ly_goods);
    }
}

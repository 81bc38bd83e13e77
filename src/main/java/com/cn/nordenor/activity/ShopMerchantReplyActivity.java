/*
 * Shows one customer review of a shop product so the merchant can read it and send a reply. The
 * review arrives as a serialized list item in the launching intent. initData fills the header, the
 * star label, the two image grids and the follow-up text from that item, then wires the reply box
 * and buttons. Submitting goes through ShopCommentPresenter, which calls back onStringResult. That
 * method posts a refresh event over EventBus and closes the screen.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.CommentImgItemAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopCommnetBean;
import com.cn.nordenor.contract.ShopCommentView;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.ShopCommentPresenter;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopMerchantReplyActivity extends BaseActivity implements View.OnClickListener, ShopCommentView {
    private EditText etInput;
    /**
     * The review being answered, set once in initData from the "goods" extra. Both click handlers
     * read its ids.
     */
    private ShopCommnetBean.ListBean comment;
    private TextView tvCount;
    /**
     * Upper bound shown in the character counter, for example "12/500".
     */
    private int maxLength=500;
    private ShopCommentPresenter presenter;

    /**
     * Carries no extras, so the caller must add the "goods" extra before starting. initData
     * dereferences that extra at once and would throw if it were missing.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ShopMerchantReplyActivity.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra must be a ShopCommnetBean.ListBean. Any other Serializable fails this cast
        // with a ClassCastException.
        comment= (ShopCommnetBean.ListBean) getIntent().getSerializableExtra("goods");
        LogUtils.errorLong("评价回复","goods:"+comment.toString());
        presenter=new ShopCommentPresenter(this);
        ImageView ivAvatar= (ImageView) findViewById(R.id.iv_avatar);
        ImageView ivGood= (ImageView) findViewById(R.id.iv_good);
        TextView tvName= (TextView) findViewById(R.id.tv_name);
        TextView tvTime= (TextView) findViewById(R.id.tv_time);
        TextView tvTitle=(TextView) findViewById(R.id.tv_title);
        TextView tvPrice= (TextView) findViewById(R.id.tv_price);
        TextView tvContent= (TextView) findViewById(R.id.tv_content);
        TextView tvStatus= (TextView) findViewById(R.id.tv_status);
        tvCount= (TextView) findViewById(R.id.tv_count);

        tvName.setText(TextUtils.isEmpty(comment.getNickname())?"":comment.getNickname());
        tvTime.setText(comment.getAddtime());
        tvTitle.setText(comment.getProduct_name());
        tvPrice.setText("￥"+comment.getShop_price());
        tvContent.setText(comment.getContent_goods());

        String head_url=comment.getHead_url();
        if(!TextUtils.isEmpty(head_url)){
            GlideUtils.loadImage(this,ImageUrlUtils.getImageUrl(head_url),ivAvatar,R.drawable.img_head_moren);
        }
        String goodImgUrl=comment.getPicurl();
        if(!TextUtils.isEmpty(goodImgUrl)){
            GlideUtils.loadImage(this,ImageUrlUtils.getImageUrl(goodImgUrl)+AppConstants.IMAGE_SIZE,ivGood,R.drawable.img_cuowu);
        }
        // Scores map to a label: exactly 3 is neutral, above 3 is positive, and anything below 3,
        // including 0, is negative. For example, 5 gives "好评" and 2 gives "差评".
        int star=comment.getStar_intro();
        if(star==3){
            tvStatus.setText("中评");
        }else if(star>3){
            tvStatus.setText("好评");
        }else {
            tvStatus.setText("差评");
        }
        etInput= (EditText) findViewById(R.id.edit_input);
        etInput.setMaxEms(maxLength);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content=etInput.getText().toString();
                tvCount.setText(content.length()+"/"+maxLength);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        TextView tvZhuiJia = (TextView) findViewById(R.id.tvZhuiJia);
        TextView tvAddContext = (TextView) findViewById(R.id.tvAddContext);
        RecyclerView rvPic= (RecyclerView) findViewById(R.id.rv_pic);
        RecyclerView rvPicZj= (RecyclerView) findViewById(R.id.rv_pic_zj);
        List<String> list=comment.getPic_list();
        if (list != null&&list.size()!=0) {
            List<LocalMedia> mediaList = new ArrayList<>();
            // Each relative path becomes a LocalMedia holding the full URL, because the adapter
            // and the preview screen both work on LocalMedia.
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i);
                LocalMedia media = new LocalMedia();
                media.setPath(ImageUrlUtils.getImageUrl(path));
                mediaList.add(media);
            }
            rvPic.setVisibility(View.VISIBLE);
            rvPic.setHasFixedSize(true);
            // Column count follows the image count: one image gets 1 column, two get 2, and three
            // or more get 3. For example, 5 images lay out as rows of 3 and 2.
            if(list.size()>=3){
                rvPic.setLayoutManager(new GridLayoutManager(this,3));
            }else if(list.size()==1){
                rvPic.setLayoutManager(new GridLayoutManager(this,1));
            } else{
                rvPic.setLayoutManager(new GridLayoutManager(this,2));
            }
            final CommentImgItemAdapter adapter = new CommentImgItemAdapter(R.layout.layout_recy_pj_recy_item, mediaList,this);
            adapter.updateItemSize();
            rvPic.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adp, View view, int position) {
                    Intent previewIntent = new Intent(ShopMerchantReplyActivity.this, PicturePreviewActivity.class);
                    // The whole list goes to the preview together with the tapped index, so the
                    // preview can start at that image and page through the rest.
                    previewIntent.putExtra("previewSelectList", (Serializable)mediaList);
                    previewIntent.putExtra("position", position);
                    startActivity(previewIntent);
                }
            });
        }else{
            rvPic.setVisibility(View.GONE);
        }
        //评论内容文字和图片
        String contentSec = comment.getContent_sec();
        // The label and the text are shown or hidden together, so a review with no follow-up
        // leaves no empty heading.
        if (TextUtils.isEmpty(contentSec)) {
            tvZhuiJia.setVisibility(View.GONE);
            tvAddContext.setVisibility(View.GONE);
        } else {
            tvZhuiJia.setVisibility(View.VISIBLE);
            tvAddContext.setVisibility(View.VISIBLE);
            tvAddContext.setText(contentSec);
        }
        // The follow-up images go through the same steps as the main images: URL conversion, the
        // same column rule, and tap-to-preview on their own list.
        List<String> listZj=comment.getContent_sec_pic();
        if (listZj != null&&listZj.size()!=0) {
            rvPicZj.setVisibility(View.VISIBLE);
            List<LocalMedia> mediaList = new ArrayList<>();
            for (int i = 0; i < listZj.size(); i++) {
                String path = listZj.get(i);
                LocalMedia media = new LocalMedia();
                media.setPath(ImageUrlUtils.getImageUrl(path));
                mediaList.add(media);
            }
            rvPicZj.setHasFixedSize(true);
            if(listZj.size()>=3){
                rvPicZj.setLayoutManager(new GridLayoutManager(this,3));
            }else if(listZj.size()==1){
                rvPicZj.setLayoutManager(new GridLayoutManager(this,1));
            } else{
                rvPicZj.setLayoutManager(new GridLayoutManager(this,2));
            }
            final CommentImgItemAdapter adapter = new CommentImgItemAdapter(R.layout.layout_recy_pj_recy_item, mediaList,this);
            adapter.updateItemSize();
            rvPicZj.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adp, View view, int position) {
                    Intent previewIntent = new Intent(ShopMerchantReplyActivity.this, PicturePreviewActivity.class);
                    previewIntent.putExtra("previewSelectList", (Serializable)mediaList);
                    previewIntent.putExtra("position", position);
                    startActivity(previewIntent);
                }
            });
        }else{
            rvPicZj.setVisibility(View.GONE);
        }
        findViewById(R.id.ly_goods).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onStringResult(String result) {
        ToastUtils.show(result);
        EventBus.getDefault().post(new MessageEvent("refresh_shop_comment"));
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData, so the check covers a destroy that happens before
        // that point.
        if(presenter!=null){
            presenter.clearDisposables();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ly_goods:
                Intent intent=new Intent(this,ProductdetailsActivity.class);
                intent.putExtra("id",comment.getProduct_id());
                startActivity(intent);
                break;
            case R.id.btn_submit:
                // Trimmed first, so input made only of spaces counts as empty and is rejected with
                // a prompt instead of being sent.
                String content=etInput.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    ToastUtils.show("请输入回复内容");
                }else{
                    // The review id and the shop id from UserPreferences are turned into strings
                    // by concatenation to suit the presenter's signature.
                    presenter.submitShopComment(""+comment.getId(),""+ UserPreferences.getShopId(),content);
                }
                break;
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void onShopCommentLoaded(ShopCommnetBean bean) {

    }

    @Override
    protected String getTitle2() {
        return "评价回复";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_merchant_reply;
    }
}

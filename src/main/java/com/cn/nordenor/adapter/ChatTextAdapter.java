/*
 * Renders each chat message in a RecyclerView list by matching its numeric message type and its
 * sender to one group of views in a shared item layout, and runs the small network and system
 * actions those views offer. convert hands every bound item to bindMessage. bindMessage first
 * hides most view groups and registers child click ids, then shows and fills the groups for the
 * message's type. A few types are drawn the same for any sender; the rest are split by comparing
 * the sender id with the logged-in user's id. Help menus, coupon grids and product lists use
 * nested adapters, and help taps go out through ChatHelpClickListener. Coupon claims and address
 * confirmations are posted with OkHttpUtils and update the bound model and views when the reply's
 * code is 0, while links in text open a web page or a copy/dial/mail/save-contact dialog.
 */
package com.cn.nordenor.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.bean.ChatHelpBean;
import com.cn.nordenor.bean.ChatShopNewBean;
import com.cn.nordenor.bean.ChatTextModel;
import com.cn.nordenor.bean.GuessLikeListBean;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.utils.LogUtils;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.permissions.RxPermissions;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.github.rockerhieu.emojicon.autolink.AutoLinkMode;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row is one ChatTextModel.ChatBean, and every message kind shares the one layout passed in,
 * told apart only by visibility. That layout must contain the view ids bindMessage looks up
 * through the holder.
 */
public class ChatTextAdapter extends BaseQuickAdapter<ChatTextModel.ChatBean, BaseViewHolder> {

    /**
     * Used to load images, resolve colours, start activities and show toasts and dialogs.
     * requestSaveContact casts it to Activity, so it has to be one when a contact is saved.
     */
    private Context context;
    /**
     * Avatar path of the other party, loaded into every incoming-side avatar view after the
     * constant base URL.
     */
    private String avatarUrl;
    /**
     * Pixels-per-dp multiplier supplied by the caller, used only to size voice-message bubbles
     * from their duration.
     */
    private float dpScale;
    /**
     * Receives taps on the type 999 help menu and the type 100 help list. It may stay null, and
     * then those taps do nothing.
     */
    private ChatHelpClickListener listener;
    /**
     * Created on the first contact-save request and reused after that.
     */
    RxPermissions rxPermissions;

    /**
     * Stores the view context, the other party's avatar and the dp scale. The list passed in
     * becomes the adapter's data, which confirmMessage later reads by position.
     */
    public ChatTextAdapter(int layoutResId, List<ChatTextModel.ChatBean> data, Context context, String avatarUrl, float dpScale) {
        super(layoutResId, data);
        this.context = context;
        this.avatarUrl = avatarUrl;
        this.dpScale = dpScale;
    }

    /**
     * Can be called at any time. The nested help adapters read this field when tapped, not when
     * bound, so a listener set later still gets taps on rows already on screen.
     */
    public void setHelpClickListener(ChatHelpClickListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates straight to bindMessage, which holds all the binding logic.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatTextModel.ChatBean item) {
        bindMessage(helper, item);
    }

    /**
     * Binding runs in a fixed order: reset visibility, register child clicks, load every avatar,
     * draw the sender-independent types, then draw the sender-specific type. One holder can be
     * reused for messages of different types, so the reset must come first, or groups shown for an
     * earlier message would stay visible.
     */
    protected void bindMessage(BaseViewHolder holder, ChatTextModel.ChatBean bean) {


        // Each later branch turns on only the groups its type needs. Example: a holder that last
        // showed an own image (from_lin_price) and is rebound to an incoming text ends with to_lin
        // visible and from_lin_price hidden.
        holder.setGone(R.id.link_no, false);
        holder.setGone(R.id.link_no, false);
        holder.setGone(R.id.img_no, false);
        holder.setGone(R.id.img_yes, false);
        holder.setGone(R.id.text_no, false);
        holder.setGone(R.id.text_yes, false);
        holder.setGone(R.id.yy_no, false);
        holder.setGone(R.id.yy_yes, false);
        holder.setGone(R.id.to_lin, false);
        holder.setGone(R.id.from_lin, false);
        holder.setGone(R.id.to_lin_pric, false);
        holder.setGone(R.id.from_lin_price, false);
        //发送的图片添加进度条
        holder.setGone(R.id.rel_ProgressBar, false);
        holder.setGone(R.id.lin_shop, false);
        holder.setGone(R.id.lin_shop_to, false);
        holder.setGone(R.id.tvTime, false);

	    holder.setGone(R.id.my_img_risk_text, false);
        holder.setGone(R.id.my_img_risk_img, false);

        holder.setGone(R.id.yy_from_lin, false);
        holder.setGone(R.id.yy_to_lin, false);

        holder.setGone(R.id.tv_cehui_me, false);
        holder.setGone(R.id.tv_cehui_to, false);

        holder.setGone(R.id.lin_shop_link, false);

        holder.setGone(R.id.lin_youhuiquan, false);
        holder.setGone(R.id.lin_to_coupon, false);
        holder.setGone(R.id.lin_me_coupon, false);

        holder.setGone(R.id.lin_me_Confirm_Address, false);
        holder.setGone(R.id.lin_to_Confirm_Address, false);
        holder.setGone(R.id.ly_store_order, false);
        holder.setGone(R.id.ly_sys_notify, false);

        holder.setGone(R.id.ly_sys_notify, false);

        holder.setGone(R.id.to_at, false);
        holder.setGone(R.id.from_at, false);
        holder.setGone(R.id.to_video, false);
        holder.setGone(R.id.from_video, false);

        holder.setGone(R.id.to_QA, false);

        // addOnClickListener only registers the id with BaseQuickAdapter. The tap reaches whatever
        // OnItemChildClickListener the owner of this adapter sets, together with the tapped view
        // and the row position.
        holder.addOnClickListener(R.id.ly_store_order);

        holder.addOnClickListener(R.id.lin_me_Confirm_Address);
        holder.addOnClickListener(R.id.lin_to_Confirm_Address);
        holder.addOnClickListener(R.id.tv_queren_to_2);

        holder.addOnClickListener(R.id.tvShopLink);

        holder.addOnClickListener(R.id.to_price);
        holder.addOnClickListener(R.id.from_price);

        holder.addOnClickListener(R.id.my_img_risk_text);
        holder.addOnClickListener(R.id.my_img_risk_img);

        holder.addOnClickListener(R.id.rel_changdu);
        holder.addOnClickListener(R.id.toimg_1);
        holder.addOnClickListener(R.id.toimg_2);
        holder.addOnClickListener(R.id.rel_changdu_to);
        holder.addOnClickListener(R.id.yy_toimg_1);

        holder.addOnClickListener(R.id.meimg_1);
        holder.addOnClickListener(R.id.meimg_2);
        holder.addOnClickListener(R.id.yy_meimg_1);

        holder.addOnClickListener(R.id.linke_1);
        holder.addOnClickListener(R.id.linke_2);

        holder.addOnClickListener(R.id.meimg_4);
        holder.addOnClickListener(R.id.meimg_4_to);

        //优惠券
        holder.addOnClickListener(R.id.lin_to_coupon_img_head);
        //确认收货地址
        holder.addOnClickListener(R.id.img_to_Confirm_Address);
        holder.addOnClickListener(R.id.img_me_Confirm_Address);

        //常见问题
        holder.addOnClickListener(R.id.ly_QA);
        // This overload registers the @-mention and video cards and their avatars for child clicks
        // in a single call.
        holder.addOnClickListener(R.id.at_to_ll, R.id.at_from_ll, R.id.video_to_ll, R.id.video_from_ll, R.id
                .video_toimg, R.id.video_meimg, R.id.at_toimg, R.id.at_meimg);

        // Long presses on own text, own voice bubbles and own images go to the adapter's
        // item-child long-click listener, not to a handler here.
        holder.addOnLongClickListener(R.id.from_text);
        holder.addOnLongClickListener(R.id.rel_changdu);
        holder.addOnLongClickListener(R.id.from_price);

        //-----------------------------优惠券-----------------------------
        //领取优惠券
        holder.getView(R.id.tvtoCouponLingqu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView imgCouponLingqu = holder.getView(R.id.imgCouponLingqu);
                TextView tvtoCouponLingqu = holder.getView(R.id.tvtoCouponLingqu);
                // Unlike the registered ids, the claim button gets its own listener, set again on
                // every bind so it always captures the current bean. The badge and label views are
                // passed along so receiveCoupon can update them directly when the server accepts
                // the claim.
                receiveCoupon(bean, imgCouponLingqu, tvtoCouponLingqu);
            }
        });

        //客服
        ImageLoader2.loadImageWithPlaceholder(context, (NiceImageView) holder.getView(R.id.toimg_1), "https://img.example/", avatarUrl,
                ImageLoader2.SIZE_100, R.drawable.img_head_moren);
        // Avatars are loaded into every avatar view on every bind, whatever the message type, even
        // though most of those views stay hidden. Other-party views use avatarUrl, own views use
        // the stored user head URL, and the default head drawable is the placeholder.
        ImageLoader2.loadImageWithPlaceholder(context, (NiceImageView) holder.getView(R.id.toimg_2), "https://img.example/", avatarUrl,
                ImageLoader2.SIZE_100, R.drawable.img_head_moren);
        ImageLoader2.loadImageWithPlaceholder(context, (NiceImageView) holder.getView(R.id.meimg_4_to), "https://img.example/",
                avatarUrl, ImageLoader2.SIZE_100,
                R.drawable.img_head_moren);
        //我
        ImageLoader2.loadImageWithPlaceholder(context, holder.getView(R.id.meimg_1), "https://img.example/",
                UserPreferences.getUserHeadUrl(),
                ImageLoader2.SIZE_100, R.drawable.img_head_moren);
        ImageLoader2.loadImageWithPlaceholder(context, holder.getView(R.id.meimg_2), "https://img.example/",
                UserPreferences.getUserHeadUrl(),
                ImageLoader2.SIZE_100, R.drawable.img_head_moren);
        ImageLoader2.loadImageWithPlaceholder(context, holder.getView(R.id.meimg_4), "https://img.example/",
                UserPreferences.getUserHeadUrl(),
                ImageLoader2.SIZE_100, R.drawable.img_head_moren);

        //发送时间
        if (bean.getMessagetype() == 9999) {
            // Types 9999, 8888, 7777, 999, 100, 998, 997 and 10 are checked before the sender
            // split, so they draw the same for either party. A time row shows msgcontent exactly
            // as received, with no date formatting here.
            holder.setText(R.id.tvTime, bean.getMsgcontent());
            holder.setGone(R.id.tvTime, true);
        }

        if (bean.getMessagetype() == 8888) {
            //发送商品链接
            holder.setGone(R.id.lin_shop_link, true);
            // The product picture URL is built from picurl by ImageUrlUtils and then suffixed with
            // the standard image size. Price and title come from the same prolink object, and the
            // price gets a yuan sign prefix.
            GlideUtils.loadImageOrGif(context,
                    ImageUrlUtils.getImageUrl(bean.getProlink().getPicurl()) + AppConstants.IMAGE_SIZE, (NiceImageView)
                            holder.getView(R.id
                            .img_producturl));
            holder.setText(R.id.linktvPrice, "¥ " + bean.getProlink().getPrice());
            holder.setText(R.id.tvproductTitle, bean.getProlink().getProductname());
        }

        //领取优惠券
        if (bean.getMessagetype() == 7777) {
            holder.setGone(R.id.lin_youhuiquan, true);
            // For 7777, msgcontent holds a JSON object whose data list is parsed with fastjson. A
            // new ChatCouponAdapter in a two-column grid is built and attached on every bind.
            ProductCoponModel productCoponModel = JSON.parseObject(bean.getMsgcontent(), ProductCoponModel.class);
            List<ProductCoponModel.DataBean> list = productCoponModel.getData();

            RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            ChatCouponAdapter leibiaoAdapter = new ChatCouponAdapter(R.layout.layout_chat_coupon_recy_item, list,
                    context);
            //领取优惠券
            leibiaoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap on an item's lin view claims that coupon. The id is read from the
                    // nested adapter's current data at tap time, and the adapter is passed on so
                    // claimCoupon can refresh the same grid.
                    switch (view.getId()) {
                        case R.id.lin:
                            //领取该优惠券
                            claimCoupon("" + leibiaoAdapter.getData().get(position).getCouponId(), position,
                                    leibiaoAdapter);
                            break;
                        default:
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(leibiaoAdapter);
            leibiaoAdapter.notifyDataSetChanged();
        }

        // 一级菜单
        if (bean.getMessagetype() == 999) {
            final String content = bean.getMsgcontent();
            if (!TextUtils.isEmpty(content)) {
                // Type 999 content is a JSON array of ChatHelpBean parsed with Gson. The
                // horizontal help strip appears only for a non-empty array, and a tap passes the
                // whole parsed list and the tapped index to the listener.
                final List<ChatHelpBean> list = GsonUtils.fromJsonType(content,
                        new
                                TypeToken<ArrayList<ChatHelpBean>>() {
                                }.getType());
                if (list != null && list.size() > 0) {
                    holder.setGone(R.id.rv_help, true);
                    RecyclerView rvHelp = holder.getView(R.id.rv_help);
                    rvHelp.setHasFixedSize(true);
                    rvHelp.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    ChatHelpAdapter helpAdapter = new ChatHelpAdapter(context, list);
                    rvHelp.setAdapter(helpAdapter);
                    helpAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (listener != null)
                                listener.onHelpClick(list, position);
                        }
                    });
                } else {
                    holder.setGone(R.id.rv_help, false);
                }
            }
        } else {
            // rv_help is not part of the reset block, so every type other than 999 hides it here.
            holder.setGone(R.id.rv_help, false);
        }

        // 二级列表
        if (bean.getMessagetype() == 100) {
            final String content = bean.getMsgcontent();
            if (!TextUtils.isEmpty(content)) {
                try {
                    // Type 100 content is a JSON array of ChatHelpBean.ListBean. The list's title
                    // comes from getHelpListTitle, not from the content.
                    final List<ChatHelpBean.ListBean> dataList = GsonUtils.fromJsonType(content,
                            new
                                    TypeToken<ArrayList<ChatHelpBean.ListBean>>() {
                                    }.getType());
                    if (dataList != null && dataList.size() > 0) {
                        holder.setGone(R.id.tv_help_list_title, true);
                        holder.setGone(R.id.rv_help_list, true);
                        holder.setText(R.id.tv_help_list_title, bean.getHelpListTitle());
                        RecyclerView rvHelpList = holder.getView(R.id.rv_help_list);
                        rvHelpList.setHasFixedSize(true);
                        rvHelpList.setLayoutManager(new LinearLayoutManager(context));
                        ChatHelpListAdapter helpListAdapter = new ChatHelpListAdapter(context, dataList);
                        rvHelpList.setAdapter(helpListAdapter);
                        helpListAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (listener != null)
                                    listener.onHelpListClick(dataList, position);
                            }
                        });
                    } else {
                        holder.setGone(R.id.tv_help_list_title, false);
                        holder.setGone(R.id.rv_help_list, false);
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or filling the list is caught and
                    // printed, so the branches after this one still run for the same bind.
                    e.printStackTrace();
                }
            } else {
                holder.setGone(R.id.tv_help_list_title, false);
                holder.setGone(R.id.rv_help_list, false);
            }
        } else {
            holder.setGone(R.id.tv_help_list_title, false);
            holder.setGone(R.id.rv_help_list, false);
        }

        //猜你喜欢
        if (bean.getMessagetype() == 998) {
            // Type 998 shows a vertical list of product suggestions with a new
            // ChatGuessLikeAdapter per bind.
            holder.setGone(R.id.ly_guess_like, true);
            String content = bean.getMsgcontent();
            RecyclerView rvLikeList = holder.getView(R.id.rv_like_list);
            rvLikeList.setHasFixedSize(true);
            rvLikeList.setLayoutManager(new LinearLayoutManager(context));
            ChatGuessLikeAdapter likeAdapter = new ChatGuessLikeAdapter(context);
            // The RecyclerView inside a reused holder keeps decorations from earlier binds. Adding
            // one only when the count is 0 stops the 12 dp spacing from stacking on each rebind.
            if (rvLikeList.getItemDecorationCount() == 0)
                rvLikeList.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 12), likeAdapter
                        .getHeaderLayoutCount(), true, 0));
            rvLikeList.setAdapter(likeAdapter);
            likeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap on any suggestion opens ProductdetailsActivity with the item's integer
                    // id under the key id.
                    int productId = likeAdapter.getData().get(position).getId();
                    Intent i = new Intent(context, ProductdetailsActivity.class);
                    i.putExtra("id", productId);
                    context.startActivity(i);
                }
            });
            List<GuessLikeListBean> listData = GsonUtils.fromJsonType(content,
                    new TypeToken<ArrayList<GuessLikeListBean>>() {
                    }.getType());
            if (listData != null && listData.size() > 0) {
                // The first parsed item gets item type 1 and all others type 2, so
                // ChatGuessLikeAdapter can draw the first entry differently; three items become 1,
                // 2, 2. A null or empty parse leaves the new adapter without data.
                for (int i = 0; i < listData.size(); i++) {
                    GuessLikeListBean likeItem = listData.get(i);
                    if (i == 0) {
                        likeItem.setItemType(1);
                    } else {
                        likeItem.setItemType(2);
                    }
                }
                likeAdapter.setNewData(listData);
            }
        } else {
            holder.setGone(R.id.ly_guess_like, false);
        }

        //店铺上新
        if (bean.getMessagetype() == 997) {
            // Type 997 lays new products out in a three-column grid with 14 dp spacing added once,
            // as for type 998. A tap opens the product detail page with the tapped item's id.
            holder.setGone(R.id.ly_store_new, true);
            RecyclerView rvNewList = holder.getView(R.id.rv_new_list);
            rvNewList.setHasFixedSize(true);
            rvNewList.setLayoutManager(new GridLayoutManager(context, 3));
            ChatShopNewAdapter newAdapter = new ChatShopNewAdapter(context);
            if (rvNewList.getItemDecorationCount() == 0)
                rvNewList.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 14),
                        newAdapter.getHeaderLayoutCount(), true, 1));
            rvNewList.setAdapter(newAdapter);
            newAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    int productId = newAdapter.getData().get(position).getId();
                    Intent i = new Intent(context, ProductdetailsActivity.class);
                    i.putExtra("id", productId);
                    context.startActivity(i);
                }
            });
            // The parsed list goes straight to setNewData, with no size check.
            newAdapter.setNewData(GsonUtils.fromJsonType(bean.getMsgcontent(),
                    new TypeToken<ArrayList<ChatShopNewBean>>() {
                    }.getType()));
        } else {
            holder.setGone(R.id.ly_store_new, false);
        }

        //订单信息
        if (bean.getMessagetype() == 10) {
            // Type 10 shows an order card only when the bean carries an orders object. Without
            // one, ly_store_order stays hidden from the reset.
            final ChatTextModel.OrdersBean ordersBean = bean.getOrders();
            if (ordersBean != null) {
                holder.setGone(R.id.ly_store_order, true);
                holder.setText(R.id.tv_order_shopname, ordersBean.getShopName());
                String addTime = ordersBean.getAddtime();
                // The add time goes through DateUtils.formatDate twice, first with the
                // date-and-time pattern, then with the date-only pattern. Only the second result
                // is shown. The price is formatted by AppUtils with a yuan sign, and the quantity
                // gets an x prefix.
                String addTimeTemp = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", addTime);
                holder.setText(R.id.tv_order_time, DateUtils.formatDate("yyyy-MM-dd", addTimeTemp));
                holder.setText(R.id.tv_title, ordersBean.getProductname())
                        .setText(R.id.tv_price, "¥ " + AppUtils.formatPrice(ordersBean.getPrice()))
                        .setText(R.id.tv_count, "x" + ordersBean.getOrdernum())
                        .setText(R.id.tv_attr, ordersBean.getProduct_attr())
                        .setText(R.id.tv_status, ordersBean.getStatus());
                GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(ordersBean.getProduct_img(),
                        AppConstants.IMAGE_SIZE),
                        (ImageView) holder.getView(R.id.iv_goods));
            }
        }

        // ...............................我的...................
        if (UserPreferences.getUserId().equals(bean.getFromuserid())) {

            //~~~~~~~~~~~~~~~~文本~~~~~~~~~~~~~~~~
            if (bean.getMessagetype() == 0) {
                // This branch draws messages whose sender id equals the logged-in user's id on the
                // own side. Any other sender, including a null sender id, falls to the incoming
                // branch below.
                final EmojiconTextView textView = holder.getView(R.id.from_text);

                linkifyText(textView);//超链接

                holder.setGone(R.id.from_lin, true);
                // HTML paragraph tags are removed and <br> becomes a line break. Example:
                // <p>Hi<br>there</p> shows as Hi and there on two lines. replaceAll takes regular
                // expressions, but these patterns have no special characters, so they match
                // literally.
                textView.setText(bean.getMsgcontent()
                        .replaceAll("<p>", "")
                        .replaceAll("</p>", "")
                        .replaceAll("<br>", "\n"));
                // The movement method lets the auto-links set up by linkifyText receive touches.
                textView.setMovementMethod(new io.github.rockerhieu.emojicon.autolink.LinkTouchMovementMethod());
                // The risk marker was hidden by the reset, so nothing needs doing when isSendType
                // is false.
                if (bean.isSendType()) {
                    holder.setGone(R.id.my_img_risk_text, true);
                }
                // A read status of 0 shows the unread marker; any other value shows the read
                // marker.
                if (bean.getReadstatus() == 0) {
                    holder.setGone(R.id.text_no, true);
                    holder.setGone(R.id.text_yes, false);
                } else {
                    holder.setGone(R.id.text_yes, true);
                    holder.setGone(R.id.text_no, false);
                }
            }

            //~~~~~~~~~~~~~~~~图片~~~~~~~~~~~~~~~~
            else if (bean.getMessagetype() == 1) {
                // Image type 1 loads msgcontent as given, while other image types put the constant
                // base URL in front of it. Only type 1 can show an upload progress overlay.
                if (bean.getImg_type() == 1) {
                    if (bean.isSendType()) {
                        holder.setGone(R.id.my_img_risk_img, true);
                    }


                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

                    // Glide decodes the image asynchronously into a SimpleTarget, so the bubble is
                    // sized in the callback once the bitmap's real size is known. The disk cache
                    // keeps every form of the image.
                    Glide.with(context).asBitmap().load(bean.getMsgcontent()).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            showBitmap(resource, transition);
                        }

                        public void showBitmap(final Bitmap resource, Transition<? super Bitmap> transition) {

                            int mHeight = resource.getHeight();
                            int mWidth = resource.getWidth();

                            // The bubble is capped at 200 dp on its longer side. At density 3.0,
                            // maxPX is 600. An 800x1200 image gets height 600 with wrapped width,
                            // and a 1000x500 image gets width 600 with wrapped height. A 300x200
                            // image keeps wrap_content on both sides, so it is not stretched.
                            int maxPX = dpToPx(context, 200);

                            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView
                                    (R.id.from_price).getLayoutParams();
                            final RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) holder.getView
                                    (R.id.rel_ProgressBar).getLayoutParams();

                            // A square image takes the height branch, since the comparison is
                            // greater-or-equal.
                            if (mHeight >= mWidth) {
                                if (mHeight >= maxPX) {
                                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    params.height = maxPX;
                                } else {
                                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                }
                            } else {
                                if (mWidth >= maxPX) {
                                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    params.width = maxPX;
                                } else {
                                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                }
                            }


                            ((NiceImageView) holder.getView(R.id.from_price)).setImageBitmap(resource);
                            holder.getView(R.id.from_price).setLayoutParams(params);

                            // The bubble's final size is only known after layout, so reading it is
                            // posted to the view's queue. The progress overlay then copies that
                            // width and height to cover the image exactly.
                            holder.getView(R.id.from_price).post(new Runnable() {

                                public void run() {
                                    int imgHeight = holder.getView(R.id.from_price).getHeight();
                                    int imgWidth = holder.getView(R.id.from_price).getWidth();

                                    progressParams.height = imgHeight;
                                    progressParams.width = imgWidth;
                                    holder.getView(R.id.rel_ProgressBar).setLayoutParams(progressParams);
                                }
                            });
                        }
                    });


                    //进度条
                    if (bean.isUpImg()) {
                        holder.setGone(R.id.rel_ProgressBar, true);

                        CircleProgressBar line_progress = holder.getView(R.id.line_progress);

                        // The overlay shows the progress value stored on the bean. Because binding
                        // reads it from the bean, a new progress value appears only when the row
                        // is bound again.
                        line_progress.setProgress(bean.getProgress());
                    } else {
                        //进度条
                        holder.setGone(R.id.rel_ProgressBar, false);
                    }
                } else {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

                    // The same 200 dp cap applies here, without the progress overlay or the posted
                    // overlay sizing.
                    Glide.with(context).asBitmap().load("https://img.example/" + bean.getMsgcontent()).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            showBitmap(resource, transition);
                        }

                        public void showBitmap(Bitmap resource, Transition<? super Bitmap> transition) {


                            int mWidth = resource.getWidth();
                            int mHeight = resource.getHeight();

                            int maxPX = dpToPx(context, 200);

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView
                                    (R.id
                                            .from_price).getLayoutParams();
                            //防止过小图片拉伸
                            if (mHeight >= mWidth) {
                                if (mHeight >= maxPX) {
                                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    params.height = maxPX;
                                } else {//高没超过限制,宽也没超过限制
                                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                }
                            } else {
                                //宽>高 并且 宽 >=maxPX
                                if (mWidth >= maxPX) {
                                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    params.width = maxPX;
                                } else {//宽高都没超过限制
                                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                }
                            }

                            holder.getView(R.id.from_price).setLayoutParams(params);

                            ((NiceImageView) holder.getView(R.id.from_price)).setImageBitmap(resource);
                        }
                    });
                }

                // The image group and its read markers are shown right away, before Glide delivers
                // the bitmap.
                holder.setGone(R.id.from_lin_price, true);

                if (bean.getReadstatus() == 0) {
                    holder.setGone(R.id.img_no, true);
                    holder.setGone(R.id.img_yes, false);
                } else {
                    holder.setGone(R.id.img_yes, true);
                    holder.setGone(R.id.img_no, false);
                }
            }

            //~~~~~~~~~~~~~~~~语音~~~~~~~~~~~~~~~~

            else if (bean.getMessagetype() == 2) {
                //是消息   语音    右边
                holder.setGone(R.id.yy_from_lin, true);

                //加载图片
                ImageLoader2.loadImageWithPlaceholder(context, holder.getView(R.id.yy_meimg_1), "https://img.example/",
                        UserPreferences.getUserHeadUrl(),
                        ImageLoader2.SIZE_100, R.drawable.img_head_moren);

                RelativeLayout rel_changdu = holder.getView(R.id.rel_changdu);
                // The width grows linearly with duration in seconds: 2 dp per second plus a 40 dp
                // base, scaled by dpScale. At 10 seconds and dpScale 3.0 this gives (int)(10*2*3 +
                // 40*3) = 180 px. The duration label is the number followed by a double-quote
                // sign.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rel_changdu.getLayoutParams();
                //设置长度，2*dpScale为系数
                params.width = (int) (bean.getShichang() * 2 * dpScale + 40 * dpScale);
                rel_changdu.setLayoutParams(params);

                //设置时长
                holder.setText(R.id.me_time, bean.getShichang() + "\"");


                if (bean.getReadstatus() == 0) {
                    holder.setGone(R.id.yy_no, true);
                    holder.setGone(R.id.yy_yes, false);
                } else {
                    holder.setGone(R.id.yy_yes, true);
                    holder.setGone(R.id.yy_no, false);
                }
            }

            //~~~~~~~~~~~~~~~~撤回~~~~~~~~~~~~~~~~

            else if (bean.getMessagetype() == 5) {
                // A recalled message shows only the recall notice; none of its original content is
                // drawn.
                holder.setGone(R.id.tv_cehui_me, true);
            }

            //~~~~~~~~~~~~~~~~连接~~~~~~~~~~~~~~~~

            else if (bean.getMessagetype() == 3) {
                holder.setGone(R.id.lin_shop, true);

                // The product link card loads its picture at the 300 size through ImageLoader2 and
                // shows the name and a yuan-prefixed price from prolink.
                ChatTextModel.ChatBean.ProlinkBean prolinkBean = bean.getProlink();

                //加载图片
                ImageLoader2.loadImage(context, (NiceImageView) holder.getView(R.id.img_shop), "https://img.example/",
                        prolinkBean.getPicurl(),
                        ImageLoader2.SIZE_300);

                holder.setText(R.id.tvShopName, prolinkBean.getProductname());
                holder.setText(R.id.tvPrice, "¥ " + prolinkBean.getPrice());


                if (bean.getReadstatus() == 0) {
                    holder.setGone(R.id.link_no, true);
                    holder.setGone(R.id.link_yes, false);
                } else {
                    holder.setGone(R.id.link_yes, true);
                    holder.setGone(R.id.link_no, false);
                }
            }

            //~~~ 优惠券
            else if (bean.getMessagetype() == 7) {
                // The own coupon card shows the user's head, the formatted coupon price and a 满 X
                // 可用 label built from the formatted minimum order amount.
                holder.setGone(R.id.lin_me_coupon, true);

                ChatTextModel.ChatBean.CouponBean couponBean = bean.getCoupon();

                //加载图片
                ImageLoader2.loadImageWithPlaceholder(context, (NiceImageView) holder.getView(R.id
                                .lin_me_coupon_img_head), "https://img.example/", UserPreferences.getUserHeadUrl(),
                        ImageLoader2.SIZE_100, R.drawable.img_head_moren);

                // The claimed badge follows isIsused. Unlike the incoming card, there is no
                // claim-button label to switch on this side.
                holder.setText(R.id.tvmeCouponPrice, AppUtils.formatPrice(couponBean.getPrice()));
                holder.setText(R.id.tvmeCouponName, "满 " + AppUtils.formatPrice(couponBean.getOrderamount())
                        + " 可用");

                //已领取标记
                if (couponBean.isIsused()) {
                    holder.setGone(R.id.imgmeCouponLingqu, true);
                } else {
                    holder.setGone(R.id.imgmeCouponLingqu, false);
                }
            }

            //~~~ 确认收货地址
            else if (bean.getMessagetype() == 8) {
                // The own address card fills the product, order summary, recipient, phone and
                // address from bean.getMsg().
                holder.setGone(R.id.lin_me_Confirm_Address, true);

                ChatTextModel.ChatBean.Msg msg = bean.getMsg();
                //加载图片
                ImageLoader2.loadImageWithPlaceholder(context, ((NiceImageView) holder.getView(R.id
                                .img_me_Confirm_Address)),
                        "https://img.example/", UserPreferences.getUserHeadUrl(),
                        ImageLoader2.SIZE_100, R.drawable.img_head_moren);

                ImageLoader2.loadImageWithPlaceholder(context, (NiceImageView) holder.getView(R.id
                                .img_me_Confirm_Address_logo), "https://img.example/", msg.getPicurl(),
                        ImageLoader2.SIZE_100, R.drawable.img_head_moren);

                holder.setText(R.id.tv_title_me_Confirm_Address, msg.getProductname());

                // The summary joins the item total and the formatted order amount, for example
                // 共2件商品，合计¥ followed by the amount.
                holder.setText(R.id.tv_orderamount_me_Confirm_Address, "共" + msg.getTotal() + "件商品，合计¥ " + AppUtils
                        .formatPrice((msg.getOrderamount())));

                holder.setText(R.id.tv_name_me_Confirm_Address, msg.getRealname());
                holder.setText(R.id.tv_mobile_me_Confirm_Address, msg.getMobile());
                holder.setText(R.id.tv_address_me_Confirm_Address, msg.getAddress());

                // Status 0 reads 待确认 and any other status reads 已确认. Confirmation is only offered
                // on the incoming card.
                if (msg.getStatus() == 0)
                    holder.setText(R.id.tv_queren_me_Confirm_Address, "待确认");
                else
                    holder.setText(R.id.tv_queren_me_Confirm_Address, "已确认");
            }

            else if (bean.getMessagetype() == 12) {
                holder.setGone(R.id.from_at, true);
                String content = bean.getMsgcontent();
                // Type 12 content is itself JSON and is parsed into a Msg only to read its title.
                // The card's read markers follow readstatus like the other own types.
                ChatTextModel.ChatBean.Msg msg = GsonUtils.fromJson2(content, ChatTextModel.ChatBean.Msg.class);
                holder.setText(R.id.at_from_text, msg.getTitile());
                if (bean.getReadstatus() == 0) {
                    holder.setGone(R.id.at_text_no, true);
                    holder.setGone(R.id.at_text_yes, false);
                } else {
                    holder.setGone(R.id.at_text_yes, true);
                    holder.setGone(R.id.at_text_no, false);
                }
            }

            //~~~ 视频
            else if (bean.getMessagetype() == 13) {
                holder.setGone(R.id.from_video, true);
                String content = bean.getMsgcontent();
                ChatTextModel.ChatBean.Msg msg = GsonUtils.fromJson2(content, ChatTextModel.ChatBean.Msg.class);
                VideoListBean2 video = msg.getVideo();
                // Type 13 content is also parsed into a Msg. Title, nickname, avatar and thumbnail
                // are filled only when the Msg holds a video, but the read markers below are set
                // either way.
                if (video != null) {
                    holder.setText(R.id.video_from_title, msg.getTitile())
                            .setText(R.id.video_from_tv_nick, video.getNickname());
                    GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(video.getHeadPicurl()),
                            (ImageView) holder.getView(R.id.video_from_iv_avatar));
                    GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(video.getPicUrl()),
                            (ImageView) holder.getView(R.id.video_from_thumb));
                }
                if (bean.getReadstatus() == 0) {
                    holder.setGone(R.id.video_text_no, true);
                    holder.setGone(R.id.video_text_yes, false);
                } else {
                    holder.setGone(R.id.video_text_yes, true);
                    holder.setGone(R.id.video_text_no, false);
                }
            }
        } else {// ..................对方.......................

            //~~~~~~文字~~~~~~
            if (bean.getMessagetype() == 0) {

                // Incoming text uses the same tag cleanup and link handling as own text, with no
                // risk or read markers.
                holder.setGone(R.id.to_lin, true);

                EmojiconTextView textView = holder.getView(R.id.totext);

                linkifyText(textView);//超链接

                textView.setText(bean.getMsgcontent()
                        .replaceAll("<p>", "")
                        .replaceAll("</p>", "")
                        .replaceAll("<br>", "\n"));

                textView.setMovementMethod(new io.github.rockerhieu.emojicon.autolink.LinkTouchMovementMethod());
            }
            //~~~~~~~~~~~~~~~~图片~~~~~~~~~~~~~~~~

            else if (bean.getMessagetype() == 1) {
                holder.setGone(R.id.to_lin_pric, true);

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                // Incoming images always resolve msgcontent through ImageUrlUtils.getImageUrl and
                // apply the same 200 dp cap. There is no upload overlay on this side.
                Glide.with(context).asBitmap().load(ImageUrlUtils.getImageUrl(bean.getMsgcontent())).apply(requestOptions).into(
                        new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        showBitmap(resource, transition);
                    }

                    public void showBitmap(final Bitmap resource, Transition<? super Bitmap> transition) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R
                                .id.to_price).getLayoutParams();


                        int mWidth = resource.getWidth();
                        int mHeight = resource.getHeight();

                        int maxPX = dpToPx(context, 200);

                        //防止过小图片拉伸
                        if (mHeight >= mWidth) {
                            if (mHeight >= maxPX) {
                                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                params.height = maxPX;
                            } else {//高没超过限制,宽也没超过限制
                                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            }
                        } else {
                            //宽>高 并且 宽 >=maxPX
                            if (mWidth >= maxPX) {
                                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                params.width = maxPX;
                            } else {//宽高都没超过限制
                                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            }
                        }

                        holder.getView(R.id.to_price).setLayoutParams(params);

                        ((NiceImageView) holder.getView(R.id.to_price)).setImageBitmap(resource);
                    }
                });
            }

            //~~~~~~~~~~~~~~~~~语音~~~~~~~~~~~~~~~~~
            else if (bean.getMessagetype() == 2) {
                holder.setGone(R.id.yy_to_lin, true);

                ImageLoader2.loadImageWithPlaceholder(context, holder.getView(R.id.yy_toimg_1), "https://img.example/",
                        avatarUrl,
                        ImageLoader2.SIZE_100, R.drawable.img_head_moren);

                RelativeLayout rel_changdu_to = holder.getView(R.id.rel_changdu_to);


                // Uses the same width rule as the own voice bubble: 2 dp per second plus a 40 dp
                // base, scaled by dpScale.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rel_changdu_to.getLayoutParams();
                //设置长度，2*dpScale为系数
                params.width = (int) (bean.getShichang() * 2 * dpScale + 40 * dpScale);
                rel_changdu_to.setLayoutParams(params);

                //设置时长
                holder.setText(R.id.to_time, bean.getShichang() + "\"");


                // An unread incoming voice message shows the red dot, and a read one hides it.
                if (bean.getReadstatus() == 0) {
                    holder.setGone(R.id.view_red, true);
                } else {
                    holder.setGone(R.id.view_red, false);

                }
            }
            //~~~~~~~~~~~~~撤回~~~~~~~~~~~~~
            else if (bean.getMessagetype() == 5) {
                holder.setGone(R.id.tv_cehui_to, true);
            }

            //~~~~~~~~~~~~连接~~~~~~~~~~~~~
            else if (bean.getMessagetype() == 3) {
                // The incoming product link card mirrors the own one but has no read markers.
                holder.setGone(R.id.lin_shop_to, true);

                ChatTextModel.ChatBean.ProlinkBean prolinkBean = bean.getProlink();

                //加载图片
                ImageLoader2.loadImage(context, (NiceImageView) holder.getView(R.id.img_shop_to),
                        "https://img.example/", prolinkBean.getPicurl(),
                        ImageLoader2.SIZE_300);

                holder.setText(R.id.tvShopName_to, prolinkBean.getProductname());
                holder.setText(R.id.tvPrice_to, "¥ " + prolinkBean.getPrice());
            }

            //~~~ 优惠券
            else if (bean.getMessagetype() == 7) {
                holder.setGone(R.id.lin_to_coupon, true);

                ChatTextModel.ChatBean.CouponBean couponBean = bean.getCoupon();

                //加载图片
                ImageLoader2.loadImageWithPlaceholder(context, (NiceImageView) holder.getView(R.id
                                .lin_to_coupon_img_head), "https://img.example/", avatarUrl,
                        ImageLoader2.SIZE_100, R.drawable.img_head_moren);

                // The incoming coupon card uses the other party's avatar and the same price and
                // minimum-amount labels as the own card.
                holder.setText(R.id.tvCouponPrice, AppUtils.formatPrice(couponBean.getPrice()));
                holder.setText(R.id.tvCouponName, "满 " + AppUtils.formatPrice(couponBean.getOrderamount())
                        + " 可用");

                //已领取标记
                if (couponBean.isIsused()) {
                    // The claim button's label switches with isIsused as well as the badge.
                    // receiveCoupon sets isused on success, so later binds keep the claimed look.
                    holder.setGone(R.id.imgCouponLingqu, true);
                    holder.setText(R.id.tvtoCouponLingqu, "已领取");
                } else {
                    holder.setGone(R.id.imgCouponLingqu, false);
                    holder.setText(R.id.tvtoCouponLingqu, "领取");
                }
            }
            //确认收货地址
            else if (bean.getMessagetype() == 8) {
                holder.setGone(R.id.lin_to_Confirm_Address, true);
                ChatTextModel.ChatBean.Msg msg = bean.getMsg();
                //加载图片
                ImageLoader2.loadImageWithPlaceholder(context, ((NiceImageView) holder.getView(R.id
                                .img_to_Confirm_Address)),
                        "https://img.example/", avatarUrl,
                        ImageLoader2.SIZE_100, R.drawable.img_head_moren);

                ImageLoader2.loadImageWithPlaceholder(context, (NiceImageView) holder.getView(R.id
                                .img_to_Confirm_Address_logo), "https://img.example/", msg.getPicurl(),
                        ImageLoader2.SIZE_100, R.drawable.img_head_moren);

                holder.setText(R.id.tv_title_to_Confirm_Address, msg.getProductname());
                holder.setText(R.id.tv_orderamount_to_Confirm_Address, "共" + msg.getTotal() + "件商品，合计¥ " +
                        AppUtils.formatPrice((msg.getOrderamount())));
                holder.setText(R.id.tv_name_to_Confirm_Address, msg.getRealname());
                holder.setText(R.id.tv_mobile_to_Confirm_Address, msg.getMobile());
                holder.setText(R.id.tv_address_to_Confirm_Address, msg.getAddress());

                // All three status views are hidden first, and then one state is chosen. Status 0
                // shows tv_queren_to_2 and the confirm button tv_queren_to_3; any other status
                // shows tv_queren_to_1.
                holder.setGone(R.id.tv_queren_to_1, false);
                holder.setGone(R.id.tv_queren_to_2, false);
                holder.setGone(R.id.tv_queren_to_3, false);
                holder.getView(R.id.tv_queren_to_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String msgNo = bean.getMsgNo();
                        // The row position is read at tap time. On success, confirmMessage sets
                        // the status to 1 and rebinds the row, which switches the card to the
                        // confirmed state.
                        confirmMessage(msgNo, holder.getPosition());
                    }
                });
                if (msg.getStatus() == 0) {
                    holder.setGone(R.id.tv_queren_to_2, true);

                    holder.setGone(R.id.tv_queren_to_3, true);
                } else {
                    holder.setGone(R.id.tv_queren_to_1, true);
                }
            }

            // This check starts a new if chain instead of continuing the else-if chain above. Each
            // message has one type, so at most one branch of the two chains runs.
            if (bean.getMessagetype() == 11) {//系统通知
                holder.setGone(R.id.ly_sys_notify, true);
                holder.setText(R.id.tv_sys_msg, bean.getMsgcontent());
                // The complaint link is registered for child clicks only on system notices.
                holder.addOnClickListener(R.id.tv_complaint);
            }

            else if (bean.getMessagetype() == 12) {
                holder.setGone(R.id.to_at, true);
                String content = bean.getMsgcontent();

                // Incoming @-mention cards show only the title parsed from msgcontent, with no
                // read markers.
                ChatTextModel.ChatBean.Msg msg = GsonUtils.fromJson2(content, ChatTextModel.ChatBean.Msg.class);
                holder.setText(R.id.at_to_text, msg.getTitile());
            }

            //~~~ 视频
            else if (bean.getMessagetype() == 13) {
                holder.setGone(R.id.to_video, true);
                String content = bean.getMsgcontent();
                ChatTextModel.ChatBean.Msg msg = GsonUtils.fromJson2(content, ChatTextModel.ChatBean.Msg.class);
                VideoListBean2 video = msg.getVideo();
                // As on the own side, the video details are filled only when the parsed Msg holds
                // a video.
                if (video != null) {
                    holder.setText(R.id.video_to_title, msg.getTitile())
                            .setText(R.id.video_to_tv_nick, video.getNickname());
                    GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(video.getHeadPicurl()),
                            (ImageView) holder.getView(R.id.video_to_iv_avatar));
                    GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(video.getPicUrl()),
                            (ImageView) holder.getView(R.id.video_to_thumb));
                }
            }

            //~~~ 常见问题
            else if (bean.getMessagetype() == 14) {
                // A common-question entry shows msgcontent directly. Taps on ly_QA reach the
                // child-click listener registered at the top of the bind.
                holder.setGone(R.id.to_QA, true);
                holder.setText(R.id.tv_QA, bean.getMsgcontent());
            }
        }
    }


    /**
     * Maps an order's type and pay and delivery states to a label. Both status strings must be
     * non-null when orderType is 1, since equals is called on them.
     */
    public static String getOrderStatusText(int orderType, String payStatus, String deliverStatus, boolean
            isDefaultOpenShare, int existShareRecord) {
        String statusText = "进行中";
        if (orderType == 1) {
            if (deliverStatus.equals("0") && payStatus.equals("2")) {
                // For orderType 1 with delivery 0 and payment 2, the label is 待分享 only when
                // sharing is on by default and no share record exists. So (1, "2", "0", true, 0)
                // gives 待分享 and (1, "2", "0", true, 1) gives 买家已付款.
                if (!isDefaultOpenShare || existShareRecord != 0) {
                    statusText = "买家已付款";
                } else {
                    statusText = "待分享";
                }
            } else if (deliverStatus.equals("1") && payStatus.equals("2")) {
                statusText = "卖家已发货";//待确认收货
            } else if (deliverStatus.equals("0") && payStatus.equals("0")) {
                statusText = "等待买家付款";//待付款
            }
        } else if (orderType == 2) {
            statusText = "交易成功";
        } else if (orderType == 3) {
            statusText = "交易关闭";
        } else {
            // Type 1 combinations not listed keep 进行中, types 2 and 3 get fixed labels, and every
            // other type gets an empty string.
            statusText = "";
        }
        return statusText;
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(ChatTextModel.ChatBean bean, ImageView imgCouponLingqu, TextView tvtoCouponLingqu) {
        // Posts the message number to the chat coupon endpoint. Network errors are ignored, and a
        // reply that is not JSON is only printed.
        OkHttpUtils.post()
                .url(ApiUrls.getCouponFromChatUrl)
                .addParams("msgno", bean.getMsgNo())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("领取优惠券", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ToastUtils.show(context, jsonObject.getString("errmsg"));
                            // errmsg is shown first whatever the code; only code 0 marks the
                            // coupon as claimed.
                            if (jsonObject.getInt("code") == 0) {
                                imgCouponLingqu.setVisibility(View.VISIBLE);
                                tvtoCouponLingqu.setText("已领取");
                                // Updating the model as well as the views keeps the claimed state
                                // when this row is rebound later.
                                bean.getCoupon().setIsused(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void confirmMessage(String msgNo, int position) {
        // Posts the message number to the address-confirm endpoint. Network errors are ignored.
        OkHttpUtils.post()
                .url(ApiUrls.confirmAddressUrl)
                .addParams("msgno", msgNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ToastUtils.show(context, jsonObject.getString("errmsg"));
                            if (jsonObject.getInt("code") == 0) {
                                // The position must still index the same message in getData() when
                                // the reply arrives. Setting status 1 and calling
                                // notifyItemChanged makes bindMessage redraw the card as
                                // confirmed.
                                ChatTextModel.ChatBean bean = getData().get(position);
                                bean.getMsg().setStatus(1);
                                notifyItemChanged(position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 领取优惠券
     */
    public void claimCoupon(String couponId, final int position, final ChatCouponAdapter leibiaoAdapter) {
        // Sends the logged-in user id and the coupon id to the shop coupon endpoint. The nested
        // adapter and position given by the caller identify which grid item to mark.
        OkHttpUtils.post()
                .url(ApiUrls.getShopCouponUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("CouponId", couponId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On code 0 the claimed item gets count 1 and the list is refreshed
                            // before the message is shown. A refused claim only shows the message,
                            // and a body that is not JSON leaves the item unchanged.
                            if (jsonObject.getInt("code") == 0) {
                                leibiaoAdapter.getData().get(position).setCount(1);
                                leibiaoAdapter.notifyDataSetChanged();
                            }
                            ToastUtils.show(context, jsonObject.getString("errmsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Converts dp to pixels with the display density.
     */
    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 200 dp at
        // density 2.625 gives 525.5, which becomes 525.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Turns on phone, URL and e-mail detection, drawn in blue. This is called on every text bind,
     * so the click listener is set again each time.
     */
    public void linkifyText(EmojiconTextView textView) {
        textView.addAutoLinkMode(AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_URL, AutoLinkMode.MODE_EMAIL);
        textView.setEmailModeColor(ContextCompat.getColor(context, R.color.blue));
        textView.setUrlModeColor(ContextCompat.getColor(context, R.color.blue));
        textView.setPhoneModeColor(ContextCompat.getColor(context, R.color.blue));
        textView.setAutoLinkOnClickListener(new io.github.rockerhieu.emojicon.autolink.AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, final String content) {
                switch (autoLinkMode) {
                    case MODE_PHONE:
                        showContactDialog(autoLinkMode, content);
                        break;
                    case MODE_URL:
                        // A tapped URL opens AboutUsWebViewActivity with the link converted by
                        // ImageUrlUtils.toShopLinkUrl, passed under the key url.
                        context.startActivity(new Intent(context, AboutUsWebViewActivity.class)
                                .putExtra("url", ImageUrlUtils.toShopLinkUrl(content)));
                        break;
                    case MODE_EMAIL:
                        showContactDialog(autoLinkMode, content);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a full-width dialog from dialog_notify_phone that closes on an outside touch. It
     * offers copy, add-to-contacts and a call or send-mail action, and each action dismisses the
     * dialog.
     */
    private void showContactDialog(final AutoLinkMode autoLinkMode, final String content) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context)
                .view(R.layout.dialog_notify_phone)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(ViewGroup.LayoutParams.MATCH_PARENT)
                .cancelTouchout(true);
        final CustomDialog dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();
        TextView tvCopy = dialog.findViewById(R.id.tv_copy);
        tvCopy.setText("复制 " + content);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardUtils.copyText(context, content);
                ToastUtils.show("复制成功");
                dialog.dismiss();
            }
        });
        TextView tvAddContacts = dialog.findViewById(R.id.tv_add_contacts);
        View line2 = dialog.findViewById(R.id.line2);
        // E-mail addresses cannot be saved as a phone contact, so the add button and its divider
        // are hidden in that mode.
        if (autoLinkMode.equals(AutoLinkMode.MODE_EMAIL)) {
            tvAddContacts.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            tvAddContacts.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            tvAddContacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No name is passed, so insertContact uses the number itself as the contact's
                    // name.
                    requestSaveContact("", content);
                    dialog.dismiss();
                }
            });
        }
        TextView tvCall = dialog.findViewById(R.id.tv_call);
        if (autoLinkMode.equals(AutoLinkMode.MODE_EMAIL)) {
            tvCall.setText("发送邮件");
        } else {
            tvCall.setText("呼叫");
        }
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action follows the mode captured when the dialog was built: mail for e-mail
                // links, the dialer for phone links.
                if (autoLinkMode.equals(AutoLinkMode.MODE_EMAIL)) {
                    sendEmail(content);
                } else if (autoLinkMode.equals(AutoLinkMode.MODE_PHONE)) {
                    dial(content);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens a mail composer through ACTION_SENDTO with a mailto URI and an empty subject and body.
     */
    private void sendEmail(String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(intent);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it places no call itself.
     */
    private void dial(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        context.startActivity(intent);
    }

    /**
     * 申请读写通讯录权限
     */
    public void requestSaveContact(final String name, final String phone) {
        // RxPermissions is built from the context on first use, which requires the context to be
        // an Activity.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions((Activity) context);
        }
        // Both contact permissions are requested together and reported as a single Boolean.
        rxPermissions.request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // The contact is saved only when the request is granted; a denial only
                        // shows a toast.
                        if (granted) {
                            //获取通讯录权限成功
                            saveContactIfAbsent(name, phone);
                        } else {
                            //获取通讯录权限失败
                            ToastUtils.show("获取联系人权限被拒绝");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks the number up through the phone filter URI and reads HAS_PHONE_NUMBER from the first
     * match. It is meant to run after the contact permissions are granted.
     */
    public void saveContactIfAbsent(String name, String phone) {
        Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + phone);
        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds
                .Phone.HAS_PHONE_NUMBER}, null, null, null);
        // The contact is inserted when there is no match, or when the value is empty or 0. Any
        // other value means the number is already stored, and only a toast is shown.
        if (cursor.getCount() > 0) {// 查到数据
            if (cursor.moveToFirst()) {
                String hasPhone = cursor.getString(0);
                if (TextUtils.isEmpty(hasPhone)) {
                    insertContact(name, phone);
                } else {
                    if ("0".equals(hasPhone)) {// 没有该电话号码的信息
                        insertContact(name, phone);
                    } else {
                        ToastUtils.show("该电话号码已存在!");
                    }
                }
            }
        } else {//通讯录中没数据，查不到
            insertContact(name, phone);
        }
        // The cursor is closed after every path above.
        cursor.close();
    }

    /*添加到系统通讯录*/
    private void insertContact(String name, String phone) {
        // An empty name falls back to the phone number, so the saved contact always has a display
        // name.
        if (TextUtils.isEmpty(name))
            name = phone;

        ContentValues values = new ContentValues();
        //首先向RawContacts.CONTENT_URI执行一个空值插入 ，目的是获取系统返回的rawContactId
        Uri rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // parseId reads the new raw contact's id from the end of the returned URI. Both data rows
        // below attach to that id.
        long rawContactId = ContentUris.parseId(rawContactUri);
        values.clear();

        //设置名字
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
        //向联系人URI添加联系人名字
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        values.clear();

        //设置号码
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        // The number is stored as a mobile number in its own data row, separate from the name row.
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone
                .TYPE_MOBILE);
        //向联系人URI添加联系人电话号码
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        ToastUtils.show("保存成功!");
    }

    /**
     * Callbacks for help taps. onHelpClick gets the parsed type 999 menu and onHelpListClick the
     * type 100 list, each with the tapped index in that list.
     */
    public interface ChatHelpClickListener {
        void onHelpClick(List<ChatHelpBean> list, int position);

        void onHelpListClick(List<ChatHelpBean.ListBean> list, int position);
    }
}

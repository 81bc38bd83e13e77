/*
 * Builds a popup menu of shortcut cells and sends each tap to an activity or to a PopupListener.
 * The cells cover messages, home, a main-screen tab, the shopping cart, feedback, and up to three
 * extra options. The constructor does all the setup in order: it measures the screen to size every
 * cell, inflates and wires the layout, picks which extra cells show from commendSwitch, binds a
 * cart-count badge, and builds the BottomPopup. After that, show() and hideMenu() only display or
 * dismiss it. Taps that need a user go to LoginActivity when no user id is stored, with a "type"
 * extra that differs per cell.
 */
package com.cn.nordenor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.nordenor.MsgActivity;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.DetailShoppingCartActivity;
import com.cn.nordenor.activity.FeedBackProductActivity;
import com.cn.nordenor.activity.FeedbackActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.utils.popup.BottomPopup;
import com.cn.nordenor.view.BadgeView.Badge;
import com.cn.nordenor.view.BadgeView.QBadgeView;

public class FeedbackPopup implements View.OnClickListener {

    /**
     * Receives taps on rel_6 and rel_7; it may stay null, in which case those taps only close the
     * popup.
     */
    private PopupListener listener;

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two optional cells, fired after the popup is dismissed.
     */
    public interface PopupListener {
        public void onOptionOne();

        public void onOptionTwo();
    }

    private Badge badge;
    private Context context;
    private View anchorView, contentView;
    private BottomPopup popupWindow;
    private RelativeLayout menu_imglayout, menu_wechat, menu_xiaoxi, menu_home, menu_shopping, menu_feedback;
    private RelativeLayout wechat_item1, wechat_item2, wechat_item3;
    private TextView fankui_text;
    private float density;
    /**
     * cellSize is a cell edge in dp; type holds commendSwitch and picks the feedback target in
     * onClick.
     */
    private int cellSize, type;

    /**
     * These empty defaults are what FeedBackProductActivity receives if setProductInfo was not
     * called before the feedback cell is tapped in mode 3.
     */
    private String productId = "";
    private String productUrl = "";
    private String productName = "";

    public void setProductInfo(String id, String url, String name) {
        this.productId = id;
        this.productUrl = url;
        this.productName = name;
    }

    public FeedbackPopup() {
    }

    /**
     * context must be an Activity for the home and tab cells, because onClick casts it to finish
     * the screen.
     */
    public FeedbackPopup(Context context, View anchor, int commendSwitch) {
        this.type = commendSwitch;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.
                WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidthPx = displayMetrics.widthPixels;
        int screenHeightPx = displayMetrics.heightPixels;
        density = displayMetrics.density;
        int densityDPI = displayMetrics.densityDpi;
        int screenWidthDp = (int) (screenWidthPx / density);
        // Four cells share the width left after 50 dp of margin, using integer division; for
        // example 1080 px at density 3 is 360 dp, giving (360 - 50) / 4 = 77 dp.
        cellSize = (screenWidthDp - 50) / 4;

        this.context = context;
        this.anchorView = anchor;
        contentView = View.inflate(context, R.layout.layout_order_pop_view, null);

        contentView.findViewById(R.id.rel_cha).setOnClickListener(this);

        fankui_text = contentView.findViewById(R.id.tvfankui);
        menu_imglayout = contentView.findViewById(R.id.rel_img);
        menu_wechat = contentView.findViewById(R.id.rel_1);
        menu_home = contentView.findViewById(R.id.rel_2);
        menu_xiaoxi = contentView.findViewById(R.id.rel_3);
        menu_feedback = contentView.findViewById(R.id.rel_4);

        menu_shopping = contentView.findViewById(R.id.rel_5);

        wechat_item1 = contentView.findViewById(R.id.rel_6);
        wechat_item2 = contentView.findViewById(R.id.rel_7);
        wechat_item3 = contentView.findViewById(R.id.rel_8);

        // Runs only after all cell views are looked up, since it changes their visibility.
        updateOptions(commendSwitch);

        // Mode 3 labels the feedback cell for product feedback; every other mode uses the general
        // label.
        if (commendSwitch == 3) {
            /******产品反馈******/
            fankui_text.setText("商品反馈");
        } else {
            fankui_text.setText("我要反馈");
        }

        menu_wechat.setOnClickListener(this);
        menu_home.setOnClickListener(this);
        menu_shopping.setOnClickListener(this);
        menu_feedback.setOnClickListener(this);
        menu_xiaoxi.setOnClickListener(this);
        wechat_item1.setOnClickListener(this);
        wechat_item2.setOnClickListener(this);
        wechat_item3.setOnClickListener(this);

        // Forces each cell to a square of cellSize, overriding the size from the layout file.
        resizeLayout(menu_wechat);
        resizeLayout(menu_home);
        resizeLayout(menu_shopping);
        resizeLayout(menu_feedback);
        resizeLayout(menu_xiaoxi);
        resizeLayout(wechat_item1);
        resizeLayout(wechat_item2);
        resizeLayout(wechat_item3);

        // The badge sits on the cart image and shows the cart count read once here, so it does not
        // update while this instance lives.
        badge = new QBadgeView(context)
                .setGravityOffset(0, 0, true)
                .setBadgePadding(4, true)
                .setBadgeBackgroundColor(0xfff02b2b)
                .setBadgeTextSize(8, true)
                .bindTarget(menu_imglayout);

        int count = CartManager.getInstance().getCount();

        // A zero count hides the badge instead of showing 0.
        if (count == 0) {
            badge.hide(true);
        } else {
            badge.hide(false);
            badge.setBadgeNumber(count);
        }

        // The popup is full width, its height fits its content, and an outside tap closes it.
        popupWindow = new BottomPopup.FilterPopupWindowBuilder(context)
                // 设置弹窗内容区域
                .setView(contentView)
                // 设置弹窗内容区域的尺寸
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // 设置弹窗进入动画
                .setAnimationStyle(R.style.anim_menu_topbar)
                // 设置弹窗外部是否可以点击
                .setOutsideTouchable(true)
                .create();
    }

    /**
     * Mode 1 hides both optional cells, 2 shows both, and 4 shows only the second; 3 and any other
     * value keep whatever the layout declares. wechat_item3 is never changed here.
     */
    private void updateOptions(int type) {
        switch (type) {
            case 1:
                wechat_item1.setVisibility(View.GONE);
                wechat_item2.setVisibility(View.GONE);
                break;
            case 2:
                wechat_item1.setVisibility(View.VISIBLE);
                wechat_item2.setVisibility(View.VISIBLE);
                break;
            case 3:
                break;
            case 4:
                wechat_item1.setVisibility(View.GONE);
                wechat_item2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets width and height in pixels; for example 77 dp at density 3 becomes 231 px. The cast
     * assumes the cell's parent is a RelativeLayout.
     */
    private void resizeLayout(RelativeLayout item) {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) item
                .getLayoutParams();
        layoutParam.height = (int) (cellSize * density);
        layoutParam.width = (int) (cellSize * density);
        item.setLayoutParams(layoutParam);
    }

    /**
     * Shows the popup at the top of the anchor's window, not below the anchor view itself.
     */
    public void show() {
        popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
    }

    /**
     * Checks isShowing first, so calling it when the popup is already closed does nothing.
     */
    public void hideMenu() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_cha:
                hideMenu();
                break;
            // Opens messages, or login with type 1 when no user id is stored.
            case R.id.rel_1:
                hideMenu();
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {// 没有游客id
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", 1));
                } else {
                    context.startActivity(new Intent(context, MsgActivity.class));
                }
                break;

            // Starts MainActivity with type 1 and finishes the current screen, so the user leaves
            // this page.
            case R.id.rel_2:
                popupWindow.dismiss();
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
                ((Activity) context).finish();
                break;

            // Logged-in users go to MainActivity with type 4 and this screen closes; other users
            // go to login with type 3 and the screen stays.
            case R.id.rel_3:
                popupWindow.dismiss();
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {// 没有游客id
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", 3));
                } else {
                    popupWindow.dismiss();
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtra("type", 4);
                    context.startActivity(intent1);
                    ((Activity) context).finish();
                }
                break;

            // Opens the shopping cart, or login with type 2.
            case R.id.rel_4:
                popupWindow.dismiss();
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {// 没有游客id
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", 2));
                } else {
                    Intent intent1 = new Intent(context, DetailShoppingCartActivity.class);
                    context.startActivity(intent1);
                }
                break;
            // The login intent here carries no type extra, unlike the other cells.
            case R.id.rel_5:
                popupWindow.dismiss();
                if ("".equals(UserPreferences.getUserId())) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Product mode sends the id, URL and name from setProductInfo as the extras
                    // "prid", "url" and "name".
                    if (type == 3) {
                        /****商品反馈*****/
                        Intent intent5 = new Intent(context, FeedBackProductActivity.class);
                        intent5.putExtra("prid", productId);
                        intent5.putExtra("url", productUrl);
                        intent5.putExtra("name", productName);
                        context.startActivity(intent5);
                    } else {
                        context.startActivity(new Intent(context, FeedbackActivity.class));
                    }
                }
                break;
            case R.id.rel_6:
                popupWindow.dismiss();
                if (listener != null) listener.onOptionOne();
                break;
            case R.id.rel_7:
                popupWindow.dismiss();
                if (listener != null) listener.onOptionTwo();
                break;
            // Only closes the popup.
            case R.id.rel_8:
                popupWindow.dismiss();
                break;
        }
    }
}

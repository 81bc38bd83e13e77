/*
 * Binds the order lines of an amount-adjustment screen. Each row shows the product, unit price ×
 * quantity, and two linked inputs: ed_1 holds an amount and ed_2 a rate on a scale where 10 means
 * unchanged. The item's type chooses discount (0) or price rise (1). The amount is written back
 * with setStr_1 and the type with setType, so the data list, not the views, keeps the edits across
 * recycling. Two TextWatchers convert amount to rate and rate to amount. Neither is attached at
 * bind; the click handlers attach one and detach the other, so at most one converts at a time and
 * a field set by code does not fire the reverse conversion. Every change in amount or type calls
 * the registered OnAmountChangeListener.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DecimalInputFilter;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.view.RadiusBackgroundSpan;

import java.util.List;

public class UpDateOrderAmountAdapter extends BaseQuickAdapter<OrderDarelisDataModel.DataBean.OrderItemsBean, BaseViewHolder> {
    private Context context;
    private String afterSaleStatus = "";
    private String refundFlag = "";
    private int orderMode;
    private String remark = "";
    // 修改监听器
    public OnAmountChangeListener onAmountChangeListener;


    // 定义回调接口
    public interface OnAmountChangeListener {
        void onAmountChanged();// 当折让或优惠金额修改时调用
    }

    /**
     * Label drawn with a rounded red background before the product name when the product's
     * is_yanxuan flag is set.
     */
    private String yanxuanLabel = "严选";//严选文字
    public UpDateOrderAmountAdapter(int layoutResId, List<OrderDarelisDataModel.DataBean.OrderItemsBean> order_items, Context context) {
        super( layoutResId, order_items);
        this.context = context;
    }
    // 设置监听器
    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.onAmountChangeListener = listener;
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderDarelisDataModel.DataBean.OrderItemsBean orders) {
        bindOrderItem(baseViewHolder, orders);
    }

    /*订单cell*/
    protected void bindOrderItem(BaseViewHolder holder, OrderDarelisDataModel.DataBean.OrderItemsBean item) {
        // The position is captured once at bind; every watcher and click handler below reads and
        // writes getData().get(i) through it.
        int i = holder.getAdapterPosition();
        double unitPrice = item.getItem().getShop_price();
        int ordernum = item.getItem().getOrdernum();
        // 总价
        double lineTotal = unitPrice * ordernum;
        // lineTotal is the line total (unit price x quantity, e.g. 25.5 x 2 = 51.0). It is the base for
        // every rate conversion below.
        EditText ed_1 = holder.getView(R.id.ed_1);
        EditText ed_2 = holder.getView(R.id.ed_2);

        // 添加前先移除可能存在的TextWatcher
        if (ed_1.getTag() instanceof TextWatcher) {
            ed_1.removeTextChangedListener((TextWatcher) ed_1.getTag());
        }
        if (ed_2.getTag() instanceof TextWatcher) {
            ed_2.removeTextChangedListener((TextWatcher) ed_2.getTag());
        }

        // 基础信息展示
        if (item.getType() > -1 && getData().get(i).getStr_1() != 0) {
            ed_1.setText(AppUtils.formatPrice(getData().get(i).getStr_1()));
        } else {
            ed_1.setText("");
        }
        // Both fields take digits and a decimal point only, with no sign flag.
        ed_1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ed_2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // 设置输入过滤器
        ed_2.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE)});
        ed_1.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(lineTotal)});

        // 金额输入监听
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // A trailing dot is dropped and an empty field counts as 0, so "12." converts as
                // 12 and clearing the field means no adjustment.
                String price = s.toString();
                if (s.length() != 0 && ".".equals(price.substring(s.length() - 1, s.length()))) {
                    price = price.substring(0, s.length() - 1);
                }
                if (price.equals("")) {
                    price = "0";
                }

                Log.e("第一个监听","第一个监听："+price);
                // 计算优惠比例 1
                if (getData().get(i).getType() == 0) {
                    double v = (lineTotal - Double.valueOf(price)) / lineTotal * 10;
                    if (lineTotal == 0 || v == 0) ed_2.setText("");
                    else ed_2.setText(AppUtils.formatPrice(v));
                } else { // 涨价
                    double v = (lineTotal + Double.valueOf(price)) / lineTotal * 10;
                    if (lineTotal == 0 || v == 0) ed_2.setText("");
                    else ed_2.setText(AppUtils.formatPrice(v));
                }

                // The amount is stored after the rate is shown, as typed but without its trailing
                // dot.
                getData().get(i).setStr_1(Double.valueOf(price));
                // 通知金额变化
                if (onAmountChangeListener != null) {
                    onAmountChangeListener.onAmountChanged();
                }
            }
        };

        // 折让监听
        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable s) {
                // 移除监听
                ed_1.removeTextChangedListener(textWatcher);
                // textWatcher was detached from ed_1 just above, so the setText on ed_1 below does
                // not convert back and rewrite ed_2 while it is being typed in.
                String input = s.toString();
                if (s.length() != 0 && ".".equals(input.substring(s.length() - 1, s.length()))) {
                    input = input.substring(0, s.length() - 1);
                }
                if (input.equals("")) {
                    input = "0";
                }
                Log.e("afterTextChanged", "afterTextChanged:" + input);
                Double rate = Double.valueOf(input);

                // Rate to amount: at 10 or above the row becomes a rise of (rate - 10) × lineTotal
                // / 10, below 10 a discount of (10 - rate) × lineTotal / 10. On a 51.0 line, rate
                // 8 gives a 10.2 discount, rate 12 a 10.2 rise, and exactly 10 a rise of 0. A type
                // switch also swaps the amount limit and which toggle and icon views show.
                if (rate >= 10 ) {
                    double d = ((rate - 10) * lineTotal) / 10;
                    // 原有优惠改为涨价
                    getData().get(i).setType(1);
                    getData().get(i).setStr_1(d);
                    ed_1.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE)});
                    holder.setGone(R.id.lin_zhangjia, true);
                    holder.setGone(R.id.lin_youhui, false);
                    holder.setGone(R.id.img_1, false);
                    holder.setGone(R.id.img_2, true);
                } else {
                    double d = ((10 - rate) * lineTotal) / 10;
                    // 原有涨价改为优惠
                    getData().get(i).setType(0);
                    getData().get(i).setStr_1(d);
                    ed_1.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(lineTotal)});
                    holder.setGone(R.id.lin_zhangjia, false);
                    holder.setGone(R.id.lin_youhui, true);
                    holder.setGone(R.id.img_1, true);
                    holder.setGone(R.id.img_2, false);
                }

                // Zero clears ed_1, as the initial bind does.
                if (getData().get(i).getStr_1() == 0) ed_1.setText("");
                else ed_1.setText(AppUtils.formatPrice(getData().get(i).getStr_1()));
                // 通知金额变化
                if (onAmountChangeListener != null) {
                    onAmountChangeListener.onAmountChanged();
                }
            }
        };

        // 设置初始状态和过滤器
        EditText finalEd_2 = ed_2;
        EditText finalEd_1 = ed_1;
        // The initial state follows the stored type. Type 0 shows the discount views (lin_youhui,
        // img_1); any other value shows the rise views. The rate comes from the stored amount, and
        // here a zero rate is still shown.
        if (item.getType() == 0) {
            // 优惠
            holder.setGone(R.id.lin_zhangjia, false);
            holder.setGone(R.id.lin_youhui, true);
            holder.setGone(R.id.img_1, true);
            holder.setGone(R.id.img_2, false);
            double v = (lineTotal - getData().get(i).getStr_1()) / lineTotal * 10;
            ed_1.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(lineTotal)});
            if (lineTotal == 0) ed_2.setText("");
            else ed_2.setText(AppUtils.formatPrice(v));
        } else {
            // 涨价
            ed_1.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE)});
            holder.setGone(R.id.lin_zhangjia, true);
            holder.setGone(R.id.lin_youhui, false);
            holder.setGone(R.id.img_1, false);
            holder.setGone(R.id.img_2, true);
            double v = (lineTotal + getData().get(i).getStr_1()) / lineTotal * 10;
            if (lineTotal == 0) ed_2.setText("");
            else ed_2.setText(AppUtils.formatPrice(v));
        }

        // 加载图片
        ImageLoader2.loadImage(context, (ImageView) holder.getView(R.id.imgShopLogo), "https://cdn.example/", item.getItem().getProduct_img(), ImageLoader2.SIZE_NONE);

        // 设置标题和规格
        boolean is_yanxuan = item.getItem().isIs_yanxuan();
        SpannableStringBuilder span = new SpannableStringBuilder();
        if (is_yanxuan) {
            span.append(yanxuanLabel + " ");
            // The builder is empty at this point, so start is 0 and the span covers only the
            // label, not the trailing space.
            int start = span.toString().indexOf(yanxuanLabel);
            int end = start + yanxuanLabel.length();
            RadiusBackgroundSpan redColorSpan = new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed), context.getResources().getColor(R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10), start, end);
            span.setSpan(redColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        span.append(item.getItem().getProductname());
        holder.setText(R.id.tvTitle, span);
        holder.setText(R.id.tvSpec, item.getItem().getProduct_attr());
        // Shows unit price, quantity and their product; 25.5 × 2 shows a total of 51.0.
        holder.setText(R.id.tvPrice, "¥  " + AppUtils.formatPrice(unitPrice) + "x" + ordernum + " = " + AppUtils.formatPrice(lineTotal));
        holder.setText(R.id.tvNum, "x" + item.getItem().getOrdernum());
        // linview goes through BaseQuickAdapter's child-click dispatch, so the host's item-child
        // listener handles it; the other rows set their own OnClickListeners here.
        holder.addOnClickListener(R.id.linview);

        // 点击事件
        holder.getView(R.id.lin_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping lin_1 makes the amount field live. The rate watcher is detached and the
                // amount watcher attached, after being removed first so it is never added twice.
                // Focus and keyboard then go to ed_1 with the cursor at the end.
                finalEd_2.removeTextChangedListener(textWatcher2);
                finalEd_1.removeTextChangedListener(textWatcher);
                finalEd_1.addTextChangedListener(textWatcher);
                finalEd_1.setSelection(finalEd_1.getText().toString().length());
                finalEd_1.setFocusable(true);
                finalEd_1.setFocusableInTouchMode(true);
                finalEd_1.requestFocus();
                // The context is cast to Activity, so the adapter must be built with an Activity
                // context or this click throws ClassCastException.
                InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(finalEd_1, 0);
            }
        });

        holder.getView(R.id.lin_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping lin_2 is the reverse: textWatcher leaves ed_1, and textWatcher2 is
                // re-attached to ed_2 once, after focus moves there.
                finalEd_1.removeTextChangedListener(textWatcher);
                finalEd_2.setFocusable(true);
                finalEd_2.setFocusableInTouchMode(true);
                finalEd_2.requestFocus();
                finalEd_2.setSelection(finalEd_2.getText().toString().length());
                finalEd_2.performClick();
                finalEd_2.removeTextChangedListener(textWatcher2);
                finalEd_2.addTextChangedListener(textWatcher2);
                InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(finalEd_2, 0);
            }
        });

        holder.getView(R.id.lin_zhangjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping lin_zhangjia, which shows while the row is a rise, switches to discount.
                // The amount watcher stays attached, so the setText("") below re-runs the
                // conversion as a discount. An amount above lineTotal is reset to 0 to stay within
                // the line, so a rise of 60 on a 51.0 line becomes 0 and the rate 10.
                finalEd_1.removeTextChangedListener(textWatcher);
                finalEd_1.addTextChangedListener(textWatcher);
                finalEd_2.removeTextChangedListener(textWatcher2);
                finalEd_1.clearFocus();
                finalEd_2.clearFocus();
                hideKeyboard((Activity) context);
                getData().get(i).setType(0);
                if (getData().get(i).getStr_1() > lineTotal) {
                    getData().get(i).setStr_1(0.0);
                    finalEd_1.setText("");
                }
                holder.setGone(R.id.lin_zhangjia, false);
                holder.setGone(R.id.lin_youhui, true);
                holder.setGone(R.id.img_1, true);
                holder.setGone(R.id.img_2, false);
                double v = (lineTotal - getData().get(i).getStr_1()) / lineTotal * 10;
                finalEd_1.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(lineTotal)});
                if (lineTotal == 0 || v == 0) finalEd_2.setText("");
                else finalEd_2.setText(AppUtils.formatPrice(v));

                // 通知金额变化
                if (onAmountChangeListener != null) {
                    onAmountChangeListener.onAmountChanged();
                }
            }
        });

        holder.getView(R.id.lin_youhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping lin_youhui, which shows while the row is a discount, switches to a rise
                // and keeps the stored amount. A 10.2 discount on a 51.0 line becomes a 10.2 rise
                // at rate 12.0. The amount limit is lifted to Integer.MAX_VALUE.
                finalEd_1.removeTextChangedListener(textWatcher);
                finalEd_1.addTextChangedListener(textWatcher);
                finalEd_2.removeTextChangedListener(textWatcher2);
                finalEd_1.clearFocus();
                finalEd_2.clearFocus();
                hideKeyboard((Activity) context);
                getData().get(i).setType(1);
                finalEd_1.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE)});
                holder.setGone(R.id.lin_zhangjia, true);
                holder.setGone(R.id.lin_youhui, false);
                holder.setGone(R.id.img_1, false);
                holder.setGone(R.id.img_2, true);
                double v = (lineTotal + getData().get(i).getStr_1()) / lineTotal * 10;
                if (lineTotal == 0) finalEd_2.setText("");
                else finalEd_2.setText(AppUtils.formatPrice(v));

                // 通知金额变化
                if (onAmountChangeListener != null) {
                    onAmountChangeListener.onAmountChanged();
                }

                Log.e("ed_2", "ed_2:" + AppUtils.formatPrice(v));
            }
        });

        // 售后状态处理
        holder.setGone(R.id.tvItemButtom, false);
        if (item.getAf().getOrder_Status() == 2 && afterSaleStatus.equals("2") && refundFlag.equals("1") && orderMode == 1) {
            holder.setGone(R.id.tvItemButtom, false);
            holder.setText(R.id.tvItemButtom, "退换货");
        }else if (item.getAf().getOrder_Status() == 2 && afterSaleStatus.equals("2") && refundFlag.equals("0") && orderMode == 1) {
            holder.setGone(R.id.tvItemButtom, false);
            holder.setText(R.id.tvItemButtom, "申请退款");
        }
        if (item.getAf().getID() != 0 && item.getAf().getID() != 2) {
            holder.setGone(R.id.tvItemButtom, true);
            holder.setText(R.id.tvItemButtom, "查看售后");
        }

        // 设置TextWatcher标签
        ed_1.setTag(textWatcher);
        ed_2.setTag(textWatcher2);
    }

    // 隐藏键盘方法
    public static void hideKeyboard(Activity activity) {
        // Does nothing when the activity has no focused view; otherwise closes the keyboard tied
        // to that view's window.
        View view = activity.getCurrentFocus();
        if (view != null) {
            // 获取输入法管理器（这是 Android 中管理键盘的核心类）
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 关闭当前焦点所在 View 关联的输入法键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}

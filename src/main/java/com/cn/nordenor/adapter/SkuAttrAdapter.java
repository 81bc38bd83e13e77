/*
 * Renders one row per SKU attribute group, each row a wrap of value chips, and enables a chip only
 * where some stock entry fits the values chosen in the other groups. convertItem builds a row's
 * chips and records them in 2-D arrays indexed by group and value. Every redraw then runs
 * resetItemViews, updateAvailability and markSelectedViews in that order: disable all, re-enable,
 * then highlight. ClickListener updates selectedIds and selectedNames, reports them to the
 * SkuAttributeListener and reruns the same passes. Stock entries are matched by position, so each
 * goodsInfo must list spec ids in group order.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.sku.SKUViewGroup;
import com.cn.nordenor.activity.sku.SkuAttributeListener;
import com.cn.nordenor.activity.sku.SkuViewHolder;
import com.cn.nordenor.bean.GoodsAttrsBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;

import java.util.List;

public class SkuAttrAdapter extends BaseRecyclerAdapter<GoodsAttrsBean.AttributesBean> {
    private SkuAttributeListener listener;
    /**
     * Maps a group index to its chosen child index as a string, or to an empty string after
     * unselecting; only FocusListener reads it.
     */
    private android.support.v4.util.SimpleArrayMap<Integer, String> selectedPositions;
    /**
     * The two action codes only tell ClickListener whether a tap adds or clears a selection.
     */
    private final int ACTION_SELECT = 0x100;
    private final int ACTION_UNSELECT = 0x101;
    /**
     * Group and child of the last tapped chip; updateAvailability asks that chip to take focus.
     */
    private int focusGroup;
    private int focusChild;
    /**
     * textViews, imageViews, layoutViews and specValueIds run in parallel, indexed [group][child].
     * Rows start empty and are filled when convertItem binds that group, so loops over them skip
     * unbound groups.
     */
    private TextView[][] textViews;
    private ImageView[][] imageViews;
    private LinearLayout[][] layoutViews;
    private String[][] specValueIds;
    private List<GoodsAttrsBean.StockGoodsBean> stockGoods;
    /**
     * Both arrays hold one slot per group, and an empty string means nothing is chosen in that
     * group.
     */
    private String[] selectedIds;//选中的Id
    private String[] selectedNames;//表示选中的name
    private Context context2;

    public SkuAttrAdapter(Context context, List<GoodsAttrsBean.AttributesBean> datas, List<GoodsAttrsBean.StockGoodsBean> stockGoods) {
        super(context, datas);
        this.context2 = context;
        this.stockGoods = stockGoods;
        selectedPositions = new android.support.v4.util.SimpleArrayMap<>();
        // Rows are sized from datas here, so the number of groups is fixed at construction. Every
        // selection slot starts as an empty string, so the later selectedIds[k].equals calls never
        // run on null.
        textViews = new TextView[datas.size()][0];
        imageViews= new ImageView[datas.size()][0];
        layoutViews= new LinearLayout[datas.size()][0];
        specValueIds = new String[datas.size()][0];
        selectedIds = new String[datas.size()];
        selectedNames = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            selectedIds[i]="";
            selectedNames[i]="";
        }
    }


    public void setListener(SkuAttributeListener listener) {
        this.listener = listener;
    }



    @Override
    public void convertItem(SkuViewHolder holder, int position, final GoodsAttrsBean.AttributesBean item) {
        TextView tvItemName = holder.getTextView(R.id.tv_ItemName);
        SKUViewGroup viewGroup = (SKUViewGroup) holder.getView(R.id.vg_skuItem);
        tvItemName.setText(item.getSpec_name());
        LinearLayout.LayoutParams p = null;
        LinearLayout linearLayout = null;
        List<GoodsAttrsBean.AttributesBean.AttributesItem> childData = item.getAttributesItem();
        TextView[] childrenViews = new TextView[childData.size()];
        ImageView[] imageViews = new ImageView[childData.size()];
        LinearLayout[] layoutviews = new LinearLayout[childData.size()];
        String[] idsSpec = new String[childData.size()];
        viewGroup.removeAllViews();
        for (int i = 0; i < childData.size(); i++) {
            p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setPadding(30, 10, 30, 10);
            LinearLayout.LayoutParams lLayoutp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lLayoutp.setMargins(0, 0, 30, 30);
            linearLayout.setLayoutParams(lLayoutp);
            ImageView ivImg = new ImageView(context);
            ivImg.setLayoutParams(new LinearLayout.LayoutParams(60, 60));
            // View.setForeground exists only from API 23, so the overlay is applied and cleared
            // only on those versions.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                ivImg.setForeground(null);
            }

            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(p);
            textView.setPadding(20, 0, 0, 0);
            textView.setText(childData.get(i).getSpec_value());
            textView.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
            childrenViews[i] = textView;
            // The chip's spec_private_value_id, not its displayed text, is what stock entries and
            // selections are compared against.
            idsSpec[i] = childData.get(i).getSpec_private_value_id();
            linearLayout.setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
            String spec_image= childData.get(i).getSpec_image();
            if(!TextUtils.isEmpty(spec_image)){
                ivImg.setVisibility(View.VISIBLE);
            }else{
                ivImg.setVisibility(View.GONE);
            }
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(ImageUrlUtils.getImageUrl(spec_image), AppConstants.IMAGE_SIZE), ivImg);
            linearLayout.addView(ivImg);
            linearLayout.addView(childrenViews[i]);
            layoutviews[i] = linearLayout;
            imageViews[i] = ivImg;
            viewGroup.addView(linearLayout);
        }
        // Publishing this group's arrays before the passes lets them see the new chips; the passes
        // then restyle every bound group, not just this one.
        textViews[position] = childrenViews;
        this.imageViews[position] = imageViews;
        this.layoutViews[position] = layoutviews;
        specValueIds[position] = idsSpec;
        //更新视图
        resetItemViews();
        updateAvailability(position);
        markSelectedViews();
    }

    private void resetItemViews() {
        // Puts every bound chip in the disabled look: grey shape, grey overlay, grey text, and not
        // focusable.
        for (int i = 0; i < textViews.length; i++) {
            for (int j = 0; j < textViews[i].length; j++) {
                TextView textView = textViews[i][j];
                ImageView ivImg = imageViews[i][j];
                layoutViews[i][j].setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    ivImg.setForeground(context2.getResources().getDrawable(R.drawable.shape_sku_fg));
                }
                textView.setEnabled(false);
                textView.setFocusable(false);
                textView.setTextColor(ContextCompat.getColor(context, R.color.sku_hui));
            }
        }
    }

    //判断所有规格组合是否可选
    private void updateAvailability(int enableIndex) {
        // Any exception is printed and ends the pass, leaving the remaining chips as
        // resetItemViews left them.
        try {
            // A chip in group i turns on only if some stock entry agrees with every selection made
            // in the other groups and carries that chip's id at index i. Example: with groups
            // colour and size and red chosen, stock (red, M) enables M, while stock (blue, L)
            // fails at group 0, so L stays off. Colours themselves are checked only against the
            // size choice.
            for (int i = 0; i < textViews.length; i++) {
                for (int k = 0; k < stockGoods.size(); k++) {
                    boolean isBreak = false;
                    List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsInfo = stockGoods.get(k).getGoodsInfo();
                    for (int j = 0; j < selectedIds.length; j++) {
                        //其他分组已有选中值且与该库存的规格不一致时跳过该库存
                        if (i != j && !TextUtils.isEmpty(selectedIds[j])) {
                            // A stock with fewer entries than the selected group's index cannot
                            // match and is skipped.
                            if (j >= goodsInfo.size() || !selectedIds[j].equals(goodsInfo.get(j).getSpec_private_value_id())) {
                                isBreak = true;
                                break;
                            }
                        }
                    }
                    if (isBreak) {
                        continue;
                    }
                    //走到这步说明全部都匹配
                    for (int n = 0; n < textViews[i].length; n++) {
                        TextView textView = textViews[i][n];
                        LinearLayout linearLayout = layoutViews[i][n];
                        ImageView imageView = imageViews[i][n];
                        String currentSpecId = specValueIds[i][n];
                        LogUtils.errorLong("属性","i："+i+" --n:"+n+" goodsInfo.size:"+goodsInfo.size()+" childrenViews:"+textViews.length);
                        if (i < goodsInfo.size() && goodsInfo.get(i).getSpec_private_value_id().equals(currentSpecId)) {
                            //先把该按钮设为可用
                            textView.setEnabled(true);
                            textView.setFocusable(true);
                            //然后更改样式
                            if (focusGroup == i && focusChild == n) {
                                linearLayout.setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                                if (android.os.Build.VERSION.SDK_INT >= 23) {
                                    imageView.setForeground(null);
                                }
                                textView.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                                textView.requestFocus();
                            } else {
                                linearLayout.setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                                if (android.os.Build.VERSION.SDK_INT >= 23) {
                                    imageView.setForeground(null);
                                }
                                textView.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                            }
                            //添加点击事件
                            textView.setOnClickListener(new ClickListener(ACTION_SELECT, i,n));
                            //对view焦点变化监听
                            textView.setOnFocusChangeListener(new FocusListener(i,n));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记已经选中的view，同时给已经选中的view添加点击事件(执行取消选中)
     *
     */
    private void markSelectedViews() {
        // A chip counts as chosen if its id equals the selection of any group, not only its own.
        // The match is by id, so the same id in two groups highlights both.
        for (int i = 0; i < textViews.length; i++) {
            for (int j = 0; j < textViews[i].length; j++) {
                final TextView textView = textViews[i][j];
                LinearLayout linearLayout = layoutViews[i][j];
                ImageView imageView = imageViews[i][j];
                final String specId = specValueIds[i][j];
                for (int k = 0; k < selectedIds.length; k++) {
                    if (selectedIds[k].equals(specId)) {
                        linearLayout.setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_lin_bg));
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            imageView.setForeground(null);
                        }
                        textView.setTextColor(ContextCompat.getColor(context, R.color.cku_text));
                        //添加点击事件
                        textView.setOnClickListener(new ClickListener(ACTION_UNSELECT,i,j));
                    }
                }
            }
        }
    }

    /**
     * Handles a tap on one chip. The action is fixed when the listener is made, so the chip
     * selects or unselects depending on which pass last set its listener.
     */
    class ClickListener implements View.OnClickListener {
        private int action;
        private int groupPosition;
        private int childPosition;

        public ClickListener(int action,int groupPosition,int childPosition){
            this.action = action;
            this.groupPosition=groupPosition;
            this.childPosition=childPosition;
        }
        @Override
        public void onClick(View view) {
            // Recording the tapped chip first lets updateAvailability give it focus during the
            // rerun.
            focusGroup=groupPosition;
            focusChild=childPosition;
            LogUtils.errorLong("onClick", "focusPositionG:" + focusGroup + " --focusPositionC:" + focusChild+" --strchildrenViews:"+specValueIds.length+"--childrenViews:"+textViews.length);
            String specId = specValueIds[groupPosition][childPosition];
            String specName = textViews[groupPosition][childPosition].getText().toString();
            switch (action) {
                case ACTION_SELECT://选中添加
                    selectedPositions.put(groupPosition, childPosition + "");
                    selectedIds[groupPosition] = specId;
                    selectedNames[groupPosition]= specName;
                    // The listener is called without a null check, so setListener must come before
                    // any tap. It receives the adapter's own arrays.
                    listener.selectedAttribute(selectedIds,selectedNames);
                    break;
                case ACTION_UNSELECT://取消选中
                    selectedPositions.put(groupPosition, "");
                    // Clears the first group whose selection equals this id; when ids are
                    // distinct, that is the tapped chip's group.
                    for (int i = 0; i < selectedIds.length; i++) {
                        if (selectedIds[i].equals(specId)) {
                            selectedIds[i]="";
                            selectedNames[i]="";
                            break;
                        }
                    }
                    listener.uncheckAttribute(selectedIds,selectedNames);
                    break;
            }
            //重置所有子item可用性以及操作item选择状态
            resetItemViews();
            // A change in one group can enable or disable chips in every other group, so all three
            // passes run over all bound groups again.
            updateAvailability(1);
            markSelectedViews();
        }
    }

    /**
     * Styles a chip's own TextView as focus moves. On gaining focus the chip turns pink, then
     * returns to grey with dark text unless selectedPositions records it as its group's choice. On
     * losing focus it always ends grey with dark text.
     */
    class FocusListener implements View.OnFocusChangeListener{
        private int position;
        private int childPosition;

        public FocusListener(int position, int childPosition) {
            this.position = position;
            this.childPosition=childPosition;
        }

        @Override
        public void onFocusChange(View view, boolean isFocus) {
            // Null when this group was never tapped; TextUtils.isEmpty treats that like a cleared
            // choice.
            String strPosition = selectedPositions.get(position);
            if (isFocus) {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.pink));
                if (TextUtils.isEmpty(strPosition)) {
                    ((TextView) view).setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                    ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                } else {
                    if (!strPosition.equals(childPosition + "")) {
                        ((TextView) view).setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                        ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                    }
                }
            } else {
                ((TextView) view).setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                if (TextUtils.isEmpty(strPosition)) {
                    ((TextView) view).setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                    ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                } else {
                    if (!strPosition.equals(childPosition + "")) {
                        ((TextView) view).setBackground(context2.getResources().getDrawable(R.drawable.shape_sku_hui));
                        ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_skuattrs;
    }


}

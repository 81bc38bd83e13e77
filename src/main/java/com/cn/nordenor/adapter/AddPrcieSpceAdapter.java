/*
 * Edits one price row per spec combination (PriceSpceModel): an image, up to four spec value
 * labels, and three fields for market price, storage and price. Each field writes its trimmed,
 * non-empty text straight back into the bound model, so the host reads results from the model
 * objects. Watchers are swapped on every bind through the view tag, so recycled rows don't write
 * into earlier items. A separate priceSpecs copy is kept and replaced through setSpecList.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.PriceSpceModel;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class AddPrcieSpceAdapter extends BaseQuickAdapter {
    private List<PriceSpceModel> priceSpecs = new ArrayList<>();
    private Context context;

    public AddPrcieSpceAdapter(int layoutResId, List<PriceSpceModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        priceSpecs.clear();
        priceSpecs.addAll(priceSpecs);
    }

    /**
     * Replaces the stored copy with the given list, refreshes every row and logs the list as JSON.
     */
    public void setSpecList(List<PriceSpceModel> priceSpecs) {
        this.priceSpecs.clear();
        this.priceSpecs.addAll(priceSpecs);
        notifyDataSetChanged();
        Log.e("setList", "setList:" + JSON.toJSONString(priceSpecs));
    }

    protected void bindPriceSpec(BaseViewHolder holder, final PriceSpceModel item) {
        // A non-empty pic_url is loaded from the remote image base at SIZE_300. A null or empty
        // one shows the add-image placeholder.
        if (item.getPic_url() != null && !"".equals(item.getPic_url())) {
            ImageLoader2.loadImage(context, (ImageView) holder.getView(R.id.img), "https://img.store.example/", item.getPic_url(), ImageLoader2.SIZE_300);

        } else {
            ImageView view = holder.getView(R.id.img);
            view.setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
        }
        holder.addOnClickListener(R.id.tv_delete);
        holder.addOnClickListener(R.id.img);
        // spec_values joins its values with "、"; for example, "red、XL" splits into two parts and
        // shows tv_1 and tv_2. An empty string still yields one empty part, and parts after the
        // fourth are not shown.
        String[] spce = item.getSpec_values().split("、");
        int len = spce.length;
        // All four labels are hidden first so that a recycled row with fewer parts doesn't keep
        // old labels.
        holder.setGone(R.id.tv_1, false);
        holder.setGone(R.id.tv_2, false);
        holder.setGone(R.id.tv_3, false);
        holder.setGone(R.id.tv_4, false);
        if (len == 1) {
            holder.setText(R.id.tv_1, spce[0]);
            holder.setGone(R.id.tv_1, true);
        } else if (len == 2) {
            holder.setText(R.id.tv_1, spce[0]);
            holder.setText(R.id.tv_2, spce[1]);
            holder.setGone(R.id.tv_1, true);
            holder.setGone(R.id.tv_2, true);

        } else if (len == 3) {
            holder.setText(R.id.tv_1, spce[0]);
            holder.setText(R.id.tv_2, spce[1]);
            holder.setText(R.id.tv_3, spce[2]);
            holder.setGone(R.id.tv_1, true);
            holder.setGone(R.id.tv_2, true);
            holder.setGone(R.id.tv_3, true);
        } else if (len >= 4) {
            holder.setText(R.id.tv_1, spce[0]);
            holder.setText(R.id.tv_2, spce[1]);
            holder.setText(R.id.tv_3, spce[2]);
            holder.setText(R.id.tv_4, spce[3]);
            holder.setGone(R.id.tv_1, true);
            holder.setGone(R.id.tv_2, true);
            holder.setGone(R.id.tv_3, true);
            holder.setGone(R.id.tv_4, true);
        }
        EditText ed_0 = holder.getView(R.id.ed_0);//市场价格
        EditText ed_1 = holder.getView(R.id.ed_1);//库存
        EditText ed_2 = holder.getView(R.id.ed_2);//价格


        // the tag keeps the watcher of the previous binding so it can be removed on reuse
        if (ed_0.getTag() instanceof TextWatcher) {
            ed_0.removeTextChangedListener((TextWatcher) ed_0.getTag());
        }
        // The old watcher is removed before setText and the new one added after it. That order
        // keeps the programmatic text from writing into the previous item or firing back into this
        // one.
        ed_0.setText(TextUtils.isEmpty(item.getMarketprice()) ? "" : item.getMarketprice());
        TextWatcher marketPriceWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                // Empty input is ignored, so clearing the field leaves the model's previous value
                // in place.
                if (!TextUtils.isEmpty(trim)) {
                    item.setMarketprice(trim);
                }

            }
        };
        ed_0.addTextChangedListener(marketPriceWatcher);
        ed_0.setTag(marketPriceWatcher);


        // The storage field uses the same remove, set, then add order as the market price field.
        if (ed_1.getTag() instanceof TextWatcher) {
            ed_1.removeTextChangedListener((TextWatcher) ed_1.getTag());
        }
        ed_1.setText(TextUtils.isEmpty(item.getStorage()) ? "" : item.getStorage());
        TextWatcher storageWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    item.setStorage(trim);
                }

            }
        };
        ed_1.addTextChangedListener(storageWatcher);
        ed_1.setTag(storageWatcher);


        // The price field follows the same order, and it too ignores empty input.
        if (ed_2.getTag() instanceof TextWatcher) {
            ed_2.removeTextChangedListener((TextWatcher) ed_2.getTag());
        }

        ed_2.setText(TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice());
        TextWatcher priceWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    item.setPrice(trim);
                }

            }
        };
        ed_2.addTextChangedListener(priceWatcher);
        ed_2.setTag(priceWatcher);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindPriceSpec(baseViewHolder, (PriceSpceModel) item);
    }
}

/*
 * Shows saved product drafts held as org.json objects. Each row is converted to a
 * CommodityDataModel with fastjson, then shows the first base-list image, the product name and the
 * market price. Taps on the edit and second action views go to the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.CommodityDataModel;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.List;

import org.json.JSONObject;

public class ShopDraftAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    private Context context;
    private int type;

    public ShopDraftAdapter(int layoutResId, List<JSONObject> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // Conversion happens on every bind: the object is turned into JSON text and parsed again,
        // since org.json and fastjson types are not interchangeable.
        CommodityDataModel commodityDataModel = JSON.parseObject(item.toString(), CommodityDataModel.class);
        // Only the first base-list entry is used as the thumbnail. Its getBase64 value is passed
        // as the path under the fixed image host. With no entries an empty path is passed, so the
        // loader still receives a request for this recycled view.
        if (commodityDataModel.getBaseList() != null && commodityDataModel.getBaseList().size() != 0) {
            ImageLoader2.loadImage(context, (ImageView) helper.getView(R.id.img), "https://yuangumall.oss-cn-shanghai.aliyuncs.com/", ((CommodityDataModel.BaseListBean) commodityDataModel.getBaseList().get(0)).getBase64(), ImageLoader2.SIZE_300);
        } else {
            ImageLoader2.loadImage(context, (ImageView) helper.getView(R.id.img), "https://yuangumall.oss-cn-shanghai.aliyuncs.com/", "", ImageLoader2.SIZE_300);
        }

        helper.setText(R.id.tvTitle, commodityDataModel.getProductname());
        helper.setText(R.id.tvPirce, "¥ " + commodityDataModel.getMarketprice());
        helper.addOnClickListener(R.id.tvcompile);
        helper.addOnClickListener(R.id.tv_4);
    }
}

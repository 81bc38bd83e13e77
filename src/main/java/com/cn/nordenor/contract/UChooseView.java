/*
 * Thirteen UiView callbacks. Every one but showHomeProducts takes a BaseResponse; four of those
 * wrap Lists, and two (the brand and seckill outcomes) wrap BaseBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;

import java.util.List;

public interface UChooseView extends UiView {
    void showChooseHome(BaseResponse<UchooseHomeBean> response);

    /**
     * The only callback here with no BaseResponse wrapper; it takes the HomeProductsModel
     * directly.
     */
    void showHomeProducts(HomeProductsModel response);

    void showChooseProducts(BaseResponse<UchooseProductBean> response);

    /**
     * Uses UclassifyBean, a different type from the ClassifyBean that ClassifyView and
     * CategoryView receive.
     */
    void showClassify(BaseResponse<List<UclassifyBean>> response);

    void showStraightDown(BaseResponse<StraightDownBean> response);

    void showBrands(BaseResponse<List<UbrandBean>> response);

    void showBrandResult(BaseResponse<BaseBean> response);

    void showPromotion(BaseResponse<PromotionBean> response);

    void showSeckills(BaseResponse<List<UseckillBean>> response);

    /**
     * Same BaseBean payload as showBrandResult, so only the method name marks this as the seckill
     * outcome.
     */
    void showSeckillResult(BaseResponse<BaseBean> response);

    /**
     * Takes the same BargainRecordBean payload as BargainView.showBargainRecords.
     */
    void showBargainRecord(BaseResponse<BargainRecordBean> response);

    void showAddresses(BaseResponse<List<UAddressBean>> response);

    void showDirectSell(BaseResponse<DirectSellBean> response);
}

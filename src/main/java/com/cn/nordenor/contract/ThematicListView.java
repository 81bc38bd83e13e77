/*
 * Five UiView callbacks, none wrapped in BaseResponse. Menus arrive as a List, and the all, goods,
 * home and video-goods data as single beans.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;

import java.util.List;

public interface ThematicListView extends UiView {
    void showThematicMenus(List<ThematicMenuBean> response);

    void showThematicAll(ThematicAllBean response);

    void showThematicGoods(ThematicGoodsBean response);

    /**
     * ThematicHomeBean also supplies the nested item type that ThematicView.showThematicItems
     * receives.
     */
    void showThematicHome(ThematicHomeBean response);

    void showThematicVideoGoods(ThematicVideoGoodsBean response);
}

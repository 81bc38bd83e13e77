/*
 * Six UiView callbacks. Three take BaseResponse of BaseBean as outcomes, while articles,
 * collections and shops come as bare models, shops as a List.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CollectArticleModel;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.bean.CollectionModel;

import java.util.List;

public interface CollectView extends UiView {
    void showCollectResult(BaseResponse<BaseBean> response);

    void showCollectArticles(CollectArticleModel response);

    void showCollections(CollectionModel response);

    /**
     * The only callback here whose data is a List.
     */
    void showCollectShops(List<CollectShopModel> response);

    void showCollectRemove(BaseResponse<BaseBean> response);

    void showCollectAction(BaseResponse<BaseBean> response);
}

/*
 * Holds a top and a bottom list of SelectionRecommendBean.YouxuanBean entries. Both are stored and
 * returned by reference without copying, and both stay null until set.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class YouXuanBean {
    private List<SelectionRecommendBean.YouxuanBean> topList;
    private List<SelectionRecommendBean.YouxuanBean> bottomList;

    public List<SelectionRecommendBean.YouxuanBean> getTopList() {
        return topList;
    }

    public void setTopList(List<SelectionRecommendBean.YouxuanBean> topList) {
        this.topList = topList;
    }

    public List<SelectionRecommendBean.YouxuanBean> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<SelectionRecommendBean.YouxuanBean> bottomList) {
        this.bottomList = bottomList;
    }
}

/*
 * Section entry for the com.chad.library SectionEntity model, built either as a header from a flag
 * and a title or as an item wrapping a category ListBean with an int position.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean>{
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    private GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean listBean;

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Passes the bean to SectionEntity and also keeps it here with pos; a header built with the
     * other constructor leaves listBean null and pos 0.
     */
    public MySection(GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean listBean,int pos) {
        super(listBean);
        this.pos=pos;
        this.listBean = listBean;
    }

    public GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean getListBean() {
        return listBean;
    }
}

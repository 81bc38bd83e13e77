/*
 * One instance describes a single shop directly through ID, shopName, shopNo, picurl and a sel
 * flag, and its list holds ListBean entries that each pair an int id with a picurl. All values are
 * stored and returned unchanged, and the list is kept by reference.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class CollectShopModel implements Serializable {

    private String ID;
    private List<ListBean> list;
    private String picurl;
    /**
     * Defaults to false until setSel is called.
     */
    private boolean sel;
    private String shopName;
    private String shopNo;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    /**
     * Each entry's picurl is a separate field from the shop's own picurl of the same name; setting
     * one never touches the other.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String picurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }
}

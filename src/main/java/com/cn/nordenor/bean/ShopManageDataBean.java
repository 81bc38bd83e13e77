/*
 * Carries one page of a shop's product entries, each a nested ListBean in list, alongside a
 * current number, a page count and three counters: onsalecount, downsalecount and approvecount.
 * Both the page holder and its elements are Serializable, so the whole structure can be serialized
 * together. The accessors only store and return values, with no checks.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ShopManageDataBean implements Serializable {

    private int curnum;
    private int onsalecount;
    private int downsalecount;
    private int approvecount;
    private int pages;
    /**
     * The list reference is stored and returned as given, not copied, so edits made through the
     * returned list show up in this bean. It is null until setList runs.
     */
    private List<ListBean> list;

    public int getCurnum() {
        return curnum;
    }

    public void setCurnum(int curnum) {
        this.curnum = curnum;
    }

    public int getOnsalecount() {
        return onsalecount;
    }

    public void setOnsalecount(int onsalecount) {
        this.onsalecount = onsalecount;
    }

    public int getDownsalecount() {
        return downsalecount;
    }

    public void setDownsalecount(int downsalecount) {
        this.downsalecount = downsalecount;
    }

    public int getApprovecount() {
        return approvecount;
    }

    public void setApprovecount(int approvecount) {
        this.approvecount = approvecount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * It is static and Serializable on its own so that list elements can be written out with the
     * outer bean. A non-serializable element would make serialization of the page throw.
     */
    public static class ListBean implements Serializable{

        private int commentscount;
        private String adordersn;
        private int id;
        private String productname;
        private double memberprice;
        private String picurl;
        private double activityprice;
        private int shopid;
        private int buycount;
        /**
         * isonsale and isapprove hold text, not booleans, so callers compare their string values
         * rather than testing truth.
         */
        private String isonsale;
        private String isapprove;
        /**
         * It starts false on construction and is tied to no other field. Only setType changes it.
         */
        private boolean isType=false;

        public int getCommentscount() {
            return commentscount;
        }

        public void setCommentscount(int commentscount) {
            this.commentscount = commentscount;
        }

        public String getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(String adordersn) {
            this.adordersn = adordersn;
        }
        public boolean isType() {
            return isType;
        }

        /**
         * The bare assignment works because the parameter type differs from the field isType. The
         * pair isType/setType forms a JavaBean boolean property named type.
         */
        public void setType(boolean type) {
            isType = type;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public String getIsonsale() {
            return isonsale;
        }

        public void setIsonsale(String isonsale) {
            this.isonsale = isonsale;
        }

        public String getIsapprove() {
            return isapprove;
        }

        public void setIsapprove(String isapprove) {
            this.isapprove = isapprove;
        }
    }
}

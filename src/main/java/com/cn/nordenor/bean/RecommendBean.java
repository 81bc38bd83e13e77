/*
 * Wraps a list of ListBean entries for passing through Java serialization. Each entry holds a buy
 * count, price, picture URL and product name as text, plus an int id and an int shoptype. The
 * setter stores the given list reference, so the bean and the caller share one list.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * buycount is text, not a number, so counts must be parsed before they are sorted or
         * summed.
         */
        private String buycount;
        private int id;
        private String memberprice;
        private String picurl;
        private String productname;
        /**
         * Int fields default to 0, which cannot be told apart from an explicit 0 in the data.
         */
        private int shoptype;

        public String getBuycount() {
            return buycount;
        }

        public void setBuycount(String buycount) {
            this.buycount = buycount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(String memberprice) {
            this.memberprice = memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public int getShoptype() {
            return shoptype;
        }

        public void setShoptype(int shoptype) {
            this.shoptype = shoptype;
        }
    }

    public static class ProlistBean implements Serializable {
    }

    public static class ShopinfoBean implements Serializable {
    }
}

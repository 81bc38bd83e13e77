/*
 * Holds a list of ListBean entries, each with a fav_id string, a product_id int, productname,
 * picurl, a memberprice string and a boolean sel flag. All are Serializable and passed through
 * unchanged.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * fav_id is text while product_id is an int, so comparing the two needs a conversion
         * first.
         */
        private String fav_id;
        /**
         * Kept as a String, so any arithmetic needs parsing first; a null or non-numeric value
         * fails at that parse, not here.
         */
        private String memberprice;
        private String picurl;
        private int product_id;
        private String productname;
        /**
         * Defaults to false for every entry until setSel is called.
         */
        private boolean sel;

        public String getFav_id() {
            return fav_id;
        }

        public void setFav_id(String fav_id) {
            this.fav_id = fav_id;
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

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }
    }
}

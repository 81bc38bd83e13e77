/*
 * Holds two lists of product summaries: headproductlist of HeadproductlistBean and productlist of
 * ProductlistBean. The two element types share id, memberprice and picurl but differ otherwise.
 * The head type adds a buycount string, while the list type adds a market price, a product name
 * and an int storage. Nothing converts one type into the other, so moving an entry between lists
 * means copying fields by hand.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class NewProductTryBean implements Serializable {

    private List<HeadproductlistBean> headproductlist;
    private List<ProductlistBean> productlist;

    public List<HeadproductlistBean> getHeadproductlist() {
        return headproductlist;
    }

    public void setHeadproductlist(List<HeadproductlistBean> headproductlist) {
        this.headproductlist = headproductlist;
    }

    public List<ProductlistBean> getProductlist() {
        return productlist;
    }

    public void setProductlist(List<ProductlistBean> productlist) {
        this.productlist = productlist;
    }

    public static class HeadproductlistBean implements Serializable {

        /**
         * buycount is text while memberprice is a double, so arithmetic on buycount needs parsing
         * first, and Integer.parseInt on a non-numeric string throws NumberFormatException.
         */
        private String buycount;
        private int id;
        private double memberprice;
        private String picurl;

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
    }

    public static class ProductlistBean implements Serializable {

        private int id;
        /**
         * marketprice and memberprice are separate doubles, and no method here compares them or
         * derives a discount, so a product with marketprice 20.0 and memberprice 15.0 simply holds
         * both values.
         */
        private double marketprice;
        private double memberprice;
        private String picurl;
        private String productname;
        /**
         * storage is an int with no lower bound enforced, so zero or negative values are stored
         * unchanged.
         */
        private int storage;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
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

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public int getStorage() {
            return storage;
        }

        public void setStorage(int storage) {
            this.storage = storage;
        }
    }
}

/*
 * Holds one product row (id, name, picture, price, buycount) inside two wrapper classes that add
 * no data. Each ListBean is filled and read only through its setters and getters. Every class is
 * Serializable, so renaming fields changes its serialized form.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * The outer class and DataBean declare no fields, so only the nested ListBean carries values.
 */
public class ShopListDataModel implements Serializable {

    public static class DataBean implements Serializable {

        public static class ListBean implements Serializable {

            /**
             * buycount is kept as a String while id is an int, and neither setter converts or
             * checks what it is given.
             */
            private String buycount;
            private int id;
            /**
             * An unset memberprice reads as 0.0, so a price that was never set looks the same as a
             * price of zero.
             */
            private double memberprice;
            private String picurl;
            private String productname;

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

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }
        }
    }
}

/*
 * Holds one item's price, short_title and title in DsBean, reached through the path
 * JianDingModel.DataBean.DsBean; the two outer classes declare no fields and serve only as
 * enclosing names. Each nested class implements Serializable itself, since being nested inside a
 * Serializable class does not make a class serializable.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class JianDingModel implements Serializable {

    public static class DataBean implements Serializable {

        public static class DsBean implements Serializable {

            private double price;
            private String short_title;
            private String title;

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getShort_title() {
                return short_title;
            }

            public void setShort_title(String short_title) {
                this.short_title = short_title;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}

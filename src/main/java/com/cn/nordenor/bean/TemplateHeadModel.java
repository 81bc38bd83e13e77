package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * Pairs an int code with one DataBean holding an id, an approval flag, an order amount and a shop
 * id. Nothing here interprets code; callers read it and then data, which is null until set.
 */
public class TemplateHeadModel implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private boolean isapprove;
        private double orderAmount;
        private int shopid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Named isIsapprove because JavaBeans prefixes boolean getters with "is". Introspection
         * therefore reports the property as isapprove, matching the field.
         */
        public boolean isIsapprove() {
            return isapprove;
        }

        public void setIsapprove(boolean isapprove) {
            this.isapprove = isapprove;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }
    }
}

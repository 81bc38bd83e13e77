/*
 * Holds an order's identifiers, a shipping fee and a list of per-item subtotals as one
 * serializable object. Every amount and id is kept as a String, so nothing here parses or checks
 * numbers.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class GaiJiaModel implements Serializable {

    private List<ItemsBean> items;
    private String orderid;
    private String shippingfee;
    private String shopid;

    /**
     * Returns the stored list itself, so edits made through it change this model; it is null until
     * setItems runs.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getShippingfee() {
        return shippingfee;
    }

    public void setShippingfee(String shippingfee) {
        this.shippingfee = shippingfee;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    /**
     * One line of the order: an item id paired with its subtotal text. It is serializable so the
     * whole model can be serialized with it.
     */
    public static class ItemsBean implements Serializable {

        private String itemid;
        private String subtotal;

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(String subtotal) {
            this.subtotal = subtotal;
        }
    }
}

/*
 * Data for choosing a product variant within an activity. It holds int ids for the activity, the
 * activity product entry, the product and the shop, plus an int type code and a list of SkuBean
 * variants. Each SkuBean pairs a normal price with an activity price and an activity stock count,
 * and carries its own id, a goods_Id and a spec_values string.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityprojectSKUPopModel implements Serializable {

    private int activityId;
    private int activityProductsId;
    private int productid;
    private int shopId;
    /**
     * Null until set; code that loops over the variants must check for null first.
     */
    private List<SkuBean> sku;
    private int type;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityProductsId() {
        return activityProductsId;
    }

    public void setActivityProductsId(int activityProductsId) {
        this.activityProductsId = activityProductsId;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static and Serializable, so the sku list can be serialized together with the outer model.
     */
    public static class SkuBean implements Serializable {

        private double activityPrice;
        /**
         * Int count kept separately from the product's regular stock, which this class does not
         * hold.
         */
        private int activityStorage;
        /**
         * A separate field from id; this class does not tie either value to the outer productid.
         */
        private int goods_Id;
        private int id;
        private double price;
        /**
         * One String per variant; nothing here splits or parses it.
         */
        private String spec_values;

        public double getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(double activityPrice) {
            this.activityPrice = activityPrice;
        }

        public int getActivityStorage() {
            return activityStorage;
        }

        public void setActivityStorage(int activityStorage) {
            this.activityStorage = activityStorage;
        }

        public int getGoods_Id() {
            return goods_Id;
        }

        public void setGoods_Id(int goods_Id) {
            this.goods_Id = goods_Id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSpec_values() {
            return spec_values;
        }

        public void setSpec_values(String spec_values) {
            this.spec_values = spec_values;
        }
    }
}

/*
 * Describes a product's selectable specifications and its stock entries as two independent lists.
 * AttributesBean is one specification group with its metadata and the AttributesItem values that
 * can be picked, each carrying an is_checked flag. StockGoodsBean pairs a goods id with
 * GoodsInfoBean entries holding spec_private_value_id, the one field name the stock side shares
 * with AttributesItem. Nothing in these classes relates the two lists; any matching of chosen
 * values to stock happens in code that reads both.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsAttrsBean implements Serializable {

    /**
     * Each getter returns the stored list itself, so a caller that toggles is_checked on an item
     * it got from here changes this object's state.
     */
    private List<AttributesBean> attributes;
    private List<StockGoodsBean> stockGoods;

    public List<AttributesBean> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributesBean> attributes) {
        this.attributes = attributes;
    }

    public List<StockGoodsBean> getStockGoods() {
        return stockGoods;
    }

    public void setStockGoods(List<StockGoodsBean> stockGoods) {
        this.stockGoods = stockGoods;
    }

    public static class AttributesBean implements Serializable {

        /**
         * The values of this group; the list reference is kept as passed, not copied.
         */
        private List<AttributesBean.AttributesItem> attributesItem;
        private String spec_id;
        private String spec_name;
        private String spec_show_type;
        private String spec_type;

        /**
         * Leaves all five fields null.
         */
        public AttributesBean() {
        }

        /**
         * The four String parameters come first, in an order unlike the fields: show type, type,
         * name, id. Swapping two of them compiles silently, for example passing spec_id where
         * spec_name belongs.
         */
        public AttributesBean(String spec_show_type, String spec_type, String spec_name, String spec_id, List<AttributesBean.AttributesItem> attributesItem) {
            this.spec_show_type = spec_show_type;
            this.spec_type = spec_type;
            this.spec_name = spec_name;
            this.spec_id = spec_id;
            this.attributesItem = attributesItem;
        }

        public List<AttributesBean.AttributesItem> getAttributesItem() {
            return attributesItem;
        }

        public void setAttributesItem(List<AttributesBean.AttributesItem> attributesItem) {
            this.attributesItem = attributesItem;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(String spec_id) {
            this.spec_id = spec_id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public String getSpec_show_type() {
            return spec_show_type;
        }

        public void setSpec_show_type(String spec_show_type) {
            this.spec_show_type = spec_show_type;
        }

        public String getSpec_type() {
            return spec_type;
        }

        public void setSpec_type(String spec_type) {
            this.spec_type = spec_type;
        }

        public static class AttributesItem implements Serializable {

            /**
             * Mutable selection flag. Setting it on one item leaves every other item unchanged,
             * including others in the same group, and it defaults to false.
             */
            private boolean is_checked;
            private String spec_id;
            private String spec_image;
            private String spec_private_value_id;
            private String spec_type;
            private String spec_value;

            /**
             * All Strings start null and is_checked starts false.
             */
            public AttributesItem() {
            }

            /**
             * Five String parameters precede the boolean, in an order that differs from the
             * fields. The compiler cannot catch two of them being swapped, such as spec_value and
             * spec_image.
             */
            public AttributesItem(String spec_type, String spec_private_value_id, String spec_id, String spec_value, String spec_image, boolean is_checked) {
                this.spec_type = spec_type;
                this.spec_private_value_id = spec_private_value_id;
                this.spec_id = spec_id;
                this.spec_value = spec_value;
                this.spec_image = spec_image;
                this.is_checked = is_checked;
            }

            /**
             * Follows the is- prefix for booleans, so bean introspection sees the property as
             * is_checked.
             */
            public boolean isIs_checked() {
                return is_checked;
            }

            public void setIs_checked(boolean is_checked) {
                this.is_checked = is_checked;
            }

            public String getSpec_id() {
                return spec_id;
            }

            public void setSpec_id(String spec_id) {
                this.spec_id = spec_id;
            }

            public String getSpec_image() {
                return spec_image;
            }

            public void setSpec_image(String spec_image) {
                this.spec_image = spec_image;
            }

            public String getSpec_private_value_id() {
                return spec_private_value_id;
            }

            public void setSpec_private_value_id(String spec_private_value_id) {
                this.spec_private_value_id = spec_private_value_id;
            }

            public String getSpec_type() {
                return spec_type;
            }

            public void setSpec_type(String spec_type) {
                this.spec_type = spec_type;
            }

            public String getSpec_value() {
                return spec_value;
            }

            public void setSpec_value(String spec_value) {
                this.spec_value = spec_value;
            }
        }
    }

    /**
     * One stock record keyed by the goodsID string, with its goodsInfo list; both are null until
     * set.
     */
    public static class StockGoodsBean implements Serializable {

        private String goodsID;
        private List<StockGoodsBean.GoodsInfoBean> goodsInfo;

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public List<StockGoodsBean.GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<StockGoodsBean.GoodsInfoBean> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public static class GoodsInfoBean implements Serializable {

            private String spec_private_value_id;

            public String getSpec_private_value_id() {
                return spec_private_value_id;
            }

            public void setSpec_private_value_id(String spec_private_value_id) {
                this.spec_private_value_id = spec_private_value_id;
            }
        }
    }
}

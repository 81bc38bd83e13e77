package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsAttrsBean implements Serializable {

    private List<GoodsAttrsBean.AttributesBean> attributes;
    private List<GoodsAttrsBean.StockGoodsBean> stockGoods;

    public List<GoodsAttrsBean.AttributesBean> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<GoodsAttrsBean.AttributesBean> attributes) {
        this.attributes = attributes;
    }

    public List<GoodsAttrsBean.StockGoodsBean> getStockGoods() {
        return stockGoods;
    }

    public void setStockGoods(List<GoodsAttrsBean.StockGoodsBean> stockGoods) {
        this.stockGoods = stockGoods;
    }

    public static class AttributesBean implements Serializable {

        private List<GoodsAttrsBean.AttributesBean.AttributesItem> attributesItem;
        private String spec_name;

        public List<GoodsAttrsBean.AttributesBean.AttributesItem> getAttributesItem() {
            return attributesItem;
        }

        public void setAttributesItem(List<GoodsAttrsBean.AttributesBean.AttributesItem> attributesItem) {
            this.attributesItem = attributesItem;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public static class AttributesItem implements Serializable {

            private String spec_image;
            private String spec_private_value_id;
            private String spec_value;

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

            public String getSpec_value() {
                return spec_value;
            }

            public void setSpec_value(String spec_value) {
                this.spec_value = spec_value;
            }
        }
    }

    public static class StockGoodsBean implements Serializable {

        private String goodsID;
        private List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsInfo;

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsInfo) {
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

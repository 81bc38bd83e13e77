/*
 * Carries one product as a top-level record plus five nested record types reached through its
 * lists: two lists of single-string base64 holders, a list of id and name pairs, and two lists of
 * wider records. Every type is a mutable Serializable holder with plain accessors and no
 * computation. Nothing here links the lists together. SpecDescBean and SpecValuesBean both carry a
 * spec_props string, and any matching between them is left to the code that reads this model. No
 * serialVersionUID is declared on any of the six classes, so any field change breaks reading back
 * earlier serialized copies.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class CommodityDataModel implements Serializable {

    /**
     * Both base64 lists start null and are returned as the same object that was set, with no copy,
     * so a caller must null-check before iterating.
     */
    private List<BabyListBean> babyList;
    private List<BaseListBean> baseList;
    private String columnid;
    /**
     * marketprice and shopprice are kept as strings, not numbers, so callers must parse them
     * before any arithmetic. A null or unparsable value fails at that parse, not when it is stored
     * here.
     */
    private String marketprice;
    private String productname;
    private String shopprice;
    private String sku;
    /**
     * Three lists with no size or order rule enforced between them. Each may be null or empty
     * independently of the others.
     */
    private List<SpecBean> spec;
    private List<SpecDescBean> spec_desc;
    private List<SpecValuesBean> spec_values;
    /**
     * strYunfei is stored as given; nothing here formats or parses it.
     */
    private String strYunfei;
    /**
     * The only int on the outer record, so it reads 0 when never set, which looks the same as an
     * explicit 0.
     */
    private int templateid;
    private String titlecolumnid;
    private String unit;
    private String weight;

    public List<BabyListBean> getBabyList() {
        return babyList;
    }

    public void setBabyList(List<BabyListBean> babyList) {
        this.babyList = babyList;
    }

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getShopprice() {
        return shopprice;
    }

    public void setShopprice(String shopprice) {
        this.shopprice = shopprice;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public List<SpecBean> getSpec() {
        return spec;
    }

    public void setSpec(List<SpecBean> spec) {
        this.spec = spec;
    }

    public List<SpecDescBean> getSpec_desc() {
        return spec_desc;
    }

    public void setSpec_desc(List<SpecDescBean> spec_desc) {
        this.spec_desc = spec_desc;
    }

    public List<SpecValuesBean> getSpec_values() {
        return spec_values;
    }

    public void setSpec_values(List<SpecValuesBean> spec_values) {
        this.spec_values = spec_values;
    }

    public String getStrYunfei() {
        return strYunfei;
    }

    public void setStrYunfei(String strYunfei) {
        this.strYunfei = strYunfei;
    }

    public int getTemplateid() {
        return templateid;
    }

    public void setTemplateid(int templateid) {
        this.templateid = templateid;
    }

    public String getTitlecolumnid() {
        return titlecolumnid;
    }

    public void setTitlecolumnid(String titlecolumnid) {
        this.titlecolumnid = titlecolumnid;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * BabyListBean and BaseListBean have the same single field and accessors but are separate
     * types. An element of one list cannot be added to the other list without copying its base64
     * value into a new instance.
     */
    public static class BabyListBean implements Serializable {

        private String base64;

        public String getBase64() {
            return base64;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }
    }

    public static class BaseListBean implements Serializable {

        private String base64;

        public String getBase64() {
            return base64;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }
    }

    /**
     * id here is a String, while SpecDescBean uses an int spec_id. Comparing them needs a
     * conversion such as Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    public static class SpecBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Mixes int and String identifiers. spec_id, spec_order and spec_value_id default to 0 when
     * absent, while spec_private_value_id and the other strings default to null.
     */
    public static class SpecDescBean implements Serializable {

        private String alias;
        private int spec_id;
        private String spec_image;
        /**
         * spec_order is held as an int, but nothing in this class sorts by it; any ordering must
         * be applied by the caller.
         */
        private int spec_order;
        private String spec_private_value_id;
        private String spec_props;
        private String spec_value;
        private int spec_value_id;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public int getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(int spec_id) {
            this.spec_id = spec_id;
        }

        public String getSpec_image() {
            return spec_image;
        }

        public void setSpec_image(String spec_image) {
            this.spec_image = spec_image;
        }

        public int getSpec_order() {
            return spec_order;
        }

        public void setSpec_order(int spec_order) {
            this.spec_order = spec_order;
        }

        public String getSpec_private_value_id() {
            return spec_private_value_id;
        }

        public void setSpec_private_value_id(String spec_private_value_id) {
            this.spec_private_value_id = spec_private_value_id;
        }

        public String getSpec_props() {
            return spec_props;
        }

        public void setSpec_props(String spec_props) {
            this.spec_props = spec_props;
        }

        public String getSpec_value() {
            return spec_value;
        }

        public void setSpec_value(String spec_value) {
            this.spec_value = spec_value;
        }

        public int getSpec_value_id() {
            return spec_value_id;
        }

        public void setSpec_value_id(int spec_value_id) {
            this.spec_value_id = spec_value_id;
        }
    }

    /**
     * Every field is a String, including disabled and the price fields, so a flag check or a price
     * comparison must parse first. Comparing price strings directly orders them lexically, so "10"
     * sorts before "9".
     */
    public static class SpecValuesBean implements Serializable {

        private String activityprice1;
        private String disabled;
        private String marketprice;
        private String pic_url;
        private String price;
        private String spec_props;
        /**
         * Shares its name with the outer class's spec_values list but is a single String here.
         */
        private String spec_values;
        private String storage1;

        public String getActivityprice1() {
            return activityprice1;
        }

        public void setActivityprice1(String activityprice1) {
            this.activityprice1 = activityprice1;
        }

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(String marketprice) {
            this.marketprice = marketprice;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSpec_props() {
            return spec_props;
        }

        public void setSpec_props(String spec_props) {
            this.spec_props = spec_props;
        }

        public String getSpec_values() {
            return spec_values;
        }

        public void setSpec_values(String spec_values) {
            this.spec_values = spec_values;
        }

        public String getStorage1() {
            return storage1;
        }

        public void setStorage1(String storage1) {
            this.storage1 = storage1;
        }
    }
}

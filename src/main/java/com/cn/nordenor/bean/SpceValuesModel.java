/*
 * Holds one set of product values as text, all supplied together through the eight-argument
 * constructor: a disabled flag, price, activity price, spec values and props, storage, picture URL
 * and market price. The only integer, good_id, is not a constructor argument, so it stays 0 until
 * setGood_id is called. Every field is a String or an int, so default Java serialization can write
 * the whole object.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class SpceValuesModel implements Serializable {
    private String disabled;
    private String price;
    private String activityprice;
    private String spec_values;
    private String spec_props;
    private String storage;
    private String pic_url;
    /**
     * The constructor always assigns this field, so this initializer is replaced on every
     * instance; passing null to the constructor leaves it null.
     */
    private String marketprice = "";

    /**
     * Defaults to 0 because the constructor never assigns it, so callers that need an id must call
     * setGood_id after construction.
     */
    private int good_id;

    public SpceValuesModel(String disabled, String price, String activityprice, String spec_values, String spec_props, String storage,String pic_url,String marketprice) {
        this.disabled = disabled;
        this.price = price;
        this.activityprice = activityprice;
        this.spec_values = spec_values;
        this.spec_props = spec_props;
        this.storage = storage;
        this.pic_url = pic_url;
        this.marketprice = marketprice;
    }

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActivityprice() {
        return activityprice;
    }

    public void setActivityprice(String activityprice) {
        this.activityprice = activityprice;
    }

    public String getSpec_values() {
        return spec_values;
    }

    public void setSpec_values(String spec_values) {
        this.spec_values = spec_values;
    }

    public String getSpec_props() {
        return spec_props;
    }

    public void setSpec_props(String spec_props) {
        this.spec_props = spec_props;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }
}

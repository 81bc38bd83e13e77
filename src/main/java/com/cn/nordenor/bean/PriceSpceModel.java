/*
 * Describes one price option with disabled, price, activityprice, spec_values, spec_props, storage
 * and marketprice, all held as String, plus an int good_id, image strings and a list of
 * HttpSpecDescModel. setSpecValuesBeans builds the spec_values text and the spec_props id text
 * from a list of SpceModel spec values. The class implements Serializable, so its instance fields
 * form its serialized state.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceSpceModel implements Serializable{
    /**
     * These start as the empty string rather than null, so their getters return "" until set; the
     * seven-argument constructor leaves marketprice at "".
     */
    private String disabled="",price="",activityprice="",spec_values="",spec_props="",storage="",marketprice="";
    private int good_id;//goodsId
    private String spec_image="";

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public String getSpec_image() {
        return spec_image;
    }

    public void setSpec_image(String spec_image) {
        this.spec_image = spec_image;
    }

    /**
     * Starts as an empty list. The seven-argument constructor and setSpec_desc replace it with the
     * reference they are given, which may be null.
     */
    private List<HttpSpecDescModel>spec_desc=new ArrayList<>();

    public List<HttpSpecDescModel> getSpec_desc() {
        return spec_desc;
    }

    public void setSpec_desc(List<HttpSpecDescModel> spec_desc) {
        this.spec_desc = spec_desc;
    }

    public PriceSpceModel() {
    }

    /**
     * Sets six strings and the list; good_id stays 0, spec_image and marketprice stay "" and
     * pic_url stays null.
     */
    public PriceSpceModel(String disabled, String price, String activityprice, String spec_values, String spec_props, String storage,List<HttpSpecDescModel>spec_desc) {
        this.disabled = disabled;
        this.price = price;
        this.activityprice = activityprice;
        this.spec_values = spec_values;
        this.spec_props = spec_props;
        this.storage = storage;
        this.spec_desc = spec_desc;
    }

    /**
     * Joins values with 、 and ids with a comma, in list order: values Red and XL with ids 3 and 7
     * give Red、XL and 3,7. An empty list stores two empty strings and replaces any earlier values,
     * and a null list throws NullPointerException at bb.size().
     */
    public void setSpecValuesBeans(List<SpceModel.DataBean.SpecValuesBean>bb){
        String spec_values="";
        String spec_prop="";
        for (int i = 0; i <bb.size() ; i++) {
            SpceModel.DataBean.SpecValuesBean specValue=bb.get(i);
            // The first item is taken without a separator, so the joined text has no leading 、 or
            // comma.
            if (i==0){
                spec_values=specValue.getSpec_value();
                spec_prop=specValue.getSpec_private_value_id();
            }
            else {
                spec_values+="、"+specValue.getSpec_value();
                spec_prop+=","+specValue.getSpec_private_value_id();
            }

        }
        setSpec_values(spec_values);
        setSpec_props(spec_prop);

    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    /**
     * Has no initialiser, so unlike the strings above it reads as null until setPic_url is called.
     */
    private String pic_url;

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

/*
 * Holds one response: an int code and a DataBean that gathers the details of one product. Those
 * details are an InfoBean, two image lists (gallery and m_gallery), attribute entries, three lists
 * of spec-related entries, and the shopaddressname and tempname strings. gallery uses PiclistBean
 * from the same package, while every other list uses a type nested here; since all of these are
 * Serializable, PiclistBean must be too for the whole graph to serialize. The classes only store
 * and return values, and none of them checks how the spec lists line up with each other.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ComBabyModel implements Serializable {

    /**
     * code defaults to 0 and data to null, so a chained call such as getData().getInfo() throws
     * NullPointerException when data was never set.
     */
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

        private List<DataBean.AttrValuesBean> attr_values;
        /**
         * Its elements are PiclistBean, while m_gallery uses MGalleryBean, which holds only
         * picBig, so the two image lists have different element types.
         */
        private List<PiclistBean> gallery;
        private DataBean.InfoBean info;
        private List<DataBean.MGalleryBean> m_gallery;
        /**
         * shopaddressname and tempname sit on DataBean, not on InfoBean, which holds templateid;
         * the code does not link them.
         */
        private String shopaddressname;
        private List<DataBean.SpecBean> spec;
        private List<DataBean.SpecDescBean> spec_desc;
        private List<DataBean.SpecValuesBean> spec_values;
        private String tempname;

        public List<DataBean.AttrValuesBean> getAttr_values() {
            return attr_values;
        }

        public void setAttr_values(List<DataBean.AttrValuesBean> attr_values) {
            this.attr_values = attr_values;
        }

        public List<PiclistBean> getGallery() {
            return gallery;
        }

        public void setGallery(List<PiclistBean> gallery) {
            this.gallery = gallery;
        }

        public DataBean.InfoBean getInfo() {
            return info;
        }

        public void setInfo(DataBean.InfoBean info) {
            this.info = info;
        }

        public List<DataBean.MGalleryBean> getM_gallery() {
            return m_gallery;
        }

        public void setM_gallery(List<DataBean.MGalleryBean> m_gallery) {
            this.m_gallery = m_gallery;
        }

        public String getShopaddressname() {
            return shopaddressname;
        }

        public void setShopaddressname(String shopaddressname) {
            this.shopaddressname = shopaddressname;
        }

        public List<DataBean.SpecBean> getSpec() {
            return spec;
        }

        public void setSpec(List<DataBean.SpecBean> spec) {
            this.spec = spec;
        }

        public List<DataBean.SpecDescBean> getSpec_desc() {
            return spec_desc;
        }

        public void setSpec_desc(List<DataBean.SpecDescBean> spec_desc) {
            this.spec_desc = spec_desc;
        }

        public List<DataBean.SpecValuesBean> getSpec_values() {
            return spec_values;
        }

        public void setSpec_values(List<DataBean.SpecValuesBean> spec_values) {
            this.spec_values = spec_values;
        }

        public String getTempname() {
            return tempname;
        }

        public void setTempname(String tempname) {
            this.tempname = tempname;
        }

        /**
         * Pairs an int attr_id with a String attr_value; nothing here makes attr_id unique across
         * the list.
         */
        public static class AttrValuesBean implements Serializable {

            private int attr_id;
            private String attr_value;

            public int getAttr_id() {
                return attr_id;
            }

            public void setAttr_id(int attr_id) {
                this.attr_id = attr_id;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }
        }

        public static class InfoBean implements Serializable {

            /**
             * Prices here are doubles, so binary rounding can make a sum like 0.1 + 0.2 come out
             * as 0.30000000000000004; round or format before display or comparison.
             */
            private double activityprice;
            private String coltitle;
            /**
             * columnid and shopcategoryid are Strings, unlike templateid, which is an int.
             */
            private String columnid;
            private double marketprice;
            private double memberprice;
            /**
             * Kept as one string; nothing here parses its content.
             */
            private String pdt_desc;
            private String productname;
            private String productnumber;
            private String shopcategoryid;
            private String shopcategoryname;
            /**
             * storage is an int here but a String in SpecValuesBean, so comparing the two needs
             * parsing; for example, "5" must become 5 first.
             */
            private int storage;
            private int templateid;
            private String unit;
            /**
             * video_pic and video_url are independent; nothing ties them, so either may be null
             * while the other is set.
             */
            private String video_pic;
            private String video_url;
            /**
             * Defaults to 0.0 when not set.
             */
            private double weight;

            public double getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(double activityprice) {
                this.activityprice = activityprice;
            }

            public String getColtitle() {
                return coltitle;
            }

            public void setColtitle(String coltitle) {
                this.coltitle = coltitle;
            }

            public String getColumnid() {
                return columnid;
            }

            public void setColumnid(String columnid) {
                this.columnid = columnid;
            }

            public double getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(double marketprice) {
                this.marketprice = marketprice;
            }

            public double getMemberprice() {
                return memberprice;
            }

            public void setMemberprice(double memberprice) {
                this.memberprice = memberprice;
            }

            public String getPdt_desc() {
                return pdt_desc;
            }

            public void setPdt_desc(String pdt_desc) {
                this.pdt_desc = pdt_desc;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getProductnumber() {
                return productnumber;
            }

            public void setProductnumber(String productnumber) {
                this.productnumber = productnumber;
            }

            public String getShopcategoryid() {
                return shopcategoryid;
            }

            public void setShopcategoryid(String shopcategoryid) {
                this.shopcategoryid = shopcategoryid;
            }

            public String getShopcategoryname() {
                return shopcategoryname;
            }

            public void setShopcategoryname(String shopcategoryname) {
                this.shopcategoryname = shopcategoryname;
            }

            public int getStorage() {
                return storage;
            }

            public void setStorage(int storage) {
                this.storage = storage;
            }

            public int getTemplateid() {
                return templateid;
            }

            public void setTemplateid(int templateid) {
                this.templateid = templateid;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getVideo_pic() {
                return video_pic;
            }

            public void setVideo_pic(String video_pic) {
                this.video_pic = video_pic;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }
        }

        /**
         * Holds a single picBig string per image.
         */
        public static class MGalleryBean implements Serializable {

            private String picBig;

            public String getPicBig() {
                return picBig;
            }

            public void setPicBig(String picBig) {
                this.picBig = picBig;
            }
        }

        /**
         * spec_id is a String here but an int in SpecDescBean, so code comparing them must convert
         * one side; for example, Integer.parseInt("3") == 3 or String.valueOf(3).equals("3").
         */
        public static class SpecBean implements Serializable {

            private String spec_id;
            private String spec_name;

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
        }

        public static class SpecDescBean implements Serializable {

            /**
             * spec_id and spec_value_id are ints while spec_private_value_id is a String; all are
             * kept as given, with no parsing.
             */
            private int spec_id;
            /**
             * Stays null for entries that never had an image set.
             */
            private String spec_image;
            private String spec_private_value_id;
            private String spec_value;
            private int spec_value_id;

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

            public int getSpec_value_id() {
                return spec_value_id;
            }

            public void setSpec_value_id(int spec_value_id) {
                this.spec_value_id = spec_value_id;
            }
        }

        /**
         * Every price, storage and spec field here is a String, unlike the double prices and int
         * storage in InfoBean; only good_id is numeric.
         */
        public static class SpecValuesBean implements Serializable {

            private String activityprice;
            /**
             * Defaults to 0 when not set, which this class cannot tell apart from a real 0.
             */
            private int good_id;
            private String marketprice;
            private String pic_url;
            /**
             * Prices are text, so "19.90" and "19.9" are unequal as Strings though equal as
             * numbers; parse them before comparing.
             */
            private String price;
            /**
             * spec_props and spec_values are stored as whole strings; this class does not split
             * them or parse them into lists.
             */
            private String spec_props;
            private String spec_values;
            /**
             * A String here, so a check such as stock > 0 needs Integer.parseInt first, and that
             * call throws NumberFormatException on null, empty or non-numeric text.
             */
            private String storage;

            public String getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(String activityprice) {
                this.activityprice = activityprice;
            }

            public int getGood_id() {
                return good_id;
            }

            public void setGood_id(int good_id) {
                this.good_id = good_id;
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

            public String getStorage() {
                return storage;
            }

            public void setStorage(String storage) {
                this.storage = storage;
            }
        }
    }
}

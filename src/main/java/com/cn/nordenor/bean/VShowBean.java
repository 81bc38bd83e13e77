/*
 * Carries a list of product entries, each holding product, shop and video fields as plain
 * serializable values with getters and setters. The outer bean only wraps the list; ShoplistBean
 * holds every field, and nothing here converts or checks them.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class VShowBean implements Serializable {

    /**
     * Null until set; getShoplist() returns the same list object, so adding or removing entries
     * there changes this bean.
     */
    private List<ShoplistBean> shoplist;

    public List<ShoplistBean> getShoplist() {
        return shoplist;
    }

    public void setShoplist(List<ShoplistBean> shoplist) {
        this.shoplist = shoplist;
    }

    public static class ShoplistBean implements Serializable {

        private String label;
        /**
         * A double, so printing it raw shows forms like 10.0 for a whole amount; format it for
         * display.
         */
        private double memberprice;
        private String memo;
        /**
         * picurl, shoppic and video_pic are kept as given; if they hold relative paths,
         * ImageUrlUtils.getImageUrl turns them into full addresses under IMAGE_BASE_URL.
         */
        private String picurl;
        /**
         * An int that reads 0 when never set, so 0 cannot be told apart from a missing id here.
         */
        private int productid;
        private String productname;
        private String shopname;
        private String shoppic;
        private String video_pic;
        /**
         * Stored as given with no scheme check; ImageUrlUtils.isNetworkUrl tells a full http or
         * https address from other text.
         */
        private String video_url;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getShoppic() {
            return shoppic;
        }

        public void setShoppic(String shoppic) {
            this.shoppic = shoppic;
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
    }
}

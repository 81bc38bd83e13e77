/*
 * Holds one list of product entries, each carrying an id, name, picture and video addresses,
 * member price, buy count, sku count and an item type. ListBean implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type adapter of that library reads getItemType() on
 * each entry to choose its layout. The list can therefore hold rows of different layouts. It
 * starts as null, and setList keeps the given reference.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class ShopHomeProductBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable, MultiItemEntity {

        private String adordersn;
        /**
         * buycount is text while skucount is an int and memberprice a double, so the three need
         * different handling for sorting or sums.
         */
        private String buycount;
        private int id;
        /**
         * Not derived from any other field. It defaults to 0, so the adapter treats every entry
         * left unset as type 0.
         */
        private int itemType;
        private double memberprice;
        private String picurl;
        private String productname;
        private int skucount;
        private String video_url;

        public String getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(String adordersn) {
            this.adordersn = adordersn;
        }

        public String getBuycount() {
            return buycount;
        }

        public void setBuycount(String buycount) {
            this.buycount = buycount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public int getSkucount() {
            return skucount;
        }

        public void setSkucount(int skucount) {
            this.skucount = skucount;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}

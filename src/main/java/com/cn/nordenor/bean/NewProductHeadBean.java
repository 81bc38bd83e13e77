/*
 * Groups three independent lists: BannerBean entries with image, memo and url strings, HongbaoBean
 * entries with one content string, and ProductlistBean entries with an int id and a picture
 * string. Each list is null until set and is kept by reference. Changes the caller makes to a list
 * after setting it therefore show through the getter.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class NewProductHeadBean implements Serializable {

    private List<BannerBean> banner;
    private List<HongbaoBean> hongbao;
    private List<ProductlistBean> productlist;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<HongbaoBean> getHongbao() {
        return hongbao;
    }

    public void setHongbao(List<HongbaoBean> hongbao) {
        this.hongbao = hongbao;
    }

    public List<ProductlistBean> getProductlist() {
        return productlist;
    }

    public void setProductlist(List<ProductlistBean> productlist) {
        this.productlist = productlist;
    }

    public static class BannerBean implements Serializable {

        private String adimg;
        private String admemo;
        private String adurl;

        public String getAdimg() {
            return adimg;
        }

        public void setAdimg(String adimg) {
            this.adimg = adimg;
        }

        public String getAdmemo() {
            return admemo;
        }

        public void setAdmemo(String admemo) {
            this.admemo = admemo;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }
    }

    public static class HongbaoBean implements Serializable {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * This ProductlistBean is a different type from NewProductTryBean.ProductlistBean despite the
     * same simple name, so code using both must qualify each with its outer class.
     */
    public static class ProductlistBean implements Serializable {

        /**
         * id is a primitive int, so an id that was never set reads 0 and can't be told apart from
         * a real 0.
         */
        private int id;
        private String picurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }
}

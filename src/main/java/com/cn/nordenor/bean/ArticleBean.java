/*
 * One block of article content for a multi-type list adapter: getItemType tells the adapter which
 * layout to use, and the block may also carry text, a picture URL and a linked ProductBean. Fields
 * the chosen layout does not need can stay null.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ArticleBean implements Serializable, MultiItemEntity {

    private String content;
    private int itemType;
    private String picurl;
    private ProductBean product;

    /**
     * Leaves itemType at 0, so a block built this way needs setItemType before the adapter reads
     * it.
     */
    public ArticleBean() {
    }

    /**
     * Sets only itemType; for example, new ArticleBean(2) gives a type-2 block whose content,
     * picurl and product are all null.
     */
    public ArticleBean(int itemType) {
        this.itemType = itemType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Required by MultiItemEntity; the adapter calls it for each row to choose the layout
     * registered for that value.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * Static and Serializable, so serializing an article block with a non-null product succeeds.
     */
    public static class ProductBean implements Serializable {

        private int id;
        private String name;
        private String picurl;
        /**
         * A double, so displaying it with a fixed number of decimals is left to the caller.
         */
        private double price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}

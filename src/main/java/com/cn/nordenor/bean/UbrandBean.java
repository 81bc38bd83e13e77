/*
 * Holds one brand's id, name and a single BrandBook string behind plain getters and setters, with
 * no validation.
 */
package com.cn.nordenor.bean;

public class UbrandBean {

    private int BrandId;
    /**
     * One String, unlike the list that AllpicBean keeps under BrandBook.
     */
    private String BrandBook;
    private String BrandName;

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int BrandId) {
        this.BrandId = BrandId;
    }

    public String getBrandBook() {
        return BrandBook;
    }

    public void setBrandBook(String BrandBook) {
        this.BrandBook = BrandBook;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }
}

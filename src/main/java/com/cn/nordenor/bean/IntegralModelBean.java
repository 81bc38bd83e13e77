/*
 * Holds four text values: title, subTitle, buttonTitle and buttonTextColor. They are filled either
 * all at once by the four-argument constructor or one by one through setters after the no-argument
 * constructor.
 */
package com.cn.nordenor.bean;

public class IntegralModelBean {
    private String title;
    private String subTitle;
    private String buttonTitle;
    private String buttonTextColor;

    /**
     * Leaves every field null until a setter runs.
     */
    public IntegralModelBean() {
    }

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles. Keep the
     * order title, subTitle, buttonTitle, buttonTextColor.
     */
    public IntegralModelBean(String title, String subTitle, String buttonTitle, String buttonTextColor) {
        this.title = title;
        this.subTitle = subTitle;
        this.buttonTitle = buttonTitle;
        this.buttonTextColor = buttonTextColor;
    }

    /**
     * The colour is stored as given; nothing here checks its format.
     */
    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }
}

/*
 * Single record with the same ID, TemplateName, FirstHeavy, WeightGain, TransportRange, ShopID,
 * AddTime, ParentID and RegionId fields as the list entries of MyNewTPAModel, plus a lowercase
 * name field; values pass through getters and setters unchanged.
 */
package com.cn.nordenor.bean;

public class NewTemplateModel {

    private int ID;
    private String TemplateName;
    private double FirstHeavy;
    /**
     * A boxed Double rather than a double, so it stays null when never set. Unboxing
     * getWeightGain() into a double then throws NullPointerException, unlike FirstHeavy, which
     * reads as 0.0.
     */
    private Double WeightGain;
    private String TransportRange;
    private int ShopID;
    private String AddTime;
    private int ParentID;
    private int RegionId;
    /**
     * Lowercase, unlike the capitalised fields above; getName and setName touch only this field.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String TemplateName) {
        this.TemplateName = TemplateName;
    }

    public double getFirstHeavy() {
        return FirstHeavy;
    }

    public void setFirstHeavy(double FirstHeavy) {
        this.FirstHeavy = FirstHeavy;
    }

    public Double getWeightGain() {
        return WeightGain;
    }

    public void setWeightGain(Double WeightGain) {
        this.WeightGain = WeightGain;
    }

    public String getTransportRange() {
        return TransportRange;
    }

    public void setTransportRange(String TransportRange) {
        this.TransportRange = TransportRange;
    }

    public int getShopID() {
        return ShopID;
    }

    public void setShopID(int ShopID) {
        this.ShopID = ShopID;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getParentID() {
        return ParentID;
    }

    public void setParentID(int ParentID) {
        this.ParentID = ParentID;
    }

    public int getRegionId() {
        return RegionId;
    }

    public void setRegionId(int regionId) {
        RegionId = regionId;
    }
}

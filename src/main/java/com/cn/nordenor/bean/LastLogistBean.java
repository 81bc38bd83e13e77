/*
 * Carries the latest shipping details for one order: the order id, tracking number, delivery
 * address, a product image link, the carrier record in InfoBean and the tracking reply in
 * ExpressBean. The reply's Traces list holds TracesBean steps. Every class is a plain holder with
 * getters and setters and no logic, so nested objects stay null until a caller sets them and must
 * be null-checked before their fields are read. TracesBean is declared at the top level of the
 * outer class, beside ExpressBean, not inside it.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class LastLogistBean {

    private int orderid;
    /**
     * Carrier record with its name, logo link, phone and code. It is null until setInfo is called.
     */
    private InfoBean info;
    private String tracknum;
    private String address;
    /**
     * Tracking reply for tracknum. getExpress().getTraces() is the path to the individual steps.
     */
    private ExpressBean express;
    private String product_img;

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getTracknum() {
        return tracknum;
    }

    public void setTracknum(String tracknum) {
        this.tracknum = tracknum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ExpressBean getExpress() {
        return express;
    }

    public void setExpress(ExpressBean express) {
        this.express = express;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public static class InfoBean {

        /**
         * A boolean whose name already starts with Is, so its getter reads isIsApprove. A value
         * that was never set is false.
         */
        private boolean IsApprove;
        private int ID;
        private String ExpressName;
        private String PicUrl;
        private String Tel;
        private String ExpressCode;
        /**
         * An int here, so an absent value reads 0.
         */
        private int Orders;

        public boolean isIsApprove() {
            return IsApprove;
        }

        public void setIsApprove(boolean IsApprove) {
            this.IsApprove = IsApprove;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getExpressName() {
            return ExpressName;
        }

        public void setExpressName(String ExpressName) {
            this.ExpressName = ExpressName;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getExpressCode() {
            return ExpressCode;
        }

        public void setExpressCode(String ExpressCode) {
            this.ExpressCode = ExpressCode;
        }

        public int getOrders() {
            return Orders;
        }

        public void setOrders(int Orders) {
            this.Orders = Orders;
        }
    }

    public static class ExpressBean {

        private String LogisticCode;
        private String ShipperCode;
        /**
         * State and StateName are both Strings with no link kept between them, so setting one does
         * not update the other.
         */
        private String State;
        private String EBusinessID;
        private String Reason;
        /**
         * Success is false until set, so a reply that never called setSuccess looks the same as a
         * failed one.
         */
        private boolean Success;
        private String StateName;
        /**
         * The list of steps is stored by reference and is null until set. Its entries keep
         * whatever order the setter was given.
         */
        private List<TracesBean> Traces;

        public String getLogisticCode() {
            return LogisticCode;
        }

        public void setLogisticCode(String LogisticCode) {
            this.LogisticCode = LogisticCode;
        }

        public String getShipperCode() {
            return ShipperCode;
        }

        public void setShipperCode(String ShipperCode) {
            this.ShipperCode = ShipperCode;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getEBusinessID() {
            return EBusinessID;
        }

        public void setEBusinessID(String EBusinessID) {
            this.EBusinessID = EBusinessID;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean Success) {
            this.Success = Success;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public List<TracesBean> getTraces() {
            return Traces;
        }

        public void setTraces(List<TracesBean> Traces) {
            this.Traces = Traces;
        }


    }
    public static class TracesBean {

        private String AcceptStation;
        /**
         * AcceptTime is kept as raw text, so any sorting or date math needs parsing by the caller.
         */
        private String AcceptTime;

        public String getAcceptStation() {
            return AcceptStation;
        }

        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }
    }
}

/*
 * Wraps one logistics reply: a numeric code and an error message sit beside a DataBean. The
 * DataBean holds the tracking number, the address, the carrier record (InfoBean) and the tracking
 * result (ExpressBean with its TracesBean steps). The nesting is reached top-down, as in
 * getData().getExpress().getTraces(), and each level is null until set, so every step needs a null
 * check. All classes are plain holders with no logic. The shape resembles LastLogistBean, but the
 * classes are separate types, so values move between them only by copying field by field.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class LogisticsModel {

    /**
     * errmsg is stored as given. Nothing here ties it to code, so reading one says nothing about
     * the other.
     */
    private String errmsg;
    private DataBean data;
    /**
     * code defaults to 0 when never set, so a 0 alone does not show that setCode ran.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ExpressBean express;
        private String tracknum;
        private String address;
        private InfoBean info;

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

        public static class ExpressBean {

            private String LogisticCode;
            private String ShipperCode;
            private String State;
            private String EBusinessID;
            /**
             * This link field has no counterpart in LastLogistBean's ExpressBean, which holds
             * StateName instead.
             */
            private String RouteMapUrl;
            /**
             * Typed as Object rather than String as in LastLogistBean, so callers must check the
             * type before treating it as text.
             */
            private Object Reason;
            /**
             * Reads false when unset, the same as a failed reply.
             */
            private boolean Success;
            /**
             * Stored by reference and null until set.
             */
            private List<TracesBean> Traces;

            public String getRouteMapUrl() {
                return RouteMapUrl;
            }

            public void setRouteMapUrl(String RouteMapUrl) {
                this.RouteMapUrl = RouteMapUrl;
            }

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

            public Object getReason() {
                return Reason;
            }

            public void setReason(Object Reason) {
                this.Reason = Reason;
            }

            public boolean isSuccess() {
                return Success;
            }

            public void setSuccess(boolean Success) {
                this.Success = Success;
            }

            public List<TracesBean> getTraces() {
                return Traces;
            }

            public void setTraces(List<TracesBean> Traces) {
                this.Traces = Traces;
            }

            /**
             * Each step holds a place text and a time kept as raw text. No sorting happens here,
             * so the steps keep the order they were stored in.
             */
            public static class TracesBean {

                private String AcceptStation;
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

        public static class InfoBean {

            private int ID;
            private String ExpressName;
            private String PicUrl;
            private String Tel;
            private String ExpressCode;
            /**
             * Orders is an Object here, whereas LastLogistBean.InfoBean keeps it as an int, so
             * this field can hold null or any other type.
             */
            private Object Orders;
            /**
             * The getter is named isIsApprove because the field name already starts with Is. The
             * value reads false when unset.
             */
            private boolean IsApprove;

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

            public Object getOrders() {
                return Orders;
            }

            public void setOrders(Object Orders) {
                this.Orders = Orders;
            }
        }
    }
}

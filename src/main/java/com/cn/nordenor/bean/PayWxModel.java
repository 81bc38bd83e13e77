/*
 * Wraps a result made of an int code, an errmsg string and one nested DataBean holding five string
 * fields: noncestr, partnerid, prepayid, sign and timestamp. The outer class and the nested class
 * both implement Serializable, so the whole pair can go through Java serialization together. No
 * method combines, checks or derives any value; each accessor only reads or writes its own field.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class PayWxModel implements Serializable {

    private int code;
    /**
     * Stays null until setData is called, so code reading the nested fields through getData() must
     * check for null first.
     */
    private DataBean data;
    private String errmsg;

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

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Static nested, so it can be created without an outer instance. Its timestamp is kept as a
     * string rather than a number, and nothing here verifies sign against the other fields.
     */
    public static class DataBean implements Serializable {

        private String noncestr;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}

/*
 * Carries an int code and one DataBean holding an int id and five text fields: address, areaname,
 * consignee, remark and tel. data is null until set, so callers must check it before reading any
 * field.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class SaleDataTuiHuoModel implements Serializable {

    private int code;
    private DataBean data;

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

    public static class DataBean implements Serializable {

        /**
         * address and areaname are separate fields, and joining them for display is left to the
         * caller.
         */
        private String address;
        private String areaname;
        private String consignee;
        private int id;
        private String remark;
        /**
         * tel is text, so leading zeros and symbols survive, whereas storing it as a number would
         * lose them.
         */
        private String tel;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}

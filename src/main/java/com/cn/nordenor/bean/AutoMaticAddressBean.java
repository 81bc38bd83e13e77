/*
 * Holds an int status code and an error message at the top level, plus a nested DataBean with
 * address parts. Those parts are province, city and county names, each paired with a string id,
 * and detail, person and phone number strings. Callers reach the parts through getData() and then
 * the DataBean getters. Nothing here checks the code or links a name to its id.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class AutoMaticAddressBean implements Serializable {

    /**
     * Defaults to 0 when never set, so an absent code and an explicit 0 look the same.
     */
    private int code;
    /**
     * Null until setData is called, so a chained call such as getData().getCity() throws
     * NullPointerException when it was never set.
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

    public static class DataBean implements Serializable {

        private String city;
        /**
         * The ids are strings, not ints, so compare them with equals. A name and its id are set
         * separately, and nothing keeps them consistent.
         */
        private String cityid;
        private String county;
        private String countyid;
        private String detail;
        private String person;
        private String phonenum;
        private String province;
        private String provinceid;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCountyid() {
            return countyid;
        }

        public void setCountyid(String countyid) {
            this.countyid = countyid;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }
    }
}

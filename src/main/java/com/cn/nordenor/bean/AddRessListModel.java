/*
 * Address list reply: a data list of DataBean entries. Each entry holds an int address_id,
 * consignee, mobile, area name, street address, the is_cb and is_default flags, and a nested
 * ZonedataBean. ZonedataBean splits the area into province, city and district, each a small bean
 * with only a String id. The three id classes share one shape but are separate types, so the
 * compiler rejects passing one where another is expected. Unlike several sibling replies, this
 * class has no status code field.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class AddRessListModel implements Serializable {

    /**
     * Null until set; callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String address;
        private int address_id;
        private String areaname;
        private String consignee;
        /**
         * Stored and returned as is; no method here interprets it.
         */
        private boolean is_cb;
        private boolean is_default;
        private String mobile;
        /**
         * Null until set, and so is each part inside it, so a chain like
         * getZonedata().getCity().getId() needs a null check at every step.
         */
        private DataBean.ZonedataBean zonedata;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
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

        /**
         * Named isIs_cb because the field already starts with is_; introspection strips the is
         * prefix and lowercases the first letter, giving property is_cb, which matches the field.
         */
        public boolean isIs_cb() {
            return is_cb;
        }

        public void setIs_cb(boolean is_cb) {
            this.is_cb = is_cb;
        }

        /**
         * Same pattern: isIs_default maps to the property is_default.
         */
        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public DataBean.ZonedataBean getZonedata() {
            return zonedata;
        }

        public void setZonedata(DataBean.ZonedataBean zonedata) {
            this.zonedata = zonedata;
        }

        /**
         * Static nesting lets it be created without an address entry, and it must be Serializable
         * so that serializing an entry with a non-null zonedata works.
         */
        public static class ZonedataBean implements Serializable {

            /**
             * Each level has its own type even though all three carry only an id.
             */
            private DataBean.ZonedataBean.CityBean city;
            private DataBean.ZonedataBean.DistrictBean district;
            private DataBean.ZonedataBean.ProvinceBean province;

            public DataBean.ZonedataBean.CityBean getCity() {
                return city;
            }

            public void setCity(DataBean.ZonedataBean.CityBean city) {
                this.city = city;
            }

            public DataBean.ZonedataBean.DistrictBean getDistrict() {
                return district;
            }

            public void setDistrict(DataBean.ZonedataBean.DistrictBean district) {
                this.district = district;
            }

            public DataBean.ZonedataBean.ProvinceBean getProvince() {
                return province;
            }

            public void setProvince(DataBean.ZonedataBean.ProvinceBean province) {
                this.province = province;
            }

            /**
             * The id is a String, unlike the int address_id of the enclosing entry.
             */
            public static class CityBean implements Serializable {

                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

            public static class DistrictBean implements Serializable {

                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

            public static class ProvinceBean implements Serializable {

                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}

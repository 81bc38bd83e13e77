/*
 * Reply with an int status code and a list of address entries. Each DataBean has an int id, title,
 * consignee, tel, area name, street address, remark, an is_default flag and a nested ZonedataBean
 * of province, city and district ids. The nested types mirror those in AddRessListModel field for
 * field but are distinct classes, so moving zone data between the two means copying each id.
 * Entries here use tel, title and remark where that class uses mobile and is_cb.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class AddSaleResslistModel implements Serializable {

    /**
     * Defaults to 0 when never set.
     */
    private int code;
    /**
     * Null until set; callers check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String address;
        private String areaname;
        private String consignee;
        /**
         * An int id, while the zone ids below are Strings.
         */
        private int id;
        private boolean is_default;
        /**
         * Free text stored as given; nothing here validates it.
         */
        private String remark;
        private String tel;
        private String title;
        /**
         * Null until set, as are its province, city and district parts, so each step of a lookup
         * chain needs a null check.
         */
        private DataBean.ZonedataBean zonedata;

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

        /**
         * Introspection turns isIs_default into the property is_default, matching the field.
         */
        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public DataBean.ZonedataBean getZonedata() {
            return zonedata;
        }

        public void setZonedata(DataBean.ZonedataBean zonedata) {
            this.zonedata = zonedata;
        }

        /**
         * Static and Serializable, so it can be built without an entry and serialized along with
         * one.
         */
        public static class ZonedataBean implements Serializable {

            /**
             * Three separate types with the same shape; passing a CityBean where a DistrictBean is
             * expected does not compile.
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
             * Holds only a String id, with no name; any lookup of the name happens elsewhere.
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

/*
 * Flat address entry: an int address_id, consignee, mobile, area name, street address and a
 * default flag. It has no zone breakdown and no status code, unlike the address reply beans beside
 * it.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class AddressListBean implements Serializable {

    private String address;
    /**
     * An int, so it can be compared directly with AddRessListModel entry ids of the same name.
     */
    private int address_id;
    private String areaname;
    private String consignee;
    private boolean is_default;
    private String mobile;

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
     * Introspection maps isIs_default to the property is_default, which matches the field, so bean
     * tools find it.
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
}

package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * Holds one region: an int region_id, 0 until set, and a shortname string. The underscore in the
 * field name carries into getRegion_id and setRegion_id.
 */
public class UAddressBean implements Serializable {

    private int region_id;
    private String shortname;

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }
}

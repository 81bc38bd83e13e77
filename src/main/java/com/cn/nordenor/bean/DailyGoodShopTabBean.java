/*
 * Holds a list of DsBean entries, each an int id and a String title, with plain accessors.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class DailyGoodShopTabBean implements Serializable {

    private List<DsBean> ds;

    public List<DsBean> getDs() {
        return ds;
    }

    public void setDs(List<DsBean> ds) {
        this.ds = ds;
    }

    /**
     * Static and Serializable, so each entry can be created on its own and the ds list can
     * serialize with the outer bean. id reads 0 when unset.
     */
    public static class DsBean implements Serializable {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

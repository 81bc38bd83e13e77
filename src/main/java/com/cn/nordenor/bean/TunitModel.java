package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs an int code with a list of DataBean entries that each carry only a name. The list is null
 * until setData runs and is returned as the same reference it was set with.
 */
public class TunitModel implements Serializable {

    private int code;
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

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

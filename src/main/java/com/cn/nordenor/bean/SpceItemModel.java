/*
 * Holds one spec value with its id and a count, set through a two-argument constructor and plain
 * accessors.
 */
package com.cn.nordenor.bean;

public class SpceItemModel {

    private int count;
    private String spce_value;
    private String spec_value_id;

    /**
     * This is the only constructor, so no no-arg constructor exists. count starts at 0 until
     * setCount runs.
     */
    public SpceItemModel(String spce_value,String spec_value_id) {
        this.spce_value = spce_value;
        this.spec_value_id=spec_value_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSpce_value() {
        return spce_value;
    }

    public void setSpce_value(String spce_value) {
        this.spce_value = spce_value;
    }
    public String getSpec_value_id() {
        return spec_value_id;
    }

    public void setSpec_value_id(String spec_value_id) {
        this.spec_value_id = spec_value_id;
    }
}

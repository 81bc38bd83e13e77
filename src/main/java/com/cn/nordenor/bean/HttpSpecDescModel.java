/*
 * Carries one specification value as four String fields. It implements Serializable so the whole
 * object can be written out and read back as a serialized object.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that ID, and instances serialized before the change then fail to
 * read back with InvalidClassException.
 */
public class HttpSpecDescModel implements Serializable{

    /**
     * Every field, the ids included, is a String, so compare them with equals rather than ==.
     */
    private String spec_value_id;
    private String spec_value;
    private String spec_private_value_id;
    private String spec_id;

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_private_value_id() {
        return spec_private_value_id;
    }

    public void setSpec_private_value_id(String spec_private_value_id) {
        this.spec_private_value_id = spec_private_value_id;
    }

    public String getSpec_value() {
        return spec_value;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }

    public String getSpec_value_id() {
        return spec_value_id;
    }

    public void setSpec_value_id(String spec_value_id) {
        this.spec_value_id = spec_value_id;
    }
}

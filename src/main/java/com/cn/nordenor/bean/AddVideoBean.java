/*
 * Serializable class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class AddVideoBean implements Serializable {
}

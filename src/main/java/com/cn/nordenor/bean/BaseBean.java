/*
 * Declares no fields or methods, so instances carry only what Object provides.
 */
package com.cn.nordenor.bean;

public class BaseBean {

}

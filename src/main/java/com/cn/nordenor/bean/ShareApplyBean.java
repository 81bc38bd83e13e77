/*
 * Declares no fields or methods; it only marks a Serializable type.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class ShareApplyBean implements Serializable {
}
